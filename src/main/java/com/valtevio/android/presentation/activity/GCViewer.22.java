package com.valtevio.android.presentation.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.trtc.TRTCStatistics;
import java.util.List;

public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    Intent goToUserInfo;
    ImageView imageViewFollow;
    private int isGroupCall;
    private int isPk;
    private String kickId;
    private String kickName;
    private BottomSheetBehavior mBottomSheetBehavior;
    private int mBroadcastID;
    private DatabaseReference mBroadcastReference;
    private String mBroadcasterAvatar;
    private int mBroadcasterChumsID;
    private int mBroadcasterFollowers;
    private int mBroadcasterFollowing;
    private int mBroadcasterID;
    private String mBroadcasterName;
    private int mBroadcasterUnFollowID;
    private int mChumsID;
    private Context mCtx;
    private String mGroupID;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    String mRoomNum;
    private StickerAdapter mStickerAdapter;
    private StickerCategoryAdapter mStickerCategoryAdapter;
    private String mToken;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    private int mUserID;
    private String mViewerAvatar;
    private int mViewerLevel;
    private String mViewerName;
    private ViewerPresenter mViewerPresenter;
    private int mVipSubscription;
    private int userId;
    private AlertDialog userInfoDialog;
    private int tfId;
    private String callType;
    private String tfAvatar;
    private String tfUserName;
    private List<FollowList> mMyFollowList;
    private int chumsAction;
    private List<StickerCategoryInfo> mCategoryInfo;
    private String mStickerToSend;

    private Bundle mBundle;
    @Override
    public void showQuestPopUp(int coins) {
        // Group call wins when both flags are 1. If neither flag is 1, the popup shows an empty
        // message.
        String message = "";
        if (isGroupCall == 1) {
            message = String.format("Congrats on your Group Call!\n" +
                    "Saya di ba?\n" +
                    "You have received %s coins\n" +
                    "View them in your wallet", coins);
        } else if (isPk == 1) {
            message = String.format("Congrats on your CoC watch!\n" +
                    "Saya di ba?\n" +
                    "You have received %s coins\n" +
                    "View them in your wallet", coins);
        }

        AlertUtils.showQuestPopup(new Dialog(mCtx, R.style.Dialog), mCtx, message);
    }

    @Override
    public void sendBulletMessage(Conversations conversations) {
        // The conversation goes out as Gson JSON together with the group id and room number.
        String content = new Gson().toJson(conversations);
        mViewerPresenter.onTapped(content, mGroupID, mRoomNum);
    }

    /**
     * Every field is passed as a String in this fixed order. Swapping two String arguments
     * compiles without error but writes the wrong fields.
     */
    private Conversations setUpMessageForBullet(String anInt, String mavatar, String mcontent, String mgiftid, String mgiftname, String mgifturl,
                                                String mgifurl, String isself, String live, String type, String mid, String muserlevel, String mname, String vipsubscription) {
        Conversations conversation = new Conversations();
        conversation.setId(anInt);
        conversation.setAvatar(mavatar);
        conversation.setConversation(mcontent);
        conversation.setGiftId(mgiftid);
        conversation.setGiftName(mgiftname);
        conversation.setGiftUrl(mgifturl);
        conversation.setGifUrl(mgifurl);
        conversation.setIsSelf(isself);
        conversation.setLive(live);
        conversation.setType(type);
        conversation.setUserId(mid);
        conversation.setUserLevel(muserlevel);
        conversation.setUserName(mname);
        conversation.setVipSubscription(vipsubscription);
        return conversation;
    }

    private int mKickCount;
    @Override
    public void kickViewerResponse(KickViewerSuccess success) {
        setUpMessage(String.valueOf(kickId), mViewerAvatar, kickId + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked),
                "", "", "", "", mViewerName, "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), kickId, String.valueOf(mVipSubscription));

        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
        // One kick is used per successful response. Nothing here stops the count from going below
        // zero.
        mKickCount--;
        LogUtils.d("VIP", "Number of kicks: " + mKickCount);

        showMessage(success.getMessage());
    }

    String[] arrayChumsID;
    @Override
    public void sendSticker(StickerInfo stickerInfo) {
        // The animation URL is kept until sendStickerFB builds the chat message. A second send
        // before that reply overwrites it.
        mStickerToSend = stickerInfo.getStickerAnimationUrl();
        mViewerPresenter.sendSticker(String.valueOf(mBroadcastID), stickerInfo.getId(), mToken);
    }

    @Override
    public void initStickerCategoryFB(StickerCategorySuccess success) {
        // The category list is replaced only when its size differs from the adapter's or the
        // adapter is empty. It reaches the adapter only when toggleBottomSheet expands the sheet.
        if (success.getData().size() != mStickerCategoryAdapter.getItemCount() || mStickerCategoryAdapter.getItemCount() == 0){
            mCategoryInfo = success.getData();
        }
        mRecyclerViewSticker.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStickerFB(StickerInfoSuccess success) {
        // Cached sticker data is reused when the adapter already holds a non-empty set of the same
        // size. Otherwise the new data is cached and the adapter is set again.
        if (mStickerCategoryAdapter.getCategoryDataSize() != 0 &&
                mStickerCategoryAdapter.getCategoryDataSize() == success.getData().size()){
            mStickerAdapter.updateItem(mStickerCategoryAdapter.getStickerData());
        } else {
            mStickerCategoryAdapter.setStickerInfo(success.getData());
            mStickerAdapter.updateItem(success.getData());
            mRecyclerViewSticker.setAdapter(mStickerAdapter);
        }
    }

    public void toggleBottomSheet(){
        // mCategoryInfo must be set before this runs. An empty list keeps the sheet collapsed.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || mCategoryInfo.size() == 0){
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mStickerCategoryAdapter.setCategoryInfo(mCategoryInfo);
        }
    }

    @Override
    public void sendStickerFB(Object object) {
        setUpMessage(String.valueOf(mUserID), mViewerAvatar, "", mStickerToSend, "", "", "", "", "", ChatType.MSG_STICKER.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));

        // After a sticker is sent the sheet is toggled, which collapses it when it is open.
        toggleBottomSheet();
    }

    TextView mDialogUserAttention;

    private MyProfileInfo profileInfoParams;
    /**
     * Holds the name, id, chums id and VIP level read once from the profile at construction. Later
     * changes to the profile do not reach this listener.
     */
    private class ClickListener implements View.OnClickListener {

        private MyProfileInfo profileInfo;
        private String name;
        private int id;
        private int chumsID;
        private int vipSubscription;

        ClickListener(MyProfileInfo profileInfo) {
            this.profileInfo = profileInfo;

            name = profileInfo.getName();
            id = profileInfo.getId();
            chumsID = profileInfo.getChumsId();
            vipSubscription = profileInfo.getVipSubscription();
        }

        @Override
        public void onClick(View view) {
            // The kick target is cleared on every click, so a non-kick click never carries over a
            // previous target.
            kickId = "";
            kickName = "";
            kickVipSubcription = 0;

            switch (view.getId()) {
                case R.id.textViewKick:
                    kickVipSubcription = vipSubscription;
                    kickId = String.valueOf(this.id);
                    kickName = name;
                    // chumsAction is kept in a field rather than passed: 1 means kick, 2 means
                    // block. It has to be set before checkAdminUser starts.
                    chumsAction = 1;
                    mViewerPresenter.checkAdminUser(mToken, chumsID);

                    break;
                case R.id.textViewBlock:
                    // Block closes the dialog at once. Kick leaves it open, and kickViewerResponse
                    // dismisses it.
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    kickVipSubcription = vipSubscription;
                    kickId = String.valueOf(this.id);
                    kickName = name;
                    chumsAction = 2;
                    mViewerPresenter.checkAdminUser(mToken, chumsID);
                    break;
                case R.id.linearLayoutPrivateMessage:
                    hasLeft = false;

                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.C2C);
                    info.setId(String.valueOf(chumsID));
                    info.setChatName(name);

                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", info);
                    // NEW_TASK is required because the activity is started through the stored
                    // mCtx.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.linearLayoutGroupCall:
                    if (arrayChumsID != null){
                        // A group call holds at most 8 chums ids, so a full array blocks joining.
                        // When arrayChumsID is null both checks are skipped and the join goes
                        // ahead.
                        if (arrayChumsID.length == 8){
                            showAlert("There are no available\nslots at the moment");
                            return;
                        } else if (inGroupCall()){
                            showAlert("You are in the group call");
                            return;
                        }
                    }

                    // callType must be set before initPrivateBroadcast, which marks this side as
                    // the callee of the group call.
                    callType = "callee";
                    mViewerPresenter.initPrivateBroadcast(mToken, "group-call");
                    break;
                case R.id.linearLayoutFollow:
                    // The cached follow list is emptied on every follow or unfollow tap, whatever
                    // the outcome.
                    mMyFollowList.clear();
                    // The branch depends on the dialog label matching the localized follow string.
                    // Each branch switches the label to the other string, so the label decides
                    // whether the next tap follows or unfollows.
                    if (mDialogUserAttention.getText().toString().equals(mCtx.getResources().getString(R.string.text_follow))) {
                        mBroadcasterFollowing = mBroadcasterFollowing + 1;
                        // mBroadcasterFollowing serves here as a tap counter, not a follow count.
                        // It is incremented before the check, so three follow taps go through and
                        // the fourth is refused. Every refused tap starts its own 15 second timer,
                        // and each timer sets the counter back to 0 when it finishes.
                        if (mBroadcasterFollowing <= 3) {
                            mImgViewFollow.setVisibility(View.GONE);
                            mImgViewUnFollow.setVisibility(View.VISIBLE);
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                            // The chat notice and the real-time update are sent only when the
                            // dialog shows the broadcaster, matched by user id. Integer.parseInt
                            // on the counter TextViews throws NumberFormatException if any of them
                            // holds text that is not a plain integer.
                            if (id == mBroadcasterID) {
                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " " + "followed Chummy", "",
                                        "", "", "", "", "", ChatType.MSG_SYSTEM.getType(),
                                        String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

                                mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                        mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                        Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                        Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        true, Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                        Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
                            }

                            mViewerPresenter.onTappedFollow(mToken, id, String.valueOf(mBroadcasterChumsID), 1);
                        } else {
                            showMessage("Too many follows. Try again later");
                            // Reset the follow counter after the cool-down
                            new CountDownTimer(15000, 500) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    mBroadcasterFollowing = 0;
                                }
                            }.start();
                        }
                    } else {
                        mBroadcasterFollowers = mBroadcasterFollowers + 1;
                        // Same limit for unfollow taps, kept in mBroadcasterFollowers: three are
                        // allowed, then refused taps each start a 15 second timer that resets it
                        // to 0.
                        if (mBroadcasterFollowers <= 3) {
                            mImgViewFollow.setVisibility(View.VISIBLE);
                            mImgViewUnFollow.setVisibility(View.GONE);
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                            int fol = Integer.parseInt(mTxtViewFollowers.getText().toString());
                            // Unlike the follow path, this matches the broadcaster by chums id.
                            // Unfollowing the broadcaster uses mBroadcasterUnFollowID, while
                            // anyone else is unfollowed through the userId field.
                            if (chumsID == mBroadcasterChumsID) {
                                mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID,
                                        String.valueOf(mBroadcasterChumsID), 2);
                                // The real-time update is skipped when the follower count shown is
                                // 0, so the update is never sent from a zero count.
                                if (fol > 0) {
                                    mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                            mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                            false, Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                            Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
                                }
                            } else {
                                mViewerPresenter.onTappedFollow(mToken, userId,
                                        String.valueOf(mBroadcasterChumsID), 2);
                            }
                        } else {
                            showMessage("Too many unfollows. Try again later");
                            // Reset the unfollow counter after the cool-down
                            new CountDownTimer(15000, 500) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    mBroadcasterFollowers = 0;
                                }
                            }.start();
                        }
                    }
                    break;
                case R.id.linearLayoutFollowers:
                    hasLeft = false;
                    enterTopUp = true;
                    // mBundle is shared across taps, so these keys overwrite any earlier values.
                    // Type 2 opens the followers list and type 1 opens the following list.
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);

                    break;
                case R.id.linearLayoutFollowing:
                    hasLeft = false;
                    enterTopUp = true;
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);

                    break;
                case R.id.textViewReport:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }

                    initReportUserInfo(id, name);
                    break;
                case R.id.imageViewClose:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    break;
            }
        }
    }

    private TextView textViewKick, textViewBlock;

    private int kickVipSubcription;
    private Boolean hasLeft, enterTopUp;

    @Override
    public void onSnapshotLocalView(Bitmap bitmap) {

    }

    @Override
    public void onSnapshotRemoteView(Bitmap bitmap) {

    }

    @Override
    public void onStartLinkMic() {

    }

    @Override
    public void onUserEnter(String s) {

    }

    @Override
    public void onExitRoom(int i) {

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onConnectOtherRoom(String s, int i, String s1) {

    }

    @Override
    public void onDisConnectOtherRoom(int i, String s) {

    }

    @Override
    public void onFirstVideoFrame(String s, int i, int i1, int i2) {

    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {

    }

    @Override
    public void onUserSubStreamAvailable(String s, boolean b) {

    }

    @Override
    public void onAudioEffectFinished(int i, int i1) {

    }

    public void onSendGift(View view) {

    }

    @Override
    public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {

    }

    @Override
    public void onRecvSEIMsg(String s, byte[] bytes) {

    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {

    }

    int viewer1;
    private void initStickerHolder() {

    }

}
