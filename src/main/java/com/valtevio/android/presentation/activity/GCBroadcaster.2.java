package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.valtevio.android.R;
import com.valtevio.android.Services.BroadcastService;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListImpl;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.AvailableViewersAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.GiftQueueModel;
import com.valtevio.android.presentation.model.MarqueeTextQueue;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.presenter.BroadcasterPresenterImpl;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DatabaseReference;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.rtmp.TXLivePlayer;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Activity behind the activity_gc_broadcaster layout. It acts as the presenter's BroadcasterView
 * and receives the TRTC manager and remote user callbacks, so those listeners call straight into
 * this instance.
 */
public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView
{

    /**
     * Static, so one ad is shared by every instance of this activity in the process. It holds the
     * no-op ad until a real one loads and becomes null once a loaded ad is dismissed, so any
     * reader must check for null before calling show().
     */
    public static InterstitialAd mInterstitialAd1;

    int mUserID;

    private Intent broadcastService;
    private TXLivePlayer mLivePlayer = null;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private int mCacheStrategy;
    private boolean mIsCustomCaptureAndRender = false;

    private boolean mReceivedVideo = true;
    private boolean mReceivedAudio = true;

    private int mVolumeType = 0;

    private boolean mIsAudioHandFreeMode = true;
    private int mLogLevel = 0;
    private boolean isCdnPlay = false;
    private boolean isNeedSwitchCdn = false;


    private String mMainUserId = "";

    private BaseActivity mBaseActivity;
    private MyProfileInfo myProfileInfo;
    private MyProfileInfo profileInfoParams;

    String watchUrl;
    private String playUrlRTMP;
    private String playUrlFLV;
    private String playUrlHLS;
    String roomId;

    int i1 = 1;
    int i2 = 1;
    int i3 = 1;
    int i4 = 1;

    private String senderName, senderID;
    private boolean isInvited = false;
    private List<Conversations> mConversationList = new ArrayList<>();

    SearchInfo pkInviter = null;
    StarsListInfo pkInvitee = null;

    private Activity mAct;
    Context mCtx;

    private InputMethodManager mInputMethodManager;

    /**
     * These queues are public and non-final, and the marquee and gift queue objects keep
     * references to the instances created here.
     */
    public Queue<Conversations> mQueueTextMarquee = new LinkedList<>();
    public Queue<Conversations> mQueueTextMarquee1 = new LinkedList<>();
    public Queue<GiftInfo> mQueueGifts = new LinkedList<>();

    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    private final List<GiftSentInfo> mGiftLists1 = new ArrayList<>();
    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    private List<UserModel> mOnlineUserVIPLists = new ArrayList<>();
    private List<Message> mMessageLists = new ArrayList<>();
    private List<Message> mVipList = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private List<String> userIDs = new ArrayList<>();
    private List<String> chumsIDs = new ArrayList<>();
    private List<String> avatars = new ArrayList<>();
    private HashSet<String> userIdSet = new HashSet<>();

    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);
    private GiftSentInfo mGiftSendModel1 = new GiftSentInfo(1);
    private GiftSentInfo mGiftSendModel2 = new GiftSentInfo(1);
    private GiftSentInfo mGiftSendModel3 = new GiftSentInfo(1);
    private GiftSentInfo mGiftSendModel4 = new GiftSentInfo(1);

    private AvailableViewersAdapter mAvailableUsersAdapter;
    private GiftUtils mGiftUtils;

    private int timerDuration = 0;
    private boolean isPartyRoom = false;

    private PowerManager powerManager;
    private IntentFilter intentFilter;

    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;
    private int mViewerLevel;
    private String mViewerAvatar;
    private String mViewerName;

    int pkPunishmentDuration;
    int pkChallengerID;
    private int pkChallengeID;
    private int pkDurationID;
    private int pkID;
    private int pkPunishmentDurationID;
    private int pkPunishmentID;

    private DatabaseReference mViewerCountReference;

    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DBWhiteList mDBWhiteList;
    private DateUtils mDateFormatter;
    private DirCreator mDirCreator;
    private Bundle mBundle;
    private Bundle mData;

    private String mVideoFilePath;
    private BroadcasterPresenter mPresenter;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posted work can touch views.
     */
    private Handler handler = new Handler();
    private String mToken;
    private String mUserSig;
    private String mVIPName;
    private int mBroadcastID;
    int mVipSubscription;
    private int mWarnID;
    private Dialog privateDialog;
    private Dialog networkDialog;
    private Dialog vipRoomDialog;
    private Dialog msgDialog;
    private AlertDialog reportDialog;
    private AlertDialog shareLiveDialog;
    private AlertDialog userInfoDialog;
    private Toast statusMsg;

    private int price;
    private String reportName;
    private String signatureAvatar;
    private String signatureMessage;
    private String signatureRecipient;
    private String statusCall;
    private int stickerIndex;
    private String targetUser;
    private TextView textViewBlock;
    private TextView textViewKick;
    private TextView timer;
    private int totalGems;
    private int totalViewers;
    private int userId;

    private Boolean mIsBulletChecked = false;
    private Boolean isFront = true;
    private Boolean hasFlash = false;
    private Boolean hasFilter = true;
    private Boolean enabledFilter = false;
    private Boolean enabledBeauty = false;
    private Boolean enabledSticker = false;
    Boolean isPunishmentRound = false;
    private Boolean isVipRoom = false;

    // Tencent SDK app id
    private int mSdkAppId = 0;
    private int mReportReason = 0;
    private int mKickCount = 0;
    private int reconCount = 0;
    private int userVolume = 0;
    private int rtt = 0;
    private int quality = 0;
    private int signatureBroadcastID = 0;
    private int tfId = 0;
    private int inviteeChumsId = 0;
    private String chummyLevel = "0";
    private String groupCallPrice = "0";
    private String signature = "";
    private String mFcmToken = "0";
    private String beautyEffectStartLevel = "0";
    private String tfAvatar = "";
    private String tfUserName = "";
    private String statusCall_C2C = "";

    private int chumsAction = 1;
    private boolean connectionCheck = false;
    private boolean isCheckedReconnection = false;
    private String mStrTopic = "";
    private String mStickerToSend = "";

    private StickerAdapter mStickerAdapter;

    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;

    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;

    @BindView(R.id.textViewPlayer2Name)
    TextView mTxtViewPlayer2Name;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;

    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;

    @BindView(R.id.textViewPunishment)
    TextView mTxtViewPunishment;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    @BindView(R.id.textViewPKTimer)
    TextView mTxtViewPKTimer;

    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;

    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;

    @BindView(R.id.textViewGameOver)
    TextView mTxtViewGameOver;

    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;

    @BindView(R.id.host_name)
    TextView mTxtViewHostName;

    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    @BindView(R.id.textViewPK1TotalGems)
    TextView mTxtViewPK1TotalGems;

    @BindView(R.id.textViewPK2TotalGems)
    TextView mTxtViewPK2TotalGems;

    @BindView(R.id.textViewPlayer2TotalGems)
    TextView mTxtViewPlayer2TotalGems;

    @BindView(R.id.textViewPlayer2UserLevel)
    TextView mTxtViewPlayer2UserLevel;

    @BindView(R.id.textViewPlayer2TotalOnlineUsers)
    TextView mTxtViewPlayer2TotalOnlineUsers;

    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;

    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;

    @BindView(R.id.pr_1)
    CircleImageView pr1;

    @BindView(R.id.pr_2)
    CircleImageView pr2;

    @BindView(R.id.pr_3)
    CircleImageView pr3;

    @BindView(R.id.pr_4)
    CircleImageView pr4;

    @BindView(R.id.pr_5)
    CircleImageView pr5;

    @BindView(R.id.pr_6)
    CircleImageView pr6;

    @BindView(R.id.pr_7)
    CircleImageView pr7;

    @BindView(R.id.pr_8)
    CircleImageView pr8;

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


    @BindView(R.id.pr_member_name_1)
    TextView mTxtViewPRMember1;

    @BindView(R.id.pr_member_name_2)
    TextView mTxtViewPRMember2;

    @BindView(R.id.pr_member_name_3)
    TextView mTxtViewPRMember3;

    @BindView(R.id.pr_member_name_4)
    TextView mTxtViewPRMember4;

    @BindView(R.id.pr_member_name_5)
    TextView mTxtViewPRMember5;

    @BindView(R.id.pr_member_name_6)
    TextView mTxtViewPRMember6;

    @BindView(R.id.pr_member_name_7)
    TextView mTxtViewPRMember7;

    @BindView(R.id.pr_member_name_8)
    TextView mTxtViewPRMember8;

    @BindView(R.id.textViewCountdown)
    TextView mTxtViewCountdown;

    @BindView(R.id.host_topic)
    TextView mTxtViewHostTopic;

    @BindView(R.id.imageViewAudio)
    ImageView mViewAudio;

    @BindView(R.id.imageButtonMic)
    CircleImageView mImgButtonMic;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    GifDrawable gifImageView;


    private Boolean hasEnded = false;

    private List<StickerCategoryInfo> mCategoryInfo = new ArrayList<>();
    private StickerCategoryAdapter mStickerCategoryAdapter;
    boolean mIsSwiping = false;

    /**
     * Order matters here. ButterKnife.bind must run before anything touches a bound view, such as
     * the message box used for the input method service and the gc slots. mBroadcastID and mToken
     * are read when the service intent, the sticker adapter and the category request are built, so
     * whatever sets them has to run earlier in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gc_broadcaster);

        ButterKnife.bind(this);
        startCameraPreviewWithPermCheck();

        mAct = GCBroadcaster.this;
        mCtx = GCBroadcaster.this;

        mDateFormatter = new DateUtils(this);
        mDBGifts = new DBGifts(mCtx);
        mDirCreator = new DirCreator(mCtx);
        mDBKicks = new DBKicks(mCtx);

        mBundle = new Bundle();
        profileInfoParams = new MyProfileInfo();

        // The filter covers screen on, screen off and unlock events. It is only built in this
        // method, not registered.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        mData = getIntent().getExtras();
        // The three dialogs are created once with their styles and reused, so showing one again
        // does not inflate a new window.
        privateDialog = new Dialog(mCtx, R.style.Dialog);
        networkDialog = new Dialog(mCtx, R.style.DialogProfile);
        vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);

        mBaseActivity = new BaseActivity(mCtx);
        mGiftUtils = new GiftUtils(mAct, mCtx);
        mDBWhiteList = new DBWhiteList(mCtx);
        mPresenter = new BroadcasterPresenterImpl(this, mCtx);
        mRankBroadcasterFansListInteractor = new RankBroadcasterFansListImpl();

        // The service is looked up through the bound message box's context, so this line needs
        // ButterKnife.bind to have run first.
        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(INPUT_METHOD_SERVICE);

        // Only the first seat is made visible here. Every seat starts with the "Add User"
        // description, and the mic starts as "Enabled".
        gc1.setVisibility(View.VISIBLE);
        gc1.setContentDescription("Add User");
        gc2.setContentDescription("Add User");
        gc3.setContentDescription("Add User");
        gc4.setContentDescription("Add User");
        gc5.setContentDescription("Add User");
        gc6.setContentDescription("Add User");
        gc7.setContentDescription("Add User");
        gc8.setContentDescription("Add User");
        mImgButtonMic.setContentDescription("Enabled");
        // The adapter starts empty, and the viewer list fills it later.
        mAvailableUsersAdapter = new AvailableViewersAdapter(new ArrayList<>(), mCtx, this);

        mPresenter.onStart();

        // No-op ad used until a real interstitial has loaded
        mInterstitialAd1 = new InterstitialAd() {
            @Override
            public String getAdUnitId() {
                return null;
            }

            @Override
            public FullScreenContentCallback getFullScreenContentCallback() {
                return null;
            }

            @Override
            public OnPaidEventListener getOnPaidEventListener() {
                return null;
            }

            @Override
            public ResponseInfo getResponseInfo() {
                return null;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void setImmersiveMode(boolean immersiveMode) {
            }

            @Override
            public void setOnPaidEventListener(OnPaidEventListener listener) {
            }

            @Override
            public void show(Activity activity) {
            }
        };
        // An interstitial can only be shown once. Clearing the static field on dismissal stops a
        // spent ad from being shown again.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                GCBroadcaster.mInterstitialAd1 = null;
            }
        };
        // Loading is asynchronous, and the no-op ad stays in place until onAdLoaded runs. On
        // failure nothing is replaced, so show() on the field still does nothing rather than
        // failing.
        InterstitialAd.load(mCtx,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                GCBroadcaster.mInterstitialAd1 = interstitialAd;
                // The dismissal callback is attached only to the real ad, because the no-op
                // ignores it.
                GCBroadcaster.mInterstitialAd1.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

            }
        });

        initNewTopFan();

        // The model shares the same mQueueGifts instance. Reassigning that public field later
        // would leave the model reading the old queue.
        GiftQueueModel giftQueueModel = new GiftQueueModel(gifImageView, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx);
        giftQueueModel.start();

        broadcastService = new Intent(mCtx, BroadcastService.class);
        // The extras carry whatever mBroadcastID and mToken hold right now, which are 0 and null
        // unless set before this line.
        broadcastService.putExtra("BROADCAST_ID", mBroadcastID);
        broadcastService.putExtra("TOKEN", mToken);
        // The service is started here, and nothing in this method stops it.
        startService(broadcastService);

        startTimer();
        initAudioSettings();

        // Each marquee gets its own container and its own queue: mQueueTextMarquee feeds the first
        // and mQueueTextMarquee1 the second. As with the gift queue, the fields must not be
        // reassigned after this point.
        MarqueeTextQueue mQueueObj = new MarqueeTextQueue(mLnrMarqueeContainer, mCtx, mQueueTextMarquee);
        mQueueObj.start();

        MarqueeTextQueue mQueueObj1 = new MarqueeTextQueue(mLnrMarqueeContainer1, mCtx, mQueueTextMarquee1);
        mQueueObj1.start();


        // The sticker adapter is created with an empty list and handed to the category adapter. It
        // is not attached to mRecyclerViewSticker in this method.
        mStickerAdapter = new StickerAdapter(new ArrayList<>(), mCtx, this, mPresenter, mToken, null, null);
        mStickerCategoryAdapter = new StickerCategoryAdapter(mCtx, new ArrayList<>(), mStickerAdapter);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mCtx);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Nested scrolling is turned off so the horizontal category strip does not pass its
        // scrolls to a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewCategory, false);
        mRecyclerViewCategory.setAdapter(mStickerCategoryAdapter);
        mRecyclerViewCategory.setLayoutManager(horizontalLayoutManager);

        // Stickers are laid out three per row. The grid gets only a layout manager here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRecyclerViewSticker.setLayoutManager(gridLayoutManager);

        // The category list starts empty, and this request with mToken is what fills it.
        mPresenter.initCategories(mToken);
    }

}
