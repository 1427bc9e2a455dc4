/*
 * Activity screen for watching a live room: the presenter calls back into these view methods to
 * merge follow-list pages and set the follow buttons, keep the strip of online users current,
 * queue and animate VIP entrance banners, and log in to the Tencent IM service and join the room's
 * group. All callbacks share the activity's lists (mMyFollowList, mOnlineUserLists, mVipList) and
 * the room state kept in mRoomNum, mToken and mBroadcastID. The boxed flags hasEnded, hasLeft,
 * isSwiped and enterPIP decide where the user is sent when the IM session fails. The failure path
 * quits the group after a delay and then either leaves the room, navigates away or logs in again
 * and rejoins.
 */
package com.valtevio.android.presentation.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.Collections;
import java.util.List;

/**
 * Presenter-driven view that also acts as a live-player listener and an IM callback, so it
 * receives list results, VIP events and IM login outcomes on the same instance.
 */
public class VIPRoomActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {
    static String TAG = "VIPRoomActivity";

    private BaseActivity mBaseActivity;
    private ViewerPresenter mViewerPresenter;
    private Context mCtx;
    private Toast statusMsg;

    @BindView(R.id.horizontalListView) HorizontalListView mHrzntListViewOnlineUsers;
    private OnlineUserAdapter mOnlineUserAdapter;
    /**
     * mBroadcasterChumsID is matched against followed users in room mode and chummyId in profile
     * mode; userId and mBroadcasterUnFollowID receive the id of the matching follow record, not a
     * user id.
     */
    private int mBroadcasterChumsID, mChumsID, mUserID, userId, chummyId, mBroadcastID;
    @BindView(R.id.frameLayoutLoading) FrameLayout mFrmLayoutLoading;

