/*
 * Robolectric tests of the Recent screen. Each test starts the backend and sometimes edits its
 * match data first. It then opens MainActivity, switches the bottom navigation to Recent and picks
 * one of three format tabs (0 ODI, 1 T20, 2 Test) to read rows from that tab's RecyclerView. Data
 * loads asynchronously, so every helper waits through waitFor: openRecent for loaded ads and three
 * tabs, tab for a list with an adapter, row for a bound view holder, and colour for a bitmap.
 * openRecent must run first, because it sets the activity field that the other helpers read.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.activity.WebViewActivity;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentTest extends AppTest {
    /**
     * The pixel colour expected from the first ad's image, as read by colour(). Every ad image
     * checked in these tests is compared against it.
     */
    private static final int AD_1 = 0xFFE67E22;
    /**
     * Set by openRecent; tab, assertOpened and the started-activity checks read it, so openRecent
     * must run before any of them.
     */
    private MainActivity activity;

    @Test
    public void recentTabListsTheFinishedMatchesOfEachFormat() {
        startBackend();
        openRecent();
        RecyclerView odi = tab(0, R.id.recycleView_recent_odi_matches);
        // The base data holds three finished ODI matches, listed newest first.
        assertEquals(3, odi.getAdapter().getItemCount());
        View first = row(odi, 0);
        // Fields come in texts() order: series, first team, second team, format, date and time
        // split by a newline, stadium, and then the result line.
        assertEquals("Tri-Nation Cup 2025|India|South Africa|ODI|2026-11-15\n14:00|Harbour Oval, Mumbai|"
                + "No result - match abandoned due to rain", texts(first));
        // Each team flag is checked by one pixel of its loaded bitmap; the two expected colours
        // differ, so swapped flags would fail.
        assertEquals(0xFF1F5FAD, colour(first.findViewById(R.id.team_flag1)));
        assertEquals(0xFF007749, colour(first.findViewById(R.id.team_flag2)));
        assertEquals("Riverside Park, Leeds", text(row(odi, 1), R.id.match_stadium));

        RecyclerView t20 = tab(1, R.id.recycleView_recent_t20_matches);
        assertEquals(3, t20.getAdapter().getItemCount());
        assertEquals("Tri-Nation Cup 2025|England|Australia|T20|2026-11-18\n19:30|Riverside Park, Leeds|"
                + "Australia won by 7 wickets", texts(row(t20, 0)));

        RecyclerView test = tab(2, R.id.recycleView_recent_test_matches);
        assertEquals(2, test.getAdapter().getItemCount());
        assertEquals("Heritage Test Series 2025|England|South Africa|Test|2026-10-23\n10:30|Riverside Park, Leeds|"
                + "Match drawn", texts(row(test, 0)));
        // The second Test row's result sits in txtMatchstats, the last field that texts() reads.
        assertEquals("India won by 103 runs", text(row(test, 1), R.id.txtMatchstats));
    }

    @Test
    public void everyFourthRowIsAnAdRowAndTheOdiAndT20ListsShowTheFirstAd() {
        startBackend();
        // Copies match 1 (ODI), 3 (T20), and 7 and 8 (Test) with September dates older than every
        // base match, so the copies sort to the end. Each list then has four rows: ODI 3+1, T20
        // 3+1, and Test 2+2, because the Test list starts with only two.
        addFinished(16, 1, "2026-09-01");
        addFinished(17, 3, "2026-09-01");
        addFinished(18, 7, "2026-09-01");
        addFinished(19, 8, "2026-09-02");
        openRecent();
        int[] lists = {R.id.recycleView_recent_odi_matches, R.id.recycleView_recent_t20_matches,
                R.id.recycleView_recent_test_matches};
        String[] fourth = {"Tri-Nation Cup 2025|India|Australia|ODI|2026-09-01\n14:00|Harbour Oval, Mumbai|India won by 36 runs",
                "Tri-Nation Cup 2025|England|India|T20|2026-09-01\n19:30|Harbour Oval, Mumbai|England won by 7 runs",
                "Heritage Test Series 2025|India|Australia|Test|2026-09-01\n09:30|Harbour Oval, Mumbai|India won by 103 runs"};
        for (int i = 0; i < 3; i++) {
            RecyclerView list = tab(i, lists[i]);
            assertEquals(4, list.getAdapter().getItemCount());
            // Position 2 is an ordinary match row with no ad image, while position 3, the fourth
            // row, carries one.
            assertNull(row(list, 2).findViewById(R.id.imgVCustomAdsLivecreen));
            View ad = row(list, 3);
            // The ad row still binds its own match's fields; in the Test list that is the copy of
            // match 7 (id 18), the oldest row.
            assertEquals(fourth[i], texts(ad));
            assertEquals(AD_1, colour(ad.findViewById(R.id.imgVCustomAdsLivecreen)));
            if (i < 2) {
                // For ODI and T20 the list's parent layout also holds an ad image showing the
                // first ad; the Test tab's parent is not checked.
                assertEquals(AD_1, colour(((View) list.getParent()).findViewById(R.id.imgVCustomAdsLivecreen)));
            }
            // an ad row bound after another ad row was made shows and opens the ad in its own image
            RecyclerView.ViewHolder own = list.getAdapter().createViewHolder(list, 0);
            // This holder is thrown away; it exists only so that own is no longer the newest
            // holder when it gets bound.
            list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(own, 3);
            ImageView image = own.itemView.findViewById(R.id.imgVCustomAdsLivecreen);
            assertEquals(AD_1, colour(image));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop
            // checks the start made by its own click.
            image.performClick();
            assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aFormatWithNoFinishedMatchShowsAnEmptyList() {
        startBackend();
        // Matches 8 and 7 are the only two finished Test matches in the base data, so removing
        // them before openRecent leaves the Test tab nothing to list.
        backend.data().getAsJsonArray("matches").remove(match(8));
        backend.data().getAsJsonArray("matches").remove(match(7));
        openRecent();
        RecyclerView test = tab(2, R.id.recycleView_recent_test_matches);
        assertEquals(0, test.getAdapter().getItemCount());
        // With no items the list lays out no child rows at all.
        assertEquals(0, test.getChildCount());
    }

    @Test
    public void aTestRowOpensItsOwnMatch() {
        startBackend();
        addFinished(18, 7, "2026-09-01");
        addFinished(19, 8, "2026-09-02");
        openRecent();
        RecyclerView test = tab(2, R.id.recycleView_recent_test_matches);
        // Row 0 is match 8, the newest finished Test match, with England as the first team.
        row(test, 0).performClick();
        assertOpened("8", "England");
        // Position 3 is the ad row holding the copy of match 7 (id 18); clicking its inner layout
        // view must still open that match's player details.
        row(test, 3).findViewById(R.id.layout).performClick();
        assertOpened("18", "India");
    }

    /**
     * Checks the effects of one row click: the global Constants.match_id, then the next started
     * intent with its target screen, team A name and "recent" match_day. Each call takes one
     * intent off the queue, so consecutive calls check consecutive clicks.
     */
    private void assertOpened(String matchId, String teamA) {
        assertEquals(matchId, Constants.match_id);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(teamA, started.getStringExtra("teamNameA"));
        assertEquals("recent", started.getStringExtra("match_day"));
    }

    /**
     * Searches the backend's live matches array by numeric id and returns the stored object
     * itself, so callers can edit or remove it. An unknown id fails the test with an
     * AssertionError instead of returning null.
     */
    private JsonObject match(int id) {
        for (JsonElement m : backend.data().getAsJsonArray("matches")) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no match " + id);
    }

    /** A finished copy of another match, played on an earlier date so that it is listed last. */
    private void addFinished(int id, int copyOf, String date) {
        // deepCopy leaves the source match unchanged when id and date are overwritten; the copy
        // keeps the source's status and result.
        JsonObject copy = match(copyOf).deepCopy();
        copy.addProperty("id", id);
        copy.addProperty("date", date);
        backend.data().getAsJsonArray("matches").add(copy);
    }

    /**
     * Builds a fresh MainActivity, waits for at least one ad before switching screens, then waits
     * for the Recent tab layout to show all three tabs.
     */
    private void openRecent() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Constants.adsList.size() > 0);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.recent);
        waitFor(() -> activity.findViewById(R.id.recentParanttabs) != null
                && ((TabLayout) activity.findViewById(R.id.recentParanttabs)).getTabCount() == 3);
    }

    /**
     * Selects the tab at index and waits until listId's list exists and has an adapter; the caller
     * must pass the list id that belongs to that tab.
     */
    private RecyclerView tab(int index, int listId) {
        ((TabLayout) activity.findViewById(R.id.recentParanttabs)).getTabAt(index).select();
        waitFor(() -> activity.findViewById(listId) != null
                && ((RecyclerView) activity.findViewById(listId)).getAdapter() != null);
        return activity.findViewById(listId);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled there first and the holder awaited.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds "a|b|...", with the separator before every field except the first.
     */
    private static String texts(View row) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_series_name, R.id.tv_team1, R.id.tv_team2, R.id.match_no, R.id.match_dates,
                R.id.match_stadium, R.id.txtMatchstats}) {
            s.append(s.length() == 0 ? "" : "|").append(text(row, id));
        }
        return s.toString();
    }

    /**
     * Waits until the image holds a BitmapDrawable, then reads the pixel at (1, 1), which stands
     * for the whole image only when it is one colour.
     */
    private static int colour(ImageView image) {
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
    }
}
