/*
 * Plays a VIP live room and reacts to the player's events. Player callbacks in onPlayEvent drive
 * the loading overlay, the standby placeholder and a 50-second reconnect timer that ends the
 * broadcast through ViewerPresenter when it runs out. Swipe callbacks either flip the ViewFlipper
 * or move to the previous or next broadcast. That move sends an exit message, leaves the room and
 * its chat group after a delay, and hands the new stream's details to ComingSoonActivity.
 * Presenter callbacks fill mChummyLists from paged results, skipping rooms the viewer was kicked
 * from and group calls above the viewer's level.
 */
package com.valtevio.android.presentation.activity;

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
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.List;

public class VIPRoomActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {
    static String TAG = "VIPRoomActivity";
    private Context mCtx;
    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    /**
     * Broadcasts collected by initLiveBroadcasts; initNextPage compares its size with the
     * pagination total to decide whether to load more.
     */
    private List<StarsListInfo> mChummyLists;

    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;

    private int mChumsID;
    private String mToken;
    private String mViewerName;
    private String mViewerAvatar;
    private int mViewerLevel;

    private int mUserID;

    private int mVipSubscription;

    CountDownTimer mNetworkChecker;
    String mRoomNum;

    private ViewerPresenter mViewerPresenter;
    private SFProgrssDialog mLoadingDialog;
    private DBKicks mDBKicks;

    private Boolean isGiftShown;
    private Boolean isSwiped;
    /**
     * Set by both horizontal swipes; while true, onPlayEvent stops toggling the loading overlay
     * for VIP rooms.
     */
    private boolean isSwipedRight;
    private Boolean hasEnded;

    private int mBroadcastID;
    private BaseActivity mBaseActivity;

    private Pagination pagination;
    private String joinLevel;
    /**
     * Last event ID seen in onPlayEvent, stored before any branch runs.
     */
    private int onPlayEvent;
    private long mStartPlayTS;
    private Boolean hasLeft;
    /**
     * When true, losing the network only finishes the task instead of showing a toast and
     * reopening MainActivity, and the end timer relaunches the app instead of opening a result
     * screen.
     */
    private boolean enterPIP;
    /**
     * Compared with 1 in onPlayEvent to decide whether the loading overlay and countdown apply.
     */
    private int isVipRoom;

    private Boolean hasActiveConn;

    /**
     * Supplies the group ID for sendVIPRoomMessage, so it must be set before that method is
     * called.
     */
    private TIMGroupBaseInfo vipCallInviteInfo;
    public static Activity mAct;

    /**
     * Counts disconnect or end-of-stream events; the reconnect timer restarts playback only when
     * this is exactly 1.
     */
    private int reconTry;

