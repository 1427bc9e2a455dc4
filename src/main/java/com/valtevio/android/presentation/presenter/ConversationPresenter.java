package com.valtevio.android.presentation.presenter;

/**
 * Contract for the conversation screen: IM login, inbox loading, and disbanding a chat by purpose.
 */
public interface ConversationPresenter {
    void onStart();
    void initIMLogin(String accessToken);
    void initInbox(String accessToken);
    void disbandChat(String purpose);
}
