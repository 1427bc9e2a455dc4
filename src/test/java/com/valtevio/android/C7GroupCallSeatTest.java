package com.valtevio.android;

import static android.os.Looper.getMainLooper;
import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.valtevio.android.presentation.activity.VirtualParty;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.Store;

/**
 * C7: in a group-call live, a viewer taps a free seat, is told its price, asks, and the host
 * accepts: the seat's coins go to the host. A viewer short of coins whom the host invites is
 * refused the seat when accepting, and on closing its screen leaves the room's group and stops
 * hearing of viewers. At the virtual party, a guest who closes its screen leaves the party's
 * group and stops watching the block list and the viewers, and a third gift waits while two play.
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

        // That viewer closes its screen: it leaves the room's chat group, and a viewer entering
        // later no longer reaches its top-fans list.
        String group = poorRoom.get().getIntent().getStringExtra("room_number");
        poorRoom.pause().stop().destroy();
        settle();
        assertFalse(myGroups().contains(group));
        AdapterView<?> fans = poorRoom.get().findViewById(R.id.horizontalListView);
        int count = fans.getAdapter().getCount();
        enterViewers(poorRoom.get().getIntent().getIntExtra("broadcast_id", 0), 7, 7);
        settle();
        assertEquals(count, fans.getAdapter().getCount());
    }

    /** A guest at the virtual party closes its screen: the guest leaves the party's chat group. */
    @Test
    public void partyGuestLeavesTheGroupWithTheScreen() throws Exception {
        JsonObject host = register(backend, "+60123451704");
        JsonObject guest = register(backend, "+60123451705");
        String room = partyRoom(host);
        openParty(host, guest, room).pause().stop().destroy();
        settle();
        assertFalse(myGroups().contains(room));
    }

    /** The guest's closed party screen no longer acts on a block-list entry written afterwards. */
    @Test
    public void closedPartyNoLongerWatchesTheBlockList() throws Exception {
        JsonObject host = register(backend, "+60123451708");
        JsonObject guest = register(backend, "+60123451709");
        String room = partyRoom(host);
        openParty(host, guest, room).pause().stop().destroy();
        settle();
        DatabaseReference entry = FirebaseDatabase.getInstance().getReference().child("fcm_block_list").push();
        entry.setValue(Collections.singletonMap("user_id", guest.get("id").getAsString()));
        try {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(guest.get("token").getAsString(),
                    SharePrefsUtils.get(RuntimeEnvironment.getApplication(), "user", "token", ""));
        } finally {
            // The database stand-in outlives the test, and the next test's users get the same ids.
            entry.removeValue();
        }
    }

    /** The guest's closed party screen no longer adds a viewer who enters afterwards to its top fans. */
    @Test
    public void closedPartyNoLongerWatchesItsViewers() throws Exception {
        JsonObject host = register(backend, "+60123451712");
        JsonObject guest = register(backend, "+60123451713");
        String room = partyRoom(host);
        VirtualParty party = openParty(host, guest, room).pause().stop().destroy().get();
        settle();
        int fans = ((AdapterView<?>) party.findViewById(R.id.horizontalListView)).getAdapter().getCount();
        DatabaseReference entry = enterViewers(party.getIntent().getIntExtra("broadcast_id", 0), host.get("id").getAsInt(), host.get("chums_id").getAsInt());
        try {
            settle();
            assertEquals(fans, ((AdapterView<?>) party.findViewById(R.id.horizontalListView)).getAdapter().getCount());
        } finally {
            // The database stand-in outlives the test, and the next test's users get the same ids.
            entry.removeValue();
        }
    }

    /**
     * Three gifts reach the party while the first two still play: the third waits, and the
     * second keeps its slot.
     */
    @Test
    public void thirdGiftWaitsForAFreeSlot() throws Exception {
        JsonObject host = register(backend, "+60123451706");
        // The seat test's screens stay open in this run, listening to IM as its three accounts, and
        // take a user with one of their ids out of other rooms; this guest comes after them.
        register(backend, "+60123451710");
        register(backend, "+60123451711");
        JsonObject guest = register(backend, "+60123451707");
        String room = partyRoom(host);
        // The heart's animation is already in the gift cache, as the startup download leaves it.
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/"
                + RuntimeEnvironment.getApplication().getPackageName() + "/Files/gifts");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "heart_anim"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imLogin(host);
        TIMConversation hostChat = TIMManager.getInstance().getConversation(TIMConversationType.Group, room);
        VirtualParty party = openParty(host, guest, room).get();
        ImageView second = party.findViewById(R.id.gifImageViewGift2);
        sendHeart(hostChat, host);
        sendHeart(hostChat, host);
        Drawable playing = second.getDrawable();
        assertNotNull(playing);
        sendHeart(hostChat, host);
        assertSame(playing, second.getDrawable());
    }

    /** The host's party chat group; returns its id. */
    private static String partyRoom(JsonObject host) {
        imLogin(host);
        AtomicReference<String> room = new AtomicReference<>();
        TIMGroupManager.getInstance().createGroup(new TIMGroupManager.CreateGroupParam("AVChatRoom", "Party"),
                new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(String id) {
                        room.set(id);
                    }
                });
        return room.get();
    }

    /** The guest joins the party's group and opens its screen, as the go-live screen does. */
    private static ActivityController<VirtualParty> openParty(JsonObject host, JsonObject guest, String room) {
        signIn(guest);
        imLogin(guest);
        TIMGroupManager.getInstance().applyJoinGroup(room, "Attend the party", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        assertTrue(myGroups().contains(room));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualParty.class)
                .putExtra("room_number", room)
                .putExtra("broadcast_id", 12345)
                .putExtra("broadcaster_user_id", host.get("id").getAsInt())
                .putExtra("broadcaster_chums_id", host.get("chums_id").getAsInt())
                .putExtra("name", "Party");
        ActivityController<VirtualParty> party = Robolectric.buildActivity(VirtualParty.class, intent).setup();
        settle();
        return party;
    }

    /** The host's gift message for a heart (gift 2) in the party's chat. */
    private static void sendHeart(TIMConversation chat, JsonObject host) {
        Conversations gift = new Conversations();
        gift.setId(host.get("id").getAsString());
        gift.setUserId(host.get("chums_id").getAsString());
        gift.setUserName(host.get("name").getAsString());
        gift.setAvatar("");
        gift.setConversation(host.get("name").getAsString() + " has sent Heart");
        gift.setType(ChatType.MSG_GIFT.getType());
        gift.setUserLevel("1");
        gift.setVipSubscription("0");
        gift.setIsSelf("false");
        gift.setLive("");
        gift.setGiftId("2");
        gift.setGiftName("Heart");
        gift.setGiftUrl("");
        gift.setGifUrl("");
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText(new Gson().toJson(gift));
        message.addElement(text);
        chat.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage sent) {
            }
        });
        settle();
    }
}
