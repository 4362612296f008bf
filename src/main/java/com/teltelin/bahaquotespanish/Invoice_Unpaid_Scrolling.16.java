package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Screen fragment that mails an unpaid invoice. The mail request is sent from the fields below,
 * which are filled from the shown invoice before QuoteMailTask runs.
 */
public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener{
	ProgressDialog proDialog;

	String currencyValue;

	String ponumber;

	String lang;

	String result,quoteid,paybalance,payrecived;
	String subject,stage,quoteno,custId="",storeNm="",emailId="",phoneNo="",street="",city="",state="",country="",zipCode="",taxName="",taxAmntPer="",gstNumber="",companyName="",cEmail1="",cPhoneNo="",
	billAdd="",billCity="",billState="",billZip="",billCountry="",shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="",saleTaxAmnt="",
	term,disAmount="",disType="",userid,sqSyncId,CCustSyncId,
	store;
	
	String discountmain,taxservice,csubtotal,grandtotal,shiptotal;

	HttpClient httpClient;
	String Url="";

	App_Url appurl = App_Url.getInstance();
	
	String finalproduct,finalcustom,finalimg,finalservice,paymentxml;

	String firstFileName,secondFileName,thirdFileName;
	String firstFileString,secondFileString,thirdFileString;
	String discription,createDate,gateway,dueDate,salesOrderDate,getcuscheck,getcusvalue;

	String getDebitAmount="";
	String commissionxml;

	String customerLati,customerlongi;
	String invoiceLocationxml;
	String Terimappingxml,salesTerixml;


	/**
	 * Posts the invoice and mail fields as one form. params must hold at least five entries in
	 * this order: FROM, TO, CC, mail subject, notes. Fewer entries throw
	 * ArrayIndexOutOfBoundsException, which the generic catch handles as a failed send.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

    		// A new DefaultHttpClient is made on every run and stored in the shared httpClient
    		// field, so the latest task replaces it.
    		httpClient = new DefaultHttpClient();
        	HttpPost httpPost;
    		// Post target depends on the selected language

            if (lang!= null) {
                // Language codes other than es, zh, fr, de, ru and it, and a null lang, all post
                // to the default invoice detail endpoint.
                if (lang.equals("es"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_es ());
                }
                else if (lang.equals("zh"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_chi());
                }
                else if (lang.equals("fr"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_fr());
                }
                else if (lang.equals("de"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_de());
                }
                else if (lang.equals("ru"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_ru());
                }
                else if (lang.equals("it"))
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail_it());
                }
                else
                {
                    httpPost = new HttpPost(appurl.getInvoicedetail());
                }

            }
            else{
                httpPost = new HttpPost(appurl.getInvoicedetail());
            }

    		// Every failure path dismisses proDialog, reports the error through mMail and cancels
    		// the task. A cancelled task runs onCancelled, not onPostExecute, so callers must not
    		// depend on a result after an error.
    		try {
    			
    			/** Builds the pairs **/

    			List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

    			pairs.add(new BasicNameValuePair("Action", "EMAIL"));

    			pairs.add(new BasicNameValuePair("QuoteID",quoteid));

    	    	pairs.add(new BasicNameValuePair("QuoteNo",quoteno));

    	    	pairs.add(new BasicNameValuePair("StoreID",store));

    	    	pairs.add(new BasicNameValuePair("UserID",userid));

    	    	pairs.add(new BasicNameValuePair("Subject",subject));

    	    	pairs.add(new BasicNameValuePair("Stage",stage));

    	    	pairs.add(new BasicNameValuePair("StoreName",storeNm));

    	    	pairs.add(new BasicNameValuePair("GSTNumber",gstNumber));

    	    	pairs.add(new BasicNameValuePair("StoreEmail",emailId));

    	    	pairs.add(new BasicNameValuePair("StorePhone",phoneNo));

    	    	pairs.add(new BasicNameValuePair("WebURL",Url));

    	    	pairs.add(new BasicNameValuePair("StoreAddress",street));

    	    	pairs.add(new BasicNameValuePair("StoreState",state));

    	    	pairs.add(new BasicNameValuePair("StoreCity",city));

    	    	pairs.add(new BasicNameValuePair("StoreCountry",country));

    	    	pairs.add(new BasicNameValuePair("StoreZipCode",zipCode));

    	    	pairs.add(new BasicNameValuePair("CustId",custId));

    	    	pairs.add(new BasicNameValuePair("CustName",companyName));

    	    	pairs.add(new BasicNameValuePair("CustEmail",cEmail1));

    	    	pairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));

    	    	pairs.add(new BasicNameValuePair("BillingAddress",billAdd));

    	    	pairs.add(new BasicNameValuePair("BillingCity",billCity));

    	    	pairs.add(new BasicNameValuePair("BillingState",billState));

    	    	pairs.add(new BasicNameValuePair("BillingZipCode",billZip));

    	    	pairs.add(new BasicNameValuePair("BillingCountry",billCountry));

    	    	pairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));

    	    	pairs.add(new BasicNameValuePair("ShippingCity",shipCity));

    	    	pairs.add(new BasicNameValuePair("ShippingState",shipState));

    	    	pairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));

    	    	pairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));

    	    	pairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));

    	    	pairs.add(new BasicNameValuePair("Terms",term));

    	    	pairs.add(new BasicNameValuePair("Description",discription));

    	    	pairs.add(new BasicNameValuePair("SubTotal",csubtotal));

    	    	pairs.add(new BasicNameValuePair("GrandTotal",grandtotal));

    	    	pairs.add(new BasicNameValuePair("Discount",discountmain));

    	    	pairs.add(new BasicNameValuePair("DiscountValue",disAmount));

    	    	pairs.add(new BasicNameValuePair("DiscountType",disType));

    	    	pairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));

    	    	pairs.add(new BasicNameValuePair("Balanced",paybalance));

    	    	pairs.add(new BasicNameValuePair("Received",payrecived));

    	    	pairs.add(new BasicNameValuePair("SalesTaxName",taxName));

    	    	pairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));

    	    	pairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));

    	    	pairs.add(new BasicNameValuePair("CreateDate",createDate));

    	    	pairs.add(new BasicNameValuePair("Gateway", gateway));

    	    	pairs.add(new BasicNameValuePair("DueDate",dueDate));

    	    	// The sales order status is always sent as "N" from this screen.
    	    	pairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
    	    	
    	    	pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
    	    	
    	    	// PaymentTerms reuses the description text, so it always matches the Description
    	    	// field.
    	    	pairs.add(new BasicNameValuePair("PaymentTerms",discription));
    	    	
    	    	pairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
    	    	pairs.add(new BasicNameValuePair("PONumber",ponumber));

                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));

                pairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));

                pairs.add(new BasicNameValuePair("TaxXML",taxservice));

                pairs.add(new BasicNameValuePair("ServiceXML",finalservice));

                pairs.add(new BasicNameValuePair("CustomFieldXML",finalcustom));

                pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));

                pairs.add(new BasicNameValuePair("ImageXML",finalimg));

    			// FROM is params[0] but is added after TO, so the server must read the fields by
    			// name, not by position.
    			pairs.add(new BasicNameValuePair("TO",params[1]));

    			pairs.add(new BasicNameValuePair("FROM",params[0]));

                pairs.add(new BasicNameValuePair("CC",params[2]));

                pairs.add(new BasicNameValuePair("MSUBJECT",params[3]));

                pairs.add(new BasicNameValuePair("NOTES",params[4]));


                // Attachments go as strings in the form body beside their file names. A missing
                // attachment goes as a null field and needs no placeholder.
                pairs.add(new BasicNameValuePair("Attachment1",firstFileString));

                pairs.add(new BasicNameValuePair("Attachment2",secondFileString));

                pairs.add(new BasicNameValuePair("Attachment3",thirdFileString));


                pairs.add(new BasicNameValuePair("FileName1",firstFileName));

                pairs.add(new BasicNameValuePair("FileName2",secondFileName));

                pairs.add(new BasicNameValuePair("FileName3",thirdFileName));

                pairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));

                pairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));

                pairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));

                pairs.add(new BasicNameValuePair("CommissionXML",commissionxml));

                pairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));

                pairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));

                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));

                pairs.add(new BasicNameValuePair("CustLatitude",customerLati));

                pairs.add(new BasicNameValuePair("CustLongitude",customerlongi));

                // The language code comes from the string resources, not from lang, so it follows
                // the device locale even when lang picked another endpoint. getResources needs the
                // fragment to be attached; if it is detached, the exception ends in the generic
                // catch.
                pairs.add(new BasicNameValuePair ("LanguageCode",getResources().getString(R.string.languagecode)));

                // Logs the default endpoint even when a language-specific one is used, and prints
                // every pair, including customer and attachment data.
                Log.e("pairs are","pairs"+appurl.getInvoicedetail() + "URL" + pairs);

                /** Single line to add the pairs **/

                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
    			// Execute HTTP Post Request

    			HttpResponse response = httpClient.execute(httpPost);

    			System.out.println("update"+response);
    			// The response is read with the platform default charset, although the request
    			// body is UTF-8.
    			BufferedReader reader = new BufferedReader(
    					new InputStreamReader(response.getEntity().getContent()));
    			StringBuilder builder = new StringBuilder();
    			for (String line = null; (line = reader.readLine()) != null;)
    			{
    				// Every line, including the last, ends with "\n", so result always ends in a
    				// newline when the body is not empty. An empty body gives "".
    				builder.append(line + "\n");
    			}
    			reader.close();
    			result = builder.toString();
                System.out.println(result);
                // proDialog is dismissed from the background thread. It must have been created and
                // shown before execute, or this call throws a NullPointerException.
                proDialog.dismiss();


            } catch (UnsupportedEncodingException error) {
                error.printStackTrace();
                proDialog.dismiss();
                mMail(""+error);
                this.cancel(true);
            } catch (ClientProtocolException error) {
                error.printStackTrace();
                proDialog.dismiss();
                mMail(""+error);
                this.cancel(true);
            } catch (IOException error) {
                error.printStackTrace();
                proDialog.dismiss();
                mMail(""+error);
                this.cancel(true);
            }
            catch (Exception error) {
                Log.e("", "Error connecting to Server "+ error.toString());
                proDialog.dismiss();
                mMail(""+error);
                this.cancel(true);
            }

            // On failure this returns the result left by an earlier run, or null if there was
            // none.
            return result;
        }

    }

}
