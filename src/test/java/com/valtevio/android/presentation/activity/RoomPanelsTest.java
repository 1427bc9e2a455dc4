package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The panels of a viewer's room (C5's gift panel, D2's coins panel, the profile dialog): a host
 * goes live from GoLiveActivity, a viewer logs in on the app's own screens on a fresh device and
 * enters the room from the home list's card.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomPanelsTest {

    private BackendServer backend;
    private JsonObject star;
    private String viewerToken;
    private ActivityController<? extends Activity> live;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** C5: the gift icon opens the gift panel; its balance opens the coins panel, which closes; the profile closes. */
    @Test
    public void c5GiftIconOpensGiftPanelAndRoomPanelsClose() throws Exception {
        ActivityController<? extends Activity> viewer = enterRoom("123450811", "123450812");
        Activity room = viewer.get();

        // The gift icon opens the gift panel in place of the chat.
        assertTrue(room.findViewById(R.id.imageViewGift).isShown());
        assertTrue(room.findViewById(R.id.imageViewGift).performClick());
        settle();
        assertTrue(panel(room, GiftFragment.class).isVisible());
        assertTrue(room.findViewById(R.id.linearLayoutGiftContainer).isShown());
        assertFalse(room.findViewById(R.id.recyclerViewMessages).isShown());

        // The panel's balance opens the coins panel; its close view brings the chat back.
        assertTrue(room.findViewById(R.id.textViewCoinBalance).performClick());
        settle();
        assertTrue(panel(room, CoinsFragment.class).isVisible());
        assertTrue(room.findViewById(R.id.linearLayoutCoinsContainer).isShown());
        assertFalse(room.findViewById(R.id.linearLayoutGiftContainer).isShown());
        assertTrue(room.findViewById(R.id.textViewCloseCoins).performClick());
        settle();
        assertFalse(room.findViewById(R.id.linearLayoutCoinsContainer).isShown());
        assertTrue(room.findViewById(R.id.recyclerViewMessages).isShown());

        // The host's avatar opens their profile; its close view closes it.
        assertTrue(room.findViewById(R.id.circleImageViewUserAvatar).performClick());
        settle();
        Dialog profile = ShadowDialog.getLatestDialog();
        assertTrue(profile.isShowing());
        assertEquals(star.get("name").getAsString(),
                ((android.widget.TextView) profile.findViewById(R.id.textViewUserName)).getText().toString());
        assertTrue(profile.findViewById(R.id.imageViewClose).performClick());
        settle();
        assertFalse(profile.isShowing());

        leave(viewer);
    }

    /**
     * D2: in a room, the balance opens the coins panel, which lists the backend's top-up options
     * with the store's prices; an option and Buy start a store purchase, which the store stand-in
     * answers unpaid, so the balance stays on screen and in the backend.
     */
    @Test
    public void d2RoomBalanceBuysCoinsAndThePurchaseStaysUnpaid() throws Exception {
        ActivityController<? extends Activity> viewer = enterRoom("123450813", "123450814");
        Activity room = viewer.get();
        assertTrue(room.findViewById(R.id.imageViewGift).performClick());
        settle();
        assertTrue(room.findViewById(R.id.textViewCoinBalance).performClick());
        settle();
        View coins = panel(room, CoinsFragment.class).getView();
        RecyclerView list = coins.findViewById(R.id.recyclerViewCoins);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewCoinAmount)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.textViewCoinPrice)).getText());
        }
        assertEquals(Arrays.asList("100 ₱50.00", "500 ₱250.00", "1000 ₱500.00"), rows);
        TextView balance = coins.findViewById(R.id.textViewCoinBalance);
        String before = balance.getText().toString();

        // Buy asks the backend for an order, then opens the store's purchase of the chosen option
        // for the order (the store stand-in logs what its sheet shows), which ends unpaid.
        assertTrue(list.getChildAt(1).findViewById(R.id.frameLayoutCoins).performClick());
        assertTrue(coins.findViewById(R.id.buttonBuy).performClick());
        settle();
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").stream().filter(item -> item.msg.matches(
                "purchase of clv4_coins_500 \\(₱250\\.00\\) for account TU\\d+: not paid")).count());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, balance.getText().toString());
        assertEquals(before, http(backend, "GET", "api/wallet/getone_by_user_id", viewerToken, null)
                .getAsJsonObject("data").get("balance_coin").getAsString());
        leave(viewer);
    }

    /** A host goes live; a viewer logs in on a fresh device and enters the room from the home card. */
    private ActivityController<? extends Activity> enterRoom(String starNumber, String viewerNumber) throws Exception {
        star = register(backend, "+60" + starNumber);
        viewerToken = register(backend, "+60" + viewerNumber).get("token").getAsString();
        List<String> screens = new ArrayList<>();
        live = goLive(star, R.id.textViewPublicBroadcast, screens);
        assertEquals("BroadcasterActivity", last(screens));
        live.pause();

        // The viewer's device has no session of its own yet.
        SharePrefsUtils.clear(RuntimeEnvironment.getApplication(), "user");
        screens.clear();
        ActivityController<? extends Activity> home = phoneLogin(viewerNumber, screens);
        settle();
        RecyclerView stars = home.get().findViewById(R.id.recyclerViewStars);
        assertTrue(stars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayoutContainer).performClick());
        ActivityController<? extends Activity> viewer = follow(home, screens);
        assertEquals("ViewerActivity", last(screens));
        return viewer;
    }

    /**
     * The viewer leaves, then the host ends: its onDestroy deletes the room's IM group as the
     * host, so the IM stand-in, which lives as long as the JVM, holds no room for a later test.
     */
    private void leave(ActivityController<? extends Activity> viewer) {
        viewer.pause().stop().destroy();
        settle();
        live.resume();
        signIn(star);
        settle();
        live.pause().stop().destroy();
        settle();
    }

    /** The fragment of the type that the room has added. */
    private static <T extends Fragment> T panel(Activity room, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the room");
    }
}
