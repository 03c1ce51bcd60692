/*
 * Lists the players of one team for a match. onCreateView reads the match id from the arguments,
 * then playerListBymatch_id sends it as match_id and passes the response body to parseJsonData.
 * Parsing fills two lists, each entry tagged with its team's name: team_a goes into the instance
 * list shown here through TeamOneAdapter, and team_b goes into a public static list. setAdapter
 * needs initViews to have run first, because it uses the RecyclerView found there.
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstTeamFragment extends Fragment {
    /**
     * Being static, this list outlives the fragment instance and can be reached without a
     * reference to it. In this file it is assigned only on a parse with status true, and it is
     * replaced by a new list each time.
     */
    public static ArrayList<PlayerDetail> playerDetailArrayListTeamB;

    private RecyclerView recyclerViewTeamOne;
    /**
     * These are the team A players bound to this fragment's RecyclerView.
     */
    ArrayList<PlayerDetail> playerDetailArrayListTeamA;
    String matchID;
    public FirstTeamFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_first_team, container, false);
        // getArguments() is null when the fragment was created without arguments; the resulting
        // exception is caught, matchID stays null, and the request below still goes out with that
        // value.
        try{
            matchID=getArguments().getString("matchID");
            Log.d("mfbdsbjbvfd",matchID);
        }catch (Exception e){
            e.printStackTrace();
        }
        initViews(view);

       // This must follow initViews, because the response may call setAdapter, which uses
       // recyclerViewTeamOne.
       playerListBymatch_id();
       Log.d("First","First");

        return view;
    }
    public void initViews(View view){
        recyclerViewTeamOne=view.findViewById(R.id.recyclerViewTeamOne);
    }
    /**
     * Only team A is shown; team B is parsed into the static list but is not bound here.
     */
    public void setAdapter(){

        TeamOneAdapter adapter = new TeamOneAdapter(getActivity(), playerDetailArrayListTeamA);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerViewTeamOne.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerViewTeamOne.setLayoutManager(linearLayoutManager);
        recyclerViewTeamOne.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTeamOne.setAdapter(adapter);

    }

    public void playerListBymatch_id(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait");
        dialog.show();
        // The dialog is tied to the view lifecycle so that it does not outlive the view if no
        // callback arrives first.
        Utills.dismissOnDestroy(getViewLifecycleOwner(), dialog);
        Map<String, String> map;
        // One key and one value are sent: match_id paired with matchID, which may be null.
        map = ApiClient.createBuilder(new String[]{"match_id"}, new String[]{matchID}).build();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.playerListByMatchId(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed first, so it closes even when reading or parsing throws.
                dialog.dismiss();
                try {
                    // Non-success responses and empty bodies are ignored with no message to the
                    // user.
                    if (response.body() != null && response.isSuccessful()) {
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
                // Once the fragment is detached there is no activity to show the toast with, so
                // the method returns.
                if (getActivity() == null) return;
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
     * The method expects message and status and, with status true, a data object holding team_a
     * and team_b arrays whose entries each need id, name, profile_img and play_role. Team names
     * are read with optString, so a missing name becomes an empty string instead of failing.
     */
    public void parseJsonData(String jsonData) {
        Log.d("fgddsvbkjdsvbkjdsvbkj",jsonData);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String serverMsg = jsonObject.getString("message");
            boolean status = jsonObject.getBoolean("status");
            if (status == true) {
                // Both lists are recreated before any data is read, so a JSONException partway
                // through leaves them partly filled and setAdapter is not reached.
                playerDetailArrayListTeamB = new ArrayList<>();
                playerDetailArrayListTeamA = new ArrayList<>();
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String team_a_name = dataObject.optString("team_a_name");

                // Both arrays are fetched before either loop runs, so a missing team_b throws
                // before any player is added.
                JSONArray firstTeamArray = dataObject.getJSONArray("team_a");
                JSONArray secondTeamArray = dataObject.getJSONArray("team_b");
                for (int j = 0; j < firstTeamArray.length(); j++) {
                    JSONObject object = firstTeamArray.getJSONObject(j);
                    String id = object.getString("id");
                    String name = object.getString("name");
                    String image = object.getString("profile_img");
                    String role = object.getString("play_role");
                    playerDetailArrayListTeamA.add(new PlayerDetail(team_a_name,id, name, image, role));

                }
                String team_b_name = dataObject.optString("team_b_name");
                for (int j = 0; j < secondTeamArray.length(); j++) {
                    JSONObject object = secondTeamArray.getJSONObject(j);
                    String id = object.getString("id");
                    String name = object.getString("name");
                    String image = object.getString("profile_img");
                    String role = object.getString("play_role");
                    playerDetailArrayListTeamB.add(new PlayerDetail(team_b_name,id, name, image, role));

                }
                // This runs only after both teams parse without error; for example, 11 and 11
                // entries give 11 rows here and 11 in the static list.
                setAdapter();




            }

            else {
                // With status false the server message is shown, and both lists keep their
                // previous contents.
                Toast.makeText(getActivity(),serverMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
