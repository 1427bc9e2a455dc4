package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.StringUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

/**
 * Live broadcaster screen. It handles clicks for the stream controls, chat, sharing, PK and the
 * eight guest slots gc1–gc8, and it implements the TRTC manager views and listeners.
 */
public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {
    static String TAG = "GCBroadcastActivity";

    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;
    @BindView(R.id.imageButtonCameraLight)
    ImageButton mImgButtonCameraLight;
    @BindView(R.id.imageButtonCameraReverse)
    ImageButton mImgButtonCameraReverse;
    @BindView(R.id.imageButtonFilter)
    ImageButton mImgButtonFilter;
    @BindView(R.id.imageButtonMic)
    CircleImageView mImgButtonMic;

    @BindView(R.id.gc1)
    CircleImageView gc1;
    @BindView(R.id.gc2)
    CircleImageView gc2;
    @BindView(R.id.gc3)
    CircleImageView gc3;
    @BindView(R.id.gc4)
    CircleImageView gc4;
    @BindView(R.id.gc5)
    CircleImageView gc5;
    @BindView(R.id.gc6)
    CircleImageView gc6;
    @BindView(R.id.gc7)
    CircleImageView gc7;
    @BindView(R.id.gc8)
    CircleImageView gc8;
    String mBroadcasterAvatar;

    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    private BaseActivity mBaseActivity;
    Context mCtx;
    TXCloudVideoView mPlayerView;
    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private int mCacheStrategy;
    private Boolean isFront;
    private Boolean hasFlash;
    private Boolean hasFilter;

    private BroadcasterPresenter mPresenter;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudManager mTRTCCloudManager;
    private String mToken;
    int mUserID;
    private MyProfileInfo myProfileInfo;
    private List<String> userIDs;

    /**
     * These are raw resource IDs, and each must match a case below for its click to be handled.
     */
    @OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362071, 2131362421, 2131362420, 2131362429,
            2131362301, 2131362302, 2131362303, 2131362304, 2131362305, 2131362306, 2131362307, 2131362308, 2131362434,
            2131362446, 2131362447, 2131362448, 2131362438, 2131362530, 2131363344, 2131362870, 2131362871, 2131362872,
            2131362873, 2131362874, 2131362875, 2131362876, 2131362877, 2131362453})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both gem views open TopFansActivity with the same bundle and request code, keyed by
            // mUserID.
            case R.id.imageViewTotalGems:
                Bundle bundle = new Bundle();
                bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mUserID);
                mBaseActivity.openActivityForResult(TopFansActivity.class, bundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
                break;
            case R.id.textViewTotalGems:
                Bundle bundle1 = new Bundle();
                bundle1.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mUserID);
                mBaseActivity.openActivityForResult(TopFansActivity.class, bundle1, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
                break;
            case R.id.buttonSend:
                // Blank input only shows a prompt. Nothing is sent and the box keeps its text.
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString())) {
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                } else {
                    mPresenter.onTapped(false);
                    // The avatar is reread from preferences on each send, with "" when none is
                    // stored.
                    mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                    // The message text is read here, before the box is cleared on the next line.
                    // Reversing the two would send an empty string.
                    mPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                    mEdtTextMessageBox.setText("");
                    mEdtTextMessageBox.clearFocus();
                }
                break;
            case R.id.circleImageViewUserAvatar:
                // The profile dialog opens only after myProfileInfo has been loaded. Before that
                // the click does nothing.
                if (myProfileInfo != null){
                    showDialogLoader(1);
                    setUpProfileInfo(myProfileInfo);
                }
                break;
            case R.id.frameLayoutLive:
                mPresenter.onTapped(false);
                break;
            case R.id.imageButtonChat:
                mPresenter.onTapped(true);
                break;
            case R.id.imageButtonShare:
                showShareDialog();
                break;
            case R.id.imageButtonBack:
                showEndDialog();
                break;
            case R.id.imageButtonPK:
                // The visibility of the second player layout stands in for "a PK is in progress".
                // A new PK is only requested while it is hidden.
                if (!mLnrLayoutPlayer2.isShown()) {
                    mPresenter.initPkDuration(mToken, 1);
                    mPresenter.initPkPunishmentDuration(mToken, 1);
                    onPkTapped();
                } else {
                    showMessage("CoC Challenge is still in progress..");
                }
                break;
            case R.id.imageSticker:
                toggleBottomSheet();
                break;
            case R.id.imageButtonCameraLight:
                // hasFlash, isFront and hasFilter are Boolean objects and are unboxed here, so
                // they must be non-null before the first click.
                if (!hasFlash) {
                    mImgButtonCameraLight.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_light_on));
                    hasFlash = true;
                } else {
                    mImgButtonCameraLight.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_light_off));
                    hasFlash = false;
                }
                // The icon flips with hasFlash, but openFlashlight is called the same way in both
                // branches. hasFlash is the only record of the state.
                mTRTCCloudManager.openFlashlight();
                break;
            case R.id.imageButtonCameraReverse:
                if (isFront) {
                    mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_switch));
                    isFront = false;
                } else {
                    mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_reverse));
                    isFront = true;
                }
                // switchCamera is called without an argument. isFront only tracks which icon to
                // show.
                mTRTCCloudManager.switchCamera();
                break;
            case R.id.imageButtonMic:
                // The mic state lives in the content description, which must be set before the
                // first click. Any value other than "Enabled" is treated as muted, so a click
                // unmutes.
                if (mImgButtonMic.getContentDescription().equals("Enabled")) {
                    mImgButtonMic.setImageResource(R.mipmap.mic_mute);
                    mTRTCCloudManager.muteLocalAudio(true);
                    mImgButtonMic.setContentDescription("Disabled");
                } else {
                    mImgButtonMic.setImageResource(R.mipmap.mic_active);
                    mTRTCCloudManager.muteLocalAudio(false);
                    mImgButtonMic.setContentDescription("Enabled");
                }
                break;
            case R.id.imageButtonFilter:
                // This toggles between two fixed beauty presets, and hasFilter records which one
                // is active.
                if (hasFilter) {
                    mImgButtonFilter.setBackground(mCtx.getDrawable(R.mipmap.icon_filter_off));
                    mTRTCCloud.setBeautyStyle(1, 0, 0, 0);
                    hasFilter = false;
                } else {
                    mImgButtonFilter.setBackground(mCtx.getDrawable(R.mipmap.icon_filter_on));
                    mTRTCCloud.setBeautyStyle(0, 5, 5, 5);
                    hasFilter = true;
                }
                break;
            case R.id.gc1:
                if (canInviteUser(gc1)) {
                    // Slot gcN reads userIDs index N-1. The size check keeps a slot with no user
                    // behind it from indexing past the end of the list.
                    if (userIDs.size() >= 1) {
                        removeUserToGroup(0);
                    }
                }
                break;
            case R.id.gc2:
                if (canInviteUser(gc2)) {
                    if (userIDs.size() >= 2) {
                        removeUserToGroup(1);
                    }
                }
                break;
            case R.id.gc3:
                if (canInviteUser(gc3)) {
                    if (userIDs.size() >= 3) {
                        removeUserToGroup(2);
                    }
                }
                break;
            case R.id.gc4:
                if (canInviteUser(gc4)) {
                    if (userIDs.size() >= 4) {
                        removeUserToGroup(3);
                    }
                }
                break;
            case R.id.gc5:
                if (canInviteUser(gc5)) {
                    if (userIDs.size() >= 5) {
                        removeUserToGroup(4);
                    }
                }
                break;
            case R.id.gc6:
                if (canInviteUser(gc6)) {
                    if (userIDs.size() >= 6) {
                        removeUserToGroup(5);
                    }
                }
                break;
            case R.id.gc7:
                if (canInviteUser(gc7)) {
                    if (userIDs.size() >= 7) {
                        removeUserToGroup(6);
                    }
                }
                break;
            case R.id.gc8:
                if (canInviteUser(gc8)) {
                    if (userIDs.size() >= 8) {
                        removeUserToGroup(7);
                    }
                }
                break;

            // Each pr_N does the same as gcN and checks the same avatar view.
            case R.id.pr_1:
                if (canInviteUser(gc1)) {
                    if (userIDs.size() >= 1) {
                        removeUserToGroup(0);
                    }
                }
                break;

            case R.id.pr_2:
                if (canInviteUser(gc2)) {
                    if (userIDs.size() >= 2) {
                        removeUserToGroup(1);
                    }
                }
                break;

            case R.id.pr_3:
                if (canInviteUser(gc3)) {
                    if (userIDs.size() >= 3) {
                        removeUserToGroup(2);
                    }
                }
                break;

            case R.id.pr_4:
                if (canInviteUser(gc4)) {
                    if (userIDs.size() >= 4) {
                        removeUserToGroup(3);
                    }
                }
                break;

            case R.id.pr_5:
                if (canInviteUser(gc5)) {
                    if (userIDs.size() >= 5) {
                        removeUserToGroup(4);
                    }
                }
                break;

            case R.id.pr_6:
                if (canInviteUser(gc6)) {
                    if (userIDs.size() >= 6) {
                        removeUserToGroup(5);
                    }
                }
                break;

            case R.id.pr_7:
                if (canInviteUser(gc7)) {
                    if (userIDs.size() >= 7) {
                        removeUserToGroup(6);
                    }
                }
                break;

            case R.id.pr_8:
                if (canInviteUser(gc8)) {
                    if (userIDs.size() >= 8) {
                        removeUserToGroup(7);
                    }
                }
                break;
        }
    }

    private void startPk(String groupId, String watchUrl, String duration) {
        // A new config and a new player are created on every call, before the group join is
        // requested.
        mPlayerView = findViewById(R.id.video_view);
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, "error applyJoinGroup " + code + " " + msg);
                // Only these three error codes still start playback, and only while the activity
                // is neither finishing nor destroyed. Any other code only logs. This assumes mCtx
                // is an Activity.
                if (code == 10015) {
                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        startPlay(watchUrl, duration);
                    }
                } else if (code == 10013) {
                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        startPlay(watchUrl, duration);
                    }
                } else if (code == 10010) {
                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        startPlay(watchUrl, duration);
                    }
                }
            }

            @Override
            public void onSuccess() {
                // The success path starts playback without the finishing or destroyed check.
                startPlay(watchUrl, duration);
            }
        });

        // These settings are applied as soon as applyJoinGroup returns, whatever the outcome of
        // the join.
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        setCacheStrategy(1);
    }

    // Applies the player cache strategy: 1 fast, 2 smooth (fixed cache), 3 auto-adjusted
    public void setCacheStrategy(int nCacheStrategy) {
        // A value equal to the last one applied returns without touching mPlayConfig or
        // mLivePlayer. mCacheStrategy starts at 0, so the first call with 1, 2 or 3 always
        // applies.
        if (mCacheStrategy == nCacheStrategy) {
            return;
        }
        mCacheStrategy = nCacheStrategy;
        // Values other than 1, 2 or 3 are stored but change no config. Case 1 pins the cache at
        // 1.0 s, case 3 lets it float between 1.0 and 5.0 s, and case 2 turns auto adjust off at
        // 5.0 s.
        switch (mCacheStrategy) {
            case 1:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(1.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case 3:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case 2:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(5.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
        }
    }
}
