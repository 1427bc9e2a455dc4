package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * C6's first step and B13's VIP invite: a broadcaster picks the VIP room on GoLiveActivity and
 * invites a user by chums id; the invitee's MainActivity, on the home screen, shows the invitation
 * with the room's price, and its message counter shows the broadcaster's next message.
 *
 * Both devices run in one process: MainActivity keeps its session and context in static fields, so
 * the broadcaster's device comes first (up to GoLiveActivity) and the invitee's MainActivity is
 * the one made last.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipInviteTest {

    /** Experience (gems for a broadcaster) of level 10, the VIP room's start and join level. */
    private static final int LEVEL_10 = 4500;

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

    @Test
    public void c6InviteShowsOnTheInviteesHome() throws Exception {
        JsonObject star = register(backend, "+60123450171");
        JsonObject fan = register(backend, "+60123450172");
        backend.store.users.get(star.get("id").getAsInt()).gems = LEVEL_10;
        backend.store.users.get(fan.get("id").getAsInt()).exp = LEVEL_10;

        // The broadcaster's device, on GoLiveActivity; then the invitee's device (its own
        // preferences), on the home screen.
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> goLive = tap(phoneLogin("123450171", screens), R.id.circleImageViewGoLive, screens);
        SharePrefsUtils.clear(ctx, "user");
        ActivityController<? extends Activity> home = phoneLogin("123450172", new ArrayList<>());

        // The broadcaster picks the VIP room and invites the user by chums id.
        text(goLive, R.id.editTextTopic, "VIP show");
        goLiveMode(goLive, R.id.textViewVIProom, screens);
        Dialog invite = ShadowDialog.getLatestDialog();
        ((EditText) invite.findViewById(R.id.editTextTopic)).setText(fan.get("chums_id").getAsString());
        assertTrue(invite.findViewById(R.id.positiveButton).performClick());
        settle();

        // The invitee's home shows the invitation, with the room's price from the VIP setting.
        String shown = dialogOf(home.get());
        assertNotNull("no invitation on the invitee's home", shown);
        assertTrue(shown, shown.startsWith(star.get("name").getAsString() + " is inviting you in a VIP Room."));
        assertTrue(shown, shown.contains("You will be charged 200 coins"));

        // A message the broadcaster then writes raises the home screen's unread counter (the
        // invite, sent online only, leaves nothing unread).
        TextView counter = home.get().findViewById(R.id.message_counter);
        assertEquals(View.GONE, counter.getVisibility());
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

    /** The text of the showing dialog the activity's window shows it over, or null. */
    private static String dialogOf(Activity activity) {
        String text = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = ((ContextWrapper) dialog.getContext()).getBaseContext();
            TextView message = dialog.findViewById(R.id.textViewMessage);
            if (dialog.isShowing() && owner == activity && message != null) {
                text = message.getText().toString();
            }
        }
        return text;
    }
}
