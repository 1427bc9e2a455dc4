/*
 * Runs an end-to-end private-live scenario under Robolectric against a backend server started for
 * each test. One account goes live privately and a second opens the first card on the home list,
 * confirms the price dialog and reaches the viewer screen; the test then checks both balances in
 * the backend's store. The screens list gathers screen names as the flow moves on, and
 * last(screens) is checked after each step.
 */
package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * B2: a host goes live privately; a viewer taps its card on the home list, is asked to pay the
 * private-live price, pays and enters the room; the coins go to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class B2PrivateLiveTest {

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
    public void privateLiveCardAsksToPayAndPayingEnters() throws Exception {
        JsonObject host = register(backend, "+60123451301");
        JsonObject fan = register(backend, "+60123451302");
        // Level 5 may start a private live.
        backend.store.user(host.get("id").getAsInt()).gems = 1000;
        // 500 coins cover the 100-coin price with room to spare, so the payment can go through and
        // leave a balance the test can check later.
        backend.store.user(fan.get("id").getAsInt()).coins = 500;
        List<String> screens = new ArrayList<>();
        goLive(phoneLogin("123451301", screens), R.id.textViewPrivateBroadcast, "Private show", screens);
        assertEquals("GCBroadcaster", last(screens));

        // The fan's device.
        signIn(fan);
        ActivityController<? extends Activity> main = start(screens);
        RecyclerView cards = main.get().findViewById(R.id.recyclerViewStars);
        // Position 0 is taken to be the host's live, since it is the only one started in this
        // test.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayoutContainer).performClick();
        settle();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("100", ((TextView) pay.findViewById(R.id.textViewPrice)).getText().toString());
        pay.findViewById(R.id.positiveButton).performClick();
        follow(main, screens);
        assertEquals("GCViewer", last(screens));
        // Worked numbers: 500 coins minus the 100 shown in the dialog leaves 400, and the host's
        // 1000 gems plus 100 gives 1100, so the price moves one-for-one.
        assertEquals(400, backend.store.user(fan.get("id").getAsInt()).coins);
        assertEquals(1100, backend.store.user(host.get("id").getAsInt()).gems);
    }
}
