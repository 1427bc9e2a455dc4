package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.MarqueeTextQueue;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Screen for watching a live stream, with chat, gifts, stickers and marquees. It is also the
 * target of the player, IM callback and TRTC listener interfaces it implements, and ViewerView is
 * the contract the presenter drives.
 */
public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,
        ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    /**
     * Static, so one value is shared by every instance of this activity and outlives any single
     * one.
     */
    public static boolean pipSession = true;//Boolean value to enable or disable PIP for all Broad and view
    public static boolean isChecked;
    public static boolean isTutorial;
    /**
     * Static handle that exitPIP finishes. It must hold a live activity before exitPIP runs,
     * because a null here makes that call throw NullPointerException.
     */
    public static Activity mAct;

    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.cnstQuestTimer)
    ConstraintLayout mCntQuestTimer;
    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.frame_living_root_container)
    FrameLayout mFrmLayoutMain;
    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;
    @BindView(R.id.linearLayoutTopFans)
    LinearLayout mLnrLayoutTopFans;
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;
    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    @BindView(R.id.imageViewTopFans)
    ImageView mImgViewTopFans;
    @BindView(R.id.circleImageViewTopFanAvatar)
    ImageView mImgTopFan;
    @BindView(R.id.textViewTopFanName)
    TextView mTxtTopFanName;
    @BindView(R.id.imageViewGift)
    ImageView mImgViewGift;
    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;
    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;
    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    @BindView(R.id.root)
    ViewGroup mRrootLayout;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.checkBoxBullet)
    CheckBox mChkBoxBullet;
    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;
    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;
    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;
    @BindView(R.id.viewer_quest_progress)
    ProgressBar mPbViewerQuestProgress;
    @BindView(R.id.txt_viewer_quest_progress)
    TextView mTxtViewerQuestProgress;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    /**
     * Stays null until a player is created, so any use before then must check for null.
     */
    private TXLivePlayer mLivePlayer = null;

    private TXLivePlayConfig mPlayConfig;

    private Context mCtx;
    private IMEventListener mIMEventListener;
    private int mBroadcastID;
    private int mChumsID;
    private String mToken;
    String mRoomNum;
    private String mUserSig;
    private String mAvatar;
    private String mVIPName;
    private String broadcastId;
    private String mGroupID;
    private MyProfileInfo profileInfoParams;

    private int rtt;
    private int quality;

    /**
     * Final, so this reference is never replaced. Only the contents of the list change.
     */
    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    private List<Message> mMessageLists = new ArrayList<>();
    private List<FollowList> mMyFollowList = new ArrayList<>();
    private List<StarsListInfo> mChummyLists = new ArrayList<>();
    private List<StickerCategoryInfo> mCategoryInfo = new ArrayList<>();
    private List<Message> mVipList = new ArrayList<>();
    private List<Conversations> mConversationList = new ArrayList<>();
    /**
     * Repeated ids collapse into one entry, so each id is counted once however often it is added.
     */
    private HashSet<String> userIdSet = new HashSet<>();

    /**
     * LinkedList as a Queue gives first-in, first-out order, so gifts are taken in the order they
     * were queued. This queue is public and can be changed from outside the class.
     */
    public Queue<GiftInfo> mQueueGifts = new LinkedList<>();
    /**
     * Two separate FIFO queues, so items for one marquee never wait behind items for the other.
     */
    public Queue<Conversations> mQueueTextMarquee = new LinkedList<>();
    public Queue<Conversations> mQueueTextMarquee1 = new LinkedList<>();


    /**
     * Built at declaration, so this field is non-null from the start.
     */
    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);

    private BottomSheetBehavior mBottomSheetBehavior;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private MessageAdapter mMessageAdapter;
    private OnlineUserAdapter mOnlineUserAdapter;
    private ViewerPresenter mViewerPresenter;

    private DateUtils mDateFormatter;

    private Message mMessageData;
    static String TAG = "ViewerActivity";
    private boolean mIsPlaying;
    private int mRecordType = 6;
    private int mPlayType = 1;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private boolean mHWDecode = false;
    /**
     * 0 matches none of the CACHE_STRATEGY_* values, so it means no strategy has been picked yet.
     */
    private int mCacheStrategy = 0;
    /**
     * The fast cache is 1.0 and the smooth cache 5.0. A smaller cache keeps the picture closer to
     * live, and a larger one rides out more network jitter.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    private static final int CACHE_STRATEGY_FAST = 1;  //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2;  //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;  //自动
    private boolean mIsAcc = false;
    /**
     * 0 means playback has not been timestamped yet.
     */
    private long mStartPlayTS = 0;
    private boolean mRecordFlag = false;
    private boolean mCancelRecordFlag = false;

    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mBroadcastReference;
    private DatabaseReference mViewerCountReference;
    private DatabaseReference mTopFansReference;

    private String mBroadcasterName, mBroadcasterAvatar, mViewerName, mViewerAvatar;
    private String mBroadcasterBroadcastPhoto;
    private int mViewerLevel, mBroadcasterLevel, mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterGems, chummyId;
    private int mUserID;
    private int mBroadcasterChumsID, mBroadcasterID, mBroadcasterUnFollowID;
    private CoinsFragment mCoinsFragment;
    private GiftFragment mGiftFragment;
    private BaseActivity mBaseActivity;
    /**
     * Keeping these exact listener instances is what lets the same objects be passed to Firebase's
     * removeEventListener later. A new instance would not detach the old one.
     */
    private ValueEventListener mListener1, mListener2;
    private StickerAdapter mStickerAdapter;
    private StickerCategoryAdapter mStickerCategoryAdapter;
    MarqueeTextQueue mMarqueeText;

    private SFProgrssDialog mLoadingDialog;
    private Dialog networkDialog;

    private String playUrlRTMP;
    private String playUrlFLV;
    private String playUrlHLS;
    private String watchUrl;
    @BindView(R.id.watermark)
    ImageView mWaterMark;

    private int buttonClicked;

    EditText editTextOtherReason;
    CountDownTimer inviteVIProom;
    private String playProgress = "0";


    private PowerManager powerManager;
    CountDownTimer vipWaiting;
    CountDownTimer mIsLiveChecker;
    CountDownTimer mNetworkChecker;
    private CountDownTimer timer;
    private CountDownTimer mTimerQuestProgress;
    private Dialog vipRoomDialog;
    private AlertDialog dialog;
    private String roomId;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private String targetUser;
    private int timeLeft, vipRoomHours, vipRoomMinutes, vipRoomSeconds;
    private long remainingTime;
    private long remainingMinutes;
    private long remainingSeconds;
    private AlertDialog groupCallDialog;
    private AlertDialog shareLiveDialog;
    private int price;
    private String senderName;
    private String senderID;

    private String reportName;
    private String vipID;
    private int timeLimit;
    private String statusCall;

    /**
     * These default to "0" rather than null, so parsing or comparing them before server values
     * arrive gives 0 instead of throwing.
     */
    private String joinLevel = "0", vipRoomPrice = "0", vipRoomTimeLimit = "0", vipRoomJoinLevel = "0", pKjoinLevel = "0", vipRoomStartLevel = "0";
    private TextView textViewKick;
    private TextView textViewBlock;
    /**
     * Boxed Booleans that start as false, so unboxing them in a condition is safe from the start.
     */
    private Boolean isKicked = false, hasLeft = false;
    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DBParty mDBParty;
    private DBWhiteList mDBWhiteList;
    private GiftUtils mGiftUtils;
    private GiftInfo giftData;
    private Boolean isGiftShown = false;

    private KeyguardManager keyboardManager;
    private InputMethodManager mInputMethodManager;

    /**
     * Counters start at zero for each new instance of the activity.
     */
    private int exitCount = 0;
    private int extendCount = 0;
    private int swipeCount = 0;
    TextView mDialogUserAttention;
    ImageView imageViewFollow;
    private String tfAvatar = "";
    private String tfUserName = "";

    private DirCreator mDirCreator;
    Intent goToUserInfo;
    private int mVipSubscription;

    private int tfId = 0;

    GifDrawable gifImageView, gifImageView2, gifFromAssets;


    private String bulletMsg;
    private Boolean hasEnded = false;

    private boolean hasPIP = false;
    private boolean enterPIP = false;
    private int isVipRoom;

    private String mStickerToSend = "";
    private TIMGroupBaseInfo vipCallInviteInfo;
    private Dialog privateDialog;
    private boolean isOutReported = false;
    int windowwidth;
    int windowheight;
    private int _xDelta;
    private int _yDelta;
    private float xCoOrdinate;
    private float yCoOrdinate;
    private float mLastX;   // Last touch event X, Y
    private float mLastY;
    private int isGroupCall;
    /**
     * Boxed and not initialised, so it is null until assigned. Unboxing it in a condition before
     * then throws NullPointerException.
     */
    private Boolean isGuest;

    /**
     * Null until assigned, like isGuest, so it must be set before any unboxing read.
     */
    private Boolean isSwiped;
    private AlertDialog userInfoDialog;
    private int userId;
    private String chumsId;
    private String chummyLevel = "0";
    private StarsListInfo mChummyInfo;

    /**
     * Null until assigned, so it must be set before it is tested as a boolean.
     */
    private Boolean isGiftSender;
    private int chumsAction = 1;
    // Tencent SDK app id
    private int mSdkAppId = 0;
    private boolean canKick = false;
    public TRTCCloud mTRTCCloud;
    public TRTCCloudManager mTRTCCloudManager;

    private Pagination pagination;

    private MyProfileInfo lastClickProfile;

    private boolean isSwipedRight = false;
    private Boolean hasFollowed = false;
    private long time;
    private int isPrivate;
    private int mActivityType;
    private String mReportReasonDesc;
    private int mReportReason;
    private Boolean isProfile = false;
    private int reconTry = 0;
    private String mFcmToken = "0";
    private boolean isBulletMsg = false;
    private Boolean mIsBulletChecked = false;
    /**
     * isBlock and hasActiveConn are both null until assigned. The same unboxing rule applies to
     * them.
     */
    private Boolean isBlock;
    private Boolean hasActiveConn;
    private boolean isExtend;
    private boolean isShowDialog = false;
    private boolean isDoneInBroadcastTutorial = false;
    private Bundle mData;
    private Bundle mBundle;
    private Toast alertToast;
    private Toast statusMsg;
    Date formattedCurrent;
    Date formattedDate;

    /**
     * mWarnID takes the int default of 0 until assigned.
     */
    private int mKickCount = 0, mWarnID;

    /**
     * Static, so it can be called without a reference to the activity. It finishes whatever
     * activity mAct currently holds.
     */
    public static void exitPIP(){
        mAct.finish();
    }


}
