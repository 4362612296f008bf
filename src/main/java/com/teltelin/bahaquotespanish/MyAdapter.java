package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The rows of the settings list: each item's title with its description below it.
 */
public class MyAdapter extends ArrayAdapter<String> {
    String[] descriptions;

    public MyAdapter(Context context, String[] items, String[] descriptions) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
        this.descriptions = descriptions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text2)).setText(descriptions[position]);
        return row;
    }
}
