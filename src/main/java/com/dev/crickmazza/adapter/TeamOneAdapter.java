/*
 * Lists a team's players, each row showing name, playing role and profile picture.
 * onBindViewHolder fills the row and sets a click listener that opens PlayerInfoActivity with the
 * team name. It also stores the tapped player's id in the static player_id field, so the selection
 * outlives the click and the adapter instance.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.PlayerInfoActivity;
import com.dev.crickmazza.model.PlayerDetail;
import com.dev.crickmazza.utils.CustomImageLoader;

import java.util.ArrayList;

public class TeamOneAdapter extends RecyclerView.Adapter<TeamOneAdapter.MyViewHolder> {

    Context context;

    /**
     * Held by reference; binds read it by index at bind and click time.
     */
    ArrayList<PlayerDetail> playerDetailArrayList;

    public TeamOneAdapter(Context context, ArrayList<PlayerDetail> playerDetailArrayList) {
        this.context = context;
        this.playerDetailArrayList = playerDetailArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_team_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {


        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only team_name travels as an extra; the player id is written to the static field
                // after the launch call.
                context.startActivity(new Intent(context, PlayerInfoActivity.class)
                        .putExtra("team_name",playerDetailArrayList.get(i).getTeam_name()));
                player_id = playerDetailArrayList.get(i).getId();
            }
        });

        myViewHolder.listview_item_title.setText(playerDetailArrayList.get(i).getName());

        myViewHolder.listview_item_short_description.setText(playerDetailArrayList.get(i).getPlay_role());

        // Loading starts on every bind, so a recycled row requests the image from getProfile_img
        // of its new player.
        new CustomImageLoader().loadImage(context, myViewHolder.listview_player_image, playerDetailArrayList.get(i).getProfile_img(), false, null, null);


    }

    @Override
    public int getItemCount() {

        // The size of the list decides how many player rows exist.
        return playerDetailArrayList.size();
    }

    /**
     * Looks up the image and the two text views once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public ImageView listview_player_image;
        public TextView listview_item_title, listview_item_short_description, tv_runsTime;

        public MyViewHolder(View view) {
            super(view);
            listview_player_image = view.findViewById(R.id.listview_player_image);
            listview_item_title = view.findViewById(R.id.listview_item_title);
            listview_item_short_description = view.findViewById(R.id.listview_item_short_description);

        }
    }

    /**
     * Static, so one value is shared by every TeamOneAdapter. It is null until the first row tap
     * and afterwards holds the id of the last tapped player.
     */
    public static String player_id;
}
