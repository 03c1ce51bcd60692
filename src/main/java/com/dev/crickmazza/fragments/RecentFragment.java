/*
 * A fragment that only inflates the fragment_recent layout and returns it, with no data or
 * listeners attached. newInstance just calls the public constructor.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dev.crickmazza.R;

public class RecentFragment extends Fragment {


    public static RecentFragment newInstance() {

        return new RecentFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // view itself.
        View view = inflater.inflate(R.layout.fragment_recent, container, false);


            return view;
    }

}
