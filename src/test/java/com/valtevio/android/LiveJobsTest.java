package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.presentation.activity.ComingSoonActivity;
import com.valtevio.android.presentation.activity.GoLiveActivity;
import com.valtevio.android.presentation.activity.KickActivity;
import com.valtevio.android.presentation.activity.LiveEndedActivity;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The live-room jobs: end a live (C3), watch one (C4), be kicked and manage blocked viewers (C9). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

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

    /**
     * C3: a host who went live from the go-live screen ends the live with the room's back button
     * and sees its summary; the backend holds the broadcast ended.
     */
    @Test
    public void c3EndLiveShowsSummary() throws Exception {
        JsonObject star = register(backend, "+60111003001");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> room = goLive(star, "Last song", screens);
        ActivityController<? extends Activity> screen = tap(room, R.id.imageButtonBack, screens);
        assertEquals("EndLiveActivity", last(screens));
        // A viewer entering later no longer reaches the destroyed room's top-fans list.
        enterViewers(room.get().getIntent().getIntExtra(ctx.getString(R.string.params_broadcast_id), 0), 7, 7);
        settle();
        assertEquals(0, ((AdapterView<?>) room.get().findViewById(R.id.horizontalListView)).getAdapter().getCount());
        assertTrue(((TextView) screen.get().findViewById(R.id.textViewDuration)).getText().toString().startsWith("Live Duration: "));
        assertEquals("0", ((TextView) screen.get().findViewById(R.id.textViewGems)).getText().toString());
        String token = star.get("token").getAsString();
        assertEquals(1, http(backend, "GET", "api/broadcast/broadcast/broadcast-history", token, null).getAsJsonArray("data").size());
        assertEquals(0, http(backend, "GET", "api/broadcast/broadcast/broadcast-list?type=1", token, null).getAsJsonArray("data").size());
    }

    /**
     * C4: a viewer enters a live from a home card, chats, swipes up to the next live, and is told
     * when that live ends.
     */
    @Test
    public void c4WatchChatSwipeLiveEnds() throws Exception {
        JsonObject first = register(backend, "+60111004001");
        JsonObject second = register(backend, "+60111004002");
        JsonObject fan = register(backend, "+60111004003");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> firstHost = goLive(first, "Morning", screens);
        firstHost.pause();
        ActivityController<? extends Activity> secondHost = goLive(second, "Evening", screens);
        secondHost.pause();

        // The viewer's device: logs in, and taps the first card of the home list.
        SharePrefsUtils.clear(ctx, "user");
        screens.clear();
        ActivityController<? extends Activity> home = phoneLogin("111004003", screens);
        RecyclerView cards = home.get().findViewById(R.id.recyclerViewStars);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        ActivityController<? extends Activity> viewer = tapIn(cards.getChildAt(0), R.id.linearLayoutContainer, home, screens);
        assertEquals("ViewerActivity", last(screens));

        // Chat: the viewer's line shows in the room, the host's list too.
        viewer.get().findViewById(R.id.imageButtonChat).performClick();
        settle();
        ((EditText) viewer.get().findViewById(R.id.editTextMessageBox)).setText("Hello there");
        assertTrue(viewer.get().findViewById(R.id.buttonSend).performClick());
        String line = fan.get("name").getAsString() + ": Hello there";
        waitFor(() -> shownMessages(viewer.get()).contains(line));
        assertTrue(shownMessages(secondHost.get()).contains(line));

        // Swipe up to the next live: the first host's.
        swipeUp(viewer.get().findViewById(R.id.frameLayoutLive));
        ActivityController<? extends Activity> next = follow(viewer, screens);
        assertEquals(Arrays.asList("ViewerActivity", "ComingSoonActivity", "ViewerActivity"), screens.subList(screens.size() - 3, screens.size()));
        assertEquals(first.get("id").getAsInt(), next.get().getIntent().getIntExtra(ctx.getString(R.string.params_broadcaster_user_id), 0));

        // That host ends the live: the viewer leaves the room for the ended-live screen, which
        // recommends the live still on.
        next.pause();
        firstHost.resume();
        settle();
        firstHost.get().findViewById(R.id.imageButtonBack).performClick();
        waitFor(() -> next.get().isFinishing());
        Intent told = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            told = i.getComponent().getClassName().equals(LiveEndedActivity.class.getName()) ? i : told;
        }
        assertNotNull(told);
        RecyclerView recommended = Robolectric.buildActivity(LiveEndedActivity.class, told).setup().get()
                .findViewById(R.id.recyclerViewRecommendedChummies);
        waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 1);

        // The hosts' screens close (each deletes its chat room, which IM keeps per JVM).
        firstHost.pause().stop().destroy();
        secondHost.resume();
        settle();
        secondHost.pause().stop().destroy();
    }

    /** C4: on the ended-live screen, the top button opens the live that is still on. */
    @Test
    public void c4LiveEndedNextOpensTheLiveStillOn() throws Exception {
        JsonObject star = register(backend, "+60111004011");
        JsonObject fan = register(backend, "+60111004012");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> host = goLive(star, "Still on", screens);
        host.pause();
        signIn(fan);
        screens.clear();
        ActivityController<? extends Activity> ended = launch(LiveEndedActivity.class, new Intent(ctx, LiveEndedActivity.class), screens);
        RecyclerView recommended = ended.get().findViewById(R.id.recyclerViewRecommendedChummies);
        waitFor(() -> recommended.getAdapter().getItemCount() == 1);
        assertTrue(ended.get().findViewById(R.id.textViewBack).performClick());
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(ended.get()).getNextStartedActivity()) != null);
        assertEquals(ComingSoonActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(star.get("id").getAsInt(), opened[0].getIntExtra(ctx.getString(R.string.params_broadcaster_user_id), 0));

        host.resume();
        signIn(star);
        settle();
        host.pause().stop().destroy();
    }

    /**
     * C4: a viewer's room screen is closed without picture-in-picture: the viewer leaves the live's
     * chat group, and a viewer entering later no longer reaches the closed screen's top-fans list.
     */
    @Test
    public void c4ClosedViewerLeavesTheRoom() throws Exception {
        JsonObject star = register(backend, "+60111004021");
        register(backend, "+60111004022");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> host = goLive(star, "Goodbye", screens);
        host.pause();
        SharePrefsUtils.clear(ctx, "user");
        ActivityController<? extends Activity> home = phoneLogin("111004022", screens);
        RecyclerView cards = home.get().findViewById(R.id.recyclerViewStars);
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        ActivityController<? extends Activity> viewer = tapIn(cards.getChildAt(0), R.id.linearLayoutContainer, home, screens);
        assertEquals("ViewerActivity", last(screens));
        Bundle extras = viewer.get().getIntent().getExtras();
        String room = extras.getString(ctx.getString(R.string.params_room_number));
        assertTrue(myGroups().contains(room));
        viewer.pause().stop().destroy();
        settle();
        assertFalse(myGroups().contains(room));

        AdapterView<?> fans = viewer.get().findViewById(R.id.horizontalListView);
        int listed = fans.getAdapter().getCount();
        DatabaseReference entry = enterViewers(extras.getInt(ctx.getString(R.string.params_broadcast_id)), 9, 9);
        try {
            settle();
            assertEquals(listed, fans.getAdapter().getCount());
        } finally {
            // The database stand-in outlives the test, and the next test's live gets the same id.
            entry.removeValue();
        }
        leave(host, star);
    }

    /** A fling up across the view, as a finger makes it. */
    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    /** The rows the room's chat list shows ("name: message"). */
    private static List<String> shownMessages(Activity room) {
        RecyclerView list = room.findViewById(R.id.recyclerViewMessages);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            texts.add(((TextView) row.findViewById(R.id.textViewUserName)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.textViewMessage)).getText());
        }
        return texts;
    }

    /** The user goes live from the go-live screen (as the home screen's button opens it): a public live. */
    private ActivityController<? extends Activity> goLive(JsonObject star, String title, List<String> screens) throws Exception {
        signIn(star);
        ActivityController<? extends Activity> screen = launch(GoLiveActivity.class, new Intent(ctx, GoLiveActivity.class), screens);
        text(screen, R.id.editTextTopic, title);
        screen = tap(screen, R.id.textViewPublicBroadcast, screens);
        if (!"BroadcasterActivity".equals(last(screens))) {
            // The promo the go-live screen shows first once its widget has loaded: stay.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            screen = follow(screen, screens);
        }
        assertEquals("BroadcasterActivity", last(screens));
        return screen;
    }

    /** Taps the view inside the parent view of the screen and follows the app. */
    private static ActivityController<? extends Activity> tapIn(View parent, int id, ActivityController<? extends Activity> screen,
            List<String> screens) throws Exception {
        assertTrue(parent.findViewById(id).performClick());
        return follow(screen, screens);
    }

    /**
     * C9: a viewer kicked from a room lands on KickActivity (with the extras ViewerActivity gives
     * it), which records the kick; its back button goes home, and the drawer's block list shows the
     * viewer this user blocked as a broadcaster, whose unblock the backend then holds.
     */
    @Test
    public void c9KickedThenUnblockFromBlockList() throws Exception {
        JsonObject star = register(backend, "+60111009001");
        JsonObject fan = register(backend, "+60111009002");
        JsonObject block = new JsonObject();
        block.addProperty("user_id", fan.get("id").getAsInt());
        http(backend, "POST", "api/broadcast/broadcast/block-viewer", star.get("token").getAsString(), block);
        List<String> screens = new ArrayList<>();
        phoneLogin("111009001", screens).pause().stop();

        Bundle bundle = new Bundle();
        bundle.putString(ctx.getString(R.string.params_room_number), "room901");
        bundle.putString(ctx.getString(R.string.params_user_id), star.get("id").getAsString());
        bundle.putString(ctx.getString(R.string.params_vip_id), "7");
        ActivityController<? extends Activity> screen =
                launch(KickActivity.class, new Intent(ctx, KickActivity.class).putExtras(bundle), screens);
        Kick kick = new DBKicks(ctx).getAllKick().get(0);
        assertEquals("room901", kick.getRoomid());
        assertEquals(star.get("id").getAsString(), kick.getUserid());
        screen = tap(screen, R.id.buttonBack, screens);
        assertEquals("MainActivity", last(screens));

        screen = tap(screen, R.id.goToBlockList, screens);
        assertEquals("BlockListActivity", last(screens));
        RecyclerView list = screen.get().findViewById(R.id.recyclerViewBlockList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(fan.get("name").getAsString(),
                ((TextView) row(list, 0).findViewById(R.id.textViewUserName)).getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_unblock).performClick());
        waitFor(() -> "You have unblocked this user.".equals(ShadowToast.getTextOfLatestToast()));
        View noData = screen.get().findViewById(R.id.linearLayoutNoData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(backend.store.blocks(star.get("id").getAsInt()).isEmpty());
    }

    /** C9 offline: the block list says there is no connection and takes its loading dialog down. */
    @Test
    public void c9BlockListOfflineHidesItsLoading() throws Exception {
        register(backend, "+60111009101");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> home = phoneLogin("111009101", screens);
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(home, R.id.goToBlockList, screens);
        assertEquals("BlockListActivity", last(screens));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());
    }
}
