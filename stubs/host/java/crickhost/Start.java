/*
 * The app's host here (in place of an Android device): starts the backend stand-in, runs
 * MainActivity under Robolectric, waits until the home screen has filled from the backend and
 * prints what the screen shows. Run with: mvn -B test -Dtest=Start
 */
package crickhost;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.AppTest;
import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

    @Test
    public void run() {
        startBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager ads = activity.findViewById(R.id.pager);
        ViewPager next = activity.findViewById(R.id.viewPager_next_matches_home_screen);
        waitFor(() -> ads.getAdapter() != null && next.getAdapter() != null);

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        printPages(activity.findViewById(R.id.tv_matchTitle), activity.findViewById(R.id.viewPager_matches_home_screen));
        printPages(activity.findViewById(R.id.tv_nextmatchTitle), next);
        System.out.println("Ads in the ad slider: " + ads.getAdapter().getCount());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        List<CharSequence> items = new ArrayList<>();
        for (int i = 0; i < drawer.size(); i++) {
            if (drawer.getItem(i).isVisible()) {
                items.add(drawer.getItem(i).getTitle());
            }
        }
        System.out.println("Drawer: " + items);
    }

    private static void printPages(TextView title, ViewPager pager) {
        if (title.getVisibility() != View.VISIBLE) {
            return;
        }
        System.out.println(title.getText() + ":");
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View page = (View) adapter.instantiateItem(pager, i);
            List<CharSequence> texts = new ArrayList<>();
            collectTexts(page, texts);
            System.out.println("  " + String.join(" | ", texts).replace('\n', ' '));
            adapter.destroyItem(pager, i, page);
        }
    }

    private static void collectTexts(View view, List<CharSequence> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
