/*
 * Tests the menu on a live card in the home screen's pop list. setUp registers the first account,
 * which is on the admin whitelist, and a second user who starts a broadcast through the backend's
 * API. A third, ordinary user finds no end-live row and reports the broadcaster by choosing the
 * first reason. The first account sees end live and block instead, and its actions are checked
 * against the backend's broadcast list and the broadcaster's stored status. openCardMenu taps the
 * first visible menu icon among the pop list's laid-out cards and returns the popup's content, and
 * giveReason fills in and confirms the latest reason dialog.
 */
package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * B3: a live card's menu on the home list. An ordinary user reports the broadcaster; a user on
 * the shipped admin whitelist (the backend's first account, chums id 10000001) gets the admin
 * menu (end live, block) instead.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveCardMenuTest {

    private BackendServer backend;
    /**
     * The broadcaster registered in setUp; tests read its name, token and id for the report title,
     * the live-list query and the status check.
     */
    private JsonObject star;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
        register(backend, "+60123450501"); // the first account: the whitelisted admin
        star = register(backend, "+60123450502");
        JsonObject live = new JsonObject();
        live.addProperty("title", "Card menu");
        live.addProperty("description", "live");
        // The broadcast is created before any login, so a live card can be in the pop list when
        // the home screen loads.
        http(backend, "POST", "api/broadcast/broadcast", star.get("token").getAsString(), live);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void reportABroadcaster() throws Exception {
        // A third account, so the user who logs in is neither the whitelisted first account nor
        // the broadcaster.
        register(backend, "+60123450503");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = phoneLogin("123450503", screens);
        View menu = openCardMenu(main, screens);
        // findViewById returns null when the layout lacks a view, so null here means this menu has
        // no end-live row.
        assertNull(menu.findViewById(R.id.linearLayoutEndLive));

        assertTrue(menu.findViewById(R.id.textViewReportUser).performClick());
        follow(main, screens);
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("Report " + star.get("name").getAsString(),
                ((TextView) report.findViewById(R.id.textViewReportUser)).getText().toString());
        RecyclerView reasons = report.findViewById(R.id.recyclerViewReportReasons);
        // The first reason's row must be laid out for findViewHolderForAdapterPosition to return
        // it; if it is not, this line throws a NullPointerException.
        assertTrue(reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButtonReport).performClick());
        assertTrue(report.findViewById(R.id.buttonOK).performClick());
        follow(main, screens);
        assertEquals("Thank you. Your report has been sent.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWhitelistedUserGetsTheAdminMenu() throws Exception {
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = phoneLogin("123450501", screens);
        View menu = openCardMenu(main, screens);
        // The admin menu has no report row, the reverse of the ordinary user's menu.
        assertNull(menu.findViewById(R.id.textViewReportUser));
        assertNotNull(menu.findViewById(R.id.linearLayoutEndLive));
        assertNotNull(menu.findViewById(R.id.linearLayoutBlock));

        assertTrue(menu.findViewById(R.id.linearLayoutEndLive).performClick());
        giveReason(main, screens);
        assertEquals("You have ended live broadcast successfully!", ShadowToast.getTextOfLatestToast());
        // The list is queried with type=2 and the broadcaster's token; an empty data array shows
        // that the live ended on the backend, not only in the app.
        assertEquals(0, http(backend, "GET", "api/broadcast/broadcast/broadcast-list?type=2",
                star.get("token").getAsString(), null).getAsJsonArray("data").size());
    }

    @Test
    public void blockIsTheAdminsFirstAction() throws Exception {
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = phoneLogin("123450501", screens);
        assertTrue(openCardMenu(main, screens).findViewById(R.id.linearLayoutBlock).performClick());
        follow(main, screens);
        giveReason(main, screens); // the block dialog
        // Reads the broadcaster's status straight from the backend store rather than through the
        // API.
        assertEquals(2, backend.store.user(star.get("id").getAsInt()).status);
    }

    /** Writes a reason in the admin's latest reason dialog and confirms it. */
    private void giveReason(ActivityController<? extends Activity> main, List<String> screens) throws Exception {
        // Uses the latest dialog, so this must be called right after the tap that opens the reason
        // dialog, or an older dialog would be filled in.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.editTextReason)).setText("spam");
        assertTrue(reason.findViewById(R.id.buttonOK).performClick());
        follow(main, screens);
    }

    /** Taps the menu view of the live's card on the pop list; returns the menu that shows. */
    private View openCardMenu(ActivityController<? extends Activity> main, List<String> screens) throws Exception {
        // The home fragment holds the list pages as child fragments, so the search goes through
        // its child fragment manager.
        HomeFragment home = (HomeFragment) ((FragmentActivity) main.get()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_home);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof PopStarsFragment) {
                RecyclerView list = page.requireView().findViewById(R.id.recyclerViewStars);
                // Only the children laid out now are checked, so a card further down the list, not
                // yet laid out, is not found.
                for (int i = 0; i < list.getChildCount(); i++) {
                    View card = list.getChildAt(i).findViewById(R.id.imageViewReport);
                    // Cards whose menu icon is missing or hidden are skipped; the first visible
                    // one is tapped.
                    if (card != null && card.getVisibility() == View.VISIBLE) {
                        assertTrue(card.performClick());
                        follow(main, screens);
                        // The menu is a popup window, not a dialog, so it is read from the
                        // application shadow's latest popup.
                        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                    }
                }
            }
        }
        // Reached when no pop page has a visible menu icon, for example when the broadcast from
        // setUp is not listed.
        throw new AssertionError("no live card");
    }
}
