/*
 * Loads the home screen's match and advert data with two network requests and turns each into
 * sliders. onCreateView starts both requests. The matches response is parsed into the shared
 * static lists in Constants, then postExcute runs initView to bind the live and upcoming pagers
 * and build one indicator dot per live match. The adverts response fills Constants.adsList and
 * Constants.adsList2, then ad_run puts the first list into the auto-scrolling pager. The requests
 * finish independently, so either section may be bound first, and both replace lists that any
 * other reader of Constants also sees.
 */
package com.dev.crickmazza.fragments;

import android.app.ProgressDialog;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.ImageSliderAdapter;
import com.dev.crickmazza.adapter.ViewPagerAdapter;
import com.dev.crickmazza.adapter.ViewPagerAdapterUpcomming;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.model.LiveMatches;
import com.dev.crickmazza.model.UpcomingMatches;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.Utills;
import com.github.demono.AutoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    TabLayout tab_layout;
    View view;
    /**
     * Only pager is given an adapter, in ad_run; pager_second is looked up but left as the layout
     * defines it.
     */
    private AutoScrollViewPager pager, pager_second;
    /**
     * Holds one indicator per live match. initView sizes the array from the live list and
     * initDataImaegSlider fills it, so after initView succeeds dotscount equals dots.length.
     */
    private ImageView[] dots;
    private int dotscount;
    private LinearLayout SliderDots_matches_home_screen;
    private LinearLayout SliderDots_next_matches_home_screen;
    private TextView tv_matchTitle, tv_nextmatchTitle;
    private ViewPager viewPager_matches_home_screen, viewPager_next_matches_home_screen;
    private ImageView imgVCustomAds1Homescreen, imgVCustomAds2Homescreen;

    /**
     * ad_run replaces both fields with the Constants lists, so these empty lists only matter until
     * the adverts arrive.
     */
    private ArrayList<AdsModel> adsModelArrayList = new ArrayList<>();
    private ArrayList<AdsModel> adsModelArrayListsecond = new ArrayList<>();
    Random rn = new Random();
    Handler handler;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, container, false);
        tab_layout = view.findViewById(R.id.tab_layout);
        pager = view.findViewById(R.id.pager);
        pager_second = view.findViewById(R.id.pager_second);

        // The banner ad is set up at once and does not wait for either request.
        Utills.loadBannerAd(view.findViewById(R.id.banner_container), getActivity());
        // Both calls only enqueue requests and return at once. This catch covers errors while
        // building the dialogs or requests; network errors reach each callback's onFailure
        // instead.
        try {
            getMatchesData();
            adsList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Returns the lowercase hex MD5 of s, 32 characters for the 16-byte digest, with s encoded by
     * the platform default charset.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0–255 so negative bytes don't
                // sign-extend. For example, byte -1 gives "ff" and byte 10 gives "a", which the
                // loop below pads to "0a" so every byte takes two digits.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when no MD5 provider exists; the caller then gets an empty string instead
        // of an exception.
        return "";
    }

    /**
     * Reads both advert lists from Constants, but only the first one drives pager. When that list
     * is null or empty, the pager keeps whatever visibility the layout gives it and gets no
     * adapter.
     */
    private void ad_run(View view) {
        adsModelArrayList = Constants.adsList;
        adsModelArrayListsecond = Constants.adsList2;

        if (adsModelArrayList != null && adsModelArrayList.size() != 0) {
            pager.setVisibility(View.VISIBLE);
            ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(getContext(), adsModelArrayList);
            pager.setAdapter(imageSliderAdapter);
            pager.startAutoScroll();
        }
    }


    /**
     * initView errors are caught so this step still runs. Dots are built only for a non-zero
     * count, because initDataImaegSlider marks dots[0] active and would fail on an empty array.
     */
    private void postExcute(View view) {

        try {
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dotscount != 0) {
            initDataImaegSlider();
        }

    }

    /**
     * Adds one inactive dot per live match to SliderDots_matches_home_screen, marks the first one
     * active, then keeps the highlight on the selected page. The margins are in pixels, as
     * LinearLayout.LayoutParams expects.
     */
    private void initDataImaegSlider() {
        for (int i = 0; i < dotscount; i++) {

            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);

            SliderDots_matches_home_screen.addView(dots[i], params);
        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));

        viewPager_matches_home_screen.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Resets every dot, then highlights the selected one. For example, with 3 live matches
            // and page 2 selected, dots 0 and 1 turn inactive and dot 2 turns active.
            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Fetches the two advert lists. Unlike the matches dialog, this dialog is not made
     * non-cancelable, so the user can dismiss it with back.
     */
    private void adsList() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait");
        dialog.show();
        Utills.dismissOnDestroy(getViewLifecycleOwner(), dialog);

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // The request body comes from createBuilder with one empty key and one empty value.
        Call<ResponseBody> call = service.adsList(ApiClient
                .createBuilder(new String[]{""}, new String[]{""}).build());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The dialog is closed before parsing here, whereas getMatchesData closes it only
                // after parsing and binding.
                dialog.dismiss();
                try {
                    // Only a successful response with a body is parsed. Any other HTTP response
                    // just closes the dialog, with no toast.
                    if (response.body() != null && response.isSuccessful()) {
                        try {
                            parseAdsData(response.body().string());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // The request can finish after the fragment has detached. getActivity() is then
                // null, and Toast needs a context, so the method stops after closing the dialog.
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
     * Expects {"data":[...],"addata":[...]}, where each item has id, image and url strings. Each
     * list is replaced with a new one before it is filled, so a JSONException partway leaves the
     * newest list partly filled and skips ad_run. For example, if the third "data" item lacks
     * "url", adsList keeps two items and adsList2 keeps its previous contents.
     */
    private void parseAdsData(String body) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
            Log.e("jsonObject", String.valueOf(jsonObject));

            JSONArray jsonArray = jsonObject.getJSONArray("data");
            Constants.adsList = new ArrayList<>();

            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                String id = jsonObject1.getString("id");
                String image = jsonObject1.getString("image");
                String url = jsonObject1.getString("url");

                Constants.adsList.add(new AdsModel(id, image, url));
            }

            jsonArray = jsonObject.getJSONArray("addata");
            Constants.adsList2 = new ArrayList<>();

            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                String id = jsonObject1.getString("id");
                String image = jsonObject1.getString("image");
                String url = jsonObject1.getString("url");

                Constants.adsList2.add(new AdsModel(id, image, url));
            }
            // Binds using the view field set in onCreateView.
            ad_run(view);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches live and upcoming matches. The dialog is non-cancelable, so the user waits until
     * onResponse or onFailure closes it.
     */
    public void getMatchesData() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();
        Utills.dismissOnDestroy(getViewLifecycleOwner(), dialog);

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = service.getMatchesdataList(ApiClient
                .createBuilder(new String[]{""}, new String[]{""})
                .build());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null && response.isSuccessful()) {
                        String jsonAsString = response.body().string();
                        parseJsonData(jsonAsString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dismiss sits outside the try, so an exception during parsing or binding
                // still closes the dialog.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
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
     * Although it declares JSONException, it catches every exception itself. A malformed body
     * therefore only skips rebuilding the lists, and postExcute still binds whatever the Constants
     * lists hold.
     */
    public void parseJsonData(String jsonAsString) throws JSONException {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonAsString);
            Log.e("jsonObjectM", String.valueOf(jsonObject));

            boolean status = jsonObject.getBoolean("status");
            // The value is discarded, but getString throws when "message" is missing, which skips
            // all parsing.
            jsonObject.getString("message");
            if (status) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray jsonArrayUpcomming = data.getJSONArray("Upcoming");
                JSONArray jsonArrayLive = data.getJSONArray("Live");
                // All five lists are replaced with new empty lists before any item is read. An
                // error at a later item leaves them holding only the items read before it.
                Constants.liveMatchesList = new ArrayList<>();
                Constants.upcomingMatchesList = new ArrayList<>();
                Constants.upcomingMatchesListOdi = new ArrayList<>();
                Constants.upcomingMatchesListT20 = new ArrayList<>();
                Constants.upcomingMatchesListTest = new ArrayList<>();
                for (int i = 0; i < jsonArrayUpcomming.length(); i++) {
                    JSONObject jsonObject1 = jsonArrayUpcomming.getJSONObject(i);
                    String id = jsonObject1.getString("id");
                    String team_a_id = jsonObject1.getString("team_a_id");
                    String team_a = jsonObject1.getString("team_a");
                    String team_a_img = jsonObject1.getString("team_a_img");
                    String team_b_id = jsonObject1.getString("team_b_id");
                    String team_b = jsonObject1.getString("team_b");
                    String team_b_img = jsonObject1.getString("team_b_img");
                    String match_date = jsonObject1.getString("match_date");
                    String match_time = jsonObject1.getString("match_time");
                    int match_type = jsonObject1.getInt("match_type");
                    String series_id = jsonObject1.getString("series_id");
                    String series = jsonObject1.getString("series");
                    String stadium = jsonObject1.getString("stadium");
                    String toss = jsonObject1.getString("toss");
                    String match_status = jsonObject1.getString("match_status");
                    String umpires = jsonObject1.getString("umpires");
                    String third_umpires = jsonObject1.getString("third_umpires");
                    String referee = jsonObject1.getString("referee");
                    String commentary = jsonObject1.getString("commentary");
                    String live_on = jsonObject1.getString("live_on");
                    String match_rate = jsonObject1.getString("match_rate");
                    String fancy_odds = jsonObject1.getString("fancy_odds");
                    Constants.upcomingMatchesList.add(new UpcomingMatches(id, team_a_id, team_a, team_a_img, team_b_id, team_b, team_b_img, match_date, match_time, match_type, series_id, series, stadium, toss, match_status, umpires, third_umpires, referee, commentary, live_on, match_rate, fancy_odds));
                    // Each upcoming match also gets a second, separate object in one type list: 1
                    // goes to ODI, 2 to T20 and 3 to Test. Any other type appears only in
                    // upcomingMatchesList.
                    if (match_type == 1) {
                        Constants.upcomingMatchesListOdi.add(new UpcomingMatches(id, team_a_id, team_a, team_a_img, team_b_id, team_b, team_b_img, match_date, match_time, match_type, series_id, series, stadium, toss, match_status, umpires, third_umpires, referee, commentary, live_on, match_rate, fancy_odds));
                    } else if (match_type == 2) {
                        Constants.upcomingMatchesListT20.add(new UpcomingMatches(id, team_a_id, team_a, team_a_img, team_b_id, team_b, team_b_img, match_date, match_time, match_type, series_id, series, stadium, toss, match_status, umpires, third_umpires, referee, commentary, live_on, match_rate, fancy_odds));

                    } else if (match_type == 3) {
                        Constants.upcomingMatchesListTest.add(new UpcomingMatches(id, team_a_id, team_a, team_a_img, team_b_id, team_b, team_b_img, match_date, match_time, match_type, series_id, series, stadium, toss, match_status, umpires, third_umpires, referee, commentary, live_on, match_rate, fancy_odds));
                    }
                }

                for (int i = 0; i < jsonArrayLive.length(); i++) {
                    JSONObject jsonObject1 = jsonArrayLive.getJSONObject(i);
                    String id = jsonObject1.getString("id");
                    String team_a = jsonObject1.getString("team_a");
                    String team_a_img = jsonObject1.getString("team_a_img");
                    String team_b = jsonObject1.getString("team_b");
                    String team_b_img = jsonObject1.getString("team_b_img");
                    String match_date = jsonObject1.getString("match_date");
                    String match_time = jsonObject1.getString("match_time");
                    int match_type = jsonObject1.getInt("match_type");
                    String series = jsonObject1.getString("series");
                    // Only stadium is optional: optString yields "" when it is missing instead of
                    // ending the parse. Every other live field is required.
                    String stadium = jsonObject1.optString("stadium");

                    Constants.liveMatchesList.add(new LiveMatches(id, team_a, team_a_img, team_b, team_b_img, match_date, match_time, match_type, series, stadium));
                }
            } else {
                // When status is false, the existing lists are emptied in place. The catch keeps a
                // null list from ending parsing, so postExcute still runs.
                try {
                    Constants.upcomingMatchesList.clear();
                    Constants.upcomingMatchesListOdi.clear();
                    Constants.upcomingMatchesListTest.clear();
                    Constants.upcomingMatchesListT20.clear();
                    Constants.liveMatchesList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
        // Runs whether status was true or false and also after a parsing error.
        postExcute(view);
    }

    /**
     * Binds both match pagers from the Constants lists. The live pager gets an adapter even for an
     * empty list and is only hidden. dotscount and dots are updated only when the list is
     * non-null; with a null list they keep their earlier values.
     */
    private void initView(View view) {
        tv_matchTitle = view.findViewById(R.id.tv_matchTitle);
        tv_nextmatchTitle = view.findViewById(R.id.tv_nextmatchTitle);
        viewPager_matches_home_screen = view.findViewById(R.id.viewPager_matches_home_screen);
        SliderDots_matches_home_screen = view.findViewById(R.id.SliderDots_matches_home_screen);
        viewPager_next_matches_home_screen = view.findViewById(R.id.viewPager_next_matches_home_screen);

        try {
            if (Constants.liveMatchesList != null) {
                if (Constants.liveMatchesList.size() == 0) {
                    viewPager_matches_home_screen.setVisibility(View.GONE);
                    tv_matchTitle.setVisibility(View.GONE);
                } else {
                    viewPager_matches_home_screen.setVisibility(View.VISIBLE);
                    tv_matchTitle.setVisibility(View.VISIBLE);
                }
                ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getActivity(), Constants.liveMatchesList);
                viewPager_matches_home_screen.setAdapter(viewPagerAdapter);

                dotscount = Constants.liveMatchesList.size();
                dots = new ImageView[dotscount];
            } else {
                viewPager_matches_home_screen.setVisibility(View.GONE);
                tv_matchTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // A null or empty upcoming list hides the section, and then no adapter is set and
        // tab_layout is not linked.
        if (Constants.upcomingMatchesList == null || Constants.upcomingMatchesList.size() == 0) {
            viewPager_next_matches_home_screen.setVisibility(View.GONE);
            tv_nextmatchTitle.setVisibility(View.GONE);
        } else {
            viewPager_next_matches_home_screen.setVisibility(View.VISIBLE);
            tv_nextmatchTitle.setVisibility(View.VISIBLE);
            ViewPagerAdapterUpcomming viewPagerAdapterUpcomming = new ViewPagerAdapterUpcomming(getActivity(), Constants.upcomingMatchesList);
            viewPager_next_matches_home_screen.setAdapter(viewPagerAdapterUpcomming);
            // The true argument makes tab_layout rebuild its tabs whenever the pager's adapter
            // changes.
            tab_layout.setupWithViewPager(viewPager_next_matches_home_screen, true);
        }
    }
}
