/*
 * Supplies the pages of an InfinitePagerAdapter-based slider, one page per AdsModel. Each page
 * inflates image_slider_adapter and loads the ad's image with Picasso. Tapping the page opens the
 * ad's URL through an ACTION_VIEW intent.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.AdsModel;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageSliderAdapter extends InfinitePagerAdapter {

  private ArrayList<AdsModel> IMAGES;

  private LayoutInflater inflater;
  private Context context;


  public ImageSliderAdapter(Context context, ArrayList<AdsModel> IMAGES) {
    this.context = context;
    this.IMAGES=IMAGES;
    inflater = LayoutInflater.from(context);
  }


  @Override
  public int getItemCount() {
    return IMAGES.size();
  }

  @Override
  public View getItemView(final int position, View view, ViewGroup container) {
    // A fresh layout is inflated on every call, and the view argument passed in is not reused.
    View myImageLayout = inflater.inflate(R.layout.image_slider_adapter, container, false);
    ImageView myImage = (ImageView) myImageLayout
        .findViewById(R.id.img);
    Picasso.with(context).load(IMAGES.get(position).getImage()).into(myImage);

    myImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The URL is read at tap time from the list at the captured position. A null URL makes
        // Uri.parse throw, and startActivity throws if no app can handle the intent.
        String url = IMAGES.get(position).getUrl();
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browse);
      }
    });

    return myImageLayout;
  }
}
