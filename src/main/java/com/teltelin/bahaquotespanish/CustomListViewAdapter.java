/*
 * Binds each customer_model to a reused row showing company name, mail, phone, an optional
 * address, an optional assigned user and a round letter icon. Selection is kept by list position.
 * toggleSelection, selectView and removeSelection change it and call notifyDataSetChanged, so that
 * getView redraws selected rows gray and all other rows white.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltelin.util.ColorGenerator;
import com.teltelin.util.TextDrawable;

import java.util.List;

public class CustomListViewAdapter extends ArrayAdapter<customer_model>{
	 Context context;
	 String currentCompanyAdd="";
	 /**
	  * Keys are list positions. Only selected positions are stored, because selectView deletes an
	  * entry rather than storing false, so size() equals the selected count.
	  */
	 private SparseBooleanArray mSelectedItemsIds;

	 public CustomListViewAdapter(Context context, int resourceId,
			 List<customer_model> items) {
		 super(context, resourceId, items);
		 this.context = context;
		 mSelectedItemsIds = new SparseBooleanArray();
	 }

	 /*private view holder class*/
	 private class ViewHolder {
		 TextView txtcompanyname;
		 TextView txtcompanymail;
		 TextView txtcompanyadd;
		 TextView txtcompanyphone;
		 ImageView imageViewdesing;
		 TextView txtasignUser;
	 }
	 
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder holder = null;
		 customer_model rowItem = getItem(position);

		 LayoutInflater mInflater = (LayoutInflater) context
				 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // With no view to recycle, a row is inflated and its child views are cached in a
		 // ViewHolder tag, so that later reuse of the row skips findViewById.
		 if (convertView == null) {
			 convertView = mInflater.inflate(R.layout.customer_list_row, null);
			 holder = new ViewHolder();
			 holder.txtcompanyname = (TextView) convertView.findViewById(R.id.tvCompanyname);
			 holder.txtcompanyadd = (TextView) convertView.findViewById(R.id.tvCompanyAdd);
			 holder.imageViewdesing = (ImageView) convertView.findViewById(R.id.imageView);
			 holder.txtcompanymail = (TextView) convertView.findViewById(R.id.tvCompanymail);
			 holder.txtcompanyphone = (TextView) convertView.findViewById(R.id.tvCompanyphone);
			 holder.txtasignUser = (TextView) convertView.findViewById(R.id.asigname);
			 convertView.setTag(holder);
		 } else
			 holder = (ViewHolder) convertView.getTag();

		 holder.txtcompanyname.setText(rowItem.getCompanyname());
		 holder.txtcompanymail.setText(rowItem.getCompanymail());
		 holder.txtcompanyphone.setText(rowItem.getCompanyphone());
		 currentCompanyAdd= rowItem.getCompanyadd();
		 // Only an address of exactly four spaces hides the field. Any other string, even an empty
		 // one, is shown.
		 if(!currentCompanyAdd.equals("    ")){
			     holder.txtcompanyadd.setText(rowItem.getCompanyadd());
		         holder.txtcompanyadd.setVisibility(View.VISIBLE);
		        }else 
		        {
		            holder.txtcompanyadd.setVisibility(View.GONE);
		        }
		 try{
		        mDrawableBuilder = TextDrawable.builder().round();
		        // The letter and its color both come from the name's first character, so names
		        // with the same initial get the same icon. An empty name throws here and is caught
		        // below, leaving the image as it was.
		        TextDrawable drawable  = mDrawableBuilder.build(String.valueOf(rowItem.getCompanyname().charAt(0)),  mColorGenerator.getColor(rowItem.getCompanyname().charAt(0)));
		        holder.imageViewdesing.setImageDrawable(drawable);
		        holder.imageViewdesing.setBackgroundColor(Color.TRANSPARENT);
		 }catch (Exception e) {
			    e.printStackTrace();
			 }

		 // Unselected rows are set back to white, also when there is no selection at all, so a
		 // recycled row that was gray does not stay gray after removeSelection.
		 if(!mSelectedItemsIds.get(position))
	     	{
	     	 if(mSelectedItemsIds.size() == 0){
	     	 convertView.setBackgroundColor(Color.WHITE);
	     	 } else{
	     	 convertView.setBackgroundColor(Color.WHITE);
	     	}
	     	 
	     	}else{
	     		convertView.setBackgroundColor(Color.GRAY); 
	     	}
		 
		  // Both branches set visibility because a recycled row may still carry the previous row's
		  // state.
		  if(rowItem.getAsignUser()!=null){
		    	 holder.txtasignUser.setVisibility(View.VISIBLE);
		    	 holder.txtasignUser.setText(rowItem.getAsignUser());
		     }else{
		    	 holder.txtasignUser.setVisibility(View.GONE);  
		     }

		 return convertView;
	 }
	 
	 public void toggleSelection(int position) {
			selectView(position, !mSelectedItemsIds.get(position));
		}

		public void removeSelection() {
			// A new array replaces the old one, so an array obtained earlier from getSelectedIds
			// keeps its old entries.
			mSelectedItemsIds = new SparseBooleanArray();
			notifyDataSetChanged();
		}

		public void selectView(int position, boolean value) {
			if (value)
				mSelectedItemsIds.put(position, value);
			else
				mSelectedItemsIds.delete(position);
			notifyDataSetChanged();
		}

		public int getSelectedCount() {
			return mSelectedItemsIds.size();
		}

		public SparseBooleanArray getSelectedIds() {
			// Returns the live array, so later selectView calls show up in it.
			return mSelectedItemsIds;
		} 
}
