/*
 * Lists the second team's players for a match without sending a request of its own. The
 * RecyclerView is bound to the static playerDetailArrayListTeamB that RecentProbableFirstFragment
 * fills when it parses its reply. That list must therefore be filled before this view is created,
 * and the view shows whatever the list held at that moment.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.TeamOneAdapter;

public class RecentSecondTeamFragment extends Fragment {
    private RecyclerView recyclerViewTeamSec;
    String matchID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_second_team, container, false);

        // Requires arguments carrying "matchID", which RecentProbable_Fragment.replaceFragment
        // sets before each swap.
        matchID = getArguments().getString("matchID");
        initViews(rootView);
        setAdapter();
        return rootView;
    }

    public void initViews(View rootView) {
        recyclerViewTeamSec = rootView.findViewById(R.id.recyclerViewTeamSec);
    }

    /**
     * Called once per view creation; later replies parsed by the first team's fragment replace the
     * static list and are not picked up by this adapter.
     */
    public void setAdapter() {

        TeamOneAdapter teamOneAdapter = new TeamOneAdapter(getActivity(), RecentProbableFirstFragment.playerDetailArrayListTeamB);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerViewTeamSec.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerViewTeamSec.setLayoutManager(mLayoutManager);
        recyclerViewTeamSec.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTeamSec.setAdapter(teamOneAdapter);
    }

}
