/*
 * Runs a live broadcast from the host's side. setUpMyProfile reads the launch extras and
 * preferences, then initTRTC builds a TXLivePusher, and startPush sends the camera to the first
 * stream address and opens the chat room. Incoming IM messages go through mIMEventListener.
 * One-to-one payloads drive the VIP-invite exchange by status code, and group payloads pass
 * through directMessage into sendMessage, which updates the chat list, the viewer strip and the
 * VIP-room state. Shared counters live in Firebase nodes keyed by the broadcast ID and are written
 * through LiveViewers maps. Push events and countdown timers can end the broadcast through endLive
 * and goToLiveSummary, which stop everything and open the summary.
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
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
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
import android.widget.HorizontalScrollView;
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.Services.BroadcastService;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.request.RankBroadcasterFansListParams;
import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.data.restful.response.RankBroadcasterFansListSuccess;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListImpl;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.BeautyEffectInfo;
import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.PkBroadcastInfo;
import com.valtevio.android.domain.model.PkChallengesInfo;
import com.valtevio.android.domain.model.PkCreateBroadcastInfo;
import com.valtevio.android.domain.model.PkDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentsInfo;
import com.valtevio.android.domain.model.RankBroadcasterFansInfo;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.GiftQueueModel;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.Log;
import com.valtevio.android.presentation.model.MarqueeTextQueue;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.presenter.BroadcasterPresenterImpl;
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
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.GenerateTestPushStream;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.ImageUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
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
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.audiosettingkit.AudioEffectDialog;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.lvb.camerapush.PusherMoreFragment;
import com.tencent.liteav.demo.lvb.camerapush.PusherSettingFragment;
import com.tencent.liteav.demo.lvb.camerapush.PusherTroubleshootingFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The activity itself is the listener for pushing, playing, background music, TRTC and fan-rank
 * events. Each SDK object or interactor given this activity as its listener holds a reference to
 * it for as long as it keeps that listener.
 * <p>
 * Screen for the broadcasting user. It acts as the view for BroadcasterPresenter and listens to
 * the live pusher, the background-music panel, the TRTC manager, the player and the fan-ranking
 * interactor. That is why it implements so many interfaces.
 * <p>
 * Screen for a live broadcaster. It pushes the camera or screen stream and handles the push, play,
 * background music and speed-test callbacks. It also watches disconnect events through countdown
 * timers that can end the broadcast on their own.
 * <p>
 * Screen for the broadcaster's own live room. It pushes the stream, runs the group chat, tracks
 * online viewers and handles VIP and private room rules.
 * <p>
 * This is the broadcaster's live room. It shows viewer profiles from chat taps and keeps gems,
 * level and follower counts in sync with the realtime database.
 * <p>
 * Screen that pushes the broadcaster's stream into mPusherView and can play a second stream into
 * txCloudViewObs, ending with a summary screen or a return to the VIP room.
 * <p>
 * Broadcaster screen that serves as the click, push, play and TRTC callback target for a live
 * room; the profile dialog's buttons go through ClickListener.
 */
