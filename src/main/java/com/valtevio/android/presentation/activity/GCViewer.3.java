package com.valtevio.android.presentation.activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.trtc.TRTCCloud;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {
    static String TAG = "GCViewerActivity";
    @BindView(R.id.circle_image_host)
    CircleImageView mCircleHostAvatar;
    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;
    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;
    @BindView(R.id.watermark)
    ImageView mWaterMark;
    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;
    @BindView(R.id.host_name)
    TextView mTxtViewHostName;
    @BindView(R.id.host_topic)
    TextView mTxtViewHostTopic;
    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;
    @BindView(R.id.linearLayoutGroupCall)
    LinearLayout mLnrLayoutGroupCall;
    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.linear_party_room_main)
    LinearLayout mLinearPartyMain;
    // 8 Members in party room layouts
    @BindView(R.id.pr_1)
    CircleImageView pr1;
    @BindView(R.id.pr_2)
    CircleImageView pr2;
    @BindView(R.id.pr_3)
    CircleImageView pr3;
    @BindView(R.id.pr_4)
    CircleImageView pr4;
    @BindView(R.id.pr_5)
    CircleImageView pr5;
    @BindView(R.id.pr_6)
    CircleImageView pr6;
    @BindView(R.id.pr_7)
    CircleImageView pr7;
    @BindView(R.id.pr_8)
    CircleImageView pr8;
    @BindView(R.id.pr_member_name_1)
    TextView mTxtViewPRMember1;
    @BindView(R.id.pr_member_name_2)
    TextView mTxtViewPRMember2;
    @BindView(R.id.pr_member_name_3)
    TextView mTxtViewPRMember3;
    @BindView(R.id.pr_member_name_4)
    TextView mTxtViewPRMember4;
    @BindView(R.id.pr_member_name_5)
    TextView mTxtViewPRMember5;
    @BindView(R.id.pr_member_name_6)
    TextView mTxtViewPRMember6;
    @BindView(R.id.pr_member_name_7)
    TextView mTxtViewPRMember7;
    @BindView(R.id.pr_member_name_8)
    TextView mTxtViewPRMember8;
    CountDownTimer mIsLiveChecker;
    CountDownTimer vipWaiting;
    // bgm manager module
    private TRTCBgmManager mBgmManager;
    String mRoomNum;
    private IMEventListener mIMEventListener;
    private Bundle mData;
    private Context mCtx;
    private int isPrivate, isGroupCall, isVipRoom, isPk, mBroadcastID,
            mUserID, mChumsID, mBroadcasterID, mBroadcasterLevel, mBroadcasterGems,
            mBroadcasterChumsID, mViewerLevel;
    private Boolean isSwiped, isGuest;
    private String mBroadcasterName, mBroadcasterAvatar, mBroadcasterBroadcastPhoto, mToken,
            mViewerName, mViewerAvatar, mUserSig, mStrTopic;
    private Toast statusMsg, alertToast;
    private DatabaseReference mViewerCountReference, mBroadcastReference;
    private CountDownTimer timer, mTimerQuestProgress;
    private boolean hasPIP;
    /*
     * TRTC variables
     */
    private TRTCCloudManager mTRTCCloudManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private Group mCdnPlayViewGroup;
    private CdnPlayManager mCdnPlayManager;
    private boolean isCdnPlay;
    private int mAppScene;
    private ImageView mIvMoreTrtc;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLnrLayoutPlayer2.isShown()) {
            initPkEnded();
        }

        if (statusMsg != null) {
            statusMsg.cancel();
        }

        if (alertToast != null) {
            alertToast.cancel();
        }

        if (vipWaiting != null) {
            vipWaiting.cancel();
        }

        StarsAdapter.clickCount = 0;
        if (mTimerQuestProgress != null) mTimerQuestProgress.cancel();

        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).child(String.valueOf(mChumsID)).removeValue();

        // Decrement viewer count
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                LiveViewers viewers = mutableData.getValue(LiveViewers.class);
                if (viewers != null) {
                    if (viewers.viewer_count > 0) {
                        viewers.viewer_count = viewers.viewer_count - 1;
                    }
                }

                // Set value and report transaction success
                mutableData.setValue(viewers);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b,
                                   DataSnapshot dataSnapshot) {
                // Transaction completed
                LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
            }
        });

        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        destroyAudio();
        if (!hasPIP) {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, this);
        }
        exitRoom();

        // call the onDestroyed of TRTC CloudManager to perform resource release
        if (mTRTCCloudManager != null) mTRTCCloudManager.destroy();
        if (mTRTCRemoteUserManager != null) mTRTCRemoteUserManager.destroy();
        if (mCdnPlayManager != null) mCdnPlayManager.destroy();
        if (mBgmManager != null) mBgmManager.destroy();
        // Release the shared TRTC instance for these app scenes
        if (mAppScene == 1
                || mAppScene == 2) {
            TRTCCloud.destroySharedInstance();
        }
        TUIKit.removeIMEventListener(mIMEventListener);
        hideDialog();
        finish();
    }


    private void switchRole() {
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        ConfigHelper.getInstance().getVideoConfig();
        int ret = mTRTCCloudManager.switchRole();
        // after switching the Audio to Audience role, we will stop local audio capturing
        // after switching the Audio to Anchor role, we will start local audio capturing
        // 20 is the anchor role
        if (ret == 20) {
            LogUtils.d("GROUPCALL", ret + "");
            Log.d("GROUPCALL", "anchor");
            if (isCdnPlay) {
                Log.d("GROUPCALL", "isCDN " + isCdnPlay);

                mCdnPlayViewGroup.setVisibility(View.GONE);
                mIvMoreTrtc.setImageResource(R.drawable.trtc_ic_member_dismiss);
            } else {
                Log.d("GROUPCALL", "isCDN " + isCdnPlay);
                mTRTCCloudManager.startLocalAudio();
                audioConfig.setEnableAudio(true);
            }
        } else {
            LogUtils.d("GROUPCALL", ret + "");
            mTRTCCloudManager.stopLocalAudio();
        }
        mWaterMark.setVisibility(View.GONE);
    }


    @Override
    public void setUpMyProfile() {
        isSwiped = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_swiped), false);
        isPrivate = mData.getInt(mCtx.getResources().getString(R.string.params_is_private), 0);
        isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
        isVipRoom = mData.getInt(mCtx.getResources().getString(R.string.params_is_vip_room), 0);
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        isPartyRoom = 1 == mData.getInt(mCtx.getResources().getString(R.string.params_is_party_room), 0);
        mData.getBoolean(mCtx.getResources().getString(R.string.params_is_deducted), false);
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);

        if (isVipRoom == 1 || isPrivate == 1) {
            // Block screenshots and screen recording
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        mBroadcasterName = mData.getString(mCtx.getResources().getString(R.string.params_name));
        mBroadcasterAvatar = mData.getString(mCtx.getResources().getString(R.string.params_avatar), "");
        mStrTopic = mData.getString("topic", "");
        mBroadcasterBroadcastPhoto = mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), "");
        Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
        mBroadcasterGems = mData.getInt(mCtx.getResources().getString(R.string.params_gems), 0);
        mBroadcasterLevel = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_level), 1);
        privateLivePrice = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        timeLimit = mData.getInt(mCtx.getResources().getString(R.string.params_time_limit), 0);
        timeLeft = mData.getInt(mCtx.getResources().getString(R.string.params_remaining_time), 0);
        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv), "");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls), "");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp), "");

        isPk = mData.getInt(mCtx.getResources().getString(R.string.params_is_player_kill), 0);
        if (isPk == 1 || isVipRoom == 1 || isPrivate == 1) {
            mLnrLayoutGroupCall.setVisibility(View.GONE);
            mLinearPartyMain.setVisibility(View.GONE);
            isPartyRoom = false;
        } else {
            if (isPartyRoom) {
                mLinearPartyMain.setVisibility(View.VISIBLE);
                mLnrLayoutGroupCall.setVisibility(View.GONE);
            } else {
                mLnrLayoutGroupCall.setVisibility(View.VISIBLE);
            }
        }

        //Viewer Details
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mViewerName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        isGuest = (boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);
        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
        mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d", mBroadcasterLevel));

        mViewerPresenter.initSettings(mToken);
        mViewerPresenter.initProfileID(mToken, mBroadcasterID, true);
        initBroadcast();

        if (isPrivate == 1 || isVipRoom == 1) {

        } else {
            // Set Up Player
            setUpWatchRoom();
        }
        mViewerPresenter.initAudience(mToken, mViewerCountReference, mBroadcastID, true, mBroadcasterChumsID, mBroadcastReference);
        mViewerPresenter.initVip(mToken);
        Glide.with(getApplicationContext()).load(mBroadcasterAvatar).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(mCrcleImageViewAvatar);
        mViewerPresenter.initChatRoom();
        mViewerPresenter.initProfile(mToken);
        mViewerPresenter.setUpFollowList(mToken, 1, 1);

        GifDrawable gifDrawable = (GifDrawable) mGfImageViewTopUp.getDrawable();
        gifDrawable.setLoopCount(0);
        gifDrawable.start(); // start right away! Waiting for nobody!
        // Check Oreo for PIP Feature
        if (Build.VERSION.SDK_INT >= 26) {
            mImgButtonPiP.setVisibility(View.VISIBLE);
        } else {
            mImgButtonPiP.setVisibility(View.GONE);
        }

        // Update Real Time info
        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mUserID, mChumsID, mViewerAvatar,
                mViewerName, String.valueOf(mVipSubscription), "viewers", 0, 0, 0, null,
                0, 0, tfAvatar, tfUserName, tfId);

        if (MainActivity.userBlocked.contains(String.valueOf(mBroadcasterID))) {
            exitRoomWithResult(true);
        }

        // Setup Party Room Host.
        if (isPartyRoom) {
            setupPartyHostUI();
        }
    }

    private void setupPartyHostUI() {
        // Set Up Party Room Host
        mLinearPartyMain.setVisibility(View.VISIBLE);
        mFrmLayoutLive.setBackgroundResource(R.mipmap.party_room_bg);
        Glide.with(getApplicationContext()).load(mBroadcasterAvatar).error(R.mipmap.icon_chumchum).transform(new GlideCircleTransform(mCtx)).into(mCircleHostAvatar);
        mTxtViewHostName.setText(mBroadcasterName);
        mTxtViewHostTopic.setText(mStrTopic);
        pr1.setVisibility(View.VISIBLE);
        pr1.setContentDescription("Join Call");
        pr2.setContentDescription("Join Call");
        pr3.setContentDescription("Join Call");
        pr4.setContentDescription("Join Call");
        pr5.setContentDescription("Join Call");
        pr6.setContentDescription("Join Call");
        pr7.setContentDescription("Join Call");
        pr8.setContentDescription("Join Call");
        mTxtViewPRMember1.setVisibility(View.INVISIBLE);
        mTxtViewPRMember2.setVisibility(View.INVISIBLE);
        mTxtViewPRMember3.setVisibility(View.INVISIBLE);
        mTxtViewPRMember4.setVisibility(View.INVISIBLE);
        mTxtViewPRMember5.setVisibility(View.INVISIBLE);
        mTxtViewPRMember6.setVisibility(View.INVISIBLE);
        mTxtViewPRMember7.setVisibility(View.INVISIBLE);
        mTxtViewPRMember8.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUpWatchRoom() {
        identifier = mData.getInt(mCtx.getResources().getString(R.string.params_identifier), 0);
        signature = mData.getString(mCtx.getResources().getString(R.string.params_signature), "");
        mViewerPresenter.initWatchRoom();
        // Countdown timer for loading dismiss
        new CountDownTimer(17000, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (seconds == 2) {
                    // Hide the loading overlay two seconds before the countdown ends
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }
            }

            public void onFinish() {
            }
        }.start();
    }


    // Set Up Broadcastlist to swipe.
    @Override
    public void setUpBroadcastList() {
        LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");
        if (HomeFragment.interstitial >= 5) {
            // Reset interatial count
            HomeFragment.interstitial = 0;

            if (SplashActivity.mInterstitialAd != null) {
                // Change status bar color
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    // draw the system bar background
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // clear FLAG_TRANSLUCENT_STATUS flag
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // finally change the color
                    window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
                }

                SplashActivity.mInterstitialAd.show(mAct);
            }
        }

        if (mChummyLists.size() > 0) {
            mChummyLists.clear();
        }
        mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, 1);
    }


    private void startCountDown() {
        remainingTime = timeLimit * 60 * 1000;
        initCountDownTimer();
    }

}
