/*
 * Checks the membership plan screen: the plan rows it lists, and what a plan's buy button does
 * when the user is logged out or logged in. Login state and user id are saved through
 * SharedPreferenceUtility before the activity is built. Billing.setPaid decides whether a payment
 * succeeds, and unpaid() resets it after each test so a paid result never carries into the next
 * test.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.activity.LoginActivity;
import com.dev.crickmazza.activity.MembershipActivity_;
import com.dev.crickmazza.network.Constant;
import com.dev.crickmazza.utils.SharedPreferenceUtility;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.Billing;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest extends AppTest {
    private MembershipActivity_ activity;
    private RecyclerView plans;

    @After
    public void unpaid() {
        Billing.setPaid(false);
    }

    @Test
    public void plansShowAndBuyingLoggedOutAsksForLogin() {
        SharedPreferenceUtility.getInstance().save(Constant.IS_LOGIN, false);
        open();
        // Three plans are expected; row 2 is the yearly one.
        assertEquals(3, plans.getAdapter().getItemCount());
        View yearly = row(2);
        assertEquals("Yearly", text(yearly, R.id.tv_monthPlan));
        assertEquals("₹ 799", text(yearly, R.id.tv_Planvalue));
        assertTrue(text(yearly, R.id.txtdescription).contains("All features for a full season"));
        assertEquals("Validity : 365 days", text(yearly, R.id.txt1));

        // With no login, buying shows a toast and starts LoginActivity instead of paying.
        row(0).findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please Login First", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlanIsPaidOnlyWhenTheBillingAnswersPaid() {
        SharedPreferenceUtility.getInstance().save(Constant.IS_LOGIN, true);
        // The user id is stored as an int, and the payment record is expected to carry it as "1".
        SharedPreferenceUtility.getInstance().save("user_id", 1);
        open();
        View monthly = row(0).findViewById(R.id.buttonSubmit);
        monthly.performClick();
        waitFor(() -> "Payment failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid Billing result must leave the backend with no payment recorded.
        assertTrue(backend.payments.isEmpty());

        Billing.setPaid(true);
        // The same button is clicked again after setPaid. Amount 99 and subscription 1 belong to
        // the first plan.
        monthly.performClick();
        waitFor(() -> "Payment successful".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject payment = backend.payments.get(0);
        assertEquals("1", payment.get("user_id").getAsString());
        assertEquals("1", payment.get("subscription_id").getAsString());
        assertEquals("99", payment.get("amount").getAsString());
        // A successful payment finishes the screen.
        assertTrue(activity.isFinishing());
    }

    private void open() {
        // The backend is started before the build so the plans can load. The adapter is awaited
        // because it is set after start.
        startBackend();
        activity = Robolectric.buildActivity(MembershipActivity_.class).setup().get();
        plans = activity.findViewById(R.id.recyclerViewMembership);
        waitFor(() -> plans.getAdapter() != null);
    }

    private View row(int position) {
        // Scrolls and waits for an attached holder, so the view returned is the real one on screen
        // and its button click goes to the live screen.
        plans.scrollToPosition(position);
        waitFor(() -> plans.findViewHolderForAdapterPosition(position) != null);
        return plans.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
