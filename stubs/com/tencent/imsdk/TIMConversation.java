/*
 * Stand-in for com.tencent.imsdk.TIMConversation, a Tencent IM SDK conversation: one client's view
 * of a C2C chat with a peer, of a group, or of the system notices. It belongs to the identity that
 * was logged in when TIMManager.getConversation made it: that identity sends its messages, and its
 * stored messages and unread count are that identity's (see IMServer).
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    String owner() {
        return owner;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user of a C2C conversation, or the group's id. */
    public String getPeer() {
        return peer;
    }

    /** The group's name for a group conversation, else "". */
    public String getGroupName() {
        return IMServer.groupName(this);
    }

    public long getUnreadMessageNum() {
        return IMServer.unread(this);
    }

    /** The newest stored message, or null when there is none. */
    public TIMMessage getLastMsg() {
        return IMServer.lastMessage(this);
    }

    /** Sends and stores the message; the receivers' listeners get it after callback.onSuccess. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        IMServer.send(this, msg, false, callback);
    }

    /** Sends without storing: only receivers logged in now get it. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        IMServer.send(this, msg, true, callback);
    }

    /**
     * Up to count stored messages, oldest first: the newest ones, or, with lastMsg, the newest of
     * those stored before lastMsg.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        IMServer.localMessages(this, count, lastMsg, callback);
    }
}
