package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;

public class GCViewer extends AppCompatActivity implements ITXLivePlayListener, ViewerView,
        TIMCallBack, AdapterView.OnItemClickListener, TRTCCloudManagerListener, TRTCCloudManager.IView, TRTCRemoteUserManager.IView {
    private int mChumsID;
    static String TAG = "GCViewerActivity";
    @BindView(R.id.imageButtonMic)
    CircleImageView mImgButtonMic;
    @BindView(R.id.trtc_video_view_layout)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    private Context mCtx;
    private Bundle mBundle;
    private ViewerPresenter mViewerPresenter;
    private TRTCCloudManager mTRTCCloudManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private CdnPlayManager mCdnPlayManager;
    private int isVipRoom;
    private int isPrivate;
    private Boolean hasLeft, isJoinRequested;
    private int mBroadcastID, mBroadcasterID;
    private int mAppScene;
    private int pkID;
    Date formattedDate, formattedCurrent;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private DBGifts mDBGifts;
    private DateUtils mDateFormatter;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    private boolean enterPIP, isPartyRoom;
    private TXLivePlayer mLivePlayer = null;
    private Boolean mIsBulletChecked, enterTopUp;
    private Boolean isGuest;
    private Boolean isGiftShown;
    private FragmentManager mManager;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    private GiftFragment mGiftFragment;
    private CoinsFragment mCoinsFragment;
    private FragmentTransaction mTransaction;
    private String mBroadcasterName, mViewerName, mViewerAvatar, mToken;
    String mRoomNum;
    private int mUserID;
    private TRTCBgmManager mBgmManager;
    private DatabaseReference mTopFansReference, mBroadcastReference;
    private ValueEventListener mListener1, mListener2;
    private long remainingMinutes;
    String[] arrayChumsID;
    private int mViewerLevel;
    TXCloudVideoView mPlayerView;
    private boolean onLeave, hasPIP;

    /**
     * Downloads the gift animation file through Glide, records the gift in mDBGifts, then saves
     * the file bytes locally. Any exception is printed and swallowed.
     */
    private void startDownload(GiftInfo giftInfo, String mDate) {
        try {
            Glide.with(mCtx)
                    .download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to notify the target of the
                            // failure. Nothing is recorded or saved on failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // The name goes through removeSpecialCharacters before the check,
                                // insert and delete, so all three use the same key. If the name is
                                // new, a row is inserted. If it already exists, the row is deleted
                                // and not re-inserted. The file is saved in both cases.
                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName()))) {
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());

                                } else {
                                    mDBGifts.deleteGift(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                                }
                                // save to local
                                saveGifImage(mCtx, getBytesFromFile(resource), mDate);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when the online date is the same as or later than the local one, so equal
     * timestamps count as updated. It also overwrites the formattedDate and formattedCurrent
     * fields.
     */
    private boolean isGiftUpdated(String mLocal, String mOnline) {
        formattedDate = mDateFormatter.formatDateString(mOnline);
        formattedCurrent = mDateFormatter.formatDateString(mLocal);
        return !formattedDate.before(formattedCurrent);
    }

    public void onGiftTapped(View v) {
        // isGuest is a boxed Boolean, so it must be set before this runs.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }
        isGiftShown = true;
        mGiftFragment = new GiftFragment();
        // mBundle is one shared Bundle, also passed to CoinsFragment, so keys put here show up in
        // that fragment's arguments too.
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        mBundle.putInt(mCtx.getString(R.string.params_viewer_level), mViewerLevel);
        mBundle.putString("playerKill1Name", mBroadcasterName);
        mBundle.putInt("broadcastPlayerKillID", pkID);
        mGiftFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        // The fragment goes on the back stack. The overridden onBackPressed does not call super,
        // though, so back does not pop it.
        mTransaction.addToBackStack("");
        mTransaction.add(R.id.linearLayoutGiftContainer, mGiftFragment, "");
        mTransaction.commit();

        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }


    private void initBackPressed() {
        // hasLeftClick is static and shared across instances. Only the call that brings it to 1
        // starts the leave, and later calls return early.
        MainActivity.hasLeftClick += 1;
        if (MainActivity.hasLeftClick > 1) {
            return;
        }
        onLeaveCurrentBroadcast();
    }

    private void destroyAudio() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            // The play listener is cleared before stopping so this activity gets no further play
            // events during teardown.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);// Stop playback
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);// Stop playback
            // Dropping the reference makes later calls skip the player.
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.stop(true);
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

    }

    private void onLeaveCurrentBroadcast() {
        // The Exit message goes out first. The server leave, the IM group quit and the finish run
        // 1000 ms later on this thread's Handler.
        sendSystemMessage("Exit");
        onLeave = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });

                if (enterPIP) {
                    // In PIP the app's launcher intent is relaunched. If it is null, nothing is
                    // started and the activity is not finished.
                    Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                    if (intent != null) {
                        // Clearing the package leaves the intent to resolve by its component and
                        // flags alone.
                        intent.setPackage(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(mCtx, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    intent.putExtra("is_tutorial", false);
                    intent.putExtra("is_tutorial_from_viewer", true);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The result is set before finish so the caller receives it.
                    // overridePendingTransition(0, 0) turns off the exit animation.
                    setResult(0, intent);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }

            }
        }, 1000);
    }

    /**
     * super is not called, so back never finishes this activity. It asks the presenter for its
     * views and shows the message list and main box again.
     */
    @Override
    public void onBackPressed() {
        mViewerPresenter.initViews(true);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    // Inside app check for permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All four permission requests share this request code, so denying any one of them leads
        // to the same exit.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION)) {
            // Only the first result is checked, and 0 is PERMISSION_GRANTED. An empty result array
            // does nothing.
            if (grantResults.length > 0 && grantResults[0] != 0) {
                showMessage("please allow app permissions");

                sendSystemMessage("Exit");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, mRoomNum + " quitted");
                            }
                        });

                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, 1000);

            }
        }
    }


    @Override
    public void exitRoom() {
        // In PIP no Exit message is sent, but the room is still left.
        if (!hasPIP) {
            sendSystemMessage("Exit");

        }
        stopLocalPreview();
        ConfigHelper.getInstance().getAudioConfig().setRecording(false);
        // Exit from the room
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.exitRoom();
        }
        // Both references and listeners must be set by now, because they are used without a null
        // check.
        mTopFansReference.removeEventListener(mListener1);
        mBroadcastReference.removeEventListener(mListener2);

        // Destroy SDK instance
        if (mAppScene == 2 || mAppScene == 1) {
            TRTCCloud.destroySharedInstance();
        }
    }




    private void initViews() {
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        // VIP and private rooms show the mic and switch role, but start muted. The content
        // description "Disabled" tracks the muted state.
        if (isVipRoom == 1 || isPrivate == 1) {
            mImgButtonMic.setVisibility(View.VISIBLE);
            switchRole();
            mImgButtonMic.setImageResource(R.mipmap.mic_mute);
            mTRTCCloudManager.muteLocalAudio(true);
            mImgButtonMic.setContentDescription("Disabled");
        }
    }

    public void onBalanceTapped(View v) {
        mCoinsFragment = new CoinsFragment();
        mBundle.putInt(mCtx.getString(R.string.params_is_private), isPrivate);
        // The long remainingMinutes is narrowed to an int.
        mBundle.putInt(mCtx.getString(R.string.params_remaining_minutes), (int) remainingMinutes);
        mCoinsFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        Fragment lastFrag = mManager.findFragmentByTag(mCtx.getResources().getString(R.string.fragment_coins));
        // If the coins fragment is already visible, a second copy is not added. The arguments
        // above have already been written to mBundle by then.
        if (lastFrag != null && lastFrag.isVisible()) {
            return;
        }
        mTransaction = mManager.beginTransaction();
        mTransaction.addToBackStack("");
        mTransaction.add(R.id.linearLayoutCoinsContainer, mCoinsFragment, mCtx.getResources().getString(R.string.fragment_coins));
        mTransaction.commit();

        mLnrLayoutGiftContainer.setVisibility(View.GONE);
        mLnrLayoutCoinsContainer.setVisibility(View.VISIBLE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.checkBoxBullets)
    public void bulletCheckChanged(CompoundButton btn) {
        mIsBulletChecked = ((CheckBox) btn).isChecked();
        if (mIsBulletChecked) {
            // The hint shows the per-bullet cost while bullets are on.
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        checkNetwork();
        // The call is left only when this viewer is in the group call and an IM user is logged in.
        if (inGroupCall()) {
            if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                mViewerPresenter.initLeaveGroupCall(mToken, mBroadcastID, isPartyRoom);
                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has left the call", "",
                        "", "", "", "", "", "leaveCall", String.valueOf(mChumsID), "", mViewerName, "");
            }

        }

        // These flags are reset on every pause, whether or not the viewer was in a call.
        hasLeft = false;
        enterTopUp = true;
        hideDialog();

        // if is blocked
        if (FirebaseCloudMessaging.isSystemBlocked) {

            sendSystemMessage("Exit");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                        }
                    });
                    Intent intent = new Intent();
                    setResult(0, intent);
                    finish();
                    overridePendingTransition(0, 0);

                }
            }, 1000);
        }


    }

    // whether this viewer's chums ID is among the IDs in the group call
    private boolean inGroupCall() {
        // The ID is compared as a string. If arrayChumsID or one of its entries is null, the
        // exception is caught and this returns false.
        try {
            for (String temp : arrayChumsID) {
                if (temp.equals(String.valueOf(mChumsID))) {
                    // A match also clears isJoinRequested.
                    isJoinRequested = false;
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IM login and the permission check run again on every resume, and PIP is reset to off.
        MainActivity.goToMessages = false;
        checkNetwork();
        startCameraPreviewWithPermCheck();
        enterPIP = false;
        mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
    }

    /**
     * Only requests permissions, and only one per call, in this order: camera, storage, audio,
     * phone. Each later resume asks for the next missing one. Nothing here starts a preview.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.RECORD_AUDIO);
        int writePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cellPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.READ_PHONE_STATE);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (writePerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (audioPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (cellPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        }
    }

    private void leaveAfterBlock() {
        Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);

        TextView title = v.findViewById(R.id.tv_message_one);
        TextView text = v.findViewById(R.id.tv_message_two);
        text.setText(String.format("You have added %s to your blocklist", mBroadcasterName));
        title.setVisibility(View.GONE);

        v.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoomWithResult(false);
            }
        });


        dialog.setContentView(v);
        // The dialog is cancelable, so dismissing it without OK leaves the viewer in the room.
        dialog.setCancelable(true);
        dialog.show();


    }

    private void exitRoomWithResult(boolean isPostMessage) {
        Intent i = new Intent();
        i.putExtra("is_from_block", true);
        i.putExtra("broadcaster_name", mBroadcasterName);
        i.putExtra("post_message", isPostMessage);
        // RESULT_OK carries the block flag, the broadcaster name and post_message back to the
        // caller before finish.
        setResult(RESULT_OK, i);
        // exitRoom runs first, while the managers still exist. They are destroyed after it.
        exitRoom();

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

        // Destroy SDK instance
        if (mAppScene == 1 || mAppScene == 2) {
            TRTCCloud.destroySharedInstance();
        }
        finish();
    }


}
