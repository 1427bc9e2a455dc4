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
import android.view.View;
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
import java.util.List;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class VirtualParty extends AppCompatActivity
        implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    public static Activity mAct;
    static String TAG = "VirtualParty";
    private static final int CACHE_STRATEGY_FAST = 1;       //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2;     //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;       //自动
    /**
     * These two times are shared by all three strategies. Changing one changes both the fixed mode
     * that uses it and the auto range.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    private AlertDialog dialog, groupCallDialog, userInfoDialog;
    private boolean isExtend;
    private Boolean isGuest, isGiftSender, isSwiped;
    private int isPrivate;
    private Boolean hasActiveConn;
    private Boolean isBlock;
    TextView mDialogUserAttention;
    @BindView(R.id.frame_living_root_container)
    FrameLayout mFrmLayoutMain;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    CountDownTimer mNetworkChecker, mIsLiveChecker;
    private int mBroadcastID, mBroadcasterID, mBroadcasterUnFollowID, mChumsID, chummyId, mUserID, mWarnID, mBroadcasterChumsID, mActivityType, mVipSubscription;
    private int mBroadcasterFollowers, mBroadcasterLevel, mBroadcasterGems, mBroadcasterFollowing, mViewerLevel, isGroupCall;
    private String mGroupID, mBroadcasterName, mBroadcasterAvatar, mBroadcasterBroadcastPhoto, mViewerName, mViewerAvatar;
    private TextView textViewKick;
    private TextView textViewBlock;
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
    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    String mRoomNum;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private Context mCtx;
    private Bundle mData;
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
    private ValueEventListener mListener1, mListener2;
    private BaseActivity mBaseActivity;
    private LinearLayout mRootView;
    private int userId;
    private DirCreator mDirCreator;
    private DBGifts mDBGifts;
    private DBWhiteList mDBWhiteList;
    private GiftInfo giftData;
    private DBKicks mDBKicks;
    private Pagination pagination;
    Intent goToUserInfo;
    ImageView imageViewFollow;
    private Dialog privateDialog;
    EditText editTextOtherReason;
    GifDrawable gifFromAssets, gifImageView, gifImageView2;
    private String mVIPName;
    private String vipID;
    private DatabaseReference mBroadcastReference, mTopFansReference, mViewerCountReference;
    private FirebaseDatabase mFirebaseDatabase;
    private ViewerPresenter mViewerPresenter;
    private IMEventListener mIMEventListener;
    private Toast statusMsg;
    private Toast alertToast;
    private float mLastX;
    private float mLastY;
    private TXLivePlayer mLivePlayer = null;
    /**
     * Playback type handed to the player. It starts at 1.
     */
    private int mPlayType = 1;  // 当前视频的播放类型
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private boolean mHWDecode = false;
    /**
     * 0 matches none of the CACHE_STRATEGY constants, so the first setCacheStrategy call always
     * applies its config.
     */
    private int mCacheStrategy = 0;
    private boolean mIsAcc = false;
    private boolean mIsPlaying;
    private long mStartPlayTS = 0;
    private boolean mRecordFlag = false;
    private boolean mCancelRecordFlag = false;
    private SFProgrssDialog mLoadingDialog;
    private ImageView mLoadingView;
    private BroadcastReceiver broadcastReceiver;
    private LinearLayout mLayoutCacheStrategy;
    private Button mBtnLog, mBtnHWDecode, mBtnRenderMode, mBtnRenderRotation, mBtnPlay, mBtnCacheStrategy, mBtnAcc;
    private Button mRatioAuto, mRatioFast, mRatioSmooth;
    private TXLivePlayConfig mPlayConfig;
    private TXPlayVisibleLogView mPlayVisibleLogView;
    private IntentFilter intentFilter;
    private PowerManager powerManager;
    private KeyguardManager keyboardManager;
    private long time, remainingTime, remainingMinutes, remainingSeconds;
    private int price, timeLimit, timeLeft;
    private CountDownTimer timer;
    private boolean isShowDialog, hasPIP, enterPIP, isSwipedRight;
    private Boolean mIsBulletChecked = false, hasEnded = false, isGiftShown = false, hasLeft = false, isKicked = false, isProfile = false, hasFollowed = false;
    private InputMethodManager mInputMethodManager;
    //Used For Tencent Cloud
    private int mSdkAppId = 0; // Tencent Cloud SDKAppID placeholder
    private int tfId, mKickCount, exitCount, mReportReason, extendCount;
    private String mFcmToken = "0", chummyLevel = "0", joinLevel = "0", tfAvatar = "", tfUserName = "";
    private HashSet<String> userIdSet = new HashSet<>();
    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);
    private List<Message> mVipList = new ArrayList<>();
    private List<Conversations> mConversationList = new ArrayList<>();
    private StarsListInfo mChummyInfo;
    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    private List<Message> mMessageLists = new ArrayList<>();
    private List<FollowList> mMyFollowList = new ArrayList<>();
    private List<StarsListInfo> mChummyLists = new ArrayList<>();
    private boolean canKick = false;

    /**
     * Relies on mAct, which is set in onCreate and points to the most recently created instance.
     * Calling this before any instance exists throws a NullPointerException.
     */
    public static void exitPIP() {
        mAct.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        // Must run before any @BindView field is read. The lines below use mEdtTextMessageBox,
        // mFrmLayoutLive and mFrmLayoutLoading.
        ButterKnife.bind(this);
        // Kept in a static field so exitPIP can finish this screen without holding a reference to
        // it.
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
        // This filter holds screen on, screen off and unlock actions. onCreate only builds it and
        // does not register a receiver with it.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        mData = getIntent().getExtras();
        // Null when the launching intent carries no extra under this key.
        mChummyInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_chummy_info));
        privateDialog = new Dialog(mCtx, R.style.Dialog);
        mGiftUtils = new GiftUtils(mAct, mCtx);

        mViewerPresenter = new ViewerPresenterImpl(this, mCtx, mAct);
        // Depends on the bind above, because the service is looked up through the message box's
        // context.
        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        showDialog();
        mViewerPresenter.onStart();

        // The listener is not stored in a field. It is given the live frame and this activity when
        // constructed.
        new OnSwipeTouchListener(mCtx, mFrmLayoutLive, this);
        mFrmLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Toasts are cancelled so a pending message does not stay on screen after this activity is
        // gone.
        if (statusMsg != null) {
            statusMsg.cancel();
        }

        if (alertToast != null) {
            alertToast.cancel();
        }

        // Removes this viewer's entry under viewers/<broadcast id>/<chums id>. It is a separate
        // write from the count transaction below, so the two updates are not atomic together.
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID))
                .child(String.valueOf(mChumsID)).removeValue();
        // Firebase may run doTransaction more than once, first against cached and then against
        // server data, so it must only compute the new value from mutableData. When the node is
        // absent, liveViewer is null and null is written back, leaving the node absent.
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                LiveViewers liveViewer = mutableData.getValue(LiveViewers.class);
                if (liveViewer != null) {
                    // Guarded so the count never goes below zero, even when more leaves than joins
                    // arrive for the same broadcast.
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

        // The countdown timers are cancelled so their ticks and finish callbacks do not run
        // against a destroyed activity.
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        // While hasPIP is set, the IM group is not quit here. This activity is the TIMCallBack
        // that receives the quitGroup result.
        if (!hasPIP) {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, this);
        }

        exitRoom();
        //destroy player.

        if (mLivePlayer != null) {
            // Passing true asks the player to also clear the last rendered frame. The field is
            // nulled so later code skips the player.
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }

        if (mPlayerView != null) {
            // The render view is released after the player has stopped, then nulled for the same
            // reason.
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
     * Requires mPlayConfig and mLivePlayer to be non-null. Asking for the strategy already in use
     * returns early, so the config is not applied again. A value matching no case is still stored,
     * but the player config is left as it was.
     */
    public void setCacheStrategy(int nCacheStrategy) {
        if (mCacheStrategy == nCacheStrategy)
            return;
        mCacheStrategy = nCacheStrategy;
        switch (nCacheStrategy) {
            // Auto adjust is on, but min and max are both 1.0, so the cache stays at
            // CACHE_TIME_FAST.
            case CACHE_STRATEGY_FAST://极速
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            // Auto adjust is off and both bounds are 5.0, so the cache stays fixed at
            // CACHE_TIME_SMOOTH.
            case CACHE_STRATEGY_SMOOTH://流畅
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            // Auto adjust is on and may move between 1.0 and 5.0, the fast value as the floor and
            // the smooth value as the ceiling.
            case CACHE_STRATEGY_AUTO://自动
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
        }
    }

}
