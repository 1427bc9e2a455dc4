package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * C1: a host goes live from GoLiveActivity, the app is removed while live, and the host starts it
 * again and goes live anew: the home screen ends the first live, the second is the one listed.
 */
@RunWith(RobolectricTestRunner.class)
public class C1GoLiveTwiceTest {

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
    public void hostGoesLiveTwice() throws Exception {
        JsonObject host = register(backend, "+60123451101");
        List<String> screens = new ArrayList<>();
        Activity first = goLive(phoneLogin("123451101", screens), R.id.textViewPublicBroadcast, "First show", screens).get();
        assertEquals("BroadcasterActivity", last(screens));

        // The app is removed while live (its screen goes without its onDestroy, so the chat room,
        // named by the room number, stays on the IM server); the host starts it again and goes
        // live anew.
        first.finish();
        screens.clear();
        ActivityController<? extends Activity> main = start(screens);
        assertEquals("MainActivity", last(screens));
        goLive(main, R.id.textViewPublicBroadcast, "Second show", screens);
        assertEquals("BroadcasterActivity", last(screens));

        JsonArray lives = http(backend, "GET", "api/broadcast/broadcast/broadcast-list?type=1", host.get("token").getAsString(), null)
                .getAsJsonArray("data");
        assertEquals(1, lives.size());
        assertEquals("Second show", lives.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(1, http(backend, "GET", "api/broadcast/broadcast/broadcast-history", host.get("token").getAsString(), null)
                .getAsJsonArray("data").size());
    }
}
