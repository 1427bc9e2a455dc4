/*
 * Stand-in for com.tencent.imsdk.TIMManager, the Tencent IM SDK's entry point: login state, the
 * self user, conversations and new-message listeners, backed by the in-memory IMServer (see there
 * for how identities, conversations and listeners are tied together).
 */
package com.tencent.imsdk;

import java.util.List;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs identifier in (no signature is checked) and makes it the current user. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        IMServer.login(identifier, callback);
    }

    /** Logs identifier in again and makes it the current user. */
    public void autoLogin(String identifier, TIMCallBack callback) {
        IMServer.login(identifier, callback);
    }

    /** Ends the current user's session. */
    public void logout(TIMCallBack callback) {
        IMServer.logout(callback);
    }

    /** The current user, or "" when nobody is logged in. */
    public String getLoginUser() {
        return IMServer.loginUser();
    }

    /** The current user's conversation of this type with this peer (user or group id). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return IMServer.conversation(type, peer);
    }

    /** Drops the current user's conversation, with its messages; false when there was none. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return IMServer.deleteConversation(type, peer);
    }

    /** The current user's conversations, in the order they were first made. */
    public List<TIMConversation> getConversationList() {
        return IMServer.conversationList();
    }

    /** Binds the listener to the current user, or to the next one to log in. */
    public void addMessageListener(TIMMessageListener listener) {
        IMServer.addListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMServer.removeListener(listener);
    }
}
