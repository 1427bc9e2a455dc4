/*
 * Handles the result of a TIMCallBack operation for a VirtualParty: onSuccess logs the party's
 * mRoomNum followed by " quitted" under VirtualParty.TAG, and onError does nothing.
 */
package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;

class VirtualPartyQuitCallback implements TIMCallBack {
    final VirtualParty virtualParty;

    VirtualPartyQuitCallback(VirtualParty virtualParty) {
        this.virtualParty = virtualParty;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess() {
        LogUtils.d(VirtualParty.TAG, virtualParty.mRoomNum + " quitted");
    }
}
