/*
 * Logs a user in with a mobile number and a password. One onClick serves the sign-in button, the
 * sign-up link and the forgot-password link. Sign-in validates the fields locally, then posts
 * phone and password, and parseJsonData routes on verified_status: 1 saves the login and opens
 * MainActivity, 2 opens OTPActivity with ForgotActivity's flag cleared. saveLogin is static so
 * other screens can reuse it, and it reaches the running MainActivity through its static instance
 * to switch the drawer to the logged-in items.
 */
package com.dev.crickmazza.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dev.crickmazza.R;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.network.Constant;
import com.dev.crickmazza.utils.SharedPreferenceUtility;
import com.dev.crickmazza.utils.Utills;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the same view as btnEmailSignIn, since both are looked up by btn_email_sign_in; this
     * field is the one given the listener and compared in onClick.
     */
    Button email_sign_in_button;
    private LinearLayout emailLoginForm;
    private ImageView ivLogo;
    private TextView tvLoginTitle;
    private TextView tvPhoneTitle;
    private EditText mobile;
    private TextView tvPasswordTitle;
    private EditText password;
    private Button btnEmailSignIn;
    private TextView txtSignUp;
    private TextView txtForgotPass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        initView();
    }
    public void initView(){
        email_sign_in_button = findViewById(R.id.btn_email_sign_in);
        emailLoginForm = findViewById(R.id.email_login_form);
        ivLogo = findViewById(R.id.iv_logo);
        tvLoginTitle = findViewById(R.id.tv_loginTitle);
        tvPhoneTitle = findViewById(R.id.tv_phoneTitle);
        mobile = findViewById(R.id.mobile);
        tvPasswordTitle = findViewById(R.id.tv_passwordTitle);
        password = findViewById(R.id.password);
        // Same view as email_sign_in_button.
        btnEmailSignIn = findViewById(R.id.btn_email_sign_in);

        txtSignUp = findViewById(R.id.txtSignUp);
        txtForgotPass = findViewById(R.id.txtForgotPass);

        txtForgotPass.setOnClickListener(this);
        txtSignUp.setOnClickListener(this);
        // One listener for three views; onClick tells them apart by reference.
        email_sign_in_button.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == email_sign_in_button){
           // Validation uses trimmed values, and getLoginApi sends them trimmed too.
           String mobilenumber = mobile.getText().toString().trim();
           String passwordStr = password.getText().toString().trim();
           if (mobilenumber.equals("") || passwordStr.equals("")){
               Toast.makeText(this, "Please enter Mobile number and password", Toast.LENGTH_SHORT).show();
           }else if (mobilenumber.length()!=10){
               Toast.makeText(this, "Mobile number must be of 10 digits", Toast.LENGTH_SHORT).show();
           }else {
               getLoginApi();
           }
        }else if (view == txtSignUp){
            // Login is finished here, so pressing back from registration does not return to it;
            // the forgot-password branch keeps login on the stack.
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        }else if (view == txtForgotPass){
            startActivity(new Intent(this, ForgotActivity.class));
        }
    }
    public void getLoginApi(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Progressdialog
        ProgressDialog    progress = new ProgressDialog(this);
        String[] parametername = {"phone","password"};
        // The fields are read again when the request is built, trimmed the same way the validation
        // trimmed them; each value sits at the index of its name.
        String[] parametervalue = {mobile.getText().toString().trim(),password.getText().toString().trim()};
        progress.setMessage("Please wait");
        progress.show();
        Utills.dismissOnDestroy(this, progress);
        apiInterface.getLoginData(ApiClient.createBuilder(parametername, parametervalue).build()).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                progress.dismiss();
                try {
                    // A non-2xx reply or a null body only closes the dialog.
                    if (response.body() != null && response.isSuccessful()) {
                        parseJsonData(response.body().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                progress.dismiss();
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(LoginActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(LoginActivity.this, "Please try after Some time", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public void parseJsonData(String responseData){
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            String message = jsonObject.getString("message");
            // A false status shows the server's message and leaves the user on this screen.
            if (jsonObject.getBoolean("status")){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                int user_id = dataobject.getInt("user_id");
                // Saved before the verification check, so the id is kept for unverified users sent
                // to OTPActivity as well.
                SharedPreferenceUtility.getInstance().save("user_id",user_id);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                Log.e("ididid",""+user_id);
                int verified_status = dataobject.getInt("verified_status");
                // Any verified_status other than 1 or 2, for example 0, saves user_id and shows
                // the toast, but the user stays here.
                if (verified_status==1){
                    saveLogin(dataobject);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();

                }else if (verified_status==2){
                    // Cleared before the start call, so the flag is already false when OTPActivity
                    // opens.
                    ForgotActivity.isComesFromForgotPWD = false;
                    startActivity(new Intent(LoginActivity.this, OTPActivity.class));
                    finish();
                }
            }else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            // A missing key after the user_id save leaves that id stored but navigates nowhere.
            e.printStackTrace();
        }
    }

    /**
     * Keeps a verified user logged in; OTPActivity logs a user in the same way.
     */
    public static void saveLogin(JSONObject dataobject) throws JSONException {
        // IS_LOGIN is written first, so it stays true even if reading profile_picture or full_name
        // below throws.
        SharedPreferenceUtility.getInstance().save(Constant.IS_LOGIN, true);
        try {
            // If no MainActivity has been created, instance is null and the call throws; the
            // exception is caught here, and MainActivity's onCreate then chooses the drawer items
            // from the IS_LOGIN value saved just above.
            MainActivity.instance.removeItems();
        }catch (Exception e){
            e.printStackTrace();
        }
        // A missing key throws out of this method; parseJsonData catches it, so MainActivity is
        // then not opened.
        String profile_picture = dataobject.getString("profile_picture");
        String full_name = dataobject.getString("full_name");
        SharedPreferenceUtility.getInstance().save("profile_picture", profile_picture);
        SharedPreferenceUtility.getInstance().save("profile_name", full_name);
    }
}
