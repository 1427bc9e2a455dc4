/*
 * Callback for leaving a chat room: on success it logs the activity's room number under
 * BroadcasterActivity's tag, and errors are ignored.
 */
package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;

class QuitRoomCallback implements TIMCallBack {
  final BroadcasterActivity activity;

  QuitRoomCallback(BroadcasterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String desc) {

  }

  @Override
  public void onSuccess() {
    LogUtils.d(BroadcasterActivity.TAG, activity.mRoomNum + " quitted");
  }
}
