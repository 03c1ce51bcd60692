/*
 * Checks a one-time code in one of two modes chosen by the static
 * ForgotActivity.isComesFromForgotPWD flag. In reset mode it also reads a new password and sends
 * it with ForgotActivity.id, then clears the flag and goes to login. Otherwise it verifies the
 * saved user_id, stores the returned login data and opens the main screen. Callers must set the
 * flag before starting this activity.
 */
package com.dev.crickmazza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.crickmazza.R;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.utils.SharedPreferenceUtility;

/**
 * Checks the one-time code sent by the backend. After forgot password it also sets the new
 * password (user in ForgotActivity.id); otherwise it verifies the saved user_id and logs in.
 */
public class OTPActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        EditText etOtp = findViewById(R.id.etOtp);
        EditText etNewPassword = findViewById(R.id.etNewPassword);
        Button btnVerify = findViewById(R.id.btnVerify);
        // The password field appears only in reset mode, and the flag is read once, at creation.
        etNewPassword.setVisibility(ForgotActivity.isComesFromForgotPWD ? View.VISIBLE : View.GONE);

        btnVerify.setOnClickListener(view -> {
            String otp = etOtp.getText().toString().trim();
            String newPassword = etNewPassword.getText().toString().trim();
            // Both inputs are trimmed first, so a code of spaces only counts as empty.
            if (otp.equals("")) {
                Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show();
            } else if (ForgotActivity.isComesFromForgotPWD) {
                if (newPassword.equals("")) {
                    Toast.makeText(this, "Please enter new password", Toast.LENGTH_SHORT).show();
                    return;
                }
                ApiClient.send(this, ApiClient.api().resetPassword(ApiClient.createBuilder(
                        new String[]{"user_id", "otp", "password"},
                        new String[]{ForgotActivity.id, otp, newPassword}).build()), reply -> {
                    Toast.makeText(this, reply.getString("message"), Toast.LENGTH_SHORT).show();
                    // Cleared after a reset so that a later visit to this screen runs in verify
                    // mode.
                    ForgotActivity.isComesFromForgotPWD = false;
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                });
            } else {
                String userId = "" + SharedPreferenceUtility.getInstance().get("user_id", 0);
                ApiClient.send(this, ApiClient.api().verifyOtp(ApiClient.createBuilder(
                        new String[]{"user_id", "otp"}, new String[]{userId, otp}).build()), reply -> {
                    Toast.makeText(this, reply.getString("message"), Toast.LENGTH_SHORT).show();
                    // The reply's "data" object is stored through LoginActivity before
                    // MainActivity starts.
                    LoginActivity.saveLogin(reply.getJSONObject("data"));
                    startActivity(new Intent(this, MainActivity.class));
                    // Finishing keeps the back button from returning to the code screen.
                    finish();
                });
            }
        });
    }
}
