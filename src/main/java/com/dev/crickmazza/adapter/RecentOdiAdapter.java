/*
 * Lists recent ODI matches in a RecyclerView and mixes in an ad row. getItemViewType makes every
 * fourth row an ad type. For that type, onCreateViewHolder inflates a layout that holds both an ad
 * image and the match fields, and onBindViewHolder fills in the first ad from Constants.adsList
 * together with that position's match. Every other row uses the plain match layout. Tapping a
 * match sets the shared Constants.match_id and opens PlayerDetailsActivity with both team names.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.content.Intent;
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

public class RecentOdiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The source for every row, ad rows included, because ad rows still show the match at their
     * own position.
     */
    ArrayList<RecentMatches> recentMatchesListOID;

    public RecentOdiAdapter(Context context, ArrayList<RecentMatches> recentMatchesListOID) {
        this.context = context;
        this.recentMatchesListOID = recentMatchesListOID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Case 0 is the ad-plus-match layout and case 1 is the plain match layout, matching the
        // values returned by getItemViewType.
        switch (viewType) {
            case 0:
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_ad_postersize, parent, false);
                return new ViewHolderRowType1(adView);

            case 1:
                View matchView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_recent_match_layout, parent, false);
                return new MyViewHolder(matchView);
        }
        // Only reached for a type other than 0 or 1, and getItemViewType returns nothing else.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the position so the holder can be cast to the class
        // made for it in onCreateViewHolder.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                try {
                    // Each row shows the first ad. An empty ads list throws here, the exception is
                    // ignored, and the image stays unset while the match fields below still bind.
                    new CustomImageLoader().loadImage(context, ((ViewHolderRowType1) holder).imgVCustomAdsLivecreen, Constants.adsList.get(0).getImage(), false, null, null);

                } catch (Exception e) {

                }
                // Binds the match at this same position, so an ad row takes the place of a match
                // row instead of being inserted between two.
                try {

                    ((ViewHolderRowType1) holder).tv_series_name.setText(recentMatchesListOID.get(position).getSeries());
                    new CustomImageLoader().loadImage(context, ((ViewHolderRowType1) holder).team_flag1, recentMatchesListOID.get(position).getTeam_a_img(), false, null, null);
                    new CustomImageLoader().loadImage(context, ((ViewHolderRowType1) holder).team_flag2, recentMatchesListOID.get(position).getTeam_b_img(), false, null, null);
                    ((ViewHolderRowType1) holder).tv_team1.setText(recentMatchesListOID.get(position).getTeam_a());
                    ((ViewHolderRowType1) holder).tv_team2.setText(recentMatchesListOID.get(position).getTeam_b());
                    ((ViewHolderRowType1) holder).match_no.setText("ODI");
                    ((ViewHolderRowType1) holder).match_dates.setText((recentMatchesListOID.get(position).getMatch_date()) + "\n" + (recentMatchesListOID.get(position).getMatch_time()));
                    ((ViewHolderRowType1) holder).match_stadium.setText(recentMatchesListOID.get(position).getStadium());
                    ((ViewHolderRowType1) holder).txtMatchstats.setText(recentMatchesListOID.get(position).getResult());
                    ((ViewHolderRowType1) holder).layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The match id comes from RecentParentFragment's static list at this
                            // position, while the team names come from this adapter's list, so the
                            // two lists must hold the same matches in the same order.
                            Constants.match_id = RecentParentFragment.recentMatchesListODI.get(position).getId();
                            Intent intent = new Intent(context, PlayerDetailsActivity.class)
                                    .putExtra("teamNameA", recentMatchesListOID.get(position).getTeam_a())
                                    .putExtra("teamNameb", recentMatchesListOID.get(position).getTeam_b())
                                    .putExtra("match_day", "recent");
                            context.startActivity(intent);
                        }
                    });



                    ((ViewHolderRowType1) holder).imgVCustomAdsLivecreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again at click time because the ads list may be empty; the
                            // url is taken from the same first ad as the image.
                            if (Constants.adsList.size() > 0) {
                                context.startActivity(new Intent(context, WebViewActivity.class)
                                        .putExtra("url", Constants.adsList.get(0).getUrl()));
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            case 1:
                try {

                    ((MyViewHolder) holder).tv_series_name.setText(recentMatchesListOID.get(position).getSeries());
                    new CustomImageLoader().loadImage(context, ((MyViewHolder) holder).team_flag1, recentMatchesListOID.get(position).getTeam_a_img(), false, null, null);
                    new CustomImageLoader().loadImage(context, ((MyViewHolder) holder).team_flag2, recentMatchesListOID.get(position).getTeam_b_img(), false, null, null);
                    ((MyViewHolder) holder).tv_team1.setText(recentMatchesListOID.get(position).getTeam_a());
                    ((MyViewHolder) holder).tv_team2.setText(recentMatchesListOID.get(position).getTeam_b());
                    ((MyViewHolder) holder).match_no.setText("ODI");
                    ((MyViewHolder) holder).match_dates.setText((recentMatchesListOID.get(position).getMatch_date()) + "\n" + (recentMatchesListOID.get(position).getMatch_time()));
                    ((MyViewHolder) holder).match_stadium.setText(recentMatchesListOID.get(position).getStadium());
                    ((MyViewHolder) holder).txtMatchstats.setText(recentMatchesListOID.get(position).getResult());


                    // Plain rows put the click on the whole item view, while ad rows put it on the
                    // inner layout so the ad image can have its own click.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Constants.match_id = RecentParentFragment.recentMatchesListODI.get(position).getId();
                            Intent intent = new Intent(context, PlayerDetailsActivity.class)
                                    .putExtra("teamNameA", recentMatchesListOID.get(position).getTeam_a())
                                    .putExtra("teamNameb", recentMatchesListOID.get(position).getTeam_b())
                                    .putExtra("match_day", "recent");
                            context.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every fourth row is an ad: positions 3, 7 and 11 give 3 % 4 == 3 and return 0, while
        // positions 0, 1 and 2 return 1.
        if (position % 4 == 3) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Ad rows count toward this size, so the item count equals the number of matches.
        return recentMatchesListOID.size();
    }

    /**
     * The holder for ad rows, with the same match fields as MyViewHolder plus the ad image and the
     * clickable match layout.
     */
    class ViewHolderRowType1 extends RecyclerView.ViewHolder {

        public TextView tv_series_name, tv_team1, tv_team2, match_no, match_dates, match_stadium, txtMatchstats;
        public ImageView team_flag1, team_flag2, imgVCustomAdsLivecreen;
        public RelativeLayout layout;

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
     * The holder for plain match rows; it has no ad image and no inner layout, so clicks attach to
     * itemView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_series_name, tv_team1, tv_team2, match_no, match_dates, match_stadium, txtMatchstats;
        public ImageView team_flag1, team_flag2;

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
