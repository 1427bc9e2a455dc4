package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

/**
 * Viewer-side screen for a live room: it shows profile and group-call dialogs, tracks swipes on
 * the online-user strip and relays presenter callbacks. isGuest, isGiftShown and isProfile are
 * boxed Booleans, so each must be set before the first code that reads it, or unboxing throws.
 */
public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    public static Activity mAct;
    private Context mCtx;
    private SFProgrssDialog mLoadingDialog;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    private int mUserID;
    String mRoomNum;
    private int mChumsID;
    private int mVipSubscription;
    private int mBroadcastID;
    private int mBroadcasterID;
    private int mBroadcasterChumsID;
    private String mToken;

    private float mLastX, mLastY;

    private OnlineUserAdapter mOnlineUserAdapter;
    private DBKicks mDBKicks;

    private ViewerPresenter mViewerPresenter;

    private List<FollowList> mMyFollowList;
    private List<UserModel> mOnlineUserLists;

    TextView mDialogUserAttention;
    ImageView imageViewFollow;

    private AlertDialog userInfoDialog, groupCallDialog;

    private int chummyId;

    private Boolean isBlock, isGuest;

    // dialog profile
    private TextView textViewBlock, textViewKick;

    private boolean isExtend;

    private int price, timeLimit, timeLeft;
    private int isPrivate;
    private Boolean isGiftShown;

    private Boolean isProfile;
    private String chummyLevel;

    // for user id set
    private HashSet<String> userIdSet;

    @Override
    public void setUpProfileInfo(MyProfileInfo userProfile) {

        // Guests get the register prompt and no profile, but the loading dialog opened by
        // onItemClick still has to be closed.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);

            hideDialog();

            return;
        }

        // Tapping a profile resets the gift state and shows the message list and main box again.
        // isGiftShown must not be null here, because dispatchTouchEvent reads it on every
        // ACTION_UP.
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);

        // getChumsId() is an Integer and mChumsID is boxed for equals, so the ids are compared by
        // value. Tapping your own entry only shows a toast.
        if (userProfile.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");

            hideDialog();
        } else {
            // Only one profile dialog is kept. The previous one is dismissed before a new one
            // replaces the field.
            if (userInfoDialog != null) {
                userInfoDialog.dismiss();
                userInfoDialog = null;
            }

            // isProfile is false only when the tapped user is the broadcaster.
            isProfile = (userProfile.getChumsId().intValue() != mBroadcasterChumsID);

            chummyId = userProfile.getChumsId();

            // clear follow list
            mMyFollowList.clear();

            // The list is emptied before the refetch so entries for the previously viewed user do
            // not linger until the new ones arrive.
            mViewerPresenter.setUpFollowList(mToken, 1, 1);

            AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.DialogProfile);
            View mDialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_profile, null);

            LinearLayout linearLayoutControl = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutControl);
            LinearLayout linearLayoutFrame = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFrame);
            LinearLayout linearLayoutPrivilege = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutPrivilege);

            TextView textViewReport = (TextView) mDialogLayout.findViewById(R.id.textViewReport);
            CircleImageView dialog_avatar = mDialogLayout.findViewById(R.id.imageViewAvatar);
            ImageView imageViewVIPAvatar = mDialogLayout.findViewById(R.id.imageViewVIPAvatar);
            CircleImageView user_avatar_small = mDialogLayout.findViewById(R.id.dialog_user_avatar_small);
            ImageView user_avatar_small1 = mDialogLayout.findViewById(R.id.dialog_user_avatar_small1);
            TextView dialog_user_name = (TextView) mDialogLayout.findViewById(R.id.textViewUserName);
            ImageView dialog_user_sex = mDialogLayout.findViewById(R.id.dialog_user_sex);
            TextView textViewBMLevel = (TextView) mDialogLayout.findViewById(R.id.textViewBroadcasterLevel);
            TextView textViewFOLevel = (TextView) mDialogLayout.findViewById(R.id.textViewGiverLevel);
            TextView textViewChumsId = (TextView) mDialogLayout.findViewById(R.id.textViewChumsID);
            TextView dialog_user_sign = mDialogLayout.findViewById(R.id.textViewSignature);
            TextView textViewFollowing = (TextView) mDialogLayout.findViewById(R.id.textViewFollowing);
            TextView textViewFollowers = (TextView) mDialogLayout.findViewById(R.id.textViewFollowers);
            TextView textViewGems = (TextView) mDialogLayout.findViewById(R.id.textViewGems);
            mDialogUserAttention = mDialogLayout.findViewById(R.id.dialog_user_attention);
            imageViewFollow = mDialogLayout.findViewById(R.id.imageViewFollow);
            TextView textViewLocation = (TextView) mDialogLayout.findViewById(R.id.textViewLocation);
            final ImageView imageViewClose = (ImageView) mDialogLayout.findViewById(R.id.imageViewClose);
            final LinearLayout linearLayoutC2C = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutC2C);
            final LinearLayout linearLayoutReport = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutReport);
            final LinearLayout linearLayoutBlock = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutBlock);
            final LinearLayout linearLayoutKick = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutKick);
            textViewBlock = (TextView) mDialogLayout.findViewById(R.id.textViewBlock);
            textViewKick = (TextView) mDialogLayout.findViewById(R.id.textViewKick);
            ImageView imageViewMessage = mDialogLayout.findViewById(R.id.imageViewMessage);
            LinearLayout linearLayoutPrivateMessage = mDialogLayout.findViewById(R.id.linearLayoutPrivateMessage);
            final LinearLayout linearLayoutFollowing = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFollowing);
            final LinearLayout linearLayoutFollow = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFollow);
            final LinearLayout linearLayoutFollowers = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFollowers);

            // Click listener
            View.OnClickListener clkLstnr = new ClickListener(userProfile);
            textViewBlock.setOnClickListener(clkLstnr);
            textViewKick.setOnClickListener(clkLstnr);
            imageViewClose.setOnClickListener(clkLstnr);
            linearLayoutFollow.setOnClickListener(clkLstnr);
            textViewReport.setOnClickListener(clkLstnr);
            linearLayoutPrivateMessage.setOnClickListener(clkLstnr);
            linearLayoutC2C.setOnClickListener(clkLstnr);
            linearLayoutFollowers.setOnClickListener(clkLstnr);
            linearLayoutFollowing.setOnClickListener(clkLstnr);

            // The dialog is built before the fields are filled. The views belong to the inflated
            // layout, so later setText calls still show in it.
            userInfoDialog = mDialogBuilder.setView(mDialogLayout).create();

            // set values
            Glide.with(getApplicationContext())
                    .load(userProfile.getAvatar())
                    .placeholder(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(dialog_avatar);

            // set clan prefix and name
            if (userProfile.getClanPrefix() != null) {
                // Names can already start with the clan prefix. Stripping it avoids showing it
                // twice: prefix "ABC" with name "ABC Sam" gives "<b>ABC</b> Sam".
                if (userProfile.getName().startsWith(userProfile.getClanPrefix() + " ")) {
                    String temp = userProfile.getName().replaceFirst(userProfile.getClanPrefix() + " ", "");

                    try {
                        StringUtils.initHTML(dialog_user_name, "<b>" + userProfile.getClanPrefix() + "</b> " + temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    StringUtils.initHTML(dialog_user_name, "<b>" + userProfile.getClanPrefix() + "</b> " + userProfile.getName());
                }
            } else {
                dialog_user_name.setText(userProfile.getName());
            }

            // %d with the default locale may print locale-specific digits rather than ASCII ones.
            textViewGems.setText(String.format(Locale.getDefault(), "%d", userProfile.getGems()));
            textViewBMLevel.setText(String.format(Locale.getDefault(), "%d", userProfile.getBroadcasterLevel()));
            textViewFOLevel.setText(String.format(Locale.getDefault(), "%d", userProfile.getViewerLevel()));
            textViewChumsId.setText(String.format(Locale.getDefault(), "%d", userProfile.getChumsId()));
            textViewLocation.setText(StringUtils.getCity(userProfile.getLocation()));
            dialog_user_sign.setText(userProfile.getMyStatus());
            textViewFollowing.setText(String.format(Locale.getDefault(), "%d", userProfile.getFollowing()));
            textViewFollowers.setText(String.format(Locale.getDefault(), "%d", userProfile.getFollowers()));

            // In a private broadcast report, block and kick are hidden. INVISIBLE keeps their
            // space, so the row layout does not shift.
            if (isPrivate == 1) {
                linearLayoutReport.setVisibility(View.INVISIBLE);
                linearLayoutBlock.setVisibility(View.INVISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);
            } else {
                // On the broadcaster's own profile only report is offered.
                if (mBroadcasterChumsID == userProfile.getChumsId()) {
                    linearLayoutReport.setVisibility(View.VISIBLE);
                    linearLayoutBlock.setVisibility(View.INVISIBLE);
                    linearLayoutKick.setVisibility(View.INVISIBLE);
                } else {

                    // For other viewers block is always removed (GONE). Kick shows only when the
                    // current viewer has a VIP subscription above 0.
                    if (mVipSubscription > 0) {
                        linearLayoutBlock.setVisibility(View.GONE);
                        linearLayoutKick.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutBlock.setVisibility(View.GONE);
                        linearLayoutKick.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The block set is keyed by the string form of getId(), not the chums id. isBlock and
            // the label decide what the block button does next.
            if (userIdSet.contains(String.valueOf(userProfile.getId()))) {
                // blocked
                isBlock = true;
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
            } else {
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
                isBlock = false;
            }

            // The frame follows the tapped user's VIP level, not the current viewer's.
            initProfileFrame(userProfile.getVipSubscription(), linearLayoutFrame, imageViewVIPAvatar, imageViewMessage, imageViewFollow, linearLayoutFollowing, linearLayoutFollowers, linearLayoutBlock, linearLayoutKick);

            // Showing a window for a destroyed activity fails, so the dialog is only shown while
            // the activity is alive.
            if (!isDestroyed()) {
                userInfoDialog.show();
            }

            // Every path ends here so the loading dialog from onItemClick is always closed.
            hideDialog();
        }
    }

    /**
     * Levels are matched as strings against Level.getLevel(). A positive level matching none of
     * the three shows the VIP badge view but leaves the frame, icons and backgrounds as the layout
     * defines them. vipSubscription must not be null.
     */
    private void initProfileFrame(Integer vipSubscription, LinearLayout linearLayoutFrame, ImageView imageViewVIPAvatar, ImageView imageViewMessage, ImageView imageViewFollow, LinearLayout linearLayoutFollowing, LinearLayout linearLayoutFollowers, LinearLayout linearLayoutBlock, LinearLayout linearLayoutKick) {

        if (vipSubscription > 0) {
            imageViewVIPAvatar.setVisibility(View.VISIBLE);

            if (String.valueOf(vipSubscription).equals(Level.MAYOR_LEVEL.getLevel())) {

                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_mayor_shape);

                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_mayor)
                        .into(imageViewVIPAvatar);

                imageViewMessage.setImageResource(R.mipmap.icon_message_mayor);
                imageViewFollow.setImageResource(R.mipmap.icon_follow_mayor);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);

            } else if (String.valueOf(vipSubscription).equals(Level.GOVERNOR_LEVEL.getLevel())) {

                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_governor_shape);

                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_governor)
                        .into(imageViewVIPAvatar);

                imageViewMessage.setImageResource(R.mipmap.icon_message_governor);
                imageViewFollow.setImageResource(R.mipmap.icon_follow_governor);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_governor_follow_shape);

            } else if (String.valueOf(vipSubscription).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {

                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_congressman_shape);

                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_congressman)
                        .into(imageViewVIPAvatar);

                imageViewMessage.setImageResource(R.mipmap.icon_message_congressman);
                imageViewFollow.setImageResource(R.mipmap.icon_follow_congressman);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            }

        } else {

            imageViewVIPAvatar.setVisibility(View.INVISIBLE);
            linearLayoutFrame.setBackgroundResource(R.drawable.filter_dialog_shape);
            imageViewMessage.setImageResource(R.mipmap.icon_select_private_message);
            imageViewFollow.setImageResource(R.mipmap.icon_heart_follow);
            linearLayoutFollowing.setBackgroundResource(R.drawable.bg_violet_shape);
            linearLayoutFollowers.setBackgroundResource(R.drawable.bg_yellow_shape);

        }
    }

    /**
     * Like the profile dialog, only one group-call dialog exists at a time, and guests are stopped
     * before it is built.
     */
    public void setUpCallerInfo(String logo, String content) {

        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);

            hideDialog();

            return;
        }

        if (groupCallDialog != null) {
            groupCallDialog.dismiss();
            groupCallDialog = null;
        }

        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.Dialog);
        View mDialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_groupcall, null);

        LinearLayout linearLayoutFrame = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutPrivilege);

        TextView textViewReport = (TextView) mDialogLayout.findViewById(R.id.textViewReport);
        CircleImageView dialog_avatar = mDialogLayout.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIPAvatar = mDialogLayout.findViewById(R.id.imageViewVIPAvatar);
        TextView textViewMessage = (TextView) mDialogLayout.findViewById(R.id.textViewMessage);
        final ImageView imageViewClose = (ImageView) mDialogLayout.findViewById(R.id.imageViewClose);
        final LinearLayout linearLayoutReport = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutReport);
        final LinearLayout linearLayoutBlock = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutBlock);
        final LinearLayout linearLayoutKick = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutKick);
        textViewBlock = (TextView) mDialogLayout.findViewById(R.id.textViewBlock);
        textViewKick = (TextView) mDialogLayout.findViewById(R.id.textViewKick);
        final LinearLayout linearlayoutAccept = mDialogLayout.findViewById(R.id.linearLayoutAccept);
        final LinearLayout linearlayoutReject = mDialogLayout.findViewById(R.id.linearLayoutReject);

        linearlayoutAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Accept only asks the presenter for the wallet. The result arrives in
                // setMyWallet.
                mViewerPresenter.initUserWallet(mToken);
            }
        });

        linearlayoutReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        groupCallDialog = mDialogBuilder.setView(mDialogLayout).create();

        Glide.with(getApplicationContext())
                .load(logo)
                .placeholder(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(dialog_avatar);

        textViewMessage.setText(content);

        if (!isDestroyed()) {
            groupCallDialog.show();
        }

        hideDialog();
    }

    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()));
    }

    @Override
    public void showChummyLevel(SettingInfo chummyLevel) {
        this.chummyLevel = chummyLevel.getValue().getChummyLevel();
    }


    /**
     * Dismissing a dialog whose activity is finishing or destroyed can throw. So the owning
     * activity is found by unwrapping the dialog's context and checked first. The field is cleared
     * in every case, so the next showDialog starts fresh.
     */
    @Override
    public void hideDialog() {

        if (mLoadingDialog != null) {

            if (mLoadingDialog.isShowing()) {

                Context ctx = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();

                if (ctx instanceof Activity) {

                    if (!((Activity) ctx).isFinishing() && !((Activity) ctx).isDestroyed()) {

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
     * Any exception from dismiss is swallowed, and the field is cleared even when dismiss throws.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {

        try {

            dialog.dismiss();

        } catch (Exception ignored) {

        } finally {

            mLoadingDialog = null;
        }
    }

    /**
     * The start point is set only on ACTION_DOWN. Every branch ends in super.dispatchTouchEvent,
     * so delivery is never blocked. The only side effect is resetting the strip's scroll flag on
     * ACTION_UP.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:

                float moveX = ev.getRawX();
                float moveY = ev.getRawY();

                float deltaX1 = Math.abs(moveX - mLastX);
                float deltaY1 = Math.abs(moveY - mLastY);

                if (deltaY1 > deltaX1) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                float endX = ev.getRawX();
                float endY = ev.getRawY();

                float deltaX = Math.abs(endX - mLastX);
                float deltaY = Math.abs(endY - mLastY);

                // Raw screen pixels with a fixed 100 threshold: a down at x=50 and up at x=200
                // gives deltaX 150, which counts as a horizontal swipe. The flag is reset only
                // when this test fails; when it passes the flag is already false.
                if (!isGiftShown && (deltaX > 100.0F) && (deltaX > deltaY) && !mHrzntListViewOnlineUsers.isHasScroll()) {
                    return super.dispatchTouchEvent(ev);
                }

                mHrzntListViewOnlineUsers.setHasScroll(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
        } else {
            if (parent.getAdapter() instanceof OnlineUserAdapter) {

                try {
                    // The list passed to updateTopFans in the catch is used to refresh the adapter
                    // if reading or handling the item throws.
                    UserModel model = (UserModel) parent.getAdapter().getItem(position);

                    // Entries with a viewer id of 0 or less are ignored.
                    if (model.getViewer_user_id() > 0) {

                        // A user kicked from this room (room number and user id both match) is not
                        // opened. A toast is shown instead.
                        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                            if (((Kick) mDBKicks.getAllKick().get(i)).getRoomid().equals(mRoomNum) && ((Kick) mDBKicks.getAllKick().get(i)).getUserid().equals(String.valueOf(model.getViewer_user_id()))) {
                                ToastUtil.toastShortMessage(mAct, mCtx, model.getUsername() + " has been kicked");
                                return;
                            }
                        }

                        // For your own entry no loading dialog is shown, but the profile is still
                        // requested. setUpProfileInfo then shows the "yourself" toast if the chums
                        // ids match.
                        if (model.getViewer_user_id() != mUserID) {
                            showDialog();
                        }

                        mViewerPresenter.initProfileID(mToken, model.getViewer_user_id(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
                }
            }
        }
    }

    @Override
    public void onAudienceMove(DataSnapshot dataSnapshot, int position) {
        Integer broadCastId = dataSnapshot.child("broadcast_id").getValue(int.class);

        Integer totalExperience = dataSnapshot.child("total_experience").getValue(int.class);
        Integer status = dataSnapshot.child("status").getValue(int.class);
    }

    @Override
    public void initBroadcast() {
        // Only private broadcasts are set up here, and each setup starts with isExtend reset to
        // false.
        if (isPrivate == 1) {
            isExtend = false;
            mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, price, timeLimit, timeLeft);
        }
    }
}
