/*
 * Loads one player's profile and shows a photo, name, role and a four-line detail block. The
 * player id comes from the static TeamOneAdapter.player_id, not from the intent, so that field
 * must be set before this activity starts. The toolbar title is the "team_name" extra.
 */
package com.dev.crickmazza.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dev.crickmazza.R;
import com.dev.crickmazza.adapter.TeamOneAdapter;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.utils.CustomImageLoader;

import org.json.JSONObject;

/**
 * The player last tapped in a player list (TeamOneAdapter.player_id), titled with the
 * "team_name" extra.
 */
public class PlayerInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_info);
        Toolbar toolbar = findViewById(R.id.playerInfoToolbar);
        toolbar.setTitle(getIntent().getStringExtra("team_name"));
        toolbar.setNavigationOnClickListener(v -> finish());
        ImageView ivPlayer = findViewById(R.id.ivPlayer);
        TextView txtPlayerName = findViewById(R.id.txtPlayerName);
        TextView txtPlayerRole = findViewById(R.id.txtPlayerRole);
        TextView txtPlayerDetails = findViewById(R.id.txtPlayerDetails);

        // The static id is read at creation, so the request uses whatever it held when this
        // activity was launched.
        ApiClient.send(this, ApiClient.api().playerInfo(ApiClient.createBuilder(
                new String[]{"player_id"}, new String[]{TeamOneAdapter.player_id}).build()), reply -> {
            JSONObject data = reply.getJSONObject("data");
            // The photo comes from the reply's profile_img URL through CustomImageLoader.
            new CustomImageLoader().loadImage(this, ivPlayer, data.getString("profile_img"), false, null, null);
            txtPlayerName.setText(data.getString("name"));
            txtPlayerRole.setText(data.getString("play_role"));
            // Built as one string with line breaks, one line each for team, born, batting and
            // bowling. Any missing key makes getString throw.
            txtPlayerDetails.setText("Team : " + data.getString("team_name")
                    + "\nBorn : " + data.getString("born")
                    + "\nBatting : " + data.getString("batting_style")
                    + "\nBowling : " + data.getString("bowling_style"));
        });
    }
}
