package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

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
import backend.Store;

/**
 * C7: in a group-call live, a viewer taps a free seat, is told its price, asks, and the host
 * accepts: the seat's coins go to the host. A viewer short of coins whom the host invites is
 * refused the seat when accepting.
 */
@RunWith(RobolectricTestRunner.class)
public class C7GroupCallSeatTest {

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
    public void seatCostsItsPriceAndIsRefusedToAViewerShortOfCoins() throws Exception {
        JsonObject host = register(backend, "+60123451701");
        JsonObject joiner = register(backend, "+60123451702");
        JsonObject poor = register(backend, "+60123451703");
        // Level 5 may start a group call, level 3 may join one.
        Store.User star = backend.store.user(host.get("id").getAsInt());
        star.gems = 1000;
        Store.User rich = backend.store.user(joiner.get("id").getAsInt());
        rich.exp = 300;
        rich.coins = 80;
        Store.User needy = backend.store.user(poor.get("id").getAsInt());
        needy.exp = 300;
        needy.coins = 30;
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> live = goLive(phoneLogin("123451701", screens), R.id.textViewGroupCall,
                "Group show", screens);
        assertEquals("GCBroadcaster", last(screens));
        live.pause();

        signIn(joiner);
        ActivityController<? extends Activity> room = enterLive(start(screens), screens);
        assertEquals("GCViewer", last(screens));
        room.get().findViewById(R.id.gc1).performClick();
        settle();
        assertEquals("You will be charged 50 coins to join the Group Call.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        // The host's screen: the request, accepted.
        room.pause();
        live.resume();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAccept).performClick();
        settle();
        assertEquals(30, rich.coins);
        assertEquals(1050, star.gems);

        live.pause();
        ActivityController<? extends Activity> poorRoom = watchAndSayHello(poor, screens);
        live.resume();
        settle();
        profileAction(live.get(), poor, R.id.buttonGroupCall);
        // The invited viewer's screen: the invitation, accepted.
        live.pause();
        poorRoom.resume();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAccept).performClick();
        settle();
        // The seat is refused: the viewer is shown its price to top up, and no coins move.
        Dialog topUp = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.linearLayoutJoin).getVisibility());
        assertEquals("50", ((TextView) topUp.findViewById(R.id.textViewJoinPrice)).getText().toString());
        assertEquals(30, needy.coins);
        assertEquals(1050, star.gems);
    }
}
