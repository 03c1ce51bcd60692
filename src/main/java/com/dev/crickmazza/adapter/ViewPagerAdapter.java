/*
 * Feeds a ViewPager slider with one page per live match, showing the two teams, their images,
 * date, venue and match type. Each page is inflated afresh in instantiateItem and added to the
 * pager. The page view itself is returned as the key that isViewFromObject matches and destroyItem
 * removes. Tapping any page replaces the current fragment with a new LiveSummaryParentFragment
 * through Utils.replaceFragment.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.fragments.LiveSummaryParentFragment;
import com.dev.crickmazza.model.LiveMatches;
import com.dev.crickmazza.utils.CustomImageLoader;
import com.dev.crickmazza.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<LiveMatches> list;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * These view fields are overwritten on each instantiateItem call, so outside that call they
     * point at whichever page was built last, not at the visible one.
     */
    private TextView txtVanue, txtMatchDate, txt_matchTime, txtTeam1, txtTeam2, tvVS, txtMatchTime;
    private RelativeLayout rv;
    private LinearLayout linearMidile, linearCountry1, linearSection;
    private CircleImageView ImgTeam1, imgTeam2;

    private Integer[] images = {R.drawable.crick_logo, R.drawable.crick_logo, R.drawable.crick_logo};

    /**
     * The raw ArrayList is accepted unchecked; elements are cast to LiveMatches only when a page
     * is built.
     */
    public ViewPagerAdapter(Context context, ArrayList liveMatches) {
        this.context = context;
        this.list = liveMatches;
    }

    @Override
    public int getCount() {
        // Sets the page count; each position up to size minus one is handed to instantiateItem.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when it is the same view object that instantiateItem
        // returned.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout params of the XML root, so addView gives the
        // page default params.
        View view = layoutInflater.inflate(R.layout.custom_image_slider_layout, null);
        rv = view.findViewById(R.id.rv);
        txtMatchDate = view.findViewById(R.id.txtMatchDate);
        linearSection = view.findViewById(R.id.linear_section);
        linearCountry1 = view.findViewById(R.id.linear_country1);
        ImgTeam1 = view.findViewById(R.id.ImgTeam1);
        txtTeam1 = view.findViewById(R.id.txtTeam1);
        linearMidile = view.findViewById(R.id.linear_midile);
        tvVS = view.findViewById(R.id.tv_VS);
        // Both txtMatchTime and txt_matchTime resolve R.id.txt_matchTime, so they are the same
        // TextView.
        txtMatchTime = view.findViewById(R.id.txt_matchTime);
        imgTeam2 = view.findViewById(R.id.imgTeam2);
        txtTeam2 = view.findViewById(R.id.txtTeam2);
        txtVanue = view.findViewById(R.id.txtVanue);
        txt_matchTime = view.findViewById(R.id.txt_matchTime);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap does not depend on which match the page shows; every page opens the same
                // summary screen.
                Utils.replaceFragment(new LiveSummaryParentFragment(), context);
            }
        });


        txtMatchDate.setText(list.get(position).getMatch_date());
        // Because txtMatchTime is the same view as txt_matchTime, the type label set below
        // replaces this date.
        txtMatchTime.setText(list.get(position).getMatch_date());
        txtTeam1.setText(list.get(position).getTeam_a());
        txtTeam2.setText(list.get(position).getTeam_b());

        Log.e("immmmmmmm",list.get(position).getTeam_a_img());

        CustomImageLoader loader = new CustomImageLoader();
        loader.loadImage(context, ImgTeam1, list.get(position).getTeam_a_img(), false, null,
                null);

        new CustomImageLoader().loadImage(context, imgTeam2, list.get(position).getTeam_b_img(), false, null,
                null);


        // Type 1 shows ODI and type 2 shows T20; every other value, e.g. 0 or 3, falls to TEST.
        if (list.get(position).getMatch_type() == 1) {

            txt_matchTime.setText("ODI");


        } else if (list.get(position).getMatch_type() == 2) {

            txt_matchTime.setText("T20");

        } else {
            txt_matchTime.setText("TEST");

        }

        txtVanue.setText(list.get(position).getStadium());


        ((ViewPager) container).addView(view, 0);

        // The returned view is the page key, compared by identity in isViewFromObject and removed
        // in destroyItem.
        return view;
    }

    /**
     * Removes the exact view that instantiateItem returned for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }
}
