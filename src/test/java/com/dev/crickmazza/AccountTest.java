/*
 * Drives the account screens end to end under Robolectric against the backend that AppTest starts.
 * The flows covered are login, OTP verification, registration, password reset, logout, the profile
 * and the about screen. Tests type into views and click, then wait for a toast or for a recorded
 * started intent. Robolectric records started intents instead of opening them, so the test builds
 * and runs the next screen itself. State passes between steps through stored preferences,
 * ForgotActivity's static fields and the backend's data, including the OTP codes the backend
 * records per mobile.
 */
package com.dev.crickmazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dev.crickmazza.activity.AboutUsParentActivity;
import com.dev.crickmazza.activity.ForgotActivity;
import com.dev.crickmazza.activity.LoginActivity;
import com.dev.crickmazza.activity.MainActivity;
import com.dev.crickmazza.activity.OTPActivity;
import com.dev.crickmazza.activity.ProfileActivity;
import com.dev.crickmazza.activity.RegisterActivity;
import com.dev.crickmazza.network.Constant;
import com.dev.crickmazza.utils.SharedPreferenceUtility;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the activities on the JVM. AppTest supplies startBackend, backend and waitFor.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    @Before
    public void setUp() {
        // These statics outlive a single test in the same JVM. Clearing them makes every OTP
        // screen open in verify mode, with no user id left from an earlier reset.
        ForgotActivity.isComesFromForgotPWD = false;
        ForgotActivity.id = null;
        startBackend();
    }

    // ---- helpers ----

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the view's click listener at once, on the test thread.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and waits for the toast with this text. */
    private static void clickForToast(Activity activity, int id, String toast) {
        // Cleared first, so a toast left over from an earlier click with the same text cannot end
        // the wait.
        ShadowToast.reset();
        click(activity, id);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the activity started, past MainActivity's permission request; or null. */
    private static Intent started(Activity from) {
        // Each call takes intents off the recorded queue. Intents with no component, such as the
        // one MainActivity's permission request records, are skipped. null means no other screen
        // was started.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits until the activity has started the given screen, and runs that screen. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = started(from)) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        // Building the screen from the recorded intent passes its extras through. setup takes the
        // screen through create, start and resume.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Calls the activity's handler directly with the real menu item, as a tap would, without
     * opening the drawer.
     */
    private static void select(MainActivity activity, int itemId) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        activity.onNavigationItemSelected(menu.findItem(itemId));
    }

    private static boolean visible(MainActivity activity, int itemId) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(itemId).isVisible();
    }

    private static View header(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** The picture the backend serves for a user is a solid PNG of the user's colour. */
    private static boolean showsPicture(ImageView view, String colour) {
        // Only a loaded bitmap counts. While Picasso is still loading, the view holds something
        // else and the wait goes on.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Width 32 sets the served picture apart from other bitmaps such as the app icon. The
        // alpha byte is masked off and the centre pixel is compared with the hex value; for
        // example "#2E86C1" parses to 0x2E86C1.
        return bitmap != null && bitmap.getWidth() == 32
                && (bitmap.getPixel(16, 16) & 0xFFFFFF) == Integer.parseInt(colour.substring(1), 16);
    }

    /**
     * Writes the preferences a login leaves, so the next MainActivity starts logged in with no
     * backend round trip. User 1 is the account whose mobile the profile test expects, 9876543210.
     */
    private static void loggedInAsRavi() {
        SharedPreferenceUtility.getInstance().save(Constant.IS_LOGIN, true);
        SharedPreferenceUtility.getInstance().save("user_id", 1);
        SharedPreferenceUtility.getInstance().save("profile_name", "Ravi Kumar");
        SharedPreferenceUtility.getInstance().save("profile_picture", "http://localhost:8089/img/user_1.png");
    }

    /**
     * Returns the screen with both fields filled but nothing clicked, so each test decides when to
     * submit.
     */
    private static LoginActivity login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.mobile, mobile);
        type(activity, R.id.password, password);
        return activity;
    }

    // ---- login ----

    @Test
    public void loginFromTheDrawerOpensMainWithLogoutAndTheUsersHeader() {
        MainActivity start = main();
        select(start, R.id.nav_login);
        LoginActivity login = next(start, LoginActivity.class);
        type(login, R.id.mobile, "9876543210");
        type(login, R.id.password, "secret123");
        click(login, R.id.btn_email_sign_in);

        // LoginActivity finishes after starting MainActivity. The drawer is checked on the new
        // MainActivity instance.
        MainActivity home = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(visible(home, R.id.nav_logout));
        assertFalse(visible(home, R.id.nav_login));
        assertFalse(visible(home, R.id.nav_register));
        assertEquals("Ravi Kumar", ((TextView) header(home).findViewById(R.id.profile_name)).getText().toString());
        ImageView picture = header(home).findViewById(R.id.profile_image);
        // The header picture loads asynchronously from the stored image URL, so the test polls for
        // it instead of checking at once.
        waitFor(() -> showsPicture(picture, "#2E86C1"));
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheBackendsMessageForAWrongPassword() {
        // Each step fixes one field and expects the next message. This pins down LoginActivity's
        // order of checks: empty fields first, then a 10-digit mobile ("987654321" has nine), then
        // the backend's reply.
        LoginActivity activity = login("", "secret123");
        clickForToast(activity, R.id.btn_email_sign_in, "Please enter Mobile number and password");
        type(activity, R.id.mobile, "987654321");
        clickForToast(activity, R.id.btn_email_sign_in, "Mobile number must be of 10 digits");
        type(activity, R.id.mobile, "9876543210");
        type(activity, R.id.password, "wrong");
        clickForToast(activity, R.id.btn_email_sign_in, "Invalid mobile number or password");
        // A refused login must neither start a screen nor store a login.
        assertNull(started(activity));
        assertFalse(SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false));
    }

    @Test
    public void unverifiedUserGoesToOtpWhichRefusesAnEmptyOrWrongCode() {
        // Per this test, 9123456780 is a registered account not yet verified, so signing in leads
        // to OTP instead of home.
        LoginActivity activity = login("9123456780", "pass4567");
        click(activity, R.id.btn_email_sign_in);
        OTPActivity otp = next(activity, OTPActivity.class);
        assertFalse(SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false));
        assertEquals(View.GONE, otp.findViewById(R.id.etNewPassword).getVisibility());

        clickForToast(otp, R.id.btnVerify, "Please enter OTP");
        String code = backend.sms.lastCode("9123456780");
        // Chooses a code that cannot match the one sent: "0000", unless that was the sent code, in
        // which case "1111".
        type(otp, R.id.etOtp, code.equals("0000") ? "1111" : "0000");
        clickForToast(otp, R.id.btnVerify, "Invalid OTP");
        assertFalse(otp.isFinishing());
        assertFalse(SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false));
    }

    @Test
    public void unverifiedUserWhoLeftForgotPasswordWithBackStillVerifiesTheAccount() {
        LoginActivity activity = login("9123456780", "pass4567");
        click(activity, R.id.txtForgotPass);
        // The screen is opened and then left with back. The OTP screen must still be in verify
        // mode: the new-password field is hidden and the right code logs the user in.
        next(activity, ForgotActivity.class).onBackPressed();
        click(activity, R.id.btn_email_sign_in);
        OTPActivity otp = next(activity, OTPActivity.class);
        assertEquals(View.GONE, otp.findViewById(R.id.etNewPassword).getVisibility());
        type(otp, R.id.etOtp, backend.sms.lastCode("9123456780"));
        click(otp, R.id.btnVerify);
        next(otp, MainActivity.class);
        assertTrue(SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false));
    }

    // ---- register ----

    @Test
    public void registerFromTheDrawerThenTheRightCodeLogsTheNewUserIn() {
        MainActivity start = main();
        select(start, R.id.nav_register);
        RegisterActivity register = next(start, RegisterActivity.class);
        type(register, R.id.etFullName, "Asha Rao");
        type(register, R.id.etMobile, "9000000001");
        type(register, R.id.etPassword, "asha2024");
        click(register, R.id.btnRegister);

        OTPActivity otp = next(register, OTPActivity.class);
        // The user id is stored before verification. It is 3 because the backend data starts with
        // two users, as the register test's count shows.
        assertEquals(3, SharedPreferenceUtility.getInstance().get("user_id", 0));
        type(otp, R.id.etOtp, backend.sms.lastCode("9000000001"));
        click(otp, R.id.btnVerify);
        MainActivity home = next(otp, MainActivity.class);
        assertTrue(SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false));
        assertEquals("Asha Rao", ((TextView) header(home).findViewById(R.id.profile_name)).getText().toString());
        assertTrue(visible(home, R.id.nav_logout));
        // Also checks the first MainActivity, which must hide Register once the new user is logged
        // in.
        assertFalse(visible(start, R.id.nav_register));
    }

    @Test
    public void registerChecksTheFormAndShowsTheBackendsMessageForATakenMobile() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.etMobile, "9000000001");
        type(activity, R.id.etPassword, "asha2024");
        // The mobile and password are filled first, so the name is the only empty field. Later
        // steps change one field at a time.
        clickForToast(activity, R.id.btnRegister, "Please enter Full name");
        type(activity, R.id.etFullName, "Asha Rao");
        type(activity, R.id.etPassword, "");
        clickForToast(activity, R.id.btnRegister, "Please enter Mobile number and password");
        type(activity, R.id.etPassword, "asha2024");
        type(activity, R.id.etMobile, "900000000");
        clickForToast(activity, R.id.btnRegister, "Mobile number must be of 10 digits");
        type(activity, R.id.etMobile, "9876543210");
        // 9876543210 already belongs to a user, so the backend refuses it.
        clickForToast(activity, R.id.btnRegister, "Mobile number already registered");
        assertNull(started(activity));
        // None of the refused attempts added a user.
        assertEquals(2, backend.data().getAsJsonArray("users").size());
    }

    // ---- forgot password ----

    @Test
    public void forgotPasswordWithTheRightCodeSetsTheNewPassword() {
        // The fields are left empty; only the forgot-password link is used.
        LoginActivity start = login("", "");
        click(start, R.id.txtForgotPass);
        ForgotActivity forgot = next(start, ForgotActivity.class);
        type(forgot, R.id.etphoneValue, "9876543210");
        click(forgot, R.id.buttonSubmitForgot);

        OTPActivity otp = next(forgot, OTPActivity.class);
        // When OTP is reached through ForgotActivity, it shows the new-password field.
        assertEquals(View.VISIBLE, otp.findViewById(R.id.etNewPassword).getVisibility());
        type(otp, R.id.etOtp, backend.sms.lastCode("9876543210"));
        type(otp, R.id.etNewPassword, "newpass99");
        click(otp, R.id.btnVerify);
        LoginActivity login = next(otp, LoginActivity.class);
        // A finished reset clears the flag, so a later OTP screen opens in verify mode again.
        assertFalse(ForgotActivity.isComesFromForgotPWD);

        type(login, R.id.mobile, "9876543210");
        type(login, R.id.password, "secret123");
        // The old password now fails, which shows the backend replaced it.
        clickForToast(login, R.id.btn_email_sign_in, "Invalid mobile number or password");
        type(login, R.id.password, "newpass99");
        click(login, R.id.btn_email_sign_in);
        next(login, MainActivity.class);
    }

    @Test
    public void forgotPasswordChecksTheMobileAndShowsTheBackendsMessageForAnUnknownOne() {
        ForgotActivity activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        clickForToast(activity, R.id.buttonSubmitForgot, "Please enter your Mobile number");
        type(activity, R.id.etphoneValue, "98765");
        clickForToast(activity, R.id.buttonSubmitForgot, "Mobile number must be of 10 digits");
        type(activity, R.id.etphoneValue, "9000000009");
        clickForToast(activity, R.id.buttonSubmitForgot, "Mobile number not registered");
        assertNull(started(activity));
    }

    @Test
    public void resetWithAWrongCodeOrNoNewPasswordKeepsTheOldPassword() {
        // Sets the statics ForgotActivity would leave, so OTP opens in reset mode for user id "1"
        // without going through the earlier screens.
        ForgotActivity.isComesFromForgotPWD = true;
        ForgotActivity.id = "1";
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();
        type(otp, R.id.etOtp, "1234");
        // With a code but no new password, the password message comes first, before the code is
        // checked.
        clickForToast(otp, R.id.btnVerify, "Please enter new password");
        type(otp, R.id.etNewPassword, "newpass99");
        clickForToast(otp, R.id.btnVerify, "Invalid OTP");
        assertTrue(ForgotActivity.isComesFromForgotPWD);
        assertNull(started(otp));
        // The first user in the backend data is the one whose password this reset targets.
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("secret123", user.get("password").getAsString());
    }

    // ---- logout, profile, about ----

    @Test
    public void logoutFromTheDrawerRestoresTheHeaderAndTheLoginItems() {
        loggedInAsRavi();
        MainActivity activity = main();
        ImageView picture = header(activity).findViewById(R.id.profile_image);
        // The picture is awaited first, so the logout is seen replacing a loaded image with the
        // app icon rather than a pending one.
        waitFor(() -> showsPicture(picture, "#2E86C1"));

        select(activity, R.id.nav_logout);
        assertEquals(R.mipmap.app_icon, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.nav_header_title),
                ((TextView) header(activity).findViewById(R.id.profile_name)).getText().toString());
        assertTrue(visible(activity, R.id.nav_login));
        assertTrue(visible(activity, R.id.nav_register));
        assertFalse(visible(activity, R.id.nav_logout));
        assertFalse(SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false));
    }

    @Test
    public void tappingTheHeaderOpensTheProfileOnlyWhenLoggedIn() {
        // The logged-out case is checked first. A second MainActivity is then built after
        // loggedInAsRavi, so it starts with the stored login.
        MainActivity loggedOut = main();
        header(loggedOut).findViewById(R.id.nav_header).performClick();
        assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());
        assertNull(started(loggedOut));

        loggedInAsRavi();
        MainActivity activity = main();
        header(activity).findViewById(R.id.nav_header).performClick();
        ProfileActivity profile = next(activity, ProfileActivity.class);
        // The profile fields fill from a backend reply, so both the name and the picture are
        // awaited.
        waitFor(() -> text(profile, R.id.txtProfileName).equals("Ravi Kumar"));
        assertEquals("9876543210", text(profile, R.id.txtProfileMobile));
        waitFor(() -> showsPicture(profile.findViewById(R.id.ivProfile), "#2E86C1"));
    }

    @Test
    public void aboutFromTheDrawerOpensTheAboutScreen() {
        MainActivity activity = main();
        select(activity, R.id.nav_about);
        AboutUsParentActivity about = next(activity, AboutUsParentActivity.class);
        assertEquals("About Us", ((Toolbar) about.findViewById(R.id.aboutToolbar)).getTitle().toString());
        // The about text must be the app's about_us string, shown unchanged.
        assertEquals(about.getString(R.string.about_us), text(about, R.id.txtAbout));
    }
}
