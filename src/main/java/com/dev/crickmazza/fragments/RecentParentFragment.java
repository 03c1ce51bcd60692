/*
 * Loads the recent-match list once when its view is created, then builds a three-tab pager of ODI,
 * T20 and Test fragments. recentMatchList sends the request behind a progress dialog.
 * parseJsonData fills four public static lists and only then calls initView, so child fragments
 * such as OdiRecentFragment find their list already filled when they build their views. If the
 * request or the parse fails, no pager is built.
 */
package com.dev.crickmazza.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.RecentMatchViewPagerAdapter;
import com.dev.crickmazza.model.RecentMatches;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Utills;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentParentFragment extends Fragment {

    View view;
    /**
     * Shared with the child fragments through static access. Each successful parse replaces all
     * four lists with new ones.
     */
    public static ArrayList<RecentMatches> recentMatchesList;
    public static ArrayList<RecentMatches> recentMatchesListODI;
    public static ArrayList<RecentMatches> recentMatchesListT20;
    public static ArrayList<RecentMatches> recentMatchesListTest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recent_parent, container, false);

        Utills.loadInterestialAd(getActivity());
        // The catch covers only errors thrown while starting the request. The enqueued call
        // reports later through its callbacks.
        try {
            recentMatchList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }



    /**
     * Takes the stored root view because it runs from the network callback, after onCreateView has
     * returned. Tab order follows the addFragment order, and getChildFragmentManager makes the
     * pages children of this fragment.
     */
    public void initView(final  View view){
        ViewPager viewPager = view.findViewById(R.id.recentParantPager);
        RecentMatchViewPagerAdapter adapter = new RecentMatchViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new OdiRecentFragment(), "ODI");
        adapter.addFragment(new T20RecentFragment(), "T20");
        adapter.addFragment(new TestRecentFragment(), "Test");
        viewPager.setAdapter(adapter);

        TabLayout tabs =  view.findViewById(R.id.recentParanttabs);
        tabs.setupWithViewPager(viewPager);
    }
    public void recentMatchList(){
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // getViewLifecycleOwner is only valid once the view is being created, so this request must
        // start from onCreateView or later.
        Utills.dismissOnDestroy(getViewLifecycleOwner(), progressDialog);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.recentMatchList(ApiClient.createBuilder(new String[]{""}, new String[]{""}).build());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    // A non-2xx reply or an empty body just closes the dialog, leaving the pager
                    // unbuilt and the static lists unchanged.
                    if (response.body() != null && response.isSuccessful()) {

                        String responseData = response.body().string();

                        parseJsonData(responseData);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                // A fragment already detached from its activity has nowhere to show the message.
                if (getActivity() == null) return;
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Please try after Some time", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Logs the raw body, then expects message, status and, on success, a data array of match
     * objects. Every match field except match_status is required. A missing field throws
     * JSONException partway through the loop, which leaves the lists partly filled, skips initView
     * and shows no pager.
     */
    public void parseJsonData(String responseData) {
        Log.d("fbcdahv",responseData);
        try {
            JSONObject jsonObject = new JSONObject(responseData);


            String message = jsonObject.getString("message");
            boolean status = jsonObject.getBoolean("status");

            if (status) {
                JSONArray dataArray = jsonObject.getJSONArray("data");

                // New lists rather than cleared ones, so a fragment or adapter still holding an
                // earlier list keeps the old entries.
                recentMatchesList = new ArrayList<>();
                recentMatchesListODI = new ArrayList<>();
                recentMatchesListT20 = new ArrayList<>();
                recentMatchesListTest = new ArrayList<>();


                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject matchObj = dataArray.getJSONObject(i);

                    String match_id = matchObj.getString("id");
                    String team_a_id = matchObj.getString("team_a_id");
                    String team_a = matchObj.getString("team_a");
                    String team_a_img = matchObj.getString("team_a_img");
                    String team_b_id = matchObj.getString("team_b_id");
                    String team_b = matchObj.getString("team_b");
                    String team_b_img = matchObj.getString("team_b_img");
                    String match_date = matchObj.getString("match_date");
                    String match_time = matchObj.getString("match_time");
                    int match_type = matchObj.getInt("match_type");
                    String series = matchObj.getString("series");
                    String stadium = matchObj.getString("stadium");
                    String match_status = matchObj.optString("match_status");

                    // Every match goes into the combined list. match_type then picks at most one
                    // category list, and each list gets its own RecentMatches object.
                    recentMatchesList.add(new RecentMatches(match_id,team_a_id, team_a, team_a_img,
                            team_b_id, team_b, team_b_img,
                            match_date, match_time, match_type,series,stadium,match_status));

                    // Types 1, 2 and 3 map to ODI, T20 and Test, and any other type lands only in
                    // the combined list. For example, types [1, 2, 1, 4] give four combined
                    // entries, two ODI, one T20 and no Test.
                    if (match_type == 1) {
                        recentMatchesListODI.add(new RecentMatches(match_id,team_a_id, team_a, team_a_img,
                                team_b_id, team_b, team_b_img,
                                match_date, match_time, match_type,series,stadium,match_status));

                    }
                    else if (match_type == 2) {
                        recentMatchesListT20.add(new RecentMatches(match_id,team_a_id, team_a, team_a_img,
                                team_b_id, team_b, team_b_img,
                                match_date, match_time, match_type,series,stadium,match_status));

                    }
                    else if (match_type == 3) {
                        recentMatchesListTest.add(new RecentMatches(match_id,team_a_id, team_a, team_a_img,
                                team_b_id, team_b, team_b_img,
                                match_date, match_time, match_type,series,stadium,match_status));

                    }


                }

                // The pager is built only after every list is filled, because the child fragments
                // read these static lists when their views are created.
                initView(view);
            } else {
                // A false status shows the server's message and builds no pager.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
