/*
 * Checks that the ad images on the home, live, recent and upcoming screens open the right pages,
 * and that each banner container shows the placeholder. Each test builds MainActivity against
 * AppTest's backend and switches screens with the bottom navigation. It finds tab fragments among
 * the child fragments of the screen in frame_layout, then taps views and reads the intent the
 * activity records. The ad URLs come from the backend's ads data; AD1 is the page that page 0 of
 * the home slider and the recent custom ads open.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.activity.WebViewActivity;
import com.dev.crickmazza.fragments.OdiRecentFragment;
import com.dev.crickmazza.fragments.T20RecentFragment;
import com.dev.crickmazza.fragments.TestRecentFragment;
import com.dev.crickmazza.model.AdsModel;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {
    private static final String AD1 = "http://localhost:8089/page/ad1";
    /**
     * Set by startHome, and every helper below reads it, so startHome must run before any of them.
     */
    private MainActivity activity;

    @Test
    public void tappingTheHomeAdSliderOpensTheAdUrl() {
        startHome();
        // Page 0 is built straight from the slider's adapter and then clicked, so it does not have
        // to be on screen.
        assertEquals(AD1, tap(page(activity.findViewById(R.id.pager), 0)).getDataString());
    }

    @Test
    public void theLiveSummarySlidersOpenTheirAdUrls() {
        startHome();
        select(R.id.live);
        // The second slider may not exist yet after the tab switch, so the test waits for both the
        // view and its adapter.
        waitFor(() -> activity.findViewById(R.id.pager_second) != null
                && ((ViewPager) activity.findViewById(R.id.pager_second)).getAdapter() != null);
        assertEquals(AD1, tap(page(activity.findViewById(R.id.pager), 0)).getDataString());
        // the second slider shows the ads in the backend's "addata" order, last ad first
        assertEquals("http://localhost:8089/page/ad3",
                tap(page(activity.findViewById(R.id.pager_second), 0)).getDataString());
    }

    @Test
    public void tappingTheRecentCustomAdOpensItsPageInTheWebView() {
        startHome();
        select(R.id.recent);
        waitFor(() -> tab(OdiRecentFragment.class) != null);
        // The recent screen's custom ad starts WebViewActivity. The test builds that screen from
        // the intent to see the page it loads.
        Intent intent = tap(tab(OdiRecentFragment.class).getView().findViewById(R.id.imgVCustomAdsLivecreen));
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(AD1, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void everyRecentTabAndItsAdRowsOpenTheFirstAd() {
        // Started here, before startHome, so the copied matches are in the backend's data when the
        // lists load. startHome only starts a backend when none is running.
        startBackend();
        for (int id : new int[]{1, 3, 7, 8}) {
            copyMatch(id, 100 + id); // a fourth finished match of each format, so each list has an ad row
        }
        startHome();
        select(R.id.recent);
        waitFor(() -> tab(OdiRecentFragment.class) != null);
        assertEquals(AD1, urlOf(tab(T20RecentFragment.class).getView().findViewById(R.id.imgVCustomAdsLivecreen)));
        assertEquals(AD1, urlOf(adRow(0, OdiRecentFragment.class, R.id.recycleView_recent_odi_matches)));
        assertEquals(AD1, urlOf(adRow(1, T20RecentFragment.class, R.id.recycleView_recent_t20_matches)));
        assertEquals(AD1, urlOf(adRow(2, TestRecentFragment.class, R.id.recycleView_recent_test_matches)));

        // with no ads, the image opens nothing
        backend.data().add("ads", new JsonArray());
        // A new MainActivity reads the changed ads again; startHome keeps the running backend.
        startHome();
        select(R.id.recent);
        waitFor(() -> tab(OdiRecentFragment.class) != null);
        assertNull(tap(tab(OdiRecentFragment.class).getView().findViewById(R.id.imgVCustomAdsLivecreen)));
    }

    @Test
    public void bannerContainersShowTheAdPlaceholder() {
        startHome();
        // Home shows one banner. The recent and upcoming screens show three, one per tab once
        // every tab has a view. Feeds shows one.
        assertBanners(1);
        select(R.id.recent);
        waitFor(() -> tab(OdiRecentFragment.class) != null);
        ((ViewPager) activity.findViewById(R.id.recentParantPager)).setCurrentItem(1); // all three tabs made
        assertBanners(3);
        select(R.id.upcoming);
        ((ViewPager) activity.findViewById(R.id.upcomingParantPager)).setCurrentItem(1);
        assertBanners(3);
        select(R.id.feeds);
        assertBanners(1);
    }

    private void startHome() {
        if (backend == null) {
            startBackend();
        }
        // The wait compares references: it ends only once a different list object has been stored
        // in Constants.adsList.
        List<AdsModel> before = Constants.adsList;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Constants.adsList != before); // the ads reply has been read
    }

    private void select(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Idling the main looper runs the fragment work the selection posted, so the new screen
        // exists when select returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment tab(Class<? extends Fragment> type) {
        // Tab fragments are children of the screen in frame_layout. One without a view yet is
        // treated as absent.
        Fragment parent = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static View page(ViewPager pager, int position) {
        // instantiateItem builds or returns the view for that position, so a page that is not on
        // screen can still be tapped.
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    private Intent tap(View view) {
        // Cleared first, so the intent returned is the one this click started, or null if it
        // started none.
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String urlOf(View image) {
        Intent intent = tap(image);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // WebViewActivity receives the page in the "url" extra.
        return intent.getStringExtra("url");
    }

    private View adRow(int tabIndex, Class<? extends Fragment> type, int listId) {
        ((ViewPager) activity.findViewById(R.id.recentParantPager)).setCurrentItem(tabIndex, false);
        waitFor(() -> tab(type) != null);
        RecyclerView list = tab(type).getView().findViewById(listId);
        // Position 3 holds the ad row, which is why each format needs a fourth finished match.
        // Scrolling lays it out so its view holder exists.
        list.scrollToPosition(3);
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        return list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgVCustomAdsLivecreen);
    }

    /**
     * Appends a deep copy under the new id and leaves the original untouched. An id that is not
     * found adds nothing.
     */
    private void copyMatch(int id, int newId) {
        JsonArray matches = backend.data().getAsJsonArray("matches");
        for (JsonElement e : matches) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                copy.addProperty("id", newId);
                matches.add(copy);
                return;
            }
        }
    }

    private void assertBanners(int count) {
        List<View> banners = new ArrayList<>();
        // The list is rebuilt on every poll, so the wait ends only when exactly count banners
        // exist at the same time.
        waitFor(() -> {
            banners.clear();
            collect(activity.findViewById(R.id.frame_layout), banners);
            return banners.size() == count;
        });
        for (View banner : banners) {
            assertEquals("Ad", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString());
        }
    }

    private static void collect(View view, List<View> banners) {
        // A matching container is not searched inside, so a container nested in another is counted
        // once.
        if (view.getId() == R.id.banner_container) {
            banners.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), banners);
            }
        }
    }
}
