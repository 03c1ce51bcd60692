/*
 * Hosts the two team tabs of the probable-players screen. One tab is added per team, titled from
 * PlayerDetailsActivity's static team names. Selecting a tab swaps RecentProbableFirstFragment or
 * RecentSecondTeamFragment into player_frame_container, and the first team's fragment is shown
 * when the view is created. Each swap gives the fragment the current Constants.match_id as its
 * "matchID" argument.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.tabs.TabLayout;

public class RecentProbable_Fragment extends Fragment {

    public static RecentProbable_Fragment instance;
    TabLayout tabLayout;
    private int[] tabIcons = {
            R.drawable.india,
            R.drawable.indiaflag};

    /**
     * Both child fragments are created once per view in setupTabLayout and reused on every tab
     * switch, so each switch builds that fragment's view again.
     */
    RecentProbableFirstFragment firstTeamFragment;
    RecentSecondTeamFragment secondTeamFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_squads, container, false);
        getAllWidgets(rootView);
        setupTabLayout();
        bindWidgetsWithAnEvent();
        // The first tab was selected before the listener was attached, so no selection callback
        // fires for it; the first team is shown here instead.
        replaceFragment(firstTeamFragment);

        return rootView;
    }

    public static RecentProbable_Fragment getInstance() {
        return instance;
    }


    private void getAllWidgets(View rootView) {
        tabLayout = rootView.findViewById(R.id.tabs);
    }

    private void setupTabLayout() {
        firstTeamFragment = new RecentProbableFirstFragment();
        secondTeamFragment = new RecentSecondTeamFragment();
        // The second argument selects this tab as it is added.
        tabLayout.addTab(tabLayout.newTab().setText(PlayerDetailsActivity.teama),true);
        tabLayout.addTab(tabLayout.newTab().setText(PlayerDetailsActivity.teamNameb));
    }

    private void bindWidgetsWithAnEvent() {
        // Only a new selection triggers a swap; tapping the tab that is already selected does not
        // reload its fragment.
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
     * Position 0 maps to the first team and 1 to the second; any other position is ignored.
     */
    private void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 0:
                replaceFragment(firstTeamFragment);
                break;
            case 1:
                replaceFragment(secondTeamFragment);
                break;

        }
    }

    /**
     * The fragment's arguments are replaced with a fresh bundle on every call before the replace
     * transaction. commit schedules the swap instead of running it at once.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle=new Bundle();
        bundle.putString("matchID", Constants.match_id);
        fragment.setArguments(bundle);
        transaction.replace(R.id.player_frame_container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }


}
