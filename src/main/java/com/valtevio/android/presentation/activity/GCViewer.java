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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.model.Message;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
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
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.Date;

import org.json.JSONArray;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the play, IM-callback and TRTC listener interfaces, so this one instance receives all
 * of those callbacks, and every interface method must be defined here.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {


    /**
     * Neither private nor final, so a reassignment anywhere changes the tag for every instance.
     */
    static String TAG = "GCViewerActivity";

    /**
     * Static, so it is shared by every instance of this class. Whatever Activity is stored here
     * stays reachable after that activity finishes, until the field is overwritten or cleared.
     */
    public static Activity mAct;

    /**
     * Static and process-wide, starting true. It keeps its value across activity recreation, and
     * any class can change it.
     */
    public static boolean pipSession = true;

    private Context mCtx;
    private IntentFilter intentFilter;

    private AlertDialog dialog;
    /**
     * Boxed Boolean that starts as null. Reading it as a primitive boolean before assignment
     * throws NullPointerException. The same holds for hasActiveConn, isBlock, isGuest and
     * isGiftSender.
     */
    private Boolean isSwiped;

    private KeyguardManager keyboardManager;
    private Message mMessageData;
    private Bundle mData;
    private Bundle mBundle;


    private String chumsId;
    private String mToken;
    /**
     * Same CountDownTimer rule: replacing the reference leaves the old timer running unless it was
     * cancelled first.
     */
    CountDownTimer mIsLiveChecker;
    private String broadcastId;
    private String mGroupID;
    /**
     * Defaults to 0 until assigned.
     */
    private int chummyId;

    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;

    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;

    /**
     * Numeric ids default to 0 until assigned, so 0 cannot be told apart from "not yet set" by the
     * field alone.
     */
    private int mBroadcasterUnFollowID;

    private String mBroadcasterAvatar;
    private String mBroadcasterName;
    private String mBroadcasterBroadcastPhoto;
    private int mBroadcasterID;
    private int mChumsID;
    private int mBroadcasterChumsID;
    private int mBroadcastID;
    String mRoomNum;
    private StarsListInfo mChummyInfo;


    private int mBroadcasterLevel;
    private int mBroadcasterGems;
    private int mBroadcasterFollowers;
    private int mBroadcasterFollowing;

    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;


    @BindView(R.id.host_topic)
    TextView mTxtViewHostTopic;


    @BindView(R.id.host_name)
    TextView mTxtViewHostName;


    @BindView(R.id.seekBarPlayer1)
    SeekBar mSkBarPlayer1;

    @BindView(R.id.seekBarPlayer2)
    SeekBar mSkBarPlayer2;


    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;

    @BindView(R.id.linearLayoutPKView)
    LinearLayout mLnrLayoutPkView;

    @BindView(R.id.imageViewPunishmentRound)
    ImageView mImgViewPunishmentRound;

    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;

    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;

    @BindView(R.id.circleImageViewPlayer2Avatar)
    CircleImageView mCrcleImageViewPlayer2Avatar;

    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;

    @BindView(R.id.linearLayoutGroupCall)
    LinearLayout mLnrLayoutGroupCall;

    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;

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

    @BindView(R.id.gifImageViewPk1Win)
    GifImageView mGfImageViewPk1Win;

    @BindView(R.id.gifImageViewPk2Win)
    GifImageView mGfImageViewPk2Win;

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


    GifDrawable gifFromAssets;
    GifDrawable gifImageView;
    GifDrawable gifImageView2;
    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;


    @BindView(R.id.circle_image_host)
    CircleImageView mCircleHostAvatar;

    @BindView(R.id.host_talking)
    GifImageView mGifHostTalking;

    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;

    @BindView(R.id.linear_party_room_main)
    LinearLayout mLinearPartyMain;


    /**
     * Raw type, so callback and state calls on it are not type-checked against a view class.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;

    @BindView(R.id.imageViewPk1Result)
    ImageView mImgViewPkResult1;

    @BindView(R.id.imageViewPk2Result)
    ImageView mImgViewPkResult2;

    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;


    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;

    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;

    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;

    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;

    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;

    /**
     * Not bound by ButterKnife; it must be assigned before use or it is null.
     */
    TextView mDialogUserAttention;

    @BindView(R.id.imageViewGift)
    ImageView mImgViewGift;


    ImageView imageViewFollow;


    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    private OnlineUserAdapter mOnlineUserAdapter;

    private Boolean hasActiveConn;
    private GiftInfo giftData;
    private GiftSentInfo giftSentInfo;
    /**
     * Both dates are null until assigned, and they are declared together but set separately.
     */
    java.util.Date formattedDate, formattedCurrent;


    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;


    @BindView(R.id.textViewCountdown)
    TextView mTxtViewCountdown;


    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;


    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;

    private StickerCategoryAdapter mStickerCategoryAdapter;

    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;

    private StickerAdapter mStickerAdapter;

    @BindView(R.id.textViewGameOver)
    TextView mTxtViewGameOver;

    @BindView(R.id.linear_pr_members)
    LinearLayout mLnrPRMembers;

    @BindView(R.id.pr_member_name_1)
    TextView mTxtViewPRMember1;

    @BindView(R.id.pr_member_name_2)
    TextView mTxtViewPRMember2;

    @BindView(R.id.pr_member_name_3)
    TextView mTxtViewPRMember3;


    @BindView(R.id.imageViewDraw)
    ImageView mImgViewDraw;

    @BindView(R.id.textViewPK1TotalGems)
    TextView mTxtViewPK1TotalGems;

    @BindView(R.id.textViewPK2TotalGems)
    TextView mTxtViewPK2TotalGems;

    @BindView(R.id.imageViewBattleEnd)
    ImageView mImgViewBattleEnd;

    @BindView(R.id.linearLayoutPKChallenge)
    LinearLayout mLnrLayoutPkChallenge;

    @BindView(R.id.linearLayoutBattleBegin)
    LinearLayout mLnrLayoutBattleBegin;


    @BindView(R.id.imageViewBattleStart)
    ImageView mImgViewBattleStart;

    /**
     * Declared as CircleImageView despite its name, so the view with this id in the layout must be
     * a CircleImageView or a subclass, or binding fails.
     */
    @BindView(R.id.imageButtonMic)
    CircleImageView mImgButtonMic;

    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;

    @BindView(R.id.viewer_quest_progress)
    ProgressBar mPbViewerQuestProgress;

    /**
     * Same CountDownTimer rule applies.
     */
    private CountDownTimer mTimerQuestProgress;

    @BindView(R.id.cnstQuestTimer)
    ConstraintLayout mCnstQuestTimer;

    @BindView(R.id.linearLayoutPowerBar)
    LinearLayout mLnrLayoutPowerBar;

    @BindView(R.id.imageViewTopFans)
    ImageView mImgViewTopFans;

    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;

    @BindView(R.id.linearLayoutTopFans)
    LinearLayout mLnrLayoutTopFans;

    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;


    @BindView(R.id.textViewTopFanName)
    TextView mTxtTopFanName;

    /**
     * Typed as plain ImageView, so any ImageView subclass in the layout binds here. Only ImageView
     * methods are reachable without a cast.
     */
    @BindView(R.id.circleImageViewTopFanAvatar)
    ImageView mImgTopFan;


    @BindView(R.id.linearLayoutPKGemCount)
    LinearLayout mLnrLayoutPKGemCount;


    @BindView(R.id.textViewPKTimer)
    TextView mTxtViewPKTimer;


    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;


    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;

    /**
     * Mode values held as ints default to 0 until set. Checks on them compare against numbers, not
     * true or false.
     */
    private int isGroupCall;
    private int isPrivate;

    private int isPk;
    private int isVipRoom;

    /**
     * The three arrays start as null, and nothing in their types keeps their lengths equal. Index
     * access across them assumes matching sizes.
     */
    String[] arrayName;
    String[] arrayAvatar;
    String[] arrayChumsID;

    /**
     * Null until assigned.
     */
    JSONArray jsonArrayChumsIDs;

    private GiftUtils mGiftUtils;

    private GiftFragment mGiftFragment;
    private CoinsFragment mCoinsFragment;

    private AlertDialog groupCallDialog;

    private MessageAdapter mMessageAdapter;

    private Handler mMainHandler;

    private DBGifts mDBGifts;
    private String giftImageUrl;

    private boolean isExtend;

    /**
     * A CountDownTimer keeps ticking until cancel() is called or it finishes. Assigning a new
     * timer to this field does not stop the one it replaces, and the same applies to every timer
     * field here.
     */
    CountDownTimer mPKTimer;

    private DateUtils mDateFormatter;
    private DatabaseReference mTopFansReference;

    private int kickVipSubcription;

    private int mAppScene;

    /**
     * A second JSONArray field, separate from jsonArrayChumsIDs; both are null until assigned.
     */
    JSONArray jsonarray;

    CountDownTimer inviteVIProom;

    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;

    private DBKicks mDBKicks;

    private DBWhiteList mDBWhiteList;

    Intent goToUserInfo;

    private String kickId;

    /**
     * Not bound by ButterKnife, so it is null until assigned.
     */
    EditText editTextOtherReason;
    private String kickName;

    @BindView(R.id.frame_living_root_container)
    FrameLayout mFrmLayoutMain;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    /**
     * Same CountDownTimer rule applies.
     */
    CountDownTimer mReconnectTimer;

    private DirCreator mDirCreator;

    private DatabaseReference mBroadcastReference;
    private FirebaseDatabase mFirebaseDatabase;
    /**
     * Each listener stays attached to its Firebase reference until removed from that same
     * reference.
     */
    private ValueEventListener mListener1;
    private GiftSentInfo mTempGiftSendModel1;

    /**
     * Same rule: remove this listener from the reference it was added to.
     */
    private ValueEventListener mListener2;
    private GiftSentInfo mTempGiftSendModel2;

    @BindView(R.id.checkBoxBullet)
    CheckBox mChkBoxBullet;

    private String mAvatar;

    /**
     * Four header timers, each independent. Cancelling one leaves the other three running.
     */
    CountDownTimer mGiftHeaderTimer1;

    CountDownTimer mGiftHeaderTimer2;

    CountDownTimer mGiftHeaderTimer3;

    CountDownTimer mGiftHeaderTimer4;

    private AnimatorSet animatorSet1;

    private AnimatorSet animatorSet2;

    private AnimatorSet animatorSet3;

    private AnimatorSet animatorSet4;

    private AnimatorListenerAdapter mAnimatorListernerAdapter1;

    private AnimatorListenerAdapter mAnimatorListernerAdapter2;

    private AnimatorListenerAdapter mAnimatorListernerAdapter3;

    private AnimatorListenerAdapter mAnimatorListernerAdapter4;

    private BroadcastReceiver broadcastReceiver;

    /**
     * UI相关
     */
    private InputMethodManager mInputMethodManager;
    private Toast alertToast;

    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;

    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;

    @BindView(R.id.trtc_video_view_layout)
    TRTCVideoLayoutManager mTRTCVideoLayout;

    private BaseActivity mBaseActivity;
    private BgmSettingFragmentDialog mBgmSettingFragmentDialog;
    private CdnPlayerSettingFragmentDialog mCdnPlayerSettingFragmentDialog;
    private FeatureSettingFragmentDialog mFeatureSettingFragmentDialog;
    private RemoteUserManagerFragmentDialog mRemoteUserManagerFragmentDialog;
    private FragmentManager mManager;
    /**
     * A FragmentTransaction can be committed only once, so a fresh one is needed for each change.
     */
    private FragmentTransaction mTransaction;

    private TRTCCloudManager mTRTCCloudManager;
    private CdnPlayManager mCdnPlayManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCBgmManager mBgmManager;
    private TestSendCustomData mCustomCapture;
    private TestRenderVideoFrame mCustomRender;

    private IMEventListener mIMEventListener;

    private Boolean isBlock;

    private ImageView mIvMoreTrtc;
    private ImageView mIvSwitchRole;
    private ImageView mIvEnableAudio;
    private ImageView mIvSwitchCamera;

    private TextView mTvRoomId;

    /**
     * Same CountDownTimer rule applies.
     */
    CountDownTimer mPkStartTimer;

    private Boolean isGuest;

    private TXLivePlayConfig mPlayConfig;

    /**
     * Not bound, unlike mPlayerKillView below, so it is null until assigned. The two fields hold
     * different views.
     */
    TXCloudVideoView mPlayerView;

    @BindView(R.id.video_view1)
    TXCloudVideoView mPlayerKillView;


    private int mPlayer2ChumsID;

    private float mLastY;

    private float mLastX;

    private SFProgrssDialog mLoadingDialog;

    @BindView(R.id.root)
    ViewGroup mRrootLayout;

    /**
     * Not bound; null until assigned.
     */
    private Group mRoleAudienceGroup;

    private Button mSwitchCdnBtn;

    private Boolean isGiftSender;

    private String mReportReasonDesc;

    /**
     * Neither field is bound; both are null until assigned.
     */
    private Group mCdnPlayViewGroup;
    private TXCloudVideoView mCdnPlayView;

    private DatabaseReference mPkReference;

}
