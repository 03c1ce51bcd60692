package com.dev.crickmazza.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * The same titled fragment pager as RecentMatchViewPagerAdapter, under the name the Upcoming tab
 * uses.
 */
public class UpcomingMatchViewPagerAdapter extends RecentMatchViewPagerAdapter {

    public UpcomingMatchViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
