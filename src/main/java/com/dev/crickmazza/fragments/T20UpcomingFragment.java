/*
 * Lists upcoming T20 matches from Constants.upcomingMatchesListT20 under a banner ad. It runs the
 * same one-second-then-every-three-seconds loop that re-reads Constants.adsList into a local
 * field. The adapter is attached only when the match list is not null.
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
import com.dev.crickmazza.adapter.T20UpcommingAdapter;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;

public class T20UpcomingFragment extends Fragment {

    private RecyclerView recycleView_upcoming_t20_matches;
    Handler handler;
    private ArrayList<AdsModel> adsModelArrayList;

    public T20UpcomingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_t20_upcoming, container, false);
        recycleView_upcoming_t20_matches = view.findViewById(R.id.recycleView_upcoming_t20_matches);
        initView();

        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        Utills.loadBannerAd(adContainer, getActivity());

        handler = new Handler();

        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                // A null check comes before size(), so a null Constants.adsList just skips the
                // refresh instead of throwing.
                if (adsModelArrayList != null) {
                    if (adsModelArrayList.size() != 0) {
                        initView();
                    }
                }
                // Rescheduled whether or not the field was refreshed, giving runs at 1 s, 4 s, 7 s
                // and so on.
                handler.postDelayed(this, 3000);
            }
        };
        handler.postDelayed(refresh, 1000);
        // When the list is null, the RecyclerView gets no adapter and shows nothing.
        if (Constants.upcomingMatchesListT20 != null) {
            setAdapter();
        }
        return view;
    }


    /**
     * Copies the reference to the shared ad list, not its contents.
     */
    public void initView() {
        adsModelArrayList = Constants.adsList;
    }

    public void setAdapter() {
        T20UpcommingAdapter upcomingT20Adapter = new T20UpcommingAdapter(getActivity(), Constants.upcomingMatchesListT20);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recycleView_upcoming_t20_matches.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recycleView_upcoming_t20_matches.setLayoutManager(mLayoutManager);
        recycleView_upcoming_t20_matches.setItemAnimator(new DefaultItemAnimator());
        recycleView_upcoming_t20_matches.setAdapter(upcomingT20Adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
