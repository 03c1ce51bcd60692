/*
 * Shows recently finished ODI matches in a vertical list. Above the list it shows the image of the
 * first entry in the shared ad list, and tapping that image opens the entry's URL in
 * WebViewActivity. The match rows come from RecentParentFragment.recentMatchesListODI, so that
 * static list must be filled before this fragment builds its view. A main-thread Handler re-runs
 * initView one second after creation and then every three seconds, and onDestroyView cancels it.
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
import com.dev.crickmazza.adapter.RecentOdiAdapter;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.CustomImageLoader;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;

public class OdiRecentFragment extends Fragment {
    RecyclerView recycleView_recent_odi_matches;
    ImageView imgVCustomAdsLivecreen;
    /**
     * Points at the same list object as Constants.adsList, because assignment copies the reference
     * and not the entries.
     */
    private ArrayList<AdsModel> adsModelArrayList;
    Handler handler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_odi_recent, container, false);
        recycleView_recent_odi_matches = view.findViewById(R.id.recycleView_recent_odi_matches);
        imgVCustomAdsLivecreen = view.findViewById(R.id.imgVCustomAdsLivecreen);
        initView();

        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        Utills.loadBannerAd(adContainer,getActivity());

        // Created here on the thread running onCreateView, so its callbacks run on the main
        // thread. onDestroyView relies on this same instance to cancel them.
        handler = new Handler();
        final Runnable refresh = new Runnable() {
            public void run() {
                // A null field ends the loop, because this branch is the only place the runnable
                // reposts itself.
                if(adsModelArrayList != null) {
                    if(adsModelArrayList.size()!=0) {

                        initView();
                    }

                    // Reposts every 3 seconds, including when the list is empty, until
                    // onDestroyView removes the callback.
                    handler.postDelayed(this, 3*1000);
                }
            }
        };

        handler.postDelayed(refresh, 1*1000);
        setAdapter();




        // Both the image and the click handler read index 0 behind the same size check, so an
        // empty ad list leaves the image blank and taps do nothing.
        if(Constants.adsList.size() > 0)
            new CustomImageLoader().loadImage(getActivity(), imgVCustomAdsLivecreen, Constants.adsList.get(0).getImage(), false, null, null);

        imgVCustomAdsLivecreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Constants.adsList.size() > 0)
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url",Constants.adsList.get(0).getUrl()));
            }
        });
        return view;
    }

    /**
     * Only refreshes the field's reference to the shared ad list and changes no view.
     */
    public void initView(){
         adsModelArrayList = Constants.adsList;
    }
    public void setAdapter() {
        RecentOdiAdapter recentOdiAdapter = new RecentOdiAdapter(getActivity(), RecentParentFragment.recentMatchesListODI);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recycleView_recent_odi_matches.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recycleView_recent_odi_matches.setLayoutManager(mLayoutManager);
        recycleView_recent_odi_matches.setItemAnimator(new DefaultItemAnimator());
        recycleView_recent_odi_matches.setAdapter(recentOdiAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
