/*
 * Runs a viewer's pre-battle countdown. Each tick hides the top-fans layout and shows the whole
 * seconds left. On finish it hides the begin banner and, two seconds later, hands off to
 * BattleStartRunnable to start the battle clock.
 */
package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

class BattleCountdownTimer extends CountDownTimer {

    // the outer instance
    final GCViewer viewer;
    /**
     * Battle length in seconds as text; BattleStartRunnable parses it with Integer.parseInt, so it
     * must hold a decimal integer.
     */
    final String pkCurrentTime;
    /**
     * Only its sign is used: above zero the start image is shown at finish, otherwise it stays
     * hidden, and both paths still start the battle clock.
     */
    final int pkBeginAt;

    BattleCountdownTimer(GCViewer viewer, long millisInFuture, long countDownInterval, int pkBeginAt, String pkCurrentTime) {
        super(millisInFuture, countDownInterval);
        this.viewer = viewer;
        this.pkBeginAt = pkBeginAt;
        this.pkCurrentTime = pkCurrentTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        viewer.mCnstLayoutTopFans.setVisibility(View.GONE);
        viewer.mTxtViewCountdown.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        if (pkBeginAt > 0) {
            viewer.mLnrLayoutBattleBegin.setVisibility(View.GONE);					// battle begin
            viewer.mImgViewBattleStart.setVisibility(View.VISIBLE);
        } else {
            viewer.mLnrLayoutBattleBegin.setVisibility(View.GONE);					// battle begin
            viewer.mImgViewBattleStart.setVisibility(View.GONE);
        }
        Handler handler = new Handler();
        handler.postDelayed(new BattleStartRunnable(this), 2000);						// battle start image visibility
    }
}
