package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.VideoConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import java.util.List;
import java.util.Queue;
import org.json.JSONException;
import org.json.JSONObject;

public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {
    static String TAG = "GCBroadcastActivity";
    private BroadcasterPresenter mPresenter;
    Context  mCtx;
    private int mBroadcastID;
    private String mToken;
    private MessageAdapter mMessageAdapter;
    private DatabaseReference mViewerCountReference;
    private DatabaseReference mBroadcastReference;
    private OnlineUserAdapter mOnlineUserAdapter;
    private InputMethodManager mInputMethodManager;
    private IMEventListener mIMEventListener;
    int mChumsID;
    private int identifier;
    private String signature;
    private List<String> names;
    private List<String> userIDs;
    private List<String> chumsIDs;
    private List<String> avatars;
    private int mAppScene;
    String mRoomNum;
    private List<Conversations> mConversationList;
    private String mGroupID;
    private List<UserModel> mOnlineUserLists;
    private List<UserModel> mOnlineUserVIPLists;
    private TRTCBgmManager mBgmManager;
    private TRTCCloud mTRTCCloud;
    private boolean mIsCustomCaptureAndRender;
    private boolean mReceivedVideo;
    private boolean mReceivedAudio;
    private int mVolumeType;
    private boolean mIsAudioHandFreeMode;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private TRTCCloudManager mTRTCCloudManager;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private String playUrlFLV;
    String watchUrl;
    private boolean isPartyRoom;
    String roomId;
    int pkChallengerID;
    SearchInfo pkInviter;
    StarsListInfo pkInvitee;
    private Boolean isPk, isPrivate,isVipRoom;
    String broadcastId;
    private int inviteeChumsId;
    private int reconCount;

    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    @BindView(R.id.textViewCountdown)
    TextView mTxtViewCountdown;

    @BindView(R.id.textViewPunishment)
    TextView mTxtViewPunishment;

    @BindView(R.id.textViewPKTimer)
    TextView mTxtViewPKTimer;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.trtcVideoViewLayout)
    TRTCVideoLayoutManager mTRTCVideoLayout;

    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;

    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    public Queue<Conversations> mQueueTextMarquee;
    public Queue<Conversations> mQueueTextMarquee1;

    private void sendMessage(String id, String avatar, String conversation, String giftID, String giftName, String giftUrl,
                             String gifUrl, String isSelf, String isLive, String type, String userID, String userLevel, String userName,
                             String vipSubscription) {
        Conversations conversations = new Conversations();
        conversations.setId(id);
        conversations.setAvatar(avatar);
        conversations.setConversation(conversation);
        conversations.setGiftId(giftID);
        conversations.setGiftName(giftName);
        conversations.setGiftUrl(giftUrl);
        conversations.setGifUrl(gifUrl);
        conversations.setIsSelf(isSelf);
        conversations.setLive(isLive);
        conversations.setType(type);
        conversations.setUserId(userID);
        conversations.setUserLevel(userLevel);
        conversations.setUserName(userName);
        conversations.setVipSubscription(vipSubscription);

        // second onLeftroom message
        if (type.equals(ChatType.MSG_LEFT_ROOM.getType()) && reconCount == 1) {
            return;
        }

        if (type.equals(ChatType.MSG_GIFT_MSG.getType())) {
            startBulletMessage(conversations);
        }

        // first system message onLeftroom
        if (type.equals(ChatType.MSG_LEFT_ROOM.getType()) && reconCount == 0) {
            reconCount = 1;
            conversations.setConversation("Your live broadcast has been interrupted.");
            conversations.setType(ChatType.MSG_SYSTEM.getType());
        }

        if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
            return;
        }

        if (type.equals(ChatType.MSG_END_BROADCAST.getType()) || type.equals(ChatType.MSG_END_BROADCAST.getType() + "_PK")) {
            endLive();

        } else {
            if (isPrivate) {
                if (type.equals(ChatType.MSG_SYSTEM.getType())) {
                    if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                        mPresenter.initViewerList(mToken, mBroadcastID);

                        if(mOnlineUserLists.size()>0){
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                }
                            }
                        }

                        new UserModel(Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription));
                    }

                    if (conversation.endsWith("has left")) {
                        if (mOnlineUserLists.size() > 0) {
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                    mOnlineUserLists.remove(i);
                                    break;
                                }
                            }
                        }
                    }

                    if (conversation.endsWith("left the room")) {
                        if (mOnlineUserLists.size() > 0) {
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                    mOnlineUserLists.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (isVipRoom) {
                if (type.equals(ChatType.MSG_SYSTEM.getType())) {
                    if (conversation.endsWith("has left") || conversation.endsWith("left the room")) {
                        if (mOnlineUserVIPLists.size() == 0) {
                            showAlert("Viewer was unable to connect, and was not charged. Please re-invite.");
                        }
                        initVIPend();
                    } else if (conversation.contains("is now watching")) {
                        showMessage(userName + " successfully paid for this session");
                    }
                }
            }

            if (!isPrivate) {
                // check if joined or left live streaming
                if (type.equals(ChatType.MSG_SYSTEM.getType())) {
                    if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                        if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                            if (!isPk) {
                                setUpMessage(getStringList(userIDs), getStringList(avatars),
                                        "", "","", "", "", "", "",
                                        "grpCallPosition", getStringList(chumsIDs), "",
                                        getStringList(names), "");
                            }
                        }

                        if (pkInvitee != null && mLnrLayoutPlayer2.isShown()) {
                            setUpMessage(String.valueOf(pkInvitee.getId()), pkInvitee.getUser().getAvatar(),
                                    pkInvitee.getPlayUrl().getFlv(), mTxtViewPKTimer.getText().toString().replace("s",""),
                                    mTxtViewPunishment.getText().toString(),
                                    "", "", mTxtViewCountdown.getText().toString(), pkInvitee.getRoomNum(), ChatType.MSG_PK_CHALLENGE.getType(),
                                    String.valueOf(pkInvitee.getUser().getChumsId()), "", pkInvitee.getUser().getName(), String.valueOf(pkChallengerID));
                        } else if (pkInviter != null && mLnrLayoutPlayer2.isShown()) {
                            setUpMessage(broadcastId, pkInviter.getAvatar(), watchUrl,
                                    mTxtViewPKTimer.getText().toString().replace("s",""),
                                    mTxtViewPunishment.getText().toString(),
                                    "", "", mTxtViewCountdown.getText().toString(), roomId, ChatType.MSG_PK_CHALLENGE.getType(),
                                    String.valueOf(pkInviter.getChumsId()), "", pkInviter.getName(), String.valueOf(pkChallengerID));
                        }


                        mPresenter.initViewerList(mToken, mBroadcastID);

                        UserModel mModel = new UserModel(Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription));

                        if (isVipRoom) {
                            mOnlineUserVIPLists.add(mModel);
                        }
                    }


                    if (conversation.endsWith("has left")) {
                        if (mOnlineUserLists.size() > 0) {
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                    mOnlineUserLists.remove(i);
                                    break;
                                }
                            }
                        }
                    }

                    if (conversation.endsWith("left the room")) {
                        if (mOnlineUserLists.size() > 0) {
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                    mOnlineUserLists.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (type.equals(ChatType.MSG_KICK_SOMEONE.getType()) ||
                    type.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                if (mOnlineUserLists.size() > 0) {
                    for (int i = 0; i < mOnlineUserLists.size(); i++) {
                        if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                            mOnlineUserLists.remove(i);
                            break;
                        }
                    }
                }
            }

            if (type.equals("audienceReqCall") ||
                    type.equals("anchorInvite") ||
                    type.equals("anchorResponse") ||
                    type.equals("audienceResponse") ||
                    type.equals("joinCallResult") ||
                    type.equals("grpCallPosition") ||
                    type.equals("kickCoAnchor") ||
                    type.equals("leaveCall") ||
                    type.equals("manageCallReq") ||
                    type.equals(ChatType.MSG_PK_CHALLENGE.getType()) ||
                    type.equals(ChatType.MSG_PK_PUNISHMENT.getType())) {
            } else {
                // Append the latest message to the chat list
                mConversationList.add(conversations);

                // Scroll to the newest message and refresh the adapters.
                mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
                mMessageAdapter.onSendMessage(mConversationList);
                mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
            }
        }
    }

    private void initVIPend() {
        if (!((Activity) mCtx).isFinishing()) {
            Dialog dialog = new Dialog(mCtx, R.style.DialogProfile);
            View views = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
            TextView txtMessage = views.findViewById(R.id.textViewMessage);
            txtMessage.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));
            txtMessage.setText("VIP Room broadcast is about to end.");
            dialog.setContentView(views);
            dialog.setCancelable(false);
            dialog.show();
        }

        final CountDownTimer countDownTimer = new CountDownTimer(5000, 500) {
            public void onTick(long millisUntilFinished) {
            }


            public void onFinish() {
                PopStarsFragment.onRestart();
                RisingStarsFragment.onRestart();
                HotStarsFragment.onRestart();
                Intent intent = new Intent(mCtx, MainActivity.class);
                int layoutID = 0;
                intent.putExtra(mCtx.getResources().getString(R.string.params_type), layoutID);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        };
        countDownTimer.start();
    }

    private void startBulletMessage(Conversations textMarquee) {
        try {
            if (null != textMarquee && !textMarquee.getConversation().isEmpty()) {
                if (mQueueTextMarquee.isEmpty() || mQueueTextMarquee.size() <= mQueueTextMarquee1.size()) {
                    synchronized (mQueueTextMarquee) {
                        mQueueTextMarquee.add(textMarquee);
                        mQueueTextMarquee.notify();
                    }
                } else {
                    synchronized (mQueueTextMarquee1) {
                        mQueueTextMarquee1.add(textMarquee);
                        mQueueTextMarquee1.notify();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpChatRoom(String id) {
        mGroupID = id;
        LogUtils.d(TAG, mGroupID + " roomID");
        TUIKit.addIMEventListener(mIMEventListener);

        if(isVipRoom){
            MainActivity.isVipRoom = false;
            MainActivity.vipRoomNum = "0";

            hideDialog();
            TIMConversation con = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(inviteeChumsId));
            Gson gson = new Gson();
            VipInvite vipData = new VipInvite();
            vipData.setSenderName("");
            vipData.setSenderID("");
            vipData.setTargetUser("");
            vipData.setStatusCall("3");
            vipData.setRoomNum(mRoomNum);
            vipData.setChumsId(String.valueOf(mChumsID));
            vipData.setWatchUrl(playUrlFLV);
            vipData.setBroadcastId(String.valueOf(mBroadcastID));
            String strVipData = gson.toJson(vipData);
            TIMMessage msg = new TIMMessage();
            TIMCustomElem elemCustom = new TIMCustomElem();
            elemCustom.setData(strVipData.getBytes());
            msg.addElement(elemCustom);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    con.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            LogUtils.d(TAG, "send online message failed. code: " + i + " errmsg: " + s);
                        }

                        @Override
                        public void onSuccess(TIMMessage result) {
                            LogUtils.d(TAG, "send message succ");
                        }
                    });
                }
            }, 5000);
        }
    }

    @Override
    public void onReceiveMessage(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            sendMessage(jsonObject.getString("id"), jsonObject.getString("avatar"), jsonObject.getString("conversation"),
                    jsonObject.getString("giftId"), jsonObject.getString("giftName"), jsonObject.getString("giftUrl"),
                    jsonObject.getString("gifUrl"), jsonObject.getString("isSelf"), jsonObject.getString("live"),
                    jsonObject.getString("type"), jsonObject.getString("userId"), jsonObject.getString("userLevel"),
                    jsonObject.getString("userName"), jsonObject.getString("vipSubscription"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChatBox(boolean isShow) {
        if (isShow) {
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
        if (!isPartyRoom) {
            mAppScene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
        } else {
            mAppScene = TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL;
        }

        int roomId = mBroadcastID;

        GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mIsCustomCaptureAndRender = false;
        mReceivedVideo = !isPartyRoom;
        mReceivedAudio = true;
        mVolumeType = 0;
        mIsAudioHandFreeMode = true;
        LogUtils.d(TAG, "onCreate, intent.getIntExtra  mVolumeType " + mVolumeType);

        if (!isPartyRoom) {
            VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
            videoConfig.setCurIsMix(false);
            videoConfig.setEnableCloudMixture(false);
        } else {
            mTRTCVideoLayout.setVisibility(View.GONE);
        }

        // TRTC SDKAppIDs of the production and staging servers
        final int sdkAppId = 0; // placeholder
        final int sdkAppIdStaging = 0; // placeholder

        String broadcaster_chumsID = identifier + "";
        if (!Client.HOST.equals("http://test-server.example/")) {
            mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, broadcaster_chumsID, signature, roomId, "", "");
        } else {
            mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppIdStaging, broadcaster_chumsID, signature, roomId, "", "");
        }

        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCParams.streamId = mRoomNum;
        LogUtils.d(TAG, "enter initTRTCSDK ");

        mTRTCCloud = TRTCCloud.sharedInstance(GCBroadcaster.this);
        mTRTCCloudManager = new TRTCCloudManager(GCBroadcaster.this, mTRTCCloud, mTRTCParams, mAppScene);
        mTRTCCloudManager.setViewListener(this);
        mTRTCCloudManager.setTRTCListener(this);

        mTRTCCloud.startSpeedTest(sdkAppId, broadcaster_chumsID, signature);

        mTRTCCloudManager.initTRTCManager(mIsCustomCaptureAndRender, mReceivedAudio, mReceivedVideo);
        mTRTCCloudManager.setSystemVolumeType(mVolumeType);
        mTRTCCloudManager.enableAudioHandFree(mIsAudioHandFreeMode);

        mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, GCBroadcaster.this, mIsCustomCaptureAndRender);
        mTRTCRemoteUserManager.setMixUserId(mTRTCParams.userId);
        mBgmManager = new TRTCBgmManager(mTRTCCloud, mTRTCParams);
        LogUtils.d(TAG, "exit initTRTCSDK ");

        enterRoom();

        // Initialize the Firebase viewer count
        mPresenter.initAudience(mViewerCountReference, mBroadcastID, true, mChumsID, mBroadcastReference);
        mPresenter.initChatRoom();
        hideDialog();

        initSwitchCamera();
    }

    private void enterRoom() {
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();

        mTRTCCloudManager.setSystemVolumeType(mVolumeType);
        if (!isPartyRoom) {
            if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                startLocalPreview();
                videoConfig.setEnableVideo(true);
                videoConfig.setPublishVideo(true);
                mTRTCCloudManager.startLocalAudio();
                audioConfig.setEnableAudio(true);
            } else {
                videoConfig.setEnableVideo(false);
                audioConfig.setEnableAudio(false);
                videoConfig.setPublishVideo(false);
            }
        } else {
            // Party rooms publish audio only
            if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                mTRTCCloudManager.startLocalAudio();
                audioConfig.setEnableAudio(true);
            } else {
                videoConfig.setEnableVideo(false);
                audioConfig.setEnableAudio(false);
                videoConfig.setPublishVideo(false);
            }
        }
        mTRTCCloudManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());

        mTRTCCloudManager.enterRoom();
    }
}
