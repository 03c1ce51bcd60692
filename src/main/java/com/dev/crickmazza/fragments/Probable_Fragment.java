/*
 * A fragment that shows the two team names of the current match, where tapping either name opens
 * the ProbableFirstFragment activity for that team. The names come from static fields of
 * PlayerDetailsActivity. The match ID comes from Constants.match_id and is read at click time. It
 * also holds tab-layout helpers that swap SecondTeamFragment into player_frame_container.
 */
package com.dev.crickmazza.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.tabs.TabLayout;

public class Probable_Fragment extends Fragment {
    TabLayout tabLayout;
    ProbableFirstFragment firstTeamFragment;
    SecondTeamFragment secondTeamFragment;
    public static Probable_Fragment instance;
    TextView txtTeamA,txtTeamB;
    public Probable_Fragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pro11_layout, container, false);
        txtTeamA = view.findViewById(R.id.txtTeamA);
        txtTeamB = view.findViewById(R.id.txtTeamB);
        txtTeamA.setText(PlayerDetailsActivity.teama);
        txtTeamB.setText(PlayerDetailsActivity.teamNameb);
        txtTeamA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "teamA" and "teamB" keys must match what ProbableFirstFragment.setAdapter
                // tests, and only "teamA" selects team A.
                startActivity(new Intent(getActivity(), ProbableFirstFragment.class)
                        .putExtra("matchID",Constants.match_id)
                        .putExtra("team","teamA"));
            }
        });

        txtTeamB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ProbableFirstFragment.class)
                        .putExtra("matchID",Constants.match_id)
                        .putExtra("team","teamB"));
            }
        });
        return view;

    }

    /**
     * Returns the static instance field as it stands, without creating an instance.
     */
    public static Probable_Fragment getInstance() {
        return instance;
    }

    private void getAllWidgets(View view) {
        tabLayout = view.findViewById(R.id.tabs);
    }


    private void setupTabLayout() {
        firstTeamFragment = new ProbableFirstFragment();
        secondTeamFragment = new SecondTeamFragment();

        // Passing true selects the team A tab as it is added. A tab listener attached afterwards
        // is not notified of that selection.
        tabLayout.addTab(tabLayout.newTab().setText(PlayerDetailsActivity.teama), true);
        tabLayout.addTab(tabLayout.newTab().setText(PlayerDetailsActivity.teamNameb));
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
     * Only position 1, the team B tab, is handled, so selecting position 0 changes nothing.
     */
    private void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 1:
                replaceFragment(secondTeamFragment);
                break;

        }
    }



    /**
     * Gives the fragment a fresh arguments bundle holding matchID from Constants.match_id, then
     * replaces whatever is in player_frame_container with it. The arguments are set before the
     * commit, because calling setArguments on a fragment whose state has already been saved throws
     * IllegalStateException.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("matchID", Constants.match_id);
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.player_frame_container, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

}
