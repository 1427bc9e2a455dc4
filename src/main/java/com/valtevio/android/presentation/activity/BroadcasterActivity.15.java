package com.valtevio.android.presentation.activity;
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
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.trtc.TRTCCloud;
import java.util.List;

/**
 * Broadcaster screen that serves as the click, push, play and TRTC callback target for a live
 * room; the profile dialog's buttons go through ClickListener.
 */
public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener,
        ITXLivePlayListener {

    ImageView buttonFollow, buttonMute;
    Intent goToUserInfo;
    TextView mDialogUserAttention;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    private int mBroadcasterChumsID;
    private int mChumsID;
    private int mBroadcastID;
    private int mViewerLevel;
    private int userId;
    private int mFollowers;
    private int mFollowing;
    private int mVipSubscription;
    private int tfId;
    private int chumsAction;
    private Boolean isPrivate;
    private String kickId;
    private String kickName;
    private String mBroadcasterAvatar;
    private String mBroadcasterName;
    private String mToken;
    private String tfAvatar;
    private String tfUserName;

    private Bundle mBundle;

    private Dialog networkDialog;
    private AlertDialog userInfoDialog;

    private TextView textViewBlock;
    private TextView textViewKick;

    private DatabaseReference mViewerCountReference;
    private MyProfileInfo profileInfoParams;
    private MyProfileInfo inviteeInfo;

    private List<UserModel> mOnlineUserLists;

    private Context mCtx;
    private BroadcasterPresenter mPresenter;
    private DBWhiteList mDBWhiteList;

    public TRTCCloud mTRTCCloud;

    /**
     * One listener for all profile-dialog buttons, dispatched by view id. The cases read id,
     * chumsID, name and profileInfo from this listener's fields, not from the clicked view.
     */
    private class ClickListener implements View.OnClickListener {

        // Placeholder for the TRTC SDK app id
        private static final int SDK_APP_ID = 0;

        private int id;
        private int chumsID;
        private MyProfileInfo profileInfo;
        private String name;

        @Override
        public void onClick(View view) {
            Boolean follow = true;
            Boolean notFollow = false;
            switch(view.getId()){

                case  R.id.buttonFollow:
                    int followingCount = 0;
                    // The count comes from the displayed text, so a non-numeric label throws
                    // NumberFormatException before any follow request is sent.
                    followingCount = Integer.parseInt(mTxtViewFollowing.getText().toString());
                    // Follow versus unfollow is chosen by comparing the button's content
                    // description with the follow string, not by stored state.
                    if (buttonFollow.getContentDescription().toString().equals(mCtx.getResources().getString(R.string.text_follow))) {
                        // mFollowing here is a tap throttle, not the real following count. It is
                        // shared with linearLayoutFollow, so taps on both buttons count toward the
                        // same limit of 3.
                        mFollowing++;
                        if (mFollowing <= 3) {
                            mPresenter.onTappedFollow(mToken, this.id, mBroadcasterChumsID, 1);
                            // Pushes the displayed following count plus one without waiting for
                            // the follow request. For example, a label of 7 sends 8.
                            mPresenter.updateRealTimeInfo(mViewerCountReference,  mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID, Integer.parseInt(mTxtViewFollowers.getText().toString()),  followingCount + 1, follow, Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), tfAvatar, tfUserName, tfId);
                        } else {
                            showMessage("Too many follows. Try again later");
                            // Every tap past the limit starts its own 15 s timer. The first timer
                            // to finish resets the counter, and later ones reset it again.
                            new CountDownTimer(15000, 500) {
                                // Allows following again after 15 seconds
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    mFollowing = 0;
                                }
                            }.start();
                        }
                    } else {
                        // mFollowers is the unfollow tap throttle, separate from the follow
                        // throttle. It is not the follower total.
                        mFollowers++;
                        if (mFollowers <= 3){
                            // Only decrements when the shown count is above zero, so the pushed
                            // value never goes below 0.
                            if (followingCount > 0){
                                mPresenter.updateRealTimeInfo(mViewerCountReference,  mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID, Integer.parseInt(mTxtViewFollowers.getText().toString()),
                                        followingCount -1, notFollow, Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        tfAvatar, tfUserName, tfId);
                            }
                            mPresenter.onTappedFollow(mToken, userId, mBroadcasterChumsID, 2);
                        } else {
                            showMessage("Too many unfollows. Try again later");
                            new CountDownTimer(15000, 500) {
                                // Allows unfollowing again after 15 seconds
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    mFollowers = 0;
                                }
                            }.start();
                        }
                    }
                    break;

                case R.id.buttonPrivateMessage:
                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.C2C);
                    info.setId(String.valueOf(chumsID));
                    info.setChatName(name);
                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", info);
                    // The flag lets mCtx start the chat even when it is not an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;

                case R.id.imageViewClose:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    break;

                case R.id.buttonMute:
                    mute(String.valueOf(chumsID), name);
                    break;

                case R.id.buttonInvite:
                    // Starts a VIP invite only in a private room where this is the only listed
                    // user, at most one viewer is counted, and no network dialog is up. The speed
                    // test and loader start before setUpVipCallSetting, which reads inviteeInfo,
                    // so inviteeInfo is set first.
                    if (isPrivate && mOnlineUserLists.size() == 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) <= 1 && !networkDialog.isShowing()) {
                        mTRTCCloud.startSpeedTest(SDK_APP_ID,
                                String.valueOf(mChumsID),
                                GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));
                        showDialogLoader(1);
                        inviteeInfo = profileInfo;
                        setUpVipCallSetting();
                    } else if (isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1 && userInfoDialog != null) {
                        userInfoDialog.dismiss();
                        userInfoDialog = null;
                        showMessage("You cannot invite in VIP Room because there are other viewers watching.");
                    }else {
                        if (!networkDialog.isShowing()) {
                            mTRTCCloud.startSpeedTest(SDK_APP_ID,
                                    String.valueOf(mChumsID),
                                    GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));
                            showDialogLoader(1);
                            inviteeInfo = profileInfo;
                            setUpVipCallSetting();
                        } else {
                            if (networkDialog != null && networkDialog.isShowing()) {
                                networkDialog.dismiss();
                            }
                        }
                    }
                    break;

                case  R.id.textViewKick:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    // chumsAction 1 marks a kick and 2 a block. kickId and kickName are set before
                    // checkAdminUser so that its result can act on this user. The admin check uses
                    // chumsID, while kickId is taken from id.
                    chumsAction = 1;
                    kickId = "";
                    kickName = "";
                    kickId = String.valueOf(id);
                    kickName = name;
                    mPresenter.checkAdminUser(mToken, chumsID);
                    break;

                case  R.id.textViewBlock:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    chumsAction = 2;
                    kickId = "";
                    kickName = "";
                    kickId = String.valueOf(id);
                    kickName = name;
                    mPresenter.checkAdminUser(mToken, chumsID);
                    break;

                case  R.id.linearLayoutFollowers:
                    // mBundle is reused between taps, so each key is overwritten here. params_type
                    // 2 opens the followers list and 1 the following list.
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;
                case  R.id.linearLayoutFollowing:
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;
                case  R.id.linearLayoutFollow:
                    // This mirrors buttonFollow, but it decides by the dialog's attention text
                    // instead of the button's content description.
                    int followCount = Integer.parseInt(mTxtViewFollowing.getText().toString());
                    if (mDialogUserAttention.getText().toString().equals(mCtx.getResources().getString(R.string.text_follow))){
                            mFollowing++;
                            if (mFollowing <= 3){
                                mPresenter.onTappedFollow(mToken,this.id, mBroadcasterChumsID, 1);
                                mPresenter.updateRealTimeInfo(mViewerCountReference, mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID, Integer.parseInt(mTxtViewFollowers.getText().toString()), followCount + 1, follow, Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), tfAvatar, tfUserName, tfId);
                            } else {
                                showMessage("Too many follows. Try again later");
                                new CountDownTimer(15000, 500) {
                                    // Allows following again after 15 seconds
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }
                                    @Override
                                    public void onFinish() {
                                        mFollowing = 0;
                                    }
                                }.start();
                            }
                    } else {
                        mFollowers++;
                        if (mFollowers <= 3) {
                            if (followCount > 0){
                                mPresenter.updateRealTimeInfo(mViewerCountReference,  mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID, Integer.parseInt(mTxtViewFollowers.getText().toString()),
                                        followCount -1, notFollow, Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        tfAvatar, tfUserName, tfId);
                            }
                            mPresenter.onTappedFollow(mToken,userId, mBroadcasterChumsID, 2);
                        } else  {
                            showMessage("Too many unfollows. Try again later");
                            new CountDownTimer(15000, 500) {
                                // Allows unfollowing again after 15 seconds
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    mFollowers = 0;
                                }
                            }.start();
                        }
                    }
                    break;

                case  R.id.linearLayoutGroupCall:
                    // The empty strings fill message fields that a group-call invite does not use.
                    // The text ends up in front of the invitee as the broadcaster's request.
                    setUpMessage(
                            String.valueOf(id),
                            mBroadcasterAvatar,
                            mBroadcasterName+ " would like to \nadd you to the group call",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ChatType.MSG_CTC.getType(),
                            String.valueOf(mChumsID),
                            String.valueOf(mViewerLevel),
                            name,
                            String.valueOf(mVipSubscription)
                    );

                    break;

                case  R.id.textViewReport:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    // Users found in the whitelist are treated as admins and can never be
                    // reported.
                    if (mDBWhiteList.checkDuplicate(String.valueOf(chumsID))) {
                        showMessage("Unable to Report ADMIN user!");
                    } else {
                        initReportUserInfo(id, name);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
