/*
 * Displays a live cricket scorecard by polling a score endpoint and writing the parsed JSON into
 * its views, alongside two auto-scrolling ad sliders. onResume restores mAct and calls callApi,
 * which either schedules a retry through callApiAfter when offline or runs getLiveScore.
 * getLiveScore's response goes to getResponse, and its callbacks schedule another poll two seconds
 * later while mAct is non-null. onStop, onDestroy and onDetach clear mAct, and onStop and
 * onDestroy also cancel the pending poll, so the loop ends when the fragment leaves the screen. A
 * socket taken from the application object gets listeners that socketConnect registers and
 * socketDisconnect removes, and thread() repeats a "ready" emit every five seconds on a separate
 * handler.
 */
package com.dev.crickmazza.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.MyApplication;
import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.adapter.BallRecyclerAdapter;
import com.dev.crickmazza.adapter.ImageSliderAdapter;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.model.BatsmanModel;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.CustomImageLoader;
import com.dev.crickmazza.utils.Utills;
import com.github.demono.AutoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveSummaryFragment extends Fragment {
    private ImageView ivAds;
    private CircleImageView ivTeamA, ivTeamB;
    private TextView tvTeamA, txtLiveStatus, tvTeamB, txtRunWicket, txtOver, txtmarqe,
            tvVS, tvMatvhTime, txtOverCRR, txtCRR, txtRRR;
    private LinearLayout li;
    private RecyclerView recyclerViewBallRun;
    private LinearLayout linearMidile;
    private AutoScrollViewPager pager, pager_second;
    /**
     * Static handle to the most recently created fragment's instance. onCreateView sets it, and
     * onDestroy clears it only when it still points at this instance, so destroying an older
     * fragment never wipes a newer fragment's reference.
     */
    public static LiveSummaryFragment liveSummaryFragment;
    private TextView txtBallOver, txtBatsmanA, txtneed,
            txtBatsmanB, txtBowler_name, txtBatsmanARun, txtBatsmanBRun, txtRun_Wicket,
            txtBatsmanABall, txtBatsmanBBall, txtBatsmanASR, txtBatsmanBSR, txtBowlerRun, txtBowlerM, txtBowlerBall, txtBowlerWicket,
            txtBowlerEco, txtBatsmanA4s,txtBatsmanA6s,txtBatsmanB4s,txtBatsmanB6s, txtSessionValue, txtMatchOddsValue, txtRunBallValue, txtFavoriteValue;
    /**
     * Drives the five-second emit loop of thread(). It is bound to the looper of the thread that
     * constructs the fragment. It is kept apart from matchDetailHandler so that stop() leaves the
     * score polling untouched.
     */
    Handler handler = new Handler();
    private Socket mSocket;
    /**
     * Read by onConnect to decide whether to emit; the disconnect and error listeners set it back
     * to false.
     */
    private Boolean isConnected = false;
    private String room = "";
    BallRecyclerAdapter adapter;
    LinearLayoutManager horizontalLayoutManager;
    DividerItemDecoration dividerItemDecoration;
    boolean liveScoreParsed;
    /**
     * Both fields are captured from Constants when the fragment is constructed. initViews tests
     * these captured references for emptiness but hands the Constants lists themselves to the
     * slider adapters.
     */
    private ArrayList<AdsModel> adlist = Constants.adsList;
    private ArrayList<AdsModel> adlist2 = Constants.adsList2;

    /**
     * The single poll currently pending on matchDetailHandler. callApiAfter replaces it, and
     * onStop and onDestroy remove it by this reference, so it must always point at the latest
     * posted runnable.
     */
    Runnable matchDetailRunnable;
    Handler matchDetailHandler = new Handler();
    /**
     * A non-null mAct is the gate for rescheduling polls: onAttach and onResume set it, and
     * onStop, onDestroy and onDetach clear it. mContext keeps the attached context so onResume can
     * restore mAct after onStop has cleared it.
     */
    FragmentActivity mAct = null;
    Context mContext = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_summary_frag, container, false);

        try {
            liveSummaryFragment = this;

            progressDialog = new ProgressDialog(getActivity());
            initViews(view);

            // The cast requires the host application class to be MyApplication; the socket used by
            // the listeners below comes from it.
            MyApplication app = (MyApplication) getActivity().getApplication();
            mSocket = app.getSocket();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Binds every view field and starts the ad sliders. It must run before getResponse, which
     * writes into these fields without null checks.
     */
    public void initViews(View view) {

        ivTeamA = view.findViewById(R.id.iv_team_a);
        tvTeamA = view.findViewById(R.id.tv_team_a);
        pager = view.findViewById(R.id.pager);
        pager_second = view.findViewById(R.id.pager_second);

        // Logs each ad's image and URL from the shared list before the sliders are set up.
        for (AdsModel model : Constants.adsList) {
            Log.e("TAG", model.getImage() + "\n" + model.getUrl());
        }
        // The first slider is made visible only when there are ads; with none it keeps its layout
        // visibility and gets no adapter. The second slider gets an adapter when it has ads, but
        // its visibility is not changed here.
        if (adlist != null && !adlist.isEmpty()) {
            pager.setVisibility(View.VISIBLE);
            ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(getContext(), Constants.adsList);
            pager.setAdapter(imageSliderAdapter);
            pager.startAutoScroll();
        }
        if (adlist2!=null&&!adlist2.isEmpty()){
            ImageSliderAdapter imageSliderAdapterSecond = new ImageSliderAdapter(getContext(), Constants.adsList2);
            pager_second.setAdapter(imageSliderAdapterSecond);
            pager_second.startAutoScroll();
        }


        txtRunWicket = view.findViewById(R.id.txtRun_Wicket);
        txtLiveStatus = view.findViewById(R.id.txtLiveStatus);
        txtOver = view.findViewById(R.id.txtOver);
        linearMidile = view.findViewById(R.id.linear_midile);
        tvVS = view.findViewById(R.id.tv_VS);
        tvMatvhTime = view.findViewById(R.id.tv_matvhTime);
        ivTeamB = view.findViewById(R.id.iv_team_b);
        tvTeamB = view.findViewById(R.id.tv_team_b);
        txtBallOver = view.findViewById(R.id.txtBallOver);
        li = view.findViewById(R.id.li);
        txtBatsmanA = view.findViewById(R.id.txtBatsman_a);
        txtmarqe = view.findViewById(R.id.txtmarqe);
        txtBatsmanB = view.findViewById(R.id.txtBatsman_b);
        txtBowler_name = view.findViewById(R.id.txtBowler_name);
        txtBatsmanARun = view.findViewById(R.id.txtBatsman_aRun);
        txtBatsmanBRun = view.findViewById(R.id.txtBatsman_bRun);
        txtBatsmanABall = view.findViewById(R.id.txtBatsman_aBall);
        txtBatsmanBBall = view.findViewById(R.id.txtBatsman_bBall);
        txtBatsmanA4s = view.findViewById(R.id.txtBatsman_a4s);
        txtBatsmanB4s = view.findViewById(R.id.txtBatsman_b4s);
        txtBatsmanA6s = view.findViewById(R.id.txtBatsman_a6s);
        txtBatsmanB6s = view.findViewById(R.id.txtBatsman_b6s);
        txtBatsmanASR = view.findViewById(R.id.txtBatsman_aSR);
        txtBatsmanBSR = view.findViewById(R.id.txtBatsman_bSR);
        txtBowlerRun = view.findViewById(R.id.txtBowlerR);
        txtBowlerM = view.findViewById(R.id.txtBowlerM);
        txtneed = view.findViewById(R.id.txtneed);
        txtSessionValue = view.findViewById(R.id.txtSessionValue);
        txtMatchOddsValue = view.findViewById(R.id.txtMatchOddsValue);
        txtRunBallValue = view.findViewById(R.id.txtRunBallValue);
        txtFavoriteValue = view.findViewById(R.id.txtFavoriteValue);
        txtBowlerBall = view.findViewById(R.id.txtBowlerBall);
        txtBowlerWicket = view.findViewById(R.id.txtBowlerWicket);
        txtBowlerEco = view.findViewById(R.id.txtBowlerEco);
        recyclerViewBallRun = view.findViewById(R.id.recyclerViewBallRun);
        txtOverCRR = view.findViewById(R.id.txtOverCRR);
        txtCRR = view.findViewById(R.id.txtCRR);
        txtRRR = view.findViewById(R.id.txtRRR);
    }


    /**
     * Registers the listeners before connecting, so the very first connect event is observed;
     * connect_timeout shares the error listener with connect_error.
     */
    private void socketConnect() {
        mSocket.on("connect", onConnect);
        mSocket.on("disconnect", onDisconnect);
        mSocket.on("connect_error", onConnectError);
        mSocket.on("connect_timeout", onConnectError);
        mSocket.on("showLiveMatch", showLiveMatch);
        mSocket.connect();
    }

    /**
     * Disconnects first, then removes the same listener instances that socketConnect registered.
     * off needs those exact instances, which is why the listeners are held in fields.
     */
    private void socketDisconnect() {
        mSocket.disconnect();
        mSocket.off("connect", onConnect);
        mSocket.off("disconnect", onDisconnect);
        mSocket.off("connect_error", onConnectError);
        mSocket.off("connect_timeout", onConnectError);
        mSocket.off("showLiveMatch", showLiveMatch);
    }

    /**
     * Socket.IO delivers callbacks off the main thread, so each listener hops to the UI thread
     * through getActivity(). That call needs the fragment to still be attached to an activity.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("tag", "disconnected");
                    isConnected = false;

                }
            });

        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // args[0] is the error object the client passes with connect_error or
                    // connect_timeout; it is only logged.
                    Log.e("tag", "Error connecting" + args[0].toString());
                    isConnected = false;
                }
            });
        }
    };


    private Emitter.Listener showLiveMatch = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                }
            });

        }
    };


    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("tag", "connected");
                    // The two emits are sent only while isConnected is false, which is the state
                    // the disconnect and error listeners leave behind.
                    if (!isConnected) {

                        mSocket.emit("connection", "");

                        mSocket.emit("ready", "");
                    }
                }
            });
        }
    };
    ProgressDialog progressDialog;

    /**
     * Schedules the next poll 2000 ms from now, only while mAct is non-null. Each call first
     * removes the poll still pending, so a loop that a resume starts beside a running one merges
     * with it, and onStop and onDestroy remove the one pending poll through matchDetailRunnable.
     */
    public void callApiAfter() {
        Log.e("callApiAfter", "callApiAfter");
        if (mAct != null) {
            matchDetailHandler.removeCallbacks(matchDetailRunnable);
            matchDetailRunnable = new Runnable() {
                @Override
                public void run() {
                    callApi();
                }
            };
            matchDetailHandler.postDelayed(matchDetailRunnable, 2000);
        }
    }


    /**
     * Entry point of each poll. When offline it skips the request and only schedules another
     * attempt two seconds later, so the loop keeps retrying until the network returns or mAct is
     * cleared.
     */
    public void callApi() {
        if (!Utills.isNetworkAvailable(getActivity())) {
            if (mAct != null) {
                callApiAfter();
            }
            return;
        }
        getLiveScore();
    }

    /**
     * Sends the scorecard request asynchronously. Retrofit on Android delivers onResponse and
     * onFailure on the main thread, which is why getResponse can write to views directly.
     */
    public void getLiveScore() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setMessage("Please wait");
        Call<ResponseBody> liveScoreCall = ApiClient.getClient().create(ApiInterface.class).getLiveScorecard(
                ApiClient.createBuilder(new String[]{""}, new String[]{""}).build()
        );
        liveScoreCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDoalog.dismiss();
                try {
                    // Only a successful status with a body reaches the parser. A non-2xx response,
                    // or an exception from reading or parsing the body, is swallowed here, and the
                    // loop still continues below.
                    if (response.body() != null && response.isSuccessful()) {
                        getResponse(response.body().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reschedules after every response, parsed or not, unless onStop, onDestroy or
                // onDetach has cleared mAct while the request was in flight.
                if (mAct != null) callApiAfter();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDoalog.dismiss();
                // A detached fragment returns here without a toast and without rescheduling, which
                // ends the loop.
                if (getActivity() == null) return;
                // NoConnectivityException separates an offline failure from any other kind; the
                // difference only changes the toast text.
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Please try after Some time", Toast.LENGTH_SHORT).show();
                }
                if (mAct != null) {
                    callApiAfter();
                }
            }
        });
    }


    /**
     * Writes the parsed values into the views in the order they are read. A missing key therefore
     * throws JSONException midway, which is caught at the end. Views written before that point
     * keep the new values, the rest keep the old ones, and liveScoreParsed is left as it was.
     */
    public void getResponse(String res) {
        Log.d("hsahshfchdc", res);
        try {
            JSONObject jsonObject = new JSONObject(res);
            String message = jsonObject.getString("message");
            boolean status = jsonObject.getBoolean("status");
            // A false status finishes the host activity and opens MainActivity instead of updating
            // anything.
            if (status) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String circle_Box_Data = dataObject.getString("circle_box_data");
                txtLiveStatus.setText(circle_Box_Data);
                JSONObject match = dataObject.getJSONObject("match");

                int id = match.getInt("id");
                int team_a_id = match.getInt("team_a_id");
                int team_b_id = match.getInt("team_b_id");

                String team_a = match.getString("team_a");
                String team_a_img = match.getString("team_a_img");
                String team_a_run = match.getString("team_a_run");
                String team_a_over = match.getString("team_a_over");
                String team_a_wicket = match.getString("team_a_wicket");

                String team_b = match.getString("team_b");
                String team_b_img = match.getString("team_b_img");
                String team_b_run = match.getString("team_b_run");
                String team_b_over = match.getString("team_b_over");
                String team_b_wicket = match.getString("team_b_wicket");

                String session = match.getString("session");
                String match_odds = match.getString("match_odds");
                String run_ball = match.getString("run_ball");
                String favorite = match.getString("favorite");

                String commentary = match.getString("commentary");
                String over = match.getString("over");
                String curr_rate = match.getString("curr_rate");
                String req_rate = match.getString("req_rate");
                String need_score = match.getString("need_score");
                String match_type = match.getString("match_type");


                int batting_team_id = match.getInt("batting_team_id");
                txtneed.setText(need_score);
                tvMatvhTime.setText("" + match_type);
                txtmarqe.setText(commentary);
                txtmarqe.setSelected(true);

                txtSessionValue.setText(session);
                txtMatchOddsValue.setText(match_odds);
                txtRunBallValue.setText(run_ball);
                txtFavoriteValue.setText(favorite);

                txtOverCRR.setText("Over : " + over);
                txtCRR.setText("CRR: " + curr_rate);
                txtRRR.setText("RRR:" + req_rate);

                // The batting side always takes the A slot. Example: with team_a_id 4, team_b_id 9
                // and batting_team_id 9, the else branch runs. team_b's image and name and "85/2"
                // with " 10.3 Overs" go into the A views, and team_a goes into the B slot.
                if (batting_team_id == team_a_id) {
                    new CustomImageLoader().loadImage(getActivity(), ivTeamA, team_a_img, false, null, null);
                    tvTeamA.setText(team_a);
                    txtRunWicket.setText(team_a_run + "/" + team_a_wicket);
                    txtOver.setText(" " + team_a_over + " Overs");

                    new CustomImageLoader().loadImage(getActivity(), ivTeamB, team_b_img, false, null, null);
                    tvTeamB.setText(team_b);
                    // The B line shows "Ball Over" whenever the other team's run string is exactly
                    // "0", regardless of its wickets or overs. Otherwise, for run "150", wicket
                    // "8" and over "20", it reads "150/8 20 Overs".
                    if (team_b_run.equals("0")) {
                        txtBallOver.setText("Ball Over");
                    } else {
                        txtBallOver.setText(team_b_run + "/" + team_b_wicket + " " + team_b_over + " Overs");
                    }
                } else {
                    new CustomImageLoader().loadImage(getActivity(), ivTeamA, team_b_img, false, null, null);
                    tvTeamA.setText(team_b);
                    txtRunWicket.setText(team_b_run + "/" + team_b_wicket);
                    txtOver.setText(" " + team_b_over + " Overs");
                    new CustomImageLoader().loadImage(getActivity(), ivTeamB, team_a_img, false, null, null);
                    tvTeamB.setText(team_a);
                    if (team_a_run.equals("0")) {
                        txtBallOver.setText("Ball Over");
                    } else {
                        txtBallOver.setText(team_a_run + "/" + team_a_wicket + " " + team_a_over + " Overs");
                    }
                }
                // Each batsman entry becomes a BatsmanModel. All six keys must be present, or the
                // rest of the update is abandoned.
                ArrayList<BatsmanModel> batsmanList = new ArrayList<>();
                JSONArray jsonArray = dataObject.getJSONArray("batsman");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String name = jsonObject1.getString("name");
                    String run = jsonObject1.getString("run");
                    String ball = jsonObject1.getString("ball");
                    String fours = jsonObject1.getString("fours");
                    String sixes = jsonObject1.getString("sixes");
                    String strike_rate = jsonObject1.getString("strike_rate");

                    BatsmanModel batsmanModel = new BatsmanModel(name, run, ball, fours, sixes, strike_rate);
                    batsmanList.add(batsmanModel);
                }
                // With one batsman the B row is hidden. With two or more, the first two are shown
                // and the B row is made visible again, because an earlier poll may have hidden it.
                // An empty array reaches get(0) in the else branch and throws
                // IndexOutOfBoundsException; getResponse does not catch it, but the catch in
                // onResponse does.
                if (batsmanList.size() == 1) {
                    txtBatsmanA.setText(batsmanList.get(0).getName());
                    txtBatsmanA4s.setText(batsmanList.get(0).getFours());
                    txtBatsmanABall.setText(batsmanList.get(0).getBall());
                    txtBatsmanA6s.setText(batsmanList.get(0).getSixes());
                    txtBatsmanARun.setText(batsmanList.get(0).getRun());
                    txtBatsmanASR.setText(batsmanList.get(0).getStrike_rate());

                    txtBatsmanB.setVisibility(View.GONE);
                    txtBatsmanB4s.setVisibility(View.GONE);
                    txtBatsmanBBall.setVisibility(View.GONE);
                    txtBatsmanB6s.setVisibility(View.GONE);
                    txtBatsmanBRun.setVisibility(View.GONE);
                    txtBatsmanBSR.setVisibility(View.GONE);
                } else {
                    txtBatsmanA.setText(batsmanList.get(0).getName());
                    txtBatsmanA4s.setText(batsmanList.get(0).getFours());
                    txtBatsmanABall.setText(batsmanList.get(0).getBall());
                    txtBatsmanA6s.setText(batsmanList.get(0).getSixes());
                    txtBatsmanARun.setText(batsmanList.get(0).getRun());
                    txtBatsmanASR.setText(batsmanList.get(0).getStrike_rate());

                    txtBatsmanB.setVisibility(View.VISIBLE);
                    txtBatsmanB4s.setVisibility(View.VISIBLE);
                    txtBatsmanBBall.setVisibility(View.VISIBLE);
                    txtBatsmanB6s.setVisibility(View.VISIBLE);
                    txtBatsmanBRun.setVisibility(View.VISIBLE);
                    txtBatsmanBSR.setVisibility(View.VISIBLE);

                    txtBatsmanB.setText(batsmanList.get(1).getName());
                    txtBatsmanB4s.setText(batsmanList.get(1).getFours());
                    txtBatsmanBBall.setText(batsmanList.get(1).getBall());
                    txtBatsmanB6s.setText(batsmanList.get(1).getSixes());
                    txtBatsmanBRun.setText(batsmanList.get(1).getRun());
                    txtBatsmanBSR.setText(batsmanList.get(1).getStrike_rate());
                }
                // The bowler's over value is shown in txtBowlerBall, next to maiden, run, wicket
                // and economy from the same object.
                JSONObject bolwer = dataObject.getJSONObject("bolwer");
                String name = bolwer.getString("name");
                String bowlerOver = bolwer.getString("over");
                String maiden = bolwer.getString("maiden");
                String run = bolwer.getString("run");
                String wicket = bolwer.getString("wicket");
                String economy = bolwer.getString("economy");
                txtBowlerM.setText(maiden);
                txtBowlerEco.setText(economy);
                txtBowlerBall.setText(bowlerOver);
                txtBowlerWicket.setText(wicket);
                txtBowler_name.setText(name);
                txtBowlerM.setText(maiden);
                txtBowlerRun.setText(run);
                // Only the run of each runByBall entry is kept, in array order, as the items of
                // the horizontal ball strip.
                JSONArray runbyball = dataObject.getJSONArray("runByBall");
                ArrayList<String> ballRuns = new ArrayList<>();
                for (int i = 0; i < runbyball.length(); i++) {
                    JSONObject jsonObject1 = runbyball.getJSONObject(i);
                    String ballRun = jsonObject1.getString("run");
                    ballRuns.add(ballRun);
                }
                // A new adapter and a new horizontal layout manager replace the old ones on every
                // successful parse, instead of updating the existing list.
                adapter = new BallRecyclerAdapter(getActivity(), ballRuns);
                horizontalLayoutManager
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerViewBallRun.setLayoutManager(horizontalLayoutManager);
                recyclerViewBallRun.setAdapter(adapter);
                // liveScoreParsed is set only after a full, successful parse.
                liveScoreParsed = true;
            } else {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a loop that emits "ready" on the socket every five seconds. The runnable reposts
     * itself before emitting, and the first emit comes five seconds after the call. Calling
     * thread() twice runs two interleaved loops until stop() is called.
     */
    public void thread() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 5000);

                mSocket.emit("ready", "");
            }
        }, 5000);
    }


    /**
     * Only the emit loop's handler is affected; matchDetailHandler and the score polling continue.
     */
    public void stop() {
        // removeCallbacks(null) removes nothing; clear every pending callback of this handler
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * The cast assumes the host context is a FragmentActivity. mContext keeps that context so
     * onResume can restore mAct.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAct = (FragmentActivity) context;
        mContext = context;
    }

    @Override
    public void onDetach() {
        // Clearing mAct means a request still in flight finishes without scheduling another poll.
        super.onDetach();
        Log.e("callllll", "onDetach");
        mAct = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("callllll", "onPause");
    }

    @Override
    public void onResume() {
        // Restoring mAct from mContext reopens the gate that onStop closed. It then polls at once,
        // instead of after the two-second delay.
        super.onResume();
        Log.e("callllll", "onResume");
        mAct = (FragmentActivity) mContext;
        callApi();
    }


    @Override
    public void onDestroy() {
        // Removes only the poll waiting in the handler. A request already enqueued still
        // completes, but it finds mAct null and stops there.
        super.onDestroy();
        Log.e("callllll", "onDestroy");
        if (liveSummaryFragment == this) liveSummaryFragment = null;
        mAct = null;
        matchDetailHandler.removeCallbacks(matchDetailRunnable);
    }

    @Override
    public void onStop() {
        // Ends the loop the same way onDestroy does, and onResume restarts it, so polling runs
        // only between onResume and onStop.
        super.onStop();
        mAct = null;
        matchDetailHandler.removeCallbacks(matchDetailRunnable);
        Log.e("callllll", "onStop");
    }
}
