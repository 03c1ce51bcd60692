/*
 * Fills a RecyclerView with recent Test matches from the list passed in, one row per entry. Each
 * row shows the series, the team flags and names, the date and time, the stadium and the result.
 * getItemViewType turns every fourth position into an ad-poster row, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder fills either kind from the list entry at the same
 * position. The whole bind is wrapped in a try, so a failure while binding is printed instead of
 * stopping the list. Tapping a match stores its id in Constants.match_id and opens
 * PlayerDetailsActivity; tapping the ad image opens WebViewActivity on the first ad's url.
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

public class RecentTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading and for starting activities from the click listeners.
     */
    Context context;
    /**
     * Read by position in every bind and click, and its size is the row count. Held by reference
     * as passed in.
     */
    ArrayList<RecentMatches> recentMatchesListTest;

    /**
     * Stores both arguments directly; the list is not copied.
     */
    public RecentTestAdapter(Context context, ArrayList<RecentMatches> recentMatchesListTest) {
        this.context = context;
        this.recentMatchesListTest = recentMatchesListTest;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 means the ad-poster layout and type 1 the plain match layout, matching
        // getItemViewType. Any other type returns null.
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
        // Catches any exception thrown while binding, such as an index outside the list, and
        // prints it. The row then keeps whatever had been set before the failure.
        try {
            // Ad rows (positions 3, 7, 11, ...) show the ad image together with the full match
            // data for their position.
            if (holder instanceof ViewHolderRowType1) {
                // An empty ads list is swallowed here without a log, so the match fields are still
                // bound.
                try {
                    // Loads the first ad's image; with an empty ads list, get(0) throws and the
                    // empty catch skips only this step.
                    new CustomImageLoader().loadImage(context, ((ViewHolderRowType1) holder).imgVCustomAdsLivecreen, Constants.adsList.get(0).getImage(), false, null, null);
                } catch (Exception e) {
                }
                ((ViewHolderRowType1) holder).tv_series_name.setText(recentMatchesListTest.get(position).getSeries());
                // Each flag load reads the image field of the entry at this position, for team A
                // and then team B.
                new CustomImageLoader().loadImage(context, ((ViewHolderRowType1) holder).team_flag1, recentMatchesListTest.get(position).getTeam_a_img(), false, null, null);
                new CustomImageLoader().loadImage(context, ((ViewHolderRowType1) holder).team_flag2, recentMatchesListTest.get(position).getTeam_b_img(), false, null, null);
                ((ViewHolderRowType1) holder).tv_team1.setText(recentMatchesListTest.get(position).getTeam_a());
                ((ViewHolderRowType1) holder).tv_team2.setText(recentMatchesListTest.get(position).getTeam_b());
                ((ViewHolderRowType1) holder).match_no.setText("Test");
                ((ViewHolderRowType1) holder).match_dates.setText(recentMatchesListTest.get(position).getMatch_date() + "\n" + recentMatchesListTest.get(position).getMatch_time());
                ((ViewHolderRowType1) holder).match_stadium.setText(recentMatchesListTest.get(position).getStadium());
                ((ViewHolderRowType1) holder).txtMatchstats.setText(recentMatchesListTest.get(position).getResult());
                ((ViewHolderRowType1) holder).layout.setOnClickListener(new View.OnClickListener() {
                    // The match click goes on the inner layout view so that the ad image can keep
                    // its own click.
                    @Override
                    public void onClick(View v) {
                        // This runs on tap, after the outer try has finished, so exceptions here
                        // are not caught by it. The id comes from RecentParentFragment's static
                        // Test list, which must line up row for row with this adapter's list.
                        Constants.match_id = RecentParentFragment.recentMatchesListTest.get(position).getId();
                        // The extras keys "teamNameA" and "teamNameb" must be read by these exact
                        // strings. "match_day" is always "recent" here.
                        Intent intent = new Intent(context, PlayerDetailsActivity.class).putExtra("teamNameA", recentMatchesListTest.get(position).getTeam_a())
                                .putExtra("teamNameb", recentMatchesListTest.get(position).getTeam_b())
                                .putExtra("match_day", "recent");
                        context.startActivity(intent);
                    }
                });
                ((ViewHolderRowType1) holder).imgVCustomAdsLivecreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The size check is the only guard here, because this listener runs
                        // outside both try blocks. With no ads the tap does nothing.
                        if (Constants.adsList.size() > 0) {
                            context.startActivity(new Intent(context, WebViewActivity.class)
                                    .putExtra("url", Constants.adsList.get(0).getUrl()));
                        }
                    }
                });
            } else if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).tv_series_name.setText(recentMatchesListTest.get(position).getSeries());
                // Plain rows bind the same fields as ad rows, without the ad image.
                new CustomImageLoader().loadImage(context, ((MyViewHolder) holder).team_flag1, recentMatchesListTest.get(position).getTeam_a_img(), false, null, null);
                new CustomImageLoader().loadImage(context, ((MyViewHolder) holder).team_flag2, recentMatchesListTest.get(position).getTeam_b_img(), false, null, null);
                ((MyViewHolder) holder).tv_team1.setText(recentMatchesListTest.get(position).getTeam_a());
                ((MyViewHolder) holder).tv_team2.setText(recentMatchesListTest.get(position).getTeam_b());
                ((MyViewHolder) holder).match_no.setText("Test");
                ((MyViewHolder) holder).match_dates.setText(recentMatchesListTest.get(position).getMatch_date() + "\n" + recentMatchesListTest.get(position).getMatch_time());
                ((MyViewHolder) holder).match_stadium.setText(recentMatchesListTest.get(position).getStadium());
                ((MyViewHolder) holder).txtMatchstats.setText(recentMatchesListTest.get(position).getResult());
                // Plain rows take the match click on the whole item view.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Constants.match_id = RecentParentFragment.recentMatchesListTest.get(position).getId();
                        Intent intent = new Intent(context, PlayerDetailsActivity.class).putExtra("teamNameA", recentMatchesListTest.get(position).getTeam_a())
                                .putExtra("teamNameb", recentMatchesListTest.get(position).getTeam_b())
                                .putExtra("match_day", "recent");
                        context.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Every fourth row uses the ad layout
    @Override
    public int getItemViewType(int position) {
        // Example: positions 3 and 7 give a remainder of 3, so type 0 (ad); position 5 gives 1, so
        // type 1.
        if (position % 4 == 3) return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        // Ad rows are counted in this size, not added to it.
        return recentMatchesListTest.size();
    }

    /**
     * Holder for custom_ad_postersize, which must provide the ad image, the inner layout and every
     * match field that the bind uses.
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
     * Holder for the plain match layout; it has no ad image and no inner layout.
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
