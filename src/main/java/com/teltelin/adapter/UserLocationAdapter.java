/*
 * Shows one row per Flower user, with name, type, email, creation date and a toggle for that
 * user's location tracking, and sends toggle changes to a Retrofit service. The adapter keeps its
 * data in mitems and overrides getCount, so each row is read through mitems and not through the
 * ArrayAdapter storage, which the constructor leaves empty. A toggle click checks isOnline, shows
 * or hides the live-track link, and calls UploadStatus. The reply then restarts UserSetLocation,
 * resets the row, or redraws the list. The live-track link opens UserLocationView for that user,
 * and refresAdapter swaps in new data.
 */
package com.teltelin.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.UserSetLocation;
import com.teltelin.intclass.UserLoccationStatus;
import com.teltelin.location.UserLocationView;
import com.teltelin.model.Flower;
import com.teltelin.model.SuccessModel;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserLocationAdapter extends ArrayAdapter<Flower> {

    private class ViewHolder {
        TextView txtremaingdays;
        TextView txtusername;
        TextView txtusertype;
        TextView txtusermail;
        TextView txtuserdate;
        TextView txtuserexpdate;
        RelativeLayout relmain;
        ImageView imageView1;
        public ToggleButton  switchchk;
        TextView livestrack;

    }
    int chkpos;
    ProgressDialog proDialog;
    Context context;
    App_Url appurl=App_Url.getInstance();
    Flower rowItem = null;
    public List<Flower> mitems;
    public UserLocationAdapter(Context context, int resourceId,
                               List<Flower> items) {
        // The items go to mitems rather than to the superclass, so ArrayAdapter's own add and
        // remove calls do not change what is shown. The list passed in is kept by reference, not
        // copied.
        super(context, resourceId);
        this.mitems = items;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // The row count comes only from mitems; a null list passed to the constructor throws here.
        return mitems.size();
    }
    @Override
    public Flower getItem(int position)
    {
        // Returns null for every position, so anything needing a row's Flower must read
        // mitems.get(position).
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.
                getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so nothing carries over
        // from a previous row. The listeners below capture this call's position.
        convertView = mInflater.inflate(R.layout.row_user_setlocation, null);
        final ViewHolder holder = new ViewHolder();
        holder.txtusername = (TextView) convertView.findViewById(R.id.tvUsername);
        holder.txtusertype = (TextView) convertView.findViewById(R.id.tvUsertype);
        holder.txtuserdate = (TextView) convertView.findViewById(R.id.tvUserdate);
        holder.txtusermail = (TextView) convertView.findViewById(R.id.tvUsermail);
        holder.txtuserexpdate = (TextView) convertView.findViewById(R.id.commission);
        holder.switchchk = (ToggleButton) convertView.findViewById(R.id.tgl_status);
        holder.livestrack =(TextView) convertView.findViewById(R.id.livestrack);
        holder.relmain = (RelativeLayout) convertView.findViewById(R.id.relmain);
        holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);

        convertView.setTag(holder);
        holder.switchchk.setTag(position);
        holder.livestrack.setTag(position);
        // A "SuperAdmin" row is still counted, but its text, toggle, container and image are
        // hidden. A null user type throws here.
        if (mitems.get(position).getUserType().equals("SuperAdmin")) {
            holder.txtusername.setVisibility(View.GONE);
            holder.txtusertype.setVisibility(View.GONE);
            holder.txtusermail.setVisibility(View.GONE);
            holder.txtuserdate.setVisibility(View.GONE);
            holder.switchchk.setVisibility(View.GONE);
            holder.relmain.setVisibility(View.GONE);
            holder.imageView1.setVisibility(View.GONE);
        }else {
            holder.relmain.setVisibility(View.VISIBLE);
            holder.imageView1.setVisibility(View.INVISIBLE);

            holder.txtusername.setText(mitems.get(position).getUserName());
            holder.txtusertype.setText(mitems.get(position).getUserType());
            holder.txtusermail.setText(mitems.get(position).getEmailID());
            holder.txtuserdate.setText(mitems.get(position).getCreatedDate());
            //---ICONS-Visibility---

            holder.switchchk.setChecked(mitems.get(position).getUserLocation());

            // The live-track link shows only when the stored location flag is true.
            if(mitems.get(position).getUserLocation()){
                holder.livestrack.setVisibility(View.VISIBLE);
            }else if (!mitems.get(position).getUserLocation()){
                holder.livestrack.setVisibility(View.GONE);
            }

           if (mitems.get(position).getCommission()!=null){
               holder.txtuserexpdate.setVisibility(View.GONE);
               holder.txtuserexpdate.setText("Commission: "+mitems.get(position).getCommission()+" %");
               holder.txtuserexpdate.setTextColor(Color.RED);
            }else {
               holder.txtuserexpdate.setVisibility(View.GONE);
           }

            holder.switchchk.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    try {
                        // Offline, only a toast is shown. The toggle stays flipped on screen while
                        // mitems keeps the old flag until the next redraw. Any exception thrown in
                        // this handler is swallowed.
                        if (isOnline()) {
                           boolean sliderStatus= mitems.get(position).getUserLocation();


                            // A ToggleButton has already flipped its checked state when this
                            // listener runs, so isChecked() is the state the user asked for.
                            if (holder.switchchk.isChecked()) {
                                String S_ID = mitems.get(position).getStoreID();
                               String userid= mitems.get(position).getUserID();
                               String createby= mitems.get(position).getEmailID();
                                holder.livestrack.setVisibility(View.VISIBLE);
                                UploadStatus(S_ID,userid,true,position);
                            }else {
                                String S_ID = mitems.get(position).getStoreID();
                                String userid= mitems.get(position).getUserID();
                                String createby= mitems.get(position).getEmailID();

                                holder.livestrack.setVisibility(View.GONE);
                                UploadStatus(S_ID,userid,false,position);
                            }

                        } else {
                            Toast.makeText(context,R.string.netmsj,Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ee) {

                    }

                }
            });
            holder.livestrack.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {

                                                         // The extras carry the user's email as "Umail", user
                                                         // id as "Uid" and store id as "Sid".
                                                         // FLAG_ACTIVITY_NEW_TASK lets the start succeed even
                                                         // when context is not an Activity.
                                                         String S_ID = mitems.get(position).getStoreID();
                                                         String userid= mitems.get(position).getUserID();
                                                         String createby= mitems.get(position).getEmailID();

                                                         context.startActivity(new Intent(context, UserLocationView.class).putExtra("Umail", createby)
                                                                         .putExtra("Uid", userid)
                                                                         .putExtra("Sid", S_ID)
                                                         .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                                     }
            });


        }

        return convertView;
    }

    /**
     * Sends the location flag as the string "true" or "false". A reply of "200" restarts
     * UserSetLocation and finishes the host; this needs context to be an Activity, or the cast
     * throws and the throw is swallowed. A reply of "-1" resets the row to off, and a network
     * failure redraws the rows from mitems, which the toggle never changed, and says so.
     */
    public void UploadStatus(final String storeid,final String Userid,boolean status, final int posi) {



        try {

            // A new RestAdapter and service proxy are built on each call, against the endpoint
            // held by App_Url.
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(appurl.getRetofiturl())
                    .build();
            UserLoccationStatus api = adapter.create(UserLoccationStatus.class);
            // The action name "UserLocation" is sent first, then store id, user id and flag. With
            // Retrofit 1 on Android the callback runs on the main thread, so it may touch views
            // and show toasts.
            api.insertUser(
                    "UserLocation",
                    storeid,
                    Userid,
                    String.valueOf(status),

                    new Callback<SuccessModel>() {
                        @Override
                        public void success(SuccessModel success, Response response) {

                            try {
                                // A null body or null success code throws here and the catch drops
                                // it, so the row is neither reset nor redrawn.
                                String myString = success.getSuccess();
                                String msg = success.getMsg();
                                // Codes other than "200" and "-1" get no response at all.
                                if(myString.equals("200")){


                                    Toast.makeText(context,msg,Toast.LENGTH_LONG).show();

                                    context.startActivity(new Intent(context, UserSetLocation.class)
                                          .putExtra("storeid",storeid).putExtra("userid",Userid));


                                       ((Activity)context).finish();

                                }else if(myString.equals("-1")){

                                    Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                                    String pos=String.valueOf(posi);

                                     // posi is the index captured when the row was drawn. If
                                     // refresAdapter has replaced the list before the reply, this
                                     // resets whatever row now sits at that index, and an index
                                     // past the end throws into the catch.
                                     mitems.get(posi).setUserLocation(false);
                                    notifyDataSetChanged();

                                }
                            } catch (Exception e) {}

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            notifyDataSetChanged();
                            Toast.makeText(context,R.string.netmsj,Toast.LENGTH_LONG).show();

                        }

                    });

        }

        catch (Exception ee)
        {

        }


    }
    /**
     * Clears mitems before copying r, so passing mitems itself ends with an empty list. The list
     * given to the constructor is changed in place. synchronized guards only against a concurrent
     * call on this same adapter.
     */
    public synchronized void refresAdapter(List<Flower> r) {

        mitems.clear();
        mitems.addAll(r);
        notifyDataSetChanged();
    }
    public  boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getApplicationContext().
                        getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself both available and connected.
        return (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected());
    }
    /**
     * Shows msz in a dialog with Continue and Cancel. AlertDialog buttons dismiss the dialog by
     * default, so both close it and Continue does nothing else. Showing the dialog needs context
     * to be an Activity.
     */
    public void refreshList(String msz){

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        // do nothing
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(msz);
        builder1.setPositiveButton("Continue", dialogClickListener);
        builder1.setNegativeButton("Cancel", dialogClickListener);
        builder1.show();
    }

}
