package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * Broadcaster pre-battle countdown. When it finishes, the start image shows for two seconds. The
 * main timer then runs for val$duration seconds.
 */
class GCBroadcaster$37 extends CountDownTimer {
    final GCBroadcaster broadcaster;
    final int val$duration;

    GCBroadcaster$37(GCBroadcaster broadcaster, long millisInFuture, long countDownInterval, int duration) {
        super(millisInFuture, countDownInterval);
        this.broadcaster = broadcaster;
        this.val$duration = duration;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.broadcaster.mTxtViewCountdown.setText("" + (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        this.broadcaster.mLnrLayoutBattleBegin.setVisibility(8);
        this.broadcaster.mImgViewBattleStart.setVisibility(0);
        new Handler().postDelayed(() -> {
            this.broadcaster.mImgViewBattleStart.setVisibility(8);
            // start() returns the timer itself, so mPKTimer holds the running instance.
            this.broadcaster.mPKTimer = new GCBroadcaster$37$1(this, (long) (this.val$duration * 1000), 1000).start();
        }, 2000L);
    }
}
