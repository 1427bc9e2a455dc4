/*
 * Runs a viewer's screen for a VIP live room. Picture-in-picture and stop events toggle the
 * flipper, post an exit message and, once the broadcast has ended, send the user to an ended
 * screen or back home. Chat bullets go to the presenter as JSON, while most ViewerView callbacks
 * are empty here. A per-profile click listener drives the user-info dialog: follow and unfollow
 * with a tap limit, private chat, follower and following lists, report, kick and block. The
 * activity and the listener share fields such as the kick count, the follow counters, the dialog,
 * and the room, group and token strings, so these need values before a click arrives.
 */
package com.valtevio.android.presentation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.List;

/**
 * Acts as its own item-click listener, presenter view, live-play listener and IM callback, so the
 * presenter and both SDKs call back into this one instance.
 */
public class VIPRoomActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,
        ITXLivePlayListener, TIMCallBack {

    /**
     * Used for every resource lookup and several activity starts with no null check, so it must be
     * assigned before onStop or any dialog click runs.
     */
    private Context mCtx;

    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;
    /**
     * These two dialog views are not bound by BindView; the follow branch toggles them together
     * with the bound icons, and its choice between follow and unfollow depends on the text of
     * mDialogUserAttention.
     */
    ImageView imageViewFollow;
    TextView mDialogUserAttention;
    /**
     * Each kick is recorded here with the room number, the kicked profile id and this viewer's
     * chums id.
     */
    private DBKicks mDBKicks;

    private int mUserID;
    private int userId;
    String mRoomNum;
    /**
     * Number of kicks left: each successful kick lowers it, and at zero the kick button only shows
     * "No available kicks left" (for example 2, then 1, then 0, then refused).
     */
    private int mKickCount = 0;
    /**
     * mBroadcasterFollowing and mBroadcasterFollowers also serve as tap counters for follow and
     * unfollow in the listener, and mVipSubscription is this viewer's tier, compared with the
     * target's tier before a kick.
     */
    private int mBroadcasterID = 0,
            mChumsID = 0, mViewerLevel = 0,
            mBroadcastID = 0, mBroadcasterFollowers = 0,
            mBroadcasterFollowing = 0,
            mBroadcasterUnFollowID = 0, mBroadcasterChumsID = 0,
            mBroadcasterLevel = 0, mVipSubscription = 0;

    private String mBroadcasterAvatar, mBroadcasterName, mViewerName;
    private String mViewerAvatar;
    private String mGroupID, mToken;

    /**
     * isSwiped picks the destination in onStop and hasEnded gates that routing; the dialog actions
     * that open another screen clear hasLeft.
     */
    private Boolean isSwiped;
    private Boolean hasLeft;
    private Boolean hasEnded;

    private ViewerPresenter mViewerPresenter;

    private DatabaseReference mBroadcastReference;

    private AlertDialog userInfoDialog;
    private Bundle mBundle;
    Intent goToUserInfo;
    /**
     * Set on every onStop; if the window later leaves picture-in-picture while this is true, the
     * activity finishes instead of restoring its controls.
     */
    private boolean hasPIP;

    private BroadcastReceiver broadcastReceiver;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;


    /**
     * Recorded when picture-in-picture ends: false if the live frame is on screen at that moment,
     * true otherwise.
     */
    private boolean isSwipedRight;


    private List<FollowList> mMyFollowList;

    /**
     * Read right after checkAdminUser in the kick and block branches, so whatever value it holds
     * at the moment of the click decides the branch.
     */
    private boolean canKick;
    private TextView textViewKick, textViewBlock;

    /**
     * Entering picture-in-picture hides the flipper and closes the profile dialog so that only the
     * video remains; leaving it restores the flipper.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            mViewFlipper.setVisibility(View.GONE);
            if (userInfoDialog != null) {
                userInfoDialog.dismiss();
            }
        } else {
            if (mFrmLayoutLive.isShown()){
                isSwipedRight = false;
            } else {
                isSwipedRight = true;
            }
            // Once onStop has run, leaving picture-in-picture finishes the activity; the
            // visibility call below still runs, but the finish is already requested.
            if (hasPIP) {
                finish();
            }
            mViewFlipper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only used to turn a MyProfileInfo into the parcelable passed to UserMainActivity, so it must
     * be non-null before a follower or following tap.
     */
    private MyProfileInfo profileInfoParams;

    /**
     * The public View parameter lets a layout wire this up as an onClick handler for closing the
     * dialog.
     */
    public void hideProfile(View v) {
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
    }

    /**
     * Marks hasPIP, announces an exit when the live frame is hidden, routes the user away if the
     * broadcast has ended, then unregisters the receiver.
     */
    @Override
    protected void onStop() {
        super.onStop();

        hasPIP = true;
        if (!mFrmLayoutLive.isShown()) {
            sendSystemMessage("Exit");
        }

        // Any exception from the routing or unregistering is printed rather than thrown out of
        // onStop; for example, unregisterReceiver throws if the receiver was never registered.
        try {
            if (hasEnded && !mFrmLayoutLive.isShown()) {
                Log.d("thread", "creating intent to bring activity to foreground");

                // A swiped viewer goes to LiveEndedActivity; otherwise the three star fragments
                // are restarted, a toast says the broadcast ended, and MainActivity opens on the
                // home type.
                if (isSwiped) {
                    Intent intent = new Intent(this, LiveEndedActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // With NEW_TASK plus the MAIN action and LAUNCHER category, the start can run
                    // from a stopped activity outside its current task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    PopStarsFragment.onRestart();
                    RisingStarsFragment.onRestart();
                    HotStarsFragment.onRestart();
                    showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            // Null means no receiver was ever created, so there is nothing to unregister.
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three values are always passed as the last three arguments of updateRealTimeInfo in
     * the follow and unfollow branches.
     */
    private int tfId;
    private String tfUserName, tfAvatar;

    /**
     * This and the following ViewerView callbacks with empty bodies make presenter calls to them
     * no-ops in this activity.
     */
    @Override
    public void initBroadcastEnded(){
    }

    @Override
    public void showNotEnoughLevel() {

    }

    @Override
    public void initJoinGroupCall(String str) {

    }

    @Override
    public void initLeaveGroupCall(String str) {

    }

    /**
     * Serialises the conversation with Gson and hands it to the presenter with the group id and
     * room number, which must already be set.
     */
    @Override
    public void sendBulletMessage(Conversations conversations) {
        String chatJson = new Gson().toJson(conversations);
        this.mViewerPresenter.onTapped(chatJson, this.mGroupID, this.mRoomNum);
    }

    @Override
    public void sendSticker(StickerInfo stickerInfo) {

    }


    /**
     * Handler with a View signature and an empty body, so a gift tap wired to it does nothing
     * here.
     */
    public void onSendGift(View v) {
    }


    @Override
    public void kickViewerResponse(KickViewerSuccess kickViewerSuccess) {

    }

    @Override
    public void showBlocked(String str) {

    }

    @Override
    public void showInvitation(String str) {

    }

    @Override
    public void onError(int i, String str) {

    }

    @Override
    public void setUpPkGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo, int i) {
    }

    @Override
    public void setUpWatchRoom() {
    }

    @Override
    public void initPkRealTime(int i, GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
    }

    @Override
    public void initPlayerKillStats(Integer num, Integer num2, Integer num3, Integer num4, Integer num5) {
    }

    @Override
    public void initPk2Stats(Integer num, Integer num2, Integer num3) {
    }

    @Override
    public void initPkEnded() {
    }

    @Override
    public void initPkExperience(Integer num, Integer num2, Integer num3, Integer num4, Integer num5, Integer num6, Integer num7, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
    }

    @Override
    public void showQuestTimer(boolean isNextPage, boolean isStartQuest, int duration) {
    }

    @Override
    public void initQuestData(MyQuestSuccess myQuestSuccess) {
    }

    @Override
    public void showQuestPopUp(int questSize) {
    }

    @Override
    public void initStickerCategoryFB(StickerCategorySuccess stickerCategory) {
    }

    @Override
    public void initStickerFB(StickerInfoSuccess stickerInfo) {
    }

    @Override
    public void sendStickerFB(Object object) {
    }

    /**
     * Copies the name, id, chums id and VIP tier from the profile at construction and keeps the
     * profile itself for the follower and following screens.
     */
    private class ClickListener implements View.OnClickListener {
        private String name;
        private int id, chumsID;
        private int vipSubscription;
        private MyProfileInfo profileInfo;

        ClickListener(MyProfileInfo profileInfo) {
            this.profileInfo = profileInfo;
            this.name = profileInfo.getName();
            this.id = profileInfo.getId();
            this.chumsID = profileInfo.getChumsId();
            this.vipSubscription = profileInfo.getVipSubscription();
        }

        @Override
        public void onClick(View v) {
            // One listener serves every control in the dialog and tells them apart by view id.
            switch (v.getId()) {
                case R.id.imageViewClose:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    break;
                case R.id.linearLayoutFollow:
                    // The follow list is emptied on every follow or unfollow tap, whatever branch
                    // runs next.
                    mMyFollowList.clear();
                    // A label equal to text_follow means the user is not yet following, so the
                    // follow path runs; any other label takes the unfollow path.
                    if (mDialogUserAttention.getText().toString().equals(mCtx.getResources().getString(R.string.text_follow))) {
                        // Counts follow taps: taps 1 to 3 go through, and the fourth shows "Too
                        // many follows" and starts a timer that sets the count back to 0; every
                        // further blocked tap starts another timer.
                        mBroadcasterFollowing = mBroadcasterFollowing + 1;

                        if (mBroadcasterFollowing <= 3) {
                            mImgViewFollow.setVisibility(View.GONE);
                            mImgViewUnFollow.setVisibility(View.VISIBLE);
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));

                            // Only a follow of the broadcaster pushes real-time info with
                            // following true and posts a "followed" system message; the gem,
                            // viewer and following counts are parsed from their text views, and
                            // parseInt throws if a text is not a plain integer.
                            if (this.id == mBroadcasterID) {
                                boolean following = true;
                                mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                        mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                        Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                        Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        following, Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                        mBroadcasterLevel,
                                        tfAvatar, tfUserName, tfId);
                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " followed Chummy", "", "", "", "", "",
                                        "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                                        "ChumChum", String.valueOf(mVipSubscription));
                            }
                            // Action code 1 means follow here and 2 means unfollow in the branch
                            // below, both sent with the broadcaster's chums id.
                            mViewerPresenter.onTappedFollow(mToken, this.id, String.valueOf(mBroadcasterChumsID), 1);
                        } else {
                            showMessage("Too many follows. Try again later");
                            // Reset the follow limit after 15 seconds
                            new CountDownTimer(15000L, 500L) {
                                @Override
                                public void onFinish() {
                                    mBroadcasterFollowing = 0;
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                            }.start();
                        }

                    } else {
                        // Unfollow taps use mBroadcasterFollowers as their counter, with the same
                        // limit of three and the same 15-second reset.
                        mBroadcasterFollowers = mBroadcasterFollowers + 1;

                        if (mBroadcasterFollowers <= 3) {
                            mImgViewFollow.setVisibility(View.VISIBLE);
                            mImgViewUnFollow.setVisibility(View.GONE);
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));

                            // The followers count is read from its text view, and the real-time
                            // update is skipped when it shows zero.
                            int fol = Integer.parseInt(mTxtViewFollowers.getText().toString());
                            // The broadcaster is matched by chums id here, not by id; unfollowing
                            // the broadcaster sends mBroadcasterUnFollowID, and any other profile
                            // sends the activity's userId field.
                            if (this.chumsID == mBroadcasterChumsID) {
                                if (fol > 0) {
                                    boolean following = false;
                                    mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                            mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                            following, Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                            mBroadcasterLevel,
                                            tfAvatar, tfUserName, tfId);
                                }
                                mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID,
                                        String.valueOf(mBroadcasterChumsID), 2);
                            } else {
                                mViewerPresenter.onTappedFollow(mToken, userId, String.valueOf(mBroadcasterChumsID), 2);
                            }
                        } else {
                            showMessage("Too many unfollows. Try again later");
                            // Reset the unfollow limit after 15 seconds
                            new CountDownTimer(15000L, 500L) {
                                @Override
                                public void onFinish() {
                                    mBroadcasterFollowers = 0;
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                            }.start();
                        }


                    }

                    break;
                case R.id.linearLayoutPrivateMessage:
                    // Opening a private chat clears hasLeft before the new screen starts.
                    hasLeft = false;

                    // Builds a one-to-one chat keyed by the target's chums id and titled with the
                    // target's name, then starts the chat screen with NEW_TASK.
                    ChatInfo chatInfo = new ChatInfo();

                    chatInfo.setType(TIMConversationType.C2C);//设置聊天类型
                    chatInfo.setId(String.valueOf(chumsID));
                    chatInfo.setChatName(this.name);

                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.linearLayoutFollowers:
                    hasLeft = false;

                    // The same mBundle is reused on each tap, with type 2 for the followers list,
                    // 1 for the following list below, and the live flag set to true.
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info),
                            profileInfoParams.getProfileInfo(profileInfo));

                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;
                case R.id.linearLayoutFollowing:
                    hasLeft = false;

                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));

                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;
                // The dialog closes before the report screen opens with this profile's id and
                // name.
                case R.id.textViewReport:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    initReportUserInfo(id, name);

                    break;
                case R.id.textViewKick:

                    // checkAdminUser is called first and canKick is read straight after, so the
                    // decision uses whatever canKick holds at that moment.
                    mViewerPresenter.checkAdminUser(mToken, chumsID);

                    if (canKick) {

                        // A kick needs kicks left and a strictly higher VIP tier: a tier-3 viewer
                        // can kick a tier-2 user but not another tier-3 user.
                        if (mKickCount == 0) {
                            showMessage("No available kicks left");
                        } else {
                            if (mVipSubscription > vipSubscription) {
                                // Posts a kick-someone chat message naming the target's id,
                                // records the kick, closes the dialog and uses up one kick.
                                setUpMessage(String.valueOf(this.id), mViewerAvatar, this.id + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked),
                                        "", "", "", "", mViewerName, "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID),
                                        String.valueOf(mViewerLevel), this.name, String.valueOf(mVipSubscription));

                                mDBKicks.insertKick(mRoomNum, String.valueOf(this.id), String.valueOf(mChumsID));

                                if (userInfoDialog != null) {
                                    userInfoDialog.dismiss();
                                }

                                mKickCount--;

                                LogUtils.d("VIP", "Number of kicks: " + mKickCount);
                            } else {
                                showMessage("You cannot kick this vip");
                            }
                        }
                    } else {
                        showMessage("Unable to kick user out from your broadcast");
                    }
                    break;
                // Block closes the dialog before the admin check, then opens the block dialog for
                // this profile's id only when canKick is true.
                case R.id.textViewBlock:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }

                    mViewerPresenter.checkAdminUser(mToken, chumsID);

                    if (canKick) {
                        showBlockDialog(id);
                    } else {
                        showMessage("Unable to Block user");
                    }
                    break;
                default:break;
            }
        }
    }
}
