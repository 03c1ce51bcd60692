/*
 * Shows a fancy-odds list in a vertical RecyclerView. onCreateView inflates the layout and passes
 * it to initView, which finds the list and a header text view and then calls setAdapter to attach
 * a FancyOddsAdapter.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.FancyOddsAdapter;

public class FancyOdds extends Fragment {
    View view;
    RecyclerView recycleview_fancyodds;
    TextView tv_fancyodds;
    public static FancyOdds newInstance() {
        FancyOdds fragment = new FancyOdds();
        return fragment;
    }

    public FancyOdds() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fancyodds_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * This must run after inflation, because setAdapter dereferences recycleview_fancyodds and so
     * may only be called once these lookups are done.
     */
    public void initView(View view){
        recycleview_fancyodds = view.findViewById(R.id.recycleview_fancyodds);
        tv_fancyodds = view.findViewById(R.id.tv_fancyodds);
        setAdapter();
    }

    public void setAdapter(){
        // The adapter receives only the host activity and no data list from here; getActivity()
        // must be non-null, as it is while onCreateView runs.
        FancyOddsAdapter fancyOddsAdapter = new FancyOddsAdapter(getActivity());
        LinearLayoutManager mLayoutManagerForRecently = new LinearLayoutManager(
                getActivity().getApplicationContext());
        recycleview_fancyodds.setLayoutManager(mLayoutManagerForRecently);
        recycleview_fancyodds.setItemAnimator(new DefaultItemAnimator());
        recycleview_fancyodds.setAdapter(fancyOddsAdapter);

    }
}
