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

public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener,
        ViewerView,ITXLivePlayListener, TIMCallBack {
    static String TAG = "VirtualParty";

    private Context mCtx;
    private BaseActivity mBaseActivity;
    private ViewerPresenter mViewerPresenter;
    private DBWhiteList mDBWhiteList;
    private List<StarsListInfo> mChummyLists;
    public static Activity mAct;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;
    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;
    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    private Bundle mData;
    private int mUserID;
    private int mBroadcasterID;
    private String mBroadcasterName;
    private String mBroadcasterAvatar;
    private String mBroadcasterBroadcastPhoto;
    private int mBroadcasterGems;
    private int mBroadcasterLevel;
    private int mViewerLevel;
    private String mViewerAvatar;
    private String mViewerName;
    private String mToken;
    private int mChumsID;
    private int mVipSubscription;
    private int mBroadcastID;
    private int mBroadcasterChumsID;
    String mRoomNum;

    private Toast alertToast;
    private CountDownTimer timer;
    private long remainingTime;
    private long remainingMinutes;
    private long remainingSeconds;
    private int price;
    private int timeLimit;
    private int timeLeft;
    private boolean isShowDialog;
    private Boolean isSwiped;
    private boolean enterPIP;
    private Boolean hasLeft;
    private Boolean hasEnded;
    private boolean isExtend;
    private Boolean isGiftShown;
    private Boolean isGuest;

    private Dialog privateDialog;
    private int extendCount;
    private DatabaseReference mViewerCountReference;
    private DatabaseReference mBroadcastReference;
    private String mUserSig;
    private String mFcmToken;
    private int isPrivate;
    private int isGroupCall;
    private int tfId;
    private String tfAvatar;
    private String tfUserName;

    @Override
    public void setUpMyProfile(){
        // Everything about the broadcast comes from the mData bundle, which must be set before
        // this runs. Missing IDs default to 0 and the broadcaster level defaults to 1.
        isSwiped = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_swiped), false);
        isPrivate = mData.getInt(mCtx.getResources().getString(R.string.params_is_private), 0);
        isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        LogUtils.d(TAG, mBroadcastID + " roomID");
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        mBroadcasterName = mData.getString(mCtx.getResources().getString(R.string.params_name));
        mBroadcasterAvatar = mData.getString(mCtx.getResources().getString(R.string.params_avatar), "");
        mBroadcasterBroadcastPhoto = mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), "");
        Glide.with(getApplicationContext())
                .load(mBroadcasterBroadcastPhoto)
                .placeholder(R.mipmap.icon_splash)
                .error(R.mipmap.icon_splash).into(mImgViewLoading);
        mBroadcasterGems = mData.getInt(mCtx.getResources().getString(R.string.params_gems), 0);
        mBroadcasterLevel = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_level), 1);
        price = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        timeLimit = mData.getInt(mCtx.getResources().getString(R.string.params_time_limit), 0);
        timeLeft = mData.getInt(mCtx.getResources().getString(R.string.params_remaining_time), 0);
        // Viewer identity comes from the "user" preferences. A missing FCM token reads as "0", not
        // as an empty string.
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mViewerName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        isGuest = (Boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);
        // The IM user signature is derived from the chums ID, not from the numeric user ID.
        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
        mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d", mBroadcasterLevel));
        mViewerPresenter.initSettings(mToken);
        mViewerPresenter.initProfileID(mToken, mBroadcasterID, true);
        mViewerPresenter.initAudience(
                mToken,
                mViewerCountReference,
                mBroadcastID,
                true,
                mBroadcasterChumsID,
                mBroadcastReference
                );
        mViewerPresenter.initVip(mToken);

        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar)
                .placeholder(R.mipmap.icon_chums_santa)
                .error(R.mipmap.icon_chums_santa)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mViewerPresenter.initWatchRoom();
        mViewerPresenter.initProfile(mToken);
        mViewerPresenter.setUpFollowList(mToken,1,1);

        // The top-up image must hold a GifDrawable or this cast fails. A loop count of 0 makes it
        // repeat without end.
        GifDrawable gifDrawable = (GifDrawable) mGfImageViewTopUp.getDrawable();
        gifDrawable.setLoopCount(0);
        gifDrawable.start();

        // Picture-in-picture needs Android 8.0 (API 26) or later, so the button is hidden below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mImgButtonPiP.setVisibility(View.VISIBLE);
        } else {
            mImgButtonPiP.setVisibility(View.GONE);
        }

        // This registers the viewer under "viewers" with zero counts and no extra payload.
        mViewerPresenter.updateRealTimeInfo(mBroadcastReference,mBroadcastID,mUserID,mChumsID,mViewerAvatar,mViewerName,
                String.valueOf(mVipSubscription),"viewers",0,0,0,
                null,0,0,tfAvatar, tfUserName, tfId);

    }

    @Override
    public void setUpBroadcastList() {
        LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");
        // The interstitial is shown once the shared counter reaches 5. The counter is reset first,
        // even when no ad is loaded.
        if(HomeFragment.interstitial >= 5){
            HomeFragment.interstitial = 0;
            if(SplashActivity.mInterstitialAd!=null) {
                SplashActivity.mInterstitialAd.show(mAct);
            }
        }

        // The list is emptied before page 1 is requested, so the reload replaces old entries
        // instead of appending to them.
        if (mChummyLists.size() > 0) {
            mChummyLists.clear();
        }
        mViewerPresenter.initBroadcastList(
                mToken,HomeFragment.type,1
        );
    }

    private void startCountDown() {
        // Minutes become milliseconds here, so a timeLimit of 5 starts the countdown at 300000 ms.
        remainingTime = timeLimit * 60000;
        initCountDownTimer();
    }

    private void initCountDownTimer() {
        mTxtViewLiveCountdown.setVisibility(View.VISIBLE);

        NumberFormat formatter = new DecimalFormat("00");

        // The one-second tick interval drives the mm:ss label and the last-minute check.
        timer = new CountDownTimer(remainingTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // remainingTime follows every tick so that the price dialog and an extension use
                // the live remaining time, not the starting one.
                remainingTime = millisUntilFinished;
                // The split keeps only whole units, so 90500 ms shows as "01:30" and the extra 500
                // ms is dropped.
                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(remainingMinutes);
                mTxtViewLiveCountdown.setText(String.format(Locale.getDefault(),
                        "%s:%s",
                        formatter.format(remainingMinutes),
                        formatter.format(remainingSeconds)));

                // Offer an extension once, when the last minute starts
                if(remainingMinutes == 0 &&
                        isShowDialog == false &&
                        extendCount == 0){
                    // This flag is set before the dialog is posted so that later ticks in the same
                    // last minute do not queue a second dialog. setUpPrivate clears it again.
                    isShowDialog = true;
                    VirtualParty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity can finish while the runnable waits, and a dialog shown
                            // on a finished or destroyed activity fails. The check therefore runs
                            // inside the runnable, not before posting it.
                            if(!((Activity) mCtx).isFinishing() && !VirtualParty.this.isDestroyed()) {
                                AlertUtils.showConfirm(
                                        privateDialog,
                                        R.layout.dialog_exit_layout,
                                        mCtx,
                                        "You only have 1 minute left.\nDo you want to extend?",
                                        mCtx.getResources().getString(R.string.text_yes),
                                        mCtx.getResources().getString(R.string.text_no),
                                        false,
                                        false,
                                        new CustomListener() {
                                            @Override
                                            public void onClick(String str) {
                                                // Only an empty result starts the extension. Any
                                                // other choice lets the timer run out.
                                                if(str.isEmpty()){
                                                    isExtend = true;
                                                    mViewerPresenter.initPrivateBroadcast(
                                                            mToken, "private-live"
                                                    );
                                                }
                                            }
                                        }
                                );
                            }
                        }
                    });

                }
            }

            @Override
            public void onFinish() {
                // The timer is cancelled again here, so a finished timer cannot fire once more.
                if(timer != null) {
                    timer.cancel();
                }

                mTxtViewLiveCountdown.setText(R.string.text_time_is_up);

                // Both the toast and the navigation need a live activity. If it is finishing or
                // destroyed, nothing after this runs.
                if(!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    // When the user has already left, the "time is up" toast is skipped. The exit
                    // message and the leave still run.
                    if(!hasLeft) {
                        alertToast = new Toast(mCtx);
                        alertToast.setDuration(Toast.LENGTH_SHORT);
                        View layout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
                        TextView msg = layout.findViewById(R.id.textViewMessage);
                        msg.setText(mCtx.getResources().getString(R.string.alert_time_is_up));
                        alertToast.setView(layout);
                        alertToast.setGravity(Gravity.CENTER, 0, 0);
                        alertToast.show();
                    }
                    VirtualParty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The "Exit" system message goes out first. Leaving the broadcast,
                            // quitting the IM group and closing the screen wait one second after
                            // it.
                            sendSystemMessage("Exit");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG,mRoomNum + " quitted");
                                        }
                                    });
                                    Intent i = new Intent(mCtx, MainActivity.class);
                                    i.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                                    i.setAction(Intent.ACTION_MAIN);
                                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                                    // FLAG_ACTIVITY_NEW_TASK together with the MAIN/LAUNCHER
                                    // action opens home as a launcher entry. The zero transition
                                    // then closes this screen without animation.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    setResult(RESULT_CANCELED, i);
                                    startActivity(i);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            }, 1000);

                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void showPrice(SettingInfo settingInfo) {

        price = Integer.parseInt(settingInfo.getValue().getCoin());
        // The setting is in seconds, and only the part under one hour becomes minutes. For
        // example, 900 gives 15 and 3900 gives 5.
        int minutes = (Integer.parseInt(settingInfo.getValue().getTimeLimit()) % 3600) / 60;

        // The price dialog is skipped while the activity is finishing, but the new price is still
        // stored.
        if(!((Activity) mCtx).isFinishing()) {
            AlertUtils.showPaidLive(
                    privateDialog,
                    mCtx,
                    settingInfo.getValue().getCoin(),
                    String.valueOf(minutes),
                    false,
                    new CustomListener() {
                        @Override
                        public void onClick(String str) {
                            isExtend = true;
                            mViewerPresenter.initPrivateLive(
                                    mToken,
                                    String.valueOf(mBroadcastID),
                                    mBroadcasterID,
                                    price,
                                    timeLimit,
                                    (int) remainingTime / 1000);
                        }
                    }
            );
        }
    }

    @Override
    public void showNotEnoughBalance() {
        // isExtend separates a first-time watch from an extension. In the first-time case, any
        // non-empty choice closes the screen with RESULT_CANCELED.
        if(!isExtend) {
            AlertUtils.showInsufficientBalance(
                    privateDialog,
                    mCtx,
                    String.valueOf(price),
                    "watch",
                    true,
                    new CustomListener() {
                        @Override
                        public void onClick(String str) {
                            if (str.isEmpty()) {
                                Intent intent = new Intent(mCtx, WalletActivity.class);
                                startActivity(intent);
                            } else {
                                Intent i = new Intent();
                                setResult(RESULT_CANCELED, i);
                                finish();
                            }
                        }
                    }
            );
        } else {
            AlertUtils.showInsufficientBalance(
                    privateDialog,
                    mCtx,
                    String.valueOf(price),
                    "extend",
                    false,
                    new CustomListener() {
                        @Override
                        public void onClick(String str) {
                            if (str.isEmpty()) {
                                // A throwaway View is created only because onBalanceTapped takes a
                                // View argument.
                                onBalanceTapped(new View(mCtx));
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void initBroadcastEnded() {
        // The group quit and the server-side leave happen whether or not the screen is still
        // visible. Only the navigation below depends on hasLeft and picture-in-picture.
        hasEnded = true;
        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG,mRoomNum + " quitted");
            }
        });
        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

        if(!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            // A viewer who arrived by swiping goes to the ended screen, which receives the room
            // number and token. Any other viewer goes straight home.
            if (isSwiped) {
                Bundle data = new Bundle();
                data.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                data.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                mBaseActivity.openActivity(LiveEndedActivity.class, data);
            } else {
                goToHomePage();
            }
            finish();
        } else if(enterPIP){
            // Bring the app's launcher task back to the front when ended in picture-in-picture
            Intent launchIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
            if (launchIntent != null) {
                // CLEAR_TOP with SINGLE_TOP brings back the existing launcher activity instead of
                // stacking a new one. This screen finishes only when a launch intent was found.
                launchIntent.setPackage(null);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(launchIntent);
                finish();
            }
        }
    }

    @Override
    public void showTopUpSuccess() {
        // After a top-up, the gift and view state are reset and any open dialog is closed. The
        // extension offer is then shown again at the current price.
        isGiftShown = false;
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
        hideDialog();
        AlertUtils.showInsufficientBalance(
                privateDialog,
                mCtx,
                String.valueOf(price),
                "topUp",
                false,
                new CustomListener() {
                    @Override
                    public void onClick(String str) {
                        isExtend = true;
                        mViewerPresenter.initPrivateLive(
                                mToken,
                                String.valueOf(mBroadcastID),
                                mBroadcasterID,
                                price,
                                timeLimit,
                                (int) remainingTime / 1000);
                    }
                }
        );
    }

    @Override
    public void setUpPrivate(Integer extendTime) {
        // Any running timer is cancelled before a new one is built, so two timers never tick
        // against the same label.
        if (timer != null) {
            timer.cancel();
        }
        isShowDialog = false;
        hideDialog();
        mFrmLayoutLoading.setVisibility(View.GONE);
        // The real-time broadcast info is written only when this user's chums ID is not already in
        // the whitelist. The counts are parsed back from the text views, so those views must hold
        // plain integers.
        if (!mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName,
                    "0", "broadcast",price, Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,tfAvatar, tfUserName, tfId);
        }

        // On first entry the viewer logs into IM and gets the full timeLimit. On an extension,
        // that many minutes are added to what is left.
        if (!isExtend) {
            mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
            startCountDown();
        } else {
            // The count goes up here and back down below, so it ends the branch unchanged.
            // Together with the reset flag, this lets the last-minute offer appear again after an
            // extension.
            extendCount++;
            String message = mViewerName + " has extended viewing";
            setUpMessage(
                    String.valueOf(mUserID),
                    mViewerAvatar,
                    message,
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
                    String.valueOf(mVipSubscription)
            );
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            View layout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            TextView msg = layout.findViewById(R.id.textViewMessage);
            msg.setText(mCtx.getResources().getString(R.string.alert_preview_time_is_extended));
            alertToast.setView(layout);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
            extendCount--;
            // The extension is added on top of the time left. For example, 40000 ms left with a
            // timeLimit of 5 gives 340000 ms.
            remainingTime += (timeLimit * 60000);
            initCountDownTimer();
        }
    }

    @Override
    public void setUpBroadcastersTopFans(MyProfileInfo profile) {
        // Update follower and following count
        mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d", profile.getFollowers()));
        mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d", profile.getFollowing()));
    }
}
