package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * Viewer pre-battle countdown. The top-fans layout is hidden on each tick. The battle timer always
 * starts two seconds after this finishes.
 */
class GCViewer$36 extends CountDownTimer {
    final GCViewer viewer;
    final int val$pkBeginAt;
    final String val$pkCurrentTime;

    GCViewer$36(GCViewer viewer, long millisInFuture, long countDownInterval, int pkBeginAt, String pkCurrentTime) {
        super(millisInFuture, countDownInterval);
        this.viewer = viewer;
        this.val$pkBeginAt = pkBeginAt;
        this.val$pkCurrentTime = pkCurrentTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.viewer.mCnstLayoutTopFans.setVisibility(8);
        this.viewer.mTxtViewCountdown.setText("" + (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // The start image shows only when val$pkBeginAt is positive. At zero or below, both views
        // are hidden, but the timer still starts.
        if (this.val$pkBeginAt > 0) {
            this.viewer.mLnrLayoutBattleBegin.setVisibility(8);
            this.viewer.mImgViewBattleStart.setVisibility(0);
        } else {
            this.viewer.mLnrLayoutBattleBegin.setVisibility(8);
            this.viewer.mImgViewBattleStart.setVisibility(8);
        }
        new Handler().postDelayed(new GCViewer$36$1(this), 2000L);
    }
}
