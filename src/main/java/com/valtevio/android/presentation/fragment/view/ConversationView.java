/*
 * Declares void callbacks for an inbox screen that is fed lists of TIMMessage from the Tencent IM
 * SDK. Per-conversation actions receive a PrivateConversations model.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.presentation.model.PrivateConversations;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public interface ConversationView {
    void setUpLayoutManager();
    void setUpListeners();
    void checkNetwork();
    void initGroups(int groupCount, String groupId);
    /**
     * setUpInbox and loadMessages take the same List<TIMMessage> type, so the signature alone does
     * not separate their roles.
     */
    void setUpInbox(List<TIMMessage> timMessages);
    void refreshInbox();
    void showMessage(String message);
    void initializeAds();
    void loadMessages(List<TIMMessage> timMessages);
    void goToChat(PrivateConversations conversation);
    void deleteChat(PrivateConversations conversation);
}
