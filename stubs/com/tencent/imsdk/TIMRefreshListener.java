/*
 * Stand-in for com.tencent.imsdk.TIMRefreshListener, the Tencent IM SDK's conversation refresh
 * listener. The app only hands it to TIMUserConfig, which it never installs, so nothing calls it.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {

    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
