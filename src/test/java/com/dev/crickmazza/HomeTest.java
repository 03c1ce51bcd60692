/*
 * Checks the Home screen built by MainActivity: the live and next-match sliders with their dots
 * and tabs, the ad pager's automatic advance, the split of upcoming matches by format, hiding of
 * empty sliders, device token delivery and the drawer's login-dependent menu. Most tests edit
 * backend.data() and only then call startHome, since building the activity starts the requests.
 * startHome waits until the upcoming list is set and the ads list is non-empty. The drawer test
 * never starts the backend and reads only views and the login flag.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.fragments.HomeFragment;
import com.dev.crickmazza.model.UpcomingMatches;
import com.dev.crickmazza.network.Constant;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.SharedPreferenceUtility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * AppTest resets adsList to an empty list, so a non-empty list here means the ads reply has
     * arrived, and a non-null upcoming list means the matches reply has too.
     */
    private MainActivity startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Constants.upcomingMatchesList != null && !Constants.adsList.isEmpty());
        return activity;
    }

    /**
     * Only matches whose status equals from are changed; all others keep their status.
     */
    private void setAllStatus(String from, String to) {
        for (JsonElement match : backend.data().getAsJsonArray("matches")) {
            JsonObject m = match.getAsJsonObject();
            if (m.get("status").getAsString().equals(from)) {
                m.addProperty("status", to);
            }
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Drawables loaded from the same resource share one ConstantState, so equal states show which
     * resource the dot image came from.
     */
    private static boolean sameDrawable(View dot, Drawable expected) {
        return ((ImageView) dot).getDrawable().getConstantState() == expected.getConstantState();
    }

    @Test
    public void homeShowsLiveAndNextMatchesAndAds() {
        startBackend();
        for (JsonElement match : backend.data().getAsJsonArray("matches")) {
            // Setting match 15 live gives two live matches, which is why the live pager expects
            // two pages and two dots.
            if (match.getAsJsonObject().get("id").getAsInt() == 15) {
                match.getAsJsonObject().addProperty("status", "live");
            }
        }
        MainActivity activity = startHome();

        ViewPager live = activity.findViewById(R.id.viewPager_matches_home_screen);
        assertEquals(View.VISIBLE, live.getVisibility());
        PagerAdapter liveAdapter = live.getAdapter();
        assertEquals(2, liveAdapter.getCount());
        // instantiateItem builds the page view directly, so its texts can be read without swiping
        // the pager.
        View page = (View) liveAdapter.instantiateItem(live, 0);
        assertEquals("India", text(page, R.id.txtTeam1));
        assertEquals("South Africa", text(page, R.id.txtTeam2));
        assertEquals("2026-12-18", text(page, R.id.txtMatchDate));
        assertEquals("Harbour Oval, Mumbai", text(page, R.id.txtVanue));
        assertEquals("T20", text(page, R.id.txt_matchTime));

        LinearLayout dots = activity.findViewById(R.id.SliderDots_matches_home_screen);
        assertEquals(2, dots.getChildCount());
        // Only the dot of the current page (page 0) uses active_dot; the other uses
        // non_active_dot.
        assertTrue(sameDrawable(dots.getChildAt(0), ContextCompat.getDrawable(activity, R.drawable.active_dot)));
        assertTrue(sameDrawable(dots.getChildAt(1), ContextCompat.getDrawable(activity, R.drawable.non_active_dot)));
        View secondPage = (View) liveAdapter.instantiateItem(live, 1);
        assertEquals("TEST", text(secondPage, R.id.txt_matchTime));

        ViewPager next = activity.findViewById(R.id.viewPager_next_matches_home_screen);
        assertEquals(5, next.getAdapter().getCount());
        View nextPage = (View) next.getAdapter().instantiateItem(next, 0);
        // The next-match date and its time are shown in one text, separated by a line break.
        assertEquals("2026-12-21\n19:30", text(nextPage, R.id.txtMatchDate));
        assertEquals("India", text(nextPage, R.id.txtTeam1));
        assertEquals("Australia", text(nextPage, R.id.txtTeam2));
        assertEquals("T20", text(nextPage, R.id.txt_matchTime));
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());

        ViewPager ads = activity.findViewById(R.id.pager);
        assertEquals(3, ads.getAdapter().getCount());
        assertEquals(0, ads.getCurrentItem());
        // Three seconds of looper time are enough to run the ad pager's scheduled advance from
        // page 0 to page 1.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ads.getCurrentItem());
    }

    @Test
    public void aRecreatedMainScreenKeepsTheScreenItShowed() {
        startBackend();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys the activity and builds a new one from its saved state.
        main.recreate();
        // A condition that is always true makes waitFor idle the looper once for 10 ms and return.
        waitFor(() -> true);
        // Exactly one HomeFragment is expected, so restoring the saved fragment and the new
        // activity's own setup must not leave two.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).count());
        BottomNavigationView nav = main.get().findViewById(R.id.navigation);
        assertTrue(nav.getMenu().findItem(R.id.home).isChecked());
    }

    @Test
    public void upcomingListsAreSplitByFormat() {
        startBackend();
        startHome();
        assertEquals(6, Constants.upcomingMatchesList.size());
        // Match types 1, 2 and 3 are expected in the ODI, T20 and Test lists respectively.
        for (UpcomingMatches m : Constants.upcomingMatchesListOdi) assertEquals(1, m.getMatch_type());
        for (UpcomingMatches m : Constants.upcomingMatchesListT20) assertEquals(2, m.getMatch_type());
        for (UpcomingMatches m : Constants.upcomingMatchesListTest) assertEquals(3, m.getMatch_type());
        // The three sizes adding up to the full count of 6 means each upcoming match lands in
        // exactly one format list.
        assertEquals(6, Constants.upcomingMatchesListOdi.size() + Constants.upcomingMatchesListT20.size()
                + Constants.upcomingMatchesListTest.size());
    }

    @Test
    public void slidersAndTitlesHideWhenThereIsNoMatchToShow() {
        startBackend();
        // Both calls together leave no live and no upcoming match, so both sliders and their
        // titles are expected to be hidden.
        setAllStatus("live", "finished");
        setAllStatus("upcoming", "finished");
        MainActivity activity = startHome();
        assertEquals(View.GONE, activity.findViewById(R.id.viewPager_matches_home_screen).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_matchTitle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.viewPager_next_matches_home_screen).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nextmatchTitle).getVisibility());
    }

    @Test
    public void deviceTokenReachesTheBackend() {
        startBackend();
        startHome();
        // backend.deviceIds holds the ids the app sent, and exactly one is expected after
        // start-up.
        waitFor(() -> backend.deviceIds.size() == 1);
        assertTrue(backend.deviceIds.get(0).startsWith("device-"));
    }

    @Test
    public void drawerFollowsTheLoginFlag() {
        // IS_LOGIN is not set yet, so the drawer is expected in its logged-out state.
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = loggedOut.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals(loggedOut.getString(R.string.nav_header_title), text(header, R.id.profile_name));
        assertEquals(R.mipmap.app_icon, shadowOf(((ImageView) header.findViewById(R.id.profile_image)).getDrawable()).getCreatedFromResId());
        Menu menu = nav.getMenu();
        assertTrue(menu.findItem(R.id.nav_login).isVisible() && menu.findItem(R.id.nav_register).isVisible());
        assertTrue(!menu.findItem(R.id.nav_logout).isVisible() && !menu.findItem(R.id.nav_purchase).isVisible()
                && !menu.findItem(R.id.nav_membership).isVisible());
        // Tapping the header while logged out only shows the login toast.
        header.findViewById(R.id.nav_header).performClick();
        assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());

        // The flag is saved before a second activity is built, because the drawer menu is expected
        // to reflect it when that activity is set up.
        SharedPreferenceUtility.getInstance().save(Constant.IS_LOGIN, true);
        Menu loggedIn = ((NavigationView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.nav_view)).getMenu();
        assertTrue(loggedIn.findItem(R.id.nav_logout).isVisible());
        assertTrue(!loggedIn.findItem(R.id.nav_login).isVisible() && !loggedIn.findItem(R.id.nav_register).isVisible()
                && !loggedIn.findItem(R.id.nav_purchase).isVisible() && !loggedIn.findItem(R.id.nav_membership).isVisible());
    }
}
