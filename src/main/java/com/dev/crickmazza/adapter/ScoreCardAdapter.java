/*
 * Sets up a RecyclerView of batting scorecard rows. onCreateViewHolder inflates the batsman
 * layout, and MyViewHolder looks up the views for player name, runs, balls, fours, sixes and
 * strike rate. The row count is fixed at ten, whatever list is passed in.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.UpcomingMatches;

import java.util.ArrayList;

public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.MyViewHolder> {

    Context context;
    ArrayList<UpcomingMatches> upcomingMatchesList;

    /**
     * The raw ArrayList is stored as the UpcomingMatches field. Element types are not checked
     * here, so a wrong type would only fail where an element is read as UpcomingMatches.
     */
    public ScoreCardAdapter(Context context, ArrayList upcomingMatchesList) {
        this.context = context;
        this.upcomingMatchesList = upcomingMatchesList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_scorecard_batsman_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // Always ten rows, independent of upcomingMatchesList, even when that list is empty or
        // null.
        return 10;
    }

    /**
     * Caches the six scorecard views from the batsman layout once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtPlayerName;
        private TextView txtRunScoreard;
        private TextView txtBallScoreard;
        private TextView txt4sScoreard;
        private TextView txt6sScoreard;
        private TextView txtSRScoreard;

        public MyViewHolder(View view) {
            super(view);
            txtPlayerName = view.findViewById(R.id.txtPlayerName);
            txtRunScoreard = view.findViewById(R.id.txtRunScoreard);
            txtBallScoreard = view.findViewById(R.id.txtBallScoreard);
            txt4sScoreard = view.findViewById(R.id.txt4sScoreard);
            txt6sScoreard = view.findViewById(R.id.txt6sScoreard);
            txtSRScoreard = view.findViewById(R.id.txtSRScoreard);
        }
    }
}
