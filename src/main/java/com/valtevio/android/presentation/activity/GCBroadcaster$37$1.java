package com.valtevio.android.presentation.activity;

import android.os.CountDownTimer;
import android.os.Handler;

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

/**
 * Broadcaster main battle countdown. When it finishes, it sends the punishment duration to the
 * invitee. It then stages the result, game-over and punishment or end screens with chained delays
 * of 0.5 s, 3 s, and then 5 s or 2 s.
 */
class GCBroadcaster$37$1 extends CountDownTimer {
    final GCBroadcaster$37 outer;

    GCBroadcaster$37$1(GCBroadcaster$37 outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.outer.broadcaster.mTxtViewPKTimer.setText("" + (millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        this.outer.broadcaster.mTxtViewPKTimer.setText("0s");
        // A stored value of -1 means no saved setting, so the current pkPunishmentDuration is
        // kept.
        int intValue = (Integer) SharePrefsUtils.get(this.outer.broadcaster.mCtx, "pk-settings", "pk-punishment-duration-time", Integer.valueOf(-1));
        this.outer.broadcaster.pkPunishmentDuration=((intValue == -1) ? outer.broadcaster.pkPunishmentDuration : intValue);
        // Only an invitee gets the message. The duration travels in the chumsId field with
        // statusCall "11", and every other field is blank.
        if (this.outer.broadcaster.pkInvitee != null) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(this.outer.broadcaster.pkInvitee.getUser().getChumsId()));
            Gson gson = new Gson();
            VipInvite invite = new VipInvite();
            invite.setSenderName("");
            invite.setSenderID("");
            invite.setTargetUser("");
            invite.setRoomNum("");
            invite.setChumsId(String.valueOf(this.outer.broadcaster.pkPunishmentDuration));
            invite.setStatusCall("11");
            invite.setWatchUrl("");
            invite.setBroadcastId("");
            TIMMessage message = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            // getBytes() encodes with the platform default charset.
            elem.setData(gson.toJson(invite).getBytes());
            message.addElement(elem);
            // The message is sent online only, so nothing is stored for a receiver who is offline.
            conversation.sendOnlineMessage(message, new GCBroadcaster$37$1$1(this));
        }
        // Totals are read back from the gem text views, so both must hold plain integers. A tie
        // passes no result icons.
        new Handler().postDelayed(() -> {
            if (Integer.parseInt(this.outer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(this.outer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                this.outer.broadcaster.setUpResult(true, R.mipmap.icon_pk_winner, R.mipmap.icon_pk_loser, 0);
            } else if (Integer.parseInt(this.outer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(this.outer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                this.outer.broadcaster.setUpResult(true, R.mipmap.icon_pk_loser, R.mipmap.icon_pk_winner, 0);
            } else if (Integer.parseInt(this.outer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) == Integer.parseInt(this.outer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                this.outer.broadcaster.setUpResult(false, 0, 0, 8);
            }
            // 4 is INVISIBLE, so the timer keeps its layout space. 0 is VISIBLE and 8 is GONE.
            this.outer.broadcaster.mTxtViewPKTimer.setVisibility(4);
            this.outer.broadcaster.mTxtViewGameOver.setVisibility(0);
            this.outer.broadcaster.mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
            this.outer.broadcaster.mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
            new Handler().postDelayed(() -> {
                this.outer.broadcaster.mTxtViewGameOver.setVisibility(8);
                this.outer.broadcaster.mImgViewDraw.setVisibility(8);
                // isPunishmentRound chooses between a punishment round and ending the battle
                // straight away.
                if (this.outer.broadcaster.isPunishmentRound) {
                    this.outer.broadcaster.mGfImageViewPk1Win.setVisibility(8);
                    this.outer.broadcaster.mGfImageViewPk2Win.setVisibility(8);
                    this.outer.broadcaster.mTxtViewPKTimer.setVisibility(0);
                    this.outer.broadcaster.mImgViewPkResult1.setVisibility(8);
                    this.outer.broadcaster.mImgViewPkResult2.setVisibility(8);
                    this.outer.broadcaster.mImgViewPunishmentRound.setVisibility(0);
                    new Handler().postDelayed(() -> {
                        this.outer.broadcaster.mImgViewPunishmentRound.setVisibility(8);
                        // The side with the lower total gets the punishing icon. If side 1 leads,
                        // result 2 shows it, and the reverse. On a tie, neither result image is
                        // shown.
                        if (Integer.parseInt(this.outer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(this.outer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                            this.outer.broadcaster.mImgViewPkResult1.setVisibility(8);
                            this.outer.broadcaster.mImgViewPkResult2.setVisibility(0);
                            this.outer.broadcaster.mImgViewPkResult2.setImageResource(R.mipmap.icon_pk_punishing);
                        } else if (Integer.parseInt(this.outer.broadcaster.mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(this.outer.broadcaster.mTxtViewPK2TotalGems.getText().toString())) {
                            this.outer.broadcaster.mImgViewPkResult1.setVisibility(0);
                            this.outer.broadcaster.mImgViewPkResult2.setVisibility(8);
                            this.outer.broadcaster.mImgViewPkResult1.setImageResource(R.mipmap.icon_pk_punishing);
                        }
                        ((Integer) SharePrefsUtils.get(this.outer.broadcaster.mCtx, "pk-settings", "pk-punishment-duration-time", Integer.valueOf(-1))).intValue();

                        // The timer text is sent with "s" stripped, so "0s" becomes "0". The
                        // opponent's stream URL, punishment text and duration go in the same
                        // message.
                        if (this.outer.broadcaster.pkInvitee != null) {
                            this.outer.broadcaster.setUpMessage(String.valueOf(this.outer.broadcaster.pkInvitee.getId()), this.outer.broadcaster.pkInvitee.getUser().getAvatar(), this.outer.broadcaster.pkInvitee.getPlayUrl().getFlv(), this.outer.broadcaster.mTxtViewPKTimer.getText().toString().replace("s", ""), this.outer.broadcaster.mTxtViewPunishment.getText().toString(), "", "", String.valueOf(this.outer.broadcaster.pkPunishmentDuration), this.outer.broadcaster.pkInvitee.getRoomNum(), ChatType.MSG_PK_PUNISHMENT.getType(), String.valueOf(this.outer.broadcaster.pkInvitee.getUser().getChumsId()), "", this.outer.broadcaster.pkInvitee.getUser().getName(), String.valueOf(this.outer.broadcaster.pkChallengerID));
                        } else if (this.outer.broadcaster.pkInviter != null) {
                            this.outer.broadcaster.setUpMessage(this.outer.broadcaster.broadcastId, this.outer.broadcaster.pkInviter.getAvatar(), this.outer.broadcaster.watchUrl, this.outer.broadcaster.mTxtViewPKTimer.getText().toString().replace("s", ""), this.outer.broadcaster.mTxtViewPunishment.getText().toString(), "", "", String.valueOf(this.outer.broadcaster.pkPunishmentDuration), this.outer.broadcaster.roomId, ChatType.MSG_PK_PUNISHMENT.getType(), String.valueOf(this.outer.broadcaster.pkInviter.getChumsId()), "", this.outer.broadcaster.pkInviter.getName(), String.valueOf(this.outer.broadcaster.pkChallengerID));
                        }
                        // The duration is in seconds. For example, 30 gives a 30000 ms timer with
                        // one-second ticks.
                        new GCBroadcaster$37$1$2(this, (long) (this.outer.broadcaster.pkPunishmentDuration * 1000), 1000).start();
                    }, 5000);
                } else {
                    // With no punishment round, the end image shows and the PK state resets two
                    // seconds later.
                    this.outer.broadcaster.mImgViewBattleEnd.setVisibility(0);
                    new Handler().postDelayed(() -> {
                        if (this.outer.broadcaster.pkInvitee != null) {
                            this.outer.broadcaster.setUpMessage(String.valueOf(this.outer.broadcaster.mUserID), this.outer.broadcaster.mBroadcasterAvatar, this.outer.broadcaster.mBroadcasterName + " and " + this.outer.broadcaster.pkInvitee.getUser().getName() + " CoC Battle has ended.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(this.outer.broadcaster.mChumsID), String.valueOf(this.outer.broadcaster.mBroadcasterLevel), "ChumChum", String.valueOf(this.outer.broadcaster.mVipSubscription));
                        } else if (this.outer.broadcaster.pkInviter != null) {
                            this.outer.broadcaster.setUpMessage(String.valueOf(this.outer.broadcaster.mUserID), this.outer.broadcaster.mBroadcasterAvatar, this.outer.broadcaster.pkInviter.getName() + " and " + this.outer.broadcaster.mBroadcasterName + " CoC Battle has ended.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(this.outer.broadcaster.mChumsID), String.valueOf(this.outer.broadcaster.mBroadcasterLevel), "ChumChum", String.valueOf(this.outer.broadcaster.mVipSubscription));
                        }
                        this.outer.broadcaster.initPkEnded();
                    }, 2000L);
                }
            }, 3000);
        }, 500);
    }
}
