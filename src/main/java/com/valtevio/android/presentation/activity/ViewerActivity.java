/*
 * Runs the viewer side of a live broadcast. It plays the broadcaster's stream, joins the room's IM
 * group for chat, gifts and system notices, and mirrors viewer counts, top fans and follower
 * figures through Firebase Realtime Database. ViewerPresenter does most of the network work and
 * reports back through the ViewerView methods implemented here. Outgoing chat is built by
 * setUpMessage into Conversations JSON, while incoming group and C2C messages arrive through the
 * IMEventListener built in setUpListeners. Private rooms add a paid countdown with extensions, and
 * a C2C invite flow can move the viewer into a VIP room in another activity. Most exits share one
 * pattern: post an Exit notice, wait one second, leave on the server, quit the IM group, then
 * navigate; hasLeft, hasEnded, enterPIP, hasPIP and statusCall choose the next screen.
 */
package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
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
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.request.ViewerBlockedParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.data.restful.response.ViewerBlockedSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.interactor.ViewerBlockedImpl;
import com.valtevio.android.domain.interactor.ViewerBlockedInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.MyQuestInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.model.GiftQueueModel;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.MarqueeTextQueue;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.presenter.ViewerPresenterImpl;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.presentation.utilities.TutorialUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCatchUtil;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * Besides the view contract, the class has four other roles. It is the item click listener of the
 * online-user strip and the live player's event listener. It is also the TIMCallBack handed to
 * quitGroup in onDestroy, whose onSuccess only logs. Finally it is the TRTC manager listener; of
 * those callbacks, only onSpeedTest does any work.
 */
