package com.valtevio.android.presentation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.presentation.utilities.TutorialUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    static String TAG = "ViewerActivity";

    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;

    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;

    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;

    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;

    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    @BindView(R.id.viewer_quest_progress)
    ProgressBar mPbViewerQuestProgress;
    @BindView(R.id.cnstQuestTimer)
    ConstraintLayout mCntQuestTimer;

    @BindView(R.id.txt_viewer_quest_progress)
    TextView mTxtViewerQuestProgress;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;

    String mRoomNum;

    private DatabaseReference mViewerCountReference;
    private DatabaseReference mBroadcastReference;

    private BaseActivity mBaseActivity;

    private Boolean isSwiped, isGuest, hasLeft;
    private String mToken, mBroadcasterName, mBroadcasterAvatar, mBroadcasterBroadcastPhoto, mViewerName, mViewerAvatar, mUserSig;

    private int mVipSubscription, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterLevel, mViewerLevel, timeLimit, timeLeft, mUserID, mChumsID, mBroadcasterGems, isPrivate, isVipRoom, isGroupCall;

    private Bundle mData;
    private Context mCtx;

    private Toast alertToast;

    private String playUrlRTMP;
    private String playUrlHLS;
    private String playUrlFLV;
    private boolean isShowDialog;
    private CountDownTimer timer;
    private CountDownTimer mTimerQuestProgress;
    private long remainingTime, remainingMinutes, remainingSeconds;
    public static Activity mAct;
    private Dialog privateDialog;
    private int price, extendCount;
    private boolean isExtend;
    private ViewerPresenter mViewerPresenter;
    private String tfAvatar;
    private String tfUserName;
    private int tfId;
    private List<StarsListInfo> mChummyLists;
    private String mFcmToken;
    private boolean isDoneInBroadcastTutorial;

    public static boolean isTutorial;


    @Override
    public void setUpMyProfile() {
        this.isSwiped = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_swiped), false);

        isPrivate = mData.getInt(mCtx.getResources().getString(R.string.params_is_private),0);
        isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
        isVipRoom = mData.getInt(mCtx.getResources().getString(R.string.params_is_vip_room), 0);
        if(isVipRoom == 1 || isPrivate == 1){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        LogUtils.d(TAG, mBroadcastID + " roomID");
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        mBroadcasterName = mData.getString(mCtx.getResources().getString(R.string.params_name));

        mBroadcasterAvatar = mData.getString(mCtx.getResources().getString(R.string.params_avatar), "");

        mBroadcasterBroadcastPhoto = mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), "");
        Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);

        mBroadcasterGems = mData.getInt(mCtx.getResources().getString(R.string.params_gems), 0);

        mBroadcasterLevel = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_level), 1);

        price = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        timeLimit = mData.getInt(mCtx.getResources().getString(R.string.params_time_limit), 0);
        timeLeft = mData.getInt(mCtx.getResources().getString(R.string.params_remaining_time), 0);


        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv), "");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls), "");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp), "");

        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mViewerName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mViewerPresenter.initQuest(mToken, 1);

        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);

        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");

        isGuest = (boolean)SharePrefsUtils.get(mCtx, "user", "isGuest", false);

        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
        mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d", mBroadcasterLevel));

        mViewerPresenter.initSettings(mToken);
        mViewerPresenter.initVipCallSetting(mToken);
        mViewerPresenter.initProfileID(mToken, mBroadcasterID, true);
        mViewerPresenter.initAudience(mToken, mViewerCountReference, mBroadcastID, true, mBroadcasterChumsID, mBroadcastReference);
        mViewerPresenter.initVip(mToken);

        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mViewerPresenter.initWatchRoom();
        if(isTutorial && !isDoneInBroadcastTutorial){
            TutorialUtils tutorialUtils = new TutorialUtils(mCtx, mBroadcastID, mBroadcasterID ,(BaseActivity)mBaseActivity);
            tutorialUtils.show4thTutorial(false, true);
        }
        // hide the loading overlay two seconds before the timer ends
        CountDownTimer countDownTimer = new CountDownTimer(17 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                LogUtils.d("watch", "start " + seconds);

                if (seconds == 2){
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }

            }

            public void onFinish() {
                return;
            }
        }.start();
        mViewerPresenter.initProfile(mToken);
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
        GifDrawable showgif2 = (GifDrawable) mGfImageViewTopUp.getDrawable();
        showgif2.setLoopCount(0);
        showgif2.start();



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // only for Oreo and newer versions
            mImgButtonPiP.setVisibility(View.VISIBLE);
        } else {
            mImgButtonPiP.setVisibility(View.GONE);
        }

        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mUserID, mChumsID,
                mViewerAvatar, mViewerName, String.valueOf(mVipSubscription), "viewers", 0, 0, 0, null, 0, 0,
                tfAvatar, tfUserName, tfId);  //for user profile

        if(MainActivity.userBlocked.contains(String.valueOf(mBroadcasterID))){
            exitRoomWithResult(true);
        }

    }

    @Override
    public void setUpBroadcastList() {
        LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");
        if(HomeFragment.interstitial >= 5) {
            //Ad impression
            HomeFragment.interstitial = 0;
            if (SplashActivity.mInterstitialAd != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
                }
                SplashActivity.mInterstitialAd.show(mAct);
            }
        }
        if (mChummyLists.size() > 0) mChummyLists.clear();
        mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, 1);
    }



    private void startCountDown() {

        remainingTime =  ((timeLimit * 60) * 1000 ) + 6000;
        initCountDownTimer();
    }

    private void initCountDownTimer() {
        mTxtViewLiveCountdown.setVisibility(View.VISIBLE);

        DecimalFormat formatter = new DecimalFormat("00");


        timer = new CountDownTimer(remainingTime, 1000) {
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;

                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime);
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime));



                mTxtViewLiveCountdown.setText(String.format(Locale.getDefault(), "%s:%s",
                        formatter.format(remainingMinutes), formatter.format(remainingSeconds)));


                if(remainingMinutes == 0 && !isShowDialog && extendCount == 0){
                    isShowDialog = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!((Activity) mCtx).isFinishing() && !ViewerActivity.this.isDestroyed()) {
                                AlertUtils.showConfirm(privateDialog,
                                        R.layout.dialog_exit_layout, mCtx,
                                        "You only have 1 minute left.\nDo you want to extend?",
                                        mCtx.getResources().getString(R.string.text_yes),
                                        mCtx.getResources().getString(R.string.text_no),
                                        false,
                                        false, new CustomListener() {
                                            @Override
                                            public void onClick(String result) {
                                                if (result.isEmpty()) {
                                                    isExtend = true;
                                                    mViewerPresenter.initPrivateBroadcast(mToken, "private-live");
                                                }
                                            }


                                        });
                            }
                        }
                    });

                }

            }

            public void onFinish() {
                if(timer != null) timer.cancel();
                mTxtViewLiveCountdown.setText(R.string.text_time_is_up);

                if(!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {

                    if (!hasLeft) {
                        alertToast = new Toast(mCtx);
                        alertToast.setDuration(Toast.LENGTH_SHORT);
                        LayoutInflater inflater = LayoutInflater.from(mCtx);

                        @SuppressLint("InflateParams")
                        View layout = inflater.inflate(R.layout.dialog_toast, null, false);

                        TextView textView = layout.findViewById(R.id.textViewMessage);
                        textView.setText(mCtx.getResources().getString(R.string.alert_time_is_up));
                        alertToast.setView(layout);
                        alertToast.setGravity(Gravity.CENTER, 0, 0);
                        alertToast.show();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendSystemMessage("Exit");

                            Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, mRoomNum + " quitted");
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }
                                    });
                                    Intent intent = new Intent(mCtx, MainActivity.class);
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                                    intent.setAction(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    setResult(RESULT_CANCELED, intent);

                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            };

                            handler.postDelayed(r, 1000);
                        }
                    });
                }
            }
        }.start();

        if(isPrivate == 1 && !isExtend){
            try {

                Handler handler = new Handler();
                final Runnable r = () -> setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " is now watching.", "", "", "", "", "", "",
                        ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                handler.postDelayed(r, 1000);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }


    private void initQuestProgress(int minutes, int coins) {
        mCntQuestTimer.setVisibility(View.VISIBLE);



        if(minutes == 0 || minutes < 0) {
            mCntQuestTimer.setVisibility(View.GONE);

            mTxtViewerQuestProgress.setText("CLAIMED");
            return;
        }


        DecimalFormat formatter = new DecimalFormat("00");

        mTimerQuestProgress = new CountDownTimer(minutes * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long remainingMillis = millisUntilFinished;
                long mins = TimeUnit.MILLISECONDS.toMinutes(remainingMillis);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(mins);


                mTxtViewerQuestProgress.setText(String.format("%s:%s to claim", formatter.format(mins), formatter.format(seconds)));

                mPbViewerQuestProgress.setMax(minutes * 60 * 1000);
                mPbViewerQuestProgress.setProgress((minutes * 60 * 1000) - (int)remainingMillis);
            }

            public void onFinish() {
                runOnUiThread(() -> {

                    if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                        mViewerPresenter.updatedQuest(mToken, mBroadcastID);
                        mTxtViewerQuestProgress.setText("CLAIMED");
                        ViewerActivity.this.showMessage("You Received " + coins +" Coins");

                    }

                });
            }
        }.start();

    }


    @Override
    public void showPrice(SettingInfo settings) {
        this.price = Integer.parseInt(settings.getValue().getCoin());
        int timeLimit = Integer.parseInt(settings.getValue().getTimeLimit()) % 3600 / 60;

        if(!((Activity) mCtx).isFinishing()) {
            AlertUtils.showPaidLive(privateDialog, mCtx, settings.getValue().getCoin(),
                    String.valueOf(timeLimit),
                    false, new CustomListener() {
                        @Override
                        public void onClick(String result) {
                            isExtend = true;
                            mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID),
                                    mBroadcasterID, price, ViewerActivity.this.timeLimit, (int)remainingTime/1000);
                        }
                    });
        }
    }



}
