package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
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
import org.json.JSONException;
import org.json.JSONObject;

public class Expandable_Layout extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener{


    // store holds the store number. (String)
    String store;
    // userid holds the id of the current user. (String)
    String userid;

    // user Login details.

    // userEmail1 holds email of user.
    String userEmail1 = "";
    // userEmail2 holds email of user.
    String userEmail2 = "";
    // userEmail3 holds email of user.
    String userEmail3 = "";
    // userEmail4 holds email of user.
    String userEmail4 = "";

    // user Logins set access.

    // usertype1 holds access of user.
    String usertype1 = "";
    // usertype2 holds access of user.
    String usertype2 = "";
    // usertype3 holds access of user.
    String usertype3 = "";
    // usertype4 holds access of user.
    String usertype4 = "";

    String userPass1 = "";
    String userPass2 = "";
    String userPass3 = "";
    String userPass4 = "";
    String userPass5 = "";
    String userPass6 = "";
    String userPass7 = "";
    String userPass8 = "";
    String userPass9 = "";
    String userPass10 = "";

    String userName1 = "";
    String userName2 = "";
    String userName3 = "";
    String userName4 = "";
    String userName5 = "";
    String userName6 = "";
    String userName7 = "";
    String userName8 = "";
    String userName9 = "";
    String userName10 = "";

    String userEmail5 = "";
    String userEmail6 = "";
    String userEmail7 = "";
    String userEmail8 = "";
    String userEmail9 = "";
    String userEmail10 = "";

    String usertype5 = "";
    String usertype6 = "";
    String usertype7 = "";
    String usertype8 = "";
    String usertype9 = "";
    String usertype10 = "";

    String userPhn1 = "";
    String userPhn2 = "";
    String userPhn3 = "";
    String userPhn4 = "";
    String userPhn5 = "";
    String userPhn6 = "";
    String userPhn7 = "";
    String userPhn8 = "";
    String userPhn9 = "";
    String userPhn10 = "";

    String dataSyncSettings; // the XML data sent to the server
    String UserID1 = "";
    String userCode1;
    String UserID2 = "";
    String userCode2;
    String UserID3 = "";
    String userCode3;
    String UserID4 = "";
    String userCode4;
    String UserID5 = "";
    String userCode5;
    String UserID6 = "";
    String userCode6;
    String UserID7 = "";
    String userCode7;
    String UserID8 = "";
    String userCode8;
    String UserID9 = "";
    String userCode9;
    String UserID10 = "";
    String userCode10;

    String defDate;
    static int i = 0;

    int count =1;

    boolean btnvisible2;
    boolean btnvisible3;
    boolean btnvisible4;
    boolean btnvisible5;
    boolean btnvisible6;
    boolean btnvisible7;
    boolean btnvisible8;
    boolean btnvisible9;
    boolean btnvisible10;
    boolean btnvisible1;


    float gettotalamount;

    TextView totqtyprice;

    // getamount holds the rounded unit price sent as the payment amount.
    String getamount = "";

    App_Url appurl = App_Url.getInstance();

    Context context = this;

    // DataBaseHandler Object
    DataBaseHandler dataBaseHandler;

    ProgressDialog proDialog;

    String result = "a";

