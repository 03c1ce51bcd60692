/*
 * Keeps requests pending with AppTest.holdRequests, which binds the backend port without ever
 * answering, so requests hang until the held socket is closed and then fail. Each test opens
 * screens, leaves them with leave (pause, stop, destroy), then closes the socket and idles so the
 * late failures reach screens that are already gone. Any exception thrown by those late callbacks
 * on the main looper surfaces during that idling and fails the test. The last test starts the
 * backend and instead checks that no task stays scheduled on the main looper after leaving.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dev.crickmazza.activity.LiveOnActivity;
import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.fragments.ProbableFirstFragment;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * Screens left while their requests are pending: a request failing later shows nothing and
 * crashes nothing, and no "Please wait" dialog or ad refresh outlives its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LeavingScreensTest extends AppTest {

    @Test
    public void tabsLeftBeforeTheirRequestsFailKeepNoDialog() throws IOException {
        // Requests are held before the activity is built, so the start-up requests of Home hang as
        // well.
        ServerSocket held = holdRequests();
        BottomNavigationView nav = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.navigation);
        for (int item : new int[]{R.id.feeds, R.id.recent, R.id.home}) {
            nav.setSelectedItemId(item);
            // 100 ms of idling lets each tab start its requests before the next tab replaces it.
            idle(100);
        }
        assertEquals(2, showingDialogs()); // those of the Home now shown
        held.close();
        // After the socket is closed, a second of idling lets every pending request fail; none of
        // the dialogs, Home's two included, may still be showing afterwards.
        idle(1000);
        assertEquals(0, showingDialogs());
    }

    @Test
    public void detailsLeftBeforeTheirRequestsFailKeepNoDialog() throws IOException {
        ServerSocket held = holdRequests();
        // The detail screens below are built while this shared match id is set.
        Constants.match_id = "1";
        Intent details = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailsActivity.class)
                .putExtra("teamNameA", "India").putExtra("teamNameb", "Australia");
        // Each launch copies the base intent, so a match_day extra added for one screen does not
        // carry over to the next.
        leave(Robolectric.buildActivity(PlayerDetailsActivity.class, new Intent(details).putExtra("match_day", "recent")).setup());
        leave(Robolectric.buildActivity(PlayerDetailsActivity.class, new Intent(details).putExtra("match_day", "upcoming")).setup());
        leave(Robolectric.buildActivity(ProbableFirstFragment.class, new Intent(RuntimeEnvironment.getApplication(),
                ProbableFirstFragment.class).putExtra("matchID", "10").putExtra("team", "a")).setup());
        leave(Robolectric.buildActivity(LiveOnActivity.class).setup());
        // The count is checked while requests are still pending, so each screen's "Please wait"
        // dialog must be gone once the screen is destroyed, not only once its request fails.
        assertEquals(0, showingDialogs());
        held.close();
        idle(1000);
    }

    @Test
    public void liveTabLeftBeforeItsRequestsFailShowsNothing() throws IOException {
        startBackend();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the live list lets the Live item open the summary rather than LiveFragment.
        waitFor(() -> Constants.liveMatchesList != null);
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.live);
        waitFor(() -> main.get().findViewById(R.id.liveTabs) != null);
        // Requests are held only after the summary is shown, so only the requests of the tabs
        // opened below hang.
        ServerSocket held = holdRequests();
        tab(main.get(), R.id.liveTabs, 1); // scorecard
        tab(main.get(), R.id.liveTabs, 2); // probable XI: the first team's list
        tab(main.get(), R.id.tabs, 1); // the second team's list
        idle(2500); // a poll of the summary
        leave(main);
        held.close();
        idle(1000);
    }

    @Test
    public void leftTabsStopTheirAdRefresh() {
        startBackend();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BottomNavigationView nav = main.get().findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.feeds);
        idle(100);
        // Each pair is a navigation item and the id of that screen's TabLayout, which must hold
        // three tabs before the third one is selected.
        for (int[] screen : new int[][]{{R.id.recent, R.id.recentParanttabs}, {R.id.upcoming, R.id.upcomingParanttabs}}) {
            nav.setSelectedItemId(screen[0]);
            waitFor(() -> main.get().findViewById(screen[1]) != null
                    && ((TabLayout) main.get().findViewById(screen[1])).getTabCount() == 3);
            tab(main.get(), screen[1], 2);
        }
        leave(main);
        // 4000 ms is longer than the interval between ad advances seen in HomeTest, so a refresh
        // left running would still be scheduled.
        idle(4000);
        // Duration.ZERO from getNextScheduledTaskTime means no task is waiting on the main looper
        // at all.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * The calls follow the real lifecycle order; destroy without pause and stop would skip those
     * callbacks.
     */
    private static void leave(ActivityController<?> screen) {
        screen.pause().stop().destroy();
    }

    private static void tab(Activity activity, int tabs, int position) {
        ((TabLayout) activity.findViewById(tabs)).getTabAt(position).select();
        idle(100);
    }

    /**
     * ShadowDialog keeps every dialog ever shown, dismissed ones included, so only those still
     * showing are counted.
     */
    private static long showingDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }
}
