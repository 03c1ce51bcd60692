/*
 * Hosts a ViewPager with tabs for the ODI, T20 and Test upcoming-match pages. It also requests an
 * interstitial ad through Utills each time its view is created. The pages are built in initView
 * and owned by this fragment's child FragmentManager.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.UpcomingMatchViewPagerAdapter;
import com.dev.crickmazza.utils.Utills;
import com.google.android.material.tabs.TabLayout;

public class UpcomingFragment extends Fragment {

    public static UpcomingFragment newInstance() {
        return new UpcomingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_upcoming, container, false);

        Utills.loadInterestialAd(getActivity());

        // Any exception while building the pager is printed and swallowed, so the inflated layout
        // is still returned, possibly without tabs or pages.
        try {
            initView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public void initView(View view) {
        ViewPager upcomingParantPager = view.findViewById(R.id.upcomingParantPager);
        UpcomingMatchViewPagerAdapter adapter = new UpcomingMatchViewPagerAdapter(getChildFragmentManager());

        // Pages appear in the order they are added: position 0 is ODI, 1 is T20 and 2 is Test.
        adapter.addFragment(new OdiUpcomingFragment(), "ODI");
        adapter.addFragment(new T20UpcomingFragment(), "T20");
        adapter.addFragment(new TestUpcomingFragment(), "Test");
        upcomingParantPager.setAdapter(adapter);
        TabLayout upcomingParanttabs = view.findViewById(R.id.upcomingParanttabs);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and page swipes in step.
        upcomingParanttabs.setupWithViewPager(upcomingParantPager);
    }
}
