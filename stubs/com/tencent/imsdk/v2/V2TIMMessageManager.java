/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMMessageManager, the Tencent IM SDK's v2 message calls
 * (reached through V2TIMManager.getMessageManager()). Messages go through the v1 conversations of
 * the current login user.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return new V2TIMMessage(message);
    }

    /**
     * Sends to the user receiver (C2C) or, when receiver is null or empty, to the group groupID.
     * priority and offlinePushInfo (always null in the app) are ignored.
     */
    public void sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                            boolean onlineUserOnly, Object offlinePushInfo,
                            final V2TIMSendCallback<V2TIMMessage> callback) {
        TIMConversation conversation;
        if (receiver != null && !receiver.isEmpty()) {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, receiver);
        } else if (groupID != null && !groupID.isEmpty()) {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID);
        } else {
            callback.onError(IMServer.ERR_INVALID_PARAM, "no receiver and no group");
            return;
        }
        TIMValueCallBack<TIMMessage> result = new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                callback.onSuccess(message);
            }
        };
        if (onlineUserOnly) {
            conversation.sendOnlineMessage(message.timMessage(), result);
        } else {
            conversation.sendMessage(message.timMessage(), result);
        }
    }
}
