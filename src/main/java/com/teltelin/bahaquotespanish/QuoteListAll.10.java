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

public class QuoteListAll extends Fragment implements View.OnClickListener,
AdapterView.OnItemClickListener, View.OnTouchListener {
    DataBaseHandler dataBaseHandler;
    String subject, stage, discription, store, userid, sqSyncId,currencyValue,
            csubtotal, grandtotal, createDate, gstNumber = "", disAmount = "", disType = "", salesOrderDate,
            salesTerixml = "";
    boolean statusDownload;
    HttpClient httpClient;
    String shiptotal;
    String result, term;
    Boolean b = true;
    String finalproduct;
    String discountmain, getcusvalue, getcuscheck, paymentxml, finalservice, taxservice, CCustSyncId,lang,compmailid;
    String finalimg, getDebitAmount;
    String quoteid, quoteNo,getestNext;
    ProgressDialog proDialog;
    App_Url appurl = App_Url.getInstance();
    String custId = "",emailId = "",storeNm = "",phoneNo = "",Url = "",street = "",city = "",
            state = "",country = "",zipCode = "",taxName = "",taxAmntPer = "",companyName = "",
            cEmail = "",cPhoneNo = "",billAdd = "",billCity = "",billState = "",billZip = "",
            billCountry = "",shipAdd = "",shipCity = "",shipState = "",shipZip = "",shipCountry = "";
    String saleTaxAmnt = "",invoiceLocationxml="",Terimappingxml="";
    String customerLati="",customerlongi="",cuistomergstin="",custTax="";

    // Posts the quote data to the print service, then applies the server's sync results to the local database.
    class DownloadPDF extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog cannot be dismissed by the user; it only closes through the dismiss calls
            // in this task.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Estimate);
            proDialog.setMessage("Printing....");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // A fresh client is created for each run and stored in the field so onPostExecute can
            // shut down its connection manager afterwards.
            httpClient = new DefaultHttpClient();
            HttpPost httppost;
            // The endpoint is picked by lang; a null or unlisted code falls back to the default
            // estimate service.
            if (lang!=null) {
                if (lang.equals("es")) {
                    httppost = new HttpPost(appurl.getEstimatemail_es());
                } else if (lang.equals("zh")) {
                    httppost = new HttpPost(appurl.getEstimatemail_chi());
                } else if (lang.equals("fr")) {
                    httppost = new HttpPost(appurl.getEstimatemail_fr());
                } else if (lang.equals("de")) {
                    httppost = new HttpPost(appurl.getEstimatemail_de());
                } else if (lang.equals("ru")) {
                    httppost = new HttpPost(appurl.getEstimatemail_ru());
                } else if (lang.equals("it")) {
                    httppost = new HttpPost(appurl.getEstimatemail_it());
                }
                 else {
                    // default service URL
                    httppost = new HttpPost(appurl.getEstimatemail());
                }
            }
            else {
                // default service URL
                httppost = new HttpPost(appurl.getEstimatemail());
            }
            try {
                // The initial capacity of 3 is only a sizing hint; the list grows to hold every
                // field added below, and order here is the order the form body is sent in.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("Action", "PDFURL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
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
                pairs.add(new BasicNameValuePair("CustEmail", cEmail));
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
                pairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("SalesOrderStatus", ""));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));
                pairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                pairs.add(new BasicNameValuePair("EstNextNumber",getestNext));
                pairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
                pairs.add(new BasicNameValuePair("CompanyID",compmailid));
                // The language code here comes from the app resources, independent of lang, which
                // only chooses the endpoint.
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                Log.e("pairs are","pairs" + pairs);
                // Values are form-encoded as UTF-8 so non-ASCII names and addresses survive the
                // post.
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update"+response);

                // The reader uses the platform default charset, and each line is rejoined with a
                // newline, so the result ends with a trailing newline before JSON parsing.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null;) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                Log.e("REsult","REsult"+result);

            } catch (final UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                // Because cancel is called, onPostExecute is not run for this execution and
                // onCancelled runs instead.
                cancel(true);
            }

            catch (final ClientProtocolException e2) {
                e2.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (final IOException e3) {
                e3.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            // Returns the shared field rather than a local, so a failed run can hand back the
            // response of an earlier run.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {

            // Dismissed first so the spinner closes whatever the reply contains.
            proDialog.dismiss();
            System.out.println("on post"+result);
            // These fields are cleared before parsing so a later post does not resend the same
            // products, services, taxes, payments or images; they are cleared even when the reply
            // turns out to be an error.
            try {
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                String pdfUrl;
                JSONArray jsonArray;
                // Throws JSONException when the body is null or not a JSON object, which happens
                // when the background request failed and result was never set; the catch below
                // then only dismisses and shuts down the client, with no message shown.
                JSONObject jsonObject = new JSONObject(result);
                // getString returns the value as text even if the server sends a number, so
                // comparing against "-3" and "200" works for both forms.
                String res = jsonObject.getString("success");
                System.out.println(res);
                // A "-3" reply means the server refused the print; its msg is shown both as a
                // toast and through StorerLimit, and no local sync state is touched.
                if (res.equals("-3")) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    StorerLimit("Print Failed", msg);
                } else {
                    //success

                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("SettingReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String date = jsonObject1.getString("ExpDate");

                            // Every SettingReturn entry writes its ExpDate to the same store, so
                            // with several entries the last one wins.
                            Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate

                                    (store, date );
                            System.out.println("updateExpdate :"+ updateExpdate);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("CustomerReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String cusid = jsonObject1.getString("CustID");
                            String custsync = jsonObject1.getString("CustSyncID");
                            // "I" is the status written back for each record the server confirms;
                            // the same value is used for every returned table below.
                            String deatactive = "I";
                            Boolean upResult2 = dataBaseHandler.UpdateCustSyncStatus
                                    (store, custsync, deatactive,cusid);
                            System.out.println("Email cust upResult :"+ upResult2);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("ProductReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String prodid = jsonObject3.getString("ProductID");
                            String prodsync = jsonObject3.getString("ProdSyncID");
                            String deatactive = "I";
                            Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,prodsync,deatactive,prodid);
                            System.out.println("Email Prod upResult :"+ upResult);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("SalesQuoteReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String quoteid = jsonObject2.getString("QuoteID");
                            String quotesyncID = jsonObject2.getString("SQSyncID");
                            String deatactive = "I";
                            Boolean upResult1 = dataBaseHandler.UpdateSQSyncStatus

                                    (store, quotesyncID,deatactive,quoteid);
                            System.out.println("Email Salesquotes upResult :"+ upResult1);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("QuoteProductReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String quoteprodid = jsonObject3.getString("QuoteProductID");
                            String qpsyncid = jsonObject3.getString("QPSyncID");
                            String deatactive = "I";
                            // Unlike the other updates this call takes no store id, only the sync
                            // id, status and row id.
                            Boolean upResult2 = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid,deatactive, quoteprodid);
                            System.out.println("Email QuoteProducts upResult :"+ upResult2);
                        }
                    }

                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("ExpenseReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String expensemstID = jsonObject3.getString("ExpenseID");
                            String expSyncID = jsonObject3.getString("ExpenseSyncID");
                            String deatactive = "I";
                            Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,expSyncID,deatactive,expensemstID);
                            System.out.println("Email Expensemaster upResult :"+ upResult);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("InvoiceLocationReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String locationId = jsonObject3.getString("LOID");
                            String locationSyncID = jsonObject3.getString("LocationSyncID");
                            String deatactive = "I";
                            dataBaseHandler.UpdateLocationaftersync(store,locationId,locationSyncID,deatactive);
                        }
                    }
                    if(res.equals("200")) {
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("SalesTerritoryReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String deatactive = "I";
                            String terId = jsonObject3.getString("TerID");
                            String terSyncId = jsonObject3.getString("TerSyncID");
                            dataBaseHandler.SalesTerritoryaftersync(store,terId,terSyncId,deatactive);
                        }
                    }
                    if(res.equals("200")){
                        System.out.println("yes");
                        jsonArray = jsonObject.getJSONArray("TerritoryCustomerMappingReturn");
                        int leng = jsonArray.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            String deatactive = "I";
                            String terMapId = jsonObject3.getString("TerMapID");
                            String terMapSyncId = jsonObject3.getString("TerMapSyncID");
                            dataBaseHandler.SalesTerritoryMapaftersync(store,terMapId,terMapSyncId,deatactive);
                        }
                    }
                    // The success path shuts down the HTTP client and closes the hosting activity,
                    // so any further use of this fragment after a successful print is not
                    // expected.
                    if(res.equals("200")){
                        System.out.println("yes");
                        // On success the msg field carries the PDF address rather than a message
                        // text.
                        pdfUrl= jsonObject.getString("msg");
                        Log.e("Url is","url"+pdfUrl);
                        Log.e("msg url",pdfUrl);
                        // finalFlag is read from statusDownload but not used further in this
                        // method.
                        boolean finalFlag = statusDownload;
                        httpClient.getConnectionManager().shutdown();
                        getActivity().finish();
                    }
                    else {
                        System.out.println("no");
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}
