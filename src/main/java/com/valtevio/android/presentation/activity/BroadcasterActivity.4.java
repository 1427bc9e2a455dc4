package com.valtevio.android.presentation.activity;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;

public class BroadcasterActivity extends AppCompatActivity implements  AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener, ITXLivePlayListener {

    @BindView(R.id.pusher_tx_cloud_view) TXCloudVideoView mPusherView;
    @BindView(R.id.horizontalListView) HorizontalListView mHrzntListViewOnlineUsers;
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;

    private BroadcasterPresenter mPresenter;
    private Context mCtx;

    private String mToken;
    private int mBroadcastID;
    private int mBroadcasterChumsID;
    private String mBroadcasterName;
    int windowwidth;
    int windowheight;
    private int _xDelta;
    private int _yDelta;
    String mRoomNum;

    private boolean isOutReported;
    private Boolean hasActiveConn;
    private TextView timer;
    private Dialog msgDialog;
    CountDownTimer inviteVIProom;

    static String TAG = "BroadcastActivity";

    private int mChumsID;

    private String senderID;
    private Activity mAct;
    private OnlineUserAdapter mOnlineUserAdapter;

    private IntentFilter intentFilter;
    private KeyguardManager keyboardManager;
    private PowerManager powerManager;
    private BroadcastReceiver broadcastReceiver;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mViewerCountReference;
    private DatabaseReference mTopFansReference;
    private DatabaseReference mBroadcastReference;

    private ValueEventListener mListener1;
    private ValueEventListener mListener2;
    private Boolean isVipRoom;

    private IMEventListener mIMEventListener;
    private String statusCall_C2C;
    private HashSet<String> userIdSet;


    @Override
    public void initTopFans() {
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);

        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                        Integer userId = snapshot.child("user_id").getValue(int.class);

