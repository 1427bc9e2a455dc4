/*
 * Callback for sending an instant message from a BroadcasterActivity; both outcomes are only
 * logged under the ACCEPT tag, errors with their code and description, and success with a fixed
 * note.
 */
package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class SendMessageCallback implements TIMValueCallBack<TIMMessage> {
  final BroadcasterActivity activity;
  SendMessageCallback(BroadcasterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int i, String s) {
    LogUtils.d("ACCEPT", i+" "+s);
  }

  @Override
  public void onSuccess(TIMMessage timMessage) {
    LogUtils.d("ACCEPT", "SendMsg ok");
  }
}
