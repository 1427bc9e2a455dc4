/*
 * Tests clan search against a backend started per test, whose setUp always creates a "Night Owls"
 * clan (prefix OWL) under a separately registered head. searchOwls logs a user in by phone, opens
 * clans from the drawer, confirms the no-clan welcome dialog, and runs a Step while the clan
 * screen is open. It then searches "owl" with the Enter key and checks the result count. Tests tap
 * Join or Cancel on a result row, read the latest dialog's message, and count the user's requests
 * through the backend's membership status endpoint.
 */
package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * E2: search clans from the clan screen, join one and cancel the request; below the clans' join
 * level the app refuses the join.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchClanTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
        // The head is registered only to own the clan; the tests log in with other numbers.
        JsonObject head = register(backend, "+60123450701");
        createClan(backend, head, "Night Owls", "OWL");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void searchJoinAndCancel() throws Exception {
        JsonObject me = register(backend, "+60123450702");
        // Set directly on the store's user record, keyed by the id returned at registration, so no
        // app flow is needed to reach the level.
        backend.store.users.get(me.get("id").getAsInt()).exp = 1000; // viewer level 5, the clans' join level
        ActivityController<? extends Activity> search = searchOwls("123450702");

        View join = row(search).findViewById(R.id.textViewJoin);
        assertEquals("Join", ((TextView) join).getText().toString());
        // A fresh list is passed because the screen names are not checked here.
        search = tapRow(search, R.id.textViewJoin, row(search), new ArrayList<>());
        assertEquals(search.get().getString(R.string.alert_joined_for_approval), message());
        assertEquals(1, memberships(me).size());
        // The row is fetched again after the tap, since follow may return a new screen with new
        // views.
        assertEquals(View.VISIBLE, row(search).findViewById(R.id.textViewCancel).getVisibility());

        search = tapRow(search, R.id.textViewCancel, row(search), new ArrayList<>());
        assertEquals("You've declined joining this clan successfully!", message());
        assertEquals(0, memberships(me).size());
    }

    @Test
    public void belowTheJoinLevelTheJoinIsRefused() throws Exception {
        JsonObject me = register(backend, "+60123450703");
        ActivityController<? extends Activity> search = searchOwls("123450703");
        // A freshly registered user has no experience set, so they are below the join level, and
        // the backend records no request.
        search = tapRow(search, R.id.textViewJoin, row(search), new ArrayList<>());
        assertEquals(search.get().getString(R.string.alert_level_2_required), message());
        assertEquals(0, memberships(me).size());
    }

    @Test
    public void withTwoPendingRequestsEachRowCancelsItsOwn() throws Exception {
        // "Owl Riders" also contains "owl", so the search finds two clans; its id is kept to check
        // which request survives.
        int riders = createClan(backend, register(backend, "+60123450704"), "Owl Riders", "RDR");
        JsonObject me = register(backend, "+60123450705");
        // Both requests are sent, as from another device, while the clan screen is open.
        ActivityController<? extends Activity> search = searchOwls("123450705", 2, () -> {
            // Sends a join for every clan that the backend's own search returns, using the user's
            // token, before the app searches, so both rows show Cancel.
            for (JsonElement clan : http(backend, "GET", "api/clan/search?name_or_prefix=owl", me.get("token").getAsString(), null).getAsJsonArray("data")) {
                joinClan(backend, me, clan.getAsJsonObject().get("id").getAsInt());
            }
        });
        assertEquals(2, memberships(me).size());
        RecyclerView results = search.get().findViewById(R.id.recyclerViewSearchClan);
        View owls = null;
        // The row order is not assumed; Night Owls is found by its name, and each row must show
        // Cancel.
        for (int i = 0; i < 2; i++) {
            View row = results.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(View.VISIBLE, row.findViewById(R.id.textViewCancel).getVisibility());
            if ("Night Owls".equals(((TextView) row.findViewById(R.id.textViewUserName)).getText().toString())) {
                owls = row;
            }
        }

        // Cancels only the Night Owls request, so the one left must belong to Owl Riders.
        tapRow(search, R.id.textViewCancel, owls, new ArrayList<>());
        assertEquals(1, memberships(me).size());
        assertEquals(riders, memberships(me).get(0).getAsJsonObject().get("clan_id").getAsInt());
    }

    /** Logs in, opens clans from the drawer and searches "owl" there. */
    private static ActivityController<? extends Activity> searchOwls(String number) throws Exception {
        // Expects exactly one result and does nothing extra on the clan screen.
        return searchOwls(number, 1, () -> { });
    }

    private static ActivityController<? extends Activity> searchOwls(String number, int found, Step inClans) throws Exception {
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = phoneLogin(number, screens);
        screen = tap(screen, R.id.buttonDrawer, screens);
        screen = tap(screen, R.id.goToClan, screens);
        // A user with no clan is welcomed first; OK goes on to the clans.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick());
        screen = follow(screen, screens);
        // Runs between opening the clan screen and searching, so the results reflect whatever the
        // step changed on the backend.
        inClans.run();
        screen = tap(screen, R.id.imageViewSearchMyClan, screens);
        assertEquals("SearchClanActivity", last(screens));
        text(screen, R.id.editTextSearchClan, "owl");
        // Only the key-down Enter event is sent; the search starts from it.
        screen.get().findViewById(R.id.editTextSearchClan).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        screen = follow(screen, screens);
        RecyclerView results = screen.get().findViewById(R.id.recyclerViewSearchClan);
        // Counts the adapter's items rather than the laid-out rows; with one item, its name is
        // also checked.
        assertEquals(found, results.getAdapter().getItemCount());
        if (found == 1) {
            assertEquals("Night Owls", ((TextView) row(screen).findViewById(R.id.textViewUserName)).getText().toString());
        }
        return screen;
    }

    /** A step taken on the clan screen before the search. */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Returns the row at adapter position 0, which is the only row when the search finds one clan.
     */
    private static View row(ActivityController<? extends Activity> search) {
        RecyclerView results = search.get().findViewById(R.id.recyclerViewSearchClan);
        return results.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps a view of a result row and follows the app. */
    private static ActivityController<? extends Activity> tapRow(ActivityController<? extends Activity> screen, int id, View row,
            List<String> screens) throws Exception {
        assertTrue(row.findViewById(id).performClick());
        return follow(screen, screens);
    }

    /**
     * Reads the message view of the most recent dialog, which is the app's reply to the last Join
     * or Cancel.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString();
    }

    /**
     * Each element is one of the user's clan requests, and the tests compare the array's size and
     * its clan_id.
     */
    private JsonArray memberships(JsonObject user) throws Exception {
        return http(backend, "GET", "api/clan/user/membership/request/status", user.get("token").getAsString(), null)
                .getAsJsonArray("data");
    }
}
