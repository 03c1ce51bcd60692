/*
 * Checks the Live tab: the next match when nothing is live, the live summary, its polling, the
 * scorecard and probable XI tabs, and leaving when the match ends. All live data comes from match
 * 9 in backend.data(), found by liveMatch and edited either before home() builds the activity or,
 * for the polling tests, after the summary is shown so a later poll sees the change. home waits
 * for the live list and the next-match adapter, and liveTab opens Live and waits for the summary's
 * team text. List rows are read through rows and collect, which flatten each row's visible,
 * non-empty texts in layout order.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.fragments.LiveFragment;
import com.dev.crickmazza.fragments.LiveSummaryParentFragment;
import com.dev.crickmazza.fragments.UpcomingFragment;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Live tab: next match, live summary, scorecard and probable XI. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTest {

    @Test
    public void liveTabWithNoLiveMatchShowsTheNextMatch() {
        startBackend();
        // With match 9 finished no match is live, so Live is expected to show LiveFragment with
        // the next match.
        liveMatch().addProperty("status", "finished");
        MainActivity activity = home();
        select(activity, R.id.live);
        assertTrue(shown(activity) instanceof LiveFragment);
        RecyclerView next = activity.findViewById(R.id.recyclerViewNextMatch);
        waitRows(next, 1);
        assertEquals("India VS Australia, Winter T20 Trophy 2025", text(next, R.id.tv_liveTitleName));
        assertEquals("India", text(next, R.id.tv_team_aName));
        assertEquals("Australia", text(next, R.id.tv_team_bName));
        assertEquals("T20", text(next, R.id.tv_T20));
        // The team image is set after the row's texts, so the test waits for it separately.
        waitFor(() -> ((ImageView) next.findViewById(R.id.iv_team_b)).getDrawable() != null);
    }

    @Test
    public void liveTabShowsTheLiveMatchSummary() {
        startBackend();
        MainActivity a = liveTab(home());
        assertEquals("India", text(a, R.id.tv_team_a));
        assertEquals("97/3", text(a, R.id.txtRun_Wicket));
        // The overs text is expected with a leading space.
        assertEquals(" 12.3 Overs", text(a, R.id.txtOver));
        assertEquals("South Africa", text(a, R.id.tv_team_b));
        // Team B's score and overs are expected in one text.
        assertEquals("168/7 20.0 Overs", text(a, R.id.txtBallOver));
        assertEquals("T20", text(a, R.id.tv_matvhTime));
        assertEquals(Arrays.asList("Kunal Bhatia", "19", "18", "3", "1", "105.56"),
                texts(a, R.id.txtBatsman_a, R.id.txtBatsman_aRun, R.id.txtBatsman_aBall, R.id.txtBatsman_a4s,
                        R.id.txtBatsman_a6s, R.id.txtBatsman_aSR));
        assertEquals(Arrays.asList("Siddharth Rao", "16", "11", "2", "1", "145.45"),
                texts(a, R.id.txtBatsman_b, R.id.txtBatsman_bRun, R.id.txtBatsman_bBall, R.id.txtBatsman_b4s,
                        R.id.txtBatsman_b6s, R.id.txtBatsman_bSR));
        assertEquals(Arrays.asList("Andile Zulu", "3.3", "0", "27", "0", "7.71"),
                texts(a, R.id.txtBowler_name, R.id.txtBowlerBall, R.id.txtBowlerM, R.id.txtBowlerR,
                        R.id.txtBowlerWicket, R.id.txtBowlerEco));
        // Worked numbers: 97 runs in 12.3 overs (75 balls) give 97 / 75 × 6 = 7.76; needing 168 +
        // 1 − 97 = 72 runs in 120 − 75 = 45 balls gives 72 / 45 × 6 = 9.60.
        assertEquals(Arrays.asList("Over : 12.3", "CRR: 7.76", "RRR:9.60", "IND need 72 runs in 45 balls"),
                texts(a, R.id.txtOverCRR, R.id.txtCRR, R.id.txtRRR, R.id.txtneed));
        // These strings are expected exactly as listed in the match data.
        assertEquals(Arrays.asList("IND 15 over 126-128", "IND 48-50", "72 runs / 45 balls", "IND"),
                texts(a, R.id.txtSessionValue, R.id.txtMatchOddsValue, R.id.txtRunBallValue, R.id.txtFavoriteValue));
        assertEquals(str(liveMatch(), "commentary"), text(a, R.id.txtmarqe));
        assertEquals("4", text(a, R.id.txtLiveStatus));
        RecyclerView balls = a.findViewById(R.id.recyclerViewBallRun);
        waitRows(balls, 3);
        // The ball list is expected to follow match 9's this_over array in order.
        assertEquals(Arrays.asList("1", "0", "4"), rows(balls));
    }

    @Test
    public void tappingALivePageOfTheHomeSliderShowsTheSummary() {
        startBackend();
        MainActivity a = home();
        ViewPager live = a.findViewById(R.id.viewPager_matches_home_screen);
        ((View) live.getAdapter().instantiateItem(live, 0)).performClick();
        waitFor(() -> "97/3".equals(text(a, R.id.txtRun_Wicket)));
        assertTrue(shown(a) instanceof LiveSummaryParentFragment);
        assertEquals("India", text(a, R.id.tv_team_a));
    }

    @Test
    public void summaryOfATeamNotYetBattedWithOneBatsmanIn() {
        startBackend();
        JsonArray innings = liveMatch().getAsJsonArray("innings");
        innings.remove(1); // South Africa bat first; India (team A) have not batted
        // Giving player 409 an out value leaves one batsman not out, so the second batsman's views
        // are expected to be hidden and the score to read 168/8 instead of 168/7.
        row(innings.get(0), "batting", 409).addProperty("out", "b Iyer");
        MainActivity a = liveTab(home());
        assertEquals("South Africa", text(a, R.id.tv_team_a));
        assertEquals("168/8", text(a, R.id.txtRun_Wicket));
        assertEquals(" 20.0 Overs", text(a, R.id.txtOver));
        assertEquals("India", text(a, R.id.tv_team_b));
        // With India yet to bat, team B's score text is expected to keep its placeholder.
        assertEquals("Ball Over", text(a, R.id.txtBallOver));
        assertEquals("Lwazi Khumalo", text(a, R.id.txtBatsman_a));
        assertEquals("8", text(a, R.id.txtBatsman_aRun));
        for (int id : new int[]{R.id.txtBatsman_b, R.id.txtBatsman_bRun, R.id.txtBatsman_bBall,
                R.id.txtBatsman_b4s, R.id.txtBatsman_b6s, R.id.txtBatsman_bSR}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
    }

    @Test
    public void summaryPollsEveryTwoSecondsAndShowsTheNewState() {
        startBackend();
        MainActivity a = liveTab(home());
        // Index 1 is India's innings, the one in play; editing it after the summary is shown is
        // only seen through a later poll.
        JsonObject india = liveMatch().getAsJsonArray("innings").get(1).getAsJsonObject();
        JsonObject striker = row(india, "batting", 104);
        striker.addProperty("runs", 25);
        striker.addProperty("balls", 19);
        striker.addProperty("sixes", 2);
        row(india, "bowling", 409).addProperty("runs", 33);
        row(india, "bowling", 409).addProperty("balls", 22);
        india.getAsJsonArray("this_over").add(6);
        // One six off one ball: 97/3 becomes 103/3, the target needs 72 − 6 = 66 runs in 45 − 1 =
        // 44 balls, and the bowler's 22 balls read 3.4 overs with 33 / 22 × 6 = 9.00 economy.
        waitFor(() -> "103/3".equals(text(a, R.id.txtRun_Wicket)));
        assertEquals(Arrays.asList("25", "19", "2"),
                texts(a, R.id.txtBatsman_aRun, R.id.txtBatsman_aBall, R.id.txtBatsman_a6s));
        assertEquals(Arrays.asList("3.4", "33", "9.00"), texts(a, R.id.txtBowlerBall, R.id.txtBowlerR, R.id.txtBowlerEco));
        assertEquals("IND need 66 runs in 44 balls", text(a, R.id.txtneed));
        RecyclerView balls = a.findViewById(R.id.recyclerViewBallRun);
        waitRows(balls, 4);
        assertEquals(Arrays.asList("1", "0", "4", "6"), rows(balls));
    }

    @Test
    public void summaryKeepsOnePollAfterAPauseAndResume() {
        startBackend();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> Constants.liveMatchesList != null);
        liveTab(main.get());
        main.pause().resume();
        // Calls made before and during the pause and resume are cleared, so only polls in the next
        // six seconds are counted.
        backend.calls.clear();
        idle(6000);
        // At one poll every two seconds, 6000 ms allow about three calls; at most four leaves room
        // for one extra, while a second poll started by resume would roughly double the count.
        assertTrue(backend.calls.stream().filter("getLiveScorecard"::equals).count() <= 4);
    }

    @Test
    public void summaryClosesAndRestartsMainActivityWhenNoMatchIsLive() {
        startBackend();
        MainActivity a = liveTab(home());
        liveMatch().addProperty("status", "finished");
        // Ending match 9 while the summary is shown is expected to finish the activity and start
        // MainActivity again.
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scorecardShowsTheInningsInPlay() {
        startBackend();
        MainActivity a = liveTab(home());
        tab(a, R.id.liveTabs, 1);
        RecyclerView bat = a.findViewById(R.id.recyclerVBatsManScoreCard);
        RecyclerView bowl = a.findViewById(R.id.recyclerVBlowlerManScoreCard);
        waitRows(bat, 5);
        waitRows(bowl, 5);
        // Rows read name | runs | balls | 4s | 6s | strike rate, e.g. 24 runs off 17 balls give 24
        // / 17 × 100 = 141.18.
        assertEquals("Arjun Mehra | 24 | 17 | 4 | 0 | 141.18", rows(bat).get(0));
        assertEquals("Andile Zulu | 3.3 | 0 | 27 | 0 | 7.71", rows(bowl).get(2));

        // no batting rows in the second innings yet: the first innings is shown
        liveMatch().getAsJsonArray("innings").remove(1);
        // Switching to tab 0 and back reopens the scorecard so it loads again with the edited
        // data.
        tab(a, R.id.liveTabs, 0);
        tab(a, R.id.liveTabs, 1);
        waitRows(bat, 9);
        // 20 off 11 balls gives 20 / 11 × 100 = 181.82.
        assertEquals("Thabo Nkosi | 20 | 11 | 3 | 1 | 181.82", rows(bat).get(0));
        assertTrue(rows(bowl).get(0).startsWith("Aditya Chawla | 4.0 | 0 | 35 | 0 |"));
    }

    @Test
    public void probableXiListsEachTeamsPlayers() {
        startBackend();
        MainActivity a = liveTab(home());
        tab(a, R.id.liveTabs, 2);
        TabLayout teams = a.findViewById(R.id.tabs);
        // The probable XI has one tab per team, named after the match's two teams.
        assertEquals(2, teams.getTabCount());
        assertEquals("India", teams.getTabAt(0).getText().toString());
        assertEquals("South Africa", teams.getTabAt(1).getText().toString());
        waitFor(() -> a.findViewById(R.id.recyclerViewTeamOne) != null);
        RecyclerView first = a.findViewById(R.id.recyclerViewTeamOne);
        waitRows(first, 11);
        assertEquals("Arjun Mehra | Batsman", rows(first).get(0));
        // The player image is filled after the row's texts, so it is awaited on its own.
        waitFor(() -> ((ImageView) first.getChildAt(0).findViewById(R.id.listview_player_image)).getDrawable() != null);

        // The second team's list is its own RecyclerView and exists only after its tab is
        // selected.
        teams.getTabAt(1).select();
        waitFor(() -> a.findViewById(R.id.recyclerViewTeamSec) != null);
        RecyclerView second = a.findViewById(R.id.recyclerViewTeamSec);
        waitRows(second, 11);
        assertEquals("Thabo Nkosi | Batsman", rows(second).get(0));
    }

    @Test
    public void tappingANextMatchPageOfTheHomeSliderOpensUpcoming() {
        startBackend();
        MainActivity a = home();
        ViewPager next = a.findViewById(R.id.viewPager_next_matches_home_screen);
        ((View) next.getAdapter().instantiateItem(next, 0)).performClick();
        waitFor(() -> shown(a) instanceof UpcomingFragment);
    }

    // ---- helpers ----

    private MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the live list and the next-match adapter must be ready, since tests read the live
        // state and tap slider pages right after.
        waitFor(() -> Constants.liveMatchesList != null
                && ((ViewPager) a.findViewById(R.id.viewPager_next_matches_home_screen)).getAdapter() != null);
        return a;
    }

    private static MainActivity liveTab(MainActivity a) {
        select(a, R.id.live);
        // text(Activity) returns an empty string while the view is missing, so this loop waits for
        // the summary view to exist and be filled.
        waitFor(() -> text(a, R.id.tv_team_a).length() > 0);
        return a;
    }

    private static void select(MainActivity a, int item) {
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(item);
        // A condition that is always true makes waitFor idle the looper once for 10 ms, enough to
        // commit the fragment transaction.
        waitFor(() -> true);
    }

    private static void tab(Activity a, int tabs, int position) {
        ((TabLayout) a.findViewById(tabs)).getTabAt(position).select();
        waitFor(() -> true);
    }

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private JsonObject liveMatch() {
        for (JsonElement m : backend.data().getAsJsonArray("matches")) {
            if (m.getAsJsonObject().get("id").getAsInt() == 9) {
                return m.getAsJsonObject();
            }
        }
        // Throwing AssertionError fails the test at once when match 9 is absent from the data.
        throw new AssertionError("no match 9");
    }

    private static JsonObject row(JsonElement innings, String part, int player) {
        for (JsonElement r : innings.getAsJsonObject().getAsJsonArray(part)) {
            // Comparing with a JsonPrimitive matches the player id by numeric value, whatever
            // number type Gson holds it as.
            if (r.getAsJsonObject().get("player").equals(new JsonPrimitive(player))) {
                return r.getAsJsonObject();
            }
        }
        throw new AssertionError("no row of " + player);
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Returning an empty string for a missing view lets waits poll before the view is created.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(a, id));
        }
        return out;
    }

    /** Waits until the list holds n rows and has laid them out. */
    private static void waitRows(RecyclerView list, int n) {
        // isLayoutRequested being false ensures the children on screen match the adapter's current
        // items before rows reads them.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && list.getChildCount() > 0 && !list.isLayoutRequested());
    }

    /** The texts of each row of a list, joined with " | ". */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> parts = new ArrayList<>();
            collect(list.getChildAt(i), parts);
            out.add(String.join(" | ", parts));
        }
        return out;
    }

    private static void collect(View v, List<String> parts) {
        // A TextView that is hidden or empty adds nothing, so rows hold only shown values; a
        // ViewGroup is walked depth-first so parts keep their layout order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            parts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), parts);
            }
        }
    }
}