                        if (userId != null) {
                            UserModel userModel = new UserModel(userId, snapshot.child("user_name").getValue(String.class),
                                    snapshot.child("avatar").getValue(String.class), 0);

                            setUpTopFans(userModel);

                        } else {
                            LogUtils.d(TAG, "Unstable Internet Connection");
                        }
                    }
                } else {
                    LogUtils.d(TAG, "Unstable Internet Connection");
                    setUpTopFans(null);
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        };

        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                        try {
                            Integer userId = snapshot.child("viewer_user_id").getValue(int.class);
                            Integer chumsId = snapshot.child("viewer_chums_id").getValue(int.class);
                            Integer vipSubscription = snapshot.child("viewer_vip_subscription").getValue(int.class);

                            if (userId != null && chumsId != null && vipSubscription != null) {
                                UserModel userModel = new UserModel(userId, snapshot.child("username").getValue(String.class),
                                        snapshot.child("avatar").getValue(String.class), vipSubscription, chumsId);

                                setUpTopFans(userModel);
                            }else showMessage("Unstable Internet Connection");

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                            showMessage("Unstable Internet Connection");
                        }

                    }
                } else {
                    setUpTopFans(null);
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        };
        mPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference, mListener1, mListener2);
    }

    @Override
    public void setUpFirebase() {
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.loadAssets(mToken);
    }

    @Override
    protected void onPause() {
        super.onPause();
        checkNetwork();
        if(FirebaseCloudMessaging.isSystemBlocked)
            mPresenter.initEndLive(mToken, mBroadcastID, "2");
    }

    @Override
    public void checkNetwork() {
        if(!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else hasActiveConn = true;
    }

    @Override
    public void setUpListeners() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();
                keyboardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

                powerManager = (PowerManager) getApplicationContext().getSystemService(
                        POWER_SERVICE);

                if (intentFilter.matchAction(strAction) ||
                        intentFilter.matchAction(strAction) ||
                        intentFilter.matchAction(strAction)) {
                    if (Build.VERSION.SDK_INT < 21 ) return;
                    else {
                        if(powerManager.isInteractive()) {
                            if (keyboardManager.inKeyguardRestrictedInputMode()) {
                                LogUtils.d("Phone", "Screen locked");
                                finish();
                            }
                            else LogUtils.d("Phone", "Screen unlocked");
                        } else {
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

                               TIMCustomElem customElem = (TIMCustomElem) elem;
                               String mCustomMessage = new String(customElem.getData());
                               JSONObject jsonObject = new JSONObject(mCustomMessage);

                               String senderName = jsonObject.getString("senderName");
                               senderID = jsonObject.getString("senderID");
                               String targetUser = jsonObject.getString("targetUser");
                               String roomNum = jsonObject.getString("roomNum");
                               String chumsId = jsonObject.getString("chumsId");
                               String statusCall = jsonObject.getString("statusCall");
                               String watchUrl = jsonObject.getString("watchUrl");
                               String broadcastId = jsonObject.getString("broadcastId");


                               switch (statusCall) {

                                   case "1" :
                                       // Invitation accepted while the countdown runs: stop the
                                       // broadcast and show the end dialog
                                       if(Integer.parseInt(timer.getText().toString()) > 0){
                                           statusCall_C2C = "1";
                                           msgDialog.dismiss();
                                           inviteVIProom.cancel();

                                           stopRTMPPush();
                                           if (mPusherView != null) {
                                               mPusherView.onDestroy();
                                           }
                                           stopPlay();
                                           showDialogLoader(2);
                                           showEndDialog();
                                       } else break;

                                    break;

                                   case "0" :
                                       // Viewer Declined Broadcaster's call
                                       if(Integer.parseInt(timer.getText().toString()) > 0){
                                           msgDialog.dismiss();
                                           inviteVIProom.cancel();
                                       }
                                       showVIPRoomMessage(R.layout.dialog_vip_room_alert,
                                               "The user has declined your invitation.");
                                       break;

                                   case "2" :
                                       // Viewer lacks coins for the VIP Room
                                       if(Integer.parseInt(timer.getText().toString()) > 0){
                                           msgDialog.dismiss();
                                           inviteVIProom.cancel();
                                       }
                                       showVIPRoomMessage(R.layout.dialog_vip_room_alert,
                                               "The user you are trying to invite does not have enough coins " +
                                               "for the VIP Room.");
                                       break;

                                   case "9991" :
                                       // Error reported by the viewer side
                                       showAlert("There's an error on the Viewer side.\nno earning and deduction was made.\nTry to Invite Again...");

                                       // If error occurs when VIP already Entered
                                       if(isVipRoom) endLive();
                                       break;

                                   case "5" :
                                       // Admin ended the live broadcast
                                       showMessage("Your live broadcast has been ended by Admin " + senderName);
                                       if (!isFinishing() && !isDestroyed()) {
                                           NotificationVO notificationVO = new NotificationVO();
                                           notificationVO.setTitle("Live Broadcast Ended");
                                           notificationVO.setMessage(senderName);

                                           Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                           NotificationUtils notificationUtil = new NotificationUtils(getApplicationContext());
                                           notificationUtil.displayNotification(notificationVO, intent, 2);
                                           notificationUtil.playNotificationSound();
                                       }
                                       break;

                                   case "6" :
                                       // Admin blocked the live broadcast
                                       showMessage("Your live broadcast has been blocked by Admin " + senderName);
                                       if (!isFinishing() && !isDestroyed()) {
                                           NotificationVO notificationVO = new NotificationVO();
                                           notificationVO.setTitle("Live Broadcast Blocked");
                                           notificationVO.setMessage(senderName);

                                           Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                           NotificationUtils notificationUtil = new NotificationUtils(getApplicationContext());
                                           notificationUtil.displayNotification(notificationVO, intent, 2);
                                           notificationUtil.playNotificationSound();
                                       }
                                       break;
                               }
                           }

                           if (type == TIMConversationType.Group) {
                               TIMTextElem textElem = (TIMTextElem) elem;
                               String textElemString = textElem.getText();
                               if (textElemString != null) {
                                   JSONObject jsonObject = new JSONObject(textElemString);
                                   String id = jsonObject.getString("id");
                                   String avatar = jsonObject.getString("avatar");
                                   String conversation = jsonObject.getString("conversation");
                                   String giftId = jsonObject.getString("giftId");
                                   String giftName = jsonObject.getString("giftName");
                                   String giftUrl = jsonObject.getString("giftUrl");
                                   String gifUrl = jsonObject.getString("gifUrl");
                                   String isSelf = jsonObject.getString("isSelf");
                                   String live = jsonObject.getString("live");
                                   String messageType = jsonObject.getString("type");
                                   String userId = jsonObject.getString("userId");
                                   String userLevel = jsonObject.getString("userLevel");
                                   String userName = jsonObject.getString("userName");
                                   String vipSubscription = jsonObject.getString("vipSubscription");

                                   if (messageType.equals(ChatType.MSG_END_BROADCAST.getType())) {
                                           // Only the broadcaster itself may end the broadcast
                                           if (msg.getSender() != null) {
                                               if (msg.getSender().equals(String.valueOf(mBroadcasterChumsID))) {
                                                   directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                                               } else {
                                                   sendLog("manipulative EndLive", senderID + " trying to end live broadcast ID : " + mBroadcastID + " chumsID : " + mBroadcasterChumsID);
                                               }
                                           }
                                   } else {
                                       if (msg.getConversation().getPeer().equals(mRoomNum))
                                           directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                                       else {
                                           mPresenter.leaveOtherRoom(mRoomNum);
                                           LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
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



            // Dispatches a group chat message by its type
            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String messageType, String userId, String userLevel, String userName, String vipSubscription) {

                if (userIdSet.contains(userId)) return;

                if (messageType.equals(ChatType.MSG_GIFT.getType())) {
                    mPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, "ChumChum", vipSubscription);
                } else if (messageType.equals(ChatType.MSG_KICK_SOMEONE.getType())) {
                    if (StringUtils.isEmpty(isSelf)) {
                        showMessage(userName + " has kicked user" + StringUtils.getDigits(conversation));
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), giftId, giftName, giftUrl, gifUrl, mBroadcasterName, live, messageType, userId, userLevel, userName, vipSubscription);
                    } else {
                        if (!userId.equals(String.valueOf(mChumsID)))
                            showMessage(isSelf + " has kicked user" + StringUtils.getDigits(conversation));
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                    }

                } else if (messageType.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                    sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked), giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                } else if (messageType.equals(ChatType.MSG_VIP_COMING.getType()))
                    initVipEntrance(userName, avatar, conversation, messageType, Integer.parseInt(userId), Integer.valueOf(vipSubscription));
                else if (messageType.equals(ChatType.MSG_NORMAL.getType()))
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                else if (messageType.equals(ChatType.MSG_TOP_UP_TOAST.getType()))
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                else if (messageType.equals(ChatType.MSG_LEFT_ROOM.getType()) || messageType.equals(ChatType.MSG_ENTER_ROOM.getType()) || messageType.equals(ChatType.MSG_CTC.getType()) || messageType.equals(ChatType.MSG_PLAY_PROGRESS.getType())) {
                } else
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
            }

        };

        // Lets the top fans panel be dragged around the screen
        mCnstLayoutTopFans.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                if(isOut(view)) {
                        if (!isOutReported) {
                            isOutReported = true;
                        }
                    } else isOutReported = false;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {

                        _xDelta = X - view.getLeft();
                        _yDelta = Y - view.getTop();

                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);

                        layoutParams.leftMargin =  X - _xDelta;
                        layoutParams.topMargin =  Y - _yDelta;

                        layoutParams.rightMargin = view.getWidth() - layoutParams.leftMargin - windowwidth;
                        layoutParams.bottomMargin = view.getHeight() - layoutParams.topMargin - windowheight;

                        view.setLayoutParams(layoutParams);
                        break;
                }

                return true;
            }
        });

    }
}
