/*
 * Receives the result of a quit request to the IM SDK and, on success, logs the given
 * ViewerActivity's room number as quitted.
 */
package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;

class ViewerActivityQuitCallback implements TIMCallBack {
    final ViewerActivity viewerActivity;

    ViewerActivityQuitCallback(ViewerActivity activity) {
        viewerActivity = activity;
    }

    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onSuccess() {
        // mRoomNum is read when the callback fires, not when it is constructed.
        LogUtils.d(ViewerActivity.TAG, viewerActivity.mRoomNum + " quitted");
    }
}
