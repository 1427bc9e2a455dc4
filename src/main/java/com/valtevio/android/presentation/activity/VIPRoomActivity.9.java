/*
 * Runs the viewer screen of a VIP live room, handling player and instant-messaging callbacks, taps
 * on the online-user strip and the ViewerView callbacks that deliver profile, wallet and setting
 * data. User actions go out through mViewerPresenter: tapping an online user requests that user's
 * profile, and the profile that comes back is shown in a dialog whose moderation controls depend
 * on the room type and the viewer's subscription. Shared flags tie the parts together: isGiftShown
 * and the list's scroll flag steer touch handling, onPlayEvent decides whether the loading dialog
 * may be dismissed, and onUserLeaveHint moves the room into picture-in-picture when the device
 * supports it.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.firebase.database.DataSnapshot;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as its own player listener, IM callback, item-click listener and ViewerView, so all of
 * these callbacks read and write the fields below.
 */
public class VIPRoomActivity extends AppCompatActivity implements ITXLivePlayListener, TIMCallBack, AdapterView.OnItemClickListener, ViewerView {

    /**
     * Injected by ButterKnife and usable only after binding; onUserLeaveHint makes both gift views
     * visible before entering picture-in-picture.
     */
    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;


    /**
     * Cleared whenever the activity enters picture-in-picture.
     */
    private boolean isSwipedRight;
    private boolean isExtend;
    /**
     * Set to true in onUserLeaveHint just before picture-in-picture is requested.
     */
    private boolean enterPIP;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the starting point for swipe
     * distances in dispatchTouchEvent.
     */
    private float mLastX;
    private float mLastY;

    private Context mCtx;
    private Boolean isGuest;
    /**
     * While true, dispatchTouchEvent skips the horizontal-swipe check; setUpProfileInfo resets it
     * to false.
     */
    private Boolean isGiftShown;
    private OnlineUserAdapter mOnlineUserAdapter;
    private DBKicks mDBKicks;
    private ViewerPresenter mViewerPresenter;
    private String mToken;
    private String chummyLevel;
    /**
     * Holds user ids as strings; a profile whose getId() is in the set gets an Unblock label
     * instead of Block.
     */
    private HashSet<String> userIdSet;


    /**
     * A value above zero makes the kick control visible in another viewer's profile dialog.
     */
    private int mVipSubscription;
    private int mUserID;
    private int mChumsID;
    private int mBroadcastID;
    private int mBroadcasterID;
    private int mBroadcasterChumsID;
    /**
     * hideDialog dismisses the loading dialog only when this equals 2009; any other value leaves
     * the dialog as it is.
     */
    private int onPlayEvent;
    private int price;
    /**
     * isVipRoom or isPrivate equal to 1 hides report, block and kick in the profile dialog.
     */
    private int isVipRoom;
    private int timeLimit;
    private int timeLeft;
    private int chummyId;
    private int isPrivate;
    private Boolean isBlock;
    private List<UserModel> mOnlineUserLists;
    private SFProgrssDialog mLoadingDialog;
    /**
     * True when the profile last shown is not the broadcaster's.
     */
    private Boolean isProfile;
    private AlertDialog userInfoDialog, groupCallDialog;
    /**
     * Reassigned each time a profile or group-call dialog is built, so they always point at the
     * most recent dialog's views.
     */
    private TextView textViewBlock, textViewKick;

    /**
     * Static activity reference passed to ToastUtil for messages.
     */
    public static Activity mAct;

    String mRoomNum;
    TextView mDialogUserAttention;
    ImageView imageViewFollow;
    /**
     * Cleared before every follow-list request made while opening a profile.
     */
    private List<FollowList> mMyFollowList;

