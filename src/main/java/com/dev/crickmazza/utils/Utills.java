/*
 * Static helpers used by screens: adding a fragment to frame_layout, short toasts, the
 * connectivity check that ApiClient's interceptor relies on, loading banner and interstitial ads
 * through the ad network classes, and tying a dialog's life to a lifecycle owner.
 */
package com.dev.crickmazza.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dev.crickmazza.R;

import adnetwork.BannerAd;
import adnetwork.InterstitialAd;

public class Utills {

    /**
     * add places the fragment over any fragment already in frame_layout instead of replacing it.
     * commit throws IllegalStateException once the activity has saved its state.
     */
    public static void addFragment(Fragment fragment, FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, fragment).commit();
    }

    public static void custumeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when there is an active network that reports itself connected. It does not
     * test whether the backend itself can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void loadBannerAd(LinearLayout container, Activity activity) {
        new BannerAd(activity).loadInto(container);
    }

    public static void loadInterestialAd(Activity activity) {
        new InterstitialAd(activity).load();
    }

    /**
     * Dismisses a request's dialog when its screen, or a fragment's view, is destroyed, so the
     * dialog never outlives its window; the request's own dismiss later does nothing.
     */
    public static void dismissOnDestroy(LifecycleOwner owner, Dialog dialog) {
        // The observer stays registered and acts only on ON_DESTROY, which a lifecycle sends once,
        // so from here the dialog is dismissed at most once.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss();
        });
    }
}
