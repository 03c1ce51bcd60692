/*
 * Fetches the scorecard of the first match in Constants.liveMatchesList and shows one innings as a
 * batting table and a bowling table in two RecyclerViews. Control runs from the visibility hint to
 * getScorecardByMatchId, whose asynchronous Retrofit callback hands the body text to
 * parseJsonData. That method rebuilds four static lists and then calls setAdapter. setAdapter uses
 * the RecyclerView fields, which setUserVisibleHint assigns before it starts the fetch.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.TeamMost11BattingAdapter;
import com.dev.crickmazza.adapter.TeamMost11BowlingAdapter;
import com.dev.crickmazza.model.ScoreCardBattingmodel;
import com.dev.crickmazza.model.ScoreCardBowlingModel;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Constants;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveScoreCardFragment extends Fragment {

    /**
     * Null until onCreateView inflates the layout. setUserVisibleHint checks it so that no fetch
     * starts before the views exist.
     */
    View rootView;

    private RecyclerView recyclerVBatsManScoreCard,recyclerVBlowlerManScoreCard;

    /**
     * Raw lists that parseJsonData fills with ScoreCardBattingmodel and ScoreCardBowlingModel
     * objects. Being public static, they are shared by every instance and can be read from other
     * classes. They are null until the first successful parse and are replaced on each later one.
     */
    public static ArrayList first_inningBattingList,first_inningBowlingList,Second_inningBattingList,Second_inningBowlingList;


    /**
     * A public no-argument constructor lets the Android framework recreate the fragment from saved
     * state.
     */
    public LiveScoreCardFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_live_score_card, container, false);
        // A page made visible before its view existed is loaded now.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fetch runs on each visible transition rather than in onCreateView, so swiping back
        // to the page reloads the score. The RecyclerViews are looked up here, once rootView is
        // inflated; onCreateView catches up on an earlier call.
        if (isVisibleToUser && rootView != null) {
            recyclerVBatsManScoreCard= rootView.findViewById(R.id.recyclerVBatsManScoreCard);
            recyclerVBlowlerManScoreCard= rootView.findViewById(R.id.recyclerVBlowlerManScoreCard);

            getScorecardByMatchId();
        }
    }



   public void getScorecardByMatchId(){
       // Only index 0 is fetched. With a null or empty list no request is made, and the tables
       // keep whatever adapters they already had.
       if(Constants.liveMatchesList!=null &&  Constants.liveMatchesList.size()>0) {
           ApiInterface apiService =
                   ApiClient.getClient().create(ApiInterface.class);

           // createBuilder takes parallel key and value arrays, so "match_id" is paired with the
           // first live match's id. The built result is passed to the API call.
           Call<ResponseBody> call = apiService.getScorecardByMatchId(ApiClient.createBuilder(new String[]{"match_id"},
                   new String[]{Constants.liveMatchesList.get(0).getId()}).build());
           // The request runs asynchronously. On Android, Retrofit delivers these callbacks on the
           // main thread, which is what lets the parse path go on to touch views directly.
           call.enqueue(new Callback<ResponseBody>() {
               @Override
               public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                   try {
                       // A non-successful HTTP status or an empty body is dropped without any
                       // message to the user. Only transport failures reach onFailure and show a
                       // toast.
                       if (response.body() != null && response.isSuccessful()) {
                           // string() reads the whole body. Any exception from reading it or from
                           // parsing that escapes parseJsonData is caught and printed below.
                           String responsedata = response.body().string();
                           parseJsonData(responsedata);
                       }

                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }

               @Override
               public void onFailure(Call<ResponseBody> call, Throwable t) {
                   // A detached fragment has no activity to give a Toast its Context, so the
                   // method returns early.
                   if (getActivity() == null) return;
                   // ApiClient's NoConnectivityException separates the offline case from any other
                   // failure.
                   if (t instanceof ApiClient.NoConnectivityException)
                       Toast.makeText(getActivity(), "No internet connection",
                               Toast.LENGTH_SHORT).show();
                   else
                       Toast.makeText(getActivity(), "Please try after Some time", Toast.LENGTH_SHORT).show();

               }
           });
       }
   }

    public void parseJsonData(String data) {
        Log.d("responseresponse",data+" ");

        try {
            // The expected shape is an object with "message", a boolean "status" and "data".
            // "data" holds "first_inning" and "second_inning", each with "batting" and "bowling"
            // arrays. Any missing key throws a JSONException, which is caught at the end of the
            // method.
            JSONObject jsonObject = new JSONObject(data);
            jsonObject.getString("message");
            // When status is false nothing is replaced and the tables stay as they were.
            if (jsonObject.getBoolean("status")) {

                JSONObject jsondata=jsonObject.getJSONObject("data");

                JSONObject second_inning=jsondata.getJSONObject("second_inning");
                JSONObject first_inning=jsondata.getJSONObject("first_inning");

                JSONArray second_inningbattingArr=second_inning.getJSONArray("batting");
                JSONArray second_inningbowlingArr=second_inning.getJSONArray("bowling");

                JSONArray first_inningbattingArr=first_inning.getJSONArray("batting");
                JSONArray first_inningbowlingArr=first_inning.getJSONArray("bowling");

                // The new lists are created only after all four arrays are found, so a missing
                // array leaves the previous lists in place. A bad entry inside a loop instead
                // leaves partly filled new lists, and setAdapter is not reached.
                first_inningBattingList=new ArrayList<>();
                first_inningBowlingList=new ArrayList<>();

                Second_inningBattingList=new ArrayList<>();
                Second_inningBowlingList=new ArrayList<>();

                // getString turns numeric JSON values into text, so a run value of 45 is stored as
                // "45". The constructor takes team id, name, runs, balls, fours, sixes and strike
                // rate, in that order.
                for (int i=0;i<second_inningbattingArr.length();i++)
                {
                    JSONObject object=second_inningbattingArr.getJSONObject(i);
                    String team_id = object.getString("team_id");
                    String name = object.getString("name");
                    String run = object.getString("run");
                    String ball = object.getString("ball");
                    String fours = object.getString("fours");
                    String sixes = object.getString("sixes");
                    String strike_rate = object.getString("strike_rate");

                    Second_inningBattingList.add(new ScoreCardBattingmodel(team_id,name,run,ball,fours,sixes,strike_rate));
                }



                // Bowling rows take team id, name, overs, maidens, runs, wickets and economy, in
                // that constructor order.
                for (int i=0;i<second_inningbowlingArr.length();i++)
                {
                    JSONObject object=second_inningbowlingArr.getJSONObject(i);
                    String team_id = object.getString("team_id");
                    String name = object.getString("name");
                    String over = object.getString("over");
                    String maiden = object.getString("maiden");
                    String run = object.getString("run");
                    String wicket = object.getString("wicket");
                    String economy = object.getString("economy");

                    Second_inningBowlingList.add(new ScoreCardBowlingModel(team_id,name,over,maiden,run,wicket,economy));
                }



                // The first-innings loops repeat the second-innings parsing field for field, into
                // the first-innings lists.
                for (int i=0;i<first_inningbattingArr.length();i++)
                {
                    JSONObject object=first_inningbattingArr.getJSONObject(i);
                    String team_id = object.getString("team_id");
                    String name = object.getString("name");
                    String run = object.getString("run");
                    String ball = object.getString("ball");
                    String fours = object.getString("fours");
                    String sixes = object.getString("sixes");
                    String strike_rate = object.getString("strike_rate");

                    first_inningBattingList.add(new ScoreCardBattingmodel(team_id,name,run,ball,fours,sixes,strike_rate));
                }



                for (int i=0;i<first_inningbowlingArr.length();i++)
                {
                    JSONObject object=first_inningbowlingArr.getJSONObject(i);
                    String team_id = object.getString("team_id");
                    String name = object.getString("name");
                    String over = object.getString("over");
                    String maiden = object.getString("maiden");
                    String run = object.getString("run");
                    String wicket = object.getString("wicket");
                    String economy = object.getString("economy");

                    first_inningBowlingList.add(new ScoreCardBowlingModel(team_id,name,over,maiden,run,wicket,economy));
                }
                
                // The tables are refreshed only after all four lists are complete.
                setAdapter();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

   /**
    * Chooses one innings for both tables. For example, three second-innings batters show the
    * second innings, while zero fall back to the first innings, even when that innings is empty
    * too.
    */
   public void setAdapter(){

        // Show the second innings once it has batting entries, otherwise the first innings
        if(Second_inningBattingList.size()>0)
        {
            // Each refresh builds a new adapter and layout manager, replacing the previous ones
            // instead of updating them. The adapter gets the activity, and the layout manager gets
            // the application context.
            TeamMost11BattingAdapter battingAdapter = new TeamMost11BattingAdapter(getActivity(), Second_inningBattingList);
            RecyclerView.LayoutManager mBatsManListLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerVBatsManScoreCard.setLayoutManager(mBatsManListLayoutManager);
            recyclerVBatsManScoreCard.setAdapter(battingAdapter);


            // The bowling table follows the batting choice, so the second-innings bowling list is
            // shown even while it is empty.
            TeamMost11BowlingAdapter bowlingAdapter=new TeamMost11BowlingAdapter(getActivity(),Second_inningBowlingList);
            RecyclerView.LayoutManager mBowlerManListLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerVBlowlerManScoreCard.setLayoutManager(mBowlerManListLayoutManager);
            recyclerVBlowlerManScoreCard.setAdapter(bowlingAdapter);
        }

        else {

            // The fallback branch binds the first-innings lists the same way.
            TeamMost11BattingAdapter battingAdapter = new TeamMost11BattingAdapter(getActivity(), first_inningBattingList);
            RecyclerView.LayoutManager mBatsManListLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerVBatsManScoreCard.setLayoutManager(mBatsManListLayoutManager);
            recyclerVBatsManScoreCard.setAdapter(battingAdapter);


            TeamMost11BowlingAdapter bowlingAdapter=new TeamMost11BowlingAdapter(getActivity(),first_inningBowlingList);
            RecyclerView.LayoutManager mBowlerManListLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerVBlowlerManScoreCard.setLayoutManager(mBowlerManListLayoutManager);
            recyclerVBlowlerManScoreCard.setAdapter(bowlingAdapter);
        }

  }
}
