/*
 * Shows upcoming matches as cards, one per UpcomingMatches entry, using the same card layout and
 * dialog helper as the T20 list. A row tap opens PlayerDetailsActivity with both team names and
 * the "upcoming" flag. Match Info shows the live-on text in a dialog, Live On opens
 * LiveOnActivity, and odds and rates go through showalert. The row, Match Info and Live On taps
 * write the match id into the static Constants fields, and the first two also write the team B id.
 */
package com.dev.crickmazza.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.ChampionsTrophyActivity;
import com.dev.crickmazza.activity.LiveOnActivity;
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.model.UpcomingMatches;
import com.dev.crickmazza.utils.Constants;

import java.util.ArrayList;

public class TestUpcomingAdapter extends RecyclerView.Adapter<TestUpcomingAdapter.MyViewHolder> {
    /**
     * The caller's list, kept by reference; every bind and click reads it by position.
     */
    ArrayList<UpcomingMatches> upcomingMatchesList;
    Context context;
    int matchType = 0, countODI, countT20, countTest;

    /**
     * Assigned without a type check, so a non-UpcomingMatches element fails with a
     * ClassCastException only when read.
     */
    public TestUpcomingAdapter(Context context, ArrayList upcomingMatchesList) {
        this.context = context;
        this.upcomingMatchesList = upcomingMatchesList;
    }

    @Override
    public TestUpcomingAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_upcoming_match_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestUpcomingAdapter.MyViewHolder myViewHolder, final int position) {
        // Listeners capture the position from this bind; rebinding the card replaces them.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No matchid extra is sent; the match id is recorded only in Constants.match_id
                // after the launch call.
                context.startActivity(new Intent(context, PlayerDetailsActivity.class)
                        .putExtra("teamNameA", upcomingMatchesList.get(position).getTeam_a())
                        .putExtra("teamNameb", upcomingMatchesList.get(position).getTeam_b())
                        .putExtra("match_day", "upcoming"));

                Constants.match_id = upcomingMatchesList.get(position).getId();
                Constants.team_b_id = upcomingMatchesList.get(position).getTeam_b_id();
            }
        });
        myViewHolder.btn_fancy_odds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalert(upcomingMatchesList.get(position).getFancy_odds(), "Fancy odds", 0);
            }
        });
        myViewHolder.btnPointTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The series id comes from Constants.upcomingMatchesListTest at this position, so
                // that list must line up with upcomingMatchesList.
                context.startActivity(new Intent(context, ChampionsTrophyActivity.class).putExtra
                        ("series_id", Constants.upcomingMatchesListTest.get(position).getSeries_id()));
            }
        });
        myViewHolder.btnMatchInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button opens the live-on dialog with alertType 2, so an empty live_on value
                // shows "No live channels available".
                showalert(upcomingMatchesList.get(position).getLive_on(), "Live on", 2);
                Constants.match_id = upcomingMatchesList.get(position).getId();
                Constants.team_b_id = upcomingMatchesList.get(position).getTeam_b_id();
            }
        });
        myViewHolder.btnLiveOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LiveOnActivity receives no extras; match_id is set after the call, while
                // team_b_id keeps its earlier value.
                context.startActivity(new Intent(context, LiveOnActivity.class));
                Constants.match_id = upcomingMatchesList.get(position).getId();
            }
        });
        myViewHolder.btnMatchRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalert(upcomingMatchesList.get(position).getMatch_rate(), "Match Rate", 1);
            }
        });

        int currentMatchType = upcomingMatchesList.get(position).getMatch_type();
        // 1, 2 and 3 give ODI, T20 and TEST; other codes leave the previous label on a recycled
        // card.
        switch (currentMatchType) {
            case 1:
                myViewHolder.txtMatchtype.setText("ODI");
                break;
            case 2:
                myViewHolder.txtMatchtype.setText("T20");
                break;
            case 3:
                myViewHolder.txtMatchtype.setText("TEST");
                break;
        }
        myViewHolder.txtVs.setText(upcomingMatchesList.get(position).getTeam_a() + " VS " + upcomingMatchesList.get(position).getTeam_b());
        // The stadium name is wrapped in u tags so fromHtml renders it underlined.
        myViewHolder.txtSteduim.setText(Html.fromHtml("<u>" + upcomingMatchesList.get(position).getStadium() + "</u>"));
        // The newline puts the match time on its own line below the date.
        myViewHolder.txtMatchDate.setText(upcomingMatchesList.get(position).getMatch_date() + "\n" + upcomingMatchesList.get(position).getMatch_time());
        myViewHolder.txtChampionThrophy.setText(upcomingMatchesList.get(position).getSeries());
    }

    @Override
    public int getItemCount() {
        return upcomingMatchesList.size();
    }

    /**
     * Each view is resolved once per inflated card; binding then only sets text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtMatchtype, txtSteduim, txtChampionThrophy, txtVs, txtMatchDate;
        public TextView tv_runsTime, tv_runsDescription, tv_runs;
        public Button btn_fancy_odds, btnPointTable, btnMatchInfo, btnLiveOn, btnMatchRate;

        public MyViewHolder(View view) {
            super(view);
            btn_fancy_odds = view.findViewById(R.id.btn_fancy_odds);
            btnPointTable = view.findViewById(R.id.btnPointTable);
            txtVs = view.findViewById(R.id.txtVs);
            txtMatchtype = view.findViewById(R.id.txtMatchtype);
            txtSteduim = view.findViewById(R.id.txtSteduim);
            txtChampionThrophy = view.findViewById(R.id.txtChampionThrophy);
            btnMatchInfo = view.findViewById(R.id.btnMatchInfo);
            btnLiveOn = view.findViewById(R.id.btnLiveOn);
            txtMatchDate = view.findViewById(R.id.txtMatchDate);
            btnMatchRate = view.findViewById(R.id.btnMatchRate);
        }
    }

    /**
     * alertType selects the empty message: 0 odds, 1 rates, 2 live channels. Non-empty text is shown
     * verbatim, and null throws on isEmpty.
     */
    public void showalert(String message, String title, int alertType) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        // isEmpty already implies equals(""), so emptiness and alertType pick the text. For
        // example, ("", "Fancy odds", 0) shows "No Odds available", while "2.5" is shown as is
        // whatever alertType is.
        if (message.isEmpty() && message.equals("") && alertType == 0) {
            alertDialog.setMessage("No Odds available");
        } else if (message.isEmpty() && message.equals("") && alertType == 1) {
            alertDialog.setMessage("No rates available");
        } else if (message.isEmpty() && message.equals("") && alertType == 2) {
            alertDialog.setMessage("No live channels available");
        } else {
            alertDialog.setMessage(message);
        }

        // The listener is empty, so tapping OK does nothing beyond the dialog's own dismissal.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }
}
