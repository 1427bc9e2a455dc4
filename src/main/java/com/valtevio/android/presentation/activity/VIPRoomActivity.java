/*
 * Runs a viewer's screen for a VIP live room: it plays a Tencent live stream into a bound video
 * view and hands data loading to a ViewerPresenter, which reports back through the ViewerView
 * interface this activity implements. onCreate secures the window, binds views, builds helpers,
 * shows a loading dialog, starts the presenter and starts a gift-queue consumer that shares
 * mQueueGifts with the activity. onDestroy undoes this in order: it removes the viewer's Firebase
 * entry, lowers the broadcast's viewer count in a transaction, cancels timers, leaves the IM group
 * unless picture-in-picture is active, and releases the player. setCacheStrategy retunes player
 * buffering and needs a live player and config. The static mAct lets exitPIP finish the current
 * instance from code that has no reference to it.
 */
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
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.GiftQueueModel;
import com.valtevio.android.presentation.model.LiveViewers;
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
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.demo.lvb.common.view.TXPlayVisibleLogView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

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
 * Besides the presenter callbacks (ViewerView), it receives player events (ITXLivePlayListener)
 * and the result of the quitGroup call in onDestroy (TIMCallBack), so those callbacks run on this
 * activity.
 */
public class VIPRoomActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    /* The class variables & declarations */
    private ViewerPresenter mViewerPresenter;
    private ValueEventListener mListener1;
    private ValueEventListener mListener2;
    static String TAG = "VIPRoomActivity";

    /* Media player variables & declarations */
    private ImageView mLoadingView;

    /* Messages variables & declarations */
    private MessageAdapter mMessageAdapter;
    private OnlineUserAdapter mOnlineUserAdapter;
    private Message mMessageData;
    private List<Message> mVipList = new ArrayList<>();
    private List<Message> mMessageLists = new ArrayList<>();
    private List<Conversations> mConversationList = new ArrayList<>();
    /**
     * onDestroy dereferences this without a null check, using its "viewers" and "broadcast"
     * children, so it must be assigned before the activity is torn down.
     */
    private DatabaseReference mBroadcastReference;

    /* Firebase variables & declarations */
    private FirebaseDatabase mFirebaseDatabase;

    /* Data variables & declarations */
    private String mReportReasonDesc;
    private Bundle mData;
    private Bundle mBundle;
    /**
     * Both timers are cancelled in onDestroy when non-null, so they don't fire after the activity
     * is gone.
     */
    CountDownTimer mNetworkChecker, mIsLiveChecker;
    private StarsListInfo mChummyInfo;
    private int mWarnID, mUserID, userId;
    // Tencent IM SDKAppID
    private int mSdkAppId = 0;
    /**
     * mBroadcastID and mChumsID become the Firebase path keys in onDestroy through String.valueOf.
     */
    private int mReportReason = 0, mBroadcastID, mBroadcasterID, mBroadcasterLevel, mBroadcasterChumsID, vipRoomHours,
            mChumsID, mVipSubscription, mBroadcasterFollowers, vipRoomMinutes, vipRoomSeconds, mBroadcasterUnFollowID,
            mBroadcasterFollowing, mKickCount = 0, exitCount = 0, extendCount = 0, reconTry = 0, tfId = 0;
    private int mBroadcasterGems;
    private int onPlayEvent;
    private boolean isExtend;
    private String vipRoomStartLevel = "0", chummyLevel = "0", mFcmToken = "0";
    private Boolean isBlock, hasActiveConn;
    private String vipRoomJoinLevel = "0", tfUserName = "", tfAvatar = "", joinLevel = "0", vipRoomPrice="0", vipRoomTimeLimit="0";
    private String mBroadcasterName, mBroadcasterAvatar, mBroadcasterBroadcastPhoto, mToken, mGroupID, mUserSig, mAvatar,
            mViewerName, mViewerAvatar, mVIPName;
    /**
     * Used as the IM group id passed to quitGroup in onDestroy.
     */
    String mRoomNum;
    private TIMGroupBaseInfo vipCallInviteInfo;
    private AlertDialog groupCallDialog, userInfoDialog;
    private MyProfileInfo profileInfoParams;
    private IMEventListener mIMEventListener;
    private KeyguardManager keyboardManager;
    private InputMethodManager mInputMethodManager;
    private PowerManager powerManager;
    private Toast statusMsg, alertToast;
    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    /**
     * The same queue instance is handed to GiftQueueModel in onCreate, so any GiftInfo added here
     * is visible to that consumer.
     */
    public Queue<GiftInfo> mQueueGifts = new LinkedList<>();
    private HashSet<String> userIdSet = new HashSet<>();
    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);
    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    private List<FollowList> mMyFollowList = new ArrayList<>();
    private List<StarsListInfo> mChummyLists = new ArrayList<>();
    private GiftInfo giftData;

    /* TXCloudVideoView variables & declarations */
    private TXPlayVisibleLogView mPlayVisibleLogView;

    /* Live stream variables & declarations */
    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    private int mPlayType = 0;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private boolean mHWDecode = false;
    /**
     * 0 matches none of the CACHE_STRATEGY constants, so it means no strategy has been applied
     * yet, and the first setCacheStrategy call with 1, 2 or 3 always gets past the early return.
     */
    private int mCacheStrategy = 0;
    private boolean mIsAcc = false;
    private long mStartPlayTS = 0;
    private boolean mRecordFlag = false;
    private boolean mCancelRecordFlag = false;
    private boolean isBulletMsg = false;
    private int isPrivate, isGroupCall, isVipRoom;
    private boolean mIsPlaying;
    private float mLastX, mLastY;

    /* Uri data */
    private String playUrlRTMP;
    private String playUrlHLS;
    private String playUrlFLV;

    /* Activity & dialog variables & declarations */
    Intent goToUserInfo;
    private Dialog privateDialog, vipRoomDialog;
    private Context mCtx;
    private int mActivityType;
    /**
     * Static and overwritten by each onCreate, so it holds the most recently created instance, and
     * exitPIP finishes that one.
     */
    public static Activity mAct;
    private BaseActivity mBaseActivity;
    Date formattedCurrent, formattedDate;
    private CoinsFragment mCoinsFragment;
    private FragmentTransaction mTransaction;
    private FragmentManager mManager;
    private DateUtils mDateFormatter;
    GifDrawable gifFromAssets, gifImageView, gifImageView2;
    private GiftFragment mGiftFragment;
    private GiftUtils mGiftUtils;
    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DirCreator mDirCreator;
    ImageView imageViewFollow;
    private AlertDialog dialog;
    private SFProgrssDialog mLoadingDialog;
    private long time = 0, remainingTime = 0,remainingMinutes = 0, remainingSeconds = 0;
    private int timeLimit, timeLeft;
    private CountDownTimer timer;
    private boolean isShowDialog = false;
    /**
     * When true, onDestroy skips quitting the IM group, so group membership survives the teardown.
     */
    private boolean hasPIP = false, enterPIP = false;
    private Boolean isSwiped, isGiftSender, isGuest;
    private int chummyId;
    private DBWhiteList mDBWhiteList;
    private TextView textViewKick, textViewBlock;
    private String reportName;
    /**
     * These values select the cases in setCacheStrategy; a caller passes one of them as
     * nCacheStrategy.
     */
    private static final int CACHE_STRATEGY_FAST = 1;    //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2;  //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;    //自动
    /**
     * FAST is the lower bound in both the fast and auto strategies, and SMOOTH is the upper bound
     * in both the smooth and auto strategies.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    private Pagination pagination;
    private boolean isSwipedRight = false;
    private Boolean mIsBulletChecked = false, hasEnded = false, isGiftShown = false,
            hasLeft = false, isKicked = false, isProfile = false, hasFollowed = false;
    private boolean canKick = false;

    private int price;
    /**
     * Bound views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    TextView mDialogUserAttention;
    EditText editTextOtherReason;

    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;

    @BindView(R.id.frame_living_root_container)
    FrameLayout mFrmLayoutMain;

    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;

    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;

    @BindView(R.id.imageViewGift)
    ImageView mImgViewGift;

    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;

    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;

    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;

    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;

    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;

    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;

    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;

    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    @BindView(R.id.imageButtonShare)
    ImageButton mImgButtonShare;

    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;

    @BindView(R.id.checkBoxBullet)
    CheckBox mChkBoxBullet;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    private DatabaseReference mTopFansReference;
    private DatabaseReference mViewerCountReference;
    private String vipID;
    private int mViewerLevel;
    private LinearLayout mRootView;

    private Button mBtnPlay, mBtnLog, mBtnAcc, mBtnHWDecode;
    private Button mBtnRenderMode, mBtnRenderRotation;
    private LinearLayout mLayoutCacheStrategy;
    private Button mRatioFast, mRatioSmooth, mRatioAuto;
    private Button mBtnCacheStrategy;

    /**
     * Static so it can be called without an activity reference; it depends on onCreate having set
     * mAct first.
     */
    public static void exitPIP() {
        mAct.finish();
    }

    /*
     * Loads the VIPRoomActivity layout,
     * do initializations and load the data and its methods
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays,
        // and it is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_viewer);

        // This must come before the lines below that touch mEdtTextMessageBox and mImgButtonShare,
        // because those fields are null until binding.
        ButterKnife.bind(this);

        // mCtx and mAct both point to this instance; mAct is also what the static exitPIP uses.
        mAct = VIPRoomActivity.this;
        mCtx = VIPRoomActivity.this;

        mDateFormatter = new DateUtils(mCtx);
        mDBGifts = new DBGifts(mCtx);
        mDirCreator = new DirCreator(mCtx);
        mDBKicks = new DBKicks(mCtx);
        mBundle = new Bundle();
        profileInfoParams = new MyProfileInfo();
        mBaseActivity = new BaseActivity(mCtx);
        mDBWhiteList = new DBWhiteList(mCtx);
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        mData = getIntent().getExtras();
        // The extra's key is read from a string resource, so sender and receiver must use the same
        // resource value.
        mChummyInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_chummy_info));
        privateDialog = new Dialog(mCtx, R.style.Dialog);
        vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);

        // GIFT UTILS FOR STATIC GIFTS ANIMATION
        mGiftUtils = new GiftUtils(mAct, mCtx);
        // The presenter gets this activity as its ViewerView, so its results come back through
        // this class's interface methods.
        mViewerPresenter = new ViewerPresenterImpl(this, mCtx, mAct);
        // The manager comes from the message box's context, which is this activity after binding.
        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(INPUT_METHOD_SERVICE);
        mImgButtonShare.setVisibility(View.INVISIBLE);

        // The loading dialog is shown before the presenter starts, and onDestroy calls hideDialog
        // on teardown.
        showDialog();
        mViewerPresenter.onStart();

        OnSwipeTouchListener swipeTouchListener = new OnSwipeTouchListener(mCtx, mFrmLayoutLive, this);

        // One consumer is started per onCreate; it shares mQueueGifts and the mGfImageViewGift
        // view with the activity.
        new GiftQueueModel(gifImageView, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx).start();

        mFrmLayoutLoading.setVisibility(View.VISIBLE);

    }

    /*
     * Method that executes when VIPRoomActivity is destroyed
     * if there is any object render it to null
     * */
    @Override
    protected void onDestroy() {
        // Teardown runs after super.onDestroy and touches Firebase, timers, IM and the player in
        // that order.
        super.onDestroy();
        if (statusMsg != null) {
            statusMsg.cancel();
        }
        if (alertToast != null) {
            alertToast.cancel();
        }

        // The path is viewers/{mBroadcastID}/{mChumsID}; for example, broadcast 12 and viewer 34
        // remove viewers/12/34.
        DatabaseReference removeViewerPublic = mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).child(String.valueOf(mChumsID));
        removeViewerPublic.removeValue();


        // A transaction lets the count be read and written atomically against concurrent viewers;
        // Firebase may run doTransaction more than once with retried values, so the handler only
        // computes from mutableData.
        mBroadcastReference.child("broadcast")
                .child(String.valueOf(mBroadcastID)).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                LiveViewers p = mutableData.getValue(LiveViewers.class);

                // The guard keeps the count from going negative: 3 becomes 2, while 0 stays 0 and
                // is written back unchanged.
                if (p != null && p.viewer_count > 0) {
                    // Decrement the viewer count of the broadcast
                    p.viewer_count = p.viewer_count - 1;
                }

                // Set value and report transaction success
                mutableData.setValue(p);
                return Transaction.success(mutableData);
            }

            // The outcome is only logged, so a failed or aborted decrement is not retried here.
            @Override
            public void onComplete(DatabaseError databaseError, boolean b,
                                   DataSnapshot dataSnapshot) {
                // Transaction completed
                LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
            }
        });

        if (mIsLiveChecker != null)
            mIsLiveChecker.cancel();

        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        // While in picture-in-picture the group is kept; otherwise the quit result arrives through
        // this class's TIMCallBack methods.
        if (!hasPIP) {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, this);
        }
        // Called whether or not the group was quit.
        exitRoom();


        // The player is stopped and then nulled, so later null checks treat it as released.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
            mLivePlayer = null;
        }

        // The video view's own onDestroy is called before the reference is dropped.
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        // With mPlayConfig and mLivePlayer now null, setCacheStrategy must not be called after
        // this point.
        mPlayConfig = null;

        LogUtils.d(TAG, "vrender onDestroy");

        // Removing the listener stops TUIKit from delivering IM events to this destroyed activity.
        TUIKit.removeIMEventListener(mIMEventListener);

        hideDialog();

        finish();
    }

    /**
     * Precondition: mPlayConfig and mLivePlayer are non-null for strategies 1 to 3. Asking for the
     * strategy already stored returns at once and leaves the player untouched.
     */
    public void setCacheStrategy(int nCacheStrategy) {
        if (mCacheStrategy == nCacheStrategy)
            return;
        mCacheStrategy = nCacheStrategy;
        // A value outside 1 to 3 is still stored but reaches default, so the player config is
        // unchanged; a repeat call with that same value then returns early.
        switch (mCacheStrategy) {
            // Auto-adjust stays on, but min and max are both pinned to 1.0, so the cache time
            // cannot move from the fast value.
            case CACHE_STRATEGY_FAST:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
                // Each case pushes the updated config to the player through setConfig.
                mLivePlayer.setConfig(mPlayConfig);
                break;
            // Auto-adjust is turned off and the cache is fixed at 5.0, trading latency for fewer
            // stalls.
            case CACHE_STRATEGY_SMOOTH:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            // Auto-adjust can move within a range, from CACHE_TIME_FAST (1.0) up to
            // CACHE_TIME_SMOOTH (5.0).
            case CACHE_STRATEGY_AUTO:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:
                break;
        }
    }


}
