package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.liteav.demo.trtc.customcapture.TestRenderVideoFrame;
import com.tencent.liteav.demo.trtc.customcapture.TestSendCustomData;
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
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,
        ITXLivePlayListener, TIMCallBack,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    static String TAG = "GCViewerActivity";

    public static Activity mAct;

    String[] arrayName;
    String[] arrayChumsID;
    private Context                     mCtx;
    private ViewerPresenter             mViewerPresenter;
    String                              mRoomNum;
    private String                      mGroupID;
    private MessageAdapter              mMessageAdapter;
    private OnlineUserAdapter           mOnlineUserAdapter;

    @BindView(R.id.frameLayoutLoading)      FrameLayout         mFrmLayoutLoading;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    private TRTCRemoteUserManager       mTRTCRemoteUserManager;
    private TRTCCloudManager mTRTCCloudManager;
    @BindView(R.id.trtc_video_view_layout)  TRTCVideoLayoutManager  mTRTCVideoLayout;

    private String                      mViewerName, mViewerAvatar;
    private int                         mViewerLevel, mUserID, mChumsID, mBroadcasterChumsID, mBroadcastID, mVipSubscription, mAppScene;
    private List<UserModel>             mOnlineUserLists;

    private boolean mIsCustomCaptureAndRender;   //自定义视频采集和自定义渲染

    private int isVipRoom;
    private int isPrivate;
    private boolean mReceivedVideo;
    private boolean mReceivedAudio;
    private boolean mIsAudioHandFreeMode;
    private int mVolumeType;                     //0 VOLUME_TYPE_AUTO
    private TestSendCustomData mCustomCapture;
    private TestRenderVideoFrame mCustomRender;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCBgmManager mBgmManager;
    private InputMethodManager          mInputMethodManager;
    private IMEventListener             mIMEventListener;

    @BindView(R.id.linearLayoutMainBox)             LinearLayout        mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutMessageBox)          LinearLayout        mLnrLayoutMessageBox;
    @BindView(R.id.linearLayoutCoinsContainer)      LinearLayout        mLnrLayoutCoinsContainer;
    @BindView(R.id.editTextMessageBox)              EditText            mEdtTextMessageBox;
    private List<Conversations>         mConversationList;
    private boolean                     isBulletMsg;

    private Boolean                     hasActiveConn;
    private int                         identifier;
    private String signature;
    private String                      mToken;
    private Boolean                     isSwiped;
    private boolean                     isPartyRoom;

    int i1;

    private Boolean isJoinRequested;
    private String callType;

    /**
     * Acts only while the button's content description is "Join Call". Clearing the description
     * here is what stops the join request further down.
     */
    private void canJoinCall(CircleImageView callBtn, int pos) {
        if(callBtn.getContentDescription().equals("Join Call")) {
            if(arrayChumsID != null) {
                try {
                    for (String s : arrayChumsID) {
                        // If this viewer's chums ID is already in the call list, the request is
                        // blocked.
                        if (s.equals(String.valueOf(mChumsID))) {
                            callBtn.setContentDescription("");
                            break;
                        } else {
                            // With exactly 8 entries, any entry that does not match also clears
                            // the description, so a list of 8 blocks joining even when this viewer
                            // is not in it.
                            if (arrayChumsID.length == 8)
                                callBtn.setContentDescription("");
                        }
                    }
                    // An out-of-range pos or a null name ends up in the catch below, like any
                    // other exception in this block.
                    if (!arrayName[pos].isEmpty())
                        showMessage(arrayName[pos]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // isJoinRequested is a Boolean and is unboxed here, so it must be set before this
            // runs. Once true, later taps send no more requests.
            if(callBtn.getContentDescription().equals("Join Call") && !isJoinRequested) {
                isJoinRequested = true;
                callType = "callee";
                // Party rooms request "party-call"; every other room requests "group-call".
                mViewerPresenter.initPrivateBroadcast(mToken, isPartyRoom ? "party-call" : "group-call");
            }
        }
    }

    /**
     * Serialises the message with Gson and hands it to the presenter with the group and room.
     * Nothing is added to the local list here.
     */
    private void setUpMessage(String id, String avatar, String conversation, String gift_id, String gift_name,
                              String gift_url, String gif_url, String is_self, String live_id,
                              String type, String user_id, String user_level, String user_name, String vipSubscription) {
        Gson gson = new Gson();

        Conversations message = new Conversations();
        message.setId(id);
        message.setAvatar(avatar);
        message.setConversation(conversation);
        message.setGiftId(gift_id);
        message.setGiftName(gift_name);
        message.setGiftUrl(gift_url);
        message.setGifUrl(gif_url);
        message.setIsSelf(is_self);
        message.setLive(live_id);
        message.setType(type);
        message.setUserId(user_id);
        message.setUserLevel(user_level);
        message.setUserName(user_name);
        message.setVipSubscription(vipSubscription);

        String jsonString = gson.toJson(message);

        mViewerPresenter.onTapped(jsonString, mGroupID, mRoomNum);
    }

    /**
     * Handles one chat message locally. The checks run in order, so the early returns also skip
     * the online-user update and the chat list.
     */
    private void sendMessage(String id, String avatar, String conversation, String gift_id, String gift_name,
                             String gift_url, String gif_url, String is_self, String live_id,
                             String type, String user_id, String user_level, String user_name, String vipSub) {
        LogUtils.d(GCViewer.TAG, type);

        Conversations message = new Conversations();
        message.setId(id);
        message.setAvatar(avatar);
        message.setConversation(conversation);
        message.setGiftId(gift_id);
        message.setGiftName(gift_name);
        message.setGiftUrl(gift_url);
        message.setGifUrl(gif_url);
        message.setIsSelf(is_self);
        message.setLive(live_id);
        message.setType(type);
        message.setUserId(user_id);
        message.setUserLevel(user_level);
        message.setUserName(user_name);
        message.setVipSubscription(vipSub);

        Gson gson = new Gson();

        LogUtils.d("CHAT", gson.toJson(message));

        // VIP-arrival messages are dropped before anything else happens.
        if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
            return;
        }

        // Gift messages start the bullet animation and then still go on to the chat list.
        if (type.equals(ChatType.MSG_GIFT_MSG.getType())) {
            startBulletMessage(message);
        }

        if (type.equals(ChatType.MSG_END_BROADCAST.getType() + "_PK")) {
            return;
        }

        // For system messages, id and vipSub must be numeric strings, because Integer.parseInt
        // throws NumberFormatException otherwise.
        if (type.equals(ChatType.MSG_SYSTEM.getType())) {
            if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum: Welcome:")) {
                setUpTopFans(new UserModel(Integer.parseInt(id), user_name, avatar, Integer.parseInt(vipSub)));

                // A welcome for this viewer unmutes the broadcaster's audio. initTRTC mutes it
                // after entering the room.
                if (conversation.equals("Welcome " + mViewerName) || conversation.startsWith("ChumChum: Welcome " + mViewerName)) {
                    if (mTRTCRemoteUserManager != null) {
                        mTRTCRemoteUserManager.muteRemoteAudio(String.valueOf(mBroadcasterChumsID), false);
                    }
                }
            }

            // Removes only the first entry with a matching viewer id. The break means the index
            // shift after removal never matters.
            if (conversation.endsWith("has left") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }

            if (conversation.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
        }

        // Kicked or blocked users are removed the same way, one entry only.
        if (type.equals(ChatType.MSG_KICK_SOMEONE.getType()) || type.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
            if (mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
        }

        // The adapter is refreshed for every message that reaches this point, even when the list
        // did not change.
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

        // Call signalling and PK types are never shown in the chat list.
        if (!type.equals("audienceReqCall") && !type.equals("anchorInvite") &&
                !type.equals("anchorResponse") && !type.equals("audienceResponse") &&
                !type.equals("joinCallResult") && !type.equals("grpCallPosition") &&
                !type.equals("kickCoAnchor") && !type.equals("leaveCall") &&
                !type.equals("manageCallReq") && !type.equals(ChatType.MSG_PK_CHALLENGE.getType()) &&
                !type.equals(ChatType.MSG_PK_PUNISHMENT.getType())
        ) {
            // The server's echo of this viewer's own welcome is hidden. The local welcome from
            // initIM has an empty is_self, so that one is shown.
            if (conversation.equals("Welcome " + mViewerName) && is_self.equals("true")) {
                return;
            }

            mConversationList.add(message);
            mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());

            mMessageAdapter.onSendMessage(mConversationList);
        }
    }

    /**
     * All fourteen keys must be present. getString throws JSONException if any is missing, and
     * then the whole message is dropped.
     */
    @Override
    public void onReceiveMessage(String data) {
        try {
            JSONObject object = new JSONObject(data);
            sendMessage(object.getString("id"), object.getString("avatar"), object.getString("conversation"),
                    object.getString("giftId"), object.getString("giftName"), object.getString("giftUrl"),
                    object.getString("gifUrl"), object.getString("isSelf"), object.getString("live"),
                    object.getString("type"), object.getString("userId"), object.getString("userLevel"),
                    object.getString("userName"), object.getString("vipSubscription"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * true swaps the main box for the message box and shows the keyboard; false does the reverse.
     */
    @Override
    public void initChatBox(boolean openKeyboard) {
        if(openKeyboard) {
            mLnrLayoutMainBox.setVisibility(View.GONE);
            mLnrLayoutMessageBox.setVisibility(View.VISIBLE);
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            mEdtTextMessageBox.setFocusable(true);
            mEdtTextMessageBox.setFocusableInTouchMode(true);
            mEdtTextMessageBox.findFocus();
            mEdtTextMessageBox.requestFocus();

            Button btnSend = findViewById(R.id.buttonSend);
            if(isBulletMsg) {
                // Reads back as "" when the preference was never stored.
                String fbMsgRemain = (String) SharePrefsUtils.get(mCtx, "user", "free_bullet_remaining", "");
                btnSend.setCompoundDrawablesWithIntrinsicBounds(mCtx.getResources().getDrawable(R.drawable.ic_bullet_msg), null, null, null);
                // The "unlimited" check ignores case and skips the count arithmetic entirely.
                if(!"unlimited".equals(MainActivity.vipPerkBulletCount.toLowerCase())) {
                    // Remaining free messages are count minus used, e.g. 5 and 2 give "3". Both
                    // values must parse as integers.
                    String remainingRegFreeMsg = String.valueOf(Integer.parseInt(MainActivity.vipPerkBulletCount) - Integer.parseInt(MainActivity.vipPerkBulletUsedCount));
                    // The coin price is shown for non-subscribers, when either remaining count is
                    // "0", or when the used flag is 0 or 1.
                    if(mVipSubscription == 0 || MainActivity.vipPerksBulletMessageIsUsed == 1 || MainActivity.vipPerksBulletMessageIsUsed == 0 || "0".equals(fbMsgRemain) || "0".equals(remainingRegFreeMsg)) {
                        btnSend.setText(String.format("%s\nCOINS", MainActivity.bulletMessageCoinValue));
                    } else {
                        // The stored remaining count wins; the computed one is used only when the
                        // preference is empty.
                        btnSend.setText("".equals(fbMsgRemain) ? String.format("%s\nFree", remainingRegFreeMsg) : String.format("%s\nFree", fbMsgRemain));
                    }
                } else {
                    btnSend.setText("Free\nUnli");
                }
            } else {
                btnSend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                btnSend.setText("Send");
            }
        } else {
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
        }
    }

    @Override
    public void initTRTC() {
        // A delay of 3000 ms applies to VIP rooms. Other rooms still run after the current message
        // instead of inline.
        new Handler().postDelayed(() -> {
            // Scene 2 is used for party rooms and 1 for all others.
            mAppScene       = isPartyRoom ? 2 : 1;
            mBroadcastID    = this.mBroadcastID;

            GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

            mIsCustomCaptureAndRender = false;
            // Party rooms are audio-only for the viewer, so video reception is off.
            mReceivedVideo = !isPartyRoom;
            mReceivedAudio = true;

            mVolumeType = 0; //0 VOLUME_TYPE_AUTO
            mIsAudioHandFreeMode = true;
            LogUtils.d(TAG, "onCreate, intent.getIntExtra  mVolumeType " + mVolumeType);

            VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
            videoConfig.setCurIsMix(false);
            videoConfig.setEnableCloudMixture(false);

            if (Client.HOST.equals("http://staging-api.example/")) {
                // With no identifier or an empty signature, the home list is refreshed and the
                // screen closes before any SDK setup. signature must not be null here.
                if(identifier == 0 || signature.isEmpty()) {
                    HomeFragment.refresh();
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                    finish();
                    return;
                }
                // staging SDKAppID
                mTRTCParams = new TRTCCloudDef.TRTCParams(0, String.valueOf(identifier), signature, mBroadcastID, "", "");
            } else {
                if(identifier == 0 || signature.isEmpty()) {
                    HomeFragment.refresh();
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                    finish();
                    return;
                }
                // production SDKAppID
                mTRTCParams = new TRTCCloudDef.TRTCParams(0, String.valueOf(identifier), signature, mBroadcastID, "", "");
            }

            // The viewer always joins as audience, using the room number as the stream id.
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
            mTRTCParams.streamId = mRoomNum;
            LogUtils.d(TAG, "enter initTRTCSDK ");
            mTRTCCloud = TRTCCloud.sharedInstance(this);
            mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, mTRTCParams, mAppScene);
            mTRTCCloudManager.setViewListener(this);
            mTRTCCloudManager.setTRTCListener(this);
            mTRTCCloudManager.initTRTCManager(mIsCustomCaptureAndRender, mReceivedAudio, mReceivedVideo);
            mTRTCCloudManager.setSystemVolumeType(mVolumeType);
            mTRTCCloudManager.enableAudioHandFree(mIsAudioHandFreeMode);
            mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, this, mIsCustomCaptureAndRender);
            mTRTCRemoteUserManager.setMixUserId(mTRTCParams.userId);

            mBgmManager = new TRTCBgmManager(mTRTCCloud, mTRTCParams);
            LogUtils.d(TAG, "exit initTRTCSDK ");

            // enterRoom relies on mTRTCCloudManager and mTRTCParams created above, so it must stay
            // after them.
            enterRoom();
            initViews();

            // The broadcaster stays muted until this viewer's welcome arrives in sendMessage.
            if (mTRTCRemoteUserManager != null) {
                mTRTCRemoteUserManager.muteRemoteAudio(String.valueOf(mBroadcasterChumsID), true);
            }

            // Private and VIP rooms go through paidLive only after the room has been entered.
            if (isPrivate == 1 || isVipRoom == 1) {
                paidLive();
            }

        }, isVipRoom == 1 ? 3000 : 0);
    }

    /**
     * As called from initTRTC the role is audience, so the anchor branches do not run on that
     * path.
     */
    private void enterRoom() {
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();

        mTRTCCloudManager.setSystemVolumeType(mVolumeType);

        // Party rooms never show the video layout and stop any local preview.
        if (!isPartyRoom) {
            if(mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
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

            mTRTCVideoLayout.setVisibility(View.VISIBLE);
        } else {
            if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                stopLocalPreview();
                mTRTCCloudManager.startLocalAudio();
                audioConfig.setEnableAudio(true);
            } else {
                stopLocalPreview();
                videoConfig.setEnableVideo(false);
                audioConfig.setEnableAudio(false);
                videoConfig.setPublishVideo(false);
            }

            mTRTCVideoLayout.setVisibility(View.GONE);
        }

        mTRTCCloudManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());

        // Video and audio config must be set before entering the room.
        mTRTCCloudManager.enterRoom();
    }

    private void startLocalPreview() {
        // Allocates a view slot keyed by this user's id with stream type 0. stopLocalPreview
        // recycles the same key.
        TXCloudVideoView localVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0);

        if (!mIsCustomCaptureAndRender) {
            mTRTCCloudManager.setLocalPreviewView(localVideoView);
            mTRTCCloudManager.startLocalPreview();
        } else {

            if (mCustomCapture != null) {
                mCustomCapture.start();
            }

            // The render listener is set even when mCustomRender is null; only the view setup
            // below is guarded.
            mTRTCCloudManager.setLocalVideoRenderListener(mCustomRender);

            if (mCustomRender != null) {
                TextureView captureView = new TextureView(this);
                localVideoView.addVideoView(captureView);
                mCustomRender.start(captureView);
            }
        }
    }

    private void stopLocalPreview() {
        // 停止预览
        if (!mIsCustomCaptureAndRender) {
            if (mTRTCCloudManager != null) {
                mTRTCCloudManager.stopLocalPreview();
            }
        } else {
            if (mCustomCapture != null) {
                mCustomCapture.stop();
            }

            if (mCustomRender != null) {
                mCustomRender.stop();
            }
        }

        // Exceptions from recycling the view are caught so the rest of teardown is not cut short.
        try {
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initIM() {
        // isSwiped is unboxed, so it must be set before initIM runs.
        if (isSwiped) mFrmLayoutLoading.setVisibility(View.GONE);

        int mScreenHeight = mCtx.getResources().getDisplayMetrics().heightPixels;

        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, null, this);
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mCtx);
        // Stacking from the end keeps the newest messages at the bottom.
        mLinearLayoutManager.setStackFromEnd(true);

        ViewGroup.LayoutParams params = mRcyclrViewMessages.getLayoutParams();
        // The list takes a fixed share of the screen, e.g. 1920 px / 3.6 gives 533 px.
        params.height = (int) (mScreenHeight / 3.6);
        mRcyclrViewMessages.setLayoutParams(params);
        mRcyclrViewMessages.setLayoutManager(mLinearLayoutManager);
        mRcyclrViewMessages.setAdapter(mMessageAdapter);

        // The disclaimer goes in as an admin message from "ChumChum" and is shown first.
        sendMessage(String.valueOf(mUserID), mViewerAvatar, mCtx.getResources().getString(R.string.text_disclaimer),
                "", "", "", "", "", "", ChatType.MSG_ADMIN.getType(), "", String.valueOf(mViewerLevel), "ChumChum",  String.valueOf(0));
        // This welcome passes through sendMessage. It adds the viewer to the top fans and, if
        // mTRTCRemoteUserManager already exists, unmutes the broadcaster.
        sendMessage(String.valueOf(mUserID), mViewerAvatar, "Welcome " + mViewerName, "", "", "","", "", "",
                ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

        // Joins the group chat only after the list and adapter exist, so incoming messages have
        // somewhere to go.
        mViewerPresenter.joinGroupChat(mRoomNum);

        TUIKit.addIMEventListener(mIMEventListener);

        initStickerHolder();
    }

    /**
     * onClick Coins container
     */
    public void closeCoins(View view) {
        // Hides the coins panel and restores the chat list and main box.
        mViewerPresenter.initViews(false);
        mLnrLayoutCoinsContainer.setVisibility(View.INVISIBLE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    /**
     * Only records hasActiveConn; the toast is shown only when there is no network.
     */
    @Override
    public void checkNetwork() {
        if(!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else
            hasActiveConn = true;
    }

}
