package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.RankBroadcasterFansListParams;
import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;
import com.valtevio.android.data.restful.response.RankBroadcasterFansListSuccess;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.PkBroadcastInfo;
import com.valtevio.android.domain.model.PkChallengesInfo;
import com.valtevio.android.domain.model.PkCreateBroadcastInfo;
import com.valtevio.android.domain.model.PkDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentsInfo;
import com.valtevio.android.domain.model.RankBroadcasterFansInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.ImageUtils;
import com.google.firebase.database.DatabaseReference;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class BroadcasterActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener,
        RankBroadcasterFansListInt.rankBroadcasterFansListener,
        BroadcasterView,
        ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback,
        TXLivePusher.OnBGMNotify,
        TRTCCloudManagerListener,
        ITXLivePlayListener {

    // ======================================================
    // Views
    // ======================================================

    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;

    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;

    // ======================================================
    // Variables
    // ======================================================

    private Context         mCtx;
    private Activity        mAct;

    private StickerAdapter mStickerAdapter;

    private StickerCategoryAdapter mStickerCategoryAdapter;

    private TXLivePlayer mLivePlayer;

    private TXLivePlayConfig mPlayConfig;

    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;

    private DatabaseReference mBroadcastReference;

    private int     mBroadcastID;

    private int     mChumsID;

    private String  mToken;

    private int     mUserID;

    private int     mViewerLevel;

    private int     tfId;

    private String  tfAvatar;

    private String  tfUserName;

    private String  mBroadcasterName;

    private int     mBroadcasterFollowers;

    private int     mBroadcasterLevel;

    private int     mBroadcasterFollowing;

    private int     mBroadcasterGems;

    private String  mBroadcasterAvatar;

    private String  kickName;

    private String  kickId;

    private int     chumsAction;

    private int     mCacheStrategy;

    private Handler             handler;

    private int                 mVipSubscription;

    private String              mStickerToSend;

    private List<StickerCategoryInfo> mCategoryInfo;

    // ======================================================
    // Methods
    // ======================================================

    private void stopPlay() {
        // The null check makes this a no-op before the player exists and safe to call twice. The
        // listener is detached before stopping, so no play events reach this activity during
        // teardown.
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
    }

    @Override
    public void onPkTapped() {

    }

    /**
     * Skips work when the strategy is unchanged, so repeated calls do not re-apply the config. The
     * new value is stored before the switch, so an unknown value is remembered but leaves the
     * player config as it was. mPlayConfig and mLivePlayer must be set before any change.
     */
    public void setCacheStrategy(int strategy) {
        if (mCacheStrategy == strategy) {
            return;
        }
        this.mCacheStrategy = strategy;
        switch (strategy) {
            // Auto-adjust with min and max both 1 keeps the cache fixed at the low end.
            case 1:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(1);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            // Auto-adjust off, with min and max both 5.
            case 2:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
                mPlayConfig.setMinAutoAdjustCacheTime(5);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            // Auto-adjust allowed to move between 1 and 5.
            case 3:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {

    }

    @Override
    public void onRecvSEIMsg(String s, byte[] bytes) {

    }

    public void onExitRoom(int i) {

    }

    private class ClickListener implements View.OnClickListener {
        private MyProfileInfo profileInfo;
        private String name;
        private int id;
        private int chumsID;
        private int vipSubscription;

        /**
         * Copies name, ids and VIP value from the profile at construction. profileInfo must not be
         * null, and later changes to it are not reflected in these fields.
         */
        ClickListener(MyProfileInfo profileInfo) {
            this.profileInfo = profileInfo;
            this.name = profileInfo.getName();
            this.id = profileInfo.getId();
            this.chumsID = profileInfo.getChumsId();
            this.vipSubscription = profileInfo.getVipSubscription();
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * chumsAction picks the outcome: 1 posts a kick message to chat, 2 opens the block dialog. Any
     * other value does nothing, whatever "present" is.
     */
    @Override
    public void canKick(boolean present) {
        if (present && chumsAction == 1) {
            setUpMessage(String.valueOf(kickId), mBroadcasterAvatar, kickId + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), kickName, String.valueOf(mVipSubscription));
        } else if (present && chumsAction == 2) {
            // kickId must hold a decimal integer here. Integer.parseInt throws
            // NumberFormatException otherwise.
            showBlockDialog(Integer.parseInt(kickId), kickName);
        } else if (!present && chumsAction == 1) {
            showMessage("Unable to kick user out from your broadcast.");
        } else if (!present && chumsAction == 2) {
            showMessage("Unable to Block user");
        }
    }

    /**
     * Requests only page 1 of the ranking for this broadcaster's user id; onSuccess reads its
     * first entry as the top fan.
     */
    private void initTopFanRanking() { // top 1 ranking fan
        int orderBy =4;
        int containerId = mUserID;
        int page = 1;
        RankBroadcasterFansListParams fansInfo = new RankBroadcasterFansListParams(mToken,orderBy,containerId,page);
        mRankBroadcasterFansListInteractor.requestBroadcasterFansRankList(this, mCtx, fansInfo);
    }

    /**
     * An empty list, or a first entry without a user, leaves the stored top-fan fields and the
     * database untouched.
     */
    @Override
    public void onSuccess(RankBroadcasterFansListSuccess response) {
        if (response.getData().size() == 0) { } else {
            RankBroadcasterFansInfo fans = response.getData().get(0);
            if (fans.getUser() != null) {
                // Top fan data
                tfId = fans.getUserId();
                tfAvatar = fans.getUser().getAvatar();
                tfUserName = fans.getUser().getName();

                Map<String, Object> postValues;
                LiveViewers viewer = new LiveViewers(mBroadcastID, mBroadcasterGems, 0, mChumsID, 1, mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterLevel, fans.getUser().getAvatar(), fans.getUser().getName(), fans.getUserId(), MainActivity.mMutedViewer);
                postValues = viewer.topFanMap();

                Map<String, Object> childUpdates = new HashMap<>();
                // Written as one updateChildren call keyed by the broadcast path, built from the
                // map returned by topFanMap().
                childUpdates.put("/broadcast/" + mBroadcastID, postValues);

                mBroadcastReference.updateChildren(childUpdates);
            }
        }
    }

    @Override
    public void onFailed(ResponseBody response) {
        LogUtils.d("Broacaster", response.toString());
    }

    @Override
    public void onFailure() {
        LogUtils.d("Broacaster", "OnFailuer");
    }

    @Override
    public void requestInvite(UserModel user) {

    }

    public void setUpPkDuration(PkDurationInfo durationInfo) {

    }

    public void setUpPkPunishmentDuration(PkPunishmentDurationInfo durationInfo) {

    }

    public void goToPkSettings(String suggestionType, int suggestionID, PkPunishmentsInfo pkPunishment) {

    }

    public void initPkInviteeInfo(StarsListInfo data, String suggestionType, boolean isStart, int suggestionID, PkPunishmentsInfo pkPunishment) {

    }

    public void createPkInfo(PkCreateBroadcastInfo correctBroadcast) {

    }

    @Override
    public void initPkExperience(Integer progressTime, Integer suggestionType, Integer duration, Integer suggestionID, Integer durationInfo, Integer pkPunishment, String page, final String message, String hostAvatar, String box) {
        return;
    }

    @Override
    public void endPkChallenge(PkBroadcastInfo pkBroadcastInfo) {
        return;
    }

    @Override
    public void gameOver() {
        return;
    }

    public void goToPopStack(String suggestionType, int suggestionID, String broadcastReference, int pkId, PkDurationInfo durationInfo, PkPunishmentDurationInfo pkPunishmentDurationInfo) {

    }

    @Override
    public void initPowerUp(Integer container, Integer pkUserId, PkBroadcastInfo pkBCInfo) {
        return;
    }

    @Override
    public void initPkEnded() {
        return;
    }

    @Override
    public void initNext(PkChallengesInfo pkChallengesInfo) {
        return;
    }

    @Override
    public void initUpdatePKEnd(BroadcastUpdatePkSuccess pkSuccess) {
        return;
    }


    /**
     * Replaces the cached category list only when its size differs from the adapter's count or the
     * adapter is empty. The adapter itself is not updated here. Both sticker lists are made
     * visible whether or not the data changed.
     */
    @Override
    public void initStickerCategoryFB(StickerCategorySuccess response) {
        if (response.getData().size() != mStickerCategoryAdapter.getItemCount() || mStickerCategoryAdapter.getItemCount() == 0) {
            mCategoryInfo = response.getData();
        }
        mRecyclerViewSticker.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStickerFB(StickerInfoSuccess response) {
        // Compares the category adapter's stored sticker count with the response. On a mismatch
        // the new list goes to both adapters and the sticker adapter is reattached. Otherwise the
        // data the category adapter already holds is reused.
        if (mStickerCategoryAdapter.getCategoryDataSize() != response.getData().size()) {
            mStickerCategoryAdapter.setStickerInfo(response.getData());
            mStickerAdapter.updateItem(response.getData());
            mRecyclerViewSticker.setAdapter(mStickerAdapter);
        } else {
            mStickerAdapter.updateItem(mStickerCategoryAdapter.getStickerData());
        }
    }

    @Override
    public void initSendStickerFB(SendStickerSuccess response) {
        // Runs after the server confirms the send. mStickerToSend must already hold the sticker
        // chosen for that request, since the response itself is not read.
        setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "", String.valueOf(mStickerToSend), "", "", "", "", "", ChatType.MSG_STICKER.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));
    }

    @Override
    public void initPlayerKillStats(Integer id, Integer stacks, Integer durationInfo, Integer payInfo, Integer pkPoint) {
        return;
    }

    @Override
    public void initPk2Stats(Integer id, Integer stacks, Integer durationInfo) {
        return;
    }

    @Override
    public void sendSticker(StickerInfo stickerInfo) {

    }

    @Override
    public void onDisConnectOtherRoom(int i, String s) {

    }

    @Override
    public void onConnectOtherRoom(String s, int i, String s1) {

    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle bundle) {

    }

    @Override
    public void onEnterRoom(long l) {

    }

    @Override
    public void onUserEnter(String s) {

    }

    @Override
    public void onUserExit(String s, int i) {

    }

    @Override
    public void onUserSubStreamAvailable(String s, boolean b) {

    }

    @Override
    public void onUserVideoAvailable(String s, boolean b) {

    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {

    }

    @Override
    public void onUserAudioAvailable(String s, boolean b) {

    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {

    }

    @Override
    public void onFirstVideoFrame(String s, int i, int i1, int i2) {

    }

    /**
     * Shows the given text in a non-cancelable dialog that closes itself 1,000 ms later. new
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread. Any exception is printed and swallowed, so no dialog appears.
     */
    private void showBeautySetup(final String showBgMusicPanel) {
        try {
            final Dialog notifDialog = new Dialog(mCtx, R.style.BeautySettings);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_beauty_loading_layout, null);

            TextView navOK = dialogView.findViewById(R.id.textViewMessage);
            navOK.setText(showBgMusicPanel);

            notifDialog.setContentView(dialogView);
            notifDialog.setCancelable(false);
            notifDialog.show();

            Handler handler = new Handler();
            handler.postDelayed(notifDialog::dismiss, 1_000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The returned Uri is read but not used.
                    data.getData();
                    break;
                case 2:
                    Uri selectedImageUri = data.getData();

                    // check if the Uri was got from a Video Intent
                    if (selectedImageUri != null && selectedImageUri.toString().contains("video")) {
                        LogUtils.d("MEDIA", selectedImageUri.toString());

                        ImageUtils utils = new ImageUtils(mAct);

                        String path = utils.getPath(mAct, selectedImageUri);

                        writeFileToStorage(1, path);
                        LogUtils.d("MEDIA", path);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBGMStart() {

    }

    @Override
    public void onBGMProgress(long progress, long duration) {

    }

    @Override
    public void onAudioEffectFinished(int type, int rime) {

    }

    /**
     * Unchecked cast lets any Throwable, checked ones included, leave a method that declares none.
     * It never returns normally; the RuntimeException return type only lets callers write "throw
     * rethrow$(x)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
        throw (T) x;
    }


    /**
     * Holds the pusher through a WeakReference, so a registered phone listener does not keep the
     * pusher reachable. Once it has been collected, call-state changes are ignored.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        public TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            // Ringing and off-hook both pause the push. Only a return to idle resumes it.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null) pusher.resumePusher();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null) pusher.pausePusher();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null) pusher.pausePusher();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Watches the system auto-rotate setting. With notifyForDescendants false, only that exact Uri
     * triggers onChange. As an inner class it holds the activity, and the resolver keeps
     * registered observers, so stopObserver must follow every startObserver before the activity
     * goes away.
     */
    private class ActivityRotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public ActivityRotationObserver(Handler handler) {
            super(handler);
            mResolver = BroadcasterActivity.this.getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }

        public void startObserver() {
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }
}
