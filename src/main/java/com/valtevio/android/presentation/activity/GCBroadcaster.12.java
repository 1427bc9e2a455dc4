package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.AvailableViewersAdapter;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.google.firebase.database.DataSnapshot;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.customcapture.TestRenderVideoFrame;
import com.tencent.liteav.demo.trtc.customcapture.TestSendCustomData;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Broadcaster screen for a live room: runs the local camera preview through TRTC, shows chat, top
 * fans and VIP entrance animations, and lets a horizontal swipe flip between the pages of
 * mViewFlipper.
 */
public class GCBroadcaster extends AppCompatActivity
        implements AdapterView.OnItemClickListener,
        BroadcasterView,
        TRTCCloudManager.IView,
        TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView
{

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;


    private int mBroadcastID;
    String mRoomNum, mBroadcasterName, mBroadcasterAvatar;

    private float mLastX = 0;
    private float mLastY = 0;
    boolean mIsSwiping;

    static String TAG = "GCBroadcastActivity";
    CountDownTimer mIsLiveChecker,mNetworkChecker;
    private MessageAdapter mMessageAdapter;
    private List<UserModel> mOnlineUserLists;
    private AvailableViewersAdapter mAvailableUsersAdapter;
    private InputMethodManager mInputMethodManager;
    private OnlineUserAdapter mOnlineUserAdapter;
    private List<Message> mVipList;
    Context mCtx;

    private BroadcasterPresenter mPresenter;

    private String mViewerAvatar;
    private int mViewerLevel;


    private Boolean hasEnded;

    private Intent broadcastService;
    private Toast alertToast;


    private String mToken;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;



    private TRTCCloudManager mTRTCCloudManager;
    @BindView(R.id.trtcVideoViewLayout)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    private ImageView mIvEnableAudio;
    private TestSendCustomData mCustomCapture;
    private TestRenderVideoFrame mCustomRender;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    int mUserID;
    private String mGroupID;
    private int mAppScene;
    int mChumsID;
    int mVipSubscription;
    private IMEventListener mIMEventListener;
    private boolean mIsCustomCaptureAndRender;



    /**
     * Normal mode lets TRTC capture and render into the allocated view. Custom mode starts the
     * custom capture and renders the local frames into a TextureView added to that same view.
     */
    private void startLocalPreview() {
        TXCloudVideoView videoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0);
        //采集相机的数据，以及把数据渲染到loaclview
        if (!mIsCustomCaptureAndRender) {
            mTRTCCloudManager.setLocalPreviewView(videoView);
            mTRTCCloudManager.startLocalPreview();
        } else {
            if (mCustomCapture != null) {
                mCustomCapture.start();
            }
            mTRTCCloudManager.setLocalVideoRenderListener(mCustomRender);
            if (mCustomRender != null) {
                TextureView textureView = new TextureView(GCBroadcaster.this);
                videoView.addVideoView(textureView);
                mCustomRender.start(textureView);
            }
        }
    }

    private void stopLocalPreview() {
        if (!mIsCustomCaptureAndRender) {
            if (mTRTCCloudManager != null) {
                mTRTCCloudManager.stopLocalPreview();
            }
        } else {
            if (mCustomCapture != null) {
                mCustomCapture.stop();
            }
            if (mCustomRender != null) {
                mCustomRender.stop();
            }
        }
        // Any failure while releasing the local video view is printed and ignored, so teardown
        // still finishes.
        try {
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus();
        }
    }

    /**
     * Sets up the chat list and posts the disclaimer as an admin message before the chat room is
     * joined.
     */
    @Override
    public void initIM() {
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        // Stacking from the end keeps the newest messages anchored at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        mRcyclrViewMessages.setLayoutManager(linearLayoutManager);
        mRcyclrViewMessages.setAdapter(mMessageAdapter);

        sendMessage(String.valueOf(mUserID), mViewerAvatar, mCtx.getResources().getString(R.string.text_disclaimer), "", "", "", "", "", "", ChatType.MSG_ADMIN.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
        // Queues this user's own VIP entrance only when the subscription level is positive.
        if (mVipSubscription > 0) {
            sendVip(mBroadcasterAvatar, mVipSubscription, mChumsID);

        }
        setUpChatRoom(mRoomNum);
        initStickerHolder();
    }

    /**
     * Runtime permissions cannot be requested below Android M, so there a missing permission only
     * produces a toast.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast.makeText(this, "No CAMERA or AudioRecord permission, please check", Toast.LENGTH_LONG).show();
                return;
            }
            // Request code 1 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    1);
        } else {
            LogUtils.d(TAG, "start----->  startCameraPreview");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result, which is the camera, is checked. An empty array, as from a
            // cancelled request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(this, "No CAMERA or AudioRecord permission", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 100) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

        }
    }

    /**
     * Cancels the pending toasts and timers, leaves and deletes the IM group, and reports the live
     * session as ended if that has not happened yet. Only the most recently shown toast of each
     * kind is cancelled, because each show replaces the stored reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MainActivity.mMutedViewer != null) {
            MainActivity.mMutedViewer.clear();
        }
        if (statusMsg != null) {
            statusMsg.cancel();
        }
        if (alertToast != null) {
            alertToast.cancel();
        }
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }
        mPresenter.deleteGroup(mGroupID);

        TUIKit.removeIMEventListener(mIMEventListener);
        TIMGroupManager.getInstance().quitGroup(mGroupID, new TIMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });


        // The live session is closed with reason "2" only if it has not already been marked as
        // ended.
        if (!hasEnded) {
            mPresenter.initEndLive(mToken, mBroadcastID, "2");
        }

        if (null != broadcastService) {
            stopService(broadcastService);
        }

        // The shared TRTC instance is destroyed only for app scenes 1 and 2.
        if (mAppScene == 1 || mAppScene == 2) {
            TRTCCloud.destroySharedInstance();
        }
    }

    @Override
    public void onAudioVolumeEvaluationChange(boolean isShow) {
        if (isShow) {
            mTRTCVideoLayout.showAllAudioVolumeProgressBar();
        } else {
            mTRTCVideoLayout.hideAllAudioVolumeProgressBar();
        }
    }

    @Override
    public void onStartLinkMic() {
        startLinkMicLoading();
    }


    @Override
    public void onMuteLocalVideo(boolean muted) {
        // The layout expects an enabled flag, so the muted state is inverted here.
        mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, !muted, mBroadcasterAvatar);
    }

    @Override
    public void onMuteLocalAudio(boolean muted) {
        mIvEnableAudio.setImageResource(muted ? R.drawable.mic_disable : R.drawable.mic_enable);
    }

    /**
     * Turns a mostly horizontal swipe into a page flip. The event is always passed on to super, so
     * child views still receive every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                float newX = event.getRawX();
                float newY = event.getRawY();
                float offsetX = Math.abs(newX - mLastX);
                float offsetY = Math.abs(newY - mLastY);

                // A flip needs more than 100 raw pixels of horizontal travel, more than the
                // vertical travel, and no active list scroll, swipe or open gift panel. For
                // example, a move of dx = 150 and dy = 40 flips. A move of dx = 150 and dy = 160
                // does not.
                if (offsetX > 100 && offsetX > offsetY
                        && !mHrzntListViewOnlineUsers.isHasScroll() && !mIsSwiping && !mLnrLayoutGiftContainer.isShown()) {
                    // A rightward swipe shows the next page and a leftward swipe shows the
                    // previous one.
                    if (newX - mLastX > 0) {
                        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
                        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
                        mViewFlipper.showNext();
                    } else {
                        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
                        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
                        mViewFlipper.showPrevious();
                    }
                } else {
                    mHrzntListViewOnlineUsers.setHasScroll(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float newX1 = event.getRawX();
                float newY1 = event.getRawY();
                float offsetX1 = Math.abs(newX1 - mLastX);
                float offsetY1 = Math.abs(newY1 - mLastY);
                if (offsetY1 > offsetX1) {
                    return super.dispatchTouchEvent(event);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Opens the profile of a tapped online user. Entries with an id of 0 or less are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            if (parent.getAdapter() instanceof OnlineUserAdapter) {
                UserModel model = (UserModel) parent.getAdapter().getItem(position);

                if (model.getViewer_user_id() > 0) {
                showDialogLoader(1);
                mPresenter.initProfileID(mToken, model.getViewer_user_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure, the adapter is refreshed from the current list so the row shows
            // current data again.
            mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
        }

    }

    @Override
    public void onAudienceMove(DataSnapshot dataSnapshot, int range) {
        Integer viewerID = dataSnapshot.child("broadcast_id").getValue(int.class);
        Integer points = dataSnapshot.child("total_experience").getValue(int.class);
        Integer level = dataSnapshot.child("status").getValue(int.class);
    }

    /**
     * Shows a centered black toast. Nothing is shown once the activity is finishing or destroyed,
     * and mCtx must be an Activity for the cast to work.
     */
    private void showAlert(String msg) {
          if (((Activity) mCtx).isFinishing() || ((Activity) mCtx).isDestroyed()) {
            return;
        }

        alertToast = new Toast(mCtx);
        alertToast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View toastView = inflater.inflate(R.layout.dialog_toast, null, false);
        CardView cardView = toastView.findViewById(R.id.cardView);
        TextView txtViewMessage = toastView.findViewById(R.id.textViewMessage);
        cardView.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
        txtViewMessage.setText(msg);
        txtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));
        alertToast.setView(toastView);
        alertToast.setGravity(Gravity.CENTER, 0, 0);
        alertToast.show();
    }

    private Toast statusMsg;

    /**
     * The toast is kept in statusMsg so that onDestroy can cancel it.
     */
    @Override
    public void showMessage(String message) {
         if (((Activity) mCtx).isFinishing() || ((Activity) mCtx).isDestroyed()) {
            return;
        }
        statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
        // The toast sits 85 px above the bottom edge.
        statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
        statusMsg.show();
    }


    /**
     * Puts topFans first in the online list without duplicating it. A null topFans empties the
     * list.
     */
    @Override
    public void setUpTopFans(UserModel topFans) {

        if (mOnlineUserLists.size() > 0 && topFans != null) {
            for (int s = 0; s < mOnlineUserLists.size(); s++) {
                // An existing entry for the same viewer id is dropped first, so that viewer
                // appears only once after the add.
                if (mOnlineUserLists.get(s).getViewer_user_id() == topFans.getViewer_user_id()) {
                    mOnlineUserLists.remove(s);
                    break;
                }
            }
        }

        if (topFans != null) {
            // While this flag is set, the next horizontal swipe will not flip pages. It is cleared
            // on the next ACTION_UP that does not flip.
            mHrzntListViewOnlineUsers.setHasScroll(true);
            mOnlineUserLists.add(topFans);
            // Reversing the whole list moves the newly added fan to the front, but it also
            // reverses everyone else. For example, [A, B] plus C becomes [C, B, A].
            Collections.reverse(mOnlineUserLists);
        } else {
            mOnlineUserLists.clear();
        }
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
        mAvailableUsersAdapter.updateAvailableViewers(mOnlineUserLists);
    }




    @Override
    public void initVipEntrance(String message, String senderAvatar, String senderName, String chumsID, Integer level, Integer myChumsID) {
        Message model = new Message();
        model.setAvatar(senderAvatar);
        model.setVipSubscription(myChumsID);
        mVipList.add(model);
        setUpMyProfileInfo();

    }


    /**
     * Plays the entrance at the head of mVipList. Entries play one at a time in arrival order, and
     * each one removes itself when its animation ends, which starts the next. An empty queue ends
     * the chain.
     */
    @Override
    public void setUpMyProfileInfo() {
        if (mVipList.size() == 0) {
            return;
        }
        Message model = mVipList.get(0);
        // Levels at or above the senator level first play a full-screen GIF. The avatar entrance
        // starts only once that GIF has finished.
        if (model.getVipSubscription() >= Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            GifDrawable gifDrawable = null;
            try {
                if (model.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.new_senator_anim);
                } else if (model.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.new_vp);
                } else if (model.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.new_pres_anim);
                }
                // Only the senator, vice-president and president levels have an opening GIF. Any
                // other level at or above the senator level returns here and shows nothing.
                if (gifDrawable == null) {
                    return;
                }
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setImageDrawable(gifDrawable);
                // With a loop count of 1 the GIF plays once. The listener then reports loop index
                // 0, so that single check covers the end of the only pass.
                gifDrawable.setLoopCount(1);
                gifDrawable.start();
                GifDrawable finalGifDrawable = gifDrawable;
                gifDrawable.addAnimationListener(loopNumber -> {
                    if (loopNumber == 0) {
                        finalGifDrawable.stop();
                        mGfImageViewGift2.setVisibility(View.GONE);
                        // Clearing the drawable lets the finished GIF be released before the
                        // avatar entrance starts.
                        mGfImageViewGift2.setImageDrawable(null);
                        vipAnimationStart(model);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vipAnimationStart(model);
        }
    }

    /**
     * Scales the VIP banner from 0 to 2.5 times its size over 5555 ms. When it ends, the entry is
     * removed from mVipList and the next queued entry is played.
     */
    private void vipAnimationStart(Message model) {
        // Default avatar size, kept for congressman and mayor. The higher levels below override it
        // with a fixed 280 px square.
        mCrcleImageViewVipAvatar.getLayoutParams().width = (int) getResources().getDimension(R.dimen.dp_155);
        mCrcleImageViewVipAvatar.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_140);
        if (model.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_congressman);
        } else if (model.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_governor);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (model.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_senator);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (model.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_vpresident);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (model.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_president);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_mayor);
        }
        Glide.with(getApplicationContext())
                .load(model.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .placeholder(R.mipmap.icon_chumchum)
                .into(mCrcleImageViewVipAvatar);
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
        ObjectAnimator entranceAnimator = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, propertyValuesHolderX, propertyValuesHolderY);

        entranceAnimator.setDuration(5555);
        entranceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.GONE);

                mImgViewVipAvatar.setImageResource(0);
                // This must run before setUpMyProfileInfo, or the same head entry would be played
                // again.
                mVipList.remove(model);
                setUpMyProfileInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        entranceAnimator.start();

    }

}
