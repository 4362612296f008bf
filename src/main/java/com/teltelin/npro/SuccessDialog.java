/*
 * Shows short user messages: a success dialog that closes the calling activity on OK, snackbars
 * with centered text, and an error snackbar whose Disable action opens a confirmation that writes
 * a preference. Every helper except DialogOpen is static and takes its View or Context as an
 * argument. The imported R is the design support library's and is used for the snackbar text id.
 */
package com.teltelin.npro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import android.support.design.R;

public class SuccessDialog {
    Context mContext;
    public SuccessDialog(Context context){
        mContext = context;
    }

    /**
     * Shows a cancelable "Success" dialog whose message is name followed by " has been save
     * successfully "; OK finishes context, so context must be an Activity, otherwise the cast
     * fails and the exception is only printed.
     */
    public void DialogOpen(final Context context, String name) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    switch (whichButton) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                ((Activity) context).finish();
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;


                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            alertDialogBuilder.setTitle("Success");
            alertDialogBuilder.setCancelable(true);


            alertDialogBuilder.setMessage(name +" has been save successfully ").setPositiveButton("OK", dialogClickListener)
                    .show();


        } catch (Exception e) {
            e.printStackTrace();


        }
    }



    /**
     * Shows a long snackbar with centered text, plus a Dismiss action that closes it early.
     */
    public static void setSnackBar(View coordinatorLayout , String snackTitle ){
        final Snackbar snackbar = Snackbar.make(coordinatorLayout,snackTitle , Snackbar.LENGTH_LONG);
        snackbar.show();
        View sbView = snackbar.getView();
        TextView textView = (TextView)sbView.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);


        snackbar.setAction("Dismiss", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
    }
    /**
     * The same long snackbar with centered text at size 16, with no action.
     */
    public static void OfflineMessge(View coordinatorLayout , String snackTitle ){

        final Snackbar snackbar = Snackbar.make(coordinatorLayout,snackTitle , Snackbar.LENGTH_LONG);
        snackbar.show();
        View sbView = snackbar.getView();
        TextView textView = (TextView)sbView.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(16);
    }

    public static void ErrorMessge(View coordinatorLayout , String snackTitle ,final Context cntx){
        // Stays up for five seconds; its Disable action dismisses it and asks whether to turn
        // these messages off.
        final Snackbar snackbar = Snackbar.make(coordinatorLayout,snackTitle , 5000);
        snackbar.setDuration(5000);

        snackbar.show();
        View sbView = snackbar.getView();


        snackbar.setAction("Disable", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
                disablemessage(cntx);
            }
        });
    }


    /**
     * Yes stores "syncerrordisable" as "false" in the default preferences; No shares the listener
     * but matches no case, so it only closes the dialog through the standard button dismissal.
     */
    public static void disablemessage( final Context context) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    switch (whichButton) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {

                                dialog.dismiss();
                                savePreferences("syncerrordisable","false",context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;


                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            // The strings come from the app's resources, so this R is fully qualified, unlike the
            // imported design library R.
            alertDialogBuilder.setTitle(context.getResources().getString(com.teltelin.bahaquotespanish.R.string.DisableAlert));
            alertDialogBuilder.setCancelable(true);

            alertDialogBuilder.setMessage(context.getResources().getString(com.teltelin.bahaquotespanish.R.string.Areyousuretodisablemessage)).setPositiveButton(context.getResources().getString(com.teltelin.bahaquotespanish.R.string.yesbutton), dialogClickListener)
                    .setNegativeButton(context.getResources().getString(com.teltelin.bahaquotespanish.R.string.nobutton), dialogClickListener)
                    .show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * commit writes synchronously, and its boolean success result is ignored.
     */
    public static void savePreferences(String key, String value,Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Int variant of the same write, private to this class.
     */
    private void savePreferences(String key, int value,Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

}
