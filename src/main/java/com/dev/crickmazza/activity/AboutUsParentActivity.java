/*
 * Shows the about screen layout under a titled toolbar whose back arrow closes the activity; it
 * loads nothing else.
 */
package com.dev.crickmazza.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dev.crickmazza.R;

/**
 * About the app; the text is the about_us string.
 */
public class AboutUsParentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.aboutToolbar);
        toolbar.setTitle("About Us");
        // Finishing returns to whichever screen opened this one.
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
