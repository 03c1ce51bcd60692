/*
 * Hosts a two-tab switcher that swaps one team's squad fragment into player_frame_container.
 * onCreateView finds the tab layout, creates both child fragments and tabs labelled with
 * PlayerDetailsActivity's static team names, binds the listener and then shows the first team.
 * Every swap goes through replaceFragment, which attaches Constants.match_id as the argument.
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

public class Squad_Fragment extends Fragment {
    public static Squad_Fragment instance;
    SquadFirstTeamFragment firstTeamFragment;
    SquadSecondTeamFragment secondTeamFragment;
    TabLayout tabLayout;

    private int[] tabIcons = {
            R.drawable.india,
            R.drawable.indiaflag
    };

    public Squad_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_squads, container, false);
        getAllWidgets(view);
        setupTabLayout();
        bindWidgetsWithAnEvent();
        // The first tab is selected while being added, before the listener is bound, so
        // onTabSelected does not fire for it and the first team has to be shown directly here.
        replaceFragment(this.firstTeamFragment);
        return view;
    }

    /**
     * Assumes both tabs already exist; getTabAt returns null for a missing index.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);

    }

    public static Squad_Fragment getInstance() {
        return instance;
    }

    private void getAllWidgets(View view) {
        tabLayout = view.findViewById(R.id.tabs);
    }


    /**
     * These two instances are reused on every tab switch. Returning to tab 0 recreates its view
     * and so sends another squad request.
     */
    private void setupTabLayout() {
        this.firstTeamFragment = new SquadFirstTeamFragment();
        this.secondTeamFragment = new SquadSecondTeamFragment();
        // Passing true makes team A's tab selected when it is added.
        tabLayout.addTab(tabLayout.newTab().setText(PlayerDetailsActivity.teama), true);
        tabLayout.addTab(tabLayout.newTab().setText(PlayerDetailsActivity.teamNameb));
    }

    private void bindWidgetsWithAnEvent() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());
            }
        });
    }

    /**
     * Positions other than 0 and 1 are ignored.
     */
    private void setCurrentTabFragment(int pos) {
        if (pos == 0) {
            replaceFragment(this.firstTeamFragment);
        } else if (pos == 1) {
            replaceFragment(this.secondTeamFragment);
        }
    }

    /**
     * Goes through the activity's fragment manager, so the container is looked up in the
     * activity's view hierarchy. commit() is asynchronous.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // A fresh bundle replaces any earlier arguments, so each display picks up the current
        // Constants.match_id.
        Bundle bundle = new Bundle();
        bundle.putString("matchID", Constants.match_id);
        fragment.setArguments(bundle);
        transaction.replace(R.id.player_frame_container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }
}
