/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout, TUIKit's chat screen: a
 * vertical LinearLayout with a title bar (TitleBarLayout), the message list (MessageLayout) and the
 * input bar (InputLayout), over one conversation of the IM stand-in (com.tencent.imsdk).
 *
 * setChatInfo opens the ChatInfo's conversation as the user logged in then: it shows the chat's
 * name as the title and the stored messages, oldest first, and from then on every new message the
 * user receives in that conversation, until exitChat. After initDefault, the text typed in the
 * input bar is sent as a text message to the conversation and shown once the IM stand-in has sent
 * it. Everything runs on the caller's thread (the sender's thread for received messages).
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ChatLayout extends LinearLayout {

    private final TitleBarLayout mTitleBar;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private TIMConversation mConversation;
    private TIMMessageListener mMessageListener;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mMessageLayout = new MessageLayout(context);
        mInputLayout = new InputLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /** Makes the input bar send typed text to the open conversation. */
    public void initDefault() {
        mInputLayout.setOnSendListener(new InputLayout.OnSendListener() {
            @Override
            public void onSend(String text) {
                sendText(text);
            }
        });
    }

    /** Opens the chat's conversation (see the class comment), closing the one open before. */
    public void setChatInfo(final ChatInfo chatInfo) {
        exitChat();
        mTitleBar.setTitle(chatInfo.getChatName());
        mMessageLayout.clearMessages();
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        mConversation.getLocalMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                for (TIMMessage message : messages) {
                    mMessageLayout.addMessage(new MessageInfo(message));
                }
            }
        });
        mMessageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage message : msgs) {
                    TIMConversation in = message.getConversation();
                    if (in != null && in.getType() == chatInfo.getType() && in.getPeer().equals(chatInfo.getId())) {
                        mMessageLayout.addMessage(new MessageInfo(message));
                    }
                }
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(mMessageListener);
    }

    /** Stops showing new messages of the open conversation. */
    public void exitChat() {
        if (mMessageListener != null) {
            TIMManager.getInstance().removeMessageListener(mMessageListener);
            mMessageListener = null;
        }
        mConversation = null;
    }

    private void sendText(String text) {
        if (mConversation == null) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                mMessageLayout.addMessage(new MessageInfo(sent));
            }
        });
    }
}
