/*
 * Runs the app from its launcher, as a user would, against a backend started in-process for each
 * test. It signs up with an email on EmailActivity, switches that screen to sign-in and logs in
 * with the same account. The AppStart helpers start, tap and text act on the current screen, then
 * follow every activity the app starts. Each shown screen's name is added to a list, which the
 * test checks afterwards.
 */
package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** A7: a new user signs up with an email on EmailActivity, then logs in there and lands on the home screen at once. */
@RunWith(RobolectricTestRunner.class)
public class A7EmailLoginTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Must run before the app's first REST call: it points Client.HOST at this server and
        // makes Retrofit answer on the main thread.
        backend = startBackend();
        grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emailSignUpThenLoginGoesStraightHome() throws Exception {
        // Filled in order by follow; last reads its newest entry.
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = start(screens);
        screen = tap(screen, R.id.imageButtonEmail, screens);
        assertEquals("EmailActivity", last(screens));

        screen = tap(screen, R.id.textViewSignUp, screens);
        text(screen, R.id.editTextSignUpEmailAddress, "ann@mail.example");
        text(screen, R.id.editTextSignUpPassword, PASSWORD);
        text(screen, R.id.editTextConfirmPassword, PASSWORD);
        screen = tap(screen, R.id.buttonSignUp, screens);
        // Only the start of the toast's text is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Register Success!"));

        screen = tap(screen, R.id.textViewSignIn, screens);
        text(screen, R.id.editTextLoginEmail, "ann@mail.example");
        text(screen, R.id.editTextLoginPassword, PASSWORD);
        tap(screen, R.id.buttonLogin, screens);
        // collapse merges repeats in a row, so this proves no other screen came between
        // EmailActivity and MainActivity.
        assertEquals(Arrays.asList("SplashActivity", "GiftActivity", "LoginActivity", "EmailActivity", "MainActivity"),
                collapse(screens));
        // The backend's own store must hold the account as online, not just the app's screens.
        assertTrue(backend.store.users.values().stream().anyMatch(u -> "ann@mail.example".equals(u.email) && u.online));
        // The session token is written in the "user" preferences under "token", with the "Bearer "
        // prefix.
        assertTrue(((String) SharePrefsUtils.get(RuntimeEnvironment.getApplication(), "user", "token", "")).startsWith("Bearer "));
    }
}
