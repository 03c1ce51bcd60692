/*
 * Fills a RecyclerView with recent T20 matches from the list passed in. Each row shows the series,
 * the team names and flags, the date and time, the stadium and the result. getItemViewType picks
 * the row kind from the position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the list entry at that same position, so ad rows still show a
 * match. Tapping a match stores its id in the shared Constants.match_id and opens
 * PlayerDetailsActivity with both team names. Tapping the ad image opens WebViewActivity on the
 * url of the first entry in the shared Constants.adsList.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.activity.WebViewActivity;
import com.dev.crickmazza.fragments.RecentParentFragment;
import com.dev.crickmazza.model.RecentMatches;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.CustomImageLoader;

import java.util.ArrayList;

public class RecentT20Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to load the row images and to start the detail and web activities from the click
     * listeners.
     */
    Context context;
    /**
     * Read by position in every bind and in every click. Its size is the row count. The list is
     * kept by reference, so changes made elsewhere show up only once the adapter is told about
     * them.
     */
    ArrayList<RecentMatches> recentMatchesListT20;

    /**
     * Stores both arguments as given; no copy of the list is made.
     */
    public RecentT20Adapter(Context context, ArrayList<RecentMatches> recentMatchesListT20) {
        this.context = context;
        this.recentMatchesListT20 = recentMatchesListT20;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the ad-poster layout and type 1 the plain match layout. These values
        // must agree with getItemViewType, because any other value returns null.
        switch (viewType) {
            case 0:
                View adview = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_ad_postersize, parent, false);
                return new ViewHolderRowType1(adview);
            case 1:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_recent_match_layout, parent, false);
                return new MyViewHolder(v);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Ad rows (positions 3, 7, 11, ...) load the ad image first, then bind the same match
        // fields as plain rows, plus a click on the ad image.
        if (holder instanceof ViewHolderRowType1) {
            try {
                // Ad-load failures, such as an empty ads list, are logged here and do not stop the
                // row from binding.
                new CustomImageLoader().loadImage(context, ((ViewHolderRowType1) holder).imgVCustomAdsLivecreen, Constants.adsList.get(0).getImage(), false, null, null);
                new CustomImageLoader().loadImage(context, ((ViewHolderRowType1) holder).imgVCustomAdsLivecreen, Constants.adsList.get(0).getImage(), false, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewHolderRowType1 genericViewHolder = (ViewHolderRowType1) holder;
            // Every field reads recentMatchesListT20.get(position) again rather than keeping the
            // entry in a local.
            genericViewHolder.tv_series_name.setText(recentMatchesListT20.get(position).getSeries());

            new CustomImageLoader().loadImage(context, genericViewHolder.team_flag1, recentMatchesListT20.get(position).getTeam_a_img(), false, null, null);

            new CustomImageLoader().loadImage(context, genericViewHolder.team_flag2, recentMatchesListT20.get(position).getTeam_b_img(), false, null, null);

            genericViewHolder.tv_team1.setText(recentMatchesListT20.get(position).getTeam_a());
            genericViewHolder.tv_team2.setText(recentMatchesListT20.get(position).getTeam_b());
            // The format label is fixed text, not read from the match.
            genericViewHolder.match_no.setText("T20");
            // The date and the time are joined with a newline, so one view shows the date above
            // the time.
            genericViewHolder.match_dates.setText(recentMatchesListT20.get(position).getMatch_date() + "\n" + recentMatchesListT20.get(position).getMatch_time());
            genericViewHolder.match_stadium.setText(recentMatchesListT20.get(position).getStadium());
            genericViewHolder.txtMatchstats.setText(recentMatchesListT20.get(position).getResult());
            // On ad rows the match click is set on the inner layout view, not on itemView. This
            // leaves the ad image free to take its own click. The listener uses the position
            // captured when the row was bound.
            genericViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from RecentParentFragment's static list, while the team names
                    // come from this adapter's list. Both lists must hold the same matches in the
                    // same order for the id to match the row that was tapped.
                    Constants.match_id = RecentParentFragment.recentMatchesListT20.get(position).getId();
                    // The receiver must read the extras by these exact keys, "teamNameA" and
                    // "teamNameb". "match_day" is always "recent" from this adapter.
                    Intent intent = new Intent(context, PlayerDetailsActivity.class).putExtra("teamNameA", recentMatchesListT20.get(position).getTeam_a())
                            .putExtra("teamNameb", recentMatchesListT20.get(position).getTeam_b())
                            .putExtra("match_day", "recent");
                    context.startActivity(intent);
                }
            });
            genericViewHolder.imgVCustomAdsLivecreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This runs on tap, outside the try above, so the size check is what stops an
                    // empty ads list from throwing. With no ads the tap does nothing.
                    if (Constants.adsList.size() > 0) {
                        context.startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra("url", Constants.adsList.get(0).getUrl()));
                    }
                }
            });
        } else if (holder instanceof MyViewHolder) {
            // Logs the team A image string for each plain row as it is bound.
            Log.d("fkndsf", recentMatchesListT20.get(position).getTeam_a_img());
            MyViewHolder ViewHolder = (MyViewHolder) holder;
            ViewHolder.tv_series_name.setText(recentMatchesListT20.get(position).getSeries());

            new CustomImageLoader().loadImage(context, ViewHolder.team_flag1, recentMatchesListT20.get(position).getTeam_a_img(), false, null, null);

            new CustomImageLoader().loadImage(context, ViewHolder.team_flag2, recentMatchesListT20.get(position).getTeam_b_img(), false, null, null);


            ViewHolder.tv_team1.setText(recentMatchesListT20.get(position).getTeam_a());
            ViewHolder.tv_team2.setText(recentMatchesListT20.get(position).getTeam_b());
            ViewHolder.match_no.setText("T20");
            ViewHolder.match_dates.setText(recentMatchesListT20.get(position).getMatch_date() + "\n" + recentMatchesListT20.get(position).getMatch_time());
            ViewHolder.match_stadium.setText(recentMatchesListT20.get(position).getStadium());
            ViewHolder.txtMatchstats.setText(recentMatchesListT20.get(position).getResult());
            // Plain rows take the match click on the whole item view, since they have no ad image
            // to keep separate.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.match_id = RecentParentFragment.recentMatchesListT20.get(position).getId();
                    Intent intent = new Intent(context, PlayerDetailsActivity.class).putExtra("teamNameA", recentMatchesListT20.get(position).getTeam_a())
                            .putExtra("teamNameb", recentMatchesListT20.get(position).getTeam_b())
                            .putExtra("match_day", "recent");
                    context.startActivity(intent);
                }
            });
        }
    }

    // Every fourth row uses the ad layout
    @Override
    public int getItemViewType(int position) {
        // Worked example: position 3 gives 3 % 4 == 3, so type 0 (ad). Positions 0, 1, 2 and 4
        // give type 1. The ad look replaces the row at that index; no extra row is added.
        if (position % 4 == 3) return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        // One row per match. Ad rows count toward this number rather than being added to it.
        return recentMatchesListT20.size();
    }

    /**
     * Holder for custom_ad_postersize. That layout must contain the ad image, the inner layout and
     * every match field, because the bind code calls each of them without a null check.
     */
    class ViewHolderRowType1 extends RecyclerView.ViewHolder {
        public TextView tv_series_name;
        public ImageView team_flag1;
        public TextView tv_team1;
        public TextView tv_team2;
        public ImageView team_flag2;
        public TextView txtMatchstats;
        public TextView match_no;
        public TextView match_dates;
        public TextView match_stadium;
        public RelativeLayout layout;
        public ImageView imgVCustomAdsLivecreen;

        public ViewHolderRowType1(View itemView) {
            super(itemView);
            imgVCustomAdsLivecreen = itemView.findViewById(R.id.imgVCustomAdsLivecreen);
            tv_series_name = itemView.findViewById(R.id.tv_series_name);
            team_flag1 = itemView.findViewById(R.id.team_flag1);
            tv_team1 = itemView.findViewById(R.id.tv_team1);
            tv_team2 = itemView.findViewById(R.id.tv_team2);
            team_flag2 = itemView.findViewById(R.id.team_flag2);
            txtMatchstats = itemView.findViewById(R.id.txtMatchstats);
            match_no = itemView.findViewById(R.id.match_no);
            match_dates = itemView.findViewById(R.id.match_dates);
            match_stadium = itemView.findViewById(R.id.match_stadium);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Holder for the plain match layout. It has no ad image and no inner layout field, so its
     * click goes on itemView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_series_name;
        public ImageView team_flag1;
        public TextView tv_team1;
        public TextView tv_team2;
        public ImageView team_flag2;
        public TextView txtMatchstats;
        public TextView match_no;
        public TextView match_dates;
        public TextView match_stadium;

        public MyViewHolder(View view) {
            super(view);
            tv_series_name = view.findViewById(R.id.tv_series_name);
            team_flag1 = view.findViewById(R.id.team_flag1);
            tv_team1 = view.findViewById(R.id.tv_team1);
            tv_team2 = view.findViewById(R.id.tv_team2);
            team_flag2 = view.findViewById(R.id.team_flag2);
            txtMatchstats = view.findViewById(R.id.txtMatchstats);
            match_no = view.findViewById(R.id.match_no);
            match_dates = view.findViewById(R.id.match_dates);
            match_stadium = view.findViewById(R.id.match_stadium);
        }
    }
}
