/*
 * Stand-in for com.facebook.share.widget.ShareDialog, Facebook's share dialog. The app makes one
 * and registers its callback but never starts a share, so the callback is not kept.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }
}
