package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.firebase.database.DataSnapshot;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Group call viewer activity. This file handles clicks on online users, room entry and exit,
// remote audio and video callbacks, volume-driven avatar borders and resetting the avatar borders.
// Members used here and declared elsewhere in the class:
//   public void exitRoom()
//   public void showDialog()
//   public void showMessage(String message)
//   private void startTalkingAnimation(int slot1, int slot2, int slot3, int slot4, int slot5, int slot6, int slot7, int slot8)
//   private void onVideoChange(String mainUserId, int slot, boolean enabled)
public class GCViewer extends AppCompatActivity implements ITXLivePlayListener, TIMCallBack, AdapterView.OnItemClickListener, ViewerView, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    private Context mCtx;
    private BaseActivity mBaseActivity;
    private ViewerPresenter mViewerPresenter;
    private List<UserModel> mOnlineUserLists;

    private boolean startPrivateLive, enterPIP, isExtend;
    private int userVolume, timeLeft, privateLivePrice, timeLimit;
    int i1;

    /**
     * Ids of the call participants. Position i matches avatar slot i + 1 in the gc and pr avatars.
     */
    String[] arrayChumsID;
    /**
     * Avatar slots used when the room is not a party room.
     */
    @BindView(R.id.gc1) CircleImageView gc1;
    @BindView(R.id.gc2) CircleImageView gc2;
    @BindView(R.id.gc3) CircleImageView gc3;
    @BindView(R.id.gc4) CircleImageView gc4;
    @BindView(R.id.gc5) CircleImageView gc5;
    @BindView(R.id.gc6) CircleImageView gc6;
    @BindView(R.id.gc7) CircleImageView gc7;
    @BindView(R.id.gc8) CircleImageView gc8;

    /**
     * Avatar slots used in party rooms.
     */
    @BindView(R.id.pr_1) CircleImageView pr1;
    @BindView(R.id.pr_2) CircleImageView pr2;
    @BindView(R.id.pr_3) CircleImageView pr3;
    @BindView(R.id.pr_4) CircleImageView pr4;
    @BindView(R.id.pr_5) CircleImageView pr5;
    @BindView(R.id.pr_6) CircleImageView pr6;
    @BindView(R.id.pr_7) CircleImageView pr7;
    @BindView(R.id.pr_8) CircleImageView pr8;

    private Boolean isSwiped, isGuest, hasLeft, hasEnded;
    private String statusCall;
    private int mBroadcastID, mUserID, isPrivate, isVipRoom, mBroadcasterChumsID, mBroadcasterID, isGroupCall;
    private boolean isPartyRoom;


    @BindView(R.id.imageViewLivePlaceholder) ImageView mImgViewLivePlaceholder;
    @BindView(R.id.frameLayoutLoading) FrameLayout mFrmLayoutLoading;
    @BindView(R.id.circle_image_host) CircleImageView mCircleHostAvatar;

    @BindView(R.id.trtc_video_view_layout) TRTCVideoLayoutManager mTRTCVideoLayout;

    private TRTCRemoteUserManager mTRTCRemoteUserManager;

    String mRoomNum;
    private String mBroadcasterName, mBroadcasterAvatar, mToken;
    private DBKicks mDBKicks;

    /**
     * Static, so it outlives any single instance, and ToastUtil receives it here.
     */
    public static Activity mAct;
    CountDownTimer mIsLiveChecker;

    private OnlineUserAdapter mOnlineUserAdapter;

    /**
     * Guests only get the register prompt. Registered users can open a profile only for entries
     * with a positive viewer id.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (!isGuest) {
            if (adapterView.getAdapter() instanceof OnlineUserAdapter) {
                UserModel userModel;
                try {
                    userModel = (UserModel) adapterView.getAdapter().getItem(pos);

                    if (userModel.getViewer_user_id() > 0) {
                        // A user recorded as kicked from this room gets a toast and no profile.
                        // The match needs both the room number and the user id as text.
                        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                            if (((Kick) mDBKicks.getAllKick().get(i)).getRoomid().equals(mRoomNum)
                                    && ((Kick) mDBKicks.getAllKick().get(i)).getUserid().equals(String.valueOf(userModel.getViewer_user_id()))) {
                                ToastUtil.toastShortMessage(mAct, mCtx, userModel.getUsername() + " has been kicked");
                                return;
                            }
                        }
                        // Tapping yourself skips the dialog, but the profile is still requested.
                        if (userModel.getViewer_user_id() != mUserID) {
                            showDialog();
                        }
                        mViewerPresenter.initProfileID(mToken, userModel.getViewer_user_id(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
                }
            }
        } else {
            AlertUtils.showShouldRegister(mCtx);
        }
    }

    @Override
    public void onAudienceMove(DataSnapshot snapshot, int position) {
        Integer broadcast_id = snapshot.child("broadcast_id").getValue(int.class);
        Integer total_experience = snapshot.child("total_experience").getValue(int.class);
        Integer status = snapshot.child("status").getValue(int.class);
    }

    @Override
    public TXCloudVideoView getRemoteUserViewById(String userId, int type) {
        TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, type);
        return videoView == null ? mTRTCVideoLayout.allocCloudVideoView(userId, type) : videoView;
    }

    @Override
    public void onRemoteViewStatusUpdate(String tinyID, boolean isVideoAvailable) {
        mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, isVideoAvailable, mBroadcasterAvatar);
    }

    @Override
    public void onEnterRoom(long result) {
        // A negative result is an SDK error code, so the user is told and the room is exited. Zero
        // or above means entry succeeded.
        if (result >= 0) {
            // The mixture parameters are refreshed once the room is joined, and only if the
            // remote-user manager exists.
            if (mTRTCRemoteUserManager != null) {
                mTRTCRemoteUserManager.updateCloudMixtureParams();
            }
            // Watches for the host's video; if it never arrives, the live is treated as ended
            mIsLiveChecker = new CountDownTimer(50000, 1000) {
                public void onTick(long millisUntilFinished) {

                    LogUtils.d("VIDEO STATUS", "" + TRTCRemoteUserManager.status);
                    if (TRTCRemoteUserManager.status == 1) {
                        mImgViewLivePlaceholder.setVisibility(View.GONE);
                    } else {
                        // toSeconds truncates, so any remaining time from 20000 to 20999 ms counts
                        // as 20. The loading overlay is hidden once, at 20 s left, and the
                        // placeholder is shown at 15 s left. The timer runs on after both, until
                        // onFinish decides.
                        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 20) {
                            mFrmLayoutLoading.setVisibility(View.GONE);
                        } else if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 15) {
                            mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                        }
                    }
                }

                public void onFinish() {

                    if (mIsLiveChecker != null) {
                        mIsLiveChecker.cancel();
                    }
                    // A status still at 0 after the full 50 s is read as the broadcast having
                    // ended. The IM group is left first, and its outcome is ignored.
                    if (TRTCRemoteUserManager.status == 0) {
                        hasEnded = true;
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onError(int code, String msg) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        // Screens are opened only while this activity is still live and the user
                        // has neither left nor gone into picture-in-picture.
                        if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                            // A swiped-in viewer reports the end and the leave for this broadcast,
                            // then opens LiveEndedActivity with a null room number. Any other
                            // viewer is sent to the home page.
                            if (isSwiped) {
                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                Bundle bundle = new Bundle();
                                bundle.putString(mCtx.getResources().getString(R.string.params_room_number), null);
                                bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                bundle.putInt(mCtx.getResources().getString(R.string.params_type), isGroupCall);
                                mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                            } else {
                                goToHomePage();
                            }
                            // While statusCall is set, this activity is not finished here.
                            // goToHomePage checks the same condition.
                            if (statusCall == null) {
                                finish();
                            }
                        } else {
                            // In picture-in-picture, the app's own launch intent brings its task
                            // forward, and then this viewer closes. Nothing happens if the package
                            // has no launch intent.
                            if (enterPIP) {
                                Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                                if (intent != null) {
                                    intent.setPackage(null);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    } else {
                        // When the host's video did arrive, only non-private rooms drop the
                        // loading overlay at this point.
                        if (isPrivate == 0) {
                            mFrmLayoutLoading.setVisibility(View.GONE);
                        }
                    }
                }

            }.start();

        } else {
            Toast.makeText(this, "something went wrong, please reconnect", Toast.LENGTH_SHORT).show();
            exitRoom();
        }
    }

    /**
     * Does nothing while statusCall is set. Otherwise the three star lists are restarted, and
     * MainActivity opens with type 0, clearing the activities above it.
     */
    private void goToHomePage() {
        if (statusCall == null) {
            PopStarsFragment.onRestart();
            RisingStarsFragment.onRestart();
            HotStarsFragment.onRestart();
            showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
            Intent intent = new Intent(mCtx, MainActivity.class);
            intent.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    // -----------------------------------------
    // INIT
    // -----------------------------------------
    @Override
    public void initBroadcast() {
        if (isPrivate == 1) {
            isExtend = false;
            startPrivateLive = true;
            mViewerPresenter.initPrivateLive(mToken,
                    String.valueOf(mBroadcastID),
                    mBroadcasterID,
                    privateLivePrice,
                    timeLimit,
                    timeLeft);
        } else if (isVipRoom == 1) {
            isExtend = false;
            mViewerPresenter.initVipRoomEarning(mToken,
                    mBroadcastID,
                    mBroadcasterID,
                    Integer.parseInt(MainActivity.vipRoomPrice),
                    timeLimit,
                    timeLeft);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        LogUtils.d("onError", "onError: " + errMsg + "[" + errCode + "]");
        Toast.makeText(this, "something went wrong, please reconnect", Toast.LENGTH_SHORT).show();
        exitRoom();
        finish();
    }

    @Override
    public void onUserExit(String userId, int reason) {
        mTRTCRemoteUserManager.removeRemoteUser(userId);
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        // When a listed id loses audio, all eight slots are passed 4. The result is the same
        // whichever index matched.
        if (arrayChumsID != null) {
            try {
                for (int i = 0; i < arrayChumsID.length; i++) {
                    if (arrayChumsID[i].equals(userId) && !available) {
                        if (i == 0) {
                            startTalkingAnimation(4,4,4,4,4,4,4,4);
                        } else if (i == 1) {
                            startTalkingAnimation(4,4,4,4,4,4,4,4);
                        } else if (i == 2) {
                            startTalkingAnimation(4,4,4,4,4,4,4,4);
                        } else if (i == 3) {
                            startTalkingAnimation(4,4,4,4,4,4,4,4);
                        } else if (i == 4) {
                            startTalkingAnimation(4,4,4,4,4,4,4,4);
                        } else if (i == 5) {
                            startTalkingAnimation(4,4,4,4,4,4,4,4);
                        } else if (i == 6) {
                            startTalkingAnimation(4,4,4,4,4,4,4,4);
                        } else if (i == 7) {
                            startTalkingAnimation(4,4,4,4,4,4,4,4);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("GROUP CALL onUserAudioAvailable", userId + " " + available);
    }

    /**
     * Each entry is handled in turn. userVolume is set before any border call, because
     * getTalkingAnimationSize reads the field rather than a parameter.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (int i = 0; i < userVolumes.size(); i++) {
            userVolume = userVolumes.get(i).volume;
            LogUtils.d("GROUP CALL onUserVoiceVolume", userVolumes.get(i).userId + " " + userVolumes.get(i).volume);

            mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);

            // The try sits inside the loop, so a failing entry, such as a non-numeric user id
            // given to parseInt, skips only that entry.
            try {
                // Private and VIP rooms show speaking state in the online-user adapter instead of
                // on the avatar slots.
                if (isPrivate == 1 || isVipRoom == 1) {
                    mOnlineUserAdapter.updateTalking(Integer.parseInt(userVolumes.get(i).userId), userVolume);
                } else {
                    if (arrayChumsID != null) {
                        // In a party room, the host's avatar border follows the host's own volume.
                        if (isPartyRoom) {
                            if (String.valueOf(mBroadcasterChumsID).equals(userVolumes.get(i).userId)) {
                                mCircleHostAvatar.setBorderWidth(getTalkingAnimationSize());
                            }
                        }
                        // Index i in arrayChumsID maps to avatar slot i + 1. Each length check
                        // keeps a shorter array from being indexed past its end.
                        if (arrayChumsID.length >= 1) {
                            if (arrayChumsID[0].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(true,false,false,false,false,false,false,false);
                            } else if (arrayChumsID[0].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc1.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 2) {
                            if (arrayChumsID[1].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,true,false,false,false,false,false,false);
                            } else if (arrayChumsID[1].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc2.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 3) {
                            if (arrayChumsID[2].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,true,false,false,false,false,false);
                            } else if (arrayChumsID[2].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc3.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 4) {
                            if (arrayChumsID[3].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,true,false,false,false,false);
                            } else if (arrayChumsID[3].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc4.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 5) {
                            if (arrayChumsID[4].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,false,true,false,false,false);
                            } else if (arrayChumsID[4].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc5.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 6) {
                            if (arrayChumsID[5].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,false,false,true,false,false);
                            } else if (arrayChumsID[5].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc6.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 7) {
                            if (arrayChumsID[6].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,false,false,false,true,false);
                            } else if (arrayChumsID[6].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc7.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 8) {
                            if (arrayChumsID[7].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,false,false,false,false,true);
                            } else if (arrayChumsID[7].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc8.setBorderWidth(0);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first true flag is applied, so one call widens one border. Party rooms use the pr
     * avatars, and other rooms use the gc avatars.
     */
    private void startAvatarAnimation(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth, boolean seventh, boolean eight) {
        if (!isPartyRoom) {
            if (first) {
                gc1.setBorderWidth(getTalkingAnimationSize());
            } else if (second) {
                gc2.setBorderWidth(getTalkingAnimationSize());
            } else if (third) {
                gc3.setBorderWidth(getTalkingAnimationSize());
            } else if (fourth) {
                gc4.setBorderWidth(getTalkingAnimationSize());
            } else if (fifth) {
                gc5.setBorderWidth(getTalkingAnimationSize());
            } else if (sixth) {
                gc6.setBorderWidth(getTalkingAnimationSize());
            } else if (seventh) {
                gc7.setBorderWidth(getTalkingAnimationSize());
            } else if (eight) {
                gc8.setBorderWidth(getTalkingAnimationSize());
            }
        } else {
            if (first) {
                pr1.setBorderWidth(getTalkingAnimationSize());
            } else if (second) {
                pr2.setBorderWidth(getTalkingAnimationSize());
            } else if (third) {
                pr3.setBorderWidth(getTalkingAnimationSize());
            } else if (fourth) {
                pr4.setBorderWidth(getTalkingAnimationSize());
            } else if (fifth) {
                pr5.setBorderWidth(getTalkingAnimationSize());
            } else if (sixth) {
                pr6.setBorderWidth(getTalkingAnimationSize());
            } else if (seventh) {
                pr7.setBorderWidth(getTalkingAnimationSize());
            } else if (eight) {
                pr8.setBorderWidth(getTalkingAnimationSize());
            }
        }
    }

    // Border width grows with the current speaker's volume
    private int getTalkingAnimationSize() {
        if (userVolume <= 14) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_a);
        } else if (userVolume <= 28) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_b);
        } else if (userVolume <= 42) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_c);
        } else if (userVolume <= 56) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_d);
        } else if (userVolume <= 70) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_e);
        } else if (userVolume <= 84) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_f);
        } else if (userVolume > 100) {
            return 0;
        } else {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_g);
        }
    }

    /**
     * Clears the borders of all eight gc avatars. The pr avatars and the host avatar keep their
     * borders.
     */
    private void animateAvatar(int one, int two, int three, int four, int five, int six, int seven, int eight) {
        gc1.setBorderWidth(0);
        gc2.setBorderWidth(0);
        gc3.setBorderWidth(0);
        gc4.setBorderWidth(0);
        gc5.setBorderWidth(0);
        gc6.setBorderWidth(0);
        gc7.setBorderWidth(0);
        gc8.setBorderWidth(0);
    }
}
