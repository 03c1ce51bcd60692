/*
 * Checks the advertisement screen: the user's own advertisements in a list and the plans in a
 * ViewPager. It also checks that buying a plan activates the inactive advertisement only after a
 * paid Billing result. open() saves user 1 as logged in, starts the backend, builds the activity
 * and waits for the pager adapter, so each test begins with the plans loaded. unpaid() sets
 * Billing back to unpaid after each test.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.activity.MyAdvertisActivity;
import com.dev.crickmazza.network.Constant;
import com.dev.crickmazza.utils.SharedPreferenceUtility;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.Billing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTest {
    private MyAdvertisActivity activity;
    private ViewPager plans;

    @Before
    public void open() {
        SharedPreferenceUtility.getInstance().save(Constant.IS_LOGIN, true);
        SharedPreferenceUtility.getInstance().save("user_id", 1);
        startBackend();
        activity = Robolectric.buildActivity(MyAdvertisActivity.class).setup().get();
        plans = activity.findViewById(R.id.packagePager);
        waitFor(() -> plans.getAdapter() != null);
    }

    @After
    public void unpaid() {
        Billing.setPaid(false);
    }

    @Test
    public void showsMyAdvertisementsAndThePlans() {
        RecyclerView ads = activity.findViewById(R.id.recyclerViewMyAds);
        // Two advertisements are expected: row 0 active and row 1 inactive.
        assertEquals(2, ads.getAdapter().getItemCount());
        View active = row(ads, 0);
        assertEquals("Ravi's Cricket Academy", text(active, R.id.txtSponseName));
        assertEquals("http://localhost:8089/page/adv1", text(active, R.id.txtUrl));
        assertEquals("2026-11-03", text(active, R.id.txtstartDate));
        assertEquals("2026-11-03", text(active, R.id.txtEndDate));
        assertEquals("Active", text(active, R.id.btnStatus));
        // The banner image loads after binding, so its drawable is awaited.
        waitFor(() -> ((ImageView) active.findViewById(R.id.adImage)).getDrawable() != null);
        assertEquals("Inactive", text(row(ads, 1), R.id.btnStatus));

        Set<String> shown = new HashSet<>();
        // A ViewPager keeps only the current page and its neighbours as children. Each page is
        // made current in turn and every attached child is read, and the set drops pages that are
        // read more than once.
        for (int i = 0; i < plans.getAdapter().getCount(); i++) {
            plans.setCurrentItem(i, false);
            for (int c = 0; c < plans.getChildCount(); c++) {
                shown.add(text(plans.getChildAt(c), R.id.tv_monthPlan) + " / " + text(plans.getChildAt(c), R.id.tv_Planvalue));
            }
        }
        assertEquals(Set.of("Banner - 1 week / $ 499", "Banner - 1 month / $ 1499", "Full screen - 1 week / $ 2499"), shown);
    }

    @Test
    public void buyingAPlanActivatesTheInactiveAdvertisementOnlyWhenPaid() {
        // page() only searches pages the pager has attached, so this relies on that plan being
        // current or next to the current page after the last test step.
        View buy = page("Banner - 1 week").findViewById(R.id.buttonSubmit);
        buy.performClick();
        waitFor(() -> "Payment failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.payments.isEmpty());
        // Advertisement 2 is the inactive one, and its status stays 0 while payment fails.
        assertEquals(0, advertisement(2).get("status").getAsInt());

        Billing.setPaid(true);
        buy.performClick();
        waitFor(() -> "Payment successful".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject payment = backend.payments.get(0);
        // The payment is expected to name advertisement 2. After it, that advertisement's status
        // in the backend data is 1.
        assertEquals("2", payment.get("ad_id").getAsString());
        assertEquals("1", payment.get("subscription_id").getAsString());
        assertEquals("499", payment.get("amount").getAsString());
        assertEquals(1, advertisement(2).get("status").getAsInt());
        assertTrue(activity.isFinishing());
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first so the position has an attached holder, then waits for it before reading
        // its view.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View page(String planName) {
        for (int c = 0; c < plans.getChildCount(); c++) {
            // The plan name field identifies a page, because children of a ViewPager are not in
            // page order.
            if (text(plans.getChildAt(c), R.id.tv_monthPlan).equals(planName)) {
                return plans.getChildAt(c);
            }
        }
        throw new AssertionError("no page for " + planName);
    }

    private JsonObject advertisement(int id) {
        // Searches the live backend data, so changes that payments make are seen.
        for (var e : backend.data().getAsJsonArray("advertisements")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        // Null for an unknown id, so a wrong id fails at get("status") with a NullPointerException
        // rather than an assertion message.
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
