/*
 * Runs the broadcaster's battle clock and, when it expires, plays the end-of-battle sequence. On
 * finish it refreshes the punishment length from preferences and messages the invitee if there is
 * one. Through nested delayed posts it then judges the winner from the two gem counts and shows
 * game over. After that it either starts a punishment round through PunishmentCountdownTimer, or
 * posts an end-of-battle system message and calls initPkEnded. All shared state lives on the
 * broadcaster reached through battleStartTimer.
 */
package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import com.valtevio.android.R;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

class PkCountdownTimer extends CountDownTimer {

    // the outer instance
    final BattleStartCountdownTimer battleStartTimer;

    PkCountdownTimer(BattleStartCountdownTimer countdownTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.battleStartTimer = countdownTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The "s" suffix is stripped again later when this label's text is copied into the
        // punishment chat message.
        battleStartTimer.broadcaster.mTxtViewPKTimer.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // The last tick need not show zero, so the final value is written explicitly; the
        // punishment message later reads it back as "0".
        battleStartTimer.broadcaster.mTxtViewPKTimer.setText("0s");
        // A stored -1, which is also the default when the key is absent, keeps the current
        // pkPunishmentDuration; a stored 30 replaces it with 30 seconds.
        int pkPunishmentDurationTime = (int) SharePrefsUtils.get(battleStartTimer.broadcaster.mCtx, "pk-settings","pk-punishment-duration-time",-1);
        battleStartTimer.broadcaster.pkPunishmentDuration = pkPunishmentDurationTime == -1 ? battleStartTimer.broadcaster.pkPunishmentDuration : pkPunishmentDurationTime;

        // Only the side holding pkInvitee sends this message, addressed to a one-to-one
        // conversation keyed by the invitee's chumsId.
        if (battleStartTimer.broadcaster.pkInvitee != null) {
            TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(battleStartTimer.broadcaster.pkInvitee.getUser().getChumsId()));
            Gson gson = new Gson();
            // The payload reuses the VipInvite shape: every field is blank except chumsId, which
            // carries the punishment length in seconds, and statusCall, set to "11", so the
            // receiver must read the fields that way.
            VipInvite vipInvite = new VipInvite();
            vipInvite.setSenderName("");
            vipInvite.setSenderID("");
            vipInvite.setTargetUser("");
            vipInvite.setRoomNum("");
            vipInvite.setChumsId(String.valueOf(battleStartTimer.broadcaster.pkPunishmentDuration));
            vipInvite.setStatusCall("11");
            vipInvite.setWatchUrl("");
            vipInvite.setBroadcastId("");
            TIMMessage inviteMsg = new TIMMessage();
            TIMCustomElem invitevipElem = new TIMCustomElem();
            // Gson serialises the payload to JSON, and getBytes encodes it with the platform
            // default charset.
            invitevipElem.setData(gson.toJson(vipInvite).getBytes());
            inviteMsg.addElement(invitevipElem);
            // PunishmentInviteCallback ignores both outcomes, so the sequence below runs whether
            // or not the send succeeds.
            c2cConversation.sendOnlineMessage(inviteMsg, new PunishmentInviteCallback(this));
        }

