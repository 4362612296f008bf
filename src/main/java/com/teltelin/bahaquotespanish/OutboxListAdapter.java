/*
 * Turns a list of Invoice_model rows into list item views and keeps a set of selected positions
 * for multi-select. getView inflates a row layout chosen from the app-wide invoice status setting
 * and caches the row's views in a ViewHolder. It then fills in text, fonts, a colour-coded payment
 * status, the order date, and the mailed date and balance. The selection methods change a
 * SparseBooleanArray of positions and call notifyDataSetChanged, so getView repaints selected rows
 * gray. The two fonts are loaded from assets once, in the constructor.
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

public class OutboxListAdapter extends ArrayAdapter<Invoice_model> {

     Context context;
     /**
      * Style last read from MyApp. It is refreshed only when a new row view is inflated, and
      * getView also reads it later to hide the user type in Compact rows.
      */
     String gtSta ="";
     NumberFormat format = NumberFormat.getInstance();
     private Typeface tf,tf2;
     /**
      * Keyed by adapter position, not by item, and stores only true values; a deselected position
      * is deleted, so size() equals the number of selected rows.
      */
     private SparseBooleanArray mSelectedItemsIds;
     MyApp app = MyApp.getInstance();

     public OutboxListAdapter(Context context,  int resource, List<Invoice_model> objects) {

          super(context, resource, objects);
          this.context=context;
          // Loaded once per adapter rather than once per row, since each createFromAsset call
          // builds a new Typeface from the asset.
          tf=Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
          tf2=Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Bold.ttf");
          mSelectedItemsIds = new SparseBooleanArray();

     }

     @Override
     public View getView(final int position, View convertView, ViewGroup parent) {
          final Invoice_model rowItem = getItem(position);
          LayoutInflater mInflater = (LayoutInflater)
                  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          ViewHolder holder = null;
          // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
          // run only when a row is first inflated.
          if (convertView == null) {
               this.gtSta = app.getInvoiceSatus();
               if(gtSta != null) {
                    if(gtSta.equals("Expanded"))
                         convertView = mInflater.inflate(R.layout.row_outbox_mailed, null);
                    else if(gtSta.equals("Compact"))
                         convertView = mInflater.inflate(R.layout.row_invoice_compact, null);
               }else{
                    // When no style is stored, the expanded mailed layout is used.
                    convertView = mInflater.inflate(R.layout.row_outbox_mailed, null);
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
               holder.Usertype = (TextView) convertView.findViewById(R.id.salepname);
               holder.balDue = (TextView) convertView.findViewById(R.id.balanceleft);
               convertView.setTag(holder);
          } else {
               holder = (ViewHolder) convertView.getTag();
          }

          holder.txtorderno.setText(rowItem.getOrderno());
          holder.txtordername.setText(rowItem.getOrdername());
          holder.txtordertotal.setText(rowItem.getOrdercurrency()+" "+rowItem.getOrdertotal());

          holder.txtordertotal.setTypeface(tf);
          holder.txtorderdate.setTypeface(tf);
          holder.txtorderno.setTypeface(tf);
          holder.txtorderduedate.setTypeface(tf);
          holder.txtordercompany.setTypeface(tf2);
          holder.txdueon.setTypeface(tf);
          holder.balDue.setTypeface(tf);
          holder.txtordercompany.setSelected(true);
          holder.txtorderno.setSelected(true);

          holder.txtorderstatus.setText(rowItem.getOrderstatus());
          // The user type label is shown only when the row has one and the style is not Compact;
          // otherwise it is hidden.
          if(rowItem.getUserType() != null){
               if("Compact".equals(gtSta)){
                    holder.Usertype.setVisibility(View.GONE);
               }else {
                    holder.Usertype.setVisibility(View.VISIBLE);
                    holder.Usertype.setText(rowItem.getUserType());
               }
          }else{
               holder.Usertype.setVisibility(View.GONE);
          }
          if(rowItem.getChksined() != null){
               holder.txtbtn_check.setVisibility(View.VISIBLE);
          }else{
               holder.txtbtn_check.setVisibility(View.GONE);
          }
          // Maps the status code to a label. "UP" shows Unpaid in red, and "PP" shows the partial
          // label in magenta with the status view 120 pixels wide. Any other code shows Paid in
          // green. In every case the raw code text set above is replaced.
          if (rowItem.getOrderstatus().equals("UP")) {

               holder.txtorderstatus.setText(context.getResources().getString(R.string.Unpaid));
               holder.txtorderstatus.setBackgroundColor(Color.RED);
               holder.txtordertotal.setTextColor(Color.RED);
               holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button));


          } else if (rowItem.getOrderstatus().equals("PP")) {
               holder.txtorderstatus.setText(context.getResources().getString(R.string.Partially));
               holder.txtorderstatus.setWidth(120);
               holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_pp));
               holder.txtordertotal.setTextColor(Color.MAGENTA);
          } else {
               holder.txtordertotal.setTextColor(Color.parseColor("#32bf03"));
               holder.txtorderstatus.setText(context.getResources().getString(R.string.Paid));
               holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_pa));

          }



          // Shows the first two dash-separated parts of the order date on two lines; for example
          // "ab-cd" becomes "ab" over "cd". A date without a dash throws
          // ArrayIndexOutOfBoundsException and a null date throws as well, so both cases end in
          // the fallback.
          try {
               String[] arrSplit = rowItem.getOrderdate().split("-");
               String processing_month = arrSplit[0];
               String processing_date = arrSplit[1];
               holder.txtorderdate.setText(processing_month + "\n" + processing_date);
          } catch (Exception e) {
               // The fallback puts "NoData" in the date box and shows the whole date in the second
               // date view, formatted with the row's own date format.
               holder.txtorderdate.setText("NoData");
               holder.txtdate2.setVisibility(View.VISIBLE);
               holder.txtdate2.setText(FormatList.dateformat(rowItem.getOrderdateformat(), rowItem.getOrderdate()));


          }

          holder.txtordercompany.setText(rowItem.getOrdercompany());

          // A mailed date makes the "Mailed on:" line visible. When it is absent, INVISIBLE rather
          // than GONE keeps the line's space in the layout.
          if (rowItem.getOrderduedate() != null) {

               holder.txtorderduedate.setVisibility(View.VISIBLE);
               holder.txtorderduedate.setText("Mailed on: " +FormatList.dateformat(rowItem.getOrderdateformat(), rowItem.getOrderduedate()));

               // balDue is shown only for rows with both a due date and a balance.
               if (rowItem.getParBal() != null) {
                    holder.balDue.setVisibility(View.VISIBLE);
                    holder.balDue.setText("Mailed : " + rowItem.getParBal());
               } else {
                    holder.balDue.setVisibility(View.GONE);
               }
          } else {
               holder.txtorderduedate.setVisibility(View.INVISIBLE);
               holder.balDue.setVisibility(View.GONE);
          }


          // Unselected rows are painted white and selected rows gray.
          if (!mSelectedItemsIds.get(position)) {

               // The background is set on every call, even for white rows, because a recycled view
               // may still be gray from a previously selected position.
               if (mSelectedItemsIds.size() == 0){
                    convertView.setBackgroundColor(Color.WHITE);
               }else{
                    convertView.setBackgroundColor(Color.WHITE);
               }

          } else {
               convertView.setBackgroundColor(Color.GRAY);
          }
          return convertView;

     }

     /**
      * SparseBooleanArray.get returns false for an absent key, so an unselected position becomes
      * selected and a selected one is cleared.
      */
     public void toggleSelection(int position) {
          selectView(position, !mSelectedItemsIds.get(position));
     }

     // Remove selection after unchecked
     public void removeSelection() {
          // Replaces the array instead of clearing it, so a reference returned earlier by
          // getSelectedIds keeps the old selection.
          mSelectedItemsIds = new SparseBooleanArray();
          notifyDataSetChanged();
     }

     // Item checked on selection
     public void selectView(int position, boolean value) {
          // Storing only true values keeps size() equal to the selected count.
          // notifyDataSetChanged then redraws the rows so their backgrounds match.
          if (value)
               mSelectedItemsIds.put(position, value);
          else
               mSelectedItemsIds.delete(position);
          notifyDataSetChanged();
     }

     // Get number of selected item
     public int getSelectedCount() {
          return mSelectedItemsIds.size();
     }

     // Return all selected ids
     public SparseBooleanArray getSelectedIds() {
          // Returns the adapter's own array, so selectView changes show through it until
          // removeSelection swaps in a new one.
          return mSelectedItemsIds;
     }



     /**
      * Caches a row's views after a single findViewById pass; the holder is stored in the row
      * view's tag.
      */
     private class ViewHolder {
          TextView txtorderno;
          TextView txtordername;
          TextView txtordertotal;
          TextView txtorderstatus;
          TextView txtorderdate;
          TextView txdueon;
          TextView txtordercompany;
          TextView txtorderduedate;
          TextView txtbtn_check;
          TextView txtdate2;
          TextView Usertype;
          TextView balDue;
          RelativeLayout relativeLayout;

     }

}
