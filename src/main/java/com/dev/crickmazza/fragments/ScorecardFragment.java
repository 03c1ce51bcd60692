/*
 * Fetches the scorecard for the match in Constants.match_id and shows it as a list built from two
 * team names. A successful reply is split into static lists per innings: a single ExtraRunModel
 * summary plus batting and bowling rows. These lists are public static, so code outside this class
 * can read them; this class only writes them. The RecyclerView is bound only after a parse
 * succeeds, with teamList holding PlayerDetailsActivity's team names, first team then second.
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
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.adapter.ScorecardTeamListAdapter;
import com.dev.crickmazza.model.ExtraRunModel;
import com.dev.crickmazza.model.ScoreCardBattingmodel;
import com.dev.crickmazza.model.ScoreCardBowlingModel;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.Utills;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScorecardFragment extends Fragment {
    View v;
    public static ScorecardFragment instance;
    RecyclerView recyclerviewScoreCardRecent;
    /**
     * Holds exactly two entries in order: PlayerDetailsActivity.teama, then teamNameb; it is the
     * only data handed to the adapter.
     */
    public ArrayList<String> teamList;
    /**
     * After a successful parse, holds one ExtraRunModel with the first innings' extras, overs,
     * wickets and runs.
     */
    public static ArrayList<ExtraRunModel> first_inningList;
    public static ArrayList<ExtraRunModel> Second_inningList;
    /**
     * Raw-typed list; parseJsonData adds only ScoreCardBattingmodel instances to it.
     */
    public static ArrayList first_inningBattingList;
    public static ArrayList Second_inningBattingList;
    /**
     * Raw-typed list; parseJsonData adds only ScoreCardBowlingModel instances to it.
     */
    public static ArrayList first_inningBowlingList;
    public static ArrayList Second_inningBowlingList;

    public ScorecardFragment() {
    }

    public static ScorecardFragment getInstance() {
        return instance;
    }

    private void getAllWidgets(View rootView) {
        recyclerviewScoreCardRecent = rootView.findViewById(R.id.recyclerviewScoreCardRecent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_probable, container, false);

        // The request is enqueued before the RecyclerView and teamList are set. The reply still
        // finds both, because Retrofit on Android delivers it later on the main thread, after
        // onCreateView has returned.
        getScorecardByMatchId();
        getAllWidgets(rootView);

        teamList = new ArrayList<>();
        // Index 0 is the first team and index 1 the second; this order is what the adapter
        // receives.
        teamList.add(PlayerDetailsActivity.teama);
        teamList.add(PlayerDetailsActivity.teamNameb);
        return rootView;
    }




    /**
     * The match id comes from Constants.match_id rather than from the fragment arguments.
     */
    public void getScorecardByMatchId() {

        final ProgressDialog simpleProgressDialog = new ProgressDialog(getActivity());
        simpleProgressDialog.setMessage("Please wait");
        Log.d("MatchId",Constants.match_id);
        simpleProgressDialog.show();
        Utills.dismissOnDestroy(getViewLifecycleOwner(), simpleProgressDialog);

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getScorecardByMatchId(ApiClient.createBuilder(new String[]{"match_id"}, new String[]{Constants.match_id}).build()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                simpleProgressDialog.dismiss();
                try {
                    // Unsuccessful responses and null bodies are dropped silently; the body string
                    // can be read only once.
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
     * Expects "message" and "status", and under "data" the objects "first_inning" and
     * "second_inning", each with "batting" and "bowling" arrays and "extra_run". First-innings
     * totals come from team_a_over, team_a_wicket and team_a_run; second-innings totals come from
     * the team_b_ keys. Every field is read with a get method, so any missing key throws
     * JSONException and stops the parse, leaving lists partly filled and setAdapter not called.
     * getString turns numbers into text, so "run": 45 is stored as "45".
     */
    public void parseJsonData(String responseString) {
        Log.d("fgsdgfusg", responseString);
        try {
            JSONObject rootObject = new JSONObject(responseString);
            String message = rootObject.getString("message");
            boolean status = rootObject.getBoolean("status");
            if (status) {

                JSONObject dataObject = rootObject.getJSONObject("data");
                JSONObject secondJSONObject = dataObject.getJSONObject("second_inning");
                JSONObject firstJSONObject = dataObject.getJSONObject("first_inning");

                JSONArray secondInningBatting = secondJSONObject.getJSONArray("batting");
                JSONArray secondInningBowling = secondJSONObject.getJSONArray("bowling");


                JSONArray firstInningBatting = firstJSONObject.getJSONArray("batting");
                JSONArray firstInningBowling = firstJSONObject.getJSONArray("bowling");

                // All six lists are replaced only after all four arrays are found, so a repeated
                // reply rebuilds them rather than appending to them.
                first_inningList = new ArrayList<>();
                first_inningBattingList = new ArrayList<>();
                first_inningBowlingList = new ArrayList<>();
                Second_inningBattingList = new ArrayList<>();
                Second_inningList = new ArrayList<>();
                Second_inningBowlingList = new ArrayList<>();


                String extra_run = firstJSONObject.getString("extra_run");
                String over = firstJSONObject.getString("team_a_over");
                String wicket = firstJSONObject.getString("team_a_wicket");
                String run = firstJSONObject.getString("team_a_run");

                // Constructor order is extras, overs, wickets, runs; the second innings summary
                // below uses the same order.
                first_inningList.add(new ExtraRunModel(extra_run, over, wicket, run));

                String extra_run_2 = secondJSONObject.getString("extra_run");
                String over_2 = secondJSONObject.getString("team_b_over");
                String wicket_2 = secondJSONObject.getString("team_b_wicket");
                String run_2 = secondJSONObject.getString("team_b_run");

                Second_inningList.add(new ExtraRunModel(extra_run_2, over_2, wicket_2, run_2));

                // Second-innings rows are parsed before first-innings rows, but each goes into its
                // own list, so the order does not affect the result; within a list, rows keep the
                // array's order.
                for (int i = 0; i < secondInningBatting.length(); i++) {
                    JSONObject jsonObject = secondInningBatting.getJSONObject(i);
                    String team_id = jsonObject.getString("team_id");
                    String name = jsonObject.getString("name");
                    String runs = jsonObject.getString("run");
                    String ball = jsonObject.getString("ball");
                    String fours = jsonObject.getString("fours");
                    String sixes = jsonObject.getString("sixes");
                    // strike_rate is taken as the server sends it and is not derived from run and
                    // ball.
                    String strike_rate = jsonObject.getString("strike_rate");


                    Second_inningBattingList.add(new ScoreCardBattingmodel(team_id, name, runs, ball, fours, sixes, strike_rate));
                }
                for (int i = 0; i < secondInningBowling.length(); i++) {
                    JSONObject jsonObject = secondInningBowling.getJSONObject(i);
                    String team_id = jsonObject.getString("team_id");
                    String name = jsonObject.getString("name");
                    String overs = jsonObject.getString("over");
                    String maiden = jsonObject.getString("maiden");
                    String runs = jsonObject.getString("run");
                    String wickets = jsonObject.getString("wicket");
                    // economy is taken as sent rather than derived from run and over.
                    String economy = jsonObject.getString("economy");


                    Second_inningBowlingList.add(new ScoreCardBowlingModel(team_id, name, overs, maiden, runs, wickets, economy));
                }

                // Same batting fields as the second innings, stored in the first-innings list.
                for (int i = 0; i < firstInningBatting.length(); i++) {
                    JSONObject jsonObject = firstInningBatting.getJSONObject(i);
                    String team_id = jsonObject.getString("team_id");
                    String name = jsonObject.getString("name");
                    String runs = jsonObject.getString("run");
                    String ball = jsonObject.getString("ball");
                    String fours = jsonObject.getString("fours");
                    String sixes = jsonObject.getString("sixes");
                    String strike_rate = jsonObject.getString("strike_rate");


                    first_inningBattingList.add(new ScoreCardBattingmodel(team_id, name, runs, ball, fours, sixes, strike_rate));
                }
                // Same bowling fields as the second innings, stored in the first-innings list.
                for (int i = 0; i < firstInningBowling.length(); i++) {
                    JSONObject jsonObject = firstInningBowling.getJSONObject(i);
                    String team_id = jsonObject.getString("team_id");
                    String name = jsonObject.getString("name");
                    String overs = jsonObject.getString("over");
                    String maiden = jsonObject.getString("maiden");
                    String runs = jsonObject.getString("run");
                    String wickets = jsonObject.getString("wicket");
                    String economy = jsonObject.getString("economy");


                    first_inningBowlingList.add(new ScoreCardBowlingModel(team_id, name, overs, maiden, runs, wickets, economy));
                }

                // Reached only when status is true and every field was read without error.
                setAdapter();

            } else {
                // When status is false, the server's message is shown and no list is bound.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The adapter receives only teamList. Each successful parse creates a new adapter and layout
     * manager and adds another divider decoration.
     */
    public void setAdapter() {

        ScorecardTeamListAdapter scorecardTeamListAdapter = new ScorecardTeamListAdapter(getActivity(), teamList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerviewScoreCardRecent.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerviewScoreCardRecent.setLayoutManager(mLayoutManager);
        recyclerviewScoreCardRecent.setItemAnimator(new DefaultItemAnimator());
        recyclerviewScoreCardRecent.setAdapter(scorecardTeamListAdapter);
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void replaceFragment(Fragment fragment) {

    }
}