        // The three nested posts share this handler, so the delays add up: the result shows at 0.5
        // s and game over clears at 3.5 s. The punishment setup follows at 8.5 s, or the end
        // message at 5.5 s.
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            // The winner comes from the gem labels parsed as ints, and they must hold integer
            // text. With 120 against 80, pk1 gets the winner icon and pk2 the loser icon. Equal
            // counts reach the last branch, which passes false, no icons and GONE.
            if (Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                // set the pk1 as a WINNER
                battleStartTimer.broadcaster.setUpResult(true, R.mipmap.icon_pk_winner, R.mipmap.icon_pk_loser, View.VISIBLE);
            } else if (Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                // set the pk2 as a WINNER
                battleStartTimer.broadcaster.setUpResult(true, R.mipmap.icon_pk_loser, R.mipmap.icon_pk_winner, View.VISIBLE);
            } else if (Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) == Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                battleStartTimer.broadcaster.setUpResult(false, 0, 0, View.GONE);
            }

            // INVISIBLE keeps the timer's layout space while game over shows; the label is made
            // visible again only for a punishment round.
            battleStartTimer.broadcaster.mTxtViewPKTimer.setVisibility(View.INVISIBLE);
            battleStartTimer.broadcaster.mTxtViewGameOver.setVisibility(View.VISIBLE);
            battleStartTimer.broadcaster.mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
            battleStartTimer.broadcaster.mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
            mHandler.postDelayed(() -> {
                battleStartTimer.broadcaster.mTxtViewGameOver.setVisibility(View.GONE);
                battleStartTimer.broadcaster.mImgViewDraw.setVisibility(View.GONE);

                // isPunishmentRound decides between a punishment countdown after a further 5 s and
                // the battle-end path after 2 s.
                if (battleStartTimer.broadcaster.isPunishmentRound) {
                    battleStartTimer.broadcaster.mGfImageViewPk1Win.setVisibility(View.GONE);
                    battleStartTimer.broadcaster.mGfImageViewPk2Win.setVisibility(View.GONE);
                    battleStartTimer.broadcaster.mTxtViewPKTimer.setVisibility(View.VISIBLE);
                    battleStartTimer.broadcaster.mImgViewPkResult1.setVisibility(View.GONE);
                    battleStartTimer.broadcaster.mImgViewPkResult2.setVisibility(View.GONE);
                    battleStartTimer.broadcaster.mImgViewPunishmentRound.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(() -> {
                        battleStartTimer.broadcaster.mImgViewPunishmentRound.setVisibility(View.GONE);
                        // The loser gets the punishing icon: if pk1 has more gems it goes on
                        // result view 2, and the reverse otherwise. On a tie neither branch runs,
                        // and both result views stay hidden from the step above.
                        if (Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                            battleStartTimer.broadcaster.mImgViewPkResult1.setVisibility(View.GONE);
                            battleStartTimer.broadcaster.mImgViewPkResult2.setVisibility(View.VISIBLE);
                            battleStartTimer.broadcaster.mImgViewPkResult2.setImageResource(R.mipmap.icon_pk_punishing);
                        } else if (Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(battleStartTimer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                            battleStartTimer.broadcaster.mImgViewPkResult1.setVisibility(View.VISIBLE);
                            battleStartTimer.broadcaster.mImgViewPkResult2.setVisibility(View.GONE);
                            battleStartTimer.broadcaster.mImgViewPkResult1.setImageResource(R.mipmap.icon_pk_punishing);
                        }
                        int pkPunishmentSecond = (int) SharePrefsUtils.get(battleStartTimer.broadcaster.mCtx, "pk-settings","pk-punishment-duration-time",-1);

                        // The punishment message uses whichever opponent is set. For an invitee it
                        // carries the invitee's id, avatar, FLV play URL and room. For an inviter
                        // it carries this broadcaster's broadcastId, watchUrl and roomId with the
                        // inviter's avatar and name. The timer text loses its suffix, so "0s" is
                        // sent as "0".
                        if (battleStartTimer.broadcaster.pkInvitee != null) {
                            battleStartTimer.broadcaster.setUpMessage(String.valueOf(battleStartTimer.broadcaster.pkInvitee.getId()),
                                    battleStartTimer.broadcaster.pkInvitee.getUser().getAvatar(), battleStartTimer.broadcaster.pkInvitee.getPlayUrl().getFlv(),
                                    battleStartTimer.broadcaster.mTxtViewPKTimer.getText().toString().replace("s", ""), battleStartTimer.broadcaster.mTxtViewPunishment.getText().toString(), "",
                                    "", String.valueOf(battleStartTimer.broadcaster.pkPunishmentDuration), battleStartTimer.broadcaster.pkInvitee.getRoomNum(),
                                    ChatType.MSG_PK_PUNISHMENT.getType(), String.valueOf(battleStartTimer.broadcaster.pkInvitee.getUser().getChumsId()),
                                    "", battleStartTimer.broadcaster.pkInvitee.getUser().getName(), String.valueOf(battleStartTimer.broadcaster.pkChallengerID));
                        } else if (battleStartTimer.broadcaster.pkInviter != null) {
                            battleStartTimer.broadcaster.setUpMessage(battleStartTimer.broadcaster.broadcastId, battleStartTimer.broadcaster.pkInviter.getAvatar(), battleStartTimer.broadcaster.watchUrl,
                                    battleStartTimer.broadcaster.mTxtViewPKTimer.getText().toString().replace("s", ""), battleStartTimer.broadcaster.mTxtViewPunishment.getText().toString(), "",
                                    "", String.valueOf(battleStartTimer.broadcaster.pkPunishmentDuration), battleStartTimer.broadcaster.roomId,
                                    ChatType.MSG_PK_PUNISHMENT.getType(), String.valueOf(battleStartTimer.broadcaster.pkInviter.getChumsId()),
                                    "", battleStartTimer.broadcaster.pkInviter.getName(), String.valueOf(battleStartTimer.broadcaster.pkChallengerID));
                        }

                        // Starts the punishment countdown from pkPunishmentDuration, possibly
                        // refreshed from preferences at the start of onFinish. Here this is still
                        // this PkCountdownTimer, because lambdas do not rebind it.
                        new PunishmentCountdownTimer(this, battleStartTimer.broadcaster.pkPunishmentDuration * 1000, 1000).start();

                    }, 5000);
                } else {

                    // Without a punishment round, the battle-end image stays for two seconds
                    // before the end message is posted and initPkEnded is called.
                    battleStartTimer.broadcaster.mImgViewBattleEnd.setVisibility(View.VISIBLE);

                    Handler handler = new Handler();
                    handler.postDelayed(() -> {

                        // The message names this broadcaster first when an invitee is set, and the
                        // inviter first when an inviter is set. If neither is set, no message goes
                        // out, but initPkEnded still runs.
                        if (battleStartTimer.broadcaster.pkInvitee != null) {
                            battleStartTimer.broadcaster.setUpMessage(String.valueOf(battleStartTimer.broadcaster.mUserID), battleStartTimer.broadcaster.mBroadcasterAvatar,
                                    battleStartTimer.broadcaster.mBroadcasterName + " and " + battleStartTimer.broadcaster.pkInvitee.getUser().getName() + " CoC Battle has ended.", "", "", "",
                                    "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(battleStartTimer.broadcaster.mChumsID), String.valueOf(battleStartTimer.broadcaster.mBroadcasterLevel),
                                    "ChumChum", String.valueOf(battleStartTimer.broadcaster.mVipSubscription));
                        } else if (battleStartTimer.broadcaster.pkInviter != null) {
                            battleStartTimer.broadcaster.setUpMessage(String.valueOf(battleStartTimer.broadcaster.mUserID), battleStartTimer.broadcaster.mBroadcasterAvatar,
                                    battleStartTimer.broadcaster.pkInviter.getName() + " and " + battleStartTimer.broadcaster.mBroadcasterName + " CoC Battle has ended.", "", "", "",
                                    "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(battleStartTimer.broadcaster.mChumsID), String.valueOf(battleStartTimer.broadcaster.mBroadcasterLevel),
                                    "ChumChum", String.valueOf(battleStartTimer.broadcaster.mVipSubscription));
                        }
                        battleStartTimer.broadcaster.initPkEnded();
                    }, 2000);

                }
            }, 3000);
        }, 500);
    }
}
