package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.lvb.camerapush.PusherMoreFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Screen for a live broadcaster. It pushes the camera or screen stream and handles the push, play,
 * background music and speed-test callbacks. It also watches disconnect events through countdown
 * timers that can end the broadcast on their own.
 */
public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener, PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener, ITXLivePlayListener {

    static String TAG = "BroadcastActivity";
    int timerDuration;
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    private Context mCtx;
    private Dialog msgDialog;
    private IMEventListener mIMEventListener;
    @BindView(R.id.textTimer)
    TextView mTxtTimer;
    private int mChumsID, mBroadcastID;
    private int mCurrentVideoResolution;
    private BroadcasterPresenter mPresenter;
    private Boolean hasEnded;
    private String mToken;
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;
    private boolean mIsUseCamera, mIsPushing;
    private Toast statusMsg, alertToast;
    private int totalViewers, totalGems;
    private String liveDuration;
    private boolean disconnected;
    private AlertDialog shareLiveDialog, userInfoDialog;
    private List<UserModel> mOnlineUserLists;
    private PusherMoreFragment mPushMoreFragment;
    private TXLivePlayer mLivePlayer;
    private Handler handler;
    private int playProgress;
    Intent broadcastService;
    private int reconnectTry;
    private String mGroupID;
    private int rtt, quality;
    public TRTCCloud mTRTCCloud;

    private String mBGMURL;
    private int mBGMLoopTimes;
    private boolean mBGMIsOnline;

    CountDownTimer mNetworkChecker;
    CountDownTimer mIsLiveChecker;
    CountDownTimer inviteVIProom;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A static list shared through MainActivity. Clearing it here means the next broadcast
        // starts with no muted viewers.
        if (MainActivity.mMutedViewer != null) {
            MainActivity.mMutedViewer.clear();
        }
        // If the broadcast was not already ended, it is reported as ended with the same "2" status
        // the disconnect watchdog uses.
        if (!hasEnded) {
            mPresenter.initEndLive(mToken, mBroadcastID, "2");
        }

        if (statusMsg != null) statusMsg.cancel();
        if (alertToast != null) alertToast.cancel();

        // The push is stopped before the view is destroyed, so the preview no longer renders into
        // it.
        stopRTMPPush();
        if (mPusherView != null) mPusherView.onDestroy();
        if (mIsLiveChecker != null) mIsLiveChecker.cancel();
        if (mNetworkChecker != null) mNetworkChecker.cancel();
        mPresenter.deleteGroup(mGroupID);
        TUIKit.removeIMEventListener(mIMEventListener);

        // Both callbacks are empty, so a failure to leave the group is ignored.
        TIMGroupManager.getInstance().quitGroup(mGroupID, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });

        stopPlay();

        // The service is only stopped if it was started.
        if (broadcastService != null) stopService(broadcastService);

    }

    private void stopRTMPPush() {

        // Exceptions are only logged. Teardown keeps going, and this method can run both from the
        // auto-end timer and from onDestroy.
        try {
            mLivePusher.stopBGM();
            if (mIsUseCamera) {
                mLivePusher.stopCameraPreview(true);
            } else {
                mLivePusher.stopScreenCapture();
            }
            // The listener is detached before stopping, so no further push events reach this
            // activity during shutdown.
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mPusherView.setVisibility(View.GONE);
            mLivePushConfig.setPauseImg(null);
            if (mPushMoreFragment != null) {
                mPushMoreFragment.closePrivateModel();
            }
            // Only reached if every step above succeeded.
            mIsPushing = false;
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
    }

    private void setRotationForActivity() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // This starting value is always overwritten by the switch.
        int orientation = 3;
        switch (rotation) {
            case Surface.ROTATION_0:
                orientation = 1;
                break;
            case Surface.ROTATION_90:
                orientation = 0;
                break;
            case Surface.ROTATION_180:
                orientation = 3;
                break;
            case Surface.ROTATION_270:
                orientation = 2;
                break;
            default:
                orientation = 1;
                break;
        }

        // Display rotation maps to home orientation as 0→1, 90→0, 180→3, 270→2. Render rotation
        // stays at 0.
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(orientation);
        // The config is reapplied and the preview restarted only while pushing. Otherwise the
        // orientation waits in the config for later use.
        if (mLivePusher.isPushing()) {
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.stopCameraPreview(true);
            mLivePusher.startCameraPreview(mPusherView);
        }
    }

    @Override
    public void onPushEvent(final int event, Bundle param) {
        String msg = "receive event: " + event + ", " + param.getString("EVT_MSG");
        LogUtils.d(TAG, msg);
        if (event == 1002) {
            hideDialog();
        }
        if (event == 3001) {

            // This counter is shown in the alert and reset to 0 by event 1001. It counts
            // consecutive attempts, not attempts over the whole session.
            reconnectTry++;

            // Alerts are skipped while the activity is finishing or destroyed.
            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                showAlert(String.format(mCtx.getResources().getString(R.string.alert_please_reconnect_2), reconnectTry));
            }
        } else if (event == -1307 ||
                event == -1313 ||
                event == -1301 ||
                event == -1302) {


            // reconnect() acts only while this flag is set. It is cleared again by event 1001 or
            // after one TRTC re-init.
            disconnected = true;

            // A 100 s watchdog ticking every second. It shows an alert every 10 s and runs a speed
            // test every 5 s. If no speed test or 1001 event cancels it first, it ends the
            // broadcast.
            mNetworkChecker = new CountDownTimer(100000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    int remaining = (int) (millisUntilFinished / 1000);


                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        if (remaining % 10 == 0) {
                            showAlert(mCtx.getResources().getString(R.string.alert_interrupted));
                        }
                    }

                    if (remaining % 5 == 0) {
                        mTRTCCloud.startSpeedTest(0 /* TRTC SDKAppID */, String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));

                    }

                }

                @Override
                public void onFinish() {

                    showAlert(mCtx.getResources().getString(R.string.alert_disconnected));


                    // A 2 s grace period after the final alert. Then the push is stopped, the end
                    // dialog is shown and "Auto End" is logged for this event code.
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            stopRTMPPush();
                            showEndDialog();
                            sendLog("onPushEvent " + event, "Auto End");

                        }
                    }.start();

                }
            }.start();

        } else if (event == 1001) {
            showDialogLoader(2);
            // The push has recovered, so both watchdogs are cancelled before they can end the
            // broadcast.
            if (mNetworkChecker != null) mNetworkChecker.cancel();
            if (mIsLiveChecker != null) mIsLiveChecker.cancel();
            reconnectTry = 0;
            disconnected = false;
        } else if (event == 1103) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            // Switches the acceleration mode to 0 and reapplies the config. setPushScene sets it
            // back to 1.
            mLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (event == 1005) {
            LogUtils.d(TAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1006) {
            LogUtils.d(TAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1008) {
            showDialogLoader(2);
        } else if (event == 1003) {
            mLivePusher.turnOnFlashLight(false);
        } else if (event == 1102) {
            mTRTCCloud.startSpeedTest(0 /* TRTC SDKAppID */, String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));

            // quality here is the value stored by the previous onSpeedTest call. The test started
            // just above reports later, through onSpeedTest.
            if (NetworkUtils.getTRTCNetworkSignal(quality) > 3) {
                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
            }

        } else if (event == 3004) {
            // A 50 s watchdog for the server-disconnect warning, with an alert every 10 s. When it
            // runs out, it logs and reports the broadcast with status "2". Only event 1001 cancels
            // it.
            mIsLiveChecker = new CountDownTimer(50000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    int remaining = (int) (millisUntilFinished / 1000);

                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        if (remaining % 10 == 0)
                            showAlert(mCtx.getResources().getString(R.string.alert_please_reconnect));
                    }
                }

                @Override
                public void onFinish() {

                    sendLog("onPushEvent " + event, "PUSH_WARNING_SERVER_DISCONNECT");


                    BroadcastUpdateParams params = new BroadcastUpdateParams(mToken, mBroadcastID, "2");

                    new BroadcastUpdateImpl().requestBroadcastUpdate(new BroadcastUpdateInt.broadcastUpdateListeners() {
                        @Override
                        public void onSuccess(BroadcastUpdateSuccess success) {
                            setUpBroadcastSummary(success.getData());
                            // A reported total of 0 falls back to the number of users currently in
                            // the online list.
                            totalViewers = success.getData().getTotalViewer() == 0 ? mOnlineUserLists.size() : success.getData().getTotalViewer();
                            totalGems = success.getData().getTotalGem();
                            liveDuration = success.getData().getFormattedDuration();

                        }

                        @Override
                        public void onFailed(ResponseBody responseBody) {

                        }

                        @Override
                        public void onFailure() {

                        }
                    }, BroadcasterActivity.this.mCtx, params);

                }
            }.start();
        }
    }

    /**
     * A self-rescheduling runnable that adds one second per run. Example: 3725 shows as 01:02:05.
     * Hours are not capped at two digits.
     */
    private void startTimer() {

        handler.post(new Runnable() {
            @Override
            public void run() {

                int hours = timerDuration / 3600;
                int minutes = (timerDuration % 3600) / 60;
                int seconds = timerDuration % 60;

                String timer = String.format("%02d:%02d:%02d", hours, minutes, seconds);

                mTxtTimer.setText(timer);
                timerDuration = timerDuration + 1;
                handler.postDelayed(this, 1000);
            }
        });

    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {

        LogUtils.d("VAL", "receive event: " + i + ", " + bundle.getString("EVT_MSG"));
        // Any event that arrives while the player is stopped restarts playback.
        if (mLivePlayer.isPlaying()) {

            LogUtils.d("VAL", "playing");

            Bundle extras = bundle;

            if (2005 == i) {
                playProgress = extras.getInt("EVT_PLAY_PROGRESS");
                int totalDuration = extras.getInt("EVT_PLAY_DURATION");
                // Example: a progress of 125 s is shown as 02:05.
                String current = String.format("%02d:%02d", playProgress / 60, playProgress % 60);
                String total = String.format("%02d:%02d", totalDuration / 60, totalDuration % 60);
                LogUtils.d("VAL-current", "" + current);
                LogUtils.d("VAL-Total", "" + total);
                LogUtils.d("VAL-duration", "" + totalDuration);
                LogUtils.d("VAL-progress", "" + playProgress);
            }

        } else {
            LogUtils.d("VAL", "not playing");
            startPlay();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        LogUtils.d(TAG, "NET_QUALITY:" + bundle.getInt("NET_QUALITY_LEVEL"));
    }

    // Applies the video quality preset for the given scene type
    public void setPushScene(int resolution, boolean enableAdjustBitrate) {

        // Values outside 1–7 leave the quality as is, yet the config below is still rewritten. The
        // config is re-read from the pusher afterwards, so whatever setVideoQuality changed is
        // kept.
        LogUtils.i(TAG, "setPushScene: type = " + resolution + " enableAdjustBitrate = " + enableAdjustBitrate);

        switch (resolution) {
            case 1:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(1, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 0;
                }
                break;
            case 2:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(2, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 1;
                }
                break;
            case 3:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(3, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 2;
                }
                break;

            case 4:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(4, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 1;
                }
                break;
            case 5:
                if (null != mLivePusher) {

                    mLivePusher.setVideoQuality(5, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 6;
                }
                break;
            case 6:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(6, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 0;
                }
                break;
            case 7:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(7, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 30;
                }
                break;
        }
        // after set push scene set hardware setting
        mLivePushConfig = mLivePusher.getConfig();
        mLivePushConfig.setHardwareAcceleration(1);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 开始播放背景音
     *
     * @param musicPath 音乐
     */

    @Override
    public void onStartPlayBGM(final String musicPath, int bgmLoopTimes, boolean isOnlineMusic) {

        // These values are stored so that onBGMComplete can replay the same track.
        mBGMURL = musicPath;
        mBGMLoopTimes = bgmLoopTimes;
        mBGMIsOnline = isOnlineMusic;
        if (mLivePusher != null) {
            // The current track is stopped first, so only one background track plays at a time.
            mLivePusher.stopBGM();
            if (isOnlineMusic) {
                // online music is started off the calling thread
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        mLivePusher.playBGM(musicPath);
                    }
                });
            } else {
                mLivePusher.playBGM(musicPath);
            }
        }
    }

    /**
     * 将音乐停止/恢复/调音/重新开始
     */
    @Override
    public void onResumeBGM() {
        if (mLivePusher != null)
            mLivePusher.resumeBGM();
    }

    @Override
    public void onPauseBGM() {
        if (mLivePusher != null)
            mLivePusher.pauseBGM();
    }

    @Override
    public void onStopBGM() {
        // The loop state is cleared along with stopping the track.
        mBGMURL = null;
        mBGMLoopTimes = 0;
        mBGMIsOnline = false;
        if (mLivePusher != null)
            mLivePusher.stopBGM();
    }

    @Override
    public void onBGMVolumeChange(float value) {
        if (mLivePusher != null)
            mLivePusher.setBGMVolume(value);
    }

    @Override
    public void onMICVolumeChange(float volume) {
        if (mLivePusher != null)
            mLivePusher.setMicVolume(volume);
    }

    @Override
    public void onBGMPitchChange(float value) {
        if (mLivePusher != null)
            mLivePusher.setBGMPitch(value);
    }

    @Override
    public void onBGMComplete(int result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLivePusher.stopBGM();

                // replay while loops remain
                mBGMLoopTimes -= 1;
                // Each completion uses up one loop. A count of 3 plays the track three times in
                // all. A starting count of 0 or less never reaches 0, so the track repeats until
                // onStopBGM.
                if (mBGMLoopTimes != 0) {
                    if (mBGMIsOnline) {
                        // online music is started off the calling thread
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                mLivePusher.playBGM(mBGMURL);
                            }
                        });
                    } else {
                        mLivePusher.playBGM(mBGMURL);
                    }

                }
            }
        });


    }

    /**
     * Hide the user info and share dialogs
     */
    public void hideProfile(View view) {
        if (userInfoDialog != null) userInfoDialog.dismiss();
        if (shareLiveDialog != null) shareLiveDialog.dismiss();
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        LogUtils.d("TESTING LOCAL", mChumsID + " " + trtcQuality.userId + " " + trtcQuality.quality);

    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {

        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;

        // Runs before the quality checks, so a pending disconnect re-inits TRTC whatever the
        // measured quality is.
        reconnect();
        // Level 4 shows a warning but leaves the disconnect watchdog running.
        if (NetworkUtils.getTRTCNetworkSignal(quality) == 4) {

            if (msgDialog != null) msgDialog.dismiss();
            if (inviteVIProom != null) inviteVIProom.cancel();


            if (!((Activity) mCtx).isFinishing()) {
                showMessage("Unstable internet connection. Please switch your connection.");
            }


        } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 5 || NetworkUtils.getTRTCNetworkSignal(quality) == 6) {

            if (msgDialog != null) msgDialog.dismiss();
            if (inviteVIProom != null) inviteVIProom.cancel();
            // Levels 5 and 6 also cancel the disconnect watchdog, so it cannot auto-end the
            // broadcast.
            if (mNetworkChecker != null) mNetworkChecker.cancel();


            if (!((Activity) mCtx).isFinishing()) {
                showMessage("Slow or unstable network detected. Check your settings");
            }

        }

    }

    /**
     * Re-initialises TRTC once per disconnect. The flag is cleared afterwards, so later speed
     * tests do nothing here until the next disconnect event.
     */
    private void reconnect() {

        if (disconnected) {

            if (mNetworkChecker != null) mNetworkChecker.cancel();

            initTRTC();

            disconnected = false;

        }

    }
}