    // Sends the new users with the payment data and stores them locally on success.
    class Task3 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Payment);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            UserData();

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("CreatedBy", userid));
                nameValuePairs.add(new BasicNameValuePair("Action", "InsertUser"));
                nameValuePairs.add(new BasicNameValuePair("DataXML", dataSyncSettings));
                nameValuePairs.add(new BasicNameValuePair("Amount", getamount));
                nameValuePairs.add(new BasicNameValuePair("CCType", selecteCard));
                nameValuePairs.add(new BasicNameValuePair("CCNo", get_cardno));
                nameValuePairs.add(new BasicNameValuePair("ExpMonth", setMonth));
                nameValuePairs.add(new BasicNameValuePair("ExpYear", setYear));
                nameValuePairs.add(new BasicNameValuePair("CVV", get_cvv));


                Log.e("Pairs are going here", "acciybt" + nameValuePairs.size());

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));

                HttpResponse response1 = httpClient.execute(httppost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response1.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String result) {

            proDialog.dismiss();

            System.out.println("on post"+result);

            JSONObject jsonData;
            try {
                jsonData = new JSONObject(result);
                String status = jsonData.getString("success");

                Log.e("Result is","result"+result);

                if (status.equals("200")) { // THE SERVER SAYS OK ONLY
                    // THEN TAKE THE NEW UserID VALUES AND SAVE THE USERS LOCALLY


                    String collectUserIDs = jsonData.getString("UserID");
                    String[] obj = collectUserIDs.split(",");
                    int count = 1;

                    for (String str : obj) {
                        System.out.println(str);


                        if (count == 1) {
                            UserID1 = str.toString();
                        }
                        if (count == 2) {
                            UserID2 = str.toString();
                        }

                        if (count == 3) {
                            UserID3 = str.toString();
                        }
                        if (count == 4) {
                            UserID4 = str.toString();
                        }
                        if (count == 5) {
                            UserID5 = str.toString();
                        }
                        if (count == 6) {
                            UserID6 = str.toString();
                        }
                        if (count == 7) {
                            UserID7 = str.toString();
                        }
                        if (count == 8) {
                            UserID8 = str.toString();
                        }
                        if (count == 9) {
                            UserID9 = str.toString();
                        }
                        if (count == 10) {
                            UserID10 = str.toString();
                        }
                        ++count;
                    }
                    if(btnvisible1) {
                        Long result1 = dataBaseHandler.insertIntoUserTable(store, userEmail1, userPass1, usertype1, userid, defDate, userid, defDate,
                                "1","false",userName1,"","","","","","",userPhn1,UserID1,userCode1,"","0","false");
                        System.out.println("result1 :" + result1);
                    }
                    if(btnvisible2) {
                        Long result2 = dataBaseHandler.insertIntoUserTable(store, userEmail2, userPass2, usertype2, userid, defDate, userid, defDate,
                                "1","false",userName2,"","","","","","",userPhn2,UserID2,userCode2,"","0","false");
                        System.out.println("result2 :" + result2);
                    }
                    if(btnvisible3) {
                        Long result3 = dataBaseHandler.insertIntoUserTable(store, userEmail3, userPass3, usertype3, userid, defDate, userid, defDate,
                                "1","false",userName3,"","","","","","",userPhn3,UserID3,userCode3,"","0","false");
                        System.out.println("result3 :" + result3);
                    }
                    if(btnvisible4) {
                        Long result4 = dataBaseHandler.insertIntoUserTable(store, userEmail4, userPass4, usertype4, userid, defDate, userid, defDate,
                                "1","false",userName4,"","","","","","",userPhn4,UserID4,userCode4,"","0","false");
                        System.out.println("result4 :" + result4);
                    }
                    if(btnvisible5) {
                        Long result5 = dataBaseHandler.insertIntoUserTable(store, userEmail5, userPass5, usertype5, userid, defDate, userid, defDate,
                                "1","false",userName5,"","","","","","",userPhn5,UserID5,userCode5,"","0","false");
                        System.out.println("result5 :" + result5);
                    }
                    if(btnvisible6) {
                        Long result6 = dataBaseHandler.insertIntoUserTable(store, userEmail6, userPass6, usertype6, userid, defDate, userid, defDate,
                                "1","false",userName6,"","","","","","",userPhn6,UserID6,userCode6,"","0","false");
                        System.out.println("result6 :" + result6);
                    }
                    if(btnvisible7) {
                        Long result7 = dataBaseHandler.insertIntoUserTable(store, userEmail7, userPass7, usertype7, userid, defDate, userid, defDate,
                                "1","false",userName7,"","","","","","",userPhn7,UserID7,userCode7,"","0","false");
                        System.out.println("result7 :" + result7);
                    }
                    if(btnvisible8) {
                        Long result8 = dataBaseHandler.insertIntoUserTable(store, userEmail8, userPass8, usertype8, userid, defDate, userid, defDate,
                                "1","false",userName8,"","","","","","",userPhn8,UserID8,userCode8,"","0","false");
                        System.out.println("result8 :" + result8);
                    }
                    if(btnvisible9) {
                        Long result9 = dataBaseHandler.insertIntoUserTable(store, userEmail9, userPass9, usertype9, userid, defDate, userid, defDate,
                                "1","false",userName9,"","","","","","",userPhn9,UserID9,userCode9,"","0","false");
                        System.out.println("result9 :" + result9);
                    }
                    if(btnvisible10) {
                        Long result10 = dataBaseHandler.insertIntoUserTable(store, userEmail10, userPass10, usertype10, userid, defDate, userid, defDate,
                                "1","false",userName10,"","","","","","",userPhn10,UserID10,userCode10,"","0","false");
                        System.out.println("result10 :" + result10);
                    }

                    System.out.println("yes");

                    Toast.makeText(getBaseContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                    Intent userintent = new Intent(context, User_List.class);
                    startActivity(userintent);
                    finish();
                } else if (status.equals("-1")) {

                    System.out.println("no");

                    Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getBaseContext(), " Payment Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }

        }

    }


    HttpClient httpClient;

    String selecteCard = "";

    String get_cardno = "", get_cvv = "";

    String setYear = "";
    String setMonth = "";


    // Fetches the current per-user rate and shows the monthly total.
    class Task8 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.PriceInformation);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :" + "20");

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        12);

                nameValuePairs.add(new BasicNameValuePair("Action", "UserCurrentRate"));
                nameValuePairs.add(new BasicNameValuePair("StoreID",store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));

                System.out.println(nameValuePairs);


                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

                HttpResponse response1 = httpClient.execute(httppost);
                System.out.println(response1);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response1.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println("cccccccc" + result);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);

            }

            return result;

        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String result) {
            System.out.println("onpost");

            System.out.println("main"+result);

            proDialog.dismiss();

            try {
                JSONObject json = new JSONObject(result);
                String status = json.getString("success");
                System.out.println(status);

                if (status.equals("200")) {
                    double unitPrice = json.getDouble("Unit Price");
                    float priceValue = (float) unitPrice;
                    long round = Math.round(priceValue);
                    String value = String.valueOf(round);

                    getamount = value.toString();

                    Cursor getUseCurser = dataBaseHandler.CheckUserExists();
                    if (getUseCurser.getCount() != 0) {
                        int count = getUseCurser.getCount();

                        Cursor userDeleCurser = dataBaseHandler.CheckUserIsdel();
                        if (userDeleCurser.getCount() != 0) {
                            int del = Integer.parseInt(userDeleCurser.getString(userDeleCurser.getColumnIndex("Dele")));

                            if (count == del) {
                                float getqty = gettotalamount;
                                ++getqty;
                                totqtyprice.setText("$" + priceValue * getqty + " /Month");
                            } else {
                                totqtyprice.setText("$" + priceValue * gettotalamount + " /Month");
                            }


                        } else {
                            totqtyprice.setText("$" + priceValue * gettotalamount + " /Month");

                        }
                    } else {
                        float getqty = gettotalamount;
                        ++getqty;
                        totqtyprice.setText("$" + priceValue * getqty + " /Month");
                    }
                } else if (status.equals("0")) {

                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();

                } else if (status.equals("-1")) {

                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();

                }
            } catch (JSONException e) {

                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();


            }
        }
    }

}
