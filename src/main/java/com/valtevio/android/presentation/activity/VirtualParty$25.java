package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;

class VirtualParty$25 implements TIMCallBack {
  final VirtualParty virtualParty;

  VirtualParty$25(VirtualParty party) {
    this.virtualParty = party;
  }

  @Override
  public void onError(int code, String desc) {
  }

  @Override
  public void onSuccess() {
    // mRoomNum is read when the callback fires, so a room change before then logs the newer
    // number.
    LogUtils.d(VirtualParty.TAG, this.virtualParty.mRoomNum + " quitted");
  }
}