public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener,
        BroadcasterView, ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify,
        TRTCCloudManagerListener, ITXLivePlayListener {

    /**
     * 打印日志时的 TAG
     */
    static String TAG = "BroadcastActivity";

    public static boolean unExpectedClose;

    /**
     * Holds the same object as the activity itself. It is set in onCreate and used wherever an
     * Activity rather than a plain Context is needed, such as the toast helper, the share chooser
     * and the image path helper.
     */
    private Activity mAct;
    /**
     * Numeric user ID read from the user preferences in setUpMyProfile. It is written as the
     * message id of chat lines this screen sends and used as the container ID of the top-fan
     * ranking request. onTappedConversation compares it with a tapped line's id, so tapping one's
     * own line shows no loader.
     */
    private int mUserID;
    private String mUserSig;
    /**
     * Chums ID read from preferences. It is the IM login identity, the speed-test user ID, the
     * owner and name of a created VIP group, the key of the party and muted checks, and part of
     * the log path in sendLog.
     */
    private int mChumsID;
    /**
     * API token from preferences, passed with every presenter and interactor request. onCreate
     * copies whatever it holds at that moment into the service intent, and later changes are not
     * sent to the service again.
     */
    private String mToken;
    private String mVIPName;
    private String mViewerName;
    private String mViewerAvatar;
    private String mAvatar;
    /**
     * Viewer level taken from the latest profile in updateProfile. It is sent as userLevel in the
     * mute, kick, block, end-broadcast and group-call messages this screen posts.
     */
    private int mViewerLevel;
    /**
     * VIP subscription tier from preferences. When it is above zero, initIM queues this
     * broadcaster's own entrance animation through sendVip, and outgoing chat lines carry it as
     * vipSubscription.
     */
    private int mVipSubscription;
    /**
     * Broadcast ID from the launch extras, defaulting to 0. It names the Firebase nodes
     * broadcast/<id>, viewers/<id> and broadcast_viewer_count/<id>, and is sent with every
     * end-live and broadcast-update request.
     */
    private int mBroadcastID;
    /**
     * Chums ID of the room owner from the extras. The IM listener obeys a group end-broadcast
     * message only when its sender equals this value, and the follow buttons pass it to
     * onTappedFollow.
     */
    private int mBroadcasterChumsID;
    /**
     * Becomes true the first time a drag leaves at least half of the top-fans panel outside the
     * window, as judged by isOut, and returns to false as soon as the panel is back inside.
     */
    private boolean isOutReported = false;
    /**
     * ID of the user being reported, stored by initReportUserInfo and sent by the report dialog's
     * OK button together with the chosen reason.
     */
    private int mWarnID;
    /**
     * Result of the kick-table check in sendVip, recomputed each time a VIP entrance is queued.
     */
    private int mKickCount = 0;

    /**
     * Counts left-room messages seen by sendMessage. At 0 the first one is rewritten into a system
     * line saying the broadcast was interrupted, and the counter becomes 1. At 1 every later
     * left-room message is dropped at the top of sendMessage, so the notice appears only once.
     */
    private int reconCount = 0;
    /**
     * Round-trip time and quality from the last speed test, stored by onSpeedTest. quality is
     * mapped to a signal level by NetworkUtils.getTRTCNetworkSignal. Both still being 0 tells
     * setUpVipCallSetting that no result has arrived yet.
     */
    private int rtt=0;
    private int quality=0;
    /**
     * Push token read from preferences, with "0" when none is stored.
     */
    private String mFcmToken = "0";
    private Bundle mData;
    /**
     * Minimum broadcaster level for beauty effects, as sent by the server. initBeautyEffectSetting
     * parses it with Integer.parseInt, so a non-numeric value throws there.
     */
    private String beautyEffectStartLevel ="0";
    /**
     * Seconds shown by the on-screen timer. startTimer formats it as hours, minutes and seconds
     * and adds one after each display, so a value of 3725 shows 01:02:05.
     */
    int timerDuration;
    /**
     * Same value as the literal request code 1 that startCameraPreviewWithPermCheck passes and
     * onRequestPermissionsResult matches.
     */
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC                  = 1;
    /**
     * Top fan's avatar, filled by onSuccess from the ranking response. Together with tfUserName
     * and tfId it goes into the LiveViewers maps and updateRealTimeInfo calls that carry top-fan
     * data, and stays empty until a ranking answer with a user arrives.
     */
    private String tfAvatar = "";
    private String tfUserName = "";
    /**
     * Target of a pending kick or block. ClickListener sets both before asking checkAdminUser, and
     * canKick reads them when the answer comes back, so a second tap before the answer replaces
     * the target.
     */
    private String kickId;
    private String kickName;
    /**
     * Helper built on this context. It is used here only to open the top-fans screen for a result.
     */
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
     * Main-thread handler created together with the activity. startTimer reposts on it every
     * second, and onDestroy removes all of its callbacks and messages, which stops the timer.
     */
    private Handler handler = new Handler();

    /**
     * Static, so every instance of this screen shares it. onCreate first sets it to an inline
     * implementation whose methods do nothing, then the load callback replaces it with the loaded
     * ad, and the dismiss callback sets it to null.
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * Fetched again on every broadcast the screen receiver gets; isInteractive tells a lit screen
     * from a dark one.
     */
    private PowerManager powerManager;

    // ------------------------------------------
    // 播流相关变量定义
    // ------------------------------------------


    /**
     * 推流播放器
     */
    private TXLivePlayer   mLivePlayer;
    private int            mRecordType = 6;
    /**
     * Passed as the play type to startPlay together with the watch URL read from the database.
     */
    private int            mPlayType = 1;
    private int            mSdkAppId = 0; // Tencent Cloud SDKAppID
    /**
     * Render mode and rotation applied to the player in both initOBS and startPlay.
     */
    private int            mCurrentRenderMode;
    private int            mCurrentRenderRotation;
    /**
     * Passed to enableHardwareDecode in startPlay.
     */
    private boolean        mHWDecode = false;
    /**
     * Current player cache strategy. It starts at 0, which matches none of the three constants, so
     * the first setCacheStrategy call is never skipped by its equality check.
     */
    private int            mCacheStrategy = 0;
    /**
     * Read from the isMainCamera extra, default true. When false, startPush switches to the other
     * camera right after the preview starts and shows the matching icon.
     */
    private boolean        mFrontCamera = true;
    /**
     * Set by startPush. It decides whether stopRTMPPush stops the camera preview or the screen
     * capture, and onResume and onStop resume or pause the pusher only when it is true.
     */
    private boolean        mIsUseCamera;
    /**
     * Resolution value written into the push config by startPush. It starts at 1, and setPushScene
     * then overwrites it, for example preset 1 sets it to 0, after the config has already been
     * applied.
     */
    private int mCurrentVideoResolution = 1;

    private boolean  mIsGettingRTMPURL = false;
    /**
     * Beauty style and levels passed to setBeautyFilter in startPush and when the filter button is
     * switched back on. Switching the filter off calls setBeautyFilter(1, 0, 0, 0) instead, and
     * these values are kept for the next switch back on.
     */
    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;

    private int mWhiteningLevel = 3;

    private int mRuddyLevel = 2;

    private PhoneStateListener mPhoneListener;
    /**
     * Values chosen in setCacheStrategy. FAST pins the automatic cache time to 1 second at both
     * ends, SMOOTH turns automatic adjustment off with 5 at both ends, and AUTO lets it float
     * between 1 and 5.
     */
    private static final int CACHE_STRATEGY_FAST = 1;   //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2; //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;   //自动

    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;

    private LinearLayout mLlQrCode;
    private Button mBtnShowQRCode;
    private Button mBtnStartPush;
    private TextView mTvNetBusyTips;
    /**
     * Latest profile from updateProfile, null until then. When present, startBroadcast takes gems,
     * followers, following and level from it instead of the stored preferences, and tapping the
     * avatar opens a dialog for it.
     */
    private MyProfileInfo myProfileInfo;
    /**
     * Empty profile used only for its getProfileInfo converter when the followers or following
     * screens are opened.
     */
    private MyProfileInfo profileInfoParams;
    /**
     * Countdown label inside the invite-waiting dialog. The IM listener parses its text to learn
     * whether the ten-second wait is still running. It stays null until such a dialog has been
     * shown.
     */
    private TextView timer;
    /**
     * mDialogUserAttention and imageViewFollow are bound only when setUpProfileInfo inflates the
     * full profile layout, for a VIP room or a private room with more than one viewer.
     * buttonFollow and buttonMute are bound only with the compact layout. The follow-state methods
     * choose the widget by the same room tests, so the tests and the layouts must stay in step.
     */
    TextView mDialogUserAttention;
    /**
     * Free-text reason box in the report dialog. It is shown only for reason 5, and its text is
     * sent only for that reason.
     */
    EditText editTextOtherReason;
    /**
     * Topic field of the VIP-invite dialog. Its text is required before the invite is sent and is
     * reused as both title and description when startBroadcasting retries startLive.
     */
    private EditText caption;
    ImageView imageViewFollow;
    /**
     * Created once in onCreate. The invite flows check whether it is showing before they send
     * anything.
     */
    private Dialog networkDialog;
    ImageView buttonFollow;
    ImageView buttonMute;
    private String roomId;
    private String targetUser;
    /**
     * Dismissed and cleared together with the profile dialog by setUpProfileInfo, and dismissed by
     * hideProfile.
     */
    private AlertDialog shareLiveDialog;
    /**
     * Resolves the directory where gift animation files are stored and checks which animation
     * folders already exist.
     */
    private DirCreator mDirCreator;
    /**
     * The one open profile dialog. setUpProfileInfo dismisses and drops the previous one before
     * building a new one, so at most one is held.
     */
    private AlertDialog userInfoDialog;
    /**
     * Push address list from the extras. initTRTC pushes the part before the first "###".
     */
    private String streamURL;
    /**
     * ID of the follow-list entry that matches the profile in the dialog, found by loadFollowList.
     * An unfollow sends this ID, while a follow sends the profile's own ID.
     */
    private int userId;
    /**
     * Profile of the user being invited to a VIP room. It is set when the invite button is tapped
     * and read by the level check, the invite message and startBroadcasting.
     */
    private MyProfileInfo inviteeInfo;
    /**
     * Chums ID of the profile currently in the dialog; loadFollowList compares each followed
     * user's chums ID with it.
     */
    private int chummyId;
    /**
     * Chums ID of the invited user, read from the extra that goToMyLive sets. In a VIP room
     * setUpChatRoom sends the room details to this user.
     */
    private int inviteeChumsId;
    private AlertDialog reportDialog;
    private String mReportReasonDesc;
    private String reportName;
    /**
     * Set each time a profile dialog opens, from whether the viewer's ID is in userIdSet.
     * Like isPrivate and isVipRoom, this Boolean wrapper starts as null, and unboxing it before it
     * is assigned throws NullPointerException.
     */
    private Boolean isBlock;


    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    /**
     * Created in initIM. sendMessage hands it the whole conversation list on each update rather
     * than single items.
     */
    private MessageAdapter mMessageAdapter;
    private Message mMessageData;
    private List<Message> mMessageLists = new ArrayList<>();

    /**
     * Observes the system auto-rotate setting.
     * As an inner class it holds the activity, and the resolver keeps registered observers, so
     * stopObserver must follow every startObserver before the activity goes away. stopObserver
     * must only follow startObserver on the same instance.
     */
    private class ActivityRotationObserver extends ContentObserver {
        /**
         * Resolver of the enclosing activity, captured when the observer is built and used for
         * both registering and unregistering.
         */
        ContentResolver mResolver;

        public ActivityRotationObserver(Handler handler) {
            super(handler);
            mResolver  = BroadcasterActivity.this.getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }

        /**
         * Registers only for the auto-rotate setting's own URI. Passing false for descendants
         * means changes under other URIs below it are not reported.
         */
        public void startObserver() {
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

    /**
     * Viewer strip. Its hasScroll flag, set whenever a fan is added, stops dispatchTouchEvent from
     * treating a horizontal drag as a page swipe.
     */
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

    /**
     * Shows the full-screen level GIF that precedes the avatar animation for the top VIP levels.
     */
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;

    @BindView(R.id.imageViewTopFans)
    ImageView mImgViewTopFans;

    @BindView(R.id.root)
    ViewGroup mRrootLayout;

    /**
     * Top-fans panel that the touch listener in setUpListeners lets the user drag.
     */
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;

    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;

    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;

    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;

    /**
     * Two marquee lanes, each fed by its own queue declared at the end of the fields.
     */
    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;

    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;


    @BindView(R.id.loading_src)
    GifImageView mStickerLoading;

    /**
     * Local camera preview that the pusher renders into; stopRTMPPush hides it.
     */
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;

    /**
     * Surface for the second stream played by mLivePlayer. startPlay shows or hides it from a
     * database flag.
     */
    @BindView(R.id.txCloudViewObs)
    TXCloudVideoView txCloudViewObs;

    /**
     * Pages switched by a horizontal swipe in dispatchTouchEvent.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    /**
     * Shared TRTC instance obtained in initTRTC. This screen uses it for network speed tests,
     * whose results come back through onSpeedTest, and hands it to mTRTCCloudManager with this
     * activity as the listener.
     */
    public TRTCCloud mTRTCCloud;
    public TRTCCloudManager mTRTCCloudManager;

    private BroadcasterPresenter mPresenter;
    /**
     * Chat lines shown in the message list, in arrival order. sendMessage appends to it and then
     * gives the whole list to the adapter.
     */
    private List<Conversations> mConversationList = new ArrayList<>();
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    /**
     * IM group ID, set by setUpChatRoom. Outgoing messages are sent to it through the presenter,
     * and onDestroy deletes and leaves it.
     */
    private String mGroupID;

    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);
    /**
     * Last long toast from showMessage, kept so onDestroy can cancel it.
     */
    private Toast statusMsg;


    /**
     * Viewers shown in the strip. setUpTopFans adds and reorders them, sendMessage removes them on
     * leave, kick or block messages, and its size takes part in the private-room rules for invites
     * and profile layouts.
     */
    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    /**
     * Viewers who entered a VIP room, added from welcome messages in sendMessage. If it is still
     * empty when onCreate's 60-second timer ends, or when a leave message arrives, the broadcaster
     * is told the viewer could not connect.
     */
    private List<UserModel> mOnlineUserVIPLists = new ArrayList<>();
    //Userlist horizontalListView
    private OnlineUserAdapter mOnlineUserAdapter;

    //Message-vip entrance
    private List<Message> mVipList = new ArrayList<>();

    private GiftUtils mGiftUtils;
    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;
    /**
     * One Bundle reused for the followers and following screens. Each launch writes the same three
     * keys again, so the latest values always win.
     */
    private Bundle mBundle;
    GifImageView mGfImageViewGift;
    float mDownX, mDownY;
    /**
     * Raw touch position at ACTION_DOWN, used by dispatchTouchEvent to measure a swipe.
     */
    private float mLastX, mLastY;
    boolean mIsSwiping;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    /**
     * Root database reference from setUpFirebase; the code reaches broadcast/<id> and viewers/<id>
     * from it.
     */
    private DatabaseReference mBroadcastReference;
    /**
     * Profile values read in setUpMyProfile. They are the fallback figures for startBroadcast and
     * the top-fan write in onSuccess when no fresh profile is held.
     */
    private int mBroadcasterID, mBroadcasterLevel, mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterGems;
    private String mBroadcasterAvatar, mBroadcasterPhoto, mBroadcasterName;
    /**
     * Countdown that leads to the summary screen. initBroadcastEnded, endLive and push event 3004
     * each assign a new timer to this field. onResume cancels the current one, and goToLiveSummary
     * cancels it before leaving, so its onFinish does not run twice.
     */
    CountDownTimer mIsLiveChecker;
    /**
     * Countdown started by the four negative push events. Any previous one is cancelled before a
     * new one is made, so only one runs. Event 1001, onResume, a speed result of level 5 or 6, and
     * reconnect cancel it.
     */
    CountDownTimer mNetworkChecker;
    /**
     * Ten-second wait for an invite reply, started when the invite message has been sent. Reply
     * messages and poor speed results cancel it.
     */
    CountDownTimer inviteVIProom;
    private int tfId;
    /**
     * Empty until a viewer accepts the VIP invite, then "1". With "1", endLive returns to the VIP
     * flow instead of counting down, and goToLiveSummary does not open the summary.
     */
    private String statusCall_C2C = "";
    /**
     * Totals shown on the summary screen, filled from the broadcast-update responses. A viewer
     * total of 0 falls back to the strip size, and totalGems of 0 makes endLive leave on its first
     * tick.
     */
    private int totalViewers;
    private int totalGems;
    /**
     * senderID holds the sender of the last one-to-one message and is handed to
     * MainActivity.initVIPRoom by endLive. The play URLs come from the extras, and watchRecord
     * comes from the database in startPlay.
     */
    private String senderName, senderID, watchUrl, playUrlHLS, playUrlRTMP, playUrlFLV, broadcastId, watchRecord;
    private InputMethodManager mInputMethodManager;
    private int keyIndex;
    /**
     * IDs whose group messages directMessage drops before any handling; setUpProfileInfo shows
     * Unblock for a profile whose ID is in it.
     */
    private HashSet<String> userIdSet = new HashSet<>();
    /**
     * Screen receiver built in setUpListeners and registered on the application context. onStop
     * unregisters it and onRestart registers it again.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Holds the screen-on, screen-off and user-present actions added in onCreate; it is both the
     * registration filter and the match test inside the receiver.
     */
    private IntentFilter intentFilter;
    private KeyguardManager keyguardManager;
    /**
     * Boolean wrappers. hasActiveConn is null until checkNetwork first runs, and the others start
     * with the shown values. The camera, flash and filter flags flip on each button tap.
     */
    private Boolean hasActiveConn, hasFilter = true, isActivated = false, enabledBeauty = false, enabledFilter = false, enabledSticker = false, isFront = true, hasFlash = false;
    /**
     * Set by showEndDialog. While it is still false, onDestroy asks the presenter to end the
     * broadcast, and initBroadcastEnded only starts its countdown when it is false.
     */
    private Boolean hasEnded = false;
    GifDrawable gifFromAssets;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    GifDrawable giftDrawable;
    GifDrawable giftDrawable2;
    private ImageView mIvRTMP;
    private ImageView mIvFlv;
    private ImageView mIvHls;
    private ImageView mIvAccRTMP;
    /**
     * msgDialog is the invite-waiting dialog, privateDialog shows the beauty-level alert, and
     * vipRoomDialog hosts the invite form and the VIP messages. The last two are created once in
     * onCreate and reused.
     */
    private Dialog msgDialog, privateDialog, vipRoomDialog;
    /**
     * The beauty and filter values below are read from the extras in setUpMyProfile and written
     * back only by goToMyLive, so a restarted VIP room receives the same settings the broadcaster
     * started with.
     */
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
    /**
     * Block and kick links of the current profile dialog; both are disabled for white-listed
     * users.
     */
    private TextView textViewBlock;
    private TextView textViewKick;
    /**
     * Set from the extras in setUpMyProfile, defaulting to false. Many branches test isPrivate
     * together with the strip size and the total-viewers label to decide whether a private room
     * has more than one viewer.
     */
    private Boolean isPrivate;
    private Boolean isVipRoom;
    // True while a VIP room whose group creation failed is being retried, so it is retried once.
    private boolean isVipRoomRetry = false;
    CountDownTimer vipBroadcastEnd;
    /**
     * Parsed update times, written by isGiftUpdated.
     */
    Date formattedDate;
    Date formattedCurrent;
    private int price;
    /**
     * Formatted broadcast length from the update response, passed to the summary screen; endLive
     * compares it with the time-limit text.
     */
    private String liveDuration;
    /**
     * Last background-music request, kept so onBGMComplete can replay the same track.
     */
    private boolean mBGMIsOnline;
    /**
     * Counters of recent follow and unfollow taps in ClickListener. Each allows three taps and is
     * reset to 0 by a 15-second timer started once the limit is hit. goToMyLive and endLive also
     * pass them on as the follower and following values.
     */
    private int mFollowers;
    private int mFollowing;
    private String chumsId;
    private String mBGMURL;
    /**
     * Push config, player config and pusher. initTRTC makes a new pusher and a new config each
     * time, and setPushScene then replaces the config reference with the pusher's current config.
     */
    private TXLivePushConfig mLivePushConfig;
    private TXLivePlayConfig mPlayConfig;
    private TXLivePusher mLivePusher;
    private int mBGMLoopTimes;
    private Context mCtx;
    /**
     * Distance from the finger to the panel's left and top edges at touch down, kept so the panel
     * moves with the finger without jumping.
     */
    private int _xDelta;
    private int _yDelta;
    /**
     * Service intent started in onCreate and stopped in onDestroy.
     */
    Intent broadcastService;
    private PusherBGMFragment mPushBGMFragment;
    /**
     * Database reference, set to the same root as the other two by setUpFirebase.
     */
    private DatabaseReference mTopFansReference;
    /**
     * Top-fan listeners made in initTopFans. onDestroy removes mListener1 from
     * send_viewer_notification/<id> and mListener2 from viewers/<id>, and a removal only takes
     * effect at the path where the listener was added.
     */
    private ValueEventListener mListener1;
    private ValueEventListener mListener2;
    /**
     * Viewer-count listener on viewers/<id>. Each initBroadcasterExperience call removes the
     * previous one before adding a new one.
     */
    private ValueEventListener mViewersListener;
    private int playProgress;
    private PusherMoreFragment mPushMoreFragment;
    MarqueeTextQueue mMarqueeQueue;
    private DatabaseReference mViewerCountReference;
    private PusherTroubleshootingFragment mPusherTroublieshootingFragment;
    /**
     * IM listener built in setUpListeners, registered with TUIKit in setUpChatRoom and removed in
     * onDestroy.
     */
    private IMEventListener mIMEventListener;
    private Toast alertToast;
    private ActivityRotationObserver mActivityRotationObserver;
    Intent goToUserInfo;
    private DateUtils mDateFormatter;
    /**
     * Selected report reason ID. 0 means none chosen, and 5 is the free-text reason.
     */
    private int mReportReason = 0;
    private AnimationListener animationListener;
    /**
     * Size of the root layout, measured in onCreate after the first layout. Both are 0 until then,
     * and isOut and the drag margins use them.
     */
    int windowwidth, windowheight;
    /**
     * Audio effect panel built by initAudioSettings; initAudioPanel toggles it.
     */
    private AudioEffectDialog mAudioEffectDialog;
    /**
     * The single loader dialog, or null when none is held.
     */
    private SFProgrssDialog mLoadingDialog;
    /**
     * disconnected is set by the four negative push events and cleared by event 1001 or by
     * reconnect after it rebuilds the pusher. reconnectTry counts event 3001 and is shown in its
     * alert; event 1001 resets it.
     */
    private boolean disconnected = false;
    private int reconnectTry = 0;
    /**
     * Local tables: gift cache rows with update times, kicks per room, the party list that decides
     * whether initOBS runs, and the white list of users who cannot be reported, blocked or kicked
     * from the dialog.
     */
    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DBParty mDBParty;
    private DBWhiteList mDBWhiteList;

    /**
     * Room number from the extras, used as this broadcast's IM group. Group messages from any
     * other peer make the presenter leave that group.
     */
    String mRoomNum;
    /**
     * Bullet toggle state; here it only changes the input hint.
     */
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
     * Gift animations waiting to play. GiftQueueModel consumes it. Producers add and call notify
     * while holding the queue's own lock, since notify needs that monitor.
     */
    public Queue<GiftInfo> mQueueGifts = new LinkedList<>();

    /**
     * Two bullet-message lanes, each drained by its own MarqueeTextQueue; startBulletMessage
     * decides which lane gets each message.
     */
    public Queue<Conversations> mQueueTextMarquee = new LinkedList<>();
    public Queue<Conversations> mQueueTextMarquee1 = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valtevio.android.R.layout.activity_broadcaster);
        // Binding has to come right after setContentView and before any bound field is used; the
        // input-manager line below already reads mEdtTextMessageBox.
        ButterKnife.bind(BroadcasterActivity.this);
        // Only checks and requests the camera, audio, storage and phone permissions; the preview
        // itself starts later in startPush.
        startCameraPreviewWithPermCheck();
        mRankBroadcasterFansListInteractor = new RankBroadcasterFansListImpl();
        mAct = BroadcasterActivity.this;
        mCtx = mAct;
        mDateFormatter = new DateUtils(this);
        mDBGifts = new DBGifts(mCtx);
        mDirCreator = new DirCreator(mCtx);
        mDBKicks = new DBKicks(mCtx);
        mDBParty = new DBParty(mCtx);
        mDBWhiteList = new DBWhiteList(mCtx);
        mBundle = new Bundle();
        profileInfoParams = new MyProfileInfo();
        // Actions the screen receiver reacts to. The same filter registers it and is matched
        // inside it.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Launch extras. setUpMyProfile reads every broadcast setting from this bundle.
        mData = getIntent().getExtras();
        mBaseActivity = new BaseActivity(mCtx);
        mGiftUtils = new GiftUtils(mAct, mCtx);
        // The presenter gets this activity as its view, so its callbacks land in the @Override
        // methods of this class.
        mPresenter = new BroadcasterPresenterImpl(this, mCtx);
        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Posting defers the read until after the first layout pass, when the root has a real
        // size.
        mRrootLayout.post(new Runnable() {
            @Override
            public void run() {
                windowwidth = mRrootLayout.getWidth();
                windowheight = mRrootLayout.getHeight();
            }
        });

        // Dialogs made once and reused. showVIPRoomMessage, the invite form and
        // initBeautyEffectSetting draw into these.
        privateDialog = new Dialog(BroadcasterActivity.this, com.valtevio.android.R.style.Dialog);
        networkDialog = new Dialog(BroadcasterActivity.this, com.valtevio.android.R.style.DialogProfile);
        vipRoomDialog = new Dialog(BroadcasterActivity.this, com.valtevio.android.R.style.DialogProfile);

        mPresenter.onStart();

        // Inline ad object whose every method does nothing. It keeps the static field non-null
        // until the load below succeeds.
        mInterstitialAd = new InterstitialAd() {
            @Override
            public FullScreenContentCallback getFullScreenContentCallback() {
                return null;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {

            }

            @Override
            public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {

            }

            @Override
            public OnPaidEventListener getOnPaidEventListener() {
                return null;
            }

            @Override
            public void setImmersiveMode(boolean b) {

            }

            @Override
            public String getAdUnitId() {
                return null;
            }

            @Override
            public ResponseInfo getResponseInfo() {
                return null;
            }

            @Override
            public void show(Activity activity) {

            }
        };
        // Attached only to a successfully loaded ad, so dismissing that ad clears the static
        // field.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
            }
        };
        // On success the loaded ad replaces the inline object and gets the dismiss callback. On
        // failure nothing changes, so the do-nothing object stays in the field.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdl) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAdl;
                mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });

        // Looked up directly rather than bound, and handed to the gift queue below.
        mGfImageViewGift = (GifImageView) findViewById(com.valtevio.android.R.id.gifImageViewGift);
        // Starts the consumer for mQueueGifts; startAnimation is the producer that feeds it.
        new GiftQueueModel(giftDrawable, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx).start();

        broadcastService = new Intent(mCtx, BroadcastService.class);

        // The service receives only the broadcast ID and token held at this moment.
        broadcastService.putExtra("BROADCAST_ID", mBroadcastID);
        broadcastService.putExtra("TOKEN", mToken);
        startService(broadcastService);

        // Starts the once-a-second elapsed-time display.
        startTimer();

        // In a VIP room, if no viewer has entered within 60 seconds, the broadcaster is told no
        // charge was made and initVIPend leaves the room.
        if (isVipRoom) {
            new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    if (mOnlineUserVIPLists.isEmpty()) {
                        showAlert("Viewer was unable to connect, and was not charged. Please re-invite.");
                        initVIPend();
                    }
                }

            }.start();
        }
        // A VIP room's pusher is made 3 s late (setUpMyProfile), so its audio panel waits as long.
        if (isVipRoom) {
            new Handler().postDelayed(this::initAudioSettings, 3000);
        } else {
            initAudioSettings();
        }
        // Two lanes, so two bullet messages can scroll at the same time.
        new MarqueeTextQueue(mLnrMarqueeContainer, this, mQueueTextMarquee).start();
        new MarqueeTextQueue(mLnrMarqueeContainer1, this, mQueueTextMarquee1).start();

        // Sticker adapters start empty; the server data fills them later through
        // initStickerCategoryFB and initStickerFB.
        mStickerAdapter = new StickerAdapter(new ArrayList<>(), this, this, mPresenter, mToken, null, null);
        mStickerCategoryAdapter = new StickerCategoryAdapter(mCtx, new ArrayList<>(), mStickerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewCategory, false);
        mRecyclerViewCategory.setAdapter(mStickerCategoryAdapter);
        mRecyclerViewCategory.setLayoutManager(layoutManager);

        // Stickers are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRecyclerViewSticker.setLayoutManager(gridLayoutManager);

        mPresenter.initCategories(mToken);


    }

    /**
     * Shows or hides the audio effect panel. mAudioEffectDialog is built by initAudioSettings,
     * which a VIP room runs only 3 seconds after onCreate, so the panel exists only after that.
     */
    public void initAudioPanel(View view) {
        if (mAudioEffectDialog.isShowing()) {
            mAudioEffectDialog.dismiss();
            mAudioEffectDialog.hide();
        } else {
            mAudioEffectDialog.show();
        }
    }

    /**
     * Builds the audio effect panel bound to the current pusher's audio effect manager, so
     * mLivePusher must already exist. A pusher rebuilt later by initTRTC is not bound to the panel
     * here.
     */
    public void initAudioSettings() {
        mAudioEffectDialog = new AudioEffectDialog(this);
        mAudioEffectDialog.setAudioEffectManager(mLivePusher.getAudioEffectManager());
        mAudioEffectDialog.setBackgroundColor(0xFF13233F);
        // Hiding the panel from its own controls dismisses the dialog.
        mAudioEffectDialog.setOnAudioEffectPanelHideListener(() -> {
            mAudioEffectDialog.dismiss();
        });
    }

    /**
     * Puts a non-empty bullet message in one of two lanes. The second lane is used only when the
     * first is non-empty and strictly longer: sizes 2 and 1 send it to the second lane, while 1
     * and 1, or an empty first lane, send it to the first.
     */
    private void startBulletMessage(Conversations chat) {
        try {
            if (chat != null && !chat.getConversation().isEmpty()) {
                if (!mQueueTextMarquee.isEmpty() && mQueueTextMarquee.size() > mQueueTextMarquee1.size()) {
                    // notify must be called while holding the queue's monitor, so adding and
                    // waking the lane's consumer happen in one synchronized block.
                    synchronized (mQueueTextMarquee1) {
                        mQueueTextMarquee1.add(chat);
                        mQueueTextMarquee1.notify();
                    }
                } else {
                    synchronized (mQueueTextMarquee) {
                        mQueueTextMarquee.add(chat);
                        mQueueTextMarquee.notify();
                    }
                }

            }
        } catch (Exception e) {
            // Any failure, such as a message whose text is null, is printed, and that message is
            // dropped.
            e.printStackTrace();
        }
    }
    @Override
    public void setUpMyProfile() {

        // Reads the broadcast settings from the extras and the user from preferences, then starts
        // pushing through initTRTC. The PK and follow buttons are hidden on the broadcaster's own
        // screen.
        mImgButtonPk.setVisibility(View.GONE);
        mImgViewFollow.setVisibility(View.GONE);

        mFrontCamera = mData.getBoolean("isMainCamera", true);
        // Set only when goToMyLive restarts this screen as a VIP room; 0 otherwise.
        inviteeChumsId = mData.getInt("invitee_chums_id", 0);


        // Broadcast ID
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        // Keys come from string resources so they match those the launching screen used; missing
        // integers default to 0.
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        price = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        // Both room flags default to false when the extras lack them.
        isPrivate = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_private), false);
        isVipRoom = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_vip_room), false);

        // A VIP room offers no share button.
        if(isVipRoom){
            mImgButtonShare.setVisibility(View.GONE);
        }

        streamURL = mData.getString(mCtx.getResources().getString(R.string.params_stream_url));
        // Play URLs default to empty strings, while a missing push URL stays null.
        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv), "");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls), "");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp), "");

        // Selection indexes default to -1 when the extras lack them.
        filterIndex = mData.getInt("filterIndex", -1);
        filterProgress = mData.getInt("filterProgress", 0);
        beautyIndex = mData.getInt("beautyIndex", -1);

        // Beauty values default to 0 and are kept to be forwarded by goToMyLive.
        beautySmooth = mData.getInt("beautySmooth", 0);
        beautyNatural = mData.getInt("beautyNatural", 0);
        beautyPS = mData.getInt("beautyPS", 0);
        beautyWhite = mData.getInt("beautyWhite", 0);
        beautyRuddy = mData.getInt("beautyRuddy", 0);
        beautyBigEyes = mData.getInt("beautyBigEyes", 0);
        beautyThinFace = mData.getInt("beautyThinFace", 0);
        beautyVFace = mData.getInt("beautyVFace", 0);
        beautyChin = mData.getInt("beautyChin", 0);
        beautyShortFace = mData.getInt("beautyShortFace", 0);
        beautyThinNose = mData.getInt("beautyThinNose", 0);
        beautyEyeLighten = mData.getInt("beautyEyeLighten", 0);
        beautyToothWhiten = mData.getInt("beautyToothWhiten", 0);
        beautyWrinkleRemove = mData.getInt("beautyWrinkleRemove", 0);
        beautyPounchRemove = mData.getInt("beautyPounchRemove", 0);
        beautySmileLinesRemove = mData.getInt("beautySmileLinesRemove", 0);
        beautyForehead = mData.getInt("beautyForehead", 0);
        beautyEyeDistance = mData.getInt("beautyEyeDistance", 0);
        beautyEyeAngle = mData.getInt("beautyEyeAngle", 0);
        beautyMouthShape = mData.getInt("beautyMouthShape", 0);
        beautyNoseWing = mData.getInt("beautyNoseWing", 0);
        beautyNosePosition = mData.getInt("beautyNosePosition", 0);
        beautyMouseWidth = mData.getInt("beautyMouseWidth", 0);
        beautyFaceShape = mData.getInt("beautyFaceShape", 0);

        beautySmoothStrength = mData.getInt("beautySmoothStrength", 0);
        beautyNaturalStrength = mData.getInt("beautyNaturalStrength", 0);
        beautyPSStrength = mData.getInt("beautyPSStrength", 0);
        beautyWhiteStrength = mData.getInt("beautyWhiteStrength", 0);
        beautyRuddyStrength = mData.getInt("beautyRuddyStrength", 0);
        beautyBigEyesStrength = mData.getInt("beautyBigEyesStrength", 0);
        beautyThinFaceStrength = mData.getInt("beautyThinFaceStrength", 0);
        beautyVFaceStrength = mData.getInt("beautyVFaceStrength", 0);
        beautyChinStrength = mData.getInt("beautyChinStrength", 0);
        beautyShortFaceStrength = mData.getInt("beautyShortFaceStrength", 0);
        beautyThinNoseStrength = mData.getInt("beautyThinNoseStrength", 0);
        beautyEyeLightenStrength = mData.getInt("beautyEyeLightenStrength", 0);
        beautyToothWhitenStrength = mData.getInt("beautyToothWhitenStrength", 0);
        beautyWrinkleRemoveStrength = mData.getInt("beautyWrinkleRemoveStrength", 0);
        beautyPounchRemoveStrength = mData.getInt("beautyPounchRemoveStrength", 0);
        beautySmileLinesRemoveStrength = mData.getInt("beautySmileLinesRemoveStrength", 0);
        beautyForeheadStrength = mData.getInt("beautyForeheadStrength", 0);
        beautyEyeDistanceStrength = mData.getInt("beautyEyeDistanceStrength", 0);
        beautyEyeAngleStrength = mData.getInt("beautyEyeAngleStrength", 0);
        beautyMouthShapeStrength = mData.getInt("beautyMouthShapeStrength", 0);
        beautyNoseWingStrength = mData.getInt("beautyNoseWingStrength", 0);
        beautyNosePositionStrength = mData.getInt("beautyNosePositionStrength", 0);
        beautyMouseWidthStrength = mData.getInt("beautyMouseWidthStrength", 0);
        beautyFaceShapeStrength = mData.getInt("beautyFaceShapeStrength", 0);

        stickerIndex = mData.getInt("stickerIndex", -1);
        keyIndex = mData.getInt("keyIndex", -1);


        // User details come from the "user" preference file; the followers and following counts
        // use the file named by R.string.filename_user.
        mBroadcasterName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mBroadcasterPhoto = (String) SharePrefsUtils.get(mCtx, "user", "broadcastphoto", "");
        // Each value is cast to the type of its default, so a preference stored with another type
        // would throw ClassCastException here.
        mBroadcasterLevel = (int) SharePrefsUtils.get(mCtx, "user", "broadcasterlevel", 1);

        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mBroadcasterFollowing = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "following", 0);
        mBroadcasterFollowers = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "followers", 0);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mBroadcasterGems = (int) SharePrefsUtils.get(mCtx, "user", "gems", 0);

        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);

        mPresenter.initVip(mToken);

        // The avatar is drawn as a circle, with the default icon on a load error.
        Glide.with(mCtx)
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        // Asks for the fresh profile; the viewer and top-fan setup below use the database
        // references made by setUpFirebase, which therefore has to run first.
        mPresenter.initProfile(mToken, mChumsID);

        // add the current viewers
        mPresenter.initAudience(mViewerCountReference, mBroadcastID, true, mChumsID, mBroadcastReference);

        // top fan
        initTopFanRanking();

        // A VIP room waits 3 seconds before building the pusher; other rooms build it at once.
        if (isVipRoom) {
            new Handler().postDelayed(this::initTRTC, 3000);
        }else{
            initTRTC();
        }


        // The second stream is played only for users listed in the party table.
        if (mDBParty.checkDuplicate(String.valueOf(mChumsID))) {
            initOBS();
        }
    }

    @Override
    public void setUpVip(String vipName) {
        mVIPName = vipName;
    }

    /**
     * Stores the report target, then asks the presenter for reasons. setUpReportReasons builds the
     * dialog and reads these two fields when OK is tapped.
     */
    public void initReportUserInfo(Integer warnId, String name) {
        mWarnID = warnId;
        reportName = name;
        mPresenter.initReportReason(mToken);
    }

    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasons) {
        // Builds a non-cancelable report dialog. Its reasons adapter gets this activity, and
        // onTappedReason records each choice.
        @SuppressLint("InflateParams")
        View changePassLayout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);

        TextView textViewReportUser = changePassLayout.findViewById(R.id.textViewReportUser);

        String text = String.format("Report %s", reportName);
        textViewReportUser.setText(text);

        ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasons, null, this, null, changePassLayout, mCtx);

        RecyclerView recyclerViewReportReasons = changePassLayout.findViewById(R.id.recyclerViewReportReasons);
        recyclerViewReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerViewReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = changePassLayout.findViewById(R.id.et_other_reason);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mCtx);
        builder.setCancelable(false);
        builder.setView(changePassLayout);
        reportDialog = builder.create();
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Cancel clears the typed text, the adapter's selection and the chosen reason, so the next
        // report starts clean.
        changePassLayout.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        changePassLayout.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No reason chosen yet, so nothing is sent.
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                    return;
                }

                // Reason 5 needs text in the other-reason box.
                if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                    return;
                }

                // Reason 5 sends the typed text; every other reason sends the fixed text "see ID".
                if (mReportReason == 5) {
                    mPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                } else {
                    mPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
                }
                // Selection and reason are reset before closing, the same as with Cancel.
                mReportAdapter.updateReportReason();
                mReportReason = 0;
                reportDialog.dismiss();
            }
        });

        reportDialog.show();
    }

    @Override
    public void onTappedReason(ReportReasonsInfo reportReasonsInfo, View v) {
        // Remembers the chosen reason. Only reason 5 shows the text box; choosing another one
        // clears and hides it.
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


    @Override
    public void initBroadcasterExperience(int totalViewers, int totalGems, Integer totalFollowers, Integer totalFollowing, Integer level) {
        // Removes the previous viewer-count listener first, so repeated calls keep exactly one
        // listener on viewers/<id>.
        if (mViewersListener != null) {
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mViewersListener);
        }
        mViewersListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Either branch shows the child count when the node exists, because the else
                    // branch only runs when totalViewers equals it; 5 children show 5 whatever
                    // totalViewers is. A missing node shows 0.
                    if(totalViewers != snapshot.getChildrenCount()){
                        mTxtViewTotalViewers.setText(String.valueOf(snapshot.getChildrenCount()));

                    }else {
                        mTxtViewTotalViewers.setText(String.valueOf(totalViewers));
                    }
                } else {
                    mTxtViewTotalViewers.setText("0");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).addValueEventListener(mViewersListener);

        // These parameters are boxed Integers, so String.valueOf shows a null value as the text
        // "null".
        mTxtViewFollowers.setText(String.valueOf(totalFollowers));
        mTxtViewFollowing.setText(String.valueOf(totalFollowing));
        mTxtViewUserLevel.setText(String.valueOf(level));

        // Gems are kept in the field and in preferences, so later broadcast writes start from this
        // value.
        mBroadcasterGems = totalGems;
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", totalGems);
    }


    @Override
    public void initTopFans() {
        // A fresh adapter starts the viewer strip empty; item taps go to onItemClick.
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);

        // Reads each child of the node as a fan with user_id, user_name and avatar and passes it
        // to setUpTopFans. A child without user_id is only logged, and a missing node clears the
        // strip.
        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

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
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        };

        // Reads each viewer child. It needs viewer_user_id, viewer_chums_id and
        // viewer_vip_subscription all present; otherwise the unstable-connection toast is shown
        // for that child. A missing node clears the strip.
        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                        try {
                            Integer userId = snapshot.child("viewer_user_id").getValue(int.class);
                            Integer chumsId = snapshot.child("viewer_chums_id").getValue(int.class);
                            Integer vipSubscription = snapshot.child("viewer_vip_subscription").getValue(int.class);

                            if (userId != null && chumsId != null && vipSubscription != null) {
                                UserModel userModel = new UserModel(userId, snapshot.child("username").getValue(String.class),
                                        snapshot.child("avatar").getValue(String.class), vipSubscription, chumsId);

                                setUpTopFans(userModel);
                            }else showMessage("Unstable Internet Connection");

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                            showMessage("Unstable Internet Connection");
                        }

                    }
                } else {
                    setUpTopFans(null);
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        };
        // The presenter attaches both listeners; onDestroy removes them again at their node paths.
        mPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference, mListener1, mListener2);
    }

    @Override
    public void setUpFirebase() {
        // All three references point at the database root; each use picks its own child path.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks the presenter to load assets each time the screen becomes visible.
        mPresenter.loadAssets(mToken);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Refreshes hasActiveConn. When the system-block flag is set, the broadcast is ended as
        // soon as the screen pauses.
        checkNetwork();
        if(FirebaseCloudMessaging.isSystemBlocked)
            mPresenter.initEndLive(mToken, mBroadcastID, "2");
    }

    @Override
    public void checkNetwork() {
        // Shows the no-internet toast and records the state in hasActiveConn.
        if(!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else hasActiveConn = true;
    }

    @Override
    public void setUpListeners() {
        // Ends the screen when the device is locked or the screen goes dark. matchAction is true
        // for each of the three actions added in onCreate. On a lit screen a keyguard in
        // restricted input mode finishes the activity, and a screen that is not interactive
        // finishes it too; an unlocked screen is only logged.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();
                keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

                powerManager = (PowerManager) getApplicationContext().getSystemService(
                        POWER_SERVICE);

                if (intentFilter.matchAction(strAction) ||
                        intentFilter.matchAction(strAction) ||
                        intentFilter.matchAction(strAction)) {
                    // Below Lollipop nothing is done.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
                    else {
                        if(powerManager.isInteractive()) {
                            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                                LogUtils.d("Phone", "Screen locked");
                                finish();
                            }
                            else LogUtils.d("Phone", "Screen unlocked");
                        } else {
                            LogUtils.d("Phone", "Screen off");
                            finish();
                        }
                    }
                }
            }
        };

        // Registered on the application context, so it has to be unregistered there as well, as
        // onStop does.
        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);



        // Handles every incoming IM message. One-to-one messages carry VIP invite replies and
        // admin notices, and group messages carry the room chat.
        mIMEventListener = new IMEventListener() {
           @Override
           public void onNewMessages(List<TIMMessage> msgs) {

               // Each pass looks at exactly one message, msgs.get(i), through a one-element
               // sub-list, and only at that message's first element.
               for (int i = 0; i < msgs.size(); i++) {

                   LogUtils.d(TAG, msgs.toString());

                   try {

                       for (TIMMessage msg : msgs.subList(i, i + 1)) {
                           TIMElem elem = msg.getElement(0);
                           TIMConversationType type = msg.getConversation().getType();

                           // One-to-one payloads are custom elements holding JSON with the fields
                           // read below; a missing field throws JSONException, and the catch skips
                           // the message.
                           if (type == TIMConversationType.C2C) {

                               TIMCustomElem customElem = (TIMCustomElem) elem;
                               String mCustomMessage = new String(customElem.getData());
                               JSONObject jsonObject = new JSONObject(mCustomMessage);

                               String senderName = jsonObject.getString("senderName");
                               senderID = jsonObject.getString("senderID");
                               String targetUser = jsonObject.getString("targetUser");
                               String roomNum = jsonObject.getString("roomNum");
                               String chumsId = jsonObject.getString("chumsId");
                               String statusCall = jsonObject.getString("statusCall");
                               String watchUrl = jsonObject.getString("watchUrl");
                               String broadcastId = jsonObject.getString("broadcastId");


                               // statusCall drives the invite flow. This screen sends the invite
                               // with "4" and the VIP room details with "3"; the replies handled
                               // here are "1" accepted, "0" declined, "2" not enough coins and
                               // "9991" an error, and "5" and "6" are admin notices.
                               switch (statusCall) {

                                   // The timer text is the seconds left of the invite wait. If no
                                   // invite dialog has been shown yet, timer is null and the catch
                                   // skips this message.
                                   case "1" :
                                       // Invitation accepted while the countdown runs: stop the
                                       // broadcast and show the end dialog
                                       if(Integer.parseInt(timer.getText().toString()) > 0){
                                           // Marking the call as accepted sends endLive down the
                                           // VIP path and stops goToLiveSummary from opening the
                                           // summary.
                                           statusCall_C2C = "1";
                                           msgDialog.dismiss();
                                           inviteVIProom.cancel();

                                           // Pushing and playback stop before the end flow starts,
                                           // so nothing more is sent once the invite is accepted.
                                           stopRTMPPush();
                                           if (mPusherView != null) {
                                               mPusherView.onDestroy();
                                           }
                                           stopPlay();
                                           showDialogLoader(2);
                                           showEndDialog();
                                       } else break;

                                    break;

                                   case "0" :
                                       // Viewer Declined Broadcaster's call
                                       if(Integer.parseInt(timer.getText().toString()) > 0){
                                           msgDialog.dismiss();
                                           inviteVIProom.cancel();
                                       }
                                       // The decline notice is shown even when the wait had
                                       // already run out.
                                       showVIPRoomMessage(R.layout.dialog_vip_room_alert,
                                               "The user has declined your invitation.");
                                       break;

                                   case "2" :
                                       // Viewer lacks coins for the VIP Room
                                       if(Integer.parseInt(timer.getText().toString()) > 0){
                                           msgDialog.dismiss();
                                           inviteVIProom.cancel();
                                       }
                                       showVIPRoomMessage(R.layout.dialog_vip_room_alert,
                                               "The user you are trying to invite does not have enough coins " +
                                               "for the VIP Room.");
                                       break;

                                   case "9991" :
                                       // Error reported by the viewer side
                                       showAlert("There's an error on the Viewer side.\nno earning and deduction was made.\nTry to Invite Again...");

                                       // If error occurs when VIP already Entered
                                       if(isVipRoom) endLive();
                                       break;

                                   // Admin notices only show a toast and a system notification;
                                   // this screen keeps running.
                                   case "5" :
                                       // Admin ended the live broadcast
                                       showMessage("Your live broadcast has been ended by Admin " + senderName);
                                       if (!isFinishing() && !isDestroyed()) {
                                           NotificationVO notificationVO = new NotificationVO();
                                           notificationVO.setTitle("Live Broadcast Ended");
                                           notificationVO.setMessage(senderName);

                                           Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                           NotificationUtils notificationUtil = new NotificationUtils(getApplicationContext());
                                           notificationUtil.displayNotification(notificationVO, intent, 2);
                                           notificationUtil.playNotificationSound();
                                       }
                                       break;

                                   case "6" :
                                       // Admin blocked the live broadcast
                                       showMessage("Your live broadcast has been blocked by Admin " + senderName);
                                       if (!isFinishing() && !isDestroyed()) {
                                           NotificationVO notificationVO = new NotificationVO();
                                           notificationVO.setTitle("Live Broadcast Blocked");
                                           notificationVO.setMessage(senderName);

                                           Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                           NotificationUtils notificationUtil = new NotificationUtils(getApplicationContext());
                                           notificationUtil.displayNotification(notificationVO, intent, 2);
                                           notificationUtil.playNotificationSound();
                                       }
                                       break;
                               }
                           }

                           // Group payloads are text elements holding the chat JSON.
                           if (type == TIMConversationType.Group) {
                               TIMTextElem textElem = (TIMTextElem) elem;
                               String textElemString = textElem.getText();
                               if (textElemString != null) {
                                   JSONObject jsonObject = new JSONObject(textElemString);
                                   String id = jsonObject.getString("id");
                                   String avatar = jsonObject.getString("avatar");
                                   String conversation = jsonObject.getString("conversation");
                                   String giftId = jsonObject.getString("giftId");
                                   String giftName = jsonObject.getString("giftName");
                                   String giftUrl = jsonObject.getString("giftUrl");
                                   String gifUrl = jsonObject.getString("gifUrl");
                                   String isSelf = jsonObject.getString("isSelf");
                                   String live = jsonObject.getString("live");
                                   String messageType = jsonObject.getString("type");
                                   String userId = jsonObject.getString("userId");
                                   String userLevel = jsonObject.getString("userLevel");
                                   String userName = jsonObject.getString("userName");
                                   String vipSubscription = jsonObject.getString("vipSubscription");

                                   if (messageType.equals(ChatType.MSG_END_BROADCAST.getType())) {
                                           // Only the broadcaster itself may end the broadcast
                                           if (msg.getSender() != null) {
                                               // An end message from any other sender is logged
                                               // through sendLog instead of being acted on.
                                               if (msg.getSender().equals(String.valueOf(mBroadcasterChumsID))) {
                                                   directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                                               } else {
                                                   sendLog("manipulative EndLive", senderID + " trying to end live broadcast ID : " + mBroadcastID + " chumsID : " + mBroadcasterChumsID);
                                               }
                                           }
                                   } else {
                                       // Messages from any group other than this room make the
                                       // presenter leave that group.
                                       if (msg.getConversation().getPeer().equals(mRoomNum))
                                           directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                                       else {
                                           mPresenter.leaveOtherRoom(mRoomNum);
                                           LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
                                       }
                                   }
                               }
                           }

                       }
                   } catch (Exception e) {
                       // Any parsing or cast failure drops the rest of this message, and the loop
                       // moves on to the next one.
                       e.printStackTrace();
                   }
               }
           }



            // Dispatches a group chat message by its type
            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String messageType, String userId, String userLevel, String userName, String vipSubscription) {

                // Dispatches one group message by its type. Senders listed in userIdSet are
                // ignored before anything else.
                if (userIdSet.contains(userId)) return;

                // A gift fetches its animation info and shows the line under the fixed system
                // name.
                if (messageType.equals(ChatType.MSG_GIFT.getType())) {
                    mPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, "ChumChum", vipSubscription);
                } else if (messageType.equals(ChatType.MSG_KICK_SOMEONE.getType())) {
                    // An empty isSelf means the broadcaster did the kick, so its name is put in
                    // the isSelf position. Otherwise the named kicker is announced unless the
                    // message's userId is this broadcaster's chums ID.
                    if (StringUtils.isEmpty(isSelf)) {
                        showMessage(userName + " has kicked user" + StringUtils.getDigits(conversation));
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), giftId, giftName, giftUrl, gifUrl, mBroadcasterName, live, messageType, userId, userLevel, userName, vipSubscription);
                    } else {
                        if (!userId.equals(String.valueOf(mChumsID)))
                            showMessage(isSelf + " has kicked user" + StringUtils.getDigits(conversation));
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                    }

                } else if (messageType.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                    sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked), giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                } else if (messageType.equals(ChatType.MSG_VIP_COMING.getType()))
                    initVipEntrance(userName, avatar, conversation, messageType, Integer.parseInt(userId), Integer.valueOf(vipSubscription));
                else if (messageType.equals(ChatType.MSG_NORMAL.getType()))
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                else if (messageType.equals(ChatType.MSG_TOP_UP_TOAST.getType()))
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
                else if (messageType.equals(ChatType.MSG_LEFT_ROOM.getType()) || messageType.equals(ChatType.MSG_ENTER_ROOM.getType()) || messageType.equals(ChatType.MSG_CTC.getType()) || messageType.equals(ChatType.MSG_PLAY_PROGRESS.getType())) {
                } else
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, messageType, userId, userLevel, userName, vipSubscription);
            }

        };

        // Lets the top fans panel be dragged around the screen
        mCnstLayoutTopFans.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Raw screen coordinates keep the offset valid while the panel itself moves.
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                // Only updates isOutReported; the drag itself is not limited by it.
                if(isOut(view)) {
                        if (!isOutReported) {
                            isOutReported = true;
                        }
                    } else isOutReported = false;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {

                        // Offset between the finger and the panel's corner at touch down.
                        _xDelta = X - view.getLeft();
                        _yDelta = Y - view.getTop();

                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // The cast assumes the panel sits in a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                        // Centering rules are removed so the margins alone place the panel.
                        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);

                        // Moves the panel with the finger: with _xDelta 50 and the finger at x
                        // 500, the left margin becomes 450.
                        layoutParams.leftMargin =  X - _xDelta;
                        layoutParams.topMargin =  Y - _yDelta;

                        // Right and bottom margins come from the window size; a 300-pixel-wide
                        // panel at left 450 in a 1080-wide window gets a right margin of 300 − 450
                        // − 1080 = −1230.
                        layoutParams.rightMargin = view.getWidth() - layoutParams.leftMargin - windowwidth;
                        layoutParams.bottomMargin = view.getHeight() - layoutParams.topMargin - windowheight;

                        view.setLayoutParams(layoutParams);
                        break;
                }

                // Consuming every event keeps these touches from reaching views under the panel.
                return true;
            }
        });

    }

    /**
     * True when at least half of the view's width or height lies beyond an edge of the root
     * layout. For a 200-pixel-wide view, a left of −100 gives 100 ≥ 100 and counts as out; on the
     * right and bottom the overflow must exceed half.
     */
    private boolean isOut(View child) {
        int marginX = (int) (child.getWidth() * 0.5f);
        int marginY = (int) (child.getHeight() * 0.5f);

        return (-child.getLeft() >= marginX || (child.getRight() - windowwidth) > marginX
                || -child.getTop() >= marginY || (child.getBottom() - windowheight) > marginY);
    }

    /**
     * Reads broadcast/<id> once and, when all required fields exist, rewrites the node through
     * LiveViewers.topFanMap with 2 in the status position, where startBroadcast writes 1. The
     * top-fan fields may be null and are passed on as they are.
     */
    private void initEndBroadcast(){
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    Integer broadcastIdLive = dataSnapshot.child("broadcastid").getValue(int.class);
                    Integer chumsid = dataSnapshot.child("chumsid").getValue(int.class);
                    Integer status = dataSnapshot.child("status").getValue(int.class);
                    Integer viewerCount = dataSnapshot.child("viewer_count").getValue(int.class);
                    Integer gems = dataSnapshot.child("gems").getValue(int.class);
                    Integer followers = dataSnapshot.child("followers").getValue(int.class);
                    Integer following = dataSnapshot.child("following").getValue(int.class);
                    Integer level = dataSnapshot.child("level").getValue(int.class);

                    String tfAvatar = dataSnapshot.child("tfavatar").getValue(String.class);
                    String tfUsername = dataSnapshot.child("tfusername").getValue(String.class);

                    Integer tftid = dataSnapshot.child("tfid").getValue(int.class);

                    if (broadcastIdLive != null && gems != null && viewerCount != null && chumsid != null && status != null && followers !=null && following != null && level != null) {

                        Map<String, Object> liveViewers = new LiveViewers(broadcastIdLive, gems, viewerCount, chumsid, 2, followers,
                                following, level,tfAvatar,tfUsername,tftid,MainActivity.mMutedViewer).topFanMap();
                        Map<String, Object> childUpdates = new HashMap<>();
                        childUpdates.put(String.valueOf(mBroadcastID), liveViewers);
                        mBroadcastReference.child("broadcast").updateChildren(childUpdates);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void startAnimation(GiftInfo giftInfo) {
        // Producer side of the gift queue: adding and notify happen under the queue's lock, which
        // wakes GiftQueueModel.
        try{
            synchronized (mQueueGifts) {
                mQueueGifts.add(giftInfo);
                mQueueGifts.notify();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Wakes one thread waiting on this activity's monitor; synchronized is required for notify.
     */
    public synchronized void dataLoaded(boolean success) {
        notify();
    }


    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing, so the broadcast keeps
        // running.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public void showEndDialog(){
        // Marks the broadcast as ended so onDestroy sends no second end request, and shows the
        // loader. When no IM user is logged in, endLive runs at once, before the presenter is
        // asked to end the broadcast.
        hasEnded = true;
        showDialogLoader(2);
        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            endLive();
        }
        mPresenter.initEndLive(mToken,mBroadcastID, "2");
    }

    private void blockUser(){

        FirebaseCloudMessaging.isSystemBlocked = false;

        if(!isFinishing() && !isDestroyed()) {
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("CHUMS LIVE ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Chums Live's Terms and Conditions");

            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.displayNotification(notificationVO, notificationIntent,2);
            notificationUtils.playNotificationSound();
        }

        initEndBroadcast();

        new Handler().postDelayed(() -> {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
            reLogin();

        },1000);

    }

    /**
     * Signs out of IM, Facebook, Google and Firebase, clears the user preferences and the
     * system-block flag, opens the login screen, and closes every activity of this task with
     * finishAffinity. The IM logout result is only logged.
     */
    public void reLogin() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {//登出成功

                LogUtils.d(TAG, "logout success." );
            }
        });

        // Any sign-out failure here is printed and ignored.
        try{
            LoginManager.getInstance().logOut();//Logout FB
            MainActivity.mGoogleSignInClient.signOut();
        }catch (Exception e){ e.printStackTrace();}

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

    @Override
    public void forceOffline() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {//登出成功

                LogUtils.d(TAG, "logout success." );
            }
        });

        try{
            LoginManager.getInstance().logOut();//Logout FB
            MainActivity.mGoogleSignInClient.signOut();
        }catch (Exception e){ e.printStackTrace();}

        SharePrefsUtils.clear(getApplicationContext(), "user");
        FirebaseAuth.getInstance().signOut();

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();

    }

    @Override
    public void failedIMLogin() {
        // Retries the IM login once with the cached identity; the outcome is only logged.
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "Auto-Login success.");
            }
        });
    }

    @Override
    public void setSettings(Setting setting) {
        setting.getSlug().equals("group-call");
    }

    @Override
    public void initBroadcastEnded() {
        // Starts a 15-second countdown unless the broadcast has already ended. At 14 seconds left
        // it warns when the mapped signal level is above 3, at 5 seconds it asks the broadcaster
        // to reconnect, and at the end it opens the summary. onResume cancels it.
        if(!hasEnded) {

            mIsLiveChecker = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // toSeconds truncates, so with the one-second interval each whole-second
                        // value is seen on about one tick.
                        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 14) {
                            int isSignalWeak = NetworkUtils.getTRTCNetworkSignal(quality);
                            if (isSignalWeak > 3) {
                                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
                            }

                        } else if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 5) {
                            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed())
                                showAlert(mCtx.getResources().getString(R.string.alert_please_reconnect));
                        }
                    } catch (Exception e) {
                            /*NOP*/
                    }
                }

                @Override
                public void onFinish() {
                    goToLiveSummary();
                }
            }.start();
        }
    }

    /**
     * Reads a whole file into memory. Files longer than Integer.MAX_VALUE bytes are refused, and a
     * stream that ends early throws. A 10-byte file returned as 6 and then 4 bytes fills the array
     * in two passes.
     */
    public byte[] getBytesFromFile(File file) throws IOException {

        long length = file.length();
        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        byte[] bytes = new byte[(int)length];

        int offset = 0;
        int numRead = 0;

        InputStream is = new FileInputStream(file);
        try {
            while (offset < bytes.length
                    && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            is.close();
        }

        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        return bytes;
    }

    /**
     * Writes the bytes under the gift directory when it exists. createDirectory is asked for the
     * directory each time it is needed, and any failure is printed, leaving the file unwritten.
     */
    public void saveGifImage(Context mCtx, byte[] imageData, String fileName) {

        try{
            mDirCreator.createDirectory();
            File file;
            if(mDirCreator.createDirectory().exists()){
                file = new File(mDirCreator.createDirectory().getPath(), fileName);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(imageData);
                    fos.flush();
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void initGifts(GiftInfo giftInfo) {
        try{
            Uri uri = Uri.parse(giftInfo.getGiftAnimationUrl());
            String fileName   = uri.getLastPathSegment();

            mDirCreator.createDirectory();
            if(mDirCreator.existsDirectory(StringUtils.getAnimationKey(giftInfo.getAnimationKey())))
            {
                //Local SQLITE data
                String updatedAt = "";
                // Rows are keyed by the gift name with special characters removed.
                Cursor cursor = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    updatedAt = cursor.getString(cursor.getColumnIndex("updatedAt"));
                }
                cursor.close();
                //result Checker
                if(updatedAt.isEmpty()) return;

                if(isGiftUpdated(giftInfo.getGiftCategories().getUpdatedAt(), updatedAt)){
                        /*NOP*/
                }else{
                    //Update
                    mDBGifts.updateGifts(
                            StringUtils.removeSpecialCharacters(giftInfo.getName()),
                            giftInfo.getGiftAnimationUrl(),
                            giftInfo.getGiftCategories().getUpdatedAt());

                    startDownload(giftInfo, fileName);
                }
            }else{
                startDownload(giftInfo, fileName);
            }

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void startBroadcast(DatabaseReference dbReference, int broadcastID, int chumsId) {
        if (myProfileInfo!= null) {
            Map<String, Object> activeNode = new LiveViewers(broadcastID, myProfileInfo.getGems(), 0, chumsId, 1, myProfileInfo.getFollowers(),
                    myProfileInfo.getFollowing(), myProfileInfo.getBroadcasterLevel(), MainActivity.mMutedViewer).broadcastMap();
            Map<String, Object> activeValues = new HashMap<>();
            activeValues.put("/broadcast/" + broadcastID, activeNode);
            dbReference.updateChildren(activeValues);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 2000);
        }else{
            Map<String, Object> activeNode = new LiveViewers(broadcastID, mBroadcasterGems, 0, chumsId, 1, mBroadcasterFollowers,
                    mBroadcasterFollowing, mBroadcasterLevel, MainActivity.mMutedViewer).broadcastMap();
            Map<String, Object> activeValues = new HashMap<>();
            activeValues.put("/broadcast/" + broadcastID, activeNode);
            dbReference.updateChildren(activeValues);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 2000);
        }
    }

    /**
     * Downloads the animation through Glide into a cache file and copies it under the gift
     * directory.
     */
    private void startDownload(GiftInfo giftInfo, String fileName){
        try{
            Glide.with(mCtx)
                    .download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false on failure lets Glide handle the error in its usual
                            // way.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try{

                                // When a row already exists, as after the update path, a
                                // successful download updates it instead of inserting. The file is
                                // saved either way.
                                if(!mDBGifts.checkDuplicate(
                                        StringUtils.removeSpecialCharacters(giftInfo.getName()))){
                                    // With no row yet a new one is inserted; after the update path
                                    // in initGifts the row already exists and is updated.
                                    mDBGifts.insertGifts(
                                            StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(),
                                            giftInfo.getGiftCategories().getUpdatedAt());
                                }else{
                                    mDBGifts.updateGifts(
                                            StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(),
                                            giftInfo.getGiftCategories().getUpdatedAt());
                                }

                                saveGifImage(
                                   mCtx,
                                   getBytesFromFile(resource),
                                   fileName);

                            }catch (Exception e){e.printStackTrace();}
                            // Returning true tells Glide the result has been handled here.
                            return true;
                        }
                    })
                    .submit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called from initGifts with the server's update time first and the cached row's time second,
     * so it returns true when the cached time is not earlier than the server's. Equal times count
     * as current, and an earlier cached time returns false, which makes initGifts download again.
     */
    private boolean isGiftUpdated(String updatedAtLocal, String updatedAtLive){

        formattedDate = mDateFormatter.formatDateString(updatedAtLive);
        formattedCurrent = mDateFormatter.formatDateString(updatedAtLocal);

        //UPDATED AT VALIDATION
        return !formattedDate.before(formattedCurrent); //TRUE: Is Updated | FALSE: Not Updated

    }

    /**
     * Masks banned words before sending. A message equal to a banned word, ignoring case, is sent
     * with every character except spaces and dots turned into '*', so "bad boy" becomes "*** ***".
     * A message that only contains one is replaced by that word masked alone, so "hello bad" sends
     * "***". A null list sends the text unchanged.
     */
    @Override
    public void setUpMessage(String message, List<BannedWord> bannedWord) {

        boolean hasChecker = false;
        if(bannedWord!=null){
            for (int word = 0; word < bannedWord.size(); word++) {
                if (message.equalsIgnoreCase(bannedWord.get(word).getWord())) {
                    setUpMessage(String.valueOf(mUserID),
                            mBroadcasterAvatar,
                            message.replaceAll("[^ .]", "*"), "", "", "", "",
                            "", "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID),
                            String.valueOf(mBroadcasterLevel),mBroadcasterName,String.valueOf(mVipSubscription));
                    hasChecker = true;
                    break;
                } else if (message.toLowerCase().contains(bannedWord.get(word).getWord().toLowerCase())) {
                    setUpMessage(String.valueOf(mUserID),
                            mBroadcasterAvatar,
                            bannedWord.get(word).getWord().replaceAll("[^ .]", "*"),"", "", "", "", "",
                            "",ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID),
                            String.valueOf(mBroadcasterLevel),mBroadcasterName,String.valueOf(mVipSubscription));
                    hasChecker = true;
                    break;
                }
            }
        }

        if(!hasChecker){
            String type = ChatType.MSG_NORMAL.getType();
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar,
                    message,"", "", "", "", "", "",type,
                    String.valueOf(mChumsID),
                    String.valueOf(mBroadcasterLevel),mBroadcasterName,String.valueOf(mVipSubscription));
        }
    }

    @OnCheckedChanged(R.id.chkbxBullet)
    public void bulletCheckChanged(CompoundButton bulletButton, boolean selected) {
        // The bullet box only changes the input hint here.
        mIsBulletChecked = ((CheckBox) bulletButton).isChecked();
        if (mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }

    private void showNetBusyTips() {
        if (mTvNetBusyTips.isShown()) return;
        mTvNetBusyTips.setVisibility(View.VISIBLE);
        mTvNetBusyTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvNetBusyTips.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MainActivity.goToMessages = false;
        checkNetwork();
        if (mPusherView != null) {
            mPusherView.onResume();
        }
        // Pusher and music resume only for a camera push that was running, mirroring onStop.
        if (mIsPushing && mIsUseCamera) {
            if (mLivePusher != null) {
                mLivePusher.resumePusher();
                mLivePusher.resumeBGM();
            }
        }

        // Coming back cancels any pending automatic end, since the screen is active again.
        if(mIsLiveChecker!=null)
            mIsLiveChecker.cancel();

        if(mNetworkChecker!=null)
            mNetworkChecker.cancel();

        // The loader is hidden four seconds after resuming.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, 4000);

        // Logs back into IM on every resume.
        mPresenter.initIMLogin(String.valueOf(mChumsID));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers the receiver again, because onStop unregistered it.
        if (broadcastReceiver != null) {
            getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try{
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which the catch absorbs.
            if(broadcastReceiver != null) {
                getApplicationContext().unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){e.printStackTrace();}

        if (mPusherView != null) {
            mPusherView.onPause();
        }
        // Only a running camera push is paused, mirroring onResume.
        if (mIsPushing && mIsUseCamera) {
            if (mLivePusher != null) {
                mLivePusher.pausePusher();
                mLivePusher.pauseBGM();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The muted-viewer set is static on MainActivity, so it is emptied when this screen goes
        // away.
        if (MainActivity.mMutedViewer != null) {
            MainActivity.mMutedViewer.clear();
        }
        // Ends the broadcast on the server unless showEndDialog already did.
        if (!hasEnded) {
            mPresenter.initEndLive(mToken, mBroadcastID, "2");
        }

        if (statusMsg != null) statusMsg.cancel();
        if (alertToast != null) alertToast.cancel();

        // Stops pushing, destroys the preview and cancels both countdowns, so none of them fires
        // after destruction.
        stopRTMPPush();
        if (mPusherView != null) mPusherView.onDestroy();
        if (mIsLiveChecker != null) mIsLiveChecker.cancel();
        if (mNetworkChecker != null) mNetworkChecker.cancel();
        handler.removeCallbacksAndMessages(null);
        // Database listeners are removed at the paths they were added to. mListener2 is removed
        // under the same check as mListener1 because initTopFans creates both together.
        if (mViewersListener != null) {
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mViewersListener);
        }
        if (mListener1 != null) {
            mTopFansReference.child("send_viewer_notification").child(String.valueOf(mBroadcastID)).removeEventListener(mListener1);
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mListener2);
        }
        // Deletes the IM group and leaves it; the quit result is ignored.
        mPresenter.deleteGroup(mGroupID);
        TUIKit.removeIMEventListener(mIMEventListener);

        TIMGroupManager.getInstance().quitGroup(mGroupID, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });

        stopPlay();

        if (broadcastService != null) stopService(broadcastService);

    }

    /**
     * Stops music, then the camera preview or the screen capture according to mIsUseCamera. It
     * detaches the push listener before stopping so no later push events arrive, and hides the
     * preview. Any exception, including one from a pusher that was never created, is logged and
     * the remaining steps are skipped.
     */
    private void stopRTMPPush() {

        try {
            mLivePusher.stopBGM();
            if (mIsUseCamera) {
                mLivePusher.stopCameraPreview(true);
            } else {
                mLivePusher.stopScreenCapture();
            }
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mPusherView.setVisibility(View.GONE);
            mLivePushConfig.setPauseImg(null);
            if (mPushMoreFragment != null) {
                mPushMoreFragment.closePrivateModel();
            }
            // Reached only when every stop step succeeded.
            mIsPushing = false;
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
    }

    private void setRotationForActivity() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int orientation = 3;
        switch (rotation) {
            case Surface.ROTATION_0:
                orientation = 1;
                break;
            case Surface.ROTATION_90:
                orientation = 0;
                break;
            case Surface.ROTATION_180:
                orientation = 3;
                break;
            case Surface.ROTATION_270:
                orientation = 2;
                break;
            default:
                orientation = 1;
                break;
        }

        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(orientation);
        if (mLivePusher.isPushing()) {
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.stopCameraPreview(true);
            mLivePusher.startCameraPreview(mPusherView);
        }
    }

    @Override
    public void onPushEvent(final int event, Bundle param) {
        String msg = "receive event: " + event + ", " + param.getString("EVT_MSG");
        LogUtils.d(TAG, msg);
        // The loader is hidden once pushing begins.
        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
            hideDialog();
        }
        // Each event 3001 adds one to reconnectTry and shows the count in an alert.
        if (event == 3001) {

            reconnectTry++;

            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                showAlert(String.format(mCtx.getResources().getString(R.string.alert_please_reconnect_2), reconnectTry));
            }
        } else if (event == -1307 ||
                event == -1313 ||
                event == -1301 ||
                event == -1302) {


            // Marks the outage so that the next speed-test result triggers reconnect.
            disconnected = true;

            if (mNetworkChecker != null) mNetworkChecker.cancel();
            // 100-second watch. remaining is in whole seconds, so 99999 ms gives 99. Every tenth
            // second an alert is shown and every fifth a speed test runs, so at 100, 90 and so on
            // both happen.
            mNetworkChecker = new CountDownTimer(100000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    int remaining = (int) (millisUntilFinished / 1000);


                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        if (remaining % 10 == 0) {
                            showAlert(mCtx.getResources().getString(R.string.alert_interrupted));
                        }
                    }

                    if (remaining % 5 == 0) {
                        mTRTCCloud.startSpeedTest(0 /* TRTC SDKAppID */, String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));

                    }

                }

                @Override
                public void onFinish() {

                    // No recovery in time: after two more seconds the push is stopped, the end
                    // flow runs and the event is logged.
                    showAlert(mCtx.getResources().getString(R.string.alert_disconnected));


                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            stopRTMPPush();
                            showEndDialog();
                            sendLog("onPushEvent " + event, "Auto End");

                        }
                    }.start();

                }
            }.start();

        } else if (event == 1001) {
            // Event 1001 clears the outage: both countdowns are cancelled and the retry count
            // reset.
            showDialogLoader(2);
            if (mNetworkChecker != null) mNetworkChecker.cancel();
            if (mIsLiveChecker != null) mIsLiveChecker.cancel();
            reconnectTry = 0;
            disconnected = false;
        } else if (event == 1103) {
            // Event 1103 turns hardware acceleration off; a later setPushScene call turns it back
            // on.
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            mLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (event == 1005) {
            LogUtils.d(TAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1006) {
            LogUtils.d(TAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1008) {
            showDialogLoader(2);
        } else if (event == 1003) {
            mLivePusher.turnOnFlashLight(false);
        } else if (event == 1102) {
            // Event 1102 runs a speed test and warns when the current quality maps above 3.
            mTRTCCloud.startSpeedTest(0 /* TRTC SDKAppID */, String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));

            if (NetworkUtils.getTRTCNetworkSignal(quality) > 3) {
                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
            }

        } else if (event == 3004) {
            // Event 3004 starts a 50-second watch that alerts every tenth second and then asks the
            // server to end the broadcast, filling the summary from the reply.
            mIsLiveChecker = new CountDownTimer(50000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    int remaining = (int) (millisUntilFinished / 1000);

                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        if (remaining % 10 == 0)
                            showAlert(mCtx.getResources().getString(R.string.alert_please_reconnect));
                    }
                }

                @Override
                public void onFinish() {

                    sendLog("onPushEvent " + event, "PUSH_WARNING_SERVER_DISCONNECT");


                    // Status "2" is the same value showEndDialog sends through the presenter.
                    BroadcastUpdateParams params = new BroadcastUpdateParams(mToken, mBroadcastID, "2");

                    new BroadcastUpdateImpl().requestBroadcastUpdate(new BroadcastUpdateInt.broadcastUpdateListeners() {
                        @Override
                        public void onSuccess(BroadcastUpdateSuccess success) {
                            // setUpBroadcastSummary also marks the database node ended and posts
                            // the end message to the group.
                            setUpBroadcastSummary(success.getData());
                            totalViewers = success.getData().getTotalViewer() == 0 ? mOnlineUserLists.size() : success.getData().getTotalViewer();
                            totalGems = success.getData().getTotalGem();
                            liveDuration = success.getData().getFormattedDuration();

                        }

                        @Override
                        public void onFailed(ResponseBody responseBody) {

                        }

                        @Override
                        public void onFailure() {

                        }
                    }, BroadcasterActivity.this.mCtx, params);

                }
            }.start();
        }
    }

    /**
     * Shows the elapsed time once a second by reposting itself on the main handler; 3725 seconds
     * shows 01:02:05. onDestroy removes the callback.
     */
    private void startTimer() {

        handler.post(new Runnable() {
            @Override
            public void run() {

                int hours = timerDuration / 3600;
                int minutes = (timerDuration % 3600) / 60;
                int seconds = timerDuration % 60;

                String timer = String.format("%02d:%02d:%02d", hours, minutes, seconds);

                mTxtTimer.setText(timer);
                timerDuration = timerDuration + 1;
                handler.postDelayed(this, 1000);
            }
        });

    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {

        LogUtils.d("VAL", "receive event: " + i + ", " + bundle.getString("EVT_MSG"));
        if (mLivePlayer.isPlaying()) {

            LogUtils.d("VAL", "playing");

            Bundle extras = bundle;

            if (2005 == i) {
                playProgress = extras.getInt("EVT_PLAY_PROGRESS");
                int totalDuration = extras.getInt("EVT_PLAY_DURATION");
                String current = String.format("%02d:%02d", playProgress / 60, playProgress % 60);
                String total = String.format("%02d:%02d", totalDuration / 60, totalDuration % 60);
                LogUtils.d("VAL-current", "" + current);
                LogUtils.d("VAL-Total", "" + total);
                LogUtils.d("VAL-duration", "" + totalDuration);
                LogUtils.d("VAL-progress", "" + playProgress);
            }

        } else {
            LogUtils.d("VAL", "not playing");
            startPlay();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        LogUtils.d(TAG, "NET_QUALITY:" + bundle.getInt("NET_QUALITY_LEVEL"));
    }

    // Applies the video quality preset for the given scene type
    public void setPushScene(int resolution, boolean enableAdjustBitrate) {

        // Maps a preset to the pusher's video quality and the resolution value: 1→0, 2→1, 3→2,
        // 4→1, 5→6, 6→0, 7→30. Any other preset changes neither. Hardware acceleration is then
        // switched on through the pusher's current config.
        LogUtils.i(TAG, "setPushScene: type = " + resolution + " enableAdjustBitrate = " + enableAdjustBitrate);

        switch (resolution) {
            case 1:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(1, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 0;
                }
                break;
            case 2:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(2, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 1;
                }
                break;
            case 3:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(3, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 2;
                }
                break;

            case 4:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(4, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 1;
                }
                break;
            case 5:
                if (null != mLivePusher) {

                    mLivePusher.setVideoQuality(5, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 6;
                }
                break;
            case 6:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(6, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 0;
                }
                break;
            case 7:
                if (null != mLivePusher) {
                    mLivePusher.setVideoQuality(7, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 30;
                }
                break;
        }
        // after set push scene set hardware setting
        mLivePushConfig = mLivePusher.getConfig();
        mLivePushConfig.setHardwareAcceleration(1);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 开始播放背景音
     *
     * @param musicPath 音乐
     */

    @Override
    public void onStartPlayBGM(final String musicPath, int bgmLoopTimes, boolean isOnlineMusic) {

        // Remembers the request for looping, stops any running track, then plays. An online track
        // is started on AsyncTask's thread pool, so playBGM does not run on the calling thread.
        mBGMURL = musicPath;
        mBGMLoopTimes = bgmLoopTimes;
        mBGMIsOnline = isOnlineMusic;
        if (mLivePusher != null) {
            mLivePusher.stopBGM();
            if (isOnlineMusic) {
                // online music is started off the calling thread
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        mLivePusher.playBGM(musicPath);
                    }
                });
            } else {
                mLivePusher.playBGM(musicPath);
            }
        }
    }

    /**
     * 将音乐停止/恢复/调音/重新开始
     */
    @Override
    public void onResumeBGM() {
        if (mLivePusher != null)
            mLivePusher.resumeBGM();
    }

    @Override
    public void onPauseBGM() {
        if (mLivePusher != null)
            mLivePusher.pauseBGM();
    }

    @Override
    public void onStopBGM() {
        // Clearing the request keeps onBGMComplete from replaying.
        mBGMURL = null;
        mBGMLoopTimes = 0;
        mBGMIsOnline = false;
        if (mLivePusher != null)
            mLivePusher.stopBGM();
    }

    @Override
    public void onBGMVolumeChange(float value) {
        if (mLivePusher != null)
            mLivePusher.setBGMVolume(value);
    }

    @Override
    public void onMICVolumeChange(float volume) {
        if (mLivePusher != null)
            mLivePusher.setMicVolume(volume);
    }

    @Override
    public void onBGMPitchChange(float value) {
        if (mLivePusher != null)
            mLivePusher.setBGMPitch(value);
    }

    @Override
    public void onBGMComplete(int result) {

        // The replay decision runs on the UI thread, whatever thread reported completion.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLivePusher.stopBGM();

                // replay while loops remain
                mBGMLoopTimes -= 1;
                // Counts down the remaining plays: a request for 3 plays, replays at 2 and 1, and
                // stops when the count reaches 0. A start value of 0 or less never reaches 0 again
                // here, so the track keeps replaying.
                if (mBGMLoopTimes != 0) {
                    if (mBGMIsOnline) {
                        // online music is started off the calling thread
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                mLivePusher.playBGM(mBGMURL);
                            }
                        });
                    } else {
                        mLivePusher.playBGM(mBGMURL);
                    }

                }
            }
        });


    }

    /**
     * Hide the user info and share dialogs
     */
    public void hideProfile(View view) {
        // Closes whichever of the two dialogs exists.
        if (userInfoDialog != null) userInfoDialog.dismiss();
        if (shareLiveDialog != null) shareLiveDialog.dismiss();
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        LogUtils.d("TESTING LOCAL", mChumsID + " " + trtcQuality.userId + " " + trtcQuality.quality);

    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {

        // Stores the result for later checks and lets reconnect rebuild the pusher after an
        // outage. Then it acts on the mapped signal level: 4 closes a pending invite and warns,
        // while 5 or 6 also cancels the disconnect watch.
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;

        reconnect();
        if (NetworkUtils.getTRTCNetworkSignal(quality) == 4) {

            if (msgDialog != null) msgDialog.dismiss();
            if (inviteVIProom != null) inviteVIProom.cancel();


            if (!((Activity) mCtx).isFinishing()) {
                showMessage("Unstable internet connection. Please switch your connection.");
            }


        } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 5 || NetworkUtils.getTRTCNetworkSignal(quality) == 6) {

            if (msgDialog != null) msgDialog.dismiss();
            if (inviteVIProom != null) inviteVIProom.cancel();
            if (mNetworkChecker != null) mNetworkChecker.cancel();


            if (!((Activity) mCtx).isFinishing()) {
                showMessage("Slow or unstable network detected. Check your settings");
            }

        }

    }

    /**
     * After an outage, cancels the disconnect watch and rebuilds the pusher through initTRTC.
     * disconnected is cleared only afterwards, so initTRTC still sees the outage, shows the
     * reconnected alert and skips its own speed test.
     */
    private void reconnect() {

        if (disconnected) {

            if (mNetworkChecker != null) mNetworkChecker.cancel();

            initTRTC();

            disconnected = false;

        }

    }

    /**
     * Toggles a viewer's mute state, held in MainActivity's static set. Unmuting is immediate,
     * while muting needs confirmation. Either way the database is updated and a mute message goes
     * to the group, with the account ID in the gift-ID position and "true" or "false" in the
     * gift-name position.
     */
    private void mute(final String accountID, final String userName) {
        //"check if the viewer is already muted"
        if (MainActivity.mMutedViewer.contains(accountID)) {
            buttonMute.setImageResource(R.mipmap.mute);
            MainActivity.mMutedViewer.remove(accountID);
            mPresenter.muteViewer(mBroadcastReference, mBroadcastID, MainActivity.mMutedViewer, false, userName);
            //"send message to user in group that he is unmuted"
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "You have been unmuted by " + mBroadcasterName, accountID, "false", "", "", "", "", ChatType.MSG_MUTE.getType(), String.valueOf(mChumsID)
                    , String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));


        } else {
            //"confirm dialog to mute an viewer"
            AlertUtils.showMuteConfirm(new Dialog(mCtx, R.style.Dialog), mCtx, userName, str -> {
                // "confirm" is the only answer that mutes.
                if ("confirm".equals(str)) {
                    buttonMute.setImageResource(R.mipmap.unmute);
                    MainActivity.mMutedViewer.add(accountID);
                    mPresenter.muteViewer(mBroadcastReference, mBroadcastID, MainActivity.mMutedViewer, true, userName);
                    //"send message to user in group that he is muted"
                    setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "You have been muted by " + mBroadcasterName, accountID, "true", "", "", "", "", ChatType.MSG_MUTE.getType(), String.valueOf(mChumsID)
                            , String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
                }
            });
        }
    }

    /**
     * Checks the network before requesting the VIP call settings. Without a network it only shows
     * the toast. With no speed result yet (rtt and quality both 0), or a signal level other than
     * 1, it warns and still asks unless the activity is finishing; at level 1 it asks directly.
     */
    private void setUpVipCallSetting() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            checkNetwork();
        } else {
            if (rtt == 0 && quality == 0) {
                if (msgDialog != null) {
                    msgDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    showAlert("Unstable internet connection.");
                    mPresenter.initVipCallSetting(mToken);
                }
            } else {
                if (NetworkUtils.getTRTCNetworkSignal(quality) != 1) {
                    if (msgDialog != null) {
                        msgDialog.dismiss();
                    }
                    if (!((Activity) mCtx).isFinishing()) {
                        showAlert("Unstable internet connection.");
                        mPresenter.initVipCallSetting(mToken);
                    }
                } else {
                    mPresenter.initVipCallSetting(mToken);
                }
            }
        }
    }

    @Override
    public void showVipRoomSetting(VipCallInfo vipCallInfo) {
        // Proceeds only while the network dialog is hidden; IM login comes first so the invite can
        // be sent.
        if (!networkDialog.isShowing()) {
            TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {

                @Override
                public void onSuccess(Object data) {
                    // Both levels are checked against server strings. With start level "10" and
                    // join level "5", a broadcaster at 12 inviting a viewer at 3 gets the
                    // join-level message. A non-numeric string throws in parseInt.
                    if (mBroadcasterLevel >= Integer.parseInt(vipCallInfo.getValue().getStartLevel())) {
                        if (inviteeInfo.getViewerLevel() >= Integer.parseInt(vipCallInfo.getValue().getJoinLevel())) {
                            if (!((Activity) mCtx).isFinishing()) {
                                View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_invite_vip, null);
                                RelativeLayout relativeLayout = view.findViewById(R.id.layoutDialog);
                                TextView textViewMessage = view.findViewById(R.id.textViewMessage);
                                caption = view.findViewById(R.id.editTextTopic);
                                Button negativeButton = view.findViewById(R.id.negativeButton);
                                Button positiveButton = view.findViewById(R.id.positiveButton);

                                caption.requestFocus();
                                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                                view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        vipRoomDialog.dismiss();
                                        hideDialog();
                                        hideKeyboard();
                                    }
                                });

                                view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // An empty topic keeps the dialog open and marks the
                                        // field.
                                        if (caption.getText().length() == 0) {
                                            ToastUtil.toastShortMessage(mAct, mCtx, "caption or topic is required");
                                            caption.setError("required");
                                        } else {

                                            if (userInfoDialog != null) {
                                                userInfoDialog.dismiss();
                                                userInfoDialog = null;
                                            }
                                            vipRoomDialog.dismiss();
                                            hideDialog();
                                            hideKeyboard();

                                            // A private room with more than one viewer cannot
                                            // start a VIP call.
                                            if (isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {
                                                showMessage("You cannot invite in VIP Room because there are other viewers watching.");
                                            } else {
                                                if (!networkDialog.isShowing()) {
                                                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(inviteeInfo.getChumsId()));
                                                    Gson gson = new Gson();
                                                    VipInvite vipInvite = new VipInvite();
                                                    vipInvite.setSenderName(mBroadcasterName);
                                                    vipInvite.setSenderID(String.valueOf(mChumsID));
                                                    vipInvite.setTargetUser("");
                                                    vipInvite.setRoomNum("");
                                                    vipInvite.setChumsId("");
                                                    // Status "4" marks the invitation; the invitee's
                                                    // reply comes back through the IM listener.
                                                    vipInvite.setStatusCall("4");
                                                    vipInvite.setWatchUrl("");
                                                    vipInvite.setBroadcastId("");

                                                    TIMMessage msg = new TIMMessage();
                                                    TIMCustomElem elem = new TIMCustomElem();
                                                    elem.setData(gson.toJson(vipInvite).getBytes());
                                                    msg.addElement(elem);

                                                    conversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                                                        @Override
                                                        public void onError(int code, String desc) {
                                                            hideDialog();
                                                            hideKeyboard();
                                                        }

                                                        @Override
                                                        public void onSuccess(final TIMMessage msg) {
                                                            LogUtils.d(TAG, "SendMsg ok");
                                                            hideKeyboard();
                                                            if (!((Activity) mCtx).isFinishing()) {
                                                                // Waiting dialog with a ten-second countdown
                                                                // refreshed every 100 ms. The label shows whole
                                                                // seconds, so 9999 ms shows 9. When the time runs
                                                                // out, the dialog closes with a failure toast.
                                                                msgDialog = new Dialog(mCtx, R.style.DialogProfile);
                                                                View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
                                                                TextView textViewMessage = view.findViewById(R.id.textViewMessage);
                                                                timer = view.findViewById(R.id.textViewTimer);
                                                                textViewMessage.setText(String.format("Waiting for %s to accept your invitation", inviteeInfo.getName()));
                                                                msgDialog.setContentView(view);
                                                                msgDialog.setCancelable(false);
                                                                msgDialog.show();

                                                                // the invitation waits 10 seconds for an answer
                                                                inviteVIProom = new CountDownTimer(10000, 100) {
                                                                    public void onTick(long millisUntilFinished) {
                                                                        timer.setText(String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000));
                                                                    }

                                                                    public void onFinish() {
                                                                        msgDialog.dismiss();
                                                                        showMessage("User failed to approve your request");
                                                                    }
                                                                }.start();
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                });

                                vipRoomDialog.setContentView(view);
                                vipRoomDialog.setCancelable(false);
                                vipRoomDialog.show();
                            }
                        } else {

                            showVIPRoomMessage(R.layout.dialog_vip_room, "User must be level " + vipCallInfo.getValue().getJoinLevel() + "<br>to use the VIP Room");
                        }
                    } else {
                        showVIPRoomMessage(R.layout.dialog_exit_layout, "You must be a <big><b>Level " + vipCallInfo.getValue().getStartLevel() + "</big></b> Chummy<br>to use this feature.");
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    LogUtils.d(TAG, "login err code = " + module + " " + errCode + ", desc = " + errMsg);
                }
            });
        }
    }

    @Override
    public void startBroadcasting(BroadcastInfo startLiveInfo) {
        Toast.makeText(getApplicationContext(), "VIP Room is about to start", Toast.LENGTH_LONG).show();
        ArrayList<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
        groupMemberInfo.setAccount(String.valueOf(mChumsID));
        groupMemberInfos.add(0, groupMemberInfo);

        GroupMemberInfo inviteeMemberInfo = new GroupMemberInfo();
        inviteeMemberInfo.setAccount(String.valueOf(inviteeInfo.getChumsId()));
        groupMemberInfos.add(1, inviteeMemberInfo);

        GroupInfo info = new GroupInfo();
        info.setId(startLiveInfo.getRoomNum());
        info.setChatName("Test1");
        info.setGroupName(String.valueOf(mChumsID));
        info.setMemberDetails(groupMemberInfos);
        info.setGroupType("ChatRoom");
        info.setOwner(String.valueOf(mChumsID));
        info.setJoinType(2);

        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(info.getGroupType(), info.getGroupName());
        param.setGroupId(info.getId());
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {//创建group
            @Override
            public void onError(int code, String desc) {
                // On failure the server is told the broadcast ended. isVipRoomRetry flips on each
                // failure, so after a first failure it is true, and a successful update restarts
                // startLive one second later with the same topic.
                LogUtils.d(TAG, code + " " + desc);
                hideDialog();
                // A second failure in a row only ends the broadcast.
                isVipRoomRetry = !isVipRoomRetry;

                BroadcastUpdateParams broadcastUpdateParams = new BroadcastUpdateParams(mToken, startLiveInfo.getId(), "2");
                BroadcastUpdateImpl broadcastUpdateImpl = new BroadcastUpdateImpl();
                broadcastUpdateImpl.requestBroadcastUpdate(new BroadcastUpdateInt.broadcastUpdateListeners() {
                    @Override
                    public void onSuccess(BroadcastUpdateSuccess res) {
                        if (res.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL) && isVipRoomRetry) {

                            showDialogLoader(2);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    mPresenter.startLive(mToken, caption.getText().toString(), caption.getText().toString(), 0, 0, 1, inviteeInfo.getChumsId(), 0);
                                }
                            }, 1000);

                        }
                    }

                    @Override
                    public void onFailed(ResponseBody failed) {
                    }

                    @Override
                    public void onFailure() {
                    }
                }, mCtx, broadcastUpdateParams);

            }

            @Override
            public void onSuccess(String s) {
                // Success resets the retry flag and moves to the VIP room.
                isVipRoomRetry = false;
                LogUtils.d(TAG, s);
                hideDialog();
                goToMyLive(startLiveInfo);

            }
        });


    }

    /**
     * Restarts this screen as the VIP room. It saves the broadcast ID with acquired gems reset to
     * 0, and the intent carries the room, stream URLs, price from MainActivity.vipRoomPrice, the
     * invitee and every beauty setting that setUpMyProfile reads back.
     */
    private void goToMyLive(BroadcastInfo broadcastInfo) {
        String key = mBroadcastReference.child("broadcast").push().getKey();

        LiveViewers liveViewer = new LiveViewers(broadcastInfo.getId(),
                mBroadcasterGems,
                0,
                mChumsID,
                1,
                mFollowers,
                mFollowing,
                mBroadcasterLevel,
                tfAvatar,
                tfUserName,
                tfId,
                MainActivity.mMutedViewer);
        UserModel userModel = new UserModel(0, "PLACEHOLDER", "PLACEHOLDER", 0, 0);
        Map broadcastValues = liveViewer.broadcastMap();
        userModel.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/" + "broadcast" + "/" + broadcastInfo.getId(), broadcastValues);

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);

        Intent intent = new Intent(mCtx, BroadcasterActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
        intent.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), true);
        // vipRoomPrice must hold an integer string, or parseInt throws before the new screen
        // starts.
        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(MainActivity.vipRoomPrice));

        intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());

        intent.putExtra("invitee_chums_id",inviteeInfo.getChumsId());

        intent.putExtra("filterIndex", filterIndex)
                .putExtra("filterProgress", filterProgress)
                .putExtra("beautyIndex", beautyIndex)
                .putExtra("beautySmooth", beautySmooth)
                .putExtra("beautyNatural", beautyNatural)
                .putExtra("beautyPS", beautyPS)
                .putExtra("beautyWhite", beautyWhite)
                .putExtra("beautyRuddy", beautyRuddy)
                .putExtra("beautyBigEyes", beautyBigEyes)
                .putExtra("beautyThinFace", beautyThinFace)
                .putExtra("beautyVFace", beautyVFace)
                .putExtra("beautyChin", beautyChin)
                .putExtra("beautyShortFace", beautyShortFace)
                .putExtra("beautyThinNose", beautyThinNose)
                .putExtra("beautyEyeLighten", beautyEyeLighten)
                .putExtra("beautyToothWhiten", beautyToothWhiten)
                .putExtra("beautyWrinkleRemove", beautyWrinkleRemove)
                .putExtra("beautyPounchRemove", beautyPounchRemove)
                .putExtra("beautySmileLinesRemove", beautySmileLinesRemove)
                .putExtra("beautyForehead", beautyForehead)
                .putExtra("beautyEyeDistance", beautyEyeDistance)
                .putExtra("beautyEyeAngle", beautyEyeAngle)
                .putExtra("beautyMouthShape", beautyMouthShape)
                .putExtra("beautyNoseWing", beautyNoseWing)
                .putExtra("beautyNosePosition", beautyNosePosition)
                .putExtra("beautyMouseWidth", beautyMouseWidth)
                .putExtra("beautyFaceShape", beautyFaceShape)
                .putExtra("beautySmoothStrength", beautySmoothStrength)
                .putExtra("beautyNaturalStrength", beautyNaturalStrength)
                .putExtra("beautyPSStrength", beautyPSStrength)
                .putExtra("beautyWhiteStrength", beautyWhiteStrength)
                .putExtra("beautyRuddyStrength", beautyRuddyStrength)
                .putExtra("beautyBigEyesStrength", beautyBigEyesStrength)
                .putExtra("beautyThinFaceStrength", beautyThinFaceStrength)
                .putExtra("beautyVFaceStrength", beautyVFaceStrength)
                .putExtra("beautyChinStrength", beautyChinStrength)
                .putExtra("beautyShortFaceStrength", beautyShortFaceStrength)
                .putExtra("beautyThinNoseStrength", beautyThinNoseStrength)
                .putExtra("beautyEyeLightenStrength", beautyEyeLightenStrength)
                .putExtra("beautyToothWhitenStrength", beautyToothWhitenStrength)
                .putExtra("beautyWrinkleRemoveStrength", beautyWrinkleRemoveStrength)
                .putExtra("beautyPounchRemoveStrength", beautyPounchRemoveStrength)
                .putExtra("beautySmileLinesRemoveStrength", beautySmileLinesRemoveStrength)
                .putExtra("beautyForeheadStrength", beautyForeheadStrength)
                .putExtra("beautyEyeDistanceStrength", beautyEyeDistanceStrength)
                .putExtra("beautyEyeAngleStrength", beautyEyeAngleStrength)
                .putExtra("beautyMouthShapeStrength", beautyMouthShapeStrength)
                .putExtra("beautyNoseWingStrength", beautyNoseWingStrength)
                .putExtra("beautyNosePositionStrength", beautyNosePositionStrength)
                .putExtra("beautyMouseWidthStrength", beautyMouseWidthStrength)
                .putExtra("beautyFaceShapeStrength", beautyFaceShapeStrength)
                .putExtra("stickerIndex", stickerIndex);

        // restart this screen as the VIP room in a new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The current screen finishes right after, so only the new instance remains.
        startActivity(intent);
        finish();
    }

    /**
     * Shows a message in vipRoomDialog with the given layout; either button only hides the loader.
     */
    public void showVIPRoomMessage(int mRole, String result) {
        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showVIPDialog(
                    vipRoomDialog,
                    mRole,
                    mCtx, result,
                    mCtx.getResources().getString(R.string.text_accept),
                    mCtx.getResources().getString(R.string.text_cancel),
                    mCtx.getResources().getString(R.string.text_ok),
                    4,
                    true,
                    false,
                    false,
                    new CustomListener() {
                        @Override
                        public void onClick(String option) {
                            if (option.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                            }
                        }
                    });

        }
    }

    /**
     * Confirmation dialog for blocking. Confirming asks the presenter to block the user in this
     * broadcast.
     */
    private void showBlockDialog(int accountID, String name) {
        Dialog dlg = new Dialog(mCtx, R.style.Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = (TextView) v.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = (TextView) v.findViewById(R.id.tv_message_two);
        tvMessageOne.setText(R.string.alert_block_this_user);
        tvMessageTwo.setText(R.string.alert_hide_message2);

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                mPresenter.initViewerBlocked(mToken, mBroadcastID, accountID,
                        123, name);
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setContentView(v);
        dlg.setCancelable(false);
        dlg.show();
    }

    private void setDialogSize(Dialog dialog) {
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();

        // unset FLAG_DIM_BEHIND
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setGravity(Gravity.BOTTOM | Gravity.START);
        params.x = 150;
        params.y = 50;
        win.setAttributes(params);
    }

    /**
     * The click targets are listed by numeric resource ID while the switch compares against R.id
     * constants, so each listed ID must equal one of them for its case to run.
     */
    @OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362071, 2131362421, 2131362420, 2131362429,
            2131362446, 2131362447, 2131362448, 2131362530, 2131363344, 2131362529, 2131362528, 2131362453})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Opens the stored profile; setUpProfileInfo only shows a toast when that profile's
            // chums ID equals this user's.
            case R.id.circleImageViewUserAvatar:
                if (myProfileInfo != null) {
                    showDialogLoader(1);
                    setUpProfileInfo(myProfileInfo);
                }
                break;
            case R.id.buttonSend:

                // Blank text is refused. Otherwise the chat box closes, the avatar is reloaded
                // from preferences, and the text goes to the presenter's banned-word check;
                // setUpMessage(String, List) is the view method that masks and sends.
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString())) {
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                } else {
                    mPresenter.onTapped(false);

                    mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                    mPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                    mEdtTextMessageBox.setText("");
                    mEdtTextMessageBox.clearFocus();
                }
                break;
            case R.id.imageButtonBack:
                showEndDialog();
                break;
            case R.id.imageButtonChat:
                mPresenter.onTapped(true);
                break;
            case R.id.frameLayoutLive:
                mPresenter.onTapped(false);
                break;
            // The top-fans icon and both gem views open the top-fans screen for a result.
            case R.id.imageViewTopFans:
            case R.id.textViewTotalGems:
            case R.id.imageViewTotalGems: {
                // open top fans
                Bundle args = new Bundle();
                args.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id),
                        mUserID);
                mBaseActivity.openActivityForResult(TopFansActivity.class,
                        args,
                        mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
            }
            break;
            // Icon and flag flip before the camera is switched.
            case R.id.imageButtonCameraReverse:
                if (isFront) {
                    mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_switch));
                    isFront = false;
                } else {
                    mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_reverse));
                    isFront = true;

                }
                mLivePusher.switchCamera();
                break;
            case R.id.imageButtonCameraLight:
                if (!hasFlash) {
                    mImgButtonCameraLight.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_light_on));
                    hasFlash = true;
                } else {
                    mImgButtonCameraLight.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_light_off));
                    hasFlash = false;
                }
                mLivePusher.turnOnFlashLight(hasFlash);
                break;
            case R.id.imageButtonFilter:
                // Switching the filter off uses fixed beauty values; switching it on restores the
                // stored style and levels.
                if (hasFilter) {
                    mImgButtonFilter.setBackground(mCtx.getDrawable(R.mipmap.icon_filter_off));
                    mLivePusher.setBeautyFilter(1,
                            0, 0, 0);
                    hasFilter = false;
                } else {
                    mImgButtonFilter.setBackground(mCtx.getDrawable(R.mipmap.icon_filter_on));
                    mLivePusher.setBeautyFilter(mBeautyStyle,
                            mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                    hasFilter = true;
                }
                break;
            case R.id.imageViewTopFansClose:
                mCnstLayoutTopFans.setVisibility(View.GONE);
                break;
            case R.id.imageButtonShare:
                showShareDialog();
                break;
        }
    }

    /**
     * Share form: the title and the description are both required before the link is built and the
     * loader shown.
     */
    private void showShareDialog() {
        Dialog dlg = new Dialog(mCtx, R.style.DialogShare);
        View v = LayoutInflater.from(mCtx).inflate(R.layout.layout_publish_live, null);
        ImageView ivClose = v.findViewById(R.id.iv_cancel_dialog);
        TextView tvTitle = v.findViewById(R.id.editTextTitle);
        TextView tvDescription = v.findViewById(R.id.editTextDescription);
        Button button = v.findViewById(R.id.positiveButton);

        v.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        v.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvTitle.getText().toString().isEmpty()) {
                    tvTitle.setError("title is required");
                } else if (tvDescription.getText().toString().isEmpty()) {
                    tvDescription.setError("description is required");
                } else {
                    dlg.dismiss();
                    showDialogLoader(1);
                    shareNow(tvTitle.getText().toString(), tvDescription.getText().toString());
                }
            }
        });
        dlg.setContentView(v);
        dlg.setCancelable(false);
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            dlg.show();
        }
    }

    /**
     * Builds a share link whose query carries the chums ID, broadcast ID, room number, the encoded
     * FLV URL and a room type of 2 for private rooms or 1 otherwise. It then asks Firebase for a
     * short dynamic link and opens the system share sheet with it. The loader is hidden whether or
     * not the link is made.
     */
    private void shareNow(String broadcastContent, String body) {
        Uri myUri = null;
        int broadcastType;
        if (isPrivate) {
            broadcastType = 2;
        } else {
            broadcastType = 1;
        }
        myUri = Uri.parse(mBroadcasterPhoto);
        String firebaseLink = "https://broadcast.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID + "&roomNum=" +
                mRoomNum + "&watchUrl=" + Uri.encode(playUrlFLV) + "&roomType=" + broadcastType;
        String playStoreLink = "https://broadcast.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID + "&roomNum=" +
                mRoomNum + "&watchUrl=" + Uri.encode(playUrlFLV) + "&roomType=" + broadcastType;
        Uri link = Uri.parse(playStoreLink);
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://share.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(broadcastContent)
                                .setDescription(body)
                                .setImageUrl(myUri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.valtevio.android")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(firebaseLink))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.coralsec.valtevio")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setFallbackUrl(Uri.parse(firebaseLink)).setMinimumVersion("4.7.3")
                                .build())
                .buildDynamicLink();
        Uri dynamicLinkUri = dynamicLink.getUri();
        LogUtils.d("SHARE", myUri + "\n" + mBroadcasterPhoto);

        // The short link built here is the one handed to the share sheet.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(firebaseLink))
                .setDomainUriPrefix("https://share.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(broadcastContent)
                                .setDescription(body)
                                .setImageUrl(myUri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.valtevio.android")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(firebaseLink))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.coralsec.valtevio")
                                .setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("4.7.3")
                                .setFallbackUrl(Uri.parse(firebaseLink))
                                .build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            hideDialog();

                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            LogUtils.d("URI", shortLink + "\n" + flowchartLink);
                            // A successful task that returns no short link shares nothing.
                            if (shortLink != null) {
                                ShareCompat.IntentBuilder.from(mAct)
                                        .setType("text/plain")
                                        .setChooserTitle("Share To:")
                                        .setText(shortLink.toString() + "")
                                        .startChooser();
                            }
                        } else {
                            hideDialog();
                        }

                    }
                });


    }

    /**
     * Serializes one chat message and gives it to the presenter with the group ID for sending. It
     * does not add the message to the local list; that happens in sendMessage.
     */
    private void setUpMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type, String userId, String userLevel, String userName, String vipSubscription) {
        Gson gson = new Gson();
        Conversations mConversation = new Conversations();
        mConversation.setId(id);
        mConversation.setAvatar(avatar);
        mConversation.setConversation(conversation);
        mConversation.setGiftId(giftId);
        mConversation.setGiftName(giftName);
        mConversation.setGiftUrl(giftUrl);
        mConversation.setGifUrl(gifUrl);
        mConversation.setIsSelf(isSelf);
        mConversation.setLive(live);
        mConversation.setType(type);
        mConversation.setUserId(userId);
        mConversation.setUserLevel(userLevel);
        mConversation.setUserName(userName);
        mConversation.setVipSubscription(vipSubscription);
        String json = gson.toJson(mConversation);
        mPresenter.onTapped(json, mGroupID);
    }

    /**
     * Local handling of one chat message, in order: filters and special types first, then
     * room-membership bookkeeping, and finally the line is appended and the adapters refreshed.
     * Early returns along the way mean some types never reach the list.
     */
    private void sendMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type, String userId, String userLevel, String userName, String vipSubscription) {
        Conversations mConversation = new Conversations();
        mConversation.setId(id);
        mConversation.setAvatar(avatar);
        mConversation.setConversation(conversation);
        mConversation.setGiftId(giftId);
        mConversation.setGiftName(giftName);
        mConversation.setGiftUrl(giftUrl);
        mConversation.setGifUrl(gifUrl);
        mConversation.setIsSelf(isSelf);
        mConversation.setLive(live);
        mConversation.setType(type);
        mConversation.setUserId(userId);
        mConversation.setUserLevel(userLevel);
        mConversation.setUserName(userName);
        mConversation.setVipSubscription(vipSubscription);
        // Once reconCount is 1, further left-room messages are dropped here.
        if (type.equals(ChatType.MSG_LEFT_ROOM.getType()) && reconCount == 1) {
            return;
        }
        // Gift messages also scroll as bullets and then go on to the chat list.
        if (type.equals(ChatType.MSG_GIFT_MSG.getType())) {
            startBulletMessage(mConversation);
        }
        // The first left-room message is shown as a system notice that the broadcast was
        // interrupted. The checks below still test the original type and text.
        if (type.equals(ChatType.MSG_LEFT_ROOM.getType()) && reconCount == 0) {
            reconCount = 1;
            mConversation.setConversation("Your live broadcast has been interrupted.");
            mConversation.setType(ChatType.MSG_SYSTEM.getType());
        }
        // VIP entrances are shown by animation only.
        if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
            return;
        }
        // An end message ends the live broadcast without adding a chat line.
        if (type.equals(ChatType.MSG_END_BROADCAST.getType())) {
            endLive();
            return;
        }
        // In a VIP room a viewer leaving ends the room; if nobody had entered, the broadcaster is
        // told no charge was made. A watching notice confirms the payment.
        if (isVipRoom && type.equals(ChatType.MSG_SYSTEM.getType())) {
            if (conversation.endsWith("has left") || conversation.endsWith("left the room")) {
                if (mOnlineUserVIPLists.size() == 0) {
                    showAlert("Viewer was unable to connect, and was not charged. Please re-invite.");
                }
                initVIPend();
            } else if (conversation.contains("is now watching")) {
                showMessage(userName + " successfully paid for this session");
            }
        }
        if (isPrivate && type.equals(ChatType.MSG_SYSTEM.getType())) {

            if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                if (mOnlineUserLists.size() > 0) {
                    for (int x = 0; x < mOnlineUserLists.size(); x++) {
                        if (mOnlineUserLists.get(x).getViewer_user_id() != Integer.parseInt(id)) {

                            mViewerCountReference
                                    .child("broadcast_viewer_count")
                                    .child(String.valueOf(mBroadcastID))
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot snapshot) {

                                            if (snapshot.exists()
                                                    && snapshot.child("total_view").getValue(int.class) != null) {
                                                Integer totalBroadcastId =
                                                        snapshot.child("broadcast_id").getValue(int.class);
                                                Integer totalExpereince =
                                                        snapshot.child("total_experience").getValue(int.class);
                                                Integer totalStatus = snapshot.child("status").getValue(int.class);
                                            }
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError error) {
                                        }
                                    });
                        }

                    }
                }
                UserModel mUser = new UserModel(
                        Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription)
                );

            }

            // A leaving viewer is removed from the strip by matching the message ID, which must be
            // numeric for parseInt.
            if (conversation.endsWith("has left")) {
                if (mOnlineUserLists.size() > 0) {
                    for (int x = 0; x < mOnlineUserLists.size(); x++) {
                        if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {

                            mOnlineUserLists.remove(x);
                            break;
                        }
                    }
                }
            }


            if (conversation.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int x = 0; x < mOnlineUserLists.size(); x++) {
                    if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(x);
                        break;
                    }
                }
            }

            if (conversation.contains("is now watching")) {
                showMessage(userName + " successfully paid for this session");
            }
        }
        // Outside private rooms, a welcome in a VIP room records the viewer, so later leave checks
        // see that someone entered.
        if (!isPrivate && type.equals(ChatType.MSG_SYSTEM.getType())) {
            if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                UserModel mUser = new UserModel(
                        Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription)
                );
                if (isVipRoom) {
                    mOnlineUserVIPLists.add(mUser);
                }
            }
            if (conversation.endsWith("has left") && mOnlineUserLists.size() > 0) {
                for (int x = 0; x < mOnlineUserLists.size(); x++) {
                    if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(x);
                        break;
                    }
                }
            }
            if (conversation.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int x = 0; x < mOnlineUserLists.size(); x++) {
                    if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(x);
                        break;
                    }
                }
            }
        }
        // A kicked or blocked user leaves the strip.
        if (type.equals(ChatType.MSG_KICK_SOMEONE.getType()) || type.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
            if (mOnlineUserLists.size() > 0) {
                for (int x = 0; x < mOnlineUserLists.size(); x++) {
                    if (mOnlineUserLists.get(x).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(x);
                        break;
                    }
                }
            }
        }
        // Call-control messages and play progress never reach the chat list.
        if (type.equals("audienceReqCall") ||
                type.equals("anchorInvite") ||
                type.equals("anchorResponse") ||
                type.equals("audienceResponse") ||
                type.equals("joinCallResult") ||
                type.equals("grpCallPosition") ||
                type.equals("kickCoAnchor") ||
                type.equals("leaveCall") ||
                type.equals("manageCallReq") ||
                type.equals(ChatType.MSG_PLAY_PROGRESS.getType())) {
            return;
        }
        // Mute messages refresh the views without adding a line.
        if (type.equals(ChatType.MSG_MUTE.getType())) {
            mMessageAdapter.onSendMessage(mConversationList);
            mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
            return;
        }
        // Appends the line, scrolls toward the end and gives the adapter the whole list.
        mConversationList.add(mConversation);
        mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
        mMessageAdapter.onSendMessage(mConversationList);
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
    }

    /**
     * Shows a non-cancelable notice, then after five seconds restarts the three star lists and
     * opens MainActivity as a new task with type 0.
     */
    private void initVIPend() {


        if (!((Activity) mCtx).isFinishing()) {
            Dialog alertDialog = new Dialog(mCtx, R.style.DialogProfile);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            View dialogView = inflater.inflate(R.layout.dialog_loading, null);
            TextView mTxtMessage = (TextView) dialogView.findViewById(R.id.textViewMessage);
            mTxtMessage.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));
            mTxtMessage.setText("VIP Room broadcast is about to end.");
            alertDialog.setContentView(dialogView);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

        CountDownTimer closeAppCount = new CountDownTimer(5000, 500) {

            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {
                PopStarsFragment.onRestart();
                RisingStarsFragment.onRestart();
                HotStarsFragment.onRestart();
                Intent mIntent = new Intent(mCtx, MainActivity.class);
                mIntent.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);

            }
        };
        closeAppCount.start();


    }


    @Override
    public void setUpChatRoom(String roomID) {
        mGroupID = roomID;
        LogUtils.d(TAG, mGroupID + " roomID");
        TUIKit.addIMEventListener(mIMEventListener);
        if (isVipRoom) {
            MainActivity.isVipRoom = false;
            MainActivity.vipRoomNum = "0";
            hideDialog();
            TIMConversation conversation = TIMManager.getInstance()
                    .getConversation(TIMConversationType.C2C, String.valueOf(inviteeChumsId));

            Gson gson = new Gson();
            VipInvite mVipInvite = new VipInvite();
            mVipInvite.setSenderName("");
            mVipInvite.setSenderID("");
            mVipInvite.setTargetUser("");
            mVipInvite.setStatusCall("3");
            mVipInvite.setRoomNum(mRoomNum);
            mVipInvite.setChumsId(String.valueOf(mChumsID));
            mVipInvite.setWatchUrl(playUrlRTMP);
            mVipInvite.setBroadcastId(String.valueOf(mBroadcastID));
            TIMMessage Tim_Message = new TIMMessage();
            TIMCustomElem Tim_Elem_Custom = new TIMCustomElem();
            Tim_Elem_Custom.setData(gson.toJson(mVipInvite).getBytes());
            Tim_Message.addElement(Tim_Elem_Custom);
            Handler handler = new Handler();
            // Send the VIP invite to the invitee after a short delay
            handler.postDelayed(() -> {
                conversation.sendOnlineMessage(Tim_Message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.d(TAG + "VIP", i + ":" + s);
                    }

                    @Override
                    public void onSuccess(TIMMessage data) {
                        LogUtils.d(TAG + "VIP", "sendOnlineMessage invite call succ");
                    }
                });
            }, 5000);
        }

    }

    @Override
    public void onReceiveMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            sendMessage(
                    json.getString("id"),
                    json.getString("avatar"),
                    json.getString("conversation"),
                    json.getString("giftId"),
                    json.getString("giftName"),
                    json.getString("giftUrl"),
                    json.getString("gifUrl"),
                    json.getString("isSelf"),
                    json.getString("live"),
                    json.getString("type"),
                    json.getString("userId"),
                    json.getString("userLevel"),
                    json.getString("userName"),
                    json.getString("vipSubscription")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChatBox(boolean is_show) {
        if (is_show) {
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

    @Override
    public void initTRTC() {
        String userID = String.valueOf(mChumsID);

        GenerateTestUserSig.genTestUserSig(userID);

        if (mLivePusher != null) stopRTMPPush();
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();

        mLivePushConfig.setVideoEncodeGop(2);
        mLivePushConfig.setVideoResolution(0);
        mLivePushConfig.setVideoFPS(15);
        mLivePushConfig.setVideoBitrate(457);
        mLivePushConfig.setMaxVideoBitrate(610);
        mLivePushConfig.setMinVideoBitrate(152);
        mLivePushConfig.setAutoAdjustBitrate(true);
        mLivePusher.setConfig(mLivePushConfig);

        // During a reconnect, which reaches here with disconnected still true, the user is told
        // the live is back.
        if (disconnected) {
            showAlert("Live Reconnected. Enjoy!");
        }

        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, null, 0);
        mTRTCCloudManager.setTRTCListener(this);
        // A reconnect comes from a speed-test result, so no new test is started then.
        if (!disconnected) {
            mTRTCCloud.startSpeedTest(1400391424, userID,
                    GenerateTestUserSig.genTestUserSig2(userID));
        }

        LogUtils.d(TAG, streamURL + "");
        LogUtils.d(TAG, GenerateTestPushStream.getPushStreamAddress(mCtx, "test1"));

        // The stream URL may hold several addresses separated by "###"; the first is pushed
        String rtmpURL = "";
        // For "a###b" the pusher gets "a"; a null or empty URL leaves an empty string.
        if (!StringUtils.isEmpty(streamURL)) {
            String[] streams = streamURL.split("###");
            if (streams.length > 0) {
                rtmpURL = streams[0];
            }
        }

        startPush(rtmpURL, true);
        hideDialog();

    }

    /**
     * Configures and starts the pusher. This activity listens for push and music events, the
     * standby image is used while paused, and beauty, mute, rotation and mirror are reset.
     * setPushScene applies preset 1, the camera preview or screen capture begins, and then
     * startPusher runs. A result of -5 returns early, leaving mIsPushing false and the chat room
     * not set up.
     */
    private void startPush(final String rtmpUrl, final boolean useCamera) {
        mIsUseCamera = useCamera;
        this.mPusherView.setVisibility(View.VISIBLE);
        mLivePusher.setPushListener(this);
        mLivePusher.setBGMNofify(this);

        Bitmap bitmap = decodeResource(getResources(), R.mipmap.icon_standby);
        mLivePushConfig.setPauseImg(bitmap);
        mLivePushConfig.setPauseImg(300, 5);
        mLivePushConfig.setPauseFlag(1);

        // Written before setPushScene changes the field, so this config gets the earlier value.
        mLivePushConfig.setVideoResolution(mCurrentVideoResolution);

        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);

        mLivePusher.setMute(false);
        mLivePusher.setRenderRotation(0);
        mLivePusher.setMirror(false);

        mPusherView.showLog(false);

        mLivePushConfig.setTouchFocus(true);

        mLivePushConfig.setEnableZoom(false);
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableAudioEarMonitoring(false);
        mLivePushConfig.enableAudioEarMonitoring(false);
        mLivePusher.setConfig(mLivePushConfig);
        setPushScene(1, true);

        // When the back camera is requested, the switch happens right after the preview starts.
        if (useCamera == true) {
            mLivePusher.startCameraPreview(mPusherView);
            if(mFrontCamera == false) {
                mLivePusher.switchCamera();
                mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_switch));
                isFront = false;

            } else {
                mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_reverse));
                isFront = true;
            }
        } else {
            mLivePusher.startScreenCapture();
        }

        int result = mLivePusher.startPusher(rtmpUrl.trim());
        if (result == -5) {
            int start, end;
            start = ("License 校验失败" + " 详情请点击[").length();
            end = ("License 校验失败" + " 详情请点击[" + "License 使用指南").length();
            LogUtils.d(TAG, "License 校验失败" + " 详情请点击[" + "License 使用指南");
            return;
        }
        mLivePusher.setReverb(0);
        mLivePusher.setVoiceChangerType(0);

        // Only a started push sets up the chat room.
        mIsPushing = true;
        mPresenter.initChatRoom();
    }

    /**
     * Unpacks a zip from assets or the app's files directory into destDir, then opens a video
     * picker with request code 2, which onActivityResult handles. Any failure hides the loader and
     * is logged.
     */
    public void unzipBlendPicAssets(Context context, String zipfilename, String destDir, boolean assets) {
        try {
            InputStream config;
            if (assets == true) {
                config = context.getAssets().open(zipfilename);
            } else {
                config = new FileInputStream(context.getFilesDir().getAbsolutePath() + File.separator + zipfilename);
            }

            ZipInputStream zis = new ZipInputStream(config);
            ZipEntry ze;
            FileOutputStream fout = null;
            try {
                while ((ze = zis.getNextEntry()) != null) {
                    LogUtils.d("WRITE", "Unzipping " + ze.getName());
                    // Every entry path is resolved through resolveZipEntry before anything is
                    // written.
                    File target = resolveZipEntry(destDir, ze.getName());
                    if (ze.isDirectory()) {
                        createDirectory(target.getPath(), "");
                    } else {
                        fout = new FileOutputStream(target);
                        try {
                            copyFile(zis, fout);
                        } finally {
                            fout.close();
                        }
                    }
                }
            } catch (IOException e) {
                zis.close();
                throw e;
            }
            try {
                zis.close();
            } catch (IOException e) {
                LogUtils.d("WRITE", "Failed to copy asset file: " + ze.getName() + " " + e);
            }
            if (fout != null) {
                try {
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    LogUtils.d("WRITE", "Failed to copy asset file: " + ze.getName() + " " + e);
                }
            }
            LogUtils.d("WRITE", "Unzipping complete. path :  " + destDir);
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
            startActivityForResult(intent, 2);
            hideDialog();
        } catch (Exception e) {
            hideDialog();
            LogUtils.d("WRITE", "unzip " + e);
            LogUtils.d("WRITE", "Unzipping failed");
        }
    }

    /**
     * Resolves an entry against the canonical target directory and throws when the result lies
     * outside it: "../x" under /d resolves to /x and is refused, while "a/b" becomes /d/a/b.
     */
    private static File resolveZipEntry(String destDir, String entryName) throws IOException {
        File base = new File(destDir).getCanonicalFile();
        File target = new File(base, entryName).getCanonicalFile();
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * Creates the directory and any missing parents when it does not exist.
     */
    private static void createDirectory(String dir, String location) {
        File file = new File(dir + location);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1.
     */
    private static void copyFile(InputStream is, OutputStream fout) throws IOException {
        int size = 1024;
        byte[] buffer = new byte[size];
        while ((size = is.read(buffer)) != -1) {
            fout.write(buffer, 0, size);
        }
    }

    /**
     * Mode 1 copies the chosen video over a fixed background path. Any other mode copies the
     * white-list asset once, skipping it when the file already exists.
     */
    public void writeFileToStorage(int isBackground, String path) {
        LogUtils.d("WRITE", ">> writeFileToStorage");
        if (isBackground == 1) {

            File src = new File(path);
            String selectedPath = getFilePath( "blendpic/background/mv/beijing/beijing.mp4");
            File dst = new File(selectedPath);


            try {
                FileUtils.copyFile(src, dst);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.d("WRITE", "Error while writing the file");
            }
        } else {
            AssetManager assetManager = mCtx.getAssets();
            String inputFilename = "chumsid_whitelist.txt";
            File outputFilename = new File(getFilePath("chumsid_whitelist.txt"));

            if (outputFilename.exists()) {
                LogUtils.d("WRITE", "File exists, do nothing");
            } else {
                try {
                    try (InputStream inputStream = assetManager.open(inputFilename); OutputStream outputStream = new FileOutputStream(getFilePath("chumsid_whitelist.txt"))) {
                        LogUtils.d("WRITE", "File does not exist, write it");
                        // available() only sizes the buffer; the loop still reads until -1.
                        byte[] buffer = new byte[inputStream.available()];
                        int read = -1;
                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    LogUtils.d("WRITE", "File is not found");
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.d("WRITE", "Error while writing the file");
                }
            }
        }
        LogUtils.d("WRITE", "<< writeFileToStorage");
    }

    /**
     * Builds a path under external storage's Android/data/<package>/Files directory.
     */
    public String getFilePath(String path) {
        String filepath = Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + mCtx.getPackageName()
                + "/Files/"
                + path;
        LogUtils.d("WRITE", "File path: " + filepath);
        return filepath;
    }

    private void initListener() {
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        mActivityRotationObserver = new ActivityRotationObserver(new Handler(Looper.getMainLooper()));
        mActivityRotationObserver.startObserver();
    }

    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        mActivityRotationObserver.stopObserver();
    }

    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        public TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    if (pusher != null) {
                        pusher.resumePusher();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Decodes a resource at its own density: inTargetDensity is set to the density openRawResource
     * reports, so the bitmap is not scaled to the screen.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id,
                opts);

    }

    /**
     * Hides the keyboard only when some view has focus, then clears focus from the window.
     */
    public void hideKeyboard() {
        // Only when a view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus();
        }
    }

    @Override
    public void initIM() {
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        layoutManager.setStackFromEnd(true);

        mRcyclrViewMessages.setLayoutManager(layoutManager);
        mRcyclrViewMessages.setAdapter(mMessageAdapter);
        sendMessage(String.valueOf(mUserID),
                mViewerAvatar,
                mCtx.getResources().getString(R.string.text_disclaimer),
                "",
                "",
                "",
                "",
                "",
                "",
                ChatType.MSG_ADMIN.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                "ChumChum",
                String.valueOf(0));

        if (mVipSubscription > 0) {
            sendVip(mBroadcasterAvatar, mVipSubscription, mChumsID);
        }

        setUpChatRoom(mRoomNum);

        LogUtils.d("AUD", mOnlineUserLists.size() + " users");

    }

    /**
     * Requests the four permissions with request code 1 when camera or audio is missing; below
     * Android M only a toast is shown.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast.makeText(this, "No CAMERA or AudioRecord permission, please check", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
            }
        } else {
            LogUtils.d(TAG, "start----->  startCameraPreview");
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Only the first result, the camera, is checked; a denial shows a toast and nothing else.
        switch (requestCode) {
            case 1:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                } else {
                    Toast.makeText(this, "No CAMERA or AudioRecord permission", Toast.LENGTH_LONG).show();
                }
                break;

            case 100:
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = ev.getRawX();
                float newY = ev.getRawY();
                float xDiff = Math.abs(newX - mLastX);
                float yDiff = Math.abs(newY - mLastY);

                if (yDiff > xDiff) {
                    return super.dispatchTouchEvent(ev);
                }

                break;

            case MotionEvent.ACTION_UP:
                newX = ev.getRawX();
                newY = ev.getRawY();
                xDiff = Math.abs(newX - mLastX);
                yDiff = Math.abs(newY - mLastY);
                if (xDiff > 100 && xDiff > yDiff && mHrzntListViewOnlineUsers.isHasScroll() == false && mIsSwiping == false) {
                    //swipping
                    if (newX - mLastX > 0) {
                        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
                        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
                        mViewFlipper.showNext();
                    } else {
                        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
                        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
                        mViewFlipper.showPrevious();
                    }
                } else {
                    // A non-swipe clears the strip's scroll flag, so the next swipe can flip
                    // pages.
                    mHrzntListViewOnlineUsers.setHasScroll(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            if (adapterView.getAdapter() instanceof OnlineUserAdapter) {
                UserModel model = (UserModel) adapterView.getAdapter().getItem(position);
                if (model.getViewer_user_id() > 0) {
                    showDialogLoader(1);
                    mPresenter.initProfileID(mToken, model.getViewer_user_id());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
        }
    }

    @Override
    public void onAudienceMove(DataSnapshot dataSnapshot, int viewerCount) {
        Integer totalAudience = dataSnapshot.child("broadcast_id").getValue(int.class);
        Integer topFans = dataSnapshot.child("total_experience").getValue(int.class);
        Integer experience = dataSnapshot.child("status").getValue(int.class);
    }

    /**
     * Centered custom toast, skipped while the activity is finishing or destroyed, and kept in
     * alertToast so onDestroy can cancel it.
     */
    private void showAlert(String message){
        if(!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);
            TextView txtMsg = (TextView) view.findViewById(R.id.textViewMessage);

            cardView.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
            txtMsg.setText(message);
            txtMsg.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));
            alertToast.setView(view);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
        }
    }

    @Override
    public void showMessage(String message) {
        if(!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
            statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
            statusMsg.show();
        }
    }


    @Override
    public void setUpTopFans(UserModel userModel) {



        if (mOnlineUserLists.size() > 0 && userModel != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == userModel.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }

        if (userModel != null) {
            // Marking the strip as scrolled keeps the next horizontal drag from flipping pages.
            mHrzntListViewOnlineUsers.setHasScroll(true);
            mOnlineUserLists.add(userModel);
            Collections.reverse(mOnlineUserLists);


        } else
            mOnlineUserLists.clear();

        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);


    }




    @Override
    public void initVipEntrance(String userName, String avatar, String conversation, String messageType, Integer chumsId, Integer vipSubscription) {

        Message model = new Message();
        model.setAvatar(avatar);
        model.setVipSubscription(vipSubscription);

        mVipList.add(model);
        setUpMyProfileInfo();
    }



    @Override
    public void setUpMyProfileInfo() {

        if (mVipList.size() == 0)
            return;

        GifDrawable gf = null;
        final Message model = mVipList.get(0);


        if (model.getVipSubscription() >= Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            try {
                if (model.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
                    gf = new GifDrawable(getResources(), R.drawable.new_senator_anim);
                }
                else if (model.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
                    gf = new GifDrawable(getResources(), R.drawable.new_vp);
                } else if (model.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
                    gf = new GifDrawable(getResources(), R.drawable.new_pres_anim);
                }

                if (gf == null)
                    return;

                // Play the level's entrance GIF once, then show the avatar animation
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setImageDrawable(gf);
                gf.setLoopCount(1);
                gf.start();

                final GifDrawable finalGf = gf;
                gf.addAnimationListener(i -> {

                    // The listener receives the number of the loop just finished; 0 means the
                    // single loop is done.
                    if (i == 0) {
                        finalGf.stop();
                        mGfImageViewGift2.setVisibility(View.GONE);
                        mGfImageViewGift2.setImageDrawable(null);
                        vipAnimationStart(model);

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            vipAnimationStart(model);
        }



    }

    /**
     * Sets the badge and, for governor and above, a 280-pixel avatar, then scales the banner from
     * 0 to 2.5 over 5555 ms. When it ends the banner hides, this entry leaves the queue and the
     * next one plays, until the queue is empty.
     */
    private void vipAnimationStart(Message model) {


        mCrcleImageViewVipAvatar.getLayoutParams().width = (int)getResources().getDimension(R.dimen.dp_155);
        mCrcleImageViewVipAvatar.getLayoutParams().height = (int)getResources().getDimension(R.dimen.dp_140);
         if (model.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())){
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_congressman);
        }else if (model.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())){
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_governor);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        }else if (model.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())){
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_senator);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        }else if (model.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())){
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_vpresident);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        }else if (model.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_president);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        }else{
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_mayor);
        }


        Glide.with(getApplicationContext())
                .load(model.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .placeholder(R.mipmap.icon_chumchum)
                .into(mCrcleImageViewVipAvatar);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, pvhX, pvhY);
        objectAnimator.setDuration(5555);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.GONE);
                mImgViewVipAvatar.setImageResource(0);
                mVipList.remove(model);
                setUpMyProfileInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }




    @Override
    public void sendVip(String avatar, Integer vipSubscription, Integer chumsID) {



        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(mRoomNum) == vipSubscription)
                mKickCount = vipSubscription;
            else
                mKickCount = mDBKicks.checkDuplicate(mRoomNum);

        } else
            mKickCount = vipSubscription;

        Message model = new Message();
        model.setAvatar(avatar);
        model.setVipSubscription(vipSubscription);
        model.setChumsID(chumsID);

        mVipList.add(model);
        setUpMyProfileInfo();

    }

    @Override
    public void loadFollowList(List<FollowList> followLists) {


        if (followLists.size() > 0) {

            for (int i = 0; i < followLists.size(); i++) {

                if (followLists.get(i).getFollowUser() != null) {

                    if (followLists.get(i).getFollowUser().getChumsId().equals(chummyId)) {
                        userId = followLists.get(i).getId();

                        if (isVipRoom) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        } else if (!isPrivate) {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));
                        } else if ((isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1)) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        } else {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));

                        }
                        break;

                    } else {

                        if (isVipRoom) {
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                        } else if (!isPrivate) {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
                        } else if ((isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1)) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        } else {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
                        }
                    }
                }
            }


        } else {


            if (isVipRoom) {
                imageViewFollow.setVisibility(View.VISIBLE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
            } else if (!isPrivate) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
            } else if ((isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1)) {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            } else {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));

            }

        }
    }

    @Override
    public void setUpFollowViewer(boolean isFollow) {


        if (isFollow) {
            if (isVipRoom) {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            } else if (!isPrivate) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));
            } else if ((isPrivate && mOnlineUserLists.size() <= 1 ||
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()) <= 1)) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));

            } else {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            }


        } else {

            if (isVipRoom) {
                imageViewFollow.setVisibility(View.VISIBLE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
            } else if (!isPrivate) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
            } else if ((isPrivate && mOnlineUserLists.size() <= 1 ||
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()) <= 1)) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));

            } else {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            }
        }
        mPresenter.setUpFollowList(mToken, 1, 1);

    }

    @Override
    public void setUpProfileInfo(final MyProfileInfo myProfileInfo) {
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
            userInfoDialog = null;
        }

        if (shareLiveDialog != null) {
            shareLiveDialog.dismiss();
            shareLiveDialog = null;
        }

        if (myProfileInfo.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
            hideDialog();
            return;
        }
        chummyId = myProfileInfo.getChumsId();
        // chummyId is set before the follow list is requested, since loadFollowList matches
        // against it.
        mPresenter.setUpFollowList(mToken, 1, 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, R.style.Dialog);
        final View layout;

        // VIP rooms and private rooms with several viewers use the full profile layout
        if (isVipRoom) {
            layout = LayoutInflater.from(this).inflate(R.layout.layout_profile,
                    null);
        } else if (isPrivate && mOnlineUserLists.size() > 1 &&
                Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {

            layout = LayoutInflater.from(this).inflate(R.layout.layout_profile,
                    null);

        } else {
            layout = LayoutInflater.from(this).inflate(R.layout.layout_profile_vip,
                    null);
        }


        final LinearLayout linearLayoutControl = layout.findViewById(R.id.linearLayoutControl);
        final LinearLayout linearLayoutFrame = layout.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = layout.findViewById(R.id.linearLayoutPrivilege);


        TextView textViewReport = layout.findViewById(R.id.textViewReport);

        final ImageView imageViewAvatar = layout.findViewById(R.id.imageViewAvatar);
        final ImageView vipAvatarImage = layout.findViewById(R.id.imageViewVIPAvatar);

        CircleImageView dialog_user_avatar_small = layout.findViewById(R.id.dialog_user_avatar_small);

        ImageView dialog_user_avatar_small1 = layout.findViewById(R.id.dialog_user_avatar_small1);


        TextView textViewUserName = layout.findViewById(R.id.textViewUserName);
        ImageView dialog_user_sex = layout.findViewById(R.id.dialog_user_sex);
        TextView textViewBroadcasterLevel = layout.findViewById(R.id.textViewBroadcasterLevel);
        TextView textViewGiverLevel = layout.findViewById(R.id.textViewGiverLevel);
        TextView textViewChumsID = layout.findViewById(R.id.textViewChumsID);
        TextView textViewSignature = layout.findViewById(R.id.textViewSignature);
        TextView textViewFollowing = layout.findViewById(R.id.textViewFollowing);

        TextView textViewFollowers = layout.findViewById(R.id.textViewFollowers);
        TextView textViewGems = layout.findViewById(R.id.textViewGems);
        TextView textViewLocation = layout.findViewById(R.id.textViewLocation);
        ImageView imageViewClose = layout.findViewById(R.id.imageViewClose);

        final LinearLayout linearLayoutReport = layout.findViewById(R.id.linearLayoutReport);
        final LinearLayout linearLayoutBlock = layout.findViewById(R.id.linearLayoutBlock);
        final LinearLayout linearLayoutKick = layout.findViewById(R.id.linearLayoutKick);
        textViewBlock = layout.findViewById(R.id.textViewBlock);
        textViewKick = layout.findViewById(R.id.textViewKick);

        // White-listed users cannot be blocked or kicked.
        if (mDBWhiteList.checkDuplicate(String.valueOf(myProfileInfo.getChumsId()))) {
            textViewBlock.setEnabled(false);
            textViewKick.setEnabled(false);
        }

        ImageView buttonMessage = layout.findViewById(R.id.imageViewMessage);
        LinearLayout linearLayoutPrivateMessage = layout.findViewById(R.id.linearLayoutPrivateMessage);
        LinearLayout linearLayoutFollowing = layout.findViewById(R.id.linearLayoutFollowing);
        LinearLayout linearLayoutFollow = layout.findViewById(R.id.linearLayoutFollow);
        LinearLayout linearLayoutFollowers = layout.findViewById(R.id.linearLayoutFollowers);


        ClickListener clickListener = new ClickListener(myProfileInfo);

        if (isVipRoom) {
            mDialogUserAttention = layout.findViewById(R.id.dialog_user_attention);
            imageViewFollow = layout.findViewById(R.id.imageViewFollow);

            LinearLayout linearLayoutC2C = layout.findViewById(R.id.linearLayoutC2C);
            LinearLayout linearLayoutGroupCall = layout.findViewById(R.id.linearLayoutGroupCall);

            linearLayoutFollow.setOnClickListener(clickListener);
            linearLayoutPrivateMessage.setOnClickListener(clickListener);
            linearLayoutC2C.setOnClickListener(clickListener);
            linearLayoutGroupCall.setOnClickListener(clickListener);
        } else if (isPrivate && mOnlineUserLists.size() > 1 &&
                Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {

            mDialogUserAttention = layout.findViewById(R.id.dialog_user_attention);
            imageViewFollow = layout.findViewById(R.id.imageViewFollow);
            LinearLayout linearLayoutC2C = layout.findViewById(R.id.linearLayoutC2C);
            LinearLayout linearLayoutGroupCall = layout.findViewById(R.id.linearLayoutGroupCall);

            linearLayoutFollow.setOnClickListener(clickListener);
            linearLayoutPrivateMessage.setOnClickListener(clickListener);
            linearLayoutC2C.setOnClickListener(clickListener);
            linearLayoutGroupCall.setOnClickListener(clickListener);
        } else {
            ImageView buttonPrivateMessage = layout.findViewById(R.id.buttonPrivateMessage);
            buttonFollow = layout.findViewById(R.id.buttonFollow);
            Button buttonInvite = layout.findViewById(R.id.buttonInvite);

            buttonFollow.setOnClickListener(clickListener);
            buttonPrivateMessage.setOnClickListener(clickListener);
            buttonInvite.setOnClickListener(clickListener);

            buttonMute = layout.findViewById(R.id.buttonMute);

            if (MainActivity.mMutedViewer.contains(String.valueOf(chummyId))) {
                buttonMute.setImageResource(R.mipmap.unmute);
            }

            buttonMute.setOnClickListener(clickListener);
        }

        textViewBlock.setOnClickListener(clickListener);
        textViewKick.setOnClickListener(clickListener);
        imageViewClose.setOnClickListener(clickListener);
        textViewReport.setOnClickListener(clickListener);
        linearLayoutFollowers.setOnClickListener(clickListener);

        linearLayoutFollowing.setOnClickListener(clickListener);

        userInfoDialog = builder.setView(layout).create();

        // Tiers above 3 get a 300-pixel avatar.
        if (myProfileInfo.getVipSubscription() > 3) {
            imageViewAvatar.getLayoutParams().height = 300;
            imageViewAvatar.getLayoutParams().width = 300;
        }

        Glide.with(getApplicationContext())
                .load(myProfileInfo.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(imageViewAvatar);


        // Shows the clan prefix in bold without repeating it: prefix "AB" with the name "AB Sam"
        // or "Sam" shows <b>AB</b> Sam either way.
        if (myProfileInfo.getClanPrefix() != null) {
            if (!myProfileInfo.getName().startsWith(myProfileInfo.getClanPrefix() + " ")) {
                StringUtils.initHTML(textViewUserName, "<b>" + myProfileInfo.getClanPrefix() + "</b> " + myProfileInfo.getName());
            } else {
                // The name starts with the prefix and a space, so that many leading characters are
                // dropped as plain text.
                String nameWithoutPrefix = myProfileInfo.getName().substring((myProfileInfo.getClanPrefix() + " ").length());

                try {
                    StringUtils.initHTML(textViewUserName, "<b>" + myProfileInfo.getClanPrefix() + "</b> " + nameWithoutPrefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else
            textViewUserName.setText(myProfileInfo.getName());


        textViewGems.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getGems()));
        textViewBroadcasterLevel.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getBroadcasterLevel()));
        textViewGiverLevel.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getViewerLevel()));

        textViewChumsID.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getChumsId()));

        textViewLocation.setText(StringUtils.getCity(myProfileInfo.getLocation()));
        textViewSignature.setText(myProfileInfo.getMyStatus());

        textViewFollowing.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getFollowing()));

        textViewFollowers.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getFollowers()));


        if (mChumsID == myProfileInfo.getChumsId()) {
            linearLayoutReport.setVisibility(View.INVISIBLE);
            linearLayoutBlock.setVisibility(View.INVISIBLE);
            linearLayoutKick.setVisibility(View.INVISIBLE);

            linearLayoutFollow.setEnabled(false);
            linearLayoutPrivateMessage.setEnabled(false);
            linearLayoutControl.setAlpha(0.5f);

            linearLayoutFollowing.setEnabled(true);
            linearLayoutFollowers.setEnabled(true);
        } else {

            // Outside the compact layout only Report is offered, with an end margin on the close
            // icon.
            if (isVipRoom) {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.INVISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(DensityUtils.dp2px(mCtx, 28));
                imageViewClose.setLayoutParams(layoutParams);
            } else if (isPrivate && mOnlineUserLists.size() > 1 &&
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.INVISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(DensityUtils.dp2px(mCtx, 28));
                imageViewClose.setLayoutParams(layoutParams);
            } else {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.VISIBLE);
                linearLayoutKick.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(0);
                imageViewClose.setLayoutParams(layoutParams);
            }
            linearLayoutFollow.setEnabled(true);
            linearLayoutPrivateMessage.setEnabled(true);
            linearLayoutControl.setAlpha(1);

            linearLayoutFollowing.setEnabled(true);
            linearLayoutFollowers.setEnabled(true);
        }

        // The block link offers Unblock when the user's ID is in userIdSet.
        if (userIdSet.contains(String.valueOf(myProfileInfo.getId()))) {
            isBlock = true;
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
        } else {
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
            isBlock = false;
        }

        // Frame and badge follow the user's VIP tier.
        if (isVipRoom) {
            initProfileFrame(myProfileInfo.getVipSubscription(), linearLayoutFrame,
                    vipAvatarImage, buttonMessage, imageViewFollow,
                    linearLayoutFollowing, linearLayoutFollowers, linearLayoutBlock, linearLayoutKick);
        } else if (isPrivate && mOnlineUserLists.size() > 1 &&
                Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {
            initProfileFrame(myProfileInfo.getVipSubscription(), linearLayoutFrame,
                    vipAvatarImage, buttonMessage, imageViewFollow,
                    linearLayoutFollowing, linearLayoutFollowers, linearLayoutBlock, linearLayoutKick);
        } else {

            initProfileFrame2(myProfileInfo.getVipSubscription(), linearLayoutFrame,
                    vipAvatarImage,
                    linearLayoutFollowing, linearLayoutFollowers,
                    linearLayoutBlock, linearLayoutKick);
        }


        // The dialog is not shown once the activity is destroyed; the loader is hidden either way.
        if (!BroadcasterActivity.this.isDestroyed()) {
            userInfoDialog.show();
        }


        hideDialog();

    }

    @Override
    public void updateProfile(MyProfileInfo myProfileInfo) {

        mPresenter.updateRealTimeInfo(mViewerCountReference, mBroadcastID,
                myProfileInfo.getGems(), myProfileInfo.getChumsId(), myProfileInfo.getFollowers(),
                myProfileInfo.getFollowing(), null, myProfileInfo.getBroadcasterLevel(),
                Integer.parseInt(mTxtViewTotalViewers.getText().toString()), tfAvatar, tfUserName, tfId);

        this.myProfileInfo = myProfileInfo;

        mViewerLevel = myProfileInfo.getViewerLevel();

        try {
            mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d",
                    myProfileInfo.getGems()));
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", myProfileInfo.getGems());

            mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d",
                    myProfileInfo.getBroadcasterLevel()));

            mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d",
                    myProfileInfo.getFollowers()));

            mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d",
                    myProfileInfo.getFollowing()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTappedConversation(Conversations conversations) {

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("Welcome")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("ChumChum: ")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_KICK_SOMEONE.getType()) && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_BLOCK_SOMEONE.getType()) && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_blocked))) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has left")) {
            return;
        }


        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has extended viewing")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("followed Chummy")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversations.getConversation().contains(", Thank you for buying coins")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_GIFT.getType()) && conversations.getConversation().contains("sent")) {
            return;
        }

        // Scans the kick table for this room and the line's ID.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)) {
                if (mDBKicks.getAllKick().get(i).getUserid().equals(conversations.getId())) {
                    ToastUtil.toastShortMessage(mAct, mCtx, conversations.getConversation().replace("Welcome ", "") + " has been kicked");
                    return;
                }
            }
        }

        if (!conversations.getId().equals(String.valueOf(mUserID))) {
            showDialogLoader(1);
        }
        try {
            mPresenter.initProfileID(mToken, Integer.parseInt(conversations.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Styles the full profile layout by VIP tier; the first parameter shadows the field of the
     * same name and holds the tier. A tier above 0 that matches no level shows the badge and
     * leaves the rest as inflated. Only the lower three levels change the message and follow
     * icons.
     */
    private void initProfileFrame(final Integer mBroadcasterLevel,
                                  final LinearLayout levelFrame,
                                  final ImageView levelBadge,
                                  final ImageView imgMessageIcon,
                                  final ImageView imgFollowIcon,
                                  final LinearLayout mainMessageFrame, final LinearLayout mainFollowFrame,
                                  final LinearLayout senatorMessageFrame, final LinearLayout vpMessageFrame) {
        if (mBroadcasterLevel > 0) {
            levelBadge.setVisibility(View.VISIBLE);
            if (String.valueOf(mBroadcasterLevel).equals(Level.MAYOR_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_mayor)
                        .into(levelBadge);
                imgMessageIcon.setImageResource(R.mipmap.icon_message_mayor);
                imgFollowIcon.setImageResource(R.mipmap.icon_follow_mayor);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);

            } else if (String.valueOf(mBroadcasterLevel).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_governor)
                        .into(levelBadge);
                imgMessageIcon.setImageResource(R.mipmap.icon_message_governor);
                imgFollowIcon.setImageResource(R.mipmap.icon_follow_governor);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            } else if (String.valueOf(mBroadcasterLevel).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_congressman)
                        .into(levelBadge);
                imgMessageIcon.setImageResource(R.mipmap.icon_message_congressman);
                imgFollowIcon.setImageResource(R.mipmap.icon_follow_congressman);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            } else if (String.valueOf(mBroadcasterLevel).equals(Level.SENATOR_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_seantor_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_senator)
                        .into(levelBadge);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
            } else if (String.valueOf(mBroadcasterLevel).equals(Level.VP_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_vpresident)
                        .into(levelBadge);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
            } else if (String.valueOf(mBroadcasterLevel).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                levelFrame.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_president)
                        .into(levelBadge);
                mainMessageFrame.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                mainFollowFrame.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }

        } else {
            levelBadge.setVisibility(View.INVISIBLE);
            levelFrame.setBackgroundResource(R.drawable.filter_dialog_shape);
            imgMessageIcon.setImageResource(R.mipmap.icon_select_private_message);
            imgFollowIcon.setImageResource(R.mipmap.icon_heart_follow);
            mainMessageFrame.setBackgroundResource(R.drawable.bg_violet_shape);
            mainFollowFrame.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }

    /**
     * Tier styling for the compact layout. The caller passes the following and followers rows as
     * the two frames that get backgrounds.
     */
    private void initProfileFrame2(final Integer mVipSubscription, final LinearLayout levelBadgeFrame,
                                   final ImageView imgLevelBadge, final LinearLayout sendMessageFrame,
                                   final LinearLayout followFrame,
                                   final LinearLayout senatorMessageFrame, final LinearLayout vpMessageFrame) {
        if (mVipSubscription > 0) {
            imgLevelBadge.setVisibility(View.VISIBLE);
            if (String.valueOf(mVipSubscription).equals(Level.MAYOR_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_mayor)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_governor)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(mCtx)
                        .load(R.mipmap.icon_congressman)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.SENATOR_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_seantor_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_senator)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.VP_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_vpresident)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
            } else if (String.valueOf(mVipSubscription).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                levelBadgeFrame.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_main_president)
                        .into(imgLevelBadge);
                sendMessageFrame.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                followFrame.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }

        } else {
            imgLevelBadge.setVisibility(View.INVISIBLE);
            levelBadgeFrame.setBackgroundResource(R.drawable.filter_dialog_shape);
            sendMessageFrame.setBackgroundResource(R.drawable.bg_violet_shape);
            followFrame.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }

    @Override
    public void setUpBroadcastSummary(BroadcastEndedInfo broadcastEndedInfo) {
        mViewerCountReference.child("broadcast_viewer_count").child(String.valueOf(mBroadcastID))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Integer TotalGems = dataSnapshot.child("total_view").getValue(Integer.class);
                            if (TotalGems != null) {
                                Integer broadcastId = dataSnapshot.child("broadcast_id").getValue(Integer.class);
                                Integer ex = dataSnapshot.child("total_experience").getValue(Integer.class);
                                Integer upStatus = dataSnapshot.child("status").getValue(Integer.class);

                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });

        initEndBroadcast();
        totalViewers = broadcastEndedInfo.getTotalViewer() == 0 ? mOnlineUserLists.size() : broadcastEndedInfo.getTotalViewer();
        totalGems = broadcastEndedInfo.getTotalGem();
        liveDuration = broadcastEndedInfo.getFormattedDuration();

        setUpMessage(String.valueOf(mUserID),
                mBroadcasterAvatar,
                mBroadcasterName + " has ended",
                "",
                "",
                "",
                "", "", "",
                ChatType.MSG_END_BROADCAST.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                "ChumChum",
                String.valueOf(mVipSubscription));
    }

    @Override
    public void endLive() {
        if (statusCall_C2C.equals("1")) {
            showMessage("Broadcast has ended");
            MainActivity.initVIPRoom(senderID, mBroadcasterGems, mBroadcasterLevel, mFollowers, mFollowing);
            finish();
        } else {
            if (!FirebaseCloudMessaging.isSystemBlocked) {
                mIsLiveChecker = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            // If liveDuration is still null, equals throws and the empty catch
                            // skips the whole tick, so the gem shortcut only applies once
                            // liveDuration is set.
                            if (liveDuration.equals(mCtx.getResources().getString(R.string.text_time_limit)) &&
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 10) {
                                goToLiveSummary();
                            } else if (totalGems == 0 && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) <= 15) {
                                goToLiveSummary();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        goToLiveSummary();
                    }
                };
                mIsLiveChecker.start();
            }
        }
    }

    /**
     * Stops pushing, preview, playback and both countdowns, then opens the summary unless a VIP
     * invite was accepted or the activity is already finishing.
     */
    private void goToLiveSummary() {
        hideDialog();
        stopRTMPPush();
        if (mPusherView != null) {
            mPusherView.onDestroy();
        }
        stopPlay();

        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        if (!isFinishing() && !isDestroyed()) {
            if (statusCall_C2C.isEmpty()) {
                Intent it = new Intent(mCtx, EndLiveActivity.class);
                it.putExtra(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                it.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                it.putExtra(mCtx.getResources().getString(R.string.params_name), mBroadcasterName);
                it.putExtra(mCtx.getResources().getString(R.string.params_group_id), mGroupID);
                it.putExtra(mCtx.getResources().getString(R.string.params_duration), liveDuration);
                it.putExtra(mCtx.getResources().getString(R.string.params_total_viewers), totalViewers);
                it.putExtra(mCtx.getResources().getString(R.string.params_total_gems), totalGems);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                finish();
            }
        }
    }

    @Override
    public void showDialogLoader(int type) {
        // Only one loader is held at a time. Calls made while one exists are ignored, including
        // their type.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), type);
        }
    }

    /**
     * Dismisses the loader only while its activity is alive; the field is cleared in every case,
     * so the next showDialogLoader makes a new one. The dialog's context wraps the activity, hence
     * getBaseContext.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithExceptionHandling(this.mLoadingDialog);
                } else
                    dismissWithExceptionHandling(this.mLoadingDialog);
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Dismiss errors are ignored, and the field is always cleared.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog mLoadingDialog) {
        try {
            mLoadingDialog.dismiss();
        } catch (Exception exception) {
            // ignore
        } finally {
            this.mLoadingDialog = null;
        }
    }

    @Override
    public void sendLog(String action, String reason) {
        try {
            //Send log to Firebase Analytics
            Bundle eventValue = new Bundle();
            eventValue.putString(action, reason);
            MainActivity.mFirebaseAnalytics.logEvent("Client_Engagement_" + TAG, eventValue);

            //Send log to Firebase Database
            Log saveLogs = new com.valtevio.android.presentation.model.Log(
                    String.valueOf(mChumsID),
                    DeviceUtils.getDeviceName() + " " + Client.getAndroidVersion(),
                    "903.7.3 (1153)",
                    TAG + ": " + action + "," + reason);
            Map<String, Object> value = saveLogs.logMap();
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("/logs/" + String.valueOf(mChumsID) + "-" + String.valueOf(mBroadcastID), value);
            mFirebaseDatabase.getReference().updateChildren(childUpdates);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initViewerBlocked(int receiverId, String receiverName, String message) {
        setUpMessage(String.valueOf(receiverId),
                mBroadcasterAvatar,
                receiverId + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked),
                "",
                "",
                "", "", "", "",
                ChatType.MSG_BLOCK_SOMEONE.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                receiverName,
                String.valueOf(mVipSubscription));
    }

    @Override
    public void initBeautyEffectSetting(BeautyEffectInfo beautyEffectInfo) {
        hideDialog();
        beautyEffectStartLevel = beautyEffectInfo.getValue().getStartLevel();

        if (mBroadcasterLevel < Integer.parseInt(beautyEffectStartLevel) && !((Activity) mCtx).isFinishing()) {
            String message = "<b>You must be Level " +
                    beautyEffectStartLevel +
                    "<br>to use this feature</b>";
            AlertUtils.showDialog(privateDialog, R.layout.dialog_alert_layout, mCtx,
                    message,
                    mCtx.getResources().getString(R.string.text_yes),
                    mCtx.getResources().getString(R.string.text_no),
                    mCtx.getResources().getString(R.string.text_ok),
                    true, false, false, new CustomListener() {
                        @Override
                        public void onClick(String value) {

                        }
                    });
        }
    }

    /**
     * Sets up the second-stream player on txCloudViewObs and starts it, then sets rotation, render
     * mode and the fast cache strategy.
     */
    public void initOBS() {
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        txCloudViewObs.setLogMargin(12, 12, 110, 60);
        txCloudViewObs.showLog(false);
        startPlay();

        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        setCacheStrategy(CACHE_STRATEGY_FAST);
    }

    /**
     * Attaches the view, listener and settings, then reads settings/special_broadcast once. When
     * is_activated is true the watch_url stream is played and the view shown; otherwise the view
     * is hidden.
     */
    private void startPlay() {
        mLivePlayer.setPlayerView(txCloudViewObs);

        //set playlistener
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setMute(false);

        mFirebaseDatabase.getReference().child("settings").child("special_broadcast").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    isActivated = dataSnapshot.child("is_activated").getValue(boolean.class);
                    watchRecord = dataSnapshot.child("watch_url").getValue(String.class);
                    if (isActivated) {
                        mLivePlayer.startPlay(watchRecord, mPlayType);
                        txCloudViewObs.setVisibility(View.VISIBLE);
                    } else
                        txCloudViewObs.setVisibility(View.GONE);

                    for (DataSnapshot chumsId : dataSnapshot.child("chums_id").getChildren()) {
                        String keys = chumsId.getKey();
                        Integer id = chumsId.getValue(int.class);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    // ======================================================
    // Methods
    // ======================================================

    private void stopPlay() {
        // Does nothing when no player was created.
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
    }

    @Override
    public void onPkTapped() {

    }

    /**
     * Applies one of the three cache strategies. The same value twice is a no-op, and unknown
     * values only update the field.
     */
    public void setCacheStrategy(int strategy) {
        if (mCacheStrategy == strategy) {
            return;
        }
        this.mCacheStrategy = strategy;
        switch (strategy) {
            case CACHE_STRATEGY_FAST:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(1);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_SMOOTH:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
                mPlayConfig.setMinAutoAdjustCacheTime(5);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_AUTO:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {

    }

    @Override
    public void onRecvSEIMsg(String s, byte[] bytes) {

    }

    public void onExitRoom(int i) {

    }

    /**
     * chumsAction picks the outcome: 1 posts a kick message to chat, 2 opens the block dialog. Any
     * other value does nothing, whatever "canKick" is.
     */
    @Override
    public void canKick(boolean canKick) {
        if (canKick && chumsAction == 1) {
            setUpMessage(String.valueOf(kickId), mBroadcasterAvatar, kickId + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), kickName, String.valueOf(mVipSubscription));
        } else if (canKick && chumsAction == 2) {
            showBlockDialog(Integer.parseInt(kickId), kickName);
        } else if (!canKick && chumsAction == 1) {
            showMessage("Unable to kick user out from your broadcast.");
        } else if (!canKick && chumsAction == 2) {
            showMessage("Unable to Block user");
        }
    }

    /**
     * Requests the first page of the broadcaster's fan ranking, with the user ID as container and
     * order 4; the answer arrives in onSuccess or in the failure callbacks.
     */
    private void initTopFanRanking() { // top 1 ranking fan
        int orderBy =4;
        int containerId = mUserID;
        int page = 1;
        RankBroadcasterFansListParams fansInfo = new RankBroadcasterFansListParams(mToken,orderBy,containerId,page);
        mRankBroadcasterFansListInteractor.requestBroadcasterFansRankList(this, mCtx, fansInfo);
    }

    @Override
    public void onSuccess(RankBroadcasterFansListSuccess response) {
        if (response.getData().size() == 0) { } else {
            RankBroadcasterFansInfo fans = response.getData().get(0);
            if (fans.getUser() != null) {
                // Top fan data
                tfId = fans.getUserId();
                tfAvatar = fans.getUser().getAvatar();
                tfUserName = fans.getUser().getName();

                Map<String, Object> postValues;
                LiveViewers viewer = new LiveViewers(mBroadcastID, mBroadcasterGems, 0, mChumsID, 1, mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterLevel, fans.getUser().getAvatar(), fans.getUser().getName(), fans.getUserId(), MainActivity.mMutedViewer);
                postValues = viewer.topFanMap();

                Map<String, Object> childUpdates = new HashMap<>();
                childUpdates.put("/broadcast/" + mBroadcastID, postValues);

                mBroadcastReference.updateChildren(childUpdates);
            }
        }
    }

    @Override
    public void onFailed(ResponseBody response) {
        LogUtils.d("Broacaster", response.toString());
    }

    @Override
    public void onFailure() {
        LogUtils.d("Broacaster", "OnFailuer");
    }

    @Override
    public void requestInvite(UserModel user) {

    }

    public void setUpPkDuration(PkDurationInfo durationInfo) {

    }

    public void setUpPkPunishmentDuration(PkPunishmentDurationInfo durationInfo) {

    }

    public void goToPkSettings(String punishment, int pkChallengeId, PkPunishmentsInfo punishmentsInfo) {

    }

    public void initPkInviteeInfo(StarsListInfo invitee, String punishment, boolean hasPunishment, int duration, PkPunishmentsInfo punishmentsInfo) {

    }

    public void createPkInfo(PkCreateBroadcastInfo pkCreateBroadcastInfo) {

    }

    @Override
    public void initPkExperience(Integer player2Id, Integer player2OnlineFans, Integer player2TotalGems, Integer player2Followers, Integer player2Following, Integer player2Level, String player2Name, final String player2Avatar, String punishment, String duration) {
        return;
    }

    @Override
    public void endPkChallenge(PkBroadcastInfo pkBroadcastInfo) {
        return;
    }

    @Override
    public void gameOver() {
        return;
    }

    public void goToPopStack(String title, int popFlags, String punishment, int duration, PkDurationInfo pkDurationInfo, PkPunishmentDurationInfo pkPunishmentDurationInfo) {

    }

    @Override
    public void initPowerUp(Integer broadcastId, Integer gems, PkBroadcastInfo pkBroadcastInfo) {
        return;
    }

    @Override
    public void initPkEnded() {
        return;
    }

    @Override
    public void initNext(PkChallengesInfo pkChallengesInfo) {
        return;
    }

    @Override
    public void initUpdatePKEnd(BroadcastUpdatePkSuccess pkSuccess) {
        return;
    }


    @Override
    public void initStickerCategoryFB(StickerCategorySuccess response) {
        if (response.getData().size() != mStickerCategoryAdapter.getItemCount() || mStickerCategoryAdapter.getItemCount() == 0) {
            mCategoryInfo = response.getData();
        }
        mRecyclerViewSticker.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStickerFB(StickerInfoSuccess response) {
        if (mStickerCategoryAdapter.getCategoryDataSize() != response.getData().size()) {
            mStickerCategoryAdapter.setStickerInfo(response.getData());
            mStickerAdapter.updateItem(response.getData());
            mRecyclerViewSticker.setAdapter(mStickerAdapter);
        } else {
            mStickerAdapter.updateItem(mStickerCategoryAdapter.getStickerData());
        }
    }

    @Override
    public void initSendStickerFB(SendStickerSuccess response) {
        // Posts the sent sticker as a sticker message, with its ID in the gift-ID position.
        setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "", String.valueOf(mStickerToSend), "", "", "", "", "", ChatType.MSG_STICKER.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));
    }

    @Override
    public void initPlayerKillStats(Integer pkId, Integer player1Id, Integer player1Gems, Integer player2Id, Integer player2Gems) {
        return;
    }

    @Override
    public void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems, Integer player2Level) {
        return;
    }

    @Override
    public void sendSticker(StickerInfo stickerInfo) {

    }

    @Override
    public void onDisConnectOtherRoom(int i, String s) {

    }

    @Override
    public void onConnectOtherRoom(String s, int i, String s1) {

    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle bundle) {

    }

    @Override
    public void onEnterRoom(long l) {

    }

    @Override
    public void onUserEnter(String s) {

    }

    @Override
    public void onUserExit(String s, int i) {

    }

    @Override
    public void onUserSubStreamAvailable(String s, boolean b) {

    }

    @Override
    public void onUserVideoAvailable(String s, boolean b) {

    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {

    }

    @Override
    public void onUserAudioAvailable(String s, boolean b) {

    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {

    }

    @Override
    public void onFirstVideoFrame(String s, int i, int i1, int i2) {

    }

    private void showBeautySetup(final String showBgMusicPanel) {
        try {
            final Dialog notifDialog = new Dialog(mCtx, R.style.BeautySettings);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_beauty_loading_layout, null);

            TextView navOK = dialogView.findViewById(R.id.textViewMessage);
            navOK.setText(showBgMusicPanel);

            notifDialog.setContentView(dialogView);
            notifDialog.setCancelable(false);
            notifDialog.show();

            Handler handler = new Handler();
            handler.postDelayed(notifDialog::dismiss, 1_000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    data.getData();
                    break;
                case 2:
                    Uri selectedImageUri = data.getData();

                    // check if the Uri was got from a Video Intent
                    if (selectedImageUri != null && selectedImageUri.toString().contains("video")) {
                        LogUtils.d("MEDIA", selectedImageUri.toString());

                        ImageUtils utils = new ImageUtils(mAct);

                        String path = utils.getPath(mAct, selectedImageUri);

                        writeFileToStorage(1, path);
                        LogUtils.d("MEDIA", path);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBGMStart() {

    }

    @Override
    public void onBGMProgress(long progress, long duration) {

    }

    @Override
    public void onAudioEffectFinished(int type, int rime) {

    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Handles every button of one profile dialog. The profile's name, IDs and tier are copied at
     * construction, so the listener keeps acting on the user it was made for.
     */
    private class ClickListener implements View.OnClickListener {

        // Placeholder for the TRTC SDK app id
        private static final int SDK_APP_ID = 0;

        private int id;
        private int chumsID;
        private MyProfileInfo profileInfo;
        private String name;
        private int vipSubscription;

        ClickListener(MyProfileInfo profileInfo) {
            this.profileInfo = profileInfo;
            this.name = profileInfo.getName();
            this.id = profileInfo.getId();
            this.chumsID = profileInfo.getChumsId();
            this.vipSubscription = profileInfo.getVipSubscription();
        }

        @Override
        public void onClick(View view) {
            Boolean follow = true;
            Boolean notFollow = false;
            switch(view.getId()){

                // Compact-layout follow button; its content description tells follow from
                // unfollow.
                case  R.id.buttonFollow:
                    int followingCount = 0;
                    followingCount = Integer.parseInt(mTxtViewFollowing.getText().toString());
                    if (buttonFollow.getContentDescription().toString().equals(mCtx.getResources().getString(R.string.text_follow))) {
                        // Up to three follows pass. The fourth tap is refused and starts a
                        // 15-second timer that resets the counter, so taps one to three follow and
                        // tap four shows the warning.
                        mFollowing++;
                        if (mFollowing <= 3) {
                            mPresenter.onTappedFollow(mToken, this.id, mBroadcasterChumsID, 1);
                            mPresenter.updateRealTimeInfo(mViewerCountReference,  mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID, Integer.parseInt(mTxtViewFollowers.getText().toString()),  followingCount + 1, follow, Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), tfAvatar, tfUserName, tfId);
                        } else {
                            showMessage("Too many follows. Try again later");
                            new CountDownTimer(15000, 500) {
                                // Allows following again after 15 seconds
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    mFollowing = 0;
                                }
                            }.start();
                        }
                    } else {
                        // Unfollows are limited the same way with mFollowers. The following count
                        // is lowered only when it is above 0, and the follow-list entry ID is
                        // sent.
                        mFollowers++;
                        if (mFollowers <= 3){
                            if (followingCount > 0){
                                mPresenter.updateRealTimeInfo(mViewerCountReference,  mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID, Integer.parseInt(mTxtViewFollowers.getText().toString()),
                                        followingCount -1, notFollow, Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        tfAvatar, tfUserName, tfId);
                            }
                            mPresenter.onTappedFollow(mToken, userId, mBroadcasterChumsID, 2);
                        } else {
                            showMessage("Too many unfollows. Try again later");
                            new CountDownTimer(15000, 500) {
                                // Allows unfollowing again after 15 seconds
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    mFollowers = 0;
                                }
                            }.start();
                        }
                    }
                    break;

                // Opens a one-to-one chat with this user.
                case R.id.buttonPrivateMessage:
                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.C2C);
                    info.setId(String.valueOf(chumsID));
                    info.setChatName(name);
                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", info);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;

                case R.id.imageViewClose:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    break;

                case R.id.buttonMute:
                    mute(String.valueOf(chumsID), name);
                    break;

                // A private room with one viewer and the network dialog hidden runs a speed test,
                // shows the loader and checks the call settings. A private room with more than one
                // viewer and an open profile dialog is refused. Every other case does the same
                // checks while the network dialog is hidden, and otherwise only closes that
                // dialog.
                case R.id.buttonInvite:
                    if (isPrivate && mOnlineUserLists.size() == 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) <= 1 && !networkDialog.isShowing()) {
                        mTRTCCloud.startSpeedTest(SDK_APP_ID,
                                String.valueOf(mChumsID),
                                GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));
                        showDialogLoader(1);
                        inviteeInfo = profileInfo;
                        setUpVipCallSetting();
                    } else if (isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1 && userInfoDialog != null) {
                        userInfoDialog.dismiss();
                        userInfoDialog = null;
                        showMessage("You cannot invite in VIP Room because there are other viewers watching.");
                    }else {
                        if (!networkDialog.isShowing()) {
                            mTRTCCloud.startSpeedTest(SDK_APP_ID,
                                    String.valueOf(mChumsID),
                                    GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));
                            showDialogLoader(1);
                            inviteeInfo = profileInfo;
                            setUpVipCallSetting();
                        } else {
                            if (networkDialog != null && networkDialog.isShowing()) {
                                networkDialog.dismiss();
                            }
                        }
                    }
                    break;

                // Kick and block record the action and target, close the dialog and ask whether
                // the user is an admin; canKick acts on the answer.
                case  R.id.textViewKick:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    chumsAction = 1;
                    kickId = "";
                    kickName = "";
                    kickId = String.valueOf(id);
                    kickName = name;
                    mPresenter.checkAdminUser(mToken, chumsID);
                    break;

                case  R.id.textViewBlock:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    chumsAction = 2;
                    kickId = "";
                    kickName = "";
                    kickId = String.valueOf(id);
                    kickName = name;
                    mPresenter.checkAdminUser(mToken, chumsID);
                    break;

                // The followers and following rows open the user screen with type 2 or 1 and this
                // profile.
                case  R.id.linearLayoutFollowers:
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;
                case  R.id.linearLayoutFollowing:
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;
                // Full-layout follow row; it reads the label text instead of a content description
                // and has the same tap limits as the follow button.
                case  R.id.linearLayoutFollow:
                    int followCount = Integer.parseInt(mTxtViewFollowing.getText().toString());
                    if (mDialogUserAttention.getText().toString().equals(mCtx.getResources().getString(R.string.text_follow))){
                            mFollowing++;
                            if (mFollowing <= 3){
                                mPresenter.onTappedFollow(mToken,this.id, mBroadcasterChumsID, 1);
                                mPresenter.updateRealTimeInfo(mViewerCountReference, mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID, Integer.parseInt(mTxtViewFollowers.getText().toString()), followCount + 1, follow, Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), tfAvatar, tfUserName, tfId);
                            } else {
                                showMessage("Too many follows. Try again later");
                                new CountDownTimer(15000, 500) {
                                    // Allows following again after 15 seconds
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }
                                    @Override
                                    public void onFinish() {
                                        mFollowing = 0;
                                    }
                                }.start();
                            }
                    } else {
                        mFollowers++;
                        if (mFollowers <= 3) {
                            if (followCount > 0){
                                mPresenter.updateRealTimeInfo(mViewerCountReference,  mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID, Integer.parseInt(mTxtViewFollowers.getText().toString()),
                                        followCount -1, notFollow, Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        tfAvatar, tfUserName, tfId);
                            }
                            mPresenter.onTappedFollow(mToken,userId, mBroadcasterChumsID, 2);
                        } else  {
                            showMessage("Too many unfollows. Try again later");
                            new CountDownTimer(15000, 500) {
                                // Allows unfollowing again after 15 seconds
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    mFollowers = 0;
                                }
                            }.start();
                        }
                    }
                    break;

                // Posts a group-call message naming the user; incoming messages of this type are
                // ignored by directMessage.
                case  R.id.linearLayoutGroupCall:
                    setUpMessage(
                            String.valueOf(id),
                            mBroadcasterAvatar,
                            mBroadcasterName+ " would like to \nadd you to the group call",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ChatType.MSG_CTC.getType(),
                            String.valueOf(mChumsID),
                            String.valueOf(mViewerLevel),
                            name,
                            String.valueOf(mVipSubscription)
                    );

                    break;

                // White-listed users cannot be reported; any other user starts the report flow.
                case  R.id.textViewReport:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    if (mDBWhiteList.checkDuplicate(String.valueOf(chumsID))) {
                        showMessage("Unable to Report ADMIN user!");
                    } else {
                        initReportUserInfo(id, name);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
