/*
 * Stand-in for com.tencent.qcloud.tim.uikit.TUIKit, the entry point of Tencent's chat UI kit
 * (TUIKit): login and the IMEventListeners. It passes its calls on to the IM stand-in
 * (com.tencent.imsdk.TIMManager).
 *
 * Each IMEventListener added gets its own TIMMessageListener on TIMManager, so it is bound to the
 * user who is logged in when it is added (or, when nobody is, to the next user who logs in) and
 * gets that user's new messages, on the sender's thread, until it is removed. Adding a listener
 * that is already added does nothing.
 */
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class TUIKit {

    private static final String MODULE = "TUIKit";

    private static final Map<IMEventListener, TIMMessageListener> sListeners = new IdentityHashMap<>();

    private TUIKit() {
    }

    /** Logs userId in through TIMManager; onSuccess gets null, onError the IM error code and text. */
    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(final IMEventListener listener) {
        if (listener == null) {
            return;
        }
        TIMMessageListener messageListener;
        synchronized (sListeners) {
            if (sListeners.containsKey(listener)) {
                return;
            }
            messageListener = new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> msgs) {
                    listener.onNewMessages(msgs);
                    return false;
                }
            };
            sListeners.put(listener, messageListener);
        }
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        TIMMessageListener messageListener;
        synchronized (sListeners) {
            messageListener = sListeners.remove(listener);
        }
        if (messageListener != null) {
            TIMManager.getInstance().removeMessageListener(messageListener);
        }
    }
}
