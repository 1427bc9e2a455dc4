package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtevio.android.presentation.activity.ViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        backend.store.user(fan.get("id").getAsInt()).coins = 20;
        List<String> screens = new ArrayList<>();
        goLive(phoneLogin("123451501", screens), R.id.textViewPublicBroadcast, "Gift show", screens);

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
        tapCategory(categories, 1);
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertEquals("Viewer must be level 10\nto unlock these gifts.",
                ((TextView) viewer.findViewById(R.id.textViewLockedGifts)).getText().toString());
        tapCategory(categories, 0);

        Store.User star = backend.store.user(host.get("id").getAsInt());
        long gems = star.gems;
        sendHeart(viewer, gifts);
        sendHeart(viewer, gifts);
        assertEquals(gems + 20, star.gems);
        assertEquals(0, backend.store.user(fan.get("id").getAsInt()).coins);
        sendHeart(viewer, gifts);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertEquals(gems + 20, star.gems);
    }

    private static void tapCategory(RecyclerView categories, int position) {
        categories.scrollToPosition(position);
        settle();
        categories.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearLayoutCategory).performClick();
        settle();
    }

    /** Taps the heart (10 coins), then the send button. */
    private static void sendHeart(Activity viewer, RecyclerView gifts) {
        gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageViewGiftImage).performClick();
        viewer.findViewById(R.id.buttonSend).performClick();
        settle();
    }
}
