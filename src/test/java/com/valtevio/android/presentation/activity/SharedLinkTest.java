package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * A3: shared links opened. A broadcaster shares the live from the broadcaster screen's share
 * button; a signed-in user opens that link, which the launcher hands to SplashActivity, and
 * DLinkActivity enters the live. A wallet link opens the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SharedLinkTest {

    private BackendServer backend;
    private Context ctx;
    /** The broadcaster's chums id and chat room, once made. */
    private String starChumsId;
    private String room;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The chat room goes as the broadcaster ends the live: the IM stand-in outlives the test.
        if (room != null) {
            TIMCallBack ignored = new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            };
            TIMManager.getInstance().autoLogin(starChumsId, ignored);
            TIMGroupManager.getInstance().deleteGroup(room, ignored);
        }
        backend.stop();
    }

    @Test
    public void liveLinkEntersTheLiveAndWalletLinkOpensTheWallet() throws Exception {
        register(backend, "+60123450301");
        register(backend, "+60123450302");
        List<String> screens = new ArrayList<>();

        // The broadcaster's device: logged in, a live (the call GoLiveActivity's presenter makes)
        // and its chat room, and the broadcaster screen with GoLiveActivity's extras, whose share
        // form hands the live's link to the share sheet.
        ActivityController<? extends Activity> screen = phoneLogin("123450301", screens);
        String token = (String) SharePrefsUtils.get(ctx, "user", "token", "");
        JsonObject title = new JsonObject();
        title.addProperty("title", "Come watch");
        title.addProperty("description", "Come watch");
        BroadcastInfo live = new Gson().fromJson(
                http(backend, "POST", "api/broadcast/broadcast", token, title).get("data"), BroadcastInfo.class);
        starChumsId = SharePrefsUtils.get(ctx, "user", "chumsID", 0).toString();
        createChatRoom(starChumsId, live.getRoomNum());
        room = live.getRoomNum();
        Intent toBroadcaster = new Intent(ctx, BroadcasterActivity.class)
                .putExtra(ctx.getString(R.string.params_room_number), live.getRoomNum())
                .putExtra(ctx.getString(R.string.params_broadcast_id), live.getId())
                .putExtra(ctx.getString(R.string.params_is_private), live.getIsPrivate())
                .putExtra(ctx.getString(R.string.params_stream_url), live.getPushUrl())
                .putExtra(ctx.getString(R.string.params_play_url_flv), live.getPlayUrl().getFlv())
                .putExtra(ctx.getString(R.string.params_play_url_hls), live.getPlayUrl().getHls())
                .putExtra(ctx.getString(R.string.params_play_url_rtmp), live.getPlayUrl().getRtmp())
                .putExtra("isMainCamera", true);
        SharePrefsUtils.put(ctx, "user", "broadcast_id", live.getId());
        SharePrefsUtils.put(ctx, "user", "acquired_gems", 0);
        ActivityController<BroadcasterActivity> broadcaster = Robolectric.buildActivity(BroadcasterActivity.class, toBroadcaster).setup();
        settle();
        assertTrue(broadcaster.get().findViewById(R.id.imageButtonShare).performClick());
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.editTextTitle)).setText("Come watch");
        ((TextView) form.findViewById(R.id.editTextDescription)).setText("Live now");
        assertTrue(form.findViewById(R.id.positiveButton).performClick());
        settle();
        Intent shared = shadowOf(broadcaster.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = shared.getStringExtra(Intent.EXTRA_TEXT);
        broadcaster.pause().stop();

        // Another user, logged in, opens the link: DLinkActivity enters that live.
        tap(screen, R.id.logout, screens);
        phoneLogin("123450302", screens).pause().stop();
        screens.clear();
        screen = launch(SplashActivity.class, open(link), screens);
        assertEquals(Arrays.asList("SplashActivity", "DLinkActivity", "ViewerActivity"), screens);
        assertEquals((int) live.getId(), screen.get().getIntent().getIntExtra(ctx.getString(R.string.params_broadcast_id), 0));
        assertEquals(live.getRoomNum(), screen.get().getIntent().getStringExtra(ctx.getString(R.string.params_room_number)));
        screen.pause().stop();

        // A wallet link (one the link builder makes for a deep link with wallet=1) opens the
        // wallet, by way of the home screen.
        screens.clear();
        String wallet = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://share.example/?wallet=1"))
                .setDomainUriPrefix("https://share.example/")
                .buildDynamicLink().getUri().toString();
        launch(SplashActivity.class, open(wallet), screens);
        assertEquals(Arrays.asList("SplashActivity", "DLinkActivity", "MainActivity", "WalletActivity"), screens);
    }

    /** The intent a link opened on the device gives SplashActivity (its https intent filter). */
    private Intent open(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(ctx, SplashActivity.class);
    }

    /**
     * The chat room GoLiveActivity.startBroadcasting creates before it opens the broadcaster
     * screen: a ChatRoom group whose id is the room number and whose name is the chums id.
     */
    private void createChatRoom(String chumsId, String roomNum) {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("ChatRoom", chumsId);
        param.setGroupId(roomNum);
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
        assertEquals(roomNum, result.get());
    }
}
