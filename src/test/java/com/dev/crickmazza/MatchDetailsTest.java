/*
 * Drives the match screens under Robolectric and checks what they show. Each test starts the
 * backend, opens MainActivity or PlayerDetailsActivity, taps rows and tabs, and compares list
 * texts with the backend's own data or with fixed strings. Each move to a new screen is followed
 * by reading the next Intent the current screen started and building the activity it names, so a
 * tap must come before each open. The match shown depends on the static Constants.match_id, which
 * a row tap sets and the details helper sets directly. Rows are read by binding them through the
 * adapter, so rows that are off screen count too.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.activity.PlayerDetailsActivity;
import com.dev.crickmazza.activity.PlayerInfoActivity;
import com.dev.crickmazza.fragments.ProbableFirstFragment;
import com.dev.crickmazza.fragments.Probable_Fragment;
import com.dev.crickmazza.fragments.RecentProbable_Fragment;
import com.dev.crickmazza.fragments.Squad_Fragment;
import com.dev.crickmazza.fragments.TeamAMost11Fragment;
import com.dev.crickmazza.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The details of a match opened from the Upcoming and Recent tabs: squads, probable XI, scorecard,
 * playing XIs, and the info of a player tapped in any of their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailsTest extends AppTest {

    @Test
    public void upcomingRowShowsBothSquadsAndATeamsProbableXi() {
        startBackend();
        MainActivity main = mainOn(R.id.upcoming);
        // list() only returns a list that is shown, so this relies on the ODI page being the one
        // visible without an onTab call.
        tap(list(main, R.id.recycleView_upcoming_odi_matches), 0);
        PlayerDetailsActivity details = open(main, PlayerDetailsActivity.class);
        // The match id travels in a static that the tap leaves behind. The Intent extras checked
        // in assertOpens carry team names and the day, not the id.
        assertEquals("10", Constants.match_id);
        assertEquals("England vs India", ((Toolbar) details.findViewById(R.id.playerDetailsToolbar)).getTitle().toString());
        assertEquals(Arrays.asList("Squads", "Probable XI"), tabs(details.findViewById(R.id.playerDetailsTabs)));

        TabLayout teams = fragment(details, Squad_Fragment.class).getView().findViewById(R.id.tabs);
        assertEquals(Arrays.asList("England", "India"), tabs(teams));
        RecyclerView first = list(details, R.id.recyclerViewTeamOne);
        // squad(3) filters the backend's players by team id, so England is expected to be team 3
        // here and India team 1 below.
        assertEquals(squad(3), rows(first));
        // Binding row 0 starts its photo load, and waiting for a drawable shows that the image
        // arrives and not only the text.
        ImageView photo = row(first, 0).itemView.findViewById(R.id.listview_player_image);
        waitFor(() -> photo.getDrawable() != null);
        // The second team's list is only shown once its tab is selected, and list() would wait
        // forever for a hidden one.
        teams.getTabAt(1).select();
        assertEquals(squad(1), rows(list(details, R.id.recyclerViewTeamSec)));

        View probable = fragment(details, Probable_Fragment.class).getView();
        assertEquals("England", ((TextView) probable.findViewById(R.id.txtTeamA)).getText().toString());
        ((TextView) probable.findViewById(R.id.txtTeamB)).performClick();
        // ProbableFirstFragment is started and built as an Activity, as the bound on open
        // requires.
        ProbableFirstFragment xi = open(details, ProbableFirstFragment.class);
        // xi() follows the order of match 10's xi_b id array, so the adapter is expected to keep
        // that order.
        assertEquals(xi(10, "xi_b"), rows(list(xi, R.id.recyclerViewTeamOne)));
    }

    @Test
    public void recentRowShowsEachInningsScorecardAndBothXis() {
        startBackend();
        MainActivity main = mainOn(R.id.recent);
        // Page 1 of the recent pager holds the T20 list. onTab waits for the pager and its adapter
        // before switching.
        onTab(main, R.id.recentParantPager, 1);
        tap(list(main, R.id.recycleView_recent_t20_matches), 0);
        PlayerDetailsActivity details = open(main, PlayerDetailsActivity.class);
        assertEquals("6", Constants.match_id);
        assertEquals(Arrays.asList("Scorecard", "Playing XI"), tabs(details.findViewById(R.id.playerDetailsTabs)));

        RecyclerView innings = list(details, R.id.recyclerviewScoreCardRecent);
        // Each innings row is named by its batting side, one row per innings.
        assertEquals(Arrays.asList("England", "Australia"), rows(innings));
        tap(innings, 0);
        // TeamAMost11Fragment is also an Activity, started by tapping an innings row.
        TeamAMost11Fragment card = open(details, TeamAMost11Fragment.class);
        List<String> batting = rows(list(card, R.id.recyclerVBatsManScoreCardRecent));
        assertEquals(10, batting.size());
        // The last figure is the strike rate: 9 runs from 9 balls gives 9 × 100 / 9 = 100.00.
        assertEquals("Toby Marchant 9 9 0 1 100.00", batting.get(9));
        // Bowling rows end in economy: 30 runs over 4.0 overs is 30 / 4 = 7.50 per over.
        assertEquals("Cooper Hollis 4.0 0 30 0 7.50", rows(list(card, R.id.recyclerVBlowlerManScoreCardRecent)).get(0));
        assertEquals("4", text(card, R.id.txtExtraRunValue));
        assertEquals("149/8 20.0 Over", text(card, R.id.txtTotalValue));

        // The Playing XI team switcher lives in RecentProbable_Fragment, found by type among the
        // details screen's fragments.
        TabLayout teams = fragment(details, RecentProbable_Fragment.class).getView().findViewById(R.id.tabs);
        assertEquals(Arrays.asList("England", "Australia"), tabs(teams));
        assertEquals(xi(6, "xi_a"), rows(list(details, R.id.recyclerViewTeamOne)));
        teams.getTabAt(1).select();
        assertEquals(xi(6, "xi_b"), rows(list(details, R.id.recyclerViewTeamSec)));
    }

    @Test
    public void tappingAPlayerInASquadOrAnXiOpensThatPlayersInfo() {
        startBackend();
        PlayerDetailsActivity details = details("10", "England", "India", "upcoming");
        // The result is unused. The call only waits until the first squad list shows rows, so the
        // squad data has loaded before the tab switch.
        list(details, R.id.recyclerViewTeamOne);
        ((TabLayout) fragment(details, Squad_Fragment.class).getView().findViewById(R.id.tabs)).getTabAt(1).select();
        tap(list(details, R.id.recyclerViewTeamSec), 0);
        PlayerInfoActivity info = open(details, PlayerInfoActivity.class);
        // Player info loads after the screen starts, so the name is awaited instead of read at
        // once. The toolbar title is the player's team.
        waitFor(() -> text(info, R.id.txtPlayerName).equals("Arjun Mehra"));
        assertEquals("India", ((Toolbar) info.findViewById(R.id.playerInfoToolbar)).getTitle().toString());
        assertEquals("Batsman", text(info, R.id.txtPlayerRole));
        waitFor(() -> ((ImageView) info.findViewById(R.id.ivPlayer)).getDrawable() != null);

        ((TextView) fragment(details, Probable_Fragment.class).getView().findViewById(R.id.txtTeamA)).performClick();
        ProbableFirstFragment xi = open(details, ProbableFirstFragment.class);
        // Row 3 of team A's probable XI. The info screen is read from the xi activity, because
        // that is the one that started it.
        tap(list(xi, R.id.recyclerViewTeamOne), 3);
        PlayerInfoActivity other = open(xi, PlayerInfoActivity.class);
        waitFor(() -> text(other, R.id.txtPlayerName).equals("Charlie Stroud"));
        assertEquals("England", ((Toolbar) other.findViewById(R.id.playerInfoToolbar)).getTitle().toString());
        // The details text is one string with a line per field, joined by newlines.
        assertEquals("Team : England\nBorn : 6 Oct 1989\nBatting : Right-hand bat\nBowling : Right-arm off break",
                text(other, R.id.txtPlayerDetails));
    }

    @Test
    public void rowsOfEveryFormatOpenTheDetailsOfTheirMatch() {
        startBackend();
        MainActivity upcoming = mainOn(R.id.upcoming);
        // assertOpens only checks the started Intent and the static id; it does not build the
        // details screen.
        assertOpens(upcoming, R.id.upcomingParantPager, 1, R.id.recycleView_upcoming_t20_matches, "12", "India", "Australia", "upcoming");
        assertOpens(upcoming, R.id.upcomingParantPager, 2, R.id.recycleView_upcoming_test_matches, "14", "Australia", "England", "upcoming");
        MainActivity recent = mainOn(R.id.recent);
        assertOpens(recent, R.id.recentParantPager, 0, R.id.recycleView_recent_odi_matches, "5", "India", "South Africa", "recent");
        assertOpens(recent, R.id.recentParantPager, 2, R.id.recycleView_recent_test_matches, "8", "England", "South Africa", "recent");
    }

    @Test
    public void secondInningsShowsTeamBsCardAndAnInningsNotPlayedShowsNoTotals() {
        startBackend();
        PlayerDetailsActivity played = details("6", "England", "Australia", "recent");
        // Row 1 is the second innings, so its card's toolbar names the side batting second.
        tap(list(played, R.id.recyclerviewScoreCardRecent), 1);
        TeamAMost11Fragment second = open(played, TeamAMost11Fragment.class);
        assertEquals("Australia", ((Toolbar) second.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> batting = rows(list(second, R.id.recyclerVBatsManScoreCardRecent));
        assertEquals(5, batting.size());
        // 126.09 is 29 × 100 / 23 = 126.087, rounded to two places.
        assertEquals("Liam Harcourt 29 23 2 2 126.09", batting.get(0));
        List<String> bowling = rows(list(second, R.id.recyclerVBlowlerManScoreCardRecent));
        // Overs such as 3.4 mean three overs and four balls: 26 runs over 22 balls is 26 × 6 / 22
        // = 7.09. Reading 3.4 as a decimal would give 7.65 instead.
        assertEquals(Arrays.asList("Archie Penrose 4.0 0 38 0 9.50", "Jamie Foxley 2.0 0 23 3 11.50",
                "Ben Radley 3.4 0 26 0 7.09", "Toby Marchant 4.0 0 27 0 6.75", "Will Ellery 4.0 0 36 0 9.00"), bowling);
        assertEquals("3", text(second, R.id.txtExtraRunValue));
        assertEquals("150/3 17.4 Over", text(second, R.id.txtTotalValue));

        // Match 5 is expected to have an innings row but no figures. findViewById is used directly
        // below because list() waits for at least one row.
        PlayerDetailsActivity abandoned = details("5", "India", "South Africa", "recent");
        tap(list(abandoned, R.id.recyclerviewScoreCardRecent), 0);
        TeamAMost11Fragment none = open(abandoned, TeamAMost11Fragment.class);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerVBatsManScoreCardRecent)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerVBlowlerManScoreCardRecent)).getAdapter().getItemCount());
        // With no innings played, the total and extras fields are hidden rather than filled.
        assertEquals(View.INVISIBLE, none.findViewById(R.id.txtTotalValue).getVisibility());
        assertEquals(View.INVISIBLE, none.findViewById(R.id.txtExtraRunValue).getVisibility());
    }

    @Test
    public void aMatchTheBackendDoesNotKnowShowsItsMessageAndNoLists() {
        startBackend();
        PlayerDetailsActivity upcoming = details("99", "England", "India", "upcoming");
        waitFor(() -> "Match not found".equals(ShadowToast.getTextOfLatestToast()));
        // A null adapter shows the list was never set up, not merely emptied.
        assertNull(((RecyclerView) upcoming.findViewById(R.id.recyclerViewTeamOne)).getAdapter());
        // The count restarts at zero, so the recent screen alone is expected to raise the two
        // toasts awaited next.
        ShadowToast.reset();
        PlayerDetailsActivity recent = details("99", "England", "India", "recent");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Match not found", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) recent.findViewById(R.id.recyclerviewScoreCardRecent)).getAdapter());
        assertNull(((RecyclerView) recent.findViewById(R.id.recyclerViewTeamOne)).getAdapter());
    }

    // ---- helpers ----

    private static MainActivity mainOn(int bottomItem) {
        // Waits for the static upcoming matches list to load before switching the bottom tab, so
        // the pages about to be tapped have data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Constants.upcomingMatchesList != null);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(bottomItem);
        return main;
    }

    private static void onTab(MainActivity main, int pager, int tab) {
        // The pager view only exists once its bottom tab's content is shown, so both the view and
        // its adapter are awaited before the page is set.
        waitFor(() -> main.findViewById(pager) != null && ((ViewPager) main.findViewById(pager)).getAdapter() != null);
        ((ViewPager) main.findViewById(pager)).setCurrentItem(tab);
    }

    private static void assertOpens(MainActivity main, int pager, int tab, int listId, String matchId,
                                    String teamA, String teamB, String day) {
        onTab(main, pager, tab);
        tap(list(main, listId), 0);
        // Reads the started intent without launching the details screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(teamA, teamB, day), Arrays.asList(intent.getStringExtra("teamNameA"),
                intent.getStringExtra("teamNameb"), intent.getStringExtra("match_day")));
        assertEquals(matchId, Constants.match_id);
    }

    private static PlayerDetailsActivity details(String matchId, String teamA, String teamB, String day) {
        // The static id is set before the build because the details screen reads it while it is
        // created. The extras are the same ones a row tap sends.
        Constants.match_id = matchId;
        return Robolectric.buildActivity(PlayerDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayerDetailsActivity.class).putExtra("teamNameA", teamA).putExtra("teamNameb", teamB)
                .putExtra("match_day", day)).setup().get();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the next intent that from started, asserts that it targets screen, and builds that
        // activity through setup with that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type the manager holds, and fails the test if
        // there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list with that id once it shows rows. */
    private static RecyclerView list(Activity activity, int id) {
        // findViewById is called again on each check because the list may only appear after a tab
        // or page change. The helper returns only a shown list with at least one row.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity.findViewById(id);
    }

    private static void tap(RecyclerView list, int position) {
        // The click goes to a freshly bound holder, so it fires whatever listener the adapter set
        // while creating or binding it.
        row(list, position).itemView.performClick();
    }

    /** A row as the list's adapter makes and binds it, whether or not the list has room for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Raw types are used because the adapter's holder type is not known here. createViewHolder
        // and bindViewHolder run the adapter's own create and bind steps.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Each row's texts joined by spaces. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Reads every adapter position through row(), not only the rows attached on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(row(list, i).itemView, texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // Depth first in child order. Empty TextViews add nothing, so a blank field adds no extra
        // space. Buttons are TextViews, so their labels are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> tabs(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab with no text would throw here; every tab checked is expected to have a title.
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** "name role" of each player of the team in the backend's data. */
    private List<String> squad(int team) {
        List<String> rows = new ArrayList<>();
        // Keeps the players array's order, which the squad adapter is expected to match.
        for (JsonElement e : backend.data().getAsJsonArray("players")) {
            if (e.getAsJsonObject().get("team").getAsInt() == team) {
                rows.add(player(e.getAsJsonObject()));
            }
        }
        return rows;
    }

    /** "name role" of each player of one side's XI of the match in the backend's data. */
    private List<String> xi(int match, String side) {
        List<String> rows = new ArrayList<>();
        for (JsonElement m : backend.data().getAsJsonArray("matches")) {
            if (m.getAsJsonObject().get("id").getAsInt() == match) {
                // Finds the match by id, then looks up each id of the side's array among all
                // players. The result follows the side array's order. Ids are compared as JSON
                // values with equals.
                for (JsonElement id : m.getAsJsonObject().getAsJsonArray(side)) {
                    for (JsonElement p : backend.data().getAsJsonArray("players")) {
                        if (p.getAsJsonObject().get("id").equals(id)) {
                            rows.add(player(p.getAsJsonObject()));
                        }
                    }
                }
            }
        }
        return rows;
    }

    private static String player(JsonObject p) {
        // Matches a row whose only non-empty texts are the name and then the role.
        return p.get("name").getAsString() + " " + p.get("role").getAsString();
    }
}
