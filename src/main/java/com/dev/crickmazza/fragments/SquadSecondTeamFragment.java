/*
 * Shows the second team's squad by binding the static list that SquadFirstTeamFragment fills,
 * without sending its own request. Its rows are whatever SquadFirstTeamFragment last parsed before
 * this view was created.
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

public class SquadSecondTeamFragment extends Fragment {
    private RecyclerView recyclerViewTeamSec;
    /**
     * Comes from the "matchID" argument that Squad_Fragment.replaceFragment sets on every display.
     */
    String matchID;

    public SquadSecondTeamFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_team, container, false);

        // getArguments() is used without a guard, so this relies on replaceFragment always setting
        // a bundle before the fragment is shown.
        matchID = getArguments().getString("matchID");

        initViews(view);
        setAdapter();

        return view;
    }

    public void initViews(View view) {
        recyclerViewTeamSec = view.findViewById(R.id.recyclerViewTeamSec);
    }

    public void setAdapter() {
        // Reuses TeamOneAdapter for team B. Its data arrives only through SquadFirstTeamFragment's
        // network callback.
        TeamOneAdapter teamOneAdapter = new TeamOneAdapter(getActivity(), SquadFirstTeamFragment.playerDetailArrayListTeamB);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerViewTeamSec.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerViewTeamSec.setLayoutManager(mLayoutManager);
        recyclerViewTeamSec.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTeamSec.setAdapter(teamOneAdapter);
    }
}
