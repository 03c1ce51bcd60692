/*
 * Lists team names as rows with alternating dark backgrounds, one row per string in the list
 * passed in. Tapping a row starts an Intent aimed at TeamAMost11Fragment, carrying the team name
 * and the row index. The holder caches the name label, a value label and the row's root layout for
 * the bind to use.
 */
package com.dev.crickmazza.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.fragments.TeamAMost11Fragment;

import java.util.ArrayList;

public class ScorecardTeamListAdapter extends RecyclerView.Adapter<ScorecardTeamListAdapter.MyViewHolder> {

    Activity context;
    /**
     * Row labels, read by position both in the bind and in the click; its size is the row count.
     */
    ArrayList<String> arrayList;
    public static String player_id;

    public ScorecardTeamListAdapter(Activity context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_team_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Alternating row background colours
        if (position % 2 == 0) {
            // Even positions (0, 2, ...) get #2C3B4C and odd positions #43505F. Both branches set
            // a colour, so a recycled row never keeps the shade of the row it showed before.
            holder.rltv_main.setBackgroundColor(Color.parseColor("#2C3B4C"));
        } else {
            holder.rltv_main.setBackgroundColor(Color.parseColor("#43505F"));
        }
        // The listener captures the position at bind time and reads the list again at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is sent as a string, so row 2 becomes "2". The receiver must read
                // "pos" as a String extra, not an int.
                context.startActivity(new Intent(context, TeamAMost11Fragment.class)
                        .putExtra("team_name", arrayList.get(position))
                        .putExtra("pos", position + ""));
            }
        });
        // The name is read from the list at this position.
        holder.txtTeamName.setText(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTeamName;
        private TextView txtValue;
        private RelativeLayout rltv_main;

        /**
         * rltv_main must exist in custom_team_list, because the bind sets its background without a
         * null check.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTeamName = itemView.findViewById(R.id.txtTeamName);
            txtValue = itemView.findViewById(R.id.txtValue);
            rltv_main = itemView.findViewById(R.id.rltv_main);
        }
    }
}
