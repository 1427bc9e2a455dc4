/*
 * Drives the clan flow under Robolectric against a backend server started before the test and
 * stopped after it. The test registers three users, gives two of them clans and has the third gift
 * both heads, then backdates one gift so it falls outside today. It logs the head in, opens clans
 * from the home screen and checks the head's own clan panel and requests tab. It then compares the
 * ranking's overall and today periods.
 */
package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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
 * E1: a clan head opens clans from the drawer and lands on the clan's members; the clan ranking
 * shows overall both clans whose members got gifts, today only the one gifted today.
 */
@RunWith(RobolectricTestRunner.class)
public class E1ClanTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        grantPermissions();
    }

    @After
    public void tearDown() {
        // Stopping here pairs with the start in setUp, so the next test starts its own server.
        backend.stop();
    }

    @Test
    public void clanHeadLandsOnTheClanAndRankingFollowsThePeriod() throws Exception {
        JsonObject head = register(backend, "+60123451201");
        JsonObject other = register(backend, "+60123451202");
        JsonObject fan = register(backend, "+60123451203");
        createClan(backend, head, "Alpha", "ALP");
        createClan(backend, other, "Beta", "BET");
        // The fan's coins are set directly in the backend store, giving the two gifts below a
        // balance to draw on.
        backend.store.user(fan.get("id").getAsInt()).coins = 100;
        gift(backend, fan, head, 1);
        gift(backend, fan, other, 1);
        // The gift to Beta's head was sent 40 days ago.
        backend.store.ledger.get(1).time -= 40L * 24 * 3600 * 1000;

        // The navigation helpers record the screens the app opens, and last reads the newest one.
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = phoneLogin("123451201", screens);
        screen = tap(screen, R.id.goToClan, screens);
        assertEquals("ClanActivity", last(screens));
        Activity clans = screen.get();
        assertEquals(View.VISIBLE, clans.findViewById(R.id.layout_my_clan).getVisibility());
        assertEquals(View.VISIBLE, clans.findViewById(R.id.textViewRequests).getVisibility());

        clans.findViewById(R.id.textViewRanking).performClick();
        // Lets the ranking load and the views update before the names are read.
        settle();
        assertEquals("Alpha", ((TextView) clans.findViewById(R.id.textViewUserNameRank1)).getText().toString());
        assertEquals("Beta", ((TextView) clans.findViewById(R.id.textViewUserNameRank2)).getText().toString());
        // Beta's only gift is 40 days old, so today's ranking holds Alpha alone and the second row
        // is hidden.
        clans.findViewById(R.id.rb_today).performClick();
        settle();
        assertEquals("Alpha", ((TextView) clans.findViewById(R.id.textViewUserNameRank1)).getText().toString());
        assertEquals(View.GONE, clans.findViewById(R.id.linearLayoutRank2).getVisibility());
    }
}
