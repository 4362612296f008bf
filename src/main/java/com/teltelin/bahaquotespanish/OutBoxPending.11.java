package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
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

/**
 * Fragment that emails a pending invoice to the server and, on a successful reply, marks the
 * related local records as synced with status "I".
 */
public class OutBoxPending extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
  View.OnTouchListener {

  ProgressDialog proDialog;
  String quoteid, quoteno, discription, subject, term, csubtotal, shiptotal, grandtotal, discountmain, ponumber,
    paybalance, payrecived, stage, mobno, store, finalproduct, finalservice, dueDate, gateway, finalcustom, salesOrderDate;

  String firstFileName, secondFileName, thirdFileName, firstFileString, secondFileString, thirdFileString, customerLati, customerlongi;
  String disAmount = "", disType = "", getDebitAmount = "";
  String result, sqSyncId, userid, paymentxml, taxservice, invoiceLocationxml, CCustSyncId, Terimappingxml, salesTerixml, commissionxml ,lang;
  /**
   * Defaults to "No", so no SMS goes out after a successful mail unless this is set to "Yes"
   * first.
   */
  String createDate, getcuscheck, getcusvalue, finalimg, currencyValue, check = "No";

  HttpClient httpClient;
  Boolean b = true;
  App_Url appurl = App_Url.getInstance();
  MyApp app = MyApp.getInstance();

  String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "";
  String taxName = "", taxAmntPer = "", saleTaxAmnt = "";
  String companyName = "", cEmail1 = "", cPhoneNo = "";
  String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
  String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";

  DataBaseHandler dataBaseHandler;

  /**
   * Posts the invoice plus mail fields as a form, then applies the server's sync results to the
   * local database. The progress dialog is created here and shown until the reply is handled or an
   * error occurs.
   */
  class QuoteMailTask extends AsyncTask<String, Integer, String> {
    @Override
    protected void onPreExecute() {
      Log.d("MyAsyncTask", "MyAsyncTask Started");
      // The dialog cannot be cancelled by back or by touching outside, so the user waits for the
      // request to finish.
      proDialog = new ProgressDialog(getActivity());
      proDialog.setTitle(R.string.Invoice);
      proDialog.setMessage(getResources().getString(R.string.sendingmessage));
      proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      proDialog.setCancelable(false);
      proDialog.setCanceledOnTouchOutside(false);
      proDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

      httpClient = new DefaultHttpClient();
      HttpPost httppost = null;
      // A null or unrecognized language code falls back to the default invoice endpoint. For
      // example, "es" uses the Spanish endpoint and "pt" uses the default one.
      if(lang != null){
        if(lang.equals("es")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_es());
        }
        else if(lang.equals("zh")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_chi());
        }
        else if(lang.equals("fr")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_fr());
        }
        else if(lang.equals("de")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_de());
        }
        else if(lang.equals("ru")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_ru());
        }
        else if(lang.equals("it")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_it());
        }
        else{
          httppost = new HttpPost
            (appurl.getInvoicedetail());
        }
      }
      else {

        httppost = new HttpPost
          (appurl.getInvoicedetail());
      }


      try {
        // The capacity of 3 is only an initial size. The list grows to hold every field added
        // below.
        final List<NameValuePair> nameValuePairs = new ArrayList<>(
          3);
        nameValuePairs.add(new BasicNameValuePair("Action",
          "EMAIL"));
        nameValuePairs.add(new BasicNameValuePair("QuoteID",
          quoteid));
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

        //Customer  Detail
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
        nameValuePairs.add(new BasicNameValuePair("Description",
          discription));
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
        nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));

        nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
        // PaymentTerms is sent the same value as Description.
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

        // The mail fields are deliberately not in array order: params[1] is the recipient and
        // params[0] the sender.
        nameValuePairs.add(new BasicNameValuePair("TO", params[1]));
        nameValuePairs.add(new BasicNameValuePair("FROM", params[0]));
        nameValuePairs.add(new BasicNameValuePair("CC", params[2]));
        nameValuePairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
        nameValuePairs.add(new BasicNameValuePair("NOTES", params[4]));

        nameValuePairs.add(new BasicNameValuePair("Attachment1",  firstFileString));
        nameValuePairs.add(new BasicNameValuePair("Attachment2",  secondFileString));
        nameValuePairs.add(new BasicNameValuePair("Attachment3",  thirdFileString));

        nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
        nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
        nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));

        nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
        nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
        nameValuePairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));

        nameValuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));

        nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
        nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
        nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));

        nameValuePairs.add(new BasicNameValuePair("CustLatitude", customerLati));
        nameValuePairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
        // The language code sent to the server comes from the app's string resources, not from
        // lang, so it follows the device locale.
        nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

        Log.e("pairs are", "pairs"
          + appurl.getInvoicedetail() + "URL"
          + nameValuePairs);
        // The form is encoded as UTF-8 so non-ASCII text in names, addresses and notes reaches the
        // server intact.
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

        final HttpResponse resp = httpClient.execute(httppost);
        System.out.println("update" + resp);

        final BufferedReader reader = new BufferedReader(
          new InputStreamReader(resp.getEntity().getContent()));
        final StringBuilder sb = new StringBuilder();
        String line;
        // Each line gets a newline appended, so the reply text keeps its line breaks. For JSON
        // this does not affect parsing.
        while ((line = reader.readLine()) != null) {
          sb.append(line + "\n");

        }

        reader.close();
        result = sb.toString();

        System.out.println(result);
        proDialog.dismiss();
      } catch (final UnsupportedEncodingException e) {
        e.printStackTrace();
        proDialog.dismiss();
        mMail(String.valueOf(e));
        cancel(true);
      } catch (final ClientProtocolException e) {
        e.printStackTrace();
        proDialog.dismiss();
        mMail(String.valueOf(e));
        cancel(true);
      } catch (final IOException e) {
        e.printStackTrace();
        proDialog.dismiss();
        mMail(String.valueOf(e));
        cancel(true);
      } catch (final Exception e) {
        Log.e("", "Error connecting to Server " + e.toString());
        proDialog.dismiss();
        mMail(String.valueOf(e));
        cancel(true);
      }

      // This returns the field, so a task that got no reply returns whatever an earlier run left
      // in result.
      return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(String result) {
      proDialog.dismiss();
      System.out.println("on post" + result);
      JSONObject json_data;

      try {
        String seuccess;

        // The large XML and payload fields are cleared before parsing, so a later send does not
        // resend stale product, service, tax, payment or image data. This happens even if the
        // reply turns out not to be valid JSON.
        finalimg = "";
        finalproduct = "";
        paymentxml = "";
        finalservice = "";
        taxservice = "";
        json_data = new JSONObject(result);
        seuccess = json_data.getString("success");
        System.out.println(seuccess);

        // On "-2" the reply must contain "msg". If that key is missing, getString throws and
        // execution goes to the JSONException handler.
        if (!seuccess.equals("-2")) {

          // On success, every Return array below must be present, even if empty. getJSONArray
          // throws on a missing key, which skips all later blocks, the success toast, and the
          // orientation reset.
          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("SettingReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jSettingdata = json_array.getJSONObject(j);
              final String settUD = jSettingdata.getString("ExpDate");

              // The settings expiry date is stored per store. If the array has several entries,
              // each one overwrites the previous value, so the last entry wins.
              Boolean expDate = dataBaseHandler.UpdateSettExpDate(
                store, settUD);
              System.out.println("updateExpdate :" + expDate);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("CustomerReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jCustomerdata = json_array.getJSONObject(j);
              final String custID = jCustomerdata.getString("CustID");
              final String CustSyncId = jCustomerdata.getString("CustSyncID");

              // The local row is matched by its sync id and given the server-assigned CustID, with
              // status "I".
              Boolean upResult = dataBaseHandler
                .UpdateCustSyncStatus(store, CustSyncId, "I", custID);
              System.out.println("Email cust upResult :" + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("ProductReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jProductdata = json_array.getJSONObject(j);
              final String proID = jProductdata.getString("ProductID");
              final String prodSyncId = jProductdata.getString("ProdSyncID");

              Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
                store, prodSyncId, "I", proID);
              System.out.println("Email Prod upResult :" + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("SalesQuoteReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jQuotedata = json_array.getJSONObject(j);
              final String quoteID = jQuotedata.getString("QuoteID");
              final String SQSyncId = jQuotedata.getString("SQSyncID");

              Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
                store, SQSyncId, "I", quoteID);
              System.out.println("Email Salesquotes upResult :" + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("QuoteProductReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jQuoteProdata = json_array.getJSONObject(j);
              final String storeID = jQuoteProdata.getString("QuoteProductID");
              final String qPsyncid = jQuoteProdata.getString("QPSyncID");

              // Unlike the other updates, quote products are matched by sync id alone, with no
              // store id.
              Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(qPsyncid, "I", storeID);
              System.out.println("Email QuoteProducts upResult :" + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("ExpenseReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jExpenseMasterdata = json_array.getJSONObject(j);
              final String expenseId = jExpenseMasterdata.getString("ExpenseID");
              final String expenseSyncId = jExpenseMasterdata.getString("ExpenseSyncID");

              Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
                store, expenseSyncId, "I", expenseId);
              System.out.println("Email Expensemaster upResult :" + upResult);
            }
          }
          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("PaymentReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jPaymentdata = json_array.getJSONObject(j);
              final String payID = jPaymentdata.getString("OrderPaymentID");
              final String payorderSyncId = jPaymentdata.getString("SOPSyncId");

              Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(
                store, payorderSyncId, "I", payID);
              System.out.println("Email SalesOrderPayments upResult :"
                + upResult);
            }
          }
          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("CommissionReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jPaymentdata = json_array.getJSONObject(j);
              final String UCID = jPaymentdata.getString("UCID");
              final String UCSyncId = jPaymentdata.getString("UCSyncId");

              // UpdateCommission takes the server id before the sync id, which is the reverse of
              // the product and customer calls.
              Boolean upResult = dataBaseHandler.UpdateCommission(store,
                UCID, UCSyncId, "I");
              System.out.println("Email SalesOrderPayments upResult :"
                + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("InvoiceLocationReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jInvoiceLocdata = json_array.getJSONObject(j);
              final String locationID = jInvoiceLocdata.getString("LOID");
              final String LSyncId = jInvoiceLocdata.getString("LocationSyncID");

              // The boolean result of the location and territory updates is not checked or logged.
              dataBaseHandler.UpdateLocationaftersync(store,
                locationID, LSyncId, "I");
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("SalesTerritoryReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jterritoryInvoicedata = json_array.getJSONObject(j);
              final String terID = jterritoryInvoicedata.getString("TerID");
              final String Ts = jterritoryInvoicedata.getString("TerSyncID");

              dataBaseHandler.SalesTerritoryaftersync(store, terID,
                Ts, "I");
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("TerritoryCustomerMappingReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jterritoryMapInvoicedata = json_array.getJSONObject(j);
              final String TerMapID = jterritoryMapInvoicedata
                .getString("TerMapID");
              final String TMs = jterritoryMapInvoicedata
                .getString("TerMapSyncID");

              dataBaseHandler.SalesTerritoryMapaftersync(store,
                TerMapID, TMs, "I");
            }
          }

          // The toast and SMS come only after all sync updates above have run without a JSON
          // error.
          if (seuccess.equals("200")) {
            System.out.println("yes");

            Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully,
              Toast.LENGTH_SHORT).show();

            // The SMS text is the localized invoice-mail message followed by the current user's
            // email address.
            String sms = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
            if (check.equals("Yes"))
              sendSMS(mobno, sms);
          } else {
            System.out.println("no");
            Toast.makeText(getActivity(), R.string.TryAgainLater,
              Toast.LENGTH_SHORT).show();
          }

        } else {

          String msg = json_data.getString("msg");
          Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

        }

        // Lets the screen rotate freely again once the reply is handled. This is reached only when
        // parsing finished without a JSONException.
        getActivity().setRequestedOrientation(
          ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

      } catch (final JSONException e) {
        // A malformed or incomplete reply is reported through mMail. Any sync updates already
        // applied before the failing key are kept.
        proDialog.dismiss();
        e.printStackTrace();
        mMail(String.valueOf(e));
      }
    }

  }
}
