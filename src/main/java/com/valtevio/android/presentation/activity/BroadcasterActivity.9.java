package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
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
import com.valtevio.android.utilities.GenerateTestPushStream;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.trtc.TRTCCloud;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the broadcaster's own live room. It pushes the stream, runs the group chat, tracks
 * online viewers and handles VIP and private room rules.
 */
public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener, PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener, ITXLivePlayListener {

    static String TAG = "BroadcastActivity";
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    public TRTCCloud mTRTCCloud;
    public TRTCCloudManager mTRTCCloudManager;
    String mRoomNum;
    private String streamURL;
    private String playUrlFLV;
    private String playUrlRTMP;
    private String mGroupID;
    private int mChumsID, mBroadcastID, inviteeChumsId;
    private MessageAdapter mMessageAdapter;
    private List<UserModel> mOnlineUserLists;
    private List<UserModel> mOnlineUserVIPLists;
    private List<Conversations> mConversationList;
    private InputMethodManager mInputMethodManager;
    private OnlineUserAdapter mOnlineUserAdapter;
    private Activity mAct;
    private Context mCtx;
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;

    private Boolean isVipRoom;

    private Boolean isPrivate;
    private DatabaseReference mViewerCountReference;

    private IMEventListener mIMEventListener;


    private BroadcasterPresenter mPresenter;

    private String mBroadcasterPhoto;


    /**
     * True when this screen is started again after a drop; initTRTC reads it to tell a reconnect
     * from a first start.
     */
    private boolean disconnected;
    /**
     * 0 until the first "left room" notice, then 1 for the rest of the session.
     */
    private int reconCount;

    private void shareNow(String broadcastContent, String body) {
        Uri myUri = null;
        int broadcastType;
        // roomType carries 2 for a private broadcast and 1 for a public one. The receiving side
        // uses it to choose how to open the room.
        if (isPrivate) {
            broadcastType = 2;
        } else {
            broadcastType = 1;
        }
        myUri = Uri.parse(mBroadcasterPhoto);
        String firebaseLink = "https://broadcast.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID + "&roomNum=" +
                mRoomNum + "&watchUrl=" + playUrlFLV + "&roomType=" + broadcastType;
        String playStoreLink = "https://broadcast.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID + "&roomNum=" +
                mRoomNum + "&watchUrl=" + playUrlFLV + "&roomType=" + broadcastType;
        Uri link = Uri.parse(playStoreLink);
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://share.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(broadcastContent)
                                .setDescription(body)
                                .setImageUrl(myUri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.valtevio.android")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(firebaseLink))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.coralsec.valtevio")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setFallbackUrl(Uri.parse(firebaseLink)).setMinimumVersion("4.7.3")
                                .build())
                .buildDynamicLink();
        Uri dynamicLinkUri = dynamicLink.getUri();
        LogUtils.d("SHARE", myUri + "\n" + mBroadcasterPhoto);

        // Only this short-link request produces what is shared. It completes asynchronously and
        // reports back on the listener below.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(firebaseLink))
                .setDomainUriPrefix("https://share.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(broadcastContent)
                                .setDescription(body)
                                .setImageUrl(myUri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.valtevio.android")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(firebaseLink))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.coralsec.valtevio")
                                .setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("4.7.3")
                                .setFallbackUrl(Uri.parse(firebaseLink))
                                .build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // The dialog is hidden on both success and failure. The share chooser
                        // opens only when a short link actually came back.
                        if (task.isSuccessful()) {
                            hideDialog();

                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            LogUtils.d("URI", shortLink + "\n" + flowchartLink);
                            if (shortLink != null) {
                                ShareCompat.IntentBuilder.from(mAct)
                                        .setType("text/plain")
                                        .setChooserTitle("Share To:")
                                        .setText(shortLink.toString() + "")
                                        .startChooser();
                            }
                        } else {
                            hideDialog();
                        }

                    }
                });


    }

    /**
     * Serialises the message and hands it to the presenter for group mGroupID. Unlike sendMessage,
     * it never touches the local chat list.
     */
    private void setUpMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type, String userId, String userLevel, String userName, String vipSubscription) {
        Gson gson = new Gson();
        Conversations mConversation = new Conversations();
        mConversation.setId(id);
        mConversation.setAvatar(avatar);
        mConversation.setConversation(conversation);
        mConversation.setGiftId(giftId);
        mConversation.setGiftName(giftName);
        mConversation.setGiftUrl(giftUrl);
        mConversation.setGifUrl(gifUrl);
        mConversation.setIsSelf(isSelf);
        mConversation.setLive(live);
        mConversation.setType(type);
        mConversation.setUserId(userId);
        mConversation.setUserLevel(userLevel);
        mConversation.setUserName(userName);
        mConversation.setVipSubscription(vipSubscription);
        String json = gson.toJson(mConversation);
        mPresenter.onTapped(json, mGroupID);
    }

    /**
     * Builds a Conversations entry from an incoming message, applies room-specific side effects,
     * and appends it to the chat list unless a rule returns early. The order of the checks
     * matters.
     */
    private void sendMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type, String userId, String userLevel, String userName, String vipSubscription) {
        Conversations mConversation = new Conversations();
        mConversation.setId(id);
        mConversation.setAvatar(avatar);
        mConversation.setConversation(conversation);
        mConversation.setGiftId(giftId);
        mConversation.setGiftName(giftName);
        mConversation.setGiftUrl(giftUrl);
        mConversation.setGifUrl(gifUrl);
        mConversation.setIsSelf(isSelf);
        mConversation.setLive(live);
        mConversation.setType(type);
        mConversation.setUserId(userId);
        mConversation.setUserLevel(userLevel);
        mConversation.setUserName(userName);
        mConversation.setVipSubscription(vipSubscription);
        // reconCount works as a one-shot latch. The first MSG_LEFT_ROOM is turned into a system
        // notice and sets the latch to 1, and every later one is dropped here. This check must
        // stay ahead of the block that sets the latch, or the first notice would be dropped too.
        if (type.equals(ChatType.MSG_LEFT_ROOM.getType()) && reconCount == 1) {
            return;
        }
        // A gift message starts its bullet display here and then still falls through, so it is
        // also appended to the chat list.
        if (type.equals(ChatType.MSG_GIFT_MSG.getType())) {
            startBulletMessage(mConversation);
        }
        // Only the stored conversation gets the system type; the local variable type still holds
        // MSG_LEFT_ROOM. The system-message branches below therefore never see this rewritten
        // notice.
        if (type.equals(ChatType.MSG_LEFT_ROOM.getType()) && reconCount == 0) {
            reconCount = 1;
            mConversation.setConversation("Your live broadcast has been interrupted.");
            mConversation.setType(ChatType.MSG_SYSTEM.getType());
        }
        if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
            return;
        }
        if (type.equals(ChatType.MSG_END_BROADCAST.getType())) {
            endLive();
            return;
        }
        // In a VIP room, any leave notice ends the session. If nobody was ever recorded in the VIP
        // list, the broadcaster is also told that the viewer was not charged. initVIPend runs
        // either way.
        if (isVipRoom && type.equals(ChatType.MSG_SYSTEM.getType())) {
            if (conversation.endsWith("has left") || conversation.endsWith("left the room")) {
                if (mOnlineUserVIPLists.size() == 0) {
                    showAlert("Viewer was unable to connect, and was not charged. Please re-invite.");
                }
                initVIPend();
            } else if (conversation.contains("is now watching")) {
                showMessage(userName + " successfully paid for this session");
            }
        }
        if (isPrivate && type.equals(ChatType.MSG_SYSTEM.getType())) {

            if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                if (mOnlineUserLists.size() > 0) {
                    for (int x = 0; x < mOnlineUserLists.size(); x++) {
                        // id must parse as a decimal int here and in every Integer.parseInt(id)
                        // below. A NumberFormatException is not covered by the JSONException catch
                        // in onReceiveMessage.
                        if (mOnlineUserLists.get(x).getViewer_user_id() != Integer.parseInt(id)) {

                            mViewerCountReference
                                    .child("broadcast_viewer_count")
                                    .child(String.valueOf(mBroadcastID))
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot snapshot) {

                                            if (snapshot.exists()
                                                    && snapshot.child("total_view").getValue(int.class) != null) {
                                                Integer totalBroadcastId =
                                                        snapshot.child("broadcast_id").getValue(int.class);
                                                Integer totalExpereince =
                                                        snapshot.child("total_experience").getValue(int.class);
                                                Integer totalStatus = snapshot.child("status").getValue(int.class);
                                            }
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError error) {
                                        }
                                    });
                        }

                    }
                }
                UserModel mUser = new UserModel(
                        Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription)
                );

            }

            // Each removal loop deletes only the first viewer whose id matches, then breaks.
            // Stopping right after remove avoids the index shift a continued loop would hit. If a
            // viewer appears twice, only one entry is removed per notice.
            if (conversation.endsWith("has left")) {
                if (mOnlineUserLists.size() > 0) {
                    for (int x = 0; x < mOnlineUserLists.size(); x++) {
                        if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {

                            mOnlineUserLists.remove(x);
                            break;
                        }
                    }
                }
            }


            if (conversation.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int x = 0; x < mOnlineUserLists.size(); x++) {
                    if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(x);
                        break;
                    }
                }
            }

            if (conversation.contains("is now watching")) {
                showMessage(userName + " successfully paid for this session");
            }
        }
        if (!isPrivate && type.equals(ChatType.MSG_SYSTEM.getType())) {
            if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                UserModel mUser = new UserModel(
                        Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription)
                );
                // Outside private rooms, a joining viewer is recorded only in the VIP list, and
                // only when the room is a VIP room. The general online list is not added to here.
                if (isVipRoom) {
                    mOnlineUserVIPLists.add(mUser);
                }
            }
            if (conversation.endsWith("has left") && mOnlineUserLists.size() > 0) {
                for (int x = 0; x < mOnlineUserLists.size(); x++) {
                    if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(x);
                        break;
                    }
                }
            }
            if (conversation.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int x = 0; x < mOnlineUserLists.size(); x++) {
                    if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(x);
                        break;
                    }
                }
            }
        }
        if (type.equals(ChatType.MSG_KICK_SOMEONE.getType()) || type.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
            if (mOnlineUserLists.size() > 0) {
                for (int x = 0; x < mOnlineUserLists.size(); x++) {
                    if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(x);
                        break;
                    }
                }
            }
        }
        // Co-host call signalling and playback-progress messages end here, so they never reach the
        // visible chat list.
        if (type.equals("audienceReqCall") ||
                type.equals("anchorInvite") ||
                type.equals("anchorResponse") ||
                type.equals("audienceResponse") ||
                type.equals("joinCallResult") ||
                type.equals("grpCallPosition") ||
                type.equals("kickCoAnchor") ||
                type.equals("leaveCall") ||
                type.equals("manageCallReq") ||
                type.equals(ChatType.MSG_PLAY_PROGRESS.getType())) {
            return;
        }
        // A mute notice refreshes both adapters without adding a chat entry.
        if (type.equals(ChatType.MSG_MUTE.getType())) {
            mMessageAdapter.onSendMessage(mConversationList);
            mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
            return;
        }
        // Only messages that got past every early return are shown. The adapters are handed the
        // whole list each time.
        mConversationList.add(mConversation);
        mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
        mMessageAdapter.onSendMessage(mConversationList);
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
    }

    private void initVIPend() {


        // mCtx is cast to Activity, so it must be one. The non-cancelable dialog is skipped once
        // the activity is finishing, but the 5 s timer still starts.
        if (!((Activity) mCtx).isFinishing()) {
            Dialog alertDialog = new Dialog(mCtx, R.style.DialogProfile);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            View dialogView = inflater.inflate(R.layout.dialog_loading, null);
            TextView mTxtMessage = (TextView) dialogView.findViewById(R.id.textViewMessage);
            mTxtMessage.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));
            mTxtMessage.setText("VIP Room broadcast is about to end.");
            alertDialog.setContentView(dialogView);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

        // 5000 ms total with 500 ms ticks; only onFinish does anything.
        CountDownTimer closeAppCount = new CountDownTimer(5000, 500) {

            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {
                // The three star lists are restarted before returning, so MainActivity shows fresh
                // data after the broadcast.
                PopStarsFragment.onRestart();
                RisingStarsFragment.onRestart();
                HotStarsFragment.onRestart();
                Intent mIntent = new Intent(mCtx, MainActivity.class);
                mIntent.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
                // CLEAR_TOP drops the activities above an existing MainActivity, this one
                // included.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);

            }
        };
        closeAppCount.start();


    }


    @Override
    public void setUpChatRoom(String roomID) {
        mGroupID = roomID;
        LogUtils.d(TAG, mGroupID + " roomID");
        TUIKit.addIMEventListener(mIMEventListener);
        if (isVipRoom) {
            // The static VIP flags on MainActivity are reset as soon as the room exists, so the
            // same VIP invite state is not acted on again.
            MainActivity.isVipRoom = false;
            MainActivity.vipRoomNum = "0";
            hideDialog();
            TIMConversation conversation = TIMManager.getInstance()
                    .getConversation(TIMConversationType.C2C, String.valueOf(inviteeChumsId));

            Gson gson = new Gson();
            VipInvite mVipInvite = new VipInvite();
            mVipInvite.setSenderName("");
            mVipInvite.setSenderID("");
            mVipInvite.setTargetUser("");
            mVipInvite.setStatusCall("3");
            mVipInvite.setRoomNum(mRoomNum);
            mVipInvite.setChumsId(String.valueOf(mChumsID));
            mVipInvite.setWatchUrl(playUrlRTMP);
            mVipInvite.setBroadcastId(String.valueOf(mBroadcastID));
            TIMMessage Tim_Message = new TIMMessage();
            TIMCustomElem Tim_Elem_Custom = new TIMCustomElem();
            // The invite goes out as a custom element holding the Gson JSON of VipInvite. The
            // receiver has to parse that same field layout.
            Tim_Elem_Custom.setData(gson.toJson(mVipInvite).getBytes());
            Tim_Message.addElement(Tim_Elem_Custom);
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread that has one. The invite reaches the invitee's C2C conversation 5000 ms after
            // the chat room is set up.
            Handler handler = new Handler();
            // Send the VIP invite to the invitee after a short delay
            handler.postDelayed(() -> {
                conversation.sendOnlineMessage(Tim_Message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.d(TAG + "VIP", i + ":" + s);
                    }

                    @Override
                    public void onSuccess(TIMMessage data) {
                        LogUtils.d(TAG + "VIP", "sendOnlineMessage invite call succ");
                    }
                });
            }, 5000);
        }

    }

    @Override
    public void onReceiveMessage(String message) {
        try {
            // All fourteen keys are required. A single missing key throws JSONException, and the
            // whole message is dropped after the stack trace is printed.
            JSONObject json = new JSONObject(message);
            sendMessage(
                    json.getString("id"),
                    json.getString("avatar"),
                    json.getString("conversation"),
                    json.getString("giftId"),
                    json.getString("giftName"),
                    json.getString("giftUrl"),
                    json.getString("gifUrl"),
                    json.getString("isSelf"),
                    json.getString("live"),
                    json.getString("type"),
                    json.getString("userId"),
                    json.getString("userLevel"),
                    json.getString("userName"),
                    json.getString("vipSubscription")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChatBox(boolean is_show) {
        if (is_show) {
            mLnrLayoutMainBox.setVisibility(View.GONE);
            mLnrLayoutMessageBox.setVisibility(View.VISIBLE);
            // toggleSoftInput shows the keyboard here, because it was hidden while the main box
            // was visible. Calling it with the keyboard already open would hide it again.
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            mEdtTextMessageBox.setFocusable(true);
            mEdtTextMessageBox.setFocusableInTouchMode(true);
            // The field is made focusable before focus is requested, since a non-focusable view
            // would refuse requestFocus.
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
        String userID = String.valueOf(mChumsID);

        GenerateTestUserSig.genTestUserSig(userID);

        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();

        mLivePushConfig.setVideoEncodeGop(2);
        mLivePushConfig.setVideoResolution(0);
        mLivePushConfig.setVideoFPS(15);
        mLivePushConfig.setVideoBitrate(457);
        // Auto-adjust keeps the bitrate between the minimum and maximum set here. The start value
        // must sit inside that range: 152 ≤ 457 ≤ 610.
        mLivePushConfig.setMaxVideoBitrate(610);
        mLivePushConfig.setMinVideoBitrate(152);
        mLivePushConfig.setAutoAdjustBitrate(true);
        mLivePusher.setConfig(mLivePushConfig);

        if (disconnected) {
            showAlert("Live Reconnected. Enjoy!");
        }

        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, null, 0);
        mTRTCCloudManager.setTRTCListener(this);
        // On a reconnect, the speed test is skipped and only the reconnected alert is shown.
        if (!disconnected) {
            mTRTCCloud.startSpeedTest(1400391424, userID,
                    GenerateTestUserSig.genTestUserSig2(userID));
        }

        LogUtils.d(TAG, streamURL + "");
        LogUtils.d(TAG, GenerateTestPushStream.getPushStreamAddress(mCtx, "test1"));

        // The stream URL may hold several addresses separated by "###"; the first is pushed
        String rtmpURL = "";
        if (!StringUtils.isEmpty(streamURL)) {
            // For example, "a###b" pushes "a". A null or empty streamURL leaves rtmpURL as "".
            String[] streams = streamURL.split("###");
            if (streams.length > 0) {
                rtmpURL = streams[0];
            }
        }

        // The push starts only after the TRTC listener is attached, so its callbacks are not
        // missed.
        startPush(rtmpURL, true);
        hideDialog();

    }


}
