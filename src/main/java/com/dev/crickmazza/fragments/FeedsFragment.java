/*
 * Shows a live match commentary feed in a vertical list, and requests a banner ad and an
 * interstitial ad when the view is built. onCreateView starts the fetch through matchFeeds, whose
 * Retrofit callback hands the raw JSON to parseJsonData. That method sets the header text, builds
 * liveMatchFeeds and attaches a FeedsRecycleAdapter. Separately, a Handler loop calls initView to
 * reshuffle the shared ad list. The loop starts in onCreateView and is cleared in onDestroyView,
 * since its Runnable keeps a reference to this fragment.
 */
package com.dev.crickmazza.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.FeedsRecycleAdapter;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.model.LiveMatchFeeds;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedsFragment extends Fragment {

    RecyclerView recycleview_feeds;
    TextView tv_feedsHeader,tv_no_feeds,txtNoDataFound;
    String match_name;
    /**
     * This stays null until a parse with status true creates it; the final visibility check in
     * parseJsonData treats null like an empty list.
     */
    ArrayList<LiveMatchFeeds>liveMatchFeeds;
    /**
     * This points at the same list object as Constants.adsList, not a copy, so shuffling it
     * reorders the ads for every other reader of that list.
     */
    private ArrayList<AdsModel> adsModelArrayList;
    /**
     * The handler is created in onCreateView on the main thread, so the refresh Runnable also runs
     * there and may touch views.
     */
    Handler handler;

    public static FeedsFragment newInstance() {
        FeedsFragment feedfragment = new FeedsFragment();
        return feedfragment;
    }

    public FeedsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feeds_fragment, container, false);
        recycleview_feeds = view.findViewById(R.id.recycleview_feeds);
        tv_feedsHeader = view.findViewById(R.id.tv_feedsHeader);
        tv_no_feeds = view.findViewById(R.id.tv_no_feeds);
        txtNoDataFound = view.findViewById(R.id.txtNoDataFound);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        Utills.loadBannerAd(adContainer, getActivity());
        Utills.loadInterestialAd(getActivity());

        initView();
         matchFeeds();
        // The runnable reposts itself every 3000 ms after a first 1000 ms delay, until
        // onDestroyView removes it.
        handler = new Handler();
        // Reshuffles the ads every 3 seconds once they are available
        final Runnable refresh = new Runnable()
        {
            public void run()
            {
                // Ads are reshuffled only when the list already held is non-empty; in either case
                // the runnable reposts itself below.
                if ((adsModelArrayList == null) || (adsModelArrayList.size() == 0)){

                }
                else {
                    initView();
                }
                handler.postDelayed(this, 3000);
            }
        };

        handler.postDelayed(refresh, 1000);
        return view;
    }
    public void initView(){
        adsModelArrayList = Constants.adsList;
        if(adsModelArrayList !=null){
            // The list is shuffled in place with a generator seeded from System.nanoTime(), so
            // each tick gives a fresh order; a null list is left alone.
            Collections.shuffle(adsModelArrayList, new Random(System.nanoTime()));

        }
    }
     /**
      * Each call builds a new adapter over the current liveMatchFeeds; getActivity() must be
      * non-null here.
      */
     public void setAdapter(){
        FeedsRecycleAdapter feedsRecycleAdapter = new FeedsRecycleAdapter(getActivity(),
                liveMatchFeeds);
        LinearLayoutManager mLayoutManagerForRecently = new LinearLayoutManager(
                getActivity().getApplicationContext());
        recycleview_feeds.setLayoutManager(mLayoutManagerForRecently);
        recycleview_feeds.setItemAnimator(new DefaultItemAnimator());
        recycleview_feeds.setAdapter(feedsRecycleAdapter);

    }
    /**
     * Sends one empty key and one empty value to the feeds call; the dialog is dismissed on both
     * success and failure, or with the view, so it never stays up after either.
     */
    public void matchFeeds(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait");
        dialog.show();
        Utills.dismissOnDestroy(getViewLifecycleOwner(), dialog);
        Map<String, String> map;
        map = ApiClient.createBuilder(new String[]{""}, new String[]{""}).build();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.matchFeeds(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed before parsing, so it closes even if reading or parsing
                // the body throws.
                dialog.dismiss();
                try {
                    // A non-success response or an empty body is ignored silently, and the list
                    // and visibility states stay as they were.
                    if (response.body() != null && response.isSuccessful()) {
                        // string() reads the whole body once; an exception while reading or
                        // parsing is caught below and only printed.
                        String jsonData = response.body().string();
                        parseJsonData(jsonData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // The request can finish after the fragment is detached, and without an activity
                // there is no context for the toast.
                if (getActivity() == null) return;
                // This separates ApiClient's no-connection failure from every other error, so each
                // gets its own message.
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(getActivity(), "No internet connection",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Please try after Some time",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * The method expects an object with message, status and team, and, when status is true, a data
     * array of objects with id, feed and time. A missing required key throws JSONException, which
     * is caught, so the method still reaches the tv_no_feeds check at the end.
     */
    public void parseJsonData(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            Log.d("sfcjhvjzx",jsonData);
            String serverMsg = jsonObject.getString("message");
            boolean status = jsonObject.getBoolean("status");
            // The header is set before status is checked, so it shows the team even when status is
            // false.
            String teamName = jsonObject.getString("team");
            tv_feedsHeader.setText(teamName);
            if (status == true) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // A fresh list replaces any previous one, so a repeat call does not append to old
                // entries.
                liveMatchFeeds=new ArrayList<>();
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject object = dataArray.getJSONObject(j);
                    String id = object.getString("id");
                    String feed = object.getString("feed");
                    String time = object.getString("time");

                    LiveMatchFeeds liveMatchFeed=new LiveMatchFeeds(id,feed,time);
                    liveMatchFeeds.add(liveMatchFeed);

                    if(liveMatchFeeds.size()==0)
                    {
                        txtNoDataFound.setVisibility(View.VISIBLE);
                        recycleview_feeds.setVisibility(View.GONE);
                    }
                    else {

                        setAdapter();
                        txtNoDataFound.setVisibility(View.GONE);
                        recycleview_feeds.setVisibility(View.VISIBLE);
                    }

                }

            }



        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Visibility is decided from the list rather than from status. For example, a data array
        // of 3 items gives size 3 and hides tv_no_feeds. An empty data array, a first call with
        // status false, or an exception before the list was created leaves it visible.
        if(liveMatchFeeds != null && liveMatchFeeds.size()>0)
        {
            tv_no_feeds.setVisibility(View.GONE);
        }
        else {
            tv_no_feeds.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending post of this handler, which stops the refresh loop;
        // without it the Runnable would keep running and keep this fragment reachable after its
        // view is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
