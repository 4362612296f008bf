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

public class QuoteListMonthly extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {
    Boolean b = true;

    String Url = "",emailId = "",storeNm = "",phoneNo = "";
    String street = "", city = "", state = "", country = "", zipCode = "";
    MyApp app = MyApp.getInstance();
	DataBaseHandler dataBaseHandler;
	App_Url appurl = App_Url.getInstance();
    String store,userid;
	String result, stage, subject,createDate,salesOrderDate, sqSyncId,
			discountmain;
	ProgressDialog proDialog;
	HttpClient httpClient;
	String customerlongi = "",quoteNo;
	String firstFileName,secondFileName,thirdFileName,firstFileString,secondFileString,thirdFileString;
	String customerLati = "",term;
    String gstNumber = "", getDebitAmount,getcuscheck, getcusvalue,getestNext;
	String defDate;
	String invoiceLocationxml = "";// invoice location xml
	String Terimappingxml = "";// Sales Territory Mapping xml
	String salesTerixml = "";// Sales Territory xml
	String cuistomergstin = "";// Customer's GSTIN
	String textfrom, textto, textcc, textsub, textmain, lang, check = "No";

	String finalproduct, taxservice, finalservice, finalcustom, paymentxml, finalimg;

	String custId = "", discription, quoteid, grandtotal, taxName = "", taxAmntPer = "",shiptotal,csubtotal,currencyValue,mobno;
	String companyName = "",cPhoneNo = "",cEmail= "";
	String billAdd = "", billCity = "",billState = "",billZip = "",billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "",CCustSyncId;
	String custTax = "", compmailid;

	// Sales Tax as in web application
	String saleTaxAmnt = "",disAmount = "",disType = "";

