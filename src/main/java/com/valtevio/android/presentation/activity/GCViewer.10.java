package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.StringUtils;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import pl.droidsonroids.gif.GifImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GCViewer extends AppCompatActivity implements
        AdapterView.OnItemClickListener,
        ViewerView,
        ITXLivePlayListener,
        TIMCallBack,
        TRTCCloudManager.IView,
        TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView {

    static String TAG = "GCViewerActivity";
    public static Activity mAct;
    String mRoomNum;
    String[] arrayName, arrayChumsID;
    int i1;

    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;

    private int mBroadcastID;
    private int mChumsID;
    private int mUserID;
    private String mBroadcasterAvatar;
    private String mViewerAvatar;
    private String mBroadcasterName;
    private String mViewerName;
    private int mViewerLevel;
    private int mVipSubscription;

    @BindView(R.id.frame_living_root_container) FrameLayout mFrmLayoutMain;
    @BindView(R.id.video_view1) TXCloudVideoView mPlayerKillView;
    @BindView(R.id.linearLayoutBattleBegin) LinearLayout mLnrLayoutBattleBegin;
    @BindView(R.id.linearLayoutPlayer2) LinearLayout mLnrLayoutPlayer2;
    @BindView(R.id.linearLayoutPowerBar) LinearLayout mLnrLayoutPowerBar;
    @BindView(R.id.linearLayoutPKView) LinearLayout mLnrLayoutPkView;
    @BindView(R.id.linearLayoutPKGemCount) LinearLayout mLnrLayoutPKGemCount;
    @BindView(R.id.linearLayoutPKChallenge) LinearLayout mLnrLayoutPkChallenge;
    @BindView(R.id.textViewPunishment) TextView mTxtViewPunishment;
    @BindView(R.id.textViewTotalGems) TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers) TextView mTxtViewTotalViewers;
    @BindView(R.id.gifImageViewPk1Win) GifImageView mGfImageViewPk1Win;
    @BindView(R.id.gifImageViewPk2Win) GifImageView mGfImageViewPk2Win;
    @BindView(R.id.imageViewPk1Result) ImageView mImgViewPkResult1;
    @BindView(R.id.imageViewPk2Result) ImageView mImgViewPkResult2;
    @BindView(R.id.imageViewDraw) ImageView mImgViewDraw;
    @BindView(R.id.textViewPKTimer) TextView mTxtViewPKTimer;
    @BindView(R.id.textViewFollowing) TextView mTxtViewFollowing;
    @BindView(R.id.textViewUserLevel) TextView mTxtViewUserLevel;
    private Context mCtx;
    private Boolean enterTopUp;

    private DatabaseReference mBroadcastReference;
    private ViewerPresenter mViewerPresenter;

    private TRTCCloudManager mTRTCCloudManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private CdnPlayManager mCdnPlayManager;
    private TRTCBgmManager mBgmManager;
    private int mBroadcasterChumsID;
    CountDownTimer mPkStartTimer;
    private boolean isPartyRoom;
    private int tfId;
    private String tfAvatar;
    private String tfUserName;
    private int mAppScene;
    private String mToken;

    private String playUrlFLV;
    private int qstRemainingTime;
    private int qstRewardCoins;
    private String mBroadcasterBroadcastPhoto;
    private int mBroadcasterID;
    private Dialog privateDialog;

    Boolean isPunishmentRound;

    /**
     * Shows the winner animation on whichever side's resource is the winner icon; if neither is,
     * both animations keep their current visibility. The draw image is shown whenever isPunishment
     * is false and is never hidden here.
     */
    final void setUpResult(boolean isPunishment, int resId1, int resId2, int visibility) {
        isPunishmentRound = isPunishment;
        if (resId1 == R.mipmap.icon_pk_winner) {
            mGfImageViewPk1Win.setVisibility(View.VISIBLE);
            mGfImageViewPk2Win.setVisibility(View.GONE);
        } else if (resId2 == R.mipmap.icon_pk_winner) {
            mGfImageViewPk1Win.setVisibility(View.GONE);
            mGfImageViewPk2Win.setVisibility(View.VISIBLE);
        }
        mImgViewPkResult1.setImageResource(resId1);
        mImgViewPkResult2.setImageResource(resId2);
        mImgViewPkResult1.setVisibility(visibility);
        mImgViewPkResult2.setVisibility(visibility);
        if (!isPunishment) {
            mImgViewDraw.setVisibility(View.VISIBLE);
        }
    }

    private void showShareDialog() {
        Dialog shareMessage = new Dialog(mCtx, R.style.DialogShare);
        View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_publish_live, null);

        final ImageView cancelIcon = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        final TextView title = (TextView) view.findViewById(R.id.editTextTitle);
        final TextView desc = (TextView) view.findViewById(R.id.editTextDescription);
        Button button = (Button) view.findViewById(R.id.positiveButton);

        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMessage.dismiss();
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both title and description are required; an empty field gets an inline error and
                // the dialog stays open.
                if (title.getText().toString().isEmpty()) {
                    title.setError("title is required");
                } else if (desc.getText().toString().isEmpty()) {
                    desc.setError("description is required");
                } else {
                    shareMessage.dismiss();
                    // The progress dialog is closed in the short-link callback on both success and
                    // failure.
                    showDialog();
                    shareNow(title.getText().toString(), desc.getText().toString());
                }
            }
        });
        shareMessage.setContentView(view);
        // The dialog can't be cancelled, so it only closes through the cancel icon or a valid
        // submit.
        shareMessage.setCancelable(false);
        // mCtx must be an Activity for this cast. The dialog is only shown while that activity is
        // neither finishing nor destroyed.
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            shareMessage.show();
        }

    }

    private void shareNow(String title, String desc) {
        Uri mImageUri = Uri.parse(mBroadcasterBroadcastPhoto);

        String fallbackUrl = "https://app.example/?chumsId=" + mChumsID + "&broadcastId="
                + mBroadcastID + "&roomNum=" + mRoomNum + "&watchUrl=" + playUrlFLV
                + "&roomType=3";

        Uri uri = Uri.parse("https://app.example/?chumsId=" + mChumsID + "&broadcastId="
                + mBroadcastID + "&roomNum=" + mRoomNum + "&watchUrl=" + playUrlFLV
                + "&roomType=3");

        Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(uri)
                .setDomainUriPrefix("https://social.app.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(title)
                                .setDescription(desc)
                                .setImageUrl(mImageUri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.app")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(fallbackUrl))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.app.ios")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setMinimumVersion("4.7.3")
                                .build())
                .buildDynamicLink()
                .getUri();

        // The short link uses the fallback URL as its deep link, with the entered title,
        // description and broadcast photo as its social preview.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(fallbackUrl))
                .setDomainUriPrefix("https://social.app.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(title)
                                .setDescription(desc)
                                .setImageUrl(mImageUri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.app")
                                .setFallbackUrl(Uri.parse(fallbackUrl))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.app.ios")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setMinimumVersion("4.7.3")
                                .setFallbackUrl(Uri.parse(fallbackUrl))
                                .build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            hideDialog();
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            LogUtils.d("URI", shortLink + "\n" + flowchartLink);

                            // The chooser opens only when a short link came back; it is started
                            // from the static mAct, not this instance.
                            if (shortLink != null) {
                                ShareCompat.IntentBuilder.from(mAct)
                                        .setType("text/plain")
                                        .setChooserTitle("Share To:")
                                        .setText(shortLink.toString() + "")
                                        .startChooser();
                            }
                        } else {
                            hideDialog();
                        }
                    }
                });
    }

    /**
     * i is the index of the tapped member. The exit prompt appears only when the viewer's own
     * chums ID sits at that index. Every other entry shows arrayName[i] again, so one tap can
     * produce several messages.
     */
    private void leaveToGroup(int i) {
        if (arrayChumsID != null) {
            try {
                for (int ind = 0; ind < arrayChumsID.length; ind++) {
                    if (arrayChumsID[ind].equals(String.valueOf(mChumsID))) {
                        if (ind == i) {
                            if (!((Activity) mCtx).isFinishing()) {
                                AlertUtils.showGroupCall(privateDialog,
                                        mCtx,
                                        "<b>Would you like to exit from the group call?<b>",
                                        mCtx.getResources().getString(R.string.text_ok),
                                        mCtx.getResources().getString(R.string.text_cancel),
                                        false,
                                        false,
                                        new CustomListener() {
                                            @Override
                                            public void onClick(String fromWhere) {
                                                if (fromWhere.equals("cancel")) {
                                                    hideDialog();
                                                } else {
                                                    hideDialog();
                                                    // Leave the call on the server and tell the room
                                                    if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                                        mViewerPresenter.initLeaveGroupCall(mToken, mBroadcastID, isPartyRoom);
                                                        setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has left the call", "",
                                                                "", "", "", "", "", "leaveCall", String.valueOf(mChumsID), "", mViewerName, "");
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    } else {
                        showMessage(arrayName[i]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful top-up result is handled. enterTopUp is set even when no data came
        // back, but the message and stats update need data.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP)) {
            if (resultCode == RESULT_OK) {
                enterTopUp = true;
                if (data != null) {
                    // The thank-you chat message is sent before the realtime stats update.
                    sendReferralMessage(data);

                    this.mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID,
                            mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName,
                            "0", "broadcast",
                            Integer.parseInt(
                                    StringUtils.getWholeNumber(
                                            data.getStringExtra(
                                                    mCtx.getResources().getString(R.string.params_bonus_gem)
                                            )
                                    )
                            ),
                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                            null,
                            Integer.parseInt(mTxtViewFollowing.getText().toString()),
                            Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                            tfAvatar, tfUserName, tfId);

                    showMessage("Thank you " + mViewerName + ", for buying coins");
                }
            }
        }
    }

    @Override
    public void sendReferralMessage(Intent data) {
        setUpMessage(String.valueOf(mUserID), mViewerAvatar,
                mViewerName + ", Thank you for buying coins for " + mBroadcasterName,
                data.getStringExtra(
                        mCtx.getResources().getString(R.string.params_bonus_gem)
                ),
                "", "", "", "", "",
                ChatType.MSG_TOP_UP_TOAST.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                "StreamBuddy",
                String.valueOf(mVipSubscription)
        );
    }

    /**
     * The "Exit" system message goes first and the block flag is reset. The notification is posted
     * only while the activity is alive.
     */
    private void blockUser() {
        sendSystemMessage("Exit");
        FirebaseCloudMessaging.isSystemBlocked = false;
        if (!isFinishing() && !isDestroyed()) {
            NotificationVO vo = new NotificationVO();
            vo.setTitle("STREAMHUB ADVISORY");
            vo.setMessage("Your account was suspended due to breach of StreamHub's Terms and Conditions");
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.displayNotification(vo, intent, 2);
            notificationUtils.playNotificationSound();
        }
        // The handler is bound to the calling thread's looper. Leaving the broadcast, quitting the
        // IM group and signing out all happen one second later.
        new Handler().postDelayed(() -> {
            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    //错误码code含义请参见错误码表
                    LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "logout success.");
                }
            });

            reLogin();
        }, 1000);
    }

    /**
     * The IM logout runs asynchronously and is not awaited; the local sign-out continues at once.
     */
    public void reLogin() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                //错误码 code 列表请参见错误码表
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });

        // Social sign-outs are wrapped so that a failure in one doesn't stop the local session
        // from being cleared.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FirebaseCloudMessaging.isSystemBlocked = false;
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // setFlags replaces the previous value, so only FLAG_ACTIVITY_CLEAR_TOP stays in effect.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        setResult(RESULT_CANCELED);
        // Closes this activity and the ones below it in the same task, leaving only the login
        // screen.
        finishAffinity();
    }

    @Override
    public void forceOffline() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                //错误码 code 列表请参见错误码表
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });

        // If any teardown call throws, the later destroy calls are skipped, but clearing
        // preferences and signing out still happen.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
            mTRTCCloudManager.destroy();
            mTRTCRemoteUserManager.destroy();
            if (mCdnPlayManager != null) {
                mCdnPlayManager.destroy();
            }
            mBgmManager.destroy();

            // The shared TRTCCloud instance is released only for scenes 1 and 2.
            if (mAppScene == 1 || mAppScene == 2) {
                TRTCCloud.destroySharedInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharePrefsUtils.clear(getApplicationContext(), "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    private void startPlay(String filePath, String PkBeginAt, String PkCurrentTime) {
        // Countdown length in seconds. An empty begin time gives 3, a positive one gets 2 extra
        // (for example "10" gives 12), and zero or negative gives 0. A non-numeric value throws
        // NumberFormatException here.
        int RTime = 0;
        if (PkBeginAt.isEmpty()) {
            RTime = 3;
        } else if (Integer.parseInt(PkBeginAt) > 0) {
            RTime = Integer.parseInt(PkBeginAt) + 2;
        } else {
            RTime = 0;
        }
        // A final copy so the anonymous play listener can capture it.
        final int time = RTime;
        // The player and config are created on the first call and reused afterwards; the play
        // listener is replaced on every call.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(mCtx);
            mPlayConfig = new TXLivePlayConfig();
        }
        mLivePlayer.setPlayerView(mPlayerKillView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                String msg = "receive event: " + event + ", " + bundle.getString(TXLiveConstants.EVT_MSG);
                LogUtils.d(TAG, msg);

                // When the stream starts playing, the layout switches to the PK view. The start
                // banner is hidden when there is no begin time or the countdown is 0.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    MainActivity.pkStart = true;
                    initQuestProgress(qstRemainingTime, qstRewardCoins);
                    showDialog();
                    // Has no effect if a countdown is already running, so a replay after
                    // reconnecting keeps the original timer.
                    startPKCountdown(time, PkCurrentTime);
                    if (PkBeginAt.isEmpty()) {
                        mLnrLayoutBattleBegin.setVisibility(View.GONE);
                    } else if (time == 0) {
                        mLnrLayoutBattleBegin.setVisibility(View.GONE);
                    } else {
                        mLnrLayoutBattleBegin.setVisibility(View.VISIBLE);
                    }
                    mFrmLayoutMain.setBackgroundResource(R.drawable.pk_challenge_background);
                    mLnrLayoutPlayer2.setVisibility(View.VISIBLE);
                    if (!mTxtViewPunishment.getText().toString().isEmpty()) {
                        mLnrLayoutPkChallenge.setVisibility(View.VISIBLE);
                    }
                    mTxtViewPKTimer.setVisibility(View.VISIBLE);
                    mLnrLayoutPKGemCount.setVisibility(View.VISIBLE);
                    mLnrLayoutPowerBar.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParamsBtnStream = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Leaves 100dp at the top and 200dp at the bottom around the PK view.
                    layoutParamsBtnStream.setMargins(0, DensityUtils.dp2px(mCtx, 100), 0, DensityUtils.dp2px(mCtx, 200));
                    mLnrLayoutPkView.setLayoutParams(layoutParamsBtnStream);
                    hideDialog();

                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT ||
                        event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                    // End the PK a few seconds after the stream is lost
                    CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            initPkEnded();
                        }
                    };
                    countDownTimer.start();
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        // Hardware decoding stays off
        mLivePlayer.enableHardwareDecode(false);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // Message delivery is enabled on the config before setConfig passes it to the player.
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setMute(false);


        // The URL is played as a live FLV stream.
        mLivePlayer.startPlay(filePath, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        LogUtils.d("video render", "timetrack start play");
    }

    private void startPKCountdown(int PkNumberDuration, String PkCurrentTime) {
        // The countdown is created once; later calls while mPkStartTimer is set do nothing, even
        // with a new duration or start time.
        if (mPkStartTimer == null) {
            mPkStartTimer = new CountDownTimer(PkNumberDuration * 1000, 1000) {
                // Seconds already elapsed in the PK
                int initTimer = PkCurrentTime.isEmpty() ? 0 : Integer.parseInt(PkCurrentTime);

                @Override
                public void onTick(long millisUntilFinished) {
                    Date date = null;
                    try {
                        DateFormat dateFormat;
                        dateFormat = new SimpleDateFormat("mm:ss");
                        date = dateFormat.parse(dateFormat.format(initTimer * 1000));
                        mTxtViewPKTimer.setText(String.valueOf(date.toString().substring(24)));
                        initTimer++;
                        // The counter wraps to 0 once it passes the duration; with a duration of
                        // 10, the tick that shows 10 moves it to 11, which resets it to 0.
                        initTimer = (initTimer <= PkNumberDuration) ? initTimer : 0;
                        // The punishment label is only toggled when punishment text exists, and
                        // the toggling uses the seconds part of the timer text.
                        if (!mTxtViewPunishment.getText().toString().isEmpty()) {
                            // isPunishmentRound is a Boolean that stays null until setUpResult
                            // runs; comparing it with true before then throws, and the catch below
                            // skips the label update for that tick.
                            if (Integer.parseInt(mTxtViewPKTimer.getText().toString().substring(3)) == 3 && isPunishmentRound == true) {
                                mTxtViewPunishment.setVisibility(View.INVISIBLE);
                            } else if (Integer.parseInt(mTxtViewPKTimer.getText().toString().substring(3)) < 3 && isPunishmentRound == true) {
                                mTxtViewPunishment.setVisibility(View.VISIBLE);
                            } else if (isPunishmentRound == false && Integer.parseInt(mTxtViewPKTimer.getText().toString().substring(3)) <= 3) {
                                mTxtViewPunishment.setVisibility(View.INVISIBLE);
                            } else {
                                mTxtViewPunishment.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }
}
