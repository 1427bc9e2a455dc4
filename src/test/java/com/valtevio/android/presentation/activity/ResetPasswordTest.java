/*
 * Drives the reset-password flow under Robolectric with the main looper paused, against a backend
 * started before each test and stopped after it. The test registers a user, goes from the start
 * screen through the mobile button to the reset screen, and fills in the number and the new
 * password. It checks the app's errors when no area code is picked, then picks Malaysia and
 * requests the SMS code. It tries a wrong code and then the right one, checking the password held
 * by the backend store after each try.
 */
package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;

import android.app.Activity;
import android.widget.EditText;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * A9: reset a forgotten password from the phone screen. "Get code" with no country picked shows
 * the app's own error; a wrong SMS code is refused; the right one sets the new password on the
 * backend and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResetPasswordTest {

    /**
     * Typed into both password fields so that they match; the final assertion compares the backend
     * user's password with it.
     */
    private static final String NEW_PASSWORD = "newsecret9";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, and tearDown stops it again.
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
    }

    @After
    public void tearDown() {
        // Runs even when the test fails, so the backend is stopped after every test.
        backend.stop();
    }

    @Test
    public void resetPasswordWithTheSmsCode() throws Exception {
        // Registered with the full number, while the form later gets only "123450901", so the +60
        // has to come from the area code picker.
        register(backend, "+60123450901");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = start(screens);
        screen = tap(screen, R.id.imageButtonMobile, screens);
        screen = tap(screen, R.id.textViewResetPassword, screens);
        assertEquals("ResetPasswordActivity", last(screens));
        text(screen, R.id.editTextRegisterMobile, "123450901");
        text(screen, R.id.editTextRegisterPassword, NEW_PASSWORD);
        text(screen, R.id.editTextRePassword, NEW_PASSWORD);

        // No country picked yet: the number has no area code, which the app reports.
        screen = tap(screen, R.id.imageViewGetVerified, screens);
        assertEquals("The format of the phone number provided is incorrect.", ShadowToast.getTextOfLatestToast());
        assertEquals("Invalid phone number", ((EditText) screen.get().findViewById(R.id.editTextRegisterMobile)).getError().toString());

        screen = pickAreaCode(screen, R.id.textViewRegisterCode, "Malaysia +60", screens);
        screen = tap(screen, R.id.imageViewGetVerified, screens);
        // Reads the code issued for the full number. The wrong code typed next is 111111, or
        // 222222 when the real code is 111111, so it never equals the real one.
        String code = smsCode("+60123450901");

        // A wrong code is refused and the password stays.
        text(screen, R.id.editTextCode, code.equals("111111") ? "222222" : "111111");
        screen = tap(screen, R.id.buttonResetPassword, screens);
        assertEquals("Invalid code", ((EditText) screen.get().findViewById(R.id.editTextCode)).getError().toString());
        // The stored password still equals PASSWORD, so the refused code left the backend user
        // unchanged.
        assertEquals(PASSWORD, user("+60123450901").password);

        text(screen, R.id.editTextCode, code);
        screen = tap(screen, R.id.buttonResetPassword, screens);
        // isFinishing shows that a successful reset closes the screen by itself.
        assertTrue(screen.get().isFinishing());
        assertEquals("Your password has been reset.", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PASSWORD, user("+60123450901").password);
    }

    /**
     * Scans the store's users in order and returns the first whose phone matches. When none
     * matches it throws AssertionError, so the test fails with the number rather than a null.
     */
    private backend.Store.User user(String phone) {
        for (backend.Store.User user : backend.store.users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        throw new AssertionError("no user " + phone);
    }
}
