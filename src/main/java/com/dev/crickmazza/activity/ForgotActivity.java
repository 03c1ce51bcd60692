/*
 * Checks a mobile number locally and posts it as "phone" to the forgot-password endpoint, with a
 * progress dialog showing while the call runs. If the JSON reply has status "true", the code
 * stores the returned user_id in the static id and hands over to OTPActivity, finishing this
 * screen. Any other status shows the server's message. The static flag isComesFromForgotPWD is
 * raised on creation, so other screens can tell that the reset flow is under way.
 */
package com.dev.crickmazza.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dev.crickmazza.R;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Utills;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotActivity extends AppCompatActivity {
    /**
     * Public and static, so it outlives this activity, which finishes right after setting it; it
     * stays null until a successful reply arrives.
     */
    public static String id;
    /**
     * Set to true on every onCreate; registering, or logging in as an unverified user, clears it so
     * that OTPActivity verifies the account, and a finished reset clears it too.
     */
    public static boolean isComesFromForgotPWD = false;
    private EditText etphoneValue;
    private Button buttonSubmitForgot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        initViews();
        // Set after initViews, so it is already true by the time a click can start a request.
        isComesFromForgotPWD = true;
    }

    public void initViews(){
        etphoneValue = findViewById(R.id.etphoneValue);
        buttonSubmitForgot = findViewById(R.id.buttonSubmitForgot);

        buttonSubmitForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is tested and the text is not trimmed, so any ten characters
                // pass, for example "98765 4321" with its space.
                if (etphoneValue.getText().toString().length()==0){
                    Toast.makeText(ForgotActivity.this, "Please enter your Mobile number", Toast.LENGTH_SHORT).show();
                }else if (etphoneValue.getText().toString().length()!=10){
                    Toast.makeText(ForgotActivity.this, "Mobile number must be of 10 digits", Toast.LENGTH_SHORT).show();
                }else {
                    forgotPassword();
                }
            }
        });
    }
    public void forgotPassword(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Progressdialog
        ProgressDialog   progress = new ProgressDialog(this);
        String[] parametername = {"phone"};
        // The same untrimmed text that passed the length check; each value sits at the same index
        // as its name in parametername.
        String[] parametervalue = {etphoneValue.getText().toString()};
        progress.setMessage("Please wait");
        progress.show();
        Utills.dismissOnDestroy(this, progress);
        // The call is queued, not run in place; Retrofit on Android delivers both callbacks on the
        // main thread, so the toasts and startActivity calls are made from the UI thread.
        apiInterface.forgotpassword(ApiClient.createBuilder(parametername, parametervalue).build()).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    progress.dismiss();
                    // A non-2xx reply or a null body only closes the dialog, with no message to
                    // the user.
                    if (response.body() != null && response.isSuccessful()) {
                        // string() reads the whole body; an IOException from it lands in the catch
                        // below.
                        getResponseOfForgotPwd(response.body().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                progress.dismiss();
                // Network loss is told apart from every other failure only by this exception type
                // from ApiClient.
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(ForgotActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ForgotActivity.this, "Please try after Some time", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getResponseOfForgotPwd(String responseData){
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            // message is read before status, so a reply without "message" throws here and nothing
            // happens, even on success.
            String message = jsonObject.getString("message");
            // getString turns a JSON boolean into its text, so both true and "true" match here.
            if (jsonObject.getString("status").equals("true")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // Read as a string, whereas LoginActivity reads user_id with getInt.
                id = dataObject.getString("user_id");
                startActivity(new Intent(this, OTPActivity.class));
                // Finishing removes this screen, so going back from OTPActivity skips it.
                finish();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key is only logged, and the user gets no feedback.
            e.printStackTrace();
        }
    }
}
