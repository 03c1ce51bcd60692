/*
 * Lists recent T20 matches under a banner ad and a custom ad image. The rows come from the static
 * RecentParentFragment.recentMatchesListT20. The image is the first entry of Constants.adsList,
 * and tapping it opens that entry's URL in WebViewActivity. A handler loop starts after one second
 * and re-reads Constants.adsList into a local field every three seconds, rescheduling itself on
 * each run.
 */
package com.dev.crickmazza.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.WebViewActivity;
import com.dev.crickmazza.adapter.RecentT20Adapter;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.CustomImageLoader;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;

public class T20RecentFragment extends Fragment {

    private RecyclerView recycleView_recent_t20_matches;
    ImageView imgVCustomAdsLivecreen;
    Handler handler;
    /**
     * Holds the same reference as Constants.adsList and is refreshed by initView. The refresh loop
     * checks its size.
     */
    private ArrayList<AdsModel> adsModelArrayList;

    public T20RecentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_t20_recent, container, false);
        recycleView_recent_t20_matches = view.findViewById(R.id.recycleView_recent_t20_matches);
        imgVCustomAdsLivecreen = view.findViewById(R.id.imgVCustomAdsLivecreen);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        Utills.loadBannerAd(adContainer, getActivity());
        // Must run before the runnable first fires, because run() calls size() on this field
        // without a null check.
        initView();
        handler = new Handler();

        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                // The field is refreshed only when the current list is non-empty. The reschedule
                // below happens either way, so the loop keeps running.
                if (adsModelArrayList.size() != 0) {
                    initView();
                }
                handler.postDelayed(this, 3000);
            }
        };
        // The first run comes after 1000 ms and then every 3000 ms, for example at 1 s, 4 s and 7
        // s.
        handler.postDelayed(refresh, 1000);
        setAdapter();


        // CUSTOM BANNER ADS CARD
        if (Constants.adsList.size() > 0) {
            // Only the first ad is used. With an empty list, the image view keeps its layout
            // default.
            CustomImageLoader customImageLoader = new CustomImageLoader();
            customImageLoader.loadImage(getActivity(), imgVCustomAdsLivecreen, Constants.adsList.get(0).getImage(), false, null, null);
        }

        imgVCustomAdsLivecreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time because the list may have been empty when the view was
                // created.
                if (Constants.adsList.size() > 0) {
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("url", Constants.adsList.get(0).getUrl()));
                }
            }
        });
        return view;
    }


    /**
     * Copies the reference to the shared ad list, not its contents.
     */
    public void initView() {
        adsModelArrayList = Constants.adsList;
    }

    /**
     * Rows reflect whatever RecentParentFragment's static list held when this view was created.
     */
    public void setAdapter() {
        RecentT20Adapter recentT20Adapter = new RecentT20Adapter(getActivity(), RecentParentFragment.recentMatchesListT20);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recycleView_recent_t20_matches.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recycleView_recent_t20_matches.setLayoutManager(mLayoutManager);
        recycleView_recent_t20_matches.setItemAnimator(new DefaultItemAnimator());
        recycleView_recent_t20_matches.setAdapter(recentT20Adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
