/*
 * Shows one item per entry of a list of run strings, in list order, using custom_ball_layout. Each
 * item shows its string as given.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;

import java.util.ArrayList;

/**
 * One round item per ball of the current over, showing that ball's run, in order.
 */
public class BallRecyclerAdapter extends RecyclerView.Adapter<BallRecyclerAdapter.MyViewHolder> {
    Context context;
    /**
     * The caller's list itself is held, not copied, so later changes to it show only after the
     * adapter is notified.
     */
    ArrayList<String> runs;

    public BallRecyclerAdapter(Context context, ArrayList<String> runs) {
        this.context = context;
        this.runs = runs;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_ball_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position maps straight to the list index, so the first ball is at 0.
        holder.txtBallRun.setText(runs.get(position));
    }

    @Override
    public int getItemCount() {
        return runs.size();
    }

    /**
     * Looks up the run text view once per item view, so binding only sets the text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBallRun;

        public MyViewHolder(View view) {
            super(view);
            txtBallRun = view.findViewById(R.id.txtBallRun);
        }
    }
}
