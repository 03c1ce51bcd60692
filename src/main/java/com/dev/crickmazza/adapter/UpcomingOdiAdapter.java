/*
 * Displays upcoming matches as RecyclerView cards and sends taps on each card to other screens or
 * to popup dialogs. Each bind fills the card's text and sets click listeners that read the match
 * at the bound position. Tapping the card opens PlayerDetailsActivity, and Match info opens
 * MatchInfoActivity. Both also copy the match id and team-B id into static fields on Constants, so
 * those screens share state through globals. Point table reads its series id from
 * Constants.upcomingMatchesListOdi, so that list must be filled, and kept in step with this
 * adapter's list, before any card binds.
 */
package com.dev.crickmazza.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.ChampionsTrophyActivity;
import com.dev.crickmazza.activity.MatchInfoActivity;
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.model.UpcomingMatches;
import com.dev.crickmazza.utils.Constants;

import java.util.ArrayList;

public class UpcomingOdiAdapter extends RecyclerView.Adapter<UpcomingOdiAdapter.MyViewHolder>{
    /**
     * Held by reference; getItemCount reports its size, and each bind and click reads it at the
     * adapter position.
     */
    ArrayList<UpcomingMatches> upcomingMatchesList;
    Context context;
    int countT20, countODI, countTest;
    int matchType = 0;

    /**
     * The raw ArrayList type lets any list through at compile time; elements are cast to
     * UpcomingMatches only when read, so a wrong element type fails at bind or click time.
     */
    public UpcomingOdiAdapter(Context context, ArrayList upcomingMatchesList) {
        this.context = context;
        this.upcomingMatchesList = upcomingMatchesList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_upcoming_match_layout, parent, false);

        final MyViewHolder viewHolder = new MyViewHolder(v);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The position is captured when the row is bound, and the list is read at that index only
        // when tapped, so the list must not change order or shrink without a fresh bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent userInfo = new Intent(context, PlayerDetailsActivity.class)
                        .putExtra("teamNameA", upcomingMatchesList.get(position).getTeam_a())
                        .putExtra("teamNameb", upcomingMatchesList.get(position).getTeam_b())
                        .putExtra("match_day", "upcoming");
                context.startActivity(userInfo);

                // startActivity returns before the new activity is created, so these globals are
                // set before that activity's creation code can run.
                Constants.match_id = upcomingMatchesList.get(position).getId();
                Constants.team_b_id = upcomingMatchesList.get(position).getTeam_b_id();

            }
        });

        holder.btn_fancy_odds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 0 selects the "No Odds available" text when the match has no fancy odds.
                showalert(upcomingMatchesList.get(position).getFancy_odds(), "Fancy odds", 0);
            }
        });

        // Indexes Constants.upcomingMatchesListOdi by this adapter's position, so that list must
        // be at least as long as upcomingMatchesList and in the same order, or this throws or logs
        // another match's series.
        Log.d("fksndkfnkdskv", Constants.upcomingMatchesListOdi.get(position).getSeries_id());

        holder.btnPointTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Series id comes from Constants.upcomingMatchesListOdi, not from
                // upcomingMatchesList, so both lists must line up position for position.
                Intent openPointTable = new Intent(context, ChampionsTrophyActivity.class)
                        .putExtra("series_id", Constants.upcomingMatchesListOdi.get(position).getSeries_id());
                context.startActivity(openPointTable);
            }
        });

        holder.btnMatchInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent openMatchInfo = new Intent(context, MatchInfoActivity.class);
                context.startActivity(openMatchInfo);

                // Same globals as the row tap: a later tap on any card overwrites them.
                Constants.match_id = upcomingMatchesList.get(position).getId();
                Constants.team_b_id = upcomingMatchesList.get(position).getTeam_b_id();
            }
        });

        holder.btnLiveOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 2 selects the "No live channels available" fallback.
                showalert(upcomingMatchesList.get(position).getLive_on(), "Live on", 2);
            }
        });

        holder.btnMatchRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 1 selects the "No rates available" fallback.
                showalert(upcomingMatchesList.get(position).getMatch_rate(), "Match Rate", 1);
            }
        });

        // Codes 1, 2 and 3 map to ODI, T20 and TEST. Any other value leaves the label untouched,
        // so a recycled holder keeps the previous match's type.
        switch (upcomingMatchesList.get(position).getMatch_type()) {

            case 1:
                holder.txtMatchtype.setText("ODI");
                break;
            case 2:
                holder.txtMatchtype.setText("T20");
                break;
            case 3:
                holder.txtMatchtype.setText("TEST");
                break;
        }

        holder.txtVs.setText(upcomingMatchesList.get(position).getTeam_a() + " VS " + upcomingMatchesList.get(position).getTeam_b());
        // The stadium is wrapped in <u> and parsed as HTML to show it underlined. Any markup
        // inside the stadium string is interpreted too.
        holder.txtSteduim.setText(Html.fromHtml("<u>" + upcomingMatchesList.get(position).getStadium() + "</u>"));
        holder.txtChampionThrophy.setText(upcomingMatchesList.get(position).getSeries());
        // Date and time are shown on two lines, e.g. a date line followed by a time line in one
        // TextView.
        holder.txtMatchDate.setText(upcomingMatchesList.get(position).getMatch_date() + "\n" + upcomingMatchesList.get(position).getMatch_time());
    }

    @Override
    public int getItemCount() {
        // Sets the row count; Constants.upcomingMatchesListOdi must be at least this long.
        return upcomingMatchesList.size();
    }

    /**
     * Looks up each row's views once per inflated layout, so binds only set text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public Button btn_fancy_odds, btnPointTable, btnMatchInfo, btnLiveOn, btnMatchRate;
        public TextView txtMatchtype, tv_runs, tv_runsTime, tv_runsDescription, txtSteduim,
                txtChampionThrophy, txtMatchDate, txtVs;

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

    // alertType: 0 = fancy odds, 1 = match rate, 2 = live on
    public void showalert(String message, String title, int alertType) {

        // Alert Dialog box
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The title is always the caller's label, whatever the message holds.
        alertDialog.setTitle(title);
        // isEmpty and equals("") test the same thing; a null message would throw here before
        // either branch runs.
        if ((message.isEmpty() || message.equals("")) && alertType == 0) {
            alertDialog.setMessage("No Odds available");
        } else if ((message.isEmpty() || message.equals("")) && alertType == 1) {
            alertDialog.setMessage("No rates available");
        } else if ((message.isEmpty() || message.equals("")) && alertType == 2) {
            alertDialog.setMessage("No live channels available");
        } else {
            // Reached for any non-empty message, whatever alertType is. It is also reached for an
            // empty message with a type outside 0 to 2, e.g. showalert("", "x", 5), which shows a
            // blank body.
            alertDialog.setMessage(message);
        }


        // An AlertDialog button dismisses the dialog when pressed, so the empty listener is all
        // that OK needs.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

}
