/*
 * Lists players in a RecyclerView, showing each one's name, playing role and profile image.
 * Tapping a row opens PlayerInfoActivity with the team name as an extra and stores the tapped
 * player's id in a static field.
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

public class Probable11OneAdapter extends RecyclerView.Adapter<Probable11OneAdapter.MyViewHolder> {

    Context context;
    ArrayList<PlayerDetail>playerDetailArrayList;
    /**
     * A static field shared with other code instead of being passed in the intent; each tap
     * overwrites it with the latest tapped player's id.
     */
    public static String player_id;

    public Probable11OneAdapter(Context context, ArrayList<PlayerDetail>playerDetailArrayList) {
        this.context = context;
        this.playerDetailArrayList = playerDetailArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_team_layout, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // position is captured as final, so the listener reads the row that was bound at that
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PlayerInfoActivity.class).putExtra("team_name",playerDetailArrayList.get(position).getTeam_name()));
                // Assigned in the same click handler as startActivity, so the id is in place
                // before the main thread goes on to create the started screen.
                player_id = playerDetailArrayList.get(position).getId();

            }
        });

        holder.listview_item_title.setText(playerDetailArrayList.get(position).getName());
        holder.listview_item_short_description.setText(playerDetailArrayList.get(position).getPlay_role());
        // The true argument and the two nulls are passed straight to CustomImageLoader, whose
        // handling of them is not part of this adapter.
        new CustomImageLoader().loadImage(context, holder.listview_player_image, playerDetailArrayList.get(position).getProfile_img(), true, null, null);
    }

    @Override
    public int getItemCount() {
        return playerDetailArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView listview_player_image;
        public TextView listview_item_title, listview_item_short_description,tv_runsTime;

        /**
         * Only three views are looked up here; tv_runsTime stays null.
         */
        public MyViewHolder(View view) {
            super(view);
            listview_player_image = view.findViewById(R.id.listview_player_image);
            listview_item_title = view.findViewById(R.id.listview_item_title);
            listview_item_short_description = view.findViewById(R.id.listview_item_short_description);
        }
    }
}
