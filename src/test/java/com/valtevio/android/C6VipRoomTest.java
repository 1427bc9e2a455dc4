package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valtevio.android.data.restful.request.BroadcastParams;
import com.valtevio.android.data.restful.response.BroadcastSuccess;
import com.valtevio.android.domain.interactor.BroadcastImpl;
import com.valtevio.android.domain.interactor.BroadcastInt;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.presentation.activity.GCViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.Store;
import okhttp3.ResponseBody;

/**
 * C6 on the backend: a host's VIP room as GoLiveActivity starts it (the host's own chums id,
 * the invitee to come), then, the invitation accepted, the room MainActivity.initVIPRoom makes
 * for the chummy; the chummy's room screen, opened as ViewerActivity opens it after accepting,
 * pays the room's price, which goes to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class C6VipRoomTest {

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
    public void acceptedInvitationPaysTheRoomPriceToTheHost() throws Exception {
        JsonObject host = register(backend, "+60123451801");
        JsonObject chummy = register(backend, "+60123451802");
        Store.User star = backend.store.user(host.get("id").getAsInt());
        Store.User guest = backend.store.user(chummy.get("id").getAsInt());
        guest.coins = 300;

        // The host's device: the VIP room GoLiveActivity's presenter asks for, then the one
        // MainActivity.initVIPRoom asks for once the chummy accepts.
        goLiveVip(host, host.get("chums_id").getAsInt());
        BroadcastInfo room = goLiveVip(host, chummy.get("chums_id").getAsInt());

        // The chummy's device: the app's start (which loads the VIP room's price), then the room
        // screen with the extras ViewerActivity gives it after the acceptance.
        List<String> screens = new ArrayList<>();
        signIn(chummy);
        start(screens);
        JsonObject viewer = http(backend, "POST", "api/broadcast/broadcast/" + room.getId() + "/save-viewer",
                chummy.get("token").getAsString(), null).getAsJsonObject("data");
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, GCViewer.class);
        intent.putExtra(ctx.getString(R.string.params_is_swiped), false);
        intent.putExtra(ctx.getString(R.string.params_room_number), room.getRoomNum());
        intent.putExtra(ctx.getString(R.string.params_broadcast_id), room.getId());
        intent.putExtra(ctx.getString(R.string.params_broadcaster_user_id), star.id);
        intent.putExtra(ctx.getString(R.string.params_play_url_flv), room.getPlayUrl().getFlv());
        intent.putExtra(ctx.getString(R.string.params_play_url_rtmp), room.getPlayUrl().getFlv());
        intent.putExtra(ctx.getString(R.string.params_is_group_call), 0);
        intent.putExtra(ctx.getString(R.string.params_is_vip_room), 1);
        intent.putExtra(ctx.getString(R.string.params_identifier), viewer.get("identifier").getAsString());
        intent.putExtra(ctx.getString(R.string.params_signature), viewer.get("signature").getAsString());
        intent.putExtra(ctx.getString(R.string.params_broadcaster_chums_id), host.get("chums_id").getAsInt());
        intent.putExtra(ctx.getString(R.string.params_broadcast_photo), "");
        intent.putExtra(ctx.getString(R.string.params_name), star.name);
        intent.putExtra(ctx.getString(R.string.params_avatar), star.avatar);
        intent.putExtra(ctx.getString(R.string.params_gems), (int) star.gems);
        intent.putExtra(ctx.getString(R.string.params_broadcaster_level), 1);
        intent.putExtra(ctx.getString(R.string.params_price), 200);
        intent.putExtra(ctx.getString(R.string.params_time_limit), 60);
        intent.putExtra(ctx.getString(R.string.params_remaining_time), 8);
        Activity vipRoom = Robolectric.buildActivity(GCViewer.class, intent).setup().get();
        settle();

        assertTrue(vipRoom instanceof GCViewer);
        assertEquals(100, guest.coins);
        assertEquals(200, star.gems);
    }

    /** A VIP room through the app's BroadcastImpl, as GoLivePresenterImpl and MainActivity.initVIPRoom build it. */
    private static BroadcastInfo goLiveVip(JsonObject host, int chumsId) {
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
                result.set("refused");
            }
        }, RuntimeEnvironment.getApplication(), new BroadcastParams(host.get("token").getAsString(), "VIP show", "VIP show",
                0, 0, 1, chumsId, 0, 0));
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof BroadcastInfo);
        return (BroadcastInfo) result.get();
    }
}
