package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.AdapterView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.PkConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import pl.droidsonroids.gif.GifImageView;

public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    Context mCtx;

    @BindView(R.id.trtcVideoViewLayout)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    @BindView(R.id.circle_image_host)
    CircleImageView mCircleHostAvatar;
    @BindView(R.id.pr_talking_1)
    GifImageView mGfImageViewPRTalking1;
    @BindView(R.id.pr_talking_2)
    GifImageView mGfImageViewPRTalking2;
    @BindView(R.id.pr_talking_3)
    GifImageView mGfImageViewPRTalking3;
    @BindView(R.id.pr_talking_4)
    GifImageView mGfImageViewPRTalking4;
    @BindView(R.id.pr_talking_5)
    GifImageView mGfImageViewPRTalking5;
    @BindView(R.id.pr_talking_6)
    GifImageView mGfImageViewPRTalking6;
    @BindView(R.id.pr_talking_7)
    GifImageView mGfImageViewPRTalking7;
    @BindView(R.id.pr_talking_8)
    GifImageView mGfImageViewPRTalking8;
    @BindView(R.id.pr_1)
    CircleImageView pr1;
    @BindView(R.id.pr_2)
    CircleImageView pr2;
    @BindView(R.id.pr_3)
    CircleImageView pr3;
    @BindView(R.id.pr_4)
    CircleImageView pr4;
    @BindView(R.id.pr_5)
    CircleImageView pr5;
    @BindView(R.id.pr_6)
    CircleImageView pr6;
    @BindView(R.id.pr_7)
    CircleImageView pr7;
    @BindView(R.id.pr_8)
    CircleImageView pr8;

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

    @BindView(R.id.gifImageViewTalking1)
    GifImageView mGfImageViewTalking1;
    @BindView(R.id.gifImageViewTalking2)
    GifImageView mGfImageViewTalking2;
    @BindView(R.id.gifImageViewTalking3)
    GifImageView mGfImageViewTalking3;
    @BindView(R.id.gifImageViewTalking4)
    GifImageView mGfImageViewTalking4;
    @BindView(R.id.gifImageViewTalking5)
    GifImageView mGfImageViewTalking5;
    @BindView(R.id.gifImageViewTalking6)
    GifImageView mGfImageViewTalking6;
    @BindView(R.id.gifImageViewTalking7)
    GifImageView mGfImageViewTalking7;
    @BindView(R.id.gifImageViewTalking8)
    GifImageView mGfImageViewTalking8;
    private List<String> chumsIDs;

    String mBroadcasterName;
    String mRoomNum;
    private SFProgrssDialog mLoadingDialog;
    private DatabaseReference mBroadcastReference;

    private int mBroadcastID;
    String mBroadcasterAvatar;
    private String mGroupID;
    private String mToken;
    private Boolean isPrivate;
    private DatabaseReference mTopFansReference;
    private ValueEventListener mListener1;
    private ValueEventListener mListener2;
    private int totalGems;
    private int totalViewers;
    CountDownTimer mIsLiveChecker;
    CountDownTimer mNetworkChecker;
    private String liveDuration;
    private Boolean isVipRoom;
    private int userVolume;
    private String statusCall_C2C;
    private boolean isPartyRoom;
    int i1;

    private BroadcasterPresenter mPresenter;
    private int mBroadcasterChumsID;
    private OnlineUserAdapter mOnlineUserAdapter;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;


    /**
     * Cleanup runs before the finishing and call-status checks, so the room, both timers and both
     * database listeners are released even when no summary screen is opened. Both references and
     * both listeners must be set by this point.
     */
    private void goToLiveSummary() {
        hideDialog();
        exitRoom();
        if (mIsLiveChecker != null) mIsLiveChecker.cancel();
        if (mNetworkChecker != null) mNetworkChecker.cancel();
        mTopFansReference.removeEventListener(mListener1);
        mBroadcastReference.removeEventListener(mListener2);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A non-empty statusCall_C2C means the live ends without opening the summary and without
        // calling finish() here. The field must not be null, or isEmpty() throws.
        if (!statusCall_C2C.isEmpty()) {
            return;
        }
        // EndLiveActivity reads these extras under the same string-resource keys, so a renamed key
        // must change on both sides.
        Intent intent = new Intent(mCtx, EndLiveActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
        intent.putExtra(mCtx.getResources().getString(R.string.params_name), mBroadcasterName);
        intent.putExtra(mCtx.getResources().getString(R.string.params_group_id), mGroupID);
        intent.putExtra(mCtx.getResources().getString(R.string.params_duration), liveDuration);
        intent.putExtra(mCtx.getResources().getString(R.string.params_total_viewers), totalViewers);
        intent.putExtra(mCtx.getResources().getString(R.string.params_total_gems), totalGems);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDialogLoader(int dialogStyle) {
        // Only one loader exists at a time. While one is held, later calls do nothing, even with a
        // different dialogStyle.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), dialogStyle);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // This assumes the dialog's context is a ContextWrapper. It is unwrapped to reach
                // the Activity that owns the dialog window.
                Context ctx = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext(); //Get Activity context
                if (ctx instanceof Activity) {
                    // Dismissing a dialog whose Activity is finishing or destroyed can throw,
                    // because its window may already be detached, so the dismiss is skipped then.
                    if (!(((Activity) ctx).isFinishing()) && !(((Activity) ctx).isDestroyed())) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // The reference is cleared even when the dismiss was skipped or the dialog was not
            // showing, so the next showDialogLoader builds a fresh dialog.
            mLoadingDialog = null;
        }
    }

    /**
     * Any exception from dismiss() is swallowed. mLoadingDialog is cleared in every case,
     * whichever dialog was passed in.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog mDialog) {
        try {
            mDialog.dismiss();
        } catch (final Exception ignored) {
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public TXCloudVideoView getRemoteUserViewById(final String userId, int streamType) {
        // An existing view for this user and stream type is reused. A new one is allocated only
        // when none is found.
        TXCloudVideoView cloudVideoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
        if (cloudVideoView == null) {
            cloudVideoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
        }
        return cloudVideoView;
    }

    @Override
    public void onRemoteViewStatusUpdate(String userId, boolean hasVideo) {
        LogUtils.d("GROUP CALL onRemoteViewStatusUpdate", userId + " " + hasVideo);
        mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, hasVideo, mBroadcasterAvatar);
    }

    @Override
    public void onEnterRoom(long elapsed) {
        // A negative elapsed value marks a failed room entry. Mixing parameters are refreshed only
        // after a successful entry.
        if (elapsed >= 0) {
            mTRTCRemoteUserManager.updateCloudMixtureParams();
        } else {
            Toast.makeText(this, "something went wrong, please reconnect", Toast.LENGTH_SHORT).show();
            // when connection error, stop the voice call
            exitRoom();
        }
    }

    @Override
    public void onExitRoom(int reason) {
        // Every room exit ends the live through the presenter, including exits triggered by the
        // entry-failure and error paths.
        mPresenter.initEndLive(mToken, mBroadcastID, "2"); // finish the live
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        LogUtils.d("onError", "onError: " + errorMsg + "[" + errorCode + "]");
        Toast.makeText(this, "something went wrong, please reconnect", Toast.LENGTH_SHORT).show();
        // The room is left before the Activity finishes.
        exitRoom();
        finish();
    }

    /**
     * @implNote 成员离开的回调
     */
    @Override
    public void onUserExit(String userId, int reason) {
        // The user is dropped from the manager and both stream views are recycled before the mix
        // is recomputed, so the new mix no longer includes them.
        mTRTCRemoteUserManager.removeRemoteUser(userId);
        // 0: main stream, 2: sub stream
        mTRTCVideoLayout.recyclerCloudViewView(userId, 0);
        mTRTCVideoLayout.recyclerCloudViewView(userId, 2);
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }

    /**
     * @implNote 远端用户是否存在可播放的主路画面（一般RTC的应用场景每个进房间的用户都有一个主路画面）
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        onVideoChange(userId, 0, available);
    }

    /**
     * @implNote 辅路画面通常是主播屏幕分享出来的画面
     */
    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        onVideoChange(userId, 2, available);
    }

    /**
     * @implNote 远端用户是否存在可播放的声音
     */
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        if (available) {
            stopGroupCall(userId, true);
        } else {
            stopGroupCall(userId, false);
        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> trtcVolumeInfoList, int totalVolume) {
        // userVolume holds the current entry's volume. It is set before startAvatarAnimation,
        // because getTalkingAnimationSize reads the field rather than taking a parameter.
        for (int i = 0; i < trtcVolumeInfoList.size(); i++) {
            userVolume = trtcVolumeInfoList.get(i).volume;
            LogUtils.d("GROUP CALL onUserVoiceVolume", trtcVolumeInfoList.get(i).userId + " " + trtcVolumeInfoList.get(i).volume);
            mTRTCVideoLayout.updateAudioVolume(trtcVolumeInfoList.get(i).userId, trtcVolumeInfoList.get(i).volume);
            // Each entry has its own try. A non-numeric userId for parseInt, or an unset
            // isPrivate, isVipRoom or chumsIDs, only drops that entry, and the loop moves on to
            // the next one.
            try {
                if (isPrivate || isVipRoom) {
                    mOnlineUserAdapter.updateTalking(Integer.parseInt(trtcVolumeInfoList.get(i).userId), userVolume);
                }
                // In a party room the host's border width is the raw volume value, for example a
                // volume of 40 gives a 40-pixel border.
                if (isPartyRoom && String.valueOf(mBroadcasterChumsID).equals(trtcVolumeInfoList.get(i).userId)) {
                    mCircleHostAvatar.setBorderWidth(trtcVolumeInfoList.get(i).volume);
                }
                // chumsIDs.get(n) maps to avatar slot n + 1 (gc or pr). The size checks guard each
                // index, and IDs past the eighth are never matched.
                if (chumsIDs.size() >= 1) {
                    if (chumsIDs.get(0).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(true, false, false, false, false, false, false, false);
                    } else if (chumsIDs.get(0).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc1.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 2) {
                    if (chumsIDs.get(1).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, true, false, false, false, false, false, false);
                    } else if (chumsIDs.get(1).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc2.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 3) {
                    if (chumsIDs.get(2).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, true, false, false, false, false, false);
                    } else if (chumsIDs.get(2).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc3.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 4) {
                    if (chumsIDs.get(3).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, true, false, false, false, false);
                    } else if (chumsIDs.get(3).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc4.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 5) {
                    if (chumsIDs.get(4).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, false, true, false, false, false);
                    } else if (chumsIDs.get(4).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc5.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 6) {
                    if (chumsIDs.get(5).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, false, false, true, false, false);
                    } else if (chumsIDs.get(5).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc6.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 7) {
                    if (chumsIDs.get(6).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, false, false, false, true, false);
                    } else if (chumsIDs.get(6).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc7.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 8) {
                    if (chumsIDs.get(7).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, false, false, false, false, true);
                    } else if (chumsIDs.get(7).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc8.setBorderWidth(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first true flag is applied, and only one avatar's border is set per call. Party
     * rooms use the pr row; all other rooms use the gc row.
     */
    private void startAvatarAnimation(boolean firstUser, boolean secondUser, boolean thirdUser, boolean fourthUser,
                                      boolean fifthUser, boolean sixthUser, boolean seventhUser, boolean eightUser) {
        if (!isPartyRoom) {
            if (firstUser) {
                gc1.setBorderWidth(getTalkingAnimationSize());
            } else if (secondUser) {
                gc2.setBorderWidth(getTalkingAnimationSize());
            } else if (thirdUser) {
                gc3.setBorderWidth(getTalkingAnimationSize());
            } else if (fourthUser) {
                gc4.setBorderWidth(getTalkingAnimationSize());
            } else if (fifthUser) {
                gc5.setBorderWidth(getTalkingAnimationSize());
            } else if (sixthUser) {
                gc6.setBorderWidth(getTalkingAnimationSize());
            } else if (seventhUser) {
                gc7.setBorderWidth(getTalkingAnimationSize());
            } else if (eightUser) {
                gc8.setBorderWidth(getTalkingAnimationSize());
            }
        } else {
            if (firstUser) {
                pr1.setBorderWidth(getTalkingAnimationSize());
            } else if (secondUser) {
                pr2.setBorderWidth(getTalkingAnimationSize());
            } else if (thirdUser) {
                pr3.setBorderWidth(getTalkingAnimationSize());
            } else if (fourthUser) {
                pr4.setBorderWidth(getTalkingAnimationSize());
            } else if (fifthUser) {
                pr5.setBorderWidth(getTalkingAnimationSize());
            } else if (sixthUser) {
                pr6.setBorderWidth(getTalkingAnimationSize());
            } else if (seventhUser) {
                pr7.setBorderWidth(getTalkingAnimationSize());
            } else if (eightUser) {
                pr8.setBorderWidth(getTalkingAnimationSize());
            }
        }
    }

    /**
     * Volume falls into bands of 14 steps. For example, 30 is in the 29 to 42 band and gives
     * highlight_size_c, and 90 gives highlight_size_g. Values above 100 give 0, and anything at or
     * below 14, negatives included, gives highlight_size_a. The pixel dimension is truncated to an
     * int.
     */
    private int getTalkingAnimationSize() {
        float dimension;
        if (userVolume <= 14) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_a);
        } else if (userVolume <= 28) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_b);
        } else if (userVolume <= 42) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_c);
        } else if (userVolume <= 56) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_d);
        } else if (userVolume <= 70) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_e);
        } else if (userVolume <= 84) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_f);
        } else if (userVolume <= 100) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_g);
        } else return 0;

        return (int) dimension;
    }

    private void animateAvatar(int holder1, int holder2, int holder3, int holder4, int holder5, int holder6, int holder7, int holder8) {
        // All gc borders are reset to zero here whatever the room type. The pr row is left
        // untouched.
        gc1.setBorderWidth(0);
        gc2.setBorderWidth(0);
        gc3.setBorderWidth(0);
        gc4.setBorderWidth(0);
        gc5.setBorderWidth(0);
        gc6.setBorderWidth(0);
        gc7.setBorderWidth(0);
        gc8.setBorderWidth(0);
    }

    /**
     * Each argument goes straight to View.setVisibility, so it must be View.VISIBLE,
     * View.INVISIBLE or View.GONE. Borders in the active row are cleared first, so only the GIF
     * indicator remains.
     */
    private void startTalkingAnimation(int firstUser, int secondUser, int thirdUser, int fourthUser, int fifthUser, int sixthUser, int seventhUser, int eightUser) {
        if (!isPartyRoom) {
            gc1.setBorderWidth(0);
            gc2.setBorderWidth(0);
            gc3.setBorderWidth(0);
            gc4.setBorderWidth(0);
            gc5.setBorderWidth(0);
            gc6.setBorderWidth(0);
            gc7.setBorderWidth(0);
            gc8.setBorderWidth(0);
            mGfImageViewTalking1.setVisibility(firstUser);
            mGfImageViewTalking2.setVisibility(secondUser);
            mGfImageViewTalking3.setVisibility(thirdUser);
            mGfImageViewTalking4.setVisibility(fourthUser);
            mGfImageViewTalking5.setVisibility(fifthUser);
            mGfImageViewTalking6.setVisibility(sixthUser);
            mGfImageViewTalking7.setVisibility(seventhUser);
            mGfImageViewTalking8.setVisibility(eightUser);
        } else {
            pr1.setBorderWidth(0);
            pr2.setBorderWidth(0);
            pr3.setBorderWidth(0);
            pr4.setBorderWidth(0);
            pr5.setBorderWidth(0);
            pr6.setBorderWidth(0);
            pr7.setBorderWidth(0);
            pr8.setBorderWidth(0);
            mGfImageViewPRTalking1.setVisibility(firstUser);
            mGfImageViewPRTalking2.setVisibility(secondUser);
            mGfImageViewPRTalking3.setVisibility(thirdUser);
            mGfImageViewPRTalking4.setVisibility(fourthUser);
            mGfImageViewPRTalking5.setVisibility(fifthUser);
            mGfImageViewPRTalking6.setVisibility(sixthUser);
            mGfImageViewPRTalking7.setVisibility(seventhUser);
            mGfImageViewPRTalking8.setVisibility(eightUser);
        }
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        // The PK config comes from a shared ConfigHelper instance, so the connected flag set here
        // is seen by every holder of that config.
        PkConfig pkConfig = ConfigHelper.getInstance().getPkConfig();
        // The loading state is stopped for both success and failure.
        stopLinkMicLoading();
        // An errCode of 0 is treated as success, and any other value as failure.
        if (errCode == 0) {
            pkConfig.setConnected(true);
            Toast.makeText(this, "跨房连麦成功", Toast.LENGTH_LONG).show();
        } else {
            pkConfig.setConnected(false);
            Toast.makeText(this, "跨房连麦失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {
        PkConfig pkConfig = ConfigHelper.getInstance().getPkConfig();
        // The config is reset on every disconnect, whatever errCode reports.
        pkConfig.reset();
    }
}
