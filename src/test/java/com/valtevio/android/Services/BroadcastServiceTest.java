/*
 * Checks that the broadcast service ends a live on the backend when the app's task is removed. A
 * fresh backend is started before each test and stopped after it. The test creates a broadcast
 * over HTTP, builds the service with that broadcast's id and the owner's token as extras, removes
 * the task, and compares the broadcast count before and after.
 */
package com.valtevio.android.Services;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.BackendServer;

/**
 * C10: the broadcast service, started as BroadcasterActivity starts it when a live begins, ends
 * that live on the backend when the app's task is removed, and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastServiceTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void c10RemovingTheTaskEndsTheLive() throws Exception {
        String token = register(backend, "+60123450301").get("token").getAsString();
        JsonObject live = new JsonObject();
        live.addProperty("title", "Late show");
        live.addProperty("description", "live");
        int id = http(backend, "POST", "api/broadcast/broadcast", token, live).getAsJsonObject("data").get("id").getAsInt();
        // The backend is new for this test, so the one broadcast just created is the only entry.
        assertEquals(1, lives(token));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastService.class);
        intent.putExtra("BROADCAST_ID", id);
        intent.putExtra("TOKEN", token);
        // Flags 0 and start id 1 deliver the intent as a first start would, so the service reads
        // the extras before the task is removed.
        ServiceController<BroadcastService> service = Robolectric.buildService(BroadcastService.class, intent).create().startCommand(0, 1);
        service.get().onTaskRemoved(intent);
        // The count is read only once the service has stopped itself, so the end-broadcast call
        // has finished first.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, lives(token));
    }

    /** How many broadcasts the home list (rising) shows. */
    private int lives(String token) throws Exception {
        return http(backend, "GET", "api/broadcast/broadcast/broadcast-list?type=1", token, null).getAsJsonArray("data").size();
    }
}
