/*
 * Supplies three fixed tabs to a ViewPager. Positions 0, 1 and 2 create LiveSummaryFragment,
 * LiveScoreCardFragment and LiveCommantryFragment, titled "SUMMARY", "SCORECARD" and "PROBABLE
 * X1". getItem and getPageTitle must keep the same position order, and getCount limits positions
 * to 0 through 2.
 */
package com.dev.crickmazza.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dev.crickmazza.fragments.LiveCommantryFragment;
import com.dev.crickmazza.fragments.LiveScoreCardFragment;
import com.dev.crickmazza.fragments.LiveSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public LiveViewPagerAdapter(FragmentManager fm) {
        super(fm);


    }


    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
        // so creating a new instance here is expected. A position above 2 would return null.
        Fragment fragment = null;
        if (position == 0) {

            fragment = new LiveSummaryFragment();
        } else if (position == 1) {
            fragment = new LiveScoreCardFragment();

        } else if (position == 2) {
            fragment = new LiveCommantryFragment();

        }

        return fragment;
    }

    @Override
    public int getCount() {
        // This count must match the branches in getItem and getPageTitle, otherwise some position
        // would produce a null fragment or title.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Generate title based on item position
        if (position == 0) {
            title = "SUMMARY";
        } else if (position == 1) {
            title = "SCORECARD";
        } else if (position == 2) {
            title = "PROBABLE X1";
        }
        return title;
    }
}
