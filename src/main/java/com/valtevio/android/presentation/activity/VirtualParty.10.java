package com.valtevio.android.presentation.activity;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Rational;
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
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.List;
import pl.droidsonroids.gif.GifImageView;

public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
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
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    Intent goToUserInfo;
    private Context mCtx;
    private String mViewerAvatar;

    private Boolean hasEnded;
    private Boolean hasLeft;
    private AlertDialog userInfoDialog;
    private boolean isSwipedRight;

    private DBKicks mDBKicks;

    private ViewerPresenter mViewerPresenter;
    private Bundle mBundle;
    private MyProfileInfo profileInfoParams;

    private int mViewerLevel;

    String mRoomNum;
    private int mChumsID;
    private String mViewerName;

    ImageView imageViewFollow;
    TextView mDialogUserAttention;

    private int mBroadcasterFollowers;
    private int mBroadcasterFollowing;
    private String mBroadcasterName;
    private String mBroadcasterAvatar;
    private int mBroadcasterLevel;
    private int mBroadcasterChumsID;
    private int mBroadcasterUnFollowID;
    private int tfId;
    private String tfAvatar;
    private String tfUserName;

    private int mBroadcastID;
    private int mBroadcasterID;

    private int mUserID;
    private List<FollowList> mMyFollowList;
    private DatabaseReference mBroadcastReference;
    private int mVipSubscription;
    private boolean canKick;
    private TextView textViewKick;
    private TextView textViewBlock;
    private int userId;
    private int mKickCount;
    private String mToken;
    private Boolean isSwiped;

    private boolean hasPIP;
    private boolean enterPIP;

    private BroadcastReceiver broadcastReceiver;

    /**
     * PiP exists only from API 24. API 26 and later pass an aspect ratio through
     * PictureInPictureParams, while API 24–25 use the no-argument call.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            if(canEnterPiPMode()){
                isSwipedRight = false;
                // Both gift views stay visible in the PiP window, and enterPIP records the
                // transition.
                mGfImageViewGift.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                enterPIP = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The platform throws when the ratio is outside its allowed range. The catch
                    // swallows this and the activity simply stays out of PiP.
                    try{
                        enterPictureInPictureMode(new PictureInPictureParams.Builder()
                                .setAspectRatio(getPipRatio()).build());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    enterPictureInPictureMode();
                }
            }
        }
    }

    /**
     * Ratio of the current decor view. For example, a 1080×1920 window gives 1080/1920, which is
     * 9:16.
     */
    public android.util.Rational getPipRatio() {
        int w = getWindow().getDecorView().getWidth();
        int h = getWindow().getDecorView().getHeight();
        return new Rational(w, h);
    }

    /**
     * True exactly when the device declares the picture-in-picture feature.
     */
    public boolean canEnterPiPMode() {
        if (!getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Entering PiP hides the flipper and closes any profile dialog so only the stream shows. On
     * leaving PiP, isSwipedRight follows whether the live frame is visible.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if(isInPictureInPictureMode){
            mViewFlipper.setVisibility(View.GONE);
            if(userInfoDialog!=null){
                userInfoDialog.dismiss();
            }
        }else{
            if(mFrmLayoutLive.isShown()){
                isSwipedRight = false;
            }else{
                isSwipedRight = true;
            }
            // hasPIP is set in onStop and never cleared here. Once the activity has been stopped,
            // any later exit from PiP finishes it instead of restoring the full screen.
            if(hasPIP){
                finish();
            }
            mViewFlipper.setVisibility(View.VISIBLE);
        }
    }

    public void hideProfile(View v){
        if(userInfoDialog!=null){
            userInfoDialog.dismiss();
        }
    }

    public void onSendGift(View v){

    }

    /**
     * hasPIP is set on every stop, including stops that do not come from PiP.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hasPIP = true;
        // The "Exit" system message is sent only when the live frame is not on screen.
        if(!mFrmLayoutLive.isShown()){
            sendSystemMessage("Exit");
        }
        try{
            // hasEnded and isSwiped are Boolean objects. If either is still null, unboxing throws
            // NullPointerException. The catch absorbs it, and the receiver is then not
            // unregistered.
            if(hasEnded && !mFrmLayoutLive.isShown()){
                Log.d("thread", "creating intent to bring activity to foreground");
                // A swiped viewer goes to LiveEndedActivity. Otherwise the star lists are
                // restarted and the viewer returns to MainActivity on the home type.
                if(isSwiped){
                    Intent intent = new Intent(VirtualParty.this, LiveEndedActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK with MAIN/LAUNCHER is needed to bring a screen to the foreground
                    // from the stopped state.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    PopStarsFragment.onRestart();
                    RisingStarsFragment.onRestart();
                    HotStarsFragment.onRestart();
                    showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                    Intent intent = new Intent(VirtualParty.this, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type),HomeFragment.type);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
            // unregisterReceiver throws if the receiver is not registered. The surrounding try
            // keeps that from escaping onStop.
            if(broadcastReceiver!=null){
                unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies name, id, chumsID and VIP level from the profile once at construction, so later
     * changes to the profile object are not seen. profileInfo must be non-null.
     */
    private class ClickListener implements View.OnClickListener{

        private MyProfileInfo profileInfo;
        private int id;
        private String name;
        private int vipSubscription;
        private int chumsID;

        ClickListener(MyProfileInfo profileInfo){
            this.profileInfo = profileInfo;
            this.name = profileInfo.getName();
            this.id = profileInfo.getId();
            this.chumsID = profileInfo.getChumsId();
            this.vipSubscription = profileInfo.getVipSubscription();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imageViewClose:
                    if(userInfoDialog!=null){
                        userInfoDialog.dismiss();
                    }
                    break;
                case R.id.linearLayoutFollow:
                    // The cached follow list is emptied on every follow or unfollow tap, before
                    // the label is checked.
                    mMyFollowList.clear();

                    // The action is chosen by comparing the dialog label with the localized
                    // "follow" string. The label is then flipped so the next tap does the
                    // opposite.
                    if(mDialogUserAttention.getText().toString().equals(mCtx.getResources().getString(R.string.text_follow))){

                        // At most three follow taps until the timer resets the counter
                        mBroadcasterFollowing = mBroadcasterFollowing+1;

                        // The field is used as a tap counter here, not a follow total. Taps 1 to 3
                        // go through and tap 4 shows the warning. The counter is cleared only by
                        // the timer below.
                        if(mBroadcasterFollowing<=3){
                            mImgViewFollow.setVisibility(View.GONE);
                            mImgViewUnFollow.setVisibility(View.VISIBLE);
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                            // The realtime record and the "followed" system message are sent only
                            // when the target is the broadcaster.
                            if(id == mBroadcasterID){
                                mViewerPresenter.updateRealTimeInfo(
                                        mBroadcastReference,
                                        mBroadcastID,
                                        mBroadcasterID,
                                        mBroadcasterChumsID,
                                        mBroadcasterAvatar,
                                        mBroadcasterName,
                                        "0",
                                        "broadcast",
                                        0,
                                        Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                        Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        true,
                                        Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                        mBroadcasterLevel,
                                        tfAvatar,
                                        tfUserName,
                                        tfId);

                                setUpMessage(
                                        String.valueOf(mUserID),
                                        mViewerAvatar,
                                        mViewerName+" followed Chummy",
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
                            }
                            // The follow request is sent for every accepted tap, broadcaster or
                            // not. Type 1 means follow; the unfollow calls below use 2.
                            mViewerPresenter.onTappedFollow(mToken,id,1);

                        }else{
                            showMessage("Too many follows. Try again later");
                            // Each blocked tap starts its own 15 s timer (ticking every 500 ms
                            // that do nothing). The counter returns to 0 when the first of these
                            // timers finishes, so the window can be shorter than 15 s after the
                            // last tap.
                            new CountDownTimer(15000, 500) {
                                public void onTick(long millisUntilFinished) {}

                                public void onFinish() {
                                    mBroadcasterFollowing = 0;
                                }
                            }.start();
                        }

                    }else{

                        // At most three unfollow taps until the timer resets the counter
                        mBroadcasterFollowers = mBroadcasterFollowers + 1;

                        // Same limit as for follows, counted in a separate field. Follow and
                        // unfollow taps do not share a budget.
                        if(mBroadcasterFollowers<=3){
                            mImgViewFollow.setVisibility(View.VISIBLE);
                            mImgViewUnFollow.setVisibility(View.GONE);
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));

                            // The followers label must hold a plain integer, because
                            // Integer.parseInt throws on any other text and nothing here catches
                            // it. The same applies to the gems, viewers and following labels
                            // parsed in the calls above and below.
                            int gems = Integer.parseInt(mTxtViewFollowers.getText().toString());

                            // Unfollow matches the broadcaster by chumsID, while follow matches by
                            // id against mBroadcasterID. Only the broadcaster case uses
                            // mBroadcasterUnFollowID. Any other user is unfollowed through the
                            // userId field, not this listener's id.
                            if(chumsID == mBroadcasterChumsID){

                                // The realtime record is pushed only while the parsed count is
                                // above 0. At 0, only the unfollow request goes out.
                                if(gems>0){
                                    mViewerPresenter.updateRealTimeInfo(
                                            mBroadcastReference,
                                            mBroadcastID,
                                            mBroadcasterID,
                                            mBroadcasterChumsID,
                                            mBroadcasterAvatar,
                                            mBroadcasterName,
                                            "0",
                                            "broadcast",
                                            0,
                                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                            false,
                                            Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                            mBroadcasterLevel,
                                            tfAvatar,
                                            tfUserName,
                                            tfId);
                                }

                                mViewerPresenter.onTappedFollow(mToken,mBroadcasterUnFollowID,2);

                            }else{

                                mViewerPresenter.onTappedFollow(mToken,userId,2);
                            }

                        }else{
                            showMessage("Too many unfollows. Try again later");
                            new CountDownTimer(15000, 500) {
                                public void onTick(long millisUntilFinished) {}

                                public void onFinish() {
                                    mBroadcasterFollowers = 0;
                                }
                            }.start();
                        }
                    }
                    break;
                case R.id.linearLayoutPrivateMessage:
                    // hasLeft is cleared before each navigation away from this screen.
                    hasLeft = false;
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(String.valueOf(chumsID));
                    chatInfo.setChatName(name);
                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.linearLayoutFollowers:
                    hasLeft = false;
                    // mBundle is reused across taps, so keys written here stay for later intents.
                    // Type 2 opens followers and type 1 opens following.
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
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
                case R.id.textViewKick:
                    // canKick is read right after this call, so the branch uses whatever value the
                    // field holds at that moment.
                    mViewerPresenter.checkAdminUser(mToken, chumsID);
                    if(canKick){
                        // Kicks stop when the count reaches 0.
                        if(mKickCount==0){
                            showMessage("No available kicks left");
                            return;
                        }
                        // The kicker's VIP level must be strictly higher than the target's. For
                        // example, 2 against 2 is refused and 3 against 2 is allowed.
                        if(mVipSubscription<=vipSubscription){
                            showMessage("You cannot kick this vip");
                            return;
                        }

                        // The kick message goes out before the kick is stored in mDBKicks and
                        // before the count drops by one. Each accepted kick uses one of
                        // mKickCount.
                        setUpMessage(String.valueOf(id),
                                mViewerAvatar,
                                id+" "+mCtx.getResources().getString(R.string.alert_has_been_kicked),
                                "",
                                "",
                                "",
                                "",
                                mViewerName,
                                "",
                                ChatType.MSG_KICK_SOMEONE.getType(),
                                String.valueOf(mChumsID),
                                String.valueOf(mViewerLevel),
                                name,
                                String.valueOf(mVipSubscription));
                        mDBKicks.insertKick(mRoomNum, String.valueOf(id), String.valueOf(mChumsID));
                        if(userInfoDialog!=null){
                            userInfoDialog.dismiss();
                        }
                        mKickCount = mKickCount-1;
                        LogUtils.d("VIP","Number of kicks: "+mKickCount);
                    }else{
                        showMessage("Unable to kick user out from your broadcast");
                    }
                    break;
                case R.id.textViewBlock:
                    if(userInfoDialog!=null){
                        userInfoDialog.dismiss();
                    }
                    // Unlike kick, block closes the dialog before the admin check, so it is gone
                    // even when blocking is refused.
                    mViewerPresenter.checkAdminUser(mToken, chumsID);
                    if(canKick){
                        showBlockDialog(id);
                    }else{
                        showMessage("Unable to Block user");
                    }
                    break;
                case R.id.textViewReport:
                    if(userInfoDialog!=null){
                        userInfoDialog.dismiss();
                    }
                    initReportUserInfo(id, name);
                    break;
            }
        }
    }

    @Override
    public void showInvitation(String message) {}

    @Override
    public void showBlocked(String message) {}

    @Override
    public void onError(int i, String s) {}

    @Override
    public void setUpWatchRoom() {}

    @Override
    public void initLeaveGroupCall(String s) {}

    @Override
    public void initJoinGroupCall(String s) {}

    @Override
    public void showNotEnoughLevel() {}

    @Override
    public void showQuestPopUp(int i) {}

    @Override
    public void initPkExperience(Integer pkId, Integer selfId, Integer peerId, Integer appId, Integer pkDuration, Integer punDuration, Integer remaining, String selfAvatar, String peerAvatar, String selfName, String peerName, String selfChumsID, String peer, String self, String peerPkLevel) {}

    @Override
    public void initPkEnded() {}

    @Override
    public void initPkRealTime(int pkId, GiftSentInfo giftSentInfo, GiftInfo giftInfo) {}

    @Override
    public void setUpPkGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo, int broadcastID) {}

    @Override
    public void initPlayerKillStats(Integer enemyKills, Integer deaths, Integer selfKills, Integer assists, Integer peerId) {}

    @Override
    public void initPk2Stats(Integer selfScore, Integer selfKills, Integer enemyScore) {}

    @Override
    public void showQuestTimer(boolean showTimer, boolean resetTimer, int remaining) {}

    @Override
    public void initVipCallSetting(VipCallInfo vipCallInfo) {}

    @Override
    public void initQuestData(MyQuestSuccess myQuestSuccess) {}

}
