/*
 * Inflates the fragment_team_bmost11 layout as a plain view, with no data, arguments or listeners
 * attached.
 */
package com.dev.crickmazza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dev.crickmazza.R;

public class TeamBMost11Fragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_bmost11, container, false);
        return view;
    }
}
