/*
 * Lists membership plans from the backend and acts as the MemberShip_Interface callback that
 * MemberShipAdapter invokes on a purchase. Plans arrive as a "data" array mapped to
 * MemberShip_Model entries. A purchase is passed on to PackagePagerAdapter.buy, so membership and
 * advertisement payments go through one method.
 */
package com.dev.crickmazza.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.Interface.MemberShip_Interface;
import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.MemberShipAdapter;
import com.dev.crickmazza.adapter.PackagePagerAdapter;
import com.dev.crickmazza.model.MemberShip_Model;
import com.dev.crickmazza.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Membership plans; buying one pays through the same flow as the advertisement plans.
 */
public class MembershipActivity_ extends AppCompatActivity implements MemberShip_Interface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        Toolbar toolbar = findViewById(R.id.membershipToolbar);
        toolbar.setTitle("Membership");
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerViewMembership = findViewById(R.id.recyclerViewMembership);
        recyclerViewMembership.setLayoutManager(new LinearLayoutManager(this));

        ApiClient.send(this, ApiClient.api().membershipPlans(ApiClient.createBuilder(
                new String[]{""}, new String[]{""}).build()), reply -> {
            ArrayList<MemberShip_Model> plans = new ArrayList<>();
            JSONArray data = reply.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject plan = data.getJSONObject(i);
                plans.add(new MemberShip_Model(plan.getString("id"), plan.getString("title"), plan.getString("price"),
                        plan.getString("description"), plan.getString("duration")));
            }
            // The activity is passed twice, once as the context and once as the purchase listener.
            recyclerViewMembership.setAdapter(new MemberShipAdapter(this, plans, this));
        });
    }

    @Override
    public void member(String price, String id) {
        // An adapter with no plans and a blank advertisement id is built only to reach buy. The
        // callback receives price then id, and buy is given them in the reverse order, id then
        // price.
        new PackagePagerAdapter(this, new ArrayList<>(), "").buy(id, price);
    }
}
