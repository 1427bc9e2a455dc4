package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valtevio.android.presentation.activity.SplashActivity;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.gson.JsonObject;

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

/**
 * A1, resume a saved session: a user who logged in with Google, and one who signed up on the phone
 * screen, start the app twice more; each start goes from SplashActivity to MainActivity, whose
 * saved session the backend still answers, after SplashActivity's silent re-login has saved the
 * session it returns.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionResumeTest {

    private BackendServer backend;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        grantPermissions();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A1: the Google re-login keeps the backend's session, not the Google ID token. */
    @Test
    public void a1GoogleUserStaysSignedIn() throws Exception {
        System.setProperty("stub.signin.id", "300000000000000151");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = googleLogin(start(screens), screens);
        assertEquals("MainActivity", last(screens));
        startTwiceMore(screen);
    }

    /** A1: the phone re-login uses the number and password the user signed up with. */
    @Test
    public void a1PhoneSignUpUserStaysSignedIn() throws Exception {
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = tap(start(screens), R.id.imageButtonMobile, screens);
        screen = tap(screen, R.id.buttonSignUp, screens);
        screen = pickAreaCode(screen, R.id.textViewRegisterCode, "Malaysia +60", screens);
        text(screen, R.id.editTextRegisterMobile, "123450151");
        text(screen, R.id.editTextRegisterPassword, PASSWORD);
        text(screen, R.id.editTextRePassword, PASSWORD);
        screen = tap(screen, R.id.imageViewGetVerified, screens);
        text(screen, R.id.editTextCode, smsCode("+60123450151"));
        screen = tap(screen, R.id.buttonRegister, screens);
        assertEquals("MainActivity", last(screens));
        startTwiceMore(screen);
        assertFalse(ShadowToast.showedToast("phone_no is required") || ShadowToast.showedToast("password is required"));
    }

    /**
     * Closes the app and starts it twice: each start reaches MainActivity, and the backend answers
     * the user's profile to the saved session. The first start saves the session that the silent
     * re-login returns; in the second the user leaves the splash screen and comes back to it
     * before tapping proceed.
     */
    private void startTwiceMore(ActivityController<? extends Activity> screen) throws Exception {
        String session = (String) SharePrefsUtils.get(ctx, "user", "token", "");
        int userId = (int) SharePrefsUtils.get(ctx, "user", "userID", 0);
        screen.pause().stop().destroy();
        List<String> screens = new ArrayList<>();
        screen = start(screens);
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), screens);
        assertNotEquals(session, SharePrefsUtils.get(ctx, "user", "token", ""));
        assertSignedIn(userId);

        screen.pause().stop().destroy();
        screens.clear();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ctx, SplashActivity.class);
        ActivityController<? extends Activity> splash = launch(SplashActivity.class, launcher, screens);
        splash.pause().resume();
        tap(splash, R.id.buttonProceed, screens);
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), screens);
        assertSignedIn(userId);
    }

    private void assertSignedIn(int userId) throws Exception {
        String session = (String) SharePrefsUtils.get(ctx, "user", "token", "");
        JsonObject me = http(backend, "GET", "api/profile", session, null).getAsJsonObject("data");
        assertEquals(userId, me.get("id").getAsInt());
    }
}
