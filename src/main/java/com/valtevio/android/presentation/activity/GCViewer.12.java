package com.valtevio.android.presentation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GlideCatchUtil;
import com.valtevio.android.utilities.StringUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.trtc.TRTCCloud;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;

public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {
    CountDownTimer vipWaiting;
    int pkPunishmentDuration;
    String mRoomNum;
    private ViewerPresenter mViewerPresenter;
    private BaseActivity mBaseActivity;
    private Context mCtx;
    private boolean isOutReported;
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;
    private float xCoOrdinate;
    private float yCoOrdinate;

    private final List<GiftSentInfo> mGiftLists;
    private boolean isPartyRoom;
    private int mChumsID, mBroadcastID, mBroadcasterID, mUserID, mViewerLevel,mVipSubscription, mBroadcasterChumsID;
    private String mToken, mViewerName, mViewerAvatar, mBroadcasterName, mBroadcasterBroadcastPhoto;

    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;
    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    private KeyguardManager keyboardManager;
    private AnimatorListenerAdapter mAnimatorListernerAdapter1, mAnimatorListernerAdapter2, mAnimatorListernerAdapter3, mAnimatorListernerAdapter4;
    private GiftSentInfo mGiftSendModel1, mGiftSendModel2, mGiftSendModel3, mGiftSendModel4;

    private IMEventListener mIMEventListener;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private PowerManager powerManager;
    static String TAG = "GCViewerActivity";
    private String statusCall, chumsId, targetUser, senderName, senderID, roomId, watchUrl, broadcastId, callType;
    private int isVipRoom, isGroupCall;
    private Boolean isGiftSender, hasEnded, hasLeft, isKicked, isJoinRequested, isBusy;
    private boolean enterPIP;
    private Boolean isSwiped;

    private DatabaseReference mPkReference;
    int i2;
    private Dialog privateDialog;
    private HashSet<String> userIdSet;

    private int mAppScene;
    private TRTCCloudManager mTRTCCloudManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private CdnPlayManager mCdnPlayManager;
    private TRTCBgmManager mBgmManager;
    private DBKicks mDBKicks;
    private DBWhiteList mDBWhiteList;

    @Override
    public void setUpListeners() {

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        SplashActivity.mInterstitialAd = null;
                    }

                };

        if (SplashActivity.mInterstitialAd != null) {
            InterstitialAd.load(mCtx, SplashActivity.adUnitId, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd mInterstitialAd) {
                            SplashActivity.mInterstitialAd = mInterstitialAd;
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
                if (intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        if (powerManager.isInteractive()) { // Screen is on
                            if (keyboardManager.inKeyguardRestrictedInputMode()) {
                                LogUtils.d("Phone", "Screen locked");
                                finish();
                            } else {
                                LogUtils.d("Phone", "Screen unlocked");
                            }
                        } else { // Screen is off
                            LogUtils.d("Phone", "Screen off");
                            finish();
                        }
                    }
                }
            }
        };
        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);

        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (int i = 0; i < msgs.size(); i++) {
                    try {
                        LogUtils.d(TAG, msgs.toString());
                        for (TIMMessage msg : msgs) {
                            TIMElem element = msg.getElement(i);
                            TIMConversationType type = msg.getConversation().getType();
                            if (type == TIMConversationType.C2C) {
                                TIMCustomElem elem = (TIMCustomElem) element;
                                String data = new String(elem.getData());
                                JSONObject j = new JSONObject(data);
                                senderName = j.getString("senderName");
                                senderID = j.getString("senderID");
                                targetUser = j.getString("targetUser");
                                roomId = j.getString("roomNum");
                                chumsId = j.getString("chumsId");
                                statusCall = j.getString("statusCall");
                                watchUrl = j.getString("watchUrl");
                                broadcastId = j.getString("broadcastId");

                                if (statusCall.equals("4")) {
                                    statusCall = "4";
                                    isVipRoom = 1;
                                    mViewerPresenter.initVipCallSetting(mToken);
                                    mViewerPresenter.initUserWallet(mToken);
                                } else if (statusCall.equals("3")) {
                                    exitRoom();

                                    if (mTRTCCloudManager != null) {
                                        mTRTCCloudManager.destroy();
                                    }
                                    if (mTRTCRemoteUserManager != null) {
                                        mTRTCRemoteUserManager.destroy();
                                    }
                                    if (mCdnPlayManager != null) {
                                        mCdnPlayManager.destroy();
                                    }
                                    if (mBgmManager != null) {
                                        mBgmManager.destroy();
                                    }

                                    if ((mAppScene == 1) || mAppScene == 2) {
                                        TRTCCloud.destroySharedInstance();
                                    }

                                    HomeFragment.refresh();

                                    showDialog();

                                    Dialog dialog = new Dialog(mCtx, R.style.DialogProfile);
                                    if (!((Activity) mCtx).isFinishing()) {

                                        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
                                        TextView message = view.findViewById(R.id.textViewMessage);
                                        message.setText("VIP Room will be starting in a bit. Please don't close or exit the app");

                                        dialog.setContentView(view);
                                        dialog.setCancelable(false);

                                        dialog.show();

                                        vipWaiting = new CountDownTimer(10000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                dialog.dismiss();
                                                finish();

                                            }
                                        }.start();
                                    }

                                    TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
                                        }

                                        @Override
                                        public void onSuccess(List<TIMGroupBaseInfo> result) {
                                            LogUtils.d(TAG, "getGroupList success: " + result.size());

                                            for (TIMGroupBaseInfo info : result) {
                                                if (info.getGroupId().contains("_")) {
                                                    continue;
                                                } else {
                                                    LogUtils.d(TAG, "getGroupList success: " + result.size());
                                                    TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                                        @Override
                                                        public void onError(int code, String desc) {
                                                            //错误码code和错误描述desc，可用于定位请求失败原因
                                                            LogUtils.d(TAG, "failed to quit = " + code + ", desc = " + desc);
                                                            setUpInviterVIPRoom(j.toString());
                                                        }

                                                        @Override
                                                        public void onSuccess() {
                                                            dialog.dismiss();
                                                            LogUtils.d(TAG, info.getGroupId() + " quitted");
                                                            setUpInviterVIPRoom(j.toString());
                                                        }
                                                    });
                                                    LogUtils.d(TAG, info.toString());
                                                }
                                            }
                                            if (result.size() == 0) {
                                                LogUtils.d(TAG, "getGroupList success but no data");
                                                setUpInviterVIPRoom(j.toString());
                                            }
                                        }
                                    });
                                }
                            } else if (type == TIMConversationType.Group) {

                                TIMTextElem textElem = (TIMTextElem) element;
                                String text = textElem.getText();
                                if (text != null) {
                                    JSONObject json = new JSONObject(text);
                                    String id = json.getString("id");
                                    String avatar = json.getString("avatar");
                                    String conversation = json.getString("conversation");
                                    String giftId = json.getString("giftId");
                                    String giftName = json.getString("giftName");
                                    String giftUrl = json.getString("giftUrl");
                                    String gifUrl = json.getString("gifUrl");
                                    String isSelf = json.getString("isSelf");
                                    String live = json.getString("live");
                                    String type2 = json.getString("type");
                                    String userId = json.getString("userId");
                                    String userLevel = json.getString("userLevel");
                                    String userName = json.getString("userName");
                                    String vipSubscription = json.getString("vipSubscription");

                                    if (type2.equals(ChatType.MSG_END_BROADCAST.getType())) {
                                        if (msg.getSender() != null) {
                                            if (msg.getSender().equals(String.valueOf(mBroadcasterChumsID))) {
                                                directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type2, userId, userLevel, userName, vipSubscription);
                                            } else {
                                                return;
                                            }
                                        }
                                    } else {
                                        if (MainActivity.pkActive) {
                                            directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type2, userId, userLevel, userName, vipSubscription);
                                        } else {
                                            if (type2.equals(ChatType.MSG_PK_CHALLENGE.getType())) {
                                                MainActivity.pkActive = true;
                                                MainActivity.pKkey = Integer.parseInt(vipSubscription);
                                                MainActivity.pk2Name = userName;
                                                MainActivity.pk2BroadcastID = live.replaceFirst("^0*", "");
                                                mViewerPresenter.initPk(mPkReference, id, userName, avatar, live, conversation, isSelf, giftId, giftName, vipSubscription);
                                            } else {
                                                if (msg.getConversation().getPeer().equals(mRoomNum)) {
                                                    directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type2, userId, userLevel, userName, vipSubscription);
                                                } else {
                                                    mViewerPresenter.leaveOtherRoom(mRoomNum);
                                                    LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type, String userId, String userLevel, String userName, String vipSubscription) {
                if(userIdSet.contains(userId))return;

                if (type.equals(ChatType.MSG_PK_PUNISHMENT.getType())) {
                    pkPunishmentDuration = Integer.parseInt(isSelf);
                    initPkPunishment(mPkReference, id, userName, avatar, live, conversation, isSelf, giftId, giftName, vipSubscription);

                } else if (type.equals(ChatType.MSG_GIFT.getType())) {
                    isGiftSender = false;
                    mViewerPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, "ChumChum", vipSubscription);
                } else if (type.equals(ChatType.MSG_KICK_SOMEONE.getType())) {

                    String kicked = StringUtils.getDigits(conversation);
                    String currentUserId = String.valueOf(mUserID);
                    if (kicked.equals(currentUserId)) {
                        if (mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
                            Toast.makeText(mCtx, "Broadcaster Attempting to Kick you on his/her Broadcast", Toast.LENGTH_LONG).show();
                        } else {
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

                            Bundle bundle = new Bundle();
                            bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                            bundle.putString(mCtx.getResources().getString(R.string.params_user_id), StringUtils.getDigits(conversation));
                            bundle.putString(mCtx.getResources().getString(R.string.params_vip_id), id);
                            mBaseActivity.openActivity(KickActivity.class, bundle);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 3000);

                        }
                    } else {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), userId, userLevel, userName, vipSubscription);
                    }
                } else if (type.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                    String blocked = StringUtils.getDigits(conversation);
                    String currentUserId = String.valueOf(mUserID);
                    if (blocked.equals(currentUserId)) {
                        if (mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
                            Toast.makeText(mCtx, "Broadcaster Attempting to Block you on his/her Broadcast", Toast.LENGTH_LONG).show();
                        } else {

                            isKicked = true;

                            mDBKicks.insertKick(mRoomNum, StringUtils.getDigits(conversation), id);
                            showMessage("You've been blocked by " + mBroadcasterName + "!");

                            PopStarsFragment.onRestart();
                            RisingStarsFragment.onRestart();
                            HotStarsFragment.onRestart();
                            GlideCatchUtil.getInstance().clearCacheMemory(mCtx);
                            Intent intent = new Intent(mCtx, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked), "", "", "", "", "", "", ChatType.MSG_BLOCK_SOMEONE.getType(), userId, userLevel, userName, vipSubscription);
                    }
                } else if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
                    initVipEntrance(userName, avatar, conversation, type, Integer.parseInt(userId),Integer.valueOf(vipSubscription));
                } else if (type.equals(ChatType.MSG_END_BROADCAST.getType()) && mBroadcasterID == Integer.parseInt(id)) {

                    hasEnded = true;

                    // QUIT GROUP WHEN BROADCASTER ENDED THE SESSION
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });

                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID,mRoomNum);

                    if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {

                        if (isSwiped) {
                            Bundle bundle = new Bundle();
                            bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                            bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                            bundle.putInt(mCtx.getResources().getString(R.string.params_type), isGroupCall);
                            mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                        } else {
                            goToHomePage();
                        }
                        if (statusCall == null) {
                            finish();
                        }
                    } else {
                        if (enterPIP) {
                            Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (intent != null) {
                                intent.setPackage(null);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } else if (type.equals(ChatType.MSG_NORMAL.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                } else if(type.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                } else if (type.equals(ChatType.MSG_LEFT_ROOM.getType())) {
                    showMessage("Chummy will be back in a while.Do not leave the room.");
                    Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                } else if (type.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                } else if (type.equals("anchorResponse") && userId.equals(String.valueOf(mChumsID))) {
                    if (conversation.equals("0")) {
                        isJoinRequested = false;
                        showAlert(mBroadcasterName + "\ncancelled your request");
                    } else if (conversation.equals("1")) {
                        if (inGroupCall()) {
                            if (!((Activity) mCtx).isFinishing())
                                AlertUtils.showGroupCall(privateDialog, mCtx, "<b>You are in this broadcast group call.<b>", mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), true, false, new CustomListener() {
                                    @Override
                                    public void onClick(String content) {
                                        if (content.equals("cancel")) {
                                            hideDialog();
                                        } else {
                                            hideDialog();
                                        }
                                    }
                                });
                        } else {
                            showDialog();
                            mViewerPresenter.initJoinGroupCall(mToken, mBroadcastID, isPartyRoom);
                        }
                    }
                } else if (type.equals("audienceResponse") && id.equals(String.valueOf(mUserID))) {
                    // no action needed
                } else if (type.equals("anchorInvite") && id.equals(String.valueOf(mUserID))) {
                    callType = "caller";
                    setUpCallerInfo(avatar, conversation);
                    mViewerPresenter.initPrivateBroadcast(mToken, !isPartyRoom ? "group-call" : "party-call");
                } else if ((type.equals("audienceReqCall") && id.equals(String.valueOf(mUserID))) || type.equals("joinCallResult")) {
                    // no action needed
                } else if (type.equals("grpCallPosition")) {
                    startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    setUpGroupCall(avatar, id, userId, userName);
                } else if (type.equals("kickCoAnchor")) {
                    startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    if (id.equals(String.valueOf(mUserID))) {
                        // im the caller
                        mViewerPresenter.initLeaveGroupCall(mToken, mBroadcastID, isPartyRoom);
                        showAlert("You have been kicked out\nfrom the group call");
                    } else {
                        showAlert(userName + ", has left the call");
                    }
                } else if (type.equals("leaveCall")) {
                    if (id.equals(String.valueOf(mUserID))) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        showAlert("You have left the group call");
                    } else {
                        showAlert(userName + " has left the call");
                    }
                } else if (type.equals("manageCallReq")) {
                    isBusy = conversation.equals("1") ? true : false;
                }
                else if (ChatType.MSG_MUTE.getType().equals(type)) {

                    String callerIdStr = giftId;
                    String callerMsg = conversation;

                    if(mChumsID == Integer.parseInt(callerIdStr)) {
                        showAlert(callerMsg);
                    }
                }else {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                }
            }
        };
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
                for (int i = 0; i < conversations.size(); i++) {
                    TIMConversation conversation = conversations.get(i);
                    if (conversation.getType() == TIMConversationType.System) {
                        TIMMessage lastMsg = conversation.getLastMsg();
                        try {
                            if (lastMsg.getElementCount() > 0) {
                                TIMElem element = lastMsg.getElement(0);
                                if (element.getType() == TIMElemType.GroupSystem) {
                                    TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) element;
                                    if (groupSystemElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE) {
                                        String groupName = conversation.getGroupName();
                                        if (TextUtils.isEmpty(groupName)) {
                                            groupName = groupSystemElem.getGroupId();
                                        }
                                        showInvitation(groupName);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onRefresh() {

            }
        });

        // Gift animation end listeners: each one drops the newest queued gift
        mAnimatorListernerAdapter1 = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    LogUtils.d("COUNTS1", mGiftLists.size() + "");
                    if (mGiftLists.size() > 0) {
                        GiftSentInfo giftModel = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel1 gift_count=" + mGiftSendModel1.getGiftCount());
                        mGiftLists.remove(giftModel);
                    } else {
                        return;
                    }
                }
            }
        };

        mAnimatorListernerAdapter2 = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    LogUtils.d("COUNTS2", mGiftLists.size() + "");
                    if (mGiftLists.size() > 0) {
                        GiftSentInfo giftModel = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel2 gift_count=" + mGiftSendModel2.getGiftCount());
                        mGiftLists.remove(giftModel);
                    } else {
                        return;
                    }
                }
            }
        };

        mAnimatorListernerAdapter3 = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    LogUtils.d("COUNTS2", mGiftLists.size() + "");
                    if (mGiftLists.size() > 0) {
                        mGiftSendModel3 = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel2 gift_count=" + mGiftSendModel3.getGiftCount());
                        mGiftLists.remove(mGiftSendModel3);
                    } else {
                        return;
                    }
                }
            }
        };

        mAnimatorListernerAdapter4 = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    LogUtils.d("COUNTS2", mGiftLists.size() + "");
                    if (mGiftLists.size() > 0) {
                        mGiftSendModel4 = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel2 gift_count=" + mGiftSendModel4.getGiftCount());
                        mGiftLists.remove(mGiftSendModel4);
                    } else {
                        return;
                    }
                }
            }
        };

        mCnstLayoutTopFans.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();

                if (isOut(view)) {
                    if (!isOutReported) {
                        isOutReported = true;
                        Toast.makeText(mCtx, "OUT", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isOutReported = false;
                }

                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        xCoOrdinate = view.getX() - motionEvent.getRawX();
                        yCoOrdinate = view.getY() - motionEvent.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        view.animate().x(motionEvent.getRawX() + xCoOrdinate).y(motionEvent.getRawY() + yCoOrdinate).setDuration(0).start();
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
    }


}
