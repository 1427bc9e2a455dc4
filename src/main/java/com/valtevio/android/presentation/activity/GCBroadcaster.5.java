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
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    static String TAG = "GCBroadcastActivity";
    private AlertDialog groupCallDialog;
    private Dialog privateDialog;
    private Dialog msgDialog;
    private Dialog vipRoomDialog;
    Context mCtx;
    public static int mSelectedPos = -1;
    private String groupCallPrice, chummyLevel;
    private String senderName, senderID, targetUser, chumsId;
    String roomId;
    String mRoomNum;
    private String statusCall, statusCall_C2C;
    int mUserID, mChumsID;

    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;
    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;
    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;
    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;


    private KeyguardManager keyboardManager;
    private PowerManager powerManager;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private IMEventListener mIMEventListener;
    private BroadcasterPresenter mPresenter;
    private InputMethodManager mInputMethodManager;
    private DatabaseReference mPkReference;
    private GiftSentInfo mGiftSendModel1;
    private GiftSentInfo mGiftSendModel2;
    private GiftSentInfo mGiftSendModel3;
    private GiftSentInfo mGiftSendModel4;
    CountDownTimer mGiftHeaderTimer1, mGiftHeaderTimer2, mGiftHeaderTimer3,
            mGiftHeaderTimer4, mInviteeTimer, inviteVIProom, mInviterTimer;
    int i1, i2, i3, i4;
    private String mToken;
    private FragmentManager mManager;
    private int mBroadcasterChumsID;
    String mBroadcasterName, mBroadcasterAvatar;
    private String signatureAvatar, signatureMessage, signatureRecipient;
    private String giftImageUrl;
    private int signatureBroadcastID;
    private int mViewerLevel;
    private int mBroadcastID;
    private TextView timer;
    SearchInfo pkInviter;
    StarsListInfo pkInvitee;

    String watchUrl;
    int pkPunishmentDuration;
    String broadcastId;
    private boolean isInvited;
    private List<String> avatars, userIDs;

    private List<String> names;
    private List<String> chumsIDs;
    private HashSet<String> userIdSet;
    private final List<GiftSentInfo> mGiftLists;

    private AnimatorListenerAdapter mAnimatorListernerAdapter1;
    private AnimatorListenerAdapter mAnimatorListernerAdapter2;
    private AnimatorListenerAdapter mAnimatorListernerAdapter3;
    private AnimatorListenerAdapter mAnimatorListernerAdapter4;


    @Override
    public void setUpListeners() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                keyboardManager = (KeyguardManager) context.getSystemService(Activity.KEYGUARD_SERVICE);
                powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                if (intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (powerManager.isInteractive()) {
                            if (keyboardManager.inKeyguardRestrictedInputMode()) {
                                //it is locked
                                LogUtils.d("Phone", "Screen locked");
                                finish();
                            } else {
                                //it is not locked
                                LogUtils.d("Phone", "Screen unlocked");
                            }
                        } else {
                            //screen off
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

                    LogUtils.d(TAG, msgs.toString());

                    try {
                        for (TIMMessage msg : msgs) {
                            TIMElem elem = msg.getElement(i);
                            TIMConversationType type = msg.getConversation().getType();
                            if (type == TIMConversationType.C2C) {
                                // the custom element carries a JSON payload
                                TIMCustomElem e = (TIMCustomElem) elem;
                                String json = new String(e.getData());
                                JSONObject jsonObject = new JSONObject(json);

                                statusCall = jsonObject.getString("statusCall");
                                if ("7".equals(statusCall) && isInvited)
                                    return;

                                if ("7".equals(statusCall) && MainActivity.pkActive)
                                    return;


                                senderName = jsonObject.getString("senderName");
                                senderID = jsonObject.getString("senderID");
                                targetUser = jsonObject.getString("targetUser");
                                roomId = jsonObject.getString("roomNum");
                                chumsId = jsonObject.getString("chumsId");
                                watchUrl = jsonObject.getString("watchUrl");
                                broadcastId = jsonObject.getString("broadcastId");

                                switch (statusCall) {
                                    case "1":
                                        if (Integer.parseInt(timer.getText().toString()) > 0) {
                                            statusCall_C2C = "1";
                                            exitRoom();
                                            msgDialog.dismiss();
                                            inviteVIProom.cancel();
                                            showDialogLoader(2);
                                            showEndDialog();
                                        }
                                        break;
                                    case "0": //decline
                                        if (Integer.parseInt(timer.getText().toString()) > 0) {
                                            msgDialog.dismiss();
                                            inviteVIProom.cancel();
                                        }
                                        showVIPRoomMessage(R.layout.dialog_vip_room_alert, "The user has declined your invitation.");
                                        break;
                                    case "2": //insufficient coins
                                        if (Integer.parseInt(timer.getText().toString()) > 0) {
                                            msgDialog.dismiss();
                                            inviteVIProom.cancel();
                                        }
                                        showVIPRoomMessage(R.layout.dialog_vip_room_alert, "The user you are trying to invite does not have enough coins for the VIP Room.");
                                        break;
                                    case "5": //end
                                        showMessage("Your live broadcast has been ended by Admin " + senderName);
                                        if (!isFinishing() && !isDestroyed()) {
                                            NotificationVO notificationVO = new NotificationVO();
                                            notificationVO.setTitle("Live Broadcast Ended");
                                            notificationVO.setMessage(senderName);
                                            Intent iPull = new Intent(getApplicationContext(), MainActivity.class);
                                            NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
                                            mNotificationUtils.displayNotification(notificationVO, iPull, 2);
                                            mNotificationUtils.playNotificationSound();
                                        }
                                        break;
                                    case "6": //block
                                        showMessage("Your live broadcast has been blocked by Admin " + senderName);
                                        if (!isFinishing() && !isDestroyed()) {
                                            NotificationVO notificationVO = new NotificationVO();
                                            notificationVO.setTitle("Live Broadcast Blocked");
                                            notificationVO.setMessage(senderName);
                                            Intent iPull = new Intent(getApplicationContext(), MainActivity.class);
                                            NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
                                            mNotificationUtils.displayNotification(notificationVO, iPull, 2);
                                            mNotificationUtils.playNotificationSound();
                                        }
                                        break;
                                    case "7": //pk invitation
                                        if (mLnrLayoutPlayer2.isShown()){
                                            mSelectedPos = -1;
                                            mLnrLayoutMessageBox.setVisibility(View.GONE);
                                            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                                            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
                                            mLnrLayoutGiftContainer.setVisibility(View.GONE);
                                            mRcyclrViewMessages.setVisibility(View.VISIBLE);
                                            if (mManager != null) {
                                                int count = mManager.getBackStackEntryCount();
                                                for (int i1 = 0; i1 < count; ++i1) {
                                                    mManager.popBackStack();
                                                }
                                            }
                                            return;
                                        }
                                        statusCall = "7";
                                        if (!((Activity) mCtx).isFinishing()) {
                                            if (vipRoomDialog != null && vipRoomDialog.isShowing() && isInvited) {
                                                Toast.makeText(mCtx, "Someone trying to invite you", Toast.LENGTH_SHORT).show();
                                                break;
                                            }
                                            isInvited = true;
                                            AlertUtils.showPkInvite(vipRoomDialog, mCtx, senderName + " is inviting you to a PK Challenge.", true, new CustomListener() {
                                                @Override
                                                public void onClick(String type) {
                                                    if (type.equals("cancel")) {
                                                        vipRoomDialog.dismiss();
                                                        initPkReject(senderID, false);
                                                    } else {
                                                        initPkChallenge(senderID, broadcastId, watchUrl, roomId, targetUser, chumsId);
                                                    }
                                                }

                                            });
                                            mInviteeTimer = new CountDownTimer(10000, 1000) {

                                                @Override
                                                public void onTick(long l) {

                                                }

                                                @Override
                                                public void onFinish() {
                                                    vipRoomDialog.dismiss();
                                                    initPkReject(senderID, true);
                                                }
                                            }.start();
                                        }
                                        break;
                                    case "8": //reject
                                        statusCall = "8";
                                        if (msgDialog != null)
                                            msgDialog.dismiss();
                                        if (mInviteeTimer != null) {
                                            mInviteeTimer.cancel();
                                            mInviteeTimer = null;
                                        }
                                        if (mInviterTimer != null) {
                                            mInviterTimer.cancel();
                                            mInviterTimer = null;
                                        }
                                        if (!((Activity) mCtx).isFinishing()) {
                                            if (watchUrl.equals("expired")) {
                                                AlertUtils.showPkInvite(vipRoomDialog, mCtx, "The invitation has expired or the user has another pending invite. Please try inviting again", false, new CustomListener() {
                                                    @Override
                                                    public void onClick(String type) {
                                                        vipRoomDialog.dismiss();
                                                    }

                                                });
                                            } else {
                                                AlertUtils.showPkInvite(vipRoomDialog, mCtx, senderName + " rejected your PK invitation.", false, new CustomListener() {
                                                    @Override
                                                    public void onClick(String type) {
                                                        vipRoomDialog.dismiss();
                                                    }

                                                });
                                            }
                                        }

                                        break;
                                    case "9": //accept
                                        if (msgDialog != null)
                                            msgDialog.dismiss();
                                        if (mInviteeTimer != null) {
                                            mInviteeTimer.cancel();
                                            mInviteeTimer = null;
                                        }
                                        if (mInviterTimer != null) {
                                            mInviterTimer.cancel();
                                            mInviterTimer = null;
                                        }
                                        if (msgDialog != null)
                                            msgDialog.dismiss();
                                        if (pkInvitee != null) {
                                            setUpPk(broadcastId);
                                            mPresenter.initPk(mPkReference, broadcastId, pkInvitee.getUser().getName(), pkInvitee.getUser().getAvatar(), targetUser, chumsId, roomId, watchUrl, String.valueOf(mBroadcastID));
                                        }
                                        break;
                                    case "10": //start pk countdown timer
                                        statusCall = "10";
                                        startPKCountdown(Integer.parseInt(chumsId));
                                        break;
                                    case "11": //start pk punishment timer
                                        statusCall = "11";
                                        pkPunishmentDuration = Integer.parseInt(chumsId);
                                        break;
                                }
                            } else if (type == TIMConversationType.Group) {
                                String message = ((TIMTextElem) elem).getText();
                                if (message == null) {
                                    continue;
                                }

                                final JSONObject obj = new JSONObject(message);
                                final String id = obj.getString("id");
                                final String avatar = obj.getString("avatar");
                                final String conversation = obj.getString("conversation");
                                final String giftId = obj.getString("giftId");
                                final String giftName = obj.getString("giftName");
                                final String giftUrl = obj.getString("giftUrl");
                                final String gifUrl = obj.getString("gifUrl");
                                final String isSelf = obj.getString("isSelf");
                                final String live = obj.getString("live");
                                final String type1 = obj.getString("type");
                                final String userId = obj.getString("userId");
                                final String userLevel = obj.getString("userLevel");
                                final String userName = obj.getString("userName");
                                final String vipSubscription = obj.getString("vipSubscription");

                                if (pkInvitee != null || pkInviter != null) {
                                    directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                                    continue;
                                }


                                if (type1.equals(ChatType.MSG_END_BROADCAST.getType())) {
                                    if (msg.getSender() != null) {
                                        if (!msg.getSender().equals(String.valueOf(mBroadcasterChumsID))) { //Possible Hackers
                                            sendLog("manipulative EndLive", senderID + " trying to end live broadcast ID : " + mBroadcastID + " chumsID : " + mBroadcasterChumsID);
                                        } else {
                                            directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                                        }
                                    }
                                    continue;
                                }


                                if (msg.getConversation().getPeer().equals(mRoomNum)) {
                                    directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                                } else {
                                    mPresenter.leaveOtherRoom(mRoomNum);
                                    LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


            }

            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type1, String userId, String userLevel, String userName, String vipSubscription) {

                if (userIdSet.contains(userId)) return;

                if (type1.equals(ChatType.MSG_PK_CHALLENGE.getType())) {
                    MainActivity.pkActive = true;
                } else if (type1.equals(ChatType.MSG_PK_PUNISHMENT.getType())) {
                    MainActivity.pkPunishment = true;
                } else {
                    if (type1.equals(ChatType.MSG_GIFT.getType())) {
                        if (MainActivity.pkActive && !MainActivity.pkPunishment) {
                            signatureAvatar = avatar;
                            signatureMessage = conversation.split("to")[0];
                            signatureRecipient = isSelf;
                            signatureBroadcastID = Integer.parseInt(live);
                            giftImageUrl = giftUrl;

                            if (signatureBroadcastID == mBroadcastID) {
                                if (!mGftFrameLayoutStart.isShowing()) {
                                    if (mGiftHeaderTimer1 != null) {
                                        mGiftHeaderTimer1.cancel();
                                        mGiftHeaderTimer1 = null;
                                    }
                                    if ((GiftFrameLayout.currentGift != null) && (GiftFrameLayout.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutStart.setStarNum(i1++);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        i1 = 1;
                                        mGftFrameLayoutStart.setStarNum(i1);
                                    }

                                    mGiftSendModel1 = new GiftSentInfo(1);
                                    mGiftSendModel1.setGiftName(giftName);
                                    mGiftSendModel1.setGiftId(Integer.valueOf(giftId));
                                    mGiftSendModel1.setChumsID(Integer.parseInt(userId));
                                    mGiftLists.add(mGiftSendModel1);
                                    showFirstHeadline();

                                    mGiftHeaderTimer1 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutStart.isShown()) {
                                                i1 = 1;
                                                mGftFrameLayoutStart.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (mGftFrameLayoutStart.isShowing() && !mGftFrameLayoutEnd.isShowing() && GiftFrameLayout.currentGift.equals(conversation)) {
                                    if (mGiftHeaderTimer1 != null) {
                                        mGiftHeaderTimer1.cancel();
                                        mGiftHeaderTimer1 = null;
                                    }
                                    if ((GiftFrameLayout.currentGift != null) && (GiftFrameLayout.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutStart.setStarNum(i1++);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        i1 = 1;
                                        mGftFrameLayoutStart.setStarNum(i1);
                                    }

                                    mGftFrameLayoutStart.flood();
                                    mGftFrameLayoutStart.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                                    mGiftHeaderTimer1 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutStart.isShown()) {
                                                i1 = 1;
                                                mGftFrameLayoutStart.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (!mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutStart.isShowing() && !GiftFrameLayout.currentGift.equals(conversation)) {
                                    if (mGiftHeaderTimer2 != null) {
                                        mGiftHeaderTimer2.cancel();
                                        mGiftHeaderTimer2 = null;
                                    }
                                    if ((GiftFrameLayout.currentGift != null) && (GiftFrameLayout.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutEnd.setStarNum(i2++);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        i2 = 1;
                                        mGftFrameLayoutEnd.setStarNum(i2);
                                    }
                                    mGiftSendModel2 = new GiftSentInfo(1);
                                    mGiftSendModel2.setGiftName(giftName);
                                    mGiftSendModel2.setGiftId(Integer.valueOf(giftId));
                                    mGiftSendModel2.setChumsID(Integer.parseInt(userId));
                                    mGiftLists.add(mGiftSendModel2);
                                    showSecondHeadline();

                                    mGiftHeaderTimer2 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutEnd.isShown()) {
                                                i2 = 1;
                                                mGftFrameLayoutEnd.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutStart.isShowing() && GiftFrameLayout.currentGift.equals(conversation)) {
                                    if (GiftFrameLayout.currentGift.equals(signatureMessage)) {
                                        mGftFrameLayoutEnd.setStarNum(++i2);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        i2 = 1;
                                        mGftFrameLayoutEnd.setStarNum(i2);
                                    }
                                    mGftFrameLayoutEnd.flood();
                                    mGftFrameLayoutEnd.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                                    mGiftHeaderTimer2 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutEnd.isShown()) {
                                                i2 = 1;
                                                mGftFrameLayoutEnd.floodEnded();
                                            }
                                        }
                                    }.start();
                                }
                            } else {
                                if (!mGftFrameLayoutStart2.isShowing()) {
                                    if (mGiftHeaderTimer3 != null) {
                                        mGiftHeaderTimer3.cancel();
                                        mGiftHeaderTimer3 = null;
                                    }
                                    if ((GiftFrameLayout1.currentGift != null) && (GiftFrameLayout1.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutStart2.setStarNum(i3++);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        i3 = 1;
                                        mGftFrameLayoutStart2.setStarNum(i3);
                                    }

                                    mGiftSendModel3 = new GiftSentInfo(1);
                                    mGiftSendModel3.setGiftName(giftName);
                                    mGiftSendModel3.setGiftId(Integer.valueOf(giftId));
                                    mGiftSendModel3.setChumsID(Integer.parseInt(userId));
                                    mGiftLists.add(mGiftSendModel3);

                                    showFirstHeadline2();

                                    mGiftHeaderTimer3 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutStart2.isShown()) {
                                                i3 = 1;
                                                mGftFrameLayoutStart2.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (mGftFrameLayoutStart2.isShowing() && !mGftFrameLayoutEnd2.isShowing() && GiftFrameLayout1.currentGift.equals(conversation)) {
                                    if (mGiftHeaderTimer3 != null) {
                                        mGiftHeaderTimer3.cancel();
                                        mGiftHeaderTimer3 = null;
                                    }
                                    if ((GiftFrameLayout1.currentGift != null) && (GiftFrameLayout1.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutStart2.setStarNum(i3++);
                                    } else {
                                        i3 = 1;
                                        mGftFrameLayoutStart2.setStarNum(i3);
                                    }
                                    mGftFrameLayoutStart2.flood();
                                    mGftFrameLayoutStart2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                                    mGiftHeaderTimer3 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutStart2.isShown()) {
                                                i3 = 1;
                                                mGftFrameLayoutStart2.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (!mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutStart2.isShowing() && !GiftFrameLayout1.currentGift.equals(conversation)) {
                                    if (mGiftHeaderTimer4 != null) {
                                        mGiftHeaderTimer4.cancel();
                                        mGiftHeaderTimer4 = null;
                                    }
                                    if ((GiftFrameLayout1.currentGift != null) && (GiftFrameLayout1.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutEnd2.setStarNum(i4++);
                                    } else {
                                        i4 = 1;
                                        mGftFrameLayoutEnd2.setStarNum(i4);
                                    }

                                    mGiftSendModel4 = new GiftSentInfo(1);
                                    mGiftSendModel4.setGiftName(giftName);
                                    mGiftSendModel4.setGiftId(Integer.valueOf(giftId));
                                    mGiftSendModel4.setChumsID(Integer.parseInt(userId));
                                    mGiftLists.add(mGiftSendModel4);
                                    showSecondHeadline2();

                                    mGiftHeaderTimer4 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutEnd2.isShown()) {
                                                i4 = 1;
                                                mGftFrameLayoutEnd2.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutStart2.isShowing() && GiftFrameLayout1.currentGift.equals(conversation)) {
                                    if (GiftFrameLayout1.currentGift.equals(signatureMessage)) {
                                        mGftFrameLayoutEnd2.setStarNum(i4++);
                                    } else {
                                        i4 = 1;
                                        mGftFrameLayoutEnd2.setStarNum(i4);
                                    }
                                    mGftFrameLayoutEnd2.flood();
                                    mGftFrameLayoutEnd2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                                    mGiftHeaderTimer4 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutEnd2.isShown()) {
                                                i4 = 1;
                                                mGftFrameLayoutEnd2.floodEnded();
                                            }
                                        }
                                    }.start();
                                }
                            }
                        }

                        if (MainActivity.pkPunishment) {
                            LogUtils.d("TRACKING", "SENDING GIFT IN PUNISHMENT");
                            return;
                        }

                        mPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                        sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, "ChumChum", vipSubscription);
                    } else if (type1.equals(ChatType.MSG_KICK_SOMEONE.getType())) {

                        if (!StringUtils.isEmpty(isSelf)) {
                            if (!userId.equals(String.valueOf(mChumsID))) {
                                showMessage(isSelf + " has kicked user" + StringUtils.getDigits(conversation));
                            }

                            sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                        } else {
                            showMessage(userName + " has kicked user" + StringUtils.getDigits(conversation));
                            sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), giftId, giftName, giftUrl, gifUrl, mBroadcasterName, live, type1, userId, userLevel, userName, vipSubscription);
                        }
                    } else if (type1.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked), giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                    } else if (type1.equals(ChatType.MSG_VIP_COMING.getType())) {
                        initVipEntrance(userName, avatar, conversation, type1, Integer.parseInt(userId), Integer.valueOf(vipSubscription));
                    } else if (type1.equals(ChatType.MSG_NORMAL.getType())) {
                        sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                    } else if (type1.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                        sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                    } else if (type1.equals(ChatType.MSG_LEFT_ROOM.getType()) || type1.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                        // room enter and leave notices are not shown
                    } else if (type1.equals("anchorResponse") && id.equals(String.valueOf(mUserID))) {
                        // own anchor response is not shown
                    } else if (type1.equals("audienceResponse") && id.equals(String.valueOf(mUserID))) {

                        if (conversation.equals("0")) {
                            showAlert(userName + "\ncancelled your request");
                        } else if (conversation.equals("1")) {
                            if (!((Activity) mCtx).isFinishing()) {

                                final String groupCallBalanceStatus = "<b>" + userName + " must have " + groupCallPrice + " coins to join group call.</b>";

                                AlertUtils.showGroupCall(privateDialog, mCtx, groupCallBalanceStatus, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {

                                    @Override
                                    public void onClick(String type) {

                                        if (type.equals("cancel")) {
                                            hideDialog();
                                        } else {
                                            hideDialog();
                                        }
                                    }
                                });
                            }

                        } else {
                            if (!((Activity) mCtx).isFinishing()) {
                                final String groupCallBalanceStatus = "<b>" + userName + " must be Level " + chummyLevel + " to join group call.</b>";
                                AlertUtils.showGroupCall(privateDialog, mCtx, groupCallBalanceStatus, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {

                                    @Override
                                    public void onClick(String type) {
                                        if (type.equals("cancel")) {
                                            hideDialog();
                                        } else {
                                            hideDialog();
                                        }
                                    }
                                });
                            }

                        }

                    } else if (type1.equals("anchorInvite") && id.equals(String.valueOf(mUserID))) {
                        // own anchor invite is not shown
                    } else if (type1.equals("audienceReqCall") && !id.equals(String.valueOf(mUserID))) {
                        mPresenter.initSetting(mToken);
                        if (groupCallDialog != null) {
                            groupCallDialog.dismiss();
                            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "1", "", "", "", "", "", "", "manageCallReq", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mBroadcasterName, "");
                        }

                        for (String value : userIDs) {
                            if (value.equals(id)) {
                                return;
                            }
                        }

                        setUpCalleeInfo(id, avatar, conversation, userId);

                    } else if (type1.equals("joinCallResult")) {
                        if (conversation.equals("1")) {
                            showAlert(userName + " joined the group call");
                            for (String value : userIDs) {
                                if (value.equals(id)) {
                                    return;
                                }
                            }

                            names.add(userName);
                            userIDs.add(id);
                            chumsIDs.add(userId);
                            avatars.add(avatar);

                            LogUtils.d("GROUP CALL POSITION", new JSONArray(Collections.singletonList(chumsIDs)).toString().replace("[[", "").replace("]]", ""));

                            setUpMessage(getStringList(userIDs), getStringList(avatars), "", "", "", "", "", "", "", "grpCallPosition", getStringList(chumsIDs), "", getStringList(names), "");

                            setUpGroupCall(avatar, id, userId);

                        } else if (conversation.equals("0")) {
                            showAlert(userName + "\ncancelled your request");
                        }
                    } else if (type1.equals("grpCallPosition")) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                        setUpGroupCall(avatar, id, userId);

                    } else if (type1.equals("kickCoAnchor")) {
                        showAlert(userName + ", has left the call");
                    } else if (type1.equals("leaveCall")) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                        for (int x = 0; x < userIDs.size(); x++) {
                            if (userIDs.get(x).equals(id)) {
                                showAlert(userName + " left the group call");
                                userIDs.remove(userIDs.get(x));
                                chumsIDs.remove(chumsIDs.get(x));
                                names.remove(names.get(x));
                                avatars.remove(avatars.get(x));

                                setUpMessage(getStringList(userIDs), getStringList(avatars), "", "", "", "", "", "", "", "grpCallPosition", getStringList(chumsIDs), "", getStringList(names), "");
                                setUpGroupCall(new JSONArray(avatars).toString(), new JSONArray(userIDs).toString(), new JSONArray(chumsIDs).toString());
                            }
                        }
                    } else if (type1.equals("manageCallReq")) {
                        // call request management is handled elsewhere
                    } else {
                        sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                    }


                }
            }

        };

        mAnimatorListernerAdapter1 = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    if (mGiftLists.size() > 0) {
                        mGiftSendModel1 = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel1 gift_count=" + mGiftSendModel1.getGiftCount());
                        mGiftLists.remove(mGiftLists.size() - 1);
                    }
                }
            }

        };

        mAnimatorListernerAdapter2 = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    if (mGiftLists.size() > 0) {
                        mGiftSendModel2 = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel2 gift_count=" + mGiftSendModel2.getGiftCount());
                        mGiftLists.remove(mGiftLists.size() - 1);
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
                        mGiftLists.remove(mGiftLists.size() - 1);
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
                        mGiftLists.remove(mGiftLists.size() - 1);
                    }
                }
            }

        };
    }
}
