/*
 * Posted two seconds after BattleCountdownTimer finishes. It hides the start image and starts the
 * viewer's battle clock from pkCurrentTime seconds, storing it in viewer.mPKTimer.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;

class BattleStartRunnable implements Runnable {

    // the outer instance
    final BattleCountdownTimer battleCountdown;

    BattleStartRunnable(BattleCountdownTimer countdownTimer) {
        this.battleCountdown = countdownTimer;
    }

    @Override
    public void run() {
        battleCountdown.viewer.mImgViewBattleStart.setVisibility(View.GONE);
        battleCountdown.viewer.mPKTimer = new ViewerPkTimer(this, Integer.parseInt(battleCountdown.pkCurrentTime) * 1000, 1000).start();
    }
}
