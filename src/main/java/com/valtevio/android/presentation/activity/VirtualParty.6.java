package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {
    static String TAG = "VirtualParty";
    private int                          mCurrentRenderMode;
    private int                          mCurrentRenderRotation;
    private boolean                      mHWDecode;
    private long                         mStartPlayTS;
    private BroadcastReceiver            broadcastReceiver;
    private KeyguardManager              keyboardManager;
    private PowerManager                 powerManager;
    private IntentFilter                 intentFilter;
    private Boolean                      hasLeft, hasEnded, isKicked, isGiftSender;
    private boolean                      enterPIP;
    public static Activity mAct;

    private Context mCtx;
    private HashSet<String>                userIdSet;
    private MessageAdapter                 mMessageAdapter;
    private TXLivePlayConfig               mPlayConfig;
    private TXLivePlayer                   mLivePlayer      = null;
    private int                            mPlayType = 1;
    private InputMethodManager             mInputMethodManager;
    private BaseActivity                   mBaseActivity;
    private String mToken;
    private int    mBroadcasterID, mUserID, mChumsID, mBroadcastID, mViewerLevel, mVipSubscription;
    private String mViewerName, mViewerAvatar;
    private SFProgrssDialog                mLoadingDialog;
    private IMEventListener mIMEventListener;
    private ViewerPresenter mViewerPresenter;
    @BindView(R.id.recyclerViewMessages) RecyclerView mRcyclrViewMessages;
    @BindView(R.id.video_view)           TXCloudVideoView mPlayerView;
    @BindView(R.id.frameLayoutLoading)   FrameLayout      mFrmLayoutLoading;
    @BindView(R.id.linearLayoutMainBox)    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutMessageBox) LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.linearLayoutCoinsContainer) LinearLayout mLnrLayoutCoinsContainer;
    @BindView(R.id.editTextMessageBox) EditText mEdtTextMessageBox;
    @BindView(R.id.imageViewLoading)     ImageView mImgViewLoading;
    private Boolean isSwiped, hasActiveConn;
    private String mBroadcasterBroadcastPhoto;
    String mRoomNum;
    private boolean mIsPlaying;

    @Override
    public void onReceiveMessage(String messages) {
        try {
            JSONObject jsonObject = new JSONObject(messages);
            sendMessage(jsonObject.getString("id"), jsonObject.getString("avatar"), jsonObject.getString("conversation"), jsonObject.getString("giftId"), jsonObject.getString("giftName"), jsonObject.getString("giftUrl"), jsonObject.getString("gifUrl"), jsonObject.getString("isSelf"), jsonObject.getString("live"), jsonObject.getString("type"), jsonObject.getString("userId"), jsonObject.getString("userLevel"), jsonObject.getString("userName"), jsonObject.getString("vipSubscription"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChatBox(boolean chatboxState) {
        if (chatboxState) {
            mLnrLayoutMainBox.setVisibility(View.GONE);
            mLnrLayoutMessageBox.setVisibility(View.VISIBLE);
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            mEdtTextMessageBox.setFocusable(true);
            mEdtTextMessageBox.setFocusableInTouchMode(true);
            mEdtTextMessageBox.findFocus();
            mEdtTextMessageBox.requestFocus();
        } else {
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
        }
    }

    @Override
    public void initTRTC() {
        GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        mPlayerView.setLogMargin(12, 12, 110, 60);
        mPlayerView.showLog(false);
        mIsPlaying = false;
        startPlay();
        mViewerPresenter.initChatRoom();
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        setCacheStrategy(1);
    }

    private void startPlay() {
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
         mLivePlayer.setMute(false);

         mLivePlayer.startPlay("http://staging.stream.example/live/ChristmasParty.flv", mPlayType);
        LogUtils.d("video render", "timetrack start play");
        mStartPlayTS = System.currentTimeMillis();
    }

    private void stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    @Override
    public void initIM() {
        if (isSwiped) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, null, this);
        mRcyclrViewMessages.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclrViewMessages.setAdapter(mMessageAdapter);
        sendMessage(String.valueOf(mUserID), mViewerAvatar, mCtx.getResources().getString(R.string.text_disclaimer), "", "", "", "", "", "", ChatType.MSG_ADMIN.getType(), "", String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
        sendMessage(String.valueOf(mUserID),mViewerAvatar, "Welcome " + mViewerName, "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        mViewerPresenter.joinGroupChat(mRoomNum);
        TUIKit.addIMEventListener(mIMEventListener);
    }

    public void closeCoins(View view) {
        mViewerPresenter.initViews(false);
        mLnrLayoutCoinsContainer.setVisibility(View.INVISIBLE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    @Override
    public void setUpListeners() {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {

                SplashActivity.mInterstitialAd = null;
            }
        };
        if (SplashActivity.mInterstitialAd != null) {
            InterstitialAd.load(mCtx, SplashActivity.adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    SplashActivity.mInterstitialAd = interstitialAd;
                    SplashActivity.mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            });
        }

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                keyboardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

                if ((intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (powerManager.isInteractive()) { // if screen is on
                        if (keyboardManager.inKeyguardRestrictedInputMode()) { // if screen is locked
                            LogUtils.d("Phone", "Screen locked");
                            finish();
                        } else {
                            LogUtils.d("Phone", "Screen unlocked");
                        }
                    } else {
                        LogUtils.d("Phone", "Screen off");
                        finish();
                    }
                }
            }
        };
        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);

        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (int j = 0; j < msgs.size(); j++) {
                    try {
                        LogUtils.d(TAG, msgs.toString());
                        for (TIMMessage message : msgs) {
                            TIMElem timElem = message.getElement(j);
                            String msg = ((TIMTextElem) timElem).getText();
                            if (msg != null) {
                                JSONObject jsonObject = new JSONObject(msg);
                                String id = jsonObject.getString("id");
                                String avatar = jsonObject.getString("avatar");
                                String conversation = jsonObject.getString("conversation");
                                String giftId = jsonObject.getString("giftId");
                                String giftName = jsonObject.getString("giftName");
                                String giftUrl = jsonObject.getString("giftUrl");
                                String gifUrl = jsonObject.getString("gifUrl");
                                String isSelf = jsonObject.getString("isSelf");
                                String live = jsonObject.getString("live");
                                String type = jsonObject.getString("type");
                                String userId = jsonObject.getString("userId");
                                String userLevel = jsonObject.getString("userLevel");
                                String userName = jsonObject.getString("userName");
                                String vipSubscription = jsonObject.getString("vipSubscription");
                                if (message.getConversation().getPeer().equals(mRoomNum)) {
                                    directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                                } else {
                                    mViewerPresenter.leaveOtherRoom(mRoomNum);
                                    LogUtils.d("OTHER ROOM", message.getConversation().getGroupName() + " " + message.getConversation().getPeer());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type, String userId, String userLevel, String userName, String vipSubscription) {
                if (userIdSet.contains(userId)) return;
                if (type.equals(ChatType.MSG_GIFT.getType())) {
                    isGiftSender = false;
                    mViewerPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, "ChumChum", vipSubscription);
                } else if (type.equals(ChatType.MSG_KICK_SOMEONE.getType())) {
                    if (StringUtils.getDigits(conversation).equals(String.valueOf(mUserID))) {

                        if (!StringUtils.isEmpty(isSelf)) {
                            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
                        }
                        isKicked = true;
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, mRoomNum + " quitted");
                            }
                        });
                        Bundle bu = new Bundle();
                        bu.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                        bu.putString(mCtx.getResources().getString(R.string.params_user_id), StringUtils.getDigits(conversation));
                        bu.putString(mCtx.getResources().getString(R.string.params_vip_id), id);
                        mBaseActivity.openActivity(KickActivity.class, bu);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                    } else {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), userId, userLevel, userName, vipSubscription);
                    }
                } else if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
                    initVipEntrance(userName, avatar, conversation, type, Integer.parseInt(userId), Integer.valueOf(vipSubscription));
                } else if (type.equals(ChatType.MSG_END_BROADCAST.getType()) && mBroadcasterID == Integer.parseInt(id)) {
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
                    if (hasLeft || enterPIP || ((Activity) mCtx).isFinishing() || ((Activity) mCtx).isDestroyed()) {
                        if (enterPIP) {
                            Intent pkgIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (pkgIntent != null) {
                                pkgIntent.setPackage(null);
                                pkgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(pkgIntent);
                                finish();
                            }
                        }
                    } else {
                        if (isSwiped) {
                            Bundle bundle = new Bundle();
                            bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                            bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                            mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                        } else {
                            goToHomePage();
                        }
                        finish();
                    }
                } else if (type.equals(ChatType.MSG_NORMAL.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                } else if (type.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                } else if (type.equals(ChatType.MSG_LEFT_ROOM.getType())) {
                    showMessage("Chummy will be back in a while.Do not leave the room.");
                    Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                } else if (type.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                } else if (type.equals(ChatType.MSG_CTC.getType()) && id.equals(String.valueOf(mUserID))) {
                    setUpCallerInfo(avatar, conversation);
                } else {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                }
            }
        };
    }

    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }
}
