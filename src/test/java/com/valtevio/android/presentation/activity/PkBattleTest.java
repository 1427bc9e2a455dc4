package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtevio.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * C8, the PK (CoC) battle: two hosts each go live as a PK room from GoLiveActivity. One taps the
 * PK button, picks a challenge and the other host and taps Match; the other sees the invitation
 * and answers it a few seconds later, as a person would. Both devices run in one process over the
 * IM stand-in, which keeps one current identity: the screen that acts is brought to the front
 * (its onResume logs its user in to IM) and its user's session is the one in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PkBattleTest {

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

    /** C8: challenge, answer and the battle played to its result, which both CoC histories list. */
    @Test
    public void c8TwoHostsPlayACocBattleToItsResult() throws Exception {
        JsonObject guest = pkHost("+60123450802");
        JsonObject host = pkHost("+60123450801");
        ActivityController<? extends Activity> guestRoom = goLivePk(guest);
        guestRoom.pause();
        ActivityController<? extends Activity> hostRoom = goLivePk(host);

        invite(hostRoom.get());
        answerAsGuest(hostRoom, guestRoom, guest, host, R.id.positiveButton);

        // Both rooms show the battle against the other host.
        assertEquals(View.VISIBLE, hostRoom.get().findViewById(R.id.linearLayoutPlayer2).getVisibility());
        assertEquals(guest.get("name").getAsString(), shownText(hostRoom.get(), R.id.textViewPlayer2Name));
        assertEquals(View.VISIBLE, guestRoom.get().findViewById(R.id.linearLayoutPlayer2).getVisibility());
        assertEquals(host.get("name").getAsString(), shownText(guestRoom.get(), R.id.textViewPlayer2Name));

        // The battle runs its 180 s; no gifts were sent, so each room shows a draw.
        boolean hostDraw = false;
        boolean guestDraw = false;
        for (int second = 0; second < 200; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            hostDraw |= hostRoom.get().findViewById(R.id.imageViewDraw).getVisibility() == View.VISIBLE;
            guestDraw |= guestRoom.get().findViewById(R.id.imageViewDraw).getVisibility() == View.VISIBLE;
        }
        settle();
        assertTrue(hostDraw);
        assertTrue(guestDraw);
        // The guest's room, whose battle timer started first, ends the battle and is back to a
        // plain room. (The two devices share MainActivity's static PK flag in one JVM, so the
        // host's room, finding it already cleared, keeps its battle view; on its own device it
        // resets as well.)
        assertEquals(View.GONE, guestRoom.get().findViewById(R.id.linearLayoutPlayer2).getVisibility());

        // The result reached the backend: both hosts' CoC histories list the battle.
        for (JsonObject user : new JsonObject[]{host, guest}) {
            JsonArray battles = http(backend, "GET", "api/broadcast/broadcast/player_kill/getall",
                    user.get("token").getAsString(), null).getAsJsonArray("data");
            assertEquals(1, battles.size());
            JsonObject battle = battles.get(0).getAsJsonObject();
            assertEquals("Ended", battle.get("status_description").getAsString());
            assertEquals("TIE", battle.get("result").getAsString());
            assertEquals(host.get("id").getAsInt(), battle.get("initiator_user_id").getAsInt());
            assertEquals(guest.get("id").getAsInt(), battle.get("challenger_user_id").getAsInt());
        }
        leave(guestRoom, guest);
        leave(hostRoom, host);
    }

    /** C8's answers that start no battle: a declined invitation, then one left to expire. */
    @Test
    public void c8DeclinedAndExpiredInvitationsStartNoBattle() throws Exception {
        JsonObject guest = pkHost("+60123450804");
        JsonObject host = pkHost("+60123450803");
        ActivityController<? extends Activity> guestRoom = goLivePk(guest);
        guestRoom.pause();
        ActivityController<? extends Activity> hostRoom = goLivePk(host);

        invite(hostRoom.get());
        answerAsGuest(hostRoom, guestRoom, guest, host, R.id.negativeButton);
        Dialog declined = shown(guest.get("name").getAsString() + " rejected your PK invitation.");
        // A notice, not a question: it offers no accept or decline.
        assertFalse(declined.findViewById(R.id.positiveButton).isShown());
        declined.findViewById(R.id.iv_cancel_dialog).performClick();

        guestRoom.pause();
        hostRoom.resume();
        signIn(host);
        settle();
        invite(hostRoom.get());
        hostRoom.pause();
        guestRoom.resume();
        signIn(guest);
        settle();
        shown(host.get("name").getAsString() + " is inviting you to a PK Challenge.");
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        settle();
        assertEquals("Invitation has expired.", ShadowToast.getTextOfLatestToast());
        shown("The invitation has expired or the user has another pending invite. Please try inviting again");

        assertEquals(View.GONE, hostRoom.get().findViewById(R.id.linearLayoutPlayer2).getVisibility());
        assertEquals(View.GONE, guestRoom.get().findViewById(R.id.linearLayoutPlayer2).getVisibility());
        assertEquals(0, http(backend, "GET", "api/broadcast/broadcast/player_kill/getall",
                host.get("token").getAsString(), null).getAsJsonArray("data").size());
        leave(guestRoom, guest);
        leave(hostRoom, host);

        // The closed room's live clock no longer runs.
        TextView clock = hostRoom.get().findViewById(R.id.textTimer);
        String stopped = clock.getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(stopped, clock.getText().toString());
    }

    /**
     * A VIP room that is a PK room too (MainActivity opens a VIP room with the broadcast's
     * is_player_kill): its host opens a viewer's profile, which offers no group call or invite.
     */
    @Test
    public void c8VipPkRoomHostOpensAViewersProfile() throws Exception {
        JsonObject host = pkHost("+60123450805");
        JsonObject viewer = register(backend, "+60123450806");
        backend.store.user(viewer.get("id").getAsInt()).exp = 1000;
        ActivityController<? extends Activity> pkRoom = goLivePk(host);
        Intent vip = new Intent(pkRoom.get().getIntent())
                .putExtra(pkRoom.get().getString(R.string.params_is_vip_room), true);
        pkRoom.pause().stop();
        ActivityController<GCBroadcaster> room = Robolectric.buildActivity(GCBroadcaster.class, vip).setup();
        settle();
        room.pause();

        watchAndSayHello(viewer, new ArrayList<>());
        room.resume();
        signIn(host);
        settle();
        profileAction(room.get(), viewer, R.id.imageViewClose);
        Dialog profile = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, profile.findViewById(R.id.buttonGroupCall).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.buttonInvite).getVisibility());
        leave(room, host);
        pkRoom.destroy();
        settle();
    }

    /** C8: a PK host ends the live with the back button; a viewer entering later no longer reaches the closed room. */
    @Test
    public void c8HostEndsPkLiveAndTheClosedRoomStopsListening() throws Exception {
        JsonObject host = pkHost("+60123450807");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> room = goLive(host, R.id.textViewPk, screens);
        tap(room, R.id.imageButtonBack, screens);
        assertEquals("EndLiveActivity", last(screens));
        enterViewers(room.get().getIntent().getIntExtra(room.get().getString(R.string.params_broadcast_id), 0), 7, 7);
        settle();
        assertEquals(0, ((AdapterView<?>) room.get().findViewById(R.id.horizontalListView)).getAdapter().getCount());
    }

    /** A phone account with the broadcaster level that a PK live asks for (the seed's start level 5). */
    private JsonObject pkHost(String phone) throws Exception {
        JsonObject user = register(backend, phone);
        backend.store.user(user.get("id").getAsInt()).gems = 1000;
        String token = user.get("token").getAsString();
        JsonObject profile = http(backend, "GET", "api/profile", token, null).getAsJsonObject("data");
        profile.addProperty("token", token);
        return profile;
    }

    /** The user goes live from GoLiveActivity's CoC choice; returns GCBroadcaster. */
    private static ActivityController<? extends Activity> goLivePk(JsonObject user) throws Exception {
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> room = goLive(user, R.id.textViewPk, screens);
        assertEquals("GCBroadcaster", last(screens));
        return room;
    }

    /** The PK button, the first challenge, Next, the one host listed, Match. */
    private void invite(Activity room) {
        assertTrue(room.findViewById(R.id.imageButtonPK).isShown());
        assertTrue(room.findViewById(R.id.imageButtonPK).performClick());
        settle();
        tapRow(room, R.id.recyclerViewPkChallenges, R.id.linearLayoutPKChallenge);
        assertTrue(room.findViewById(R.id.buttonNext).isShown());
        assertTrue(room.findViewById(R.id.buttonNext).performClick());
        settle();
        tapRow(room, R.id.recyclerViewPkChummies, R.id.linearLayoutPkUsers);
        assertTrue(room.findViewById(R.id.buttonMatch).performClick());
        settle();
        shown("Waiting for Chummy to accept CoC invite...");
    }

    /** The guest's device comes to the front, shows the invitation, and after 3 s its button is tapped. */
    private void answerAsGuest(ActivityController<? extends Activity> hostRoom, ActivityController<? extends Activity> guestRoom,
                               JsonObject guest, JsonObject host, int button) {
        hostRoom.pause();
        guestRoom.resume();
        signIn(guest);
        settle();
        Dialog invitation = shown(host.get("name").getAsString() + " is inviting you to a PK Challenge.");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(invitation.isShowing());
        assertTrue(invitation.findViewById(button).performClick());
        settle();
    }

    /** The showing dialog whose message is the text. */
    private static Dialog shown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.textViewMessage);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows: " + message);
    }

    /** Taps the view of the list's first row, as laid out. */
    private static void tapRow(Activity screen, int listId, int viewId) {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertTrue(row.itemView.findViewById(viewId).performClick());
        settle();
    }

    private static String shownText(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
