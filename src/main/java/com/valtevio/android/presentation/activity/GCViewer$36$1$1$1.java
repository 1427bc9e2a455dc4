package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * Viewer punishment countdown. It works like the broadcaster's, but sends no chat line. It only
 * shows the end image and resets two seconds later.
 */
class GCViewer$36$1$1$1 extends CountDownTimer {
    final GCViewer$36$1$1 outer;

    GCViewer$36$1$1$1(GCViewer$36$1$1 outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Re-hidden on every tick, so the top-fans layout stays hidden during the punishment
        // round.
        this.outer.outer.outer.viewer.mCnstLayoutTopFans.setVisibility(8);
        this.outer.outer.outer.viewer.mTxtViewPKTimer.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        this.outer.outer.outer.viewer.mImgViewBattleEnd.setVisibility(0);
        this.outer.outer.outer.viewer.mImgViewPkResult1.setVisibility(8);
        this.outer.outer.outer.viewer.mImgViewPkResult2.setVisibility(8);
        new Handler().postDelayed(() -> this.outer.outer.outer.viewer.initPkEnded(), 2000L);
    }
}
