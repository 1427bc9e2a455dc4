package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.MarqueeTextQueue;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.liteav.audiosettingkit.AudioEffectDialog;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.lvb.camerapush.PusherMoreFragment;
import com.tencent.liteav.demo.lvb.camerapush.PusherSettingFragment;
import com.tencent.liteav.demo.lvb.camerapush.PusherTroubleshootingFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The activity itself is the listener for pushing, playing, background music, TRTC and fan-rank
 * events. Each SDK object or interactor given this activity as its listener holds a reference to
 * it for as long as it keeps that listener.
 */
public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener,
        BroadcasterView, ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify,
        TRTCCloudManagerListener, ITXLivePlayListener {

    /**
     * 打印日志时的 TAG
     */
    static String TAG = "BroadcastActivity";

    /**
     * This field is static, so the value is shared by every instance in the process. It survives
     * this activity being destroyed and recreated, and resets only when the process ends.
     */
    public static boolean unExpectedClose;

    private Activity mAct;
    private int mUserID;
    private String mUserSig;
    private int mChumsID;
    private String mToken;
    private String mVIPName;
    private String mViewerName;
    private String mViewerAvatar;
    private String mAvatar;
    private int mViewerLevel;
    private int mVipSubscription;
    private int mBroadcastID;
    private int mBroadcasterChumsID;
    private boolean isOutReported = false;
    private int mWarnID;
    private int mKickCount = 0;

    private int reconCount = 0;
    private int rtt=0;
    private int quality=0;
    /**
     * Starts as the string "0" rather than null.
     */
    private String mFcmToken = "0";
    private Bundle mData;
    private String beautyEffectStartLevel ="0";
    int timerDuration;
    /**
     * This code comes back in onRequestPermissionsResult. It must differ from other request codes
     * this activity uses, and androidx activities accept only codes that fit in the lower 16 bits.
     */
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC                  = 1;
    private String tfAvatar = "";
    private String tfUserName = "";
    private String kickId;
    private String kickName;
    private BaseActivity mBaseActivity;

    /**
     * 设置面板ui
     */
    private PusherSettingFragment mPushSettingFragment;

    // ------------------------------------------
    // 推流相关变量定义
    // ------------------------------------------

    /**
     * 是否正在推流
     */
    private boolean mIsPushing;

    private Bitmap mWaterMarkBitmap;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so work posted here runs on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * This field is static, so the ad it holds outlives this activity instance and stays reachable
     * from other classes.
     */
    public static InterstitialAd mInterstitialAd;

    private PowerManager powerManager;

    // ------------------------------------------
    // 播流相关变量定义
    // ------------------------------------------


    /**
     * 推流播放器
     */
    private TXLivePlayer   mLivePlayer;
    private int            mRecordType = 6;
    private int            mPlayType = 1;
    private int            mSdkAppId = 0; // Tencent Cloud SDKAppID
    private int            mCurrentRenderMode;
    private int            mCurrentRenderRotation;
    private boolean        mHWDecode = false;
    private int            mCacheStrategy = 0;
    private boolean        mFrontCamera = true;
    private boolean        mIsUseCamera;
    private int mCurrentVideoResolution = 1;

    private boolean  mIsGettingRTMPURL = false;
    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;

    private int mWhiteningLevel = 3;

    private int mRuddyLevel = 2;

    private PhoneStateListener mPhoneListener;
    /**
     * mCacheStrategy starts at 0, which matches none of these three constants.
     */
    private static final int CACHE_STRATEGY_FAST = 1;   //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2; //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;   //自动

    /**
     * These pair by name with CACHE_STRATEGY_FAST and CACHE_STRATEGY_SMOOTH. The automatic
     * strategy has no fixed time here.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;

    private LinearLayout mLlQrCode;
    private Button mBtnShowQRCode;
    private Button mBtnStartPush;
    private TextView mTvNetBusyTips;
    private MyProfileInfo myProfileInfo;
    private MyProfileInfo profileInfoParams;
    private TextView timer;
    TextView mDialogUserAttention;
    EditText editTextOtherReason;
    private EditText caption;
    ImageView imageViewFollow;
    private Dialog networkDialog;
    ImageView buttonFollow;
    ImageView buttonMute;
    private String roomId;
    private String targetUser;
    private AlertDialog shareLiveDialog;
    private DirCreator mDirCreator;
    private AlertDialog userInfoDialog;
    private String streamURL;
    private int userId;
    private MyProfileInfo inviteeInfo;
    private int chummyId;
    private int inviteeChumsId;
    private AlertDialog reportDialog;
    private String mReportReasonDesc;
    private String reportName;
    /**
     * Like isPrivate and isVipRoom, this Boolean wrapper starts as null, and unboxing it before it
     * is assigned throws NullPointerException.
     */
    private Boolean isBlock;


    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    private MessageAdapter mMessageAdapter;
    private Message mMessageData;
    private List<Message> mMessageLists = new ArrayList<>();

    /**
     * Observes the system auto-rotate setting.
     */
    private class ActivityRotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public ActivityRotationObserver(Handler handler) {
            super(handler);
            // getContentResolver() needs the activity's base context, so this observer must be
            // built no earlier than onCreate, not in a field initializer.
            mResolver  = BroadcasterActivity.this.getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            // This only forwards to the base class, so a change to the auto-rotate setting causes
            // no reaction here beyond the callback itself.
            super.onChange(selfChange);
        }

        public void startObserver() {
            // With notifyForDescendants false, only the exact ACCELEROMETER_ROTATION URI triggers
            // onChange, not URIs beneath it.
            mResolver.registerContentObserver(
                    Settings.System.getUriFor (Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    @BindView(R.id.imageButtonCameraLight)
    ImageButton mImgButtonCameraLight;

    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    @BindView(R.id.linearLayoutBeautify)
    LinearLayout mLnrLayoutBeautify;

    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;

    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;

    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;

    @BindView(R.id.horizontalListViewSettings)
    HorizontalScrollView mHrzntListViewSettings;

    @BindView(R.id.imageButtonCameraReverse)
    ImageButton mImgButtonCameraReverse;

    @BindView(R.id.imageButtonShare)
    ImageButton mImgButtonShare;

    @BindView(R.id.imageButtonFilter)
    ImageButton mImgButtonFilter;

    @BindView(R.id.imageButtonPK)
    ImageButton mImgButtonPk;

    @BindView(R.id.imageButtonSelectFilter)
    ImageButton mImgButtonSelectFilter;

    @BindView(R.id.imageButtonSelectSticker)
    ImageButton mImgButtonSelectSticker;

    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;

    @BindView(R.id.imageViewTotalGems)
    ImageView mImgViewTotalGems;

    @BindView(R.id.textTimer)
    TextView mTxtTimer;

    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;

    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    @BindView(R.id.checkBoxBullet)
    CheckBox mChkBoxBullet;

    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;

    @BindView(R.id.imageViewGift)
    ImageView mImgViewGift;

    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;

    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;

    @BindView(R.id.imageViewTopFans)
    ImageView mImgViewTopFans;

    @BindView(R.id.root)
    ViewGroup mRrootLayout;

    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;

    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;

    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;

    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;

    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;

    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;


    @BindView(R.id.loading_src)
    GifImageView mStickerLoading;

    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;

    @BindView(R.id.txCloudViewObs)
    TXCloudVideoView txCloudViewObs;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    public TRTCCloud mTRTCCloud;
    public TRTCCloudManager mTRTCCloudManager;

    private BroadcasterPresenter mPresenter;
    private List<Conversations> mConversationList = new ArrayList<>();
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    private String mGroupID;

    /**
     * final fixes only the reference; the list contents still change.
     */
    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);
    private Toast statusMsg;


    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    private List<UserModel> mOnlineUserVIPLists = new ArrayList<>();
    private OnlineUserAdapter mOnlineUserAdapter;

    private List<Message> mVipList = new ArrayList<>();

    private GiftUtils mGiftUtils;
    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;
    private Bundle mBundle;
    GifImageView mGfImageViewGift;
    float mDownX, mDownY;
    private float mLastX, mLastY;
    boolean mIsSwiping;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    private DatabaseReference mBroadcastReference;
    private int mBroadcasterID, mBroadcasterLevel, mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterGems;
    private String mBroadcasterAvatar, mBroadcasterPhoto, mBroadcasterName;
    /**
     * A CountDownTimer keeps ticking after the activity finishes until cancel() is called, so each
     * of these timers, and vipBroadcastEnd, has to be cancelled on teardown.
     */
    CountDownTimer mIsLiveChecker;
    CountDownTimer mNetworkChecker;
    CountDownTimer inviteVIProom;
    private int tfId;
    private String statusCall_C2C = "";
    private int totalViewers;
    private int totalGems;
    private String senderName, senderID, watchUrl, playUrlHLS, playUrlRTMP, playUrlFLV, broadcastId, watchRecord;
    private InputMethodManager mInputMethodManager;
    private int keyIndex;
    /**
     * This is a set, so adding an id that is already present is ignored and each id is held once.
     */
    private HashSet<String> userIdSet = new HashSet<>();
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private KeyguardManager keyboardManager;
    /**
     * hasActiveConn has no initializer, so it starts as null. Using it in a condition, or
     * comparing it with == to a boolean, unboxes it and throws NullPointerException until it is
     * assigned. The other Booleans on this line start non-null.
     */
    private Boolean hasActiveConn, hasFilter = true, isActivated = false, enabledBeauty = false, enabledFilter = false, enabledSticker = false, isFront = true, hasFlash = false;
    private Boolean hasEnded = false;
    GifDrawable gifFromAssets;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    GifDrawable gifImageView;
    GifDrawable gifImageView2;
    private ImageView mIvRTMP;
    private ImageView mIvFlv;
    private ImageView mIvHls;
    private ImageView mIvAccRTMP;
    private Dialog msgDialog, privateDialog, vipRoomDialog;
    private int beautyFaceShapeStrength;
    private int beautyNaturalStrength;
    private int beautyMouthShapeStrength;
    private int beautyEyeAngleStrength;
    private int beautyPSStrength;
    private int beautyChinStrength;
    private int beautyVFaceStrength;
    private int beautyShortFaceStrength;
    private int beautyThinFaceStrength;
    private int beautyBigEyesStrength;
    private int beautyEyeDistanceStrength;
    private int beautyEyeLightenStrength;
    private int beautyToothWhitenStrength;
    private int beautyWrinkleRemoveStrength;
    private int beautyForeheadStrength;
    private int beautyPounchRemoveStrength;
    private int beautySmileLinesRemoveStrength;
    private int beautyNoseWingStrength;
    private int beautyMouseWidthStrength;
    private int beautyNosePositionStrength;
    private int beautyThinNoseStrength;
    private int beautyRuddyStrength;
    private int beautyWhiteStrength;
    private int beautySmoothStrength;
    private int beautyToothWhiten;
    private int beautyWrinkleRemove;
    private int beautyForehead;
    private int beautyPounchRemove;
    private int beautySmileLinesRemove;
    private int beautyNoseWing;
    private int beautyMouseWidth;
    private int beautyNosePosition;
    private int beautyThinNose;
    private int beautyFaceShape;
    private int beautyNatural;
    private int beautyMouthShape;
    private int beautyEyeAngle;
    private int beautyPS;
    private int beautyChin;
    private int beautyVFace;
    private int beautyShortFace;
    private int beautyThinFace;
    private int beautyBigEyes;
    private int beautyEyeDistance;
    private int beautyEyeLighten;
    private int beautyRuddy;
    private int beautySmooth;
    private int beautyWhite, beautyIndex, stickerIndex;
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    private int filterIndex;
    private int filterProgress;
    private TextView textViewBlock;
    private TextView textViewKick;
    private Boolean isPrivate;
    private Boolean isVipRoom;
    CountDownTimer vipBroadcastEnd;
    Date formattedDate;
    Date formattedCurrent;
    private int price;
    private String liveDuration;
    private boolean mBGMIsOnline;
    private int mFollowers;
    private int mFollowing;
    private String chumsId;
    private String mBGMURL;
    private TXLivePushConfig mLivePushConfig;
    private TXLivePlayConfig mPlayConfig;
    private TXLivePusher mLivePusher;
    private int mBGMLoopTimes;
    private Context mCtx;
    private int _xDelta;
    private int _yDelta;
    Intent broadcastService;
    private PusherBGMFragment mPushBGMFragment;
    private DatabaseReference mTopFansReference;
    /**
     * Firebase keeps a ValueEventListener attached until removeEventListener is called with the
     * same instance on the same reference. These fields keep the instances needed to detach them.
     */
    private ValueEventListener mListener1;
    private ValueEventListener mListener2;
    private int playProgress;
    private PusherMoreFragment mPushMoreFragment;
    MarqueeTextQueue mMarqueeQueue;
    private DatabaseReference mViewerCountReference;
    private PusherTroubleshootingFragment mPusherTroublieshootingFragment;
    private IMEventListener mIMEventListener;
    private Toast alertToast;
    /**
     * Kept so stopObserver can be called on the same instance that was registered.
     */
    private ActivityRotationObserver mActivityRotationObserver;
    Intent goToUserInfo;
    private DateUtils mDateFormatter;
    private int mReportReason = 0;
    private AnimationListener animationListener;
    int windowwidth, windowheight;
    private AudioEffectDialog mAudioEffectDialog;
    private SFProgrssDialog mLoadingDialog;
    private boolean disconnected = false;
    private int reconnectTry = 0;
    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DBParty mDBParty;
    private DBWhiteList mDBWhiteList;

    String mRoomNum;
    private Boolean mIsBulletChecked = false;
    private FirebaseDatabase mFirebaseDatabase;

    private List<StickerCategoryInfo> mCategoryInfo = new ArrayList<>();
    private StickerCategoryAdapter mStickerCategoryAdapter;
    private String mStickerToSend = "";

    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;

    private int chumsAction = 1;
    private StickerAdapter mStickerAdapter;
    /**
     * These queues are plain LinkedLists and are not synchronized, so add and poll from one thread
     * or guard them externally. LinkedList accepts null, and poll() also returns null when empty,
     * so a null element cannot be told apart from an empty queue.
     */
    public Queue<GiftInfo> mQueueGifts = new LinkedList<>();

    /**
     * Two separate FIFO queues: order is kept within each queue but not across the two.
     */
    public Queue<Conversations> mQueueTextMarquee = new LinkedList<>();
    public Queue<Conversations> mQueueTextMarquee1 = new LinkedList<>();
}
