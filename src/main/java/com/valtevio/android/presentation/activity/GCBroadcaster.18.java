package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.PkChallengeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.ImageUtils;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.trtc.TRTCStatistics;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

/*
 * Broadcaster activity: media picking, sticker and PK handling, plus the kick and block flow.
 */
public class GCBroadcaster extends AppCompatActivity implements
        AdapterView.OnItemClickListener,
        BroadcasterView,
        TRTCCloudManager.IView,
        TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView {
    private int chumsAction;
    private Bundle mBundle;
    Context mCtx;
    private String mToken;
    private Activity mAct;
    int mUserID;
    private int mBroadcastID;
    private int mBroadcasterID;
    private StickerAdapter mStickerAdapter;
    private StickerCategoryAdapter mStickerCategoryAdapter;
    private String mStickerToSend;
    private String kickId;
    private String kickName;
    int mBroadcasterLevel;
    String mBroadcasterName;
    String mBroadcasterAvatar;
    private int mViewerLevel;
    private BroadcasterPresenter mPresenter;
    private PkChallengeFragment mPkChallengeFragment;
    private List<StickerCategoryInfo> mCategoryInfo;
    private FragmentTransaction mTransaction;
    private FragmentManager mManager;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;

    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;
    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;
    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;
    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;

    int mChumsID;
    int mVipSubscription;

    private class ClickListener implements View.OnClickListener {

        private int id;
        private MyProfileInfo profileInfo;
        private String name;
        private int chumsID;
        private int vipSubscription;
        private int viewerLevel;

        /**
         * The profile fields are copied once here. Later changes to the profile object do not
         * reach this listener.
         */
        ClickListener(MyProfileInfo profileInfo) {
            this.profileInfo = profileInfo;
            this.name = profileInfo.getName();
            this.id = profileInfo.getId();
            this.chumsID = profileInfo.getChumsId();
            this.vipSubscription = profileInfo.getVipSubscription();
            this.viewerLevel = profileInfo.getViewerLevel();
        }

        @Override
        public void onClick(View v) {

        }
    }

    private void showBeautySetup(String mMsg) {
        // The dialog cannot be cancelled by the user. It only closes through the delayed dismiss
        // below.
        Dialog dialog = new Dialog(mCtx, R.style.BeautySettings);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_beauty_loading_layout, null);
        TextView textViewMessage = dialogView.findViewById(R.id.textViewMessage);
        textViewMessage.setText(mMsg);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();

        // This Handler posts to the looper of the calling thread, so the dialog is dismissed about
        // 1000 ms later on that thread.
        Handler handler = new Handler();
        handler.postDelayed((Runnable) dialog::dismiss, 1000);
    }

    private boolean canInviteUser(CircleImageView civProfile) {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored. With RESULT_OK, data is expected to be non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri mediaUriLibrary = data.getData();
                    if (mediaUriLibrary != null) {
                        // The media type is read from the URI text, and "image" is checked first.
                        // A URI containing both words is treated as an image.
                        if (mediaUriLibrary.toString().contains("image")) {
                            LogUtils.d("MEDIA", mediaUriLibrary.toString());
                            ImageUtils imageUtils = new ImageUtils(mAct);

                            LogUtils.d("MEDIA", imageUtils.getPath(mAct, mediaUriLibrary));
                        } else if (mediaUriLibrary.toString().contains("video")) {
                            LogUtils.d("MEDIA", mediaUriLibrary.toString());
                            ImageUtils imageUtils = new ImageUtils(mAct);
                            LogUtils.d("MEDIA", imageUtils.getPath(mAct, mediaUriLibrary));
                        }
                    }
                    break;
                // Request 2 accepts only video URIs, and it is the only path that writes the file
                // to storage.
                case 2:
                    Uri mediaUriVideo = data.getData();
                    if (mediaUriVideo != null) {
                        if (mediaUriVideo.toString().contains("video")) {
                            LogUtils.d("MEDIA", mediaUriVideo.toString());
                            ImageUtils imageUtils = new ImageUtils(mAct);
                            String path = imageUtils.getPath(mAct, mediaUriVideo);
                            writeFileToStorage(1, path);
                            LogUtils.d("MEDIA", path);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onPkTapped() {
        mPkChallengeFragment = new PkChallengeFragment();
        // mBundle must already exist. The same bundle is reused, so keys from earlier calls stay
        // in it.
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        mPkChallengeFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        // Being on the back stack, a back press removes the challenge fragment.
        mTransaction.addToBackStack("Pk Challenges");
        mTransaction.add(R.id.linearLayoutGiftContainer, mPkChallengeFragment, "Pk Challenges");
        mTransaction.commit();
        // The fragment is added into the gift container, so that container is shown while the chat
        // and main box are hidden.
        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    @Override
    public void startBroadcasting(BroadcastInfo mData) {

    }

    @Override
    public void initUpdatePKEnd(BroadcastUpdatePkSuccess broadcastUpdatePkSuccess) {
        // Each gift frame is null-checked because the callback may arrive when the views are not
        // bound.
        if (mGftFrameLayoutStart != null) {
            mGftFrameLayoutStart.setVisibility(View.GONE);
        }
        if (mGftFrameLayoutEnd != null) {
            mGftFrameLayoutEnd.setVisibility(View.GONE);
        }
        if (mGftFrameLayoutStart2 != null) {
            mGftFrameLayoutStart2.setVisibility(View.GONE);
        }
        if (mGftFrameLayoutEnd2 != null) {
            mGftFrameLayoutEnd2.setVisibility(View.GONE);
        }
    }

    private void initViews() {

    }

    @Override
    public void canKick(boolean mCan) {
        // chumsAction picks the flow: 1 posts a kick message to chat, 2 opens the block dialog.
        // Any other value does nothing, whatever mCan is.
        if (mCan && chumsAction == 1) {
            // The kicked user's id, name and the host's viewer level go into the MSG_KICK_SOMEONE
            // chat message.
            setUpMessage(String.valueOf(kickId),
                    mBroadcasterAvatar,
                    kickId + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ChatType.MSG_KICK_SOMEONE.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    kickName,
                    String.valueOf(mVipSubscription));
        } else if (mCan && chumsAction == 2) {
            // kickId must hold a decimal integer here, otherwise Integer.parseInt throws
            // NumberFormatException.
            showBlockDialog(Integer.parseInt(kickId), kickName);
        } else if (!mCan && chumsAction == 1) {
            showMessage("Unable to kick user out from your broadcast.");
        } else if (!mCan && chumsAction == 2) {
            showMessage("Unable to Block user.");
        }
    }

    private void initStickerHolder() {

    }

    @Override
    public void onSnapshotLocalView(Bitmap mBmp) {

    }

    @Override
    public void onSnapshotRemoteView(Bitmap mBmp) {

    }


    @Override
    public void sendSticker(StickerInfo mStickerToSend) {
        // The animation URL is kept before the request so initSendStickerFB can post it to chat
        // once the server confirms the send.
        this.mStickerToSend = mStickerToSend.getStickerAnimationUrl();
        mPresenter.sendSticker(String.valueOf(mBroadcastID), mStickerToSend.getId(), mToken);
    }

    @Override
    public void initStickerCategoryFB(StickerCategorySuccess mCategorySuccess) {
        // The category list is replaced only when the server count differs from the adapter's or
        // the adapter is empty. The sticker and category lists are shown either way.
        if (mCategorySuccess.getData().size() != mStickerCategoryAdapter.getItemCount()
                || mStickerCategoryAdapter.getItemCount() == 0)
            mCategoryInfo = mCategorySuccess.getData();
        mRecyclerViewSticker.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStickerFB(StickerInfoSuccess mStickerSuccess) {
        // A size mismatch means the cached sticker data is stale, so the new list is stored and
        // the adapter is reattached. Otherwise the cached stickers from the category adapter are
        // reused.
        if (mStickerCategoryAdapter.getCategoryDataSize() != mStickerSuccess.getData().size()) {
            mStickerCategoryAdapter.setStickerInfo(mStickerSuccess.getData());
            mStickerAdapter.updateItem(mStickerSuccess.getData());
            mRecyclerViewSticker.setAdapter(mStickerAdapter);
        } else {
            mStickerAdapter.updateItem(mStickerCategoryAdapter.getStickerData());
        }
    }

    @Override
    public void initSendStickerFB(SendStickerSuccess mSendSticker) {
        // Posts the confirmed sticker under the broadcaster's own name and level, using the URL
        // saved by sendSticker, then closes the sheet.
        setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "", String.valueOf(mStickerToSend),
                "", "", "", "", "", ChatType.MSG_STICKER.getType(), String.valueOf(mChumsID),
                String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));
        toggleBottomSheet();
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {

    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {

    }

    @Override
    public void onFirstVideoFrame(String userId, int width, int height, int streamType) {

    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {

    }

    @Override
    public void onUserEnter(String userId) {

    }

    public void toggleBottomSheet() {
    }
}
