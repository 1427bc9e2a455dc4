/*
 * Stand-in for com.tencent.imsdk.TIMMessageListener, the Tencent IM SDK's new-message listener.
 * The app itself never registers one: its IMEventListeners go through TUIKit.addIMEventListener,
 * and the TUIKit stand-in registers a listener of this type with TIMManager.addMessageListener.
 * The return value is not used.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
