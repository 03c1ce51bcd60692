/*
 * Renders a standings table in a RecyclerView. Each entry of the supplied ChampionsTrophyModel
 * list becomes one inflated custom_champion_layout row, showing a 1-based rank with the team name
 * and the P, W, L, NR, Pts and NRR values. The list is kept by reference, not copied, so row count
 * and contents follow the caller's list, and changes to it must be reported through the
 * RecyclerView notify methods.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.ChampionsTrophyModel;

import java.util.ArrayList;

public class ChampionsTrophyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    public ImageView imgVCustomAdsLivecreen;
    /**
     * getItemCount and onBindViewHolder both read this list, so it must be non-null by the time
     * the RecyclerView asks for items.
     */
    ArrayList<ChampionsTrophyModel> championsTrophyModelsList;

    public ChampionsTrophyAdapter(Context context, ArrayList<ChampionsTrophyModel> championsTrophyModelsList) {
        this.context = context;
        this.championsTrophyModelsList = championsTrophyModelsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_champion_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared over the base ViewHolder type, so this cast depends on
        // onCreateViewHolder only ever returning MyViewHolder.
        final MyViewHolder holder1 = (MyViewHolder) holder;
        // Rank comes from the adapter position, not from the model: position 0 shows "1" and
        // position 4 shows "5", so the list must already be in standings order. Appending "" turns
        // the int into a String, so the CharSequence overload of setText is used rather than the
        // resource-id one.
        holder1.txtNumber.setText((position + 1) + "");
        // Each column is filled straight from the model's getter and shown exactly as returned,
        // with no formatting or calculation.
        holder1.txtTeamName.setText(championsTrophyModelsList.get(position).getTeams());
        holder1.txtP.setText(championsTrophyModelsList.get(position).getP());
        holder1.txtW.setText(championsTrophyModelsList.get(position).getW());
        holder1.txtL.setText(championsTrophyModelsList.get(position).getL());
        holder1.txtNR.setText(championsTrophyModelsList.get(position).getNR());
        holder1.txtpts.setText(championsTrophyModelsList.get(position).getPts());
        holder1.txtNRR.setText(championsTrophyModelsList.get(position).getNRR());
    }

    @Override
    public int getItemCount() {
        return championsTrophyModelsList.size();
    }

    /**
     * Every cell is found once when the holder is created, so binding only assigns text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNumber;
        private TextView txtTeamName;
        private TextView txtP, txtW, txtL, txtNR, txtpts, txtNRR;

        public MyViewHolder(View view) {
            super(view);
            txtNumber = view.findViewById(R.id.txtNumber);
            txtTeamName = view.findViewById(R.id.txtTeamName);
            txtP = view.findViewById(R.id.txtP);

            txtW = view.findViewById(R.id.txtW);
            txtL = view.findViewById(R.id.txtL);
            txtNR = view.findViewById(R.id.txtNR);
            txtpts = view.findViewById(R.id.txtpts);
            txtNRR = view.findViewById(R.id.txtNRR);
        }
    }
}
