/*
 * Builds a label-and-value table for one upcoming match without a network call. It scans the
 * upcoming matches already cached in Constants for the one whose id equals Constants.match_id. Ten
 * of that match's fields become MatchInfoModel rows shown in a list, so both statics must be
 * filled before this activity starts.
 */
package com.dev.crickmazza.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.MatchInfoAdapter;
import com.dev.crickmazza.model.MatchInfoModel;
import com.dev.crickmazza.model.UpcomingMatches;
import com.dev.crickmazza.utils.Constants;

import java.util.ArrayList;

/**
 * Details of the upcoming match in Constants.match_id, from the list the home screen loaded.
 */
public class MatchInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_info);
        Toolbar toolbar = findViewById(R.id.matchInfoToolbar);
        toolbar.setTitle("Match Info");
        toolbar.setNavigationOnClickListener(v -> finish());

        // Rows are added in display order, with the value first and the label second as the model
        // constructor takes them.
        ArrayList<MatchInfoModel> rows = new ArrayList<>();
        // The loop does not stop at a match. If no entry matches, the list stays empty, and every
        // entry with the same id appends its ten rows again.
        for (UpcomingMatches match : Constants.upcomingMatchesList) {
            if (match.getId().equals(Constants.match_id)) {
                rows.add(new MatchInfoModel(match.getSeries(), "Series"));
                // String.valueOf turns the match type into text whatever type the getter returns.
                rows.add(new MatchInfoModel(String.valueOf(match.getMatch_type()), "Match Type"));
                rows.add(new MatchInfoModel(match.getMatch_date(), "Date"));
                rows.add(new MatchInfoModel(match.getMatch_time(), "Time"));
                rows.add(new MatchInfoModel(match.getStadium(), "Venue"));
                rows.add(new MatchInfoModel(match.getToss(), "Toss"));
                rows.add(new MatchInfoModel(match.getUmpires(), "Umpires"));
                rows.add(new MatchInfoModel(match.getThird_umpires(), "Third Umpire"));
                rows.add(new MatchInfoModel(match.getReferee(), "Referee"));
                rows.add(new MatchInfoModel(match.getMatch_status(), "Match Status"));
            }
        }
        RecyclerView recyclerViewMatchInfo = findViewById(R.id.recyclerViewMatchInfo);
        recyclerViewMatchInfo.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMatchInfo.setAdapter(new MatchInfoAdapter(this, rows));
    }
}
