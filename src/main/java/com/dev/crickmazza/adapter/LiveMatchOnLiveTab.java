/*
 * Shows a single live-match card in a RecyclerView, filled from the shared static
 * Constants.upcomingMatchesList. The card shows both team names, an "A VS B, series" title, a
 * match-format label and both team logos loaded with CustomImageLoader. The adapter holds no list
 * of its own, so that shared list must be populated before binding. Any exception during binding,
 * such as an empty list, is caught and printed, and views not yet set keep their earlier content.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.CustomImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveMatchOnLiveTab extends RecyclerView.Adapter<LiveMatchOnLiveTab.MyViewHolder> {
    Context context;

    public LiveMatchOnLiveTab(Context context) {
        this.context = context;
    }

    public void initViews() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_live_match_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Because getItemCount returns 1, only position 0 is ever bound, so the card always shows
        // the first entry of upcomingMatchesList.
        try {
            holder.tvTeamAName.setText(Constants.upcomingMatchesList.get(position).getTeam_a());
            holder.tvTeamBName.setText(Constants.upcomingMatchesList.get(position).getTeam_b());

            // The title joins team A, " VS ", team B, ", " and the series name, for example "A VS
            // B, Series".
            holder.tvLiveTitleName.setText(Constants.upcomingMatchesList.get(position).getTeam_a()
                    + " VS " + Constants.upcomingMatchesList.get(position).getTeam_b() + ", " + Constants.upcomingMatchesList.get(position).getSeries());

            // Maps the numeric match type to a label: 1 gives "ODI", 2 gives "T20" and 3 gives
            // "TEST". Any other value sets nothing, and the label keeps whatever text it already
            // had.
            switch (Constants.upcomingMatchesList.get(position).getMatch_type()) {
                case 1:
                    holder.tvT20.setText("ODI");
                    break;
                case 2:
                    holder.tvT20.setText("T20");
                    break;
                case 3:
                    holder.tvT20.setText("TEST");
                    break;
            }

            // A new CustomImageLoader is created for each logo on every bind. Team A's image goes
            // into ivTeamA and team B's into ivTeamB.
            CustomImageLoader loader1 = new CustomImageLoader();
            loader1.loadImage(context, holder.ivTeamA, Constants.upcomingMatchesList.get(position).getTeam_a_img(), false, null, null);

            CustomImageLoader loader2 = new CustomImageLoader();
            loader2.loadImage(context, holder.ivTeamB, Constants.upcomingMatchesList.get(position).getTeam_b_img(), false, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // The count is fixed at one card, so only the first match of the shared list is shown,
        // however many it holds.
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_runs, tv_runsDescription, tv_runsTime;
        /**
         * All of these are resolved in the constructor, but binding writes only the title, team
         * names, format label and logos. The rate, time and VS views keep their layout content.
         */
        public TextView tvLiveTitleName, tvTeamAName, tvCountry1Rate, tvCountry1Time, tvVS, tvT20
                , tvTeamBName, tvCountry2Rate, tvCountry2Time;
        public CircleImageView ivTeamA, ivTeamB;

        public MyViewHolder(View view) {
            super(view);

            tvLiveTitleName = view.findViewById(R.id.tv_liveTitleName);
            ivTeamA = view.findViewById(R.id.iv_team_a);
            tvTeamAName = view.findViewById(R.id.tv_team_aName);
            tvCountry1Rate = view.findViewById(R.id.tv_country1Rate);
            tvCountry1Time = view.findViewById(R.id.tv_country1Time);
            tvVS = view.findViewById(R.id.tv_VS);
            tvT20 = view.findViewById(R.id.tv_T20);
            ivTeamB = view.findViewById(R.id.iv_team_b);
            tvTeamBName = view.findViewById(R.id.tv_team_bName);
            tvCountry2Rate = view.findViewById(R.id.tv_country2Rate);
            tvCountry2Time = view.findViewById(R.id.tv_country2Time);

        }
    }
}
