/*
 * Shows one tab per team of the first live match in Constants.liveMatchesList. Picking a tab swaps
 * FirstTeamFragment or SecondTeamFragment into player_frame_container, passing that match's id as
 * "matchID". With no live matches, no tabs are added and no team fragment is shown.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.tabs.TabLayout;

public class LiveCommantryFragment extends Fragment {

    FirstTeamFragment firstTeamFragment;
    SecondTeamFragment secondTeamFragment;
    private RecyclerView recyclerViewCommentary;
    TabLayout tabLayout;
    /**
     * Used only by setupTabIcons, which needs two tabs to exist.
     */
    private int[] tabIcons = {
            R.drawable.india,
            R.drawable.indiaflag
    };

    /**
     * Returns the static field as it currently stands, which may be null.
     */
    public static LiveCommantryFragment getInstance() {
        return instance;
    }

    public static LiveCommantryFragment instance = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_commantry, container, false);
        getAllWidgets(view);
        setupTabLayout();
        bindWidgetsWithAnEvent();
        // The first tab is added already selected before the listener is bound, so no selection
        // event fires for it; the first team's fragment is therefore shown explicitly here.
        if (Constants.liveMatchesList != null && !Constants.liveMatchesList.isEmpty()) {
            replaceFragment(firstTeamFragment);
        }

        return view;
    }

    private void setupTabIcons() {
        // getTabAt returns null when fewer than two tabs exist, such as when there are no live
        // matches.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);

    }

    private void getAllWidgets(View view) {
        tabLayout = view.findViewById(R.id.tabs);
    }

    private void setupTabLayout() {
        firstTeamFragment = new FirstTeamFragment();
        secondTeamFragment = new SecondTeamFragment();
        if (Constants.liveMatchesList != null && !Constants.liveMatchesList.isEmpty()) {
            // Only the match at index 0 labels the tabs.
            tabLayout.addTab(tabLayout.newTab().setText(Constants.liveMatchesList.get(0).getTeam_a()), true);
            tabLayout.addTab(tabLayout.newTab().setText(Constants.liveMatchesList.get(0).getTeam_b()));
        }

    }

    private void bindWidgetsWithAnEvent() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Position 0 shows the first team and 1 the second; any other position does nothing.
     */
    private void setCurrentTabFragment(int position) {
        switch (position) {
            case 0:
                if (Constants.liveMatchesList != null)
                    replaceFragment(firstTeamFragment);
                break;
            case 1:
                if (Constants.liveMatchesList != null)
                    replaceFragment(secondTeamFragment);
                break;

        }
    }


    /**
     * Always reads the id of match 0, so the live list must be non-empty, or get(0) throws. The
     * arguments are set again on every switch, with the same id each time.
     */
    public void replaceFragment(Fragment fragment) {

        FragmentTransaction fragmentTransaction = (getActivity()).getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("matchID", Constants.liveMatchesList.get(0).getId());
        fragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.player_frame_container, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

    }


}
