package com.valtevio.android.presentation.activity;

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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class VIPRoomActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    static String TAG = "VIPRoomActivity";

    private Context mCtx;
    public static Activity mAct;

    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;

    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;

    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;

    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;

    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;

    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;

    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;

    private long remainingTime, remainingMinutes, remainingSeconds;
    private CountDownTimer timer;
    private Dialog privateDialog;
    private ViewerPresenter mViewerPresenter;
    private int mBroadcastID, mUserID, mChumsID, mBroadcasterID, mBroadcasterChumsID;
    private int isPrivate, isGroupCall, isVipRoom, price, timeLimit, timeLeft;
    private String playUrlRTMP, playUrlFLV, playUrlHLS;
    private String mViewerAvatar, mViewerName, mBroadcasterAvatar, mBroadcasterName, mToken, mUserSig;
    String mRoomNum;
    private String mBroadcasterBroadcastPhoto;
    private int mViewerLevel, mBroadcasterLevel;
    private Bundle mData;
    private boolean isExtend, isShowDialog;
    private Toast alertToast;
    private int mBroadcasterGems;
    private List<StarsListInfo> mChummyLists;
    private int extendCount;
    private Boolean isGiftShown, isSwiped;
    private int mVipSubscription;
    private Boolean hasLeft;
    private DatabaseReference mBroadcastReference, mViewerCountReference;
    private DBWhiteList mDBWhiteList;
    private String mFcmToken;
    private Boolean isGuest;
    private int tfId;
    private String tfUserName;
    private String tfAvatar;
    private String mVIPName;

    @Override
    public void setUpMyProfile() {

        isSwiped = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_swiped), false);
        isPrivate = mData.getInt(mCtx.getResources().getString(R.string.params_is_private), 0);
        isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
        isVipRoom = mData.getInt(mCtx.getResources().getString(R.string.params_is_vip_room), 0);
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
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        isGuest = (Boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);

        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
        mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d", mBroadcasterLevel));

        mViewerPresenter.initSettings(mToken);
        mViewerPresenter.initProfileID(mToken, mBroadcasterID, true);
        mViewerPresenter.initAudience(mToken, mViewerCountReference, mBroadcastID, true, mBroadcasterChumsID, mBroadcastReference);

        mViewerPresenter.initVip(mToken);

        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar).error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mViewerPresenter.initWatchRoom();

        new CountDownTimer(17000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if ((millisUntilFinished / 1000) == 2) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();

        mViewerPresenter.initProfile(mToken);
        mViewerPresenter.setUpFollowList(mToken, 1, 1);

        GifDrawable gifDrawable = (GifDrawable) mGfImageViewTopUp.getDrawable();
        gifDrawable.setLoopCount(0);
        gifDrawable.start();


        // set PIP btn visibility with android os version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mImgButtonPiP.setVisibility(View.VISIBLE);
        } else {
            mImgButtonPiP.setVisibility(View.GONE);
        }

        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mUserID, mChumsID, mViewerAvatar, mViewerName, String.valueOf(mVipSubscription), "viewers", 0, 0, 0, null, 0, 0, tfAvatar, tfUserName, tfId);

    }

    @Override
    public void setUpBroadcastList() {
        LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");
        // show an interstitial ad every fifth time
        if (HomeFragment.interstitial >= 5) {
            HomeFragment.interstitial = 0;
            if (SplashActivity.mInterstitialAd != null) {
                SplashActivity.mInterstitialAd.show(mAct);
            }
        }
        if (mChummyLists.size() > 0) {
            mChummyLists.clear();
        }
        mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, 1);
    }


    private void startCountDown() {
        remainingTime = timeLimit * 60000 + 6000;

        initCountDownTimer();
    }

    private void initCountDownTimer() {
        mTxtViewLiveCountdown.setVisibility(View.VISIBLE);
        NumberFormat f = new DecimalFormat("00");
        timer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(remainingMinutes);

                mTxtViewLiveCountdown.setText(String.format(Locale.getDefault(), "%s:%s", f.format(remainingMinutes), f.format(remainingSeconds)));

                if (remainingMinutes == 0 && !isShowDialog) {
                    if (extendCount == 0) {
                        isShowDialog = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                                    AlertUtils.showConfirm(privateDialog, R.layout.dialog_exit_layout, mCtx, "You only have 1 minute left.\nDo you want to extend?", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String result) {
                                            if (result.isEmpty()) {
                                                isExtend = true;
                                                mViewerPresenter.initVipCallSetting(mToken);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish() {

                if (timer != null)
                    timer.cancel();

                mTxtViewLiveCountdown.setText(R.string.text_time_is_up);
                if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    if (!hasLeft) {
                        alertToast = new Toast(mCtx);
                        alertToast.setDuration(Toast.LENGTH_SHORT);
                        View toastView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
                        TextView msg = toastView.findViewById(R.id.textViewMessage);
                        msg.setText(mCtx.getResources().getString(R.string.alert_time_is_up));
                        alertToast.setView(toastView);
                        alertToast.setGravity(Gravity.CENTER, 0, 0);
                        alertToast.show();
                    }


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendSystemMessage("Exit");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, mRoomNum + " quitted");
                                        }
                                    });
                                    Intent intent = new Intent(mCtx, MainActivity.class);
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                                    intent.setAction(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    setResult(0, intent);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            }, 1000);
                        }
                    });

                }
            }
        }.start();

        if (!isExtend) {
            try {
                new Handler().postDelayed(() -> {
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " is now watching.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPrice(SettingInfo info) {
        price = Integer.parseInt(info.getValue().getCoin());
        int minutes = Integer.parseInt(info.getValue().getTimeLimit()) % 3600 / 60;
        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showPaidLive(privateDialog, mCtx, info.getValue().getCoin(), String.valueOf(minutes), false, new CustomListener() {
                @Override
                public void onClick(String result) {
                    isExtend = true;
                    mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, price, timeLimit, (int) remainingTime / 1000);
                }
            });
        }
    }

    @Override
    public void showNotEnoughBalance() {
        if (!isExtend) {
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "watch", true, new CustomListener() {
                @Override
                public void onClick(String result) {
                    if (result.isEmpty()) {
                        Intent intent = new Intent(mCtx, WalletActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        setResult(0, intent);
                        finish();
                    }
                }
            });
        } else {
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "extend", false, new CustomListener() {
                @Override
                public void onClick(String result) {
                    if (result.isEmpty()) {
                        onBalanceTapped(new View(mCtx));
                    }
                }
            });
        }
    }

    @Override
    public void showTopUpSuccess() {
        isGiftShown = false;
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
        hideDialog();
        AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "topUp", false, new CustomListener() {
            @Override
            public void onClick(String result) {
                isExtend = true;
                mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, price, timeLimit, (int) remainingTime / 1000);
            }
        });
    }

    @Override
    public void setUpPrivate(Integer result) {
        if (timer != null)
            timer.cancel();

        isShowDialog = false;
        hideDialog();
        mFrmLayoutLoading.setVisibility(View.GONE);
        if (!mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", price, Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
        }
        if (!isExtend) {
            mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
            startCountDown();
        } else {
            extendCount++;
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has extended viewing", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            View toastView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            TextView msg = toastView.findViewById(R.id.textViewMessage);
            msg.setText(mCtx.getResources().getString(R.string.alert_preview_time_is_extended));
            alertToast.setView(toastView);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
            extendCount--;
            remainingTime += (long) (timeLimit * 60000);
            initCountDownTimer();
        }
    }

    @Override
    public void setUpBroadcastersTopFans(MyProfileInfo info) {
        mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d", info.getFollowers()));
        mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d", info.getFollowing()));
    }

    @Override
    public void setUpVip(String mVIPName) {
        this.mVIPName = mVIPName;
    }
}
