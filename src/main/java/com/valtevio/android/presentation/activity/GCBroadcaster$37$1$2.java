package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;

import com.valtevio.android.presentation.model.ChatType;

/**
 * Broadcaster punishment-round countdown. When it finishes, it shows the battle-end image. Two
 * seconds later it posts a system chat line and resets the PK state.
 */
class GCBroadcaster$37$1$2 extends CountDownTimer {
    final GCBroadcaster$37$1 outer;

    GCBroadcaster$37$1$2(GCBroadcaster$37$1 outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, truncated: 4999 ms shows "4s".
        this.outer.outer.broadcaster.mTxtViewPKTimer.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        this.outer.outer.broadcaster.mImgViewBattleEnd.setVisibility(0);
        this.outer.outer.broadcaster.mImgViewPkResult1.setVisibility(8);
        this.outer.outer.broadcaster.mImgViewPkResult2.setVisibility(8);
        new Handler().postDelayed(() -> {
            // The invitee is checked before the inviter. If both are null, no chat line is posted,
            // but initPkEnded still runs.
            if (this.outer.outer.broadcaster.pkInvitee != null) {
                this.outer.outer.broadcaster.setUpMessage(String.valueOf(this.outer.outer.broadcaster.mUserID), this.outer.outer.broadcaster.mBroadcasterAvatar, this.outer.outer.broadcaster.mBroadcasterName + " and " + this.outer.outer.broadcaster.pkInvitee.getUser().getName() + " CoC Battle has ended.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(this.outer.outer.broadcaster.mChumsID), String.valueOf(this.outer.outer.broadcaster.mBroadcasterLevel), "ChumChum", String.valueOf(this.outer.outer.broadcaster.mVipSubscription));
            } else if (this.outer.outer.broadcaster.pkInviter != null) {
                this.outer.outer.broadcaster.setUpMessage(String.valueOf(this.outer.outer.broadcaster.mUserID), this.outer.outer.broadcaster.mBroadcasterAvatar, this.outer.outer.broadcaster.pkInviter.getName() + " and " + this.outer.outer.broadcaster.mBroadcasterName + " CoC Battle has ended.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(this.outer.outer.broadcaster.mChumsID), String.valueOf(this.outer.outer.broadcaster.mBroadcasterLevel), "ChumChum", String.valueOf(this.outer.outer.broadcaster.mVipSubscription));
            }
            this.outer.outer.broadcaster.initPkEnded();
        }, 2000L);
    }
}
