package com.valtevio.android.presentation.presenter;

/**
 * Contract for the conversation screen: IM login, inbox loading, and disbanding a chat by group id.
 */
public interface ConversationPresenter {
    void onStart();
    void initIMLogin(String userId);
    void initInbox(String groupID);
    void disbandChat(String groupID);
}
