/*
 * Shows upcoming ODI matches in a vertical list under a banner ad, and keeps reordering the shared
 * ad list while the view exists. initView runs once on creation. A main-thread Handler then calls
 * it again after one second and every three seconds after that, until onDestroyView removes the
 * callbacks.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.UpcomingOdiAdapter;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Lists upcoming ODI matches from Constants.upcomingMatchesListOdi and reshuffles the shared ad
 * list on a timer.
 */
public class OdiUpcomingFragment extends  Fragment {
    private RecyclerView recycleView_upcoming_odi_matches;
    private ArrayList<AdsModel> adsModelArrayList;
    Handler handler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_odi_upcoming, container, false);

        recycleView_upcoming_odi_matches =  view.findViewById(R.id.recycleView_upcoming_odi_matches);
        initView();

        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        Utills.loadBannerAd(adContainer,getActivity());
        // With a null match list no adapter is attached and the list stays empty.
        if(Constants.upcomingMatchesListOdi!=null) {
            setAdapter();
        }
        handler = new Handler();
        final Runnable refresh = new Runnable() {
            public void run() {
                // Unlike the timer in OdiRecentFragment, this one reposts even when the ad list is
                // null or empty.
                if(adsModelArrayList != null && adsModelArrayList.size()!=0) {
                    initView();
                }

                handler.postDelayed(this, 3*1000);
            }
        };

        handler.postDelayed(refresh, 1*1000);
        return view;
    }
    /**
     * Shuffles Constants.adsList in place, not a copy, so every reader of that shared list sees
     * the new order. For example, [A, B, C] may become [C, A, B], and OdiRecentFragment, which
     * shows entry 0, may then show a different ad. Seeding from System.nanoTime gives a fresh
     * Random on each call.
     */
    public void initView(){
        adsModelArrayList = Constants.adsList;
        if(adsModelArrayList!=null)
            Collections.shuffle(adsModelArrayList, new Random(System.nanoTime()));
    }
    public void setAdapter() {
        UpcomingOdiAdapter upcomingOdiAdapter = new UpcomingOdiAdapter(getActivity(), Constants.upcomingMatchesListOdi);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recycleView_upcoming_odi_matches.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recycleView_upcoming_odi_matches.setLayoutManager(mLayoutManager);
        recycleView_upcoming_odi_matches.setItemAnimator(new DefaultItemAnimator());
        recycleView_upcoming_odi_matches.setAdapter(upcomingOdiAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every pending post of the refresh runnable, so initView stops touching the shared
        // list once the view is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
