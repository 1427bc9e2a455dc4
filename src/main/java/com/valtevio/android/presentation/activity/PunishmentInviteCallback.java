/*
 * Receives the outcome of the online punishment message sent from PkCountdownTimer.onFinish. Both
 * handlers do nothing, so the battle-end sequence goes on regardless of delivery.
 */
package com.valtevio.android.presentation.activity;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class PunishmentInviteCallback implements TIMValueCallBack<TIMMessage> {

    // the outer instance
    final PkCountdownTimer pkTimer;

    PunishmentInviteCallback(PkCountdownTimer countdownTimer) {
        this.pkTimer = countdownTimer;
    }


    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess(TIMMessage data) {

    }
}
