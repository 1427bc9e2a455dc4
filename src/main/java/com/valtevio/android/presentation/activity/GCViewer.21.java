package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.domain.model.MyQuestInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.StringUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import pl.droidsonroids.gif.GifImageView;

public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    static String TAG = "GCViewerActivity";
    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;
    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;
    @BindView(R.id.trtc_video_view_layout)
    TRTCVideoLayoutManager mTRTCVideoLayout;//player
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;
    @BindView(R.id.gc1)
    CircleImageView gc1;
    @BindView(R.id.gc2)
    CircleImageView gc2;
    @BindView(R.id.gc3)
    CircleImageView gc3;
    @BindView(R.id.gc4)
    CircleImageView gc4;
    @BindView(R.id.gc5)
    CircleImageView gc5;
    @BindView(R.id.gc6)
    CircleImageView gc6;
    @BindView(R.id.gc7)
    CircleImageView gc7;
    @BindView(R.id.gc8)
    CircleImageView gc8;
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
    @BindView(R.id.gifImageViewTalking1)
    GifImageView mGfImageViewTalking1;
    @BindView(R.id.gifImageViewTalking2)
    GifImageView mGfImageViewTalking2;
    @BindView(R.id.gifImageViewTalking3)
    GifImageView mGfImageViewTalking3;
    @BindView(R.id.gifImageViewTalking4)
    GifImageView mGfImageViewTalking4;
    @BindView(R.id.gifImageViewTalking5)
    GifImageView mGfImageViewTalking5;
    @BindView(R.id.gifImageViewTalking6)
    GifImageView mGfImageViewTalking6;
    @BindView(R.id.gifImageViewTalking7)
    GifImageView mGfImageViewTalking7;
    @BindView(R.id.gifImageViewTalking8)
    GifImageView mGfImageViewTalking8;

    @BindView(R.id.pr_talking_1)
    GifImageView mGfImageViewPRTalking1;
    @BindView(R.id.pr_talking_2)
    GifImageView mGfImageViewPRTalking2;
    @BindView(R.id.pr_talking_3)
    GifImageView mGfImageViewPRTalking3;
    @BindView(R.id.pr_talking_4)
    GifImageView mGfImageViewPRTalking4;
    @BindView(R.id.pr_talking_5)
    GifImageView mGfImageViewPRTalking5;
    @BindView(R.id.pr_talking_6)
    GifImageView mGfImageViewPRTalking6;
    @BindView(R.id.pr_talking_7)
    GifImageView mGfImageViewPRTalking7;
    @BindView(R.id.pr_talking_8)
    GifImageView mGfImageViewPRTalking8;


    private Context mCtx;
    private BaseActivity mBaseActivity;

    //Streaming
    private String mToken;
    private int mUserID;
    private int mBroadcastID;
    private int isPrivate;
    private int isGroupCall;

    private ViewerPresenter mViewerPresenter;

    private TRTCRemoteUserManager mTRTCRemoteUserManager;

    //broadcaster
    private int mBroadcasterChumsID;
    private int mChumsID;
    private String mBroadcasterName;
    private String mBroadcasterAvatar;
    private String mBroadcasterBroadcastPhoto;

    //viewer
    private String mViewerName;
    private String mViewerAvatar;
    CountDownTimer mReconnectTimer, mIsLiveChecker;
    private int count = 0;
    private String statusCall;
    private Boolean isSwiped;
    private int quality;
    private int rtt;
    private boolean isCheckedReconnection = false;

    private boolean isPartyRoom;

    /**
     * The eight arguments map to talking indicators 1 to 8 in order. Every call clears all eight
     * avatar borders first.
     */
    private void startTalkingAnimation(int visibility1,int visibility2,int visibility3,int visibility4,int visibility5,int visibility6,int visibility7,int visibility8) {
        // Party rooms use the pr_ slots. Other calls use the gc slots. Only the set in use is
        // touched.
        if(!isPartyRoom) {
            gc1.setBorderWidth(0);
            gc2.setBorderWidth(0);
            gc3.setBorderWidth(0);
            gc4.setBorderWidth(0);
            gc5.setBorderWidth(0);
            gc6.setBorderWidth(0);
            gc7.setBorderWidth(0);
            gc8.setBorderWidth(0);
            mGfImageViewTalking1.setVisibility(visibility1);
            mGfImageViewTalking2.setVisibility(visibility2);
            mGfImageViewTalking3.setVisibility(visibility3);
            mGfImageViewTalking4.setVisibility(visibility4);
            mGfImageViewTalking5.setVisibility(visibility5);
            mGfImageViewTalking6.setVisibility(visibility6);
            mGfImageViewTalking7.setVisibility(visibility7);
            mGfImageViewTalking8.setVisibility(visibility8);
        } else{
            pr1.setBorderWidth(0);
            pr2.setBorderWidth(0);
            pr3.setBorderWidth(0);
            pr4.setBorderWidth(0);
            pr5.setBorderWidth(0);
            pr6.setBorderWidth(0);
            pr7.setBorderWidth(0);
            pr8.setBorderWidth(0);
            mGfImageViewPRTalking1.setVisibility(visibility1);
            mGfImageViewPRTalking2.setVisibility(visibility2);
            mGfImageViewPRTalking3.setVisibility(visibility3);
            mGfImageViewPRTalking4.setVisibility(visibility4);
            mGfImageViewPRTalking5.setVisibility(visibility5);
            mGfImageViewPRTalking6.setVisibility(visibility6);
            mGfImageViewPRTalking7.setVisibility(visibility7);
            mGfImageViewPRTalking8.setVisibility(visibility8);
        }
    }

    private void reconnect() {
        // Only one reconnect countdown is started until a quality report of 1 to 3 or a speed test
        // result clears this flag.
        if (isCheckedReconnection)
            return;
        isCheckedReconnection = true;
        // The countdown runs for 50 s with a tick every second. When it finishes it leaves the
        // group call, or otherwise returns to the main screen, unless a good quality report
        // cancels it first.
        mReconnectTimer = new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, so millisUntilFinished becomes an int and is
                // then divided. At most 50000, it fits. The alert shows on every other tick, e.g.
                // at 48, 46, 44 seconds left.
                int seconds = (int) millisUntilFinished / 1000;
                if (seconds % 2 == 0)
                    showAlert(mCtx.getResources().getString(R.string.alert_reconnect_gc_viewer));
            }

            @Override
            public void onFinish() {
                if(inGroupCall()) {
                    // The leave request and the chat notice are sent only while a user is logged
                    // in to the IM manager. Otherwise the countdown ends with no action.
                    if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                        mViewerPresenter.initLeaveGroupCall(mToken,mBroadcastID, isPartyRoom);
                        setUpMessage(String.valueOf(mUserID),mViewerAvatar,mViewerName+ " has left the call",
                                "","","","","","",
                                "leaveCall",String.valueOf(mChumsID),"",mViewerName,"");
                    }
                } else {
                    Intent intent = new Intent(mCtx,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    setResult(0);
                    finish();
                }
            }
        }.start();
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        LogUtils.d("TESTING LOCAL", mChumsID+" "+trtcQuality.userId+ " " +trtcQuality.quality+"");
        // Quality 0, 5 and 6 start the reconnect countdown. Quality 1 to 3 cancel it and allow a
        // new one. Quality 4 only shows a message and leaves any running countdown untouched.
        if (trtcQuality.quality == 0) {
            reconnect();
        } else if (trtcQuality.quality == 1) {
            if (mReconnectTimer != null) {
                mReconnectTimer.cancel();
            }
            isCheckedReconnection = false;
        } else if (trtcQuality.quality == 2) {
            if (mReconnectTimer != null) {
                mReconnectTimer.cancel();
            }
            isCheckedReconnection = false;
        } else if (trtcQuality.quality == 3) {
            if (mReconnectTimer != null) {
                mReconnectTimer.cancel();
            }
            isCheckedReconnection = false;
            showMessage("Unstable Internet Connection");
        } else if (trtcQuality.quality == 4) {
            showMessage("Unstable Internet Connection");
        } else if (trtcQuality.quality == 5) {
            reconnect();
        }else if (trtcQuality.quality == 6) {
            count++;
            reconnect();
        }
        // The local user's quality is drawn first, then each remote user's from the list.
        mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);

        for (TRTCCloudDef.TRTCQuality quality : arrayList) {
            mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
        }
    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i2) {
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;
        // A fresh speed test result allows the next bad quality report to start a countdown again.
        isCheckedReconnection = false;
    }

    private void onVideoChange(String userId, int streamType, boolean available) {
        if (available) {
            mImgViewLivePlaceholder.setVisibility(View.GONE);
                    LogUtils.d("VIDEO STATUS A", ""+TRTCRemoteUserManager.status+"");
            if (mIsLiveChecker != null)
                mIsLiveChecker.cancel();

            mFrmLayoutLoading.setVisibility(View.GONE);
                    // The broadcaster's audio is unmuted as soon as their video is available.
                    if(mTRTCRemoteUserManager != null)
                        mTRTCRemoteUserManager.muteRemoteAudio(String.valueOf(mBroadcasterChumsID),false);
            TXCloudVideoView lastCloudView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            // An existing render view for this user and stream is reused. A new one is bound only
            // if the layout could allocate it.
            if (lastCloudView == null) {
                TXCloudVideoView renderView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
                if (renderView != null) {
                    mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, renderView);
                }
            } else mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, lastCloudView);
            if (!userId.equals(mMainUserId)) {
                mMainUserId = userId;
            }
            // The top-fans bar appears 1 s later, and only while the second player layout is
            // hidden.
            if (!mLnrLayoutPlayer2.isShown())
                new Handler().postDelayed(() -> mCnstLayoutTopFans.setVisibility(View.VISIBLE) , 1000);

        } else {
                    mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                    mImgViewLivePlaceholder.setImageResource(R.mipmap.icon_standby);
                    Log.d(TAG, ""+TRTCRemoteUserManager.status+"");
                    Log.d(TAG, userId +" "+streamType +" "+available);
                    // Only a public room that has not ended, with remote status 0, waits 5 s and
                    // then shows the standby message over the broadcast photo. This treats the
                    // drop as a pause.
                    if(!hasEnded && isPrivate == 0 && TRTCRemoteUserManager.status == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMessage("Chummy will be back in a while.Do not leave the room.");
                                Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                                mFrmLayoutLoading.setVisibility(View.VISIBLE);
                            }
                        }, 5000);
                    } else {
                // Status 1 means the stream is over. Navigation happens only while the activity is
                // still alive. The cast requires mCtx to be this Activity.
                if(TRTCRemoteUserManager.status == 1 && !((Activity)mCtx).isFinishing() && !((Activity)mCtx).isDestroyed()) {
                    if(isSwiped) {
                        Bundle bundle = new Bundle();
                        bundle.putString(mCtx.getResources().getString(R.string.params_room_number), null);
                        bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                        bundle.putInt(mCtx.getResources().getString(R.string.params_type), isGroupCall);
                        mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                    } else {
                        goToHomePage();
                    }
                    // With a non-null statusCall the activity stays open after navigating away.
                    if(statusCall == null) {
                        finish();
                    }
                }
            }
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(userId, streamType);
            // Only the sub stream's view is recycled. The big stream view is kept so it can show
            // the standby status.
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }

        }
        // The name and avatar overlay follows the big stream only.
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, available, mBroadcasterAvatar);
        }
        // Mix parameters are refreshed on every change, whether video became available or not.
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
            // Picture-in-picture needs API 24 and the device feature. Devices without it just
            // leave the activity normally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    canEnterPiPMode()) {
                isSwipedRight = false;
                mGfImageViewGift.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                enterPIP = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // enterPictureInPictureMode throws when the aspect ratio is outside the range
                    // the platform accepts, so the call is wrapped rather than crashing the
                    // activity.
                    try {
                        enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(getPipRatio()).build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    enterPictureInPictureMode();
                }
            }
    }

    /**
     * Uses the full decor view size, e.g. a 1080x1920 window gives 1080/1920, which Rational keeps
     * as 9:16.
     */
    public Rational getPipRatio() {
        int width;
        int height;

        int decorViewWidth = getWindow().getDecorView().getWidth();
        int decorViewHeight = getWindow().getDecorView().getHeight();

        width = decorViewWidth;
        height = (int) (decorViewHeight);

        return new Rational(width, height);
    }

    public boolean canEnterPiPMode() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            // Hide the full-screen UI while in picture-in-picture mode.
            mViewFlipper.setVisibility(View.GONE);
            if (userInfoDialog != null) userInfoDialog.dismiss();
        } else {
            // Restore the full-screen UI.
            if (mFrmLayoutLive.isShown())
                isSwipedRight = false;
            else
                isSwipedRight = true;
            // hasPIP is set in onStop, so leaving picture-in-picture after the activity was
            // stopped closes it instead of restoring the full-screen UI.
            if (hasPIP)
                finish();
            mViewFlipper.setVisibility(View.VISIBLE);
        }
    }
    public void hideProfile(View v) {
        if (userInfoDialog != null)
            userInfoDialog.dismiss();
        if(shareLiveDialog != null)
            shareLiveDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the activity has been stopped, which onPictureInPictureModeChanged uses to
        // finish when picture-in-picture is left.
        hasPIP = true;
        pipSession = mFrmLayoutLive.isShown();
        // The Exit system message is sent only when the activity stops while the live frame is not
        // showing.
        if(!mFrmLayoutLive.isShown())
            sendSystemMessage("Exit");
        try {
                // After the broadcast has ended, the next screen is relaunched as a new task. That
                // is LiveEndedActivity for swiped sessions, otherwise the home screen with the
                // star lists restarted.
                if (hasEnded && !mFrmLayoutLive.isShown()) {
                    Log.d("thread", "creating intent to bring activity to foreground");
                    if(isSwiped) {
                        Intent i = new Intent(this, LiveEndedActivity.class);
                        i.setAction(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        PopStarsFragment.onRestart();
                        RisingStarsFragment.onRestart();
                        HotStarsFragment.onRestart();
                        showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                        Intent i = new Intent(this, MainActivity.class);
                        i.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                        i.setAction(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }
            // unregisterReceiver throws if the receiver is not registered. That includes a second
            // onStop after an earlier unregister. The surrounding catch absorbs it.
            if (broadcastReceiver != null)
                unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSystemUI() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showSystemUI() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setCacheStrategy(int nCacheStrategy) {
        // Setting the same strategy again is a no-op. Values other than 1 to 3 are stored but
        // leave the player config unchanged.
        if (mCacheStrategy == nCacheStrategy) {
            return;
        }

        mCacheStrategy = nCacheStrategy;
        switch (mCacheStrategy) {
            case 1:
                //极速
                mPlayConfig.setAutoAdjustCacheTime(true);
                // Strategy 1 auto-adjusts with the cache pinned to 1 s. Strategy 2 fixes it at 5
                // s. Strategy 3 lets it move between 1 and 5 s.
                mPlayConfig.setMaxAutoAdjustCacheTime(1);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case 2:
                //流畅
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
                mPlayConfig.setMinAutoAdjustCacheTime(5);
                mLivePlayer.setConfig(mPlayConfig);
                break;

            case 3:
                //自动 这里设置的调节范围是[1，5]既最小缓存1s，最大缓存5s
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                mLivePlayer.setConfig(mPlayConfig);
                break;
        }
    }

    @Override
    public void initQuestData(MyQuestSuccess success) {
            for(MyQuestInfo info: success.getData()) {
                    if ("group_call".equals(info.getTypeOfBroadcast())) {
                        // Only the first group_call quest that has progress counts, and only when
                        // this session is a group call.
                        if(info.getProgress() != null && isGroupCall == 1) {
                            // The remaining amount is target minus current progress, e.g. target
                            // 30 and progress 12 gives 18.
                            qstRemainingTime = info.getProgress().getTarget() - info.getProgress().getCurrentProgress();
                            qstRewardCoins = info.getReward();
                            break;
                        }
                    }
            }
    }

    @Override
    public void showQuestTimer(boolean isUpcoming, boolean isCompleted, int rewardCoins) {
        // onLeave makes this branch one-shot. Audio is torn down after either exit path.
        if(onLeave) {
            onLeave = false;
            Intent intent;
            if(enterPIP) {
                intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                if (intent != null) {
                    // Clearing the package lets the launcher intent resume the existing task
                    // instead of targeting a new instance.
                    intent.setPackage(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    finish();
                }
            } else {
                intent = new Intent(mCtx,MainActivity.class);
                intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Quest reward extras are attached only when the quest is complete and pays a
                // non-zero amount.
                if(isCompleted && rewardCoins != 0) {
                    intent.putExtra("quest_coc_done", isCompleted);
                    intent.putExtra("quest_coc_reward", rewardCoins);
                }
                setResult(RESULT_CANCELED,intent);
                startActivity(intent);
                finish();
            }
            destroyAudio();
        }

        // The quest countdown and its bar are removed once the quest is no longer upcoming.
        if(!isUpcoming && mTimerQuestProgress != null) {
            mTimerQuestProgress.cancel();
            mCnstQuestTimer.setVisibility(View.GONE);
        }
    }



}
