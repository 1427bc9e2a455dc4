package com.valtevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.AreaCodeActivity;
import com.valtevio.android.presentation.activity.SplashActivity;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.model.SortModel;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * The start after a phone sign-up: a new user registers on the app's own phone screen (area code,
 * the Firebase code from the log, password), then logs in there with the same number and
 * password; the next start goes to MainActivity, whose home list shows another user's live
 * broadcast from the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSignUpTest {

    private static final String TITLE = "Evening show";

    private BackendServer backend;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void phoneSignUpAndLoginThenStartShowsLiveBroadcasts() throws Exception {
        goLiveAsAnotherUser("+15550177");
        List<String> screens = new ArrayList<>();

        // First start, without a session, up to the login screen (the splash screen fills the
        // area codes from the backend on the way), whose phone button opens the phone screen.
        ActivityController<? extends Activity> screen = start(screens);
        assertEquals("LoginActivity", last(screens));
        screen = tap(screen, R.id.imageButtonMobile, screens);
        assertEquals("MobileActivity", last(screens));

        // Sign up. The login form shows first; its area code is picked there before switching to
        // sign-up.
        screen = pickAreaCode(screen, R.id.textViewLoginCode, "Malaysia +60", screens);
        screen = tap(screen, R.id.buttonSignUp, screens);
        screen = pickAreaCode(screen, R.id.textViewRegisterCode, "Malaysia +60", screens);
        text(screen, R.id.editTextRegisterMobile, "123456789");
        text(screen, R.id.editTextRegisterPassword, PASSWORD);
        text(screen, R.id.editTextRePassword, PASSWORD);
        screen = tap(screen, R.id.imageViewGetVerified, screens);
        text(screen, R.id.editTextCode, smsCode("+60123456789"));
        screen = tap(screen, R.id.buttonRegister, screens);
        assertEquals(Arrays.asList("SplashActivity", "GiftActivity", "LoginActivity", "MobileActivity",
                "AreaCodeActivity", "MobileActivity", "AreaCodeActivity", "MobileActivity", "MainActivity"), collapse(screens));
        assertTrue(backend.store.users.values().stream()
                .anyMatch(user -> "+60123456789".equals(user.phone) && PASSWORD.equals(user.password)));
        String signUpToken = (String) SharePrefsUtils.get(ctx, "user", "token", "");
        assertTrue(signUpToken, signUpToken.startsWith("Bearer "));

        // Log out from the drawer, then log in on the phone screen with the same number and
        // password.
        screens.clear();
        screen = tap(screen, R.id.logout, screens);
        screen = tap(screen, R.id.imageButtonMobile, screens);
        screen = pickAreaCode(screen, R.id.textViewLoginCode, "Malaysia +60", screens);
        text(screen, R.id.editTextLoginMobile, "123456789");
        text(screen, R.id.editTextLoginPassword, PASSWORD);
        screen = tap(screen, R.id.buttonLogin, screens);
        assertEquals(Arrays.asList("LoginActivity", "MobileActivity", "AreaCodeActivity", "MobileActivity",
                "MainActivity"), collapse(screens));
        String loginToken = (String) SharePrefsUtils.get(ctx, "user", "token", "");
        assertTrue(loginToken, loginToken.startsWith("Bearer ") && !loginToken.equals(signUpToken));
        assertEquals("+60123456789", SharePrefsUtils.get(ctx, "user", "loginname", ""));
        assertEquals("mobile", SharePrefsUtils.get(ctx, "user", "loginmethod", ""));
        screen.pause().stop().destroy();

        // The next start goes to MainActivity, and its home lists (pop, rising and hot stars)
        // show the live broadcast.
        screens.clear();
        screen = start(screens);
        AppStart.savePicture(screen.get(), "phone-sign-up-start.png");
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), screens);
        // (The pop list can hold the broadcast twice: this JVM keeps the static state of the
        // earlier MainActivity, whose total makes onResume's refresh ask again.)
        assertFalse(PopStarsFragment.mChummyLists.isEmpty());
        for (StarsListInfo live : PopStarsFragment.mChummyLists) {
            assertEquals(TITLE, live.getTitle());
        }
        HomeFragment home = (HomeFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_home);
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        assertEquals(3, pages.size());
        for (Fragment page : pages) {
            RecyclerView list = page.requireView().findViewById(R.id.recyclerViewStars);
            assertTrue(page.getClass().getSimpleName(), list.getAdapter().getItemCount() > 0);
        }

        // The go-live button opens the screen where a broadcast starts.
        screens.clear();
        tap(screen, R.id.circleImageViewGoLive, screens);
        assertEquals("GoLiveActivity", last(screens));
    }

    /** Registers another user over HTTP as the app would, and starts a broadcast as that user. */
    private void goLiveAsAnotherUser(String phone) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("password", PASSWORD);
        body.addProperty("password_confirmation", PASSWORD);
        String token = AppStart.http(backend, "POST", "api/auth/register/register/mobile/local-token:u1:" + phone.replace("+", "%2B"),
                null, body).get("access_token").getAsString();
        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("title", TITLE);
        broadcast.addProperty("description", "live");
        AppStart.http(backend, "POST", "api/broadcast/broadcast", "Bearer " + token, broadcast);
    }


}
