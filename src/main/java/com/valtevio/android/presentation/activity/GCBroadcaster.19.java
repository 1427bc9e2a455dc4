package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.trtc.TRTCCloud;
import java.util.List;

public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    Context mCtx;

    int mChumsID;
    private int mBroadcasterChumsID;
    int mVipSubscription;
    String mBroadcasterName;
    String mBroadcasterAvatar;

    private int mBroadcastID;
    private int mViewerLevel;
    private String mToken;

    private List<String> userIDs;
    private List<String> chumsIDs;

    private TRTCCloud mTRTCCloud;

    @BindView(R.id.textViewFollowers)        TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)        TextView mTxtViewFollowing;
    @BindView(R.id.textViewTotalOnlineUsers) TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewTotalGems)        TextView mTxtViewTotalGems;
    @BindView(R.id.textViewUserLevel)        TextView mTxtViewUserLevel;

    private BroadcasterPresenter mPresenter;

    Intent goToUserInfo;
    private Bundle mBundle;

    ImageView buttonFollow;
    ImageView buttonMute;
    TextView mDialogUserAttention;
    private AlertDialog userInfoDialog;

    private MyProfileInfo inviteeInfo;
    private MyProfileInfo profileInfoParams;
    private String kickId;
    private String kickName;
    private int mFollowers;
    private int mFollowing;
    private DatabaseReference mViewerCountReference;
    private Dialog networkDialog;
    private Dialog privateDialog;
    private TextView textViewBlock;
    private TextView textViewKick;
    private int userId;
    private int tfId;
    private String chummyLevel;
    private String tfAvatar;
    private String tfUserName;
    private int chumsAction;

    /**
     * Handles every button in a viewer's profile dialog; the fields hold the user the dialog was
     * opened for, and each case reads them at tap time.
     */
    private class ClickListener implements View.OnClickListener {

        private MyProfileInfo profileInfo;
        private int id;
        private int chumsID;
        private String name;
        private int viewerLevel;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //Report
                case R.id.textViewReport:
                    if (userInfoDialog != null)
                        userInfoDialog.dismiss();
                    initReportUserInfo(id, name);
                    break;

                //Kick
                case R.id.textViewKick:
                    if (userInfoDialog != null)
                        userInfoDialog.dismiss();

                    kickId = "";
                    kickName = "";

                    // kickId keeps the numeric id while the admin check below is given chumsID, so
                    // the two identifiers must stay in step for the same user.
                    kickId = String.valueOf(id);
                    kickName = name;
                    // 1 marks this pending admin check as a kick; the block branch sets 2.
                    chumsAction = 1;

                    mPresenter.checkAdminUser(mToken, chumsID);

                    break;

                //Block
                case R.id.textViewBlock:
                    if (userInfoDialog != null)
                        userInfoDialog.dismiss();

                    kickId = "";
                    kickName = "";

                    kickId = String.valueOf(id);
                    kickName = name;
                    chumsAction = 2;

                    mPresenter.checkAdminUser(mToken, chumsID);
                    break;

                case R.id.buttonGroupCall:
                case R.id.linearLayoutGroupCall:
                    // The group call holds at most 8 users; at that count no invite is attempted.
                    if (userIDs.size() == 8) {
                        showAlert("There are no available\nslots at the moment");
                    } else {
                        // An invitee already in the call triggers an alert and an early return,
                        // before the settings request and before the dialog is dismissed.
                        for (int i = 0; i < chumsIDs.size(); i++) {
                            if (chumsIDs.get(i).equals(String.valueOf(chumsID))) {
                                showAlert(name + " is in the group call");
                                return;
                            }
                        }
                        mPresenter.initSetting(mToken);
                        if (userInfoDialog != null)
                            userInfoDialog.dismiss();

                        // chummyLevel must be a numeric string or parseInt throws. A level of "0"
                        // takes neither the invite branch nor the alert branch, so nothing is
                        // shown.
                        if (viewerLevel >= Integer.parseInt(chummyLevel) && !chummyLevel.equals("0")) {
                            showMessage("Invitation sent");
                            // The invitation message is sent only when an IM user is logged in,
                            // but the toast above is shown either way.
                            if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                setUpMessage(String.valueOf(id), mBroadcasterAvatar, mBroadcasterName + " would like to " +"\n" + "add you to the group call",
                                        "", "", "", "","", "", "anchorInvite", String.valueOf(chumsID), String.valueOf(mViewerLevel),name, String.valueOf(mVipSubscription));
                            }
                        } else {
                            // mCtx is cast to Activity, so it must be one; the alert is skipped
                            // once the activity is finishing.
                            if (!chummyLevel.equals("0") && !((Activity) mCtx).isFinishing()) {
                                String message = "<b>" + name + " must be Level " + chummyLevel + " to join the group call.</b>";
                                AlertUtils.showGroupCall(privateDialog, mCtx, message,
                                        mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no),
                                        true, false, new CustomListener() {
                                            @Override
                                            public void onClick(String value) {
                                                // Both outcomes close the dialog.
                                                if (value.equals("cancel")) {
                                                    hideDialog();
                                                } else {
                                                    hideDialog();
                                                }
                                            }
                                        });
                            }
                        }
                    }

                    break;

                case R.id.buttonInvite:
                    //SPEED TEST
                    if (!networkDialog.isShowing()) {
                        mTRTCCloud.startSpeedTest(0 /* TRTC SDKAppID placeholder */, String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));
                        showDialogLoader(1);

                        // The invitee is stored before the call settings are set up, so later
                        // steps act on this user.
                        inviteeInfo = profileInfo;
                        setUpVipCallSetting();
                    } else {
                        //SAFETY PRECAUTION: Dismiss dialog if it is showing
                        if (networkDialog != null && networkDialog.isShowing())
                            networkDialog.dismiss();
                    }
                    break;

                case R.id.buttonMute:
                    mute(String.valueOf(chumsID), name);
                    break;

                case R.id.buttonFollow:
                case R.id.linearLayoutFollow:
                    // This count comes from the following label, and the new value pushed below is
                    // it plus or minus one. For example, a label of "12" sends 13 on follow and 11
                    // on unfollow.
                    int followers = Integer.parseInt(mTxtViewFollowing.getText().toString());
                    // The follow button keeps its state in its content description, the layout row in its label
                    String followState = view.getId() == R.id.buttonFollow
                            ? buttonFollow.getContentDescription().toString()
                            : mDialogUserAttention.getText().toString();
                    if (followState.equals(mCtx.getResources().getString(R.string.text_follow))) {
                        // The counter is raised before the check, so three follows go through and
                        // the fourth is refused. It is reset only by the timer a refusal starts,
                        // not by successful follows.
                        ++mFollowing;
                        if (mFollowing <= 3) {
                            mPresenter.onTappedFollow(mToken, id, mBroadcasterChumsID, 1);
                            mPresenter.updateRealTimeInfo(mViewerCountReference, mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID,
                                    Integer.parseInt(mTxtViewFollowers.getText().toString()), followers + 1, true,
                                    Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                    tfAvatar, tfUserName, tfId);
                        } else {
                            showMessage("Too many follows. Try again later");
                            // The counter goes back to 0 15 seconds after the refused tap; the 500
                            // ms ticks do nothing. Each further refused tap starts another timer.
                            new CountDownTimer(15000, 500) {
                                public void onFinish() {
                                    mFollowing = 0;
                                }
                                public void onTick(long millisUntilFinished) { }
                            }.start();
                        }
                    } else {
                        // mFollowers counts unfollow taps under the same three-tap limit as
                        // follows.
                        ++mFollowers;
                        if (mFollowers <= 3) {
                            // The lowered count is pushed only when it is above zero, so it never
                            // goes below 0; the unfollow request is sent either way.
                            if (followers > 0)
                                mPresenter.updateRealTimeInfo(mViewerCountReference, mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID,
                                        Integer.parseInt(mTxtViewFollowers.getText().toString()), followers - 1, false,
                                        Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        tfAvatar, tfUserName, tfId);
                            mPresenter.onTappedFollow(mToken, userId, mBroadcasterChumsID, 2);
                        } else {
                            showMessage("Too many unfollows. Try again later");
                            new CountDownTimer(15000, 500) {
                                public void onFinish() {
                                    mFollowers = 0;
                                }
                                public void onTick(long millisUntilFinished) { }
                            }.start();
                        }
                    }
                    break;

                case R.id.buttonPrivateMessage:
                case R.id.linearLayoutPrivateMessage:
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(String.valueOf(chumsID));
                    chatInfo.setChatName(name);

                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    // NEW_TASK lets the chat start from mCtx even when it is not an Activity
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;

                // mBundle is shared across taps, so these keys overwrite any earlier values; type
                // 2 opens the followers list.
                case R.id.linearLayoutFollowers:
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    //1 - Following
                    //2 - Followers
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);

                    //Pass the MyProfileInfo model then convert to Parcelable
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));

                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;

                // Type 1 opens the following list; everything else matches the followers case.
                case R.id.linearLayoutFollowing:
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    //1 - Following
                    //2 - Followers
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);

                    //Pass the MyProfileInfo model then convert to Parcelable
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));

                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;

                case R.id.imageViewClose:
                    if (userInfoDialog != null)
                        userInfoDialog.dismiss();
                    break;
            }
        }
    }



}
