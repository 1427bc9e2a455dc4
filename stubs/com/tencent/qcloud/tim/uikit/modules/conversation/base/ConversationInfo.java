/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo, one row
 * of TUIKit's conversation list (ConversationLayout): the conversation's id (the peer user's id
 * for C2C, the group id for a group), its title, whether it is a group, whether it is pinned to
 * the top, and the text of its last message.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {

    private final String id;
    private final String title;
    private final boolean group;
    private final String lastMessageText;
    private boolean top;

    public ConversationInfo(String id, String title, boolean group, String lastMessageText) {
        this.id = id;
        this.title = title;
        this.group = group;
        this.lastMessageText = lastMessageText;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }
}
