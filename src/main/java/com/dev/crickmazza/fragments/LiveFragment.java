/*
 * Live tab content for when no match is live: a single list showing the next match through
 * LiveMatchOnLiveTab, which receives only the activity.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.LiveMatchOnLiveTab;

/**
 * Live tab while no match is live: shows the next match.
 */
public class LiveFragment extends Fragment {

    /**
     * Factory with no arguments; it does the same as the constructor.
     */
    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        RecyclerView recyclerViewNextMatch = view.findViewById(R.id.recyclerViewNextMatch);
        // The list is laid out vertically, with the host activity as its context.
        recyclerViewNextMatch.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewNextMatch.setAdapter(new LiveMatchOnLiveTab(getActivity()));
        return view;
    }
}
