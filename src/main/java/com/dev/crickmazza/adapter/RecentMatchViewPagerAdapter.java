/*
 * Holds fragments and their titles in two parallel lists. addFragment appends to both, so index i
 * of one always matches index i of the other, and pages appear in the order they were added.
 */
package com.dev.crickmazza.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the fragments added, in the order added, each under its title.
 */
public class RecentMatchViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public RecentMatchViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Fragments should be added before the adapter is given to a pager; adding later needs the
     * pager to be notified.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance each time rather than creating a new one.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
