package com.valtevio.android.presentation.activity;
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
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GlideCatchUtil;
import com.valtevio.android.utilities.StringUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;

public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    private String playProgress;

    //  SDK player object
    private TXLivePlayer mLivePlayer = null;

    static String TAG = "ViewerActivity";

    private boolean isOutReported;

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private KeyguardManager keyboardManager;
    private PowerManager powerManager;

    private String roomId;
    private String chumsId;
    private String senderName;
    private String senderID;
    private String targetUser;
    private String statusCall;

    String mRoomNum;
    private String watchUrl;
    private String broadcastId;
    private DBWhiteList mDBWhiteList;
    private IMEventListener mIMEventListener;

    private Context mCtx;

    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;

    private DBKicks mDBKicks;

    private boolean enterPIP;

    private Boolean isKicked;
    private Boolean isGiftSender;
    private Boolean isSwiped;

    private HashSet<String> userIdSet;

    private ViewerPresenter mViewerPresenter;

    private int isVipRoom;
    private int mUserID;
    private int mChumsID;
    private int mBroadcastID;
    private int mBroadcasterID;
    private int mViewerLevel;
    private int mVipSubscription;
    private String mToken;
    private String mBroadcasterName;
    private String mViewerName;
    private String mViewerAvatar;
    private String mBroadcasterBroadcastPhoto;
    private int mBroadcasterChumsID;
    private TXLivePlayConfig mPlayConfig;

    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;
    private BaseActivity mBaseActivity;
    CountDownTimer vipWaiting;
    private Boolean hasEnded;
    private Boolean hasLeft;
    private float xCoOrdinate;
    private float yCoOrdinate;

    @Override
    public void setUpListeners() {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                SplashActivity.mInterstitialAd = null;
            }
        };

        if (SplashActivity.mInterstitialAd != null) {
            InterstitialAd.load(mCtx,
                    SplashActivity.adUnitId,
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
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
                keyboardManager = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
                powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

                if (intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

                    if (powerManager.isInteractive()) {
                        if (keyboardManager.inKeyguardRestrictedInputMode()) {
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
                for (int i = 0; i < msgs.size(); i++) {
                    try {
                        LogUtils.d(TAG, msgs.toString());
                        for (TIMMessage msg : msgs) {
                            TIMElem elem = msg.getElement(i);

                            TIMConversationType type = msg.getConversation().getType();
                            if (type == TIMConversationType.C2C) {
                                String data = new String(((TIMCustomElem) elem).getData());
                                JSONObject obj = new JSONObject(data);
                                senderName = obj.getString("senderName");
                                senderID = obj.getString("senderID");
                                targetUser = obj.getString("targetUser");
                                roomId = obj.getString("roomNum");
                                chumsId = obj.getString("chumsId");
                                statusCall = obj.getString("statusCall");
                                watchUrl = obj.getString("watchUrl");
                                broadcastId = obj.getString("broadcastId");

                                if (statusCall.equals("4")) {
                                    statusCall = "4";
                                    isVipRoom = 1;
                                    mViewerPresenter.initVipCallSetting(mToken);
                                    mViewerPresenter.initUserWallet(mToken);
                                } else if (statusCall.equals("3")) {
                                    exitRoom();

                                    if(mLivePlayer != null) {
                                        mLivePlayer.stopPlay(true);
                                        mLivePlayer = null;
                                    }

                                    if(mPlayerView != null) {
                                        mPlayerView.onDestroy();
                                        mPlayerView = null;
                                    }

                                    mPlayConfig = null;
                                    HomeFragment.refresh();
                                    showDialog();

                                    if (!((Activity)mCtx).isFinishing()) {
                                        final Dialog msgDialog = new Dialog(mCtx, R.style.DialogProfile);
                                        View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);

                                        TextView mTxtViewMsg = dialogView.findViewById(R.id.textViewMessage);
                                        mTxtViewMsg.setText("VIP Room will be starting in a bit. Please don't close or exit the app");

                                        msgDialog.setContentView(dialogView);
                                        msgDialog.setCancelable(false);
                                        msgDialog.show();

                                        vipWaiting = new CountDownTimer(10000, 1000) {
                                            public void onTick(long millisUntilFinished) { }

                                            public void onFinish() {
                                                if (msgDialog.isShowing()) {
                                                    msgDialog.dismiss();
                                                    vipError();
                                                    finish();
                                                }
                                            }
                                        }.start();
                                    }

                                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                                    TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                                        @Override
                                        public void onError(int errCode, String errMsg) {
                                            LogUtils.d(TAG, "getGroupList err code = " + errCode + ", desc = " + errMsg);
                                            vipError();
                                        }

                                        @Override
                                        public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                                            LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                                            for(final TIMGroupBaseInfo ts : timGroupBaseInfos) {

                                                LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());

                                                if(ts.getGroupId().contains("_")){
                                                    continue;
                                                }

                                                TIMGroupManager.getInstance().quitGroup(ts.getGroupId(), new TIMCallBack() {
                                                    @Override
                                                    public void onError(int code, String desc) {
                                                        LogUtils.d(TAG, "failed to quit = " + code + ", desc = " + desc);
                                                        setUpInviterVIPRoom(obj.toString());
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        LogUtils.d(TAG, ts.getGroupId() + " quitted");
                                                        setUpInviterVIPRoom(obj.toString());
                                                    }
                                                });

                                                LogUtils.d(TAG, ts.toString());
                                            }

                                            if(timGroupBaseInfos.size() == 0) {
                                                LogUtils.d(TAG, "getGroupList success but no data");
                                                setUpInviterVIPRoom(obj.toString());
                                            }

                                        }
                                    });
                                }
                            } else if (type == TIMConversationType.Group) {
                                String text = ((TIMTextElem) elem).getText();

                                if (text != null) {
                                    JSONObject obj = new JSONObject(text);
                                    String id = obj.getString("id");
                                    String avatar = obj.getString("avatar");
                                    String conversation = obj.getString("conversation");
                                    String giftId = obj.getString("giftId");
                                    String giftName = obj.getString("giftName");
                                    String giftUrl = obj.getString("giftUrl");
                                    String gifUrl = obj.getString("gifUrl");
                                    String isSelf = obj.getString("isSelf");
                                    String live = obj.getString("live");
                                    String msgType = obj.getString("type");
                                    String userId = obj.getString("userId");
                                    String userLevel = obj.getString("userLevel");
                                    String userName = obj.getString("userName");
                                    String vipSubscription = obj.getString("vipSubscription");

                                    if (msgType.equals(ChatType.MSG_END_BROADCAST.getType())) {
                                        if (msg.getSender() != null) {
                                            if (msg.getSender().equals(String.valueOf(mBroadcasterChumsID)))
                                                directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                                            else
                                                return;
                                        }
                                    } else if ((msgType.equals(ChatType.MSG_KICK_SOMEONE.getType()) || msgType.equals(ChatType.MSG_BLOCK_SOMEONE.getType()))
                                            && !String.valueOf(mBroadcasterChumsID).equals(msg.getSender())) {
                                        LogUtils.d(TAG, "ignored " + msgType + " from " + msg.getSender());
                                    } else {
                                        if (msg.getConversation().getPeer().equals(mRoomNum)) {
                                            directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                                        } else {
                                            mViewerPresenter.leaveOtherRoom(mRoomNum);

                                            LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
                                        }
                                    }

                                }
                            } else if (type == TIMConversationType.System) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String msgType, String userId, String userLevel, String userName, String vipSubscription) {
                if (userIdSet.contains(userId)) return;

                if (msgType.equals(ChatType.MSG_GIFT.getType())) {
                    isGiftSender = false;
                    mViewerPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, "ChumChum", vipSubscription);
                } else if (msgType.equals(ChatType.MSG_KICK_SOMEONE.getType())) {
                    if (StringUtils.getDigits(conversation).equals(String.valueOf(mUserID))) {

                        if(mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
                            Toast.makeText(mCtx, "Broadcaster Attempting to Kick you on his/her Broadcast", Toast.LENGTH_LONG).show();
                        } else {
                            if (!StringUtils.isEmpty(isSelf)) {
                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
                            }

                            isKicked = true;
                            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) { }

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
                } else if (msgType.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                    if (StringUtils.getDigits(conversation).equals(String.valueOf(mUserID))) {

                        if(mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
                            Toast.makeText(mCtx, "Broadcaster Attempting to Kick you on his/her Broadcast", Toast.LENGTH_LONG).show();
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
                } else if (msgType.equals(ChatType.MSG_VIP_COMING.getType())) {
                    initVipEntrance(userName,avatar,conversation,msgType, Integer.parseInt(userId),Integer.valueOf(vipSubscription));
                } else if (msgType.equals(ChatType.MSG_END_BROADCAST.getType()) && mBroadcasterID == Integer.parseInt(id)) {
                    hasEnded = true;
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) { }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                        }
                    });

                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                    if(!hasLeft && !enterPIP && !((Activity)mCtx).isFinishing() && !((Activity)mCtx).isDestroyed()) {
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
                    } else if(enterPIP) {
                        Intent LaunchIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                        if (LaunchIntent != null) {
                            LaunchIntent.setPackage(null);

                            LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(LaunchIntent);
                            finish();
                        }
                    }
                } else if (msgType.equals(ChatType.MSG_NORMAL.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                } else if (msgType.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                } else if (msgType.equals(ChatType.MSG_LEFT_ROOM.getType())) {
                    showMessage("Chummy will be back in a while.Do not leave the room.");
                    Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                } else if (msgType.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                } else if (msgType.equals(ChatType.MSG_CTC.getType()) && id.equals(String.valueOf(mUserID))) {
                    setUpCallerInfo(avatar, conversation);
                } else if (msgType.equals(ChatType.MSG_PLAY_PROGRESS.getType())) {
                    if(userId.equals(String.valueOf(mChumsID))) {
                        playProgress = conversation;
                    }
                } else if (msgType.equals(ChatType.MSG_GIFT_MSG.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                } else if (ChatType.MSG_MUTE.getType().equals(msgType)) {
                    if(mChumsID == Integer.parseInt(giftId)) {
                        showAlert(conversation);
                    }
                } else {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                }
            }
        };

        new TIMUserConfig().setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> list) {
                for (int i = 0; i < list.size(); i++) {
                    TIMConversation conversation = list.get(i);

                    if (conversation.getType() == TIMConversationType.System) {
                        TIMMessage msg = conversation.getLastMsg();
                        try {
                            if (msg.getElementCount() > 0) {
                                TIMElem elem = msg.getElement(0);
                                if (elem.getType() == TIMElemType.GroupSystem) {
                                    TIMGroupSystemElem groupElem = (TIMGroupSystemElem) elem;
                                    if (groupElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE) {
                                        //接受邀请
                                        String groupName = conversation.getGroupName();

                                        if (TextUtils.isEmpty(groupName)) {
                                            groupName = groupElem.getGroupId();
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
        });

        mCnstLayoutTopFans.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float posX = event.getRawX();
                float posY = event.getRawY();

                if (isOut(v)) {
                    if (!isOutReported) {
                        isOutReported = true;
                        Toast.makeText(mCtx, "OUT", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isOutReported = false;
                }

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        xCoOrdinate = v.getX() - event.getRawX();
                        yCoOrdinate = v.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        v.animate().x(event.getRawX() + xCoOrdinate).y(event.getRawY() + yCoOrdinate).setDuration(0).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

}
