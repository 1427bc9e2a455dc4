package com.valtevio.android.presentation.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.AvailableViewersAdapter;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.PkChallengeFragment;
import com.valtevio.android.presentation.fragment.PkInviteFragment;
import com.valtevio.android.presentation.fragment.PkSettingsFragment;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.liteav.audiosettingkit.AudioEffectDialog;
import com.tencent.liteav.demo.trtc.customcapture.TestRenderVideoFrame;
import com.tencent.liteav.demo.trtc.customcapture.TestSendCustomData;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.bgm.BgmSettingFragmentDialog;
import com.tencent.liteav.demo.trtc.widget.cdnplay.CdnPlayerSettingFragmentDialog;
import com.tencent.liteav.demo.trtc.widget.feature.FeatureSettingFragmentDialog;
import com.tencent.liteav.demo.trtc.widget.remoteuser.RemoteUserManagerFragmentDialog;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.Date;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The activity is also the callback target for list item clicks and implements BroadcasterView and
 * both TRTC IView interfaces. The presenter and the TRTC managers can therefore hold it as their
 * view.
 */
public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {


    /**
     * Request code passed with the camera and audio permission request, then matched in the
     * permission result callback. It must differ from any other request code this activity uses
     * and fit in the lower 16 bits.
     */
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;

    private TRTCCloudManager mTRTCCloudManager;

    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private RemoteUserManagerFragmentDialog mRemoteUserManagerFragmentDialog;

    /**
     * mBroadcastID, broadcastId, mBroadcasterID and mBroadcasterChumsID are separate fields.
     * Assigning one does not change the others.
     */
    private int mBroadcastID;

    private int chummyId;

    /**
     * Boxed Boolean fields start as null, not false, so reading one in a condition before it is
     * assigned throws NullPointerException when unboxed. The same holds for hasActiveConn,
     * isPrivate and isBlock.
     */
    private Boolean isPk;
    private TRTCBgmManager mBgmManager;
    private CdnPlayManager mCdnPlayManager;
    private BgmSettingFragmentDialog mBgmSettingFragmentDialog;
    private CdnPlayerSettingFragmentDialog mCdnPlayerSettingFragmentDialog;
    private FeatureSettingFragmentDialog mFeatureSettingFragmentDialog;
    private AudioEffectDialog mAudioEffectDialog;

    @BindView(R.id.trtcVideoViewLayout)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    private Group mRoleAudienceGroup;

    private Group mCdnPlayViewGroup;
    private TXCloudVideoView mCdnPlayView;
    TXCloudVideoView mPlayerView;

    private TestSendCustomData mCustomCapture;
    private TestRenderVideoFrame mCustomRender;

    //region live push
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    TextView mDialogUserAttention;
    private TXLivePlayConfig mPlayConfig;
    private int mAppScene;
    @BindView(R.id.imageButtonMic)
    CircleImageView mImgButtonMic;
    private Boolean hasActiveConn;
    @BindView(R.id.frameLayoutContainer)
    FrameLayout mFrmLayoutContainer;
    @BindView(R.id.linear_party_room_main)
    LinearLayout mLinearPartyMain;
    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.linearLayoutBattleBegin)
    LinearLayout mLnrLayoutBattleBegin;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    @BindView(R.id.circle_image_host)
    CircleImageView mCircleHostAvatar;

    @BindView(R.id.linearLayoutPowerBar)
    LinearLayout mLnrLayoutPowerBar;
    @BindView(R.id.linearLayoutPKGemCount)
    LinearLayout mLnrLayoutPKGemCount;
    @BindView(R.id.seekBarPlayer1)
    SeekBar mSkBarPlayer1;
    @BindView(R.id.seekBarPlayer2)
    SeekBar mSkBarPlayer2;
    @BindView(R.id.circleImageViewPlayer2Avatar)
    CircleImageView mCrcleImageViewPlayer2Avatar;
    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    @BindView(R.id.imageViewDraw)
    ImageView mImgViewDraw;
    @BindView(R.id.imageViewPk1Result)
    ImageView mImgViewPkResult1;
    @BindView(R.id.imageViewPk2Result)
    ImageView mImgViewPkResult2;
    @BindView(R.id.imageViewBattleEnd)
    ImageView mImgViewBattleEnd;
    @BindView(R.id.imageViewBattleStart)
    ImageView mImgViewBattleStart;
    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutBeautify)
    LinearLayout mLnrLayoutBeautify;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    private IMEventListener mIMEventListener;

    //endregion

    private float mLastX;
    private float mLastY;
    float mDownX;
    float mDownY;
    /**
     * Static, so one value is shared by every instance of this activity and survives the activity
     * being recreated in the same process. It starts at -1.
     */
    public static int mSelectedPos = -1;

    @BindView(R.id.textTimer)
    TextView mTxtTimer;
    @BindView(R.id.horizontalListViewSettings)
    HorizontalScrollView mHrzntListViewSettings;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    private BroadcasterPresenter mPresenter;
    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;


    private OnlineUserAdapter mOnlineUserAdapter;


    private Boolean isPrivate;
    private Boolean isBlock;

    private String mToken;
    private int mFollowers;
    private int mFollowing;
    private String mAvatar;
    private Button mSwitchCdnBtn;
    private TextView mTvRoomId;
    private Activity mAct;
    private ImageView mIvMoreTrtc;
    private ImageView mIvEnableAudio;
    private ImageView mIvSwitchCamera;
    private ImageView mIvSwitchRole;
    /**
     * A Firebase ValueEventListener stays attached until removeEventListener is called on the same
     * reference it was added to. Each listener therefore has to be paired with the reference it
     * was added on.
     */
    private ValueEventListener mListener1;
    private ValueEventListener mListener2;

    private int mBroadcasterFollowers;
    private int mBroadcasterFollowing;
    private int mBroadcasterGems;

    String mBroadcasterName;
    String mBroadcasterAvatar;
    private int mBroadcasterChumsID;

    private GiftSentInfo mTempGiftSendModel1;
    private GiftSentInfo mTempGiftSendModel2;
    GifDrawable gifFromAssets;
    private Message mMessageData;
    private DatabaseReference mPkReference;

    private DatabaseReference mBroadcastReference;

    private DatabaseReference mTopFansReference;
    private FirebaseDatabase mFirebaseDatabase;

    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DBWhiteList mDBWhiteList;
    private GiftUtils mGiftUtils;
    private DateUtils mDateFormatter;
    private DirCreator mDirCreator;
    private Handler mMainHandler;

    /**
     * Two separate Bundle fields. Neither is filled here, so both are null until set.
     */
    private Bundle mBundle;
    private Bundle mData;

    /**
     * Static and shared across instances like mSelectedPos. It holds 0 until something assigns it.
     */
    public static int pkDuration;

    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;

    private MessageAdapter mMessageAdapter;

    private StickerCategoryAdapter mStickerCategoryAdapter;

    private StickerAdapter mStickerAdapter;

    GifDrawable gifImageView;
    GifDrawable gifImageView2;
    private InputMethodManager mInputMethodManager;
    @BindView(R.id.imageButtonFilter)
    ImageButton mImgButtonFilter;

    /**
     * Every beauty setting defaults to 0 until assigned. The first block holds strength values,
     * and the second block holds a separate field per setting with a similar name.
     */
    private int beautyIndex;
    private int beautyWhiteStrength;
    private int beautySmoothStrength;
    private int beautyRuddyStrength;
    private int beautyBigEyesStrength;
    private int beautyFaceShapeStrength;
    private int beautyMouthShapeStrength;
    private int beautyPSStrength;
    private int beautyShortFaceStrength;
    private int beautyNoseWingStrength;
    private int beautyThinFaceStrength;
    private int beautyVFaceStrength;
    private int beautyChinStrength;
    private int beautyNosePositionStrength;
    private int beautyMouseWidthStrength;
    private int beautySmileLinesRemoveStrength;
    private int beautyForeheadStrength;
    private int beautyEyeDistanceStrength;
    private int beautyEyeAngleStrength;
    private int beautyThinNoseStrength;
    private int beautyToothWhitenStrength;
    private int beautyEyeLightenStrength;
    private int beautyNaturalStrength;
    private int beautyWrinkleRemoveStrength;
    private int beautyPounchRemoveStrength;
    private int beautyWhite;
    private int beautyThinNose;
    private int beautyPS;
    private int beautyEyeLighten;
    private int beautyForehead;
    private int beautyToothWhiten;
    private int beautySmileLinesRemove;
    private int beautySmooth;
    private int beautyRuddy;
    private int beautyFaceShape;
    private int beautyMouthShape;
    private int beautyWrinkleRemove;
    private int beautyPounchRemove;
    private int beautyBigEyes;
    private int beautyThinFace;
    private int beautyShortFace;
    private int beautyVFace;
    private int beautyChin;
    private int beautyNosePosition;
    private int beautyMouseWidth;
    private int beautyEyeAngle;
    private int beautyEyeDistance;
    private int beautyNoseWing;
    private int beautyNatural;
    private int filterProgress;
    private int filterIndex;
    private int keyIndex;
    @BindView(R.id.checkBoxBullet)
    CheckBox mChkBoxBullet;
    private AlertDialog addToGcDialog;

    private MyProfileInfo inviteeInfo;
    private AlertDialog groupCallDialog;
    static String TAG = "GCBroadcastActivity";
    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;
    @BindView(R.id.imageButtonSelectSticker)
    ImageButton mImgButtonSelectSticker;
    @BindView(R.id.imageButtonSelectFilter)
    ImageButton mImgButtonSelectFilter;
    ImageView imageViewFollow;
    ImageView buttonFollow;
    ImageView buttonMute;
    @BindView(R.id.imageViewGift)
    ImageView mImgViewGift;
    Date formattedDate;
    Date formattedCurrent;
    private Toast alertToast;
    private String liveDuration;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.loading_src)
    GifImageView mStickerLoading;
    /**
     * Eight pr_talking slots and, below, eight gifImageViewTalking slots, each bound to its own
     * numbered id.
     */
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

    /**
     * Eight avatar slots bound to the ids gc1 through gc8.
     */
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

    private AvailableViewersAdapter mAvailableUsersAdapter;

    private FragmentManager mManager;
    /**
     * A FragmentTransaction can be committed only once. Each new change needs a fresh transaction
     * from beginTransaction on mManager, not a reuse of this field.
     */
    private FragmentTransaction mTransaction;
    private String mGroupID;
    String mRoomNum;
    private String giftImageUrl;

    private int mBroadcasterID;

    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;
    /**
     * The Start2 and End2 slots are typed GiftFrameLayout1, while Start and End are typed
     * GiftFrameLayout. The layout has to declare the matching class for each id, or binding fails.
     */
    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;
    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;
    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    /**
     * Four animator sets and four gift header timers, each held in its own numbered field.
     */
    private AnimatorSet animatorSet1;
    private AnimatorSet animatorSet2;
    private AnimatorSet animatorSet3;
    private AnimatorSet animatorSet4;

    /**
     * A CountDownTimer keeps calling onTick and onFinish until cancel() is called or it runs out,
     * whatever state the activity is in. The same applies to every timer field below.
     */
    CountDownTimer mGiftHeaderTimer1;
    CountDownTimer mGiftHeaderTimer2;
    CountDownTimer mGiftHeaderTimer3;
    CountDownTimer mGiftHeaderTimer4;

    /**
     * Each of these is an independent timer. Starting a new one into a field that still holds a
     * running timer does not stop the old one unless cancel() is called first.
     */
    CountDownTimer battleStart;
    CountDownTimer inviteVIProom;
    CountDownTimer mInviteeTimer;
    CountDownTimer mInviterTimer;
    CountDownTimer mIsLiveChecker;
    CountDownTimer mNetworkChecker;
    CountDownTimer mPKTimer;
    @BindView(R.id.imageViewPunishmentRound)
    ImageView mImgViewPunishmentRound;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    private Intent broadcastService;
    private KeyguardManager keyboardManager;
    int mBroadcasterLevel;
    private int identifier;

    private EditText caption;
    /**
     * Public and static, so the ad object is reachable from other classes and outlives any single
     * instance of this activity.
     */
    public static InterstitialAd mInterstitialAd1;
    private String mBroadcasterPhoto;
    private AnimatorListenerAdapter mAnimatorListernerAdapter2;
    private AnimatorListenerAdapter mAnimatorListernerAdapter1;

    private AnimatorListenerAdapter mAnimatorListernerAdapter3;

    @BindView(R.id.linearLayoutPKView)
    LinearLayout mLnrLayoutPkView;
    @BindView(R.id.linearLayoutPKChallenge)
    LinearLayout mLnrLayoutPkChallenge;

    private PkInviteFragment mPkInviteFragment;
    private PkChallengeFragment mPkChallengeFragment;
    private PkSettingsFragment mPkSettingsFragment;

    /**
     * chumsId is a String and mChumsID an int, and they are separate fields. Setting one leaves
     * the other untouched.
     */
    private String chumsId;
    int mChumsID;

    private AnimatorListenerAdapter mAnimatorListernerAdapter4;

    private BottomSheetBehavior mBottomSheetBehavior;
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(R.id.gifImageViewPk1Win)
    GifImageView mGfImageViewPk1Win;
    @BindView(R.id.gifImageViewPk2Win)
    GifImageView mGfImageViewPk2Win;
    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;
    @BindView(R.id.imageButtonPK)
    ImageButton mImgButtonPk;
    private String mReportReasonDesc;
    EditText editTextOtherReason;
    @BindView(R.id.imageButtonCameraLight)
    ImageButton mImgButtonCameraLight;
    @BindView(R.id.imageButtonCameraReverse)
    ImageButton mImgButtonCameraReverse;
    private AnimationListener animationListener;
    Context mCtx;

    Intent goToUserInfo;

    private String kickId;

    private String kickName;
    String broadcastId;

    private BaseActivity mBaseActivity;

    private SFProgrssDialog mLoadingDialog;
}
