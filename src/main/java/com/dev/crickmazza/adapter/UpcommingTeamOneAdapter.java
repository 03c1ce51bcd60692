/*
 * Lists a team's players in a RecyclerView with name, playing role and profile image. Tapping a
 * player opens PlayerInfoActivity with the team name as an extra. It also stores the player's id
 * in the static TeamOneAdapter.player_id, so the player is passed through that global, not through
 * the intent.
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

public class UpcommingTeamOneAdapter extends RecyclerView.Adapter<UpcommingTeamOneAdapter.MyViewHolder> {

    /**
     * Held by reference; its size is the row count and each bind reads it at the adapter position.
     */
    ArrayList<PlayerDetail> playerDetailArrayList;
    Context context;
    /**
     * Not written: a tap stores the id in TeamOneAdapter.player_id, which PlayerInfoActivity reads.
     */
    public static String player_id;


    public UpcommingTeamOneAdapter(Context context, ArrayList<PlayerDetail> playerDetailArrayLists) {
        this.context = context;
        this.playerDetailArrayList = playerDetailArrayLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_team_layout, parent, false);

        final MyViewHolder viewHolder = new MyViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the team name travels in the intent; the player id goes through the static
                // field set next.
                context.startActivity(new Intent(context, PlayerInfoActivity.class)
                        .putExtra("team_name", playerDetailArrayList.get(position).getTeam_name()));

                // This writes TeamOneAdapter's field, not this class's own player_id.
                // startActivity returns before the new activity is created, so the id is in place
                // before the activity's creation code runs.
                TeamOneAdapter.player_id = playerDetailArrayList.get(position).getId();
            }
        });


        holder.listview_item_title.setText(playerDetailArrayList.get(position).getName());
        holder.listview_item_short_description.setText(playerDetailArrayList.get(position).getPlay_role());

        // A new loader is made for each bind, and the holder's image view is the target, so a
        // recycled row gets the new player's picture.
        CustomImageLoader loader = new CustomImageLoader();
        loader.loadImage(context, holder.listview_player_image, playerDetailArrayList.get(position).getProfile_img(), true, null,
                null);

    }

    @Override
    public int getItemCount() {
        return playerDetailArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView listview_item_title, tv_runs, tv_runsTime, tv_runsDescription, listview_item_short_description;
        public ImageView listview_player_image;


        /**
         * Only the image, title and role views are looked up; the other TextView fields stay null.
         */
        public MyViewHolder(View view) {
            super(view);
            listview_player_image = view.findViewById(R.id.listview_player_image);
            listview_item_title = view.findViewById(R.id.listview_item_title);
            listview_item_short_description = view.findViewById(R.id.listview_item_short_description);

        }
    }
}
