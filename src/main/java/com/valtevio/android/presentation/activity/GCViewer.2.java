package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.GiftQueueModel;
import com.valtevio.android.presentation.model.MarqueeTextQueue;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.presenter.ViewerPresenterImpl;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Viewer screen for a live room. It implements the list item click, ViewerView, live player, IM
 * callback and TRTC listener and view interfaces, so the SDKs and the presenter call back into
 * this one instance.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {
    /**
     * Holds the most recently created instance, set in onCreate. It stays null until the first
     * onCreate runs, and a later instance overwrites it.
     */
    public static Activity mAct;
    private ViewerPresenter mViewerPresenter;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewPunishment)
    TextView mTxtViewPunishment;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewPlayer2Name)
    TextView mTxtViewPlayer2Name;
    @BindView(R.id.textViewPlayer2TotalGems)
    TextView mTxtViewPlayer2TotalGems;

    @BindView(R.id.imageButtonMic)
    CircleImageView mImgButtonMic;
    @BindView(R.id.textViewPlayer2UserLevel)
    TextView mTxtViewPlayer2UserLevel;
    @BindView(R.id.textViewPlayer2TotalOnlineUsers)
    TextView mTxtViewPlayer2TotalOnlineUsers;
    @BindView(R.id.txt_viewer_quest_progress)
    TextView mTxtViewerQuestProgress;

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

    GifDrawable gifImageView;
    @BindView(R.id.watermark)
    ImageView mWaterMark;
    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;
    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;
    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;
    @BindView(R.id.root)
    ViewGroup mRrootLayout;
    TXCloudVideoView mPlayerView;
    /**
     * Second marquee queue. onCreate hands this same instance to its own MarqueeTextQueue, so
     * assigning a new queue later would leave that consumer reading the old one.
     */
    public Queue<Conversations> mQueueTextMarquee1;
    private boolean onLeave;
    private GiftUtils mGiftUtils;
    private Context mCtx;
    private BaseActivity mBaseActivity;
    private InputMethodManager mInputMethodManager;
    private BottomSheetBehavior mBottomSheetBehavior;
    private StickerAdapter mStickerAdapter;
    private StickerCategoryAdapter mStickerCategoryAdapter;

    private DateUtils mDateFormatter;
    private DirCreator mDirCreator;
    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DBWhiteList mDBWhiteList;

    private int mUserID;
    private String mToken;
    private String mMainUserId;
    private String mViewerName;
    private String mVIPName;
    private String mViewerAvatar;
    private String senderID;
    private String senderName;
    private StarsListInfo mChummyInfo;
    private DatabaseReference mViewerCountReference;
    private MyProfileInfo profileInfoParams;
    private Bundle mData;
    /**
     * Root layout size in pixels. Both stay 0 until the runnable posted in onCreate has run after
     * the first layout pass.
     */
    private int windowwidth, windowheight;

    private Bundle mBundle;

    private Dialog privateDialog;

    private Dialog vipRoomDialog;

    private Dialog networkDialog;

    int pkPunishmentDuration;

    private IntentFilter intentFilter;

    private boolean isBulletMsg;
    private boolean isSwipedRight;
    private Boolean hasLeft;

    private GiftSentInfo mGiftSendModel1, mGiftSendModel2, mGiftSendModel3, mGiftSendModel4;

    private String mUserSig;
    private String mVideoFilePath;
    private int mViewerLevel;
    private int mVipSubscription;
    private int mWarnID;
    private Pagination pagination;
    private String playUrlFLV;
    private String playUrlHLS;
    private String playUrlRTMP;
    private PowerManager powerManager;
    private String reportName;
    private String roomId;
    private AlertDialog shareLiveDialog;
    private String signatureAvatar;
    private String signatureMessage;
    private String signatureRecipient;
    private String statusCall;
    private Toast statusMsg;
    private String targetUser;
    private TextView textViewBlock;
    private TextView textViewKick;
    private CountDownTimer timer;
    private int userId;
    private AlertDialog userInfoDialog;
    private TIMGroupBaseInfo vipCallInviteInfo;
    private String vipID;
    private int vipRoomHours;
    private int vipRoomMinutes;
    private int vipRoomSeconds;
    CountDownTimer vipWaiting;
    private String watchUrl;
    private float xCoOrdinate;
    private float yCoOrdinate;

    private TXLivePlayer mLivePlayer = null;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private int mCacheStrategy;
    private boolean mIsCustomCaptureAndRender;
    private boolean mReceivedVideo;
    private boolean mReceivedAudio;
    private int mVolumeType;
    private boolean mIsAudioHandFreeMode;
    private int mLogLevel;
    private boolean isCdnPlay;
    private boolean isNeedSwitchCdn;
    int i1;
    int i2;
    int i3;
    int i4;
    int viewer1;
    int viewer2;
    int viewer3;
    int viewer4;
    private boolean isOutReported;
    private long time;
    private long remainingTime;
    private long remainingMinutes;
    private long remainingSeconds;
    private int privateLivePrice;
    private int timeLimit;
    private int timeLeft;
    private int count;
    private int rtt;
    private int quality;
    private boolean isShowDialog;
    private boolean hasPIP;
    private boolean enterPIP;
    private boolean startPrivateLive;
    /**
     * These Boolean wrappers are set to false in the constructor. Unboxing one that is null throws
     * NullPointerException, so every path that resets them must assign a value, not null.
     */
    private Boolean mIsBulletChecked;
    private Boolean hasEnded;
    private Boolean isGiftShown;
    private Boolean isKicked;
    private Boolean isProfile;
    private Boolean hasFollowed;
    private Boolean enterTopUp;
    private Boolean isBusy;
    private Boolean isJoinRequested;
    Boolean isPunishmentRound;
    private int mSdkAppId;
    private int mReportReason;
    private int mKickCount;
    private int exitCount;
    private int identifier;
    private int userVolume;
    private int swipeCount;
    private int signatureBroadcastID;
    private int pkID;
    private int tfId;
    private int extendCount;
    private String chummyLevel;
    private String callType;
    private String groupCallPrice;
    private String signature;
    private String mFcmToken;
    private String vipRoomPrice;
    private String vipRoomTimeLimit;
    private String vipRoomJoinLevel;
    private String pKjoinLevel;
    private String vipRoomStartLevel;
    private String tfAvatar;
    private String tfUserName;
    private HashSet<String> userIdSet;
    private GiftSentInfo mGiftInfo;
    private List<Message> mVipList;
    private List<Conversations> mConversationList;
    /**
     * Final, so the list instance is fixed at construction. Only its contents may change.
     */
    private final List<GiftSentInfo> mGiftLists;
    private List<UserModel> mOnlineUserLists;
    private List<Message> mMessageLists;
    private List<FollowList> mMyFollowList;
    private List<StarsListInfo> mChummyLists;
    private int chumsAction;
    private int qstRemainingTime;
    private int qstRewardCoins;
    /**
     * Gift queue drained by the GiftQueueModel started in onCreate. It is public so other code can
     * enqueue into the same instance, which must not be replaced after onCreate.
     */
    public Queue<GiftInfo> mQueueGifts;
    private boolean isCheckedReconnection;
    /**
     * First marquee queue, read by the MarqueeTextQueue bound to mLnrMarqueeContainer. The same
     * replacement rule as mQueueTextMarquee1 applies.
     */
    public Queue<Conversations> mQueueTextMarquee;
    private boolean isPartyRoom;
    private String mStrTopic;
    private List<StickerCategoryInfo> mCategoryInfo;
    private String mStickerToSend;

    /**
     * Sets every default before onCreate. The numeric-looking strings start as "0" and the lists
     * and queues start empty, not null, so code that runs early can parse and iterate them.
     */
    public GCViewer() {
        mCurrentRenderMode = 0;
        mCurrentRenderRotation = 0;
        mCacheStrategy = 0;
        mIsCustomCaptureAndRender = false;
        mReceivedVideo = true;
        mReceivedAudio = true;
        mVolumeType = 0;
        mIsAudioHandFreeMode = true;
        mLogLevel = 0;
        isCdnPlay = false;
        isNeedSwitchCdn = false;
        mMainUserId = "";
        i1 = 1;
        i2 = 1;
        i3 = 1;
        i4 = 1;
        viewer1 = 1;
        viewer2 = 1;
        viewer3 = 1;
        viewer4 = 0;
        isOutReported = false;
        time = 0L;
        remainingTime = 0L;
        remainingMinutes = 0L;
        remainingSeconds = 0L;
        privateLivePrice = 0;
        timeLimit = 0;
        timeLeft = 0;
        count = 0;
        rtt = 0;
        quality = 0;
        isShowDialog = false;
        hasPIP = false;
        enterPIP = false;
        isSwipedRight = false;
        startPrivateLive = false;
        mIsBulletChecked = false;
        hasEnded = false;
        isGiftShown = false;
        hasLeft = false;
        isKicked = false;
        isProfile = false;
        hasFollowed = false;
        enterTopUp = false;
        isBusy = false;
        isJoinRequested = false;
        isPunishmentRound = false;
        // Tencent SDK app id placeholder
        mSdkAppId = 0;
        mReportReason = 0;
        mKickCount = 0;
        exitCount = 0;
        identifier = 0;
        userVolume = 0;
        swipeCount = 0;
        signatureBroadcastID = 0;
        pkID = 0;
        tfId = 0;
        extendCount = 0;
        chummyLevel = "0";
        callType = "unknown";
        groupCallPrice = "0";
        signature = "";
        mFcmToken = "0";
        vipRoomPrice = "0";
        vipRoomTimeLimit = "0";
        vipRoomJoinLevel = "0";
        pKjoinLevel = "0";
        vipRoomStartLevel = "0";
        tfAvatar = "";
        tfUserName = "";
        userIdSet = new HashSet<>();
        mGiftInfo = new GiftSentInfo(1);
        mGiftSendModel1 = new GiftSentInfo(1);
        mGiftSendModel2 = new GiftSentInfo(1);
        mGiftSendModel3 = new GiftSentInfo(1);
        mGiftSendModel4 = new GiftSentInfo(1);
        mVipList = new ArrayList<>();
        mConversationList = new ArrayList<>();
        mGiftLists = new ArrayList<>();
        mOnlineUserLists = new ArrayList<>();
        mMessageLists = new ArrayList<>();
        mMyFollowList = new ArrayList<>();
        mChummyLists = new ArrayList<>();
        chumsAction = 1;
        qstRemainingTime = 0;
        qstRewardCoins = 0;
        onLeave = false;
        isBulletMsg = false;
        mQueueGifts = new LinkedList<>();
        isCheckedReconnection = false;
        mQueueTextMarquee = new LinkedList<>();
        mQueueTextMarquee1 = new LinkedList<>();
        isPartyRoom = false;
        mStrTopic = "";
        mCategoryInfo = new ArrayList<>();
        mStickerToSend = "";
    }

    /**
     * Finishes whichever instance mAct holds. Call it only after an onCreate has run, or mAct is
     * null and this throws NullPointerException.
     */
    public static void exitPIP() {
        mAct.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gc_viewer);
        // Must follow setContentView and come before any @BindView field is read.
        // mEdtTextMessageBox, mRrootLayout and the gc/pr views below are null until this binds
        // them.
        ButterKnife.bind(this);
        // Publishes this instance for the static exitPIP.
        mAct = this;
        mCtx = this;
        mPlayerView = findViewById(R.id.video_view);
        mDateFormatter = new DateUtils(mCtx);
        mDBGifts = new DBGifts(mCtx);
        mDirCreator = new DirCreator(mCtx);
        mDBKicks = new DBKicks(mCtx);
        mBundle = new Bundle();
        profileInfoParams = new MyProfileInfo();
        mBaseActivity = new BaseActivity(mCtx);
        intentFilter = new IntentFilter();
        mDBWhiteList = new DBWhiteList(mCtx);

        // Static state is reset on every entry, so a value left by an earlier screen does not
        // carry over.
        MainActivity.hasLeftClick = 0;
        // The filter collects the screen on, screen off and user present actions.
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Either value may be null when the launching intent carries no extras or no parcelable
        // under that key.
        mData = getIntent().getExtras();
        mChummyInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_chummy_info));

        privateDialog = new Dialog(mCtx, R.style.Dialog);
        vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);
        networkDialog = new Dialog(mCtx, R.style.DialogProfile);
        mGiftUtils = new GiftUtils(mAct, mCtx);
        // The presenter gets this view, the context and the activity. Its onStart and initQuest
        // below must run after this assignment.
        mViewerPresenter = new ViewerPresenterImpl(this, mCtx, mAct);

        // The service is looked up through the message box's context, so the view must already be
        // bound.
        mInputMethodManager = (InputMethodManager)
                mEdtTextMessageBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Width and height read 0 before the first layout pass. Posting defers the read until the
        // root has been measured, so windowwidth/windowheight stay 0 until then.
        mRrootLayout.post(new Runnable() {
            @Override
            public void run() {
                windowwidth = mRrootLayout.getWidth();
                windowheight = mRrootLayout.getHeight();
            }
        });

        showDialog();

        mViewerPresenter.onStart();
        mViewerPresenter.initQuest(mToken, 1);
        new OnSwipeTouchListener(mCtx, mFrmLayoutLive, this);

        // A non-party room uses the gc slots and a party room uses the pr slots. In either case
        // only the first slot of the chosen set is made visible here. All eight slots and the mic
        // get accessibility labels.
        if (!isPartyRoom){
            gc1.setVisibility(View.VISIBLE);
            gc1.setContentDescription("Join Call");
            gc2.setContentDescription("Join Call");
            gc3.setContentDescription("Join Call");
            gc4.setContentDescription("Join Call");
            gc5.setContentDescription("Join Call");
            gc6.setContentDescription("Join Call");
            gc7.setContentDescription("Join Call");
            gc8.setContentDescription("Join Call");
            mImgButtonMic.setContentDescription("Enabled");
        }else{
            pr1.setVisibility(View.VISIBLE);
            pr1.setContentDescription("Join Call");
            pr2.setContentDescription("Join Call");
            pr3.setContentDescription("Join Call");
            pr4.setContentDescription("Join Call");
            pr5.setContentDescription("Join Call");
            pr6.setContentDescription("Join Call");
            pr7.setContentDescription("Join Call");
            pr8.setContentDescription("Join Call");
        }
        mWaterMark.setVisibility(View.GONE);
        // setStatusBarColor exists only from Lollipop (API 21). It only takes effect when the
        // window draws system bar backgrounds and the translucent status flag is cleared, so both
        // flags change before the colour is set.
        if (HomeFragment.interstitial > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
            }
        }
        StarsAdapter.clickCount = 0;

        // Each queue consumer is started once per onCreate with the queue instance it will drain
        // for the lifetime of this screen.
        GiftQueueModel giftQueueModel = new GiftQueueModel(gifImageView, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx);
        giftQueueModel.start();
        MarqueeTextQueue marqueeTextQueue = new MarqueeTextQueue(mLnrMarqueeContainer, mCtx, mQueueTextMarquee);
        marqueeTextQueue.start();
        MarqueeTextQueue marqueeTextQueue1 = new MarqueeTextQueue(mLnrMarqueeContainer1, mCtx, mQueueTextMarquee1);
        marqueeTextQueue1.start();
        // A failure to clear the stored notification entry is only logged, so screen setup
        // continues.
        try {
            SharePrefsUtils.clear(mCtx, "notification");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sticker sheet's
        // parent is a CoordinatorLayout and the sheet carries this behavior in the layout. The
        // callback below does nothing on state change or slide.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetStickerLayout);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Both adapters start with empty lists and are filled after initCategories returns. The
        // category adapter is given the sticker adapter, so both must exist before it is built.
        mStickerAdapter = new StickerAdapter(new ArrayList<>(), mCtx, null, null,
                mToken, this, mViewerPresenter);
        mStickerCategoryAdapter = new StickerCategoryAdapter(mCtx, new ArrayList<>(), mStickerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Nested scrolling is turned off for the horizontal category strip.
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewCategory, false);
        mRecyclerViewCategory.setAdapter(mStickerCategoryAdapter);
        mRecyclerViewCategory.setLayoutManager(linearLayoutManager);
        // Stickers are laid out three per row. For example, 7 stickers fill 3 rows, with one item
        // on the last row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRecyclerViewSticker.setLayoutManager(gridLayoutManager);
        // Categories are requested only after both lists have their adapters and layout managers,
        // so results can be shown as soon as they arrive.
        mViewerPresenter.initCategories(mToken);
    }

}
