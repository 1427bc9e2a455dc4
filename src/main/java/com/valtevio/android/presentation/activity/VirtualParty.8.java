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
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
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

public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {
    static String TAG = "VirtualParty";
    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    private Context mCtx;
    private String mToken;
    private OnlineUserAdapter mOnlineUserAdapter;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    private int mUserID;
    private int mBroadcastID;
    private ViewerPresenter mViewerPresenter;
    String mRoomNum;
    private BaseActivity mBaseActivity;
    private boolean enterPIP;
    CountDownTimer mIsLiveChecker;
    private Boolean isSwiped;
    private Boolean hasEnded;
    private Boolean hasLeft;
    CountDownTimer mNetworkChecker;
    private DBKicks mDBKicks;
    private List<Message> mVipList;
    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    private int mKickCount;
    private List<UserModel> mOnlineUserLists;
    private int mChumsID;
    private int isPrivate;
    private String vipID;
    private Boolean isKicked;
    private boolean canKick;

    @Override
    public void setUpTopFans(UserModel user) {

        LogUtils.d("KICKROOM", mRoomNum);
        // Removes only the first list entry with this viewer's id, so the re-added user does not
        // appear twice.
        if (mOnlineUserLists.size() > 0 && user != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if(mOnlineUserLists.get(i).getViewer_user_id() == user.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }

        if(user != null){
            LogUtils.d("KICK", user.getViewer_user_id() + " userID " + mUserID);

            mOnlineUserLists.add(user);
            // The whole list is reversed after each append, which puts the new user at index 0.
            // Example: [A, B] plus C gives [A, B, C], then [C, B, A]; a later D gives [D, A, B,
            // C].
            Collections.reverse(mOnlineUserLists);
        }

        // isKicked is a Boolean that unboxes here, so it must be assigned before the first call or
        // this throws.
        if (mOnlineUserLists.size() > 0 && !isKicked) {
            mHrzntListViewOnlineUsers.setHasScroll(true);

            if(vipID != null){
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    // vipID must be numeric, since Integer.valueOf throws NumberFormatException on
                    // anything else.
                    if(mOnlineUserLists.get(i).getViewer_user_id() == Integer.valueOf(vipID)){
                        hideDialog();
                        finish();
                        showMessage("You cannot enter room");
                    }
                }
            }

        }
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

    }

    /**
     * Initialize message details for VIPs alert
     */
    @Override
    public void initVipEntrance(String message, String avatar, String createdBy, String customText, Integer chumsID, Integer vipSubscription) {

        Message m = new Message();
        m.setAvatar(avatar);
        m.setVipSubscription(vipSubscription);
        m.setChumsID(chumsID);
        mVipList.add(m);

        setUpMyProfileInfo();
    }

    /**
     * Display VIP alert
     */
    @Override
    public void setUpMyProfileInfo() {

        // mVipList is a queue of pending VIP alerts. An empty queue ends the chain of alerts.
        if(mVipList.size() == 0) {
            return;
        }

        // Only the head is shown. It stays in the queue until its animation ends.
        final Message m = mVipList.get(0);
        // Glide is not started with the activity context once the activity is finishing.
        if (!isFinishing()) {
            Glide.with(mCtx).load(m.getAvatar()).error(R.mipmap.icon_avatar_default).placeholder(R.mipmap.icon_chumchum).into(mCrcleImageViewVipAvatar);
        }

        // Any subscription level other than congressman or governor gets the mayor badge.
        if (m.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_congressman).into(mImgViewVipAvatar);
        } else if (m.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_governor).into(mImgViewVipAvatar);
        } else {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_mayor).into(mImgViewVipAvatar);
        }

        // Scales the banner from nothing to 2.5 times its size over 5555 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, scaleX, scaleY);

        anim.setDuration(5555);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the shown entry and recursing plays the next queued alert, one every
                // 5555 ms, until the queue is empty.
                mRltveLayoutVIPComing.setVisibility(View.GONE);
                mVipList.remove(m);
                setUpMyProfileInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.start();

    }

    /**
     * Initialize message details and compute kick count limit
     */
    @Override
    public void sendVip(String message, Integer vipSubscription, Integer chumsID) {

        // The kick allowance is the subscription value minus what checkDuplicate returns for this
        // room. Example: a value of 5 with 2 returned gives 3 kicks; 0 returned, or no stored
        // kicks, gives the full 5.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(mRoomNum) == 0) {
                mKickCount = vipSubscription;
            } else {
                mKickCount = vipSubscription - mDBKicks.checkDuplicate(mRoomNum);
            }
        } else {
            mKickCount = vipSubscription;
        }

        Message m = new Message();
        // The message text is stored as the avatar, and setUpMyProfileInfo loads it as the image.
        m.setAvatar(message);
        m.setVipSubscription(vipSubscription);
        m.setChumsID(chumsID);
        mVipList.add(m);

        setUpMyProfileInfo();

    }

    @Override
    public void initAutoLogin() {
        //login IM account upon joining the live
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "Auto-Login success.");

                //apply for joining the group chat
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

        this.canKick = canKick;
    }

    @Override
    public void failedIMLogin() {
        hideDialog();

        // Both timers are cancelled so that neither fires again after the IM failure.
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }

        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        if (!isSwiped){
            // This waits 1000 ms, then leaves the broadcast and quits the IM group. A swiped
            // session skips this and only clears the loading views after 500 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // Codes 10010 and 10015 are handled the same way: the live is ended.
                            // hasEnded makes this run at most once.
                            if (i == 10010 && !hasEnded) {
                                hasEnded = true;

                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                                // mCtx is cast to Activity, so it must be an Activity context.
                                // Navigation happens only while the screen is still active and not
                                // in PIP.
                                if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                    // isSwiped is read again here, after the 1000 ms delay.
                                    if (isSwiped){
                                        Bundle thisBundle = new Bundle();
                                        thisBundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                        thisBundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                        mBaseActivity.openActivity(LiveEndedActivity.class, thisBundle);
                                    } else {
                                        goToHomePage();
                                    }
                                    finish();
                                } else if (enterPIP) {
                                    // In PIP the app's own launch intent brings the main task
                                    // forward. finish runs only if that intent is found.
                                    Intent LaunchIntent = mCtx.getPackageManager()
                                            .getLaunchIntentForPackage("com.valtevio.android");

                                    if (LaunchIntent != null) {
                                        // Clearing the package makes the launch intent match the
                                        // way the launcher starts the app.
                                        LaunchIntent.setPackage(null);
                                        LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        startActivity(LaunchIntent);
                                        finish();
                                    }
                                }
                            } else if (i == 10015 && !hasEnded) {
                                hasEnded = true;

                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                                if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                    if (isSwiped){
                                        Bundle thisBundle = new Bundle();
                                        thisBundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                        thisBundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                        mBaseActivity.openActivity(LiveEndedActivity.class, thisBundle);
                                    } else {
                                        goToHomePage();
                                    }
                                    finish();
                                } else if (enterPIP) {
                                    Intent LaunchIntent = mCtx.getPackageManager()
                                            .getLaunchIntentForPackage("com.valtevio.android");

                                    if (LaunchIntent != null) {
                                        LaunchIntent.setPackage(null);
                                        LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        startActivity(LaunchIntent);
                                        finish();
                                    }
                                }
                            } else {
                                // Any other quit error is treated as a lost connection. It
                                // triggers another IM login.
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

                                        // Public rooms rejoin the group chat automatically.
                                        // Private rooms only ask the user to reconnect, and not
                                        // once the live has ended or been left.
                                        if (isPrivate == 0) {
                                            mViewerPresenter.joinGroupChat(mRoomNum);
                                        } else {
                                            if (!hasEnded && !hasLeft)
                                                Toast.makeText(getApplicationContext(), mCtx.getResources().getString(R.string.alert_please_reconnect), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                            }
                        }

                        @Override
                        public void onSuccess() {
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

    private void goToHomePage() {
        // The star lists are reset so they reload when the home screen returns.
        PopStarsFragment.onRestart();
        RisingStarsFragment.onRestart();
        HotStarsFragment.onRestart();

        showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
        Intent mIntent = new Intent(mCtx, MainActivity.class);
        // Type 0 is passed to MainActivity.
        mIntent.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
        // CLEAR_TOP returns to an existing MainActivity and removes the activities above it.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

}
