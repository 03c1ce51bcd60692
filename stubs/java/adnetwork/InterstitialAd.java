/*
 * Stand-in for the ad network's interstitial (an ad service, not rebuilt here): shows nothing.
 */
package adnetwork;

import android.app.Activity;

public class InterstitialAd {

    public InterstitialAd(Activity activity) {
    }

    public void load() {
    }
}
