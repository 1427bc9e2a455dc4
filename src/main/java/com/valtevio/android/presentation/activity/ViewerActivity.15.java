package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.MyQuestInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.List;
import pl.droidsonroids.gif.GifImageView;

public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,
        ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    public static Activity mAct;
    public static boolean isTutorial;

    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;

    private BottomSheetBehavior mBottomSheetBehavior;

    private DBKicks mDBKicks;

    private boolean isSwipedRight;

    private Boolean isGuest;

    private List<StickerCategoryInfo> mCategoryInfo;
    private List<UserModel> mOnlineUserLists;
    private Context mCtx;
    private ViewerPresenter mViewerPresenter;
    private OnlineUserAdapter mOnlineUserAdapter;

    private BroadcastReceiver broadcastReceiver;


    private Boolean isSwiped;
    private AlertDialog userInfoDialog;
    private AlertDialog shareLiveDialog;
    private MyProfileInfo lastClickProfile;


    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;

    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;

    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;

    @BindView(R.id.cnstQuestTimer)
    ConstraintLayout mCntQuestTimer;

    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;

    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    private StickerCategoryAdapter mStickerCategoryAdapter;
    private CountDownTimer mTimerQuestProgress;

    private String mStickerToSend;

    private int mUserID, buttonClicked, isPrivate, price, timeLimit, timeLeft;
    private boolean hasPIP;
    private boolean enterPIP = false;
    private boolean isExtend;

    private Boolean hasEnded, isGiftShown;

    private int mKickCount;
    private int mVipSubscription;
    String mRoomNum;
    private int mBroadcastID;
    private int mBroadcasterID;
    private int mChumsID;
    private int mViewerLevel;

    private String mGroupID;
    private String mViewerName;
    private String mViewerAvatar;
    private String mToken;

    private float mLastX;
    private float mLastY;

    private boolean canKick;

    public static boolean pipSession = true;

    private void initProfileFrame(Integer mLevel, LinearLayout mLayout, ImageView mIvLevel, ImageView mIvMessage, ImageView mIvHeart, LinearLayout llMessage, LinearLayout llHeart, LinearLayout llTopPanel, LinearLayout llBottomPanel){
        // mLevel must not be null, because unboxing it throws. A positive level that matches no
        // Level value leaves the previous styling and shows the level icon.
        if(mLevel > 0){
            mIvLevel.setVisibility(View.VISIBLE);
            // Levels are matched as strings against each Level value, so 5 matches only a level
            // string of exactly "5".
            if(String.valueOf(mLevel).equals(Level.MAYOR_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_mayor).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_mayor);
                mIvHeart.setImageResource(R.mipmap.icon_follow_mayor);
                llMessage.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.GOVERNOR_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_governor).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_governor);
                mIvHeart.setImageResource(R.mipmap.icon_follow_governor);
                llMessage.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.CONGRESSMAN_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_congressman).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_congressman);
                mIvHeart.setImageResource(R.mipmap.icon_follow_congressman);
                llMessage.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.SENATOR_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_seantor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_senator).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_senator);
                mIvHeart.setImageResource(R.mipmap.icon_follow_senator);
                llMessage.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.VP_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_vpresident).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_vp);
                mIvHeart.setImageResource(R.mipmap.icon_follow_vp);
                llMessage.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.PRESIDENT_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_president).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_president);
                mIvHeart.setImageResource(R.mipmap.icon_follow_president);
                llMessage.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }
        }
        else {
            mIvLevel.setVisibility(View.INVISIBLE);
            mLayout.setBackgroundResource(R.drawable.filter_dialog_shape);
            mIvMessage.setImageResource(R.mipmap.icon_select_private_message);
            mIvHeart.setImageResource(R.mipmap.icon_heart_follow);
            llMessage.setBackgroundResource(R.drawable.bg_violet_shape);
            llHeart.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }

    /**
     * Every branch below ends in the normal super dispatch, so this override only records gesture
     * state and never consumes a touch. mBottomSheetBehavior must be set before the first touch
     * arrives.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the deltas stay correct even when the touched
                // child view moves or scrolls.
                mLastX = event.getRawX(); // save two coordinate
                mLastY = event.getRawY();

                // A tap anywhere outside the expanded sticker sheet collapses it, and the tap is
                // still delivered to the view underneath.
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                    Rect outRect = new Rect();
                    bottomSheetStickerLayout.getGlobalVisibleRect(outRect);

                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                float deltaX = Math.abs(currentX - mLastX);
                float deltalY = Math.abs(currentY - mLastY);

                // A drag that is more vertical than horizontal is treated as a scroll and passed
                // straight on.
                if (deltalY > deltaX) {
                    return super.dispatchTouchEvent(event);
                }

                break;
            case MotionEvent.ACTION_UP:

                currentX = event.getRawX();
                currentY = event.getRawY();
                deltaX = Math.abs(currentX - mLastX);
                deltalY = Math.abs(currentY - mLastY);

                // isGiftShown is a Boolean and must be set before the first ACTION_UP, since
                // unboxing null throws.
                if (isGiftShown) { // if gifts is shown the divert the touch event to its rightful space
                } else {
                    // A horizontal swipe must travel more than 100 raw pixels and more across than
                    // down. For example, dx 150 with dy 40 counts, while dx 80 does not.
                    if (deltaX > 100 && deltaX > deltalY) {
                        if (!mHrzntListViewOnlineUsers.isHasScroll()) { // do not change screen if recycle view is scrolling sideways
                            return super.dispatchTouchEvent(event);
                        }
                    }
                }
                // The scroll flag is cleared after every completed gesture, so the next swipe
                // starts fresh. The early return above is only taken when the flag is already
                // false.
                mHrzntListViewOnlineUsers.setHasScroll(false);

                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isGuest is a Boolean and must be set before any click, since unboxing null throws.
        // Guests only get the register prompt.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }
        Object objAdapter = parent.getAdapter();
        if (objAdapter instanceof OnlineUserAdapter) {
            try{
                UserModel mUserModel = (UserModel) parent.getAdapter().getItem(position);
                // Only rows with a positive viewer id are clickable profiles.
                if (mUserModel.getViewer_user_id() > 0) {
                        for(int i = 0; i < mDBKicks.getAllKick().size(); i++){
                            // Room and user ids are compared as strings, so the kick record must
                            // hold them in the same text form as mRoomNum and the decimal viewer
                            // id.
                            if(((Kick) mDBKicks.getAllKick().get(i)).getRoomid().equals(mRoomNum)){
                                if(((Kick) mDBKicks.getAllKick().get(i)).getUserid().equals(String.valueOf(mUserModel.getViewer_user_id()))){
                                    ToastUtil.toastShortMessage(mAct, mCtx, mUserModel.getUsername() + " has been kicked");
                                    return;
                                }
                            }
                        }
                        // The dialog is skipped for the viewer's own row, but the profile is still
                        // requested.
                        if (mUserModel.getViewer_user_id() != mUserID) showDialog();
                        mViewerPresenter.initProfileID(mToken, mUserModel.getViewer_user_id(), false);
                }
            } catch (Exception e){
                e.printStackTrace();
                mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
            }

        }
    }

    @Override
    public void onAudienceMove(DataSnapshot dataSnapshot, int type) {
        Integer broadcastId = dataSnapshot.child("broadcast_id").getValue(int.class);
        Integer totalExperience = dataSnapshot.child("total_experience").getValue(int.class);
        Integer status = dataSnapshot.child("status").getValue(int.class);

    }

    @Override
    public void initBroadcast() {
        // Only private broadcasts outside the tutorial start the paid session, and each start
        // resets the extension flag.
        if (isPrivate == 1 && !isTutorial){
            isExtend = false;
            mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, price, timeLimit, timeLeft);
            return;
        }
    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Picture-in-picture exists only from API 24 and only on devices that declare the feature.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        } else if (!canEnterPiPMode()) {
            return;
        }
        isSwipedRight = false;
        mGfImageViewGift.setVisibility(View.VISIBLE);
        mGfImageViewGift2.setVisibility(View.VISIBLE);
        // enterPIP and the visible gift views are set before the system switch, so they are
        // already in place when the small window first draws.
        enterPIP = true;
        //set pip
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The system rejects an aspect ratio outside its allowed range with an exception, and
            // catching it keeps leaving the app from crashing.
            try {
                PictureInPictureParams.Builder params = new PictureInPictureParams.Builder();
                Rational rational = getPipRatio();
                params.setAspectRatio(rational);
                enterPictureInPictureMode(params.build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            enterPictureInPictureMode();
        }

    }

    /**
     * ratio for picture in picture.
     * Using current screen aspect ratio.
     */
    public Rational getPipRatio() {
        int w = getWindow().getDecorView().getWidth();
        int h = getWindow().getDecorView().getHeight();
        return new Rational(w, h);
    }

    /**
     * Indicate pip mode ability depending on the features of the device it is running on.
     */
    public boolean canEnterPiPMode() {
        PackageManager pm = getApplicationContext().getPackageManager(); // check if the device supports PIP mode
        boolean result = false;
        if (pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            result = true; // PiP mode enabled
        }
        return result;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // The flipper and the profile dialog are hidden while in the small window.
        if (isInPictureInPictureMode) {
            mViewFlipper.setVisibility(View.GONE);

            if (userInfoDialog != null) userInfoDialog.dismiss();
        } else {

            // isSwipedRight records whether the live frame was the page showing when the full
            // screen returns.
            if (mFrmLayoutLive.isShown()) { // if part of showing frm live
                isSwipedRight = false;
            } else {
                isSwipedRight = true;
            }
            // hasPIP is set in onStop, so once the activity has been stopped, leaving
            // picture-in-picture closes it instead of restoring the full screen.
            if (hasPIP) finish();
            mViewFlipper.setVisibility(View.VISIBLE);
        }
    }


    public void hideProfile(View view) { // clear dialog profile
        if (userInfoDialog != null) userInfoDialog.dismiss();
        if(shareLiveDialog != null) shareLiveDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hasPIP = true;
        // pipSession records whether the live frame was visible at stop time. "Exit" is sent only
        // when it was not.
        pipSession = mFrmLayoutLive.isShown();
        if(mFrmLayoutLive.isShown() == false){
            sendSystemMessage("Exit");
        }

        try {
            // Navigation happens only when the broadcast has ended and the live frame is not
            // showing.
            if (hasEnded && !mFrmLayoutLive.isShown()) {
                Log.d("thread", "creating intent to bring activity to foreground");
                if (isSwiped) {
                    Intent i = new Intent(this, LiveEndedActivity.class);
                    // The launcher action and category with NEW_TASK are needed because
                    // startActivity is called from a stopped activity, and the log line states the
                    // aim of bringing the app to the foreground.
                    i.setAction(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    // The star lists are refreshed before returning home, so they no longer list
                    // the ended broadcast.
                    PopStarsFragment.onRestart();
                    RisingStarsFragment.onRestart();
                    HotStarsFragment.onRestart();
                    showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                    Intent i = new Intent(this, MainActivity.class);
                    i.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    i.setAction(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
            // unregisterReceiver throws if the receiver is not registered, and the surrounding
            // catch absorbs that.
            if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void hideSystemUI() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showSystemUI() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void canKick(boolean canKick) {
        // buttonClicked holds the id of the profile-dialog button last tapped, and it decides
        // whether this result means block or kick.
        if (buttonClicked == R.id.textViewBlock) {
            if (canKick) showBlockDialog(lastClickProfile.getId());
            else showMessage("Unable to block user");
        } else if (buttonClicked == R.id.textViewKick) {
            if (canKick) {
                // A kick needs at least one kick left and a VIP tier strictly higher than the
                // target's, so equal tiers cannot kick each other.
                if (mKickCount == 0) {
                    showMessage("No available kicks left");
                } else {
                    if(mVipSubscription <= lastClickProfile.getVipSubscription()){
                        showMessage("You cannot kick this vip");
                        return;
                    }
                    mViewerPresenter.sendKickViewer(mToken, mBroadcastID, lastClickProfile.getId());
                }
            } else showMessage("Unable to kick user out from your broadcast");
        }
    }

    @Override
    public void initQuestData(MyQuestSuccess data) {
        // Only the first public-broadcast quest that has progress drives the timer. What is left
        // is target minus current, for example 10 - 4 = 6.
        for (MyQuestInfo info : data.getData()) {
            if ("public".equals(info.getTypeOfBroadcast())) {
                if (info.getProgress() != null) {
                    initQuestProgress(info.getProgress().getTarget() - info.getProgress().getCurrentProgress(), info.getReward());
                    break;
                }
            }
        }
    }

    @Override
    public void showQuestTimer(boolean show, boolean addToServerTime, int seconds) {
        // Only hiding is handled here. A request to show does nothing, and the container stays
        // visible if no timer was ever created.
        if (!show) {
            if (mTimerQuestProgress != null) {
                mTimerQuestProgress.cancel();
                mCntQuestTimer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showQuestPopUp(int reward) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        // %s formats the int reward as plain digits, for example 50 gives "50 coins".
        String message = String.format("Yun Oh! Naaliw ka?\nYou have received\n%s coins\nView them in your wallet", reward);
        AlertUtils.showQuestPopup(dialog, mCtx, message);
    }

    @Override
    public void sendBulletMessage(Conversations conversations) {
        String postMessage = new Gson().toJson(conversations);
        mViewerPresenter.onTapped(postMessage, mGroupID, mRoomNum);
    }

    @Override
    public void kickViewerResponse(KickViewerSuccess response) {
        String message = String.valueOf(lastClickProfile.getId()) + " "
                + mCtx.getResources().getString(R.string.alert_has_been_kicked);
        setUpMessage(String.valueOf(lastClickProfile.getId()),
                mViewerAvatar, message, "", "",
                "", "", mViewerName, "",
                ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), lastClickProfile.getName(), String.valueOf(mVipSubscription));
        if (userInfoDialog != null) userInfoDialog.dismiss();

        // The local count drops by one per successful kick, and it alone gates the next kick in
        // canKick. The message shows the server's remaining count.
        mKickCount--; // One kick
        LogUtils.d("VIP", "Number of kicks: " + mKickCount);

        showMessage(String.format("You still have %s %s left for this broadcast", response.getData().getVipKickPerkRemaining(),
                response.getData().getVipKickPerkRemaining() == 1 ? "kick" : "kicks"));
    }

    @Override
    public void sendSticker(StickerInfo info) {

        String filename = info.getStickerAnimationUrl();
        // The animation URL is kept so it is still at hand after the server call that follows.
        mStickerToSend = filename;

        mViewerPresenter.sendSticker(String.valueOf(mBroadcastID), info.getId(), mToken);
    }

    @Override
    public void initStickerCategoryFB(StickerCategorySuccess categories) {

        // The category list is replaced when its size differs from the adapter or the adapter is
        // empty. A same-sized list with different contents is not picked up.
        if (categories.getData().size() != mStickerCategoryAdapter.getItemCount() || mStickerCategoryAdapter.getItemCount() == 0) {// if 0 always update
            mCategoryInfo = categories.getData();
        }

        // Both sticker lists are shown whether or not the data changed.
        mRecyclerViewSticker.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
    }


}
