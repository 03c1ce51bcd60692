/*
 * Shows the user's advertisements and, below them, the advertisement plans in a pager. The two
 * requests run in sequence: the user's ads are fetched first, and while mapping them the id of the
 * first ad whose status is not 1 is remembered. Only then are the plans fetched, and that id is
 * handed to PackagePagerAdapter together with them.
 */
package com.dev.crickmazza.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.MyAdvertiseRecycleAdapter;
import com.dev.crickmazza.adapter.PackagePagerAdapter;
import com.dev.crickmazza.model.AdvertismentPlan;
import com.dev.crickmazza.model.MyAdvertisement;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.utils.SharedPreferenceUtility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's advertisements and the advertisement plans; a plan bought pays for the user's first
 * advertisement that is not active.
 */
public class MyAdvertisActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advertis);
        Toolbar toolbar = findViewById(R.id.myAdvertisToolbar);
        toolbar.setTitle("My Advertisements");
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerViewMyAds = findViewById(R.id.recyclerViewMyAds);
        recyclerViewMyAds.setLayoutManager(new LinearLayoutManager(this));
        ViewPager packagePager = findViewById(R.id.packagePager);

        // The stored user id is turned into text, with 0 as the fallback argument to the
        // preference read.
        String userId = "" + SharedPreferenceUtility.getInstance().get("user_id", 0);
        ApiClient.send(this, ApiClient.api().myAdvertisement(ApiClient.createBuilder(
                new String[]{"user_id"}, new String[]{userId}).build()), reply -> {
            ArrayList<MyAdvertisement> ads = new ArrayList<>();
            // Stays empty when the user has no ads or every ad has status 1, and the pager then
            // gets an empty ad id.
            String inactiveAdId = "";
            JSONArray data = reply.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject ad = data.getJSONObject(i);
                ads.add(new MyAdvertisement(ad.getString("id"), ad.getString("sponser"), ad.getString("url"),
                        ad.getString("image"), ad.getString("created"), ad.getInt("status")));
                // Only the first non-active ad is kept: for ads with ids 7, 8 and 9 and statuses
                // 1, 0 and 2, this picks 8.
                if (inactiveAdId.isEmpty() && ad.getInt("status") != 1) {
                    inactiveAdId = ad.getString("id");
                }
            }
            recyclerViewMyAds.setAdapter(new MyAdvertiseRecycleAdapter(this, ads));
            // A separate copy is needed because inactiveAdId is reassigned in the loop, and a
            // lambda may capture only effectively final locals.
            String adId = inactiveAdId;
            // Nested inside the first reply so the plans adapter is never built before the ad id
            // is known.
            ApiClient.send(this, ApiClient.api().advertisementPlans(ApiClient.createBuilder(
                    new String[]{""}, new String[]{""}).build()), plansReply -> {
                ArrayList<AdvertismentPlan> plans = new ArrayList<>();
                JSONArray planData = plansReply.getJSONArray("data");
                for (int i = 0; i < planData.length(); i++) {
                    JSONObject plan = planData.getJSONObject(i);
                    plans.add(new AdvertismentPlan(plan.getString("id"), plan.getString("name"), plan.getString("price")));
                }
                packagePager.setAdapter(new PackagePagerAdapter(this, plans, adId));
            });
        });
    }
}
