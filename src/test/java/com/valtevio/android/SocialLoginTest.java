package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * A8, Google, Facebook and guest login: from LoginActivity each button signs a new user in (the
 * sign-in stand-ins' account is the one the stub.signin.* properties name), MainActivity shows the
 * account the backend made for it, and the drawer's logout goes back to LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    /** The request code of the Facebook SDK's login screen, whose result the app hands to it. */
    private static final int FACEBOOK_LOGIN = 0xface;

    private BackendServer backend;
    private final List<String> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void a8GoogleFacebookAndGuestLogin() throws Exception {
        System.setProperty("stub.signin.id", "300000000000000153");
        ActivityController<? extends Activity> screen = googleLogin(start(screens), screens);
        assertSignedIn(screen, "google", "300000000000000153");

        screen = tap(screen, R.id.logout, screens);
        assertEquals("LoginActivity", last(screens));
        assertTrue(screen.get().findViewById(R.id.imageButtonFacebook).performClick());
        shadowOf(screen.get()).callOnActivityResult(FACEBOOK_LOGIN, Activity.RESULT_OK, new Intent());
        screen = confirmLogin(screen, screens);
        assertSignedIn(screen, "facebook", "300000000000000153");

        screen = tap(screen, R.id.logout, screens);
        assertEquals("LoginActivity", last(screens));
        assertTrue(screen.get().findViewById(R.id.imageButtonGuest).performClick());
        screen = confirmLogin(screen, screens);
        assertSignedIn(screen, "guest", null);
    }

    /**
     * A8: a Google account on the block list is logged out with the lock message; a guest login
     * tapped next still reaches MainActivity (the first account a backend registers, the Google
     * one, has the chums id 10000001).
     */
    @Test
    public void a8GuestLoginAfterLockedAccount() throws Exception {
        DatabaseReference lock = FirebaseDatabase.getInstance().getReference().child("fcm_block_list").child("a8-locked");
        lock.child("chums_id").setValue("10000001");
        try {
            System.setProperty("stub.signin.id", "300000000000000154");
            ActivityController<? extends Activity> screen = googleLogin(start(screens), screens);
            assertEquals("LoginActivity", last(screens));
            assertTrue(screen.get().findViewById(R.id.imageButtonGuest).performClick());
            screen = confirmLogin(screen, screens);
            assertSignedIn(screen, "guest", null);
        } finally {
            lock.removeValue();
        }
    }

    /** MainActivity shows the name of a backend account of the provider (and id). */
    private void assertSignedIn(ActivityController<? extends Activity> screen, String provider, String openId) {
        assertEquals("MainActivity", last(screens));
        String shown = ((TextView) screen.get().findViewById(R.id.textViewName)).getText().toString();
        assertTrue(shown, backend.store.users.values().stream().anyMatch(user -> provider.equals(user.provider)
                && shown.equals(user.name) && (openId == null || openId.equals(user.openId))));
    }
}
