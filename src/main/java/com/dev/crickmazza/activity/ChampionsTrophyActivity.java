/*
 * Fetches a series' points table from the backend and lists one row per team. The series id comes
 * from the "series_id" intent extra and is posted as the only parameter. The reply's "data" array
 * is mapped to ChampionsTrophyModel rows, which go to the adapter once the reply arrives.
 */
package com.dev.crickmazza.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.ChampionsTrophyAdapter;
import com.dev.crickmazza.model.ChampionsTrophyModel;
import com.dev.crickmazza.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Points table of the series in the "series_id" extra.
 */
public class ChampionsTrophyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_champions_trophy);
        Toolbar toolbar = findViewById(R.id.championToolbar);
        toolbar.setTitle("Point Table");
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerViewPointTable = findViewById(R.id.recyclerViewPointTable);
        recyclerViewPointTable.setLayoutManager(new LinearLayoutManager(this));

        // Read as a string, so the caller must put it under exactly this key.
        String seriesId = getIntent().getStringExtra("series_id");
        ApiClient.send(this, ApiClient.api().pointsTable(ApiClient.createBuilder(
                new String[]{"series_id"}, new String[]{seriesId}).build()), reply -> {
            // Every figure, including played, won, lost and points, is kept as the text the
            // backend sends, and org.json's getString throws if any key is missing from a row.
            ArrayList<ChampionsTrophyModel> rows = new ArrayList<>();
            JSONArray data = reply.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                rows.add(new ChampionsTrophyModel(row.getString("teams"), row.getString("p"), row.getString("w"),
                        row.getString("l"), row.getString("nr"), row.getString("pts"), row.getString("nrr")));
            }
            // The adapter is attached only after the reply, so the list stays empty until then.
            recyclerViewPointTable.setAdapter(new ChampionsTrophyAdapter(this, rows));
        });
    }
}
