package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * B13, open a live from a notification: a broadcaster goes live from GoLiveActivity; a push about
 * that live reaches a signed-in viewer's device, whose notification, tapped, brings the intent
 * FirebaseCloudMessaging built to the running MainActivity; once its wait is over the viewer is
 * in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationLiveTest {

    private BackendServer backend;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        grantPermissions();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void b13NotificationTapEntersTheLive() throws Exception {
        JsonObject star = register(backend, "+60123450161");
        JsonObject fan = register(backend, "+60123450162");

        // The broadcaster goes live from the home screen's go-live button.
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = tap(phoneLogin("123450161", screens), R.id.circleImageViewGoLive, screens);
        text(screen, R.id.editTextTopic, "Late show");
        screen = goLiveMode(screen, R.id.textViewPublicBroadcast, screens);
        assertEquals("BroadcasterActivity", last(screens));
        int broadcastId = screen.get().getIntent().getIntExtra(ctx.getString(R.string.params_broadcast_id), 0);

        // The viewer's device (its own preferences, without the broadcaster's session): signed
        // in, on the home screen, when the push comes.
        SharePrefsUtils.clear(ctx, "user");
        screens.clear();
        ActivityController<? extends Activity> home = phoneLogin("123450162", screens);
        Map<String, String> data = new HashMap<>();
        data.put("broadcast_id", String.valueOf(broadcastId));
        data.put("chums_id", star.get("chums_id").getAsString());
        Robolectric.setupService(FirebaseCloudMessaging.class).onMessageReceived(
                new RemoteMessage("push", data, new RemoteMessage.Notification("Late show", "is live now")));
        Notification shown = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertNotNull(shown);
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();

        home.newIntent(tapped);
        screens.clear();
        ActivityController<? extends Activity> room = follow(home, screens);
        assertEquals("ViewerActivity", last(screens));
        JsonObject viewers = http(backend, "GET", "api/broadcast/broadcast/" + broadcastId + "/viewer-list",
                fan.get("token").getAsString(), null);
        assertEquals(fan.get("id").getAsInt(), viewers.getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsInt());

        // The viewer leaves; the broadcaster, back in front (its onResume logs its user in to IM),
        // ends the live, and its chat room with it.
        room.pause().stop().destroy();
        screen.pause().resume();
        screen.pause().stop().destroy();
        settle();
    }
}
