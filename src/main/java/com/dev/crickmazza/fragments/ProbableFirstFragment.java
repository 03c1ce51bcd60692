/*
 * An Activity, whatever its name, that downloads the probable players of one match and lists
 * either team A or team B. onCreate reads a match ID and a team key from the intent extras, then
 * playerListBymatch_id sends the match ID to the API behind a progress dialog. A successful
 * response goes to parseJsonData, which rebuilds both player lists and calls setAdapter, and
 * setAdapter picks the list named by the team key. The team B list is a public static field, so it
 * outlives this activity and is overwritten by the next successful parse in any instance.
 */
package com.dev.crickmazza.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.TeamOneAdapter;
import com.dev.crickmazza.adapter.UpcommingTeamOneAdapter;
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

public class ProbableFirstFragment extends AppCompatActivity {
    private RecyclerView recyclerViewTeamOne;
    TeamOneAdapter teamOneAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Static and shared across instances. It holds the last parsed team B players, or null before
     * any successful parse.
     */
    public static ArrayList<PlayerDetail> playerDetailArrayListTeamB;
    ArrayList<PlayerDetail> playerDetailArrayListTeamA;
    String matchID,team;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro11_upcomming);
        Toolbar builtInToolbar = findViewById(R.id.aboutUstoolbar);
        builtInToolbar.setTitle("Crick mazza");
        builtInToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
         recyclerViewTeamOne = findViewById(R.id.recyclerViewTeamOne);
        layoutManager = new LinearLayoutManager(this);
        recyclerViewTeamOne.setLayoutManager(layoutManager);
        // If the intent has no extras, getExtras returns null and this line throws. The catch only
        // prints the error, so matchID and team stay null and the request is still sent.
        // setAdapter requires team to be non-null.
        try {
            matchID = getIntent().getExtras().getString("matchID");
             team = getIntent().getExtras().getString("team");
            Log.d("mfbdsbjbvfd",matchID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playerListBymatch_id();

    }

    /**
     * Only the exact key "teamA" shows team A, and any other non-null value such as "teamB" shows
     * the static team B list. Each call adds one more divider decoration to the same RecyclerView.
     */
    public void setAdapter() {
        if(team.equals("teamA")){
            Log.d("fgddsvbkjdsvbkjdsvbkj","  "+ playerDetailArrayListTeamA.size());
            UpcommingTeamOneAdapter playerDetailAdapter = new UpcommingTeamOneAdapter(ProbableFirstFragment.this, playerDetailArrayListTeamA);
            // Replaces the layout manager set in onCreate with a new vertical one.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ProbableFirstFragment.this);
            recyclerViewTeamOne.addItemDecoration(new DividerItemDecoration(ProbableFirstFragment.this, LinearLayoutManager.VERTICAL));
            recyclerViewTeamOne.setLayoutManager(mLayoutManager);
            recyclerViewTeamOne.setItemAnimator(new DefaultItemAnimator());
            recyclerViewTeamOne.setAdapter(playerDetailAdapter);
        }else {
            Log.d("fgddsvbkjdsvbkjdsvbkj","  "+ playerDetailArrayListTeamB.size());
            UpcommingTeamOneAdapter playerDetailAdapter = new UpcommingTeamOneAdapter(ProbableFirstFragment.this, playerDetailArrayListTeamB);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ProbableFirstFragment.this);
            recyclerViewTeamOne.addItemDecoration(new DividerItemDecoration(ProbableFirstFragment.this, LinearLayoutManager.VERTICAL));
            recyclerViewTeamOne.setLayoutManager(mLayoutManager);
            recyclerViewTeamOne.setItemAnimator(new DefaultItemAnimator());
            recyclerViewTeamOne.setAdapter(playerDetailAdapter);
        }

    }

    public void playerListBymatch_id(){
        // The dialog is shown before the request and dismissed in both callbacks, so it closes on
        // success, on an HTTP error and on a network failure.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        Utills.dismissOnDestroy(this, progressDialog);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        // The request body is built by ApiClient.createBuilder from the single key match_id and
        // the match ID taken from the intent.
        Call<ResponseBody> call = apiService.playerListByMatchId(ApiClient.createBuilder(new String[]{"match_id"}, new String[]{matchID}).build());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    // A non-2xx reply or an empty body closes the dialog without any message. A
                    // failure while reading or parsing the body is only printed.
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
                // ApiClient.NoConnectivityException gets its own message, and every other
                // Throwable gets the generic retry message.
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(ProbableFirstFragment.this, "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProbableFirstFragment.this, "Please try after Some time", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Expects a JSON object with message and status. When status is true it also needs a data
     * object holding team_a_name, team_a, team_b_name and team_b, and each array entry must carry
     * id, name, profile_img and play_role. A missing required field throws JSONException, which
     * stops parsing before setAdapter, so nothing is shown. The two team names are read with
     * optString and may be absent.
     */
    public void parseJsonData(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);

            String message = jsonObject.getString("message");
            boolean status = jsonObject.getBoolean("status");

            if (status) {

                // Both lists are replaced rather than cleared, so an adapter built from an earlier
                // list keeps its old data.
                playerDetailArrayListTeamB = new ArrayList<PlayerDetail>();
                playerDetailArrayListTeamA = new ArrayList<PlayerDetail>();

                JSONObject dataObj = jsonObject.getJSONObject("data");
                String team_a_name = dataObj.optString("team_a_name");
                JSONArray team_aArray = dataObj.getJSONArray("team_a");
                JSONArray team_bArray = dataObj.getJSONArray("team_b");
                // Each player is tagged with its team's name. For example, two team_a entries and
                // three team_b entries yield lists of 2 and 3, and a "teamB" key then shows three
                // rows.
                for (int i = 0; i < team_aArray.length(); i++) {
                    JSONObject playerObj = team_aArray.getJSONObject(i);

                    String player_id = playerObj.getString("id");
                    String player_name = playerObj.getString("name");
                    String profile_img = playerObj.getString("profile_img");
                    String play_role = playerObj.getString("play_role");
                    PlayerDetail playerDetail = new PlayerDetail(team_a_name,player_id,player_name,profile_img,play_role);
                    playerDetailArrayListTeamA.add(playerDetail);

                }
                String team_b_name = dataObj.optString("team_b_name");
                for (int i = 0; i < team_bArray.length(); i++) {
                    JSONObject playerObj = team_bArray.getJSONObject(i);

                    String player_id = playerObj.getString("id");
                    String player_name = playerObj.getString("name");
                    String profile_img = playerObj.getString("profile_img");
                    String play_role = playerObj.getString("play_role");
                    PlayerDetail playerDetail = new PlayerDetail(team_b_name,player_id,player_name,profile_img,play_role);
                    playerDetailArrayListTeamB.add(playerDetail);

                }
                setAdapter();

            } else {
                // A false status shows the server's message instead and leaves both lists as they
                // were.
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
