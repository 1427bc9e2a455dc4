package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valtevio.android.presentation.activity.GiftActivity;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The account jobs of ../shared/jobs.md (A4, A6, A10 to A13), each run from the screen where a user
 * starts it, after a login on the app's own screens where the job needs one.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A4: the gift download screen, opened with the intent the splash screen gives it, asks the
     * backend for the gifts and fetches each active gift's animation (no network reaches the file
     * host here, so each fetch fails and counts as done); its bar moves with each one and, with no
     * session, the login screen follows. (The screen asks for the gifts more than once, so fetches
     * still finishing after it has left set the bar again: it shows a percentage, not always 100.)
     */
    @Test
    public void a4StartupGiftDownload() throws Exception {
        ActivityController<GiftActivity> gifts = Robolectric.buildActivity(GiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class)).setup();
        List<String> screens = new ArrayList<>();
        follow(gifts, screens);
        assertEquals(Arrays.asList("LoginActivity"), collapse(screens));
        assertTrue(((TextView) gifts.get().findViewById(R.id.textViewPercent)).getText().toString().matches("\\d+%"));
    }

    /**
     * A6: on the phone screen a wrong password is refused with the backend's reason and the
     * password field is emptied; the emptied field is then refused by the screen itself; the
     * right password opens MainActivity with a session the backend knows.
     */
    @Test
    public void a6PhoneAndPasswordLogin() throws Exception {
        JsonObject user = register(backend, "+60120000006");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = tap(start(screens), R.id.imageButtonMobile, screens);
        screen = pickAreaCode(screen, R.id.textViewLoginCode, "Malaysia +60", screens);
        text(screen, R.id.editTextLoginMobile, "120000006");
        text(screen, R.id.editTextLoginPassword, "not-the-password");
        screen = tap(screen, R.id.buttonLogin, screens);
        assertEquals("Invalid phone number or password.", ShadowToast.getTextOfLatestToast());
        EditText password = screen.get().findViewById(R.id.editTextLoginPassword);
        assertEquals("", password.getText().toString());
        screen = tap(screen, R.id.buttonLogin, screens);
        assertEquals(screen.get().getString(R.string.text_cannot_be_empty), String.valueOf(password.getError()));
        assertEquals("MobileActivity", last(screens));

        text(screen, R.id.editTextLoginPassword, PASSWORD);
        tap(screen, R.id.buttonLogin, screens);
        assertEquals("MainActivity", last(screens));
        String token = (String) SharePrefsUtils.get(RuntimeEnvironment.getApplication(), "user", "token", "");
        assertEquals(user.get("id").getAsInt(), backend.store.userForAuthorization(token).id);
    }

    /**
     * A10: drawer, settings, change password. The backend refuses a wrong old password and a new
     * password whose repeat differs, and the screen shows why; then the change goes through, the
     * app logs out and the backend holds the new password.
     */
    @Test
    public void a10ChangePassword() throws Exception {
        register(backend, "+60120000010");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = phoneLogin("120000010", screens);
        screen = tap(screen, R.id.goToSettings, screens);
        screen = tapText(screen, "Change Password", screens);
        assertEquals("ChangePasswordActivity", last(screens));

        screen = changePassword(screen, "wrong-one", "newpass456", "newpass456", screens);
        assertEquals("The old password is incorrect.", ShadowToast.getTextOfLatestToast());
        screen = changePassword(screen, PASSWORD, "newpass456", "newpass789", screens);
        assertEquals("The new password confirmation does not match.", ShadowToast.getTextOfLatestToast());
        assertEquals("ChangePasswordActivity", last(screens));

        changePassword(screen, PASSWORD, "newpass456", "newpass456", screens);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", last(screens));
        assertEquals("newpass456", backend.store.users.values().stream()
                .filter(u -> "+60120000010".equals(u.phone)).findFirst().get().password);
    }

    /**
     * A11: settings, change mobile number. The screen refuses an empty SMS code, and the Firebase
     * stand-in a wrong one, leaving the number as it was; with the code sent to the new number the
     * backend holds it and the app logs out.
     */
    @Test
    public void a11ChangeMobileNumber() throws Exception {
        register(backend, "+60120000011");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = tap(phoneLogin("120000011", screens), R.id.goToSettings, screens);
        screen = tapText(screen, "Change Mobile Number", screens);
        assertEquals("ChangePhoneActivity", last(screens));
        screen = pickAreaCode(screen, R.id.imageViewRegisterAreaCode, R.id.textViewRegisterCode, "Malaysia +60", screens);
        text(screen, R.id.editTextRegisterMobile, "120000111");
        text(screen, R.id.editTextRegisterPassword, PASSWORD);
        text(screen, R.id.editTextRePassword, PASSWORD);
        screen = tap(screen, R.id.imageViewGetVerified, screens);
        EditText code = screen.get().findViewById(R.id.editTextCode);

        screen = tap(screen, R.id.buttonConfirm, screens);
        assertEquals(screen.get().getString(R.string.text_cannot_be_empty), String.valueOf(code.getError()));
        text(screen, R.id.editTextCode, "000000");
        screen = tap(screen, R.id.buttonConfirm, screens);
        assertEquals(screen.get().getString(R.string.text_invalid_code), String.valueOf(code.getError()));
        assertEquals("ChangePhoneActivity", last(screens));
        assertTrue(backend.store.users.values().stream().anyMatch(u -> "+60120000011".equals(u.phone)));

        text(screen, R.id.editTextCode, smsCode("+60120000111"));
        tap(screen, R.id.buttonConfirm, screens);
        assertEquals("Your phone number has been changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", last(screens));
        assertEquals(1, backend.store.users.values().stream().filter(u -> "+60120000111".equals(u.phone)).count());
    }

    /**
     * A12: the home top bar's guides open a guide's web page; the drawer's about-us entry opens
     * the settings list, whose About Us row shows the version; after logging out, the login
     * screen's terms open their web page.
     */
    @Test
    public void a12SettingsGuidesAndWebPages() throws Exception {
        register(backend, "+60120000012");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = phoneLogin("120000012", screens);
        ActivityController<? extends Activity> guides = tap(main, R.id.guides, screens);
        ActivityController<? extends Activity> screen = tap(guides, R.id.live_stream, screens);
        assertWebPage(screen, "LiveStream", "https://streamapp.example");
        back(back(screen, guides), main);

        ActivityController<? extends Activity> settings = tap(main, R.id.goToAboutUs, screens);
        screen = tapText(settings, "About Us", screens);
        assertEquals("AboutUsActivity", last(screens));
        assertEquals("Version V" + BuildConfig.VERSION_NAME,
                ((TextView) screen.get().findViewById(R.id.textViewVersionCode)).getText().toString());
        screen = back(back(screen, settings), main);

        screen = tap(tap(screen, R.id.logout, screens), R.id.textViewTnC, screens);
        assertWebPage(screen, "Terms & Conditions", screen.get().getString(R.string.api_tnc1));
    }

    /**
     * A13: settings, feedback. Empty and too long messages are refused on the screen; a message
     * is sent, the screen thanks the user and empties the field.
     */
    @Test
    public void a13SendFeedback() throws Exception {
        register(backend, "+60120000013");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = tap(phoneLogin("120000013", screens), R.id.goToSettings, screens);
        screen = tapText(screen, "Feedback", screens);
        assertEquals("FeedbackActivity", last(screens));
        screen = tap(screen, R.id.buttonSend, screens);
        assertEquals(screen.get().getString(R.string.text_please_enter_your_message), ShadowToast.getTextOfLatestToast());
        text(screen, R.id.editTextFeedback, new String(new char[1001]).replace('\0', 'x'));
        screen = tap(screen, R.id.buttonSend, screens);
        assertEquals(screen.get().getString(R.string.text_feedback_is_too_long), ShadowToast.getTextOfLatestToast());

        text(screen, R.id.editTextFeedback, "The gift list loads slowly.");
        screen = tap(screen, R.id.buttonSend, screens);
        assertEquals(screen.get().getString(R.string.text_feedback_sent), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.get().findViewById(R.id.editTextFeedback)).getText().toString());
    }

    /** Taps the screen's back button and brings the screen below it to the front again. */
    private static ActivityController<? extends Activity> back(ActivityController<? extends Activity> top,
            ActivityController<? extends Activity> below) {
        assertTrue(top.get().findViewById(R.id.imageButtonBack).performClick());
        assertTrue(top.get().isFinishing());
        top.pause();
        below.restart().resume();
        top.stop().destroy();
        return below;
    }

    private static void assertWebPage(ActivityController<? extends Activity> screen, String title, String url) {
        assertEquals("WebviewActivity", screen.get().getClass().getSimpleName());
        assertEquals(title, ((TextView) screen.get().findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) screen.get().findViewById(R.id.exchange_webview)).getLastLoadedUrl());
    }

    private ActivityController<? extends Activity> changePassword(ActivityController<? extends Activity> screen,
            String old, String fresh, String repeat, List<String> screens) throws Exception {
        text(screen, R.id.editTextOldPassword, old);
        text(screen, R.id.editTextNewPassword, fresh);
        text(screen, R.id.editTextRePassword, repeat);
        return tap(screen, R.id.buttonConfirm, screens);
    }

    /** Taps the shown view whose text is the given one (a list row) and follows the app. */
    static ActivityController<? extends Activity> tapText(ActivityController<? extends Activity> screen, String text,
            List<String> screens) throws Exception {
        View view = withText(screen.get().getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        assertTrue(view.performClick());
        return follow(screen, screens);
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
