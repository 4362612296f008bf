package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutBoxPending extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	
	HttpClient httpClient;
	ProgressDialog proDialog;
	String stage;
	String userid;
	String subject;
	String discription;
	String store;
	String discountmain, disAmount = "", disType = "";
	String grandtotal;
	String csubtotal;
	String taxservice;
	String finalservice;
	String finalimg;
	String shiptotal;
	String paymentxml;
	String dueDate, salesOrderDate;
	String quoteid;
	String quoteno;
	String term;
	String check = "No";
	String ponumber;
	String CCustSyncId;
	String sqSyncId;
	String createDate;
	String gateway;
	String result;
	String currencyValue;
	Boolean b = true;
	DataBaseHandler dataBaseHandler;
	String finalcustom;
	App_Url appurl = App_Url.getInstance();
	MyApp app = MyApp.getInstance();
	String custId = "";
	String mobno;
	String emailId = "";
	String storeNm = "";
	String phoneNo = "";
	String Url = "";
	String street = "";
	String city = "";
	String state = "";
	String country = "";
	String zipCode = "";
	String taxName = "";
	String taxAmntPer = "";
	String companyName = "";
	String cEmail1 = "";
	String cPhoneNo = "";
	String billAdd = "";
	String billCity = "";
	String billState = "";
	String billZip = "";
	String billCountry = "";
	String shipAdd = "";
	String shipCity = "";
	String shipState = "";
	String shipZip = "";
	String shipCountry = "";
	String saleTaxAmnt = "";
	String paybalance;
	String payrecived;
	String finalproduct;

	String firstFileName, secondFileName, thirdFileName, firstFileString,secondFileString, thirdFileString;
                
	
	
	
		/**
		 * Sends only the first Message passed to execute; any further ones are ignored. A
		 * MessagingException is printed and swallowed, so the caller gets no sign that sending
		 * failed.
		 */
		private class SendMailTask extends AsyncTask<Message, Void, Void> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
			}

			@Override
			protected Void doInBackground(Message... messages) {
				try {
					Transport.send(messages[0]);
				} catch (MessagingException e) {
					e.printStackTrace();
				}
				return null;
			}
	    }

    /**
     * Posts the current quote with all its store, customer, totals and XML fields to the
     * invoice-detail endpoint with Action EMAIL. It then applies the sync IDs the server returns
     * to the local database. execute() must be given at least five strings in this order: from,
     * to, cc, mail subject, notes.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer,String>
    {
        /**
         * Before starting background thread
         * Show Progress Dialog
         * */
        @Override
        protected void onPreExecute()
        {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog is non-cancelable and ignores outside touches, so the user cannot leave
            // while the request runs. Every path that ends the task dismisses it.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        @Override
        protected void onProgressUpdate(Integer... values)
        {

        }
        @Override
        protected String doInBackground(String... args)
        {
            // A new client is created on each run and stored in the field, so the field holds only
            // the most recent run's client.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());

            try {
                // The 3 is only an initial capacity hint; the list grows to hold every pair added
                // below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
                nameValuePairs.add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair("CustId", custId));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("Balanced", paybalance));
                nameValuePairs.add(new BasicNameValuePair("Received", payrecived));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", createDate));
                nameValuePairs.add(new BasicNameValuePair("Gateway", gateway));
                nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate));
                // The sales-order status is always sent as "N" from this screen, whatever the
                // quote's state.
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));

                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // TO takes args[1] and FROM takes args[0], so the caller must pass the sender
                // first. With fewer than five args, this throws inside the try and ends in the
                // generic catch below.
                nameValuePairs.add(new BasicNameValuePair("TO", args[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", args[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", args[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", args[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", args[4]));
                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));

                // Sends the language code from the app's resources, so the server can answer in
                // the language the UI shows.
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));


                System.out.print("Pairs Print " + nameValuePairs);

                Log.e("pairs are","pairs"+appurl.getInvoicedetail()+"URL"+nameValuePairs);


                // The form body is encoded as UTF-8, so non-ASCII names and notes reach the server
                // unchanged.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                // Lines are rejoined with "\n", so the result always ends in a newline when the
                // body is non-empty. JSONObject accepts the trailing whitespace.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                reader.close();
                // result is a field, not a local. If the request fails before this line, the value
                // returned below is whatever an earlier run left, or null.
                result = stringBuilder.toString();
                System.out.println(result);
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // Cancelling means onPostExecute is not called for this run, so none of the
                // database sync updates or toasts below happen after a failure.
                this.cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                this.cancel(true);
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result)
        {
            proDialog.dismiss();
            System.out.println("on post"+result);

            try {
                // The XML and product payload fields are cleared before parsing. They stay empty
                // even if the response is not valid JSON or reports failure, so the next send
                // needs them rebuilt.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                // A null or non-JSON result throws JSONException. That skips every step below,
                // including both toasts.
                JSONObject jObj = new JSONObject(result);
                String data = jObj.getString("success");
                System.out.println(data);
                // Each of the blocks below checks the same "200" code and reads its array with
                // getJSONArray. If any array is missing, a JSONException stops all later blocks
                // and the success toast, while the updates already applied stay committed.
                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("SettingReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        // The ExpDate value is passed where the update method takes a sync ID, and
                        // it is applied to the current store's settings row.
                        String syncID = jsonChildNode.getString("ExpDate");

                        Boolean  updateExpdate = dataBaseHandler.UpdateSettExpDate(store,syncID);

                        System.out.println("updateExpdate :" +updateExpdate);
                    }
                }
                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("CustomerReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String custID = jsonChildNode.getString("CustID");
                        String syncID = jsonChildNode.getString("CustSyncID");

                        // "I" is written as the sync status for each customer the server
                        // acknowledged, keyed by store, sync ID and server-side ID.
                        Boolean  upResult = dataBaseHandler.UpdateCustSyncStatus(store,syncID,"I",custID);

                        System.out.println("Email cust upResult :" +upResult);
                    }
                }

                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("ProductReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String prodID = jsonChildNode.getString("ProductID");
                        String syncID = jsonChildNode.getString("ProdSyncID");

                        Boolean  upResult = dataBaseHandler.UpdateProdSyncStatus(store,syncID,"I",prodID);

                        System.out.println("Email Prod upResult :" +upResult);
                    }
                }
                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("SalesQuoteReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String prodID = jsonChildNode.getString("QuoteID");
                        String syncID = jsonChildNode.getString("SQSyncID");

                        Boolean  upResult = dataBaseHandler.UpdateSQSyncStatus(store,syncID,"I",prodID);

                        System.out.println("Email Salesquotes upResult :" +upResult);
                    }
                }

                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("QuoteProductReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String qpID = jsonChildNode.getString("QuoteProductID");
                        String syncID = jsonChildNode.getString("QPSyncID");

                        // Unlike the other updates, quote products are matched without the store
                        // ID, by sync ID and server ID only.
                        Boolean  upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(syncID,"I",qpID);

                        System.out.println("Email QuoteProducts upResult :" +upResult);
                    }
                }

                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("ExpenseReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String expenseID = jsonChildNode.getString("ExpenseID");
                        String syncID = jsonChildNode.getString("ExpenseSyncID");

                        Boolean  upResult = dataBaseHandler.UpdateExpSyncStatus(store,syncID,"I",expenseID);

                        System.out.println("Email Expensemaster upResult :" +upResult);
                    }
                }
                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("PaymentReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String paymentID = jsonChildNode.getString("OrderPaymentID");
                        String syncID = jsonChildNode.getString("SOPSyncId");

                        Boolean  upResult = dataBaseHandler.UpdatePaymentSyncStatus(store,syncID,"I",paymentID);

                        System.out.println("Email SalesOrderPayments upResult :" +upResult);
                    }
                }

                // The success toast and SMS are reached only after every return array above has
                // been processed without error.
                if (data.equals("200"))
                {
                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully,Toast.LENGTH_SHORT).show();

                    String message = getResources().getString(R.string.invoicemail)+ " "+ app.getUsermail();
                    // The SMS goes out only when check was set to exactly "Yes"; it defaults to
                    // "No". The message text is the invoice-mail string followed by the app user's
                    // email.
                    if(check.equals("Yes"))
                    {
                        sendSMS(mobno,message);
                    }
                }

                else
                {
                    // Any success code other than "200" shows the retry toast and leaves all local
                    // sync statuses unchanged.
                    System.out.println("no");
                    Toast.makeText(getActivity(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            }
            catch (JSONException e)
            {
                // Dismissing again here is harmless because the dialog was already dismissed at
                // the top of this method.
                proDialog.dismiss();
                e.printStackTrace();

            }

        }


    }

}
