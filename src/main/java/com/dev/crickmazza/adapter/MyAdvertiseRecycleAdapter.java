/*
 * Lists the user's advertisements in a RecyclerView, one myadvertisrecycle_custom_layout row per
 * MyAdvertisement. Each row shows the sponsor, the URL, two date fields, an Active or Inactive
 * status label and the ad image loaded through CustomImageLoader. The caller's list is kept by
 * reference and sets the row count, so changes to it must be reported through notify calls.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.MyAdvertisement;
import com.dev.crickmazza.utils.CustomImageLoader;

import java.util.List;

public class MyAdvertiseRecycleAdapter extends RecyclerView.Adapter<MyAdvertiseRecycleAdapter.MyViewHolder> {
    Context context;
    List<MyAdvertisement> myAdvertisementList;

    public MyAdvertiseRecycleAdapter(Context context, List<MyAdvertisement> myAdvertisementList) {
        this.context = context;
        this.myAdvertisementList = myAdvertisementList;
    }

    @Override
    public MyAdvertiseRecycleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myadvertisrecycle_custom_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAdvertiseRecycleAdapter.MyViewHolder holder, int position) {
        holder.txtSponseName.setText(myAdvertisementList.get(position).getSponser());
        holder.txtUrl.setText(myAdvertisementList.get(position).getUrl());
        holder.txtstartDate.setText(myAdvertisementList.get(position).getCreated());
        holder.txtEndDate.setText(myAdvertisementList.get(position).getCreated());
        // Logs each row's raw status value under the "Status" tag. This runs on every bind,
        // including each time a row scrolls back into view.
        Log.d("Status", String.valueOf(myAdvertisementList.get(position).getStatus()));
        // Only a status of exactly 1 counts as active, and 0, 2 or any other value shows
        // "Inactive". Both branches set the text, so a recycled holder never keeps the previous
        // row's label.
        if (myAdvertisementList.get(position).getStatus() == 1){
            holder.btnStatus.setText("Active");
        }else{
            holder.btnStatus.setText("Inactive");
        }

        // A new CustomImageLoader is created on every bind to load this row's image URL into
        // adImage.
        CustomImageLoader loader = new CustomImageLoader();
        loader.loadImage(context, holder.adImage, myAdvertisementList.get(position).getImage(), false, null, null);

    }

    @Override
    public int getItemCount() {

        return myAdvertisementList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The image, text fields and status button are resolved once per holder, so binding only
         * assigns content.
         */
        private ImageView adImage;
        private TextView txtSponseName,txtUrl,txtstartDate,txtEndDate;
        private Button btnStatus;

        public MyViewHolder(View view) {
            super(view);

            adImage =view.findViewById(R.id.adImage);
            txtSponseName =view.findViewById(R.id.txtSponseName);
            txtUrl =view.findViewById(R.id.txtUrl);
            txtstartDate =view.findViewById(R.id.txtstartDate);
            btnStatus =view.findViewById(R.id.btnStatus);
            txtEndDate =view.findViewById(R.id.txtEndDate);

        }
    }
}
