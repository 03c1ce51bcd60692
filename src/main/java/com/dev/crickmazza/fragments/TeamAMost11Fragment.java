/*
 * An Activity, despite its package and name, that shows one innings' batting and bowling
 * scorecards from static lists in ScorecardFragment. The "pos" extra picks the innings: "0" with a
 * non-empty first-innings batting list shows the first innings, and anything else shows the
 * second. The toolbar title comes from the "team_name" extra, and its navigation button finishes
 * the activity.
 */
package com.dev.crickmazza.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.TeamMost11BattingAdapter;
import com.dev.crickmazza.adapter.TeamMost11BowlingAdapter;

public class TeamAMost11Fragment extends Activity {

    TextView txtTotalTitle, txtExtraRunTitle, txtExtraRunValue, txtTotalValue;
    RecyclerView recyclerVBatsManScoreCardRecent, recyclerVBlowlerManScoreCardRecent;
    /**
     * Innings selector taken from the "pos" extra and compared as the string "0".
     */
    String positon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_team_amost11);
        // Must run before setAdapter, which writes to every one of these views.
        initViews();
        Intent intent = getIntent();
        // Read before setAdapter below, which depends on it.
        positon = intent.getStringExtra("pos");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(intent.getStringExtra("team_name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setAdapter();
    }

    public void initViews() {
        txtTotalTitle = findViewById(R.id.txtTotalTitle);
        txtExtraRunTitle = findViewById(R.id.txtExtraRunTitle);
        txtExtraRunValue = findViewById(R.id.txtExtraRunValue);
        txtTotalValue = findViewById(R.id.txtTotalValue);
        recyclerVBatsManScoreCardRecent = findViewById(R.id.recyclerVBatsManScoreCardRecent);
        recyclerVBlowlerManScoreCardRecent = findViewById(R.id.recyclerVBlowlerManScoreCardRecent);
    }

    public void setAdapter() {
        // Both conditions must hold. For example, pos "0" with an empty first-innings batting list
        // falls into the second-innings branch.
        if (ScorecardFragment.first_inningBattingList.size() > 0 && positon.equals("0")) {
            TeamMost11BattingAdapter battingAdapter = new TeamMost11BattingAdapter(this, ScorecardFragment.getInstance().first_inningBattingList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerVBatsManScoreCardRecent.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            recyclerVBatsManScoreCardRecent.setLayoutManager(mLayoutManager);
            recyclerVBatsManScoreCardRecent.setItemAnimator(new DefaultItemAnimator());
            recyclerVBatsManScoreCardRecent.setAdapter(battingAdapter);

            // Uses only the first element of first_inningList. The total reads run/wicket followed
            // by overs, so 150, 4 and 18.2 become "150/4 18.2 Over".
            txtExtraRunValue.setText(ScorecardFragment.getInstance().first_inningList.get(0).getExtra_run());
            txtTotalValue.setText(ScorecardFragment.getInstance().first_inningList.get(0).getRun() + "/" + ScorecardFragment.getInstance().first_inningList.get(0).getWicket() + " " + ScorecardFragment.getInstance().first_inningList.get(0).getOver() + " Over");

            // BOWLING
            TeamMost11BowlingAdapter bowlingAdapter = new TeamMost11BowlingAdapter(this, ScorecardFragment.getInstance().first_inningBowlingList);
            // Bowling rows for the first innings use a separate layout manager, because one
            // manager cannot serve two RecyclerViews.
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext());
            recyclerVBlowlerManScoreCardRecent.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            recyclerVBlowlerManScoreCardRecent.setLayoutManager(mLayoutManager2);
            recyclerVBlowlerManScoreCardRecent.setItemAnimator(new DefaultItemAnimator());
            recyclerVBlowlerManScoreCardRecent.setAdapter(bowlingAdapter);

        } else {
            // The totals are made visible by default and hidden again below when there are no
            // second-innings batting rows.
            txtExtraRunValue.setVisibility(View.VISIBLE);
            txtTotalValue.setVisibility(View.VISIBLE);
            txtTotalTitle.setVisibility(View.VISIBLE);
            txtExtraRunTitle.setVisibility(View.VISIBLE);
            // Totals are filled only when second-innings batting has rows. Otherwise the labels
            // and values become INVISIBLE, which keeps their layout space.
            if (ScorecardFragment.getInstance().Second_inningBattingList.size() != 0) {
                txtExtraRunValue.setText(ScorecardFragment.getInstance().Second_inningList.get(0).getExtra_run());
                txtTotalValue.setText(ScorecardFragment.getInstance().Second_inningList.get(0).getRun() + "/" + ScorecardFragment.getInstance().Second_inningList.get(0).getWicket() + " " + ScorecardFragment.getInstance().Second_inningList.get(0).getOver() + " Over");

            }else {
                txtExtraRunValue.setVisibility(View.INVISIBLE);
                txtTotalValue.setVisibility(View.INVISIBLE);
                txtTotalTitle.setVisibility(View.INVISIBLE);
                txtExtraRunTitle.setVisibility(View.INVISIBLE);
            }

            // BATTING ADAPTER
            TeamMost11BattingAdapter battingAdapter = new TeamMost11BattingAdapter(this, ScorecardFragment.getInstance().Second_inningBattingList);
            // Batting and bowling lists are attached in this branch whatever the totals check
            // decided, so an empty list simply shows no rows.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerVBatsManScoreCardRecent.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            recyclerVBatsManScoreCardRecent.setLayoutManager(mLayoutManager);
            recyclerVBatsManScoreCardRecent.setItemAnimator(new DefaultItemAnimator());
            recyclerVBatsManScoreCardRecent.setAdapter(battingAdapter);

            // BOWLING ADAPTER
            TeamMost11BowlingAdapter bowlingAdapter = new TeamMost11BowlingAdapter(this, ScorecardFragment.getInstance().Second_inningBowlingList);
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext());
            recyclerVBlowlerManScoreCardRecent.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            recyclerVBlowlerManScoreCardRecent.setLayoutManager(mLayoutManager2);
            recyclerVBlowlerManScoreCardRecent.setItemAnimator(new DefaultItemAnimator());
            recyclerVBlowlerManScoreCardRecent.setAdapter(bowlingAdapter);
        }


    }

}
