/*
 * Binds a list of Flower records to rows that show a user's name, type, mail, creation date and a
 * location toggle, and opens UserLocationHistory with the store id, user id and mail of the tapped
 * user. Rows whose user type is SuperAdmin have their views collapsed. Rows are read straight from
 * mitems, which holds the caller's own list reference, so refresAdapter changes that list and then
 * notifies the view. UploadStatus sends one row's toggle state to the server; on a -1 reply or a
 * network failure it writes a corrected location flag back into that row's Flower.
 */
package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.teltelin.intclass.UserLoccationStatus;
import com.teltelin.model.Flower;
import com.teltelin.model.SuccessModel;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserListLocationAdapter extends ArrayAdapter<Flower> {
    App_Url appurl = App_Url.getInstance();
    Flower rowItem = null;
    List<Flower> mitems;
    Context context;
    ProgressDialog proDialog;

    int chkpos;

    public UserListLocationAdapter(Context context, int resourceId,
                                   List<Flower> items) {
        // The base adapter gets no items, so its own list stays empty; the row count and row data
        // come from mitems through the overrides below.
        super(context, resourceId);
        this.mitems = items;
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtusername;
        TextView txtusertype;
        TextView txtremaingdays;
        TextView txtuserdate;
        TextView txtusermail;
        TextView txtuserexpdate;
        ToggleButton switchchk;
        ImageView imageView1;
        RelativeLayout relativeLayout;
    }

    @Override
    public int getCount() {
        return mitems.size();
    }

    @Override
    public Flower getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is never reused, so visibility set
        // for an earlier SuperAdmin row cannot carry into this one.
        convertView = mInflater.inflate(R.layout.row_user_location, null);
        final ViewHolder holder = new UserListLocationAdapter.ViewHolder();
        holder.txtusername = (TextView) convertView.findViewById(R.id.tvUsername);
        holder.txtusertype = (TextView) convertView.findViewById(R.id.tvUsertype);
        holder.txtuserdate = (TextView) convertView.findViewById(R.id.tvUserdate);
        holder.txtusermail = (TextView) convertView.findViewById(R.id.tvUsermail);
        holder.txtuserexpdate = (TextView) convertView.findViewById(R.id.commission);
        holder.switchchk = (ToggleButton) convertView.findViewById(R.id.tgl_status);
        holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.sdsd);
        holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);

        convertView.setTag(holder);
        // The toggle stores its row index as an Integer tag, the kind of index UploadStatus takes
        // as chkpos.
        holder.switchchk.setTag(Integer.valueOf(position));

        // User type is compared exactly with SuperAdmin, so getUserType must not return null here;
        // matching rows collapse every view except the commission label.
        if (mitems.get(position).getUserType().equals("SuperAdmin")) {
            holder.relativeLayout.setVisibility(View.GONE);
            holder.txtusername.setVisibility(View.GONE);
            holder.txtusertype.setVisibility(View.GONE);
            holder.txtusermail.setVisibility(View.GONE);
            holder.txtuserdate.setVisibility(View.GONE);
            holder.switchchk.setVisibility(View.GONE);
            holder.imageView1.setVisibility(View.GONE);


        } else
        {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.txtusername.setText(mitems.get(position).getUserName());
            holder.txtusertype.setText(mitems.get(position).getUserType());
            holder.txtusermail.setText(mitems.get(position).getEmailID());
            holder.txtuserdate.setText(mitems.get(position).getCreatedDate());
            // The toggle shows the stored location flag; this method attaches no change listener
            // to it.
            holder.switchchk.setChecked(mitems.get(position).getUserLocation());
            if (mitems.get(position).getCommission() != null) {
                holder.txtuserexpdate.setVisibility(View.GONE);
                holder.txtuserexpdate.setText("Commission: " + mitems.get(position).getCommission() + " %");
                holder.txtuserexpdate.setTextColor(Color.RED);
            } else {
                holder.txtuserexpdate.setVisibility(View.GONE);
            }
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // These values are read from mitems when the row is tapped, so if
                        // refresAdapter runs between binding and the tap, the record now at that
                        // position is used.
                        String Sid = mitems.get(position).getStoreID();
                        String HUid = mitems.get(position).getUserID();
                        String HUmail = mitems.get(position).getEmailID();
                        Intent a = new Intent(context, UserLocationHistory.class).putExtra("HUmail", HUmail).putExtra("HUid", HUid).putExtra("Sid", Sid);
                        // NEW_TASK lets a non-Activity context start the screen, which it could
                        // not do without this flag; any exception while starting is dropped.
                        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(a);
                    } catch (Exception ex) {
                    }
                }
            });
        }
        return convertView;
    }

    public void UploadStatus(String sid, String ncatname, final boolean bcheck, final int chkpos) {

        try {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(appurl.getRetofiturl()).build();
            UserLoccationStatus api = restAdapter.create(UserLoccationStatus.class);
            // Sends the fixed action name UserLocation with sid, ncatname and the flag as the text
            // true or false. The callback runs later, so chkpos must still point to the same
            // Flower when it arrives.
            api.insertUser("UserLocation", sid, ncatname, String.valueOf(bcheck), new Callback<SuccessModel>() {
                @Override
                public void success(SuccessModel response, Response responses) {
                    String s1 = response.getSuccess();
                    String s2 = response.getMsg();
                    // A 200 reply only shows the server message. A -1 reply shows it and clears
                    // the row's location flag, which appears the next time the list redraws.
                    if (response.getSuccess().equals("200")) {
                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.getSuccess().equals("-1")) {
                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                        String xx = String.valueOf(chkpos);
                        mitems.get(chkpos).setUserLocation(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a network failure the flag is set back to the opposite of the value sent
                    // (a failed true leaves false), and the list is redrawn so the toggle matches.
                    mitems.get(chkpos).setUserLocation(!bcheck);
                    notifyDataSetChanged();
                    Toast.makeText(context, "Network error, status not updated", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public synchronized void refresAdapter(List<Flower> posts) {
        // Empties and refills the adapter's own list. If posts is that same list, clear empties it
        // first and the adapter ends up empty. synchronized only orders calls to this method.
        mitems.clear();
        mitems.addAll(posts);
        notifyDataSetChanged();
    }


}
