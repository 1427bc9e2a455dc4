package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.Collections;
import java.util.List;

public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack,
        TRTCCloudManagerListener {

    static String TAG = "ViewerActivity";
    private boolean isSwipedRight;
    private Boolean isGiftShown;
    private int swipeCount;
    private Boolean hasActiveConn;

    private Toast statusMsg;
    String mRoomNum;
    private String vipID;
    private String joinLevel;
    private String pKjoinLevel;
    private String statusCall;
    public static Activity mAct;
    private List<Message> mVipList;
    private int mBroadcastID, userId, chummyId;
    private String mToken, mViewerName, mViewerAvatar;
    private Context mCtx;
    private int mViewerLevel, mVipSubscription, mUserID;

    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;

    private ViewerPresenter mViewerPresenter;
    private List<UserModel> mOnlineUserLists;

    private List<FollowList> mMyFollowList;
    private DBKicks mDBKicks;

    private Boolean isKicked;
    private Pagination pagination;

    ImageView imageViewFollow;
    TextView mDialogUserAttention;

    @Override
    public void onTappedConversation(Conversations conversations) {
        // System, gift and top-up lines are matched by substring and ignored. These checks run
        // before the kick lookup, so matching lines never open a dialog.
        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("Welcome")) {
            return; //do nothing
        }else if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("ChumChum: ")) {
            return; //do nothing
        }else if ((conversations.getType().equals(ChatType.MSG_KICK_SOMEONE.getType())) &&
                conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))) {

            return; //nothing happen
        } else if ((conversations.getType().equals(ChatType.MSG_BLOCK_SOMEONE.getType())) &&
                conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_blocked))) {

            return; //nothing happen
        } else if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has left")) {
            return;
        } else if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has extended viewing")) {
            return;
        } else if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("followed Chummy")) {
            return;
        }else if (conversations.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversations.getConversation().contains(", Thank you for buying coins")) {
            return; //do nothing
        }else if (conversations.getType().equals(ChatType.MSG_GIFT.getType()) && conversations.getConversation().contains("sent")) {
            return; //do nothing
        }

        // If the tapped user is recorded as kicked from this room, a kick notice is posted and the
        // profile is not loaded.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (((Kick) mDBKicks.getAllKick().get(i)).getRoomid().equals(mRoomNum) && ((Kick) mDBKicks.getAllKick().get(i)).getUserid().equals(conversations.getId())) {
                ToastUtil.toastShortMessage(mAct, mCtx, conversations.getConversation().replace("Welcome ", "") +
                        " has been kicked");

                setUpMessage(conversations.getId(), mViewerAvatar,
                        conversations.getId() + " " +
                                mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "",
                        "", mViewerName, "",
                        ChatType.MSG_KICK_SOMEONE.getType(),
                        String.valueOf(mChumsID), String.valueOf(mViewerLevel), conversations.getUserName(), String.valueOf(mVipSubscription));

                return;
            }
        }
        // Tapping your own message skips the dialog but still requests the profile.
        if (!conversations.getId().equals(String.valueOf(mUserID))) {
            showDialog();
        }
        try {
            // A non-numeric conversation id makes parseInt throw. The exception is only logged, so
            // no profile request is made.
            mViewerPresenter.initProfileID(mToken, Integer.parseInt(conversations.getId()), false);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }

    }

    @Override
    public void initAllFollowList(Pagination pagination, int followID) {
        // A followID of 0, or one equal to the current page, requests nothing.
        if (followID == 0 || followID == pagination.getCurrentPage()) {
            //do nothing
        } else {
            mViewerPresenter.setUpFollowList(mToken, 1, followID);
        }
    }

    @Override
    public void onDown() {

        // This restores the chat list and main box that a gift panel hides, and clears the gift
        // flag.
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
    }


    @Override
    public void initNextPage(int page) {
        // More pages load only while fewer rooms are held than pagination reports in total. For
        // example, 20 of 35 loads page `page`, while 35 of 35 stops. pagination is first assigned
        // in initLiveBroadcasts.
        if (mChummyLists.size() < pagination.getTotal()) {
            mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, page);
        }
    }

    @Override
    public void setNavigationLive(Pagination pagination, StarsListInfo startList, StarsListInfo endList, int gesture, ViewerCreateSuccess success) {
        // Swipe up navigates with endList and swipe down with startList. A null list means no
        // navigation, but the dialog is hidden in every case.
        if (gesture == Gestures.SWIPE_UP.getGesture() && endList != null) {
            initComingSoon(endList, pagination, R.anim.slide_in_up, R.anim.slide_out_down, success);
        } else if (gesture == Gestures.SWIPE_DOWN.getGesture() && startList != null) {
            initComingSoon(startList, pagination, R.anim.slide_in_down, R.anim.slide_out_up, success);
        }
        hideDialog();
    }

    /**
     * Sends the "Exit" system message at once, then waits 1000 ms before leaving the broadcast and
     * quitting the IM group. The next activity may start and this one finish before the delayed
     * work runs. The Handler still runs it on the main looper.
     */
    private void initComingSoon(StarsListInfo startList, Pagination pagination, int inAnim, final int outAnim, final ViewerCreateSuccess success) {
        sendSystemMessage("Exit");
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        //quit from group
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onSuccess() {
                                // The player and video view are released only after the group quit
                                // succeeds. On quit error, both are left as they are.
                                LogUtils.d(TAG, mRoomNum + " quitted");
                                exitRoom();
                                // The fields are set to null after teardown so later checks
                                // against null skip a second stop or destroy.
                                if (mLivePlayer != null) {
                                    mLivePlayer.stopPlay(true);
                                    mLivePlayer = null;
                                }

                                if (mPlayerView != null) {
                                    mPlayerView.onDestroy();
                                    mPlayerView = null;
                                }

                                mPlayConfig = null;
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    }
                },
                1000);

        // hasActiveConn is a Boolean and is unboxed here, so it must be assigned before any swipe
        // navigation. When it is false, only the delayed leave and quit happen and this activity
        // stays open.
        if (hasActiveConn) {
            // setStatusBarColor needs API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and
            // the translucent flag cleared, or the color has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
            }
            Intent intent = new Intent(mCtx, ComingSoonActivity.class);
            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), startList.getRoomNum());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), startList.getId());

            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), startList.getUserId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), success.getData().getIdentifier());
            intent.putExtra(mCtx.getResources().getString(R.string.params_signature), success.getData().getSignature());

            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), startList.getPlayUrl().getFlv());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), startList.getPlayUrl().getHls());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), startList.getPlayUrl().getRtmp());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), startList.getIsGroupCall());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), startList.getIsPlayerKill());

            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), startList.getUser().getChumsId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), startList.getUser().getBroadcastPhoto());
            intent.putExtra(mCtx.getResources().getString(R.string.params_name), startList.getUser().getName());
            intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), startList.getUser().getAvatar());
            intent.putExtra(mCtx.getResources().getString(R.string.params_gems), startList.getUser().getGems());

            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), startList.getUser().getBroadcasterLevel());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), startList.getIsPartyRoom());

            startActivity(intent);
            // The transition must be overridden right after startActivity. finish() removes this
            // viewer from the back stack.
            overridePendingTransition(inAnim, outAnim);
            finish();
            return;

        }


    }

    /**
     * on left or right swipe selected layout
     */
    @Override
    public void onSwipeRight() {
        // While the placeholder image is shown, horizontal swipes are ignored.
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }
        // Visibility is checked before the flip, so the live frame that is currently shown decides
        // whether system UI is hidden and the watermark shown.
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
        new OnSwipeTouchListener(ViewerActivity.this, mPlayerView, this);
    }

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
        new OnSwipeTouchListener(ViewerActivity.this, mPlayerView, this);

    }

    @Override
    public void onSwipeBottom() {
        // The interstitial and swipe counters increase even during a call. Broadcaster navigation
        // happens only when statusCall is null.
        HomeFragment.interstitial++;
        swipeCount++;

        if (statusCall == null)
            mViewerPresenter.setUpBroadcasterList(mToken, mBroadcastID, pagination, mChummyLists, Gestures.SWIPE_DOWN.getGesture());
    }

    @Override
    public void onSwipeTop() {
        HomeFragment.interstitial++;
        swipeCount++;

        if (statusCall == null)
            mViewerPresenter.setUpBroadcasterList(mToken, mBroadcastID, pagination, mChummyLists, Gestures.SWIPE_UP.getGesture());

    }

    private int mChumsID;
    private int mBroadcasterChumsID;
    private int mBroadcasterUnFollowID;

    private Boolean isProfile;
    private List<StarsListInfo> mChummyLists;

    @Override
    public void initLiveBroadcasts(Pagination pagination, StarsListInfo startList) {
        //check from DB
        boolean isPlayerKill = startList.getIsPlayerKill() != null && startList.getIsPlayerKill() != 0;
        this.pagination = pagination;

        if (mDBKicks.getAllKick().size() > 0) {
            int res = mDBKicks.checkDuplicate(String.valueOf(startList.getRoomNum()));

            // Only a zero result from checkDuplicate lets the room into the list. Level gating
            // applies only when both the group-call and player-kill flags are non-zero. A room
            // with just one flag set is added without a level check. Example: with viewer level 5,
            // group call 1 and joinLevel "10", the room is skipped unless the player-kill level
            // check passes.
            if (res == 0) {
                if (startList.getIsGroupCall() != 0 && startList.getIsPlayerKill() != 0) {
                    if (startList.getIsGroupCall() == 1 && mViewerLevel >= Integer.parseInt(joinLevel)) {
                        mChummyLists.add(startList);

                    } else if (startList.getIsPlayerKill() == 1 && mViewerLevel >= Integer.parseInt(pKjoinLevel)) {
                        mChummyLists.add(startList);

                    }
                } else {
                    mChummyLists.add(startList);

                }
            }
        } else if (mDBKicks.getAllKick().size() == 0) {
            //add to arrayLists
            if (startList.getIsGroupCall() != 0 && isPlayerKill) {
                if (startList.getIsGroupCall() == 1 && mViewerLevel >= Integer.parseInt(joinLevel)) {
                    mChummyLists.add(startList);
                } else if (isPlayerKill && mViewerLevel >= Integer.parseInt(pKjoinLevel)) {
                    mChummyLists.add(startList);
                }
            } else {
                mChummyLists.add(startList);
            }
        }
    }

    @Override
    public void loadFollowList(Pagination pagination, int followID, List<FollowList> followList) {
        // Merge rule: an entry with the same id replaces the old one, which moves it to the end.
        // Merging stops once the list size equals pagination's total.
        for (int i = 0; i < followList.size(); i++) {
            if (mMyFollowList.size() != pagination.getTotal()) {
                //add to follow list
                for (int w = 0; w < mMyFollowList.size(); w++) {
                    if (followList.get(i).getId().equals(mMyFollowList.get(w).getId())) {
                        mMyFollowList.remove(w);
                        break;
                    }
                }
                mMyFollowList.add(followList.get(i));
            }
        }

        // Each non-matching entry resets the icons to "follow". A match stores the follow record
        // id for unfollowing and returns early, so hideDialog is not called on that path. An empty
        // list leaves the icons unchanged.
        if (!isProfile) {
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser() != null &&
                        mMyFollowList.get(i).getFollowUser() != null &&
                        mMyFollowList.get(i).getFollowUser().getChumsId() == mBroadcasterChumsID) {
                    mBroadcasterUnFollowID = mMyFollowList.get(i).getId();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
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
            // In the profile branch, imageViewFollow and mDialogUserAttention are used without a
            // null check, so the dialog views must already be bound.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser() != null &&
                        mMyFollowList.get(i).getFollowUser().getChumsId() == chummyId) {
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
        // This requests the first page of the follow list with follow id 1.
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
    }

    @Override
    public void showMessage(String message) {
        // The previous toast is cancelled so messages replace each other instead of queueing. mCtx
        // must be an Activity for the cast.
        if (statusMsg != null) {
            statusMsg.cancel();
        }
        // No toast is shown while the activity is finishing or destroyed.
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
            // The toast is placed 85 px above the bottom edge.
            statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
            statusMsg.show();
        }

    }


    private OnlineUserAdapter mOnlineUserAdapter;

    @Override
    public void setUpTopFans(UserModel viewer) {
        // A viewer already listed is removed first so it appears only once.
        if (mOnlineUserLists.size() > 0 && viewer != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == viewer.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }

        if (viewer != null) {
            LogUtils.d("KICK", viewer.getViewer_user_id() + " userID " + mUserID);
            mOnlineUserLists.add(viewer);
            // The whole list is reversed on every add, not just placed at the front. Example:
            // [A,B] plus C becomes [C,B,A]; adding D then gives [D,A,B,C].
            Collections.reverse(mOnlineUserLists);
        }


        if (mOnlineUserLists.size() > 0 && !isKicked) {
            mHrzntListViewOnlineUsers.setHasScroll(true);
            // If the viewer id in vipID is among the online users, this screen closes. vipID must
            // be integer text. The loop continues after finish(), so more matches repeat the same
            // calls.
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
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);


    }

    @Override
    public void initVipEntrance(String viewerName, String userPhotoUrl, String userAboutMe, String createAt,
                                Integer userID, Integer vipLevel) {
        // Only avatar, VIP level and user id are copied into the entry. The other parameters are
        // not stored.
        Message vipEntry = new Message();
        vipEntry.setAvatar(userPhotoUrl);
        vipEntry.setVipSubscription(vipLevel);
        vipEntry.setChumsID(userID);
        mVipList.add(vipEntry);
        setUpMyProfileInfo();
    }



    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;

    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;

    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;

    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;

    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.watermark)
    ImageView mWaterMark;



}
