package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.presentation.activity.LoginActivity;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** The messaging jobs: chat in a conversation (F2), push notifications (F4). */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {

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
     * F2: a logged-in user opens a conversation as an inbox row opens it, types and sends; the
     * message shows in the conversation, and the other user, opening the conversation, sees it.
     */
    @Test
    public void f2ChatInAConversation() throws Exception {
        JsonObject me = register(backend, "+60114002001");
        JsonObject friend = register(backend, "+60114002002");
        phoneLogin("114002001", new ArrayList<>()).pause().stop();

        ActivityController<PrivateMessageActivity> chat = openChat(friend);
        ChatLayout layout = chat.get().findViewById(R.id.chat_layout);
        assertEquals(friend.get("name").getAsString(), ((TextView) layout.getTitleBar().getChildAt(1)).getText().toString());
        ViewGroup input = layout.getInputLayout();
        ((EditText) input.getChildAt(1)).setText("See you at eight");
        assertTrue(input.getChildAt(2).performClick());
        assertEquals("See you at eight", lastMessage(layout));

        chat.pause().stop().destroy();
        imLogin(friend);
        ActivityController<PrivateMessageActivity> other = openChat(me);
        assertEquals("See you at eight", lastMessage(other.get().findViewById(R.id.chat_layout)));
    }

    /**
     * F4: a push with a live's ids shows as a notification with its title and text; tapping it
     * opens the home screen with the live's ids.
     */
    @Test
    public void f4PushNotificationShownAndTapped() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("broadcast_id", "42");
        data.put("chums_id", "10000042");
        Robolectric.setupService(FirebaseCloudMessaging.class).onMessageReceived(
                new RemoteMessage("sender", data, new RemoteMessage.Notification("Live now", "Ann is live")));

        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Live now", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ann is live", shown.extras.getString(Notification.EXTRA_TEXT));
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("broadcast_id"));
        assertEquals("10000042", opened.getStringExtra("chums_id"));
    }

    /**
     * F4: a data-only push (no notification part) with a live's ids still shows a notification,
     * and tapping it opens the home screen with the live's ids.
     */
    @Test
    public void f4DataOnlyPushShown() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("broadcast_id", "43");
        data.put("chums_id", "10000043");
        Robolectric.setupService(FirebaseCloudMessaging.class).onMessageReceived(new RemoteMessage("sender", data, null));

        Notification shown = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("43", opened.getStringExtra("broadcast_id"));
    }

    /** Opens the 1-to-1 conversation with the peer as an inbox row (MessageListFragment) opens it. */
    private ActivityController<PrivateMessageActivity> openChat(JsonObject peer) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(peer.get("chums_id").getAsString());
        info.setChatName(peer.get("name").getAsString());
        Intent intent = new Intent(ctx, PrivateMessageActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<PrivateMessageActivity> chat = Robolectric.buildActivity(PrivateMessageActivity.class, intent).setup();
        settle();
        return chat;
    }

    /** The text of the last message the conversation shows. */
    private static String lastMessage(ChatLayout layout) {
        RecyclerView list = layout.getMessageLayout();
        View row = row(list, list.getAdapter().getItemCount() - 1);
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }

    /**
     * F4: a block push that reaches the app while no home screen has run in its process (so no
     * Google sign-in client exists) still signs the user out and opens the login screen.
     */
    @Test
    public void f4BlockPushSignsOutWithoutHomeScreen() throws Exception {
        JsonObject me = register(backend, "+60114002003");
        signIn(me);
        MainActivity.mGoogleSignInClient = null;
        Map<String, String> data = new HashMap<>();
        data.put("status", "block");
        data.put("user_id", me.get("id").getAsString());
        Robolectric.setupService(FirebaseCloudMessaging.class).onMessageReceived(new RemoteMessage("sender", data, null));
        // The block list outlives the test in this JVM, and the next tests' users reuse the ids.
        FirebaseDatabase.getInstance().getReference().child("fcm_block_list").removeValue();

        assertTrue(SharePrefsUtils.getAll(ctx, "user").isEmpty());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }
}
