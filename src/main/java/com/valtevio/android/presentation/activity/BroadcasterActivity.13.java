package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.BeautyEffectInfo;
import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.Log;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Screen that pushes the broadcaster's stream into mPusherView and can play a second stream into
 * txCloudViewObs, ending with a summary screen or a return to the VIP room.
 */
public class BroadcasterActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener,
        RankBroadcasterFansListInt.rankBroadcasterFansListener,
        BroadcasterView,
        ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback,
        TXLivePusher.OnBGMNotify,
        TRTCCloudManagerListener,
        ITXLivePlayListener {

    static String TAG = "BroadcastActivity";
    private String mBroadcasterName;
    private String mBroadcasterAvatar;
    private int mBroadcasterGems;
    @BindView(R.id.txCloudViewObs)
    TXCloudVideoView txCloudViewObs;
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;
    private TXLivePlayer mLivePlayer;
    private int mPlayType;
    private boolean mHWDecode = false;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private String liveDuration;
    private int mUserID;
    private int mChumsID;
    private int mBroadcastID;
    private int mViewerLevel;
    private int totalGems;
    private String mGroupID;
    CountDownTimer mNetworkChecker;
    CountDownTimer mIsLiveChecker;
    private SFProgrssDialog mLoadingDialog;
    String mRoomNum;
    private Context mCtx;
    private List<UserModel> mOnlineUserLists;
    private String senderID;
    private int mVipSubscription;
    private int mBroadcasterLevel;
    private Dialog privateDialog;
    private int totalViewers;
    private TXLivePlayConfig mPlayConfig;
    private DatabaseReference mViewerCountReference;

    private FirebaseDatabase mFirebaseDatabase;

    private Boolean isActivated;
    private String watchRecord;
    private String beautyEffectStartLevel;

    /**
     * Decides how the broadcast ends: "1" returns to the VIP room, empty opens the summary screen.
     */
    private String statusCall_C2C;
    private int mFollowers;
    private int mFollowing;

    private void initProfileFrame(final Integer mBroadcasterLevel,
                                  final LinearLayout levelFrame,
                                  final ImageView levelBadge,
                                  final ImageView imgMessageIcon,
                                  final ImageView imgFollowIcon,
                                  final LinearLayout mainMessageFrame, final LinearLayout mainFollowFrame,
                                  final LinearLayout senatorMessageFrame, final LinearLayout vpMessageFrame) {
        // A null level throws on unboxing. Levels are matched as strings against Level values, so
        // 3 compares as "3".
        if (mBroadcasterLevel > 0) {
            levelBadge.setVisibility(View.VISIBLE);
            // A positive level matching no Level value makes the badge visible but keeps its
            // previous image and backgrounds.
            if (String.valueOf(mBroadcasterLevel).equals(Level.MAYOR_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_mayor)
                        .into(levelBadge);
                imgMessageIcon.setImageResource(R.mipmap.icon_message_mayor);
                imgFollowIcon.setImageResource(R.mipmap.icon_follow_mayor);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);

            } else if (String.valueOf(mBroadcasterLevel).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_governor)
                        .into(levelBadge);
                imgMessageIcon.setImageResource(R.mipmap.icon_message_governor);
                imgFollowIcon.setImageResource(R.mipmap.icon_follow_governor);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            } else if (String.valueOf(mBroadcasterLevel).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_congressman)
                        .into(levelBadge);
                imgMessageIcon.setImageResource(R.mipmap.icon_message_congressman);
                imgFollowIcon.setImageResource(R.mipmap.icon_follow_congressman);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            } else if (String.valueOf(mBroadcasterLevel).equals(Level.SENATOR_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_seantor_shape);
                // Glide bound to the application context does not cancel this load when the
                // activity is destroyed, unlike the loads above that use mCtx.
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_senator)
                        .into(levelBadge);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
            } else if (String.valueOf(mBroadcasterLevel).equals(Level.VP_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_vpresident)
                        .into(levelBadge);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
            } else if (String.valueOf(mBroadcasterLevel).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_president)
                        .into(levelBadge);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }

        } else {
            levelBadge.setVisibility(View.INVISIBLE);
            levelFrame.setBackgroundResource(R.drawable.filter_dialog_shape);
            imgMessageIcon.setImageResource(R.mipmap.icon_select_private_message);
            imgFollowIcon.setImageResource(R.mipmap.icon_heart_follow);
            mainMessageFrame.setBackgroundResource(R.drawable.bg_violet_shape);
            mainFollowFrame.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }

    private void initProfileFrame2(final Integer mVipSubscription, final LinearLayout levelBadgeFrame,
                                   final ImageView imgLevelBadge, final LinearLayout sendMessageFrame,
                                   final LinearLayout followFrame,
                                   final LinearLayout senatorMessageFrame, final LinearLayout vpMessageFrame) {
        // A null subscription throws on unboxing. A value matching no Level shows the badge with
        // its previous image.
        if (mVipSubscription > 0) {
            imgLevelBadge.setVisibility(View.VISIBLE);
            if (String.valueOf(mVipSubscription).equals(Level.MAYOR_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_mayor)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_governor)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_congressman)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.SENATOR_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_seantor_shape);
                // Like initProfileFrame, the higher tiers load through the application context, so
                // the load outlives the activity.
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_senator)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.VP_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_vpresident)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_president)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }

        } else {
            imgLevelBadge.setVisibility(View.INVISIBLE);
            levelBadgeFrame.setBackgroundResource(R.drawable.filter_dialog_shape);
            sendMessageFrame.setBackgroundResource(R.drawable.bg_violet_shape);
            followFrame.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }

    @Override
    public void setUpBroadcastSummary(BroadcastEndedInfo broadcastEndedInfo) {
        mViewerCountReference.child("broadcast_viewer_count").child(String.valueOf(mBroadcastID))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Integer TotalGems = dataSnapshot.child("total_view").getValue(Integer.class);
                            if (TotalGems != null) {
                                Integer broadcastId = dataSnapshot.child("broadcast_id").getValue(Integer.class);
                                Integer ex = dataSnapshot.child("total_experience").getValue(Integer.class);
                                Integer upStatus = dataSnapshot.child("status").getValue(Integer.class);

                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });

        initEndBroadcast();
        // A reported total of 0 falls back to the size of the current online list. For example, 0
        // reported with 4 users online gives 4. mOnlineUserLists must be non-null here.
        totalViewers = broadcastEndedInfo.getTotalViewer() == 0 ? mOnlineUserLists.size() : broadcastEndedInfo.getTotalViewer();
        // These totals must be set before the countdown from endLive reads them, because onTick
        // checks totalGems and liveDuration and goToLiveSummary sends all three.
        totalGems = broadcastEndedInfo.getTotalGem();
        liveDuration = broadcastEndedInfo.getFormattedDuration();

        // Announces the end to chat as MSG_END_BROADCAST from the broadcaster's user id, using the
        // cached name and avatar.
        setUpMessage(String.valueOf(mUserID),
                mBroadcasterAvatar,
                mBroadcasterName + " has ended",
                "",
                "",
                "",
                "", "", "",
                ChatType.MSG_END_BROADCAST.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                "ChumChum",
                String.valueOf(mVipSubscription));
    }

    @Override
    public void endLive() {
        // A value of "1" skips the countdown: it returns to the VIP room with the cached
        // broadcaster stats and closes this screen. statusCall_C2C must be non-null.
        if (statusCall_C2C.equals("1")) {
            showMessage("Broadcast has ended");
            MainActivity.initVIPRoom(senderID, mBroadcasterGems, mBroadcasterLevel, mFollowers, mFollowing);
            finish();
        } else {
            // While FirebaseCloudMessaging.isSystemBlocked is true, no countdown starts, so
            // endLive never opens the summary.
            if (!FirebaseCloudMessaging.isSystemBlocked) {
                // The timer runs for 15000 ms and ticks about every 1000 ms, and onFinish opens
                // the summary, so the summary opens no later than about 15 s after this starts.
                mIsLiveChecker = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // If liveDuration is null, equals throws and the catch swallows it. The
                        // gems branch is then never reached, so only onFinish opens the summary.
                        try {
                            if (liveDuration.equals(mCtx.getResources().getString(R.string.text_time_limit)) &&
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 10) {
                                goToLiveSummary();
                            } else if (totalGems == 0 && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) <= 15) {
                                goToLiveSummary();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        goToLiveSummary();
                    }
                };
                mIsLiveChecker.start();
            }
        }
    }

    private void goToLiveSummary() {
        hideDialog();
        stopRTMPPush();
        if (mPusherView != null) {
            mPusherView.onDestroy();
        }
        stopPlay();

        // Cancelling the timer from inside its own onTick stops later ticks and onFinish, so a
        // summary started by a tick does not run again at the end.
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        // After the first pass calls finish(), isFinishing() is true, so a repeat call cannot
        // start a second EndLiveActivity.
        if (!isFinishing() && !isDestroyed()) {
            // Only an empty statusCall_C2C leads to the summary screen. Any other value stops the
            // streams but leaves this activity open. A null value throws here.
            if (statusCall_C2C.isEmpty()) {
                Intent it = new Intent(mCtx, EndLiveActivity.class);
                it.putExtra(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                it.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                it.putExtra(mCtx.getResources().getString(R.string.params_name), mBroadcasterName);
                it.putExtra(mCtx.getResources().getString(R.string.params_group_id), mGroupID);
                it.putExtra(mCtx.getResources().getString(R.string.params_duration), liveDuration);
                it.putExtra(mCtx.getResources().getString(R.string.params_total_viewers), totalViewers);
                it.putExtra(mCtx.getResources().getString(R.string.params_total_gems), totalGems);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                finish();
            }
        }
    }

    @Override
    public void showDialogLoader(int progressColor) {
        // Only one loader is held at a time. Calls made while one exists are ignored, including
        // their progressColor.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), progressColor);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The dialog's context is expected to be a ContextWrapper whose base is the
                // hosting activity; any other context throws ClassCastException here.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    // Dismissing while the owning activity is finishing or destroyed can throw, so
                    // in that case the dialog is left alone and only the reference is dropped.
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithExceptionHandling(this.mLoadingDialog);
                } else
                    dismissWithExceptionHandling(this.mLoadingDialog);
            }
            // Clearing the reference in every case lets the next showDialogLoader create a fresh
            // dialog.
            mLoadingDialog = null;
        }
    }

    /**
     * The parameter shadows the field. The finally block clears the field whether or not dismiss
     * throws.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog mLoadingDialog) {
        try {
            mLoadingDialog.dismiss();
        } catch (Exception exception) {
            // ignore
        } finally {
            this.mLoadingDialog = null;
        }
    }

    @Override
    public void sendLog(String action, String reason) {
        // Any failure, including in the analytics step, is printed and dropped. A throw there also
        // skips the database write.
        try {
            //Send log to Firebase Analytics
            Bundle eventValue = new Bundle();
            eventValue.putString(action, reason);
            // With TAG as it stands, the event name is "Client_Engagement_BroadcastActivity". The
            // bundle uses action as key and reason as value.
            MainActivity.mFirebaseAnalytics.logEvent("Client_Engagement_" + TAG, eventValue);

            //Send log to Firebase Database
            Log saveLogs = new com.valtevio.android.presentation.model.Log(
                    String.valueOf(mChumsID),
                    DeviceUtils.getDeviceName() + " " + Client.getAndroidVersion(),
                    "903.7.3 (1153)",
                    TAG + ": " + action + "," + reason);
            Map<String, Object> value = saveLogs.logMap();
            Map<String, Object> childUpdates = new HashMap<>();
            // The key is fixed per user and broadcast, for example "/logs/42-7", so each call
            // overwrites the previous log for that broadcast.
            childUpdates.put("/logs/" + String.valueOf(mChumsID) + "-" + String.valueOf(mBroadcastID), value);
            mFirebaseDatabase.getReference().updateChildren(childUpdates);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initViewerBlocked(int receiverId, String receiverName, String receiverRole) {
        // The text shows the numeric receiver id; receiverName travels in its own argument.
        setUpMessage(String.valueOf(receiverId),
                mBroadcasterAvatar,
                receiverId + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked),
                "",
                "",
                "", "", "", "",
                ChatType.MSG_BLOCK_SOMEONE.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                receiverName,
                String.valueOf(mVipSubscription));
    }

    @Override
    public void initBeautyEffectSetting(BeautyEffectInfo beautyEffectInfo) {
        hideDialog();
        beautyEffectStartLevel = beautyEffectInfo.getValue().getStartLevel();

        // parseInt throws on a non-numeric start level, and mCtx must be an Activity for the cast.
        // For example, start level "5" with broadcaster level 3 shows the alert.
        if (mBroadcasterLevel < Integer.parseInt(beautyEffectStartLevel) && !((Activity) mCtx).isFinishing()) {
            String message = "<b>You must be Level " +
                    beautyEffectStartLevel +
                    "<br>to use this feature</b>";
            AlertUtils.showDialog(privateDialog, R.layout.dialog_alert_layout, mCtx,
                    message,
                    mCtx.getResources().getString(R.string.text_yes),
                    mCtx.getResources().getString(R.string.text_no),
                    mCtx.getResources().getString(R.string.text_ok),
                    true, false, false, new CustomListener() {
                        // The alert only informs; no choice changes any state.
                        @Override
                        public void onClick(String value) {

                        }
                    });
        }
    }

    public void initOBS() {
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        txCloudViewObs.setLogMargin(12, 12, 110, 60);
        txCloudViewObs.showLog(false);
        startPlay();

        // These repeat the values startPlay already set, which keeps rotation and render mode as
        // they are after playback is wired.
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        setCacheStrategy(1);
    }

    /**
     * mLivePlayer and mPlayConfig must already exist; initOBS creates both before calling this.
     */
    private void startPlay() {
        mLivePlayer.setPlayerView(txCloudViewObs);

        //set playlistener
        mLivePlayer.setPlayListener(this);
        // mHWDecode is never set true in this class, so decoding stays software.
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setMute(false);

        mFirebaseDatabase.getReference().child("settings").child("special_broadcast").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Playback of the second stream waits on this one-time read. If the node is
                // missing, nothing plays and the view's visibility is left unchanged.
                if (dataSnapshot.exists()) {
                    // getValue returns null when is_activated is absent, and the unboxing on the
                    // next check then throws inside this callback. The child must exist whenever
                    // the node does.
                    isActivated = dataSnapshot.child("is_activated").getValue(boolean.class);
                    watchRecord = dataSnapshot.child("watch_url").getValue(String.class);
                    if (isActivated) {
                        mLivePlayer.startPlay(watchRecord, mPlayType);
                        txCloudViewObs.setVisibility(View.VISIBLE);
                    } else
                        txCloudViewObs.setVisibility(View.GONE);

                    for (DataSnapshot chumsId : dataSnapshot.child("chums_id").getChildren()) {
                        String keys = chumsId.getKey();
                        Integer id = chumsId.getValue(int.class);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
