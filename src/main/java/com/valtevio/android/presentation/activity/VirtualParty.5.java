package com.valtevio.android.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import java.util.List;

/**
 * Viewer screen for a live broadcast: it plays the stream through TXLivePlayer, exchanges group
 * chat through the presenter, and keeps the online-user and chat lists shown on screen.
 */
public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack{


    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;


    private BaseActivity mBaseActivity;
    private Context mCtx;
    private ViewerPresenter mViewerPresenter;
    private DatabaseReference mBroadcastReference;
    private TXLivePlayer mLivePlayer = null;
    private MessageAdapter mMessageAdapter;
    private OnlineUserAdapter mOnlineUserAdapter;
    private int mUserID, mChumsID, mBroadcastID, mBroadcasterID, mBroadcasterLevel, mBroadcasterFollowers, mBroadcasterUnFollowID, mVipSubscription;
    private String mToken, mGroupID, mViewerName, mViewerAvatar, mBroadcasterName, mBroadcasterAvatar;
    private Boolean isGiftShown, isProfile, isGuest, hasLeft;
    private boolean enterPIP;
    private List<Conversations> mConversationList;
    private List<UserModel> mOnlineUserLists;
    private List<FollowList> mMyFollowList;
    private int mViewerLevel, mBroadcasterChumsID, tfId;
    private String tfAvatar, tfUserName;
    static String TAG ="VirtualParty";
    private int mBroadcasterFollowing;
    String mRoomNum;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the wallet opened from the top-up button uses this request code. A cancelled
        // result, or one with no data, changes nothing.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP)) {
            if (resultCode == RESULT_OK && data != null) {
                sendReferralMessage(data);
                // The counters are parsed back from the on-screen labels, so each label must hold
                // a plain integer or parseInt throws. The bonus gem extra goes through
                // getWholeNumber before it is parsed.
                mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                        mBroadcasterName, "0", "broadcast", Integer.parseInt(StringUtils.getWholeNumber(data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)))),
                        Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                        null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
                showMessage("Thank you " + mViewerName + ", for buying coins");
            }
        }
    }


    @Override
    public void forceOffline() {
        // Logout is asynchronous and its callbacks only log, so the sign-out below runs whether or
        // not it succeeds.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        // Any exception from the social sign-outs, including one from a null static sign-in
        // client, is caught here so the local session is still cleared.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        }  catch (Exception e){
            e.printStackTrace();
        }
        SharePrefsUtils.clear(getApplicationContext(), "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        // finishAffinity closes every activity in this task, so Back cannot return to the
        // broadcast after signing out.
        finishAffinity();
    }

    @Override
    public void sendReferralMessage(Intent data) {
        // Sends the top-up toast to the room. The bonus gem extra travels in the giftId slot of
        // the message.
        setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + ", Thank you for buying coins",
                data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)),
                "", "", "", "", "", ChatType.MSG_TOP_UP_TOAST.getType(),
                String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum",
                String.valueOf(mVipSubscription));
    }

    /**
     * Order matters here. The Exit message is sent first, the notification shows only while the
     * activity is still alive, and the room is left one second later, just before the forced
     * sign-out.
     */
    private void blockUser(){
        sendSystemMessage("Exit");
        FirebaseCloudMessaging.isSystemBlocked = false;
        if (!isFinishing() && !isDestroyed()) {
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("ACME STREAM ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Acme Stream's Terms and Conditions");
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
            mNotificationUtils.displayNotification(notificationVO, intent, 2);
            mNotificationUtils.playNotificationSound();
        }
        // The one-second delay lets the Exit message go out before the broadcast is left and the
        // group is quit. The Handler still runs after the activity finishes.
        new Handler().postDelayed(() -> {
            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
            reLogin();
        }, 1000);
    }

    /**
     * Same sign-out sequence as forceOffline, but it also resets isSystemBlocked and uses mCtx
     * instead of the application context.
     */
    public void reLogin() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        }  catch (Exception e){
            e.printStackTrace();
        }
        FirebaseCloudMessaging.isSystemBlocked = false;
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    ImageView imageViewFollow;
  



    /**
     * Guests are stopped before the avatar, top-up, follow and chat actions. Their early return
     * has the same effect as break.
     */
    @OnClick({R.id.buttonSend, R.id.imageViewShop, R.id.circleImageViewUserAvatar, R.id.gifImageViewTopUp, R.id.imageViewFollow, R.id.imageViewUnFollow, R.id.imageViewLoading,
            R.id.imageButtonPictureInPicture, R.id.imageButtonBack, R.id.frameLayoutLive, R.id.imageButtonPrivateMessage, R.id.imageButtonChat, 2131362717})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonSend:
                // A blank message is rejected. Any other text is not sent directly: it goes
                // through the banned-words check with the user token, and the box is cleared at
                // once.
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString()))
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                else {
                    mViewerPresenter.onTapped(false);
                    // The avatar is read again from preferences on every send, so a change made
                    // after this screen opened is used.
                    mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                    mViewerPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                    mEdtTextMessageBox.setText("");
                    mEdtTextMessageBox.clearFocus();
                }
                break;
            case R.id.imageViewShop:
                Bundle bundle = new Bundle();
                bundle.putString("title", "Acme Stream Shop");
                // The shop page receives the viewer's mChumsID as its id query parameter.
                bundle.putString("jump", "https://shop.acme-stream.example" + "?" + "id" + "=" + mChumsID);
                bundle.putInt("type", 1);
                mBaseActivity.openActivity(WebviewActivity.class, bundle);
                break;

            case R.id.circleImageViewUserAvatar:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                isProfile = false;
                showDialog();
                mViewerPresenter.initProfileID(mToken, mBroadcasterID, isProfile);
                break;

            case R.id.gifImageViewTopUp:
                if (isGuest){
                    AlertUtils.showShouldRegister(mCtx);
                }else{
                    // The chat list and main box are made visible again before the wallet opens,
                    // so the screen is in its normal state when the result returns.
                    isGiftShown = false;
                    mRcyclrViewMessages.setVisibility(View.VISIBLE);
                    mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                    mViewerPresenter.initViews(false);
                    mViewerPresenter.onTapped(false);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                    bundle1.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                    bundle1.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
                    mBaseActivity.openActivityForResult(WalletActivity.class, bundle1, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), VirtualParty.this);
                }
                break;

            case R.id.imageViewFollow: //Follow
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }

                // At most three taps, then a 15 second cooldown resets the counter
                mBroadcasterFollowing = mBroadcasterFollowing + 1;

                // The counter still rises on rejected taps. Taps 1 to 3 follow, and tap 4 shows
                // the warning and starts a 15 s timer that sets the counter back to 0. Each
                // further rejected tap starts another timer.
                if (mBroadcasterFollowing <= 3) {
                    // true marks a follow in the real-time update. The viewer and gem counts are
                    // taken from the labels.
                    mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                            mBroadcasterName, "0", "broadcast", 0,
                            Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                            true, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
                    mMyFollowList.clear();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                    // Announces the follow to the room as a system message.
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " followed Chummy", "",
                            "", "", "", "", "",
                            ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                            "ChumChum", String.valueOf(mVipSubscription));
                    // Follow sends mBroadcasterID with action 1, while unfollow sends
                    // mBroadcasterUnFollowID with action 2.
                    mViewerPresenter.onTappedFollow(mToken, mBroadcasterID, 1);
                } else {
                    showMessage("Too many follows. Try again later");
                    new CountDownTimer(15000, 500) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            mBroadcasterFollowing = 0;
                        }
                    }.start();
                }
                break;


            case R.id.imageViewUnFollow://unfollow
                // Unfollow has its own three-tap limit with a 15 s reset, counted in
                // mBroadcasterFollowers and kept apart from the follow counter.
                mBroadcasterFollowers = mBroadcasterFollowers + 1;
                if (mBroadcasterFollowers <= 3) {
                        // The real-time update is skipped when the displayed follower count is 0.
                        // The button swap and the unfollow request happen either way.
                        if (Integer.parseInt(mTxtViewFollowers.getText().toString()) > 0){
                            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                                    mBroadcasterName, "0", "broadcast", 0,
                                    Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                    false, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
                        }
                        mMyFollowList.clear();
                        mImgViewFollow.setVisibility(View.VISIBLE);
                        mImgViewUnFollow.setVisibility(View.GONE);
                        mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID, 2);
                } else {
                    showMessage("Too many unfollows. Try again later");
                    new CountDownTimer(15000, 500) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            mBroadcasterFollowers = 0;
                        }
                    }.start();
                }
                break;


            case R.id.imageViewLoading:
                // Tapping the loading image starts the IM login again with the viewer's chums ID.
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                break;

            case R.id.imageButtonPictureInPicture:
                // This opens the home screen rather than a picture-in-picture window. The flag
                // makes Back later relaunch the app's launcher intent instead of MainActivity.
                enterPIP = true;
                Intent intentPIP = new Intent(Intent.ACTION_MAIN);
                intentPIP.addCategory(Intent.CATEGORY_HOME);
                intentPIP.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPIP);
            break;

            case R.id.imageButtonBack:
                sendSystemMessage("Exit");
                // The one-second delay lets the Exit message go out before the broadcast is left
                // and the group is quit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, mRoomNum + " quitted");
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                        if (enterPIP){
                            Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (intent != null) {
                                // Clearing the package and adding RESET_TASK_IF_NEEDED lets the
                                // launcher intent bring the app's existing task forward. If no
                                // launch intent is found, this activity is not finished.
                                intent.setPackage(null);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                                finish();
                            }

                        }else{
                            // PopStarsFragment is restarted before MainActivity is reopened with
                            // HomeFragment.type as its params_type extra.
                            PopStarsFragment.onRestart();
                            Intent mainIntent = new Intent(mCtx, MainActivity.class);
                            mainIntent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                            mainIntent.setAction(Intent.ACTION_MAIN);
                            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            setResult(RESULT_CANCELED, mainIntent);
                            startActivity(mainIntent);
                            finish();
                            // Called after finish so the exit has no animation.
                            overridePendingTransition(0, 0);
                        }
                    }
                },1000);
                break;

           case R.id.frameLayoutLive:
               // Tapping the video area restores the chat list and main box and resets the
               // presenter's view state.
               isGiftShown = false;
               mRcyclrViewMessages.setVisibility(View.VISIBLE);
               mLnrLayoutMainBox.setVisibility(View.VISIBLE);
               mViewerPresenter.initViews(false);
               mViewerPresenter.onTapped(false);
           break;

            case R.id.imageButtonChat:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                mViewerPresenter.onTapped(true);
            break;

            case R.id.imageButtonPrivateMessage:
                // The private chat is a C2C conversation keyed by the broadcaster's chums ID as a
                // string, not by mBroadcasterID.
                hasLeft = false;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(String.valueOf(mBroadcasterChumsID));
                chatInfo.setChatName(mBroadcasterName);
                Intent intentPrivate = new Intent(mCtx, PrivateMessageActivity.class);
                intentPrivate.putExtra("chatInfo", chatInfo);
                intentPrivate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPrivate);
            break;

        }
    }

    /**
     * Builds a chat message, serialises it with Gson and sends it to the group and room through
     * the presenter. Nothing is added to the local list here.
     */
    private void setUpMessage(String id, String avatar, String conversation, String giftId, String giftName,
                              String giftUrl, String gifUrl, String isSelf, String live,
                              String type, String userId, String userLevel, String userName, String vipSubscription) {
        Gson gson = new Gson();
        Conversations mConvo = new Conversations();
        mConvo.setId(id);
        mConvo.setAvatar(avatar);
        mConvo.setConversation(conversation);
        mConvo.setGiftId(giftId);
        mConvo.setGiftName(giftName);
        mConvo.setGiftUrl(giftUrl);
        mConvo.setGifUrl(gifUrl);
        mConvo.setIsSelf(isSelf);
        mConvo.setLive(live);
        mConvo.setType(type);
        mConvo.setUserId(userId);
        mConvo.setUserLevel(userLevel);
        mConvo.setUserName(userName);
        mConvo.setVipSubscription(vipSubscription);
        String mesj = gson.toJson(mConvo);
        mViewerPresenter.onTapped(mesj, mGroupID, mRoomNum);
    }

    /**
     * Applies one chat message to the online-user list and the chat list. VIP-arrival messages are
     * ignored entirely. The id and vipSubscription must be numeric strings or parseInt throws, and
     * type, conversation and isSelf must not be null.
     */
    private void sendMessage(String id, String avatar, String conversation, String giftId, String giftName,
                             String giftUrl, String gifUrl, String isSelf, String live,
                             String type, String userId, String userLevel, String userName, String vipSubscription) {
        LogUtils.d(TAG, type);
        Conversations mConvo = new Conversations();
        mConvo.setId(id);
        mConvo.setAvatar(avatar);
        mConvo.setConversation(conversation);
        mConvo.setGiftId(giftId);
        mConvo.setGiftName(giftName);
        mConvo.setGiftUrl(giftUrl);
        mConvo.setGifUrl(gifUrl);
        mConvo.setIsSelf(isSelf);
        mConvo.setLive(live);
        mConvo.setType(type);
        mConvo.setUserId(userId);
        mConvo.setUserLevel(userLevel);
        mConvo.setUserName(userName);
        mConvo.setVipSubscription(vipSubscription);

        Gson gson = new Gson();
        String ola = gson.toJson(mConvo);
        LogUtils.d("CHAT", ola);

        if (type.equals(ChatType.MSG_VIP_COMING.getType())) {

        } else {

            if (type.equals(ChatType.MSG_SYSTEM.getType())) {

                // Welcome messages, and system messages starting with "ChumChum:", add the sender
                // to the top fans.
                if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                    UserModel model = new UserModel(Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription));
                    setUpTopFans(model);

                    // The player is unmuted only when the welcome names this viewer.
                    if (conversation.equals("Welcome " + mViewerName) || conversation.startsWith("ChumChum" + ": Welcome " + mViewerName)) {
                        if (mLivePlayer != null) {
                            mLivePlayer.setMute(false);
                        }
                    }
                }

                // Only the first entry with a matching viewer id is removed. The break stops the
                // loop before removal could shift indexes.
                if (conversation.endsWith("has left") && mOnlineUserLists.size() > 0) {
                    for (int ctr = 0; ctr < mOnlineUserLists.size(); ctr++) {
                        if (mOnlineUserLists.get(ctr).getViewer_user_id() == Integer.parseInt(id)) {
                            mOnlineUserLists.remove(ctr);
                            break;
                        }
                    }
                }

                if (conversation.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                    for (int ctr = 0; ctr < mOnlineUserLists.size(); ctr++) {
                        if (mOnlineUserLists.get(ctr).getViewer_user_id() == Integer.parseInt(id)) {
                            mOnlineUserLists.remove(ctr);
                            break;
                        }
                    }
                }
            }

            // A kicked user is removed by id, in the same way as a user who left.
            if (type.equals(ChatType.MSG_KICK_SOMEONE.getType()) && mOnlineUserLists.size() > 0) {
                for (int ctr = 0; ctr < mOnlineUserLists.size(); ctr++) {
                    if (mOnlineUserLists.get(ctr).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(ctr);
                        break;
                    }
                }
            }

            // The adapter is refreshed for every non-VIP message, even when the list did not
            // change.
            mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

            // Call signalling messages are not shown in the chat list
            if (!type.equals("audienceReqCall") &&
                    !type.equals("anchorInvite") &&
                    !type.equals("anchorResponse") &&
                    !type.equals("audienceResponse") &&
                    !type.equals("joinCallResult")&&
                    !type.equals("grpCallPosition") &&
                    !type.equals("kickCoAnchor") &&
                    !type.equals("leaveCall") &&
                    !type.equals("manageCallReq") )
            {
                // The viewer's own welcome echo is not shown in the chat.
                if (!(conversation.equals("Welcome " + mViewerName) && isSelf.equals("true"))) {
                    mConversationList.add(mConvo);
                    // Scrolls to size(), one past the last index, before the adapter receives the
                    // new list.
                    mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
                    mMessageAdapter.onSendMessage(mConversationList);

                }
            }
        }
    }
}
