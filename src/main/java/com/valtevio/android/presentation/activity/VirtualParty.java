package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.presenter.ViewerPresenterImpl;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.liteav.demo.lvb.common.view.TXPlayVisibleLogView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/*This is the virtual party activity where the live broadcast is going to be played */

/**
 * Viewer screen for a live party room: plays the stream, shows chat, gift animations, top fans and
 * viewer counts, and handles reporting users.
 * <p>
 * Viewer screen for a live broadcast: it plays the stream through TXLivePlayer, exchanges group
 * chat through the presenter, and keeps the online-user and chat lists shown on screen.
 * <p>
 * Viewer-side screen for a live room: it shows profile and group-call dialogs, tracks swipes on
 * the online-user strip and relays presenter callbacks. isGuest, isGiftShown and isProfile are
 * boxed Booleans, so each must be set before the first code that reads it, or unboxing throws.
 */
public class VirtualParty extends AppCompatActivity
        implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    //region fields
    public static Activity mAct;
    static String TAG = "VirtualParty";
    /**
     * Cache modes for setCacheStrategy. mCacheStrategy starts at 0, which matches none of them, so
     * the first call, made with CACHE_STRATEGY_FAST from initTRTC, always gets past the early
     * return and configures the player.
     */
    private static final int CACHE_STRATEGY_FAST = 1;       //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2;     //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;       //自动
    /**
     * Cache-time bounds fed to TXLivePlayConfig: the fast mode pins both minimum and maximum to
     * CACHE_TIME_FAST, the smooth mode pins both to CACHE_TIME_SMOOTH, and the auto mode lets the
     * player move between the two.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    /**
     * dialog holds the report dialog, groupCallDialog the call invitation built in
     * setUpCallerInfo, and userInfoDialog the profile card; the last two are dismissed and
     * replaced whenever a new one is built, so at most one of each is open at a time.
     */
    private AlertDialog dialog, groupCallDialog, userInfoDialog;
    /**
     * True while the pending private-live payment is an extension rather than the entry payment;
     * showNotEnoughBalance and setUpPrivate branch on it, and initBroadcast resets it to false
     * before asking for the entry payment.
     */
    private boolean isExtend;
    /**
     * isSwiped comes from the launch extras and picks the screen shown when the broadcast ends:
     * LiveEndedActivity when true, the home page when false. It also lets initIM and failedIMLogin
     * hide the loading overlay early.
     */
    private Boolean isGuest, isGiftSender, isSwiped;
    /**
     * 1 marks a paid private room: onPlayEvent starts the countdown, the profile card hides
     * report, block and kick, and failedIMLogin shows a reconnect toast instead of rejoining the
     * group.
     */
    private int isPrivate;
    /**
     * Written only by checkNetwork, which onResume and onPause call; initComingSoon unboxes it to
     * decide whether to open the next room, so it must have been set by then or unboxing throws.
     */
    private Boolean hasActiveConn;
    /**
     * Set by setUpProfileInfo from userIdSet and read by showBlockDialog to choose the block or
     * the unblock wording; setUpCallerInfo builds a dialog with a block label without setting it.
     */
    private Boolean isBlock;
    /**
     * Follow label inside the current profile card. Its text doubles as state: ClickListener
     * follows when it reads the follow string and unfollows otherwise, and loadFollowList rewrites
     * it after each follow-list load.
     */
    TextView mDialogUserAttention;
    @BindView(R.id.frame_living_root_container)
    FrameLayout mFrmLayoutMain;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    /**
     * mNetworkChecker is the 50 s grace timer started when the stream stops. Both timers are
     * cancelled in onDestroy, failedIMLogin and the kicked branch of sendSystemMessage, so their
     * callbacks do not act on a room that is already closing.
     */
    CountDownTimer mNetworkChecker, mIsLiveChecker;
    /**
     * mBroadcasterUnFollowID and chummyId differ from the ids beside them: the first is the
     * follow-list entry id used to unfollow the broadcaster, the second the chums id of whoever
     * the profile card shows. mWarnID is the user being reported.
     */
    private int mBroadcastID, mBroadcasterID, mBroadcasterUnFollowID, mChumsID, chummyId, mUserID, mWarnID, mBroadcasterChumsID, mActivityType, mVipSubscription;
    /**
     * Tap counters that throttle follow and unfollow: each allows three actions, and a 15 s
     * CountDownTimer clears the counter once the limit is passed. The top-bar buttons and the
     * profile card buttons share the same two counters.
     */
    private int mUnfollowTapCount, mBroadcasterLevel, mBroadcasterGems, mFollowTapCount, mViewerLevel, isGroupCall;
    private String mGroupID, mBroadcasterName, mBroadcasterAvatar, mBroadcasterBroadcastPhoto, mViewerName, mViewerAvatar;
    // dialog profile
    private TextView textViewKick;
    /**
     * textViewKick and textViewBlock are reassigned whenever setUpProfileInfo or setUpCallerInfo
     * builds a dialog, so showBlockDialog relabels the block button of the most recently built
     * one.
     */
    private TextView textViewBlock;
    /**
     * Parsed cache and server timestamps left behind by the last isGiftUpdated call.
     */
    Date formattedDate, formattedCurrent;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;
    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;
    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;
    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    @BindView(R.id.imageViewGift)
    ImageView mImgViewGift;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.checkBoxBullet)
    CheckBox mChkBoxBullet;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;
    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;
    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;
    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    /**
     * Besides showing the time left, this label's visibility works as a flag: onPlayEvent starts
     * the private countdown only while the label is not shown, and initCountDownTimer makes it
     * visible.
     */
    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    /**
     * Room number from the launch extras; it names the IM group that is joined and quit, and it is
     * the room key in the kicks database.
     */
    String mRoomNum;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private Context mCtx;
    /**
     * Launch extras; setUpMyProfile reads every broadcast field from them, so onCreate stores them
     * before the presenter starts.
     */
    private Bundle mData;
    /**
     * One Bundle reused for the gift panel, the coins panel and the user-info screens, so keys put
     * for one screen are still present when the next one is opened.
     */
    private Bundle mBundle;
    private Message mMessageData;
    private CoinsFragment mCoinsFragment;
    private GiftFragment mGiftFragment;
    private OnlineUserAdapter mOnlineUserAdapter;
    private MessageAdapter mMessageAdapter;
    private DateUtils mDateFormatter;
    private GiftUtils mGiftUtils;
    private MyProfileInfo profileInfoParams;
    private String mToken, mUserSig, mAvatar, mReportReasonDesc, reportName;
    /**
     * mListener1 and mListener2 feed the online-user strip and are detached in onDestroy;
     * mBlockListListener watches the block list between onStart and onStop.
     */
    private ValueEventListener mListener1, mListener2, mBlockListListener;
    private DatabaseReference mBlockListRef;
    private BaseActivity mBaseActivity;
    private LinearLayout mRootView;
    /**
     * Follow-list entry id of the non-broadcaster shown in the profile card, found by
     * loadFollowList and used by ClickListener to unfollow that user.
     */
    private int userId;
    private DirCreator mDirCreator;
    private DBGifts mDBGifts;
    private DBWhiteList mDBWhiteList;
    /**
     * GiftInfo of the last gift this viewer sent; queued gifts are replayed through
     * setUpGiftAnimation with it.
     */
    private GiftInfo giftData;
    private DBKicks mDBKicks;
    /**
     * Last page info from initLiveBroadcasts; initNextPage reads its total, so it is null until a
     * broadcast list page has arrived.
     */
    private Pagination pagination;
    Intent goToUserInfo;
    /**
     * Follow icon of the current profile card, null until setUpProfileInfo builds the first card.
     */
    ImageView imageViewFollow;
    /**
     * Shared Dialog for every AlertUtils paid-room prompt: the extension offer, the price, the low
     * balance and the top-up dialogs all reuse this one instance.
     */
    private Dialog privateDialog;
    EditText editTextOtherReason;
    /**
     * giftDrawable plays in the first GIF slot and giftDrawable2 in the second; startAnimation
     * fills whichever slot is free.
     */
    GifDrawable gifFromAssets, giftDrawable, giftDrawable2;
    private String mVIPName;
    /**
     * Set from a stored kick record when this user is barred from the room; setUpTopFans finishes
     * the activity if that id shows up among the online users.
     */
    private String vipID;
    /**
     * All three point at the database root; callers append child paths such as viewers, broadcast
     * or send_viewer_notification followed by the broadcast id.
     */
    private DatabaseReference mBroadcastReference, mTopFansReference, mViewerCountReference;
    private FirebaseDatabase mFirebaseDatabase;
    private ViewerPresenter mViewerPresenter;
    private IMEventListener mIMEventListener;
    private Toast statusMsg;
    private Toast alertToast;
    /**
     * Raw coordinates of the last ACTION_DOWN, used by dispatchTouchEvent to measure how far a
     * gesture travelled.
     */
    private float mLastX;
    private float mLastY;
    private TXLivePlayer mLivePlayer = null;
    /**
     * Play type passed unchanged to TXLivePlayer.startPlay.
     */
    private int mPlayType = 1;  // 当前视频的播放类型
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private boolean mHWDecode = false;
    /**
     * Cache mode currently applied; 0 until the first setCacheStrategy call.
     */
    private int mCacheStrategy = 0;
    private boolean mIsAcc = false;
    private boolean mIsPlaying;
    /**
     * Time startPlay was called, so PLAY_EVT_PLAY_BEGIN can log how long the first frame took.
     */
    private long mStartPlayTS = 0;
    private boolean mRecordFlag = false;
    private boolean mCancelRecordFlag = false;
    /**
     * Loading spinner; null means none is showing. showDialog creates one only when this is null
     * and hideDialog always nulls it, so repeated showDialog calls never stack spinners.
     */
    private SFProgrssDialog mLoadingDialog;
    private ImageView mLoadingView;
    /**
     * Screen-state receiver from setUpListeners, registered on the application context; onStop
     * unregisters it and onRestart registers it again.
     */
    private BroadcastReceiver broadcastReceiver;
    private LinearLayout mLayoutCacheStrategy;
    private Button mBtnLog, mBtnHWDecode, mBtnRenderMode, mBtnRenderRotation, mBtnPlay, mBtnCacheStrategy, mBtnAcc;
    private Button mRatioAuto, mRatioFast, mRatioSmooth;
    private TXLivePlayConfig mPlayConfig;
    private TXPlayVisibleLogView mPlayVisibleLogView;
    /**
     * Screen on, screen off and user-present actions, filled in onCreate and used both to register
     * the receiver and to match actions inside it.
     */
    private IntentFilter intentFilter;
    private PowerManager powerManager;
    private KeyguardManager keyguardManager;
    /**
     * remainingTime is milliseconds left in a paid session; remainingMinutes and remainingSeconds
     * are the parts shown, e.g. 125000 ms gives 2 and 5.
     */
    private long time, remainingTime, remainingMinutes, remainingSeconds;
    /**
     * price is the coin cost of a session and timeLimit its length in minutes, both from the
     * extras; timeLeft goes to initPrivateLive in the argument slot where other calls pass
     * remainingTime / 1000.
     */
    private int price, timeLimit, timeLeft;
    /**
     * The single countdown for paid sessions; setUpPrivate and onFinish cancel it, and onDestroy
     * stops it.
     */
    private CountDownTimer timer;
    /**
     * isShowDialog limits the last-minute extension prompt to once per countdown. enterPIP is true
     * from the PiP button or onUserLeaveHint until onResume, and sends exits to the app's launcher
     * task instead of the main screen. isSwipedRight records that the view flipper has left the
     * live page, which hides gift GIFs.
     */
    private boolean isShowDialog, hasPIP, enterPIP, isSwipedRight;
    /**
     * hasLeft is set by the Exit system message and cleared on pause or when another screen is
     * opened; when true, the time-up toast and the ended-room navigation are skipped. hasEnded
     * marks a finished broadcast, and isKicked stops the online list from running the VIP check
     * and the kick toast.
     */
    private Boolean mIsBulletChecked = false, hasEnded = false, isGiftShown = false, hasLeft = false, isKicked = false, isProfile = false, hasFollowed = false;
    private InputMethodManager mInputMethodManager;
    //Used For Tencent Cloud
    private int mSdkAppId = 0; // Tencent Cloud SDKAppID placeholder
    /**
     * mKickCount is the number of kicks this VIP may still use in the room, set by sendVip and
     * lowered by each kick. mReportReason is the chosen reason id, 0 meaning none. extendCount
     * gates the extension prompt.
     */
    private int tfId, mKickCount, exitCount, mReportReason, extendCount;
    /**
     * mFcmToken defaults to "0", a value the block-list check ignores, and joinLevel defaults to
     * "0" so every group call passes the level filter until setUpSettings supplies the real level.
     */
    private String mFcmToken = "0", chummyLevel = "0", joinLevel = "0", tfAvatar = "", tfUserName = "";
    // for user id set
    private HashSet<String> userIdSet = new HashSet<>();
    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);
    /**
     * Queue of VIP entrance banners; setUpMyProfileInfo shows the head and removes it when its
     * animation ends.
     */
    private List<Message> mVipList = new ArrayList<>();
    /**
     * Chat items shown in mRcyclrViewMessages; sendMessage appends to it and hands the whole list
     * to the adapter.
     */
    private List<Conversations> mConversationList = new ArrayList<>();
    private StarsListInfo mChummyInfo;
    /**
     * Gifts waiting for a free GIF slot. Finished animations take the last entry, so queued gifts
     * replay newest first.
     */
    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    /**
     * Viewers on the online strip; setUpTopFans de-duplicates by viewer user id, and sendMessage
     * removes viewers who left or were kicked.
     */
    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    private List<Message> mMessageLists = new ArrayList<>();
    /**
     * Follow-list entries merged across pages by loadFollowList; cleared before each reload so
     * stale entries do not decide the follow state.
     */
    private List<FollowList> mMyFollowList = new ArrayList<>();
    /**
     * Broadcasts a swipe can move to, filled by initLiveBroadcasts after the kick and level
     * filters and cleared by setUpBroadcastList.
     */
    private List<StarsListInfo> mChummyLists = new ArrayList<>();
    /**
     * Last answer of the presenter's admin check, read by the kick and block actions in
     * ClickListener.
     */
    private boolean canKick = false;
    //endregion

    public static void exitPIP() {
        // Finishes the instance stored in mAct by the latest onCreate; called before any onCreate,
        // the field is null and this throws.
        mAct.finish();
    }

    /**
     * Wires up helpers, reads the extras and starts the presenter; the rest of the setup happens
     * in the ViewerView callbacks below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        // Views must be bound first: the input method lookup below and every presenter callback
        // touch them.
        ButterKnife.bind(this);
        // Static handle read by exitPIP; each new instance replaces the previous one.
        mAct = this;
        mCtx = this;
        mDateFormatter = new DateUtils(this);
        mDBGifts = new DBGifts(mCtx);
        mDirCreator = new DirCreator(mCtx);
        mDBKicks = new DBKicks(mCtx);
        mBundle = new Bundle();
        profileInfoParams = new MyProfileInfo();
        mBaseActivity = new BaseActivity(mCtx);
        mDBWhiteList = new DBWhiteList(mCtx);
        // Actions the receiver built in setUpListeners reacts to; it finishes the room when the
        // screen turns off or locks.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Extras are stored before the presenter starts, since setUpMyProfile reads every
        // broadcast field from mData.
        mData = getIntent().getExtras();
        mChummyInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_chummy_info));
        privateDialog = new Dialog(mCtx, R.style.Dialog);
        mGiftUtils = new GiftUtils(mAct, mCtx);

        // The presenter gets this activity as its ViewerView and answers through the callbacks in
        // this class.
        mViewerPresenter = new ViewerPresenterImpl(this, mCtx, mAct);
        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A spinner is on screen from the start; hideDialog removes it once the loading callbacks
        // are done.
        showDialog();
        // Hands control to the presenter; the player, chat and lists are set up in the callbacks
        // it invokes.
        mViewerPresenter.onStart();

        // Gestures on the live frame go to OnSwipeTouchListener with this activity as the receiver
        // of its swipe callbacks.
        new OnSwipeTouchListener(mCtx, mFrmLayoutLive, this);
        // The loading overlay stays up until a play event, an enter-room message or the IM
        // handling hides it.
        mFrmLayoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Tears the room down: toasts, Firebase listeners and this viewer's node go first, the viewer
     * count is decremented, timers stop, Exit is posted, the group is quit unless stopped in PiP,
     * and the player is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending toasts are cancelled so none appear after the room closes.
        if (statusMsg != null) {
            statusMsg.cancel();
        }

        if (alertToast != null) {
            alertToast.cancel();
        }

        // mListener1 and mListener2 are assigned together in initTopFans, so checking one guards
        // both removals.
        if (mListener1 != null) {
            mTopFansReference.child("send_viewer_notification").child(String.valueOf(mBroadcastID)).removeEventListener(mListener1);
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mListener2);
        }
        // Removes this viewer's own node, so the child count that other clients show drops by one.
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID))
                .child(String.valueOf(mChumsID)).removeValue();
        // Decrements the live viewer count atomically and never below zero: 3 becomes 2, 0 stays
        // 0. When the node is missing, the value stays null and null is written back.
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                LiveViewers liveViewer = mutableData.getValue(LiveViewers.class);
                if (liveViewer != null) {
                    if (liveViewer.viewer_count > 0) {
                        liveViewer.viewer_count--;
                    }
                }
                mutableData.setValue(liveViewer);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot currentData) {

                LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
            }
        });

        // Stopping the timers keeps their onFinish from leaving or navigating after the room is
        // gone.
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        // The Exit message goes out before the group is quit, while this user may still post in it.
        exitRoom();
        // When the activity was stopped in picture-in-picture, exitRoom skips the Exit message and
        // the group is not quit here either.
        if (!hasPIP) {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, this);
        }

        //destroy player.

        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

        mPlayConfig = null;

        LogUtils.d(TAG, "vrender onDestroy");

        //Remove SDK IM Event Listener
        TUIKit.removeIMEventListener(mIMEventListener);
        hideDialog();
        finish();
    }

    /**
     * Applies one of three cache modes: fast sets min and max to 1.0 with auto adjust on, smooth
     * fixes both at 5.0 with auto adjust off, auto allows 1.0 up to 5.0. mPlayConfig and
     * mLivePlayer must exist, so this runs after initTRTC creates them. An unknown value is stored
     * but changes nothing.
     */
    public void setCacheStrategy(int nCacheStrategy) {
        // The same mode twice is a no-op, so the config is pushed to the player only on a change.
        if (mCacheStrategy == nCacheStrategy)
            return;
        mCacheStrategy = nCacheStrategy;
        switch (nCacheStrategy) {
            case CACHE_STRATEGY_FAST://极速
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_SMOOTH://流畅
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_AUTO://自动
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
        }
    }

    /**
     * Reads the broadcast from the launch extras and the viewer from the user preferences, fills
     * the header, then asks the presenter for settings, profiles, audience, VIP state, the watch
     * room, the own profile and the first follow-list page. The audience and real-time calls pass
     * the Firebase references, so setUpFirebase must have run before this.
     */
    @Override
    public void setUpMyProfile(){
        isSwiped = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_swiped), false);
        isPrivate = mData.getInt(mCtx.getResources().getString(R.string.params_is_private), 0);
        isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        LogUtils.d(TAG, mBroadcastID + " roomID");
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        mBroadcasterName = mData.getString(mCtx.getResources().getString(R.string.params_name));
        mBroadcasterAvatar = mData.getString(mCtx.getResources().getString(R.string.params_avatar), "");
        mBroadcasterBroadcastPhoto = mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), "");
        Glide.with(getApplicationContext())
                .load(mBroadcasterBroadcastPhoto)
                .placeholder(R.mipmap.icon_splash)
                .error(R.mipmap.icon_splash).into(mImgViewLoading);
        mBroadcasterGems = mData.getInt(mCtx.getResources().getString(R.string.params_gems), 0);
        mBroadcasterLevel = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_level), 1);
        price = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        timeLimit = mData.getInt(mCtx.getResources().getString(R.string.params_time_limit), 0);
        timeLeft = mData.getInt(mCtx.getResources().getString(R.string.params_remaining_time), 0);
        // The casts assume the types stored at login; a value saved with another type would throw
        // ClassCastException here.
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mViewerName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        isGuest = (Boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);
        // Signature for the IM login, generated from this viewer's chums id.
        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);
        // The header shows the gem and level values from the extras until
        // initBroadcasterExperience replaces them.
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
        mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d", mBroadcasterLevel));
        mViewerPresenter.initSettings(mToken);
        mViewerPresenter.initProfileID(mToken, mBroadcasterID, true);
        // These two references come from setUpFirebase; passed before it runs they would be null.
        mViewerPresenter.initAudience(
                mToken,
                mViewerCountReference,
                mBroadcastID,
                true,
                mBroadcasterChumsID,
                mBroadcastReference
                );
        mViewerPresenter.initVip(mToken);

        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar)
                .placeholder(R.mipmap.icon_chums_santa)
                .error(R.mipmap.icon_chums_santa)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mViewerPresenter.initWatchRoom();
        mViewerPresenter.initProfile(mToken);
        mViewerPresenter.setUpFollowList(mToken,1,1);

        // The top-up view must hold a GifDrawable from its layout or this cast throws; a loop
        // count of 0 makes it loop forever.
        GifDrawable gifDrawable = (GifDrawable) mGfImageViewTopUp.getDrawable();
        gifDrawable.setLoopCount(0);
        gifDrawable.start();

        // The PiP button is offered only on API 26 and up, where PictureInPictureParams exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mImgButtonPiP.setVisibility(View.VISIBLE);
        } else {
            mImgButtonPiP.setVisibility(View.GONE);
        }

        // Pushes this viewer's own ids, avatar, name and VIP level under the viewers type, with
        // zero amounts and no follow flag.
        mViewerPresenter.updateRealTimeInfo(mBroadcastReference,mBroadcastID,mUserID,mChumsID,mViewerAvatar,mViewerName,
                String.valueOf(mVipSubscription),"viewers",0,0,0,
                null,0,0,tfAvatar, tfUserName, tfId);

    }

    /**
     * Shows an interstitial on every fifth vertical swipe, counted in HomeFragment.interstitial by
     * onSwipeTop and onSwipeBottom: at 5 the counter resets to 0 and the ad held by SplashActivity
     * plays if one is loaded. It then reloads page 1 of the broadcast list.
     */
    @Override
    public void setUpBroadcastList() {
        LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");
        if(HomeFragment.interstitial >= 5){
            HomeFragment.interstitial = 0;
            if(SplashActivity.mInterstitialAd!=null) {
                SplashActivity.mInterstitialAd.show(mAct);
            }
        }

        // Cleared before reloading so initLiveBroadcasts rebuilds the list from page 1 without
        // duplicates.
        if (mChummyLists.size() > 0) {
            mChummyLists.clear();
        }
        mViewerPresenter.initBroadcastList(
                mToken,HomeFragment.type,1
        );
    }

    /**
     * Sets the full session length, e.g. timeLimit 30 gives 30 * 60000 = 1800000 ms. The product
     * is computed in int, so a timeLimit above 35791 would overflow before it is widened to long.
     */
    private void startCountDown() {
        remainingTime = timeLimit * 60000;
        initCountDownTimer();
    }

    /**
     * Starts a one-second CountDownTimer from remainingTime and makes the label visible. Because
     * remainingTime is updated on every tick, an extension can add to it and call this method
     * again to resume from the new total.
     */
    private void initCountDownTimer() {
        mTxtViewLiveCountdown.setVisibility(View.VISIBLE);

        // Two-digit formatting, so 65 seconds left shows as 01:05.
        NumberFormat formatter = new DecimalFormat("00");

        timer = new CountDownTimer(remainingTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // remainingTime tracks the live value; showPrice and showTopUpSuccess send it to
                // the server as seconds.
                remainingTime = millisUntilFinished;
                // Worked case: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as
                // 02:05.
                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(remainingMinutes);
                mTxtViewLiveCountdown.setText(String.format(Locale.getDefault(),
                        "%s:%s",
                        formatter.format(remainingMinutes),
                        formatter.format(remainingSeconds)));

                // Offer an extension once, when the last minute starts
                if(remainingMinutes == 0 &&
                        isShowDialog == false &&
                        extendCount == 0){
                    // Set before the prompt so later ticks in the same minute do not open it
                    // again; setUpPrivate clears it after a paid extension.
                    isShowDialog = true;
                    VirtualParty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A dialog on a finishing or destroyed activity cannot be shown, so
                            // the prompt is dropped then.
                            if(!((Activity) mCtx).isFinishing() && !VirtualParty.this.isDestroyed()) {
                                AlertUtils.showConfirm(
                                        privateDialog,
                                        R.layout.dialog_exit_layout,
                                        mCtx,
                                        "You only have 1 minute left.\nDo you want to extend?",
                                        mCtx.getResources().getString(R.string.text_yes),
                                        mCtx.getResources().getString(R.string.text_no),
                                        false,
                                        false,
                                        new CustomListener() {
                                            @Override
                                            public void onClick(String str) {
                                                // Only an empty-string result starts the extension
                                                // payment; any other result leaves the timer to run
                                                // out.
                                                if(str.isEmpty()){
                                                    isExtend = true;
                                                    mViewerPresenter.initPrivateBroadcast(
                                                            mToken, "private-live"
                                                    );
                                                }
                                            }
                                        }
                                );
                            }
                        }
                    });

                }
            }

            @Override
            public void onFinish() {
                // Cancelled explicitly so the shared timer field stops counting.
                if(timer != null) {
                    timer.cancel();
                }

                mTxtViewLiveCountdown.setText(R.string.text_time_is_up);

                if(!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    // The time-up toast is skipped when the viewer has already announced leaving.
                    if(!hasLeft) {
                        alertToast = new Toast(mCtx);
                        alertToast.setDuration(Toast.LENGTH_SHORT);
                        View layout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
                        TextView msg = layout.findViewById(R.id.textViewMessage);
                        msg.setText(mCtx.getResources().getString(R.string.alert_time_is_up));
                        alertToast.setView(layout);
                        alertToast.setGravity(Gravity.CENTER, 0, 0);
                        alertToast.show();
                    }
                    VirtualParty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Exit is posted while still in the group; the leave, the quit and the
                            // navigation wait one second behind it.
                            sendSystemMessage("Exit");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG,mRoomNum + " quitted");
                                        }
                                    });
                                    // The main screen is relaunched with the current home tab type
                                    // and a canceled result, then this activity closes without a
                                    // transition.
                                    Intent i = new Intent(mCtx, MainActivity.class);
                                    i.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                                    i.setAction(Intent.ACTION_MAIN);
                                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    setResult(RESULT_CANCELED, i);
                                    startActivity(i);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            }, 1000);

                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Receives the private-live setting: a price in coins and a time limit read as seconds and
     * shown as minutes within the hour, e.g. 1800 gives 30, 5400 gives 30 and 3600 gives 0.
     * Confirming marks the payment as an extension and sends the price, the timeLimit field and
     * the seconds left.
     */
    @Override
    public void showPrice(SettingInfo settingInfo) {

        price = Integer.parseInt(settingInfo.getValue().getCoin());
        int minutes = (Integer.parseInt(settingInfo.getValue().getTimeLimit()) % 3600) / 60;

        if(!((Activity) mCtx).isFinishing()) {
            AlertUtils.showPaidLive(
                    privateDialog,
                    mCtx,
                    settingInfo.getValue().getCoin(),
                    String.valueOf(minutes),
                    false,
                    new CustomListener() {
                        @Override
                        public void onClick(String str) {
                            isExtend = true;
                            // (int) remainingTime / 1000 casts before dividing, e.g. 90500 ms
                            // becomes 90 seconds.
                            mViewerPresenter.initPrivateLive(
                                    mToken,
                                    String.valueOf(mBroadcastID),
                                    mBroadcasterID,
                                    price,
                                    timeLimit,
                                    (int) remainingTime / 1000);
                        }
                    }
            );
        }
    }

    /**
     * Two low-balance flows. For entry: an empty result opens the wallet and any other result
     * closes the room with a canceled result. For an extension: an empty result opens the coins
     * panel, and other results only close the prompt.
     */
    @Override
    public void showNotEnoughBalance() {
        if(!isExtend) {
            AlertUtils.showInsufficientBalance(
                    privateDialog,
                    mCtx,
                    String.valueOf(price),
                    "watch",
                    true,
                    new CustomListener() {
                        @Override
                        public void onClick(String str) {
                            if (str.isEmpty()) {
                                Intent intent = new Intent(mCtx, WalletActivity.class);
                                startActivity(intent);
                            } else {
                                Intent i = new Intent();
                                setResult(RESULT_CANCELED, i);
                                finish();
                            }
                        }
                    }
            );
        } else {
            AlertUtils.showInsufficientBalance(
                    privateDialog,
                    mCtx,
                    String.valueOf(price),
                    "extend",
                    false,
                    new CustomListener() {
                        @Override
                        public void onClick(String str) {
                            if (str.isEmpty()) {
                                onBalanceTapped(new View(mCtx));
                            }
                        }
                    }
            );
        }
    }

    /**
     * The broadcast has ended: quit the group and leave on the server, then navigate only if the
     * room is not left, not in PiP and still alive. Swiped-in viewers see LiveEndedActivity,
     * others go home; in PiP the app's launcher task comes back instead. When hasLeft is true
     * outside PiP, nothing is opened.
     */
    @Override
    public void initBroadcastEnded() {
        hasEnded = true;
        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG,mRoomNum + " quitted");
            }
        });
        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

        // Each navigation path ends in finish, so the ended room does not stay under the next
        // screen.
        if(!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            if (isSwiped) {
                Bundle data = new Bundle();
                data.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                data.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                mBaseActivity.openActivity(LiveEndedActivity.class, data);
            } else {
                goToHomePage();
            }
            finish();
        } else if(enterPIP){
            // Bring the app's launcher task back to the front when ended in picture-in-picture
            Intent launchIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
            // With no launch intent the activity stays as it is.
            if (launchIntent != null) {
                launchIntent.setPackage(null);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(launchIntent);
                finish();
            }
        }
    }

    /**
     * After a successful top-up the panels and spinner close and the viewer is offered the private
     * session again; confirming pays as an extension with the current price and seconds left.
     */
    @Override
    public void showTopUpSuccess() {
        isGiftShown = false;
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
        hideDialog();
        AlertUtils.showInsufficientBalance(
                privateDialog,
                mCtx,
                String.valueOf(price),
                "topUp",
                false,
                new CustomListener() {
                    @Override
                    public void onClick(String str) {
                        isExtend = true;
                        mViewerPresenter.initPrivateLive(
                                mToken,
                                String.valueOf(mBroadcastID),
                                mBroadcasterID,
                                price,
                                timeLimit,
                                (int) remainingTime / 1000);
                    }
                }
        );
    }

    /**
     * Payment accepted. The spinner and loading overlay go away, and the broadcaster's totals are
     * pushed unless this viewer's chums id is whitelisted. The first payment logs into IM and
     * starts the countdown; an extension announces itself in chat, shows a toast and adds another
     * timeLimit to the time left.
     */
    @Override
    public void setUpPrivate(Integer remainingSeconds) {
        // Cancelled before a new timer starts so two timers never drive the same label.
        if (timer != null) {
            timer.cancel();
        }
        // Cleared so the last-minute prompt can appear again on the extended countdown.
        isShowDialog = false;
        hideDialog();
        mFrmLayoutLoading.setVisibility(View.GONE);
        if (!mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
            // The counts are parsed back from the header TextViews, so those views must hold plain
            // integers or parseInt throws.
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName,
                    "0", "broadcast",price, Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,tfAvatar, tfUserName, tfId);
        }

        if (!isExtend) {
            mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
            startCountDown();
        } else {
            extendCount++;
            String message = mViewerName + " has extended viewing";
            setUpMessage(
                    String.valueOf(mUserID),
                    mViewerAvatar,
                    message,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ChatType.MSG_SYSTEM.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    "ChumChum",
                    String.valueOf(mVipSubscription)
            );
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            View layout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            TextView msg = layout.findViewById(R.id.textViewMessage);
            msg.setText(mCtx.getResources().getString(R.string.alert_preview_time_is_extended));
            alertToast.setView(layout);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
            // extendCount is raised and lowered in the same call, so it is back to 0 when the next
            // countdown checks it.
            extendCount--;
            // Worked case: 45000 ms left with timeLimit 30 gives 45000 + 1800000 = 1845000 ms,
            // shown as 30:45.
            remainingTime += (timeLimit * 60000);
            initCountDownTimer();
        }
    }

    @Override
    public void setUpBroadcastersTopFans(MyProfileInfo profile) {
        // Update follower and following count
        mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d", profile.getFollowers()));
        mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d", profile.getFollowing()));
    }

    /**
     * Checks the kicks table first: if this user has a record for this room, the timers stop, the
     * kicker's VIP id is saved, the room finishes and a toast explains it unless a kick message
     * already did. Otherwise Exit posts a "has left" system message for signed-in viewers and sets
     * hasLeft; Enter posts nothing, and guests post neither.
     */
    @Override
    public void sendSystemMessage(String systemMessage) {
        if (mDBKicks.getAllKick().size() > 0) {
            for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) &&
                        mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {
                    if (mIsLiveChecker != null)
                        mIsLiveChecker.cancel();

                    if (mNetworkChecker != null)
                        mNetworkChecker.cancel();

                    vipID = mDBKicks.getAllKick().get(i).getVipid();
                    hideDialog();
                    finish();
                    if (!isKicked) {
                        showMessage("You cannot enter room");
                    }
                    return;
                }
            }
        }

        if (systemMessage.equals("Enter") && !isGuest && !hasLeft) {
            // Entering is not announced in the chat.
        } else if (systemMessage.equals("Exit") && !isGuest) {
            // hasLeft is set so the time-up and ended-room paths skip their navigation for a
            // viewer already on the way out.
            hasLeft = true;
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName
                            + " has left", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(),
                    String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum",
                    String.valueOf(mVipSubscription));
        }
    }

    @Override
    public void setUpVip(String vipName) {
        mVIPName = vipName;
    }

    /**
     * Remembers whom to report, then asks the presenter for the reasons list.
     */
    public void initReportUserInfo(Integer warnID, String reportName) {
        mWarnID = warnID;
        this.reportName = reportName;
        mViewerPresenter.initReportReason(mToken);
    }

    /**
     * Builds the report dialog around the reasons list. Reason taps arrive in onTappedReason,
     * which sets mReportReason. OK refuses 0, refuses reason 5 with an empty text box, sends
     * reason 5 with the typed text and any other reason with a fixed description, then resets the
     * choice and closes.
     */
    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasonsInfoList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setCancelable(false);
        View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);

        TextView textViewReportUser = dialogView.findViewById(R.id.textViewReportUser);
        textViewReportUser.setText(String.format("Report %s", reportName));

        final ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasonsInfoList,
                null, null, VirtualParty.this, dialogView, mCtx);

        RecyclerView mRecyclerViewReportReasons = dialogView.findViewById(R.id.recyclerViewReportReasons);
        mRecyclerViewReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        mRecyclerViewReportReasons.setAdapter(mReportAdapter);

        // Kept in a field because onTappedReason shows, hides and clears it.
        editTextOtherReason = dialogView.findViewById(R.id.et_other_reason);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View buttonReportCancel = dialogView.findViewById(R.id.buttonCancel);
        buttonReportCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel also clears the text and the adapter's selection, so the next report
                // starts blank.
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        View buttonReportOK = dialogView.findViewById(R.id.buttonOK);
        buttonReportOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                } else if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                } else {
                    // Only reason 5 carries the typed text; the check above guarantees it is not
                    // empty here.
                    if (mReportReason == 5)
                        mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason),
                                editTextOtherReason.getText().toString());
                    else
                        mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason),
                                "see ID");

                    mReportAdapter.updateReportReason();
                    mReportReason = 0;
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Reason id 5 takes free text, so its box is shown; any other id hides and clears the box.
     */
    @Override
    public void onTappedReason(ReportReasonsInfo mReasonsInfo, View view) {
        mReportReason = mReasonsInfo.getId();
        if (mReasonsInfo.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = mReasonsInfo.getDescription();
        }
    }

    /**
     * Stores the top-fan fields used by later real-time updates and shows the header counts. Each
     * call also adds a listener on the viewers node that shows its child count: with totalViewers
     * 4 and 6 children, 6 is shown; with 4 children, 4. If the node does not exist, the count is
     * left as it is.
     */
    @Override
    public void initBroadcasterExperience(final int totalViewers, int totalGems, Integer followers,
                                          Integer following, Integer level, String tfAvatar,
                                          String tfUserName, int tfId) {
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (totalViewers != dataSnapshot.getChildrenCount()) {
                        mTxtViewTotalViewers.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                    } else {
                        mTxtViewTotalViewers.setText(String.valueOf(totalViewers));
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        this.tfAvatar = tfAvatar;
        this.tfUserName = tfUserName;
        this.tfId = tfId;
        mTxtViewFollowers.setText(String.valueOf(followers));
        mTxtViewFollowing.setText(String.valueOf(following));
        mTxtViewUserLevel.setText(String.valueOf(level));

        // mBroadcasterGems is kept in step with the header value.
        mBroadcasterGems = totalGems;
        mTxtViewTotalGems.setText(String.valueOf(totalGems));
    }

    /**
     * Creates the online-strip adapter empty and two listeners that feed setUpTopFans, then hands
     * them to the presenter. onDestroy detaches the first from send_viewer_notification and the
     * second from viewers under this broadcast id.
     */
    @Override
    public void initTopFans() {
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<UserModel>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);

        mListener1 =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        UserModel mUserModel;
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                // Children without user_id are skipped with a log line; the rest
                                // join the strip with VIP level 0.
                                Integer user_id = snapshot.child("user_id").getValue(Integer.class);
                                if (user_id != null) {
                                    String user_name = snapshot.child("user_name").getValue(String.class);
                                    String avatar = snapshot.child("avatar").getValue(String.class);
                                    mUserModel = new UserModel(user_id, user_name, avatar, 0);
                                    setUpTopFans(mUserModel);
                                } else {
                                    LogUtils.d(TAG, "Unstable Internet Connection");
                                }
                            }
                        } else {
                            LogUtils.d(TAG, "Unstable Internet Connection");
                            // Null tells setUpTopFans to refresh the strip without adding anyone.
                            setUpTopFans(null);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                };

        mListener2 =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        UserModel mUserModel;
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                try {
                                    Integer user_id = snapshot.child("viewer_user_id").getValue(Integer.class);
                                    Integer chums_id = snapshot.child("viewer_chums_id").getValue(Integer.class);
                                    Integer vip = snapshot.child("viewer_vip_subscription").getValue(Integer.class);

                                    // A viewer is added only when id, chums id and VIP level are
                                    // all present; a partial node gives a connection warning toast
                                    // instead.
                                    if (user_id != null && chums_id != null && vip != null) {
                                        String user_name = snapshot.child("username").getValue(String.class);
                                        String avatar = snapshot.child("avatar").getValue(String.class);
                                        mUserModel = new UserModel(user_id, user_name, avatar, vip, chums_id);
                                        setUpTopFans(mUserModel);
                                    } else {
                                        showMessage("Unstable Internet Connection");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showMessage("Unstable Internet Connection");
                                }
                            }
                        } else {
                            setUpTopFans(null);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                };

        mViewerPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference,
                mListener1, mListener2);
    }

    /**
     * A gift for this broadcast pushes its coin price together with the current header counts;
     * gifts for another broadcast, or arriving while the activity closes, are ignored.
     */
    @Override
    public void initRealTime(int broadcastID, GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
        if (broadcastID == mBroadcastID && !isFinishing() && !isDestroyed()) {
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID,
                    mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName,
                    "0", "broadcast", Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())),
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null,
                    Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,
                    tfAvatar, tfUserName, tfId);
        }
    }

    /**
     * Filters a typed message against the banned words, the first match winning. An exact match
     * masks the whole message but keeps spaces and dots, so "bad word." becomes "*** ****.". A
     * word merely contained in the message replaces the message with the masked word alone, so "oh
     * darn it" with banned "darn" is sent as "****". With no list or no match the text is sent as
     * typed.
     */
    @Override
    public void setUpMessage(String message, List<BannedWord> bannedWords) {
        boolean hasFoundBWord = false;
        if (bannedWords != null) {
            for (int i = 0; i < bannedWords.size(); i++) {
                if (message.equalsIgnoreCase(bannedWords.get(i).getWord())) {
                    // The pattern matches every character except space and period.
                    message = message.replaceAll("[^ .]", "*");
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "", "", "",
                            "", "", "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                            mViewerName, String.valueOf(mVipSubscription));
                    hasFoundBWord = true;
                    break;
                } else {
                    if (message.toLowerCase().contains(bannedWords.get(i).getWord().toLowerCase())) {
                        message = bannedWords.get(i).getWord().replaceAll("[^ .]", "*");
                        setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "", "", "",
                                "", "", "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                                mViewerName, String.valueOf(mVipSubscription));
                        hasFoundBWord = true;
                        break;
                    }
                }
            }
        }

        if (!hasFoundBWord)
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "", "", "",
                    "", "", "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                    mViewerName, String.valueOf(mVipSubscription));
    }

    /**
     * Takes the join level from the group-call setting; with several matching entries the last one
     * wins. initLiveBroadcasts compares viewer levels against it.
     */
    @Override
    public void setUpSettings(List<Setting> settingList) {
        for (int i = 0; i < settingList.size(); i++) {
            if (settingList.get(i).getValue().getJoinLevel() != null
                    && settingList.get(i).getSlug().equals("group-call")) {
                joinLevel = settingList.get(i).getValue().getJoinLevel();
            }
        }
    }

    /**
     * For a gift this viewer sent: posts the gift chat message with its image and animation URLs,
     * then asks for the animation info. If the gift name or either URL is missing, nothing is
     * sent.
     */
    @Override
    public void setUpGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
        isGiftSender = true;
        if (giftSentInfo.getGiftName() != null && giftInfo.getGiftImageUrl() != null
                && giftInfo.getGiftAnimationUrl() != null) {
            giftData = giftInfo;
            setUpMessage(
                    String.valueOf(mUserID),
                    mViewerAvatar,
                    mViewerName + " has sent " + giftSentInfo.getGiftName(),
                    String.valueOf(giftSentInfo.getGiftId()),
                    giftSentInfo.getGiftName(),
                    giftInfo.getGiftImageUrl(),
                    giftInfo.getGiftAnimationUrl(),
                    "false",
                    "false",
                    ChatType.MSG_GIFT.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    mViewerName,
                    String.valueOf(mVipSubscription));

            mViewerPresenter.initAnimationInfo(mToken, giftSentInfo.getGiftId());
        }
    }

    /**
     * Plays a cached gift GIF. A coin price up to 200 loops once and is cleared when loopNumber 0
     * completes; above 200 it loops twice and is cleared at loopNumber 1, so a 500-coin gift plays
     * two passes. Any failure, such as a missing file, leaves the gift unplayed.
     */
    @Override
    public void startAnimation(GiftInfo giftInfo) {
        try {
            // Two GIF slots let two gifts play at once: when only the first slot is busy, the new
            // gift goes to the second slot; when both are busy, it is queued below.
            if (mGfImageViewGift.getVisibility() == View.VISIBLE
                    && mGfImageViewGift2.getVisibility() != View.VISIBLE) {
                // The file comes from the gift cache written by saveGifImage, found by gift id and
                // animation key.
                File file = mGiftUtils.getOutputMediaFile(giftInfo.getId(), StringUtils.getAnimationKey(giftInfo.getAnimationKey()));
                giftDrawable2 = new GifDrawable(file);
                // Shown on the live page and in PiP, hidden once the flipper has moved away; with
                // none of these true the visibility is left as it was.
                if (mFrmLayoutLive.isShown()) {
                    mGfImageViewGift2.setVisibility(View.VISIBLE);
                } else if (canEnterPiPMode() && !isSwipedRight) {
                    mGfImageViewGift2.setVisibility(View.VISIBLE);
                } else if (isSwipedRight) {
                    mGfImageViewGift2.setVisibility(View.GONE);
                }
                mGfImageViewGift2.setImageDrawable(giftDrawable2);
                giftDrawable2.start();
                // Loop count decided by price: 200 coins loops once, 201 loops twice.
                if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) <= 200) {
                    giftDrawable2.setLoopCount(1);
                } else {
                    giftDrawable2.setLoopCount(2);
                }
                giftDrawable2.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) > 200
                                && loopNumber == 1) {
                            giftDrawable2.stop();
                            mGfImageViewGift2.setImageDrawable(null);
                            mGfImageViewGift2.setVisibility(View.GONE);
                        } else if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) <= 200
                                && loopNumber == 0) {
                            giftDrawable2.stop();
                            mGfImageViewGift2.setImageDrawable(null);
                            mGfImageViewGift2.setVisibility(View.GONE);
                        }
                        // A freed slot pulls the newest waiting gift and runs it through
                        // setUpGiftAnimation with giftData, which posts its chat message and
                        // requests its animation info again.
                        if (mGiftLists.size() > 0) {
                            GiftSentInfo response = mGiftLists.get(mGiftLists.size() - 1);
                            mGiftLists.remove(mGiftLists.size() - 1);
                            try {
                                setUpGiftAnimation(response,giftData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                if (mGfImageViewGift2.getVisibility() == View.VISIBLE &&
                        mGfImageViewGift.getVisibility() == View.VISIBLE) {
                    // Both slots busy: only the gift id is queued.
                    mGiftInfo = new GiftSentInfo(1);
                    mGiftInfo.setGiftId(giftInfo.getId());
                    mGiftLists.add(mGiftInfo);
                } else {
                    File file = mGiftUtils.getOutputMediaFile(giftInfo.getId(),
                            StringUtils.getAnimationKey(giftInfo.getAnimationKey()));
                    giftDrawable = new GifDrawable(file);
                    if (mFrmLayoutLive.isShown()) {
                        mGfImageViewGift.setVisibility(View.VISIBLE);
                    } else if (canEnterPiPMode() && !isSwipedRight) {
                        mGfImageViewGift.setVisibility(View.VISIBLE);
                    } else if (isSwipedRight) {
                        mGfImageViewGift.setVisibility(View.GONE);
                    }
                    mGfImageViewGift.setImageDrawable(giftDrawable);
                    giftDrawable.start();
                    if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) <= 200) {
                        giftDrawable.setLoopCount(1);
                    } else {
                        giftDrawable.setLoopCount(2);
                    }
                    giftDrawable.addAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationCompleted(int loopNumber) {
                            if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) > 200
                                    && loopNumber == 1) {
                                giftDrawable.stop();
                                mGfImageViewGift.setImageDrawable(null);
                                mGfImageViewGift.setVisibility(View.GONE);
                            } else if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) <= 200
                                    && loopNumber == 0) {
                                giftDrawable.stop();
                                mGfImageViewGift.setImageDrawable(null);
                                mGfImageViewGift.setVisibility(View.GONE);
                            }
                            if (mGiftLists.size() > 0) {
                                GiftSentInfo response = mGiftLists.get(mGiftLists.size() - 1);
                                mGiftLists.remove(mGiftLists.size() - 1);
                                try {
                                    setUpGiftAnimation(response, giftData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region setup_firebase
    /**
     * Setup of firebase. Initializes the instance and references.
     */
    @Override
    public void setUpFirebase() {
        // All three fields get the root reference; the paths are chosen where they are used.
        mFirebaseDatabase = FirebaseDatabase.getInstance();

        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }
    //endregion

    //region on_start
    @Override
    protected void onStart() {
        // Signs in the guest session when needed, logs the stored kicks, starts watching the block
        // list and asks the presenter to check the gift assets with the user token.
        super.onStart();
        if(isGuest)
            MyApplication.setGuestLogin(mCtx);

        for (int i = 0;i<mDBKicks.getAllKick().size();i++) {
            LogUtils.d("VIP",mDBKicks.getAllKick().get(i).getId()+" "+mDBKicks.getAllKick().get(i).getRoomid()+" "+mDBKicks.getAllKick().get(i).getUserid()+" "+mDBKicks.getAllKick().get(i).getVipid());
        }

        LogUtils.d("VIP","Number of kicks: "+mKickCount);

        //region check_ban_list
        try {
            mBlockListRef = FirebaseDatabase.getInstance().getReference().child("fcm_block_list");

            // addValueEventListener fires for the current list and again on every later change of
            // fcm_block_list until onStop removes it.
            mBlockListListener = mBlockListRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // An entry matches this user on any of fcm token, chums id or user id; values
                    // that are null or "0", and an empty token, never match. Each matching field
                    // calls blockUser, so one entry can call it up to three times.
                    if (dataSnapshot.exists())
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            ds.getKey();
                            String chumsId = ds.child("chums_id").getValue(String.class);
                            String fcmToken = ds.child("fcm_token").getValue(String.class);
                            String userId = ds.child("user_id").getValue(String.class);

                            //check fcm_token
                            if (fcmToken != null && !fcmToken.isEmpty() && !fcmToken.equals("0")) {
                                if (fcmToken.equals(mFcmToken)) {
                                    blockUser();
                                }
                            }

                            //check chums_id
                            if (chumsId != null && !chumsId.equals("0")) {
                                if (chumsId.equals(String.valueOf(mChumsID))) {
                                    blockUser();
                                }

                            }

                            //check user_id
                            if (userId != null && !userId.equals("0")) {
                                if (userId.equals(String.valueOf(mUserID))) {
                                    blockUser();
                                }
                            }

                        }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }
        //endregion

        //region check_assets_folder
        mViewerPresenter.loadAssets(mToken);
        //endregion
    }
    //endregion

    //region insert_asset_to_cache
    /**
     * Save downloaded Gif image
     *
     * @param image
     * @param fileName
     */
    public void saveGifImage(Context context, byte[] image, String fileName) {

        // Writes the downloaded GIF bytes into the cache directory under fileName, replacing any
        // file of that name. If the directory does not exist or writing fails, nothing is saved
        // and the error is only printed.
        try {
            //directory
            mDirCreator.createDirectory();

            //check if directory exists
            boolean dirExist = mDirCreator.createDirectory().exists();

            if (dirExist) {
                //write the bytes in file
                File f = new File(mDirCreator.createDirectory().getPath(), fileName);
                FileOutputStream fos = new FileOutputStream(f);
                try {
                    fos.write(image);
                    fos.flush();
                } finally {
                    // close runs even if write or flush throws, so the file handle is not left
                    // open.
                    fos.close();
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads a whole file into memory. read may return fewer bytes than asked, so the loop keeps
     * going until the array is full or the stream reports end of file with -1; e.g. a 40000-byte
     * file read in 8192-byte pieces takes five reads. An empty file returns an empty array.
     */
    public byte[] getBytesFromFile(File file) throws IOException {
        final long length = file.length();

        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        // Create the byte array to hold the data
        final byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead;

        final InputStream is = new FileInputStream(file);

        try
        {
            // Each read asks only for the space still left, bytes.length - offset, so it never
            // writes past the array.
            while ((offset < bytes.length) && ((numRead = is.read(bytes, offset, bytes.length - offset)) >= 0))
            {
                offset += numRead;
            }
        }
        finally
        {
            is.close();
        }

        // Check to ensure that file was read.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        //return the byte array
        return bytes;
    }
    //endregion

    //region gif_download
    @Override
    public void initGifts(GiftInfo giftInfo) {

        // Decides whether a gift animation must be fetched. With no cached folder for its
        // animation key it downloads at once; otherwise it compares the stored updatedAt with the
        // server's and, if the cache is older, updates the row and downloads again. No stored row
        // means an empty stamp, and nothing is downloaded.
        try {
            Uri uri = Uri.parse(giftInfo.getGiftAnimationUrl());
            // The URL's last path segment becomes the cached file name.
            String lastSegment = uri.getLastPathSegment();

            //region check_local_cache
            mDirCreator.createDirectory();

            String giftName = StringUtils.getAnimationKey(giftInfo.getAnimationKey());
            if (!mDirCreator.existsDirectory(giftName)) {
                startDownload(giftInfo, lastSegment);
            } else {
                String dbUpdate = "";

                //check updatedAt in FFDB
                Cursor cursor = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                cursor.moveToFirst();
                // The second moveToFirst is the one tested; an empty cursor leaves dbUpdate empty.
                if (cursor.moveToFirst()) {
                    dbUpdate = cursor.getString(cursor.getColumnIndex("updatedAt"));
                }

                cursor.close();

                //check if it is updated
                if (!dbUpdate.isEmpty()) {
                    boolean isUpdated = isGiftUpdated(giftInfo.getGiftCategories().getUpdatedAt(), dbUpdate);

                    // Not up to date means the cached stamp is earlier than the server's.
                    if (!isUpdated) {
                        //update the corresponding updatedAt
                        mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                        startDownload(giftInfo, lastSegment);
                    }
                }

            }
            //endregion

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    //endregion

    //region download_gif
    private void startDownload(final GiftInfo giftInfo, final String filename) {
        // Fetches the file with Glide; on success it inserts or refreshes the gift's row, then
        // copies the bytes into the cache. Returning true marks the result as handled; on failure
        // it returns false and nothing is stored.
        try {
            Glide
                    .with(mCtx)
                    .download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {

                                // If no row exists for the name, it is inserted with the server
                                // updatedAt; if one exists, it is updated. The bytes are written
                                // to disk either way.
                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName()))) {
                                    //insert if not yet stored

                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());

                                } else {
                                    //update it in FFDB

                                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());

                                }

                                byte[] image = getBytesFromFile(resource);
                                saveGifImage(mCtx, image, filename);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    })
                    .submit();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region check_gift_if_updated
    private boolean isGiftUpdated(String serverUpdate, String cacheUpdate) {
        // Returns true when the cached stamp is not earlier than the server's; equal stamps count
        // as up to date, so no download happens.
        formattedDate = mDateFormatter.formatDateString(cacheUpdate);

        formattedCurrent = mDateFormatter.formatDateString(serverUpdate);

        return !formattedDate.before(formattedCurrent);
    }
    //endregion

    //region gift_tapped_handler
    /**
     * Shows the gift panel, or asks guests to register
     *
     * @param buttonView
     */
    public void onGiftTapped(final View buttonView) {

        // Guests get the register prompt. Others open a new GiftFragment in the gift container
        // with token, broadcast, broadcaster and viewer level, while chat and the main bar are
        // hidden. isGiftShown true also keeps dispatchTouchEvent from treating a release as a
        // horizontal swipe.
        if(isGuest)
        {
            AlertUtils.showShouldRegister(mCtx);
        }else {
            isGiftShown = true;
            mGiftFragment = new GiftFragment();
            mBundle.putString(mCtx.getString(R.string.params_token), mToken);
            mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
            mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
            mBundle.putInt(mCtx.getString(R.string.params_viewer_level), mViewerLevel);
            mGiftFragment.setArguments(mBundle);
            mManager = getSupportFragmentManager();
            mTransaction = mManager.beginTransaction();
            // Added to the back stack so setUpViews and back can remove it; every tap adds another
            // fragment instance.
            mTransaction.addToBackStack("");
            mTransaction.add(R.id.linearLayoutGiftContainer, mGiftFragment, "");
            mTransaction.commit();

            mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.GONE);
        }

    }
    //endregion

    //region back_pressed
    /**
     * Initialize the back pressed
     */
    private void initBackPressed() {
        // Posts Exit, then one second later quits the group, leaves on the server and navigates:
        // in PiP back to the app's launcher task, otherwise to the main screen on the current tab
        // after resetting PopStarsFragment.
        sendSystemMessage("Exit");

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                if (enterPIP) {
                    Intent intent = mCtx.getPackageManager()
                            .getLaunchIntentForPackage("com.valtevio.android");

                    if (intent != null) {
                        // We found the activity now start the activity
                        intent.setPackage(null);
                        // NEW_TASK with RESET_TASK_IF_NEEDED brings the existing task forward the
                        // way a launcher tap does.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    PopStarsFragment.onRestart();
                    Intent intent = new Intent(mCtx, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    setResult(RESULT_CANCELED, intent);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }, 1000);
    }

    /**
     * Back does not call super, so the activity stays open here; the request goes to the
     * presenter's initViews(true), and setUpViews with isBackPressed true is the shown path that
     * closes one panel or starts initBackPressed.
     */
    @Override
    public void onBackPressed() {
        mViewerPresenter.initViews(true);
        // Chat and the main bar reappear in case a panel had hidden them.
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }
    //endregion

    //region on_request_permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All four permission requests share REQUEST_CAMERA_PERMISSION, so denying any of them
        // leaves the room: toast, Exit, then a one-second delayed leave and quit. An empty
        // grantResults, as when the request is cancelled, throws on index 0 and is caught, and the
        // viewer stays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION)) {
            try {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showMessage("please allow app permissions");
                    sendSystemMessage("Exit");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {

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
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }
    //endregion

    //region exit_room
    /**
     * Exit/stop playing the live video
     */
    @Override
    public void exitRoom() {
        // Skips the Exit message when the activity was stopped in picture-in-picture, but always
        // stops playback.
        if (!hasPIP) {
            sendSystemMessage("Exit");
        }

        stopPlay();
    }
    //endregion

    //region balance_tapped_handler
    public void onBalanceTapped(final View buttonView) {
        // Opens the coins panel with the room type and whole minutes left, unless a fragment
        // tagged as the coins fragment is already visible. Panels share mBundle, so keys put for
        // earlier screens ride along.
        mCoinsFragment = new CoinsFragment();
        mBundle.putInt(mCtx.getString(R.string.params_is_private), isPrivate);
        mBundle.putInt(mCtx.getString(R.string.params_remaining_minutes), (int)remainingMinutes);
        mCoinsFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        Fragment fragment = mManager.findFragmentByTag(mCtx.getResources().getString(R.string.fragment_coins));
        if (fragment != null && fragment.isVisible()) {
        } else {
            mTransaction = mManager.beginTransaction();
            mTransaction.addToBackStack("");
            mTransaction.add(R.id.linearLayoutCoinsContainer, mCoinsFragment, mCtx.getResources().getString(R.string.fragment_coins));
            mTransaction.commit();

            mLnrLayoutGiftContainer.setVisibility(View.GONE);
            mLnrLayoutCoinsContainer.setVisibility(View.VISIBLE);
            mRcyclrViewMessages.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.GONE);
        }

    }
    //endregion

    //region bullet_check_changed
    /**
     * Checkbox event for bullet message
     *
     * @param buttonView
     */
    @OnCheckedChanged(R.id.checkBoxBullet)
    public void bulletCheckChanged(final CompoundButton buttonView) {

        // Only the input hint changes here, to the per-bullet price when checked.
        mIsBulletChecked = ((CheckBox) buttonView).isChecked();

        if (mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }

    }
    //endregion

    //region on_pause

    @Override
    protected void onPause() {
        // Checks the network, clears hasLeft and drops the spinner. When the messaging service has
        // flagged the account as blocked, the room posts Exit and one second later leaves, quits
        // and finishes with a canceled result.
        super.onPause();

        checkNetwork();
        hasLeft = false;
        //hide dialog
        hideDialog();

        if(FirebaseCloudMessaging.isSystemBlocked)
        {

            sendSystemMessage("Exit");

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                        }
                    });
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, 1000);
        }



    }
    //endregion

    //region on_resume
    @Override
    protected void onResume() {
        // Each return to the foreground clears MainActivity's messages flag, rechecks the network
        // and permissions, ends the PiP state and logs into IM again.
        super.onResume();
        MainActivity.goToMessages = false;
        checkNetwork();
        startCameraPreviewWithPermCheck();
        enterPIP = false;
        mViewerPresenter.initIMLogin(String.valueOf(mChumsID));


    }

    //endregion

    //region camera_start_preview
    private void startCameraPreviewWithPermCheck() {
        // Asks for at most one missing permission per call, in the order camera, storage, audio,
        // phone state; with camera and storage granted but audio and phone missing, only audio is
        // requested now and phone on a later resume.
        int cameraPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.CAMERA);
        int writePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int recordPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.RECORD_AUDIO);
        int phonePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.READ_PHONE_STATE);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (writePerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (recordPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (phonePerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        }
    }
    //endregion

    //region show_Block_Dialog
    private void showBlockDialog(int id) {
        // Confirms blocking or unblocking the user with this id. Blocking adds the id to
        // userIdSet, relabels the profile button and calls the block API; unblocking only removes
        // the id from the set and shows a toast, with no server call. isBlock must have been set
        // by setUpProfileInfo or unboxing it throws.
        Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = view.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = view.findViewById(R.id.tv_message_two);

        if (!isBlock) {
            tvMessageOne.setText(R.string.alert_block_this_user);
            tvMessageTwo.setText(R.string.alert_hide_message);

        } else {
            tvMessageOne.setText(R.string.alert_unblock_this_user);
            tvMessageTwo.setText(R.string.alert_show_message);

        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //call the api
                if (!isBlock) {
                    userIdSet.add(String.valueOf(id));
                    textViewBlock.setText(R.string.text_unblock);
                    mViewerPresenter.initBlock(mToken, id);
                } else {
                    if (userIdSet.contains(String.valueOf(id))) {
                        userIdSet.remove(String.valueOf(id));
                        textViewBlock.setText(R.string.text_block);
                        showMessage("Unblocked successful!");
                    }

                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Pins a dialog to the bottom-left with a 150 by 50 pixel offset and no dimming behind it.
     */
    private void setDialogSize(Dialog dialog) {
        //For dialog box
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.START | Gravity.BOTTOM);
        wlp.x = 150;   //x position
        wlp.y = 50;   //y position
        window.setAttributes(wlp);
    }

    /**
     * A successful top-up from WalletActivity posts the thank-you message, pushes the bonus as the
     * gift amount with the current header counts and shows a toast. Canceled results or a null
     * Intent do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP)) {
            if (resultCode == RESULT_OK && data != null) {
                sendReferralMessage(data);
                mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                        mBroadcasterName, "0", "broadcast", Integer.parseInt(StringUtils.getWholeNumber(data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)))),
                        Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                        null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
                showMessage("Thank you " + mViewerName + ", for buying coins");
            }
        }
    }


    /**
     * Signs out of IM, Facebook, Google and Firebase, clears the stored user, opens login and
     * finishes every activity of this task affinity.
     */
    @Override
    public void forceOffline() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        }  catch (Exception e){
            e.printStackTrace();
        }
        SharePrefsUtils.clear(getApplicationContext(), "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Posts a top-up toast message; the bonus gem value travels in the giftId slot.
     */
    @Override
    public void sendReferralMessage(Intent data) {
        setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + ", Thank you for buying coins",
                data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)),
                "", "", "", "", "", ChatType.MSG_TOP_UP_TOAST.getType(),
                String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum",
                String.valueOf(mVipSubscription));
    }

    /**
     * Runs when the block list names this user: posts Exit, clears the system-blocked flag, shows
     * a suspension notification while the activity is alive, and one second later leaves, quits
     * the group and signs out through reLogin.
     */
    private void blockUser(){
        sendSystemMessage("Exit");
        FirebaseCloudMessaging.isSystemBlocked = false;
        if (!isFinishing() && !isDestroyed()) {
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("ACME STREAM ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Acme Stream's Terms and Conditions");
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
            mNotificationUtils.displayNotification(notificationVO, intent, 2);
            mNotificationUtils.playNotificationSound();
        }
        new Handler().postDelayed(() -> {
            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
            reLogin();
        }, 1000);
    }

    /**
     * The same sign-out as forceOffline, also clearing the system-blocked flag before the stored
     * user is wiped.
     */
    public void reLogin() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        }  catch (Exception e){
            e.printStackTrace();
        }
        FirebaseCloudMessaging.isSystemBlocked = false;
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Routes the bound clicks; guests get the register prompt for the profile, top-up, follow and
     * chat buttons.
     */
    @OnClick({R.id.buttonSend, R.id.imageViewShop, R.id.circleImageViewUserAvatar, R.id.gifImageViewTopUp, R.id.imageViewFollow, R.id.imageViewUnFollow, R.id.imageViewLoading,
            R.id.imageButtonPictureInPicture, R.id.imageButtonBack, R.id.frameLayoutLive, R.id.imageButtonPrivateMessage, R.id.imageButtonChat, 2131362717})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonSend:
                // Blank text only prompts; otherwise the text is handed to initBannedWords instead
                // of being sent here, and the box is cleared.
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString()))
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                else {
                    mViewerPresenter.onTapped(false);
                    // The avatar is reread from preferences before each send, so the message uses
                    // the value stored at that moment.
                    mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                    mViewerPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                    mEdtTextMessageBox.setText("");
                    mEdtTextMessageBox.clearFocus();
                }
                break;
            case R.id.imageViewShop:
                Bundle bundle = new Bundle();
                bundle.putString("title", "Acme Stream Shop");
                // The shop page receives this viewer's chums id as its id query parameter.
                bundle.putString("jump", "https://shop.acme-stream.example" + "?" + "id" + "=" + mChumsID);
                bundle.putInt("type", 1);
                mBaseActivity.openActivity(WebviewActivity.class, bundle);
                break;

            case R.id.circleImageViewUserAvatar:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                // isProfile false marks the card as the broadcaster's; setUpProfileInfo recomputes
                // it from the returned chums id.
                isProfile = false;
                showDialog();
                mViewerPresenter.initProfileID(mToken, mBroadcasterID, isProfile);
                break;

            case R.id.gifImageViewTopUp:
                if (isGuest){
                    AlertUtils.showShouldRegister(mCtx);
                }else{
                    isGiftShown = false;
                    mRcyclrViewMessages.setVisibility(View.VISIBLE);
                    mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                    mViewerPresenter.initViews(false);
                    mViewerPresenter.onTapped(false);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                    bundle1.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                    bundle1.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
                    // Started for result so onActivityResult can announce the purchase.
                    mBaseActivity.openActivityForResult(WalletActivity.class, bundle1, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), VirtualParty.this);
                }
                break;

            case R.id.imageViewFollow: //Follow
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }

                // At most three taps, then a 15 second cooldown resets the counter
                mFollowTapCount = mFollowTapCount + 1;

                // Taps 1 to 3 follow; tap 4 warns and starts a 15 s timer. The counter is shared
                // with the profile card's follow button, so taps on either count together.
                if (mFollowTapCount <= 3) {
                    mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                            mBroadcasterName, "0", "broadcast", 0,
                            Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                            true, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
                    mMyFollowList.clear();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " followed Chummy", "",
                            "", "", "", "", "",
                            ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                            "ChumChum", String.valueOf(mVipSubscription));
                    mViewerPresenter.onTappedFollow(mToken, mBroadcasterID, String.valueOf(mBroadcasterChumsID), 1);
                } else {
                    showMessage("Too many follows. Try again later");
                    // Each over-limit tap starts its own timer; whichever finishes first clears
                    // the counter.
                    new CountDownTimer(15000, 500) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            mFollowTapCount = 0;
                        }
                    }.start();
                }
                break;


            case R.id.imageViewUnFollow://unfollow
                // Unfollow has its own three-tap limit with a 15 s reset, counted in
                // mUnfollowTapCount and kept apart from the follow counter.
                mUnfollowTapCount = mUnfollowTapCount + 1;
                if (mUnfollowTapCount <= 3) {
                        // The broadcaster's totals are pushed only while the follower count shown
                        // is above zero.
                        if (Integer.parseInt(mTxtViewFollowers.getText().toString()) > 0){
                            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                                    mBroadcasterName, "0", "broadcast", 0,
                                    Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                    false, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
                        }
                        mMyFollowList.clear();
                        mImgViewFollow.setVisibility(View.VISIBLE);
                        mImgViewUnFollow.setVisibility(View.GONE);
                        // Unfollow uses the follow-list entry id found by loadFollowList, not the
                        // broadcaster's user id.
                        mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID, String.valueOf(mBroadcasterChumsID), 2);
                } else {
                    showMessage("Too many unfollows. Try again later");
                    new CountDownTimer(15000, 500) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            mUnfollowTapCount = 0;
                        }
                    }.start();
                }
                break;


            case R.id.imageViewLoading:
                // Tapping the loading image retries the IM login.
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                break;

            case R.id.imageButtonPictureInPicture:
                // enterPIP is set before the home screen opens; leaving the activity then runs
                // onUserLeaveHint, which enters PiP.
                enterPIP = true;
                Intent intentPIP = new Intent(Intent.ACTION_MAIN);
                intentPIP.addCategory(Intent.CATEGORY_HOME);
                intentPIP.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPIP);
            break;

            case R.id.imageButtonBack:
                // The same exit as initBackPressed: Exit now, then leave, quit and navigate one
                // second later.
                sendSystemMessage("Exit");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, mRoomNum + " quitted");
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                        if (enterPIP){
                            Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (intent != null) {
                                intent.setPackage(null);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                                finish();
                            }

                        }else{
                            PopStarsFragment.onRestart();
                            Intent mainIntent = new Intent(mCtx, MainActivity.class);
                            mainIntent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                            mainIntent.setAction(Intent.ACTION_MAIN);
                            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            setResult(RESULT_CANCELED, mainIntent);
                            startActivity(mainIntent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                },1000);
                break;

           case R.id.frameLayoutLive:
               // A tap on the live view closes the panels and the chat input.
               isGiftShown = false;
               mRcyclrViewMessages.setVisibility(View.VISIBLE);
               mLnrLayoutMainBox.setVisibility(View.VISIBLE);
               mViewerPresenter.initViews(false);
               mViewerPresenter.onTapped(false);
           break;

            case R.id.imageButtonChat:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                mViewerPresenter.onTapped(true);
            break;

            case R.id.imageButtonPrivateMessage:
                // hasLeft is cleared because the viewer stays in the room while chatting
                // privately.
                hasLeft = false;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(String.valueOf(mBroadcasterChumsID));
                chatInfo.setChatName(mBroadcasterName);
                Intent intentPrivate = new Intent(mCtx, PrivateMessageActivity.class);
                intentPrivate.putExtra("chatInfo", chatInfo);
                intentPrivate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPrivate);
            break;

        }
    }

    /**
     * Serializes a chat item to JSON and hands it to the presenter with the group id and room
     * number; it is not added to the local chat list here. Callers reuse slots: kick messages put
     * the kicker's name in isSelf, and top-up messages put the bonus in giftId.
     */
    private void setUpMessage(String id, String avatar, String conversation, String giftId, String giftName,
                              String giftUrl, String gifUrl, String isSelf, String live,
                              String type, String userId, String userLevel, String userName, String vipSubscription) {
        Gson gson = new Gson();
        Conversations mConvo = new Conversations();
        mConvo.setId(id);
        mConvo.setAvatar(avatar);
        mConvo.setConversation(conversation);
        mConvo.setGiftId(giftId);
        mConvo.setGiftName(giftName);
        mConvo.setGiftUrl(giftUrl);
        mConvo.setGifUrl(gifUrl);
        mConvo.setIsSelf(isSelf);
        mConvo.setLive(live);
        mConvo.setType(type);
        mConvo.setUserId(userId);
        mConvo.setUserLevel(userLevel);
        mConvo.setUserName(userName);
        mConvo.setVipSubscription(vipSubscription);
        String mesj = gson.toJson(mConvo);
        mViewerPresenter.onTapped(mesj, mGroupID, mRoomNum);
    }

    /**
     * Applies one chat item to the screen. VIP entrances are dropped. System welcomes add the
     * sender to the online strip, and this viewer's own welcome unmutes the player. Left and kick
     * messages remove the matching viewer, then the strip refreshes and, except for call signals
     * and the own welcome marked isSelf "true", the item is appended to the chat list.
     */
    private void sendMessage(String id, String avatar, String conversation, String giftId, String giftName,
                             String giftUrl, String gifUrl, String isSelf, String live,
                             String type, String userId, String userLevel, String userName, String vipSubscription) {
        LogUtils.d(TAG, type);
        Conversations mConvo = new Conversations();
        mConvo.setId(id);
        mConvo.setAvatar(avatar);
        mConvo.setConversation(conversation);
        mConvo.setGiftId(giftId);
        mConvo.setGiftName(giftName);
        mConvo.setGiftUrl(giftUrl);
        mConvo.setGifUrl(gifUrl);
        mConvo.setIsSelf(isSelf);
        mConvo.setLive(live);
        mConvo.setType(type);
        mConvo.setUserId(userId);
        mConvo.setUserLevel(userLevel);
        mConvo.setUserName(userName);
        mConvo.setVipSubscription(vipSubscription);

        Gson gson = new Gson();
        String ola = gson.toJson(mConvo);
        LogUtils.d("CHAT", ola);

        // VIP entrances never reach the chat list; directMessage sends them to initVipEntrance
        // instead.
        if (type.equals(ChatType.MSG_VIP_COMING.getType())) {

        } else {

            if (type.equals(ChatType.MSG_SYSTEM.getType())) {

                // Both welcome forms count as join announcements; id and vipSubscription must be
                // numeric or parseInt throws out of this method.
                if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                    UserModel model = new UserModel(Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription));
                    setUpTopFans(model);

                    // The player is unmuted when this viewer's own welcome arrives in either form.
                    if (conversation.equals("Welcome " + mViewerName) || conversation.startsWith("ChumChum" + ": Welcome " + mViewerName)) {
                        if (mLivePlayer != null) {
                            mLivePlayer.setMute(false);
                        }
                    }
                }

                // Removes the first viewer whose user id equals the message id; with no match the
                // list is unchanged.
                if (conversation.endsWith("has left") && mOnlineUserLists.size() > 0) {
                    for (int ctr = 0; ctr < mOnlineUserLists.size(); ctr++) {
                        if (mOnlineUserLists.get(ctr).getViewer_user_id() == Integer.parseInt(id)) {
                            mOnlineUserLists.remove(ctr);
                            break;
                        }
                    }
                }

                if (conversation.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                    for (int ctr = 0; ctr < mOnlineUserLists.size(); ctr++) {
                        if (mOnlineUserLists.get(ctr).getViewer_user_id() == Integer.parseInt(id)) {
                            mOnlineUserLists.remove(ctr);
                            break;
                        }
                    }
                }
            }

            // Kick messages remove the kicked viewer from the strip the same way.
            if (type.equals(ChatType.MSG_KICK_SOMEONE.getType()) && mOnlineUserLists.size() > 0) {
                for (int ctr = 0; ctr < mOnlineUserLists.size(); ctr++) {
                    if (mOnlineUserLists.get(ctr).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(ctr);
                        break;
                    }
                }
            }

            // mOnlineUserAdapter comes from initTopFans and mMessageAdapter from initIM, so both
            // must have run before any item arrives here.
            mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

            // Call signalling messages are not shown in the chat list
            if (!type.equals("audienceReqCall") &&
                    !type.equals("anchorInvite") &&
                    !type.equals("anchorResponse") &&
                    !type.equals("audienceResponse") &&
                    !type.equals("joinCallResult")&&
                    !type.equals("grpCallPosition") &&
                    !type.equals("kickCoAnchor") &&
                    !type.equals("leaveCall") &&
                    !type.equals("manageCallReq") )
            {
                // Own welcomes sent with isSelf "true" are kept out of the chat list.
                if (!(conversation.equals("Welcome " + mViewerName) && isSelf.equals("true"))) {
                    mConversationList.add(mConvo);
                    mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
                    mMessageAdapter.onSendMessage(mConversationList);

                }
            }
        }
    }

    /**
     * Parses a message with all fourteen fields; a missing key throws JSONException and the
     * message is dropped. getString also turns numeric values into strings.
     */
    @Override
    public void onReceiveMessage(String messages) {
        try {
            JSONObject jsonObject = new JSONObject(messages);
            sendMessage(jsonObject.getString("id"), jsonObject.getString("avatar"), jsonObject.getString("conversation"), jsonObject.getString("giftId"), jsonObject.getString("giftName"), jsonObject.getString("giftUrl"), jsonObject.getString("gifUrl"), jsonObject.getString("isSelf"), jsonObject.getString("live"), jsonObject.getString("type"), jsonObject.getString("userId"), jsonObject.getString("userLevel"), jsonObject.getString("userName"), jsonObject.getString("vipSubscription"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * true swaps the main bar for the input box and brings up the keyboard with focus on the box;
     * false reverses it and hides the keyboard.
     */
    @Override
    public void initChatBox(boolean chatboxState) {
        if (chatboxState) {
            mLnrLayoutMainBox.setVisibility(View.GONE);
            mLnrLayoutMessageBox.setVisibility(View.VISIBLE);
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            mEdtTextMessageBox.setFocusable(true);
            mEdtTextMessageBox.setFocusableInTouchMode(true);
            mEdtTextMessageBox.findFocus();
            mEdtTextMessageBox.requestFocus();
        } else {
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
        }
    }

    /**
     * Creates the config and player, starts playback, asks the presenter to open the chat room,
     * then applies fast caching. The stored render rotation and mode are set once more after
     * startPlay.
     */
    @Override
    public void initTRTC() {
        GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        mPlayerView.setLogMargin(12, 12, 110, 60);
        mPlayerView.showLog(false);
        mIsPlaying = false;
        startPlay();
        mViewerPresenter.initChatRoom();
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // Applies because mCacheStrategy is still 0 at this point.
        setCacheStrategy(CACHE_STRATEGY_FAST);
    }

    /**
     * Wires the player to its view and to this activity as play listener, so events arrive in
     * onPlayEvent, then unmutes and starts playback.
     */
    private void startPlay() {
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
         mLivePlayer.setMute(false);

         mLivePlayer.startPlay("http://staging.stream.example/live/ChristmasParty.flv", mPlayType);
        LogUtils.d("video render", "timetrack start play");
        mStartPlayTS = System.currentTimeMillis();
    }

    /**
     * The listener is removed before stopping, so no late events reach onPlayEvent. Without a
     * player only mIsPlaying changes.
     */
    private void stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    /**
     * Creates the chat adapter, shows the disclaimer and this viewer's welcome locally, joins the
     * group and registers mIMEventListener. That listener is built in setUpListeners, so it must
     * have run first or a null listener is registered.
     */
    @Override
    public void initIM() {
        if (isSwiped) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, null, this);
        mRcyclrViewMessages.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclrViewMessages.setAdapter(mMessageAdapter);
        // Local only: sendMessage updates this screen without sending anything to the group.
        sendMessage(String.valueOf(mUserID), mViewerAvatar, mCtx.getResources().getString(R.string.text_disclaimer), "", "", "", "", "", "", ChatType.MSG_ADMIN.getType(), "", String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
        sendMessage(String.valueOf(mUserID),mViewerAvatar, "Welcome " + mViewerName, "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        mViewerPresenter.joinGroupChat(mRoomNum);
        TUIKit.addIMEventListener(mIMEventListener);
    }

    /**
     * INVISIBLE keeps the coins container's space in the layout, unlike the GONE used elsewhere.
     */
    public void closeCoins(View view) {
        mViewerPresenter.initViews(false);
        mLnrLayoutCoinsContainer.setVisibility(View.INVISIBLE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    /**
     * Sets hasActiveConn and shows a toast when offline.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    /**
     * Builds three listeners: a reload of the interstitial after one is dismissed, a screen-state
     * receiver that finishes the room when the screen turns off or locks, and the IM listener that
     * routes group messages.
     */
    @Override
    public void setUpListeners() {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {

                SplashActivity.mInterstitialAd = null;
            }
        };
        // A new ad is loaded only while one is already held; the dismiss callback clears the held
        // ad.
        if (SplashActivity.mInterstitialAd != null) {
            InterstitialAd.load(mCtx, SplashActivity.adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    SplashActivity.mInterstitialAd = interstitialAd;
                    SplashActivity.mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            });
        }

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

                if ((intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Screen on but locked finishes the room, as does screen off; unlocked leaves
                    // it open.
                    if (powerManager.isInteractive()) { // if screen is on
                        if (keyguardManager.inKeyguardRestrictedInputMode()) { // if screen is locked
                            LogUtils.d("Phone", "Screen locked");
                            finish();
                        } else {
                            LogUtils.d("Phone", "Screen unlocked");
                        }
                    } else {
                        LogUtils.d("Phone", "Screen off");
                        finish();
                    }
                }
            }
        };
        // Registered on the application context, matching the unregister in onStop and the
        // register in onRestart.
        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);

        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                // Each message is handled inside its own try, so one bad message, non-text or
                // missing a key, does not stop the rest.
                for (int j = 0; j < msgs.size(); j++) {
                    try {
                        LogUtils.d(TAG, msgs.toString());
                        for (TIMMessage message : msgs.subList(j, j + 1)) {
                            // Only the first element is read and cast to text; any other element
                            // type throws and that message is skipped.
                            TIMElem timElem = message.getElement(0);
                            String msg = ((TIMTextElem) timElem).getText();
                            if (msg != null) {
                                JSONObject jsonObject = new JSONObject(msg);
                                String id = jsonObject.getString("id");
                                String avatar = jsonObject.getString("avatar");
                                String conversation = jsonObject.getString("conversation");
                                String giftId = jsonObject.getString("giftId");
                                String giftName = jsonObject.getString("giftName");
                                String giftUrl = jsonObject.getString("giftUrl");
                                String gifUrl = jsonObject.getString("gifUrl");
                                String isSelf = jsonObject.getString("isSelf");
                                String live = jsonObject.getString("live");
                                String type = jsonObject.getString("type");
                                String userId = jsonObject.getString("userId");
                                String userLevel = jsonObject.getString("userLevel");
                                String userName = jsonObject.getString("userName");
                                String vipSubscription = jsonObject.getString("vipSubscription");
                                // Messages from any group other than this room make the presenter
                                // leave that group.
                                if (message.getConversation().getPeer().equals(mRoomNum)) {
                                    directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                                } else {
                                    mViewerPresenter.leaveOtherRoom(mRoomNum);
                                    LogUtils.d("OTHER ROOM", message.getConversation().getGroupName() + " " + message.getConversation().getPeer());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Routes one group message by type. Senders in userIdSet are dropped. Gifts fetch
            // their animation and show under the fixed sender name. A kick naming this user closes
            // the room into KickActivity; other kicks are shown. VIP entrances queue a banner, and
            // the end message from this broadcaster closes the room. Left and enter messages
            // toggle the loading overlay, a call message for this user opens the invitation, and
            // everything else is shown.
            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type, String userId, String userLevel, String userName, String vipSubscription) {
                if (userIdSet.contains(userId)) return;
                if (type.equals(ChatType.MSG_GIFT.getType())) {
                    isGiftSender = false;
                    mViewerPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, "ChumChum", vipSubscription);
                } else if (type.equals(ChatType.MSG_KICK_SOMEONE.getType())) {
                    // The digits in the conversation text identify the kicked user.
                    if (StringUtils.getDigits(conversation).equals(String.valueOf(mUserID))) {

                        // Kick messages carry the kicker's name in isSelf, so a non-empty value
                        // triggers this viewer's own kicked announcement.
                        if (!StringUtils.isEmpty(isSelf)) {
                            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
                        }
                        isKicked = true;
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, mRoomNum + " quitted");
                            }
                        });
                        Bundle bu = new Bundle();
                        bu.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                        bu.putString(mCtx.getResources().getString(R.string.params_user_id), StringUtils.getDigits(conversation));
                        bu.putString(mCtx.getResources().getString(R.string.params_vip_id), id);
                        mBaseActivity.openActivity(KickActivity.class, bu);
                        // finish runs 3 s after KickActivity is opened.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                    } else {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), userId, userLevel, userName, vipSubscription);
                    }
                } else if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
                    initVipEntrance(userName, avatar, conversation, type, Integer.parseInt(userId), Integer.valueOf(vipSubscription));
                } else if (type.equals(ChatType.MSG_END_BROADCAST.getType()) && mBroadcasterID == Integer.parseInt(id)) {
                    // Only an end message whose id is this room's broadcaster counts.
                    hasEnded = true;

                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                        }
                    });
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                    // The inverse of the test in initBroadcastEnded: when already left, in PiP or
                    // closing, only the PiP case navigates.
                    if (hasLeft || enterPIP || ((Activity) mCtx).isFinishing() || ((Activity) mCtx).isDestroyed()) {
                        if (enterPIP) {
                            Intent pkgIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (pkgIntent != null) {
                                pkgIntent.setPackage(null);
                                pkgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(pkgIntent);
                                finish();
                            }
                        }
                    } else {
                        if (isSwiped) {
                            Bundle bundle = new Bundle();
                            bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                            bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                            mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                        } else {
                            goToHomePage();
                        }
                        finish();
                    }
                } else if (type.equals(ChatType.MSG_NORMAL.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                } else if (type.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                } else if (type.equals(ChatType.MSG_LEFT_ROOM.getType())) {
                    // The broadcaster stepped away: the overlay with the broadcast photo stays up
                    // until an enter-room message.
                    showMessage("Chummy will be back in a while.Do not leave the room.");
                    Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                } else if (type.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                } else if (type.equals(ChatType.MSG_CTC.getType()) && id.equals(String.valueOf(mUserID))) {
                    setUpCallerInfo(avatar, conversation);
                } else {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                }
            }
        };
    }

    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    /**
     * Handles a tap on a chat message: system, kick, top-up and gift notices are ignored,
     * kicked users are announced, otherwise the sender's profile is loaded.
     *
     * @param conversation {@link Conversations}
     */
    @Override
    public void onTappedConversation(Conversations conversation) {
            // Messages from a viewer kicked in this room announce the kick instead of opening a
            // profile.
            if (conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && (conversation.getConversation().contains("Welcome") || conversation.getConversation().contains("ChumChum: "))) {
                //Do nothing
            } else if (conversation.getType().equals(ChatType.MSG_KICK_SOMEONE.getType()) && conversation.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))) {
                //Do nothing
            } else if (conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("has left")){
                //Do nothing if viewer left
            } else if (conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("has extended viewing")){
                //Do nothing if viewer extended time
            } else if (conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("followed Chummy")){
                // Do nothing if viewer follow chummy
            } else if (conversation.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversation.getConversation().contains(", Thank you for buying coins")){
                // Do nothing if user bought coins
            } else if (conversation.getType().equals(ChatType.MSG_GIFT.getType()) && conversation.getConversation().contains("sent")){
                // Do nothing if user received gift
            } else {
                for (int i = 0; i < mDBKicks.getAllKick().size(); i++){
                    if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)){
                        if (mDBKicks.getAllKick().get(i).getUserid().equals(conversation.getId())){
                            ToastUtil.toastShortMessage(mAct, mCtx, conversation.getConversation().replace("Welcome ", "") + " has been kicked");
                            setUpMessage(conversation.getId(), mViewerAvatar, conversation.getId() + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", mViewerName, "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), conversation.getUserName(), String.valueOf(mVipSubscription));
                            return;
                        }
                    }
                }

                // Own messages fetch the profile without a spinner; setUpProfileInfo then shows
                // the self toast.
                if (!conversation.getId().equals(String.valueOf(mUserID))){
                    showDialog();
                }

                try {
                    // Non-numeric ids throw and are only logged.
                    mViewerPresenter.initProfileID(mToken, Integer.parseInt(conversation.getId()), false);
                } catch (Exception e){
                    LogUtils.d(TAG, e.toString());
                }
            }

    }

    /**
     * nextPage 0 means no more pages; otherwise a page different from the current one is
     * requested, e.g. current 1 and next 2 loads page 2.
     */
    @Override
    public void initAllFollowList(Pagination pagination, int nextPage) {
        if (nextPage != 0) {
            if (nextPage != pagination.getCurrentPage()) {
                mViewerPresenter.setUpFollowList(mToken, 1, nextPage);
            }
        }
    }

    /**
     * Touch-down on the live frame closes the panels and the chat input.
     */
    @Override
    public void onDown() {
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);

        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
    }

    /**
     * Needs pagination from initLiveBroadcasts; further pages load while fewer broadcasts are held
     * than the total.
     */
    @Override
    public void initNextPage(int nextPage) {
        if (mChummyLists.size() < pagination.getTotal()) {
            mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, nextPage);
        }
    }

    /**
     * Swipe up moves to liveDataUp and swipe down to liveDataDown with matching slide animations;
     * left and right change nothing here. The spinner is dropped either way.
     */
    @Override
    public void setNavigationLive(Pagination pagination, StarsListInfo liveDataDown, StarsListInfo liveDataUp, int gestures, ViewerCreateSuccess createSuccess) {
        if (gestures == Gestures.SWIPE_UP.getGesture() && liveDataUp != null) {
            initComingSoon(liveDataUp, pagination, R.anim.slide_in_up, R.anim.slide_out_down);
        } else if (gestures == Gestures.SWIPE_DOWN.getGesture() && liveDataDown != null) {
            initComingSoon(liveDataDown, pagination, R.anim.slide_in_down, R.anim.slide_out_up);
        } else if (gestures == Gestures.SWIPE_LEFT.getGesture()) {

        } else if (gestures == Gestures.SWIPE_RIGHT.getGesture()) {

        }
        hideDialog();
    }

    /**
     * Navigate to coming soon
     */
    private void initComingSoon(StarsListInfo liveData, Pagination pagination, int inAnim, int outAnim) {
        // Exit is posted now, while the server leave and group quit run one second later. The next
        // room opens at once only when hasActiveConn is true; the delayed Runnable still runs
        // after finish, since the Handler posts to the main looper rather than to the activity.
        sendSystemMessage("Exit");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {//quits the live broadcast
                    @Override
                    public void onError(int code, String errorDesc) {
                    }
                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });
            }
        }, 1000);

        if (hasActiveConn){
            // The intent carries the next room's fields that setUpMyProfile reads as extras.
            Intent intent = new Intent(mCtx, ComingSoonActivity.class);
            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), liveData.getRoomNum());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), liveData.getId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), liveData.getUserId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), liveData.getIsGroupCall());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), liveData.getUser().getChumsId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), liveData.getIsPlayerKill());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), liveData.getUser().getBroadcastPhoto());
            intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveData.getUser().getName());
            intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), liveData.getUser().getAvatar());
            intent.putExtra(mCtx.getResources().getString(R.string.params_gems), liveData.getUser().getGems());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), liveData.getUser().getBroadcasterLevel());
            startActivity(intent);
            overridePendingTransition(inAnim,outAnim);
            finish();
        }
    }

    /**
     * Ignored while the standby placeholder covers the video. Both swipe directions set
     * isSwipedRight, which hides gift GIFs, and a fresh swipe listener is created on the player
     * view.
     */
    @Override
    public void onSwipeRight() {
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }

        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showNext();

        ///Calling the touch once again.
        OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(this, mPlayerView, this);
    }

    /**
     * Mirror of onSwipeRight, flipping to the previous page.
     */
    @Override
    public void onSwipeLeft() {
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }

        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showPrevious();

        ///Calling the touch once again.
        OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(this, mPlayerView, this);
    }

    /**
     * Counts toward the interstitial shown on the fifth vertical swipe.
     */
    @Override
    public void onSwipeBottom() {
        HomeFragment.interstitial++;
    }

    @Override
    public void onSwipeTop() {
        HomeFragment.interstitial++;
    }

    /**
     * Adds a live broadcast to the list unless its room is kicked or the group call needs a higher level
     * @param pagination
     * @param liveData
     */
    @Override
    public void initLiveBroadcasts(Pagination pagination, StarsListInfo liveData) {
        // Stores the page info, then adds the broadcast unless its room has a kick record. Group
        // calls need the viewer's level to reach joinLevel: with joinLevel "10", level 8 is
        // skipped and level 10 added. isGroupCall values other than 0 and 1 are never added.
        this.pagination = pagination;

        // Both branches apply the same level rule; an empty kicks table only skips the room
        // lookup.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(String.valueOf(liveData.getRoomNum())) == 0) {
                if (liveData.getIsGroupCall() == 0) {
                    mChummyLists.add(liveData);
                } else if (liveData.getIsGroupCall() == 1 && mViewerLevel >= (Integer.parseInt(joinLevel))) {
                    mChummyLists.add(liveData);
                }
            }
        } else if (mDBKicks.getAllKick().size() == 0) {
            if (liveData.getIsGroupCall() == 0) {
                mChummyLists.add(liveData);
            } else if (liveData.getIsGroupCall() == 1 && mViewerLevel >= (Integer.parseInt(joinLevel))) {
                mChummyLists.add(liveData);
            }
        }
    }

    /**
     * On Load list of the chummies that the user follows
     * @param pagination
     * @param nextPage
     * @param follow
     */
    @Override
    public void loadFollowList(Pagination pagination, int nextPage, List<FollowList> follow) {
        // Merges a page into mMyFollowList, replacing entries with the same id and stopping once
        // the list reaches the total: total 3 with pages [A,B] then [C] gives A,B,C. It then sets
        // the follow icons, for the broadcaster (isProfile false) the header buttons and any open
        // card's label, for another user only the card, storing that entry's id in userId.
        LogUtils.d(TAG, mMyFollowList.size() + " followlist");

        for (int i = 0; i < follow.size(); i++) {
            if (mMyFollowList.size() != pagination.getTotal()) {
                for (int j = 0; j < mMyFollowList.size(); j++) {
                    if (follow.get(i).getId().equals(mMyFollowList.get(j).getId())) {
                        mMyFollowList.remove(j);
                        break;
                    }
                }

                mMyFollowList.add(follow.get(i));
            }
        }

        if (!isProfile) {
            for (int i = 0; i < mMyFollowList.size(); i++) {
                // The loop stops at the match; entries before it show the follow state, which the
                // match then overrides. An empty list leaves the icons as they were.
                if (mMyFollowList.get(i).getFollowUser().getChumsId() == mBroadcasterChumsID) {
                    mBroadcasterUnFollowID = mMyFollowList.get(i).getId();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                        if (imageViewFollow != null) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        }
                    break;
                } else {
                    mImgViewFollow.setVisibility(View.VISIBLE);
                    mImgViewUnFollow.setVisibility(View.GONE);
                        if (imageViewFollow != null) {
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                        }
                }
            }
        } else {
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser().getChumsId() == chummyId) {
                    userId = mMyFollowList.get(i).getId();
                        imageViewFollow.setVisibility(View.GONE);
                        mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                    break;
                } else {
                    imageViewFollow.setVisibility(View.VISIBLE);
                    mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                }
            }
            hideDialog();
        }
    }

    @Override
    public void setUpFollowBroadcaster() {
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
    }

    /**
     * Handles player events. In a private room, the first event while the countdown label is
     * hidden shows the overlay and starts the countdown, and later events hide the overlay. Play
     * begin removes the placeholder. A reconnect warning or a stream end closes the app's tasks
     * when offline; online, a reconnect hides the overlay and an end shows the standby image and
     * starts a 50 s timer.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {

        if(isPrivate == 1 && !mTxtViewLiveCountdown.isShown() && !isSwipedRight){
            mFrmLayoutLoading.setVisibility(View.VISIBLE);
            startCountDown();
        } else if (isPrivate == 1 && mTxtViewLiveCountdown.isShown() && !isSwipedRight){
            mFrmLayoutLoading.setVisibility(View.GONE);
        }

        String msg = "receive event: " + event + ", " + param.getString("EVT_MSG");
        LogUtils.d(TAG, msg);

        // The log records the milliseconds from startPlay to the first frame.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            mImgViewLivePlaceholder.setVisibility(View.GONE);
            LogUtils.d("AutoMonitor", "PlayFirstRender,cost=" + (System.currentTimeMillis() - mStartPlayTS));
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT){
            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP){
                showMessage("Unstable Internet Connection");
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP){
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else {
                mFrmLayoutLoading.setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {

            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP){
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else {
            mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
            mImgViewLivePlaceholder.setImageResource(R.mipmap.icon_standby);

                // After 50 s without cancellation, playback stops, the live is ended on the
                // server, the viewer leaves, and navigation follows the same rules as
                // initBroadcastEnded.
                mNetworkChecker = new CountDownTimer(50000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        stopPlay();
                        hasEnded = true;
                        mViewerPresenter.initEndLive(mToken, mBroadcastID);
                        mViewerPresenter.initLeaveBroadcast(mToken,mBroadcastID, mRoomNum);

                        if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()){
                            if (isSwiped) {
                                Bundle bundle = new Bundle();
                                bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                            } else {
                                goToHomePage();
                            }
                            finish();
                        } else if (enterPIP){
                            Intent launchIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (launchIntent != null) {
                                launchIntent.setPackage(null);
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(launchIntent);
                                finish();//kill this activity
                            }
                        }
                    }
                }.start();
            }

        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            mFrmLayoutLoading.setVisibility(View.GONE);

            LogUtils.d(TAG, "size " + param.getInt("EVT_PARAM1") + "x" + param.getInt("EVT_PARAM2"));
        } else if (event == TXLiveConstants.PLAY_EVT_GET_MESSAGE) {
            if (param != null) {
                byte[] data = param.getByteArray("EVT_GET_MSG");
                if (data != null && data.length > 0) {
                    try {
                        new String(data, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Logs player statistics only.
     */
    @Override
    public void onNetStatus(Bundle status) {
        LogUtils.d(TAG, "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");
    }


    /**
     * TIMCallBack success for the quitGroup in onDestroy.
     */
    @Override
    public void onSuccess() {
        ///Left room success
        LogUtils.d(TAG, mRoomNum + " quitted");
    }

    /**
     * Removes every fragment attached to a container (fragments with id 0 are kept), then hides
     * the first visible panel; only with neither panel open and isBackPressed true does it start
     * initBackPressed.
     */
    @Override
    public void setUpViews(boolean isBackPressed) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (!(fragment.getId() == 0)) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }

        // Back handling closes one layer per call: first the gift panel, then the coins panel, and
        // only then the back-press flow, if isBackPressed.
        if (mLnrLayoutGiftContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
        } else if (mLnrLayoutCoinsContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        } else if (isBackPressed) {
            initBackPressed();
        }
    }

    /**
     * Keeps the last toast in statusMsg so onDestroy can cancel it; it appears 85 px above the
     * bottom.
     */
    @Override
    public void showMessage(String message) {
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()){
            statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
            statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
            statusMsg.show();
        }
    }

    /**
     * Replaces any entry with the same viewer id, appends the user and reverses the list: [A,B]
     * plus C becomes [C,B,A], and adding D then gives [D,A,B,C]. Null only refreshes. If the
     * kicking VIP recorded in vipID is among the viewers, the room finishes.
     */
    @Override
    public void setUpTopFans(UserModel user) {

        LogUtils.d("KICKROOM", mRoomNum);
        if (mOnlineUserLists.size() > 0 && user != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if(mOnlineUserLists.get(i).getViewer_user_id() == user.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }

        if(user != null){
            LogUtils.d("KICK", user.getViewer_user_id() + " userID " + mUserID);

            mOnlineUserLists.add(user);
            Collections.reverse(mOnlineUserLists);
        }

        if (mOnlineUserLists.size() > 0 && !isKicked) {
            // hasScroll is set while the strip has viewers; dispatchTouchEvent clears it on every
            // release.
            mHrzntListViewOnlineUsers.setHasScroll(true);

            if(vipID != null){
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    // vipID must be numeric, since it is parsed on each comparison.
                    if(mOnlineUserLists.get(i).getViewer_user_id() == Integer.valueOf(vipID)){
                        hideDialog();
                        finish();
                        showMessage("You cannot enter room");
                    }
                }
            }

        }
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

    }

    /**
     * Initialize message details for VIPs alert
     */
    @Override
    public void initVipEntrance(String userName, String avatar, String conversation, String messageType, Integer chumsID, Integer vipSubscription) {

        // Queues an entrance banner and shows the head of the queue.
        Message m = new Message();
        m.setAvatar(avatar);
        m.setVipSubscription(vipSubscription);
        m.setChumsID(chumsID);
        mVipList.add(m);

        setUpMyProfileInfo();
    }

    /**
     * Display VIP alert
     */
    @Override
    public void setUpMyProfileInfo() {

        // Shows the head of the VIP queue: avatar, a level badge (congressman, governor, anything
        // else mayor), then a 5555 ms scale from 0 to 2.5. On end the banner hides, the entry is
        // removed and the next one is shown, until the queue is empty.
        if(mVipList.size() == 0) {
            return;
        }

        final Message m = mVipList.get(0);
        if (!isFinishing()) {
            // Glide is not started for a finishing activity.
            Glide.with(mCtx).load(m.getAvatar()).error(R.mipmap.icon_avatar_default).placeholder(R.mipmap.icon_chumchum).into(mCrcleImageViewVipAvatar);
        }

        if (m.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_congressman).into(mImgViewVipAvatar);
        } else if (m.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_governor).into(mImgViewVipAvatar);
        } else {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_mayor).into(mImgViewVipAvatar);
        }

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, scaleX, scaleY);

        anim.setDuration(5555);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.GONE);
                mVipList.remove(m);
                setUpMyProfileInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.start();

    }

    /**
     * Initialize message details and compute kick count limit
     */
    @Override
    public void sendVip(String avatar, Integer vipSubscription, Integer chumsID) {

        // Sets the kick allowance to the VIP level minus the kick records for this room, e.g.
        // level 3 with two records leaves 1, then queues the VIP banner.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(mRoomNum) == 0) {
                mKickCount = vipSubscription;
            } else {
                mKickCount = vipSubscription - mDBKicks.checkDuplicate(mRoomNum);
            }
        } else {
            mKickCount = vipSubscription;
        }

        Message m = new Message();
        m.setAvatar(avatar);
        m.setVipSubscription(vipSubscription);
        m.setChumsID(chumsID);
        mVipList.add(m);

        setUpMyProfileInfo();

    }

    /**
     * Logs in to IM with this viewer's chums id and, on success, applies to join this room's
     * group.
     */
    @Override
    public void initAutoLogin() {
        //login IM account upon joining the live
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "Auto-Login success.");

                //apply for joining the group chat
                TIMGroupManager.getInstance().applyJoinGroup(mRoomNum, "some reason", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.d(TAG, "error applyJoinGroup " + i + " " + s);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "applyJoinGroup");
                    }
                });
            }
        });
    }

    @Override
    public void canKick(boolean canKick) {

        this.canKick = canKick;
    }

    /**
     * Handles an IM login failure: spinner off and timers stopped. Swiped viewers only lose the
     * overlay after 500 ms. Others, one second later, leave and quit the group; a quit error of
     * 10010 or 10015 while the broadcast is not marked ended ends it and navigates, any other
     * error retries the login and rejoins public rooms, and a successful quit hides the overlay.
     */
    @Override
    public void failedIMLogin() {
        hideDialog();

        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }

        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        if (!isSwiped){
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            if (i == 10010 && !hasEnded) {
                                hasEnded = true;

                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                                if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                    if (isSwiped){
                                        Bundle thisBundle = new Bundle();
                                        thisBundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                        thisBundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                        mBaseActivity.openActivity(LiveEndedActivity.class, thisBundle);
                                    } else {
                                        goToHomePage();
                                    }
                                    finish();
                                } else if (enterPIP) {
                                    Intent LaunchIntent = mCtx.getPackageManager()
                                            .getLaunchIntentForPackage("com.valtevio.android");

                                    if (LaunchIntent != null) {
                                        LaunchIntent.setPackage(null);
                                        LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        startActivity(LaunchIntent);
                                        finish();
                                    }
                                }
                            } else if (i == 10015 && !hasEnded) {
                                hasEnded = true;

                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                                if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                    if (isSwiped){
                                        Bundle thisBundle = new Bundle();
                                        thisBundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                        thisBundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                        mBaseActivity.openActivity(LiveEndedActivity.class, thisBundle);
                                    } else {
                                        goToHomePage();
                                    }
                                    finish();
                                } else if (enterPIP) {
                                    Intent LaunchIntent = mCtx.getPackageManager()
                                            .getLaunchIntentForPackage("com.valtevio.android");

                                    if (LaunchIntent != null) {
                                        LaunchIntent.setPackage(null);
                                        LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        startActivity(LaunchIntent);
                                        finish();
                                    }
                                }
                            } else {
                                hideDialog();
                                mFrmLayoutLoading.setVisibility(View.GONE);

                                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        LogUtils.d(TAG, "Auto-Login success.");

                                        // Private rooms do not rejoin; the viewer gets a reconnect
                                        // toast unless the room has ended or been left.
                                        if (isPrivate == 0) {
                                            mViewerPresenter.joinGroupChat(mRoomNum);
                                        } else {
                                            if (!hasEnded && !hasLeft)
                                                Toast.makeText(getApplicationContext(), mCtx.getResources().getString(R.string.alert_please_reconnect), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                            }
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                            hideDialog();
                            mFrmLayoutLoading.setVisibility(View.GONE);
                        }
                    });
                }
            }, 1000);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * Resets the three star lists, shows the ended toast and opens the main screen on tab 0 with
     * CLEAR_TOP; callers finish this activity themselves.
     */
    private void goToHomePage() {
        PopStarsFragment.onRestart();
        RisingStarsFragment.onRestart();
        HotStarsFragment.onRestart();

        showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
        Intent mIntent = new Intent(mCtx, MainActivity.class);
        mIntent.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    /**
     * Opens the profile card for a fetched user. Guests get the register prompt and this viewer's
     * own profile gives a toast. Otherwise the old card closes, isProfile and chummyId are set,
     * the follow list reloads, and the card is filled, styled by VIP level and shown unless the
     * activity is destroyed.
     */
    @Override
    public void setUpProfileInfo(MyProfileInfo userProfile) {

        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);

            hideDialog();

            return;
        }

        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);

        if (userProfile.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");

            hideDialog();
        } else {
            if (userInfoDialog != null) {
                userInfoDialog.dismiss();
                userInfoDialog = null;
            }

            // isProfile true means the card shows someone other than the broadcaster;
            // loadFollowList uses it to pick which icons to update.
            isProfile = (userProfile.getChumsId().intValue() != mBroadcasterChumsID);

            chummyId = userProfile.getChumsId();

            // clear follow list
            mMyFollowList.clear();

            mViewerPresenter.setUpFollowList(mToken, 1, 1);

            AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.DialogProfile);
            View mDialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_profile, null);

            LinearLayout linearLayoutControl = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutControl);
            LinearLayout linearLayoutFrame = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFrame);
            LinearLayout linearLayoutPrivilege = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutPrivilege);

            TextView textViewReport = (TextView) mDialogLayout.findViewById(R.id.textViewReport);
            CircleImageView dialog_avatar = mDialogLayout.findViewById(R.id.imageViewAvatar);
            ImageView imageViewVIPAvatar = mDialogLayout.findViewById(R.id.imageViewVIPAvatar);
            CircleImageView user_avatar_small = mDialogLayout.findViewById(R.id.dialog_user_avatar_small);
            ImageView user_avatar_small1 = mDialogLayout.findViewById(R.id.dialog_user_avatar_small1);
            TextView dialog_user_name = (TextView) mDialogLayout.findViewById(R.id.textViewUserName);
            ImageView dialog_user_sex = mDialogLayout.findViewById(R.id.dialog_user_sex);
            TextView textViewBMLevel = (TextView) mDialogLayout.findViewById(R.id.textViewBroadcasterLevel);
            TextView textViewFOLevel = (TextView) mDialogLayout.findViewById(R.id.textViewGiverLevel);
            TextView textViewChumsId = (TextView) mDialogLayout.findViewById(R.id.textViewChumsID);
            TextView dialog_user_sign = mDialogLayout.findViewById(R.id.textViewSignature);
            TextView textViewFollowing = (TextView) mDialogLayout.findViewById(R.id.textViewFollowing);
            TextView textViewFollowers = (TextView) mDialogLayout.findViewById(R.id.textViewFollowers);
            TextView textViewGems = (TextView) mDialogLayout.findViewById(R.id.textViewGems);
            mDialogUserAttention = mDialogLayout.findViewById(R.id.dialog_user_attention);
            imageViewFollow = mDialogLayout.findViewById(R.id.imageViewFollow);
            TextView textViewLocation = (TextView) mDialogLayout.findViewById(R.id.textViewLocation);
            final ImageView imageViewClose = (ImageView) mDialogLayout.findViewById(R.id.imageViewClose);
            final LinearLayout linearLayoutC2C = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutC2C);
            final LinearLayout linearLayoutReport = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutReport);
            final LinearLayout linearLayoutBlock = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutBlock);
            final LinearLayout linearLayoutKick = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutKick);
            textViewBlock = (TextView) mDialogLayout.findViewById(R.id.textViewBlock);
            textViewKick = (TextView) mDialogLayout.findViewById(R.id.textViewKick);
            ImageView imageViewMessage = mDialogLayout.findViewById(R.id.imageViewMessage);
            LinearLayout linearLayoutPrivateMessage = mDialogLayout.findViewById(R.id.linearLayoutPrivateMessage);
            final LinearLayout linearLayoutFollowing = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFollowing);
            final LinearLayout linearLayoutFollow = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFollow);
            final LinearLayout linearLayoutFollowers = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFollowers);

            // Click listener
            View.OnClickListener clkLstnr = new ClickListener(userProfile);
            textViewBlock.setOnClickListener(clkLstnr);
            textViewKick.setOnClickListener(clkLstnr);
            imageViewClose.setOnClickListener(clkLstnr);
            linearLayoutFollow.setOnClickListener(clkLstnr);
            textViewReport.setOnClickListener(clkLstnr);
            linearLayoutPrivateMessage.setOnClickListener(clkLstnr);
            linearLayoutC2C.setOnClickListener(clkLstnr);
            linearLayoutFollowers.setOnClickListener(clkLstnr);
            linearLayoutFollowing.setOnClickListener(clkLstnr);

            userInfoDialog = mDialogBuilder.setView(mDialogLayout).create();

            // set values
            Glide.with(getApplicationContext())
                    .load(userProfile.getAvatar())
                    .placeholder(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(dialog_avatar);

            // set clan prefix and name
            if (userProfile.getClanPrefix() != null) {
                // A name already starting with the clan prefix and a space is not prefixed twice:
                // prefix ABC with name "ABC Sam" and with name "Sam" both show a bold ABC followed
                // by Sam.
                if (userProfile.getName().startsWith(userProfile.getClanPrefix() + " ")) {
                    String nameWithoutPrefix = userProfile.getName().substring((userProfile.getClanPrefix() + " ").length());

                    try {
                        StringUtils.initHTML(dialog_user_name, "<b>" + userProfile.getClanPrefix() + "</b> " + nameWithoutPrefix);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    StringUtils.initHTML(dialog_user_name, "<b>" + userProfile.getClanPrefix() + "</b> " + userProfile.getName());
                }
            } else {
                dialog_user_name.setText(userProfile.getName());
            }

            textViewGems.setText(String.format(Locale.getDefault(), "%d", userProfile.getGems()));
            textViewBMLevel.setText(String.format(Locale.getDefault(), "%d", userProfile.getBroadcasterLevel()));
            textViewFOLevel.setText(String.format(Locale.getDefault(), "%d", userProfile.getViewerLevel()));
            textViewChumsId.setText(String.format(Locale.getDefault(), "%d", userProfile.getChumsId()));
            textViewLocation.setText(StringUtils.getCity(userProfile.getLocation()));
            dialog_user_sign.setText(userProfile.getMyStatus());
            textViewFollowing.setText(String.format(Locale.getDefault(), "%d", userProfile.getFollowing()));
            textViewFollowers.setText(String.format(Locale.getDefault(), "%d", userProfile.getFollowers()));

            // Private rooms hide report, block and kick. The broadcaster's card offers report
            // only. Another viewer's card never shows block, and shows kick only when this
            // viewer's VIP level is above 0.
            if (isPrivate == 1) {
                linearLayoutReport.setVisibility(View.INVISIBLE);
                linearLayoutBlock.setVisibility(View.INVISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);
            } else {
                if (mBroadcasterChumsID == userProfile.getChumsId()) {
                    linearLayoutReport.setVisibility(View.VISIBLE);
                    linearLayoutBlock.setVisibility(View.INVISIBLE);
                    linearLayoutKick.setVisibility(View.INVISIBLE);
                } else {

                    if (mVipSubscription > 0) {
                        linearLayoutBlock.setVisibility(View.GONE);
                        linearLayoutKick.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutBlock.setVisibility(View.GONE);
                        linearLayoutKick.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // isBlock is set for every card so showBlockDialog can unbox it.
            if (userIdSet.contains(String.valueOf(userProfile.getId()))) {
                // blocked
                isBlock = true;
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
            } else {
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
                isBlock = false;
            }

            initProfileFrame(userProfile.getVipSubscription(), linearLayoutFrame, imageViewVIPAvatar, imageViewMessage, imageViewFollow, linearLayoutFollowing, linearLayoutFollowers, linearLayoutBlock, linearLayoutKick);

            if (!isDestroyed()) {
                userInfoDialog.show();
            }

            hideDialog();
        }
    }

    /**
     * Styles the card by VIP level, comparing the level's string form with the Level values. A
     * positive level that matches none shows the badge but keeps the previous styling; 0 restores
     * the plain style.
     */
    private void initProfileFrame(Integer vipSubscription, LinearLayout linearLayoutFrame, ImageView imageViewVIPAvatar, ImageView imageViewMessage, ImageView imageViewFollow, LinearLayout linearLayoutFollowing, LinearLayout linearLayoutFollowers, LinearLayout linearLayoutBlock, LinearLayout linearLayoutKick) {

        if (vipSubscription > 0) {
            imageViewVIPAvatar.setVisibility(View.VISIBLE);

            if (String.valueOf(vipSubscription).equals(Level.MAYOR_LEVEL.getLevel())) {

                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_mayor_shape);

                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_mayor)
                        .into(imageViewVIPAvatar);

                imageViewMessage.setImageResource(R.mipmap.icon_message_mayor);
                imageViewFollow.setImageResource(R.mipmap.icon_follow_mayor);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);

            } else if (String.valueOf(vipSubscription).equals(Level.GOVERNOR_LEVEL.getLevel())) {

                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_governor_shape);

                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_governor)
                        .into(imageViewVIPAvatar);

                imageViewMessage.setImageResource(R.mipmap.icon_message_governor);
                imageViewFollow.setImageResource(R.mipmap.icon_follow_governor);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_governor_follow_shape);

            } else if (String.valueOf(vipSubscription).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {

                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_congressman_shape);

                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_congressman)
                        .into(imageViewVIPAvatar);

                imageViewMessage.setImageResource(R.mipmap.icon_message_congressman);
                imageViewFollow.setImageResource(R.mipmap.icon_follow_congressman);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            }

        } else {

            imageViewVIPAvatar.setVisibility(View.INVISIBLE);
            linearLayoutFrame.setBackgroundResource(R.drawable.filter_dialog_shape);
            imageViewMessage.setImageResource(R.mipmap.icon_select_private_message);
            imageViewFollow.setImageResource(R.mipmap.icon_heart_follow);
            linearLayoutFollowing.setBackgroundResource(R.drawable.bg_violet_shape);
            linearLayoutFollowers.setBackgroundResource(R.drawable.bg_yellow_shape);

        }
    }

    /**
     * Shows a call invitation with the caller's avatar and text. Guests get the register prompt.
     * Accept asks the presenter for the wallet.
     */
    public void setUpCallerInfo(String logo, String content) {

        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);

            hideDialog();

            return;
        }

        if (groupCallDialog != null) {
            groupCallDialog.dismiss();
            groupCallDialog = null;
        }

        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.Dialog);
        View mDialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_groupcall, null);

        LinearLayout linearLayoutFrame = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutPrivilege);

        TextView textViewReport = (TextView) mDialogLayout.findViewById(R.id.textViewReport);
        CircleImageView dialog_avatar = mDialogLayout.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIPAvatar = mDialogLayout.findViewById(R.id.imageViewVIPAvatar);
        TextView textViewMessage = (TextView) mDialogLayout.findViewById(R.id.textViewMessage);
        final ImageView imageViewClose = (ImageView) mDialogLayout.findViewById(R.id.imageViewClose);
        final LinearLayout linearLayoutReport = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutReport);
        final LinearLayout linearLayoutBlock = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutBlock);
        final LinearLayout linearLayoutKick = (LinearLayout) mDialogLayout.findViewById(R.id.linearLayoutKick);
        textViewBlock = (TextView) mDialogLayout.findViewById(R.id.textViewBlock);
        textViewKick = (TextView) mDialogLayout.findViewById(R.id.textViewKick);
        final LinearLayout linearlayoutAccept = mDialogLayout.findViewById(R.id.linearLayoutAccept);
        final LinearLayout linearlayoutReject = mDialogLayout.findViewById(R.id.linearLayoutReject);

        linearlayoutAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mViewerPresenter.initUserWallet(mToken);
            }
        });

        linearlayoutReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        groupCallDialog = mDialogBuilder.setView(mDialogLayout).create();

        Glide.with(getApplicationContext())
                .load(logo)
                .placeholder(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(dialog_avatar);

        textViewMessage.setText(content);

        if (!isDestroyed()) {
            groupCallDialog.show();
        }

        hideDialog();
    }

    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()));
    }

    @Override
    public void showChummyLevel(SettingInfo chummyLevel) {
        this.chummyLevel = chummyLevel.getValue().getChummyLevel();
    }


    /**
     * Dismisses the spinner only while it is showing and its owning activity is alive; the
     * dialog's context is a wrapper, so its base context is unwrapped first. The reference is
     * cleared in every case.
     */
    @Override
    public void hideDialog() {

        if (mLoadingDialog != null) {

            if (mLoadingDialog.isShowing()) {

                Context ctx = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();

                if (ctx instanceof Activity) {

                    if (!((Activity) ctx).isFinishing() && !((Activity) ctx).isDestroyed()) {

                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {

                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }

            mLoadingDialog = null;
        }
    }

    /**
     * dismiss can throw when the window is already gone; the error is ignored and the reference
     * cleared either way.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {

        try {

            dialog.dismiss();

        } catch (Exception ignored) {

        } finally {

            mLoadingDialog = null;
        }
    }

    /**
     * Tracks gestures but passes every event to super, so routing is unchanged. After a release
     * the strip's scroll flag is always false: it already is when the swipe test (over 100 px
     * horizontally, more horizontal than vertical, no gift panel) returns early, and it is reset
     * otherwise.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:

                float moveX = ev.getRawX();
                float moveY = ev.getRawY();

                float deltaX1 = Math.abs(moveX - mLastX);
                float deltaY1 = Math.abs(moveY - mLastY);

                if (deltaY1 > deltaX1) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                float endX = ev.getRawX();
                float endY = ev.getRawY();

                float deltaX = Math.abs(endX - mLastX);
                float deltaY = Math.abs(endY - mLastY);

                if (!isGiftShown && (deltaX > 100.0F) && (deltaX > deltaY) && !mHrzntListViewOnlineUsers.isHasScroll()) {
                    return super.dispatchTouchEvent(ev);
                }

                mHrzntListViewOnlineUsers.setHasScroll(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Strip taps open the tapped viewer's profile: guests get the register prompt, viewers kicked
     * in this room get a toast, and others show the spinner unless it is this viewer. Any failure
     * refreshes the strip.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
        } else {
            if (parent.getAdapter() instanceof OnlineUserAdapter) {

                try {
                    UserModel model = (UserModel) parent.getAdapter().getItem(position);

                    if (model.getViewer_user_id() > 0) {

                        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) && mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(model.getViewer_user_id()))) {
                                ToastUtil.toastShortMessage(mAct, mCtx, model.getUsername() + " has been kicked");
                                return;
                            }
                        }

                        if (model.getViewer_user_id() != mUserID) {
                            showDialog();
                        }

                        mViewerPresenter.initProfileID(mToken, model.getViewer_user_id(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
                }
            }
        }
    }

    @Override
    public void onAudienceMove(DataSnapshot dataSnapshot, int viewerCount) {
        Integer broadCastId = dataSnapshot.child("broadcast_id").getValue(int.class);

        Integer totalExperience = dataSnapshot.child("total_experience").getValue(int.class);
        Integer status = dataSnapshot.child("status").getValue(int.class);
    }

    /**
     * Private rooms start the entry payment with the time left from the extras; isExtend is
     * cleared so a low balance shows the entry dialog.
     */
    @Override
    public void initBroadcast() {
        if (isPrivate == 1) {
            isExtend = false;
            mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, price, timeLimit, timeLeft);
        }
    }

    /**
     * Leaving the activity, by Home or the PiP button, enters picture-in-picture on API 24 and up
     * when the device supports it, showing both gift views and setting enterPIP. API 26 and up
     * pass the window's aspect ratio; a ratio the system rejects throws and is caught, and the
     * activity stays out of PiP.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            if(canEnterPiPMode()){
                isSwipedRight = false;
                mGfImageViewGift.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                enterPIP = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try{
                        enterPictureInPictureMode(new PictureInPictureParams.Builder()
                                .setAspectRatio(getPipRatio()).build());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    enterPictureInPictureMode();
                }
            }
        }
    }

    /**
     * Ratio of the window's width to its height, e.g. 1080 by 2400 gives 1080/2400 = 0.45.
     */
    public android.util.Rational getPipRatio() {
        int w = getWindow().getDecorView().getWidth();
        int h = getWindow().getDecorView().getHeight();
        return new Rational(w, h);
    }

    public boolean canEnterPiPMode() {
        if (!getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Entering PiP hides the flipper overlays and the profile card. Leaving it works out
     * isSwipedRight from whether the live frame is shown.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if(isInPictureInPictureMode){
            mViewFlipper.setVisibility(View.GONE);
            if(userInfoDialog!=null){
                userInfoDialog.dismiss();
            }
        }else{
            if(mFrmLayoutLive.isShown()){
                isSwipedRight = false;
            }else{
                isSwipedRight = true;
            }
            // hasPIP is set when onStop ran while in PiP, as when the PiP window is closed; leaving
            // PiP then finishes the activity instead of restoring the full screen.
            if(hasPIP){
                finish();
            }
            mViewFlipper.setVisibility(View.VISIBLE);
        }
    }

    public void hideProfile(View v){
        if(userInfoDialog!=null){
            userInfoDialog.dismiss();
        }
    }

    public void onSendGift(View v){

    }

    /**
     * hasPIP records whether this stop came while in picture-in-picture, as when its window is
     * closed.
     */
    @Override
    protected void onStop() {
        // Removes the block-list listener, posts Exit when the live frame is not shown, and when
        // the broadcast has ended while hidden opens LiveEndedActivity or the main screen. The
        // receiver is unregistered; a failure is printed and ignored.
        super.onStop();
        hasPIP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode();
        // onStart adds the block-list listener again.
        if (mBlockListListener != null) {
            mBlockListRef.removeEventListener(mBlockListListener);
        }
        if(!mFrmLayoutLive.isShown()){
            sendSystemMessage("Exit");
        }
        try{
            if(hasEnded && !mFrmLayoutLive.isShown()){
                Log.d("thread", "creating intent to bring activity to foreground");
                if(isSwiped){
                    Intent intent = new Intent(VirtualParty.this, LiveEndedActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    PopStarsFragment.onRestart();
                    RisingStarsFragment.onRestart();
                    HotStarsFragment.onRestart();
                    showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                    Intent intent = new Intent(VirtualParty.this, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type),HomeFragment.type);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
            if(broadcastReceiver!=null){
                getApplicationContext().unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers again the receiver that onStop removed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (broadcastReceiver != null) {
            getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Handles the profile card's buttons for one user, capturing that user's id, name, chums id
     * and VIP level when the card is built.
     */
    private class ClickListener implements View.OnClickListener{

        private MyProfileInfo profileInfo;
        private int id;
        private String name;
        private int vipSubscription;
        private int chumsID;

        ClickListener(MyProfileInfo profileInfo){
            this.profileInfo = profileInfo;
            this.name = profileInfo.getName();
            this.id = profileInfo.getId();
            this.chumsID = profileInfo.getChumsId();
            this.vipSubscription = profileInfo.getVipSubscription();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imageViewClose:
                    if(userInfoDialog!=null){
                        userInfoDialog.dismiss();
                    }
                    break;
                case R.id.linearLayoutFollow:
                    mMyFollowList.clear();

                    // The label text decides the action: the follow string follows, anything else
                    // unfollows.
                    if(mDialogUserAttention.getText().toString().equals(mCtx.getResources().getString(R.string.text_follow))){

                        // At most three follow taps until the timer resets the counter
                        mFollowTapCount = mFollowTapCount+1;

                        // Taps 1 to 3 go through and tap 4 shows the warning. The counter is
                        // cleared only by the timer below.
                        if(mFollowTapCount<=3){
                            mImgViewFollow.setVisibility(View.GONE);
                            mImgViewUnFollow.setVisibility(View.VISIBLE);
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                            // Following the broadcaster also pushes the totals and posts the
                            // followed message; other users get only the API call.
                            if(id == mBroadcasterID){
                                mViewerPresenter.updateRealTimeInfo(
                                        mBroadcastReference,
                                        mBroadcastID,
                                        mBroadcasterID,
                                        mBroadcasterChumsID,
                                        mBroadcasterAvatar,
                                        mBroadcasterName,
                                        "0",
                                        "broadcast",
                                        0,
                                        Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                        Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        true,
                                        Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                        mBroadcasterLevel,
                                        tfAvatar,
                                        tfUserName,
                                        tfId);

                                setUpMessage(
                                        String.valueOf(mUserID),
                                        mViewerAvatar,
                                        mViewerName+" followed Chummy",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        ChatType.MSG_SYSTEM.getType(),
                                        String.valueOf(mChumsID),
                                        String.valueOf(mViewerLevel),
                                        "ChumChum",
                                        String.valueOf(mVipSubscription));
                            }
                            mViewerPresenter.onTappedFollow(mToken,id, String.valueOf(mBroadcasterChumsID), 1);

                        }else{
                            showMessage("Too many follows. Try again later");
                            new CountDownTimer(15000, 500) {
                                public void onTick(long millisUntilFinished) {}

                                public void onFinish() {
                                    mFollowTapCount = 0;
                                }
                            }.start();
                        }

                    }else{

                        // At most three unfollow taps until the timer resets the counter
                        mUnfollowTapCount = mUnfollowTapCount + 1;

                        if(mUnfollowTapCount<=3){
                            mImgViewFollow.setVisibility(View.VISIBLE);
                            mImgViewUnFollow.setVisibility(View.GONE);
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));

                            // gems holds the follower count parsed from the header.
                            int gems = Integer.parseInt(mTxtViewFollowers.getText().toString());

                            // The broadcaster is unfollowed with mBroadcasterUnFollowID, anyone
                            // else with userId, both found by loadFollowList.
                            if(chumsID == mBroadcasterChumsID){

                                if(gems>0){
                                    mViewerPresenter.updateRealTimeInfo(
                                            mBroadcastReference,
                                            mBroadcastID,
                                            mBroadcasterID,
                                            mBroadcasterChumsID,
                                            mBroadcasterAvatar,
                                            mBroadcasterName,
                                            "0",
                                            "broadcast",
                                            0,
                                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                            false,
                                            Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                            mBroadcasterLevel,
                                            tfAvatar,
                                            tfUserName,
                                            tfId);
                                }

                                mViewerPresenter.onTappedFollow(mToken,mBroadcasterUnFollowID, String.valueOf(mBroadcasterChumsID), 2);

                            }else{

                                mViewerPresenter.onTappedFollow(mToken,userId, String.valueOf(mBroadcasterChumsID), 2);
                            }

                        }else{
                            showMessage("Too many unfollows. Try again later");
                            new CountDownTimer(15000, 500) {
                                public void onTick(long millisUntilFinished) {}

                                public void onFinish() {
                                    mUnfollowTapCount = 0;
                                }
                            }.start();
                        }
                    }
                    break;
                case R.id.linearLayoutPrivateMessage:
                    hasLeft = false;
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(String.valueOf(chumsID));
                    chatInfo.setChatName(name);
                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.linearLayoutFollowers:
                    hasLeft = false;
                    // Followers opens UserMainActivity with type 2 and following with type 1, both
                    // marked live and carrying the profile.
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;
                case R.id.linearLayoutFollowing:
                    hasLeft = false;
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;
                case R.id.textViewKick:
                    // A kick needs canKick from the admin check, a remaining kick and a VIP level
                    // above the target's: own 3 against 1 passes, 2 against 2 is refused. It posts
                    // the kick message, records it for this room, closes the card and spends one
                    // kick.
                    mViewerPresenter.checkAdminUser(mToken, chumsID);
                    if(canKick){
                        if(mKickCount==0){
                            showMessage("No available kicks left");
                            return;
                        }
                        if(mVipSubscription<=vipSubscription){
                            showMessage("You cannot kick this vip");
                            return;
                        }

                        setUpMessage(String.valueOf(id),
                                mViewerAvatar,
                                id+" "+mCtx.getResources().getString(R.string.alert_has_been_kicked),
                                "",
                                "",
                                "",
                                "",
                                mViewerName,
                                "",
                                ChatType.MSG_KICK_SOMEONE.getType(),
                                String.valueOf(mChumsID),
                                String.valueOf(mViewerLevel),
                                name,
                                String.valueOf(mVipSubscription));
                        // The record makes sendSystemMessage, the strip and the chat treat this
                        // user as kicked from this room on this device.
                        mDBKicks.insertKick(mRoomNum, String.valueOf(id), String.valueOf(mChumsID));
                        if(userInfoDialog!=null){
                            userInfoDialog.dismiss();
                        }
                        mKickCount = mKickCount-1;
                        LogUtils.d("VIP","Number of kicks: "+mKickCount);
                    }else{
                        showMessage("Unable to kick user out from your broadcast");
                    }
                    break;
                case R.id.textViewBlock:
                    if(userInfoDialog!=null){
                        userInfoDialog.dismiss();
                    }
                    // Blocking also depends on canKick, the same admin check as kicking.
                    mViewerPresenter.checkAdminUser(mToken, chumsID);
                    if(canKick){
                        showBlockDialog(id);
                    }else{
                        showMessage("Unable to Block user");
                    }
                    break;
                case R.id.textViewReport:
                    if(userInfoDialog!=null){
                        userInfoDialog.dismiss();
                    }
                    initReportUserInfo(id, name);
                    break;
            }
        }
    }

    /**
     * The methods from here on have empty bodies, so invitations, PK, quests, stickers, bullets,
     * VIP calls and kick responses change nothing on this screen.
     */
    @Override
    public void showInvitation(String groupName) {}

    @Override
    public void showBlocked(String message) {}

    /**
     * TIMCallBack error for the quitGroup in onDestroy; it is ignored.
     */
    @Override
    public void onError(int i, String s) {}

    @Override
    public void setUpWatchRoom() {}

    @Override
    public void initLeaveGroupCall(String message) {}

    @Override
    public void initJoinGroupCall(String message) {}

    @Override
    public void showNotEnoughLevel() {}

    @Override
    public void showQuestPopUp(int reward) {}

    @Override
    public void initPkExperience(Integer player2BroadcastId, Integer player2Id, Integer player2OnlineFans, Integer player2TotalGems, Integer player2Followers, Integer player2Following, Integer player2Level, String player2Name, String player2Avatar, String roomNum, String watchUrl, String pkBeginAt, String pkCurrentTime, String punishment, String pkId) {}

    @Override
    public void initPkEnded() {}

    @Override
    public void initPkRealTime(int broadcastId, GiftSentInfo giftSentInfo, GiftInfo giftInfo) {}

    @Override
    public void setUpPkGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo, int broadcastId) {}

    @Override
    public void initPlayerKillStats(Integer pkId, Integer player1Id, Integer player1Gems, Integer player2Id, Integer player2Gems) {}

    @Override
    public void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems, Integer player2Level) {}

    @Override
    public void showQuestTimer(boolean show, boolean isCompleted, int reward) {}

    @Override
    public void initVipCallSetting(VipCallInfo vipCallInfo) {}

    @Override
    public void initStickerCategoryFB(StickerCategorySuccess stickerCategorySuccess) {}

    @Override
    public void initStickerFB(StickerInfoSuccess stickerInfoSuccess) {}

    @Override
    public void sendStickerFB(Object sticker) {}

    @Override
    public void sendSticker(StickerInfo stickerInfo) {}

    @Override
    public void sendBulletMessage(Conversations conversation) {}

    @Override
    public void kickViewerResponse(KickViewerSuccess kickViewerSuccess) {}

    @Override
    public void initQuestData(MyQuestSuccess myQuestSuccess) {}
}
