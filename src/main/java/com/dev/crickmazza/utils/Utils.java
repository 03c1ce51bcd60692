package com.dev.crickmazza.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dev.crickmazza.R;

public class Utils {

    /**
     * Shows the fragment in place of the one in the host activity's frame_layout.
     */
    public static void replaceFragment(Fragment fragment, Context context) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, fragment).commit();
    }
}
