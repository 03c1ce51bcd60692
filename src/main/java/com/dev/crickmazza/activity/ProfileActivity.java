/*
 * Fetches the logged-in user's profile using the user_id saved in preferences, then shows the
 * picture, full name and phone once the reply arrives.
 */
package com.dev.crickmazza.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dev.crickmazza.R;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.utils.CustomImageLoader;
import com.dev.crickmazza.utils.SharedPreferenceUtility;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * The logged-in user's profile from the backend.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.profileToolbar);
        toolbar.setTitle("Profile");
        toolbar.setNavigationOnClickListener(v -> finish());
        CircleImageView ivProfile = findViewById(R.id.ivProfile);
        TextView txtProfileName = findViewById(R.id.txtProfileName);
        TextView txtProfileMobile = findViewById(R.id.txtProfileMobile);

        // The id is read with 0 as the fallback argument and sent as text.
        String userId = "" + SharedPreferenceUtility.getInstance().get("user_id", 0);
        ApiClient.send(this, ApiClient.api().profile(ApiClient.createBuilder(
                new String[]{"user_id"}, new String[]{userId}).build()), reply -> {
            JSONObject data = reply.getJSONObject("data");
            // Uses the same loader as the player screen, here with true as its flag, and takes the
            // picture from profile_picture.
            new CustomImageLoader().loadImage(this, ivProfile, data.getString("profile_picture"), true, null, null);
            // The views stay blank until the reply sets them.
            txtProfileName.setText(data.getString("full_name"));
            txtProfileMobile.setText(data.getString("phone"));
        });
    }
}
