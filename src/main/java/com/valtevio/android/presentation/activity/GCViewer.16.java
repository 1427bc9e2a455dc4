package com.valtevio.android.presentation.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.utilities.HorizontalListView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Screen for watching one live room. It is the view for ViewerPresenter and also receives swipe,
 * player, IM and TRTC callbacks, so most methods below run on presenter or SDK events rather than
 * on user actions.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener,
        ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    static String TAG = "GCViewerActivity";
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;
    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.watermark)
    ImageView mWaterMark;
    TextView mDialogUserAttention;
    ImageView imageViewFollow;
    TXCloudVideoView mPlayerView;
    String mRoomNum;
    String[] arrayChumsID;
    private Context mCtx;
    private ViewerPresenter mViewerPresenter;
    private int chummyId;
    private int userId;
    private int mUserID;
    //this is for bottom-swiping
    private int mBroadcastID;
    //this is for unfollow of broadcaster
    private int mBroadcasterChumsID;
    private int mBroadcasterUnFollowID;
    private Boolean isProfile;
    private Toast alertToast;
    private List<FollowList> mMyFollowList;
    private List<UserModel> mOnlineUserLists;
    private OnlineUserAdapter mOnlineUserAdapter;
    private String mToken;
    private Toast statusMsg;
    private int mViewerLevel;
    private String chummyLevel;
    private String pKjoinLevel;
    private int mChumsID;
    private String mBroadcasterName;
    private String statusCall;
    private List<StarsListInfo> mChummyLists;
    private String vipID;
    private int mKickCount;
    private List<Message> mVipList;
    private Pagination pagination;
    private DBKicks mDBKicks;
    private Boolean isKicked;
    private boolean isSwipedRight;
    int i1;
    int i2;

    /**
     * Ignored while the placeholder is shown. The live-frame check runs before the flip, so it
     * uses the state being left.
     */
    @Override
    public void onSwipeRight() {
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }


        if (mFrmLayoutLive.isShown()) {
            hideSystemUI();
            mWaterMark.setVisibility(View.VISIBLE);
        } else {
            showSystemUI();
            mWaterMark.setVisibility(View.GONE);
        }
        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showNext();
        new OnSwipeTouchListener(this, mPlayerView, this);

    }

    private int swipeCount;

    @Override
    public void onSwipeLeft() {
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }


        if (mFrmLayoutLive.isShown()) {
            hideSystemUI();
            mWaterMark.setVisibility(View.VISIBLE);
        } else {
            showSystemUI();
            mWaterMark.setVisibility(View.GONE);
        }


        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showPrevious();
        new OnSwipeTouchListener(this, mPlayerView, this);
    }

    /**
     * Both counters go up before any check, so a swipe refused by the group-call guard or by a
     * non-null statusCall still counts.
     */
    @Override
    public void onSwipeBottom() {

        HomeFragment.interstitial++;
        swipeCount++;
        if (statusCall == null) {
            if (arrayChumsID != null) {
                if (inGroupCall()) {
                    showAlert("Please leave group call first");
                    return;
                }
            }
            mViewerPresenter.setUpBroadcasterList(mToken, mBroadcastID,
                    pagination, mChummyLists, Gestures.SWIPE_DOWN.getGesture());

        }

    }

    @Override
    public void onSwipeTop() {
        HomeFragment.interstitial++;
        swipeCount++;
        if (statusCall == null) {
            if (arrayChumsID != null) {
                if (inGroupCall()) {
                    showAlert("Please leave group call first");
                    return;
                }
            }
            mViewerPresenter.setUpBroadcasterList(mToken, mBroadcastID, pagination,
                    mChummyLists, Gestures.SWIPE_UP.getGesture());
        }

    }


    /**
     * Decides whether one room joins the swipe list. Rooms are only ever added here, never
     * removed. If any kick is stored, rooms whose checkDuplicate result is non-zero are skipped.
     * The branch below repeats the level rules used when no kicks are stored.
     */
    @Override
    public void initLiveBroadcasts(Pagination pagination, StarsListInfo starsListInfo) {

        this.pagination = pagination;

        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(String.valueOf(starsListInfo.getRoomNum())) == 0) {
                // A room with both flags non-zero is kept only if the viewer meets a level. The
                // group-call rule is tried first, then the PK rule. Example: viewer level 3,
                // chummyLevel "5", pKjoinLevel "2", both flags 1: the group check fails (3 < 5)
                // and the PK check passes (3 >= 2), so the room is added. If both flags are
                // non-zero but neither equals 1, the room is dropped. chummyLevel and pKjoinLevel
                // must parse as integers.
                if (starsListInfo.getIsGroupCall() != 0 && starsListInfo.getIsPlayerKill() != 0) {
                    if (starsListInfo.getIsGroupCall() == 1
                            && mViewerLevel >= Integer.parseInt(chummyLevel)) {
                        mChummyLists.add(starsListInfo);
                    } else if (starsListInfo.getIsPlayerKill() == 1
                            && mViewerLevel >= Integer.parseInt(pKjoinLevel)) {
                        mChummyLists.add(starsListInfo);
                    }

                } else {
                    // A room with either flag at 0 is kept regardless of level.
                    mChummyLists.add(starsListInfo);
                }
            }
        } else if (mDBKicks.getAllKick().size() == 0) {
            if (starsListInfo.getIsGroupCall() != 0 && starsListInfo.getIsPlayerKill() != 0) {
                if (starsListInfo.getIsGroupCall() == 1
                        && mViewerLevel >= Integer.parseInt(chummyLevel)) {
                    mChummyLists.add(starsListInfo);
                } else if (starsListInfo.getIsPlayerKill() == 1
                        && mViewerLevel >= Integer.parseInt(pKjoinLevel)) {
                    mChummyLists.add(starsListInfo);
                }

            } else {
                mChummyLists.add(starsListInfo);
            }
        }

    }

    /**
     * Merges a page of follows into mMyFollowList. An entry with the same id is replaced, not
     * duplicated. Merging stops once the local size equals pagination.getTotal(), and the rest of
     * the page is then ignored.
     */
    @Override
    public void loadFollowList(Pagination pagination, int max, List<FollowList> followLists) {
        LogUtils.d(TAG, mMyFollowList.size() + " followlist");

        for (int i = 0; i < followLists.size(); i++) {
            if (mMyFollowList.size() != pagination.getTotal()){
                for(int j = 0; j < mMyFollowList.size(); j++){
                    if (followLists.get(i).getId().equals(mMyFollowList.get(j).getId())){
                        mMyFollowList.remove(j);
                        break;
                    }
                }
                mMyFollowList.add(followLists.get(i));
            }
        }

        if (!isProfile) {

            // Stops at the first entry that matches the broadcaster, so mBroadcasterUnFollowID
            // holds that entry's id. An empty list leaves both icons as they were.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                /* Checks if broadcaster chums id is on the follow list */
                if (mMyFollowList.get(i).getFollowUser() != null
                        && mMyFollowList.get(i).getFollowUser().getChumsId() == mBroadcasterChumsID) {
                    mBroadcasterUnFollowID = mMyFollowList.get(i).getId();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                    if (imageViewFollow != null) {
                        imageViewFollow.setVisibility(View.GONE);
                        mDialogUserAttention.setText(mCtx.getResources()
                                .getString(R.string.text_following));
                    }
                    return;
                } else {
                    mImgViewFollow.setVisibility(View.VISIBLE);
                    mImgViewUnFollow.setVisibility(View.GONE);
                    if (imageViewFollow != null) {
                        imageViewFollow.setVisibility(View.VISIBLE);
                        mDialogUserAttention.setText(mCtx.getResources()
                                .getString(R.string.text_follow));
                    }
                }
            }
        } else {
            // Here imageViewFollow and mDialogUserAttention are used without a null check, so they
            // must already be set when isProfile is true. The matching follow entry id is kept in
            // userId.
            for (int i = 0; i < mMyFollowList.size(); i++) {

                if (mMyFollowList.get(i).getFollowUser() != null
                        && mMyFollowList.get(i).getFollowUser().getChumsId() == chummyId) {
                    userId = mMyFollowList.get(i).getId();
                    imageViewFollow.setVisibility(View.GONE);
                    mDialogUserAttention.setText(mCtx.getResources()
                            .getString(R.string.text_following));
                    break;
                } else {
                    imageViewFollow.setVisibility(View.VISIBLE);
                    mDialogUserAttention.setText(mCtx.getResources()
                            .getString(R.string.text_follow));
                    continue;
                }
            }

            hideDialog();
        }

    }

    @Override
    public void setUpFollowBroadcaster() {
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
    }

    /**
     * mCtx is cast to Activity, so it must be one. Nothing is shown once the activity is finishing
     * or destroyed.
     */
    private void showAlert(String messageAlert) {
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            View layout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            //inflate view
            CardView blackLayout = layout.findViewById(R.id.cardView);
            TextView tv = layout.findViewById(R.id.textViewMessage);
            blackLayout.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
            tv.setText(messageAlert);
            tv.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));

            alertToast.setView(layout);//setting the view of custom toast layout
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
        }
    }

    @Override
    public void showMessage(String message) {
        // Routing depends on this exact text. Any other wording goes to the bottom toast.
        if (message.equals("You need to be Level 1 to join group call.")) {
            showAlert(message);
        } else {
            // Cancels the previous status toast so messages replace each other instead of
            // queueing.
            if (statusMsg != null) {
                statusMsg.cancel();
            }
            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
                statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
                statusMsg.show();
            }
        }

    }


    /**
     * Replaces any entry with the same viewer id with the new one. The reverse then puts the newly
     * added user first.
     */
    @Override
    public void setUpTopFans(UserModel userModel) {
        LogUtils.d("KICKROOM", mRoomNum);
        /* removes duplicate item in online users list */
        if (mOnlineUserLists.size() > 0 && userModel != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == userModel.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }
        if (userModel != null) {
            LogUtils.d("KICK", userModel.getViewer_user_id() + " userID " + mUserID);
            mOnlineUserLists.add(userModel);
            Collections.reverse(mOnlineUserLists);
        }

        // A listed viewer whose id equals vipID closes this screen. vipID must parse as an
        // integer.
        if (mOnlineUserLists.size() > 0 && !isKicked) {
            mHrzntListViewOnlineUsers.setHasScroll(true);
            if (vipID != null) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.valueOf(vipID).intValue()) {
                        hideDialog();
                        finish();
                        showMessage("You cannot enter room");
                        StarsAdapter.clickCount = 0;
                    }
                }
            }
        }


        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
    }

    /**
     * Queues an entrance. Only the avatar, subscription and chums id are kept.
     */
    @Override
    public void initVipEntrance(String chumsLevel, String avatar, String username,
                                String maritalStatus, Integer chumsID, Integer vipSubscription) {

        Message message = new Message();
        message.setAvatar(avatar);
        message.setVipSubscription(vipSubscription);
        message.setChumsID(chumsID);
        mVipList.add(message);
        setUpMyProfileInfo();

    }

    /**
     * Plays only the head of mVipList. The head is removed in vipAnimationStart's end callback,
     * which calls back here, so entrances play one after another.
     */
    @Override
    public void setUpMyProfileInfo() {

        if (mVipList.size() == 0) {
            return;
        }

        final Message message = mVipList.get(0);
        // Senator and higher first play a tier GIF once. The scale-in runs only after that GIF
        // reports completion. Lower tiers go straight to the scale-in.
        if (message.getVipSubscription() >= Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            GifDrawable gifDrawable = null;

            try {
                if (message.getVipSubscription() ==
                        Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources()
                            , R.drawable.new_senator_anim); //setup the gif animation

                } else if (message.getVipSubscription() ==
                        Integer.parseInt(Level.VP_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources()
                            , R.drawable.new_vp); //setup the gif animation
                } else if (message.getVipSubscription() ==
                        Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources()
                            , R.drawable.new_pres_anim); //setup the gif animation
                }
                if (gifDrawable == null) {
                    return;
                }
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(1);
                gifDrawable.start(); //setup the start function of the gif
                final GifDrawable finalGifDrawable = gifDrawable;
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int i) {
                        // With a loop count of 1, the callback for loop 0 marks the end of the
                        // only play.
                        if (i == 0) {
                            finalGifDrawable.stop();
                            mGfImageViewGift2.setVisibility(View.GONE);
                            mGfImageViewGift2.setImageDrawable(null);
                            vipAnimationStart(message);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vipAnimationStart(message);
        }
    }

    /**
     * Sizes start at dp_155 by dp_140. Governor and higher override them with a fixed 280 by 280,
     * which is raw pixels, not dp.
     */
    private void vipAnimationStart(final Message vip) {
        mCrcleImageViewVipAvatar.getLayoutParams().width = (int) getResources()
                .getDimension(R.dimen.dp_155);
        mCrcleImageViewVipAvatar.getLayoutParams().height = (int) getResources()
                .getDimension(R.dimen.dp_140);

        if (vip.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_congressman);
        } else if (vip.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_governor);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (vip.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_senator);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (vip.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_vpresident);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (vip.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_president);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_mayor);
        }

        Glide.with(getApplicationContext())
                .load(vip.getAvatar()) //sets avatar by url
                .error(R.mipmap.icon_avatar_default)
                .placeholder(R.mipmap.icon_chumchum)
                .into(mCrcleImageViewVipAvatar);

        // Scales the whole VIP banner from 0 to 2.5 over 5555 ms. It is visible only between start
        // and end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mRltveLayoutVIPComing, scaleX, scaleY);
        objectAnimator.setDuration(5555);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mRltveLayoutVIPComing.setVisibility(View.GONE);
                mImgViewVipAvatar.setImageResource(0);
                // Removes by object reference, so another queued entry with equal values stays.
                // The next entrance then starts.
                mVipList.remove(vip);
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


    /**
     * mKickCount is the subscription minus checkDuplicate for this room. Example: subscription 3
     * and checkDuplicate 1 give 2. With no stored kicks, or a result of 0, it equals the
     * subscription. The entrance is then queued as in initVipEntrance.
     */
    @Override
    public void sendVip(String avatar, Integer vipSubscription,
                        Integer chumsId) {

        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(mRoomNum) == 0) {
                mKickCount = vipSubscription;
            } else {
                mKickCount = vipSubscription - mDBKicks.checkDuplicate(mRoomNum);

            }
        } else {
            mKickCount = vipSubscription;
        }
        Message message = new Message();
        message.setAvatar(avatar);
        message.setVipSubscription(vipSubscription);
        message.setChumsID(chumsId);
        mVipList.add(message);
        setUpMyProfileInfo();

    }

    /**
     * The group for mRoomNum is joined only after auto-login succeeds, with mChumsID as the IM
     * identity. Both failures are only logged, with no retry.
     */
    @Override
    public void initAutoLogin() {
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + message);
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

    /**
     * Stores a kick for this room. From then on, initLiveBroadcasts and sendVip see a stored kick
     * for mRoomNum through checkDuplicate.
     */
    @Override
    public void showBlocked(String message) {

        mDBKicks.insertKick(mRoomNum, String.valueOf(mUserID), String.valueOf(mUserID));
        Toast.makeText(getApplicationContext(),"You are blocked by " + mBroadcasterName + ".", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(mCtx, MainActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result is set before finish() so the caller can receive it.
        setResult(RESULT_CANCELED, intent);
        startActivity(intent);
        finish();
        // Called right after finish() to suppress the exit transition.
        overridePendingTransition(0, 0);
        hideDialog();
    }

}
