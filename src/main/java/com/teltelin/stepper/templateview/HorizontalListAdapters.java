package com.teltelin.stepper.templateview;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltelin.bahaquotespanish.R;

import java.util.ArrayList;

/**
 * The thumbnail strip of the gallery; the selected picture is framed, and a tap is handed to
 * OnImgClick.
 */
public class HorizontalListAdapters extends RecyclerView.Adapter<HorizontalListAdapters.ViewHolder> {
    Activity activity;
    ArrayList<String> images;
    OnImgClick onImgClick;
    int selectedItem = -1;

    public HorizontalListAdapters(Activity activity, ArrayList<String> images, OnImgClick onImgClick) {
        this.activity = activity;
        this.images = images;
        this.onImgClick = onImgClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(size / 16, size / 16, size / 16, size / 16);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ViewPagerAdapter.loadImage(holder.image, images.get(position));
        holder.image.setBackgroundColor(position == selectedItem
                ? ContextCompat.getColor(activity, R.color.colorAccent) : 0);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImgClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setSelectedItem(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }
}
