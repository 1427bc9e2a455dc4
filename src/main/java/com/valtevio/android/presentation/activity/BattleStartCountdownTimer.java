/*
 * Runs the broadcaster's pre-battle countdown, showing whole seconds left. On finish it swaps the
 * begin banner for the start image. Two seconds later it hides the image and starts a
 * PkCountdownTimer of duration seconds, kept in broadcaster.mPKTimer.
 */
package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

class BattleStartCountdownTimer extends CountDownTimer {

    // the outer instance
    final GCBroadcaster broadcaster;
    /**
     * Battle length in seconds; multiplied by 1000 when the PK timer is built, so 60 becomes 60000
     * ms.
     */
    final int duration;

    BattleStartCountdownTimer(GCBroadcaster broadcaster, long millisInFuture, long countDownInterval, int duration) {
        super(millisInFuture, countDownInterval);
        this.broadcaster = broadcaster;
        this.duration = duration;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        broadcaster.mTxtViewCountdown.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        broadcaster.mLnrLayoutBattleBegin.setVisibility(View.GONE);					// battle begin
        broadcaster.mImgViewBattleStart.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            broadcaster.mImgViewBattleStart.setVisibility(View.GONE);
            // Inside the lambda, this is still this timer; PkCountdownTimer uses it to reach the
            // broadcaster.
            broadcaster.mPKTimer = new PkCountdownTimer(this, duration * 1000, 1000).start();
        }, 2000);																		// battle start image visibility
    }
}
