/*
 * Checks the Feeds tab against the backend's data for match 9. openFeeds builds MainActivity,
 * selects the feeds item and waits until the header text is filled. Each test then waits for the
 * list rows or for the empty-state text. Any edit to backend.data() has to come before openFeeds,
 * because building the activity starts the requests.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest extends AppTest {
    private MainActivity activity;

    @Test
    public void feedsTabShowsTheMatchHeaderAndEachFeedWithItsTimeInAlternatingColours() {
        startBackend();
        openFeeds();
        RecyclerView feeds = activity.findViewById(R.id.recycleview_feeds);
        // Rows come from a reply on another thread, so the test waits until four rows are laid out
        // before reading them.
        waitFor(() -> feeds.getChildCount() == 4);
        assertEquals("IND vs SA", text(activity, R.id.tv_feedsHeader));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_feeds).getVisibility());
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            View row = feeds.findViewHolderForAdapterPosition(i).itemView;
            shown[i] = text(row, R.id.tv_runs) + " @ " + text(row, R.id.tv_runsTime);
            // Even positions expect 0xFF2C3B4C and odd positions 0xFF43505F, so rows 0 and 2 share
            // one colour and rows 1 and 3 the other.
            assertEquals(i % 2 == 0 ? 0xFF2C3B4C : 0xFF43505F, ((ColorDrawable) row.getBackground()).getColor());
        }
        assertEquals("South Africa win the toss and bat first. @ 19:05", shown[0]);
        assertEquals("Strategic time-out: India need 72 off 45 balls. @ 21:40", shown[3]);
    }

    @Test
    public void noFeedsTextShowsWhenTheLiveMatchHasNoFeeds() {
        startBackend();
        // Match 9's feeds array is replaced with an empty one before the activity exists, so the
        // first feeds request already sees no feeds.
        for (JsonElement m : backend.data().getAsJsonArray("matches")) {
            if (m.getAsJsonObject().get("id").getAsInt() == 9) {
                m.getAsJsonObject().add("feeds", new JsonArray());
            }
        }
        openFeeds();
        waitFor(() -> activity.findViewById(R.id.tv_no_feeds).getVisibility() == View.VISIBLE);
        assertEquals("IND vs SA", text(activity, R.id.tv_feedsHeader));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycleview_feeds)).getChildCount());
    }

    private void openFeeds() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.feeds);
        waitFor(() -> activity.findViewById(R.id.tv_feedsHeader) != null
                && text(activity, R.id.tv_feedsHeader).length() > 0);
    }

    /**
     * in must be a View or a MainActivity; any other object ends in a ClassCastException.
     */
    private static String text(Object in, int id) {
        View view = in instanceof View ? ((View) in).findViewById(id) : ((MainActivity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
