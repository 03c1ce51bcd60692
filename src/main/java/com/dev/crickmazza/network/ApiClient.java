/*
 * Gives the app its HTTP access to the backend. One shared OkHttpClient refuses each request up
 * front while the device has no network. getClient wraps that client in a Retrofit built from the
 * base_url string, with callbacks posted to the main thread, and api() turns that Retrofit into an
 * ApiInterface. send runs a prepared call behind a progress dialog and routes its JSON reply.
 * createBuilder assembles the form field maps that the interface's methods post.
 */
package com.dev.crickmazza.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dev.crickmazza.MyApplication;
import com.dev.crickmazza.R;
import com.dev.crickmazza.utils.Utills;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit client for the backend whose address is the base_url setting.
 */
public class ApiClient {

    /**
     * Every Retrofit the class builds reuses this one client. The interceptor checks connectivity
     * before each request. Because the exception it throws is an IOException, the call fails
     * through onFailure rather than crashing the app.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                if (!Utills.isNetworkAvailable(MyApplication.getInstance())) {
                    throw new NoConnectivityException();
                }
                return chain.proceed(chain.request());
            })
            .build();

    public static Retrofit getClient() {
        // Callbacks are posted to the main looper, so send's toasts and dialog calls run on the UI
        // thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call builds a new Retrofit and a new handler, and reads the base URL from resources
        // again.
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                .client(httpClient)
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * Sends the call behind a "Please wait" dialog and hands its JSON reply to onReply when its
     * status is true; a refused or failed call shows the same messages as the other screens.
     */
    public static void send(Context context, Call<ResponseBody> call, OnReply onReply) {
        // The dialog is shown before the call is queued. The context must be a LifecycleOwner, or
        // the cast below throws ClassCastException before any request is made.
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Please wait");
        progress.show();
        Utills.dismissOnDestroy((LifecycleOwner) context, progress);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.dismiss();
                try {
                    // A non-2xx reply or an empty body ends here with the dialog gone and no toast
                    // at all.
                    if (response.body() != null && response.isSuccessful()) {
                        JSONObject reply = new JSONObject(response.body().string());
                        // A reply with no boolean "status", or a false one with no "message",
                        // throws JSONException, which the catch only logs. An exception thrown
                        // from onReply is swallowed the same way.
                        if (reply.getBoolean("status")) {
                            onReply.onReply(reply);
                        } else {
                            Toast.makeText(context, reply.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.dismiss();
                // NoConnectivityException comes from the interceptor above. Any other failure,
                // such as a timeout or a refused connection, gets the generic message.
                if (t instanceof NoConnectivityException) {
                    Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Please try after Some time", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Implementations may throw JSONException while reading fields, and send catches it.
     */
    public interface OnReply {
        void onReply(JSONObject reply) throws JSONException;
    }

    public static ApiInterface api() {
        return getClient().create(ApiInterface.class);
    }

    /**
     * Pairs each name with the value at the same index.
     */
    public static Builder createBuilder(String[] names, String[] values) {
        // Example: names {"match_id","page"} with values {"5","1"} give match_id=5 then page=1, in
        // that order, because LinkedHashMap keeps insertion order. A repeated name keeps its last
        // value. values must be at least as long as names, or the loop throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        Builder builder = new Builder();
        for (int i = 0; i < names.length; i++) {
            builder.fields.put(names[i], values[i]);
        }
        return builder;
    }

    public static class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        /**
         * Returns the builder's own map, not a copy, so later changes to it show in the map that
         * was returned.
         */
        public Map<String, String> build() {
            return fields;
        }
    }

    /**
     * Raised for a call made while the device has no network.
     */
    public static class NoConnectivityException extends IOException {
        public NoConnectivityException() {
            super("No internet connection");
        }
    }
}
