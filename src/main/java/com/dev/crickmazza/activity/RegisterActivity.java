/*
 * Collects a name, mobile number and password, checks them locally and registers the user with the
 * backend. On success it saves the returned user_id to preferences and opens OTPActivity in verify
 * mode. There the code the backend sent is checked against that id.
 */
package com.dev.crickmazza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.crickmazza.R;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.utils.SharedPreferenceUtility;

/**
 * Creates an account; the backend sends a one-time code that OTPActivity checks.
 */
public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        EditText etFullName = findViewById(R.id.etFullName);
        EditText etMobile = findViewById(R.id.etMobile);
        EditText etPassword = findViewById(R.id.etPassword);
        Button btnRegister = findViewById(R.id.btnRegister);

        btnRegister.setOnClickListener(view -> {
            String fullName = etFullName.getText().toString().trim();
            String mobile = etMobile.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            // The checks run in order and only the first failure is shown: name first, then an
            // empty mobile or password, then the mobile length.
            if (fullName.equals("")) {
                Toast.makeText(this, "Please enter Full name", Toast.LENGTH_SHORT).show();
            } else if (mobile.equals("") || password.equals("")) {
                Toast.makeText(this, "Please enter Mobile number and password", Toast.LENGTH_SHORT).show();
            } else if (mobile.length() != 10) {
                Toast.makeText(this, "Mobile number must be of 10 digits", Toast.LENGTH_SHORT).show();
            } else {
                ApiClient.send(this, ApiClient.api().register(ApiClient.createBuilder(
                        new String[]{"full_name", "phone", "password"},
                        new String[]{fullName, mobile, password}).build()), reply -> {
                    Toast.makeText(this, reply.getString("message"), Toast.LENGTH_SHORT).show();
                    // OTPActivity's verify mode reads this saved id, so it must be stored before
                    // that screen starts.
                    SharedPreferenceUtility.getInstance().save("user_id", reply.getJSONObject("data").getInt("user_id"));
                    // Clears any leftover reset mode so that OTPActivity asks only for the code.
                    ForgotActivity.isComesFromForgotPWD = false;
                    startActivity(new Intent(this, OTPActivity.class));
                    // Finishing removes the form from the back stack.
                    finish();
                });
            }
        });
    }
}
