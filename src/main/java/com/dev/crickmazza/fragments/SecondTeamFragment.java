/*
 * Shows the second team's players for one match, using the match id from the fragment arguments to
 * request the match's player list itself. The RecyclerView is bound twice per view: once at once
 * over an empty list, then again after parseJsonData has filled both team lists from the reply.
 * Only the second team's list is displayed; the first team's list is filled but stays inside this
 * instance. A progress dialog covers the request and is dismissed in both callbacks.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.TeamOneAdapter;
import com.dev.crickmazza.model.PlayerDetail;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondTeamFragment extends Fragment {
    private RecyclerView recyclerViewTeamSec;
    /**
     * Arguments must carry "matchID" before the view is created; a missing key leaves this null.
     */
    String matchID;
    /**
     * Created empty by initViews on each view creation and appended to by parseJsonData.
     */
    ArrayList<PlayerDetail> playerDetailArrayListTeamB;
    ArrayList<PlayerDetail> playerDetailArrayListTeamA;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_second_team, container, false);

        // getArguments is used without a check, so arguments must be set before this fragment is
        // shown.
        matchID = getArguments().getString("matchID");
        initViews(rootView);
        Log.d("Second","Second");
        // The request returns at once, so setAdapter first binds the empty list; the reply binds
        // the filled list later.
        playerListBymatch_id();
        setAdapter();
        return rootView;
    }

    /**
     * Also resets both lists, so it must run before the request and before the first setAdapter.
     */
    public void initViews(View rootView) {
        recyclerViewTeamSec = rootView.findViewById(R.id.recyclerViewTeamSec);
        playerDetailArrayListTeamB = new ArrayList<>();
        playerDetailArrayListTeamA = new ArrayList<>();
    }

    public void playerListBymatch_id() {

        final ProgressDialog simpleProgressDialog = new ProgressDialog(getActivity());
        simpleProgressDialog.setMessage("Please wait");
        simpleProgressDialog.show();
        Utills.dismissOnDestroy(getViewLifecycleOwner(), simpleProgressDialog);

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The request body pairs the key match_id with matchID; callbacks run later, after
        // onCreateView has returned.
        api.playerListByMatchId(ApiClient.createBuilder(new String[]{"match_id"}, new String[]{matchID}).build()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                simpleProgressDialog.dismiss();
                try {
                    // Unsuccessful responses and null bodies are dropped silently.
                    if (response.body() != null && response.isSuccessful()) {
                        String responseString = response.body().string();
                        parseJsonData(responseString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                simpleProgressDialog.dismiss();
                // A detached fragment has no activity to build a Toast from.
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
     * Uses the same reply shape as the first team's fragment, with team_a and team_b arrays under
     * "data". The lists are not reset here; they start empty per view, and each successful reply
     * appends to them. For example, a team_b array of 11 entries gives a list of 11 PlayerDetail
     * objects, each tagged with team_b_name, or with "" if that key is absent. A JSONException
     * from any other missing field stops the parse before setAdapter runs.
     */
    public void parseJsonData(String responseString) {
        Log.d("fgddsvbkjdsvbkjdsvbkj", responseString);
        try {
            JSONObject rootObject = new JSONObject(responseString);
            String message = rootObject.getString("message");
            boolean status = rootObject.getBoolean("status");
            if (status) {

                JSONObject dataObject = rootObject.getJSONObject("data");
                String team_a_name = dataObject.optString("team_a_name");
                JSONArray team_aArray = dataObject.getJSONArray("team_a");
                JSONArray team_bArray = dataObject.getJSONArray("team_b");
                for (int i = 0; i < team_aArray.length(); i++) {
                    JSONObject jsonObject = team_aArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String name = jsonObject.getString("name");
                    String profile_img = jsonObject.getString("profile_img");
                    String play_role = jsonObject.getString("play_role");
                    playerDetailArrayListTeamA.add(new PlayerDetail(team_a_name, id, name, profile_img, play_role));
                }
                String team_b_name = dataObject.optString("team_b_name");

                for (int i = 0; i < team_bArray.length(); i++) {
                    JSONObject jsonObject = team_bArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String name = jsonObject.getString("name");
                    String profile_img = jsonObject.getString("profile_img");
                    String play_role = jsonObject.getString("play_role");
                    playerDetailArrayListTeamB.add(new PlayerDetail(team_b_name, id, name, profile_img, play_role));
                }
                // Rebinds so the RecyclerView shows the list that was just filled instead of the
                // empty one bound at creation.
                setAdapter();

            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAdapter() {

        // A new adapter and layout manager are created on each call, both over
        // playerDetailArrayListTeamB.
        TeamOneAdapter teamOneAdapter = new TeamOneAdapter(getActivity(), playerDetailArrayListTeamB);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        // Bound twice per view (empty, then parsed), but one divider is enough.
        if (recyclerViewTeamSec.getItemDecorationCount() == 0)
            recyclerViewTeamSec.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerViewTeamSec.setLayoutManager(mLayoutManager);
        recyclerViewTeamSec.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTeamSec.setAdapter(teamOneAdapter);
    }
}
