package com.valtevio.android.presentation.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.tencent.liteav.audiosettingkit.AudioEffectDialog;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.trtc.TRTCCloud;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

/**
 * Broadcaster screen. Most state is filled in setUpMyProfile from the launch bundle in mData and
 * from saved user preferences, so mData, mCtx and mPresenter must be set before that call.
 */
public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    /**
     * ButterKnife cannot bind private fields, so these bound views must stay package-visible.
     */
    @BindView(R.id.textTimer)
    TextView mTxtTimer;

    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;

    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;

    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;

    @BindView(R.id.imageViewAudio)
    ImageView mViewAudio;

    @BindView(R.id.frameLayoutContainer)
    FrameLayout mFrmLayoutContainer;

    @BindView(R.id.imageButtonCameraLight)
    ImageButton mImgButtonCameraLight;

    @BindView(R.id.linear_party_room_main)
    LinearLayout mLinearPartyMain;

    @BindView(R.id.circle_image_host)
    CircleImageView mCircleHostAvatar;

    @BindView(R.id.host_name)
    TextView mTxtViewHostName;

    @BindView(R.id.host_topic)
    TextView mTxtViewHostTopic;

    @BindView(R.id.pr_member_name_1)
    TextView mTxtViewPRMember1;
    @BindView(R.id.pr_member_name_2)
    TextView mTxtViewPRMember2;

    @BindView(R.id.imageButtonCameraReverse)
    ImageButton mImgButtonCameraReverse;

    @BindView(R.id.imageButtonFilter)
    ImageButton mImgButtonFilter;

    @BindView(R.id.imageButtonPK)
    ImageButton mImgButtonPk;
    int i1;
    int i2;
    String mRoomNum;
    String mBroadcasterName;
    String mBroadcasterAvatar;
    private String mFcmToken;
    private String mBroadcasterPhoto;
    int mBroadcasterLevel;
    private int mBroadcasterID;
    private int mBroadcastID;
    private int mBroadcasterChumsID;
    private int price;
    private int identifier;
    private String signature;
    private Boolean isPrivate;
    private Boolean isPk;
    int mUserID;
    int mChumsID;
    int mVipSubscription;

    private int mBroadcasterFollowing,
            mBroadcasterFollowers,
            mBroadcasterGems;

    private Boolean isVipRoom;
    private Boolean isFront;
    private int inviteeChumsId;
    private boolean isPartyRoom;
    private String mStrTopic;

    private AudioEffectDialog mAudioEffectDialog;
    private TRTCCloud mTRTCCloud;

    private String playUrlRTMP;
    private String playUrlFLV;
    private String playUrlHLS;
    private String mToken;
    private String mUserSig;

    /**
     * setUpMyProfile fills these from the bundle. Missing strength and beauty values default to 0,
     * while the four index fields default to -1, so a missing selection is not read as index 0.
     */
    private int filterProgress,
            filterIndex,
            beautyIndex,
            stickerIndex,
            keyIndex,
            beautySmooth,
            beautyNatural,
            beautyPS,
            beautyWhite,
            beautyRuddy,
            beautyBigEyes,
            beautyThinFace,
            beautyVFace,
            beautyChin,
            beautyShortFace,
            beautyThinNose,
            beautyEyeLighten,
            beautyToothWhiten,
            beautyWrinkleRemove,
            beautyPounchRemove,
            beautySmileLinesRemove,
            beautyForehead,
            beautyEyeDistance,
            beautyEyeAngle,
            beautyMouthShape,
            beautyNoseWing,
            beautyNosePosition,
            beautyMouseWidth,
            beautyFaceShape,
            beautySmoothStrength,
            beautyNaturalStrength,
            beautyPSStrength,
            beautyWhiteStrength,
            beautyRuddyStrength,
            beautyBigEyesStrength,
            beautyThinFaceStrength,
            beautyVFaceStrength,
            beautyChinStrength,
            beautyShortFaceStrength,
            beautyThinNoseStrength,
            beautyEyeLightenStrength,
            beautyToothWhitenStrength,
            beautyWrinkleRemoveStrength,
            beautyPounchRemoveStrength,
            beautySmileLinesRemoveStrength,
            beautyForeheadStrength,
            beautyEyeDistanceStrength,
            beautyEyeAngleStrength,
            beautyMouthShapeStrength,
            beautyNoseWingStrength,
            beautyNosePositionStrength,
            beautyMouseWidthStrength,
            beautyFaceShapeStrength;
    private Bundle mData;
    private BroadcasterPresenter mPresenter;

    Context mCtx;

    private List<UserModel> mOnlineUserVIPLists;
    private TRTCCloudManager mTRTCCloudManager;

    private Handler handler;
    private int timerDuration;

    /**
     * Shows or hides the audio effect dialog, so initAudioSettings must run first or the dialog is
     * null.
     */
    public void initAudioPanel(View view) {
        if (mAudioEffectDialog.isShowing()) {
            mAudioEffectDialog.dismiss();
            mAudioEffectDialog.hide();
        } else {
            mAudioEffectDialog.show();
        }
    }

    /**
     * Needs mTRTCCloud and mCtx set beforehand. The colour is ARGB with alpha 0xFF, so the panel
     * background is fully opaque.
     */
    public void initAudioSettings() {
        mAudioEffectDialog = new AudioEffectDialog(mCtx);
        mAudioEffectDialog.setAudioEffectManager(mTRTCCloud.getAudioEffectManager());
        mAudioEffectDialog.setBackgroundColor(0xFF13233F);
        mAudioEffectDialog.setOnAudioEffectPanelHideListener(() -> {
            mAudioEffectDialog.dismiss();
        });
    }

    // Shows the elapsed broadcast time as hh:mm:ss, updated every second.
    private void startTimer() {
        // The runnable posts itself again after each run, so the count keeps going until its
        // callbacks are removed from the handler. handler must be created before this is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Example: timerDuration 3725 gives 1 h, 2 min, 5 s, shown as 01:02:05. Hours are
                // not wrapped at 24 and widen past two digits after 99.
                int hours = timerDuration / 3600;
                int minutes = (timerDuration % 3600) / 60;
                int seconds = timerDuration % 60;

                mTxtTimer.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));

                // The counter goes up after it is shown, so the first tick displays the starting
                // value. It counts runs of the runnable, not clock time.
                timerDuration++;
                handler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void setUpMyProfile(){
        mImgViewFollow.setVisibility(View.GONE);
        isPartyRoom = mData.getBoolean("is_party_room",false);
        mStrTopic = mData.getString("topic", "");
        inviteeChumsId = mData.getInt("invitee_chums_id", 0);
        isFront = mData.getBoolean("isMainCamera", true);
        // This key has no default, so mRoomNum is null when the bundle lacks it.
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id),0);
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id),0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id),0);
        price = mData.getInt(mCtx.getResources().getString(R.string.params_price),0);
        identifier = mData.getInt(mCtx.getResources().getString(R.string.params_identifier),0);
        signature = mData.getString(mCtx.getResources().getString(R.string.params_signature),"");
        isPrivate = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_private),false);
        isVipRoom = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_vip_room),false);
        filterIndex = mData.getInt("filterIndex", -1);
        beautyIndex = mData.getInt("beautyIndex", -1);
        filterProgress = mData.getInt("filterProgress", 0);
        beautySmooth = mData.getInt("beautySmooth", 0);
        beautyNatural = mData.getInt("beautyNatural", 0);
        beautyPS = mData.getInt("beautyPS", 0);
        beautyWhite = mData.getInt("beautyWhite", 0);
        beautyRuddy = mData.getInt("beautyRuddy", 0);
        beautyBigEyes = mData.getInt("beautyBigEyes", 0);
        beautyThinFace = mData.getInt("beautyThinFace", 0);
        beautyVFace = mData.getInt("beautyVFace", 0);
        beautyChin = mData.getInt("beautyChin", 0);
        beautyShortFace = mData.getInt("beautyShortFace", 0);
        beautyThinNose = mData.getInt("beautyThinNose", 0);
        beautyEyeLighten = mData.getInt("beautyEyeLighten", 0);
        beautyToothWhiten = mData.getInt("beautyToothWhiten", 0);
        beautyWrinkleRemove = mData.getInt("beautyWrinkleRemove", 0);
        beautyPounchRemove = mData.getInt("beautyPounchRemove", 0);
        beautySmileLinesRemove = mData.getInt("beautySmileLinesRemove", 0);
        beautyForehead = mData.getInt("beautyForehead", 0);
        beautyEyeDistance = mData.getInt("beautyEyeDistance", 0);
        beautyEyeAngle = mData.getInt("beautyEyeAngle", 0);
        beautyMouthShape = mData.getInt("beautyMouthShape", 0);
        beautyNoseWing = mData.getInt("beautyNoseWing", 0);
        beautyNosePosition = mData.getInt("beautyNosePosition", 0);
        beautyMouseWidth = mData.getInt("beautyMouseWidth", 0);
        beautyFaceShape = mData.getInt("beautyFaceShape", 0);
        beautySmoothStrength = mData.getInt("beautySmoothStrength", 0);
        beautyNaturalStrength = mData.getInt("beautyNaturalStrength", 0);
        beautyPSStrength = mData.getInt("beautyPSStrength", 0);
        beautyWhiteStrength = mData.getInt("beautyWhiteStrength", 0);
        beautyRuddyStrength = mData.getInt("beautyRuddyStrength", 0);
        beautyBigEyesStrength = mData.getInt("beautyBigEyesStrength", 0);
        beautyThinFaceStrength = mData.getInt("beautyThinFaceStrength", 0);
        beautyVFaceStrength = mData.getInt("beautyVFaceStrength", 0);
        beautyChinStrength = mData.getInt("beautyChinStrength", 0);
        beautyShortFaceStrength = mData.getInt("beautyShortFaceStrength", 0);
        beautyThinNoseStrength = mData.getInt("beautyThinNoseStrength", 0);
        beautyEyeLightenStrength = mData.getInt("beautyEyeLightenStrength", 0);
        beautyToothWhitenStrength = mData.getInt("beautyToothWhitenStrength", 0);
        beautyWrinkleRemoveStrength = mData.getInt("beautyWrinkleRemoveStrength", 0);
        beautyPounchRemoveStrength = mData.getInt("beautyPounchRemoveStrength", 0);
        beautySmileLinesRemoveStrength = mData.getInt("beautySmileLinesRemoveStrength", 0);
        beautyForeheadStrength = mData.getInt("beautyForeheadStrength", 0);
        beautyEyeDistanceStrength = mData.getInt("beautyEyeDistanceStrength", 0);
        beautyEyeAngleStrength = mData.getInt("beautyEyeAngleStrength", 0);
        beautyMouthShapeStrength = mData.getInt("beautyMouthShapeStrength", 0);
        beautyNoseWingStrength = mData.getInt("beautyNoseWingStrength", 0);
        beautyNosePositionStrength = mData.getInt("beautyNosePositionStrength", 0);
        beautyMouseWidthStrength = mData.getInt("beautyMouseWidthStrength", 0);
        beautyFaceShapeStrength = mData.getInt("beautyFaceShapeStrength", 0);
        stickerIndex = mData.getInt("stickerIndex", -1);
        keyIndex = mData.getInt("keyIndex", -1);

        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv),"");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls),"");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp),"");

        isPk = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_player_kill),false);

        if(isPk){
            mImgButtonPk.setVisibility(View.VISIBLE);
        }

        // A private or VIP room hides the audio button.
        if(isPrivate || isVipRoom){
            mViewAudio.setVisibility(View.GONE);
        }


        // Each cast must match the type of the stored value, and the default decides the type used
        // when nothing is stored. A mismatch throws ClassCastException.
        mBroadcasterName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mBroadcasterPhoto = (String) SharePrefsUtils.get(mCtx, "user", "broadcastphoto", "");
        mBroadcasterLevel = (Integer) SharePrefsUtils.get(mCtx, "user", "broadcasterlevel", 1);
        mUserID = (Integer) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (Integer) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mBroadcasterFollowing = (Integer) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "following", 0);
        mBroadcasterFollowers = (Integer) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "followers", 0);
        mVipSubscription = (Integer) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mBroadcasterGems = (Integer) SharePrefsUtils.get(mCtx, "user", "gems", 0);
        // The default here is the string "0", not an empty string.
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        // Must come after mChumsID is read. The ID is passed as a decimal string, for example
        // 12345 becomes "12345", and a missing ID gives "0".
        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);

        mPresenter.initVip(mToken);

        Glide.with(mCtx)
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mPresenter.initProfile(mToken, mChumsID);

        // Runs after every field above is loaded, including the user signature and the beauty
        // values, so anything it reads from them is already set.
        initTRTC();
        
        // In a VIP room, end the session if no viewer has joined within a minute.
        if (isVipRoom) {
            new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // mOnlineUserVIPLists must be non-null when the timer fires, 60 seconds after
                    // it starts. If any viewer is in the list, the session keeps running.
                    if (mOnlineUserVIPLists.isEmpty()) {
                        showAlert("Viewer was unable to connect, and was not charged. Please re-invite.");
                        initVIPend();
                    }
                }
            }.start();
        }

        // Party rooms hide the camera reverse, filter and light buttons, and other rooms show them
        // explicitly, so both layouts are set whatever the initial XML state was.
        if (isPartyRoom) {
            setupPartyHostUI();
            mImgButtonCameraReverse.setVisibility(View.GONE);
            mImgButtonFilter.setVisibility(View.GONE);
            mImgButtonCameraLight.setVisibility(View.GONE);
        } else {
            mImgButtonCameraReverse.setVisibility(View.VISIBLE);
            mImgButtonFilter.setVisibility(View.VISIBLE);
            mImgButtonCameraLight.setVisibility(View.VISIBLE);
        }
    }

    private void setupPartyHostUI() {
        mLinearPartyMain.setVisibility(View.VISIBLE);
        mFrmLayoutContainer.setBackgroundResource(R.mipmap.party_room_bg);

        // The avatar request is tied to the application context rather than to this activity. If
        // loading fails, a different fallback icon from the profile avatar is used.
        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCircleHostAvatar);

        mTxtViewHostName.setText(mBroadcasterName);
        mTxtViewHostTopic.setText(mStrTopic);

        pr1.setContentDescription("Add User");
        pr2.setContentDescription("Add User");
        pr3.setContentDescription("Add User");
        pr4.setContentDescription("Add User");
        pr5.setContentDescription("Add User");
        pr6.setContentDescription("Add User");
        pr7.setContentDescription("Add User");
        pr8.setContentDescription("Add User");

        // INVISIBLE keeps the space each name takes in the layout, unlike GONE, so the member
        // slots do not shift.
        mTxtViewPRMember1.setVisibility(View.INVISIBLE);
        mTxtViewPRMember2.setVisibility(View.INVISIBLE);
        mTxtViewPRMember3.setVisibility(View.INVISIBLE);
        mTxtViewPRMember4.setVisibility(View.INVISIBLE);
        mTxtViewPRMember5.setVisibility(View.INVISIBLE);
        mTxtViewPRMember6.setVisibility(View.INVISIBLE);
        mTxtViewPRMember7.setVisibility(View.INVISIBLE);
        mTxtViewPRMember8.setVisibility(View.INVISIBLE);
    }

    /**
     * isFront is read from the bundle in setUpMyProfile, so this must run after that call or
     * unboxing the null Boolean throws. Only the non-front case calls switchCamera; the front case
     * just sets the icon.
     */
    private void initSwitchCamera(){
        if (isFront) {
            mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_reverse));
            isFront = true;
        } else {
            mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_switch));
            isFront = false;
            mTRTCCloudManager.switchCamera();
        }
    }

    @Override
    public void setUpVip(String mVIPName) {
        this.mVIPName = mVIPName;
    }

    /**
     * The report reason request uses mToken, which is empty until setUpMyProfile has loaded it.
     */
    public void initReportUserInfo(Integer warnId, String reportName){
        mWarnID = warnId;
        this.reportName = reportName;
        mPresenter.initReportReason(mToken);
    }
}