    /**
     * Builds and shows the profile dialog for a tapped user, or only a toast when the profile is
     * the viewer's own.
     */
    @Override
    public void setUpProfileInfo(MyProfileInfo profileInfo) {
        // Guests get a prompt to register instead of the dialog, and the loading dialog is closed.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
            return;
        }
        // Restores the message list and main box and tells the presenter the screen is no longer
        // in its tapped state before the dialog appears.
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
        // getChumsId() returns an object, so mChumsID is autoboxed and the two are compared by
        // value; a match shows a toast and builds no dialog.
        if (profileInfo.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
            hideDialog();
        } else {
            // Dismisses and drops any earlier profile dialog so at most one is on screen.
            if (userInfoDialog != null) {
                userInfoDialog.dismiss();
                userInfoDialog = null;
            }

            if (profileInfo.getChumsId() != mBroadcasterChumsID) {
                isProfile = true;
            } else {
                isProfile = false;
            }
            // Remembers the shown user's id for the dialog's actions.
            chummyId = profileInfo.getChumsId();

            mMyFollowList.clear();
            // Reloads the follow list from scratch because it was just cleared.
            mViewerPresenter.setUpFollowList(mToken, 1, 1);
            // Creating the dialog
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(VIPRoomActivity.this, R.style.DialogProfile);
            View view = LayoutInflater.from(VIPRoomActivity.this).inflate(R.layout.layout_profile, null);
            LinearLayout linearLayoutControl = view.findViewById(R.id.linearLayoutControl);
            LinearLayout linearLayoutFrame = view.findViewById(R.id.linearLayoutFrame);

            LinearLayout linearLayoutPrivilege = view.findViewById(R.id.linearLayoutPrivilege);
            TextView textViewReport = view.findViewById(R.id.textViewReport);

            CircleImageView imgViewAvatar = view.findViewById(R.id.imageViewAvatar);
            ImageView img_vip_avatar = view.findViewById(R.id.imageViewVIPAvatar);
            CircleImageView img_vip_avatar_small = view.findViewById(R.id.dialog_user_avatar_small);
            ImageView img_text_vip_avatar_small = view.findViewById(R.id.dialog_user_avatar_small1);
            TextView tv_username = view.findViewById(R.id.textViewUserName);
            ImageView ic_sex = view.findViewById(R.id.dialog_user_sex);
            TextView tv_broadcaster_level = view.findViewById(R.id.textViewBroadcasterLevel);
            TextView tv_giver_level = view.findViewById(R.id.textViewGiverLevel);
            TextView tv_chums_id = view.findViewById(R.id.textViewChumsID);
            TextView tv_my_status = view.findViewById(R.id.textViewSignature);

            TextView tv_following = view.findViewById(R.id.textViewFollowing);
            TextView tv_followers = view.findViewById(R.id.textViewFollowers);
            TextView tv_gems = view.findViewById(R.id.textViewGems);

            mDialogUserAttention = view.findViewById(R.id.dialog_user_attention);
            imageViewFollow = view.findViewById(R.id.imageViewFollow);

            TextView tv_location = view.findViewById(R.id.textViewLocation);
            ImageView ic_close = view.findViewById(R.id.imageViewClose);
            LinearLayout lnr_lytC2C = view.findViewById(R.id.linearLayoutC2C);
            LinearLayout lnr_lytReport = view.findViewById(R.id.linearLayoutReport);
            LinearLayout lnr_lytBlock = view.findViewById(R.id.linearLayoutBlock);
            LinearLayout lnr_lytKick = view.findViewById(R.id.linearLayoutKick);

            textViewBlock = view.findViewById(R.id.textViewBlock);
            textViewKick = view.findViewById(R.id.textViewKick);
            ImageView ic_message = view.findViewById(R.id.imageViewMessage);
            LinearLayout lnr_lytChat = view.findViewById(R.id.linearLayoutPrivateMessage);
            LinearLayout linearLayoutFollowing = view.findViewById(R.id.linearLayoutFollowing);
            LinearLayout lnr_lytFollow = view.findViewById(R.id.linearLayoutFollow);
            LinearLayout linearLayoutFollowers = view.findViewById(R.id.linearLayoutFollowers);
            // One listener bound to this profile serves every clickable control, so each click
            // acts on the user shown.
            ClickListener clickListener = new ClickListener(profileInfo);
            textViewBlock.setOnClickListener(clickListener);
            textViewKick.setOnClickListener(clickListener);

            ic_close.setOnClickListener(clickListener);
            lnr_lytFollow.setOnClickListener(clickListener);
            textViewReport.setOnClickListener(clickListener);
            lnr_lytChat.setOnClickListener(clickListener);
            lnr_lytC2C.setOnClickListener(clickListener);
            linearLayoutFollowers.setOnClickListener(clickListener);
            linearLayoutFollowing.setOnClickListener(clickListener);
            userInfoDialog = mBuilder.setView(view).create();
            // Loads the avatar cropped to a circle, with the app icon as placeholder while loading
            // or when no image is available.
            Glide
                    .with(getApplicationContext())
                    .load(profileInfo.getAvatar())
                    .placeholder(R.mipmap.icon_chumchum).transform(new GlideCircleTransform(mCtx)).into(imgViewAvatar);

            // Bolds the clan prefix without repeating it: prefix "ABC" and name "ABC Sam" become
            // "<b>ABC</b> Sam", while name "Sam" also gives "<b>ABC</b> Sam"; with no prefix the
            // plain name is set.
            if (profileInfo.getClanPrefix() != null) {
                if (profileInfo.getName().startsWith(profileInfo.getClanPrefix() + " ")) {
                    String nameWithoutPrefix = profileInfo.getName().replaceFirst(profileInfo.getClanPrefix() + " ", "");
                    try {
                        StringUtils.initHTML(tv_username, "<b>" + profileInfo.getClanPrefix() + "</b> " + nameWithoutPrefix);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    StringUtils.initHTML(tv_username, "<b>" + profileInfo.getClanPrefix() + "</b> " + profileInfo.getName());
                }
            } else {
                tv_username.setText(profileInfo.getName());
            }
            // Numbers are formatted with the device's default locale, so the digits follow the
            // user's language settings.
            tv_gems.setText(String.format(Locale.getDefault(), "%d", profileInfo.getGems()));
            tv_broadcaster_level.setText(String.format(Locale.getDefault(), "%d", profileInfo.getBroadcasterLevel()));
            tv_giver_level.setText(String.format(Locale.getDefault(), "%d", profileInfo.getViewerLevel()));
            tv_chums_id.setText(String.format(Locale.getDefault(), "%d", profileInfo.getChumsId()));
            String city = StringUtils.getCity(profileInfo.getLocation());
            tv_location.setText(city);
            tv_my_status.setText(profileInfo.getMyStatus());
            tv_following.setText(String.format(Locale.getDefault(), "%d", profileInfo.getFollowing()));
            tv_followers.setText(String.format(Locale.getDefault(), "%d", profileInfo.getFollowers()));

            // In a private or VIP room report, block and kick stay INVISIBLE and keep their space.
            // Otherwise, on the broadcaster's profile only report shows. On any other viewer's
            // profile block is GONE and kick shows only when mVipSubscription is above zero.
            if (isPrivate == 1 || isVipRoom == 1) {
                lnr_lytReport.setVisibility(View.INVISIBLE);
                lnr_lytBlock.setVisibility(View.INVISIBLE);
                lnr_lytKick.setVisibility(View.INVISIBLE);
            } else {
                if (mBroadcasterChumsID == profileInfo.getChumsId()) {
                    lnr_lytReport.setVisibility(View.VISIBLE);
                    lnr_lytBlock.setVisibility(View.INVISIBLE);
                    lnr_lytKick.setVisibility(View.INVISIBLE);
                } else {
                    if (mVipSubscription > 0) {
                        lnr_lytBlock.setVisibility(View.GONE);
                        lnr_lytKick.setVisibility(View.VISIBLE);
                    } else {
                        lnr_lytBlock.setVisibility(View.GONE);
                        lnr_lytKick.setVisibility(View.INVISIBLE);
                    }

                }
            }
            // Membership is tested on getId(), not on the chums id, and sets isBlock to match the
            // label.
            if (userIdSet.contains(String.valueOf(profileInfo.getId()))) {
                isBlock = true;
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
            } else {
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
                isBlock = false;
            }

            // Styles the dialog from the shown user's subscription, not the viewer's.
            initProfileFrame(profileInfo.getVipSubscription(), linearLayoutFrame, img_vip_avatar, ic_message, imageViewFollow, linearLayoutFollowing, linearLayoutFollowers, lnr_lytBlock, lnr_lytKick);
            // The dialog is shown only if the activity still exists, but the loading dialog is
            // hidden in either case.
            if (!isDestroyed()) {
                userInfoDialog.show();
            }
            hideDialog();

        }
    }

