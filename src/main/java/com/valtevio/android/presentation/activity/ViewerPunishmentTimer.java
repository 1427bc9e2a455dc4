/*
 * Counts down the viewer's punishment round, keeping the top-fans layout hidden and showing whole
 * seconds left. On finish it shows the battle-end image, hides both result icons and calls
 * initPkEnded two seconds later. Unlike PunishmentCountdownTimer, it posts no chat message.
 */
package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

class ViewerPunishmentTimer extends CountDownTimer {

    // the outer instance
    final ViewerPkTimer pkTimer;

    ViewerPunishmentTimer(ViewerPkTimer countdownTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.pkTimer = countdownTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        pkTimer.runnable.battleCountdown.viewer.mCnstLayoutTopFans.setVisibility(View.GONE);
        pkTimer.runnable.battleCountdown.viewer.mTxtViewPKTimer.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        pkTimer.runnable.battleCountdown.viewer.mImgViewBattleEnd.setVisibility(View.VISIBLE);
        // Hiding both result views removes the punishing icon placed on the loser by
        // ViewerPkTimer.
        pkTimer.runnable.battleCountdown.viewer.mImgViewPkResult1.setVisibility(View.GONE);
        pkTimer.runnable.battleCountdown.viewer.mImgViewPkResult2.setVisibility(View.GONE);

        Handler handler = new Handler();
        handler.postDelayed(() -> pkTimer.runnable.battleCountdown.viewer.initPkEnded(), 2000);
    }
}
