package com.teltelin.npro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHandlerOld;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by the dashboard, the list screens and the sync service: the plan expiry gate
 * (valdate) and the upgrade prompt that every expired or limited screen opens (StorerLimit), the
 * offline and sync error messages, and the account dialogs.
 */
public class CheckInternetConnection {

    Context mContext;
    BroadcastReceiver networkReceiver;

    public CheckInternetConnection(Context context) {
        mContext = context;
    }

    /**
     * True when the plan has expired: the expiry date (MM/dd/yyyy, as the server sends it) lies
     * before today. A missing or unreadable date counts as expired.
     */
    public boolean valdate(String expiredDate) {
        try {
            String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            return FormatList.getDateDiff(today, expiredDate, TimeUnit.DAYS) < 0;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The upgrade prompt: Upgrade opens the plans screen App_Plan, Close only dismisses it.
     */
    public void StorerLimit() {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            mContext.startActivity(new Intent(mContext, App_Plan.class));
                            break;

                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.UpgradeAccount));
            builder.setCancelable(true);
            builder.setMessage(mContext.getResources().getString(R.string.planexpired))
                    .setPositiveButton(mContext.getResources().getString(R.string.Upgrade), dialogClickListener)
                    .setNeutralButton(mContext.getResources().getString(R.string.close), dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error report from the sync service and the report screen. It is logged and kept as the last
     * sync error, which checkerror shows on the next list screen.
     */
    public void mMail(String error, String store, String userid, String email) {
        Log.e("mMail", error + " " + store + " " + userid + " " + email);
        savePreferences("syncerror", error);
    }

    /**
     * Shows the last sync error, if there is one, with its Disable action, and clears it.
     */
    public void checkerror(View view, Activity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String error = sharedPreferences.getString("syncerror", "");
        if (!error.isEmpty()) {
            SuccessDialog.ErrorMessge(view, activity.getResources().getString(R.string.syncerror) + " " + error, activity);
            savePreferences("syncerror", "");
        }
    }

    /**
     * Listens for connectivity changes while the screen is shown and tells the user when the
     * device goes offline. BrodUnreg stops it.
     */
    public void checkConnection(final View view, Activity activity) {
        BrodUnreg(activity);
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
                    SuccessDialog.OfflineMessge(view, context.getResources().getString(R.string.Internetmsj));
                }
            }
        };
        activity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void BrodUnreg(Activity activity) {
        if (networkReceiver != null) {
            try {
                activity.unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            networkReceiver = null;
        }
    }

    /**
     * Offered when the data of the older app version is still on the device: OK moves it into the
     * current database and starts the screen again.
     */
    public void versionupdateDialog(final Activity activity) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    DataBaseHandler dataBaseHandler = new DataBaseHandler(activity).open();
                    DataBaseHandlerOld dataBaseHandlerOld = new DataBaseHandlerOld(activity).open();
                    OverideOldDB overideOldDB = new OverideOldDB(activity);
                    overideOldDB.insertdata(dataBaseHandler, dataBaseHandlerOld);
                    overideOldDB.customerData(dataBaseHandler, dataBaseHandlerOld);
                    overideOldDB.productData(dataBaseHandler, dataBaseHandlerOld);
                    overideOldDB.salesQuotesData(dataBaseHandler, dataBaseHandlerOld);
                    overideOldDB.overidequotepro(dataBaseHandler, dataBaseHandlerOld);
                    overideOldDB.PODataUpload(dataBaseHandler, dataBaseHandlerOld);
                    overideOldDB.POItemsdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.startActivity(activity.getIntent());
                activity.finish();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.versionupdate));
        builder.setCancelable(false);
        builder.setMessage(activity.getResources().getString(R.string.versionupdatemessage))
                .setPositiveButton("OK", dialogClickListener).show();
    }

    /**
     * The server marked this account inactive: OK closes the screen.
     */
    public void InactiveDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((Activity) mContext).finish();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.inactive));
        builder.setCancelable(false);
        builder.setMessage(mContext.getResources().getString(R.string.accountinactive))
                .setPositiveButton("OK", dialogClickListener).show();
    }

    public void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
