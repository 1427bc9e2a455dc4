/*
 * Drives the home screen's drawer from start to end against a local backend. A newly registered
 * user logs in by phone and taps the drawer button. The test then steps the paused main looper
 * until the drawer is open at the end edge and checks the header's id and follower text. It clicks
 * each menu entry in turn, matching the activity each one starts, and finally taps logout and
 * expects the login screen. setUp starts the backend and grants permissions before each test, and
 * tearDown stops it after each one.
 */
package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** B12: the drawer opens from its view in the home screen's top bar, shows the summary, opens its screens, logs out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DrawerTest {

    /**
     * The backend that setUp starts and tearDown stops, so it lasts for a single test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void drawerOpensShowsSummaryOpensItsScreensAndLogsOut() throws Exception {
        JsonObject me = register(backend, "+60123451201");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = phoneLogin("123451201", screens);
        DrawerLayout drawer = main.get().findViewById(R.id.drawer_layout);
        // The drawer starts closed, so the open check after the tap shows that the button opened
        // it.
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));

        // tap returns a controller that is used from here on, so main is reassigned to it.
        main = tap(main, R.id.buttonDrawer, screens);
        // The drawer slides open over the next frames.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.END); frame++) {
            // The looper is paused, so each 16 ms step stands in for one frame; 100 steps give at
            // most 1.6 seconds of virtual time before the assertion below fails.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Drawing the decor view onto a 1x1 bitmap runs a draw pass, which the drawer's slide
            // needs in order to advance when there is no real screen.
            main.get().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        assertEquals(me.get("chums_id").getAsString(), ((TextView) main.get().findViewById(R.id.textViewChumsID)).getText().toString());
        assertEquals("Followers:0", ((TextView) main.get().findViewById(R.id.textViewFollowers)).getText().toString());

        // A LinkedHashMap keeps insertion order, so the entries are clicked in the order listed
        // and the first failure names that entry.
        Map<Integer, Class<?>> items = new LinkedHashMap<>();
        items.put(R.id.goToWallet, WalletActivity.class);
        items.put(R.id.goToVIP, VIPActivity.class);
        items.put(R.id.goToLiveHistory, LiveHistoryActivity.class);
        items.put(R.id.goToRank, RankingActivity.class);
        items.put(R.id.goToAnnouncement, EventsActivity.class);
        items.put(R.id.goToBlockList, BlockListActivity.class);
        items.put(R.id.goToSettings, SettingsActivity.class);
        items.put(R.id.goToEditProfile, EditProfileActivity.class);
        items.put(R.id.daily_quest, DailyQuestActivity.class);
        for (Map.Entry<Integer, Class<?>> item : items.entrySet()) {
            // performClick returns true only when a click listener ran, so a row with no handler
            // fails here.
            assertTrue(main.get().findViewById(item.getKey()).performClick());
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop
            // reads the intent that its own click started.
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(item.getValue().getName(), started.getComponent().getClassName());
        }

        // The list is cleared so that the logout assertion only sees screens reached after the
        // tap.
        screens.clear();
        tap(main, R.id.logout, screens);
        assertEquals("LoginActivity", last(screens));
    }
}
