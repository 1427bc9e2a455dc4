/*
 * Checks that the CoC tab of the live-history screen lists a host's battles for the picked dates
 * and pages further on scroll. The looper is paused, so queued UI and network work only runs when
 * the test calls follow, settle or idleFor. showBattles seeds battles over HTTP and signs the host
 * in through the UI. It then opens the history from the drawer, switches to the CoC tab, accepts
 * both date pickers, presses Show and returns the list.
 */
package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.CocHistoryFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** E7: the CoC tab of live history lists a host's finished battle for the dates picked. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CocHistoryTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A backend is started for each test, and tearDown stops it.
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void cocTabListsTheBattle() throws Exception {
        // One seeded battle gives one row.
        RecyclerView battles = showBattles("123450601", "+60123450602", 1);
        assertEquals(1, battles.getAdapter().getItemCount());
    }

    /** Scrolling to the bottom of a full page fetches the next page, not the first one again. */
    @Test
    public void scrollingLoadsTheNextPage() throws Exception {
        RecyclerView battles = showBattles("123450603", "+60123450604", 11);
        // Eleven battles, but only ten rows arrive, so the first page holds ten.
        assertEquals(10, battles.getAdapter().getItemCount());
        battles.smoothScrollToPosition(9);
        // Two seconds of looper time let the smooth scroll reach position 9, the last row. settle
        // then lets the next-page fetch deliver.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.settle();
        // Worked number: 10 + 1 = 11. Had the first page been fetched again, the count would not
        // be 11.
        assertEquals(11, battles.getAdapter().getItemCount());
    }

    private RecyclerView showBattles(String phone, String rivalPhone, int count) throws Exception {
        // phoneLogin takes the number without "+60", so the host is registered with it prepended;
        // the rival is given its full number.
        JsonObject host = register(backend, "+60" + phone);
        JsonObject rival = register(backend, rivalPhone);
        goLivePk(host);
        // Both users go live in battle mode; the rival's broadcast id is the target of each
        // challenge.
        int rivalBroadcast = goLivePk(rival);
        for (int battle = 0; battle < count; battle++) {
            JsonObject challenge = new JsonObject();
            challenge.addProperty("broadcast_id", rivalBroadcast);
            challenge.addProperty("challenge_id", 1);
            challenge.addProperty("punishment_id", 1);
            challenge.addProperty("duration_id", 1);
            challenge.addProperty("punishment_duration_id", 1);
            // Each round creates a challenge against the rival, reads its id from data.id and then
            // updates it with an empty body. The assertions rely on each such challenge appearing
            // as one history row.
            int pk = http(backend, "POST", "api/broadcast/broadcast/player_kill/create", host.get("token").getAsString(), challenge)
                    .getAsJsonObject("data").get("id").getAsInt();
            http(backend, "PUT", "api/broadcast/broadcast/player_kill/update/" + pk, host.get("token").getAsString(), new JsonObject());
        }

        List<String> screens = new ArrayList<>();
        // screens collects the names of the activities started along the way, and last returns the
        // newest one.
        ActivityController<? extends Activity> screen = phoneLogin(phone, screens);
        screen = tap(screen, R.id.buttonDrawer, screens);
        screen = tap(screen, R.id.goToLiveHistory, screens);
        assertEquals("LiveHistoryActivity", last(screens));
        ViewPager pager = screen.get().findViewById(R.id.viewPager);
        // The history opens on its first tab.
        assertEquals(0, pager.getCurrentItem());

        // A radio tab has no click listener of its own: its group hears the check.
        screen.get().findViewById(R.id.radioButtonCocHistory).performClick();
        // follow runs pending work and takes over any activity that the step started.
        screen = follow(screen, screens);
        assertEquals(1, pager.getCurrentItem());
        View coc = null;
        // The CoC page is found by type among the attached fragments. requireView throws if its
        // view has not been created.
        for (Fragment page : ((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments()) {
            if (page instanceof CocHistoryFragment) {
                coc = page.requireView();
            }
        }
        // From today to today in the date pickers, then Show.
        for (int field : new int[] {R.id.editTextStartDate, R.id.editTextEndDate}) {
            assertTrue(coc.findViewById(field).performClick());
            screen = follow(screen, screens);
            // Each date field opens a DatePickerDialog. Its positive button accepts the date
            // already shown, today per the comment above.
            assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            screen = follow(screen, screens);
        }
        assertTrue(coc.findViewById(R.id.buttonShow).performClick());
        screen = follow(screen, screens);
        // Returned after follow, so the list already holds what the Show request brought back.
        return coc.findViewById(R.id.recyclerViewLiveHistory);
    }

    /**
     * Starts a broadcast with is_player_kill set to 1 and returns the new broadcast's id from
     * data.id.
     */
    private int goLivePk(JsonObject user) throws Exception {
        JsonObject live = new JsonObject();
        live.addProperty("title", "CoC");
        live.addProperty("description", "live");
        live.addProperty("is_player_kill", 1);
        return http(backend, "POST", "api/broadcast/broadcast", user.get("token").getAsString(), live)
                .getAsJsonObject("data").get("id").getAsInt();
    }
}
