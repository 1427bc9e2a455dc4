/*
 * Shows one group chat as a scrolling message list and sends new messages to it. On create it
 * reads the conversation passed in the intent and the sender's name, avatar and id from shared
 * preferences. It then opens the IM group conversation named by the peer and loads up to 100 local
 * messages into mConversationList, which feeds the ConversationAdapter. Each message is one text
 * element holding a JSON object with peer, avatar, conversation, online, userId and userName keys,
 * and outgoing messages are built the same way with Gson. Messages that send successfully and
 * incoming messages reported by the refresh listener are appended to the same list, and the view
 * scrolls to the end.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.adapter.ConversationAdapter;
import com.valtevio.android.presentation.model.PrivateConversations;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatHistoryActivity extends AppCompatActivity {
    private static String TAG = "ChatHistoryActivity";
    private PrivateConversations mConversationDetails;
    private Bundle mData;
    private Context mCtx;
    private Activity mAct;
    private ConversationAdapter mAdapter;
    /**
     * Set once by checkNetwork during onCreate and sent as the "online" value of every outgoing
     * message.
     */
    private boolean hasActiveConn;
    private TIMUserConfig userConfig;
    private TIMRefreshListener onRefreshListener;
    private TIMConversation conversation;
    /**
     * Holds the message most recently parsed by the local-load callback or the refresh listener;
     * both overwrite it before adding it to the list.
     */
    private PrivateConversations chat;
    private String mAvatar;
    private int mChumsID;
    private String mReceiverName;
    private String mSenderName;
    /**
     * Backing list for the adapter; every update passes this same list to updateConversations, so
     * entries accumulate in arrival order.
     */
    private List<PrivateConversations> mConversationList=new ArrayList<>();

    private String mChatID;
    private InputMethodManager mInputMethodManager;
    private IMEventListener mIMEventListener;

    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUserName;
    @BindView(R.id.recyclerViewPrivateMessage)
    RecyclerView mRcyclerViewPrivateMessage;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;
        //userConfig base on default TIMUserConfig
        userConfig = new TIMUserConfig();
        // Taken from the edit text's context and used after a successful send to hide the
        // keyboard.
        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //Set Conversation Info
        mConversationDetails = getIntent().getParcelableExtra(getString(R.string.params_conversations));
        // Names and ids are filled only when the extra is present; the preference defaults are ""
        // for strings and 0 for chumsID.
        if (mConversationDetails != null) {
            mReceiverName = mConversationDetails.getUserName();
            mChatID = mConversationDetails.getUserId();
            mSenderName = (String) SharePrefsUtils.get(mCtx, "user",
                    "name", "");
            mAvatar = (String) SharePrefsUtils.get(mCtx, "user",
                    "avatar", "");
            mChumsID = (int) SharePrefsUtils.get(mCtx, "user",
                    "chumsID", 0);
        }
        mTxtViewUserName.setText(mReceiverName);

        createPrivateChat();

        //Create the message list adapter
        mAdapter =
                new ConversationAdapter(new ArrayList<>(), mCtx);

        //Set vertical layout on RecyclerView
        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(mCtx);
        verticalLayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyclerViewPrivateMessage.setLayoutManager(verticalLayoutmanager);
        mRcyclerViewPrivateMessage.setAdapter(mAdapter);
        // Network state is checked here only, so later sends reuse the state found at creation.
        checkNetwork();
        // Builds onRefreshListener, which appends incoming messages for this chat.
        setUpListeners();

    }

    /**
     * Opens the group conversation for the peer and loads its stored messages into the list
     * asynchronously; results arrive in the callback.
     */
    private void createPrivateChat() {
        LogUtils.d(TAG, mConversationDetails.getPeer());
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,      //会话类型
                mConversationDetails.getPeer());     //会话 ID

        //Load Local Chat
        conversation.getLocalMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "get message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                //Set Refresh Listener
                userConfig.setRefreshListener(onRefreshListener);
                for (TIMMessage timMessage : timMessages) {
                    LogUtils.d(TAG, timMessages.toString());
                    // Every element of a message is read; a non-text element fails the cast, and
                    // the catch below skips just that element.
                    for (int i = 0; i < timMessage.getElementCount(); i++) {
                        try {
                            String messageJson = ((TIMTextElem) timMessage.getElement(i)).getText();
                            if (messageJson != null) {
                                // Each message element is expected to be a JSON object. A missing
                                // key makes getString throw, and the catch below skips only that
                                // message.
                                JSONObject jsonObject = new JSONObject(messageJson);
                                String peer = jsonObject.getString("peer");
                                String avatar = jsonObject.getString("avatar");
                                String conversationString = jsonObject.getString("conversation");
                                // The self flag comes from the SDK message, not from the JSON
                                // payload.
                                String isSelf = String.valueOf(timMessage.isSelf());
                                String online = jsonObject.getString("online");
                                String userID = jsonObject.getString("userId");
                                String userName = jsonObject.getString("userName");

                                chat = new PrivateConversations();
                                chat.setPeer(peer);
                                chat.setAvatar(avatar);
                                chat.setConversation(conversationString);
                                chat.setIsSelf(isSelf);
                                chat.setOnline(online);
                                chat.setUserId(userID);
                                chat.setUserName(userName);
                                mConversationList.add(chat);
                                // The adapter is refreshed after each parsed element rather than
                                // once per batch.
                                mAdapter.updateConversations(mConversationList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    public void checkNetwork() {
        // With no network a short toast is shown and hasActiveConn becomes false; otherwise it
        // becomes true.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }


    @OnClick({R.id.imageButtonBack, R.id.buttonSend})
    public void onViewClicked(View view) {
        // Back closes the screen; Send builds and sends the typed text.
        switch (view.getId()) {
            case R.id.imageButtonBack:
                finish();
                break;
            case R.id.buttonSend:
                initMessage();
                break;
        }
    }

    /**
     * Serialises the typed text and the sender's details to JSON, wraps it in one text element and
     * sends it to the conversation; nothing happens if the conversation is null.
     */
    private void initMessage() {
        if (conversation == null) {
            return;
        }
        Gson gson = new Gson();
        // Create PrivateConversations object
        final PrivateConversations chat = new PrivateConversations();
        chat.setPeer(mConversationDetails.getPeer());
        chat.setOnline(String.valueOf(hasActiveConn));
        chat.setAvatar(mAvatar);
        chat.setConversation(mEdtTextMessageBox.getText().toString());
        // Outgoing messages are always marked as the user's own.
        chat.setIsSelf("true");
        chat.setUserId(String.valueOf(mChumsID));
        chat.setUserName(mSenderName);
        String messageJson = gson.toJson(chat);

        TIMMessage message = new TIMMessage(); //Create the message
        //Create the content to be sent
        TIMTextElem messageElement = new TIMTextElem();
        messageElement.setText(messageJson);
        //Add element to the message
        if (message.addElement(messageElement) != 0) {
            LogUtils.d(TAG, "addElement failed");
            return;
        }
        // Send the message to conversation
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                //Append the sent message to the list
                mConversationList.add(mConversationList.size(), chat);
                mAdapter.updateConversations(mConversationList);
                // Clear Input Box
                mEdtTextMessageBox.setText("");
                mEdtTextMessageBox.clearFocus();
                //scroll to last message
                mRcyclerViewPrivateMessage.smoothScrollToPosition(mConversationList.size());
                // Hides the soft keyboard, using the message box's window token.
                mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
                LogUtils.d(TAG, "SendMsg ok");
            }
        });
    }


    /**
     * Builds the listener that appends incoming group messages. Only this chat's group
     * conversation in each refresh batch is looked at, and only its last message.
     */
    public void setUpListeners() {
        onRefreshListener = new TIMRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
                // A batch may hold many conversations; only group conversations whose peer matches
                // this chat are handled.
                for (TIMConversation timConversation : conversations) {
                if(timConversation.getType()==TIMConversationType.Group
                        && mConversationDetails.getPeer().equals(timConversation.getPeer())) {
                    TIMMessage lastMsg = timConversation.getLastMsg();
                    // An own last message returns from the whole method, so later conversations in
                    // the batch are skipped; own messages were already appended by initMessage's
                    // success callback.
                    if (lastMsg != null && lastMsg.isSelf() == true) {
                        return;
                    } else {
                        if (lastMsg != null) {
                            LogUtils.d(TAG, lastMsg.toString());
                            try {
                                // Only the first element is read; a non-text element or a missing
                                // JSON key lands in the catch and the message is dropped.
                                String messageJson = ((TIMTextElem) lastMsg.getElement(0)).getText();
                                JSONObject jsonObject = new JSONObject(messageJson);
                                String peer = jsonObject.getString("peer");
                                String avatar = jsonObject.getString("avatar");
                                String conversationString = jsonObject.getString("conversation");
                                String isSelf = String.valueOf(lastMsg.isSelf());
                                String online = jsonObject.getString("online");
                                String userID = jsonObject.getString("userId");
                                String userName = jsonObject.getString("userName");

                                chat = new PrivateConversations();
                                chat.setPeer(peer);
                                chat.setAvatar(avatar);
                                chat.setConversation(conversationString);
                                chat.setIsSelf(isSelf);
                                chat.setOnline(online);
                                chat.setUserId(userID);
                                chat.setUserName(userName);
                                mConversationList.add(chat);
                                mAdapter.updateConversations(mConversationList);
                                //scroll to last message
                                mRcyclerViewPrivateMessage.smoothScrollToPosition(mConversationList.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                }
            }
        };
    }

    /**
     * Shows the given text as a short toast.
     */
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

}
