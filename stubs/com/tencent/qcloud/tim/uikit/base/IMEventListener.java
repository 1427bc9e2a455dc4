/*
 * Stand-in for com.tencent.qcloud.tim.uikit.base.IMEventListener, TUIKit's listener for IM events,
 * registered with TUIKit.addIMEventListener. The app overrides the methods it needs, so each one
 * does nothing here. Only onNewMessages is ever called: the IM stand-in has no forced-offline or
 * disconnect events.
 */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {

    /** The user was logged in elsewhere and logged out here. */
    public void onForceOffline() {
    }

    /** The connection to the IM server was lost. */
    public void onDisconnected(int code, String desc) {
    }

    /** New messages received by the user this listener is bound to (see TUIKit). */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
