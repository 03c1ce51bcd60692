/*
 * Stand-in for the ad network's banner (an ad service, not rebuilt here): shows a plain
 * placeholder marked as an ad in the container.
 */
package adnetwork;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BannerAd {
    public static final String LABEL = "Ad";
    private final Activity activity;

    public BannerAd(Activity activity) {
        this.activity = activity;
    }

    public void loadInto(LinearLayout container) {
        TextView placeholder = new TextView(activity);
        placeholder.setText(LABEL);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
