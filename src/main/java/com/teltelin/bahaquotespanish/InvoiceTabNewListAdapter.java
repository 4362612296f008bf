/*
 * Renders Invoice_model rows for an invoice list. When a new row view is inflated, it picks the
 * expanded or compact layout from the invoice status kept in MyApp, and recycled views are reused
 * through a ViewHolder stored in the view's tag. Each row's status code sets its label and
 * colours: UP is unpaid in red, PP is partially paid in magenta with an optional balance line, and
 * any other code is shown as paid in green. Selection state lives in a SparseBooleanArray keyed by
 * position. toggleSelection, selectView and removeSelection change it and call
 * notifyDataSetChanged, so getView repaints selected rows gray.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class InvoiceTabNewListAdapter extends ArrayAdapter<Invoice_model> {

    Context context;
    private Typeface tf;
    private Typeface tf2;
    /**
     * Holds only selected positions mapped to true, so size() equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * Display mode last read from MyApp; it is refreshed only when a row is inflated, and the
     * user-type check below uses this stored value.
     */
    String gtSta = "";
    NumberFormat format = NumberFormat.getInstance();

    MyApp app = MyApp.getInstance();
    public InvoiceTabNewListAdapter(Context context, int resourceId, List<Invoice_model> items) {
        super(context, resourceId, items);
        this.context = context;
        // Both fonts are loaded once here and shared by every row.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        mSelectedItemsIds = new SparseBooleanArray();
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtorderno;
        TextView txtordername;
        TextView txtordertotal;
        TextView txtorderstatus;
        TextView txtbtn_check;
        TextView txtorderdate;
        TextView txtordercompany;
        TextView txtorderduedate;
        TextView txtdate2;
        TextView txdueon;
        TextView Usertype;
        TextView balDue;
        RelativeLayout relativeLayout;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Invoice_model model = getItem(position);
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is chosen only on inflation, so a recycled view keeps the layout it was
        // created with even if the MyApp setting has changed since.
        if (convertView == null) {


            gtSta = app.getInvoiceSatus();
            if (gtSta != null) {

                if (gtSta.equals("Expanded")) {

                    convertView = inflater.inflate(R.layout.row_invoice_expanded, null);

                } else if (gtSta.equals("Compact")) {

                    convertView = inflater.inflate(R.layout.row_invoice_compact, null);

                }

            } else {


                // With no mode stored, the expanded layout is used.
                convertView = inflater.inflate(R.layout.row_invoice_expanded, null);

            }
            holder = new ViewHolder();
            holder.txtorderno = (TextView) convertView.findViewById(R.id.tvorderNo);
            holder.txtordername = (TextView) convertView.findViewById(R.id.tvorderName);
            holder.txtordertotal = (TextView) convertView.findViewById(R.id.tvordertotal);
            holder.txtorderstatus = (TextView) convertView.findViewById(R.id.orderpending);
            holder.txtbtn_check = (TextView) convertView.findViewById(R.id.btn_signed);
            holder.txtorderdate = (TextView) convertView.findViewById(R.id.tvorderDate);
            holder.txtordercompany = (TextView) convertView.findViewById(R.id.ordercompany);
            holder.txtorderduedate = (TextView) convertView.findViewById(R.id.duedate);
            holder.txtdate2 = (TextView) convertView.findViewById(R.id.tvorderDate1);
            holder.txdueon = (TextView) convertView.findViewById(R.id.dueon);
            holder.Usertype=(TextView)convertView.findViewById(R.id.salepname);
            holder.balDue = (TextView) convertView.findViewById(R.id.balanceleft);
            // The holder spares later calls the findViewById lookups on recycled views.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtorderno.setText(model.getOrderno());
        holder.txtordername.setText(model.getOrdername());
        holder.txtordertotal.setText(model.getOrdercurrency() + " " + model.getOrdertotal());
        holder.txtordertotal.setTypeface(tf);
        holder.txtorderdate.setTypeface(tf);
        holder.txtorderno.setTypeface(tf);
        holder.txtorderduedate.setTypeface(tf);
        holder.txtordercompany.setTypeface(tf2);
        holder.txdueon.setTypeface(tf);
        holder.balDue.setTypeface(tf);

        /*enable marquee scrolling on these text views*/
        holder.txtordercompany.setSelected(true);
        holder.txtorderno.setSelected(true);

        holder.txtorderstatus.setText(model.getOrderstatus());

        // The user-type label shows only when the model has a value and the stored mode is not
        // Compact.
        if(model.getUserType()!=null){

            if ("Compact".equals(gtSta)) {

                holder.Usertype.setVisibility(View.GONE);

            }else{
                holder.Usertype.setVisibility(View.VISIBLE);
                holder.Usertype.setText(model.getUserType());
            }

        }else{
            holder.Usertype.setVisibility(View.GONE);
        }

        // Any non-null signed value shows the signed marker, whatever its content.
        if (model.getChksined() != null) {
            holder.txtbtn_check.setVisibility(View.VISIBLE);
        } else {
            holder.txtbtn_check.setVisibility(View.GONE);

        }

        holder.balDue.setVisibility(View.GONE);

        // Status codes map to labels: UP is unpaid, PP is partially paid, and every other code
        // falls through to paid.
        if (model.getOrderstatus().equals("UP")) {

            holder.txtorderstatus.setText(context.getResources().getString(R.string.Unpaid));
            holder.txtorderstatus.setBackgroundColor(Color.RED);
            holder.txtordertotal.setTextColor(Color.RED);
            holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button));

        } else if (model.getOrderstatus().equals("PP")) {

            holder.txtorderstatus.setText(context.getResources().getString(R.string.Partially));
            holder.txtorderstatus.setWidth(120);
            holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_pp));
            holder.txtordertotal.setTextColor(Color.MAGENTA);

            // balDue is hidden for every row above and shown again only for partially paid rows.
            if(model.getParBal()!=null){
                holder.balDue.setVisibility(View.VISIBLE);
                holder.balDue.setText("Balance: "+model.getOrdercurrency()+" "+model.getParBal());
            }else{
                holder.balDue.setVisibility(View.GONE);

            }
        } else {

            holder.txtordertotal.setTextColor(Color.parseColor("#32bf03"));


            holder.txtorderstatus.setText(context.getResources().getString(R.string.Paid));
            holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_pa));

        }

        try {
            // The order date is split on dashes and its first two parts are shown on two lines, so
            // for "A-B-C" the label reads A above B. A null date or fewer than two parts throws,
            // and the catch shows NoData, with the date formatted by FormatList in the second date
            // view instead.
            String dateFormat = model.getOrderdate();

            String[] Arr = dateFormat.split("-");

            String day = Arr[0];
            String date2 = Arr[1];

            holder.txtorderdate.setText(day + "\n" + date2);
        } catch (Exception e) {

            holder.txtorderdate.setText("NoData");
            holder.txtdate2.setVisibility(View.VISIBLE);
            holder.txtdate2.setText(FormatList.dateformat(model.getOrderdateformat(), model.getOrderdate()));
        }

        holder.txtordercompany.setText(model.getOrdercompany());
        holder.txtorderduedate.setText(FormatList.dateformat(model.getOrderdateformat(), model.getOrderduedate()));

        // Highlight selected rows
        if (mSelectedItemsIds.get(position)) {
            convertView.setBackgroundColor(Color.GRAY);

        } else {
            // Unselected rows are reset to white, including after removeSelection.
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    /**
     * Flips the current state: an unselected position becomes selected, and a selected one is
     * removed.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));

    }


    public void removeSelection() {
        // A fresh array clears every selection at once, and the refresh that follows repaints all
        // rows white.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }



    public void selectView(int position, boolean value) {

        // False removes the key rather than storing false, which keeps getSelectedCount equal to
        // the number of selected rows.
        if (value){

            mSelectedItemsIds.put(position, value);
        }else

            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the adapter's own array, so later selectView calls show through it, while
     * removeSelection swaps in a new array and leaves the returned one as it was.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }
}
