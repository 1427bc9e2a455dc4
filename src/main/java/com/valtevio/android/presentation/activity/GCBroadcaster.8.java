package com.valtevio.android.presentation.activity;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GCBroadcaster extends AppCompatActivity
        implements AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView  {

    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;
    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;
    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;
    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;

    @BindView(R.id.editTextMessageBox) EditText mEdtTextMessageBox;

    CountDownTimer mIsLiveChecker;
    CountDownTimer mNetworkChecker;
    Context mCtx;
    private String giftImageUrl;
    private String signatureAvatar;
    private String signatureMessage;
    private String signatureRecipient;

    int i1;

    int mUserID;
    int mChumsID;
    int mBroadcasterLevel;
    int mVipSubscription;
    String mBroadcasterName;
    String mBroadcasterAvatar;

    private TRTCCloudManager mTRTCCloudManager;
    private String mToken;
    private Dialog msgDialog;
    private Boolean mIsBulletChecked;
    private Dialog vipRoomDialog;
    private int quality;
    private int rtt;
    private int inviteeChumsId;
    private DateUtils mDateFormatter;
    private AnimatorSet animatorSet1;
    private AnimatorSet animatorSet2;
    private AnimatorSet animatorSet3;
    private AnimatorSet animatorSet4;
    private AnimatorListenerAdapter mAnimatorListernerAdapter1;
    private AnimatorListenerAdapter mAnimatorListernerAdapter2;
    private AnimatorListenerAdapter mAnimatorListernerAdapter3;
    private AnimatorListenerAdapter mAnimatorListernerAdapter4;

    private int mViewerLevel;
    private int mFollowers;
    private int mFollowing;
    private int mBroadcastID;
    private int mBroadcasterGems;
    private BroadcastReceiver broadcastReceiver;
    private DatabaseReference mBroadcastReference;
    private AlertDialog userInfoDialog;
    private AlertDialog shareLiveDialog;
    private BroadcasterPresenter mPresenter;
    private DBGifts mDBGifts;

    private void startDownload(GiftInfo giftInfo, String filename){
        try {
            Glide.with(mCtx)
                    .download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // Rows are keyed by the gift name with special characters removed,
                                // so two names differing only in those characters share one row. A
                                // name already present has its row deleted rather than
                                // re-inserted, and the file is saved either way.
                                if(!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName())))
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                else
                                    mDBGifts.deleteGift(StringUtils.removeSpecialCharacters(giftInfo.getName()));

                                saveGifImage(mCtx, getBytesFromFile(file), filename);

                            } catch (Exception e) {
                                // A failure while recording or saving is only printed; the
                                // download still counts as handled below.
                                e.printStackTrace();
                            }

                            // Returning true tells Glide this listener consumed the result.
                            // onLoadFailed returns false, so failures go on to Glide's default
                            // handling.
                            return true;
                        }
                    }).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Date formattedDate;
    Date formattedCurrent;
    private boolean isGiftUpdated(String currentDate, String giftDate) {
        formattedDate = mDateFormatter.formatDateString(giftDate);
        formattedCurrent = mDateFormatter.formatDateString(currentDate);

        // True when the gift date is the same as or later than the current date; an equal date
        // counts as updated. Both parsed dates are kept in fields, so the last comparison stays
        // readable afterwards.
        return !formattedDate.before(formattedCurrent);
    }

    @Override
    public void setUpMessage(String message, List<BannedWord> bannedWords) {
        boolean isBannedWordFound = false;

        if(bannedWords != null){
            // The first banned word in list order that matches decides the output; later entries
            // are not checked. A null list sends the message unchanged.
            for(int i = 0; i < bannedWords.size(); i++){
                // get the exact word
                if(message.equalsIgnoreCase(bannedWords.get(i).getWord())){

                    // The whole message matched, so every character except spaces and dots is
                    // masked, e.g. "bad word." becomes "*** ****.".
                    setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, message.replaceAll("[^ .]", "*"), "", "", "", "", "", "",
                            ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));

                    isBannedWordFound = true;
                    break;

                } // banned word contained in the message
                else if (message.toLowerCase().contains(bannedWords.get(i).getWord().toLowerCase())){

                    // Only the masked banned word is sent, not the surrounding message, e.g. "so
                    // bad" against "bad" sends "***".
                    setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, bannedWords.get(i).getWord().replaceAll("[^ .]", "*"), "", "", "", "", "", "",
                            ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));

                    isBannedWordFound = true;
                    break;
                }
            }
        }

        if(!isBannedWordFound){
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, message, "", "", "", "", "", "",
                    ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));
        }

    }

    public void exitRoom(){
        // Preview and audio recording stop even when there is no cloud manager to leave the room
        // with.
        stopLocalPreview();

        ConfigHelper.getInstance().getAudioConfig().setRecording(false);
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.exitRoom();
        }
    }

    @OnCheckedChanged(R.id.checkBoxBullet)
    public void bulletCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Stays null until the checkbox first changes, so reading it earlier would fail on
        // unboxing.
        mIsBulletChecked = ((CheckBox)buttonView).isChecked();

        if(mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MainActivity.goToMessages = false;
        checkNetwork();

        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.startLocalPreview();
        }

        // Both checkers are cancelled on every resume; they are not restarted here.
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }

        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        Handler handler2000 = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        };

        // Any dialog still showing is hidden four seconds after resume.
        handler2000.postDelayed(r, 4000);
        // IM login runs again on every resume, not only on first start.
        mPresenter.initIMLogin(String.valueOf(mChumsID));
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The receiver is never cleared, so a later onStop unregisters it again; Android
            // throws IllegalArgumentException for an unregistered receiver, which the catch
            // absorbs.
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProfile(View View){
        if(userInfoDialog != null){
            userInfoDialog.dismiss();
        }
        if(shareLiveDialog != null){
            shareLiveDialog.dismiss();
        }
    }

    ImageView buttonMute;
    private void mute(String id, String name){
        // Mute state lives in the shared MainActivity list, keyed by viewer id. Unmuting happens
        // at once; muting waits for the user to confirm.
        if(MainActivity.mMutedViewer.contains(id)){
            // unmute
            buttonMute.setImageResource(R.mipmap.mute);
            MainActivity.mMutedViewer.remove(id);
            mPresenter.muteViewer(mBroadcastReference, mBroadcastID, MainActivity.mMutedViewer, false, name);

            // Sent as a mute-type message from "ChumChum", carrying the target id and "false" so
            // the viewer side can tell unmute from mute.
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "You have been unmuted by " + mBroadcasterName, id, "false",
                    "", "", "", "", ChatType.MSG_MUTE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
        }else{
            // mute
            AlertUtils.showMuteConfirm(new Dialog(mCtx, R.style.Dialog), mCtx, name, new CustomListener() {
                @Override
                public void onClick(String value) {
                    if("confirm".equals(value)){
                        buttonMute.setImageResource(R.mipmap.unmute);
                        MainActivity.mMutedViewer.add(id);
                        mPresenter.muteViewer(mBroadcastReference, mBroadcastID, MainActivity.mMutedViewer, true, name);

                        setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "You have been muted by " + mBroadcasterName, id, "true",
                                "", "", "", "", ChatType.MSG_MUTE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
                    }
                }
            });
        }
    }

    public void showFirstHeadline(){
        // All four headline slots read the same signature and gift fields, so those must be set
        // before calling any of them.
        mGftFrameLayoutStart.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
        animatorSet1 = mGftFrameLayoutStart.startAnimation();
        // Each slot has its own animator and listener, so two headlines can run at once without
        // sharing callbacks.
        animatorSet1.addListener(mAnimatorListernerAdapter1);
    }

    public void showSecondHeadline(){
        mGftFrameLayoutEnd.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
        animatorSet2 = mGftFrameLayoutEnd.startAnimation();
        animatorSet2.addListener(mAnimatorListernerAdapter2);
    }

    public void showFirstHeadline2(){
        mGftFrameLayoutStart2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
        animatorSet3 = mGftFrameLayoutStart2.startAnimation();
        animatorSet3.addListener(mAnimatorListernerAdapter3);
    }

    public void showSecondHeadline2(){
        mGftFrameLayoutEnd2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
        animatorSet4 = mGftFrameLayoutEnd2.startAnimation();
        animatorSet4.addListener(mAnimatorListernerAdapter4);
    }

    private void setUpVipCallSetting() {
        if(NetworkUtils.isNetworkAvailable(mCtx)) {
            // Every network-available branch requests the VIP call setting. The alert appears only
            // when rtt and quality are both 0 or the signal level is not 1. While the activity is
            // finishing, those two branches skip the request.
            if(rtt == 0 && quality == 0) {
                if(msgDialog != null) {
                    msgDialog.dismiss();
                }
                // The cast requires mCtx to be an Activity.
                if(!((Activity) mCtx).isFinishing()) {
                    this.showAlert("Unstable internet connection.");
                    mPresenter.initVipCallSetting(mToken);
                }
            } else if(NetworkUtils.getTRTCNetworkSignal(quality) == 1) {
                mPresenter.initVipCallSetting(mToken);

            } else {
                if(msgDialog != null) {
                    msgDialog.dismiss();
                }
                if(!((Activity) mCtx).isFinishing()) {
                    this.showAlert("Unstable internet connection.");
                    mPresenter.initVipCallSetting(mToken);
                }
            }
        } else {
            checkNetwork();
        }
    }

    private void goToMyLive(BroadcastInfo broadcastInfoResponse){
        String key = mBroadcastReference.child("broadcast").push().getKey();
        LiveViewers post = new LiveViewers(broadcastInfoResponse.getId(), mBroadcasterGems, 0, mChumsID, 1,mFollowers, mFollowing, mBroadcasterLevel, MainActivity.mMutedViewer);
        UserModel userViewers = new UserModel(0, "PLACEHOLDER", "PLACEHOLDER", 0, 0);

        Map<String, Object> viewersValue = post.broadcastMap();
        Map<String, Object> viewers = userViewers.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/broadcast/" + broadcastInfoResponse.getId(), viewersValue);

        // The new broadcast id is stored and the acquired gems count is reset to 0 before the room
        // restarts.
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfoResponse.getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);

        Intent goToGC = new Intent(mCtx, GCBroadcaster.class);
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfoResponse.getRoomNum());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfoResponse.getId());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_identifier), broadcastInfoResponse.getIdentifier());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_signature), broadcastInfoResponse.getSignature());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfoResponse.getIsPrivate());
        // Throws NumberFormatException if vipRoomPrice is not a plain integer.
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(MainActivity.vipRoomPrice));
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfoResponse.getPushUrl());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfoResponse.getPlayUrl().getFlv());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfoResponse.getPlayUrl().getHls());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfoResponse.getPlayUrl().getRtmp());
        goToGC.putExtra("isMainCamera", true);
        goToGC.putExtra("invitee_chums_id", inviteeChumsId);
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), true);
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfoResponse.getIsPlayerKill());
        // This activity relaunches itself as a VIP room with the new stream data, and the current
        // instance finishes.
        goToGC.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goToGC);
        finish();
    }

    public void showVIPRoomMessage(int what, String message){
        if(!((Activity) mCtx).isFinishing()) {
            AlertUtils.showVIPDialog(vipRoomDialog, what, mCtx, message, mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                @Override
                public void onClick(String value) {
                    // Cancel and every other button both just hide the dialog.
                    if (value.equals("cancel")) {
                        hideDialog();

                    } else {
                        hideDialog();
                    }
                }
            });
        }
    }

    private void showBlockDialog(int id, String name) {
        Dialog blockDialog = new Dialog(mCtx, R.style.Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = (TextView) dialogView.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = (TextView) dialogView.findViewById(R.id.tv_message_two);
        tvMessageOne.setText(R.string.alert_block_this_user);
        tvMessageTwo.setText(R.string.alert_hide_message2);

        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockDialog.dismiss();

                // The block request is sent only after the dialog is dismissed with OK; cancel
                // sends nothing.
                mPresenter.initViewerBlocked(mToken, mBroadcastID, id, 123, name);
            }
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockDialog.dismiss();
            }
        });

        blockDialog.setContentView(dialogView);
        // Not cancelable, so only the two buttons close it.
        blockDialog.setCancelable(false);
        blockDialog.show();
    }

    private void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The screen behind stays undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        // Offsets are in pixels, measured from the bottom and start edges set by the gravity
        // above.
        wlp.x = 150;   //x position
        wlp.y = 50;   //y position

        window.setAttributes(wlp);
    }
}
