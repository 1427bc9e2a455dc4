package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

/**
 * Viewer screen for group calls and party rooms. One activity serves both, and isPartyRoom decides
 * whether the gc* or the pr* slot views are driven.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView  {

    static String TAG = "GCViewerActivity";


    //region variables, components (views, buttons, etc)
    public static Activity mAct;
    /**
     * startPk casts this to Activity, so it must hold an Activity and not an application context.
     */
    private Context mCtx;
    private SFProgrssDialog mLoadingDialog;
    /**
     * When true, slot updates go to pr1..pr8 and their member name labels. When false, they go to
     * gc1..gc8.
     */
    private boolean isPartyRoom;
    private TXLivePlayConfig mPlayConfig;
    private ViewerPresenter mViewerPresenter;
    //endregion variables, components (views, buttons, etc)

    //region TRTC variables
    private TXLivePlayer    mLivePlayer  = null;
    private int mBroadcastID;
    private int mUserID;
    private int mChumsID;
    private String mToken;
    /**
     * This is unboxed in initComingSoon, so it must be set before any swipe is handled or a
     * NullPointerException follows.
     */
    private Boolean hasActiveConn;
    private List<StarsListInfo> mChummyLists;
    private Pagination pagination;
    /**
     * Stays 0 until the first leave is scheduled, then becomes 1. Repeated swipes therefore queue
     * the leave sequence only once.
     */
    private int exitCount;
    String mRoomNum;
    private boolean enterPIP;
    private String mViewerAvatar;
    private String mViewerName;
    private int mViewerLevel;
    private int mVipSubscription;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private Boolean isGiftShown;
    private DBKicks mDBKicks;

    //region variables needed for the trtc layout
    private TRTCCloudManager mTRTCCloudManager;
    private CdnPlayManager mCdnPlayManager;
    private TRTCBgmManager mBgmManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private int mAppScene;
    //endregion variables needed for the trtc layout

    //region main layout
    @BindView(R.id.video_view1) TXCloudVideoView mPlayerKillView;
    @BindView(R.id.linearLayoutMainBox) LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutGiftContainer) LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutCoinsContainer) LinearLayout mLnrLayoutCoinsContainer;
    @BindView(R.id.recyclerViewMessages) RecyclerView mRcyclrViewMessages;
    //endregion main layout

    //region Group Call and Party Room layout
    @BindView(R.id.gc1) CircleImageView gc1;
    @BindView(R.id.gc2) CircleImageView gc2;
    @BindView(R.id.gc3) CircleImageView gc3;
    @BindView(R.id.gc4) CircleImageView gc4;
    @BindView(R.id.gc5) CircleImageView gc5;
    @BindView(R.id.gc6) CircleImageView gc6;
    @BindView(R.id.gc7) CircleImageView gc7;
    @BindView(R.id.gc8) CircleImageView gc8;

    @BindView(R.id.pr_member_name_1) TextView mTxtViewPRMember1;
    @BindView(R.id.pr_member_name_2) TextView mTxtViewPRMember2;
    @BindView(R.id.pr_member_name_3) TextView mTxtViewPRMember3;
    @BindView(R.id.pr_member_name_4) TextView mTxtViewPRMember4;
    @BindView(R.id.pr_member_name_5) TextView mTxtViewPRMember5;
    @BindView(R.id.pr_member_name_6) TextView mTxtViewPRMember6;
    @BindView(R.id.pr_member_name_7) TextView mTxtViewPRMember7;
    @BindView(R.id.pr_member_name_8) TextView mTxtViewPRMember8;


    @BindView(R.id.pr_1) CircleImageView pr1;
    @BindView(R.id.pr_2) CircleImageView pr2;
    @BindView(R.id.pr_3) CircleImageView pr3;
    @BindView(R.id.pr_4) CircleImageView pr4;
    @BindView(R.id.pr_5) CircleImageView pr5;
    @BindView(R.id.pr_6) CircleImageView pr6;
    @BindView(R.id.pr_7) CircleImageView pr7;
    @BindView(R.id.pr_8) CircleImageView pr8;
    //endregion Group Call and Party Room layout

    //endregion TRTC variables

    private void startPk(String id, String watchUrl, String pkBeginAt, String pkCurrentTime){
        // A fresh player and config are created on every call. The previous player is not reused.
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        mPlayerKillView.setLogMargin(12, 12, 110, 60);
        mPlayerKillView.showLog(false);

        TIMGroupManager timGroupManager = TIMGroupManager.getInstance();
        // Playback starts on success and on exactly three error codes. Code 6014 triggers an IM
        // re-login instead. Any other error code only logs, and playback is not started.
        timGroupManager.applyJoinGroup(id, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String s) {
                LogUtils.d(TAG, "error applyJoinGroup " + code + " " + s);
                // The error paths skip playback when the activity is finishing or destroyed. The
                // success path does not check this.
                if (code == 10015 && !(((Activity) mCtx).isFinishing() || ((Activity)mCtx).isDestroyed())) {
                    startPlay(watchUrl, pkBeginAt, pkCurrentTime);
                }
                else if (code == 10013 && !(((Activity) mCtx).isFinishing() || ((Activity)mCtx).isDestroyed())) {
                    startPlay(watchUrl, pkBeginAt, pkCurrentTime);
                }
                else if (code == 10010 && !(((Activity) mCtx).isFinishing() || ((Activity)mCtx).isDestroyed())) {
                    startPlay(watchUrl, pkBeginAt, pkCurrentTime);
                }
                else if (code == 6014 && !(((Activity) mCtx).isFinishing() || ((Activity)mCtx).isDestroyed())) {
                    LogUtils.d(TAG, "Should Login");
                    initReLoginIM(watchUrl, pkBeginAt, pkCurrentTime);
                }
            }
            @Override
            public void onSuccess() {
                startPlay(watchUrl, pkBeginAt, pkCurrentTime);
            }
        });

        // These are applied to the new player whatever the outcome of the group join request.
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);

        setCacheStrategy(1);

    }

    /**
     * Clears the given image, then stores each avatar string as the content description of slots 1
     * to 8 in order. Every avatar must be non-null, because the party-room branch calls isEmpty on
     * each one.
     */
    private void initGroupCallAvatar(CircleImageView gcName, String avt1, String avt2, String avt3, String avt4, String avt5, String avt6, String avt7, String avt8){
        gcName.setImageResource(0);
        if(!isPartyRoom){
            this.gc1.setContentDescription(avt1);
            this.gc2.setContentDescription(avt2);
            this.gc3.setContentDescription(avt3);
            this.gc4.setContentDescription(avt4);
            this.gc5.setContentDescription(avt5);
            this.gc6.setContentDescription(avt6);
            this.gc7.setContentDescription(avt7);
            this.gc8.setContentDescription(avt8);
        }else {
            this.pr1.setContentDescription(avt1);
            this.pr2.setContentDescription(avt2);
            this.pr3.setContentDescription(avt3);
            this.pr4.setContentDescription(avt4);
            this.pr5.setContentDescription(avt5);
            this.pr6.setContentDescription(avt6);
            this.pr7.setContentDescription(avt7);
            this.pr8.setContentDescription(avt8);

            // A member name label is shown only when its slot has no avatar, and hidden otherwise.
            // For example, avt3 = "" shows mTxtViewPRMember3.
            mTxtViewPRMember1.setVisibility(avt1.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember2.setVisibility(avt2.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember3.setVisibility(avt3.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember4.setVisibility(avt4.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember5.setVisibility(avt5.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember6.setVisibility(avt6.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember7.setVisibility(avt7.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember8.setVisibility(avt8.isEmpty() ? View.VISIBLE:View.INVISIBLE);
        }
    }

    /**
     * Each argument is passed straight to setVisibility, so it must be View.VISIBLE,
     * View.INVISIBLE or View.GONE. The first argument drives slot 1.
     */
    private void addGroupCall(int gc1, int gc2, int gc3, int gc4, int gc5, int gc6,
                                    int gc7, int gc8){//start at 1

        if(!isPartyRoom){
            this.gc1.setVisibility(gc1);
            this.gc2.setVisibility(gc2);
            this.gc3.setVisibility(gc3);
            this.gc4.setVisibility(gc4);
            this.gc5.setVisibility(gc5);
            this.gc6.setVisibility(gc6);
            this.gc7.setVisibility(gc7);
            this.gc8.setVisibility(gc8);
        }else {
            this.pr1.setVisibility(gc1);
            this.pr2.setVisibility(gc2);
            this.pr3.setVisibility(gc3);
            this.pr4.setVisibility(gc4);
            this.pr5.setVisibility(gc5);
            this.pr6.setVisibility(gc6);
            this.pr7.setVisibility(gc7);
            this.pr8.setVisibility(gc8);
        }

    }

    @Override
    public void showDialog() {
        // The dialog is created once and then reused while the field is non-null.
        if (mLoadingDialog == null)
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
    }

    @Override
    public void onSuccess() {
        LogUtils.d(TAG, mRoomNum + " quitted");
    }

    @Override
    public void setUpViews(boolean isCancelled) {
        //hide all dialogs
        for(Fragment fragment : getSupportFragmentManager().getFragments()){
            // Only fragments with a non-zero id are removed. Fragments added without a container
            // have id 0 and are kept.
            if (fragment.getId() != 0 ) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }

        // Closes one layer per call, the gift panel before the coins panel. Back handling runs
        // only when neither panel is open and isCancelled is true.
        if(mLnrLayoutGiftContainer.getVisibility() == View.VISIBLE){
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
        }else if(mLnrLayoutCoinsContainer.getVisibility() == View.VISIBLE){
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        }else {
            if(isCancelled)
                initBackPressed();
        }
    }

    @Override
    public void onTappedConversation(Conversations conversation) {

        // Taps on system, gift, top-up, kick and block lines are ignored. They are recognised by
        // type plus text, so changing the message wording or those string resources changes what
        // gets filtered.
        if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("Welcome")){
            return;
        } else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("ChumChum: ")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_KICK_SOMEONE.getType()) && conversation.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))){
            //user is tapping on someone who has been kicked
            return;
        }else if(conversation.getType().equals(ChatType.MSG_BLOCK_SOMEONE.getType()) && conversation.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_blocked))){
            //user is tapping on someone who has been blocked
            return;
        }else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("has left")){
            //this tapping on a user who has left
            return;
        }else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("has extended viewing")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("followed Chummy")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversation.getConversation().contains(", Thank you for buying coins")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_GIFT.getType()) && conversation.getConversation().contains("sent")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("CoC Battle has ended.")){
            return;
        }


        // If the tapped user is on the kick list for this room, the tap shows a toast and posts a
        // kick message instead of opening a profile.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (((Kick) mDBKicks.getAllKick().get(i)).getRoomid().equals(mRoomNum)){
                if(((Kick) mDBKicks.getAllKick().get(i)).getUserid().equals(conversation.getId())){
                    ToastUtil.toastShortMessage(mAct, mCtx, conversation.getConversation().replace("Welcome ", "") + " has been kicked");
                    setUpMessage(conversation.getId(),
                            mViewerAvatar,
                            "" + conversation.getId() + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked),
                            "", "", "", "",
                            mViewerName,
                            "",
                            ChatType.MSG_KICK_SOMEONE.getType(),
                            String.valueOf(mChumsID),
                            String.valueOf(mViewerLevel),
                            conversation.getUserName(),
                            String.valueOf(mVipSubscription));
                    return;
                }
            }
        }


        // Tapping your own line opens the profile without the loading dialog.
        if(!conversation.getId().equals(String.valueOf(mUserID)))
            showDialog();
        // A conversation id that is not numeric throws here. The exception is logged and no
        // profile is requested.
        try {
            mViewerPresenter.initProfileID(mToken, Integer.parseInt(conversation.getId()), false);
        }catch (Exception e){
            LogUtils.d(TAG, e.toString());
        }
    }

    @Override
    public void initAllFollowList(Pagination pagination, int flagToRefresh) {
        // A refresh is requested only when the flag is non-zero and differs from the current page.
        // It always asks for page 1.
        if(flagToRefresh != 0 && flagToRefresh != pagination.getCurrentPage()){
            mViewerPresenter.setUpFollowList(mToken, 1, flagToRefresh);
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
    public void initNextPage(int nextPage) {
        // Loads more only while fewer items are held than the server total. For example, 20 held
        // of 45 requests nextPage, while 45 of 45 requests nothing.
        if(mChummyLists.size() < this.pagination.getTotal()){
            mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, nextPage);
        }
    }

    @Override
    public void setNavigationLive(Pagination pagination, StarsListInfo upNext, StarsListInfo immUp, int gestures, ViewerCreateSuccess viewerCreateSuccess) {
        // Swipe up moves to upNext and swipe down to immUp. A null neighbour means the swipe does
        // nothing, but the dialog is hidden in every case.
        if(gestures == Gestures.SWIPE_UP.getGesture() && upNext != null){
            initComingSoon(upNext, pagination, R.anim.slide_in_up, R.anim.slide_out_down, viewerCreateSuccess);
        }else if(gestures == Gestures.SWIPE_DOWN.getGesture() && immUp != null){
            initComingSoon(immUp, pagination, R.anim.slide_in_down, R.anim.slide_out_up, viewerCreateSuccess);
        }else if(gestures == Gestures.SWIPE_LEFT.getGesture()){
            // left swipes are not handled
        }else if(gestures == Gestures.SWIPE_RIGHT.getGesture()){
            // right swipes are not handled
        }
        hideDialog();
    }

    private void initComingSoon(StarsListInfo starsListInfo, Pagination pagination, int anim_Comingin, int anim_Comingout, ViewerCreateSuccess viewerCreateSuccess){
        // The Exit message is sent first, and the leave, the group quit and the finish run 1000 ms
        // later on this thread.
        if(exitCount == 0){
            exitCount = 1;
            sendSystemMessage("Exit");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                    // Teardown happens only when the group quit succeeds. On error nothing is
                    // exited or destroyed.
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                            exitRoom();
                            destroyAudio();

                            if (mTRTCCloudManager != null) {
                                mTRTCCloudManager.destroy();
                            }

                            if (mTRTCRemoteUserManager != null) {
                                mTRTCRemoteUserManager.destroy();
                            }

                            if (mCdnPlayManager != null) {
                                mCdnPlayManager.destroy();
                            }

                            if (mBgmManager != null) {
                                mBgmManager.destroy();
                            }

                            // The shared TRTCCloud instance is released only for app scene 1 or 2.
                            if (mAppScene == 1 || mAppScene == 2) {
                                TRTCCloud.destroySharedInstance();
                            }

                        }
                    });

                    // In picture-in-picture mode, the app's launch intent is restarted in a new
                    // task. setPackage(null) clears the package restriction on that intent.
                    if (enterPIP) {
                        Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                        if (null != intent) {
                            intent.setPackage(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Without picture-in-picture, the caller receives RESULT_CANCELED and the
                        // close runs with no animation.
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            }, 1000);

        }

        // This handoff runs immediately, without waiting for the delayed leave. The posted leave
        // still runs afterwards because it is not removed.
        if (hasActiveConn) {
            // The status bar colour API is used only on Lollipop and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
            }

            // The extras are keyed by string resources, so ComingSoonActivity must read them with
            // the same keys. A null viewerCreateSuccess, play URL or user here throws before the
            // activity starts.
            Intent i = new Intent(mCtx, ComingSoonActivity.class);
            i.putExtra(mCtx.getResources().getString(R.string.params_room_number), starsListInfo.getRoomNum());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), starsListInfo.getId());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), starsListInfo.getUserId());

            i.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
            i.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());

            i.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), starsListInfo.getPlayUrl().getFlv());
            i.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), starsListInfo.getPlayUrl().getHls());
            i.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), starsListInfo.getPlayUrl().getRtmp());

            i.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), starsListInfo.getIsGroupCall());
            i.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), starsListInfo.getIsPlayerKill());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), starsListInfo.getUser().getChumsId());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), starsListInfo.getUser().getBroadcastPhoto());
            i.putExtra(mCtx.getResources().getString(R.string.params_name), starsListInfo.getUser().getName());
            i.putExtra(mCtx.getResources().getString(R.string.params_avatar), starsListInfo.getUser().getAvatar());
            i.putExtra(mCtx.getResources().getString(R.string.params_gems), starsListInfo.getUser().getGems());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), starsListInfo.getUser().getBroadcasterLevel());
            i.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), starsListInfo.getIsPartyRoom());
            startActivity(i);
            overridePendingTransition(anim_Comingin, anim_Comingout);
            finish();
        }
    }

}
