package com.valtevio.android.presentation.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.List;

public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener,
        ViewerView , ITXLivePlayListener, TIMCallBack {
    //region fields
    static String TAG = "VirtualParty";
    private int mBroadcastID, isPrivate, mVipSubscription, mBroadcasterChumsID, mBroadcasterUnFollowID,chummyId,
            mViewerLevel, userId, mUserID, mChumsID;
    String mRoomNum;
    private Boolean isSwiped, hasActiveConn,hasEnded, isGiftShown, hasLeft, isProfile;
    private boolean enterPIP, isSwipedRight;
    private List<FollowList> mMyFollowList;
    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;
    ImageView imageViewFollow;
    private DBKicks mDBKicks;
    private long mStartPlayTS;
    private Toast statusMsg;
    private Context mCtx;
    private String mViewerName, mViewerAvatar, mToken;
    CountDownTimer mNetworkChecker;
    private ViewerPresenter mViewerPresenter;
    private List<StarsListInfo> mChummyLists;
    public static Activity mAct;
    TextView mDialogUserAttention;
    private BaseActivity mBaseActivity;
    private String joinLevel;
    private Pagination pagination;
    //endregion

    /**
     * Handles a tap on a chat message: system, kick, top-up and gift notices are ignored,
     * kicked users are announced, otherwise the sender's profile is loaded.
     *
     * @param conversation {@link Conversations}
     */
    @Override
    public void onTappedConversation(Conversations conversation) {
            // These branches only filter out notices, matching them by substring. If any of these
            // texts changes, a tap on that notice falls through to the kick check and profile
            // loading below.
            if (conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && (conversation.getConversation().contains("Welcome") || conversation.getConversation().contains("ChumChum: "))) {
                //Do nothing
            } else if (conversation.getType().equals(ChatType.MSG_KICK_SOMEONE.getType()) && conversation.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))) {
                //Do nothing
            } else if (conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("has left")){
                //Do nothing if viewer left
            } else if (conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("has extended viewing")){
                //Do nothing if viewer extended time
            } else if (conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("followed Chummy")){
                // Do nothing if viewer follow chummy
            } else if (conversation.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversation.getConversation().contains(", Thank you for buying coins")){
                // Do nothing if user bought coins
            } else if (conversation.getType().equals(ChatType.MSG_GIFT.getType()) && conversation.getConversation().contains("sent")){
                // Do nothing if user received gift
            } else {
                // A kick record for this room and this sender ends the tap here. The user sees a
                // toast and a kick notice is posted to chat, and no profile is requested. The
                // first match returns, so the notice is posted at most once per tap.
                for (int i = 0; i < mDBKicks.getAllKick().size(); i++){
                    if (((Kick) mDBKicks.getAllKick().get(i)).getRoomid().equals(mRoomNum)){
                        if (((Kick) mDBKicks.getAllKick().get(i)).getUserid().equals(conversation.getId())){
                            ToastUtil.toastShortMessage(mAct, mCtx, conversation.getConversation().replace("Welcome ", "") + " has been kicked");
                            setUpMessage(conversation.getId(), mViewerAvatar, conversation.getId() + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", mViewerName, "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), conversation.getUserName(), String.valueOf(mVipSubscription));
                            return;
                        }
                    }
                }

                // The loading dialog is shown only for other users' messages. A tap on the
                // viewer's own message still requests the profile, but without the dialog.
                if (!conversation.getId().equals(String.valueOf(mUserID))){
                    showDialog();
                }

                // A sender id that is not an integer makes parseInt throw. The exception is only
                // logged, so the tap does nothing.
                try {
                    mViewerPresenter.initProfileID(mToken, Integer.parseInt(conversation.getId()), false);
                } catch (Exception e){
                    LogUtils.d(TAG, e.toString());
                }
            }

    }

    @Override
    public void initAllFollowList(Pagination pagination, int currentpage) {
        // Page 0 is ignored. Another page is requested only when it differs from the page the
        // server reported, so a response for the same page does not trigger a repeat request.
        if (currentpage != 0) {
            if (currentpage != pagination.getCurrentPage()) {
                mViewerPresenter.setUpFollowList(mToken, 1, currentpage);
            }
        }
    }

    @Override
    public void onDown() {
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);

        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
    }

    @Override
    public void initNextPage(int currentPage) {
        // Needs initLiveBroadcasts to have run first, because pagination is only assigned there.
        // Loading stops once the local list reaches the server total.
        if (mChummyLists.size() < pagination.getTotal()) {
            mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, currentPage);
        }
    }

    @Override
    public void setNavigationLive(Pagination pagination, StarsListInfo liveDataDown, StarsListInfo liveDataUp, int gestures, ViewerCreateSuccess createSuccess) {
        // Each vertical swipe uses its own neighbour. A null neighbour, or a horizontal swipe,
        // changes nothing here, but hideDialog still runs for every gesture.
        if (gestures == Gestures.SWIPE_UP.getGesture() && liveDataUp != null) {
            initComingSoon(liveDataUp, pagination, R.anim.slide_in_up, R.anim.slide_out_down);
        } else if (gestures == Gestures.SWIPE_DOWN.getGesture() && liveDataDown != null) {
            initComingSoon(liveDataDown, pagination, R.anim.slide_in_down, R.anim.slide_out_up);
        } else if (gestures == Gestures.SWIPE_LEFT.getGesture()) {

        } else if (gestures == Gestures.SWIPE_RIGHT.getGesture()) {

        }
        hideDialog();
    }

    /**
     * Navigate to coming soon
     */
    private void initComingSoon(StarsListInfo liveData, Pagination pagination, int inAnim, int outAnim) {
        // The exit message is sent first. Leaving the broadcast and quitting the IM group are
        // posted 1000 ms later on the main looper, so they still run after finish() below.
        sendSystemMessage("Exit");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {//quits the live broadcast
                    @Override
                    public void onError(int code, String errorDesc) {
                    }
                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });
            }
        }, 1000);

        // Without an active connection the delayed leave still happens, but no navigation follows
        // and this activity stays open.
        if (hasActiveConn){
            Intent intent = new Intent(mCtx, ComingSoonActivity.class);
            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), liveData.getRoomNum());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), liveData.getId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), liveData.getUserId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), liveData.getIsGroupCall());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), liveData.getUser().getChumsId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), liveData.getIsPlayerKill());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), liveData.getUser().getBroadcastPhoto());
            intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveData.getUser().getName());
            intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), liveData.getUser().getAvatar());
            intent.putExtra(mCtx.getResources().getString(R.string.params_gems), liveData.getUser().getGems());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), liveData.getUser().getBroadcasterLevel());
            startActivity(intent);
            // Must come right after startActivity so these animations apply to this transition.
            overridePendingTransition(inAnim,outAnim);
            finish();
        }
    }

    @Override
    public void onSwipeRight() {
        // Horizontal swipes are ignored while the standby placeholder is on screen.
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }

        // Setting this stops onPlayEvent from touching the private-room countdown and loading
        // overlay.
        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showNext();

        ///Calling the touch once again.
        OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(this, mPlayerView, this);
    }

    @Override
    public void onSwipeLeft() {
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }

        // Also set on a left swipe, so both horizontal directions suppress the private-room
        // countdown handling.
        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showPrevious();

        ///Calling the touch once again.
        OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(this, mPlayerView, this);
    }

    @Override
    public void onSwipeBottom() {
        // Only bumps the shared HomeFragment counter. Nothing else happens on a vertical swipe
        // here.
        HomeFragment.interstitial++;
    }

    @Override
    public void onSwipeTop() {
        HomeFragment.interstitial++;
    }

    /**
     * Adds a live broadcast to the list unless its room is kicked or the group call needs a higher level
     * @param pagination
     * @param liveData
     */
    @Override
    public void initLiveBroadcasts(Pagination pagination, StarsListInfo liveData) {
        this.pagination = pagination;

        // When kick records exist, a room already in the kick table (checkDuplicate not 0) is
        // skipped. Otherwise both branches apply the same rule. Plain rooms (isGroupCall 0) are
        // always added. Group calls (1) need mViewerLevel >= joinLevel, for example joinLevel "10"
        // admits level 10 but not level 9. Any other isGroupCall value is never added. joinLevel
        // must parse as an integer, or a group call throws.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(String.valueOf(liveData.getRoomNum())) == 0) {
                if (liveData.getIsGroupCall() == 0) {
                    mChummyLists.add(liveData);
                } else if (liveData.getIsGroupCall() == 1 && mViewerLevel >= (Integer.parseInt(joinLevel))) {
                    mChummyLists.add(liveData);
                }
            }
        } else if (mDBKicks.getAllKick().size() == 0) {
            if (liveData.getIsGroupCall() == 0) {
                mChummyLists.add(liveData);
            } else if (liveData.getIsGroupCall() == 1 && mViewerLevel >= (Integer.parseInt(joinLevel))) {
                mChummyLists.add(liveData);
            }
        }
    }

    /**
     * On Load list of the chummies that the user follows
     * @param pagination
     * @param currentPage
     * @param follow
     */
    @Override
    public void loadFollowList(Pagination pagination, int currentPage, List<FollowList> follow) {
        LogUtils.d(TAG, mMyFollowList.size() + " followlist");

        // Merge: while the local size differs from the total, each incoming item replaces any
        // entry with the same id and is appended at the end. Example with total 3, local [1,2] and
        // incoming [2,3]: 2 is removed and re-added, giving [1,2], then 3 is added, giving
        // [1,2,3]. Once the size equals the total, the remaining incoming items are dropped,
        // including changed ones.
        for (int i = 0; i < follow.size(); i++) {
            if (mMyFollowList.size() != pagination.getTotal()) {
                for (int j = 0; j < mMyFollowList.size(); j++) {
                    if (follow.get(i).getId().equals(mMyFollowList.get(j).getId())) {
                        mMyFollowList.remove(j);
                        break;
                    }
                }

                mMyFollowList.add(follow.get(i));
            }
        }

        // Looks for the broadcaster's follow record, and its id is kept in mBroadcasterUnFollowID.
        // Non-matching entries set the follow state, and a later match overwrites it and stops the
        // loop. An empty list leaves the views untouched.
        if (!isProfile) {
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser().getChumsId() == mBroadcasterChumsID) {
                    mBroadcasterUnFollowID = mMyFollowList.get(i).getId();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                        // The dialog views exist only while the user dialog is open, hence the
                        // null check.
                        if (imageViewFollow != null) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        }
                    break;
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
            // Profile branch: imageViewFollow and mDialogUserAttention are used without a null
            // check, so the profile dialog must be set up before this runs. hideDialog is called
            // only in this branch.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser().getChumsId() == chummyId) {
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
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        // Private rooms only. The first event while the countdown is hidden shows loading and
        // starts the countdown. Later events, once the countdown is visible, hide the loading
        // overlay.
        if(isPrivate == 1 && !mTxtViewLiveCountdown.isShown() && !isSwipedRight){
            mFrmLayoutLoading.setVisibility(View.VISIBLE);
            startCountDown();
        } else if (isPrivate == 1 && mTxtViewLiveCountdown.isShown() && !isSwipedRight){
            mFrmLayoutLoading.setVisibility(View.GONE);
        }

        String msg = "receive event: " + event + ", " + param.getString("EVT_MSG");
        LogUtils.d(TAG, msg);

        // This event is logged as the first rendered frame. The placeholder is hidden and the time
        // since mStartPlayTS is logged.
        if (event == 2004) {
            mImgViewLivePlaceholder.setVisibility(View.GONE);
            LogUtils.d("AutoMonitor", "PlayFirstRender,cost=" + (System.currentTimeMillis() - mStartPlayTS));
        } else if (event == 2103){
            // The network is checked when the event arrives. In picture-in-picture no message or
            // home screen is shown, and the task is simply closed.
            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP){
                showMessage("Unstable Internet Connection");
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP){
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else {
                mFrmLayoutLoading.setVisibility(View.GONE);
            }
        } else if (event == 2006 || event == -2301) {

            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP){
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else {
            // The standby image stays up while a 50,000 ms timer runs. Ticks are unused, and only
            // onFinish acts.
            mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
            mImgViewLivePlaceholder.setImageResource(R.mipmap.icon_standby);

                mNetworkChecker = new CountDownTimer(50000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // If the timer is not cancelled within 50 s, playback stops, the live is
                        // ended and the broadcast is left, in that order, before any navigation.
                        stopPlay();
                        hasEnded = true;
                        mViewerPresenter.initEndLive(mToken, mBroadcastID);
                        mViewerPresenter.initLeaveBroadcast(mToken,mBroadcastID, mRoomNum);

                        // mCtx must be this activity, or the cast throws. Navigation happens only
                        // while the activity is alive and the user has not left. Swiped viewers
                        // get the ended screen with room and token, and others go home.
                        if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()){
                            if (isSwiped) {
                                Bundle bundle = new Bundle();
                                bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                            } else {
                                goToHomePage();
                            }
                            finish();
                        } else if (enterPIP){
                            // In picture-in-picture the app's launch intent is brought forward
                            // instead. If it is null, nothing is started and this activity is not
                            // finished.
                            Intent launchIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (launchIntent != null) {
                                launchIntent.setPackage(null);
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(launchIntent);
                                finish();//kill this activity
                            }
                        }
                    }
                }.start();
            }

        } else if (event == 2009) {
            mFrmLayoutLoading.setVisibility(View.GONE);

            // Logs the two event parameters as width x height, after the loading overlay is
            // hidden.
            LogUtils.d(TAG, "size " + param.getInt("EVT_PARAM1") + "x" + param.getInt("EVT_PARAM2"));
        } else if (event == 2012) {
            if (param != null) {
                byte[] data = param.getByteArray("EVT_GET_MSG");
                if (data != null && data.length > 0) {
                    try {
                        new String(data, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        LogUtils.d(TAG, "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");
    }


    @Override
    public void onSuccess() {
        ///Left room success
        LogUtils.d(TAG, mRoomNum + " quitted");
    }

    @Override
    public void setUpViews(boolean isGiftShow) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments whose id is 0 (added without a container) are kept. Each removal is
            // committed in its own transaction.
            if (!(fragment.getId() == 0)) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }

        // Back handling closes one layer per call: first the gift panel, then the coins panel, and
        // only then the back-press flow, if isGiftShow.
        if (mLnrLayoutGiftContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
        } else if (mLnrLayoutCoinsContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        } else if (isGiftShow) {
            initBackPressed();
        }
    }

    @Override
    public void showMessage(String message) {
        // Toasts are shown only while the activity is alive, 85 px above the bottom.
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()){
            statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
            statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
            statusMsg.show();
        }
    }
}
