/*
 * Live tab content while a match is live: a tab strip over a pager whose pages come from
 * LiveViewPagerAdapter.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.LiveViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Live tab while a match is live: summary, scorecard and probable XI tabs.
 */
public class LiveSummaryParentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_summary_parent, container, false);
        ViewPager livePager = view.findViewById(R.id.livePager);
        // The child fragment manager ties the nested pages to this fragment rather than to the
        // activity.
        livePager.setAdapter(new LiveViewPagerAdapter(getChildFragmentManager()));
        TabLayout liveTabs = view.findViewById(R.id.liveTabs);
        // The tab labels come from the adapter's page titles.
        liveTabs.setupWithViewPager(livePager);
        return view;
    }
}
