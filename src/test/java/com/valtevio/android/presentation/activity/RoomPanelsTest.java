package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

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

import java.util.ArrayList;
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
        JsonObject star = register(backend, "+60123450811");
        register(backend, "+60123450812");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> live = goLive(star, R.id.textViewPublicBroadcast, screens);
        assertEquals("BroadcasterActivity", last(screens));
        live.pause();

        // The viewer's device has no session of its own yet.
        SharePrefsUtils.clear(RuntimeEnvironment.getApplication(), "user");
        screens.clear();
        ActivityController<? extends Activity> home = phoneLogin("123450812", screens);
        settle();
        RecyclerView stars = home.get().findViewById(R.id.recyclerViewStars);
        assertTrue(stars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayoutContainer).performClick());
        ActivityController<? extends Activity> viewer = follow(home, screens);
        assertEquals("ViewerActivity", last(screens));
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

        // The viewer leaves, then the host ends: its onDestroy deletes the room's IM group as the
        // host, so the IM stand-in, which lives as long as the JVM, holds no room for a later test.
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
