/*
 * Shows which channel a match is live on. onCreate sets up the toolbar, whose navigation icon
 * closes the screen, then requests channel data at once for the match id held in
 * Constants.match_id, with a progress dialog showing. The reply's data array is walked and its
 * live_on text goes into a single TextView; a false status shows the server's message instead.
 */
package com.dev.crickmazza.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dev.crickmazza.R;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.Utills;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveOnActivity extends AppCompatActivity {

    /**
     * The one output view, filled from the reply and otherwise left with the layout's text.
     */
    TextView txtLiveOn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_on);

        Toolbar toolbar = findViewById(R.id.LiveOntoolbar);
        txtLiveOn = findViewById(R.id.txtLiveOn);
        toolbar.setTitle("Live On");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request runs on every creation, including after a rotation, since nothing is kept in
        // saved state.
        liveOnChannel();

    }
    public void liveOnChannel() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Progressdialog
        ProgressDialog    progress = new ProgressDialog(this);
        String[] parametername;
        String[] parametervalue;
        {
            parametername = new String[]{"match_id"};
            // Whatever the shared static holds when the request is built is what gets sent.
            parametervalue = new String[]{Constants.match_id};
        }

        progress.setMessage("Please wait");
        progress.show();
        Utills.dismissOnDestroy(this, progress);
        apiInterface.liveOnChannel(ApiClient.createBuilder(parametername, parametervalue).build()).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The dialog is closed before parsing, so it goes away even when the body cannot
                // be read.
                progress.dismiss();
                try {
                    // A non-2xx reply or a null body leaves the text unchanged, and no message is
                    // shown.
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
                    Toast.makeText(LiveOnActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(LiveOnActivity.this, "Please try after Some time", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    public void parseJsonData(String responseData){

        try {
            JSONObject jsonObject = new JSONObject(responseData);
            String message = jsonObject.getString("message");
            // A status that is neither a boolean nor text convertible to one throws, and the
            // exception is only logged.
            if (jsonObject.getBoolean("status")){
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Each element overwrites the text, so only the last one counts: with three
                // entries the third live_on is shown. An empty array leaves the text unchanged.
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    txtLiveOn.setText(jsonObject1.getString("live_on"));
                }
            }else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            // Parse errors, including a missing "message", show nothing to the user.
            e.printStackTrace();
        }
    }
}
