/*
 * Runs the viewer's battle clock, started by BattleStartRunnable. On finish it clears
 * MainActivity.pkStart and plays the same delayed ending as the broadcaster side: judge by gem
 * counts at 0.5 s and clear game over at 3.5 s. Then it either marks the loser and starts
 * ViewerPunishmentTimer 8 s later, or shows the battle-end image and calls initPkEnded 2 s later.
 * It sends no chat messages.
 */
package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import com.valtevio.android.R;

class ViewerPkTimer extends CountDownTimer {

    // the outer instance
    final BattleStartRunnable runnable;

    ViewerPkTimer(BattleStartRunnable runnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.runnable = runnable;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Hiding these views on every tick, not once, keeps them hidden for the whole battle even
        // if they are shown elsewhere meanwhile.
        runnable.battleCountdown.viewer.mCnstLayoutTopFans.setVisibility(View.GONE);
        runnable.battleCountdown.viewer.mLnrLayoutBattleBegin.setVisibility(View.GONE);
        runnable.battleCountdown.viewer.mImgViewBattleStart.setVisibility(View.GONE);
        runnable.battleCountdown.viewer.mTxtViewPKTimer.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Static flag shared through MainActivity; it is cleared as soon as the clock runs out,
        // before the result appears.
        MainActivity.pkStart = false;
        runnable.battleCountdown.viewer.mTxtViewPKTimer.setText("0s");

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {

            // Gem labels must hold integer text. With 50 against 70, pk1 gets the loser icon and
            // pk2 the winner icon; a tie passes false, no icons and GONE.
            if (Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                // set the pk1 as a WINNER
                runnable.battleCountdown.viewer.setUpResult(true, R.mipmap.icon_pk_winner, R.mipmap.icon_pk_loser, View.VISIBLE);
            } else if (Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                // set the pk2 as a WINNER
                runnable.battleCountdown.viewer.setUpResult(true, R.mipmap.icon_pk_loser, R.mipmap.icon_pk_winner, View.VISIBLE);
            } else if (Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK1TotalGems.getText().toString()) == Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                runnable.battleCountdown.viewer.setUpResult(false, 0, 0, View.GONE);
            }

            // INVISIBLE keeps the label's space; it returns to VISIBLE only when a punishment
            // round follows.
            runnable.battleCountdown.viewer.mTxtViewPKTimer.setVisibility(View.INVISIBLE);
            runnable.battleCountdown.viewer.mTxtViewGameOver.setVisibility(View.VISIBLE);
            runnable.battleCountdown.viewer.mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
            runnable.battleCountdown.viewer.mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
            mHandler.postDelayed(() -> {
                runnable.battleCountdown.viewer.mTxtViewGameOver.setVisibility(View.GONE);
                runnable.battleCountdown.viewer.mImgViewDraw.setVisibility(View.GONE);

                if (runnable.battleCountdown.viewer.isPunishmentRound) {
                    runnable.battleCountdown.viewer.mGfImageViewPk1Win.setVisibility(View.GONE);
                    runnable.battleCountdown.viewer.mGfImageViewPk2Win.setVisibility(View.GONE);
                    runnable.battleCountdown.viewer.mTxtViewPKTimer.setVisibility(View.VISIBLE);
                    runnable.battleCountdown.viewer.mImgViewPkResult1.setVisibility(View.GONE);
                    runnable.battleCountdown.viewer.mImgViewPkResult2.setVisibility(View.GONE);
                    runnable.battleCountdown.viewer.mImgViewPunishmentRound.setVisibility(View.VISIBLE);
                    // The punishment image stays 8 s here against 5 s on the broadcaster side, so
                    // the viewer's punishment countdown starts 3 s later.
                    mHandler.postDelayed(() -> {
                        runnable.battleCountdown.viewer.mImgViewPunishmentRound.setVisibility(View.GONE);
                        // The loser gets the punishing icon on its side; on a tie neither branch
                        // runs, and both result views stay hidden.
                        if (Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                            runnable.battleCountdown.viewer.mImgViewPkResult1.setVisibility(View.GONE);
                            runnable.battleCountdown.viewer.mImgViewPkResult2.setVisibility(View.VISIBLE);
                            runnable.battleCountdown.viewer.mImgViewPkResult2.setImageResource(R.mipmap.icon_pk_punishing);
                        } else if (Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(runnable.battleCountdown.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                            runnable.battleCountdown.viewer.mImgViewPkResult1.setVisibility(View.VISIBLE);
                            runnable.battleCountdown.viewer.mImgViewPkResult2.setVisibility(View.GONE);
                            runnable.battleCountdown.viewer.mImgViewPkResult1.setImageResource(R.mipmap.icon_pk_punishing);
                        }
                        // Uses viewer.pkPunishmentDuration as it stands; the viewer side never
                        // re-reads the preference. Here this is still this ViewerPkTimer.
                        new ViewerPunishmentTimer(this, runnable.battleCountdown.viewer.pkPunishmentDuration * 1000, 1000).start();
                    }, 8000);
                } else {

                    // The battle-end image shows for two seconds before initPkEnded runs.
                    runnable.battleCountdown.viewer.mImgViewBattleEnd.setVisibility(View.VISIBLE);

                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        runnable.battleCountdown.viewer.initPkEnded();
                    }, 2000);
                }

            }, 3000);
        }, 500);

    }
}
