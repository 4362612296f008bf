package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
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
 * Fragment that holds one invoice's store, customer, totals and XML fields as strings and emails
 * the invoice by posting them all to the server in a single form request.
 */
public class InvoicePartialFragment extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {
    ProgressDialog proDialog;
    String quoteid, subject, userid, stage, store, quoteno, term,
            paymentxml, discription, csubtotal, discountmain, taxservice,
            grandtotal, shiptotal, finalservice, createDate, gateway, dueDate,
            salesOrderDate, finalcustom, currencyValue, paybalance,
            payrecived, ponumber, sqSyncId, finalproduct, commissionxml, finalimg;
    /**
     * These fields start as empty strings, so they go out as empty form values even if never
     * assigned. Fields without an initializer, such as quoteid, stay null until assigned.
     */
    String emailId = "", phoneNo = "", Url = "",
            street = "", city = "", state = "", country = "", zipCode = "", companyName = "", cPhoneNo = "",
            cEmail1 = "", billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "",
            shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", custTax = "",
            customerLati = "", taxName = "", taxAmntPer = "", saleTaxAmnt = "",
            gstNumber = "", custId = "";
    String firstFileName, secondFileName, thirdFileName, firstFileString,
            secondFileString, thirdFileString;
    String result;
    String customerlongi = "";
    String invoiceLocationxml = "";
    String Terimappingxml = "";
    String salesTerixml = "";
    String disAmount = "";
    String disType = "";
    String getDebitAmount = "";
    /**
     * Every endpoint URL below comes from this one shared instance.
     */
    App_Url appurl = App_Url.getInstance();
    HttpClient httpClient;
    String cuistomergstin = "";
    String CCustSyncId;
    String storeNm="";
    String getcuscheck, getcusvalue;
    String getinvNext;
    String compmailid;
    /**
     * Chooses the invoice endpoint in QuoteMailTask. Null or an unlisted code selects the default
     * endpoint.
     */
    String lang;