	/**
	 * Sends the estimate email request and applies the server's sync results. Execute with five
	 * strings in this order: FROM, TO, CC, mail subject, notes. Every other request value is read
	 * from this fragment's fields, so they must be filled before execute() is called.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... param) {

			httpClient = new DefaultHttpClient();
			// Creating HTTP Post
			HttpPost httpPost;
			// The endpoint depends on lang: "es", "zh", "fr", "de", "ru" and "it" each have their
			// own URL. A null lang, or any other code, uses the default estimate-mail URL.
			if (lang != null) {
				if (lang.equals("es")) {
					httpPost = new HttpPost(appurl.getEstimatemail_es());
				} else if (lang.equals("zh")) {
					httpPost = new HttpPost(appurl.getEstimatemail_chi());
				} else if (lang.equals("fr")) {
					httpPost = new HttpPost(appurl.getEstimatemail_fr());
				} else if (lang.equals("de")) {
					httpPost = new HttpPost(appurl.getEstimatemail_de());
				} else if (lang.equals("ru")) {
					httpPost = new HttpPost(appurl.getEstimatemail_ru());
				} else if (lang.equals("it")) {
					httpPost = new HttpPost(appurl.getEstimatemail_it());
				} else {
                    httpPost = new HttpPost(appurl.getEstimatemail());
				}
			} else {
                httpPost = new HttpPost(appurl.getEstimatemail());
			}

			try {
                // This locks the screen to portrait while the request is running. The orientation
                // is set back to unspecified near the end of onPostExecute.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// The 3 is only a starting capacity; the list grows to hold all the pairs added
				// below.
				List<NameValuePair> nameValuePairs = new ArrayList<>(3);

				nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));

				nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));

				nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteNo));

				nameValuePairs.add(new BasicNameValuePair("StoreID", store));

				nameValuePairs.add(new BasicNameValuePair("UserID", userid));

				nameValuePairs.add(new BasicNameValuePair("Subject", subject));

				nameValuePairs.add(new BasicNameValuePair("Stage", stage));

				nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
				nameValuePairs.add(new BasicNameValuePair("GSTNumber",
						gstNumber));

				nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));

				nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));

				nameValuePairs.add(new BasicNameValuePair("WebURL", Url));

				nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));

				nameValuePairs.add(new BasicNameValuePair("StoreState", state));

				nameValuePairs.add(new BasicNameValuePair("StoreCity", city));

				nameValuePairs.add(new BasicNameValuePair("StoreCountry",
						country));

				nameValuePairs.add(new BasicNameValuePair("StoreZipCode",
						zipCode));

				nameValuePairs.add(new BasicNameValuePair("CustId", custId));

				nameValuePairs.add(new BasicNameValuePair("CustName",
						companyName));

				nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail));

				nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));

				nameValuePairs
						.add(new BasicNameValuePair("BillingAddress", billAdd));
				nameValuePairs
						.add(new BasicNameValuePair("BillingCity", billCity));
				nameValuePairs.add(new BasicNameValuePair("BillingState",
						billState));
				nameValuePairs.add(new BasicNameValuePair("BillingZipCode",
						billZip));
				nameValuePairs.add(new BasicNameValuePair("BillingCountry",
						billCountry));

				nameValuePairs.add(new BasicNameValuePair("ShippingAddress",
						shipAdd));
				nameValuePairs.add(new BasicNameValuePair("ShippingCity",
						shipCity));
				nameValuePairs.add(new BasicNameValuePair("ShippingState",
						shipState));
				nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",
						shipZip));
				nameValuePairs.add(new BasicNameValuePair("ShippingCountry",
						shipCountry));

				nameValuePairs.add(new BasicNameValuePair("CustSyncId",
						CCustSyncId));

                nameValuePairs.add(new BasicNameValuePair("Terms", term));

				nameValuePairs.add(new BasicNameValuePair("Description",
						discription));

				nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));

				nameValuePairs.add(new BasicNameValuePair("GrandTotal",
						grandtotal));

				nameValuePairs
						.add(new BasicNameValuePair("Discount", discountmain));

				nameValuePairs
						.add(new BasicNameValuePair("DiscountValue", disAmount));
				nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));

				nameValuePairs.add(new BasicNameValuePair("CustTaxNumber",
						custTax));

				nameValuePairs.add(new BasicNameValuePair("ShippingTotal",
						shiptotal));

				nameValuePairs.add(new BasicNameValuePair("SalesTaxName",
						taxName));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",
						taxAmntPer));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",
						saleTaxAmnt));


				nameValuePairs.add(new BasicNameValuePair("CreateDate", createDate));

				// SalesOrderStatus is always sent as an empty string from this screen.
				nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus",
						""));

				nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));

				// PaymentTerms carries the same value as Description.
				nameValuePairs.add(new BasicNameValuePair("PaymentTerms",discription));

				nameValuePairs.add(new BasicNameValuePair("SYMBOL",
						currencyValue));

				nameValuePairs
						.add(new BasicNameValuePair("SQSyncId", sqSyncId));

				nameValuePairs.add(new BasicNameValuePair("QuoteProducts",
						finalproduct));

				nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));

				nameValuePairs.add(new BasicNameValuePair("ServiceXML",
						finalservice));

				nameValuePairs.add(new BasicNameValuePair("CustomFieldXML",
						finalcustom));

				nameValuePairs
						.add(new BasicNameValuePair("PaymentXML", paymentxml));

				nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

				// The mail fields come from the execute() arguments and not from fields. param[1]
				// is TO and param[0] is FROM, so the list order here differs from the argument
				// order.
				nameValuePairs.add(new BasicNameValuePair("TO", param[1]));
				nameValuePairs.add(new BasicNameValuePair("FROM", param[0]));
				nameValuePairs.add(new BasicNameValuePair("CC", param[2]));
				nameValuePairs.add(new BasicNameValuePair("MSUBJECT", param[3]));
				nameValuePairs.add(new BasicNameValuePair("NOTES", param[4]));
                nameValuePairs.add(new BasicNameValuePair("Attachment1",firstFileString));

                nameValuePairs.add(new BasicNameValuePair("Attachment2",secondFileString));

                nameValuePairs.add(new BasicNameValuePair("Attachment3",thirdFileString));

                nameValuePairs.add(new BasicNameValuePair("FileName1",firstFileName));

                nameValuePairs.add(new BasicNameValuePair("FileName2",secondFileName));

                nameValuePairs.add(new BasicNameValuePair("FileName3",thirdFileName));

                nameValuePairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));

                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));

                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));

                nameValuePairs.add(new BasicNameValuePair("EstNextNumber",getestNext));

				nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML",
						invoiceLocationxml));
				// Sales Territory
				nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML",
						salesTerixml));
				// Sales Territory Mapping
				nameValuePairs
						.add(new BasicNameValuePair(
								"TerritoryCustomerMappingXML", Terimappingxml));
				nameValuePairs.add(new BasicNameValuePair("CustLatitude",customerLati));
				nameValuePairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
				nameValuePairs
						.add(new BasicNameValuePair("TaxNumber", cuistomergstin));

				nameValuePairs.add(new BasicNameValuePair("CompanyID",compmailid));
                // LanguageCode is read from the app's string resources. It is separate from lang,
                // which only chooses the endpoint URL.
                nameValuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

                Log.e("pairs are", "pairs" + nameValuePairs);

				System.out.println("update" + nameValuePairs);
				// The form body is URL-encoded as UTF-8, so non-ASCII names, addresses and notes
				// survive the request.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));

				// Making HTTP Request
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println("update" + response);

				// Get the Response
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;
				// Read Server Response
				while ((line = reader.readLine()) != null) {
					// Append Server Response To Content String
					sb.append(line).append("\n");
				}
				reader.close();
				// The body is stored in the result field, which is returned below. If an exception
				// is caught, the method returns whatever result already held, which may be null.
				result = sb.toString();

				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// Every failure path dismisses the dialog, cancels the task and reports the
				// exception text through mMail.
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
                mMail(String.valueOf(e));
			}

			// The background method always returns a value here, even after one of the failure
			// paths above.
			return result;

		}

		@Override
		protected void onPostExecute(String result1) {
			proDialog.dismiss();
			System.out.println("on post" + result1);

			try {
                // These XML payloads are cleared as soon as a response arrives, so a later send
                // does not reuse them. They are cleared before parsing, so this also happens when
                // the response is not valid JSON.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

				JSONObject mainObject = new JSONObject(result1);

				// The success code arrives as a string. "-3" shows the server's msg and a "Mail
				// Failed" notice. "200" applies all of the sync results below. Any other value
				// only shows the try-again message.
				String status = mainObject.getString("success");

				if (status.equals("-3")) {
					// The HTTP client's connection manager is shut down on the "-3" path, the
					// non-200 path and the JSON error path, but not after a "200".
					httpClient.getConnectionManager().shutdown();
					String msg = mainObject.getString("msg");

					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					StorerLimit("Mail Failed", msg);
				} else {
					System.out.println(status);

					if (status.equals("200")) {

						System.out.println("yes");

						// Each "200" block calls getJSONArray, which throws JSONException when its
						// key is missing. That jumps straight to the catch below and skips every
						// later block, including the outbox insert and the success toast.
						JSONArray customerArray = mainObject
								.getJSONArray("SettingReturn");

						int sLen = customerArray.length();

						// Each entry supplies an ExpDate, which is saved as the settings expiry
						// date for this store.
						for (int i1 = 0; i1 < sLen; i1++) {
							JSONObject reportArray = customerArray
									.getJSONObject(i1);

							String defsyncdate = reportArray
									.getString("ExpDate");

							boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(
									store, defsyncdate);

							System.out.println("updateExpdate :" + updateExpdate);
						}
					}

					if (status.equals("200")) {
						System.out.println("yes");

						JSONArray customerArray = mainObject
								.getJSONArray("CustomerReturn");

						int customerArrayLength = customerArray.length();

						for (int il = 0; il < customerArrayLength; il++) {
							JSONObject customerObject = customerArray
									.getJSONObject(il);
							String customerId = customerObject
									.getString("CustID");
							String custSyncId = customerObject
									.getString("CustSyncID");

							// Each returned CustID and CustSyncID pair updates the local customer
							// row with status "I". The product, quote, quote-product, expense,
							// location and territory blocks below apply the same "I" status to
							// their own rows.
							boolean updatereportresult = dataBaseHandler.UpdateCustSyncStatus(
									store, custSyncId, "I",
									customerId);

							System.out.println("Email cust upResult :"
									+ updatereportresult);
						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Get the Product return details & Update the products
						// syncing status
						JSONArray productArray = mainObject
								.getJSONArray("ProductReturn");

						int productArrayLength = productArray.length();

						for (int i = 0; i < productArrayLength; i++) {
							JSONObject productObject = productArray
									.getJSONObject(i);
							String productId = productObject
									.getString("ProductID");
							String productSyncId = productObject
									.getString("ProdSyncID");

							boolean proup;

							proup = dataBaseHandler.UpdateProdSyncStatus(store,
									productSyncId, "I", productId);

							System.out.println("Email Prod upResult :" + proup);

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Get the SalesQuotes return details & Update the
						// salesquotes
						// syncing status
						JSONArray salesQuotesArray = mainObject
								.getJSONArray("SalesQuoteReturn");

						int salesQuotesLength = salesQuotesArray.length();

						for (int i = 0; i < salesQuotesLength; i++) {
							JSONObject salesQuotesObject = salesQuotesArray
									.getJSONObject(i);
							String salesquoteId = salesQuotesObject
									.getString("QuoteID");
							String sqSyncId = salesQuotesObject
									.getString("SQSyncID");

							boolean squp;

							squp = dataBaseHandler.UpdateSQSyncStatus(store,
									sqSyncId, "I", salesquoteId);

							System.out.println("Email Salesquotes upResult :"
									+ squp);

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Get the QuoteProducts return details & Update the
						// QuoteProducts
						// syncing status
						JSONArray qpArray = mainObject
								.getJSONArray("QuoteProductReturn");

						int qpArrayLength = qpArray.length();

						for (int i = 0; i < qpArrayLength; i++) {
							JSONObject qpObject = qpArray.getJSONObject(i);
							String qpId = qpObject.getString("QuoteProductID");
							String qpSyncId = qpObject.getString("QPSyncID");

							boolean qpup;

							// Unlike the other updates, this one is not limited by store; it
							// matches rows only by sync id and server id.
							qpup = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpSyncId,
									"I", qpId);

							System.out.println("Email QuoteProducts upResult :"
									+ qpup);

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Get the Expense return details
						// & Update the
						// Expense syncing status
						JSONArray expenseArray = mainObject
								.getJSONArray("ExpenseReturn");

						int expenseArrayLength = expenseArray.length();

						for (int i = 0; i < expenseArrayLength; i++) {
							JSONObject expenseObject = expenseArray
									.getJSONObject(i);
							String expenseId = expenseObject
									.getString("ExpenseID");
							String expenseSyncId = expenseObject
									.getString("ExpenseSyncID");

							boolean squp;

							squp = dataBaseHandler.UpdateExpSyncStatus(store,
									expenseSyncId, "I", expenseId);

							System.out
									.println("Email Expensemaster upResult :"
											+ squp);

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// invoice location return details
						JSONArray invoiceLocationArray = mainObject
								.getJSONArray("InvoiceLocationReturn");

						int invoiceLocationArrayLength = invoiceLocationArray
								.length();

						for (int i = 0; i < invoiceLocationArrayLength; i++) {
							JSONObject invoiceLocationObject = invoiceLocationArray
									.getJSONObject(i);
							String loId = invoiceLocationObject
									.getString("LOID");
							String locationSyncId = invoiceLocationObject
									.getString("LocationSyncID");
							// The return values of the location and territory updates are not
							// checked.
							dataBaseHandler.UpdateLocationaftersync(store,
									loId, locationSyncId, "I");

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Sales Territory return details
						JSONArray territoryArray = mainObject
								.getJSONArray("SalesTerritoryReturn");

						int territoryArrayLength = territoryArray.length();

						for (int i = 0; i < territoryArrayLength; i++) {
							JSONObject territoryObject = territoryArray
									.getJSONObject(i);
							String territoryId = territoryObject
									.getString("TerID");
							String territorySyncId = territoryObject
									.getString("TerSyncID");

							dataBaseHandler.SalesTerritoryaftersync(store,
									territoryId, territorySyncId, "I");
						}
					}

					if (status.equals("200")) {
						System.out.println("yes");

						JSONArray totArray = mainObject
								.getJSONArray("TerritoryCustomerMappingReturn");

						int totArrayLength = totArray.length();

						for (int i = 0; i < totArrayLength; i++) {
							JSONObject totObject = totArray.getJSONObject(i);
							String totId = totObject.getString("TerMapID");
							String totSyncId = totObject
									.getString("TerMapSyncID");

							dataBaseHandler.SalesTerritoryMapaftersync(store,
									totId, totSyncId, "I");

						}
					}

					// For mailoutbox
					if (status.equals("200")) {
						Long maxresult;
						// After a successful send, a copy of the mail is saved in the local
						// outbox. It uses the text fields from the form, with "0" and "false" as
						// its fixed flag values and defDate as its date.
						maxresult = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid,
								quoteid, textfrom, textto, textcc, textsub,
								textmain, "0", defDate,"false");
						System.out.println("mail result :" + maxresult);
					}

					// Mail sent Successfully
					if (status.equals("200")) {
						System.out.println("yes");
						Toast.makeText(getActivity().getBaseContext(),
								R.string.EstimateMailedSuccessfully,
								Toast.LENGTH_SHORT).show();

						String body = (getResources()
								.getString(R.string.estmatemail) + " " + app.getUsermail());
						// An SMS is sent to mobno only when check is exactly "Yes"; check starts
						// as "No". The body is the estimate-mail text followed by the user's mail
						// address.
						if (check.equals("Yes")) {

							System.out.println("sms method 1");
							sendSMS(mobno, body);
							System.out.println("sms method 2");
						}

					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity().getBaseContext(),
								R.string.TryAgainLater, Toast.LENGTH_SHORT)
								.show();

					}
				}
                // Orientation is released only after a response has been parsed. A JSONException
                // goes straight to the catch block, so this line is skipped on that path.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (JSONException e) {
				// Dismissing the dialog here covers a response that is not valid JSON, or one
				// whose expected arrays are missing.
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();

			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

	}

}
