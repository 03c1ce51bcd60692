/*
 * Shows upcoming matches as cards, one per UpcomingMatches entry, and turns taps into screen
 * launches or dialogs. onCreateViewHolder inflates the card and MyViewHolder caches its views.
 * onBindViewHolder fills the text and attaches click listeners that capture the bound position.
 * The row, Match Info and Live On taps also write the match id into the static Constants fields,
 * and the first two write the team B id as well, so that selection is state shared with the rest
 * of the app. Odds, rates and live-on text are shown through showalert, which uses a fixed message
 * when the text is empty.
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

public class T20UpcommingAdapter extends RecyclerView.Adapter<T20UpcommingAdapter.MyViewHolder> {
    /**
     * Holds the caller's list by reference without copying it, and every bind and click reads it
     * by index, so later edits only show once the adapter is notified.
     */
    ArrayList<UpcomingMatches> upcomingMatchesList;
    Context context;

    int matchType = 0, countODI, countT20, countTest;

    /**
     * The raw ArrayList is assigned without a type check, so an element that is not
     * UpcomingMatches fails with a ClassCastException only when a row reads it.
     */
    public T20UpcommingAdapter(Context context, ArrayList upcomingMatchesList) {
        this.context = context;
        this.upcomingMatchesList = upcomingMatchesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the XML apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_upcoming_match_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(T20UpcommingAdapter.MyViewHolder myViewHolder, final int position) {

        // Each listener captures position as it was at bind time; when a card is rebound for
        // another position, new listeners replace these.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the id, both team names and the "upcoming" flag as extras, then records
                // the id and team B id in Constants after the launch call returns.
                context.startActivity(new Intent(context, PlayerDetailsActivity.class)
                        .putExtra("matchid",upcomingMatchesList.get(position).getId())
                        .putExtra("teamNameA", upcomingMatchesList.get(position).getTeam_a())
                        .putExtra("teamNameb", upcomingMatchesList.get(position).getTeam_b()).putExtra("match_day", "upcoming"));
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
                // The series id is read from the shared Constants.upcomingMatchesListT20 at this
                // position, not from upcomingMatchesList, so that list has to hold the same
                // matches in the same order.
                context.startActivity(new Intent(context, ChampionsTrophyActivity.class).putExtra
                        ("series_id", Constants.upcomingMatchesListT20.get(position).getSeries_id()));
            }
        });
        myViewHolder.btnMatchInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MatchInfoActivity gets no extras; the match is identified only through the
                // Constants fields assigned next.
                context.startActivity(new Intent(context, MatchInfoActivity.class));
                Constants.match_id = upcomingMatchesList.get(position).getId();
                Constants.team_b_id = upcomingMatchesList.get(position).getTeam_b_id();
            }
        });
        myViewHolder.btnLiveOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only match_id is updated here, so team_b_id keeps whatever an earlier tap
                // stored.
                showalert(upcomingMatchesList.get(position).getLive_on(), "Live on", 2);
                Constants.match_id = upcomingMatchesList.get(position).getId();
            }
        });
        myViewHolder.btnMatchRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalert(upcomingMatchesList.get(position).getMatch_rate(), "Match Rate", 1);

            }
        });
        myViewHolder.txtVs.setText(upcomingMatchesList.get(position).getTeam_a() + " VS " + upcomingMatchesList.get(position).getTeam_b());
        int currentMatchType = upcomingMatchesList.get(position).getMatch_type();
        // Codes 1, 2 and 3 map to ODI, T20 and TEST; any other code sets no text, so a recycled
        // card keeps the label it last showed.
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
        // The u tags make fromHtml return underlined text, so a stadium of Lord's becomes
        // <u>Lord's</u> and is shown underlined.
        myViewHolder.txtSteduim.setText(Html.fromHtml("<u>" +upcomingMatchesList.get(position).getStadium() + "</u>"));
        myViewHolder.txtChampionThrophy.setText(upcomingMatchesList.get(position).getSeries());
        // Date and time are joined with a newline so the time appears on a second line under the
        // date.
        myViewHolder.txtMatchDate.setText(upcomingMatchesList.get(position).getMatch_date() + "\n" + upcomingMatchesList.get(position).getMatch_time());
    }

    @Override
    public int getItemCount() {
        return upcomingMatchesList.size();
    }

    /**
     * Looks each view up once per inflated card, so rebinding only sets text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  txtMatchtype, txtSteduim, txtChampionThrophy, txtVs,txtMatchDate;
        public TextView  tv_runsTime, tv_runsDescription, tv_runs;
        public Button btn_fancy_odds,btnPointTable,btnMatchInfo,btnLiveOn,btnMatchRate;

        public MyViewHolder(View view) {
            super(view);
            btn_fancy_odds = view.findViewById(R.id.btn_fancy_odds);
            btnPointTable = view.findViewById(R.id.btnPointTable);
            txtSteduim = view.findViewById(R.id.txtSteduim);
            txtChampionThrophy = view.findViewById(R.id.txtChampionThrophy);
            txtVs = view.findViewById(R.id.txtVs);
            txtMatchtype = view.findViewById(R.id.txtMatchtype);
            btnMatchInfo = view.findViewById(R.id.btnMatchInfo);
            btnLiveOn = view.findViewById(R.id.btnLiveOn);
            txtMatchDate = view.findViewById(R.id.txtMatchDate);
            btnMatchRate = view.findViewById(R.id.btnMatchRate);
        }
    }

    /**
     * alertType picks the empty-value message: 0 odds, 1 rates, 2 live channels. A non-empty value
     * is shown as is, and a null value throws on isEmpty. The OK button only dismisses the dialog.
     */
    public void showalert(String message, String title, int alertType) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        // The message is concatenated before the emptiness check, so a null message is logged as
        // "null" just before isEmpty throws.
        Log.d("dfjbsjdbv", message + "  " + alertType);
        // isEmpty already implies equals(""), so each branch turns on emptiness plus alertType.
        // For example, ("", "Match Rate", 1) shows "No rates available", while an empty message
        // with an alertType other than 0, 1 or 2 falls to the last branch and the dialog body is
        // empty.
        if (message.isEmpty() && message.equals("") && alertType == 0) {
            alertDialog.setMessage("No Odds available");
        } else if (message.isEmpty() && message.equals("") && alertType == 1) {
            alertDialog.setMessage("No rates available");
        } else if (message.isEmpty() && message.equals("") && alertType == 2) {
            alertDialog.setMessage("No live channels available");
        } else {
            alertDialog.setMessage(message);
        }
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }
}