    /*
     * Posts the invoice details, mail fields and attachments to the
     * language-specific invoice endpoint. params: FROM, TO, CC, subject, notes.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {
       /**
        * params must hold at least five entries in the order FROM, TO, CC, mail subject, notes.
        * Fewer throws ArrayIndexOutOfBoundsException, which the final catch reports and cancels.
        */
       @Override
                protected String doInBackground(String... params) {

                  // A new client is built on every run and kept in the field, so it replaces any
                  // earlier one.
                  httpClient = new DefaultHttpClient();
                    HttpPost httppost = null;
                    // The null check must come before equals(), or a null lang would throw. Any
                    // code not matched below falls back to the default endpoint.
                    if(lang!=null){
                        if (lang.equals("es")) {
                             httppost = new HttpPost(appurl.getInvoicedetail_es());
                        }
                        else if (lang.equals("zh")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_chi());
                        }
                        else if (lang.equals("fr")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_fr());
                        }else if (lang.equals("de")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_de());
                        }
                        else if (lang.equals("ru")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_ru());
                        }else if (lang.equals("it")) {
                            httppost = new HttpPost(appurl.getInvoicedetail_it());
                        } else {
                            httppost = new HttpPost(appurl.getInvoicedetail());
                        }
                    }else{
                        httppost = new HttpPost(appurl.getInvoicedetail());
                    }

                    try {

                       // The capacity of 3 is only a starting size; the list grows to hold every
                       // pair added.
                       List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                        pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                        pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                        pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                        pairs.add(new BasicNameValuePair("StoreID", store));
                        pairs.add(new BasicNameValuePair("UserID", userid));
                        pairs.add(new BasicNameValuePair("Subject", subject));
                        pairs.add(new BasicNameValuePair("Stage", stage));
                        pairs.add(new BasicNameValuePair("StoreName", storeNm));
                        pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                        pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                        pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                        pairs.add(new BasicNameValuePair("WebURL", Url));
                        pairs.add(new BasicNameValuePair("StoreAddress", street));
                        pairs.add(new BasicNameValuePair("StoreState", state));
                        pairs.add(new BasicNameValuePair("StoreCity", city));
                        pairs.add(new BasicNameValuePair("StoreCountry", country));
                        pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                        pairs.add(new BasicNameValuePair("CustId", custId));
                        pairs.add(new BasicNameValuePair("CustName", companyName));
                        pairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                        pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                        pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                        pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                        pairs.add(new BasicNameValuePair("BillingCity", billCity));
                        pairs.add(new BasicNameValuePair("BillingState", billState));
                        pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                        pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                        pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                        pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                        pairs.add(new BasicNameValuePair("ShippingState", shipState));
                        pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                        pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                        pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                        pairs.add(new BasicNameValuePair("Terms", term));
                        pairs.add(new BasicNameValuePair("Description", discription));
                        pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                        pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                        pairs.add(new BasicNameValuePair("Discount", discountmain));
                        pairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                        pairs.add(new BasicNameValuePair("DiscountType", disType));
                        pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                        pairs.add(new BasicNameValuePair("Balanced", paybalance));
                        pairs.add(new BasicNameValuePair("Received", payrecived));
                        pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                        pairs.add(new BasicNameValuePair("SalesTaxValue",
                                taxAmntPer));
                        pairs.add(new BasicNameValuePair("SalesTaxAmount",
                                saleTaxAmnt));
                        pairs.add(new BasicNameValuePair("CreateDate", createDate));
                        pairs.add(new BasicNameValuePair("Gateway", gateway));
                        pairs.add(new BasicNameValuePair("DueDate", dueDate));
                        // Always sent as "N" from this task.
                        pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                        pairs.add(new BasicNameValuePair("SalesOrderDate",
                                salesOrderDate));
                        // Sends the same discription value as Description above.
                        pairs.add(new BasicNameValuePair("PaymentTerms",
                                discription));
                        pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                        pairs.add(new BasicNameValuePair("PONumber", ponumber));
                        pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                        pairs.add(new BasicNameValuePair("QuoteProducts",
                                finalproduct));
                        pairs.add(new BasicNameValuePair("TaxXML",
                                taxservice));
                        pairs.add(new BasicNameValuePair("ServiceXML",
                                finalservice));
                        pairs.add(new BasicNameValuePair("CustomFieldXML",
                                finalcustom));
                        pairs.add(new BasicNameValuePair("PaymentXML",
                                paymentxml));
                        pairs.add(new BasicNameValuePair("ImageXML",
                                finalimg));
                        // The form field order follows the server's names, not the params order:
                        // TO is params[1] and FROM is params[0].
                        pairs.add(new BasicNameValuePair("TO", params[1]));
                        pairs.add(new BasicNameValuePair("FROM", params[0]));
                        pairs.add(new BasicNameValuePair("CC", params[2]));
                        pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
                        pairs.add(new BasicNameValuePair("NOTES", params[4]));
                        pairs.add(new BasicNameValuePair("Attachment1",
                                firstFileString));
                        pairs.add(new BasicNameValuePair("Attachment2",
                                secondFileString));
                        pairs.add(new BasicNameValuePair("Attachment3",
                                thirdFileString));
                        pairs.add(new BasicNameValuePair("FileName1",
                                firstFileName));
                        pairs.add(new BasicNameValuePair("FileName2",
                                secondFileName));
                        pairs.add(new BasicNameValuePair("FileName3",
                                thirdFileName));
                        pairs.add(new BasicNameValuePair("CustomNoCheck",
                                getcuscheck));
                        pairs.add(new BasicNameValuePair("CustomInvoiceNo",
                                getcusvalue));
                        pairs.add(new BasicNameValuePair("DebitAmount",
                                getDebitAmount));
                        pairs.add(new BasicNameValuePair("CommissionXML",
                                commissionxml));
                        pairs.add(new BasicNameValuePair("InvoiceLocationXML",
                                invoiceLocationxml));
                        pairs.add(new BasicNameValuePair("SalesTerritoryXML",
                                salesTerixml));
                        pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",
                                Terimappingxml));
                        pairs.add(new BasicNameValuePair("CustLatitude",
                                customerLati));
                        pairs.add(new BasicNameValuePair("CustLongitude",
                                customerlongi));
                        pairs.add(new BasicNameValuePair("TaxNumber",
                                cuistomergstin));
                        pairs.add(new BasicNameValuePair("InvNextNumber",
                                getinvNext));
                        pairs.add(new BasicNameValuePair("CompanyID",
                                compmailid));
                        // This language code comes from the app resources, not from lang, so it
                        // can differ from the endpoint chosen above. getResources() throws
                        // IllegalStateException if the fragment is detached, and the final catch
                        // handles that.
                        pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                        // Logs the default endpoint even when a language endpoint was chosen.
                        Log.e("pairs are","pairs"+appurl.getInvoicedetail()+"URL"+pairs);
                        // UTF-8 keeps accented and CJK text intact in the form body. An unknown
                        // charset name would throw UnsupportedEncodingException, caught below.
                        httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                        HttpResponse response = httpClient.execute(httppost);
                        System.out.println("update" + response);
                        // InputStreamReader without a charset decodes with the platform default
                        // charset.
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(response.getEntity()
                                        .getContent()));
                        StringBuilder builder = new StringBuilder();
                        // Each line gets "\n" appended, so a non-empty result always ends in a
                        // newline, and an empty body gives "".
                        for (String line = null; (line = reader.readLine()) != null;) {
                            builder.append(line).append("\n");
                        }
                        reader.close();
                        // The response is kept in the field as well as returned.
                        result = builder.toString();
                        System.out.println(result);
                       proDialog.dismiss();
                       // Lets the screen follow the device orientation again once the request has
                       // finished.
                       getActivity().setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                      proDialog.dismiss();
                        mMail(String.valueOf(e));
                        // After cancel(true), AsyncTask calls onCancelled instead of
                        // onPostExecute, so success handling is skipped.
                        cancel(true);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                       proDialog.dismiss();
                        mMail(String.valueOf(e));
                        cancel(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                       proDialog.dismiss();
                        mMail(String.valueOf(e));
                        cancel(true);
                    } catch (Exception e) {
                        Log.e("", "Error connecting to Server " + e.toString());
                      proDialog.dismiss();
                        mMail(String.valueOf(e));
                        cancel(true);
                    }

                    // On failure this returns whatever result held before, which is null if no
                    // request has ever succeeded.
                    return result;
                }
     }
 }
