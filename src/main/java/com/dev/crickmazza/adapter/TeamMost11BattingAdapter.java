/*
 * Binds one batting scorecard row per ScoreCardBattingmodel. onCreateViewHolder inflates the
 * batsman layout, MyViewHolder caches its six text views, and onBindViewHolder copies name, runs,
 * balls, fours, sixes and strike rate into them. The list given to the constructor is used
 * directly, and its size sets the row count.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.ScoreCardBattingmodel;

import java.util.ArrayList;

public class TeamMost11BattingAdapter extends RecyclerView.Adapter<TeamMost11BattingAdapter.MyViewHolder> {
    Context context;
    /**
     * Kept by reference, so changes to this list appear only after the adapter is notified.
     */
    ArrayList<ScoreCardBattingmodel> scoreCardBattingmodelArrayList;

    public TeamMost11BattingAdapter(Context context, ArrayList<ScoreCardBattingmodel> scoreCardBattingmodelArrayList) {
        this.context = context;
        this.scoreCardBattingmodelArrayList = scoreCardBattingmodelArrayList;
    }

    @Override
    public TeamMost11BattingAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row; passing the parent keeps
        // the row's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_scorecard_batsman_layout, viewGroup, false);
        return new TeamMost11BattingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamMost11BattingAdapter.MyViewHolder myViewHolder, int i) {

        // Each value goes into its view exactly as the model getter returns it, with no formatting
        // or computing, so the row shows what the model holds.
        myViewHolder.txtPlayerName.setText(scoreCardBattingmodelArrayList.get(i).getName());
        myViewHolder.txtRunScoreard.setText(scoreCardBattingmodelArrayList.get(i).getRun());
        myViewHolder.txtBallScoreard.setText(scoreCardBattingmodelArrayList.get(i).getBall());
        myViewHolder.txt4sScoreard.setText(scoreCardBattingmodelArrayList.get(i).getFours());
        myViewHolder.txt6sScoreard.setText(scoreCardBattingmodelArrayList.get(i).getSixes());
        myViewHolder.txtSRScoreard.setText(scoreCardBattingmodelArrayList.get(i).getStrike_rate());

    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size; an empty list shows no rows.
        return scoreCardBattingmodelArrayList.size();
    }

    /**
     * Resolves each text view once per inflated row, so rebinding only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtPlayerName, txtRunScoreard, txtBallScoreard, txt4sScoreard, txt6sScoreard, txtSRScoreard;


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
