package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * C2: in a live with three viewers, each of whom said hello, the host opens a viewer's profile
 * from the chat and kicks them (they land on KickActivity), blocks another (the backend holds the
 * block), and is refused kicking the third, a whitelisted admin. Each screen acts with its own
 * user on the IM stand-in: a screen brought to the front logs its user in again (see
 * LiveRoomChatTest).
 */
@RunWith(RobolectricTestRunner.class)
public class C2KickBlockTest {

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

    @Test
    public void hostKicksAndBlocksViewersButNotAnAdmin() throws Exception {
        // The first account gets chums id 10000001, on the seed's admin whitelist.
        JsonObject admin = register(backend, "+60123451600");
        JsonObject host = register(backend, "+60123451601");
        JsonObject kicked = register(backend, "+60123451602");
        JsonObject blocked = register(backend, "+60123451603");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> live = goLive(phoneLogin("123451601", screens),
                R.id.textViewPublicBroadcast, "Moderated show", screens);
        live.pause();
        ActivityController<? extends Activity> kickedRoom = watchAndSayHello(kicked, screens);
        assertEquals("ViewerActivity", last(screens));
        ActivityController<? extends Activity> blockedRoom = watchAndSayHello(blocked, screens);
        ActivityController<? extends Activity> adminRoom = watchAndSayHello(admin, screens);
        live.resume();
        settle();

        profileAction(live.get(), kicked, R.id.textViewKick);
        screens.clear();
        follow(kickedRoom, screens);
        assertEquals(Collections.singletonList("KickActivity"), screens);

        profileAction(live.get(), blocked, R.id.textViewBlock);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle();
        assertTrue(backend.store.blocks(host.get("id").getAsInt()).containsKey(blocked.get("id").getAsInt()));
        assertTrue(blockedRoom.get().isFinishing());

        profileAction(live.get(), admin, R.id.textViewKick);
        assertEquals("Unable to kick user out from your broadcast.", ShadowToast.getTextOfLatestToast());
        assertFalse(adminRoom.get().isFinishing());
    }
}
