/*
 * Turns each `Expense_model` into an `expense_list_row` view, reusing row views through a tag
 * holder. It formats the date with the row's own date format and shows the amount after the
 * currency stored in `MyApp`. The stored status words "Paid", "Unbilled" and "Inquote" become
 * localized labels in green, red and magenta.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

public class ExpenseListViewAdapter extends ArrayAdapter<Expense_model> {
    NumberFormat format = NumberFormat.getInstance();
    MyApp app = MyApp.getInstance();
    Context context;

    public ExpenseListViewAdapter(Context context, int resourceId, List<Expense_model> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtexpdate;
        TextView txtexpcategory;
        TextView txtexpcompany;
        TextView txtexpstatus;
        TextView txtexpamount;
        TextView txtinvoice;
    }

    /**
     * A new row view is inflated only when none is offered for reuse; otherwise its tagged holder
     * is taken back, and every field is rewritten for the new position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Expense_model rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.expense_list_row, null);
            holder = new ViewHolder();

            holder.txtexpdate = (TextView) convertView.findViewById(R.id.tvexpdate);
            holder.txtexpcategory = (TextView) convertView.findViewById(R.id.tvexpcategory);
            holder.txtexpcompany = (TextView) convertView.findViewById(R.id.tvexpcompany);
            holder.txtexpstatus = (TextView) convertView.findViewById(R.id.tvexpstatus);
            holder.txtexpamount = (TextView) convertView.findViewById(R.id.tvexpamount);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.txtexpdate.setText(FormatList.dateformat(rowItem.getExpdateformat(), rowItem.getExpdate()));
        holder.txtexpcategory.setText(rowItem.getExpcategory());
        holder.txtexpcompany.setText(rowItem.getExpcompany());
        holder.txtexpstatus.setText(rowItem.getExpstatus());
        // The check reads back the raw status just written. A status outside the three words keeps
        // its text as stored, and the colour is left unchanged.
        if (holder.txtexpstatus.getText().toString().equals("Paid")) {
            holder.txtexpstatus.setText(context.getResources().getString(R.string.Paid));
            holder.txtexpstatus.setTextColor(Color.GREEN);
        } else if (holder.txtexpstatus.getText().toString().equals("Unbilled")) {
            holder.txtexpstatus.setText(context.getResources().getString(R.string.unbilled));
            holder.txtexpstatus.setTextColor(Color.RED);
        } else if (holder.txtexpstatus.getText().toString().equals("Inquote")) {
            holder.txtexpstatus.setText(context.getResources().getString(R.string.inquote));
            holder.txtexpstatus.setTextColor(Color.MAGENTA);
        }
        // Example: currency "$" and a model amount of "1,250.00" show "$ 1,250.00".
        holder.txtexpamount.setText(this.app.getCurrency() + " " + rowItem.getExpamount());
        return convertView;
    }
}
