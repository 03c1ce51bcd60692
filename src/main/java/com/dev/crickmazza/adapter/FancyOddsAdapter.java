/*
 * Gives a RecyclerView a fixed ten rows of the fancyrecycle_custom_layout item. It holds no data
 * source, so each row shows the content its layout defines.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;

public class FancyOddsAdapter extends RecyclerView.Adapter<FancyOddsAdapter.MyViewHolder> {
    Context context;

    public FancyOddsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FancyOddsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fancyrecycle_custom_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FancyOddsAdapter.MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant that depends on no data, so the list always has exactly ten
        // identical rows.
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * These are resolved in the constructor and are public, so code holding a holder can set
         * the runs, description and time text directly.
         */
        public TextView tv_runs, tv_runsDescription, tv_runsTime;

        public MyViewHolder(View view) {
            super(view);
            tv_runs = view.findViewById(R.id.tv_runs);
            tv_runsDescription = view.findViewById(R.id.tv_runsDescription);
            tv_runsTime = view.findViewById(R.id.tv_runsTime);
        }
    }
}
