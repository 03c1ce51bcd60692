/*
 * Shows upcoming Test matches from the static Constants.upcomingMatchesListTest in a RecyclerView
 * under a banner ad. The list is wired once in onCreateView. A Handler loop, first after 1000 ms
 * and then every 3000 ms, refreshes the fragment's reference to the shared Constants.adsList, and
 * onDestroyView clears the loop's pending posts.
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
import com.dev.crickmazza.adapter.TestUpcomingAdapter;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;

public class TestUpcomingFragment extends Fragment {
    private RecyclerView recycleView_upcoming_test_matches;
    private ArrayList<AdsModel> adsModelArrayList;
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test_upcoming, container, false);
        recycleView_upcoming_test_matches = rootView.findViewById(R.id.recycleView_upcoming_test_matches);
        initView();
        LinearLayout adContainer = rootView.findViewById(R.id.banner_container);
        Utills.loadBannerAd(adContainer,getActivity());
        handler = new Handler();
        final Runnable refresh = new Runnable() {
            public void run() {
                // The null check comes first so that size() is never called on a null reference.
                // With a null or empty held list, the run only reposts itself and does not re-read
                // Constants.adsList.
                if (adsModelArrayList != null ) {
                    if (adsModelArrayList .size() != 0) {
                        initView();
                    }
                }
                // Reposting happens on every run whatever the checks above decide, so only
                // removeCallbacksAndMessages in onDestroyView stops the loop.
                handler.postDelayed(this, 3000);
            }
        };

        handler.postDelayed(refresh, 1000);

        // Without this list no adapter is attached, so the RecyclerView stays empty until the view
        // is created again.
        if (Constants.upcomingMatchesListTest != null) {
            setAdapter();
        }
        return rootView;
    }

    public void initView() {
        adsModelArrayList = Constants.adsList;
    }

    public void setAdapter() {
        TestUpcomingAdapter upcomingAdapterTest = new TestUpcomingAdapter(getActivity(), Constants.upcomingMatchesListTest);
        LinearLayoutManager layoutManagerTest = new LinearLayoutManager(getActivity().getApplicationContext());

        // Each call adds another divider decoration. Here it is called at most once per created
        // view, so the list keeps a single divider.
        recycleView_upcoming_test_matches.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycleView_upcoming_test_matches.setLayoutManager(layoutManagerTest);
        recycleView_upcoming_test_matches.setItemAnimator(new DefaultItemAnimator());
        recycleView_upcoming_test_matches.setAdapter(upcomingAdapterTest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
