package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Viewer screen for paid private and VIP rooms and group calls. It runs the viewing countdown,
 * handles paying to extend time, and leaves the room when time runs out, the broadcast ends or the
 * viewer is kicked.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    static String TAG = "GCViewerActivity";
    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;

    private BaseActivity mBaseActivity;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.cnstQuestTimer)
    ConstraintLayout mCnstQuestTimer;
    @BindView(R.id.txt_viewer_quest_progress)
    TextView mTxtViewerQuestProgress;
    @BindView(R.id.viewer_quest_progress)
    ProgressBar mPbViewerQuestProgress;

    private Toast alertToast;
    private Context mCtx;
    private Dialog privateDialog;
    private String mToken;
    private boolean isShowDialog;
    private int mUserID;
    private String mViewerAvatar;
    private String mViewerName;
    private int mViewerLevel;
    private long remainingTime;
    private long remainingMinutes;
    private long remainingSeconds;
    private CountDownTimer timer;
    CountDownTimer mIsLiveChecker;
    private boolean isExtend;
    private int privateLivePrice;
    private int timeLimit;
    private ViewerPresenter mViewerPresenter;
    private String statusCall;
    private Boolean isSwiped;
    private Boolean hasEnded;
    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    private String mVIPName;
    private boolean enterPIP;
    private Boolean isGiftShown;
    private Boolean isGuest;
    private Boolean hasLeft;
    private Boolean isKicked;
    private DBKicks mDBKicks;
    private int tfId;
    private String tfUserName;
    private String tfAvatar;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private int isPrivate;
    private int isVipRoom;
    private int mBroadcastID;
    private int mChumsID;
    private int mVipSubscription;
    private int extendCount;
    String mRoomNum;
    private DatabaseReference mBroadcastReference;
    private int mBroadcasterChumsID;
    private String mBroadcasterAvatar;
    private String mBroadcasterName;
    private int mBroadcasterLevel;
    private int mBroadcasterID;
    private DBWhiteList mDBWhiteList;
    private String vipID;
    private String groupCallPrice;
    private String vipRoomPrice;
    private CountDownTimer mTimerQuestProgress;


    private void initCountDownTimer() {

        mTxtViewLiveCountdown.setVisibility(View.VISIBLE);

        NumberFormat formatter = new DecimalFormat("00");

        // Counts down from remainingTime in 1 s ticks. onTick writes each value back into
        // remainingTime, so an extension adds to what is actually left.
        timer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long l) {
                remainingTime = l;
                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime);
                // This is the seconds left over after whole minutes. For example, l = 125000 gives
                // minutes 2 and seconds 125 - 120 = 5, shown as "02:05".
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(remainingMinutes);
                mTxtViewLiveCountdown.setText(String.format(Locale.getDefault(), "%s:%s", formatter.format(remainingMinutes), formatter.format(remainingSeconds)));

                // Minutes reach 0 once under 60 s remain. isShowDialog keeps the prompt to one per
                // countdown, and paidLive clears it again after a paid extension.
                if (remainingMinutes == 0 && !isShowDialog && extendCount == 0) {
                    isShowDialog = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Showing a dialog on a finishing or destroyed activity fails, so the
                            // prompt is skipped then.
                            if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                                AlertUtils.showConfirm(privateDialog, R.layout.dialog_exit_layout, mCtx, "You only have 1 minute left.\nDo you want to extend?", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), false, false, new CustomListener() {
                                    @Override
                                    public void onClick(String positiveText) {
                                        // The extension request is sent only when the callback
                                        // passes an empty string.
                                        if (positiveText.isEmpty()) {

                                            isExtend = true;

                                            if (isVipRoom == 1) {
                                                // (int) remainingTime / 1000 sends the time left in
                                                // whole seconds. For example, 45999 ms becomes 45.
                                                mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, Integer.parseInt(vipRoomPrice), timeLimit, (int) remainingTime / 1000);
                                            } else if (isPrivate == 1) {
                                                mViewerPresenter.initPrivateBroadcast(mToken, "private-live");
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (timer != null) timer.cancel();
                mTxtViewLiveCountdown.setText(R.string.text_time_is_up);

                // The "time is up" toast is shown only if the viewer has not already chosen to
                // leave.
                if (!hasLeft) {
                    alertToast = new Toast(mCtx);
                    alertToast.setDuration(Toast.LENGTH_SHORT);
                    View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
                    TextView txtViewMessage = view.findViewById(R.id.textViewMessage);
                    txtViewMessage.setText(R.string.alert_time_is_up);
                    alertToast.setView(view);
                    alertToast.setGravity(Gravity.CENTER, 0, 0);
                    alertToast.show();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // exitRoom runs first. The leave call, the IM group quit and finish follow
                        // 1 s later on the same handler.
                        exitRoom();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        LogUtils.d(TAG, mRoomNum + " quitted");
                                    }
                                });

                                Intent intent = new Intent();
                                // The caller receives RESULT_CANCELED when time runs out.
                                setResult(Activity.RESULT_CANCELED, intent);
                                finish();
                                // Passing 0, 0 closes the screen with no transition animation.
                                overridePendingTransition(0, 0);

                            }
                        }, 1000);

                    }
                });
            }
        }.start();


        // The "is now watching" system message is sent only on the first start of a paid room, not
        // after an extension. It is posted 1 s later.
        if ((isVipRoom == 1 && !isExtend) || (isPrivate == 1 && !isExtend)) {
            try {
                Handler handler = new Handler();
                handler.postDelayed(() -> setUpMessage(String.valueOf(mUserID),
                        mViewerAvatar,
                        mViewerName + " is now watching.",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ChatType.MSG_SYSTEM.getType(),
                        String.valueOf(mChumsID),
                        String.valueOf(mViewerLevel),
                        mViewerName,
                        String.valueOf(mVipSubscription)), 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * time is in minutes. time * 60 * 1000 is int arithmetic, so it stays in range only up to
     * 35791 minutes.
     */
    private void initQuestProgress(int time, int rewardCoins) {
        mCnstQuestTimer.setVisibility(View.VISIBLE);
        // Only a positive time starts the quest timer. For 0 or a negative value the quest is
        // shown as claimed and the panel is hidden.
        if (time != 0 && time >= 0) {
            NumberFormat formatter = new DecimalFormat("00");
            mTimerQuestProgress = new CountDownTimer(time * 60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(l);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(minutes);
                    mTxtViewerQuestProgress.setText(String.format("%s:%s to claim", formatter.format(minutes), formatter.format(seconds)));
                    mPbViewerQuestProgress.setMax(time * 60 * 1000);
                    // Progress is elapsed milliseconds. For example, time = 5 and l = 240000 give
                    // 60000 of 300000.
                    mPbViewerQuestProgress.setProgress((time * 60 * 1000) - ((int) l));
                }

                @Override
                public void onFinish() {
                    // The quest is reported to the presenter only while the activity is still
                    // alive.
                    runOnUiThread(() -> {
                        if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                            mViewerPresenter.updatedQuest(mToken, mBroadcastID);
                            mTxtViewerQuestProgress.setText("CLAIMED");
                            showMessage("You Earned " + rewardCoins + " Coins.");
                        }
                    });
                }
            }.start();
        } else {
            mTxtViewerQuestProgress.setText("CLAIMED");
            mCnstQuestTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a successful payment. The first payment starts viewing, and later payments add
     * timeLimit minutes to the running countdown. Private rooms take the first branch and VIP
     * rooms the second.
     */
    private void paidLive() {
        if (isVipRoom != 1) {
            isShowDialog = false;
            hideDialog();
            mFrmLayoutLoading.setVisibility(View.GONE);

            if (!isExtend) {
                if (mTRTCRemoteUserManager != null) {
                    // Turns the broadcaster's audio back on for the paying viewer on first entry.
                    mTRTCRemoteUserManager.muteRemoteAudio(String.valueOf(mBroadcasterChumsID), false);
                }
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                startCountDown();
            } else {
                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has extended viewing", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

                // timeLimit counts as minutes here. For example, 30000 ms left plus timeLimit 5
                // gives 330000 ms.
                remainingTime = remainingTime + (timeLimit * 60000);
                // The old timer is cancelled before a new one starts, so only one countdown
                // updates the label.
                if (timer != null) timer.cancel();
                initCountDownTimer();
            }

        } else {

            // The VIP path cancels any running timer up front, before either starting or
            // extending.
            if (timer != null) timer.cancel();
            isShowDialog = false;
            hideDialog();
            mFrmLayoutLoading.setVisibility(View.GONE);

            // Skipped for viewers whose chums ID is already in the white list. The gems, viewers
            // and following labels are parsed as integers, so they must hold plain digits here.
            if (!mDBWhiteList.checkDuplicate(String.valueOf(mChumsID)))
                mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", Integer.parseInt(vipRoomPrice), Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
            if (!isExtend) {
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                startCountDown();
            } else {
                extendCount++;
                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has extended viewing", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

                alertToast = new Toast(mCtx);
                alertToast.setDuration(Toast.LENGTH_SHORT);
                View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
                TextView txtViewMessage = view.findViewById(R.id.textViewMessage);
                txtViewMessage.setText(mCtx.getResources().getString(R.string.alert_preview_time_is_extended));
                alertToast.setView(view);
                alertToast.setGravity(Gravity.CENTER, 0, 0);
                alertToast.show();

                extendCount--;

                remainingTime = remainingTime + (timeLimit * 60000);
                // The timer cancelled above is replaced by one running from the extended
                // remainingTime.
                initCountDownTimer();

            }

        }
    }

    /**
     * Shows the paid-room offer from the settings price and time limit. Accepting it marks the
     * request as an extension.
     */
    @Override
    public void showPrice(SettingInfo settingInfo) {

        if (isPrivate == 1) {

            privateLivePrice = Integer.parseInt(settingInfo.getValue().getCoin());

            long sec = Integer.parseInt(settingInfo.getValue().getTimeLimit());
            // This is the minutes part within one hour. For example, 600 s gives 10, and 3900 s
            // gives 5 because whole hours are dropped.
            long min = sec % 3600 / 60;

            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showPaidLive(privateDialog, mCtx, settingInfo.getValue().getCoin(), String.valueOf(min), false, new CustomListener() {
                    @Override
                    public void onClick(String positiveText) {
                        isExtend = true;
                        mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, privateLivePrice, timeLimit, (int) remainingTime / 1000);
                    }
                });
            }
        } else if (isVipRoom == 1) {

            vipRoomPrice = settingInfo.getValue().getCoin();

            long sec = Integer.parseInt(settingInfo.getValue().getTimeLimit());
            long min = sec % 3600 / 60;

            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showPaidLive(privateDialog, mCtx, settingInfo.getValue().getCoin(), String.valueOf(min), false, new CustomListener() {
                    @Override
                    public void onClick(String positiveText) {
                        isExtend = true;
                        mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, Integer.parseInt(vipRoomPrice), timeLimit, (int) remainingTime / 1000);
                    }
                });
            }
        }

    }

    /**
     * In paid rooms the low-balance alert appears only during an extension. In a group call the
     * broadcaster is first sent audience response "1", then the wallet is offered.
     */
    @Override
    public void showNotEnoughBalance() {

        if (isVipRoom == 1 || isPrivate == 1) {

            if (isExtend) {
                AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(privateLivePrice), "extend", false, new CustomListener() {
                    @Override
                    public void onClick(String positiveText) {
                        if (positiveText.isEmpty()) {
                            onBalanceTapped(new View(mCtx));
                        }
                    }
                });
            }

        } else {

            setUpMessage(String.valueOf(mBroadcasterID), mViewerAvatar, "1", "", "", "", "", "", "", "audienceResponse", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(groupCallPrice), "join", true, new CustomListener() {
                @Override
                public void onClick(String positiveText) {
                    if (positiveText.isEmpty()) {
                        Intent intent = new Intent(mCtx, WalletActivity.class);
                        startActivity(intent);
                    }
                }
            });

        }

    }

    /**
     * Tells the broadcaster, through audience response "2", that this viewer's level is too low.
     */
    @Override
    public void showNotEnoughLevel() {
        setUpMessage(String.valueOf(mBroadcasterID), mViewerAvatar, "2", "", "", "", "", "", "", "audienceResponse", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
    }

    /**
     * Acts only when statusCall is null. It quits the IM group, reports leaving, and then picks
     * where the viewer goes next.
     */
    @Override
    public void initBroadcastEnded() {

        if (statusCall == null) {

            hasEnded = true;

            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, mRoomNum + " quitted");
                }
            });

            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

            // The end screen is opened only if the viewer has not left, is not in
            // picture-in-picture, and the activity is alive.
            if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {

                // A viewer who arrived by swiping sees the live-ended screen with the room number
                // and token. Otherwise the viewer returns home.
                if (isSwiped) {
                    Bundle bundle = new Bundle();
                    bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                    bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                    mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                } else {
                    goToHomePage();
                }

                if (statusCall == null) {
                    finish();
                }
            } else if (enterPIP) {

                // In picture-in-picture the app's launcher intent is started in a new task,
                // bringing the app forward before this screen closes.
                Intent i = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");

                if (i != null) {

                    // Clears the package restriction on the launcher intent before starting it.
                    i.setPackage(null);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(i);
                    finish();

                }

            }
        }

    }

    /**
     * After a top-up the insufficient-balance dialog is reused in "topUp" mode, and confirming it
     * requests a private live as an extension.
     */
    @Override
    public void showTopUpSuccess() {
        isGiftShown = false;
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
        hideDialog();
        AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(privateLivePrice), "topUp", false, new CustomListener() {
            @Override
            public void onClick(String positiveText) {
                isExtend = true;
                mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, privateLivePrice, timeLimit, (int) remainingTime / 1000);
            }
        });
    }

    /**
     * timeLimit arrives in seconds and is converted to milliseconds. The first call sets up the
     * watch room, and an extension goes through paidLive.
     */
    @Override
    public void setUpPrivate(Integer timeLimit) {
        remainingTime = timeLimit * 1000;
        if (!isExtend) {
            setUpWatchRoom();
        }

        if (isExtend)
            paidLive();
    }

    @Override
    public void setUpBroadcastersTopFans(MyProfileInfo myProfileInfo) {
        mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getFollowers()));
        mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getFollowing()));
    }

    @Override
    public void setUpVip(String vipName) {
        mVIPName = vipName;
    }

    /**
     * The kick check runs first. A kick record matching this room and this user ends the screen
     * and returns before any exit message is sent.
     */
    @Override
    public void sendSystemMessage(String text) {


        if (mDBKicks.getAllKick().size() > 0) {
            for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                if (((Kick) mDBKicks.getAllKick().get(i)).getRoomid().equals(mRoomNum) && ((Kick) mDBKicks.getAllKick().get(i)).getUserid().equals(String.valueOf(mUserID))) {

                    if (mIsLiveChecker != null) {
                        mIsLiveChecker.cancel();
                    }
                    vipID = ((Kick) mDBKicks.getAllKick().get(i)).getVipid();
                    hideDialog();
                    finish();
                    // The "cannot enter" message and the clickCount reset happen only when
                    // isKicked is false.
                    if (!isKicked) {
                        showMessage("You cannot enter room");
                        StarsAdapter.clickCount = 0;
                    }
                    return;
                }

            }
        }

        // Only a non-guest "Exit" marks the viewer as left and announces it.
        if (text.equals("Exit") && !isGuest) {

            hasLeft = true;

            // While a PK is active, the leave message is sent only if this broadcaster is the
            // second PK side.
            if (MainActivity.pkActive) {
                if (String.valueOf(mBroadcasterID).equals(MainActivity.pk2BroadcastID)) {
                    setUpMessage(String.valueOf(mUserID),
                            mViewerAvatar,
                            mViewerName + " has left",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ChatType.MSG_SYSTEM.getType(),
                            String.valueOf(mChumsID),
                            String.valueOf(mViewerLevel),
                            "ChumChum",
                            String.valueOf(mVipSubscription));
                }
            } else {
                setUpMessage(String.valueOf(mUserID),
                        mViewerAvatar,
                        mViewerName + " has left",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ChatType.MSG_SYSTEM.getType(),
                        String.valueOf(mChumsID),
                        String.valueOf(mViewerLevel),
                        "ChumChum",
                        String.valueOf(mVipSubscription));
            }
        }
    }

}
