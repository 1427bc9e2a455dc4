package com.valtevio.android.presentation.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcastParams;
import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.BroadcastSuccess;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.BroadcastImpl;
import com.valtevio.android.domain.interactor.BroadcastInt;
import com.valtevio.android.domain.interactor.BroadcasterListImpl;
import com.valtevio.android.domain.interactor.BroadcasterListInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.ResponseBody;

/**
 * A broadcaster and a viewer in one run see each other's chat: two accounts registered on the
 * backend replacement, BroadcasterActivity opened with the extras GoLiveActivity gives it when
 * going live and ViewerActivity with the extras the home list (StarsAdapter) gives it, each user
 * typing in the screen's chat box and tapping its send button, and each message showing in the
 * other screen's message list.
 *
 * Both screens run in one process over the IM stand-in, which keeps one current identity (see
 * IMServer). On a device each screen's user is the only one; here the screen that acts is brought
 * to the front first (the other pauses, it resumes), and its onResume logs its own user in to IM,
 * as both screens do on every resume.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomChatTest {


    private BackendServer backend;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void broadcasterAndViewerSeeEachOthersChat() throws Exception {
        JsonObject star = register(backend, "+15550201");
        JsonObject fan = register(backend, "+15550202");

        // The broadcaster's device: signed in, IM login, the broadcast and its chat room as
        // GoLiveActivity makes them, then the broadcaster screen with GoLiveActivity's extras.
        signIn(star);
        imLogin(star);
        BroadcastInfo live = goLive(star);
        createChatRoom(star, live);
        Intent toBroadcaster = new Intent(ctx, BroadcasterActivity.class);
        toBroadcaster.putExtra(ctx.getString(R.string.params_room_number), live.getRoomNum());
        toBroadcaster.putExtra(ctx.getString(R.string.params_broadcast_id), live.getId());
        toBroadcaster.putExtra(ctx.getString(R.string.params_is_private), live.getIsPrivate());
        toBroadcaster.putExtra(ctx.getString(R.string.params_stream_url), live.getPushUrl());
        toBroadcaster.putExtra(ctx.getString(R.string.params_play_url_flv), live.getPlayUrl().getFlv());
        toBroadcaster.putExtra(ctx.getString(R.string.params_play_url_hls), live.getPlayUrl().getHls());
        toBroadcaster.putExtra(ctx.getString(R.string.params_play_url_rtmp), live.getPlayUrl().getRtmp());
        toBroadcaster.putExtra("isMainCamera", true);
        SharePrefsUtils.put(ctx, "user", "broadcast_id", live.getId());
        SharePrefsUtils.put(ctx, "user", "acquired_gems", 0);
        ActivityController<BroadcasterActivity> broadcaster =
                Robolectric.buildActivity(BroadcasterActivity.class, toBroadcaster).setup();
        settle();

        // The viewer's device: signed in, IM login, the live list, then the room as StarsAdapter
        // enters it (viewer record, group join) with the extras it gives ViewerActivity.
        signIn(fan);
        imLogin(fan);
        StarsListInfo room = liveListEntry(fan, live.getId());
        ViewerCreateSuccess viewer = createViewer(fan, room);
        joinChatRoom(room);
        Intent toViewer = new Intent(ctx, ViewerActivity.class);
        toViewer.putExtra(ctx.getString(R.string.params_room_number), room.getRoomNum());
        toViewer.putExtra(ctx.getString(R.string.params_broadcast_id), room.getId());
        toViewer.putExtra(ctx.getString(R.string.params_broadcaster_user_id), room.getUserId());
        toViewer.putExtra(ctx.getString(R.string.params_identifier), viewer.getData().getIdentifier());
        toViewer.putExtra(ctx.getString(R.string.params_signature), viewer.getData().getSignature());
        toViewer.putExtra(ctx.getString(R.string.params_play_url_flv), room.getPlayUrl().getFlv());
        toViewer.putExtra(ctx.getString(R.string.params_play_url_hls), room.getPlayUrl().getHls());
        toViewer.putExtra(ctx.getString(R.string.params_play_url_rtmp), room.getPlayUrl().getRtmp());
        toViewer.putExtra(ctx.getString(R.string.params_is_group_call), room.getIsGroupCall());
        toViewer.putExtra(ctx.getString(R.string.params_is_player_kill), room.getIsPlayerKill());
        toViewer.putExtra(ctx.getString(R.string.params_broadcaster_chums_id), room.getUser().getChumsId());
        toViewer.putExtra(ctx.getString(R.string.params_broadcast_photo), room.getUser().getBroadcastPhoto());
        toViewer.putExtra("is_tutorial", false);
        toViewer.putExtra(ctx.getString(R.string.params_name), room.getUser().getName());
        toViewer.putExtra(ctx.getString(R.string.params_avatar), room.getUser().getAvatar());
        toViewer.putExtra(ctx.getString(R.string.params_gems), room.getUser().getGems());
        toViewer.putExtra(ctx.getString(R.string.params_broadcaster_level), room.getUser().getBroadcasterLevel());
        ActivityController<ViewerActivity> viewerScreen =
                Robolectric.buildActivity(ViewerActivity.class, toViewer).setup();
        settle();

        // The viewer writes; the broadcaster's list shows it under the viewer's name.
        String fromFan = fan.get("name").getAsString() + ": Hello from the viewer";
        broadcaster.pause();
        viewerScreen.pause().resume();
        settle();
        send(viewerScreen.get(), "Hello from the viewer");
        waitFor(() -> shownMessages(broadcaster.get()).contains(fromFan));
        assertTrue(shownMessages(viewerScreen.get()).contains(fromFan));

        // The broadcaster answers; the viewer's list shows it under the broadcaster's name.
        String fromStar = star.get("name").getAsString() + ": Thanks for watching";
        viewerScreen.pause();
        broadcaster.resume();
        settle();
        send(broadcaster.get(), "Thanks for watching");
        waitFor(() -> shownMessages(viewerScreen.get()).contains(fromStar));
        assertTrue(shownMessages(broadcaster.get()).contains(fromStar));

        // The viewer leaves, then the broadcaster ends; each screen's onDestroy leaves the chat
        // room as its own user (the broadcaster's deletes it).
        broadcaster.pause();
        viewerScreen.resume();
        settle();
        viewerScreen.pause().stop().destroy();
        broadcaster.resume();
        settle();
        broadcaster.pause().stop().destroy();
        settle();
    }

    /** Starts a public broadcast through the app's BroadcastImpl, as GoLivePresenterImpl does. */
    private BroadcastInfo goLive(JsonObject user) {
        AtomicReference<Object> result = new AtomicReference<>();
        new BroadcastImpl().requestBroadcast(new BroadcastInt.broadcastListener() {
            @Override
            public void onSuccess(BroadcastSuccess success) {
                result.set(success.getData());
            }

            @Override
            public void onFailure() {
                result.set("failure");
            }

            @Override
            public void onFailed(ResponseBody errResponse) {
                result.set("failed");
            }
        }, ctx, new BroadcastParams(user.get("token").getAsString(), "Chat with me", "Chat with me",
                0, 0, 0, user.get("chums_id").getAsInt(), 0, 0));
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof BroadcastInfo);
        return (BroadcastInfo) result.get();
    }

    /**
     * The chat room GoLiveActivity.startBroadcasting creates before it opens the broadcaster
     * screen: a ChatRoom group whose id is the room number and whose name is the chums id.
     */
    private void createChatRoom(JsonObject user, BroadcastInfo live) {
        TIMGroupManager.CreateGroupParam param =
                new TIMGroupManager.CreateGroupParam("ChatRoom", user.get("chums_id").getAsString());
        param.setGroupId(live.getRoomNum());
        AtomicReference<String> result = new AtomicReference<>();
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                result.set(code + " " + desc);
            }

            @Override
            public void onSuccess(String groupId) {
                result.set(groupId);
            }
        });
        assertEquals(live.getRoomNum(), result.get());
    }

    /** The broadcast's entry in the home list (the pop list, through the app's interactor). */
    private StarsListInfo liveListEntry(JsonObject user, int broadcastId) {
        AtomicReference<List<StarsListInfo>> result = new AtomicReference<>();
        new BroadcasterListImpl().requestBroadcasterList(new BroadcasterListInt.broadcasterListListener() {
            @Override
            public void onSuccess(BroadcasterListSuccess success) {
                result.set(success.getData());
            }

            @Override
            public void onFailure() {
                result.set(new ArrayList<>());
            }

            @Override
            public void onFailed(ResponseBody errResponse) {
                result.set(new ArrayList<>());
            }
        }, ctx, new BroadcasterListParams(user.get("token").getAsString(), "2", 1));
        waitFor(() -> result.get() != null);
        for (StarsListInfo info : result.get()) {
            if (info.getId() == broadcastId) {
                return info;
            }
        }
        throw new AssertionError("broadcast " + broadcastId + " is not in the live list");
    }

    /** The viewer record StarsAdapter asks for before it enters a room. */
    private ViewerCreateSuccess createViewer(JsonObject user, StarsListInfo room) {
        AtomicReference<Object> result = new AtomicReference<>();
        new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
            @Override
            public void onSuccess(ViewerCreateSuccess success) {
                result.set(success);
            }

            @Override
            public void onFailed(ResponseBody errResponse) {
                result.set("failed");
            }

            @Override
            public void onFailure() {
                result.set("failure");
            }
        }, ctx, new ViewerCreateParams(user.get("token").getAsString(), room.getId()));
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof ViewerCreateSuccess);
        return (ViewerCreateSuccess) result.get();
    }

    /** The group join StarsAdapter makes before it opens ViewerActivity. */
    private void joinChatRoom(StarsListInfo room) {
        AtomicReference<String> result = new AtomicReference<>();
        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(room.getRoomNum()), "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                result.set(code + " " + desc);
            }

            @Override
            public void onSuccess() {
                result.set("ok");
            }
        });
        assertEquals("ok", result.get());
    }

    /** Types the text in the screen's chat box and taps its send button. */
    private void send(Activity screen, String text) {
        View chat = screen.findViewById(R.id.imageButtonChat);
        assertNotNull(chat);
        chat.performClick();
        // A tap at a time: ButterKnife drops a click that comes before the main looper has run
        // again after the last one.
        shadowOf(getMainLooper()).idle();
        EditText box = screen.findViewById(R.id.editTextMessageBox);
        box.setText(text);
        assertTrue(screen.findViewById(R.id.buttonSend).performClick());
    }

    /** The rows the screen's chat list shows ("name: message"), each bound as the list binds it. */
    private List<String> shownMessages(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerViewMessages);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        if (adapter == null) {
            return texts;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.textViewUserName);
            TextView text = holder.itemView.findViewById(R.id.textViewMessage);
            texts.add(name.getText() + ": " + text.getText());
        }
        return texts;
    }

}