public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,
        ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    /**
     * onStop overwrites this flag with whether the live frame was showing at that moment. Being
     * static, its value is shared by every viewer instance.
     */
    public static boolean pipSession = true;//Boolean value to enable or disable PIP for all Broad and view
    /**
     * Copied in onCreate from the deducted extra, defaulting to false; being static, the last
     * opened viewer sets it.
     */
    public static boolean isChecked;
    /**
     * Static copy of the is_tutorial extra. onActivityResult and the close button pass it on, so
     * MainActivity receives the tutorial state after leaving.
     */
    public static boolean isTutorial;
    /**
     * Points at the most recently created viewer. exitPIP finishes whatever instance this holds,
     * and the reference is kept even after that instance is destroyed.
     */
    public static Activity mAct;

    /**
     * Render surface for the live player. Teardown paths call onDestroy on it and set it to null,
     * so later code checks for null before using it.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    /**
     * Quest countdown box. initQuestProgress shows it; it is hidden when no quest time is left or
     * when showQuestTimer(false) cancels the timer.
     */
    @BindView(R.id.cnstQuestTimer)
    ConstraintLayout mCntQuestTimer;
    /**
     * Live page inside the view flipper. Whether it is on screen decides fullscreen on swipe, the
     * Exit notice in onStop, and the value of isSwipedRight after picture-in-picture ends.
     */
    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.frame_living_root_container)
    FrameLayout mFrmLayoutMain;
    /**
     * Loading overlay showing the broadcast photo. It is shown at start and while the broadcaster
     * is away, and hidden by timers, play events and ENTER_ROOM messages.
     */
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
    /**
     * Holds the broadcaster's gem total as a bare integer. Several paths parse it with
     * Integer.parseInt when pushing realtime info, so any other text would throw
     * NumberFormatException.
     */
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    /**
     * Viewer count label. The viewers listener rewrites it with the child count of the broadcast's
     * viewers node, and it is parsed back as an integer whenever realtime info is sent.
     */
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;
    /**
     * Broadcaster level label, parsed as an integer for realtime updates just like the gem and
     * viewer labels.
     */
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    /**
     * Follower count label. The unfollow paths push a realtime update only while this parses to a
     * value above zero.
     */
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    /**
     * Strip of online viewers backed by mOnlineUserAdapter. Its hasScroll flag is set when the
     * list has entries and cleared on most touch releases in dispatchTouchEvent.
     */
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
    /**
     * imageview for follow/unfollow
     */
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    /**
     * Second GIF view, used for the full-screen entrance animation of senator-level and higher
     * VIPs before the avatar pop-up.
     */
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.gifImageViewTopUp)
    GifImageView mGfImageViewTopUp;
    /**
     * Picture-in-picture button, made visible only on Android O and newer in setUpMyProfile.
     */
    @BindView(R.id.imageButtonPictureInPicture)
    ImageButton mImgButtonPiP;
    /**
     * Private-room countdown text. onPlayEvent uses its visibility to decide whether the loading
     * overlay stays up for a private room.
     */
    @BindView(R.id.tv_live_count_down)
    TextView mTxtViewLiveCountdown;
    /**
     * Root container. Its width and height, read once after the first layout, bound the draggable
     * top-fan card in isOut.
     */
    @BindView(R.id.root)
    ViewGroup mRrootLayout;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    /**
     * Bullet-message checkbox. Its state only changes the input hint; the send path follows
     * isBulletMsg, which the chat and bullet buttons set.
     */
    @BindView(R.id.checkBoxBullet)
    CheckBox mChkBoxBullet;
    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;
    /**
     * First marquee lane for bullet messages, fed through mQueueTextMarquee.
     */
    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;
    /**
     * Second marquee lane, fed through mQueueTextMarquee1 when the first lane holds more pending
     * bullets.
     */
    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;
    /**
     * Quest progress bar. Its max is the quest length in milliseconds and its progress is the
     * elapsed milliseconds.
     */
    @BindView(R.id.viewer_quest_progress)
    ProgressBar mPbViewerQuestProgress;
    @BindView(R.id.txt_viewer_quest_progress)
    TextView mTxtViewerQuestProgress;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    /**
     * recyclerview for stickers
     */
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    /**
     * Flips between the live page and the other page on horizontal swipes. It is hidden while the
     * activity is in picture-in-picture.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    /**
     * Stays null until a player is created, so any use before then must check for null.
     */
    //  SDK player object
    private TXLivePlayer mLivePlayer = null;

    /**
     * Player configuration, created in initTRTC and set to null on teardown. setCacheStrategy and
     * startPlay dereference it, so they need initTRTC to have run first.
     */
    private TXLivePlayConfig mPlayConfig;

    /**
     * context
     */
    private Context mCtx;
    private IMEventListener mIMEventListener;
    /**
     * Server broadcast id. It is also the Firebase key under the viewers, broadcast and
     * send_viewer_notification nodes.
     */
    private int mBroadcastID;
    /**
     * Own IM identity. It is used for IM login and as this viewer's key under viewers/<broadcast
     * id>, an entry that onDestroy removes.
     */
    private int mChumsID;
    private String mToken;
    /**
     * IM group id of the room, joined through the presenter and quit on every exit path.
     */
    String mRoomNum;
    private String mUserSig;
    private String mAvatar;
    private String mVIPName;
    private String broadcastId;
    private String mGroupID;
    private MyProfileInfo profileInfoParams;

    /**
     * Round-trip time and quality from the last TRTC speed test; both stay 0 until onSpeedTest
     * runs.
     */
    private int rtt;
    private int quality;

    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    /**
     * Viewers shown in the online strip. setUpTopFans keeps one entry per viewer_user_id, and
     * sendMessage drops entries on leave, kick and block notices.
     */
    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    private List<Message> mMessageLists = new ArrayList<>();
    /**
     * Follow records gathered page by page in loadFollowList. The list is cleared before each
     * reload so the merge starts fresh.
     */
    private List<FollowList> mMyFollowList = new ArrayList<>();
    /**
     * Other live broadcasts available for vertical swipe navigation, after the kick and level
     * filtering in initLiveBroadcasts.
     */
    private List<StarsListInfo> mChummyLists = new ArrayList<>();
    private List<StickerCategoryInfo> mCategoryInfo = new ArrayList<>();
    /**
     * Queue of pending VIP entrance animations. The head entry is the one animating and is removed
     * when its animation ends.
     */
    private List<Message> mVipList = new ArrayList<>();
    private List<Conversations> mConversationList = new ArrayList<>();
    /**
     * User ids blocked in this session; directMessage drops their group messages. The set lives
     * only in memory, so each new viewer starts with it empty.
     */
    private HashSet<String> userIdSet = new HashSet<>();

    /**
     * Gift animations waiting to play. The GiftQueueModel started in onCreate reads this queue,
     * and producers lock the queue and call notify after adding.
     */
    public Queue<GiftInfo> mQueueGifts = new LinkedList<>();
    /**
     * Pending bullet messages for the two marquee lanes. startBulletMessage chooses a lane, then
     * adds and notifies under that queue's lock.
     */
    public Queue<Conversations> mQueueTextMarquee = new LinkedList<>();
    public Queue<Conversations> mQueueTextMarquee1 = new LinkedList<>();


    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);

    /**
     * bottom sheet behavior
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private MessageAdapter mMessageAdapter;
    private OnlineUserAdapter mOnlineUserAdapter;
    /**
     * presenter
     */
    private ViewerPresenter mViewerPresenter;

    private DateUtils mDateFormatter;

    private Message mMessageData;
    static String TAG = "ViewerActivity";
    private boolean mIsPlaying;
    private int mRecordType = 6;
    private int mPlayType = 1;
    /**
     * Render mode and rotation stay at their default of 0; initTRTC and startPlay pass them to the
     * player unchanged.
     */
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    /**
     * Hardware decoding is off, so startPlay always asks the player for software decoding.
     */
    private boolean mHWDecode = false;
    /**
     * Starts at 0, which matches no strategy constant, so the first setCacheStrategy call always
     * applies its settings.
     */
    private int mCacheStrategy = 0;
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    private static final int CACHE_STRATEGY_FAST = 1;  //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2;  //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;  //自动
    private boolean mIsAcc = false;
    private long mStartPlayTS = 0;
    private boolean mRecordFlag = false;
    private boolean mCancelRecordFlag = false;

    private FirebaseDatabase mFirebaseDatabase;
    /**
     * All three references point at the database root, set in setUpFirebase; each caller appends
     * its own child path.
     */
    private DatabaseReference mBroadcastReference;
    private DatabaseReference mViewerCountReference;
    private DatabaseReference mTopFansReference;

    private String mBroadcasterName, mBroadcasterAvatar, mViewerName, mViewerAvatar;
    private String mBroadcasterBroadcastPhoto;
    /**
     * mFollowTapCount and mUnfollowTapCount throttle follow and unfollow taps and are shared by
     * the header buttons and the profile dialog. chummyId is the chums id of the user shown in the
     * profile dialog.
     */
    private int mViewerLevel, mBroadcasterLevel, mUnfollowTapCount, mFollowTapCount, mBroadcasterGems, chummyId;
    private int mUserID;
    /**
     * mBroadcasterUnFollowID is the id of this viewer's follow record for the broadcaster.
     * loadFollowList finds it, and it is passed as the target when unfollowing.
     */
    private int mBroadcasterChumsID, mBroadcasterID, mBroadcasterUnFollowID;
    private CoinsFragment mCoinsFragment;
    private GiftFragment mGiftFragment;
    private BaseActivity mBaseActivity;
    /**
     * Listeners for the send_viewer_notification and viewers nodes. initTopFans registers them
     * through the presenter, and onDestroy removes them.
     */
    private ValueEventListener mListener1, mListener2;
    /**
     * Viewer-count listener on viewers/<broadcast id>. Each call to initBroadcasterExperience
     * replaces it rather than adding another.
     */
    private ValueEventListener mViewersListener;
    private StickerAdapter mStickerAdapter;
    private StickerCategoryAdapter mStickerCategoryAdapter;
    MarqueeTextQueue mMarqueeText;

    /**
     * At most one loading dialog exists: showDialog creates it only when this is null, and
     * hideDialog sets it back to null.
     */
    private SFProgrssDialog mLoadingDialog;
    private Dialog networkDialog;

    private String playUrlRTMP;
    private String playUrlFLV;
    private String playUrlHLS;
    private String watchUrl;
    @BindView(R.id.watermark)
    ImageView mWaterMark;

    /**
     * Records whether Block or Kick was tapped, so canKick knows which action the admin check
     * answers.
     */
    private int buttonClicked;

    EditText editTextOtherReason;
    CountDownTimer inviteVIProom;
    /**
     * Last play-progress text sent to this viewer in a MSG_PLAY_PROGRESS message.
     */
    private String playProgress = "0";


    private PowerManager powerManager;
    /**
     * vipWaiting limits the wait for the VIP room to ten seconds. mNetworkChecker retries playback
     * for up to 100 seconds after a disconnect.
     */
    CountDownTimer vipWaiting;
    CountDownTimer mIsLiveChecker;
    CountDownTimer mNetworkChecker;
    /**
     * Private-room countdown. initCountDownTimer replaces it, and it is cancelled before
     * extensions and on destroy.
     */
    private CountDownTimer timer;
    private CountDownTimer mTimerQuestProgress;
    private Dialog vipRoomDialog;
    private AlertDialog dialog;
    private String roomId;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private String targetUser;
    /**
     * timeLeft is the remaining-time extra that initBroadcast passes to initPrivateLive. The
     * vipRoom fields are split from the VIP call time limit in initVipCallSetting.
     */
    private int timeLeft, vipRoomHours, vipRoomMinutes, vipRoomSeconds;
    /**
     * Milliseconds left in the private countdown. Each tick stores the current value, and
     * setUpPrivate adds purchased time to it.
     */
    private long remainingTime;
    private long remainingMinutes;
    private long remainingSeconds;
    private AlertDialog groupCallDialog;
    private AlertDialog shareLiveDialog;
    /**
     * Private-room price in coins. It comes from the intent first and is replaced by showPrice.
     */
    private int price;
    private String senderName;
    /**
     * senderName and senderID come from the latest VIP call C2C message. senderID is also the peer
     * that sendVIPRoomMessage replies to.
     */
    private String senderID;

    private String reportName;
    private String vipID;
    private int timeLimit;
    /**
     * Null until a VIP call message arrives. It then holds that message's status, and is set to
     * "3" when this viewer accepts. While it is non-null, swipe navigation, goToHomePage and
     * initBroadcastEnded do nothing.
     */
    private String statusCall;

    /**
     * Level, price and limit settings kept as strings and parsed with Integer.parseInt when
     * compared, so they must stay numeric. Each starts as "0".
     */
    private String joinLevel = "0", vipRoomPrice = "0", vipRoomTimeLimit = "0", vipRoomJoinLevel = "0", pKjoinLevel = "0", vipRoomStartLevel = "0";
    private TextView textViewKick;
    private TextView textViewBlock;
    /**
     * isKicked suppresses the cannot-enter toast and the kicker check in setUpTopFans. hasLeft is
     * set by the Exit notice and keeps the ended-broadcast screens from opening after the viewer
     * chose to leave.
     */
    private Boolean isKicked = false, hasLeft = false;
    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DBParty mDBParty;
    /**
     * Chums ids on this list are not removed by kick or block messages; such a viewer only sees a
     * warning toast. setUpPrivate also skips its realtime update for them.
     */
    private DBWhiteList mDBWhiteList;
    private GiftUtils mGiftUtils;
    private GiftInfo giftData;
    /**
     * True while the gift panel is open; dispatchTouchEvent then skips its horizontal-swipe check.
     */
    private Boolean isGiftShown = false;

    private KeyguardManager keyguardManager;
    private InputMethodManager mInputMethodManager;

    private int exitCount = 0;
    /**
     * setUpPrivate raises and lowers this within one extension step, so it is back to 0
     * afterwards.
     */
    private int extendCount = 0;
    private int swipeCount = 0;
    /**
     * Follow controls of the most recently built profile dialog. They are null until
     * setUpProfileInfo first runs, which loadFollowList checks before touching them in the
     * broadcaster case.
     */
    TextView mDialogUserAttention;
    ImageView imageViewFollow;
    /**
     * Top fan avatar, name and id, stored by initBroadcasterExperience and sent back with every
     * realtime update.
     */
    private String tfAvatar = "";
    private String tfUserName = "";

    private DirCreator mDirCreator;
    Intent goToUserInfo;
    private int mVipSubscription;

    private int tfId = 0;

    GifDrawable giftDrawable, giftDrawable2, gifFromAssets;


    private String bulletMsg;
    private Boolean hasEnded = false;

    /**
     * hasPIP is captured in onStop while in picture-in-picture. enterPIP is set when
     * picture-in-picture is requested and cleared in onResume. Together they choose between
     * restoring the app and showing end screens.
     */
    private boolean hasPIP = false;
    private boolean enterPIP = false;
    /**
     * 1 when the room or an incoming invite is a VIP call; setMyWallet shows the invite dialog
     * only in that case.
     */
    private int isVipRoom;

    /**
     * Animation URL of the sticker being sent, kept until sendStickerFB posts it.
     */
    private String mStickerToSend = "";
    /**
     * Group chosen in showInvitation as the VIP call group.
     */
    private TIMGroupBaseInfo vipCallInviteInfo;
    private Dialog privateDialog;
    /**
     * Limits the OUT toast to one for each time the top-fan card leaves the window.
     */
    private boolean isOutReported = false;
    /**
     * Root size, read after the first layout pass; both values are zero until then.
     */
    int windowwidth;
    int windowheight;
    private int _xDelta;
    private int _yDelta;
    /**
     * Offset between the card's position and the finger, captured on ACTION_DOWN so the drag keeps
     * the grab point.
     */
    private float xCoOrdinate;
    private float yCoOrdinate;
    private float mLastX;   // Last touch event X, Y
    private float mLastY;
    private int isGroupCall;
    /**
     * Guests are sent to the registration prompt instead of gift, chat, profile and follow
     * actions.
     */
    private Boolean isGuest;

    /**
     * True when the viewer arrived by swiping; an ended broadcast then opens LiveEndedActivity
     * instead of returning home.
     */
    private Boolean isSwiped;
    private AlertDialog userInfoDialog;
    /**
     * Follow record id for the user in the profile dialog. loadFollowList sets it, and it is used
     * when unfollowing that user.
     */
    private int userId;
    private String chumsId;
    private String chummyLevel = "0";
    private StarsListInfo mChummyInfo;

    /**
     * True when the gift animation request came from this viewer's own gift, false when it came
     * from a group message.
     */
    private Boolean isGiftSender;
    private int chumsAction = 1;
    // Tencent SDK app id
    private int mSdkAppId = 0;
    private boolean canKick = false;
    public TRTCCloud mTRTCCloud;
    public TRTCCloudManager mTRTCCloudManager;

    /**
     * Paging state from the last initLiveBroadcasts call. It is null until then, and initNextPage
     * reads it.
     */
    private Pagination pagination;

    /**
     * Profile of the last opened profile dialog. The ClickListener constructor sets it, and
     * canKick and kickViewerResponse read it.
     */
    private MyProfileInfo lastClickProfile;

    /**
     * True while the flipper's non-live page is in front. It keeps onPlayEvent from toggling the
     * loading overlay for private rooms.
     */
    private boolean isSwipedRight = false;
    private Boolean hasFollowed = false;
    private long time;
    private int isPrivate;
    private int mActivityType;
    private String mReportReasonDesc;
    /**
     * 0 means no reason has been picked; 5 means a free-text reason is required.
     */
    private int mReportReason;
    private Boolean isProfile = false;
    /**
     * Counts disconnect and end events; it is only ever incremented.
     */
    private int reconTry = 0;
    private String mFcmToken = "0";
    /**
     * isBulletMsg picks the send path and is set by the chat and bullet buttons; mIsBulletChecked
     * only mirrors the checkbox.
     */
    private boolean isBulletMsg = false;
    private Boolean mIsBulletChecked = false;
    private Boolean isBlock;
    /**
     * Set by checkNetwork. initComingSoon moves to the next broadcast only when it is true.
     */
    private Boolean hasActiveConn;
    /**
     * True while buying an extension rather than first entry. It changes which balance dialog
     * appears and how setUpPrivate handles success.
     */
    private boolean isExtend;
    /**
     * Limits the one-minute extension prompt to one showing per countdown; setUpPrivate clears it.
     */
    private boolean isShowDialog = false;
    private boolean isDoneInBroadcastTutorial = false;
    /**
     * Launch extras, read in onCreate and setUpMyProfile.
     */
    private Bundle mData;
    /**
     * custom params
     */
    private Bundle mBundle;
    private Toast alertToast;
    private Toast statusMsg;
    Date formattedCurrent;
    Date formattedDate;

    /**
     * mKickCount is how many kicks this VIP viewer has left; sendVip sets it and each kick lowers
     * it. mWarnID is the id of the user being reported.
     */
    private int mKickCount = 0, mWarnID;

    /**
     * Finishes the instance held in mAct. It needs a viewer to have been created, because mAct is
     * null before that.
     */
    public static void exitPIP(){
        mAct.finish();
    }


    /**
     * Builds helpers and reads the launch extras, then starts the presenter with onStart. It also
     * sets up the swipe listener, the gift and marquee queue consumers, and the sticker sheet and
     * lists. setContentView and ButterKnife.bind come first because every bound view used below
     * depends on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        ButterKnife.bind(this);
        mAct                    = this;
        mCtx                    = this;
        mDateFormatter          =  new DateUtils(mCtx);
        mDBGifts                =  new DBGifts(mCtx);
        mDirCreator             =  new DirCreator(mCtx);
        mDBKicks                =  new DBKicks(mCtx);
        mBundle                 =  new Bundle();
        profileInfoParams       = new MyProfileInfo();
        mBaseActivity           = new BaseActivity(mCtx);
        mDBWhiteList            = new DBWhiteList(mCtx);
        mDBParty                = new DBParty(mCtx);
        intentFilter            = new IntentFilter();
        // Resets the shared back-press counter, so the first back or close tap of this viewer
        // starts the leave flow.
        MainActivity.hasLeftClick = 0;
        // Screen on, off and unlock events. The receiver built in setUpListeners uses this filter
        // and finishes the viewer when the screen locks or turns off.
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        mData = getIntent().getExtras();
        mChummyInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_chummy_info));
        // mData is used without a null check, so the activity must be started with extras.
        isTutorial          = mData.getBoolean("is_tutorial");
        isChecked           = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_deducted),false);
        isPrivate           = mData.getInt(mCtx.getResources().getString(R.string.params_is_private),0);


        mWaterMark.setVisibility(View.GONE);

        // A private room started this way sends the user back to MainActivity. finish only
        // schedules closing, so the rest of onCreate still runs.
        if(isPrivate==1){
            Intent homeIntent = new Intent(mCtx,MainActivity.class);
            homeIntent.putExtra(mCtx.getResources().getString(R.string.params_type),HomeFragment.type);
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            setResult(Activity.RESULT_CANCELED, homeIntent);
            startActivity(homeIntent);
            finish();
            overridePendingTransition(0, 0);
        }

        // One reusable dialog each for private-room prompts, VIP invites and network warnings; the
        // AlertUtils helpers fill them.
        privateDialog = new Dialog(mCtx, R.style.Dialog);
        vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);
        networkDialog = new Dialog(mCtx, R.style.DialogProfile);
        mGiftUtils              = new GiftUtils(mAct, mCtx);
        // The presenter gets this activity as its view; its results come back through the
        // overridden ViewerView methods.
        mViewerPresenter        = new ViewerPresenterImpl(this, mCtx, mAct);


        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted so the root has already been laid out; reading its size directly in onCreate
        // would give zero.
        mRrootLayout.post(new Runnable() {
            @Override
            public void run() {
                windowwidth = mRrootLayout.getWidth();
                windowheight = mRrootLayout.getHeight();
            }
        });

        // Whether the viewer tutorial was completed earlier; setUpMyProfile shows the tutorial
        // step only when it was not.
        isDoneInBroadcastTutorial = (Boolean) SharePrefsUtils.get(mCtx, "user", "tutorial_viewer", false);

        // Shared TRTC instance with this activity as its listener; of those listener callbacks,
        // only onSpeedTest stores anything.
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, null, 0);
        mTRTCCloudManager.setTRTCListener(this);


        // Shows the loading dialog before the presenter starts its work; later callbacks dismiss
        // it through hideDialog.
        showDialog();
        mViewerPresenter.onStart();

        // Attaches swipe detection to the live frame, with this activity receiving the onSwipe
        // callbacks below.
        new OnSwipeTouchListener(mCtx,mFrmLayoutLive, this);
        mFrmLayoutLoading.setVisibility(View.VISIBLE);


        // When earlier swipes have raised the interstitial counter, the status bar is drawn solid
        // black.
        if(HomeFragment.interstitial >0 ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
            }
        }

        // Resets the static click counter of StarsAdapter for this new viewer.
        StarsAdapter.clickCount = 0;

        // Starts the consumers for the gift queue and both marquee queues. Producers elsewhere in
        // the class add items and notify under each queue's lock.
        new GiftQueueModel(giftDrawable, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx).start();
        new MarqueeTextQueue(mLnrMarqueeContainer, mCtx, mQueueTextMarquee).start();
        new MarqueeTextQueue(mLnrMarqueeContainer1, mCtx, mQueueTextMarquee1).start();


        // Clears the stored notification prefs; a failure here is only logged.
        try {
            SharePrefsUtils.clear(mCtx,"notification");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sheet callback is empty; taps outside the sheet collapse it through
        // dispatchTouchEvent instead.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetStickerLayout);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The sticker adapter starts empty. initStickerFB fills it, and the category adapter is
        // given it so it can hand over stickers per category.
        mStickerAdapter = new StickerAdapter(new ArrayList<>(), mCtx, null,null, mToken, this,mViewerPresenter);
        mStickerCategoryAdapter = new StickerCategoryAdapter(mCtx, new ArrayList<>(), mStickerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewCategory, false);
        mRecyclerViewCategory.setAdapter(mStickerCategoryAdapter);
        mRecyclerViewCategory.setLayoutManager(linearLayoutManager);

        // Stickers are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRecyclerViewSticker.setLayoutManager(gridLayoutManager);
        mViewerPresenter.initCategories(mToken);

    }


    /**
     * Cleans up on destroy in order. It cancels toasts and timers, detaches the Firebase
     * listeners, removes this viewer's entry and lowers the live count. It then sends the Exit
     * notice, quits the group unless in picture-in-picture, and releases the player and its view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (statusMsg != null) {statusMsg.cancel();}
        if (alertToast != null) {alertToast.cancel();}
        if (vipWaiting != null) {vipWaiting.cancel();}
        StarsAdapter.clickCount = 0;
        // Listeners are removed from the same paths they were added on; one left attached would
        // keep updating views of a destroyed activity.
        if (mViewersListener != null) {
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mViewersListener);
        }
        // initTopFans creates both listeners together, so one null check covers both removals.
        if (mListener1 != null) {
            mTopFansReference.child("send_viewer_notification").child(String.valueOf(mBroadcastID)).removeEventListener(mListener1);
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mListener2);
        }
        // Deletes this viewer's own entry, keyed by chums id, so the viewers node loses one child.
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).child(String.valueOf(mChumsID)).removeValue();
        // A transaction makes concurrent leavers each apply their own decrement. The count is
        // never taken below zero, and when no data is present locally the null value is written
        // back unchanged.
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).runTransaction(new Transaction.Handler() {
            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData mutableData) {

                LiveViewers live = mutableData.getValue(LiveViewers.class);

                if (live != null) {
                    if (live.viewer_count > 0) {
                        live.viewer_count = live.viewer_count - 1;
                    }
                }

                mutableData.setValue(live);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(@Nullable DatabaseError databaseError, boolean b, @Nullable DataSnapshot dataSnapshot) {
                LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
            }
        });
        if (mIsLiveChecker != null) {mIsLiveChecker.cancel();}
        if (mNetworkChecker != null) {mNetworkChecker.cancel();}
        if (timer != null) {
            timer.cancel();
        }
        if(mTimerQuestProgress != null) {
            mTimerQuestProgress.cancel();
        }
        // The Exit message goes out before the group is quit, while this user may still post in it.
        exitRoom();
        // In picture-in-picture the group membership is kept; hasPIP is recorded in onStop.
        if (!hasPIP) {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, this);
        }

        // stopPlay(true) also clears the last frame. The player and view are then nulled so later
        // callbacks find nothing to use.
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

        // Unregisters the IM listener that initIM added.
        TUIKit.removeIMEventListener(mIMEventListener);
        hideDialog();
        finish();
    }

    /**
     * Maps a strategy constant to the player's cache window. Auto adjusts between 1 and 5 seconds;
     * smooth fixes 5 seconds with auto-adjust off; fast pins 1 second with auto-adjust on.
     * Repeating the current strategy does nothing, and an unknown value is only recorded.
     * mPlayConfig and mLivePlayer must exist, which initTRTC ensures before calling this.
     */
    public  void setCacheStrategy(int strategy) {
        if (mCacheStrategy == strategy) {
            return;
        }
        mCacheStrategy = strategy;
        switch (strategy){
            case CACHE_STRATEGY_AUTO:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_SMOOTH:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(5.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_FAST:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(1.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:break;
        }
    }



    /**
     * Reads the room's launch extras and the signed-in user's stored data, fills the header and
     * starts the presenter's requests for settings, profile, audience, VIP and quests. It also
     * registers this viewer in the realtime viewers node. mToken and the ids are first assigned
     * here, so the presenter calls that use them come after those assignments.
     */
    @Override
    public void setUpMyProfile() {
        this.isSwiped = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_swiped), false);

        isPrivate = mData.getInt(mCtx.getResources().getString(R.string.params_is_private),0);
        isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
        isVipRoom = mData.getInt(mCtx.getResources().getString(R.string.params_is_vip_room), 0);
        // FLAG_SECURE keeps VIP and private rooms out of screenshots and screen recordings.
        if(isVipRoom == 1 || isPrivate == 1){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        LogUtils.d(TAG, mBroadcastID + " roomID");
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        mBroadcasterName = mData.getString(mCtx.getResources().getString(R.string.params_name));

        mBroadcasterAvatar = mData.getString(mCtx.getResources().getString(R.string.params_avatar), "");

        mBroadcasterBroadcastPhoto = mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), "");
        // The broadcast photo fills the loading overlay until video arrives.
        Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);

        mBroadcasterGems = mData.getInt(mCtx.getResources().getString(R.string.params_gems), 0);

        // Level defaults to 1 when the extra is missing; gems, price, time limit and time left
        // default to 0.
        mBroadcasterLevel = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_level), 1);

        price = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        timeLimit = mData.getInt(mCtx.getResources().getString(R.string.params_time_limit), 0);
        timeLeft = mData.getInt(mCtx.getResources().getString(R.string.params_remaining_time), 0);


        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv), "");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls), "");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp), "");

        // The viewer's identity comes from the user prefs; missing values fall back to 0, 1 or
        // empty strings as given.
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mViewerName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mViewerPresenter.initQuest(mToken, 1);

        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);

        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");

        isGuest = (boolean)SharePrefsUtils.get(mCtx, "user", "isGuest", false);

        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
        mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d", mBroadcasterLevel));

        mViewerPresenter.initSettings(mToken);
        mViewerPresenter.initVipCallSetting(mToken);
        mViewerPresenter.initProfileID(mToken, mBroadcasterID, true);
        mViewerPresenter.initAudience(mToken, mViewerCountReference, mBroadcastID, true, mBroadcasterChumsID, mBroadcastReference);
        mViewerPresenter.initVip(mToken);

        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mViewerPresenter.initWatchRoom();
        // The tutorial step appears only for tutorial launches that were not already completed.
        if(isTutorial && !isDoneInBroadcastTutorial){
            TutorialUtils tutorialUtils = new TutorialUtils(mCtx, mBroadcastID, mBroadcasterID ,mBaseActivity);
            tutorialUtils.show4thTutorial(false, true);
        }
        // hide the loading overlay two seconds before the timer ends
        CountDownTimer countDownTimer = new CountDownTimer(17 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 2,700 ms gives 2. With 17 seconds total, the
                // overlay hides on the tick about 14 seconds after start.
                long seconds = millisUntilFinished / 1000;
                LogUtils.d("watch", "start " + seconds);

                if (seconds == 2){
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }

            }

            // Nothing is left to do at the end; the overlay was already hidden on the two-second
            // tick.
            public void onFinish() {
                return;
            }
        }.start();
        mViewerPresenter.initProfile(mToken);
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
        // The top-up view is expected to hold a GifDrawable from the layout; a loop count of 0
        // makes it repeat forever.
        GifDrawable topUpGif = (GifDrawable) mGfImageViewTopUp.getDrawable();
        topUpGif.setLoopCount(0);
        topUpGif.start();



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // only for Oreo and newer versions
            mImgButtonPiP.setVisibility(View.VISIBLE);
        } else {
            mImgButtonPiP.setVisibility(View.GONE);
        }

        // Calls updateRealTimeInfo with the "viewers" type and this viewer's own ids, avatar, name
        // and VIP level, so the viewer appears in the realtime viewer list.
        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mUserID, mChumsID,
                mViewerAvatar, mViewerName, String.valueOf(mVipSubscription), "viewers", 0, 0, 0, null, 0, 0,
                tfAvatar, tfUserName, tfId);  //for user profile

        // A viewer who has blocked this broadcaster leaves at once; exitRoomWithResult(true)
        // returns RESULT_OK with post_message set.
        if(MainActivity.userBlocked.contains(String.valueOf(mBroadcasterID))){
            exitRoomWithResult(true);
        }

    }

    /**
     * Shows an interstitial after five swipes, then asks for page one of the broadcast list that
     * feeds swipe navigation. Example: the fifth swipe raises HomeFragment.interstitial to 5, so
     * the next call resets it to 0 and shows the ad if one was preloaded.
     */
    @Override
    public void setUpBroadcastList() {
        LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");
        if(HomeFragment.interstitial >= 5) {
            //Ad impression
            HomeFragment.interstitial = 0;
            if (SplashActivity.mInterstitialAd != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
                }
                SplashActivity.mInterstitialAd.show(mAct);
            }
        }
        // Starts from an empty list, so initLiveBroadcasts rebuilds it from page one.
        if (mChummyLists.size() > 0) mChummyLists.clear();
        mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, 1);
    }



    /**
     * Private-room length plus six seconds of slack. Example: timeLimit 5 gives 5 × 60 × 1000 +
     * 6000 = 306,000 ms, shown as about 05:05 on the first tick.
     */
    private void startCountDown() {

        remainingTime =  ((timeLimit * 60) * 1000 ) + 6000;
        initCountDownTimer();
    }

    /**
     * Starts a one-second countdown from remainingTime that shows mm:ss. It offers an extension
     * once when less than a minute remains and ends the visit at zero. It replaces the timer field
     * without cancelling the old timer, so callers cancel first, as setUpPrivate does.
     */
    private void initCountDownTimer() {
        mTxtViewLiveCountdown.setVisibility(View.VISIBLE);

        DecimalFormat formatter = new DecimalFormat("00");


        timer = new CountDownTimer(remainingTime, 1000) {
            public void onTick(long millisUntilFinished) {
                // Storing each tick keeps remainingTime current, so an extension or a purchase
                // call adds to or reports the real time left.
                remainingTime = millisUntilFinished;

                // Example: 95,400 ms gives 1 minute and 95 − 60 = 35 seconds, shown as 01:35.
                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime);
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime));



                mTxtViewLiveCountdown.setText(String.format(Locale.getDefault(), "%s:%s",
                        formatter.format(remainingMinutes), formatter.format(remainingSeconds)));


                // Fires on the first tick under 60,000 ms; isShowDialog keeps it to once until
                // setUpPrivate clears the flag.
                if(remainingMinutes == 0 && !isShowDialog && extendCount == 0){
                    isShowDialog = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!((Activity) mCtx).isFinishing() && !ViewerActivity.this.isDestroyed()) {
                                AlertUtils.showConfirm(privateDialog,
                                        R.layout.dialog_exit_layout, mCtx,
                                        "You only have 1 minute left.\nDo you want to extend?",
                                        mCtx.getResources().getString(R.string.text_yes),
                                        mCtx.getResources().getString(R.string.text_no),
                                        false,
                                        false, new CustomListener() {
                                            @Override
                                            public void onClick(String result) {
                                                // The confirm dialog reports the positive choice as
                                                // an empty string, which starts an extension
                                                // purchase.
                                                if (result.isEmpty()) {
                                                    isExtend = true;
                                                    mViewerPresenter.initPrivateBroadcast(mToken, "private-live");
                                                }
                                            }


                                        });
                            }
                        }
                    });

                }

            }

            // Shows the time-up toast unless the viewer already left, then runs the standard exit.
            // The Exit notice goes out now; one second later the viewer leaves on the server,
            // quits the group and returns to MainActivity.
            public void onFinish() {
                if(timer != null) timer.cancel();
                mTxtViewLiveCountdown.setText(R.string.text_time_is_up);

                if(!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {

                    if (!hasLeft) {
                        alertToast = new Toast(mCtx);
                        alertToast.setDuration(Toast.LENGTH_SHORT);
                        LayoutInflater inflater = LayoutInflater.from(mCtx);

                        @SuppressLint("InflateParams")
                        View layout = inflater.inflate(R.layout.dialog_toast, null, false);

                        TextView textView = layout.findViewById(R.id.textViewMessage);
                        textView.setText(mCtx.getResources().getString(R.string.alert_time_is_up));
                        alertToast.setView(layout);
                        alertToast.setGravity(Gravity.CENTER, 0, 0);
                        alertToast.show();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendSystemMessage("Exit");

                            Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, mRoomNum + " quitted");
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }
                                    });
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
                            };

                            // The one-second delay gives the Exit notice time to go out before the
                            // group is quit.
                            handler.postDelayed(r, 1000);
                        }
                    });
                }
            }
        }.start();

        // Only the first entry to a private room announces that the viewer is watching; an
        // extension posts its own notice in setUpPrivate.
        if(isPrivate == 1 && !isExtend){
            try {

                Handler handler = new Handler();
                final Runnable r = () -> setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " is now watching.", "", "", "", "", "", "",
                        ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                handler.postDelayed(r, 1000);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }


    /**
     * Shows a countdown to the quest reward with a matching progress bar, then claims the reward
     * when it ends. minutes is the time still needed; zero or less hides the box and shows
     * CLAIMED. Example: minutes 10 gives a bar max of 600,000, and with 450,000 ms left the text
     * reads 07:30 to claim with progress 150,000. minutes × 60 × 1000 is int arithmetic, exact
     * only up to 35,791 minutes.
     */
    private void initQuestProgress(int minutes, int coins) {
        mCntQuestTimer.setVisibility(View.VISIBLE);



        if(minutes == 0 || minutes < 0) {
            mCntQuestTimer.setVisibility(View.GONE);

            mTxtViewerQuestProgress.setText("CLAIMED");
            return;
        }


        DecimalFormat formatter = new DecimalFormat("00");

        mTimerQuestProgress = new CountDownTimer(minutes * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long remainingMillis = millisUntilFinished;
                long mins = TimeUnit.MILLISECONDS.toMinutes(remainingMillis);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(mins);


                mTxtViewerQuestProgress.setText(String.format("%s:%s to claim", formatter.format(mins), formatter.format(seconds)));

                mPbViewerQuestProgress.setMax(minutes * 60 * 1000);
                mPbViewerQuestProgress.setProgress((minutes * 60 * 1000) - (int)remainingMillis);
            }

            // Claims through the presenter and tells the user the coins received; the check skips
            // this when the activity is already closing or destroyed.
            public void onFinish() {
                runOnUiThread(() -> {

                    if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                        mViewerPresenter.updatedQuest(mToken, mBroadcastID);
                        mTxtViewerQuestProgress.setText("CLAIMED");
                        ViewerActivity.this.showMessage("You Received " + coins +" Coins");

                    }

                });
            }
        }.start();

    }


    /**
     * Takes the private-room coin price and time limit from settings and asks the viewer to pay.
     * The setting's limit is in seconds and shown in minutes, so 600 becomes 10. The purchase,
     * however, passes the timeLimit field from the launch extras and the whole seconds left in the
     * countdown.
     */
    @Override
    public void showPrice(SettingInfo settings) {
        // parseInt throws if the coin setting is not a whole number.
        this.price = Integer.parseInt(settings.getValue().getCoin());
        int timeLimit = Integer.parseInt(settings.getValue().getTimeLimit()) / 60;

        if(!((Activity) mCtx).isFinishing()) {
            AlertUtils.showPaidLive(privateDialog, mCtx, settings.getValue().getCoin(),
                    String.valueOf(timeLimit),
                    false, new CustomListener() {
                        @Override
                        public void onClick(String result) {
                            isExtend = true;
                            mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID),
                                    mBroadcasterID, price, ViewerActivity.this.timeLimit, (int)remainingTime/1000);
                        }
                    });
        }
    }


    /**
     * Chooses the balance prompt by purpose. On first entry, an empty result opens the wallet and
     * any other result cancels and closes the room. During an extension, an empty result opens the
     * coins panel in place.
     */
    @Override
    public void showNotEnoughBalance() {
        if (!isExtend)
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "watch", true, onInputChangeListener -> {
                if (onInputChangeListener.isEmpty()) {
                    Intent intent = new Intent(mCtx, WalletActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            });
        else {
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "extend", false, onInputChangeListener -> {
                // A new View only fills onBalanceTapped's parameter; that method never reads it.
                if (onInputChangeListener.isEmpty())
                    onBalanceTapped(new View(mCtx));
            });
        }
    }

    /**
     * Handles the end of the broadcast unless a VIP call is under way. It marks the broadcast
     * ended, quits the group and leaves on the server, then shows the end screen or home. In
     * picture-in-picture it brings the app's task back instead. End screens open only while the
     * viewer has not left and the activity is alive.
     */
    @Override
    public void initBroadcastEnded() {
        if (statusCall == null) {
            hasEnded = true;

            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, mRoomNum + " quitted");
                }
            });

            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

            if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {

                // Swiped viewers see LiveEndedActivity; others go home through goToHomePage.
                if (isSwiped) {

                    Bundle bundle = new Bundle();
                    bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                    bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                    mBaseActivity.openActivity(LiveEndedActivity.class, bundle);

                } else {
                    goToHomePage();
                }

                // statusCall was checked as null at the top of this method, so finish runs here.
                if (statusCall == null)
                    finish();

            } else if (enterPIP) {
                PackageManager pm = mCtx.getPackageManager();
                // getLaunchIntentForPackage can return null, in which case the activity stays
                // open.
                Intent intent = pm.getLaunchIntentForPackage("com.valtevio.android");
                if (intent != null) {
                    // Clearing the package and adding RESET_TASK_IF_NEEDED makes the intent act
                    // like a launcher tap, bringing the existing task forward.
                    intent.setPackage(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * After a top-up, closes the panels and offers to continue. Any choice in that dialog starts
     * the extension purchase again with the price, the time limit field and the seconds left.
     */
    @Override
    public void showTopUpSuccess() {

        isGiftShown = false;

        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);

        hideDialog();

        AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "topUp", false, s -> {
            isExtend = true;
            mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, price, timeLimit, (int) remainingTime / 1000);
        });
    }

    /**
     * Runs when a private-room purchase succeeds. The first purchase logs into IM and starts the
     * countdown. An extension posts a notice, shows a toast, adds timeLimit minutes to the
     * remaining time and restarts the timer. Example: 40,000 ms left plus timeLimit 5 gives
     * 340,000 ms, shown as about 05:39.
     */
    @Override
    public void setUpPrivate(Integer remainingSeconds) {

        // The running timer is cancelled first, because initCountDownTimer only replaces the
        // reference.
        if (timer != null)
            timer.cancel();

        isShowDialog = false;
        hideDialog();
        mFrmLayoutLoading.setVisibility(View.GONE);

        // Viewers not on the whitelist push a realtime update carrying the price together with the
        // header totals, which are parsed from the labels as integers.
        if (!mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0"
                    , "broadcast", price, Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString())
                    , null, Integer.parseInt(mTxtViewFollowing.getText().toString()), Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
        }

        if (!isExtend) {
            mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
            startCountDown();
        } else {

            extendCount++;

            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has extended viewing"
                    , "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

            alertToast = new Toast(mCtx);

            alertToast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
            textViewMessage.setText(mCtx.getResources().getString(R.string.alert_preview_time_is_extended));

            alertToast.setView(view);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();

            extendCount = extendCount - 1;

            remainingTime = remainingTime + (timeLimit * 60000);

            initCountDownTimer();
        }
    }

    @Override
    public void setUpBroadcastersTopFans(MyProfileInfo myProfileInfo) {
        mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getFollowers()));
        mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getFollowing()));
    }

    @Override
    public void setUpVip(String vipName) {
        mVIPName = vipName;
    }

    /**
     * Posts join and leave notices, but first checks the local kick records. If this user has a
     * record for this room, it stops the checkers, remembers the VIP who kicked them and closes
     * the viewer. Enter is never posted; Exit marks hasLeft and posts "has left" unless the viewer
     * is a guest or has blocked the broadcaster.
     */
    @Override
    public void sendSystemMessage(String status) {

        boolean isAlreadyExists = false;
        if (mDBKicks.getAllKick().size() > 0) {

            for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) && mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {
                    isAlreadyExists = true;
                    break;
                }
            }

            if (isAlreadyExists) {

                if (mIsLiveChecker != null)

                    mIsLiveChecker.cancel();

                if (mNetworkChecker != null)
                    mNetworkChecker.cancel();

                for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {

                    if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) && mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {
                        // vipID is later matched against the online list in setUpTopFans.
                        vipID = mDBKicks.getAllKick().get(i).getVipid();
                        break;
                    }
                }

                hideDialog();
                finish();

                // When isKicked is set, the kick path has already told the user, so no toast is
                // shown.
                if (!isKicked)
                    showMessage("You cannot enter room");

                return;
            }
        }

        if (status.equals("Enter") && !isGuest && !hasLeft) {

            // Entering is not announced in the chat

        } else if (status.equals("Exit") && !isGuest) {

            // Set before the blocked check, so even a silent exit counts as having left.
            hasLeft = true;

            if (MainActivity.userBlocked.contains(String.valueOf(mBroadcasterID)))
                return;

            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has left"
                    , "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        }
    }

    /**
     * Keeps the report target and asks the presenter for report reasons, which arrive in
     * setUpReportReasons.
     */
    public void initReportUserInfo(Integer warnID, String nickname) {

        mWarnID = warnID;
        reportName = nickname;
        mViewerPresenter.initReportReason(mToken);
    }

    /**
     * Builds a non-cancelable report dialog around the reason list. Cancel resets the choice. OK
     * requires a reason, and reason 5 also requires text, which is sent as the description; other
     * reasons send a fixed description. The adapter reports taps through onTappedReason.
     */
    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasonsInfos) {

        View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);
        TextView textViewReportUser = (TextView) dialogView.findViewById(R.id.textViewReportUser);
        textViewReportUser.setText(String.format("Report %s", reportName));

        ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasonsInfos, null, null, this, dialogView, mCtx);
        RecyclerView recyclerViewReportReasons = (RecyclerView) dialogView.findViewById(R.id.recyclerViewReportReasons);
        recyclerViewReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerViewReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = (EditText) dialogView.findViewById(R.id.et_other_reason);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mCtx);

        alertDialogBuilderUserInput.setCancelable(false);
        alertDialogBuilderUserInput.setView(dialogView);

        dialog = alertDialogBuilderUserInput.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        (dialogView.findViewById(R.id.buttonCancel)).setOnClickListener(v -> {

            dialog.dismiss();
            editTextOtherReason.setText("");
            mReportAdapter.updateReportReason();
            mReportReason = 0;

        });

        (dialogView.findViewById(R.id.buttonOK)).setOnClickListener(v -> {

            // mReportReason is 0 until a reason is tapped, and is reset to 0 after each close.
            if (mReportReason == 0) {
                showMessage("Please select a reason");
                return;
            } else if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                showMessage("Please write a reason");
                return;
            } else if (mReportReason == 5) {
                mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
            } else {
                mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
            }

            mReportAdapter.updateReportReason();
            mReportReason = 0;
            dialog.dismiss();

        });

        dialog.show();
    }

    /**
     * Stores the tapped reason. Reason 5 reveals the free-text box; any other reason hides and
     * clears it. mReportReasonDesc is kept here, but the OK button reads the text box directly.
     */
    @Override
    public void onTappedReason(ReportReasonsInfo reportReasonsInfo, View parentView) {

        mReportReason = reportReasonsInfo.getId();

        if (reportReasonsInfo.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = reportReasonsInfo.getDescription();
        }
    }

    /**
     * Refreshes the header from the presenter's broadcaster data and re-attaches the viewer-count
     * listener. The listener shows the child count of viewers/<broadcast id>; when that equals
     * viewCount, both branches show the same value, so the label always ends up as the child
     * count. An empty top-fan avatar hides the top-fan card.
     */
    @Override
    public void initBroadcasterExperience(int viewCount, int totalGems, Integer totalFollowers, Integer totalSubscribedTo, Integer userLvl, String tfAvatar, String tfUserName, int tfId) {

        // The old listener is removed first, so repeated calls do not stack listeners on the same
        // node.
        if (mViewersListener != null) {
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mViewersListener);
        }
        mViewersListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (viewCount != dataSnapshot.getChildrenCount()) {
                        mTxtViewTotalViewers.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                    } else {
                        mTxtViewTotalViewers.setText(String.valueOf(viewCount));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).addValueEventListener(mViewersListener);

        this.tfAvatar = tfAvatar;
        this.tfId = tfId;
        this.tfUserName = tfUserName;

        mTxtViewFollowers.setText(String.valueOf(totalFollowers));
        mTxtViewFollowing.setText(String.valueOf(totalSubscribedTo));
        mTxtViewUserLevel.setText(String.valueOf(userLvl));

        // tfAvatar must not be null here, since equals is called on it.
        if (tfAvatar.equals("")) {
            mCnstLayoutTopFans.setVisibility(View.GONE);
        } else {
            try {
                Glide.with(mCtx).load(tfAvatar).into(mImgTopFan);
                mTxtTopFanName.setText(tfUserName);
            } catch (Exception ignored) {
            }
        }

        mBroadcasterGems = totalGems;
        mTxtViewTotalGems.setText(String.valueOf(mBroadcasterGems));
    }

    /**
     * Creates the online-strip adapter and two listeners, then hands both listeners to the
     * presenter. Each snapshot child becomes a UserModel passed to setUpTopFans. An absent node
     * calls setUpTopFans(null), which only refreshes the strip. onDestroy removes the listeners
     * from send_viewer_notification and viewers under this broadcast.
     */
    @Override
    public void initTopFans() {

        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(HorizontalListView.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);

        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // getValue(int.class) gives null when the field is missing; that child is
                        // skipped and logged as a bad connection.
                        Integer userId = snapshot.child("user_id").getValue(int.class);
                        if (userId != null) {
                            UserModel userModel = new UserModel(userId, snapshot.child("user_name").getValue(String.class),
                                    snapshot.child("avatar").getValue(String.class), 0);
                            setUpTopFans(userModel);
                        } else {
                            LogUtils.d(TAG, "Unstable Internet Connection");
                        }
                    }
                } else {
                    LogUtils.d(TAG, "Unstable Internet Connection");
                    setUpTopFans(null);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            Integer userId = snapshot.child("viewer_user_id").getValue(int.class);
                            Integer chumsId = snapshot.child("viewer_chums_id").getValue(int.class);
                            Integer vipSubscription = snapshot.child("viewer_vip_subscription").getValue(int.class);
                            // All three ids are needed to build a viewer entry; a partial record
                            // shows the unstable-connection toast instead.
                            if (userId != null && chumsId != null && vipSubscription != null) {
                                UserModel userModel = new UserModel(userId
                                        , snapshot.child("username").getValue(String.class)
                                        , snapshot.child("avatar").getValue(String.class)
                                        , vipSubscription, chumsId);
                                setUpTopFans(userModel);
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

        mViewerPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference, mListener1, mListener2);
    }

    /**
     * For a gift in this broadcast, while the activity is alive, pushes the gift's coin price as a
     * whole number together with the current header totals.
     */
    @Override
    public void initRealTime(int broadcastID, GiftSentInfo giftSentInfo, GiftInfo gift) {
        if (broadcastID == mBroadcastID && !isFinishing() && !isDestroyed()) {
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0"
                    , "broadcast", Integer.parseInt(StringUtils.getWholeNumber(gift.getCoinPrice())), Integer.parseInt(mTxtViewTotalGems.getText().toString())
                    , Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null, Integer.parseInt(mTxtViewFollowing.getText().toString()), Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
        }
    }


    /**
     * Masks banned words, then posts the text as a bullet or as a normal chat message. An exact,
     * case-insensitive match masks every character except spaces and dots. A partial match
     * replaces the whole message with just the masked banned word. Example: banned "bad" in "so
     * bad." gives "***", while a message "No Way" equal to banned "no way" gives "** ***". Only
     * the first matching word applies.
     */
    @Override
    public void setUpMessage(String message, List<BannedWord> data) {
        String bannedField="";
        boolean isBanned = false;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (message.equalsIgnoreCase(data.get(i).getWord())) {
                    isBanned = true;
                    String space = "[^ .]";
                    bannedField = message.replaceAll(space, "*");
                    break;
                } else if (message.toLowerCase().contains(data.get(i).getWord().toLowerCase())) {
                    isBanned = true;
                    String space = "[^ .]";
                    bannedField = data.get(i).getWord().replaceAll(space, "*");
                    break;
                }
            }
        }
        if (isBanned) {
            message = bannedField;
        }
        // isBulletMsg records which button opened the box. Bullets go to the presenter as a
        // Conversations object; normal text goes through the fourteen-argument setUpMessage.
        if (isBulletMsg) {
            Conversations bulletMessage = setUpMessageForBullet(String.valueOf(mUserID), mViewerAvatar, message, "",
                    "", "", "", "",
                    "", ChatType.MSG_GIFT_MSG.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName,
                    String.valueOf(mVipSubscription));
            mViewerPresenter.sendBulletMessage(mToken, mBroadcastID, bulletMessage);
        } else {
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "",
                    "", "", "", "",
                    "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName,
                    String.valueOf(mVipSubscription));
        }
    }

    /**
     * Takes the join levels for group calls and PK challenges out of the settings list by slug.
     * Entries without a join level are skipped, so the defaults of "0" remain.
     */
    @Override
    public void setUpSettings(List<Setting> settings) {
        for (int i = 0; i < settings.size(); i++) {
            if (settings.get(i).getValue().getJoinLevel() != null && settings.get(i).getSlug().equals("group-call")) {
                joinLevel = settings.get(i).getValue().getJoinLevel();
            } else if (settings.get(i).getValue().getJoinLevel() != null && settings.get(i).getSlug().equals("pk-challenge")) {
                pKjoinLevel = settings.get(i).getValue().getJoinLevel();
            }
        }
    }

    /**
     * After this viewer's own gift succeeds, posts a gift message with the image and animation
     * URLs and asks the presenter for the animation. Both steps need the gift name and both URLs;
     * otherwise nothing happens.
     */
    @Override
    public void setUpGiftAnimation(GiftSentInfo res, GiftInfo giftInfo) {
        isGiftSender = true;
        if (res.getGiftName() != null && giftInfo.getGiftImageUrl() != null && giftInfo.getGiftAnimationUrl() != null) {
            giftData = giftInfo;
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has sent " + res.getGiftName(), String.valueOf(res.getGiftId()),
                    res.getGiftName(), giftInfo.getGiftImageUrl(), giftInfo.getGiftAnimationUrl(), "false",
                    "false", ChatType.MSG_GIFT.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName,
                    String.valueOf(mVipSubscription));
            mViewerPresenter.initAnimationInfo(mToken, res.getGiftId());
        }
    }

    /**
     * Adds a non-empty bullet to one of two marquee lanes. It uses the second lane only when the
     * first is non-empty and longer, otherwise the first. Example: sizes 2 and 1 send it to the
     * second lane; sizes 1 and 1 send it to the first. The add and notify run under the queue's
     * own lock, which notify requires.
     */
    private void startBulletMessage(Conversations mConversation) {
        try {
            if (mConversation != null) {
                if (!mConversation.getConversation().isEmpty()) {
                    if (!mQueueTextMarquee.isEmpty() && mQueueTextMarquee.size() > mQueueTextMarquee1.size()) {
                        synchronized (mQueueTextMarquee1) {
                            mQueueTextMarquee1.add(mConversation);
                            mQueueTextMarquee1.notify();
                        }
                    } else {
                        synchronized (mQueueTextMarquee) {
                            mQueueTextMarquee.add(mConversation);
                            mQueueTextMarquee.notify();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a gift for the animation consumer. notify needs the queue's lock, which also keeps
     * the add and the wake-up together.
     */
    @Override
    public void startAnimation(GiftInfo mDataGift) {
        try {
            synchronized (mQueueGifts) {
                mQueueGifts.add(mDataGift);
                mQueueGifts.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any code that reads the three Firebase references, including onDestroy.
     */
    @Override
    public void setUpFirebase() {
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }

    /**
     * Re-registers the guest login for guests, logs the stored kick records and the kick count,
     * and asks the presenter to load assets.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isGuest) {
            MyApplication.setGuestLogin(mCtx);
        }
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            LogUtils.d("VIP", mDBKicks.getAllKick().get(i).getId() + " " + mDBKicks.getAllKick().get(i).getRoomid() + " " + mDBKicks.getAllKick().get(i).getUserid() + " " + mDBKicks.getAllKick().get(i).getVipid());
        }
        LogUtils.d("VIP", "Number of kicks: " + mKickCount);
        mViewerPresenter.loadAssets(mToken);
    }

    /**
     * Reads a whole file into memory. read may return fewer bytes than asked, so the loop
     * continues until the array is full or the stream ends. A file larger than Integer.MAX_VALUE
     * bytes, or one that ends early, throws IOException. The stream is closed in every case.
     */
    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }
        int intLength = (int) length;
        byte[] bytes = new byte[intLength];
        int offset = 0;
        int numRead;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, intLength - offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            if (is != null) {
                is.close();
            }
        }
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        return bytes;
    }

    /**
     * Writes the bytes as fileName inside the DirCreator directory, but only when that directory
     * exists. Failures are printed and otherwise ignored; try-with-resources closes the stream
     * even when writing fails.
     */
    public void saveGifImage(Context context, byte[] bytes, String fileName) {
        try {
            mDirCreator.createDirectory();
            if (mDirCreator.createDirectory().exists()) {
                File file = new File(mDirCreator.createDirectory().getPath(), fileName);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(bytes);
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the cached animation for a gift current. The file name is the last path segment of the
     * animation URL. If the gift's animation directory exists, the stored updatedAt for the
     * cleaned gift name is compared with the server's; an older stored value updates the row and
     * downloads again, and no stored row means nothing is done. Without the directory the
     * animation is always downloaded.
     */
    @Override
    public void initGifts(GiftInfo giftInfo) {
        try {
            Uri uri = Uri.parse(giftInfo.getGiftAnimationUrl());
            String path = uri.getLastPathSegment();
            mDirCreator.createDirectory();
            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(giftInfo.getAnimationKey()))) {
                String curUpdatedAt = "";
                Cursor resultSet = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                resultSet.moveToFirst();
                // moveToFirst returns false on an empty result, leaving curUpdatedAt empty.
                if (resultSet.moveToFirst()) {
                    curUpdatedAt = resultSet.getString(resultSet.getColumnIndex("updatedAt"));
                }
                resultSet.close();
                if (curUpdatedAt.isEmpty()) {
                   return;
                }
                if (!(isGiftUpdated(giftInfo.getGiftCategories().getUpdatedAt(), curUpdatedAt))) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                    startDownload(giftInfo, path);
                }
            } else {
                startDownload(giftInfo, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the VIP call price, levels and time limit. The limit is in seconds, and hours and
     * minutes are each whole totals, not parts of one clock time. Example: 5400 gives 1 hour, 90
     * minutes and 0 seconds; the invite text and the GCViewer extras use the 90.
     */
    @Override
    public void initVipCallSetting(VipCallInfo vipCallInfo) {
        vipRoomPrice = vipCallInfo.getValue().getCoin();
        vipRoomTimeLimit = vipCallInfo.getValue().getTimeLimit();
        vipRoomJoinLevel = vipCallInfo.getValue().getJoinLevel();
        vipRoomStartLevel = vipCallInfo.getValue().getStartLevel();
        vipRoomHours = Integer.parseInt(vipRoomTimeLimit) / 3600;
        vipRoomMinutes = Integer.parseInt(vipRoomTimeLimit) / 60;
        vipRoomSeconds = (Integer.parseInt(vipRoomTimeLimit) % 60);
    }

    /**
     * Downloads the animation through Glide and, when it is ready, records the gift row and copies
     * the file into the gift directory under path. Returning true from onResourceReady tells Glide
     * the listener handled the result; returning false from onLoadFailed leaves failure handling
     * to Glide.
     */
    private void startDownload(GiftInfo giftInfo, String path) {
        try {
            Glide.with(mCtx).download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // A row is inserted only when none exists for the cleaned name.
                                // When one exists it is updated instead. The file is written in
                                // both cases.
                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName()))) {
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                } else {
                                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                }
                                byte[] bytes = getBytesFromFile(resource);
                                saveGifImage(mCtx, bytes, path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    })
                    .submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the stored timestamp is not before the server's, meaning the cached copy is
     * current; equal timestamps count as current. Both strings are parsed by
     * DateUtils.formatDateString.
     */
    private boolean isGiftUpdated(String newGiftUpdatedAt, String curGiftUpdatedAt) {
        formattedDate = mDateFormatter.formatDateString(curGiftUpdatedAt);
        formattedCurrent = mDateFormatter.formatDateString(newGiftUpdatedAt);
        return !formattedDate.before(formattedCurrent);
    }

    /**
     * Opens the gift panel for registered users. The fragment gets token, broadcast, broadcaster
     * and viewer level through the shared mBundle and is added to the gift container on the back
     * stack. Chat and the main controls stay hidden until setUpViews or a reset path restores
     * them.
     */
    public void onGiftTapped(View view) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
        } else {
            isGiftShown = true;
            mGiftFragment = new GiftFragment();
            mBundle.putString(mCtx.getString(R.string.params_token), mToken);
            mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
            mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
            mBundle.putInt(mCtx.getString(R.string.params_viewer_level), mViewerLevel);
            mGiftFragment.setArguments(mBundle);
            mManager = getSupportFragmentManager();
            mTransaction = mManager.beginTransaction();
            mTransaction.addToBackStack("");
            mTransaction.add(R.id.linearLayoutGiftContainer, mGiftFragment, "");
            mTransaction.commit();
            mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves at most once per viewer. MainActivity.hasLeftClick is reset to 0 in onCreate, so the
     * first call leaves and later back presses or close taps are ignored.
     */
    private void initBackPressed() {
        MainActivity.hasLeftClick+=1;
        if(MainActivity.hasLeftClick>1) {
            return;
        }
        onLeaveCurrentBroadcast();
    }

    /**
     * Posts the Exit notice, then after one second leaves on the server, quits the group and
     * navigates. In picture-in-picture it brings the app's task forward; otherwise it opens
     * MainActivity with the current home type.
     */
    private void onLeaveCurrentBroadcast() {
        sendSystemMessage("Exit");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });
                if(enterPIP) {
                    Intent intent = mCtx.getPackageManager()
                            .getLaunchIntentForPackage("com.valtevio.android");
                    if (intent != null) {
                        intent.setPackage(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(mCtx, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    setResult(Activity.RESULT_CANCELED, intent);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        },1000);
    }

    /**
     * super is not called, so the system back action never closes the activity directly. It
     * restores chat and controls and passes the back press to the presenter as initViews(true).
     * setUpViews handles that case by closing an open panel or starting to leave.
     */
    @Override
    public void onBackPressed() {
        mViewerPresenter.initViews(true);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    /**
     * All permission requests share one request code, and only the first result is checked. A
     * denial shows a toast and runs the exit flow with the one-second delay. An empty result array
     * throws inside the try and is only printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == (mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION))) {
            try {
                if ((grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    showMessage("please allow app permissions");
                    sendSystemMessage("Exit");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess() {
                                    LogUtils.d(TAG, mRoomNum + " quitted");
                                }
                            });
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    },1000);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops playback. Unless in picture-in-picture, it first posts the Exit notice so the room
     * sees the viewer leave.
     */
    @Override
    public void exitRoom() {
        if(!hasPIP) {
            sendSystemMessage("Exit");
        }
        stopPlay();
    }

    /**
     * Opens the coins panel with the private flag and the whole minutes left, unless a coins
     * fragment with the same tag is already visible. Example: remainingMinutes 3 is passed as 3.
     * The view argument is not read.
     */
    public void onBalanceTapped(View view) {
        mCoinsFragment = new CoinsFragment();
        mBundle.putInt(mCtx.getString(R.string.params_is_private), isPrivate);
        mBundle.putInt(mCtx.getString(R.string.params_remaining_minutes), (int) remainingMinutes);
        mCoinsFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        Fragment existingFragment = mManager.findFragmentByTag(mCtx.getResources().getString(R.string.fragment_coins));
        if (existingFragment == null || !existingFragment.isVisible()) {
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

    /**
     * Only the input hint follows the checkbox; sending follows isBulletMsg.
     */
    @OnCheckedChanged(R.id.checkBoxBullet)
    public void bulletCheckChanged(CompoundButton saveCheckBox) {
        mIsBulletChecked = ((CheckBox) saveCheckBox).isChecked();
        if (mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }



    /**
     * Checks connectivity and clears hasLeft, which the next Exit notice sets again. When the
     * account was blocked by the system, it runs the exit flow and finishes after one second.
     */
    @Override
    protected void onPause() {
        super.onPause();
        checkNetwork();
        hasLeft = false;
        hideDialog();
        if (FirebaseCloudMessaging.isSystemBlocked) {
            sendSystemMessage("Exit");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken,
                            mBroadcastID, mRoomNum);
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

    /**
     * Clears MainActivity.goToMessages and enterPIP and re-checks connectivity and permissions. It
     * asks the presenter to log in to IM with the chums id on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.goToMessages = false;
        checkNetwork();
        startCameraPreviewWithPermCheck();
        enterPIP = false;
        mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
    }

    /**
     * Requests camera, storage, microphone and phone-state permissions one at a time, in that
     * order, asking only for the first one missing. The permission dialog pauses the activity, so
     * the next resume asks for the next missing one. All requests use the same code, so denying
     * any of them triggers the exit in onRequestPermissionsResult.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.CAMERA);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else {
            int writePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePerm != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
            } else {
                int audioRecord = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.RECORD_AUDIO);
                if (audioRecord != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
                } else {
                    int readPhoneState = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.READ_PHONE_STATE);
                    if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
                    }
                }
            }
        }
    }

    /* TRTC */
    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {
        // Keeps the last speed-test result; rtt and quality stay 0 until one arrives.
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;
    }

    /**
     * Asks to block or unblock a user, as chosen by isBlock from the profile dialog. Blocking adds
     * the id to userIdSet at once, so directMessage drops that user's messages. It then updates
     * the label and sends a block request built from the token and mBroadcasterID; a successful
     * status opens leaveAfterBlock. Unblocking only removes the id from the local set.
     */
    private void showBlockDialog(int userID) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = v.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = v.findViewById(R.id.tv_message_two);

        if (!isBlock) {
            tvMessageOne.setText(R.string.alert_block_this_user);
            tvMessageTwo.setText(R.string.alert_hide_message);
        } else {
            tvMessageOne.setText(R.string.alert_unblock_this_user);
            tvMessageTwo.setText(R.string.alert_show_message);
        }

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isBlock) {
                    userIdSet.add(String.valueOf(userID));
                    textViewBlock.setText(R.string.text_unblock);
                    ViewerBlockedParams params = new ViewerBlockedParams(
                            mToken,
                            0,
                            mBroadcasterID,
                            0
                    );
                    new ViewerBlockedImpl().requestViewerBlock(new ViewerBlockedInt.blockViewerListener() {
                        @Override
                        public void onSuccess(ViewerBlockedSuccess mResponse) {
                            if (mResponse.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                leaveAfterBlock();
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody error) {
                            // The error body is parsed for a message plus field errors, and if
                            // that fails, for error.message. A body that is not JSON shows
                            // nothing.
                            JSONObject jObjError = null;
                            try {
                                jObjError = new JSONObject(error.string());
                                showMessage(jObjError.getString("message") + "\n" + jObjError.getJSONObject("errors").getJSONArray("new_password").toString());
                            } catch (Exception e) {
                                try {
                                    showMessage(jObjError.getJSONObject("error").getString("message"));
                                } catch (Exception e2) {

                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    }, mCtx, params);
                } else {
                    if (userIdSet.contains(String.valueOf(userID))) {
                        userIdSet.remove(String.valueOf(userID));
                        textViewBlock.setText(R.string.text_block);
                        showMessage("Unblocked successful!");
                    }
                }
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Tells the viewer the broadcaster is now on their blocklist. OK leaves with RESULT_OK and
     * post_message false; dismissing the dialog keeps the viewer in the room.
     */
    private void leaveAfterBlock() {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView messageOne = v.findViewById(R.id.tv_message_one);
        TextView messageTwo = v.findViewById(R.id.tv_message_two);

        String message = String.format("You have added %s to your blocklist", mBroadcasterName);
        messageTwo.setText(message);
        messageOne.setVisibility(View.GONE);
        v.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoomWithResult(false);
            }
        });
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Returns RESULT_OK to the caller with is_from_block, the broadcaster's name and post_message,
     * then sends the Exit notice, releases the player and finishes. setResult comes before finish
     * so the caller receives it.
     */
    private void exitRoomWithResult(boolean sendMessage) {
        Intent intent = new Intent();
        intent.putExtra("is_from_block", true);
        intent.putExtra("broadcaster_name", mBroadcasterName);
        intent.putExtra("post_message", sendMessage);
        setResult(RESULT_OK, intent);

        exitRoom();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
        finish();
    }


    /********************* Common Functions */

    private void setDialogSize(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // modify the position
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.START);

        lp.x = 150;

        // modify the pop-up dialog position

        lp.y = 50;

        dialogWindow.setAttributes(lp);

    }


	/**
	 * Dispatches the bound buttons by view id. Send and follow actions are validated or throttled
	 * first, and leaving uses the same one-shot hasLeftClick counter as back. Picture-in-picture
	 * is entered by starting the home screen, which triggers onUserLeaveHint.
	 */
	@OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362419, 2131362722, 2131362442, 2131362071,
			2131362490, 2131362532, 2131362322, 2131362439, 2131362503, 2131362522, 2131362448, 2131362529, 2131362528,
			2131362453})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.buttonSend: {
				// A muted viewer gets a toast and nothing is sent.
				if (MainActivity.isMuted) {
					showMessage("You have been muted by " + mBroadcasterName + ". Please PM chummy to unmute you.");
					break;
				}
				if(StringUtils.isBlank(mEdtTextMessageBox.getText().toString())){
					showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
					break;
				}
				// No message is posted here. The text goes to the presenter through
				// initBannedWords; setUpMessage(String, List) is the view callback that masks and
				// posts chat text.
				mViewerPresenter.onTapped(false);


				// The avatar is reread from prefs, so a changed avatar is used in the outgoing
				// message.
				mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
				mViewerPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());

				mEdtTextMessageBox.setText("");
				mEdtTextMessageBox.clearFocus();
				break;
			}
			case R.id.circleImageViewUserAvatar: {
				if (isGuest) {
					AlertUtils.showShouldRegister(mCtx);
				} else {
					// With isProfile false, loadFollowList also updates the header follow icons
					// while the broadcaster's profile loads.
					isProfile = false;
					showDialog();
					mViewerPresenter.initProfileID(mToken, mBroadcasterID, isProfile);
				}
				break;
			}
			case R.id.imageViewTopFans: {
				Bundle bundle = new Bundle();
				bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
				mBaseActivity.openActivityForResult(TopFansActivity.class, bundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
				break;
			}
			case R.id.imageViewTopFansClose: {
				mCnstLayoutTopFans.setVisibility(View.GONE);
				break;
			}
			case R.id.imageButtonChat: {
				if (isGuest) {
					AlertUtils.showShouldRegister(mCtx);
					break;
				}
				// One input box serves chat and bullets; isBulletMsg records which button opened
				// it.
				isBulletMsg = false;
				mViewerPresenter.onTapped(true);
				break;
			}
			case R.id.imageButtonBulletMsg: {
				isBulletMsg = true;
				mViewerPresenter.onTapped(true);
				break;
			}
			case R.id.imageSticker: {
				toggleBottomSheet();
				break;
			}
			// Tapping the video closes panels, hides the input box and brings back the chat list.
			case R.id.frameLayoutLive: {
				isGiftShown = false;
				mRcyclrViewMessages.setVisibility(View.VISIBLE);
				mLnrLayoutMainBox.setVisibility(View.VISIBLE);
				mViewerPresenter.initViews(false);
				mViewerPresenter.onTapped(false);
				break;
			}
			case R.id.imageButtonBack: {
				// Same one-shot guard as initBackPressed: only the first close tap leaves.
				MainActivity.hasLeftClick++;
				if (MainActivity.hasLeftClick > 1) {
					break;
				}
				onLeaveCurrentBroadcast(isTutorial);
				break;
			}
			case R.id.imageButtonShare: {
				showShareDialog();
				break;
			}
			case R.id.imageButtonPrivateMessage: {
				// hasLeft is cleared, so opening the private chat does not count as leaving the
				// room.
				hasLeft = false;
				ChatInfo chatInfo = new ChatInfo();
				chatInfo.setType(TIMConversationType.C2C);
				chatInfo.setId(String.valueOf(mBroadcasterChumsID));
				chatInfo.setChatName(mBroadcasterName);
				Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
				intent.putExtra("chatInfo", chatInfo);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				break;
			}
			case R.id.imageButtonPictureInPicture: {
				// Starting the home screen triggers onUserLeaveHint, which enters
				// picture-in-picture. enterPIP is set first so leave paths restore the app rather
				// than opening end screens.
				enterPIP = true;
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			}
			case R.id.imageViewLoading: {
				// Tapping the loading image retries the IM login.
				mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
				break;
			}
			case R.id.imageViewFollow: {
				if (isGuest) {
					AlertUtils.showShouldRegister(mCtx);
					break;
				}
				// At most 3 follow taps; the counter is reset 15 seconds after the limit is hit
				++mFollowTapCount;
				// The follow is shown at once and announced in chat, then sent to the server with
				// type 1; unfollow uses type 2.
				if (mFollowTapCount <= 3) {
					mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
							mBroadcasterName, "0", "broadcast", 0, Integer.parseInt(mTxtViewTotalGems.getText().toString()),
							Integer.parseInt(mTxtViewTotalViewers.getText().toString()), true, Integer.parseInt(mTxtViewFollowing.getText().toString()),
							Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
					mMyFollowList.clear();
					mImgViewFollow.setVisibility(View.GONE);
					mImgViewUnFollow.setVisibility(View.VISIBLE);
					setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " followed Chummy", "", "", "",
							"", "", "", ChatType.MSG_SYSTEM.getType(),
							String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
					mViewerPresenter.onTappedFollow(mToken, mBroadcasterID, String.valueOf(mBroadcasterChumsID), 1);
				} else {
					showMessage("Too many follows. Try again later");
					new CountDownTimer(15000, 500) {
						@Override
						public void onTick(long millisUntilFinished) {

						}

						@Override
						public void onFinish() {
							mFollowTapCount = 0;
						}
					}.start();
				}
				break;
			}
			case R.id.imageViewUnFollow: {
				// Unfollow taps use mUnfollowTapCount as their own throttle counter. It is
				// separate from the follow counter, so each action gets 3 taps.
				++mUnfollowTapCount;
				if (mUnfollowTapCount <= 3) {
					// A realtime update is pushed only while the follower label is above zero, so
					// this path never pushes a decrement from zero.
					if (Integer.parseInt(mTxtViewFollowers.getText().toString()) > 0) {
						mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
								mBroadcasterChumsID, mBroadcasterAvatar,
								mBroadcasterName, "0", "broadcast", 0, Integer.parseInt(mTxtViewTotalGems.getText().toString()),
								Integer.parseInt(mTxtViewTotalViewers.getText().toString()), false, Integer.parseInt(mTxtViewFollowing.getText().toString()),
								Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
					}
					mMyFollowList.clear();
					mImgViewFollow.setVisibility(View.VISIBLE);
					mImgViewUnFollow.setVisibility(View.GONE);
					// Unfollow targets the follow record id found by loadFollowList, not the
					// broadcaster's user id.
					mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID, String.valueOf(mBroadcasterChumsID), 2);
				} else {
					showMessage("Too many unfollows. Try again later");
					new CountDownTimer(15000, 500) {
						@Override
						public void onTick(long millisUntilFinished) {

						}

						@Override
						public void onFinish() {
							mUnfollowTapCount = 0;
						}
					}.start();
				}
				break;
			}
			case R.id.imageViewShop: {
				Bundle bundle = new Bundle();
				bundle.putString("title", "Live Shop");
				// The shop page opens in the web view with this viewer's chums id as a query
				// parameter.
				bundle.putString("jump", "https://shop.app.example?id=" + mChumsID);
				bundle.putInt("type", 1);
				mBaseActivity.openActivity(WebviewActivity.class, bundle);
				break;
			}
			case R.id.gifImageViewTopUp: {
				if (isGuest) {
					AlertUtils.showShouldRegister(mCtx);
				} else {
					isGiftShown = false;
					mRcyclrViewMessages.setVisibility(View.VISIBLE);
					mLnrLayoutMainBox.setVisibility(View.VISIBLE);
					mViewerPresenter.initViews(false);
					mViewerPresenter.onTapped(false);
					Bundle mBundle = new Bundle();
					mBundle.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
					mBundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
					mBundle.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
					// The wallet is opened for a result; onActivityResult handles the referral
					// top-up.
					mBaseActivity.openActivityForResult(WalletActivity.class, mBundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), this);
				}
				break;
			}
		}
	}


	/**
	 * Same exit flow as the no-argument version. The only difference is that the MainActivity
	 * intent also carries the tutorial flags for the tutorial to continue there.
	 */
	public void onLeaveCurrentBroadcast(boolean isTutorial) {
		sendSystemMessage("Exit");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
				TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
					@Override
					public void onError(int i, String s) {
					}

					@Override
					public void onSuccess() {
						LogUtils.d(TAG, mRoomNum + " quitted");
					}
				});

				if (enterPIP) {
					PackageManager pm = mCtx.getPackageManager();
					Intent launchIntent = pm.getLaunchIntentForPackage("com.valtevio.android");
					if (launchIntent != null) {
						launchIntent.setPackage(null);
						launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						startActivity(launchIntent);
						finish();
					}
				} else {
					Intent intent = new Intent(mCtx, MainActivity.class);
					intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
					intent.putExtra("is_tutorial", isTutorial);
					intent.putExtra("is_tutorial_from_viewer", true);
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					setResult(Activity.RESULT_CANCELED, intent);
					startActivity(intent);
					finish();
					overridePendingTransition(0, 0);
				}
			}
		}, 1000);
	}


	/**
	 * Asks for a title and a description, both required, then shows the loading dialog and builds
	 * the share link. The dialog appears only while the activity is alive.
	 */
	private void showShareDialog() {
		Dialog shareMessage = new Dialog(mCtx, R.style.DialogShare);
		View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_publish_live, null);
		ImageView imageViewCancel = view.findViewById(R.id.iv_cancel_dialog);
		TextView title = view.findViewById(R.id.editTextTitle);
		TextView desc = view.findViewById(R.id.editTextDescription);
		Button yesBtn = view.findViewById(R.id.positiveButton);
		view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareMessage.dismiss();
			}
		});
		view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title.getText().toString().isEmpty()) {
					title.setError("title is required");
				} else if (desc.getText().toString().isEmpty()) {
					desc.setError("description is required");
				} else {
					shareMessage.dismiss();
					showDialog();
					shareNow(title.getText().toString(), desc.getText().toString());
				}
			}
		});
		shareMessage.setContentView(view);
		shareMessage.setCancelable(false);
		if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
			shareMessage.show();
		}
	}

	/**
	 * Builds a Firebase Dynamic Link to this room. It carries room type 2 for private rooms and 1
	 * otherwise, the encoded FLV URL as a parameter, and the title, description and broadcast
	 * photo as a social preview. Only the short-link request feeds sharing: on success its short
	 * link goes to the system share chooser, and either way the loading dialog is hidden.
	 */
	private void shareNow(String title, String description) {
		int roomType = 1;
		if (isPrivate == 1) {
			roomType = 2;
		}
		Uri shareIconURL = Uri.parse(mBroadcasterBroadcastPhoto);
		String watchUrl = "https://app.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID + "&roomNum="
				+ mRoomNum + "&watchUrl=" + Uri.encode(playUrlFLV) + "&roomType=" + roomType;
		String shareDeepLink = "https://app.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID + "&roomNum="
				+ mRoomNum + "&watchUrl=" + Uri.encode(playUrlFLV) + "&roomType=" + roomType;


		Uri deepLink;
		Uri flowChartLink = Uri.parse(shareDeepLink);

		FirebaseDynamicLinks firebaseDynamicLinks = FirebaseDynamicLinks.getInstance();
		DynamicLink dynamicLink = firebaseDynamicLinks.createDynamicLink()
				.setLink(flowChartLink)
				.setDomainUriPrefix("https://social.app.example/")
				.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
						.setTitle(title)
						.setDescription(description)
						.setImageUrl(shareIconURL)
						.build())
				.setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.valtevio.android")
						.setMinimumVersion(1153)
						.build())
				.setIosParameters(new DynamicLink.IosParameters
						.Builder("YOUR_IOS_BUNDLE_ID")
						.setAppStoreId("YOUR_APP_STORE_ID")
						.setMinimumVersion("4.7.3")
						.build())
				.buildDynamicLink();
		deepLink = dynamicLink.getUri();
		firebaseDynamicLinks.createDynamicLink()
				.setLink(Uri.parse(watchUrl))
				.setDomainUriPrefix("https://social.app.example/")
				.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
						.setTitle(title)
						.setDescription(description)
						.setImageUrl(shareIconURL)
						.build())
				.setAndroidParameters(
						new DynamicLink.AndroidParameters.Builder("com.valtevio.android")
								.setMinimumVersion(1153)
								.setFallbackUrl(Uri.parse(watchUrl))
								.build())
				.setIosParameters(
						new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
								.setAppStoreId("YOUR_APP_STORE_ID")
								.setMinimumVersion("4.7.3")
								.setFallbackUrl(Uri.parse(watchUrl))
								.build())
				.buildShortDynamicLink(2)
				.addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
					@Override
					public void onComplete(Task<ShortDynamicLink> task) {
						if (task.isSuccessful()) {
							hideDialog();
							Uri shortLink = task.getResult().getShortLink();
							Uri flowChartLink = task.getResult().getPreviewLink();
							LogUtils.d("URI", shortLink + "\n" + flowChartLink);
							ShareCompat.IntentBuilder.from(mAct)
									.setType("text/plain")
									.setChooserTitle("Share To:")
									.setText("" + shortLink.toString())
									.startChooser();
						} else {
							hideDialog();
						}
					}
				});
	}

	/**
	 * Handles the wallet result for top-ups only. The other result code checked here leaves the
	 * room. RESULT_OK with data posts the referral thanks, pushes the bonus gems as a realtime
	 * update and thanks the viewer, then leaves if in the tutorial.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP)) {
			if (resultCode == 4113) {
				onLeaveCurrentBroadcast(ViewerActivity.isTutorial);
			}
			if (resultCode == RESULT_OK && data != null) {
				sendReferralMessage(data);
				mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID,
						mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", Integer.parseInt(StringUtils.getWholeNumber(data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)))),
						Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null,
						Integer.parseInt(mTxtViewFollowing.getText().toString()), Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
				showMessage("Thank you " + mViewerName + ", for buying coins");
				if (isTutorial) {
					onLeaveCurrentBroadcast(isTutorial);
				}
			}
		}
	}


    /**
     * Posts a top-up toast message naming the broadcaster; the bonus gem value travels in the gift
     * id field, the fourth argument of setUpMessage.
     */
    @Override
    public void sendReferralMessage(Intent data) {
        setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + ", Thank you for buying coins for "
                        + mBroadcasterName,
                data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)),
                "", "", "", "", "",
                ChatType.MSG_TOP_UP_TOAST.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                "ChumChum", String.valueOf(mVipSubscription));
    }

    private void blockUser() {
        sendSystemMessage("Exit");
        FirebaseCloudMessaging.isSystemBlocked = false;

        if (!isFinishing() && !isDestroyed()) {
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("CHUMS LIVE ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Chums Live's Terms and " +
                    "Conditions");

            Intent pushNotification = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());

            notificationUtils.displayNotification(notificationVO, pushNotification, 2);
            notificationUtils.playNotificationSound();
        }

        new Handler().postDelayed(() -> {
            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {

                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "quit group chat success");
                }
            });
            reLogin();
        }, 1000);
    }

    /**
     * Signs the user out of IM, Facebook and Google sign-in, clears the user prefs and signs out
     * of Firebase. It then opens the login screen and finishes every activity in the task. The IM
     * logout is asynchronous, and the rest does not wait for it.
     */
    public void reLogin() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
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
     * Same sign-out sequence as reLogin, used when the account is taken offline; here the prefs
     * are cleared through the application context.
     */
    @Override
    public void forceOffline() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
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
     * Posts a chat message to the room. The fourteen values fill a Conversations object in order,
     * Gson turns it into JSON, and the presenter sends it with mGroupID and mRoomNum. Callers
     * reuse slots: the gift id slot carries a sticker URL or bonus gems, and the isSelf slot
     * carries the viewer name in kick notices. onReceiveMessage expects the same fourteen keys
     * back.
     */
    private void setUpMessage(String pID, String pAvatar, String pConversations, String pGiftID, String pGiftName, String pGiftUrl, String pGifUrl,
                              String pIsSelf, String pLive, String pType, String pUserId, String pUserLevel, String pUserName, String pVipSubscription) {

        String json;

        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(pID);
        conversations.setAvatar(pAvatar);
        conversations.setConversation(pConversations);
        conversations.setGiftId(pGiftID);
        conversations.setGiftName(pGiftName);
        conversations.setGiftUrl(pGiftUrl);
        conversations.setGifUrl(pGifUrl);
        conversations.setIsSelf(pIsSelf);
        conversations.setLive(pLive);
        conversations.setType(pType);
        conversations.setUserId(pUserId);
        conversations.setUserLevel(pUserLevel);
        conversations.setUserName(pUserName);
        conversations.setVipSubscription(pVipSubscription);

        json = gson.toJson(conversations);
        mViewerPresenter.onTapped(json, mGroupID, mRoomNum);
    }

    /**
     * Builds the same object as setUpMessage but returns it unsent, for the bullet path that goes
     * through the presenter's sendBulletMessage.
     */
    private Conversations setUpMessageForBullet(String pID, String pAvatar, String pConversations, String pGiftID, String pGiftName, String pGiftUrl, String pGifUrl,
                                                String pIsSelf, String pLive, String pType, String pUserId, String pUserLevel, String pUserName, String pVipSubscription) {

        Conversations conversations = new Conversations();
        conversations.setId(pID);
        conversations.setAvatar(pAvatar);
        conversations.setConversation(pConversations);
        conversations.setGiftId(pGiftID);
        conversations.setGiftName(pGiftName);
        conversations.setGiftUrl(pGiftUrl);
        conversations.setGifUrl(pGifUrl);
        conversations.setIsSelf(pIsSelf);
        conversations.setLive(pLive);
        conversations.setType(pType);
        conversations.setUserId(pUserId);
        conversations.setUserLevel(pUserLevel);
        conversations.setUserName(pUserName);
        conversations.setVipSubscription(pVipSubscription);

        return conversations;
    }

    /**
     * Renders one message locally and updates the online strip; nothing is sent to the room here.
     * VIP entrance and mute types stop early, bullets also go to a marquee lane, and system
     * welcomes add the sender to the strip. Leave, kick and block notices remove the viewer whose
     * id is pID. Call-control and play-progress types are kept out of the chat list. initIM and
     * initTopFans must have run, since both adapters are used.
     */
    private void sendMessage(String pID, String pAvatar, String pConversations, String pGiftID, String pGiftName, String pGiftUrl, String pGifUrl,
                             String pIsSelf, String pLive, String pType, String pUserId, String pUserLevel, String pUserName, String pVipSubscription) {

        LogUtils.d(TAG, pType);

        Conversations conversations = new Conversations();
        conversations.setId(pID);
        conversations.setAvatar(pAvatar);
        conversations.setConversation(pConversations);
        conversations.setGiftId(pGiftID);
        conversations.setGiftName(pGiftName);
        conversations.setGiftUrl(pGiftUrl);
        conversations.setGifUrl(pGifUrl);
        conversations.setIsSelf(pIsSelf);
        conversations.setLive(pLive);
        conversations.setType(pType);
        conversations.setUserId(pUserId);
        conversations.setUserLevel(pUserLevel);
        conversations.setUserName(pUserName);
        conversations.setVipSubscription(pVipSubscription);

        LogUtils.d("CHAT", new Gson().toJson(conversations));

        if (pType.equals(ChatType.MSG_VIP_COMING.getType())) {
            return;
        }

        if (pType.equals(ChatType.MSG_MUTE.getType())) {
            return;
        }

        if (pType.equals(ChatType.MSG_GIFT_MSG.getType())) {
            startBulletMessage(conversations);
        }

        if (pType.equals(ChatType.MSG_SYSTEM.getType())) {
            // Welcome notices, including the prefixed form, add the newcomer to the strip, so pID
            // must be numeric here. The viewer's own welcome also unmutes the player.
            if (pConversations.startsWith("Welcome") || pConversations.startsWith("ChumChum:")) {
                setUpTopFans(new UserModel(Integer.parseInt(pID), pUserName, pAvatar, Integer.parseInt(pVipSubscription)));
                if (pConversations.equals("Welcome " + mViewerName) || pConversations.startsWith("ChumChum: Welcome "
                        + mViewerName)) {
                    if (mLivePlayer != null) {
                        mLivePlayer.setMute(false);
                    }
                }
            }

            // Both leave wordings remove the first strip entry whose viewer id matches pID.
            if (pConversations.endsWith("has left") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(pID)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }

            if (pConversations.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(pID)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
        }

        if ((pType.equals(ChatType.MSG_KICK_SOMEONE.getType()) || pType.equals(ChatType.MSG_BLOCK_SOMEONE.getType()))
                && mOnlineUserLists.size() > 0) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                LogUtils.d("REMOVE", mOnlineUserLists.get(i).getViewer_user_id() + " " + pID);

                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(pID)) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }
        // The strip is refreshed for every message, even when nothing changed.
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

        if (!pType.equals("audienceReqCall")
                && !pType.equals("anchorInvite")
                && !pType.equals("anchorResponse")
                && !pType.equals("audienceResponse")
                && !pType.equals("joinCallResult")
                && !pType.equals("grpCallPosition")
                && !pType.equals("kickCoAnchor")
                && !pType.equals("leaveCall")
                && !pType.equals("manageCallReq")
                && !pType.equals(ChatType.MSG_PLAY_PROGRESS.getType())) {
            // The viewer's own welcome echoed back with isSelf "true" is skipped; the local copy
            // posted by initIM has an empty isSelf and stays.
            if (pConversations.equals("Welcome " + mViewerName) && pIsSelf.equals("true")) {
                return;
            }
            mConversationList.add(conversations);
            // Scrolls to the new end before the adapter receives the updated list.
            mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
            mMessageAdapter.onSendMessage(mConversationList);
        }
    }

    /**
     * Parses a message JSON with the fourteen keys that setUpMessage writes and renders it through
     * sendMessage. A missing key throws JSONException and the message is dropped; other exceptions
     * reach the caller.
     */
    @Override
    public void onReceiveMessage(String pMessage) {
        try {
            JSONObject jsonObject = new JSONObject(pMessage);
            sendMessage(jsonObject.getString("id"), jsonObject.getString("avatar"),
                    jsonObject.getString("conversation"), jsonObject.getString("giftId"),
                    jsonObject.getString("giftName"), jsonObject.getString("giftUrl"),
                    jsonObject.getString("gifUrl"), jsonObject.getString("isSelf"),
                    jsonObject.getString("live"), jsonObject.getString("type"),
                    jsonObject.getString("userId"), jsonObject.getString("userLevel"),
                    jsonObject.getString("userName"), jsonObject.getString("vipSubscription"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the control bar for the input box and forces the keyboard up, or reverses that. In
     * bullet mode the send button shows the free bullets left or the coin price. Example: a perk
     * count of "10" with "3" used gives 7; for a VIP whose perk flag is neither 0 nor 1 and who
     * has no stored free count, the label reads 7 then Free. An "unlimited" count always shows
     * Free Unli.
     */
    @Override
    public void initChatBox(boolean pIsShow) {
        if (pIsShow) {
            mLnrLayoutMainBox.setVisibility(View.GONE);
            mLnrLayoutMessageBox.setVisibility(View.VISIBLE);
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            mEdtTextMessageBox.setFocusable(true);
            mEdtTextMessageBox.setFocusableInTouchMode(true);
            mEdtTextMessageBox.findFocus();
            mEdtTextMessageBox.requestFocus();
            Button btnSend = findViewById(R.id.buttonSend);
            if (isBulletMsg) {
                String mFreeBulletRemaining = (String) SharePrefsUtils.get(mCtx, "user",
                        "free_bullet_remaining", "");
                btnSend.setCompoundDrawablesWithIntrinsicBounds(mCtx.getResources().getDrawable(R.drawable.ic_bullet_msg), null, null, null);

                // The counts are parsed as integers unless the count, compared in lower case, is
                // "unlimited".
                if (!"unlimited".equals(MainActivity.vipPerkBulletCount.toLowerCase())) {
                    String remainingBullets = String.valueOf(Integer.parseInt(MainActivity.vipPerkBulletCount) - Integer.parseInt(MainActivity.vipPerkBulletUsedCount));
                    if (mVipSubscription != 0 && MainActivity.vipPerksBulletMessageIsUsed != 1 && MainActivity
                            .vipPerksBulletMessageIsUsed != 0 && !"0"
                            .equals(mFreeBulletRemaining) && !"0".equals(remainingBullets)) {
                        btnSend.setText("".equals(mFreeBulletRemaining) ? String.format("%s\nFree",
                                remainingBullets) : String.format("%s\nFree", mFreeBulletRemaining));
                    } else {
                        btnSend.setText(String.format("%s\nCOINS", MainActivity.bulletMessageCoinValue));
                    }
                } else {
                    btnSend.setText("Free\nUnli");
                }
            } else {
                btnSend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                btnSend.setText("Send");
            }

        } else {
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
        }
    }

    /**
     * Creates the player and its config, starts playback, starts the chat room through the
     * presenter, then applies render settings and the fast cache strategy. The player and config
     * must exist before startPlay and setCacheStrategy, which both use them.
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
        setCacheStrategy(CACHE_STRATEGY_FAST);
    }

    /**
     * Configures the player and picks the stream URL from the special_broadcast settings node,
     * read once. Playback starts only inside that callback and only when the node exists. An
     * activated special broadcast for a listed broadcaster plays the node's watch_url; otherwise
     * the FLV URL plays if the player still exists. mStartPlayTS is taken before the read returns,
     * so the first-render time logged in onPlayEvent includes that read.
     */
    private void startPlay() {
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // Enables stream messages, which arrive as PLAY_EVT_GET_MESSAGE events in onPlayEvent.
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setMute(false);

        mFirebaseDatabase.getReference()
                         .child("settings")
                         .child("special_broadcast")
                         .addListenerForSingleValueEvent(new ValueEventListener() {
                             @Override
                             public void onDataChange(DataSnapshot dataSnapshot) {
                                 if (dataSnapshot.exists()) {
                                     Boolean isActivated = dataSnapshot.child("is_activated").getValue(boolean.class);
                                     String watchUrl = dataSnapshot.child("watch_url")
                                                                   .getValue(String.class);
                                     for (DataSnapshot data : dataSnapshot.child("chums_id")
                                                                          .getChildren()) {
                                         String key = data.getKey();
                                         Integer value = data.getValue(int.class);
                                         // While the special broadcast is active, each listed
                                         // chums id is written to the party table when
                                         // checkDuplicate returns true for it.
                                         if (isActivated != null && isActivated) {
                                             if (mDBParty.checkDuplicate(String.valueOf(value))) {
                                                 mDBParty.insertUserID(String.valueOf(value));
                                             }
                                         }
                                         LogUtils.d("VAL", data + " " + key + " " + value);
                                     }

                                     LogUtils.d("VAL", isActivated + " ");
                                     LogUtils.d("VAL", ViewerActivity.this.watchUrl + " ");

                                     // mPlayType is passed as the play type for both URLs.
                                     if (isActivated != null && isActivated && mDBParty.checkDuplicate(String.valueOf(mBroadcasterChumsID))) {
                                         mLivePlayer.startPlay(watchUrl, mPlayType); // mPlayType 是直播还是点播
                                     } else if (mLivePlayer != null) {
                                         mLivePlayer.startPlay(playUrlFLV, mPlayType);
                                     } else {
                                         mFrmLayoutLoading.setVisibility(View.GONE);
                                     }

                                 }
                             }

                             @Override
                             public void onCancelled(DatabaseError databaseError) {
                             }
                         });

        LogUtils.d("video render", "timetrack start play");
        mStartPlayTS = System.currentTimeMillis();
    }

    /**
     * The listener is detached before stopping, which keeps late events out of onPlayEvent. The
     * player object is kept and can be restarted by startPlay, as the reconnect timer does.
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
     * Sets up the chat list and shows a disclaimer and a welcome locally, then joins the group and
     * registers the IM listener. The welcome falls back to the chums id when the name is empty.
     * mIMEventListener is built in setUpListeners, which must run first for group messages to
     * reach it.
     */
    @Override
    public void initIM() {
        if (isSwiped) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }
        initStickerHolder();
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, null, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        // Stacking from the end keeps the newest messages at the bottom.
        linearLayoutManager.setStackFromEnd(true);
        mRcyclrViewMessages.setLayoutManager(linearLayoutManager);
        mRcyclrViewMessages.setAdapter(mMessageAdapter);
        sendMessage(String.valueOf(mUserID), mViewerAvatar,
                    mCtx.getResources().getString(R.string.text_disclaimer), "", "", "", "", "", "",
                    ChatType.MSG_ADMIN.getType(), "", String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));

        sendMessage(String.valueOf(mUserID),
                    mViewerAvatar,
                    "Welcome "
                            + (StringUtils.isEmpty(mViewerName) ? String.valueOf(mChumsID) : mViewerName),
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
        mViewerPresenter.joinGroupChat(mRoomNum);
        TUIKit.addIMEventListener(mIMEventListener);
    }

    /**
     * Closes the coins panel from its close button. The panel becomes INVISIBLE, not GONE, and
     * setUpViews treats it as not visible.
     */
    public void closeCoins(View v) {
        mViewerPresenter.initViews(false);
        mLnrLayoutCoinsContainer.setVisibility(View.INVISIBLE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a no-internet toast when offline and records the result in hasActiveConn.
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
     * Builds the long-lived listeners: an interstitial reload, a screen-state receiver, the IM
     * message listener that drives chat, gifts, kicks and VIP calls, and dragging for the top-fan
     * card. The receiver is registered on the application context here, unregistered in onStop and
     * registered again in onRestart.
     */
    @Override
    public void setUpListeners() {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                SplashActivity.mInterstitialAd = null;
            }
        };

        // A new interstitial is loaded only when one already exists. Dismissing a shown ad clears
        // the static ad, so setUpBroadcastList skips showing until a load succeeds.
        if (SplashActivity.mInterstitialAd != null) {
            InterstitialAd.load(mCtx,
                    SplashActivity.adUnitId,
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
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
                keyguardManager = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
                powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

                if (intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

                    // A locked screen or a screen turned off finishes the viewer; an unlocked,
                    // interactive screen keeps it open.
                    if (powerManager.isInteractive()) {
                        if (keyguardManager.inKeyguardRestrictedInputMode()) {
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

        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);

        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                // subList(i, i + 1) holds only message i, so each message runs in its own try and
                // an exception in one does not stop the others.
                for (int i = 0; i < msgs.size(); i++) {
                    try {
                        LogUtils.d(TAG, msgs.toString());
                        for (TIMMessage msg : msgs.subList(i, i + 1)) {
                            TIMElem elem = msg.getElement(0);

                            TIMConversationType type = msg.getConversation().getType();
                            // C2C messages carry VIP call signals in a custom element; a
                            // non-custom element throws ClassCastException and that message is
                            // skipped.
                            if (type == TIMConversationType.C2C) {
                                String data = new String(((TIMCustomElem) elem).getData());
                                JSONObject obj = new JSONObject(data);
                                // A status 3 message starts the move into the VIP room. It is
                                // processed only when this viewer has set statusCall to "3" by
                                // accepting and the sender is the one who invited.
                                if ("3".equals(obj.getString("statusCall"))
                                        && !("3".equals(statusCall) && senderID != null && senderID.equals(msg.getSender()))) {
                                    continue;
                                }
                                senderName = obj.getString("senderName");
                                senderID = obj.getString("senderID");
                                targetUser = obj.getString("targetUser");
                                roomId = obj.getString("roomNum");
                                chumsId = obj.getString("chumsId");
                                statusCall = obj.getString("statusCall");
                                watchUrl = obj.getString("watchUrl");
                                broadcastId = obj.getString("broadcastId");

                                // Status 4 is an invitation. The VIP settings and wallet are
                                // fetched, and setMyWallet, the wallet callback, shows the invite
                                // dialog because isVipRoom is now 1.
                                if (statusCall.equals("4")) {
                                    statusCall = "4";
                                    isVipRoom = 1;
                                    mViewerPresenter.initVipCallSetting(mToken);
                                    mViewerPresenter.initUserWallet(mToken);
                                } else if (statusCall.equals("3")) {
                                    // Status 3 tears down playback and shows a waiting dialog. If
                                    // that dialog is still showing after ten seconds, vipError
                                    // runs and the viewer closes.
                                    exitRoom();

                                    if(mLivePlayer != null) {
                                        mLivePlayer.stopPlay(true);
                                        mLivePlayer = null;
                                    }

                                    if(mPlayerView != null) {
                                        mPlayerView.onDestroy();
                                        mPlayerView = null;
                                    }

                                    mPlayConfig = null;
                                    HomeFragment.refresh();
                                    showDialog();

                                    if (!((Activity)mCtx).isFinishing()) {
                                        final Dialog msgDialog = new Dialog(mCtx, R.style.DialogProfile);
                                        View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);

                                        TextView mTxtViewMsg = dialogView.findViewById(R.id.textViewMessage);
                                        mTxtViewMsg.setText("VIP Room will be starting in a bit. Please don't close or exit the app");

                                        msgDialog.setContentView(dialogView);
                                        msgDialog.setCancelable(false);
                                        msgDialog.show();

                                        vipWaiting = new CountDownTimer(10000, 1000) {
                                            public void onTick(long millisUntilFinished) { }

                                            public void onFinish() {
                                                if (msgDialog.isShowing()) {
                                                    msgDialog.dismiss();
                                                    vipError();
                                                    finish();
                                                }
                                            }
                                        }.start();
                                    }

                                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                                    // Every group whose id has no underscore is quit. The first
                                    // quit callback, success or failure, starts the VIP room join
                                    // once, guarded by inviteStarted. With an empty list the join
                                    // starts directly; if every id has an underscore, nothing
                                    // starts and the ten-second wait ends the attempt.
                                    TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                                        @Override
                                        public void onError(int errCode, String errMsg) {
                                            LogUtils.d(TAG, "getGroupList err code = " + errCode + ", desc = " + errMsg);
                                            vipError();
                                        }

                                        @Override
                                        public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                                            LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                                            final boolean[] inviteStarted = {false};
                                            for(final TIMGroupBaseInfo ts : timGroupBaseInfos) {

                                                LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());

                                                if(ts.getGroupId().contains("_")){
                                                    continue;
                                                }

                                                TIMGroupManager.getInstance().quitGroup(ts.getGroupId(), new TIMCallBack() {
                                                    @Override
                                                    public void onError(int code, String desc) {
                                                        LogUtils.d(TAG, "failed to quit = " + code + ", desc = " + desc);
                                                        if (!inviteStarted[0]) {
                                                            inviteStarted[0] = true;
                                                            setUpInviterVIPRoom(obj.toString());
                                                        }
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        LogUtils.d(TAG, ts.getGroupId() + " quitted");
                                                        if (!inviteStarted[0]) {
                                                            inviteStarted[0] = true;
                                                            setUpInviterVIPRoom(obj.toString());
                                                        }
                                                    }
                                                });

                                                LogUtils.d(TAG, ts.toString());
                                            }

                                            if(timGroupBaseInfos.size() == 0) {
                                                LogUtils.d(TAG, "getGroupList success but no data");
                                                setUpInviterVIPRoom(obj.toString());
                                            }

                                        }
                                    });
                                }
                            } else if (type == TIMConversationType.Group) {
                                // Group messages are JSON text with the same fields setUpMessage
                                // writes.
                                String text = ((TIMTextElem) elem).getText();

                                if (text != null) {
                                    JSONObject obj = new JSONObject(text);
                                    String id = obj.getString("id");
                                    String avatar = obj.getString("avatar");
                                    String conversation = obj.getString("conversation");
                                    String giftId = obj.getString("giftId");
                                    String giftName = obj.getString("giftName");
                                    String giftUrl = obj.getString("giftUrl");
                                    String gifUrl = obj.getString("gifUrl");
                                    String isSelf = obj.getString("isSelf");
                                    String live = obj.getString("live");
                                    String msgType = obj.getString("type");
                                    String userId = obj.getString("userId");
                                    String userLevel = obj.getString("userLevel");
                                    String userName = obj.getString("userName");
                                    String vipSubscription = obj.getString("vipSubscription");

                                    // An end-of-broadcast message counts only from the
                                    // broadcaster's chums id. From anyone else, return leaves
                                    // onNewMessages, so later messages in the same batch are not
                                    // processed.
                                    if (msgType.equals(ChatType.MSG_END_BROADCAST.getType())) {
                                        if (msg.getSender() != null) {
                                            if (msg.getSender().equals(String.valueOf(mBroadcasterChumsID)))
                                                directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                                            else
                                                return;
                                        }
                                    } else if ((msgType.equals(ChatType.MSG_KICK_SOMEONE.getType()) || msgType.equals(ChatType.MSG_BLOCK_SOMEONE.getType()))
                                            && !String.valueOf(mBroadcasterChumsID).equals(msg.getSender())) {
                                        // Kick and block messages are honoured only from the
                                        // broadcaster; others are logged and dropped.
                                        LogUtils.d(TAG, "ignored " + msgType + " from " + msg.getSender());
                                    } else {
                                        // A message from another room makes the presenter leave
                                        // that room instead of showing it.
                                        if (msg.getConversation().getPeer().equals(mRoomNum)) {
                                            directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                                        } else {
                                            mViewerPresenter.leaveOtherRoom(mRoomNum);

                                            LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
                                        }
                                    }

                                }
                            } else if (type == TIMConversationType.System) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Routes one message of this room by type, after dropping messages from users in
            // userIdSet. For kick and block notices, the digits found in the conversation text are
            // compared with mUserID. Whitelisted users only get a warning toast.
            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String msgType, String userId, String userLevel, String userName, String vipSubscription) {
                if (userIdSet.contains(id)) return;

                if (msgType.equals(ChatType.MSG_GIFT.getType())) {
                    isGiftSender = false;
                    mViewerPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, "ChumChum", vipSubscription);
                } else if (msgType.equals(ChatType.MSG_KICK_SOMEONE.getType())) {
                    // When this viewer is the one kicked, it posts the kick notice if isSelf is
                    // set and quits the group. It then opens KickActivity with the room, user and
                    // VIP ids and finishes three seconds later.
                    if (StringUtils.getDigits(conversation).equals(String.valueOf(mUserID))) {

                        if(mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
                            Toast.makeText(mCtx, "Broadcaster Attempting to Kick you on his/her Broadcast", Toast.LENGTH_LONG).show();
                        } else {
                            if (!StringUtils.isEmpty(isSelf)) {
                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
                            }

                            isKicked = true;
                            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) { }

                                @Override
                                public void onSuccess() {
                                    LogUtils.d(TAG, mRoomNum + " quitted");
                                }
                            });

                            Bundle bundle = new Bundle();
                            bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                            bundle.putString(mCtx.getResources().getString(R.string.params_user_id), StringUtils.getDigits(conversation));
                            bundle.putString(mCtx.getResources().getString(R.string.params_vip_id), id);

                            mBaseActivity.openActivity(KickActivity.class, bundle);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 3000);
                        }
                    } else {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), userId, userLevel, userName, vipSubscription);
                    }
                } else if (msgType.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                    // A block also stores a kick record for this room and user, which
                    // sendSystemMessage checks on later entries.
                    if (StringUtils.getDigits(conversation).equals(String.valueOf(mUserID))) {

                        if(mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
                            Toast.makeText(mCtx, "Broadcaster Attempting to Kick you on his/her Broadcast", Toast.LENGTH_LONG).show();
                        } else {
                            isKicked = true;
                            mDBKicks.insertKick(mRoomNum, StringUtils.getDigits(conversation), id);
                            showMessage("You've been blocked by " + mBroadcasterName + "!");

                            PopStarsFragment.onRestart();
                            RisingStarsFragment.onRestart();
                            HotStarsFragment.onRestart();
                            GlideCatchUtil.getInstance().clearCacheMemory(mCtx);

                            Intent intent = new Intent(mCtx, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked), "", "", "", "", "", "", ChatType.MSG_BLOCK_SOMEONE.getType(), userId, userLevel, userName, vipSubscription);
                    }
                } else if (msgType.equals(ChatType.MSG_VIP_COMING.getType())) {
                    // The userId and vipSubscription fields must parse as integers.
                    initVipEntrance(userName,avatar,conversation,msgType, Integer.parseInt(userId),Integer.valueOf(vipSubscription));
                } else if (msgType.equals(ChatType.MSG_END_BROADCAST.getType()) && mBroadcasterID == Integer.parseInt(id)) {
                    // An end notice whose id matches the broadcaster's user id gets the same end
                    // handling as initBroadcastEnded, but without the statusCall gate at the
                    // start.
                    hasEnded = true;
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) { }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                        }
                    });

                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                    if(!hasLeft && !enterPIP && !((Activity)mCtx).isFinishing() && !((Activity)mCtx).isDestroyed()) {
                        if (isSwiped) {
                            Bundle bundle = new Bundle();
                            bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                            bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                            mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                        } else {
                            goToHomePage();
                        }

                        if (statusCall == null) {
                            finish();
                        }
                    } else if(enterPIP) {
                        Intent LaunchIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                        if (LaunchIntent != null) {
                            LaunchIntent.setPackage(null);

                            LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(LaunchIntent);
                            finish();
                        }
                    }
                } else if (msgType.equals(ChatType.MSG_NORMAL.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                } else if (msgType.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                } else if (msgType.equals(ChatType.MSG_LEFT_ROOM.getType())) {
                    // The broadcaster has stepped away: the loading overlay with the broadcast
                    // photo returns until an enter-room message hides it.
                    showMessage("Chummy will be back in a while.Do not leave the room.");
                    Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                } else if (msgType.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                } else if (msgType.equals(ChatType.MSG_CTC.getType()) && id.equals(String.valueOf(mUserID))) {
                    // Caller info is shown only when the message id is this viewer's user id.
                    setUpCallerInfo(avatar, conversation);
                } else if (msgType.equals(ChatType.MSG_PLAY_PROGRESS.getType())) {
                    if(userId.equals(String.valueOf(mChumsID))) {
                        playProgress = conversation;
                    }
                } else if (msgType.equals(ChatType.MSG_GIFT_MSG.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                } else if (ChatType.MSG_MUTE.getType().equals(msgType)) {
                    // For mute notices the gift id field carries the target's chums id, so it must
                    // be numeric.
                    if(mChumsID == Integer.parseInt(giftId)) {
                        showAlert(conversation);
                    }
                } else {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                }
            }
        };

        new TIMUserConfig().setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> list) {
                for (int i = 0; i < list.size(); i++) {
                    TIMConversation conversation = list.get(i);

                    if (conversation.getType() == TIMConversationType.System) {
                        TIMMessage msg = conversation.getLastMsg();
                        try {
                            if (msg.getElementCount() > 0) {
                                TIMElem elem = msg.getElement(0);
                                if (elem.getType() == TIMElemType.GroupSystem) {
                                    TIMGroupSystemElem groupElem = (TIMGroupSystemElem) elem;
                                    if (groupElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE) {
                                        //接受邀请
                                        String groupName = conversation.getGroupName();

                                        if (TextUtils.isEmpty(groupName)) {
                                            groupName = groupElem.getGroupId();
                                        }

                                        showInvitation(groupName);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Lets the top-fan card be dragged. A toast reports once each time the card leaves the
        // window.
        mCnstLayoutTopFans.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float posX = event.getRawX();
                float posY = event.getRawY();

                if (isOut(v)) {
                    if (!isOutReported) {
                        isOutReported = true;
                        Toast.makeText(mCtx, "OUT", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isOutReported = false;
                }

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keeping the offset from the card's corner to the finger stops the card
                        // from jumping under the finger when the drag starts.
                        xCoOrdinate = v.getX() - event.getRawX();
                        yCoOrdinate = v.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        v.animate().x(event.getRawX() + xCoOrdinate).y(event.getRawY() + yCoOrdinate).setDuration(0).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        // Other actions are not consumed; down, move and up are.
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Shows a centred black toast with white text for mute notices; it is skipped once the
     * activity is closing.
     */
    private void showAlert(String message) {
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            @SuppressLint("InflateParams")
            View layoutView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            CardView cardViewContainer = layoutView.findViewById(R.id.cardView);
            TextView textViewMessage = layoutView.findViewById(R.id.textViewMessage);
            cardViewContainer.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
            textViewMessage.setText(message);
            textViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));
            alertToast.setView(layoutView);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
        }
    }

    private boolean isOut(View view) {
        // Example: width 200 gives halfWidth 100. A left of -100 counts as out, because the left edge
        // uses >=. On the right edge, getRight() - windowwidth must exceed 100.
        int halfWidth = (int) (view.getWidth() * 0.5F);
        int halfHeight = (int) (view.getHeight() * 0.5F);

        if (-view.getLeft() >= halfWidth || view.getRight() - windowwidth > halfWidth) {
            return true;
        }

        // The same rule applies vertically, measured against windowheight.
        if (-view.getTop() >= halfHeight || view.getBottom() - windowheight > halfHeight) {
            return true;
        }

        return false;
    }

    private void setUpVipCallSetting() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            checkNetwork();
        } else if (rtt != 0 || quality != 0) {
            if (NetworkUtils.getTRTCNetworkSignal(quality) == 1) {
                statusCall = "4";
                isVipRoom = 1;
                mViewerPresenter.initVipCallSetting(mToken);
                mViewerPresenter.initUserWallet(mToken);
            } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 2) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Unstable internet connection.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(String from) {
                            if (from.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                                statusCall = "4";
                                isVipRoom = 1;
                                mViewerPresenter.initVipCallSetting(mToken);
                                mViewerPresenter.initUserWallet(mToken);
                            }
                        }
                    });
                }
            } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 3) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Unstable internet connection.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(String from) {
                            if (from.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                                statusCall = "4";
                                isVipRoom = 1;
                                mViewerPresenter.initVipCallSetting(mToken);
                                mViewerPresenter.initUserWallet(mToken);
                            }
                        }
                    });
                }
            } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 4) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Unstable internet connection. Please switch your connection.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(String from) {
                            if (from.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                                statusCall = "4";
                                isVipRoom = 1;
                                mViewerPresenter.initVipCallSetting(mToken);
                                mViewerPresenter.initUserWallet(mToken);
                            }
                        }
                    });
                }
            } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 5 || NetworkUtils.getTRTCNetworkSignal(quality) == 6) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Slow or unstable network detected. Check your settings.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(String from) {
                            if (from.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                                statusCall = "4";
                                isVipRoom = 1;
                                mViewerPresenter.initVipCallSetting(mToken);
                                mViewerPresenter.initUserWallet(mToken);
                            }
                        }
                    });
                }
            }
        } else {
            if (vipRoomDialog != null) {
                vipRoomDialog.dismiss();
            }
            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Something went wrong.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                    @Override
                    public void onClick(String from) {
                        if (from.equals("cancel")) {
                            hideDialog();
                        } else {
                            hideDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * Joins the VIP room in steps. It looks up the inviting user by chumsId, creates a viewer
     * record for roomId, makes sure IM is logged in and applies to join the group, then announces
     * and moves with vip and welcome. Error code 10013 from login or joining is handled like
     * success, with its description passed as the info; any other failure calls vipError.
     */
    private void setUpInviterVIPRoom(String finalIntro) {
        SearchUserParams params = new SearchUserParams(mToken, chumsId, 1);
        new SearchUserImpl().requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess searchUserSuccess) {
                if (searchUserSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    ViewerCreateParams params = new ViewerCreateParams(mToken, Integer.parseInt(roomId));
                    new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                        @Override
                        public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                            if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                // An empty login user means IM is logged out, so autoLogin runs
                                // before joining.
                                if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                    TIMGroupManager.getInstance().applyJoinGroup(ViewerActivity.this.roomId, "some reason", new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                            if (code == 10013) {
                                                vip(desc);
                                                welcome(searchUserSuccess, desc, viewerCreateSuccess);
                                            } else {
                                                vipError();
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "applyJoinGroup");
                                            vip(finalIntro);
                                            welcome(searchUserSuccess, finalIntro, viewerCreateSuccess);
                                        }
                                    });
                                } else {
                                    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                            if (code == 10013) {
                                                vip(desc);
                                                welcome(searchUserSuccess, desc, viewerCreateSuccess);
                                            } else {
                                                vipError();
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "Auto-Login success.");
                                            TIMGroupManager.getInstance().applyJoinGroup(ViewerActivity.this.roomId, "some reason", new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                                    if (code == 10013) {
                                                        vip(desc);
                                                        welcome(searchUserSuccess, desc, viewerCreateSuccess);
                                                    } else {
                                                        vipError();
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {

                                                    vip(finalIntro);
                                                    welcome(searchUserSuccess, finalIntro, viewerCreateSuccess);
                                                }
                                            });
                                        }
                                    });
                                }
                            } else {
                                vipError();
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody errString) {
                            vipError();
                        }

                        @Override
                        public void onFailure() {
                            vipError();
                        }
                    }, mCtx, params);
                }
            }

            @Override
            public void onFailed(ResponseBody errString) {
                vipError();
            }

            @Override
            public void onFailure() {
                vipError();
            }
        }, mCtx, params);
    }

    /**
     * Reports failure to the inviter with status 9991, tells the viewer they were not charged, and
     * returns to MainActivity.
     */
    private void vipError() {
        sendVIPRoomMessage("9991", mViewerName, String.valueOf(mChumsID), senderID, "", "", "", "");
        showMessage("Something went wrong.\nYou were not charged for this transaction.\nPlease ask to be invited again.");
        Intent i = new Intent(mCtx, MainActivity.class);
        i.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        setResult(Activity.RESULT_CANCELED, i);
        startActivity(i);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Announces a VIP viewer's entrance in the new room as a MSG_VIP_COMING message. Viewers
     * without a VIP level send nothing, and a failed addElement aborts. info is only logged.
     */
    private void vip(String info) {
        if (mVipSubscription > 0) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
            Gson gson = new Gson();
            Conversations conversations = new Conversations();
            conversations.setId(String.valueOf(mUserID));
            conversations.setAvatar(mViewerAvatar);
            conversations.setConversation("");
            conversations.setGiftId("");
            conversations.setGiftName("");
            conversations.setGiftUrl("");
            conversations.setGifUrl("");
            conversations.setIsSelf("");
            conversations.setLive("");
            conversations.setType(ChatType.MSG_VIP_COMING.getType());
            conversations.setUserId(String.valueOf(mChumsID));
            conversations.setUserLevel(String.valueOf(mViewerLevel));
            conversations.setUserName(mViewerName);
            conversations.setVipSubscription(String.valueOf(mVipSubscription));
            String json = gson.toJson(conversations);
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(json);
            if (msg.addElement(elem) != 0) {
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onSuccess(TIMMessage message) {
                    LogUtils.d("MESSAGE", "roomID " + roomId + " " + info);
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
    }


    /**
     * Posts the viewer's welcome in the new room. Once it is sent, it opens GCViewer with extras
     * from the broadcaster's search result, the invite's room, broadcast id and watch URL, the
     * viewer's IM identifier and signature, and the VIP price and minutes, then finishes. A send
     * error reports status 9991 to the inviter.
     */
    private void welcome(SearchUserSuccess resultBroadcaster, String info, ViewerCreateSuccess resultViewer) {

        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                roomId);
        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(String.valueOf(mUserID));
        conversations.setAvatar(mViewerAvatar);
        conversations.setConversation("Welcome " + mViewerName);
        conversations.setGiftId("");
        conversations.setGiftName("");
        conversations.setGiftUrl("");
        conversations.setGifUrl("");
        conversations.setIsSelf("true");
        conversations.setLive("");
        conversations.setType(ChatType.MSG_SYSTEM.getType());
        conversations.setUserId(String.valueOf(mChumsID));
        conversations.setUserLevel(String.valueOf(mViewerLevel));
        conversations.setUserName("ChumChum");
        conversations.setVipSubscription(String.valueOf(mVipSubscription));
        String msg = gson.toJson(conversations);
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem timTextElem = new TIMTextElem();
        timTextElem.setText(msg);
        if (0 == timMessage.addElement(timTextElem)) {
            conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    sendVIPRoomMessage("9991",mViewerName,String.valueOf(mChumsID),senderID,"","","","");
                    showMessage("Something went wrong.\nYou were not charged for this transaction.\nPlease ask to be invited again.");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils.d("MESSAGE", "roomID " + roomId + " " + info);
                    Intent result = new Intent(mCtx, GCViewer.class);
                    result.putExtra(mCtx.getResources().getString(R.string.params_is_swiped),isSwiped);
                    result.putExtra(mCtx.getResources().getString(R.string.params_room_number), roomId);
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), Integer.parseInt(broadcastId));
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), resultBroadcaster.getData().get(0).getId());
                    result.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), watchUrl);
                    result.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), watchUrl);
                    result.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), 0);
                    result.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), 1);
                    result.putExtra(mCtx.getResources().getString(R.string.params_identifier), resultViewer.getData().getIdentifier());
                    result.putExtra(mCtx.getResources().getString(R.string.params_signature), resultViewer.getData().getSignature());
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), resultBroadcaster.getData().get(0).getChumsId());
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), resultBroadcaster.getData().get(0).getBroadcastPhoto());

                    // The clan prefix is added to the name only when the name does not already
                    // start with the prefix and a space.
                    if (resultBroadcaster.getData().get(0).getClanPrefix() != null) {
                        if (!resultBroadcaster.getData().get(0).getName().startsWith(resultBroadcaster.getData().get(0).getClanPrefix()+" ")) {
                            result.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getClanPrefix()+" "+resultBroadcaster.getData().get(0).getName());
                        }
                        else{
                            result.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getName());
                        }
                    }
                    else{
                        result.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getName());
                    }
                    result.putExtra(mCtx.getResources().getString(R.string.params_avatar), resultBroadcaster.getData().get(0).getAvatar());
                    result.putExtra(mCtx.getResources().getString(R.string.params_gems), resultBroadcaster.getData().get(0).getGems());
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), resultBroadcaster.getData().get(0).getBroadcasterLevel());
                    result.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(vipRoomPrice));
                    result.putExtra(mCtx.getResources().getString(R.string.params_time_limit), vipRoomMinutes);
                    result.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);
                    startActivityForResult(result, 0);
                    finish();
                }
            });
        }
    }

    /**
     * Creates the loading dialog only when none exists, so repeated calls do not stack dialogs.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null)
            mLoadingDialog = SFProgrssDialog.show(mCtx,
                    mCtx.getResources().getString(R.string.text_loading),
                    1);
    }

    /**
     * Reacts to player events. For private rooms, the loading overlay follows the countdown: up
     * until the countdown is visible, down afterwards, unless the flipper shows the other page.
     * Play begin shows the top-fan card after a second. Losing the network sends the viewer home,
     * or just finishes in picture-in-picture. Disconnects while online start the reconnect timer.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        if(isPrivate == 1 && !mTxtViewLiveCountdown.isShown() && !isSwipedRight) {
            mFrmLayoutLoading.setVisibility(View.VISIBLE);
        } else if (isPrivate == 1 && mTxtViewLiveCountdown.isShown() && !isSwipedRight) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }

        String msg = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);
        LogUtils.d(TAG, msg);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            new Handler().postDelayed(() -> mCnstLayoutTopFans.setVisibility(View.VISIBLE),1000);
            mImgViewLivePlaceholder.setVisibility(View.GONE);
            LogUtils.d("AutoMonitor", "PlayFirstRender,cost=" + (System.currentTimeMillis() - mStartPlayTS));
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage("Unstable Internet Connection");
                Intent intentMain = new Intent(this, MainActivity.class);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMain);
                setResult(RESULT_CANCELED);
                finish();
            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                // While online, a reconnect warning only removes the loading overlay and lets the
                // player keep trying.
                mFrmLayoutLoading.setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_CONNECT_SUCC) {
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // This count is only kept; the timer below does the reconnecting.
            reconTry++;

            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                Intent intentMain = new Intent(this, MainActivity.class);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMain);
                setResult(RESULT_CANCELED);
                finish();
            }
            else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                mImgViewLivePlaceholder.setImageResource(R.mipmap.icon_standby);
                showMessage("Broadcaster has unstable connection, please standby.");
                // Any earlier timer is cancelled, so only one reconnect loop runs.
                if (mNetworkChecker != null) mNetworkChecker.cancel();
                mNetworkChecker = new CountDownTimer(100000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Restart the player every 10 seconds while waiting
                        // Whole seconds left, truncated: 60,400 ms gives 60 and restarts the
                        // player, 59,400 ms gives 59 and does not. Each restart runs until the
                        // next one unless PLAY_EVT_CONNECT_SUCC cancels this timer first.
                        long time = millisUntilFinished / 1000;
                        if (time % 10 == 0) {
                            stopPlay();
                            startPlay();
                        }
                    }

                    // After 100 seconds without a connection, the broadcast is treated as ended:
                    // it is marked ended on the server and the viewer leaves. The end screen, home
                    // or the app task follows as in initBroadcastEnded.
                    @Override
                    public void onFinish() {
                        stopPlay();
                        hasEnded = true;
                        mViewerPresenter.initEndLive(mToken, mBroadcastID);
                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                            if (isSwiped) {
                                Bundle Params = new Bundle();
                                Params.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                Params.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                mBaseActivity.openActivity(LiveEndedActivity.class, Params);
                            } else {
                                goToHomePage();
                            }
                            if (statusCall == null) {
                                finish();
                            }
                        } else if (enterPIP) {
                            PackageManager packageManager = mCtx.getPackageManager();
                            Intent it = packageManager.getLaunchIntentForPackage("com.valtevio.android");
                            if (it != null) {
                                it.setPackage(null);
                                it.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                                finish();
                            }
                        }
                    }
                };
                mNetworkChecker.start();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            mFrmLayoutLoading.setVisibility(View.GONE);
            LogUtils.d(TAG, "size " + param.getInt(TXLiveConstants.EVT_PARAM1) + "x" + param.getInt(TXLiveConstants.EVT_PARAM2));
        } else if (event != TXLiveConstants.PLAY_EVT_PLAY_LOADING && event != TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (event == 2011) {
                return;
            }
            // Stream messages are decoded as UTF-8 and shown as a toast.
            if (event == TXLiveConstants.PLAY_EVT_GET_MESSAGE && param != null) {
                byte[] data = param.getByteArray(TXLiveConstants.EVT_GET_MSG);
                String text = "";
                if (data != null && data.length > 0) {
                    try {
                        text = new String(data, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), text + " event", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs one line of CPU, resolution, speed, frame rate and bitrates for each status update.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
        String msg = "Current status, CPU:" + bundle.getString(TXLiveConstants.NET_STATUS_CPU_USAGE) +
                ", RES:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) +
                ", SPD:" + bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps" +
                ", FPS:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS) +
                ", ARA:" + bundle.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps" +
                ", VRA:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps";
        LogUtils.d(TAG, msg);
    }

    /**
     * TIMCallBack for the quitGroup call in onDestroy; it only logs.
     */
    @Override
    public void onSuccess() {
        LogUtils.d(TAG, mRoomNum + " quitted");
    }

    /**
     * Removes every fragment placed in a container, then hides the gift or coins panel if one is
     * visible. Only when neither panel is open does a back press start leaving. The removals are
     * committed asynchronously.
     */
    @Override
    public void setUpViews(boolean isBackPressed) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() != 0) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commit();
            }
        }
        if (mLnrLayoutGiftContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
        } else if (mLnrLayoutCoinsContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        } else if (isBackPressed) {
            initBackPressed();
        }
    }

    /**
     * Looks through joined groups for public ones without an underscore in their id. For each, it
     * marks the viewer as invited to a VIP call, records that group, and fetches settings and the
     * wallet.
     */
    @Override
    public void showInvitation(String groupName) {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "getGroupList err code = " + i + ", desc = " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                    if (info.getGroupId().contains("_")) {
                        continue;
                    }

                    if (info.getGroupType().equals("Public")) {
                        isVipRoom = 1;
                        mViewerPresenter.initVipCallSetting(mToken);
                        vipCallInviteInfo = info;
                        mViewerPresenter.initUserWallet(mToken);
                    }
                    LogUtils.d(TAG, info.toString());
                }

                if (timGroupBaseInfos.size() == 0) {
                    LogUtils.d(TAG, "getGroupList success but no data");
                }

            }
        });

    }

    /**
     * Sends a VIP call status to another user as a custom C2C element with sendOnlineMessage. The
     * target is both the conversation peer and targetUser. Room number, chums id, watch URL and
     * broadcast id go out as empty strings. A send error shows the not-charged toast.
     */
    private void sendVIPRoomMessage(String statusCall, String senderName, String senderID, String broadcasterID, String chumsID, String roomID, String watchUrl, String broadcastID) {
        Gson gson = new Gson();
        VipInvite vipInvite = new VipInvite();
        vipInvite.setSenderName(senderName);
        vipInvite.setSenderID(senderID);
        vipInvite.setTargetUser(broadcasterID);
        vipInvite.setStatusCall(statusCall);
        vipInvite.setRoomNum("");
        vipInvite.setChumsId("");
        vipInvite.setWatchUrl("");
        vipInvite.setBroadcastId("");
        //create a timMessage
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setData(gson.toJson(vipInvite).getBytes());
        timMessage.addElement(timCustomElem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, broadcasterID)
                .sendOnlineMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        showMessage("Something went wrong.\nYou were not charged for this transaction.\nPlease ask to be invited again.");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        LogUtils.d(TAG, "SendMsg ok");
                    }
                });
    }

    private void sendVIPRoomMessage(String m) {
        //create a text v2TIMMessage
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(m);
        //send it to the VIP call group
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, vipCallInviteInfo.getGroupId(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "INVITE " + i + " " + s);
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtils.d(TAG, "INVITE " + v2TIMMessage.toString());
            }
        });
    }


    /**
     * Opens the profile of a message's sender. Automatic notices are skipped: welcomes, leaves,
     * extensions, follows, top-up thanks, gifts, and kick or block notices. If the sender has a
     * kick record for this room, the viewer sees a toast and a kick notice is posted instead.
     */
    @Override
    public void onTappedConversation(Conversations conversations) {
        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("Welcome")) {
            return; //do nothing
        }else if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("ChumChum: ")) {
            return; //do nothing
        }else if ((conversations.getType().equals(ChatType.MSG_KICK_SOMEONE.getType())) &&
                conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))) {

            return; //nothing happen
        } else if ((conversations.getType().equals(ChatType.MSG_BLOCK_SOMEONE.getType())) &&
                conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_blocked))) {

            return; //nothing happen
        } else if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has left")) {
            return;
        } else if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has extended viewing")) {
            return;
        } else if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("followed Chummy")) {
            return;
        }else if (conversations.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversations.getConversation().contains(", Thank you for buying coins")) {
            return; //do nothing
        }else if (conversations.getType().equals(ChatType.MSG_GIFT.getType()) && conversations.getConversation().contains("sent")) {
            return; //do nothing
        }

        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) && mDBKicks.getAllKick().get(i).getUserid().equals(conversations.getId())) {
                ToastUtil.toastShortMessage(mAct, mCtx, conversations.getConversation().replace("Welcome ", "") +
                        " has been kicked");

                setUpMessage(conversations.getId(), mViewerAvatar,
                        conversations.getId() + " " +
                                mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "",
                        "", mViewerName, "",
                        ChatType.MSG_KICK_SOMEONE.getType(),
                        String.valueOf(mChumsID), String.valueOf(mViewerLevel), conversations.getUserName(), String.valueOf(mVipSubscription));

                return;
            }
        }
        // The loading dialog is skipped when the sender is the viewer.
        if (!conversations.getId().equals(String.valueOf(mUserID))) {
            showDialog();
        }
        try {
            mViewerPresenter.initProfileID(mToken, Integer.parseInt(conversations.getId()), false);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }

    }

    @Override
    public void initAllFollowList(Pagination pagination, int nextPage) {
        // A nextPage of 0, or one equal to the current page, requests nothing.
        if (nextPage == 0 || nextPage == pagination.getCurrentPage()) {
            //do nothing
        } else {
            mViewerPresenter.setUpFollowList(mToken, 1, nextPage);
        }
    }

    /**
     * Same reset as tapping the video: the gift panel flag is cleared and chat is restored.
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
     * Asks for another page only while fewer broadcasts are held than the total; pagination must
     * already be set by initLiveBroadcasts.
     */
    @Override
    public void initNextPage(int page) {
        if (mChummyLists.size() < pagination.getTotal()) {
            mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, page);
        }
    }

    /**
     * Swiping up goes to the broadcast after this one and swiping down to the one before. A null
     * neighbour means no move, and the loading dialog is hidden either way.
     */
    @Override
    public void setNavigationLive(Pagination pagination, StarsListInfo startList, StarsListInfo endList, int gesture, ViewerCreateSuccess success) {
        if (gesture == Gestures.SWIPE_UP.getGesture() && endList != null) {
            initComingSoon(endList, pagination, R.anim.slide_in_up, R.anim.slide_out_down, success);
        } else if (gesture == Gestures.SWIPE_DOWN.getGesture() && startList != null) {
            initComingSoon(startList, pagination, R.anim.slide_in_down, R.anim.slide_out_up, success);
        }
        hideDialog();
    }

    /**
     * Leaves this room and opens ComingSoonActivity for the neighbouring broadcast. The Exit
     * notice goes now, and the server leave and group quit follow a second later; the player is
     * released only after the quit succeeds. Without an active connection no activity opens, but
     * the delayed leave still runs.
     */
    private void initComingSoon(StarsListInfo startList, Pagination pagination, int inAnim, final int outAnim, final ViewerCreateSuccess success) {
        sendSystemMessage("Exit");
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        //quit from group
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, mRoomNum + " quitted");
                                exitRoom();
                                if (mLivePlayer != null) {
                                    mLivePlayer.stopPlay(true);
                                    mLivePlayer = null;
                                }

                                if (mPlayerView != null) {
                                    mPlayerView.onDestroy();
                                    mPlayerView = null;
                                }

                                mPlayConfig = null;
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    }
                },
                1000);

        if (hasActiveConn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
            }
            Intent intent = new Intent(mCtx, ComingSoonActivity.class);
            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), startList.getRoomNum());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), startList.getId());

            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), startList.getUserId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), success.getData().getIdentifier());
            intent.putExtra(mCtx.getResources().getString(R.string.params_signature), success.getData().getSignature());

            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), startList.getPlayUrl().getFlv());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), startList.getPlayUrl().getHls());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), startList.getPlayUrl().getRtmp());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), startList.getIsGroupCall());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), startList.getIsPlayerKill());

            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), startList.getUser().getChumsId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), startList.getUser().getBroadcastPhoto());
            intent.putExtra(mCtx.getResources().getString(R.string.params_name), startList.getUser().getName());
            intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), startList.getUser().getAvatar());
            intent.putExtra(mCtx.getResources().getString(R.string.params_gems), startList.getUser().getGems());

            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), startList.getUser().getBroadcasterLevel());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), startList.getIsPartyRoom());

            startActivity(intent);
            overridePendingTransition(inAnim, outAnim);
            finish();
            return;

        }


    }

    /**
     * on left or right swipe selected layout
     */
    @Override
    public void onSwipeRight() {
        // Ignored while the standby placeholder is up. Fullscreen and the watermark are set before
        // flipping: leaving the live page goes fullscreen with the watermark, and coming back
        // restores the system bars.
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }
        if (mFrmLayoutLive.isShown()) {
            hideSystemUI();
            mWaterMark.setVisibility(View.VISIBLE);
        } else {
            showSystemUI();
            mWaterMark.setVisibility(View.GONE);
        }
        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showNext();
        // A new swipe listener is attached to the player view after each flip.
        new OnSwipeTouchListener(ViewerActivity.this, mPlayerView, this);
    }

    @Override
    public void onSwipeLeft() {
        // Mirror of onSwipeRight, flipping to the previous page; isSwipedRight is set here too.
        if (mImgViewLivePlaceholder.isShown()) {
            return;
        }
        if (mFrmLayoutLive.isShown()) {
            hideSystemUI();
            mWaterMark.setVisibility(View.VISIBLE);
        } else {
            showSystemUI();
            mWaterMark.setVisibility(View.GONE);
        }
        isSwipedRight = true;
        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
        mViewFlipper.showPrevious();
        new OnSwipeTouchListener(ViewerActivity.this, mPlayerView, this);

    }

    @Override
    public void onSwipeBottom() {
        // Counts the swipe toward the interstitial and asks for the neighbouring broadcast, unless
        // a VIP call is in progress.
        HomeFragment.interstitial++;
        swipeCount++;

        if (statusCall == null)
            mViewerPresenter.setUpBroadcasterList(mToken, mBroadcastID, pagination, mChummyLists, Gestures.SWIPE_DOWN.getGesture());
    }

    @Override
    public void onSwipeTop() {
        // Same as onSwipeBottom, for the other direction.
        HomeFragment.interstitial++;
        swipeCount++;

        if (statusCall == null)
            mViewerPresenter.setUpBroadcasterList(mToken, mBroadcastID, pagination, mChummyLists, Gestures.SWIPE_UP.getGesture());

    }

    /**
     * Adds one broadcast to the swipe list after filtering. When kick records exist, a room for
     * which checkDuplicate is not 0 is skipped. A room that is both a group call and a PK needs
     * the viewer's level to reach the group-call or the PK join level; all other rooms are added.
     * Example: group call 1, PK 1 and viewer level 5, with group-call level 10 and PK level 3, is
     * added through the PK check.
     */
    @Override
    public void initLiveBroadcasts(Pagination pagination, StarsListInfo startList) {
        //check from DB
        boolean isPlayerKill = startList.getIsPlayerKill() != null && startList.getIsPlayerKill() != 0;
        this.pagination = pagination;

        if (mDBKicks.getAllKick().size() > 0) {
            int res = mDBKicks.checkDuplicate(String.valueOf(startList.getRoomNum()));

            if (res == 0) {
                if (startList.getIsGroupCall() != 0 && isPlayerKill) {
                    if (startList.getIsGroupCall() == 1 && mViewerLevel >= Integer.parseInt(joinLevel)) {
                        mChummyLists.add(startList);

                    } else if (startList.getIsPlayerKill() == 1 && mViewerLevel >= Integer.parseInt(pKjoinLevel)) {
                        mChummyLists.add(startList);

                    }
                } else {
                    mChummyLists.add(startList);

                }
            }
        } else if (mDBKicks.getAllKick().size() == 0) {
            //add to arrayLists
            if (startList.getIsGroupCall() != 0 && isPlayerKill) {
                if (startList.getIsGroupCall() == 1 && mViewerLevel >= Integer.parseInt(joinLevel)) {
                    mChummyLists.add(startList);
                } else if (isPlayerKill && mViewerLevel >= Integer.parseInt(pKjoinLevel)) {
                    mChummyLists.add(startList);
                }
            } else {
                mChummyLists.add(startList);
            }
        }
    }

    /**
     * Merges a page of follow records, replacing entries with the same id, until the list reaches
     * the total, then updates the follow buttons. For the broadcaster, the first record whose
     * followed chums id matches sets the unfollow state and mBroadcasterUnFollowID, then returns.
     * For another profile, a match sets userId and the following label, and the loading dialog is
     * hidden afterwards.
     */
    @Override
    public void loadFollowList(Pagination pagination, int nextPage, List<FollowList> followList) {
        for (int i = 0; i < followList.size(); i++) {
            // Once the list holds the total count, the remaining records on the page are ignored.
            if (mMyFollowList.size() != pagination.getTotal()) {
                //add to follow list
                for (int w = 0; w < mMyFollowList.size(); w++) {
                    if (followList.get(i).getId().equals(mMyFollowList.get(w).getId())) {
                        mMyFollowList.remove(w);
                        break;
                    }
                }
                mMyFollowList.add(followList.get(i));
            }
        }

        if (!isProfile) {
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser() != null &&
                        mMyFollowList.get(i).getFollowUser() != null &&
                        mMyFollowList.get(i).getFollowUser().getChumsId() == mBroadcasterChumsID) {
                    mBroadcasterUnFollowID = mMyFollowList.get(i).getId();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                    if (imageViewFollow != null) {
                        imageViewFollow.setVisibility(View.GONE);
                        mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                    }
                    return;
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
                if (mMyFollowList.get(i).getFollowUser() != null &&
                        mMyFollowList.get(i).getFollowUser().getChumsId() == chummyId) {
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

    /**
     * Reloads page one of the follow list after a follow change.
     */
    @Override
    public void setUpFollowBroadcaster() {
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
    }

    /**
     * Cancels the previous toast so messages replace each other instead of queueing; nothing is
     * shown once the activity is closing.
     */
    @Override
    public void showMessage(String message) {
        if (statusMsg != null) {
            statusMsg.cancel();
        }
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
            statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
            statusMsg.show();
        }

    }

    /**
     * Adds or moves a viewer in the online strip, then reverses the whole list. Example: [A, B]
     * plus C becomes [C, B, A], and adding D then gives [D, A, B, C]. A null viewer only refreshes
     * the strip. If the VIP who kicked this user appears in the list, the viewer closes with a
     * toast.
     */
    @Override
    public void setUpTopFans(UserModel viewer) {
        if (mOnlineUserLists.size() > 0 && viewer != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == viewer.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }

        if (viewer != null) {
            LogUtils.d("KICK", viewer.getViewer_user_id() + " userID " + mUserID);
            mOnlineUserLists.add(viewer);
            Collections.reverse(mOnlineUserLists);
        }


        if (mOnlineUserLists.size() > 0 && !isKicked) {
            mHrzntListViewOnlineUsers.setHasScroll(true);
            if (vipID != null) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.valueOf(vipID)) {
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
     * Queues a VIP entrance with avatar, level and id, then asks setUpMyProfileInfo to play the
     * head of the queue. The name, text and type arguments are not kept.
     */
    @Override
    public void initVipEntrance(String viewerName, String userPhotoUrl, String conversation, String messageType,
                                Integer userID, Integer vipLevel) {
        Message vipEntry = new Message();
        vipEntry.setAvatar(userPhotoUrl);
        vipEntry.setVipSubscription(vipLevel);
        vipEntry.setChumsID(userID);
        mVipList.add(vipEntry);
        setUpMyProfileInfo();
    }


  /**
   * Plays the entrance for the head of mVipList. Senator, vice-president and president levels
   * first run their full-screen GIF once, and its completion callback hides the GIF and starts the
   * avatar animation. Lower levels go straight to the avatar animation.
   */
  @Override
  public void setUpMyProfileInfo() {
    if (mVipList.size() == 0) return;

    final Message msg = mVipList.get(0);

    // Senator and above get a full-screen GIF before the avatar animation
    if (msg.getVipSubscription() >= Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {

      GifDrawable gifFromResource = null;


      try {
        if (msg.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
          gifFromResource = new GifDrawable(getResources(), R.drawable.new_senator_anim);
        } else if (msg.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
          gifFromResource = new GifDrawable(getResources(), R.drawable.new_vp);
        } else if (msg.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
          gifFromResource = new GifDrawable(getResources(), R.drawable.new_pres_anim);
        }

        if (gifFromResource == null) {
          return;
        }

        mGfImageViewGift2.setVisibility(View.VISIBLE);
        mGfImageViewGift2.setImageDrawable(gifFromResource);
        gifFromResource.setLoopCount(1);
        gifFromResource.start();

        final GifDrawable finalGifFromResource = gifFromResource;
        gifFromResource.addAnimationListener(i -> {

          // The listener receives the index of the finished loop; with a loop count of 1, index 0
          // means the GIF is done.
          if (i == 0) {

            finalGifFromResource.stop();
            mGfImageViewGift2.setVisibility(View.GONE);
            mGfImageViewGift2.setImageDrawable(null);

            vipAnimationStart(msg);
          }
        });

      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
      vipAnimationStart(msg);
    }
  }

  /**
   * Shows the entrant's avatar with a level badge and scales the banner from 0 to 2.5 over 5,555
   * ms. Governor and higher badges use a 280-pixel avatar. The end callback hides the banner and
   * moves on to the next queued entrance.
   */
  private void vipAnimationStart(final Message msg) {
    mCrcleImageViewVipAvatar.getLayoutParams().width = (int)getResources().getDimension(R.dimen.dp_155);
    mCrcleImageViewVipAvatar.getLayoutParams().height = (int)getResources().getDimension(R.dimen.dp_140);

    if (msg.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_congressman);
    } else if (msg.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_governor);
      mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
      mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
    } else if (msg.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_senator);
      mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
      mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
    } else if (msg.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_vpresident);
      mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
      mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
    } else if (msg.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_president);
      mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
      mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
    } else {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_mayor);
    }

    Glide.with(this.getApplicationContext())
      .load(msg.getAvatar())
      .error(R.mipmap.icon_avatar_default)
      .placeholder(R.mipmap.icon_chumchum)
      .into(mCrcleImageViewVipAvatar);

    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
    ObjectAnimator vipComing = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, pvhX, pvhY);
    vipComing.setDuration(5555);

    vipComing.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        mRltveLayoutVIPComing.setVisibility(View.GONE);
        mImgViewVipAvatar.setImageResource(0);
        // Dequeue this VIP and show the next one, if any
        mVipList.remove(msg);
        setUpMyProfileInfo();
      }

      @Override
      public void onAnimationCancel(Animator animator) {
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }
    });
    vipComing.start();
  }

  /**
   * Sets how many kicks this VIP has left in the room and queues the VIP's own entrance animation.
   * When kick records exist, the level is reduced by mDBKicks.checkDuplicate(mRoomNum). Example:
   * level 3 and a result of 1 leave 2 kicks; with no records the level itself is the kick count.
   */
  @Override
  public void sendVip(String avatarVip, Integer levelVip, Integer chumsId) {

    if (mDBKicks.getAllKick().size() > 0) {
      if (mDBKicks.checkDuplicate(mRoomNum) == 0) {
        mKickCount = levelVip;
      } else {
        mKickCount = levelVip - mDBKicks.checkDuplicate(mRoomNum);
      }

    } else {
      mKickCount = levelVip;
    }

    Message message = new Message();
    message.setAvatar(avatarVip);
    message.setVipSubscription(levelVip);
    message.setChumsID(chumsId);
    mVipList.add(message);
    setUpMyProfileInfo();

  }

  /**
   * Logs in to IM with the chums id and then applies to join the room group; failures at either
   * step are only logged.
   */
  @Override
  public void initAutoLogin() {
    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
      public void onError(int code, String desc) {
        //错误码 code 和错误描述 desc，可用于定位请求失败原因
        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
      }

      @Override
      public void onSuccess() {

        LogUtils.d(TAG, "Auto-Login success.");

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

  /**
   * Stores a kick record for this room with the viewer's own id as both user and VIP, which
   * sendSystemMessage refuses on later entries. It then returns to MainActivity.
   */
  @Override
  public void showBlocked(String message) {
    mDBKicks.insertKick(mRoomNum, String.valueOf(mUserID), String.valueOf(mUserID));
    Toast.makeText(getApplicationContext(),
      "You are blocked by " + mBroadcasterName + ".",
      Toast.LENGTH_SHORT).show();

    Intent homeIntent = new Intent(mCtx, MainActivity.class);
    homeIntent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
    homeIntent.setAction(Intent.ACTION_MAIN);
    homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    setResult(RESULT_CANCELED, homeIntent);
    startActivity(homeIntent);

    finish();
    overridePendingTransition(0, 0);
    hideDialog();
  }

  /**
   * Recovers after an IM login failure. A swiped viewer only loses the dialogs after half a
   * second. Otherwise, a second later the viewer leaves on the server and quits the group. Two
   * error codes end the broadcast once, guarded by hasEnded. Any other error logs in again and
   * rejoins public rooms, or asks private-room viewers to reconnect. A successful quit just hides
   * the loading views.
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

    if (!isSwiped) {
      new Handler().postDelayed(new Runnable() {
        public void run() {
          mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
          TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
              // 10010 / 10015: the group no longer exists, so the broadcast has ended
              if (i == 10010 && !hasEnded) {
                hasEnded = true;

                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                if (!hasLeft && !enterPIP) {
                  if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    if (isSwiped) {
                      Bundle bundle = new Bundle();
                      bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                      bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                      mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                    } else {
                      goToHomePage();
                    }

                    if (statusCall == null) {
                      finish();
                    }
                  }
                } else {
                  if (enterPIP) {

                    Intent launchIntent = mCtx.getPackageManager().
                      getLaunchIntentForPackage("com.valtevio.android");

                    if (launchIntent != null) {
                      launchIntent.setPackage(null);
                      launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                      startActivity(launchIntent);
                      finish();
                    }
                  }
                }

              } else if (i == 10015 && !hasEnded) {
                hasEnded = true;

                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                if (!hasLeft && !enterPIP) {
                  if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    if (isSwiped) {
                      Bundle bundle = new Bundle();
                      bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                      bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                      mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                    } else {
                      goToHomePage();
                    }

                    if (statusCall == null) {
                      finish();
                    }
                  }
                } else {
                  if (enterPIP) {

                    Intent launchIntent = mCtx.getPackageManager().
                      getLaunchIntentForPackage("com.valtevio.android");

                    if (launchIntent != null) {
                      launchIntent.setPackage(null);
                      launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                      startActivity(launchIntent);
                      finish();
                    }
                  }
                }

              } else {
                hideDialog();
                mFrmLayoutLoading.setVisibility(View.GONE);
                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                  public void onError(int code, String desc) {
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                  }

                  @Override
                  public void onSuccess() {
                    LogUtils.d(TAG, "Auto-Login success.");
                    if (isPrivate == 0) {
                      mViewerPresenter.joinGroupChat(mRoomNum);
                    } else {
                      if (!hasEnded && !hasLeft) {
                        Toast.makeText(getApplicationContext(),
                          mCtx.getResources().getString(R.string.alert_please_reconnect),
                          Toast.LENGTH_SHORT).show();
                      }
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
        public void run() {
          hideDialog();
          mFrmLayoutLoading.setVisibility(View.GONE);
        }
      }, 500);
    }

  }

  /**
   * Returns to the home tab with a broadcast-ended toast after refreshing the star lists; it does
   * nothing during a VIP call. CLEAR_TOP brings back an existing MainActivity instead of stacking
   * another.
   */
  private void goToHomePage() {

    if (statusCall == null) {
      PopStarsFragment.onRestart();
      RisingStarsFragment.onRestart();
      HotStarsFragment.onRestart();

      showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
      Intent i = new Intent(mCtx, MainActivity.class);
      i.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(i);
    }

  }



    /**
     * Builds the profile dialog for a tapped user; guests and the viewer's own profile stop early.
     * The follow list is reloaded so loadFollowList can set the follow button. Actions depend on
     * the room: private rooms hide report, block and kick; the broadcaster's profile offers report
     * and block; for other viewers, only a VIP viewer sees kick.
     */
    @Override
    public void setUpProfileInfo(MyProfileInfo mProfileInfo) {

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

        if (mProfileInfo.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
            hideDialog();
            return;
        }

        if (this.userInfoDialog != null) {
            this.userInfoDialog.dismiss();
            this.userInfoDialog = null;
        }

        if (this.shareLiveDialog != null) {
            this.shareLiveDialog.dismiss();
            this.shareLiveDialog = null;
        }

        // isProfile is false only for the broadcaster, which makes loadFollowList update the
        // header icons as well.
        isProfile = !(mProfileInfo.getChumsId() == mBroadcasterChumsID);
        chummyId = mProfileInfo.getChumsId();
        mMyFollowList.clear();
        mViewerPresenter.setUpFollowList(mToken, 1, 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(ViewerActivity.this, R.style.DialogProfile);
        View mLayout = LayoutInflater.from(ViewerActivity.this).inflate(R.layout.layout_profile, null);

        LinearLayout controlLinearLayout = mLayout.findViewById(R.id.linearLayoutControl);
        LinearLayout frameLinearLayout = mLayout.findViewById(R.id.linearLayoutFrame);
        LinearLayout privilegeLinearLayout = mLayout.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = mLayout.findViewById(R.id.textViewReport);
        CircleImageView circleImageView = mLayout.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIP = mLayout.findViewById(R.id.imageViewVIPAvatar);
        CircleImageView dialog_user_avatar = mLayout.findViewById(R.id.dialog_user_avatar_small);
        ImageView dialog_user_avatar_small = mLayout.findViewById(R.id.dialog_user_avatar_small1);
        TextView textViewUserName = mLayout.findViewById(R.id.textViewUserName);
        ImageView dialog_user_sex = mLayout.findViewById(R.id.dialog_user_sex);
        TextView textViewBroadcasterLevel = mLayout.findViewById(R.id.textViewBroadcasterLevel);
        TextView textViewViewerLevel = mLayout.findViewById(R.id.textViewGiverLevel);
        TextView textViewChumsId = mLayout.findViewById(R.id.textViewChumsID);
        TextView textViewSignature = mLayout.findViewById(R.id.textViewSignature);
        TextView textViewFollowing = mLayout.findViewById(R.id.textViewFollowing);
        TextView textViewFollowers = mLayout.findViewById(R.id.textViewFollowers);
        TextView textViewGems = mLayout.findViewById(R.id.textViewGems);
        mDialogUserAttention = mLayout.findViewById(R.id.dialog_user_attention);
        imageViewFollow = mLayout.findViewById(R.id.imageViewFollow);
        TextView textViewLocation = mLayout.findViewById(R.id.textViewLocation);
        ImageView imageViewClose = mLayout.findViewById(R.id.imageViewClose);
        LinearLayout linearLayoutC2C = mLayout.findViewById(R.id.linearLayoutC2C);
        LinearLayout linearLayoutReport = mLayout.findViewById(R.id.linearLayoutReport);
        LinearLayout linearLayoutBlock = mLayout.findViewById(R.id.linearLayoutBlock);
        LinearLayout linearLayoutKick = mLayout.findViewById(R.id.linearLayoutKick);
        textViewBlock = mLayout.findViewById(R.id.textViewBlock);
        textViewKick = mLayout.findViewById(R.id.textViewKick);
        ImageView imageViewMessage = mLayout.findViewById(R.id.imageViewMessage);
        LinearLayout linearLayoutMessage = mLayout.findViewById(R.id.linearLayoutPrivateMessage);
        LinearLayout linearLayoutFollowing = mLayout.findViewById(R.id.linearLayoutFollowing);
        LinearLayout linearLayoutFollow = mLayout.findViewById(R.id.linearLayoutFollow);
        LinearLayout linearLayoutFollowers = mLayout.findViewById(R.id.linearLayoutFollowers);

        ClickListener clickListener = new ClickListener(mProfileInfo);
        textViewBlock.setOnClickListener(clickListener);
        textViewKick.setOnClickListener(clickListener);
        imageViewClose.setOnClickListener(clickListener);
        linearLayoutFollow.setOnClickListener(clickListener);
        textViewReport.setOnClickListener(clickListener);
        linearLayoutMessage.setOnClickListener(clickListener);
        linearLayoutC2C.setOnClickListener(clickListener);
        linearLayoutFollowers.setOnClickListener(clickListener);
        linearLayoutFollowing.setOnClickListener(clickListener);

        builder = builder.setView(mLayout);
        userInfoDialog = builder.create();

        // Profiles above VIP level 3 get a larger, 300-pixel avatar.
        if (mProfileInfo.getVipSubscription() > 3) {
            circleImageView.getLayoutParams().height = 300;
            circleImageView.getLayoutParams().width = 300;

        }

        RequestOptions mRequestOptionss = new RequestOptions()
                .placeholder(R.mipmap.icon_chumchum);

        Glide.with(getApplicationContext())
                .load(mProfileInfo.getAvatar())
                .apply(mRequestOptionss)
                .transform(new GlideCircleTransform(mCtx))
                .into(circleImageView);

        if (mProfileInfo.getClanPrefix() != null) {
            if (!mProfileInfo.getName().startsWith(mProfileInfo.getClanPrefix() + " ")) {
                StringUtils.initHTML(textViewUserName, "<b>" + mProfileInfo.getClanPrefix() + "</b>" + " " + mProfileInfo.getName());

            } else {
                String textProfile = "";
                String nameWithoutPrefix = "";
                textProfile = mProfileInfo.getName();
                // The name starts with the prefix and a space, so that many leading characters are
                // dropped as plain text.
                nameWithoutPrefix = textProfile.substring((mProfileInfo.getClanPrefix() + " ").length());
                try {
                    StringUtils.initHTML(textViewUserName, "<b>" + mProfileInfo.getClanPrefix() + "</b>" + " " + nameWithoutPrefix);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            textViewUserName.setText(mProfileInfo.getName());
        }

        textViewGems.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getGems()));
        textViewBroadcasterLevel.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getBroadcasterLevel()));
        textViewViewerLevel.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getViewerLevel()));
        textViewChumsId.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getChumsId()));
        textViewLocation.setText(StringUtils.getCity(mProfileInfo.getLocation()));
        textViewSignature.setText(mProfileInfo.getMyStatus());
        textViewFollowing.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getFollowing()));
        textViewFollowers.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getFollowers()));


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(DensityUtils.dp2px(mCtx, 28));
        imageViewClose.setLayoutParams(params);

        if (isPrivate == 1) {
            linearLayoutReport.setVisibility(View.INVISIBLE);
            linearLayoutBlock.setVisibility(View.INVISIBLE);
            linearLayoutKick.setVisibility(View.INVISIBLE);


        } else if ((mBroadcasterChumsID == mProfileInfo.getChumsId())) {
            linearLayoutReport.setVisibility(View.VISIBLE);
            linearLayoutBlock.setVisibility(View.VISIBLE);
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


        // The block label follows this session's userIdSet.
        if (userIdSet.contains(String.valueOf(mProfileInfo.getId()))) {
            isBlock = true;
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));


        } else {
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
            isBlock = false;


        }

        initProfileFrame(mProfileInfo.getVipSubscription(), frameLinearLayout, imageViewVIP, imageViewMessage, imageViewFollow, linearLayoutFollowing, linearLayoutFollowers, linearLayoutBlock, linearLayoutKick);

        if (!isDestroyed())
            userInfoDialog.show();


        hideDialog();

    }


    /**
     * Shows the caller dialog for a CTC message with the caller's avatar and text; Accept fetches
     * the wallet.
     */
    public void setUpCallerInfo(String imgUrl, String message) {

        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
            return;
        }

        if (this.groupCallDialog != null) {
            this.groupCallDialog.dismiss();
            this.groupCallDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ViewerActivity.this, R.style.Dialog);
        View mLayout = LayoutInflater.from(ViewerActivity.this).inflate(R.layout.layout_groupcall, null);

        LinearLayout frameLinearLayout = mLayout.findViewById(R.id.linearLayoutFrame);
        LinearLayout privilegeLinearLayout = mLayout.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = mLayout.findViewById(R.id.textViewReport);
        CircleImageView circleImageView = mLayout.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIP = mLayout.findViewById(R.id.imageViewVIPAvatar);
        TextView textViewMessage = mLayout.findViewById(R.id.textViewMessage);
        ImageView imageViewClose = mLayout.findViewById(R.id.imageViewClose);
        LinearLayout linearLayoutReport = mLayout.findViewById(R.id.linearLayoutReport);
        LinearLayout linearLayoutBlock = mLayout.findViewById(R.id.linearLayoutBlock);
        LinearLayout linearLayoutKick = mLayout.findViewById(R.id.linearLayoutKick);
        textViewBlock = mLayout.findViewById(R.id.textViewBlock);
        textViewKick = mLayout.findViewById(R.id.textViewKick);
        LinearLayout linearLayoutAccept = mLayout.findViewById(R.id.linearLayoutAccept);
        LinearLayout linearLayoutReject = mLayout.findViewById(R.id.linearLayoutReject);


        linearLayoutAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewerPresenter.initUserWallet(mToken);
            }
        });


        linearLayoutReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        builder = builder.setView(mLayout);
        groupCallDialog = builder.create();

        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_chumchum);

        Glide.with(getApplicationContext())
                .load(imgUrl)
                .apply(mRequestOptions)
                .transform(new GlideCircleTransform(mCtx))
                .into(circleImageView);

        textViewMessage.setText(message);

        if (!isDestroyed())
            groupCallDialog.show();


        hideDialog();
    }


    /**
     * Shows the VIP room invite when isVipRoom is 1, with a ten-second window starting alongside
     * the dialog. Cancelling inside the window sends status 0. Accepting with too few coins sends
     * status 2 and offers a top-up, and a level below the join level only explains the rule.
     * Otherwise statusCall becomes "3" and status 1 is sent. sec[0] holds whole seconds left, so
     * with 900 ms left it is 0 and the invite counts as expired.
     */
    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        if (isVipRoom == 0) {
            Integer balanceCoins = Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()));

        } else {

            final int[] sec = {0};

            inviteVIProom = new CountDownTimer(10000, 100) {

                public void onTick(long millisUntilFinished) {
                    sec[0] = (int) (millisUntilFinished / 1000);
                }

                public void onFinish() {

                }

            }.start();


            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, senderName + " is inviting you in a VIP Room.<br><br>You will be charged " + vipRoomPrice + " coins<br>every " + vipRoomMinutes + " minutes.",
                        mCtx.getResources().getString(R.string.text_accept),
                        mCtx.getResources().getString(R.string.text_cancel),
                        mCtx.getResources().getString(R.string.text_ok), 2, false, false, false, new CustomListener() {
                            @Override
                            public void onClick(String data) {

                                if (data.equals("cancel")) {
                                    hideDialog();
                                    if (sec[0] > 0) {
                                        sendVIPRoomMessage("0", mViewerName, String.valueOf(mChumsID), senderID, "", "", "", "");
                                    }

                                } else {

                                    hideDialog();
                                    if (Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin())) < Integer.parseInt(vipRoomPrice)) {
                                        // not enough balance
                                        if (sec[0] > 0) {
                                            sendVIPRoomMessage("2", "", String.valueOf(mChumsID), senderID, "", "", "", "");
                                        }

                                        if (!((Activity) mCtx).isFinishing()) {
                                            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "You do not have enough balance to join VIP Room",
                                                    mCtx.getResources().getString(R.string.text_top_up),
                                                    mCtx.getResources().getString(R.string.text_cancel),
                                                    mCtx.getResources().getString(R.string.text_ok), 4, false, false, false, new CustomListener() {
                                                        @Override
                                                        public void onClick(String data) {

                                                            if (data.equals("cancel")) {
                                                                hideDialog();

                                                            } else {

                                                                hideDialog();
                                                                Intent intent = new Intent(mCtx, WalletActivity.class);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    });
                                        }
                                    } else {

                                        if (!(mViewerLevel >= Integer.parseInt(vipRoomJoinLevel))) {

                                            if (!((Activity) mCtx).isFinishing()) {
                                                String dialogText = "You must be at Level " + vipRoomJoinLevel + "<br>to accept this invitation.";
                                                AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, dialogText,
                                                        mCtx.getResources().getString(R.string.text_accept),
                                                        mCtx.getResources().getString(R.string.text_cancel),
                                                        mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                                            @Override
                                                            public void onClick(String data) {

                                                                if (data.equals("cancel")) {
                                                                    hideDialog();

                                                                } else {
                                                                    hideDialog();

                                                                }

                                                            }
                                                        });
                                            }
                                        } else {

                                            if (sec[0] > 0) {
                                                // statusCall is set before replying so the inviter's
                                                // status 3 message passes the sender check in
                                                // onNewMessages.
                                                statusCall = "3";
                                                sendVIPRoomMessage("1", "", String.valueOf(mChumsID), senderID, "", "", "", "");

                                            } else {
                                                showMessage("invitation has already expired");
                                            }

                                        }
                                    }
                                }

                            }
                        });
            }

        }

    }

    @Override
    public void showChummyLevel(SettingInfo settingInfo) {
        chummyLevel = settingInfo.getValue().getChummyLevel();
    }


    /**
     * Dismisses the loading dialog only while its activity is alive, and clears the reference in
     * every case so showDialog can create a new one.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithExceptionHandling(mLoadingDialog);
                } else
                    dismissWithExceptionHandling(mLoadingDialog);

            }
            mLoadingDialog = null;
        }
    }

    /**
     * dismiss can throw once the window is gone; the error is ignored and the reference cleared.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog progress) {
        try {
            progress.dismiss();
        } catch (Exception e) {
            // do nothing
        } finally {
            mLoadingDialog = null;
        }

    }


    /**
     * Applies the VIP theme to the profile dialog, with each level string selecting background,
     * badge, message and follow icons. A positive level matching none of them shows the badge view
     * but changes nothing else. A level of 0 or below uses the plain theme and hides the badge.
     */
    private void initProfileFrame(Integer mLevel, LinearLayout mLayout, ImageView mIvLevel, ImageView mIvMessage, ImageView mIvHeart, LinearLayout llMessage, LinearLayout llHeart, LinearLayout llTopPanel, LinearLayout llBottomPanel){
        if(mLevel > 0){
            mIvLevel.setVisibility(View.VISIBLE);
            if(String.valueOf(mLevel).equals(Level.MAYOR_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_mayor).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_mayor);
                mIvHeart.setImageResource(R.mipmap.icon_follow_mayor);
                llMessage.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.GOVERNOR_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_governor).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_governor);
                mIvHeart.setImageResource(R.mipmap.icon_follow_governor);
                llMessage.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.CONGRESSMAN_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_congressman).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_congressman);
                mIvHeart.setImageResource(R.mipmap.icon_follow_congressman);
                llMessage.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.SENATOR_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_seantor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_senator).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_senator);
                mIvHeart.setImageResource(R.mipmap.icon_follow_senator);
                llMessage.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.VP_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_vpresident).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_vp);
                mIvHeart.setImageResource(R.mipmap.icon_follow_vp);
                llMessage.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
            }
            else if(String.valueOf(mLevel).equals(Level.PRESIDENT_LEVEL.getLevel())){
                mLayout.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_president).into(mIvLevel);
                mIvMessage.setImageResource(R.mipmap.icon_message_president);
                mIvHeart.setImageResource(R.mipmap.icon_follow_president);
                llMessage.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                llHeart.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }
        }
        else {
            mIvLevel.setVisibility(View.INVISIBLE);
            mLayout.setBackgroundResource(R.drawable.filter_dialog_shape);
            mIvMessage.setImageResource(R.mipmap.icon_select_private_message);
            mIvHeart.setImageResource(R.mipmap.icon_heart_follow);
            llMessage.setBackgroundResource(R.drawable.bg_violet_shape);
            llHeart.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }

    /**
     * Watches touches without changing their delivery: every path passes the event to super. On
     * down it records the position and collapses an expanded sticker sheet when the touch lands
     * outside it. On up it clears the strip's hasScroll flag, except after a horizontal move of
     * more than 100 pixels while the strip was not scrolling. Example: releasing 150 pixels right
     * and 20 down from the press is such a move.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX(); // save two coordinate
                mLastY = event.getRawY();

                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                    Rect outRect = new Rect();
                    bottomSheetStickerLayout.getGlobalVisibleRect(outRect);

                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                float deltaX = Math.abs(currentX - mLastX);
                float deltalY = Math.abs(currentY - mLastY);

                if (deltalY > deltaX) {
                    return super.dispatchTouchEvent(event);
                }

                break;
            case MotionEvent.ACTION_UP:

                currentX = event.getRawX();
                currentY = event.getRawY();
                deltaX = Math.abs(currentX - mLastX);
                deltalY = Math.abs(currentY - mLastY);

                if (isGiftShown) { // if gifts is shown the divert the touch event to its rightful space
                } else {
                    if (deltaX > 100 && deltaX > deltalY) {
                        if (!mHrzntListViewOnlineUsers.isHasScroll()) { // do not change screen if recycle view is scrolling sideways
                            return super.dispatchTouchEvent(event);
                        }
                    }
                }
                mHrzntListViewOnlineUsers.setHasScroll(false);

                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Opens the profile of a viewer tapped in the online strip, unless that viewer has a kick
     * record for this room. Ids of 0 or below are ignored, and errors refresh the strip.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }
        Object objAdapter = parent.getAdapter();
        if (objAdapter instanceof OnlineUserAdapter) {
            try{
                UserModel mUserModel = (UserModel) parent.getAdapter().getItem(position);
                if (mUserModel.getViewer_user_id() > 0) {
                        for(int i = 0; i < mDBKicks.getAllKick().size(); i++){
                            if(mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)){
                                if(mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserModel.getViewer_user_id()))){
                                    ToastUtil.toastShortMessage(mAct, mCtx, mUserModel.getUsername() + " has been kicked");
                                    return;
                                }
                            }
                        }
                        if (mUserModel.getViewer_user_id() != mUserID) showDialog();
                        mViewerPresenter.initProfileID(mToken, mUserModel.getViewer_user_id(), false);
                }
            } catch (Exception e){
                e.printStackTrace();
                mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
            }

        }
    }

    @Override
    public void onAudienceMove(DataSnapshot dataSnapshot, int viewerCount) {
        Integer broadcastId = dataSnapshot.child("broadcast_id").getValue(int.class);
        Integer totalExperience = dataSnapshot.child("total_experience").getValue(int.class);
        Integer status = dataSnapshot.child("status").getValue(int.class);

    }

    /**
     * Private rooms outside the tutorial start the purchase with the intent's price, time limit
     * and remaining time; other rooms do nothing here.
     */
    @Override
    public void initBroadcast() {
        if (isPrivate == 1 && !isTutorial){
            isExtend = false;
            mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, price, timeLimit, timeLeft);
            return;
        }
    }


    /**
     * Enters picture-in-picture when the user leaves by Home or the PiP button, on Android N and
     * newer when the device supports it. The gift views are made visible and enterPIP is set so
     * end and leave paths restore the app. On O and newer the window's aspect ratio is passed, and
     * ratios outside 1:2.39 to 2.39:1 throw, which the catch absorbs. Example: a 1080 by 1920
     * window gives 9:16.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        } else if (!canEnterPiPMode()) {
            return;
        }
        isSwipedRight = false;
        mGfImageViewGift.setVisibility(View.VISIBLE);
        mGfImageViewGift2.setVisibility(View.VISIBLE);
        enterPIP = true;
        //set pip
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                PictureInPictureParams.Builder params = new PictureInPictureParams.Builder();
                Rational rational = getPipRatio();
                params.setAspectRatio(rational);
                enterPictureInPictureMode(params.build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            enterPictureInPictureMode();
        }

    }

    /**
     * ratio for picture in picture.
     * Using current screen aspect ratio.
     */
    public Rational getPipRatio() {
        int w = getWindow().getDecorView().getWidth();
        int h = getWindow().getDecorView().getHeight();
        return new Rational(w, h);
    }

    /**
     * Indicate pip mode ability depending on the features of the device it is running on.
     */
    public boolean canEnterPiPMode() {
        PackageManager pm = getApplicationContext().getPackageManager(); // check if the device supports PIP mode
        boolean result = false;
        if (pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            result = true; // PiP mode enabled
        }
        return result;
    }

    /**
     * In picture-in-picture the flipper and the profile dialog are hidden so only the video shows.
     * Leaving it restores isSwipedRight from the page now on screen.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            mViewFlipper.setVisibility(View.GONE);

            if (userInfoDialog != null) userInfoDialog.dismiss();
        } else {

            if (mFrmLayoutLive.isShown()) { // if part of showing frm live
                isSwipedRight = false;
            } else {
                isSwipedRight = true;
            }
            // hasPIP is set when onStop ran while in picture-in-picture, as when its window is
            // closed; leaving picture-in-picture then closes the activity instead of restoring
            // the full screen.
            if (hasPIP) finish();
            mViewFlipper.setVisibility(View.VISIBLE);
        }
    }


    public void hideProfile(View view) { // clear dialog profile
        if (userInfoDialog != null) userInfoDialog.dismiss();
        if(shareLiveDialog != null) shareLiveDialog.dismiss();
    }

    /**
     * Records the picture-in-picture and live-page state, and posts the Exit notice when the live
     * page is not showing. If the broadcast ended while off the live page, it opens
     * LiveEndedActivity or home in a new task. Unregistering a receiver that is not registered
     * throws, and the catch absorbs that.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hasPIP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode();
        pipSession = mFrmLayoutLive.isShown();
        if(mFrmLayoutLive.isShown() == false){
            sendSystemMessage("Exit");
        }

        try {
            if (hasEnded && !mFrmLayoutLive.isShown()) {
                Log.d("thread", "creating intent to bring activity to foreground");
                if (isSwiped) {
                    Intent i = new Intent(this, LiveEndedActivity.class);
                    i.setAction(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    PopStarsFragment.onRestart();
                    RisingStarsFragment.onRestart();
                    HotStarsFragment.onRestart();
                    showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                    Intent i = new Intent(this, MainActivity.class);
                    i.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    i.setAction(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
            if (broadcastReceiver != null) getApplicationContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the screen receiver again after onStop removed it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (broadcastReceiver != null) {
            getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        }
    }


    private void hideSystemUI() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showSystemUI() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Result of the admin check for the user in lastClickProfile. Block opens the block dialog.
     * Kick also needs kicks left and a VIP level above the target's. Example: a viewer at level 3
     * cannot kick a level 3 target.
     */
    @Override
    public void canKick(boolean canKick) {
        if (buttonClicked == R.id.textViewBlock) {
            if (canKick) showBlockDialog(lastClickProfile.getId());
            else showMessage("Unable to block user");
        } else if (buttonClicked == R.id.textViewKick) {
            if (canKick) {
                if (mKickCount == 0) {
                    showMessage("No available kicks left");
                } else {
                    if(mVipSubscription <= lastClickProfile.getVipSubscription()){
                        showMessage("You cannot kick this vip");
                        return;
                    }
                    mViewerPresenter.sendKickViewer(mToken, mBroadcastID, lastClickProfile.getId());
                }
            } else showMessage("Unable to kick user out from your broadcast");
        }
    }

    /**
     * Starts the quest timer for the first public quest with progress, using target minus current
     * as the minutes left. Example: target 30 and current 12 start an 18-minute countdown.
     */
    @Override
    public void initQuestData(MyQuestSuccess data) {
        for (MyQuestInfo info : data.getData()) {
            if ("public".equals(info.getTypeOfBroadcast())) {
                if (info.getProgress() != null) {
                    initQuestProgress(info.getProgress().getTarget() - info.getProgress().getCurrentProgress(), info.getReward());
                    break;
                }
            }
        }
    }

    /**
     * Only hiding is handled here: when a timer exists it is cancelled and the box hidden.
     */
    @Override
    public void showQuestTimer(boolean show, boolean isCompleted, int reward) {
        if (!show) {
            if (mTimerQuestProgress != null) {
                mTimerQuestProgress.cancel();
                mCntQuestTimer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the reward popup with the coin count inserted into the message.
     */
    @Override
    public void showQuestPopUp(int reward) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        String message = String.format("Yun Oh! Naaliw ka?\nYou have received\n%s coins\nView them in your wallet", reward);
        AlertUtils.showQuestPopup(dialog, mCtx, message);
    }

    /**
     * Sends a bullet built by setUpMessageForBullet as JSON through the same presenter call that
     * chat uses.
     */
    @Override
    public void sendBulletMessage(Conversations conversations) {
        String postMessage = new Gson().toJson(conversations);
        mViewerPresenter.onTapped(postMessage, mGroupID, mRoomNum);
    }

    /**
     * After a successful kick, posts the kick notice with the target's id and name, closes the
     * profile and lowers the local kick count. It then shows the server's remaining count.
     * Example: 1 remaining reads "You still have 1 kick left for this broadcast", and 2 uses
     * "kicks".
     */
    @Override
    public void kickViewerResponse(KickViewerSuccess response) {
        String message = String.valueOf(lastClickProfile.getId()) + " "
                + mCtx.getResources().getString(R.string.alert_has_been_kicked);
        setUpMessage(String.valueOf(lastClickProfile.getId()),
                mViewerAvatar, message, "", "",
                "", "", mViewerName, "",
                ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), lastClickProfile.getName(), String.valueOf(mVipSubscription));
        if (userInfoDialog != null) userInfoDialog.dismiss();

        mKickCount--; // One kick
        LogUtils.d("VIP", "Number of kicks: " + mKickCount);

        showMessage(String.format("You still have %s %s left for this broadcast", response.getData().getVipKickPerkRemaining(),
                response.getData().getVipKickPerkRemaining() == 1 ? "kick" : "kicks"));
    }

    /**
     * Remembers the sticker's animation URL and asks the server to send it; sendStickerFB posts
     * the remembered URL.
     */
    @Override
    public void sendSticker(StickerInfo info) {

        String filename = info.getStickerAnimationUrl();
        mStickerToSend = filename;

        mViewerPresenter.sendSticker(String.valueOf(mBroadcastID), info.getId(), mToken);
    }

    /**
     * Caches the categories when their count differs from the adapter's or the adapter is empty;
     * toggleBottomSheet gives them to the adapter when it opens.
     */
    @Override
    public void initStickerCategoryFB(StickerCategorySuccess categories) {

        if (categories.getData().size() != mStickerCategoryAdapter.getItemCount() || mStickerCategoryAdapter.getItemCount() == 0) {// if 0 always update
            mCategoryInfo = categories.getData();
        }

        mRecyclerViewSticker.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
    }


  /**
   * When the category adapter already holds the same number of stickers, its stored list is shown
   * again. Otherwise the new list is stored there and shown, and the grid gets the adapter.
   */
  @Override
  public void initStickerFB(StickerInfoSuccess successData) {
    if (mStickerCategoryAdapter.getCategoryDataSize() != 0 &&
        mStickerCategoryAdapter.getCategoryDataSize() == successData.getData().size()) {
      mStickerAdapter.updateItem(mStickerCategoryAdapter.getStickerData());
    } else {
      mStickerCategoryAdapter.setStickerInfo(successData.getData());
      mStickerAdapter.updateItem(successData.getData());
      mRecyclerViewSticker.setAdapter(mStickerAdapter);
    }
  }

  private void initStickerHolder() {

  }

  /**
   * toggle sticker bottom sheet
   */
  public void toggleBottomSheet() {
    // The sheet opens only after categories have arrived; any other state, including already
    // expanded, collapses it.
    if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED
        && mCategoryInfo.size() != 0) {
      mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      mStickerCategoryAdapter.setCategoryInfo(mCategoryInfo);
    } else {
      mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  @Override
  public void setUpWatchRoom() {

  }

  /**
   * post sticker message
   */
  @Override
  public void sendStickerFB(Object dataParams) {
    // Posts the sticker message with empty text and the stored URL in the gift id slot, then
    // toggles the sheet, which collapses it if open.
    setUpMessage(String.valueOf(mUserID), mViewerAvatar,
        "",
        mStickerToSend,
        "",
        "", "", "", "",
        ChatType.MSG_STICKER.getType(),
        String.valueOf(mChumsID),
        String.valueOf(mViewerLevel),
        mViewerName,
        String.valueOf(mVipSubscription)
    );
    this.toggleBottomSheet();
  }

  @Override
  public void initJoinGroupCall(String message) {

  }

  @Override
  public void initLeaveGroupCall(String message) {

  }

  @Override
  public void onDisConnectOtherRoom(int errCode, String errMsg) {

  }

  @Override
  public void onStatistics(TRTCStatistics statistics) {

  }

  @Override
  public void onUserEnter(String uiId) {

  }

  @Override
  public void onUserExit(String uid, int reason) {

  }

  @Override
  public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes,
      int totalVolume) {

  }

  @Override
  public void onUserSubStreamAvailable(String userId, boolean available) {

  }

  @Override
  public void onRecvSEIMsg(String userId, byte[] seiMsg) {

  }

  @Override
  public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

  }

  @Override
  public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality,
      ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

  }

  @Override
  public void onUserAudioAvailable(String s, boolean b) {

  }

  @Override
  public void setUpPkGiftAnimation(GiftSentInfo giftSent, GiftInfo giftInfo, int broadcastId) {

  }

  @Override
  public void initPkEnded() {

  }

  @Override
  public void initPkExperience(Integer player2BroadcastId, Integer player2Id, Integer player2OnlineFans,
      Integer player2TotalGems, Integer player2Followers, Integer player2Following, Integer player2Level,
      String player2Name, String player2Avatar, String roomNum, String watchUrl,
      String pkBeginAt, String pkCurrentTime, String punishment,
      String pkId) {

  }

  @Override
  public void initPlayerKillStats(Integer pkId, Integer player1Id,
      Integer player1Gems, Integer player2Id, Integer player2Gems) {

  }

  @Override
  public void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems,
      Integer player2Level) {

  }

  @Override
  public void initPkRealTime(int broadcastId, GiftSentInfo giftSent, GiftInfo giftInfo) {

  }

  public void onSendGift(View view) {

  }

  @Override
  public void showNotEnoughLevel() {

  }

  @Override
  public void onError(int errCode, String errMsg, Bundle extraInfo) {

  }

  @Override
  public void onError(int errCode, String errMsg) {

  }

  @Override
  public void onEnterRoom(long elapsed) {

  }

  @Override
  public void onExitRoom(int reason) {

  }

  @Override
  public void onFirstVideoFrame(String userId, int width, int height, int streamType) {
  }

  @Override
  public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
  }

  @Override
  public void onAudioEffectFinished(int effectId, int code) {

  }

  @Override
  public void onUserVideoAvailable(String userId, boolean available) {
  }

  /**
   * click listener
   */
  private class ClickListener implements View.OnClickListener {
    private String name;
    private int id;
    private int chumsID;
    private MyProfileInfo profileInfo;
    private int vipSubscription;

    /**
     * Copies the profile's name, ids and VIP level for the dialog's buttons and records the
     * profile as lastClickProfile for canKick and kickViewerResponse; a newer dialog replaces that
     * record.
     */
    ClickListener(MyProfileInfo profile) {
      profileInfo = profile;
      name = profileInfo.getName();
      id = profile.getId();
      chumsID = profile.getChumsId();
      vipSubscription = profile.getVipSubscription();
      lastClickProfile = profile;
    }

    @Override
    public void onClick(View v) {
      // All of the dialog's buttons share this handler, switched on view id.
      switch (v.getId()) {
        case R.id.imageViewClose: {
          if (userInfoDialog != null) userInfoDialog.dismiss();
          break;
        }
        case R.id.linearLayoutFollow:
          mMyFollowList.clear();
          // The dialog label decides the direction: Follow means a follow tap, anything else an
          // unfollow. Both share the header buttons' tap counters: three taps each, then a
          // 15-second cooldown.
          if (mDialogUserAttention.getText().toString().equals(
              mCtx.getResources().getString(R.string.text_follow))) {
            mFollowTapCount += 1;
            if (mFollowTapCount <= 3) {
              mImgViewFollow.setVisibility(View.GONE);
              mImgViewUnFollow.setVisibility(View.VISIBLE);
              imageViewFollow.setVisibility(View.GONE);
              mDialogUserAttention.setText(
                  mCtx.getResources().getString(R.string.text_following));

              // Only following the broadcaster updates the room's realtime totals and posts a chat
              // notice.
              if (id == mBroadcasterID) {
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
                    Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                    tfAvatar,
                    tfUserName,
                    tfId
                );
                //setup message
                setUpMessage(String.valueOf(mUserID),
                    mViewerAvatar,
                    (mViewerName + " followed Chummy"),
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

              mViewerPresenter.onTappedFollow(
                  mToken,
                  id,
                  String.valueOf(mBroadcasterChumsID),
                  1
              );
            } else {
              showMessage("Too many follows. Try again later");

              // reset the follow counter after 15 seconds
              new CountDownTimer(15000, 500) {
                @Override
                public void onFinish() {
                  mFollowTapCount = 0;
                }


                @Override
                public void onTick(long timeInMilliseconds) {

                }
              }.start();
            }
          } else {
            mUnfollowTapCount += 1;
            if (mUnfollowTapCount <= 3) {
              int broadcasterFollowers;
              mImgViewFollow.setVisibility(View.VISIBLE);
              mImgViewUnFollow.setVisibility(View.GONE);
              imageViewFollow.setVisibility(View.VISIBLE);
              mDialogUserAttention.setText(
                  mCtx.getResources().getString(R.string.text_follow));

              broadcasterFollowers = Integer.parseInt(mTxtViewFollowers.getText().toString());

              // The broadcaster is unfollowed by mBroadcasterUnFollowID and other users by userId;
              // both are follow record ids found by loadFollowList.
              if (chumsID == mBroadcasterChumsID) {
                if (broadcasterFollowers > 0) {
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
                      Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                      tfAvatar,
                      tfUserName,
                      tfId
                  );
                }
                mViewerPresenter.onTappedFollow(
                    mToken,
                    mBroadcasterUnFollowID,
                    String.valueOf(mBroadcasterChumsID),
                    2
                );
              } else {
                mViewerPresenter.onTappedFollow(
                    mToken,
                    userId,
                    String.valueOf(mBroadcasterChumsID),
                    2
                );
              }
            } else {
              showMessage("Too many unfollows. Try again later");

              // reset the unfollow counter after 15 seconds
              new CountDownTimer(15000, 500) {
                @Override
                public void onFinish() {
                  mUnfollowTapCount = 0;
                }


                @Override
                public void onTick(long timeInMilliseconds) {

                }
              }.start();
            }
          }
          break;
        case R.id.linearLayoutFollowers:
          // The follower and following lists open in UserMainActivity with type 2 and 1
          // respectively. hasLeft is cleared because the viewer stays in the room.
          hasLeft = false;
          mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live),
              true);
          mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
          mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info),
              profileInfoParams.getProfileInfo(profileInfo));
          goToUserInfo = new Intent(mCtx, UserMainActivity.class);
          goToUserInfo.putExtras(mBundle);
          mCtx.startActivity(goToUserInfo);
          break;
        case R.id.linearLayoutFollowing:
          hasLeft = false;
          mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live),
              true);
          mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
          mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info),
              profileInfoParams.getProfileInfo(profileInfo));
          goToUserInfo = new Intent(mCtx, UserMainActivity.class);
          goToUserInfo.putExtras(mBundle);
          mCtx.startActivity(goToUserInfo);
          break;
        case R.id.linearLayoutPrivateMessage:
          hasLeft = false;
          ChatInfo chatInfo = new ChatInfo();
          chatInfo.setType(TIMConversationType.C2C);
          chatInfo.setId(String.valueOf(chumsID));
          chatInfo.setChatName(name);
          Intent goToChat = new Intent(mCtx, PrivateMessageActivity.class);
          goToChat.putExtra("chatInfo", chatInfo);
          goToChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(goToChat);
          break;
        case R.id.textViewReport:
          if (userInfoDialog != null) userInfoDialog.dismiss();
          initReportUserInfo(id, name);
          break;
        case R.id.textViewBlock: {
          if (userInfoDialog != null) userInfoDialog.dismiss();
          // Block closes the dialog before the admin check; kick keeps it open until
          // kickViewerResponse dismisses it.
          buttonClicked = R.id.textViewBlock;
          mViewerPresenter.checkAdminUser(mToken, chumsID);
          break;
        }
        case R.id.textViewKick: {
          buttonClicked = R.id.textViewKick;
          mViewerPresenter.checkAdminUser(mToken, chumsID);
          break;
        }
      }
    }
  }
}
