/*
 * Runs a viewer's screen in a live VIP room. Button taps are routed through onViewClicked to
 * ViewerPresenter calls, Tencent IM group actions or other activities. Outgoing chat is built into
 * a Conversations object, serialised with Gson and handed to the presenter together with mGroupID
 * and mRoomNum. sendMessage takes a message apart: it keeps mOnlineUserLists in step with welcome,
 * leave and kick notices, unmutes the player on the viewer's own welcome, and adds the message to
 * mConversationList for the chat adapter. forceOffline, blockUser and reLogin sign the user out of
 * every service, clear the "user" preferences and return to LoginActivity.
 */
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
 * Plays the stream through ITXLivePlayListener, receives presenter callbacks through ViewerView,
 * and also implements TIMCallBack, though anonymous TIMCallBack objects are passed to each IM call
 * shown here.
 */
public class VIPRoomActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    static String TAG = "VIPRoomActivity";
    ImageView imageViewFollow;
    private Boolean isGuest;
    private BaseActivity mBaseActivity;
    private Context mCtx;
    /**
     * Stays null until a player is assigned, so sendMessage checks it before unmuting.
     */
    private TXLivePlayer mLivePlayer = null;
    /**
     * mUserID, mChumsID, mViewerLevel and mVipSubscription describe the viewer and are copied as
     * strings into every outgoing message.
     */
    private int mBroadcastID, mBroadcasterID, mUserID, mViewerLevel, mVipSubscription;
    /**
     * The follow and unfollow handlers use mBroadcasterFollowing and mBroadcasterFollowers as tap
     * counters, not as displayed totals; a 15-second timer sets each back to 0.
     */
    private int mBroadcasterChumsID, mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterLevel;
    private int mBroadcasterUnFollowID, mChumsID;
    private String mViewerAvatar, mViewerName;
    private String mBroadcasterAvatar, mBroadcasterName;
    private String mToken;
    /**
     * Room and IM group id; it is quit on exit or block and is sent with every outgoing message.
     */
    String mRoomNum;
    private DatabaseReference mBroadcastReference;
    private ViewerPresenter mViewerPresenter;

    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;

    // Message
    private MessageAdapter mMessageAdapter;
    /**
     * Its top-fan list is refreshed from mOnlineUserLists after every message that sendMessage
     * handles.
     */
    private OnlineUserAdapter mOnlineUserAdapter;
    /**
     * Chat history in arrival order; sendMessage appends to it and passes the whole list to
     * mMessageAdapter.
     */
    private List<Conversations> mConversationList;
    private List<UserModel> mOnlineUserLists;
    private String mGroupID;
    /**
     * enterPIP is set by the picture-in-picture button and changes how the back button leaves the
     * room.
     */
    private boolean isBulletMsg, enterPIP;
    private List<FollowList> mMyFollowList;
    private Boolean isGiftShown, hasLeft;
    private Boolean isProfile;

    // Top fan
    private int tfId;
    private String tfUserName;
    private String tfAvatar;

    /**
     * button listener
     */
    @OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362722, 2131362442, 2131362071, 2131362490,
            2131362532, 2131362322, 2131362439, 2131362503, 2131362522, 2131362419})
    public void onViewClicked(View view) {
        // Each case is keyed on the tapped view's id; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.buttonSend:
                // Blank input only shows a prompt, so the presenter never receives an empty
                // message.
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString())) {
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                } else {
                    // The avatar is read again from preferences before sending so the message
                    // carries the current one; the text goes to initBannedWords before the box is
                    // cleared, because clearing first would send an empty string.
                    mViewerPresenter.onTapped(false);
                    mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                    mViewerPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                    mEdtTextMessageBox.setText("");
                    mEdtTextMessageBox.clearFocus();
                }
                break;
            // Tapping the video closes any gift panel and brings the chat list and main box back.
            case R.id.frameLayoutLive:
                isGiftShown = false;
                mRcyclrViewMessages.setVisibility(View.VISIBLE);
                mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                mViewerPresenter.initViews(false);
                mViewerPresenter.onTapped(false);
                break;
            case R.id.imageViewLoading:
                // Retries the IM login with the viewer's chums id.
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                break;
            case R.id.imageButtonBack:

                // The exit notice is sent first, and the teardown runs one second later on the
                // main thread, so the notice is already queued before the group is quit.
                sendSystemMessage("Exit");
                // close the broadcast
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                        // quit group
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onError(int code, String msg) {

                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, mRoomNum + " quitted");
                            }
                        });

                        // After picture-in-picture, the app's launcher intent is started in a new
                        // task with its package cleared, so the user returns to the existing app
                        // task; without picture-in-picture, MainActivity opens with the home type
                        // and no transition animation.
                        if (enterPIP) {
                            Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (intent != null) {
                                intent.setPackage(null);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(mCtx, MainActivity.class);
                            intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // RESULT_CANCELED is set before finish so that a caller waiting for a
                            // result sees the room closed without a result.
                            setResult(RESULT_CANCELED, intent);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                }, 1000);
                break;
            case R.id.imageButtonChat:
                // Guests get a prompt to register instead of the chat input.
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                } else {
                    mViewerPresenter.onTapped(true);
                }
                break;
            case R.id.imageButtonBulletMsg:
                // Marks the next input as a bullet message before the input opens; the flag is not
                // reset here.
                isBulletMsg = true;
                mViewerPresenter.onTapped(true);
                break;
            // Closes the gift overlay the same way a tap on the video does, then opens the wallet
            // for a result with the broadcast, the broadcaster and a "referral" type;
            // onActivityResult handles the purchase.
            case R.id.gifImageViewTopUp:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                } else {
                    isGiftShown = false;
                    mRcyclrViewMessages.setVisibility(View.VISIBLE);
                    mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                    mViewerPresenter.initViews(false);
                    mViewerPresenter.onTapped(false);

                    Bundle bundle = new Bundle();
                    bundle.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                    bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                    bundle.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
                    mBaseActivity.openActivityForResult(WalletActivity.class, bundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), this);
                }
                break;
            case R.id.imageViewShop:
                // Opens the shop in WebviewActivity with the viewer's chums id appended to the
                // page address.
                Bundle bundle = new Bundle();
                bundle.putString("title", "Chums Live Shop");
                bundle.putString("jump", "https://store.example?id=" + mChumsID);
                bundle.putInt("type", 1);
                mBaseActivity.openActivity(WebviewActivity.class, bundle);
                break;
            case R.id.circleImageViewUserAvatar:
                // get user profile details
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                } else {
                    isProfile = false;
                    showDialog();
                    mViewerPresenter.initProfileID(mToken, mBroadcasterID, false);
                }
                break;
            case R.id.imageViewFollow:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                } else {
                    // The counter goes up before the check, so taps one to three follow and the
                    // fourth is refused. For example, 3 taps all go through, the 4th shows the
                    // warning and starts a timer, and 15 seconds later the count is 0 again.
                    mBroadcasterFollowing++;
                    if (mBroadcasterFollowing <= 3) {
                        // follow
                        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                                mBroadcasterName, "0", "broadcast", 0, Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                Integer.parseInt(mTxtViewTotalViewers.getText().toString()), true,
                                Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,
                                tfAvatar, tfUserName, tfId);

                        // The cached follow list is emptied, and the icons swap at once without
                        // waiting for the server.
                        mMyFollowList.clear();
                        mImgViewFollow.setVisibility(View.GONE);
                        mImgViewUnFollow.setVisibility(View.VISIBLE);

                        // Announces the follow to the room as a system message from "ChumChum".
                        setUpMessage(String.valueOf(mUserID),
                                mViewerAvatar,
                                mViewerName + " followed Chummy",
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

                        // Follow uses mBroadcasterID with action 1; unfollow uses
                        // mBroadcasterUnFollowID with action 2.
                        mViewerPresenter.onTappedFollow(mToken, mBroadcasterID, String.valueOf(mBroadcasterChumsID), 1);
                    } else {
                        //prevents the user from spamming the follow/unfollow buton
                        showMessage("Too many follows. Try again later");
                        // A timer of 15000 ms that ticks every 500 ms; only onFinish does
                        // anything, resetting the tap counter.
                        CountDownTimer countDownTimer = new CountDownTimer(15000, 500) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                mBroadcasterFollowing = 0;
                            }
                        };
                        countDownTimer.start();
                    }
                }
                break;
            case R.id.imageViewUnFollow:
                // Works like follow: the fourth unfollow within the window is refused until the
                // timer resets the count.
                mBroadcasterFollowers++;
                if (mBroadcasterFollowers <= 3) {
                    // The real-time record is updated only while the displayed follower count is
                    // above zero, so it is never pushed below zero; the unfollow request itself is
                    // still sent.
                    if (Integer.parseInt(mTxtViewFollowers.getText().toString()) > 0) {
                        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                                mBroadcasterName, "0", "broadcast", 0, Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                Integer.parseInt(mTxtViewTotalViewers.getText().toString()), false,
                                Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,
                                tfAvatar, tfUserName, tfId);
                    }

                    mMyFollowList.clear();
                    mImgViewFollow.setVisibility(View.VISIBLE);
                    mImgViewUnFollow.setVisibility(View.GONE);

                    mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID, String.valueOf(mBroadcasterChumsID), 2);
                } else {
                    //prevents the user from spamming the follow/unfollow buton
                    showMessage("Too many unfollows. Try again later");
                    CountDownTimer countDownTimer = new CountDownTimer(15000, 500) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            mBroadcasterFollowers = 0;
                        }
                    };
                    countDownTimer.start();
                }
                break;
            case R.id.imageButtonPictureInPicture:

                // Sends the user to the home screen; the flag stays set so that the back button
                // later relaunches the app task instead of MainActivity.
                enterPIP = true;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.imageButtonPrivateMessage:
                // Opens a one-to-one IM chat with the broadcaster, addressed by the broadcaster's
                // chums id and labelled with the broadcaster's name.
                hasLeft = false;

                ChatInfo contact = new ChatInfo();
                contact.setType(TIMConversationType.C2C);
                contact.setId(String.valueOf(mBroadcasterChumsID));
                contact.setChatName(mBroadcasterName);

                Intent i = new Intent(mCtx, PrivateMessageActivity.class);
                i.putExtra("chatInfo", contact);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP) && resultCode == RESULT_OK && data != null) {
            sendReferralMessage(data);

            // The bonus gem string is cut to its whole-number part before parsing, so a value such
            // as "12.0" is pushed as 12; the follow flag is null because this update is not a
            // follow change.
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                    mBroadcasterName, "0", "broadcast", Integer.parseInt(StringUtils.getWholeNumber(data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)))),
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,
                    tfAvatar, tfUserName, tfId);

            showMessage("Thank you " + mViewerName + ", for buying coins");
        }
    }

    @Override
    public void sendReferralMessage(Intent data) {
        setUpMessage(String.valueOf(mUserID),
                mViewerAvatar,
                mViewerName + ", Thank you for buying coins",
                data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)),
                "",
                "",
                "",
                "",
                "",
                ChatType.MSG_TOP_UP_TOAST.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                "ChumChum",
                String.valueOf(mVipSubscription));
    }

    @Override
    public void forceOffline() {

        // 1. Tencent IM
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });

        // 2. Facebook and Google
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 3. user pref
        SharePrefsUtils.clear(getApplicationContext(), "user");

        // 4. firebase
        FirebaseAuth.getInstance().signOut();

        // go to login
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Tells the room the viewer is leaving, clears the blocked flag and, while the activity is
     * still alive, posts a suspension notification; one second later it leaves the broadcast,
     * quits the group and signs out.
     */
    private void blockUser() {
        sendSystemMessage("Exit");
        FirebaseCloudMessaging.isSystemBlocked = false;

        // The notification is built only while the activity is neither finishing nor destroyed.
        if (!isFinishing() && !isDestroyed()) {
            // building the notification
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("CHUMS LIVE ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Chums Live's Terms and Conditions");

            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());

            // set the new notification
            notificationUtils.displayNotification(notificationVO, notificationIntent, 2);
            notificationUtils.playNotificationSound();
        }

        new Handler().postDelayed(() -> {

            // destroy broadcast data
            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, mRoomNum + " quitted");
                }
            });
            reLogin();
        }, 1000);
    }


    /**
     * Does the same sign-out as forceOffline, but also clears
     * FirebaseCloudMessaging.isSystemBlocked and uses mCtx for the preferences and the login
     * intent.
     */
    public void reLogin() {
        // logout from Tencent IM
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + msg);
            }
        });
        // Facebook and Google logout
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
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

    /**
     * Builds the outgoing payload and passes its JSON to the presenter with the group and room
     * ids; it does not add anything to mConversationList. Note how the fields map: gift fills
     * isSelf, json fills live, banner fills gifUrl and chums_id fills userId.
     */
    private void setUpMessage(String id, String avatar, String message, String giftID, String giftName, String giftImage, String banner, String gift, String json, String msg_type,
                              String chums_id, String userLevel, String username, String isVip) {
        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(id);
        conversations.setAvatar(avatar);
        conversations.setConversation(message);

        conversations.setGiftId(giftID);
        conversations.setGiftName(giftName);
        conversations.setGiftUrl(giftImage);
        conversations.setGifUrl(banner);

        conversations.setIsSelf(gift);
        conversations.setLive(json);
        conversations.setType(msg_type);
        conversations.setUserId(chums_id);
        conversations.setUserLevel(userLevel);
        conversations.setUserName(username);
        conversations.setVipSubscription(isVip);

        String data = gson.toJson(conversations);

        mViewerPresenter.onTapped(data, mGroupID, mRoomNum);
    }

    /**
     * Handles one message using the same field mapping as setUpMessage; it updates the online list
     * and top fans, then appends chat-visible types to the chat list.
     */
    private void sendMessage(String id, String avatar, String message, String giftID, String giftName, String giftImage, String banner, String gift, String json, String msg_type,
                             String chums_id, String userLevel, String username, String isVip) {


        LogUtils.d(TAG, msg_type);
        Conversations conversations = new Conversations();

        conversations.setId(id);
        conversations.setAvatar(avatar);
        conversations.setConversation(message);
        conversations.setGiftId(giftID);
        conversations.setGiftName(giftName);
        conversations.setGiftUrl(giftImage);
        conversations.setGifUrl(banner);
        conversations.setIsSelf(gift);
        conversations.setLive(json);
        conversations.setType(msg_type);
        conversations.setUserId(chums_id);
        conversations.setUserLevel(userLevel);
        conversations.setUserName(username);
        conversations.setVipSubscription(isVip);

        Gson gson = new Gson();
        LogUtils.d("CHAT", gson.toJson(conversations));

        // vip arrival messages are not shown
        if (msg_type.equals(ChatType.MSG_VIP_COMING.getType())) {

            return;
        }
        if (msg_type.equals(ChatType.MSG_SYSTEM.getType())) {
            // Welcome and "ChumChum:" notices add the sender to the top fans; id and isVip must be
            // numeric strings, because both are parsed as integers.
            if (message.startsWith("Welcome") || message.startsWith("ChumChum:")) {

                UserModel objViewerInfo = new UserModel(Integer.parseInt(id), username, avatar, Integer.parseInt(isVip));
                setUpTopFans(objViewerInfo);

                // unmute audio when own welcome message is displayed
                if (message.equals("Welcome " + mViewerName) || message.startsWith("ChumChum: Welcome " + mViewerName)) {

                    if (mLivePlayer != null) {

                        mLivePlayer.setMute(false);
                    }
                }
            }
            // Removes the first online user whose id matches; the loop breaks right after the
            // removal, so the shift in indexes never matters.
            if (message.endsWith("has left") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
            // Same removal for the "left the room" wording.
            if (message.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
        }
        // A kick notice removes the kicked user, whatever the text says.
        if (msg_type.equals(ChatType.MSG_KICK_SOMEONE.getType()) && mOnlineUserLists.size() > 0) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }
        // The adapter is refreshed for every message that gets this far, even when the list did
        // not change.
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

        // Call-control signalling types still update the online list above but never appear in the
        // chat.
        if (!msg_type.equals("audienceReqCall") &&
                !msg_type.equals("anchorInvite") &&
                !msg_type.equals("anchorResponse") &&
                !msg_type.equals("audienceResponse") &&
                !msg_type.equals("joinCallResult") &&
                !msg_type.equals("grpCallPosition") &&
                !msg_type.equals("kickCoAnchor") &&
                !msg_type.equals("leaveCall") &&
                !msg_type.equals("manageCallReq")) {

            // skip own welcome message
            if (message.equals("Welcome " + mViewerName) &&
                    gift.equals("true")) {
                return;
            }

            mConversationList.add(conversations);
            // Scrolls to the list size, which is one past the last index, and then passes the
            // whole list to the adapter.
            mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
            mMessageAdapter.onSendMessage(mConversationList);
        }
    }
}
