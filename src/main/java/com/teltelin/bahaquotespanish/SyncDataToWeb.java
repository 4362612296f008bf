/*
 * Posts form data to the entry-count address from App_Url on a background thread and checks the
 * JSON reply. The caller passes the store id, user id and an XML payload as params 0 to 2, while
 * Action is always "Customer". The response body is read line by line into result, and
 * onPostExecute parses it and looks for a success code of "200".
 */
package com.teltelin.bahaquotespanish;

import android.os.AsyncTask;
import android.util.Log;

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

public class SyncDataToWeb extends AsyncTask<String, Integer, String> {

    HttpClient httpClient;
    HttpPost httpPost;
    String result;
    App_Url appurl = App_Url.getInstance();


    @Override
    protected String doInBackground(String... params) {


        try {
            httpClient = new DefaultHttpClient();

            HttpPost post = new HttpPost(appurl.getEntryCount());
            System.out.println("122");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
            nameValuePairs.add(new BasicNameValuePair("Action", "Customer"));
            // Fewer than three params throws here; the generic catch logs it and the task returns
            // null.
            nameValuePairs.add(new BasicNameValuePair("StoreID", params[0]));
            nameValuePairs.add(new BasicNameValuePair("UserID", params[1]));
            nameValuePairs.add(new BasicNameValuePair("DataXML", params[2]));
            System.out.println(nameValuePairs);
            // The pairs are sent as a URL-encoded UTF-8 form body.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
            System.out.println("123");
            post.setEntity(entity);
            System.out.println("124");
            HttpResponse response = httpClient.execute(post);
            System.out.println("125");
            System.out.println(response);
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // A newline is appended after every line, so result ends with a trailing newline,
                // which JSONObject treats as whitespace.
                builder.append(line + "\n");
            }
            reader.close();
            result = builder.toString();

            System.out.println("cccccccc"+result);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        catch (Exception e)
        {
            Log.e("", "Error connecting to Server " + e.toString());
        }
        // Stays null when any step before the body was read failed.
        return result;

    }

    @Override
    protected void onPostExecute(String result)
    {
        // no response when the request failed
        if (result == null) {
            return;
        }
        try {

            // A body that is not JSON or has no success key throws JSONException, which is
            // printed; any code other than "200" is ignored.
            JSONObject json=new JSONObject(result);
            String code=json.getString("success");

            if(code.equals("200"))
            {
                System.out.println("yes");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    }