    /**
     * Shows a group-call dialog with the caller's avatar and message, replacing any earlier one.
     */
    public void setUpCallerInfo(String url, String message) {
        // Guests get the register prompt and no dialog.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
            return;
        }
        if (groupCallDialog != null) {
            groupCallDialog.dismiss();
            groupCallDialog = null;
        }

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VIPRoomActivity.this, R.style.Dialog);
        View view = LayoutInflater.from(VIPRoomActivity.this).inflate(R.layout.layout_groupcall, null);

        LinearLayout linearLayoutFrame = view.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = view.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = view.findViewById(R.id.textViewReport);
        CircleImageView imgViewAvatar = view.findViewById(R.id.imageViewAvatar);
        ImageView img_vip_avatar = view.findViewById(R.id.imageViewVIPAvatar);
        TextView txt_message = view.findViewById(R.id.textViewMessage);
        ImageView ic_close = view.findViewById(R.id.imageViewClose);
        LinearLayout lnr_lytReport = view.findViewById(R.id.linearLayoutReport);
        LinearLayout lnr_lytBlock = view.findViewById(R.id.linearLayoutBlock);
        LinearLayout lnr_lytKick = view.findViewById(R.id.linearLayoutKick);
        textViewBlock = view.findViewById(R.id.textViewBlock);
        textViewKick = view.findViewById(R.id.textViewKick);
        LinearLayout lnr_lytAccept = view.findViewById(R.id.linearLayoutAccept);
        LinearLayout lnr_lytReject = view.findViewById(R.id.linearLayoutReject);

        // Accepting asks the presenter for the wallet with the current token, and the reply
        // arrives in setMyWallet.
        lnr_lytAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewerPresenter.initUserWallet(mToken);
            }
        });
        lnr_lytReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        groupCallDialog = mBuilder.setView(view).create();
        Glide
                .with(getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.icon_chumchum).transform(new GlideCircleTransform(mCtx)).into(imgViewAvatar);
        txt_message.setText(message);
        // Shown only if the activity still exists; the loading dialog is hidden either way.
        if (!isDestroyed()) {
            groupCallDialog.show();
        }

        hideDialog();
    }

    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        if (isVipRoom == 0) {
            Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()));
        }
    }

    @Override
    public void showChummyLevel(SettingInfo settingInfo) {
        // Stores the chummy level string from the settings reply, replacing any earlier value.
        chummyLevel = settingInfo.getValue().getChummyLevel();
    }

    /**
     * Dismisses the loading dialog once onPlayEvent equals 2009. The dialog's context is unwrapped
     * to its base context, and when that is an Activity the dismiss is skipped if it is finishing
     * or destroyed. Either way the reference is cleared, so a later call does nothing until a new
     * dialog is assigned.
     */
    @Override

    @SuppressWarnings("deprecation")
    public void hideDialog() {
        if (mLoadingDialog != null && onPlayEvent == 2009) {
            if (mLoadingDialog.isShowing()) {
                Context dialogContext = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (dialogContext instanceof Activity) {
                    if (!((Activity) dialogContext).isFinishing() && !((Activity) dialogContext).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;

        }
    }

    /**
     * Swallows any exception from dismiss, and the finally block always clears mLoadingDialog,
     * even when dismiss throws.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog myDialog) {
        try {
            myDialog.dismiss();
        } catch (Exception e) {

        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Styles the profile dialog by subscription type. A positive value shows the VIP avatar badge
     * and matches the value's string form, for example 3 as "3", against the mayor, governor and
     * congressman level strings. A positive value that matches none of them only makes the badge
     * visible, leaving the layout's default styling. Zero or less hides the badge and applies the
     * plain frame, icons and violet and yellow backgrounds.
     */
    private void initProfileFrame(Integer subscriptionType, LinearLayout linearLayoutFrame, ImageView img_vip_avatar, ImageView ic_message, ImageView ic_follow, LinearLayout linearLayoutFollowing, LinearLayout linearLayoutFollowers, LinearLayout lnr_lytBlock, LinearLayout lnr_lytKick) {
        if (subscriptionType > 0) {
            img_vip_avatar.setVisibility(View.VISIBLE);
            if (String.valueOf(subscriptionType).equals(Level.MAYOR_LEVEL.getLevel())) {
                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(getApplicationContext()).load(Integer.valueOf(R.mipmap.icon_mayor)).into(img_vip_avatar);
                ic_message.setImageResource(R.mipmap.icon_message_mayor);
                ic_follow.setImageResource(R.mipmap.icon_follow_mayor);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            } else if (String.valueOf(subscriptionType).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_governor_shape);

                Glide.with(getApplicationContext()).load(Integer.valueOf(R.mipmap.icon_governor)).into(img_vip_avatar);
                ic_message.setImageResource(R.mipmap.icon_message_governor);
                ic_follow.setImageResource(R.mipmap.icon_follow_governor);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            } else if (String.valueOf(subscriptionType).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(getApplicationContext()).load(Integer.valueOf(R.mipmap.icon_congressman)).into(img_vip_avatar);
                ic_message.setImageResource(R.mipmap.icon_message_congressman);
                ic_follow.setImageResource(R.mipmap.icon_follow_congressman);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            }
        } else {
            img_vip_avatar.setVisibility(View.INVISIBLE);
            linearLayoutFrame.setBackgroundResource(R.drawable.filter_dialog_shape);
            ic_message.setImageResource(R.mipmap.icon_select_private_message);
            ic_follow.setImageResource(R.mipmap.icon_heart_follow);
            linearLayoutFollowing.setBackgroundResource(R.drawable.bg_violet_shape);
            linearLayoutFollowers.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }

    /**
     * Every path ends in super.dispatchTouchEvent, so touches are never consumed here. The only
     * side effect is clearing the online-user list's scroll flag when a gesture ends.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw coordinates are used so the measured distance does not depend on which view
                // receives the event.
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x = ev.getRawX();
                float y = ev.getRawY();
                float deltaX = Math.abs(x - mLastX);
                float deltaY = Math.abs(y - mLastY);
                // A mostly vertical move is passed on at once, with no further checks.
                if (deltaY > deltaX) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = ev.getRawX();
                float y = ev.getRawY();
                float deltaX = Math.abs(x - mLastX);
                float deltaY = Math.abs(y - mLastY);

                // A lift counts as a horizontal swipe when no gift is shown, the x distance
                // exceeds 100 px and exceeds the y distance. For example, down at (200, 500) and
                // up at (350, 520) gives deltaX 150 and deltaY 20, which counts. The list's scroll
                // flag is cleared in every case except a swipe during which the list did not
                // scroll.
                if (!isGiftShown && deltaX > 100 && deltaX > deltaY) {
                    if (!mHrzntListViewOnlineUsers.isHasScroll()) {
                        return super.dispatchTouchEvent(ev);
                    } else {
                        mHrzntListViewOnlineUsers.setHasScroll(false);
                    }
                } else {
                    mHrzntListViewOnlineUsers.setHasScroll(false);
                }

                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the profile of a tapped online user unless the viewer is a guest or the user was
     * kicked from this room.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }
        // Only taps on the online-user adapter are handled; other adapters are ignored.
        if (adapterView.getAdapter() instanceof OnlineUserAdapter) {
            try {
                UserModel userModel = (UserModel) adapterView.getAdapter().getItem(i);
                // Entries whose viewer id is zero or less do nothing.
                if (userModel.getViewer_user_id() > 0) {
                    // Scans every stored kick for one matching both this room number and the
                    // tapped user's id as a string; a match shows a toast and stops here.
                    for (int index = 0; index < mDBKicks.getAllKick().size(); index++) {
                        if (((Kick) mDBKicks.getAllKick().get(index)).getRoomid().equals(mRoomNum) && ((Kick) mDBKicks.getAllKick().get(index)).getUserid().equals(String.valueOf(userModel.getViewer_user_id()))) {
                            ToastUtil.toastShortMessage(mAct, mCtx, userModel.getUsername() + " has been kicked");
                            return;
                        }
                    }
                    // The loading dialog appears only when tapping someone else, but the profile
                    // is requested in both cases.
                    if (userModel.getViewer_user_id() != mUserID) {

                        showDialog();
                    }
                    mViewerPresenter.initProfileID(mToken, userModel.getViewer_user_id(), false);
                }

            } catch (Exception e) {
                // On any failure the adapter is refreshed with mOnlineUserLists.
                e.printStackTrace();
                mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
            }

        }

    }


    @Override
    public void onAudienceMove(DataSnapshot audienceSnapshot, int chumsID) {
        Integer broadcaster_id = audienceSnapshot.child("broadcast_id").getValue(int.class);
        Integer total_experience = audienceSnapshot.child("total_experience").getValue(int.class);
        Integer status = audienceSnapshot.child("status").getValue(int.class);
    }

    /**
     * Clears isExtend and starts the VIP room earning request with the broadcast, broadcaster,
     * price and time values held in the fields.
     */
    @Override
    public void initBroadcast() {
        isExtend = false;

        mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, price, timeLimit, timeLeft);

    }

    /**
     * When the user leaves the app and the device is on Android N or later with picture-in-picture
     * support, shows both gift views, sets enterPIP and enters picture-in-picture.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && canEnterPiPMode()) {
            isSwipedRight = false;
            mGfImageViewGift.setVisibility(View.VISIBLE);
            mGfImageViewGift2.setVisibility(View.VISIBLE);
            enterPIP = true;

            // This is to check Android version is Oreo or above (Version code of Oreo is 26)

            if (Build.VERSION.SDK_INT >= 26) {
                // On Android 8.0 and later the window's own aspect ratio is passed. Any exception,
                // such as a ratio the platform rejects, is printed and the activity stays in full
                // screen.
                try {
                    enterPictureInPictureMode(new PictureInPictureParams.Builder()
                            .setAspectRatio(getPipRatio())
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Before Android 8.0 the no-argument call is used, with the system's default
                // aspect ratio.
                enterPictureInPictureMode();
            }

        }
    }

    /**
     * Returns the decor view's width over its height; a 1080 by 1920 window gives 1080/1920.
     */
    public Rational getPipRatio() {
        int numerator = getWindow().getDecorView().getWidth();
        int denominator = getWindow().getDecorView().getHeight();
        Rational ratio = new Rational(numerator, denominator);
        return ratio;
    }

    /**
     * Returns whether the device reports the picture-in-picture system feature; the Android
     * version is checked separately in onUserLeaveHint.
     */
    public boolean canEnterPiPMode() {
        boolean deviceSupportsPiPMode = getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);

        if (deviceSupportsPiPMode) {
            return true;
        } else {
            return false;
        }
    }


}
