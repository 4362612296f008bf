package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltelin.model.AppPlanModel;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The plans screen that every expired or limited screen opens. It lists the plans the server
 * offers and hands the chosen one on to StorerPayment.
 */
public class App_Plan extends AppCompatActivity {

    Context context;
    ListView planList;
    ProgressDialog proDialog;
    App_Url appurl = App_Url.getInstance();
    String store, userid;
    List<AppPlanModel.ObjectListArray> plans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.app_plan);
        setTitle(R.string.plans);
        loadPreferences();
        planList = (ListView) findViewById(R.id.planlist);
        planList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppPlanModel.ObjectListArray plan = plans.get(position);
                Intent intent = new Intent(context, StorerPayment.class);
                intent.putExtra("plan", plan.getPlanName());
                // StorerPayment prices the plan whose name reads "premium".
                intent.putExtra("planName", plan.getPlanName().toLowerCase(Locale.US));
                intent.putExtra("locality", Locale.getDefault().getCountry());
                intent.putExtra("amountindia", plan.getIndianPrice());
                intent.putExtra("amountus", plan.getPrice());
                intent.putExtra("SubscribeType", plan.getPlanTime());
                intent.putExtra("remain", "false");
                startActivity(intent);
            }
        });
        if (isOnline()) {
            new PlanTask().execute();
        } else {
            Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
        }
    }

    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Reads the plans the server offers (Users.aspx, Action PlanList) into AppPlanModel.
     */
    class PlanTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setCancelable(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getUserlist());
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "PlanList"));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                return EntityUtils.toString(response.getEntity());
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                AppPlanModel model = new Gson().fromJson(result, AppPlanModel.class);
                if (model.getStatus().equals("200")) {
                    plans = model.getList();
                    List<String> rows = new ArrayList<>();
                    for (AppPlanModel.ObjectListArray plan : plans) {
                        rows.add(getString(R.string.planrow, plan.getPlanName(), plan.getPrice(),
                                plan.getPlanTime(), plan.getUserLimit()));
                    }
                    planList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows));
                }
            } catch (Exception e) {
                Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
            }
        }
    }
}