    @BindView(R.id.imageViewFollow) ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow) ImageView mImgViewUnFollow;

    ImageView imageViewFollow;
    TextView mDialogUserAttention;
    private String vipID;
    private String mToken;
    /**
     * Boxed flags; hasEnded makes the end-of-live handling in failedIMLogin run at most once per
     * activity.
     */
    private Boolean isProfile, isSwiped, hasEnded, hasLeft, isKicked;
    /**
     * isPrivate equal to 0 means a reconnect rejoins the group chat; any other value only shows a
     * reconnect toast.
     */
    private int mBroadcasterUnFollowID, mKickCount, isPrivate;
    /**
     * Both timers are cancelled as the first step of failedIMLogin so they stop firing once the IM
     * session is lost.
     */
    CountDownTimer mIsLiveChecker, mNetworkChecker;
    private DBKicks mDBKicks;
    @BindView(R.id.relativeLayoutVIPComing) RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.imageViewVIPAvatar) ImageView mImgViewVipAvatar;
    @BindView(R.id.circleImageViewVIPAvatar) CircleImageView mCrcleImageViewVipAvatar;
    /**
     * Queue of pending VIP banners; the head is the one animating, and it is removed when its
     * animation ends.
     */
    private List<Message> mVipList;
    String mRoomNum;
    private boolean enterPIP;
    private List<UserModel> mOnlineUserLists;
    private List<FollowList> mMyFollowList;
    private boolean canKick;

    @Override
    public void loadFollowList(Pagination pagination, int page, List<FollowList> data) {
        // Merges an incoming page into mMyFollowList, then sets the follow or unfollow UI for
        // either the broadcaster or the profile user.
        LogUtils.d(TAG, mMyFollowList.size() + " followlist");
        for (int i = 0; i < data.size(); i++) {
            // Merging stops once the local size equals the server total, so the rest of a page is
            // ignored after that point.
            if (mMyFollowList.size() != pagination.getTotal()) {
                // An existing record with the same id is removed before the new copy is appended,
                // so each id appears once and updated records move to the end.
                for (int j = 0; j < mMyFollowList.size(); j++) {
                    if (data.get(i).getId().equals(mMyFollowList.get(j).getId())) {
                        mMyFollowList.remove(j);
                        break;
                    }
                }
                mMyFollowList.add(data.get(i));
            }
        }
        if (!isProfile) {
            // Each non-matching record shows the follow state and the first match overrides it and
            // returns, so the final UI reflects whether any match exists; e.g. for [A, B] with B
            // matching, A shows "follow", then B hides it and returns.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser() != null
                        && mMyFollowList.get(i).getFollowUser().getChumsId() == mBroadcasterChumsID) {
                    mBroadcasterUnFollowID = mMyFollowList.get(i).getId();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);

                    // The dialog views are only updated when imageViewFollow is set;
                    // mDialogUserAttention is expected to be set whenever it is.
                    if (imageViewFollow != null) {
                        imageViewFollow.setVisibility(View.GONE);
                        mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                    }
                    return;
                } else {
                    mImgViewFollow.setVisibility(View.VISIBLE);
                    mImgViewUnFollow.setVisibility(View.GONE);

                    if (imageViewFollow != null) {
                        imageViewFollow.setVisibility(View.VISIBLE);
                        mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                    }
                }
            }
        } else {
            // Profile mode uses chummyId and writes userId; it uses break instead of return so
            // hideDialog still runs, and imageViewFollow must be non-null here.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser() != null
                        && mMyFollowList.get(i).getFollowUser().getChumsId() == chummyId) {
                    userId = mMyFollowList.get(i).getId();
                    imageViewFollow.setVisibility(View.GONE);
                    mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                    break;
                } else {
                    imageViewFollow.setVisibility(View.VISIBLE);
                    mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                }
            }
            hideDialog();
        }
    }

    @Override
    public void setUpFollowBroadcaster() {
        // Asks the presenter for the follow list; the result comes back through loadFollowList.
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
    }

    @Override
    public void showMessage(String message) {
        // mCtx must be this activity; the toast is skipped once it is finishing or destroyed.
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
            // Y offset of 85 pixels lifts the toast above the bottom edge.
            statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
            statusMsg.show();
        }
    }

    @Override
    public void setUpTopFans(UserModel data) {
        LogUtils.d("KICKROOM", mRoomNum);
        // Removes any earlier entry for the same viewer so a returning viewer is not listed twice.
        if (mOnlineUserLists.size() > 0 && data != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == data.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }

        if (data != null) {
            LogUtils.d("KICK", data.getViewer_user_id() + " userID " + mUserID);
            mOnlineUserLists.add(data);
            // Appending then reversing puts the newest entry first but also flips the older ones:
            // [A, B] plus C gives [C, B, A], and then D gives [D, A, B, C].
            Collections.reverse(mOnlineUserLists);
        }

        // Kicked viewers skip the scroll and VIP check, but the adapter below is still refreshed.
        if (mOnlineUserLists.size() > 0 && !isKicked) {
            mHrzntListViewOnlineUsers.setHasScroll(true);

            // vipID is parsed with Integer.valueOf on every comparison; a match closes the dialog,
            // finishes the activity and shows a message.
            if (vipID != null) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.valueOf(vipID)) {
                        hideDialog();
                        finish();
                        showMessage("You cannot enter room");
                    }
                }
            }
        }

        // Always pushes the current list to the adapter, even when the activity was just finished
        // above.
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
    }

    @Override
    public void initVipEntrance(String userName, String userAvatar, String streamerName, String streamerAvatar, Integer chumsID, Integer vipSubscription) {
        // Only the user avatar, VIP level and chums id are queued; the name and streamer arguments
        // are not stored.
        Message model = new Message();
        model.setAvatar(userAvatar);
        model.setVipSubscription(vipSubscription);
        model.setChumsID(chumsID);
        mVipList.add(model);
        setUpMyProfileInfo();
    }

    @Override
    public void setUpMyProfileInfo() {
        // An empty queue ends the chain of banner animations.
        if (mVipList.size() == 0) return;

        // Kept final so the end listener removes this exact instance from the queue.
        final Message model = mVipList.get(0);

        // The activity context is only given to Glide while the activity is not finishing.
        if (!this.isFinishing()) {
            Glide.with(mCtx).load(model.getAvatar())
                    .error(R.mipmap.icon_avatar_default)
                    .placeholder(R.mipmap.icon_chumchum)
                    .into(mCrcleImageViewVipAvatar);
        }

        // The level strings are parsed for comparison; any level that is neither congressman nor
        // governor gets the mayor badge.
        if (model.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_congressman).into(mImgViewVipAvatar);
        } else if (model.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_governor).into(mImgViewVipAvatar);
        } else {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_mayor).into(mImgViewVipAvatar);
        }

        // Banner grows from scale 0 to 2.5 on both axes over 5555 ms and is hidden again when the
        // animation ends.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0, 2.5f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0, 2.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, pvhX, pvhY);
        objectAnimator.setDuration(5555);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the finished banner and calling back into this method shows the next
                // queued VIP, so queued entrances play one after another.
                mRltveLayoutVIPComing.setVisibility(View.GONE);
                mVipList.remove(model);
                setUpMyProfileInfo();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    @Override
    public void sendVip(String avatar, Integer vipSubscription, Integer chumsID) {
        // mKickCount is the VIP level less any count DBKicks records for this room; e.g. level 3
        // with a stored count of 1 gives 2, and no stored kicks gives 3.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(mRoomNum) == 0) {
                mKickCount = vipSubscription;
            } else {
                mKickCount = vipSubscription - mDBKicks.checkDuplicate(mRoomNum);
            }
        } else mKickCount = vipSubscription;

        Message model = new Message();
        model.setAvatar(avatar);
        model.setVipSubscription(vipSubscription);
        model.setChumsID(chumsID);
        // Queued and shown the same way as in initVipEntrance.
        mVipList.add(model);
        setUpMyProfileInfo();
    }

    @Override
    public void initAutoLogin() {
        // Logs in with the chums id as the IM identifier and, only on success, applies to join the
        // group named by the room number.
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "Auto-Login success.");

                TIMGroupManager.getInstance().applyJoinGroup(mRoomNum, "some reason", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.d(TAG, "error applyJoinGroup " + i + " " + s);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "applyJoinGroup");
                    }
                });
            }
        });
    }

    @Override
    public void canKick(boolean canKick) {
        // Kept for other code to read; this view does not act on it here.
        this.canKick = canKick;
    }

    @Override
    public void failedIMLogin() {
        // Hides the dialog, sends an "Exit" system message and stops both timers before deciding
        // how to leave.
        hideDialog();
        sendSystemMessage("Exit");

        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        // A viewer who has not swiped leaves the broadcast and quits the IM group after one
        // second; a swiped viewer only has the loading views hidden after half a second.
        if (!isSwiped) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // Error codes 10010 and 10015 are handled the same way: mark the live
                            // as ended once, tell the presenter to end and leave, then navigate.
                            if (i == 10010 && !hasEnded) {
                                hasEnded = true;
                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                // Navigation only happens while the activity is alive and the user
                                // has neither left nor entered picture-in-picture; isSwiped is
                                // read again here, when the delayed callback runs.
                                if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                    if (isSwiped) {
                                        Bundle params = new Bundle();
                                        params.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                        params.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                        mBaseActivity.openActivity(LiveEndedActivity.class, params);
                                    } else {
                                        goToHomePage();
                                    }
                                    finish();
                                } else if (enterPIP) {
                                    // In picture-in-picture the app's launch intent is restarted
                                    // in a new task before this activity finishes; nothing happens
                                    // if the package has no launch intent.
                                    Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                                    if (intent != null) {
                                        intent.setPackage(null);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else if (i == 10015 && !hasEnded) {
                                hasEnded = true;
                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                    if (isSwiped) {
                                        Bundle params = new Bundle();
                                        params.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                        params.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                        mBaseActivity.openActivity(LiveEndedActivity.class, params);
                                    } else {
                                        goToHomePage();
                                    }
                                    finish();
                                } else if (enterPIP) {
                                    Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                                    if (intent != null) {
                                        intent.setPackage(null);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else {
                                // Any other quit error hides the loading views and logs in to IM
                                // again; on success a public room rejoins its group chat and a
                                // private one shows a reconnect toast unless the live has ended or
                                // the user has left.
                                hideDialog();
                                mFrmLayoutLoading.setVisibility(View.GONE);
                                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        LogUtils.d(TAG, "Auto-Login success.");
                                        if (isPrivate == 0) {
                                            mViewerPresenter.joinGroupChat(mRoomNum);
                                        } else {
                                            if (!hasEnded && !hasLeft) {
                                                Toast.makeText(getApplicationContext(), mCtx.getResources().getString(R.string.alert_please_reconnect), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // A successful quit only clears the loading state; the activity stays
                            // open.
                            LogUtils.d(TAG, mRoomNum + " quitted");
                            hideDialog();
                            mFrmLayoutLoading.setVisibility(View.GONE);
                        }
                    });
                }
            }, 1000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }
            }, 500);
        }
    }
}
