/*
 * Lists live match feed entries in a RecyclerView, with one feedsrecycle_custom_layout row per
 * LiveMatchFeeds item. Each row shows the item's feed text and time over a background that
 * alternates between two colours by row position. The caller's list is kept by reference and sets
 * the row count, so changes to it must be reported through notify calls.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.LiveMatchFeeds;

import java.util.ArrayList;

public class FeedsRecycleAdapter extends RecyclerView.Adapter<FeedsRecycleAdapter.MyViewHolder> {
    Context context;
    ArrayList<LiveMatchFeeds> liveMatchFeeds;

    public FeedsRecycleAdapter(Context context, ArrayList<LiveMatchFeeds> liveMatchFeeds) {
        this.liveMatchFeeds = liveMatchFeeds;
        this.context = context;
    }

    @Override
    public FeedsRecycleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedsrecycle_custom_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedsRecycleAdapter.MyViewHolder holder, int position) {
        // The colour depends only on position parity: rows 0, 2 and 4 get the first colour and
        // rows 1, 3 and 5 the second. Both branches set a colour because holders are recycled, and
        // a row left unset would keep the colour of the position it showed before.
        if (position % 2 == 0) {
            holder.rltv_main.setBackgroundColor(Color.parseColor("#2C3B4C"));
        } else {
            holder.rltv_main.setBackgroundColor(Color.parseColor("#43505F"));
        }
        // The feed text goes into tv_runs and its time into tv_runsTime. Both are read from the
        // list at the current position on every bind.
        holder.tv_runs.setText(liveMatchFeeds.get(position).getFeed());
        holder.tv_runsTime.setText(liveMatchFeeds.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return liveMatchFeeds.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_runs, tv_runsTime;
        RelativeLayout rltv_main;

        public MyViewHolder(View view) {
            super(view);
            tv_runs = view.findViewById(R.id.tv_runs);
            tv_runsTime = view.findViewById(R.id.tv_runsTime);
            rltv_main = view.findViewById(R.id.rltv_main);
        }
    }
}
