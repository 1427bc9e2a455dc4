/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo, TUIKit's description of
 * the chat to open (ChatLayout.setChatInfo): conversation type, id (the peer user's id for C2C,
 * the group id for a group) and the name shown in the title. Serializable, since the app hands it
 * to the chat screen as an intent extra.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    private TIMConversationType type;
    private String id;
    private String chatName;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
