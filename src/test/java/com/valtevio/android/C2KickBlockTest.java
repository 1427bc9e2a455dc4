package com.valtevio.android;

import static android.os.Looper.getMainLooper;
import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * C2: in a live with three viewers, each of whom said hello, the host opens a viewer's profile
 * from the chat and kicks them (they land on KickActivity), blocks another (the backend holds the
 * block), and is refused kicking the third, a whitelisted admin. Each screen acts with its own
 * user on the IM stand-in: a screen brought to the front logs its user in again (see
 * LiveRoomChatTest).
 */
@RunWith(RobolectricTestRunner.class)
public class C2KickBlockTest {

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
    public void hostKicksAndBlocksViewersButNotAnAdmin() throws Exception {
        // The first account gets chums id 10000001, on the seed's admin whitelist.
        JsonObject admin = register(backend, "+60123451600");
        JsonObject host = register(backend, "+60123451601");
        JsonObject kicked = register(backend, "+60123451602");
        JsonObject blocked = register(backend, "+60123451603");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> live = goLive(phoneLogin("123451601", screens),
                R.id.textViewPublicBroadcast, "Moderated show", screens);
        live.pause();
        ActivityController<? extends Activity> kickedRoom = sayHello(kicked, screens);
        ActivityController<? extends Activity> blockedRoom = sayHello(blocked, screens);
        ActivityController<? extends Activity> adminRoom = sayHello(admin, screens);
        live.resume();
        settle();

        profileAction(live.get(), kicked, R.id.textViewKick);
        screens.clear();
        follow(kickedRoom, screens);
        assertEquals(Collections.singletonList("KickActivity"), screens);

        profileAction(live.get(), blocked, R.id.textViewBlock);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle();
        assertTrue(backend.store.blocks(host.get("id").getAsInt()).containsKey(blocked.get("id").getAsInt()));
        assertTrue(blockedRoom.get().isFinishing());

        profileAction(live.get(), admin, R.id.textViewKick);
        assertEquals("Unable to kick user out from your broadcast.", ShadowToast.getTextOfLatestToast());
        assertFalse(adminRoom.get().isFinishing());
    }

    /** The viewer's device: signed in, the app's start, the live's card, then a hello in the chat. */
    private static ActivityController<? extends Activity> sayHello(JsonObject viewer, List<String> screens) throws Exception {
        signIn(viewer);
        ActivityController<? extends Activity> room = enterLive(start(screens), screens);
        assertEquals("ViewerActivity", last(screens));
        room.get().findViewById(R.id.imageButtonChat).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) room.get().findViewById(R.id.editTextMessageBox)).setText("Hello from " + viewer.get("name").getAsString());
        room.get().findViewById(R.id.buttonSend).performClick();
        settle();
        room.pause();
        return room;
    }

    /** The host taps the viewer's hello in the chat, then the action on the profile it opens. */
    private static void profileAction(Activity live, JsonObject viewer, int action) {
        RecyclerView messages = live.findViewById(R.id.recyclerViewMessages);
        String hello = "Hello from " + viewer.get("name").getAsString();
        for (int i = 0; i < messages.getAdapter().getItemCount(); i++) {
            // The row is scrolled to and laid out, as the next frame would.
            messages.scrollToPosition(i);
            messages.measure(View.MeasureSpec.makeMeasureSpec(messages.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(messages.getHeight(), View.MeasureSpec.EXACTLY));
            messages.layout(messages.getLeft(), messages.getTop(), messages.getRight(), messages.getBottom());
            RecyclerView.ViewHolder row = messages.findViewHolderForAdapterPosition(i);
            if (((TextView) row.itemView.findViewById(R.id.textViewMessage)).getText().toString().equals(hello)) {
                row.itemView.findViewById(R.id.linearLayoutChat).performClick();
                settle();
                ShadowDialog.getLatestDialog().findViewById(action).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + hello + " in the host's chat");
    }
}
