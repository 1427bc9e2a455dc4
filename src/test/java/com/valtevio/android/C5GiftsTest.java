/*
 * Tests the gift panel in a viewer's live room against a backend started for each test. The first
 * scenario gives the fan exactly 20 coins and sends 10-coin hearts until the third is refused,
 * checking the host's gems and the fan's coins in the store after each send. The second builds the
 * GiftFragment directly with a battle id and sets static battle flags on MainActivity. It then
 * checks the captured logs to see that the gift sent for player 1 carries that id. The static
 * flags are restored in a finally block because they are shared by all code in the process.
 */
package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.ViewerActivity;
import com.valtevio.android.presentation.fragment.GiftFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * C5: a viewer in a live opens the gift panel, sends two gifts and the host's gems rise by their
 * price; a third beyond the viewer's coins is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class C5GiftsTest {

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
    public void viewerSendsGiftsUpToTheBalance() throws Exception {
        JsonObject host = register(backend, "+60123451501");
        JsonObject fan = register(backend, "+60123451502");
        // 20 coins pay for exactly two hearts at 10 each, so the third send must fail.
        backend.store.user(fan.get("id").getAsInt()).coins = 20;
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> room = goLive(phoneLogin("123451501", screens), R.id.textViewPublicBroadcast, "Gift show", screens);

        // The fan's device.
        signIn(fan);
        ViewerActivity viewer = (ViewerActivity) enterLive(start(screens), screens).get();
        assertEquals("ViewerActivity", last(screens));
        assertTrue(viewer.findViewById(R.id.imageViewGift).performClick());
        settle();
        RecyclerView gifts = viewer.findViewById(R.id.recyclerViewGift);
        assertEquals(2, gifts.getAdapter().getItemCount());
        // The gold category is shown locked below its level.
        RecyclerView categories = viewer.findViewById(R.id.recyclerViewCategory);
        // Position 1 is the locked category, which shows one gift and the level notice. Position 0
        // is tapped again afterwards so that sendHeart works on the first category's list.
        tapCategory(categories, 1);
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertEquals("Viewer must be level 10\nto unlock these gifts.",
                ((TextView) viewer.findViewById(R.id.textViewLockedGifts)).getText().toString());
        tapCategory(categories, 0);

        Store.User star = backend.store.user(host.get("id").getAsInt());
        // Captures the host's gems before any gift, so each check compares against this starting
        // value.
        long gems = star.gems;
        sendHeart(viewer, gifts);
        sendHeart(viewer, gifts);
        // Worked numbers: two hearts at 10 coins raise the gems by 20 and bring the fan from 20
        // coins to 0.
        assertEquals(gems + 20, star.gems);
        assertEquals(0, backend.store.user(fan.get("id").getAsInt()).coins);
        sendHeart(viewer, gifts);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // The refused third heart leaves the host's gems where the two paid hearts put them.
        assertEquals(gems + 20, star.gems);
        leave(room, host);
    }

    /**
     * C5 in a PK room: the gift panel opened as GCViewer opens it, with the battle's id. A normal
     * gift, then the battle starts and a gift for player 1 still names the battle.
     */
    @Test
    public void pkGiftAfterANormalGiftNamesTheBattle() throws Exception {
        JsonObject host = register(backend, "+60123451503");
        JsonObject fan = register(backend, "+60123451504");
        backend.store.user(fan.get("id").getAsInt()).coins = 20;
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> room = goLive(host, R.id.textViewPublicBroadcast, screens);
        signIn(fan);
        ViewerActivity viewer = (ViewerActivity) enterLive(start(screens), screens).get();
        // The viewer's own intent extras are copied so the panel gets the room's arguments. The
        // fan's token and the battle id 5 are added on top.
        Bundle args = new Bundle(viewer.getIntent().getExtras());
        args.putString(viewer.getString(R.string.params_token), fan.get("token").getAsString());
        args.putInt("broadcastPlayerKillID", 5);
        GiftFragment panel = new GiftFragment();
        panel.setArguments(args);
        viewer.getSupportFragmentManager().beginTransaction().add(R.id.linearLayoutGiftContainer, panel).commitNow();
        viewer.findViewById(R.id.linearLayoutGiftContainer).setVisibility(View.VISIBLE);
        settle();
        RecyclerView gifts = viewer.findViewById(R.id.recyclerViewGift);
        sendHeart(viewer, gifts);
        // The flags are set only after the first heart, so that heart goes out as a normal gift
        // and the next one is sent during the battle.
        MainActivity.pkActive = MainActivity.pkStart = true;
        MainActivity.pk2Name = "Rival";
        try {
            gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageViewGiftImage).performClick();
            assertTrue(viewer.findViewById(R.id.buttonPlayer1).performClick());
            settle();
        } finally {
            // Static fields keep their values for later tests in the same process, so they are
            // reset even if a step above fails.
            MainActivity.pkActive = MainActivity.pkStart = false;
            MainActivity.pk2Name = "";
        }
        // ShadowLog captures android.util.Log output. The assertion holds only if some logged
        // message contains the id 5 given in the fragment's arguments.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("\"broadcast_player_kill_id\":5")));
        leave(room, host);
    }

    private static void tapCategory(RecyclerView categories, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled and settled before the row is looked up.
        categories.scrollToPosition(position);
        settle();
        categories.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearLayoutCategory).performClick();
        settle();
    }

    /** Taps the heart (10 coins), then the send button. */
    private static void sendHeart(Activity viewer, RecyclerView gifts) {
        // Position 1 of the gift list is the heart. The gift is selected first and then sent with
        // the separate send button.
        gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageViewGiftImage).performClick();
        viewer.findViewById(R.id.buttonSend).performClick();
        settle();
    }
}
