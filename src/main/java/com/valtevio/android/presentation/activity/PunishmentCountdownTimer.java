/*
 * Counts down the broadcaster's punishment round on the same timer label the battle used, with an
 * "s" suffix. On finish it shows the battle-end image and hides both result icons. Two seconds
 * later it posts the end-of-battle system message for whichever opponent is set and calls
 * initPkEnded, like the no-punishment ending in PkCountdownTimer.
 */
package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import com.valtevio.android.presentation.model.ChatType;

class PunishmentCountdownTimer extends CountDownTimer {

    // the outer instance
    final PkCountdownTimer pkTimer;

    PunishmentCountdownTimer(PkCountdownTimer countdownTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.pkTimer = countdownTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are floored, so 1999 ms remaining shows as "1s".
        pkTimer.battleStartTimer.broadcaster.mTxtViewPKTimer.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {

        // Hiding both result views removes the punishing icon placed on the loser when the round
        // began.
        pkTimer.battleStartTimer.broadcaster.mImgViewBattleEnd.setVisibility(View.VISIBLE);
        pkTimer.battleStartTimer.broadcaster.mImgViewPkResult1.setVisibility(View.GONE);
        pkTimer.battleStartTimer.broadcaster.mImgViewPkResult2.setVisibility(View.GONE);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // The first name in the message is this broadcaster when an invitee is set, and the
            // inviter when an inviter is set. With neither set, no message is sent, but
            // initPkEnded is still called.
            if (pkTimer.battleStartTimer.broadcaster.pkInvitee != null) {
                pkTimer.battleStartTimer.broadcaster.setUpMessage(String.valueOf(pkTimer.battleStartTimer.broadcaster.mUserID), pkTimer.battleStartTimer.broadcaster.mBroadcasterAvatar,
                        pkTimer.battleStartTimer.broadcaster.mBroadcasterName + " and " + pkTimer.battleStartTimer.broadcaster.pkInvitee.getUser().getName() + " CoC Battle has ended.", "", "", "",
                        "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(pkTimer.battleStartTimer.broadcaster.mChumsID), String.valueOf(pkTimer.battleStartTimer.broadcaster.mBroadcasterLevel),
                        "ChumChum", String.valueOf(pkTimer.battleStartTimer.broadcaster.mVipSubscription));
            } else if (pkTimer.battleStartTimer.broadcaster.pkInviter != null) {
                pkTimer.battleStartTimer.broadcaster.setUpMessage(String.valueOf(pkTimer.battleStartTimer.broadcaster.mUserID), pkTimer.battleStartTimer.broadcaster.mBroadcasterAvatar,
                        pkTimer.battleStartTimer.broadcaster.pkInviter.getName() + " and " + pkTimer.battleStartTimer.broadcaster.mBroadcasterName + " CoC Battle has ended.", "", "", "",
                        "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(pkTimer.battleStartTimer.broadcaster.mChumsID), String.valueOf(pkTimer.battleStartTimer.broadcaster.mBroadcasterLevel),
                        "ChumChum", String.valueOf(pkTimer.battleStartTimer.broadcaster.mVipSubscription));
            }
            pkTimer.battleStartTimer.broadcaster.initPkEnded();

        }, 2000);
    }
}
