/*
 * Runs a one-shot, two-way customer sync as an Android started service. On creation it opens the
 * local database, reads the store and user ids from default shared preferences, gathers the
 * offline customer rows into a JSON payload and posts it. In the reply, List1 marks uploaded rows
 * as synced, and List2 carries server customers that are updated or inserted locally. The ids from
 * List2 are then posted back as an acknowledgement. Each reply or error from these calls ends in
 * stopSelf, and server rows pass between the parsing loop, the database calls and the
 * acknowledgement through instance fields.
 */
package com.teltelin.npro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class MyService extends Service{
	
	DataBaseHandler dataBaseHandler;
	String userid,store;
	MediaPlayer myPlayer;
	/**
	 * dataSyncCustomer is the upload body built by customerData, and syncStatus is the flag
	 * written for List1 rows. The Cus* fields hold the List2 row being parsed and are overwritten
	 * row by row.
	 */
	String dataSyncCustomer="",syncStatus="N",CustSyncId,CustId,CusCompanyName,CusCEmail,CusCPhoneNo,CusCMobile,CusActive,
			CusBillingAddress,CusBillingCity,CusBillingState,CusBillingZipCode,CusBillingCountry,
			CusShippingAddress,CusShippingCity,CusShippingState,CusShippingZipCode,CusShippingCountry,
			CusIsDeleted,CusCreatedBy,CusCreatedDate,CusModifiedBy,CusModifiedDate,CusSyncStatus,CusSyncType;
	/**
	 * Contact extras that the server reply does not carry; new local rows receive them as empty
	 * strings.
	 */
	String firstname="",fax="",homephone="",otherphone="",
			assistant="",assistantno="",leasdsource="",birthday="",department="",discription="",reports="",title="";

	/**
	 * WebCustId holds each List2 CustID in reply order and is sized to the length of List2.
	 * custSuccess is the acknowledgement body that getCusJson builds from it.
	 */
	public String [] WebCustId;String custSuccess="";
	/**
	 * The whole sync starts here rather than in onStartCommand, so it runs once per service
	 * creation. Later start requests to a running service do not repeat it.
	 */
	public void onCreate() {
		Toast.makeText(this, "Service Created", Toast.LENGTH_SHORT).show();
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Both ids must be read before insertCustomer, which sends them with both requests. A
		// missing preference leaves them null.
		store = prefs.getString("storeid", null);
		userid = prefs.getString("userid", null);
		
		insertCustomer();

	}
	
	/**
	 * This is the deprecated start hook, which the default Service.onStartCommand still calls, so
	 * the toast appears on every start request.
	 */
	public void onStart(Intent intent, int startid) {

        Toast.makeText(this, "Service Started", Toast.LENGTH_SHORT).show();
    }
	
	/**
	 * Returns the default start mode from Service and does no work per request.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		

		return super.onStartCommand(intent, flags, startId);
	}
	
	public void onDestroy() {
        Toast.makeText(this, "Service Stopped", Toast.LENGTH_LONG).show();

        
    }

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/*----------------------------------customer sync-------------------------*/

	private void insertCustomer() {
		// customerData must run first, because it fills dataSyncCustomer, which the upload call on
		// the next statement sends.
		customerData();
		com.teltelin.retroapi.ApiFactory.createService(this, ApiRequest.class).
				cutomerupldown(store,userid,dataSyncCustomer).enqueue(new com.teltelin.retroapi.ErrorCallback.MyCallback<ResponseBody>(this, true) {
			@Override
			public void success(Response<ResponseBody> response) {
				try {
					// A response body can be consumed only once, so it is kept in string for all
					// later parsing.
					String string = response.body().string();
					if (response!=null){
						if (string!=null){

							JSONObject jsonObject=null;
							try {
								jsonObject=new JSONObject(string);
								String Status=jsonObject.getString("Status");
								// Status is compared as text. Any value other than "200" stops the
								// service without touching the database.
								if (Status.equals("200")){
									JSONArray jsonArray=null;

									if (string!=null) {
										System.out.println("yes");

										// List1 lists local rows the server accepted. If List1 is
										// missing, the JSONException is caught below, and the
										// service stops before List2 is read.
										jsonArray = jsonObject.getJSONArray("List1");
										int value = jsonArray.length();
										if (value >= 1) {

											for (int i = 0; i < value; i++) {

												JSONObject jsonobject = jsonArray.getJSONObject(i);
												// Each accepted row is flagged "I" by its CustSyncId
												// and CustID. These locals shadow the fields of the
												// same names.
												syncStatus="I";
												String CustId = jsonobject.getString("CustID");
												String CustSyncId = jsonobject.getString("CustSyncId");

												Boolean status = dataBaseHandler.UpdateCustSyncStatus(store,CustSyncId,
														syncStatus, CustId);
												Log.e("customer Sync status:", "" + status);
											}

										}
									}
									try {

										if (string !=null) {
											if(Status.equals("200")) {
												System.out.println("yes");

												// List2 carries server customers to store locally.
												// An empty list stops the service with nothing to
												// acknowledge.
												jsonArray = jsonObject.getJSONArray("List2");
												int value = jsonArray.length();
												if (value >= 1) {
													WebCustId=new String[value];
													for (int i = 0; i < value; i++) {
														JSONObject jsonobject = jsonArray.getJSONObject(i);


														 WebCustId[i]=jsonobject.getString("CustID");
														CustId = jsonobject.getString("CustID");
														CusCompanyName = jsonobject.getString("CompanyName");
														CusCEmail = jsonobject.getString("CEmail");
														CusCPhoneNo = jsonobject.getString("CPhoneNo");
														CusCMobile = jsonobject.getString("CMobile");
														CusActive = jsonobject.getString("CIsActive");

														CusBillingAddress = jsonobject.getString("BillingAddress");
														CusBillingCity = jsonobject.getString("BillingCity");
														CusBillingState = jsonobject.getString("BillingState");
														CusBillingZipCode = jsonobject.getString("BillingZipCode");
														CusBillingCountry = jsonobject.getString("BillingCountry");

														CusShippingAddress = jsonobject.getString("ShippingAddress");
														CusShippingCity = jsonobject.getString("ShippingCity");
														CusShippingState = jsonobject.getString("ShippingState");
														CusShippingZipCode = jsonobject.getString("ShippingZipCode");
														CusShippingCountry = jsonobject.getString("ShippingCountry");

														CusIsDeleted = jsonobject.getString("IsDeleted");
														CusCreatedBy = jsonobject.getString("CreatedBy");
														CusCreatedDate = jsonobject.getString("CreatedDate");
														CusModifiedBy = jsonobject.getString("ModifiedBy");
														CusModifiedDate = jsonobject.getString("ModifiedDate");
														CusSyncType = jsonobject.getString("SyncType");
														CustSyncId = jsonobject.getString("CustSyncID");
														CusSyncStatus="I";
														String CreditAmount=jsonobject.getString("CreditAmount");
														String CustLatitude=jsonobject.getString("CustLatitude");
														String TaxNumber=jsonobject.getString("TaxNumber");
														String CustLongitude=jsonobject.getString("CustLongitude");
														String CompanyID=jsonobject.getString("CompanyID");
														firstname = jsonobject.getString("FirstName");
														// The server CustID decides between update and
														// insert. For example, if the reply has two rows,
														// one whose CustID is already stored and one new,
														// the first is updated and the second is inserted
														// under this store and user with the blank contact
														// extras.
														Cursor cur_name_check =dataBaseHandler.getCustSyncId(CustId);
														if (cur_name_check.getCount() != 0) {
															Boolean resultUp = dataBaseHandler.UpdateOffCustomerListNewDesign(
																	CusCompanyName, CusCEmail, firstname,
																	CusCPhoneNo, CusCMobile, CusBillingAddress, CusBillingCity,
																	CusBillingState, CusBillingZipCode, CusBillingCountry,
																	CusShippingAddress, CusShippingCity, CusShippingState,
																	CusShippingZipCode, CusShippingCountry,
																	CusActive, CusIsDeleted, CusCreatedBy, CusCreatedDate,
																	CusModifiedBy, CusModifiedDate, CusSyncStatus, CusSyncType, CustId,
															CreditAmount,CustLatitude,CustLongitude,"","","");
															System.out.println("resultUp :"+resultUp);


														} else {
															Long resultIn = dataBaseHandler.insertIntoCustomerTable(store, userid,
																	CusCompanyName,
																	firstname, CusCEmail, CusCPhoneNo, CusCMobile, CusActive,
																	CusBillingAddress, CusBillingCity, CusBillingState, CusBillingZipCode,
																	CusBillingCountry, CusShippingAddress, CusShippingCity,
																	CusShippingState, CusShippingZipCode, CusShippingCountry,
																	fax, homephone, otherphone, assistant, assistantno, leasdsource, birthday,
																	department, discription, reports, title,
																	CusIsDeleted, CusCreatedBy, CusCreatedDate, CusModifiedBy,
																	CusModifiedDate, CusSyncStatus, CusSyncType, CustId,
																	CreditAmount,CustLatitude,CustLongitude,TaxNumber,CompanyID,"","");
															System.out.println("resultIn :"+resultIn);

														}


													}
													// Reached only after every List2 row was stored. A
													// JSONException partway through jumps to the catch,
													// and no acknowledgement is sent.
													callcustSuccess();
												}else {
													stopSelf();
												}
											}
										} else {
											stopSelf();
										}
									} catch (JSONException e) {
										stopSelf();

										e.printStackTrace();
									}
								} else {
									stopSelf();
								}
							} catch (JSONException e) {
								stopSelf();
								e.printStackTrace();
							}

						} else {
							stopSelf();
						}

					}
				} catch (Exception e) {
					stopSelf();

				}

			}

			@Override
			public void error(String s) {
				stopSelf();

			}
		});
	}

	/**
	 * Pairs each server id with the local CustId found for it. For a WebCustId of {"17"} whose row
	 * has CustId "5", the result is {"Customers":[{"CustID":"5","CustSyncId":"17"}]}. With no
	 * matching row, CustID is sent as an empty string. WebCustId must already be filled from
	 * List2.
	 */
	public void getCusJson(){
		JSONArray array=new JSONArray();
		for (int i=0;i<WebCustId.length;i++){
			JSONObject mobj=new JSONObject();
			try {
				String CustId="";
				String id=WebCustId[i];
				Cursor cursor=dataBaseHandler.getCustSyncId(id);
				if (cursor.getCount()!=0){
					 CustId=cursor.getString(cursor.getColumnIndex("CustId"));
				}
				mobj.put("CustID",CustId);
				mobj.put("CustSyncId",WebCustId[i]);
				array.put(mobj);
			} catch (JSONException e) {
				// A failed put leaves that id out of the array, and the loop goes on.
				e.printStackTrace();
			}

		}
		JSONObject metaobj = new JSONObject();
		try {

			System.out.println(array);
			metaobj.put("Customers", array);
		}catch (Exception ex){
			ex.printStackTrace();
		}
		custSuccess=metaobj.toString();
	}

	private void callcustSuccess() {
		// getCusJson must run first so that custSuccess holds the acknowledgement being sent.
		getCusJson();
		ApiFactory.createService(getApplicationContext(), ApiRequest.class).
				cutomersuccess(store, userid, custSuccess).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
			@Override
			public void success(Response<ResponseBody> response) {
				try {
					String s = response.body().string();

					JSONObject jsonObject = new JSONObject(s);
					String stat = jsonObject.getString("Status");
					// The service stops whatever the status; there is nothing left for it to do.
					stopSelf();

				} catch (Exception e) {
					// An unreadable acknowledgement ends the service.
					stopSelf();
				}

			}

			@Override
			public void error(String s) {

				stopSelf();
			}
		});
	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. With no active network it returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		return (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected());
	}
	/**
	 * Serialises every row of the offline customer list for this store and user into
	 * dataSyncCustomer as {"Customers":[...]}. With no rows the payload is {"Customers":[]}, and
	 * the upload still goes out.
	 */
	public void customerData(){
		JSONArray array=new JSONArray();

		Cursor cursor=dataBaseHandler.getOfflineList(store,userid,"customer");
		if (cursor.getCount()!=0){

			// The cursor advances at the end of each pass, outside the try, so a row whose JSON
			// fails is dropped but the loop stays in step with the cursor.
			for (int i=0;i< cursor.getCount();i++){
				JSONObject jsonObject=new JSONObject();

				try {

					String custid =cursor.getString(cursor.getColumnIndex("CustId"));
					String cCompanyName =cursor.getString(cursor.getColumnIndex("CompanyName"));
					String cCEmail =cursor.getString(cursor.getColumnIndex("CEmail"));
					String cCPhoneNo =cursor.getString(cursor.getColumnIndex("CPhoneNo"));
					String cCMobile =cursor.getString(cursor.getColumnIndex("CMobile"));
					String cIsActive =cursor.getString(cursor.getColumnIndex("Active"));

					String cBillingAddress =cursor.getString(cursor.getColumnIndex("BillingAddress"));
					String cBillingCity =cursor.getString(cursor.getColumnIndex("BillingCity"));
					String cBillingState =cursor.getString(cursor.getColumnIndex("BillingState"));
					String cBillingZipCode =cursor.getString(cursor.getColumnIndex("BillingZipCode"));
					String cBillingCountry =cursor.getString(cursor.getColumnIndex("BillingCountry"));

					String cShippingAddress =cursor.getString(cursor.getColumnIndex("ShippingAddress"));
					String cShippingCity =cursor.getString(cursor.getColumnIndex("ShippingCity"));
					String cShippingState =cursor.getString(cursor.getColumnIndex("ShippingState"));
					String cShippingZipCode =cursor.getString(cursor.getColumnIndex("ShippingZipCode"));
					String cShippingCountry =cursor.getString(cursor.getColumnIndex("ShippingCountry"));

					String cIsDeleted =cursor.getString(cursor.getColumnIndex("IsDeleted"));


					String cCreatedBy =cursor.getString(cursor.getColumnIndex("CreatedBy"));
					String cCreatedDate =cursor.getString(cursor.getColumnIndex("CreatedDate"));
					String cModifiedBy =cursor.getString(cursor.getColumnIndex("ModifiedBy"));
					String cModifiedDate =cursor.getString(cursor.getColumnIndex("ModifiedDate"));
					String cSyncStatus =cursor.getString(cursor.getColumnIndex("SyncStatus"));
					String cSyncType =cursor.getString(cursor.getColumnIndex("SyncType"));
					String cCustSyncId =cursor.getString(cursor.getColumnIndex("CustSyncId"));
					String cCreditAmount=cursor.getString(cursor.getColumnIndex("CreditAmount"));
					String cCustLatitude=cursor.getString(cursor.getColumnIndex("CustLatitude"));
					String cCustLongitude=cursor.getString(cursor.getColumnIndex("CustLongitude"));
					String cTaxNumber=cursor.getString(cursor.getColumnIndex("TaxNumber"));
					String cCompanyID=cursor.getString(cursor.getColumnIndex("CompanyID"));

					jsonObject.put("CustId",custid);
					jsonObject.put("CompanyName",cCompanyName);
					jsonObject.put("CEmail",cCEmail);
					jsonObject.put("CPhoneNo",cCPhoneNo);
					jsonObject.put("CMobile",cCMobile);
					jsonObject.put("Active",cIsActive);
					jsonObject.put("BillingAddress",cBillingAddress);
					jsonObject.put("BillingCity",cBillingCity);
					jsonObject.put("BillingState",cBillingState);
					jsonObject.put("BillingZipCode",cBillingZipCode);
					jsonObject.put("BillingCountry",cBillingCountry);
					jsonObject.put("ShippingAddress",cShippingAddress);
					jsonObject.put("ShippingCity",cShippingCity);
					jsonObject.put("ShippingState",cShippingState);
					jsonObject.put("ShippingZipCode",cShippingZipCode);
					jsonObject.put("ShippingCountry",cShippingCountry);
					// Only the exact text "true" maps to "1"; any other stored value is sent as
					// "0".
					if (cIsDeleted.equals("true")){
						jsonObject.put("IsDeleted", "1");
					}else {
						jsonObject.put("IsDeleted", "0");
					}

					jsonObject.put("CreatedBy",cCreatedBy);
					jsonObject.put("CreatedDate",cCreatedDate);
					jsonObject.put("ModifiedBy",cModifiedBy);
					jsonObject.put("ModifiedDate",cModifiedDate);
					jsonObject.put("SyncStatus",cSyncStatus);
					jsonObject.put("SyncType",cSyncType);
					jsonObject.put("CustSyncId",cCustSyncId);
					// Empty credit amounts and company ids get numeric defaults. A row with
					// CreditAmount "" and CompanyID "" is sent as "0.0" and "0".
					if (cCreditAmount.isEmpty()){
						jsonObject.put("CreditAmount","0.0");
					}else {
						jsonObject.put("CreditAmount",cCreditAmount);
					}

					jsonObject.put("CustLatitude",cCustLatitude);
					jsonObject.put("CustLongitude",cCustLongitude);
					jsonObject.put("TaxNumber",cTaxNumber);
					if (cCompanyID.isEmpty()){
						jsonObject.put("CompanyID","0");
					}else {
						jsonObject.put("CompanyID",cCompanyID);
					}
					array.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				cursor.moveToNext();
			}
		}
		JSONObject metaobj1 = new JSONObject();
		try {

			System.out.println(array);
			metaobj1.put("Customers", array);
		}catch (Exception ex){
			ex.printStackTrace();
		}
		// Kept in a field because insertCustomer reads it right after this method returns.
		dataSyncCustomer=metaobj1.toString();
		System.out.println("customer");


	}
	
}
