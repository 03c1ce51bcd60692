/*
 * Checks how MainActivity starts and how its bottom navigation swaps fragments in frame_layout,
 * run under Robolectric. The first test never calls startBackend, so the app's start-up requests
 * fail and a toast is expected. The second test steps through the navigation items, idling the
 * main looper after each selection so the fragment transaction commits before the shown fragment
 * is read. Both tests rely on AppTest's @Before, which sets Constants.liveMatchesList to null.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.fragments.FeedsFragment;
import com.dev.crickmazza.fragments.HomeFragment;
import com.dev.crickmazza.fragments.LiveFragment;
import com.dev.crickmazza.fragments.LiveSummaryParentFragment;
import com.dev.crickmazza.fragments.RecentParentFragment;
import com.dev.crickmazza.fragments.UpcomingFragment;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void startsOnHomeAndToastsWhenTheBackendIsUnreachable() {
        // setup() takes the activity through create, start and resume, which starts the requests
        // that fail here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Crick Mazza", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
        // The failure arrives from another thread, so waitFor idles the main looper in 10 ms steps
        // for up to 10 seconds until the toast text matches.
        waitFor(() -> "Please try after Some time".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bottomNavigationOpensEachTabAndBackOnHomeFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // items and fragments are paired by index, and Home comes last so the loop ends on the
        // start screen.
        int[] items = {R.id.feeds, R.id.live, R.id.recent, R.id.upcoming, R.id.home};
        Class<?>[] fragments = {FeedsFragment.class, LiveSummaryParentFragment.class, RecentParentFragment.class,
                UpcomingFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // Without idling, the replace transaction is still pending and findFragmentById would
            // return the previous fragment.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getClass());
        }
        // In the loop the list is still null and Live gave LiveSummaryParentFragment; with an
        // empty, non-null list the same item is expected to give LiveFragment.
        Constants.liveMatchesList = new ArrayList<>();
        navigation.setSelectedItemId(R.id.live);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof LiveFragment);

        navigation.setSelectedItemId(R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the Home tab is expected to finish the activity rather than return to an earlier
        // tab.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
