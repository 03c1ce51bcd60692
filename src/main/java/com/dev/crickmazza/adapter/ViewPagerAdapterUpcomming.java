/*
 * Feeds a ViewPager slider with one page per upcoming match, built from the same slider layout.
 * instantiateItem inflates a page and fills in teams, images, date and time, venue and match type.
 * It adds the page to the pager and returns the page as its own key. Tapping a page swaps the
 * activity's R.id.frame_layout for a new UpcomingFragment in a fragment transaction, which
 * requires the context to be a FragmentActivity.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.fragments.UpcomingFragment;
import com.dev.crickmazza.model.UpcomingMatches;
import com.dev.crickmazza.utils.CustomImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ViewPagerAdapterUpcomming extends PagerAdapter {

    private ArrayList<UpcomingMatches> list;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Each instantiateItem call reassigns these fields, so between calls they reference only the
     * most recently built page.
     */
    private TextView txtVanue, txtMatchDate, txt_matchTime, txtTeam1, txtTeam2, tvVS, txtMatchTime;
    private RelativeLayout rv;
    private LinearLayout linearMidile, linearCountry1, linearSection;
    private CircleImageView ImgTeam1, imgTeam2;

    private Integer[] images = {R.drawable.crick_logo, R.drawable.crick_logo, R.drawable.crick_logo};

    /**
     * The list is accepted as a raw type; elements are cast to UpcomingMatches as each page reads
     * them.
     */
    public ViewPagerAdapterUpcomming(Context context, ArrayList upcomingMatches) {
        this.context = context;
        this.list = upcomingMatches;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the inflated page loses its XML layout params; the pager supplies
        // defaults when it is added.
        View view = layoutInflater.inflate(R.layout.custom_image_slider_layout, null);
        rv = view.findViewById(R.id.rv);
        txtMatchDate = view.findViewById(R.id.txtMatchDate);
        linearSection = view.findViewById(R.id.linear_section);
        linearCountry1 = view.findViewById(R.id.linear_country1);
        ImgTeam1 = view.findViewById(R.id.ImgTeam1);
        txtTeam1 = view.findViewById(R.id.txtTeam1);
        linearMidile = view.findViewById(R.id.linear_midile);
        tvVS = view.findViewById(R.id.tv_VS);
        // This id is also bound to txt_matchTime below, so both fields hold one TextView.
        txtMatchTime = view.findViewById(R.id.txt_matchTime);
        imgTeam2 = view.findViewById(R.id.imgTeam2);
        txtTeam2 = view.findViewById(R.id.txtTeam2);
        txtVanue = view.findViewById(R.id.txtVanue);
        txt_matchTime = view.findViewById(R.id.txt_matchTime);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter's context to be a FragmentActivity; any other Context
                // throws ClassCastException on tap.
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                // The new fragment replaces whatever is in R.id.frame_layout. The transaction is
                // not added to the back stack, so Back does not return to the previous fragment.
                transaction.replace(R.id.frame_layout,UpcomingFragment.newInstance());
                // commit schedules the transaction to run later on the main thread instead of
                // applying it at once.
                transaction.commit();
            }
        });

        // Date and time are joined with a newline, so this view shows two lines.
        txtMatchDate.setText(list.get(position).getMatch_date() + "\n" + list.get(position).getMatch_time());
        // txtMatchTime is the same view as txt_matchTime, so the match-type text set below
        // replaces this date.
        txtMatchTime.setText(list.get(position).getMatch_date());
        txtTeam1.setText(list.get(position).getTeam_a());
        txtTeam2.setText(list.get(position).getTeam_b());

        CustomImageLoader loader = new CustomImageLoader();
        loader.loadImage(context, ImgTeam1, list.get(position).getTeam_a_img(), false, null,
                null);

        new CustomImageLoader().loadImage(context, imgTeam2, list.get(position).getTeam_b_img(), false, null,
                null);


        // 1 maps to ODI and 2 to T20; any other code, e.g. 3 or 0, is shown as TEST.
        if (list.get(position).getMatch_type() == 1) {

            txt_matchTime.setText("ODI");


        } else if (list.get(position).getMatch_type() == 2) {

            txt_matchTime.setText("T20");

        } else {
            txt_matchTime.setText("TEST");

        }

        txtVanue.setText(list.get(position).getStadium());


        ((ViewPager) container).addView(view, 0);

        // Returning the page makes it the key that isViewFromObject compares and destroyItem
        // removes.
        return view;
    }

    /**
     * Removes the page view the pager passes back for a position leaving its range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }
}
