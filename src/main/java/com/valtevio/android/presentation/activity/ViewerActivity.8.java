package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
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
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Viewer screen for a live broadcast. It plays the stream with TXLivePlayer and runs the room chat
 * through the IM group for mRoomNum.
 */
public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener,
        TIMCallBack, TRTCCloudManagerListener {

    public static Activity mAct;
    static String TAG = "ViewerActivity";

    String mRoomNum;

    private ViewerPresenter mViewerPresenter;

    private DBParty mDBParty;

    private Context mCtx;

    private TXLivePlayConfig mPlayConfig;

    private TXLivePlayer mLivePlayer = null;

    private boolean mIsPlaying;

    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;

    private OnlineUserAdapter mOnlineUserAdapter;

    private List<UserModel> mOnlineUserLists;

    private Boolean isSwiped;

    private MessageAdapter mMessageAdapter;

    private List<Conversations> mConversationList;

    private IMEventListener mIMEventListener;

    private FirebaseDatabase mFirebaseDatabase;

    private int mBroadcastID;

    private int mBroadcasterChumsID;

    private String mBroadcasterName;

    private String mGroupID;

    private int mUserID;

    private int mChumsID;

    private String mViewerName;

    private String mViewerAvatar;

    private int mViewerLevel;

    private int mVipSubscription;

    private String mToken;

    private String watchUrl;

    private String playUrlFLV;

    private boolean isBulletMsg;

    private Boolean hasActiveConn;

    private int mCurrentRenderMode;

    private int mCurrentRenderRotation;

    private boolean mHWDecode;

    private long mStartPlayTS;

    private InputMethodManager mInputMethodManager;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;

    @Override
    public void sendReferralMessage(Intent data) {
        // The bonus-gem value is read from the intent under a key taken from a string resource.
        // The message is broadcast through the presenter and is not added to the local list here.
        setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + ", Thank you for buying coins for "
                        + mBroadcasterName,
                data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)),
                "", "", "", "", "",
                ChatType.MSG_TOP_UP_TOAST.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                "ChumChum", String.valueOf(mVipSubscription));
    }

    private void blockUser() {
        sendSystemMessage("Exit");
        FirebaseCloudMessaging.isSystemBlocked = false;

        // The advisory notification is shown only while the activity is still alive. The delayed
        // leave-and-logout below runs in either case.
        if (!isFinishing() && !isDestroyed()) {
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("CHUMS LIVE ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Chums Live's Terms and " +
                    "Conditions");

            Intent pushNotification = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());

            notificationUtils.displayNotification(notificationVO, pushNotification, 2);
            notificationUtils.playNotificationSound();
        }

        new Handler().postDelayed(() -> {
            // This runs one second after the "Exit" system message was sent. That gives the
            // message time to reach the room before the viewer leaves the broadcast, quits the
            // group and is logged out.
            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {

                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "quit group chat success");
                }
            });
            // reLogin does not wait for quitGroup to report back. A failed quit is ignored.
            reLogin();
        }, 1000);
    }

    public void reLogin() {
        // The IM logout is asynchronous and not awaited. Local state is cleared and the login
        // screen opened straight away.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        // The Facebook and Google sign-outs are wrapped together. A failure in either one, such as
        // an unset static client, does not stop the rest of the logout.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The system-block flag is reset again in case the logout was reached from somewhere other
        // than blockUser.
        FirebaseCloudMessaging.isSystemBlocked = false;
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        // This closes every activity in the task, so the back stack does not return into the
        // broadcast.
        finishAffinity();
    }

    @Override
    public void forceOffline() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharePrefsUtils.clear(getApplicationContext(), "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Serialises the message with Gson and hands it to the presenter with the group ID and room
     * number. Nothing is shown locally.
     */
    private void setUpMessage(String pID, String pAvatar, String pConversations, String pGiftID, String pGiftName, String pGiftUrl, String pGifUrl,
                              String pIsSelf, String pLive, String pType, String pUserId, String pUserLevel, String pUserName, String pVipSubscription) {

        String json;

        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(pID);
        conversations.setAvatar(pAvatar);
        conversations.setConversation(pConversations);
        conversations.setGiftId(pGiftID);
        conversations.setGiftName(pGiftName);
        conversations.setGiftUrl(pGiftUrl);
        conversations.setGifUrl(pGifUrl);
        conversations.setIsSelf(pIsSelf);
        conversations.setLive(pLive);
        conversations.setType(pType);
        conversations.setUserId(pUserId);
        conversations.setUserLevel(pUserLevel);
        conversations.setUserName(pUserName);
        conversations.setVipSubscription(pVipSubscription);

        json = gson.toJson(conversations);
        mViewerPresenter.onTapped(json, mGroupID, mRoomNum);
    }

    /**
     * Builds the same Conversations object without sending or displaying it.
     */
    private Conversations setUpMessageForBullet(String pID, String pAvatar, String pConversations, String pGiftID, String pGiftName, String pGiftUrl, String pGifUrl,
                                                String pIsSelf, String pLive, String pType, String pUserId, String pUserLevel, String pUserName, String pVipSubscription) {

        Conversations conversations = new Conversations();
        conversations.setId(pID);
        conversations.setAvatar(pAvatar);
        conversations.setConversation(pConversations);
        conversations.setGiftId(pGiftID);
        conversations.setGiftName(pGiftName);
        conversations.setGiftUrl(pGiftUrl);
        conversations.setGifUrl(pGifUrl);
        conversations.setIsSelf(pIsSelf);
        conversations.setLive(pLive);
        conversations.setType(pType);
        conversations.setUserId(pUserId);
        conversations.setUserLevel(pUserLevel);
        conversations.setUserName(pUserName);
        conversations.setVipSubscription(pVipSubscription);

        return conversations;
    }

    private void sendMessage(String pID, String pAvatar, String pConversations, String pGiftID, String pGiftName, String pGiftUrl, String pGifUrl,
                             String pIsSelf, String pLive, String pType, String pUserId, String pUserLevel, String pUserName, String pVipSubscription) {

        LogUtils.d(TAG, pType);

        Conversations conversations = new Conversations();
        conversations.setId(pID);
        conversations.setAvatar(pAvatar);
        conversations.setConversation(pConversations);
        conversations.setGiftId(pGiftID);
        conversations.setGiftName(pGiftName);
        conversations.setGiftUrl(pGiftUrl);
        conversations.setGifUrl(pGifUrl);
        conversations.setIsSelf(pIsSelf);
        conversations.setLive(pLive);
        conversations.setType(pType);
        conversations.setUserId(pUserId);
        conversations.setUserLevel(pUserLevel);
        conversations.setUserName(pUserName);
        conversations.setVipSubscription(pVipSubscription);

        LogUtils.d("CHAT", new Gson().toJson(conversations));

        // Returns before the online list or the chat view is touched, so VIP-entry and mute
        // messages never appear and never change the audience list.
        if (pType.equals(ChatType.MSG_VIP_COMING.getType())) {
            return;
        }

        if (pType.equals(ChatType.MSG_MUTE.getType())) {
            return;
        }

        // A gift message also starts a bullet animation. It does not return, so the gift is added
        // to the chat list as well.
        if (pType.equals(ChatType.MSG_GIFT_MSG.getType())) {
            startBulletMessage(conversations);
        }

        if (pType.equals(ChatType.MSG_SYSTEM.getType())) {
            if (pConversations.startsWith("Welcome") || pConversations.startsWith("ChumChum:")) {
                // Welcome messages add the sender to the top fans list. pID and pVipSubscription
                // must be numeric strings here, or Integer.parseInt throws.
                setUpTopFans(new UserModel(Integer.parseInt(pID), pUserName, pAvatar, Integer.parseInt(pVipSubscription)));
                // The player is unmuted only when the welcome names this viewer.
                if (pConversations.equals("Welcome " + mViewerName) || pConversations.startsWith("ChumChum: Welcome "
                        + mViewerName)) {
                    if (mLivePlayer != null) {
                        mLivePlayer.setMute(false);
                    }
                }
            }

            if (pConversations.endsWith("has left") && mOnlineUserLists.size() > 0) {
                // Only the first entry with a matching viewer ID is removed. The loop breaks right
                // after remove, so the index shift does not matter.
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(pID)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }

            if (pConversations.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(pID)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
        }

        if ((pType.equals(ChatType.MSG_KICK_SOMEONE.getType()) || pType.equals(ChatType.MSG_BLOCK_SOMEONE.getType()))
                && mOnlineUserLists.size() > 0) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                LogUtils.d("REMOVE", mOnlineUserLists.get(i).getViewer_user_id() + " " + pID);

                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(pID)) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }
        // The adapter is refreshed for every message that reaches this point, whether or not the
        // list changed.
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

        // Call-signalling types and play-progress updates are kept out of the visible chat.
        if (!pType.equals("audienceReqCall")
                && !pType.equals("anchorInvite")
                && !pType.equals("anchorResponse")
                && !pType.equals("audienceResponse")
                && !pType.equals("joinCallResult")
                && !pType.equals("grpCallPosition")
                && !pType.equals("kickCoAnchor")
                && !pType.equals("leaveCall")
                && !pType.equals("manageCallReq")
                && !pType.equals(ChatType.MSG_PLAY_PROGRESS.getType())) {
            // The viewer's own welcome is not shown a second time when it comes back from the
            // group with isSelf "true". The local copy from initIM has an empty isSelf, so it is
            // shown.
            if (pConversations.equals("Welcome " + mViewerName) && pIsSelf.equals("true")) {
                return;
            }
            mConversationList.add(conversations);
            mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
            mMessageAdapter.onSendMessage(mConversationList);
        }
    }

    @Override
    public void onReceiveMessage(String pMessage) {
        try {
            JSONObject jsonObject = new JSONObject(pMessage);
            // Every one of these keys must be present. A missing key makes getString throw
            // JSONException, and the whole message is dropped.
            sendMessage(jsonObject.getString("id"), jsonObject.getString("avatar"),
                    jsonObject.getString("conversation"), jsonObject.getString("giftId"),
                    jsonObject.getString("giftName"), jsonObject.getString("giftUrl"),
                    jsonObject.getString("gifUrl"), jsonObject.getString("isSelf"),
                    jsonObject.getString("live"), jsonObject.getString("type"),
                    jsonObject.getString("userId"), jsonObject.getString("userLevel"),
                    jsonObject.getString("userName"), jsonObject.getString("vipSubscription"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChatBox(boolean pIsShow) {
        if (pIsShow) {
            mLnrLayoutMainBox.setVisibility(View.GONE);
            mLnrLayoutMessageBox.setVisibility(View.VISIBLE);
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            mEdtTextMessageBox.setFocusable(true);
            mEdtTextMessageBox.setFocusableInTouchMode(true);
            mEdtTextMessageBox.findFocus();
            mEdtTextMessageBox.requestFocus();
            Button btnSend = findViewById(R.id.buttonSend);
            if (isBulletMsg) {
                String mFreeBulletRemaining = (String) SharePrefsUtils.get(mCtx, "user",
                        "free_bullet_remaining", "");
                btnSend.setCompoundDrawablesWithIntrinsicBounds(mCtx.getResources().getDrawable(R.drawable.ic_bullet_msg), null, null, null);

                // "unlimited" is matched case-insensitively and shows "Free\nUnli". Any other
                // value must parse as an integer.
                if (!"unlimited".equals(MainActivity.vipPerkBulletCount.toLowerCase())) {
                    // Example: a count of "10" with "3" used gives remaining "7".
                    String remainingBullets = String.valueOf(Integer.parseInt(MainActivity.vipPerkBulletCount) - Integer.parseInt(MainActivity.vipPerkBulletUsedCount));
                    // Free bullets need all of these: a VIP subscription, a used flag that is
                    // neither 0 nor 1, and neither the stored count nor the computed count equal
                    // to "0". Otherwise the button shows the coin price.
                    if (mVipSubscription != 0 && MainActivity.vipPerksBulletMessageIsUsed != 1 && MainActivity
                            .vipPerksBulletMessageIsUsed != 0 && !"0"
                            .equals(mFreeBulletRemaining) && !"0".equals(remainingBullets)) {
                        // When the stored free_bullet_remaining is empty, the computed remaining
                        // count is shown instead. For example, "7\nFree".
                        btnSend.setText("".equals(mFreeBulletRemaining) ? String.format("%s\nFree",
                                remainingBullets) : String.format("%s\nFree", mFreeBulletRemaining));
                    } else {
                        btnSend.setText(String.format("%s\nCOINS", MainActivity.bulletMessageCoinValue));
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
        GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));
        // The player and its config must be created before startPlay, which uses both.
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        mPlayerView.setLogMargin(12, 12, 110, 60);
        mPlayerView.showLog(false);
        mIsPlaying = false;
        startPlay();
        // The chat room is initialised after playback has been requested.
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

        mFirebaseDatabase.getReference()
                         .child("settings")
                         .child("special_broadcast")
                         .addListenerForSingleValueEvent(new ValueEventListener() {
                             @Override
                             public void onDataChange(DataSnapshot dataSnapshot) {
                                 // If the settings node is absent, neither branch runs. No stream
                                 // is started and the loading overlay stays as it is.
                                 if (dataSnapshot.exists()) {
                                     Boolean isActivated = dataSnapshot.child("is_activated").getValue(boolean.class);
                                     // This local watchUrl shadows the field of the same name. The
                                     // log below prints the field, not the value read here.
                                     String watchUrl = dataSnapshot.child("watch_url")
                                                                   .getValue(String.class);
                                     for (DataSnapshot data : dataSnapshot.child("chums_id")
                                                                          .getChildren()) {
                                         String key = data.getKey();
                                         Integer value = data.getValue(int.class);
                                         if (isActivated != null && isActivated) {
                                             // Every listed chums ID is passed to mDBParty while
                                             // the flag is on. The broadcaster check below reads
                                             // back from that same store.
                                             if (mDBParty.checkDuplicate(String.valueOf(value))) {
                                                 mDBParty.insertUserID(String.valueOf(value));
                                             }
                                         }
                                         LogUtils.d("VAL", data + " " + key + " " + value);
                                     }

                                     LogUtils.d("VAL", isActivated + " ");
                                     LogUtils.d("VAL", ViewerActivity.this.watchUrl + " ");

                                     // The overridden watch URL is used only when the special
                                     // broadcast is activated and mDBParty.checkDuplicate returns
                                     // true for this broadcaster's chums ID. Every other case
                                     // plays the broadcast's own FLV URL.
                                     if (isActivated != null && isActivated && mDBParty.checkDuplicate(String.valueOf(mBroadcasterChumsID))) {
                                         mLivePlayer.startPlay(watchUrl, mPlayType); // mPlayType 是直播还是点播
                                     } else if (mLivePlayer != null) {
                                         mLivePlayer.startPlay(playUrlFLV, mPlayType);
                                     } else {
                                         mFrmLayoutLoading.setVisibility(View.GONE);
                                     }

                                 }
                             }

                             @Override
                             public void onCancelled(DatabaseError databaseError) {
                             }
                         });

        LogUtils.d("video render", "timetrack start play");
        // This records when the settings read was requested. The read completes asynchronously, so
        // the stream may start later than this timestamp.
        mStartPlayTS = System.currentTimeMillis();
    }

    private void stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            // The listener is cleared before stopping, so no further play events reach this
            // activity.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    @Override
    public void initIM() {
        // isSwiped is a boxed Boolean and must be set before this call. A null value throws on
        // unboxing.
        if (isSwiped) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }
        initStickerHolder();
        // The message adapter must exist before the two sendMessage calls below, because
        // sendMessage appends to the list and notifies this adapter.
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, null, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        // Stacking from the end keeps the newest message at the bottom.
        linearLayoutManager.setStackFromEnd(true);
        mRcyclrViewMessages.setLayoutManager(linearLayoutManager);
        mRcyclrViewMessages.setAdapter(mMessageAdapter);
        sendMessage(String.valueOf(mUserID), mViewerAvatar,
                    mCtx.getResources().getString(R.string.text_disclaimer), "", "", "", "", "", "",
                    ChatType.MSG_ADMIN.getType(), "", String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));

        // If the viewer has no name, the chums ID is used instead. The text then cannot equal
        // "Welcome " + mViewerName, so sendMessage does not unmute for it.
        sendMessage(String.valueOf(mUserID),
                    mViewerAvatar,
                    "Welcome "
                            + (StringUtils.isEmpty(mViewerName) ? String.valueOf(mChumsID) : mViewerName),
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
        // The group is joined only after the local disclaimer and welcome are shown. The IM
        // listener is registered last.
        mViewerPresenter.joinGroupChat(mRoomNum);
        TUIKit.addIMEventListener(mIMEventListener);
    }

    public void closeCoins(View v) {
        mViewerPresenter.initViews(false);
        mLnrLayoutCoinsContainer.setVisibility(View.INVISIBLE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkNetwork() {
        // hasActiveConn is overwritten on every call and reflects only the latest check.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }
}