    /**
     * Resets the three star-list fragments through their static onRestart, tells the user the
     * broadcast ended, then opens MainActivity with type 0. CLEAR_TOP together with NEW_TASK drops
     * any screens stacked above it.
     */
    private void goToHomePage() {
        PopStarsFragment.onRestart();
        RisingStarsFragment.onRestart();
        HotStarsFragment.onRestart();
        showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));

        Intent intent = new Intent(mCtx, MainActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sends plain text to the chat group in vipCallInviteInfo, with no single receiver, priority
     * 0, not limited to online users, and no offline push info. Success and failure are only
     * logged.
     */
    private void sendVIPRoomMessage(String str) {
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(str), null, vipCallInviteInfo.getGroupId(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            public void onProgress(int i) {
            }

            public void onSuccess(V2TIMMessage vTIMMessage) {
                LogUtils.d(VIPRoomActivity.TAG, "INVITE " + vTIMMessage.toString());
            }

            public void onError(int i, String str) {
                LogUtils.d(VIPRoomActivity.TAG, "INVITE " + i + " " + str);
            }
        });
    }

    /**
     * Creates the loading dialog only once; calls made while one is already held do nothing, so
     * hideDialog must run before another can appear.
     */
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading),
                    1);
        }
    }

    /**
     * Records the event, updates the VIP loading overlay, then handles the event ID. Unknown IDs
     * only reach the log line.
     */
    public void onPlayEvent(int iEventID, Bundle param) {
        onPlayEvent = iEventID;

        // The overlay and countdown start only while the countdown text is hidden; once it shows,
        // a later event hides the overlay instead. Either way a horizontal swipe turns this off.
        if (isVipRoom == 1 && !mTxtViewLiveCountdown.isShown() && !isSwipedRight) {
            mFrmLayoutLoading.setVisibility(View.VISIBLE);
            startCountDown();
        } else if (isVipRoom == 1 && mTxtViewLiveCountdown.isShown() && !isSwipedRight) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }

        String str = "receive event: " + iEventID + ", " + param.getString("EVT_MSG");
        LogUtils.d(TAG, str);

        // Hides the standby image and logs how long playback took to reach this event, measured
        // from mStartPlayTS.
        if (iEventID == 2004) {
            mImgViewLivePlaceholder.setVisibility(View.GONE);

            long playColst = System.currentTimeMillis() - mStartPlayTS;
            LogUtils.d("AutoMonitor", "PlayFirstRender,cost=" + playColst);
        } else if (iEventID == 2103) {
            // Acts only when the network is really gone. Outside picture-in-picture the user is
            // told and sent to MainActivity before the whole task is finished; in
            // picture-in-picture the task just finishes. With the network up, this event does
            // nothing.
            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage("Unstable Internet Connection");

                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                setResult(RESULT_CANCELED);
                finishAffinity();

            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP) {
                setResult(RESULT_CANCELED);
                finishAffinity();
            }
        } else if (iEventID == -2301 || iEventID == 2006) {
            // PLAY_ERR_NET_DISCONNECT or end of stream
            reconTry++;
            // Same network-loss handling as above. With the network up, it shows the standby image
            // and starts the reconnect timer instead.
            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage(mCtx.getResources().getString(R.string.text_no_internet));

                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                setResult(RESULT_CANCELED);
                finishAffinity();

            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP) {
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else {

                mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                mImgViewLivePlaceholder.setImageResource(R.mipmap.icon_standby);

                // Retry playback once, then give up and leave the broadcast when the timer ends
                mNetworkChecker = new CountDownTimer(50000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        stopPlay();
                        if ((millisUntilFinished / 1000) == 35 && reconTry == 1) {
                            startPlay();
                        }
                    }

                    // When time runs out the broadcast is treated as over: playback stops,
                    // hasEnded is set, and the presenter ends the live session and leaves the room
                    // before any navigation.
                    public void onFinish() {
                        stopPlay();
                        hasEnded = true;
                        mViewerPresenter.initEndLive(mToken, mBroadcastID);
                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        // Navigates only if the viewer has not left, is not in picture-in-picture,
                        // and the activity is neither finishing nor destroyed. This avoids
                        // starting screens from a dead activity.
                        if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing()
                                && !((Activity) mCtx).isDestroyed()) {
                            // A viewer who arrived by swiping sees LiveEndedActivity with the room
                            // number and token; otherwise the viewer goes to the home page.
                            if (isSwiped) {
                                Bundle bundle = new Bundle();
                                bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                            } else {
                                goToHomePage();
                            }
                            finish();
                        } else if (enterPIP) {
                            // In picture-in-picture the app's launcher intent is restarted with
                            // its package cleared. If no launch intent exists, the activity stays
                            // open.
                            Intent i = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (i != null) {
                                i.setPackage(null);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                };
                mNetworkChecker.start();
            }
        } else if (iEventID == 2007 || iEventID == 2003) {

        } else if (iEventID == 2009) {
            // Hides the loading dialog and logs the width and height sent in EVT_PARAM1 and
            // EVT_PARAM2.
            hideDialog();
            LogUtils.d(TAG, "size " + param.getInt("EVT_PARAM1") + "x" + param.getInt("EVT_PARAM2"));

        } else if (iEventID == 2011) {
            // Returns before any other handling for this event.
            return;
        } else if (iEventID == 2012) {
            if (param != null) {
                // Decodes the attached bytes as UTF-8 and toasts them. A missing or empty array,
                // or a failed decode, toasts an empty message with the " event" suffix.
                byte[] dataBs = param.getByteArray("EVT_GET_MSG");
                String strMsg = "";
                if (dataBs != null && dataBs.length > 0) {
                    try {
                        strMsg = new String(dataBs, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), strMsg + " event", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Only logs the player's periodic statistics: CPU use, resolution, speed, frame rate and audio
     * and video bitrates.
     */
    public void onNetStatus(Bundle status) {
        String str = "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps";
        LogUtils.d(TAG, str);
    }

    /**
     * TIMCallBack success for this activity, which only logs that the room was quit.
     */
    public void onSuccess() {
        LogUtils.d(TAG, mRoomNum + " quitted");
    }

    /**
     * Removes every fragment with a non-zero container ID, then closes one layer per call: the
     * gift panel first, then the coins panel. Only when both are hidden and flag is true does it
     * fall through to initBackPressed.
     */
    public void setUpViews(boolean flag) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        for (Fragment f : fragmentList) {
            if (f.getId() != 0) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
        }

        if (mLnrLayoutGiftContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
        } else if (mLnrLayoutCoinsContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        } else {
            if (flag) {
                initBackPressed();
            }
        }
    }

    /**
     * Ignores taps on system, kick, top-up and gift messages whose text matches the fixed phrases
     * below, so only ordinary chat opens a profile.
     */
    public void onTappedConversation(Conversations conversations) {
        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("Welcome")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("ChumChum: ")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_KICK_SOMEONE.getType())  && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has left")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has extended viewing")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("followed Chummy")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversations.getConversation().contains(", Thank you for buying coins")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_GIFT.getType()) && conversations.getConversation().contains("sent")) {
            return;
        }

        // If the tapped sender is in the kick table for this room, it shows a toast and posts a
        // kick message to the chat instead of opening a profile. The kick list is fetched again
        // for every index and comparison.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (((Kick) mDBKicks.getAllKick().get(i)).getRoomid().equals(mRoomNum)
                    && ((Kick) mDBKicks.getAllKick().get(i)).getUserid().equals(conversations.getId())) {
                ToastUtil.toastShortMessage(mAct, mCtx, conversations.getConversation().replace("Welcome ", "") + " has been kicked");
                setUpMessage(conversations.getId(), mViewerAvatar, conversations.getId() + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "",
                        "", "", mViewerName, "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID),
                        String.valueOf(mViewerLevel), conversations.getUserName(), String.valueOf(mVipSubscription));
                return;
            }
        }

        // The loading dialog is skipped when viewers tap their own message, but the profile is
        // still requested.
        if (!conversations.getId().equals(String.valueOf(mUserID))) {
            showDialog();
        }

        // A sender ID that is not numeric makes parseInt throw; that is logged and no profile
        // request is made.
        try {
            mViewerPresenter.initProfileID(mToken, Integer.parseInt(conversations.getId()), false);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }

    }

    /**
     * Asks for the follow list only when nextPage is non-zero and differs from the current page.
     * For example, with current page 2, nextPage 3 loads page 3, while 2 or 0 loads nothing.
     */
    public void initAllFollowList(Pagination pagination, int nextPage) {
        if (nextPage != 0) {
            if (nextPage != pagination.getCurrentPage()) {
                mViewerPresenter.setUpFollowList(mToken, 1, nextPage);
            }
        }
    }

    /**
     * Brings the chat list and main box back and tells the presenter the views are no longer
     * hidden or tapped.
     */
    public void onDown() {
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
    }

    /**
     * Loads the next broadcast page only while fewer items are held than pagination reports in
     * total. For example, 20 of 20 loads nothing.
     */
    public void initNextPage(int nextPage) {
        if (mChummyLists.size() < pagination.getTotal()) {
            mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, nextPage);
        }
    }

    /**
     * Swiping up opens the next broadcast and swiping down the previous one, each with a matching
     * slide animation. A missing neighbor or a horizontal gesture only hides the dialog, which
     * always happens.
     */
    @Override
    public void setNavigationLive(Pagination pagination, StarsListInfo previousList, StarsListInfo nextList, int gesture, ViewerCreateSuccess viewerCreateSuccess) {
        if (gesture == Gestures.SWIPE_UP.getGesture() && nextList != null) {
            initComingSoon(nextList, pagination, R.anim.slide_in_up, R.anim.slide_out_down, viewerCreateSuccess);
        } else if (gesture == Gestures.SWIPE_DOWN.getGesture() && previousList != null) {
            initComingSoon(previousList, pagination, R.anim.slide_in_down, R.anim.slide_out_up, viewerCreateSuccess);
        } else if (gesture == Gestures.SWIPE_LEFT.getGesture()) {

        } else if (gesture == Gestures.SWIPE_RIGHT.getGesture()) {

        }
        hideDialog();
    }

    /**
     * Sends the "Exit" system message at once, but leaving the broadcast and quitting the chat
     * group wait 1000 ms. That delayed work is queued even if the activity finishes right after.
     */
    private void initComingSoon(StarsListInfo live, Pagination pagination, int in, int out, ViewerCreateSuccess viewerCreateSuccess) {

        sendSystemMessage("Exit");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                    @Override
                    public void onError(int error, String message) {

                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });
            }
        }, 1000);

        // Without an active connection the exit and leave still happen, but no new activity starts
        // and this one stays open.
        if (hasActiveConn) {
            Intent intent = new Intent(mCtx, ComingSoonActivity.class);

            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), live.getRoomNum());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), live.getId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), live.getUserId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
            intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), live.getPlayUrl().getFlv());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), live.getPlayUrl().getHls());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), live.getPlayUrl().getRtmp());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), live.getIsGroupCall());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), live.getIsPlayerKill());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), live.getUser().getChumsId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), live.getUser().getBroadcastPhoto());
            intent.putExtra(mCtx.getResources().getString(R.string.params_name), live.getUser().getName());
            intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), live.getUser().getAvatar());
            intent.putExtra(mCtx.getResources().getString(R.string.params_gems), live.getUser().getGems());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), live.getUser().getBroadcasterLevel());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), live.getIsPartyRoom());

            // Starts the next room's activity with its stream URLs, broadcaster details and the
            // viewer's chat identifier and signature, then applies the slide animation and closes
            // this room.
            startActivity(intent);
            overridePendingTransition(in, out);
            finish();
        }
    }

    /**
     * Does nothing while the standby image shows. Otherwise it fades the flipper to its next child
     * and attaches a new swipe listener to the player view.
     */
    @Override
    public void onSwipeRight() {
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }
        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showNext();
        new OnSwipeTouchListener(this, mPlayerView, this);
    }

    /**
     * Same as onSwipeRight, but the flipper moves to its previous child; both mark isSwipedRight.
     */
    @Override
    public void onSwipeLeft() {
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }
        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showPrevious();
        new OnSwipeTouchListener(this, mPlayerView, this);
    }

    /**
     * Vertical swipes only bump the shared interstitial counter in HomeFragment; moving between
     * rooms goes through setNavigationLive.
     */
    @Override
    public void onSwipeBottom() {
        HomeFragment.interstitial++;
    }

    @Override
    public void onSwipeTop() {
        HomeFragment.interstitial++;
    }

    /**
     * Keeps the latest pagination and adds the broadcast if allowed. A non-group room is always
     * added. A group call is added only when the viewer level is at least joinLevel; for example,
     * joinLevel "5" admits level 7 but not level 3.
     */
    @Override
    public void initLiveBroadcasts(Pagination pagination, StarsListInfo starsList) {
        this.pagination = pagination;

        // With kicks stored, a room whose number checkDuplicate finds in the kick table (non-zero
        // result) is left out.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(String.valueOf(starsList.getRoomNum())) == 0) {
                if (starsList.getIsGroupCall() == 0) {
                    mChummyLists.add(starsList);
                } else if (starsList.getIsGroupCall() == 1 && mViewerLevel >= Integer.parseInt(joinLevel)) {
                    mChummyLists.add(starsList);
                }

            }
        } else if (mDBKicks.getAllKick().size() == 0) {
            if (starsList.getIsGroupCall() == 0) {
                mChummyLists.add(starsList);
            } else if (starsList.getIsGroupCall() == 1 && mViewerLevel >= Integer.parseInt(joinLevel)) {
                mChummyLists.add(starsList);
            }

        }
    }
}
