package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.presentation.activity.BroadcasterActivity;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.VIPRoomActivity;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.Store;

/**
 * C6 and B13's VIP invite: a broadcaster picks the VIP room on GoLiveActivity and invites a user
 * by chums id; the invitee's MainActivity, on the home screen, shows the invitation with the
 * room's price, and the invitee answers on its buttons.
 *
 * Both devices run in one process: MainActivity keeps its session and context in static fields, so
 * the broadcaster's device comes first (up to GoLiveActivity) and the invitee's MainActivity is
 * the one made last. The device that acts has its user current in the IM stand-in, and a screen
 * that opens reads the preferences of its own device's user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipInviteTest {

    /** Experience (gems for a broadcaster) of level 10, the VIP room's start and join level. */
    private static final int LEVEL_10 = 4500;

    private BackendServer backend;
    private Context ctx;
    private JsonObject star;
    private JsonObject fan;
    private ActivityController<? extends Activity> goLive;
    private ActivityController<? extends Activity> home;
    private final List<String> screens = new ArrayList<>();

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

    /** C6: accepted with enough coins, the host's screen and the chummy's VIPRoomActivity open, and the price goes to the host. */
    @Test
    public void c6AcceptedInviteOpensTheRoomForBothAndPaysTheHost() throws Exception {
        twoDevices("123450171", "123450172", 300);
        String shown = invite();
        assertTrue(shown, shown.startsWith(star.get("name").getAsString() + " is inviting you in a VIP Room."));
        assertTrue(shown, shown.contains("You will be charged 200 coins\nevery 30 minutes."));

        answer(R.id.positiveButton);
        assertEquals("The user has accepted your invitation.", message(dialogOn(goLive.get())));

        // The broadcaster starts the room from the acceptance's OK; the host's screen and the
        // chummy's room open (both devices' starts land in the one process, so they are taken
        // apart here and each opens with its own device's session).
        signIn(star);
        imLogin(star);
        assertTrue(dialogOn(goLive.get()).findViewById(R.id.confirmButton).performClick());
        Map<String, Intent> starts = new HashMap<>();
        waitFor(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(home.get()).getNextStartedActivityForResult()) != null; ) {
                starts.put(next.intent.getComponent().getClassName(), next.intent);
            }
            return starts.containsKey(BroadcasterActivity.class.getName()) && starts.containsKey(VIPRoomActivity.class.getName());
        });
        launch(BroadcasterActivity.class, starts.get(BroadcasterActivity.class.getName()), screens);
        assertEquals("BroadcasterActivity", last(screens));
        signIn(fan);
        // The invitee joins the room's chat group as its own IM user, as its home does on accepting.
        imLogin(fan);
        Intent vipRoom = starts.get(VIPRoomActivity.class.getName());
        String group = vipRoom.getStringExtra(ctx.getString(R.string.params_room_number));
        assertNull(join(group));
        List<String> fanScreens = new ArrayList<>();
        ActivityController<? extends Activity> room = launch(VIPRoomActivity.class, vipRoom, fanScreens);
        assertEquals("VIPRoomActivity", last(fanScreens));
        assertEquals(100, backend.store.user(fan.get("id").getAsInt()).coins);
        assertEquals(LEVEL_10 + 200, backend.store.user(star.get("id").getAsInt()).gems);

        // The invitee closes its room: it has left the room's chat group (so may join it anew),
        // and a viewer entering later no longer reaches the closed room's top-fans list.
        AdapterView<?> topFans = room.get().findViewById(R.id.horizontalListView);
        room.pause().stop().destroy();
        settle();
        int listed = topFans.getAdapter().getCount();
        enterViewers(vipRoom.getIntExtra(ctx.getString(R.string.params_broadcast_id), 0), 7, 7);
        settle();
        assertEquals(listed, topFans.getAdapter().getCount());
        assertNull(join(group));
    }

    /**
     * C6's answers short of a room: too few coins, then a decline; each reaches the broadcaster,
     * and the invitee pays nothing. The home screen's unread counter then shows a message.
     */
    @Test
    public void c6TooFewCoinsOrDeclinedTellsTheBroadcaster() throws Exception {
        twoDevices("123450173", "123450174", 199);
        invite();
        answer(R.id.positiveButton);
        assertEquals("You do not have enough balance to join VIP Room", message(dialogOn(home.get())));
        assertEquals("The user you are trying to invite does not have enough coins for the VIP Room.",
                message(dialogOn(goLive.get())));
        dialogOn(home.get()).findViewById(R.id.negativeButton).performClick();
        dialogOn(goLive.get()).findViewById(R.id.confirmButton).performClick();

        invite();
        answer(R.id.negativeButton);
        assertEquals("The user has declined your invitation.", message(dialogOn(goLive.get())));
        assertEquals(199, backend.store.user(fan.get("id").getAsInt()).coins);

        // A message the broadcaster then writes raises the home screen's unread counter (the
        // invitations, sent online only, leave nothing unread).
        TextView counter = home.get().findViewById(R.id.message_counter);
        assertEquals(View.GONE, counter.getVisibility());
        imLogin(star);
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("See you there");
        message.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, fan.get("chums_id").getAsString())
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(code + " " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                    }
                });
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("1", counter.getText().toString());
    }

    /**
     * C6 with the go-live screen's settings calls unanswered (nothing listens where they go), so
     * the room starts before the price has come: the host's screen opens all the same.
     */
    @Test
    public void c6RoomStartsBeforeItsPriceHasCome() throws Exception {
        star = register(backend, "+60123450175");
        fan = register(backend, "+60123450176");
        backend.store.user(star.get("id").getAsInt()).gems = LEVEL_10;
        backend.store.user(fan.get("id").getAsInt()).exp = LEVEL_10;
        backend.store.user(fan.get("id").getAsInt()).coins = 300;
        ActivityController<? extends Activity> main = phoneLogin("123450175", screens);
        String server = Client.HOST;
        Client.HOST = "http://127.0.0.1:9/";
        goLive = tap(main, R.id.circleImageViewGoLive, screens);
        text(goLive, R.id.editTextTopic, "VIP show");
        Client.HOST = server;
        SharePrefsUtils.clear(ctx, "user");
        home = phoneLogin("123450176", new ArrayList<>());
        Client.HOST = "http://127.0.0.1:9/";
        goLiveMode(goLive, R.id.textViewVIProom, screens);
        Client.HOST = server;
        Dialog invitation = ShadowDialog.getLatestDialog();
        ((EditText) invitation.findViewById(R.id.editTextTopic)).setText(fan.get("chums_id").getAsString());
        assertTrue(invitation.findViewById(R.id.positiveButton).performClick());
        settle();
        answer(R.id.positiveButton);

        signIn(star);
        imLogin(star);
        assertTrue(dialogOn(goLive.get()).findViewById(R.id.confirmButton).performClick());
        List<String> started = new ArrayList<>();
        waitFor(() -> {
            for (Intent next; (next = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
            return started.contains(BroadcasterActivity.class.getName());
        });
    }

    /** A VIP room whose chat room cannot be made (the host is out of IM) is asked for once more, then left. */
    @Test
    public void c6VipRoomWithoutAChatRoomIsAskedForOnceMore() throws Exception {
        star = register(backend, "+60123450177");
        fan = register(backend, "+60123450178");
        phoneLogin("123450177", screens);
        imLogout();
        MainActivity.initVIPRoom(fan.get("chums_id").getAsString(), 0, 0, 0, 0);
        for (int second = 0; second < 10; second++) {
            settle();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(2, backend.store.broadcastOwners.size());
    }

    /**
     * The same from the host's live: the host invites a viewer from the viewer's profile, then the
     * room is started (as the room's own start calls it) with the host out of IM.
     */
    @Test
    public void c6LiveVipRoomWithoutAChatRoomIsAskedForOnceMore() throws Exception {
        star = register(backend, "+60123450179");
        fan = register(backend, "+60123450180");
        backend.store.user(star.get("id").getAsInt()).gems = LEVEL_10;
        backend.store.user(fan.get("id").getAsInt()).exp = LEVEL_10;
        ActivityController<? extends Activity> live = goLive(phoneLogin("123450179", screens),
                R.id.textViewPublicBroadcast, "VIP show", screens);
        live.pause();
        watchAndSayHello(fan, new ArrayList<>());
        live.resume();
        settle();
        profileAction(live.get(), fan, R.id.buttonInvite);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextTopic)).setText("VIP show");
        imLogout();
        BroadcastInfo room = new BroadcastInfo();
        room.setId(live.get().getIntent().getIntExtra(ctx.getString(R.string.params_broadcast_id), 0));
        room.setRoomNum(live.get().getIntent().getStringExtra(ctx.getString(R.string.params_room_number)));
        ((BroadcasterActivity) live.get()).startBroadcasting(room);
        for (int second = 0; second < 10; second++) {
            settle();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(2, backend.store.broadcastOwners.size());
    }

    /**
     * The broadcaster's device on GoLiveActivity with a title, then the invitee's device (its own
     * preferences) on the home screen; the invitee has the coins given and the VIP join level.
     */
    private void twoDevices(String starNumber, String fanNumber, long coins) throws Exception {
        star = register(backend, "+60" + starNumber);
        fan = register(backend, "+60" + fanNumber);
        backend.store.user(star.get("id").getAsInt()).gems = LEVEL_10;
        Store.User invitee = backend.store.user(fan.get("id").getAsInt());
        invitee.exp = LEVEL_10;
        invitee.coins = coins;
        goLive = tap(phoneLogin(starNumber, screens), R.id.circleImageViewGoLive, screens);
        text(goLive, R.id.editTextTopic, "VIP show");
        SharePrefsUtils.clear(ctx, "user");
        home = phoneLogin(fanNumber, new ArrayList<>());
    }

    /** The broadcaster picks the VIP room and invites the invitee by chums id; returns what the invitee's home shows. */
    private String invite() throws Exception {
        goLiveMode(goLive, R.id.textViewVIProom, screens);
        Dialog invite = ShadowDialog.getLatestDialog();
        ((EditText) invite.findViewById(R.id.editTextTopic)).setText(fan.get("chums_id").getAsString());
        assertTrue(invite.findViewById(R.id.positiveButton).performClick());
        settle();
        Dialog shown = dialogOn(home.get());
        assertNotNull("no invitation on the invitee's home", shown);
        return message(shown);
    }

    /** The invitee, on its own device, taps the invitation's button. */
    private void answer(int button) {
        imLogin(fan);
        assertTrue(dialogOn(home.get()).findViewById(button).performClick());
        settle();
    }

    /** The current IM user applies to join the group; returns the refusal, or null when joined. */
    private static String join(String group) {
        AtomicReference<String> refusal = new AtomicReference<>();
        TIMGroupManager.getInstance().applyJoinGroup(group, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                refusal.set(desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        return refusal.get();
    }

    /** The showing dialog with a message over the activity's window, or null. */
    private static Dialog dialogOn(Activity activity) {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (dialog.isShowing() && owner == activity && dialog.findViewById(R.id.textViewMessage) != null) {
                shown = dialog;
            }
        }
        return shown;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString();
    }

    /** Logs the user now in IM out, as a dropped IM session leaves the host. */
    private static void imLogout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
