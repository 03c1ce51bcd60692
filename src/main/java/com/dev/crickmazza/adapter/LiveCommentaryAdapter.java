/*
 * Gives a RecyclerView ten rows of the custom_commentry_layout item. It holds no data, so each row
 * shows the layout as inflated.
 */
package com.dev.crickmazza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;

public class LiveCommentaryAdapter extends RecyclerView.Adapter<LiveCommentaryAdapter.MyViewHolder> {

    public LiveCommentaryAdapter() {
    }

    @Override
    public LiveCommentaryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_commentry_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveCommentaryAdapter.MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is constant: exactly ten rows are shown, whatever commentary data exists.
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title, year, genre;

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
