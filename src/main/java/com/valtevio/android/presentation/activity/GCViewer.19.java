package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ITXLivePlayListener;

/**
 * Viewer screen for joining a broadcaster's group call or party room and for answering VIP room
 * invitations. It also receives IM, live player and TRTC callbacks.
 */
public class GCViewer extends AppCompatActivity
        implements AdapterView.OnItemClickListener,
        ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView {

    private Context mCtx;

    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    private float mLastX;
    private float mLastY;
    private String mToken;
    private int mUserID;
    private String mViewerName;
    private String mViewerAvatar;
    private String mBroadcasterName;
    private String mBroadcasterAvatar;
    private String senderName;
    private String senderID;
    private String statusCall;
    private ViewerPresenter mViewerPresenter;
    private int mViewerLevel;
    private int mVipSubscription;
    CountDownTimer inviteVIProom;
    private int vipRoomMinutes;
    private int mChumsID;
    private String chummyLevel;
    private String groupCallPrice;
    private String vipRoomPrice;
    private String vipRoomJoinLevel;
    private int mBroadcasterID;
    private ImageView mIvEnableAudio;

    private Dialog privateDialog;
    private int isVipRoom;
    private AlertDialog userInfoDialog;
    private Dialog vipRoomDialog;
    private SFProgrssDialog mLoadingDialog;

    private CountDownTimer timer;

    private Boolean isGiftShown;
    private Boolean isBusy;
    private Boolean isJoinRequested;
    private String callType;

    private boolean isPartyRoom;
    @BindView(R.id.trtc_video_view_layout)
     TRTCVideoLayoutManager mTRTCVideoLayout;



    @Override
    public void showChummyLevel(SettingInfo settingInfo) {
        // Stores the join level and coin price that setMyWallet later checks for group calls.
        chummyLevel = settingInfo.getValue().getJoinLevel();
        groupCallPrice = settingInfo.getValue().getCoin();
        // callType must already be set. A callee fetches the wallet only when the join level is
        // not "0".
        if (callType.equals("callee") && !(chummyLevel.equals("0"))) {
            mViewerPresenter.initUserWallet(mToken);
        }
    }

    @Override
    public void setMyWallet(WalletInfo myWallet) {

        // 0 handles a group call or party room join. Any other value is treated as a VIP room
        // invitation.
        if (isVipRoom == 0) {
            String price;
            String level;
            String messageConcat;
            // Party rooms take their price and level from MainActivity statics. Group calls use
            // the values stored by showChummyLevel.
            if (isPartyRoom) {
                price = MainActivity.partyRoomPrice;
                level = MainActivity.partyRoomJoinLevel;
                messageConcat = " Party Room.";
            } else {
                price = groupCallPrice;
                level = chummyLevel;
                messageConcat = " Group Call.";
            }
            // Price and level strings must parse as integers, or parseInt throws
            // NumberFormatException. The balance must reach the price and the viewer level must
            // reach the join level.
            if (Integer.parseInt(StringUtils.getWholeNumber(myWallet.getBalanceCoin())) >= Integer.parseInt(price) && mViewerLevel >= Integer.parseInt(level)) {
                // isBusy is a Boolean and is unboxed here, so it must be set before a wallet
                // arrives. A busy broadcaster drops the request.
                if (this.isBusy) {
                    isJoinRequested = false;
                    showAlert(mBroadcasterName + " is managing other call request");
                } else {
                    if (this.inGroupCall()) {
                        if (!(((Activity) mCtx).isFinishing())) {
                            String message = "<b>You are in this broadcast" + messageConcat + "<b>";
                            AlertUtils.showGroupCall(privateDialog, mCtx, message, mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), true, false, new CustomListener() {
                                public void onClick(String action) {
                                    if (action.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                    }
                                }
                            });
                        }
                    } else {
                        if (!(((Activity) mCtx).isFinishing())) {
                            String message = "<b>You will be charged " + price + " coins to join the" + messageConcat + "</b>";
                            // messageConcat is assigned in two branches, so this copy is what the
                            // anonymous listener can capture.
                            String finalMessageConcat = messageConcat;
                            AlertUtils.showGroupCall(privateDialog, mCtx, message, mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), false, false, new CustomListener() {
                                public void onClick(String action) {
                                    if (action.equals("cancel")) {
                                        hideDialog();
                                        // Only cancel clears isJoinRequested. Accepting leaves it
                                        // set while the request is out.
                                        isJoinRequested = false;
                                    } else {
                                        hideDialog();
                                        showMessage("Invitation sent");
                                        if (callType.equals("callee")) {
                                            if (userInfoDialog != null) {
                                                userInfoDialog.dismiss();
                                            }
                                            // The request message goes out only when the IM user
                                            // is logged in. The "Invitation sent" toast appears
                                            // either way.
                                            if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " is requesting to be\npart of the" + finalMessageConcat, "", "", "", "", "", "", "audienceReqCall", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                // The level check comes before the coin check, so a viewer who fails both sees
                // only the level message.
                if (mViewerLevel < Integer.parseInt(level)) { // viewer level is below GC level
                    if (!(((Activity) mCtx).isFinishing())) {
                        String message = "<b>You must be Level " + level + " to use the" + messageConcat + ".</b>";
                        AlertUtils.showGroupCall(privateDialog, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {
                            @Override
                            public void onClick(String action) {
                                if (action.equals("cancel")) {
                                    hideDialog();
                                } else { // ok button
                                    hideDialog();
                                    isJoinRequested = false;
                                }
                            }
                        });
                    }
                } else { // viewer does not have enough coins to join the group call
                    // This branch is reached when either check failed, so the coin shortfall is
                    // tested again here.
                    if (Integer.parseInt(StringUtils.getWholeNumber(myWallet.getBalanceCoin())) < Integer.parseInt(price)) {
                        // Only a caller tells the broadcaster about the shortfall. A callee only
                        // sees the local alert.
                        if (callType.equals("caller")) {
                            setUpMessage(String.valueOf(mBroadcasterID), mViewerAvatar, mViewerName + " must have " + price + " coins to join" + messageConcat, "", "", "", "", "", "", "audienceResponse", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                        }
                        if (!(((Activity) mCtx).isFinishing())) { // not enough coins for group call
                            AlertUtils.showGroupCall(privateDialog, mCtx, "<b>You do not have enough coins to join group call.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {
                                @Override
                                public void onClick(String action) {
                                    if (action.equals("cancel")) {
                                        hideDialog();
                                    } else { // ok button
                                        hideDialog();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } else {
            // A one-element array lets the anonymous timer and dialog listener update and read the
            // count, since a plain local would have to be final. It stays 0 until the first tick
            // and drops back to 0 once less than a second remains, so 0 means the invitation has
            // expired.
            final int[] time = {0};
            inviteVIProom = new CountDownTimer(10000, 100) {
                @Override
                public void onTick(long l) {
                    // Whole seconds left, truncated. For example, 9950 ms gives 9 and 950 ms gives
                    // 0, so the last second already counts as expired.
                    time[0] = (int) (l / 1000);
                }

                @Override
                public void onFinish() {

                }
            }.start();
            // viewer is invited to a VIP room; the invitation expires when the timer runs out
            if (!(((Activity) mCtx).isFinishing())) {
                AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, senderName + " is inviting you in a VIP Room.<br><br>You will be charged " + vipRoomPrice + " coins<br>every " + vipRoomMinutes + " minutes.", mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 2, false, false, false, new CustomListener() {
                    @Override
                    public void onClick(String action) {
                        if (action.equals("cancel")) {
                            hideDialog();
                            // A decline ("0") goes to the sender only while the invitation is
                            // still live.
                            if (time[0] > 0) {
                                sendVIPRoomMessage("0", mViewerName, String.valueOf(mChumsID), senderID, "", "", "", "");
                            }
                        } else { // ok button
                            hideDialog();
                            // The balance and vipRoomPrice must parse as integers. Coins are
                            // checked before level.
                            if (Integer.parseInt(StringUtils.getWholeNumber(myWallet.getBalanceCoin())) >= Integer.parseInt(vipRoomPrice)) {
                                if (mViewerLevel >= Integer.parseInt(vipRoomJoinLevel)) {
                                    if (time[0] > 0) {
                                        // statusCall is set before the accept ("1") message is
                                        // sent.
                                        statusCall = "3";
                                        sendVIPRoomMessage("1", "", String.valueOf(mChumsID), senderID, "", "", "", "");
                                    } else {
                                        // Accepting after the countdown reaches 0 sends nothing to
                                        // the sender.
                                        showMessage("invitation has already expired");
                                    }
                                } else {
                                    if (!(((Activity) mCtx).isFinishing())) {
                                        String message = "You must be at Level " + vipRoomJoinLevel + "<br>to accept this invitation.";
                                        AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, message, mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                            @Override
                                            public void onClick(String action) {
                                                if (action.equals("cancel")) {
                                                    hideDialog();
                                                } else {
                                                    hideDialog();
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A balance shortfall sends "2" to the sender only while the
                                // invitation is live. A level shortfall sends nothing.
                                if (time[0] > 0) {
                                    sendVIPRoomMessage("2", "", String.valueOf(mChumsID), senderID, "", "", "", "");
                                }
                                if (!(((Activity) mCtx).isFinishing())) {
                                    AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "You do not have enough balance to join VIP Room", mCtx.getResources().getString(R.string.text_top_up), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, false, false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String action) {
                                            if (action.equals("cancel")) {
                                                hideDialog();
                                            } else { // ok button

                                                hideDialog();
                                                // Top-up opens WalletActivity. The invitation is not
                                                // answered again from here.
                                                Intent intent = new Intent(mCtx, WalletActivity.class);
                                                startActivity(intent); // top up coins
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // This cast assumes the dialog context is a ContextWrapper. Unwrapping it reaches
                // the Activity that owns the dialog, so dismissing is skipped once that Activity
                // is finishing or destroyed.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();

                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }

                } else
                    dismissWithExceptionHandling(mLoadingDialog);

            }
            // The reference is dropped even when no dismiss happened, so a later call does
            // nothing.
            mLoadingDialog = null;
        }
    }

    /**
     * Any exception from dismiss is swallowed. The parameter shadows the field, so the finally
     * block uses this to clear the field itself.
     */
    public void dismissWithExceptionHandling(final SFProgrssDialog mLoadingDialog) {
        try {
            mLoadingDialog.dismiss();

        } catch (final Exception exception) {
        } finally {
            this.mLoadingDialog = null;
        }
    }

    /**
     * The level is compared as a string against the Level values. A null level throws on unboxing.
     * Level 0 or below restores the plain frame and hides the badge.
     */
    private void initProfileFrame(Integer level, LinearLayout container, ImageView profileBadge, ImageView actionBtn, ImageView actionFollow, LinearLayout text_bg_violet, LinearLayout text_bg_yellow, LinearLayout text_bg_red, LinearLayout text_bg_orange) {

        // A positive level that matches no Level value leaves the badge visible and keeps whatever
        // backgrounds were set before.
        if (level > 0) {
            profileBadge.setVisibility(View.VISIBLE);

            if (String.valueOf(level).equals(Level.MAYOR_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_mayor).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_mayor);
                actionFollow.setImageResource(R.mipmap.icon_follow_mayor);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);

            } else if (String.valueOf(level).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_governor).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_governor);
                actionFollow.setImageResource(R.mipmap.icon_follow_governor);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_governor_follow_shape);

            } else if (String.valueOf(level).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_congressman).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_congressman);
                actionFollow.setImageResource(R.mipmap.icon_follow_congressman);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);

            } else if (String.valueOf(level).equals(Level.SENATOR_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_seantor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_senator).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_senator);
                actionFollow.setImageResource(R.mipmap.icon_follow_senator);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_senator_follow_shape);

            } else if (String.valueOf(level).equals(Level.VP_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_vpresident).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_vp);
                actionFollow.setImageResource(R.mipmap.icon_follow_vp);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_vp_follow_shape);

            } else if (String.valueOf(level).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_president).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_president);
                actionFollow.setImageResource(R.mipmap.icon_follow_president);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }

        } else {
            profileBadge.setVisibility(View.INVISIBLE);
            container.setBackgroundResource(R.drawable.filter_dialog_shape);
            actionBtn.setImageResource(R.mipmap.icon_select_private_message);
            actionFollow.setImageResource(R.mipmap.icon_heart_follow);
            text_bg_violet.setBackgroundResource(R.drawable.bg_violet_shape);
            text_bg_yellow.setBackgroundResource(R.drawable.bg_yellow_shape);

        }
    }

    @Override
    public void onAudioVolumeEvaluationChange(boolean isShow) {
        if (isShow) {
            mTRTCVideoLayout.showAllAudioVolumeProgressBar();
        } else {
            mTRTCVideoLayout.hideAllAudioVolumeProgressBar();
        }
    }

    @Override
    public void onMuteLocalVideo(boolean isShow) {
        // The broadcaster's tile gets the inverse of isShow as its video status.
        mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, !isShow, mBroadcasterAvatar);
    }

    @Override
    public void onMuteLocalAudio(boolean isEnable) {
        mIvEnableAudio.setImageResource(!isEnable ? R.drawable.mic_enable : R.drawable.mic_disable);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The raw screen position of the press is kept so that later move and up events
                // can measure travel from it.
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getRawX();
                float y = ev.getRawY();
                float distanceX = Math.abs(x - mLastX);
                float distanceY = Math.abs(y - mLastY);
                // Mostly vertical moves are handed straight to the normal dispatch.
                if (distanceY > distanceX) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = ev.getRawX();
                float y = ev.getRawY();
                float distanceX = Math.abs(x - mLastX);
                float distanceY = Math.abs(y - mLastY);
                // A release counts as a horizontal swipe only when it moved more than 100 px
                // sideways, moved more sideways than vertically, no gift is shown and the user
                // list has not scrolled. For example, down at x=50 and up at x=200 with little
                // vertical travel qualifies. Any other release clears the list's scroll flag. Both
                // paths still pass the event on.
                if (isGiftShown || (distanceX <= 100 || distanceX <= distanceY) || mHrzntListViewOnlineUsers.isHasScroll()) {
                    mHrzntListViewOnlineUsers.setHasScroll(false);
                } else {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);

    }
}
