/*
 * Shows recent Test matches in a RecyclerView under a banner ad. The rows come from the static
 * RecentParentFragment.recentMatchesListTest list and are wired once in onCreateView. A Handler
 * loop then keeps a local reference to the shared Constants.adsList, and onDestroyView must cancel
 * that loop because its runnable reposts itself without end.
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
import com.dev.crickmazza.adapter.RecentTestAdapter;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;

public class TestRecentFragment extends Fragment {
    private RecyclerView recycleView_recent_test_matches;
    private ArrayList<AdsModel> adsModelArrayList;
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test_recent, container, false);
        recycleView_recent_test_matches = rootView.findViewById(R.id.recycleView_recent_test_matches);
        initView();
        LinearLayout adContainer = rootView.findViewById(R.id.banner_container);
        Utills.loadBannerAd(adContainer,getActivity());
        // The no-argument Handler binds to the Looper of the thread running onCreateView, which is
        // the main thread, so each refresh runs there.
        handler = new Handler();
        final Runnable refresh = new Runnable() {
            public void run() {
                // The first run comes 1000 ms after creation and later runs every 3000 ms, so at
                // about 1 s, 4 s, 7 s and so on. Each run re-reads Constants.adsList only while
                // the held list is non-empty, so once it holds an empty list the reference stops
                // being refreshed.
                if (adsModelArrayList .size() != 0) {
                    initView();
                }
                handler.postDelayed(this, 3000);
            }
        };

        handler.postDelayed(refresh, 1000);

        // The adapter is set only if the parent's list already exists. A null list leaves the
        // RecyclerView without an adapter or layout manager for the rest of this view's life.
        if (RecentParentFragment.recentMatchesListTest != null) {
            setAdapter();
        }
        return rootView;
    }

    public void initView() {
        adsModelArrayList = Constants.adsList;
    }

    public void setAdapter() {
        RecentTestAdapter recentTestAdapter = new RecentTestAdapter(getActivity(), RecentParentFragment.recentMatchesListTest);
        LinearLayoutManager layoutManagerTest = new LinearLayoutManager(getActivity().getApplicationContext());

        recycleView_recent_test_matches.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycleView_recent_test_matches.setLayoutManager(layoutManagerTest);
        recycleView_recent_test_matches.setItemAnimator(new DefaultItemAnimator());
        recycleView_recent_test_matches.setAdapter(recentTestAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending post on this Handler, which ends the self-reposting
        // refresh loop tied to this view.
        handler.removeCallbacksAndMessages(null);
    }
}
