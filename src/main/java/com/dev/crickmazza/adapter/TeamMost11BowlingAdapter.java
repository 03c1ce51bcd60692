/*
 * Fills a bowling scorecard, one row per ScoreCardBowlingModel. The constructor keeps the caller's
 * list, and onCreateViewHolder inflates the bowler layout. MyViewHolder resolves the six text
 * views once, and onBindViewHolder writes name, overs, maidens, runs, wickets and economy into
 * them by index.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.ScoreCardBowlingModel;

import java.util.ArrayList;

public class TeamMost11BowlingAdapter extends RecyclerView.Adapter<TeamMost11BowlingAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference, not copied, so later edits to this list appear only after the adapter is
     * notified.
     */
    ArrayList<ScoreCardBowlingModel> scoreCardBowlingModelsList;

    public TeamMost11BowlingAdapter(Context context, ArrayList<ScoreCardBowlingModel> scoreCardBowlingModelsList) {
        this.context = context;
        this.scoreCardBowlingModelsList = scoreCardBowlingModelsList;
    }

    @Override
    public TeamMost11BowlingAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent supplies
        // layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_scorecard_bowler_layout, viewGroup, false);
        return new TeamMost11BowlingAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(TeamMost11BowlingAdapter.MyViewHolder myViewHolder, int i) {

        myViewHolder.txtBowlerName.setText(scoreCardBowlingModelsList.get(i).getName());

        myViewHolder.txtBowlOverScoreard.setText(scoreCardBowlingModelsList.get(i).getOver());

        // The maiden count is shown in txtBowlMatchScoreard.
        myViewHolder.txtBowlMatchScoreard.setText(scoreCardBowlingModelsList.get(i).getMaiden());

        myViewHolder.txtBowlRunScoreard.setText(scoreCardBowlingModelsList.get(i).getRun());

        myViewHolder.txtBowlWicketScoreard.setText(scoreCardBowlingModelsList.get(i).getWicket());

        // Economy is displayed as the model returns it; nothing is derived from overs or runs
        // here.
        myViewHolder.txtBowlEcoScoreard.setText(scoreCardBowlingModelsList.get(i).getEconomy());

    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, so an empty list renders nothing.
        return scoreCardBowlingModelsList.size();
    }

    /**
     * Caches the six views per inflated row so binding avoids repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtBowlerName, txtBowlOverScoreard, txtBowlMatchScoreard, txtBowlRunScoreard, txtBowlWicketScoreard, txtBowlEcoScoreard;

        public MyViewHolder(View view) {
            super(view);
            txtBowlerName = view.findViewById(R.id.txtBowlerName);

            txtBowlOverScoreard = view.findViewById(R.id.txtBowlOverScoreard);

            txtBowlMatchScoreard = view.findViewById(R.id.txtBowlMatchScoreard);

            txtBowlRunScoreard = view.findViewById(R.id.txtBowlRunScoreard);

            txtBowlWicketScoreard = view.findViewById(R.id.txtBowlWicketScoreard);
            txtBowlEcoScoreard = view.findViewById(R.id.txtBowlEcoScoreard);

        }
    }


}
