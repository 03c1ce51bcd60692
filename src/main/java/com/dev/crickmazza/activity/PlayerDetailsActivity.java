/*
 * Opens the tabbed detail screen for one match. The two team names arrive as extras and are also
 * published in static fields that the tab fragments read. The "match_day" extra picks the tabs:
 * "recent" gives scorecard and playing XI, and any other value gives squads and probable XI.
 */
package com.dev.crickmazza.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.RecentMatchViewPagerAdapter;
import com.dev.crickmazza.fragments.Probable_Fragment;
import com.dev.crickmazza.fragments.RecentProbable_Fragment;
import com.dev.crickmazza.fragments.ScorecardFragment;
import com.dev.crickmazza.fragments.Squad_Fragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Details of the match in Constants.match_id: squads and probable XI for an upcoming match,
 * scorecard and playing XIs for a recent one. The tab fragments read the team names from the
 * static fields.
 */
public class PlayerDetailsActivity extends AppCompatActivity {
    /**
     * Static so that fragments created later can read them; each new instance of this activity
     * overwrites them.
     */
    public static String teama;
    public static String teamNameb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_details);
        // Set before the fragments are added, so the names are already in place when those
        // fragments build their views.
        teama = getIntent().getStringExtra("teamNameA");
        teamNameb = getIntent().getStringExtra("teamNameb");
        Toolbar toolbar = findViewById(R.id.playerDetailsToolbar);
        toolbar.setTitle(teama + " vs " + teamNameb);
        toolbar.setNavigationOnClickListener(v -> finish());

        RecentMatchViewPagerAdapter adapter = new RecentMatchViewPagerAdapter(getSupportFragmentManager());
        // The constant is on the left so that a missing extra falls to the upcoming branch instead
        // of throwing.
        if ("recent".equals(getIntent().getStringExtra("match_day"))) {
            adapter.addFragment(new ScorecardFragment(), "Scorecard");
            adapter.addFragment(new RecentProbable_Fragment(), "Playing XI");
        } else {
            adapter.addFragment(new Squad_Fragment(), "Squads");
            adapter.addFragment(new Probable_Fragment(), "Probable XI");
        }
        ViewPager playerDetailsPager = findViewById(R.id.playerDetailsPager);
        playerDetailsPager.setAdapter(adapter);
        TabLayout playerDetailsTabs = findViewById(R.id.playerDetailsTabs);
        // The tabs take their labels from the adapter's page titles, in the order the fragments
        // were added.
        playerDetailsTabs.setupWithViewPager(playerDetailsPager);
    }
}
