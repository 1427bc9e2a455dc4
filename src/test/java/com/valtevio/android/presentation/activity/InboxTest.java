package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.MessageListFragment;
import com.valtevio.android.presentation.fragment.MessageListFragmentRequest;
import com.valtevio.android.utilities.GenerateTestUserSig;

import com.google.gson.JsonObject;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * The inbox, opened by the home screen's mail icon. F1: a followed user's chat and a group chat
 * show in the primary list, a stranger's in the request list; the search field finds a
 * conversation by its title, says so when none matches and shows the whole list again when
 * emptied; a row's Delete removes the conversation. F3: from the inbox's new-message view a user
 * starts a chat with someone they follow, and a user at the group-chat levels creates a group with
 * two of them, who then have it.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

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
    public void f1InboxListsSearchesAndDeletes() throws Exception {
        JsonObject me = register(backend, "+60123450101");
        JsonObject friend = register(backend, "+60123450102");
        JsonObject stranger = register(backend, "+60123450103");
        JsonObject follow = new JsonObject();
        follow.addProperty("follow_user_id", friend.get("id").getAsInt());
        http(backend, "POST", "api/user_follow/follow", me.get("token").getAsString(), follow);
        String friendId = friend.get("chums_id").getAsString();
        String myId = me.get("chums_id").getAsString();
        String strangerId = stranger.get("chums_id").getAsString();
        send(friend, TIMConversationType.C2C, myId, "Hi from a friend");
        createGroup("Picnic club", "Picnicclub_1", myId);
        send(friend, TIMConversationType.Group, "Picnicclub_1", "Who is in?");
        send(stranger, TIMConversationType.C2C, myId, "Hi from a stranger");

        // (The IM stand-in keeps the chats of other tests' users with the same ids, so the lists
        // are checked for this test's rows.)
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = phoneLogin("123450101", screens);
        screen = tap(screen, R.id.imageViewMessage, screens);
        assertEquals("MessageActivity", last(screens));
        Activity inbox = screen.get();
        RecyclerView primary = MessageListFragment.mConversationLayout.getConversationList();
        List<String> all = titles(primary);
        assertTrue(all.toString(), all.containsAll(Arrays.asList(friendId, "Picnic club")));
        assertFalse(all.contains(strangerId));

        // Search by title on Enter; a title nobody has is reported; emptying the field restores.
        EditText search = inbox.findViewById(R.id.editTextSearch);
        TextView noResult = inbox.findViewById(R.id.no_result);
        search.setText("picnic");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Collections.singletonList("Picnic club"), titles(primary));
        search.setText("nobody");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals("No result found for \"nobody\"", noResult.getText().toString());
        search.setText("");
        assertEquals(View.GONE, noResult.getVisibility());
        assertEquals(all, titles(primary));

        // The request tab holds the stranger; deleting it there removes the conversation.
        inbox.findViewById(R.id.radioBtnRequest).performClick();
        settle();
        RecyclerView requests = MessageListFragmentRequest.mConversationLayout.getConversationList();
        int row = titles(requests).indexOf(strangerId);
        assertTrue(titles(requests).toString(), row >= 0);
        assertTrue(tapText(row(requests, row), "Delete"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(titles(requests).contains(strangerId));
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            assertFalse(conversation.getPeer().equals(strangerId));
        }
        // Leaving the inbox drops its IM listener, which would outlive the test otherwise.
        screen.pause().stop().destroy();
    }

    @Test
    public void f3StartsAChatAndCreatesAGroupFromTheInbox() throws Exception {
        JsonObject me = register(backend, "+60123450201");
        JsonObject ann = register(backend, "+60123450202");
        JsonObject bob = register(backend, "+60123450203");
        for (JsonObject followed : Arrays.asList(ann, bob)) {
            JsonObject follow = new JsonObject();
            follow.addProperty("follow_user_id", followed.get("id").getAsInt());
            http(backend, "POST", "api/user_follow/follow", me.get("token").getAsString(), follow);
        }
        // The group-chat levels (3 as a viewer and as a broadcaster).
        backend.store.user(me.get("id").getAsInt()).gems = 300;
        backend.store.user(me.get("id").getAsInt()).exp = 300;

        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> inbox = tap(phoneLogin("123450201", screens), R.id.imageViewMessage, screens);
        inbox = tap(inbox, R.id.buttonNewMessage, screens);
        RecyclerView followed = inbox.get().findViewById(R.id.recyclerViewSuggestedResults);
        waitFor(() -> followed.getChildCount() == 2);

        // A 1-to-1 chat: the followed user's row opens the chat, where a message is sent.
        int annRow = name(followed, 0).equals(ann.get("name").getAsString()) ? 0 : 1;
        followed.findViewHolderForAdapterPosition(annRow).itemView.findViewById(R.id.linearLayoutInfo).performClick();
        ActivityController<? extends Activity> chat = follow(inbox, screens);
        assertEquals("PrivateMessageActivity", last(screens));
        write(chat.get(), "Hello Ann");
        chat.get().onBackPressed();
        chat.pause().stop().destroy();
        inbox.restart().resume();

        // A group: "Create a new group", both followed users ticked, a name, Create.
        assertTrue(inbox.get().findViewById(R.id.btnCreateNewGroup).performClick());
        settle();
        for (int i = 0; i < 2; i++) {
            followed.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkBoxFollow).performClick();
        }
        assertTrue(inbox.get().findViewById(R.id.txtCreateNxt).performClick());
        text(inbox, R.id.edtTxtGroupName, "Weekend");
        assertTrue(inbox.get().findViewById(R.id.btnCreateGroup).performClick());
        chat = follow(inbox, screens);
        assertEquals("PrivateMessageActivity", last(screens));
        write(chat.get(), "Welcome both");

        // Ann has the chat and the group with their messages; Bob the group.
        imLogin(ann);
        assertTrue(conversations().containsAll(Arrays.asList("C2C " + me.get("chums_id").getAsString() + ": Hello Ann",
                "Group Weekend: Welcome both")));
        imLogin(bob);
        assertTrue(conversations().contains("Group Weekend: Welcome both"));
        chat.pause().stop().destroy();
        inbox.destroy();
    }

    /** F1: a chat from an IM account whose id is no number (a help desk) is a request; the inbox opens. */
    @Test
    public void f1ChatFromANonNumericAccountIsARequest() throws Exception {
        JsonObject me = register(backend, "+60123450601");
        JsonObject desk = new JsonObject();
        desk.addProperty("chums_id", "helpdesk");
        send(desk, TIMConversationType.C2C, me.get("chums_id").getAsString(), "Welcome");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> inbox = tap(phoneLogin("123450601", screens), R.id.imageViewMessage, screens);
        assertEquals("MessageActivity", last(screens));
        assertFalse(titles(MessageListFragment.mConversationLayout.getConversationList()).contains("helpdesk"));
        inbox.get().findViewById(R.id.radioBtnRequest).performClick();
        settle();
        assertTrue(titles(MessageListFragmentRequest.mConversationLayout.getConversationList()).contains("helpdesk"));
        inbox.pause().stop().destroy();
    }

    /** F1's search: a title nobody has empties the list that an earlier search had filtered. */
    @Test
    public void f1SearchWithNoMatchEmptiesTheList() throws Exception {
        JsonObject me = register(backend, "+60123450701");
        String myId = me.get("chums_id").getAsString();
        imLogin(me);
        createGroup("Chess club", "Chessclub_1", myId);
        send(me, TIMConversationType.Group, "Chessclub_1", "Who plays?");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> inbox = tap(phoneLogin("123450701", screens), R.id.imageViewMessage, screens);
        RecyclerView primary = MessageListFragment.mConversationLayout.getConversationList();
        EditText search = inbox.get().findViewById(R.id.editTextSearch);
        search.setText("chess");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Collections.singletonList("Chess club"), titles(primary));
        search.setText("nobody");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Collections.emptyList(), titles(primary));
        inbox.pause().stop().destroy();
    }

    /** F3's gate: below the group-chat levels, "Create a new group" only says which level it needs. */
    @Test
    public void f3GroupChatNeedsTheGroupChatLevels() throws Exception {
        register(backend, "+60123450301");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> inbox = tap(phoneLogin("123450301", screens), R.id.imageViewMessage, screens);
        inbox = tap(inbox, R.id.buttonNewMessage, screens);
        Button createGroup = inbox.get().findViewById(R.id.btnCreateNewGroup);
        assertTrue(createGroup.performClick());
        assertEquals("Group Chat Admin must be level 3 or higher", ShadowToast.getTextOfLatestToast());
        assertEquals(inbox.get().getString(R.string.create_a_new_group), createGroup.getText().toString());
        inbox.pause().stop().destroy();
    }

    /** F3's search: a user's name and the keyboard's action key list that user. */
    @Test
    public void f3SearchesAUserByTheKeyboardsAction() throws Exception {
        register(backend, "+60123450401");
        String ann = register(backend, "+60123450402").get("name").getAsString();
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> inbox = tap(phoneLogin("123450401", screens), R.id.imageViewMessage, screens);
        inbox = tap(inbox, R.id.buttonNewMessage, screens);
        EditText search = inbox.get().findViewById(R.id.edtTxtSearchCreate);
        search.setText(ann);
        // A keyboard sends the action the field's EditorInfo names through its input connection.
        EditorInfo keyboard = new EditorInfo();
        search.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        RecyclerView results = inbox.get().findViewById(R.id.recyclerViewSearchResults);
        waitFor(() -> results.getChildCount() == 1);
        assertEquals(ann, name(results, 0));
        inbox.pause().stop().destroy();
    }

    /** Sends a text as the user through the IM stand-in, as the chat screen does. */
    private static void send(JsonObject from, TIMConversationType type, String peer, String text) {
        imLogin(from);
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        TIMManager.getInstance().getConversation(type, peer).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
            }
        });
    }

    /** The name a row of the follow list shows. */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textViewUserName))
                .getText().toString();
    }

    /** Types the text in the chat screen's input bar and taps its Send. */
    private static void write(Activity chat, String text) {
        ViewGroup input = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout();
        ((EditText) input.getChildAt(1)).setText(text);
        assertTrue(tapText(input, "Send"));
    }

    /** The logged-in IM user's conversations with a message, as "type title: last text". */
    private static List<String> conversations() {
        List<String> shown = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            if (c.getType() != TIMConversationType.System && c.getLastMsg() != null) {
                String title = c.getType() == TIMConversationType.Group ? c.getGroupName() : c.getPeer();
                shown.add(c.getType() + " " + title + ": " + ((TIMTextElem) c.getLastMsg().getElement(0)).getText());
            }
        }
        return shown;
    }

    /** Each row's title, the first text it shows. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(textViews(row(list, i)).get(0).getText().toString());
        }
        return titles;
    }

    /** Taps the first view that shows the text. */
    private static boolean tapText(View view, String text) {
        for (TextView shown : textViews(view)) {
            if (text.equals(shown.getText().toString())) {
                return shown.performClick();
            }
        }
        return false;
    }

    private static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** Makes a work group on the IM stand-in with the one member. */
    private static void createGroup(String name, String groupId, String memberId) {
        IMServer.createGroup("Work", name, groupId, Collections.singletonList(memberId),
                new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(code + " " + desc);
                    }

                    @Override
                    public void onSuccess(String groupId) {
                    }
                });
    }
}
