/*
 * Builds one Picasso request from the given flags and drawables and loads it into the view. Only a
 * non-null drawable is set, so Picasso's defaults apply for any drawable left null.
 */
package com.dev.crickmazza.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads an image URL into a view through Picasso; an empty URL leaves the placeholder.
 */
public class CustomImageLoader {

    public void loadImage(Context context, ImageView imageView, String url, boolean noFade,
                          Drawable placeholder, Drawable error) {
        // An empty URL is turned into null, which Picasso shows as the placeholder with no fetch.
        // Picasso would throw on an empty path string.
        RequestCreator request = Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url);
        if (noFade) {
            request.noFade();
        }
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (error != null) {
            request.error(error);
        }
        request.into(imageView);
    }
}
