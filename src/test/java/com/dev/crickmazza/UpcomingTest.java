/*
 * Robolectric tests of the Upcoming screen and of the screens and dialogs its row buttons open:
 * points table, match info and live-on. Each test starts the backend and may edit a match through
 * match(). openUpcoming and tab(i) then reach a format list, whose rows are read by row and texts.
 * dialog clicks a button and returns the newest alert as "title: message". started takes the next
 * started intent and checks its screen; that intent can then build the screen through Robolectric.
 * waitFor covers the asynchronous loading throughout.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.activity.ChampionsTrophyActivity;
import com.dev.crickmazza.activity.LiveOnActivity;
import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.activity.MatchInfoActivity;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpcomingTest extends AppTest {
    /**
     * Maps tab index to list id (0 ODI, 1 T20, 2 Test); tab() relies on this order matching the
     * tab order.
     */
    private static final int[] LISTS = {R.id.recycleView_upcoming_odi_matches, R.id.recycleView_upcoming_t20_matches,
            R.id.recycleView_upcoming_test_matches};
    /**
     * Set by openUpcoming; started() and the null start check read its started-activity queue.
     */
    private MainActivity activity;

    @Test
    public void upcomingTabListsEachFormatAndTheRowButtonsShowTheMatchText() {
        startBackend();
        openUpcoming();
        RecyclerView odi = tab(0);
        // The base data holds two upcoming ODI matches; row 0 is match 10, as the match-info test
        // shows.
        assertEquals(2, odi.getAdapter().getItemCount());
        View row = row(odi, 0);
        // texts() order: format, series, "team VS team", date and time split by a newline, and
        // stadium.
        assertEquals("ODI|Tri-Nation Cup 2025|England VS India|2026-12-23\n14:00|Riverside Park, Leeds", texts(row));
        // Each button shows an alert whose title names the field and whose message holds the
        // match's value for it.
        assertEquals("Fancy odds: ENG 10 over runs 52-54", dialog(row, R.id.btn_fancy_odds));
        assertEquals("Match Rate: ENG 2.10 | IND 1.75", dialog(row, R.id.btnMatchRate));
        assertEquals("Live on: Stadium TV", dialog(row, R.id.btnLiveOn));

        RecyclerView t20 = tab(1);
        assertEquals(2, t20.getAdapter().getItemCount());
        row = row(t20, 0);
        assertEquals("T20|Winter T20 Trophy 2025|India VS Australia|2026-12-21\n19:30|Harbour Oval, Mumbai", texts(row));
        // A message can span lines; these T20 odds carry one line per team.
        assertEquals("Fancy odds: IND 6 over runs 48-50\nAUS 6 over runs 45-47", dialog(row, R.id.btn_fancy_odds));
        assertEquals("Match Rate: IND 1.80 | AUS 2.00", dialog(row, R.id.btnMatchRate));
        assertEquals("Live on: SportsOne HD", dialog(row, R.id.btnLiveOn));

        RecyclerView test = tab(2);
        assertEquals(2, test.getAdapter().getItemCount());
        row = row(test, 0);
        assertEquals("TEST|Heritage Test Series 2025|Australia VS England|2027-01-07\n10:00|Southern Cross Ground, Melbourne",
                texts(row));
        // Only the odds button is checked on the Test tab, whose live-on and match-info buttons
        // behave differently (see the live-on test).
        assertEquals("Fancy odds: AUS day 1 runs 290-300", dialog(row, R.id.btn_fancy_odds));
    }

    @Test
    public void rowDialogsSayWhenTheMatchHasNoOddsRatesOrChannels() {
        startBackend();
        // Matches 11, 13 and 15 are row 1 of the ODI, T20 and Test tabs. Their channel is emptied
        // here, while the odds and rate fallbacks need no edit.
        for (int id : new int[]{11, 13, 15}) {
            match(id).addProperty("live_on", "");
        }
        openUpcoming();
        for (int i = 0; i < 3; i++) {
            View row = row(tab(i), 1);
            assertEquals("Fancy odds: No Odds available", dialog(row, R.id.btn_fancy_odds));
            assertEquals("Match Rate: No rates available", dialog(row, R.id.btnMatchRate));
            // On the Test tab the live-on dialog sits behind btnMatchInfo; on the other two tabs
            // it sits behind btnLiveOn.
            assertEquals("Live on: No live channels available",
                    dialog(row, i < 2 ? R.id.btnLiveOn : R.id.btnMatchInfo));
        }
    }

    @Test
    public void pointTableOpensTheStandingsOfTheMatchSeries() {
        startBackend();
        openUpcoming();
        // The series id carried by row 0 of each tab: ODI "1", T20 "3", Test "2".
        String[] series = {"1", "3", "2"};
        Intent odiTable = null;
        // Runs from Test down to ODI so that odiTable ends holding the ODI row's intent, for
        // series 1, which has finished matches.
        for (int i = 2; i >= 0; i--) {
            row(tab(i), 0).findViewById(R.id.btnPointTable).performClick();
            odiTable = started(ChampionsTrophyActivity.class);
            assertEquals(series[i], odiTable.getStringExtra("series_id"));
        }
        Activity table = Robolectric.buildActivity(ChampionsTrophyActivity.class, odiTable).setup().get();
        RecyclerView rows = table.findViewById(R.id.recyclerViewPointTable);
        // Waits until all four teams of series 1 are bound.
        waitFor(() -> rows.getChildCount() == 4);
        int[] ids = {R.id.txtNumber, R.id.txtTeamName, R.id.txtP, R.id.txtW, R.id.txtL, R.id.txtNR, R.id.txtpts, R.id.txtNRR};
        // Columns are position, team, played, won, lost, no result, points and net run rate. India
        // and South Africa both have 3 points, so India ranks second on its higher net run rate
        // (+0.414 against -0.027).
        assertEquals("1|Australia|3|2|1|0|4|+0.039", texts(row(rows, 0), ids));
        assertEquals("2|India|3|1|1|1|3|+0.414", texts(row(rows, 1), ids));
        assertEquals("3|South Africa|3|1|1|1|3|-0.027", texts(row(rows, 2), ids));
        assertEquals("4|England|3|1|2|0|2|-0.362", texts(row(rows, 3), ids));
    }

    @Test
    public void pointTableOfASeriesWithNoFinishedMatchShowsTheBackendsMessage() {
        startBackend();
        // Series 3 is the T20 series from the previous test and has no finished match; the screen
        // is started directly with only a series_id extra.
        Activity table = Robolectric.buildActivity(ChampionsTrophyActivity.class,
                new Intent().putExtra("series_id", "3")).setup().get();
        waitFor(() -> "No points table for this series".equals(ShadowToast.getTextOfLatestToast()));
        // Given the backend's message instead of a table, the screen shows it as a toast and never
        // sets an adapter.
        assertNull(((RecyclerView) table.findViewById(R.id.recyclerViewPointTable)).getAdapter());
    }

    @Test
    public void matchInfoOpensTheDetailsOfTheMatch() {
        startBackend();
        openUpcoming();
        // Opens match info for the T20 row (match 12) and then for the ODI row (match 10). Each
        // click overwrites Constants.match_id, and started() takes intents oldest first, so this
        // call consumes the T20 start.
        row(tab(1), 0).findViewById(R.id.btnMatchInfo).performClick();
        started(MatchInfoActivity.class);
        assertEquals("12", Constants.match_id);
        row(tab(0), 0).findViewById(R.id.btnMatchInfo).performClick();
        Intent info = started(MatchInfoActivity.class);
        assertEquals("10", Constants.match_id);

        // The screen built from the second intent lists ODI match 10, one key and value per row.
        RecyclerView rows = Robolectric.buildActivity(MatchInfoActivity.class, info).setup().get()
                .findViewById(R.id.recyclerViewMatchInfo);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown.append(texts(row(rows, i), new int[]{R.id.txtKeyMatchInfo, R.id.txtValueMatchInfo})).append('\n');
        }
        // Toss is empty for a match not yet played, and Match Status reads "upcoming".
        assertEquals("Series|Tri-Nation Cup 2025\nMatch Type|ODI\nDate|2026-12-23\nTime|14:00\n"
                + "Venue|Riverside Park, Leeds\nToss|\nUmpires|S. Reddy & M. Grant\nThird Umpire|T. Kellaway\n"
                + "Referee|D. Osei\nMatch Status|upcoming\n", shown.toString());
    }

    @Test
    public void testTabLiveOnOpensTheChannelScreenAndMatchInfoShowsTheLiveOnDialog() {
        startBackend();
        openUpcoming();
        // Row 0 of the Test tab is match 14.
        View row = row(tab(2), 0);
        // On the Test tab btnMatchInfo shows the live-on dialog instead of opening a screen, which
        // the null next activity confirms, and match_id still reads 14.
        assertEquals("Live on: Stadium TV", dialog(row, R.id.btnMatchInfo));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("14", Constants.match_id);

        row.findViewById(R.id.btnLiveOn).performClick();
        Intent liveOn = started(LiveOnActivity.class);
        assertEquals("14", Constants.match_id);
        // The channel changes after the intent was made but before the screen is built, so the
        // expected text shows the screen fetches live_on on start rather than reusing the list's
        // "Stadium TV".
        match(14).addProperty("live_on", "Channel 7 HD");
        Activity screen = Robolectric.buildActivity(LiveOnActivity.class, liveOn).setup().get();
        waitFor(() -> "Channel 7 HD".equals(((TextView) screen.findViewById(R.id.txtLiveOn)).getText().toString()));

        // Once match 14 is removed, a new screen from the same intent gets the backend's "Match
        // not found" toast.
        backend.data().getAsJsonArray("matches").remove(match(14));
        Robolectric.buildActivity(LiveOnActivity.class, liveOn).setup();
        waitFor(() -> "Match not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the stored match object, so addProperty and remove change what the backend serves
     * next; an unknown id fails the test.
     */
    private JsonObject match(int id) {
        for (JsonElement m : backend.data().getAsJsonArray("matches")) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no match " + id);
    }

    private void openUpcoming() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Constants.upcomingMatchesList != null);
        // Drops the activity starts made during startup, so started() and the null check see only
        // starts caused by a test's clicks.
        shadowOf(activity).clearNextStartedActivities();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.upcoming);
        waitFor(() -> activity.findViewById(R.id.upcomingParanttabs) != null
                && ((TabLayout) activity.findViewById(R.id.upcomingParanttabs)).getTabCount() == 3);
    }

    /**
     * Selects the tab and waits until its list from LISTS exists and has an adapter.
     */
    private RecyclerView tab(int index) {
        ((TabLayout) activity.findViewById(R.id.upcomingParanttabs)).getTabAt(index).select();
        waitFor(() -> activity.findViewById(LISTS[index]) != null
                && ((RecyclerView) activity.findViewById(LISTS[index])).getAdapter() != null);
        return activity.findViewById(LISTS[index]);
    }

    /**
     * Takes the oldest unread started intent and fails unless it targets the given screen class.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(RecyclerView list, int position) {
        // Holders exist only for laid-out positions, so the list scrolls to the position before
        // waiting for its holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the button, reads the newest alert dialog as "title: message", and dismisses it so
     * each call leaves no dialog open.
     */
    private static String dialog(View row, int button) {
        row.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
        dialog.dismiss();
        return text;
    }

    private static String texts(View row) {
        return texts(row, new int[]{R.id.txtMatchtype, R.id.txtChampionThrophy, R.id.txtVs, R.id.txtMatchDate,
                R.id.txtSteduim});
    }

    /**
     * Joins the text of each listed view with "|", with no separator before the first.
     */
    private static String texts(View row, int[] ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }
}
