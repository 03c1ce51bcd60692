/*
 * Shows the first team's players for one match. The view is inflated, the match id is read from
 * the fragment arguments, and a player-list request keyed by that id is enqueued through
 * ApiClient. On a successful reply, parseJsonData builds one PlayerDetail list per team and binds
 * the first team's list to the RecyclerView. It also publishes the second team's list in a static
 * field that RecentSecondTeamFragment reads. A progress dialog covers the request and is dismissed
 * in both callbacks; it is also passed to Utills.dismissOnDestroy with the view lifecycle owner.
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

public class RecentProbableFirstFragment extends Fragment {
    /**
     * Set by initViews and used by setAdapter, so initViews must run before any reply is parsed.
     */
    private RecyclerView recyclerViewTeamOne;
    /**
     * Read from the "matchID" argument; stays null for a new instance if reading the arguments
     * fails.
     */
    String matchID;

    // Shared with RecentSecondTeamFragment, which shows the second team
    public static ArrayList<PlayerDetail> playerDetailArrayListTeamB;
    /**
     * The first team's players for this instance, rebuilt on each successful parse and shown by
     * setAdapter.
     */
    ArrayList<PlayerDetail> playerDetailArrayListTeamA;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first_team, container, false);
        // Any exception while reading the arguments is caught and printed, and creation goes on to
        // send the request with matchID unchanged.
        try{
            matchID = getArguments().getString("matchID");
            Log.d("mfbdsbjbvfd", matchID);


        }catch (Exception  e){
            e.printStackTrace();
        }
        // Views are looked up before the request is enqueued, so recyclerViewTeamOne is set by the
        // time the reply reaches setAdapter.
        initViews(rootView);
        playerListBymatch_id();
        return rootView;
    }

    public void initViews(View rootView) {
        recyclerViewTeamOne = rootView.findViewById(R.id.recyclerViewTeamOne);
    }

    /**
     * Only parseJsonData calls this, after both lists are filled; each call creates a new adapter
     * and layout manager and adds another divider decoration.
     */
    public void setAdapter() {

        TeamOneAdapter teamOneAdapter = new TeamOneAdapter(getActivity(), playerDetailArrayListTeamA);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerViewTeamOne.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerViewTeamOne.setLayoutManager(mLayoutManager);
        recyclerViewTeamOne.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTeamOne.setAdapter(teamOneAdapter);
    }

    public void playerListBymatch_id() {

        final ProgressDialog   simpleProgressDialog = new ProgressDialog(getActivity());
        simpleProgressDialog.setMessage("Please wait");
        simpleProgressDialog.show();
        Utills.dismissOnDestroy(getViewLifecycleOwner(), simpleProgressDialog);

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The request body pairs the key match_id with matchID. enqueue returns at once, so
        // onCreateView returns the view before any data arrives, and the callbacks run later.
        api.playerListByMatchId(ApiClient.createBuilder(new String[]{"match_id"}, new String[]{matchID}).build()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed first so it goes away whatever the body contains.
                simpleProgressDialog.dismiss();
                try {
                    // Unsuccessful responses and null bodies are dropped without any message; the
                    // body can be read as a string only once.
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
                // A detached fragment has no activity to build a Toast from, so nothing is shown
                // then.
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
     * Expects "message" and "status" at the top level, and under "data" the arrays "team_a" and
     * "team_b" of objects with id, name, profile_img and play_role. Team names use optString and
     * become "" when absent, but every other field uses a get method that throws JSONException.
     * That exception ends the parse with the lists partly filled and setAdapter never called. For
     * example, two team_a entries and three team_b entries give lists of sizes 2 and 3, each entry
     * tagged with its team's name.
     */
    public void parseJsonData(String responseString) {
        Log.d("fgddsvbkjdsvbkjdsvbkj",responseString);
        try {
            JSONObject rootObject = new JSONObject(responseString);
            String message = rootObject.getString("message");
            boolean status = rootObject.getBoolean("status");
            if (status) {
                // Both lists are replaced before the loops, so a repeated reply rebuilds them
                // instead of appending to the previous ones.
                playerDetailArrayListTeamB = new ArrayList<>();
                playerDetailArrayListTeamA = new ArrayList<>();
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
                setAdapter();

            } else {
                // When status is false, the server's message is shown instead of a list.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
