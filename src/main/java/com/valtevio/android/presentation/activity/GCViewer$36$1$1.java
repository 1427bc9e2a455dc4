package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;

import com.valtevio.android.R;

/**
 * Viewer battle countdown. It stages results like the broadcaster does, but it clears
 * MainActivity.pkStart and sends nothing. It waits 8 s rather than 5 s before the punishment
 * timer.
 */
class GCViewer$36$1$1 extends CountDownTimer {
    final GCViewer$36$1 outer;

    GCViewer$36$1$1(GCViewer$36$1 outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // These views are hidden again on every tick, so anything shown meanwhile is covered
        // within a second.
        this.outer.outer.viewer.mCnstLayoutTopFans.setVisibility(8);
        this.outer.outer.viewer.mLnrLayoutBattleBegin.setVisibility(8);
        this.outer.outer.viewer.mImgViewBattleStart.setVisibility(8);
        this.outer.outer.viewer.mTxtViewPKTimer.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        // The flag is cleared before the results are staged, so it is already false while they
        // display.
        MainActivity.pkStart = false;
        this.outer.outer.viewer.mTxtViewPKTimer.setText("0s");
        new Handler().postDelayed(() -> {
            // The gem text views must hold plain integers. A tie passes no result icons.
            if (Integer.parseInt(this.outer.outer.viewer.mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(this.outer.outer.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                this.outer.outer.viewer.setUpResult(true, R.mipmap.icon_pk_winner, R.mipmap.icon_pk_loser, 0);
            } else if (Integer.parseInt(this.outer.outer.viewer.mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(this.outer.outer.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                this.outer.outer.viewer.setUpResult(true, R.mipmap.icon_pk_loser, R.mipmap.icon_pk_winner, 0);
            } else if (Integer.parseInt(this.outer.outer.viewer.mTxtViewPK1TotalGems.getText().toString()) == Integer.parseInt(this.outer.outer.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                this.outer.outer.viewer.setUpResult(false, 0, 0, 8);
            }
            // 4 is INVISIBLE, so the timer keeps its space for the punishment round.
            this.outer.outer.viewer.mTxtViewPKTimer.setVisibility(4);
            this.outer.outer.viewer.mTxtViewGameOver.setVisibility(0);
            this.outer.outer.viewer.mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
            this.outer.outer.viewer.mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
            new Handler().postDelayed(() -> {
                this.outer.outer.viewer.mTxtViewGameOver.setVisibility(8);
                this.outer.outer.viewer.mImgViewDraw.setVisibility(8);
                if (this.outer.outer.viewer.isPunishmentRound) {
                    this.outer.outer.viewer.mGfImageViewPk1Win.setVisibility(8);
                    this.outer.outer.viewer.mGfImageViewPk2Win.setVisibility(8);
                    this.outer.outer.viewer.mTxtViewPKTimer.setVisibility(0);
                    this.outer.outer.viewer.mImgViewPkResult1.setVisibility(8);
                    this.outer.outer.viewer.mImgViewPkResult2.setVisibility(8);
                    this.outer.outer.viewer.mImgViewPunishmentRound.setVisibility(0);
                    new Handler().postDelayed(() -> {
                        this.outer.outer.viewer.mImgViewPunishmentRound.setVisibility(8);
                        // The lower total gets the punishing icon. On a tie, neither result image
                        // appears.
                        if (Integer.parseInt(this.outer.outer.viewer.mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(this.outer.outer.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                            this.outer.outer.viewer.mImgViewPkResult1.setVisibility(8);
                            this.outer.outer.viewer.mImgViewPkResult2.setVisibility(0);
                            this.outer.outer.viewer.mImgViewPkResult2.setImageResource(R.mipmap.icon_pk_punishing);
                        } else if (Integer.parseInt(this.outer.outer.viewer.mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(this.outer.outer.viewer.mTxtViewPK2TotalGems.getText().toString())) {
                            this.outer.outer.viewer.mImgViewPkResult1.setVisibility(0);
                            this.outer.outer.viewer.mImgViewPkResult2.setVisibility(8);
                            this.outer.outer.viewer.mImgViewPkResult1.setImageResource(R.mipmap.icon_pk_punishing);
                        }
                        // The duration is in seconds. For example, 20 gives a 20000 ms timer.
                        new GCViewer$36$1$1$1(this, (long) (this.outer.outer.viewer.pkPunishmentDuration * 1000), 1000).start();
                    }, 8000);
                } else {
                    this.outer.outer.viewer.mImgViewBattleEnd.setVisibility(0);
                    // With no punishment round, the end image shows and the PK state resets two
                    // seconds later.
                    new Handler().postDelayed(() -> this.outer.outer.viewer.initPkEnded(), 2000L);
                }
            }, 3000);
        }, 500);
    }
}
