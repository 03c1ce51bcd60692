/*
 * Loads one match's squad from the server and shows the first team's players in a list. It also
 * fills a static list with the second team's players for SquadSecondTeamFragment. onCreateView
 * reads the match id from the arguments, and initViews creates two empty lists.
 * playerListBymatch_id then sends the id asynchronously and passes the response text to
 * parseJsonData, which rebuilds both lists and only then attaches the adapter. The static team B
 * list is shared with the other fragment, so its rows depend on this fragment having parsed a
 * response first.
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

public class SquadFirstTeamFragment extends Fragment {

    private RecyclerView recyclerViewTeamOne;
    /**
     * Static so SquadSecondTeamFragment can read it without its own request. It is reassigned to a
     * new empty list every time this fragment's view is created.
     */
    public static ArrayList<PlayerDetail> playerDetailArrayListTeamB;
    /**
     * Backs this fragment's own adapter and is filled only by parseJsonData.
     */
    ArrayList<PlayerDetail> playerDetailArrayListTeamA;
    /**
     * Taken from the "matchID" argument and sent as the "match_id" field of the request.
     */
    String matchID;

    public SquadFirstTeamFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_team, container, false);

        // Any exception here, such as missing arguments, is only printed, and the request below is
        // still sent with whatever matchID holds.
        try {
            matchID = getArguments().getString("matchID");
            Log.d("mfbdsbjbvfd", matchID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the request so that both lists exist when the callback parses into them.
        initViews(view);
        playerListBymatch_id();

        return view;
    }

    public void initViews(View view) {
        recyclerViewTeamOne = view.findViewById(R.id.recyclerViewTeamOne);
        playerDetailArrayListTeamB = new ArrayList<PlayerDetail>();
        playerDetailArrayListTeamA = new ArrayList<PlayerDetail>();
    }

    public void setAdapter() {
        TeamOneAdapter teamOneAdapter = new TeamOneAdapter(getActivity(), playerDetailArrayListTeamA);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerViewTeamOne.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerViewTeamOne.setLayoutManager(mLayoutManager);
        recyclerViewTeamOne.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTeamOne.setAdapter(teamOneAdapter);
    }

    /**
     * Shows a progress dialog, then enqueues a squad request built from the single pair
     * match_id=matchID. Both callbacks dismiss the dialog, so it never outlives the call.
     */
    public void playerListBymatch_id() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        Utills.dismissOnDestroy(getViewLifecycleOwner(), progressDialog);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.SquardListByMatchId(ApiClient.createBuilder(new String[]{"match_id"}, new String[]{matchID}).build());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    // Retrofit returns a null body for non-2xx responses, so a failed status
                    // parses nothing and shows no message. Errors while reading the body are only
                    // printed.
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            parseJsonData(response.body().string());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                if (getActivity() == null) return;
                // NoConnectivityException comes from ApiClient and is used to tell being offline
                // apart from other failures for the toast text.
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Please try after Some time", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Expects message, status and data, where data holds team_a_name, team_a, team_b_name and
     * team_b. Each player needs id, name, profile_img and play_role. A missing required key throws
     * JSONException, which is only printed, and in that case no adapter is set.
     */
    public void parseJsonData(String result){
        Log.d("fgddsvbkjdsvbkjdsvbkj",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String message = jsonObject.getString("message");
            boolean status = jsonObject.getBoolean("status");
            // When status is false, the server's message is shown and both lists keep their
            // previous contents.
            if(status){
                // Clearing both lists first stops a repeated response from listing each player
                // twice.
                playerDetailArrayListTeamB.clear();
                playerDetailArrayListTeamA.clear();

                JSONObject dataObject = jsonObject.getJSONObject("data");
                // optString gives an empty name when the key is absent. For example, a team_a
                // array of two players yields two PlayerDetail rows, each carrying this name as
                // its first argument.
                String teamNameTeamA = dataObject.optString("team_a_name");
                JSONArray jsonArrayTeamA = dataObject.getJSONArray("team_a");
                JSONArray jsonArrayTeamB = dataObject.getJSONArray("team_b");

                for (int i = 0; i < jsonArrayTeamA.length(); i++) {
                    JSONObject playerObject = jsonArrayTeamA.getJSONObject(i);
                    String id = playerObject.getString("id");
                    String name = playerObject.getString("name");
                    String profile_img = playerObject.getString("profile_img");
                    String play_role = playerObject.getString("play_role");
                    PlayerDetail playerDetailTeamA = new PlayerDetail(teamNameTeamA, id, name, profile_img, play_role);
                    playerDetailArrayListTeamA.add(playerDetailTeamA);
                }

                // Team B players go only into the static list read by SquadSecondTeamFragment;
                // this fragment never displays them.
                String teamNameTeamB = dataObject.optString("team_b_name");
                for (int i = 0; i < jsonArrayTeamB.length(); i++) {
                    JSONObject playerObject = jsonArrayTeamB.getJSONObject(i);
                    String id = playerObject.getString("id");
                    String name = playerObject.getString("name");
                    String profile_img = playerObject.getString("profile_img");
                    String play_role = playerObject.getString("play_role");
                    PlayerDetail playerDetailTeamB = new PlayerDetail(teamNameTeamB, id, name, profile_img, play_role);
                    playerDetailArrayListTeamB.add(playerDetailTeamB);
                }
                // The adapter is attached only after both lists are complete, so the second tab
                // already has its data when it is opened.
                setAdapter();
            }else{
                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
