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
 *
 * A live-room viewer screen that shows the broadcaster's stats, a strip of top fans or online
 * viewers, chat and gift messages, and a dialog for reporting a user. The presenter drives it by
 * calling back into the ViewerView methods here, so setUpFirebase must run before
 * initBroadcasterExperience and initTopFans, which read the references it fills. Locally stored
 * kick records are checked whenever a system message arrives, and a record matching this room and
 * user closes the screen. Gifts flow from setUpGiftAnimation (chat line plus animation request) to
 * startAnimation, which hands them to a thread-shared queue, while initGifts decides whether an
 * animation file must be downloaded. Reporting runs initReportUserInfo, then setUpReportReasons
 * builds the dialog, onTappedReason records the choice, and OK sends the report.
 *
 * The viewer screen of a paid live room: the presenter calls back through ViewerView methods such
 * as initVipCallSetting and exitRoom, while tap handlers swap a GiftFragment or CoinsFragment into
 * their containers and hide the chat list and main box. Every way out of the room follows the same
 * order: an "Exit" system message is sent first, then 1000 ms later the IM group in mRoomNum is
 * quit, the presenter is told to leave, and the activity finishes. mToken, mBroadcastID and
 * mRoomNum are shared by all these paths, and mBundle is shared by both fragments. Permissions are
 * rechecked on every onResume, and a denial also leads out of the room.
 *
 * Runs a viewer's screen in a live VIP room. Button taps are routed through onViewClicked to
 * ViewerPresenter calls, Tencent IM group actions or other activities. Outgoing chat is built into
 * a Conversations object, serialised with Gson and handed to the presenter together with mGroupID
 * and mRoomNum. sendMessage takes a message apart: it keeps mOnlineUserLists in step with welcome,
 * leave and kick notices, unmutes the player on the viewer's own welcome, and adds the message to
 * mConversationList for the chat adapter. forceOffline, blockUser and reLogin sign the user out of
 * every service, clear the "user" preferences and return to LoginActivity.
 *
 * Plays a VIP live room and reacts to the player's events. Player callbacks in onPlayEvent drive
 * the loading overlay, the standby placeholder and a 50-second reconnect timer that ends the
 * broadcast through ViewerPresenter when it runs out. Swipe callbacks either flip the ViewFlipper
 * or move to the previous or next broadcast. That move sends an exit message, leaves the room and
 * its chat group after a delay, and hands the new stream's details to ComingSoonActivity.
 * Presenter callbacks fill mChummyLists from paged results, skipping rooms the viewer was kicked
 * from and group calls above the viewer's level.
 *
 * Activity screen for watching a live room: the presenter calls back into these view methods to
 * merge follow-list pages and set the follow buttons, keep the strip of online users current,
 * queue and animate VIP entrance banners, and log in to the Tencent IM service and join the room's
 * group. All callbacks share the activity's lists (mMyFollowList, mOnlineUserLists, mVipList) and
 * the room state kept in mRoomNum, mToken and mBroadcastID. The boxed flags hasEnded, hasLeft,
 * isSwiped and enterPIP decide where the user is sent when the IM session fails. The failure path
 * quits the group after a delay and then either leaves the room, navigates away or logs in again
 * and rejoins.
 *
 * Runs the viewer screen of a VIP live room, handling player and instant-messaging callbacks, taps
 * on the online-user strip and the ViewerView callbacks that deliver profile, wallet and setting
 * data. User actions go out through mViewerPresenter: tapping an online user requests that user's
 * profile, and the profile that comes back is shown in a dialog whose moderation controls depend
 * on the room type and the viewer's subscription. Shared flags tie the parts together: isGiftShown
 * and the list's scroll flag steer touch handling, onPlayEvent decides whether the loading dialog
 * may be dismissed, and onUserLeaveHint moves the room into picture-in-picture when the device
 * supports it.
 *
 * Runs a viewer's screen for a VIP live room. Picture-in-picture and stop events toggle the
 * flipper, post an exit message and, once the broadcast has ended, send the user to an ended
 * screen or back home. Chat bullets go to the presenter as JSON, while most ViewerView callbacks
 * are empty here. A per-profile click listener drives the user-info dialog: follow and unfollow
 * with a tap limit, private chat, follower and following lists, report, kick and block. The
 * activity and the listener share fields such as the kick count, the follow counters, the dialog,
 * and the room, group and token strings, so these need values before a click arrives.
 */
package com.valtevio.android.presentation.activity;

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
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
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
import com.valtevio.android.domain.model.StickerInfo;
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
import com.valtevio.android.presentation.model.GiftQueueModel;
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
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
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
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Besides the presenter callbacks (ViewerView), it receives player events (ITXLivePlayListener)
 * and the result of the quitGroup call in onDestroy (TIMCallBack), so those callbacks run on this
 * activity.
 *
 * Plays the stream through ITXLivePlayListener, receives presenter callbacks through ViewerView,
 * and also implements TIMCallBack, though anonymous TIMCallBack objects are passed to each IM call
 * shown here.
 *
 * Presenter-driven view that also acts as a live-player listener and an IM callback, so it
 * receives list results, VIP events and IM login outcomes on the same instance.
 *
 * Serves as its own player listener, IM callback, item-click listener and ViewerView, so all of
 * these callbacks read and write the fields below.
 *
 * Acts as its own item-click listener, presenter view, live-play listener and IM callback, so the
 * presenter and both SDKs call back into this one instance.
 */
public class VIPRoomActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    /* The class variables & declarations */
    private ViewerPresenter mViewerPresenter;
    /**
     * mListener1 reads user_id, user_name and avatar children, mListener2 reads the viewer_*
     * children; both are built in initTopFans and handed to the presenter, which decides where
     * they are attached.
     */
    private ValueEventListener mListener1;
    private ValueEventListener mListener2;
    private ValueEventListener mViewerCountListener;
    /**
     * Used as the log tag when a quitGroup callback reports success.
     */
    static String TAG = "VIPRoomActivity";

    /* Media player variables & declarations */
    private ImageView mLoadingView;

    /* Messages variables & declarations */
    private MessageAdapter mMessageAdapter;
    /**
     * Its top-fan list is refreshed from mOnlineUserLists after every message that sendMessage
     * handles.
     */
    private OnlineUserAdapter mOnlineUserAdapter;
    private Message mMessageData;
    /**
     * Queue of pending VIP banners; the head is the one animating, and it is removed when its
     * animation ends.
     */
    private List<Message> mVipList = new ArrayList<>();
    private List<Message> mMessageLists = new ArrayList<>();
    /**
     * Chat history in arrival order; sendMessage appends to it and passes the whole list to
     * mMessageAdapter.
     */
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
    /**
     * One Bundle is given as arguments to every GiftFragment and CoinsFragment, so keys put by one
     * tap handler are still there when the other fragment is created.
     */
    private Bundle mBundle;
    /**
     * Both timers are cancelled in onDestroy when non-null, so they don't fire after the activity
     * is gone.
     *
     * Both timers are cancelled before finish() when a matching kick record is found, so neither
     * fires after the screen has closed.
     *
     * Both timers are cancelled as the first step of failedIMLogin so they stop firing once the IM
     * session is lost.
     */
    CountDownTimer mNetworkChecker, mIsLiveChecker;
    private StarsListInfo mChummyInfo;
    /**
     * mWarnID:
     * Id of the user being reported, set by initReportUserInfo and sent with the report from the
     * OK button.
     */
    private int mWarnID, mUserID, userId;
    // Tencent IM SDKAppID
    private int mSdkAppId = 0;
    /**
     * mBroadcastID and mChumsID become the Firebase path keys in onDestroy through String.valueOf.
     *
     * mReportReason:
     * 0 means no reason is selected; the Cancel and OK handlers both reset it to 0 so the next
     * dialog starts empty.
     *
     * Split from vipRoomTimeLimit. For "3725" this gives 1 hour, 2 minutes and 5 seconds.
     *
     * mUserID, mChumsID, mViewerLevel and mVipSubscription describe the viewer and are copied as
     * strings into every outgoing message.
     *
     * The follow and unfollow handlers count taps in mFollowTapCount and mUnfollowTapCount; a
     * 15-second timer sets each back to 0.
     *
     * reconTry:
     * Counts disconnect or end-of-stream events; the reconnect timer restarts playback only when
     * this is exactly 1.
     *
     * mBroadcasterChumsID is matched against followed users in room mode and chummyId in profile
     * mode; userId and mBroadcasterUnFollowID receive the id of the matching follow record, not a
     * user id.
     *
     * mVipSubscription:
     * A value above zero makes the kick control visible in another viewer's profile dialog.
     *
     * mKickCount:
     * Number of kicks left: each successful kick lowers it, and at zero the kick button only shows
     * "No available kicks left" (for example 2, then 1, then 0, then refused).
     *
     * mFollowTapCount and mUnfollowTapCount also count follow and unfollow taps in the
     * listener, and mVipSubscription is this viewer's tier, compared with the
     * target's tier before a kick.
     *
     * These three values are always passed as the last three arguments of updateRealTimeInfo in
     * the follow and unfollow branches.
     */
    private int mReportReason = 0, mBroadcastID, mBroadcasterID, mBroadcasterLevel, mBroadcasterChumsID, vipRoomHours,
            mChumsID, mVipSubscription, mUnfollowTapCount, vipRoomMinutes, vipRoomSeconds, mBroadcasterUnFollowID,
            mFollowTapCount, mKickCount = 0, exitCount = 0, extendCount = 0, reconTry = 0, tfId = 0;
    private int mBroadcasterGems;
    /**
     * Last event ID seen in onPlayEvent, stored before any branch runs.
     *
     * Event 2009 also sets hasVideoSize, after which hideDialog dismisses the loading dialog
     * whatever event came last.
     */
    private int onPlayEvent;
    private boolean hasVideoSize = false;
    /**
     * Set to true only when the viewer confirms the extend dialog opened by initVipCallSetting.
     */
    private boolean isExtend;
    private String vipRoomStartLevel = "0", chummyLevel = "0", mFcmToken = "0";
    private Boolean isBlock, hasActiveConn;
    /**
     * The tf* values hold the avatar, name and chums id passed to initBroadcasterExperience and
     * are forwarded unchanged by initRealTime.
     *
     * Raw strings from VipCallInfo. vipRoomTimeLimit must hold a whole number of seconds, because
     * it is parsed with Integer.parseInt.
     */
    private String vipRoomJoinLevel = "0", tfUserName = "", tfAvatar = "", joinLevel = "0", vipRoomPrice="0", vipRoomTimeLimit="0";
    private String mBroadcasterName, mBroadcasterAvatar, mBroadcasterBroadcastPhoto, mToken, mGroupID, mUserSig, mAvatar,
            mViewerName, mViewerAvatar, mVIPName;
    /**
     * Used as the IM group id passed to quitGroup in onDestroy.
     *
     * Compared against each kick record's room id in sendSystemMessage.
     *
     * Room and IM group id; it is quit on exit or block and is sent with every outgoing message.
     */
    String mRoomNum;
    /**
     * Supplies the group ID for sendVIPRoomMessage, so it must be set before that method is
     * called.
     */
    private TIMGroupBaseInfo vipCallInviteInfo;
    private AlertDialog groupCallDialog, userInfoDialog;
    /**
     * Only used to turn a MyProfileInfo into the parcelable passed to UserMainActivity, so it must
     * be non-null before a follower or following tap.
     */
    private MyProfileInfo profileInfoParams;
    private IMEventListener mIMEventListener;
    private KeyguardManager keyguardManager;
    private InputMethodManager mInputMethodManager;
    private PowerManager powerManager;
    private Toast statusMsg, alertToast;
    private final List<GiftSentInfo> mGiftLists = new ArrayList<>();
    /**
     * The same queue instance is handed to GiftQueueModel in onCreate, so any GiftInfo added here
     * is visible to that consumer.
     *
     * Shared with whatever thread waits on it; every add must hold the queue's own monitor, as
     * startAnimation does.
     */
    public Queue<GiftInfo> mQueueGifts = new LinkedList<>();
    /**
     * Ids of users blocked from this screen, stored as strings and toggled by the OK button of
     * showBlockDialog.
     *
     * Holds user ids as strings; a profile whose getId() is in the set gets an Unblock label
     * instead of Block.
     */
    private HashSet<String> userIdSet = new HashSet<>();
    private GiftSentInfo mGiftInfo = new GiftSentInfo(1);
    private List<UserModel> mOnlineUserLists = new ArrayList<>();
    /**
     * Cleared before every follow-list request made while opening a profile.
     */
    private List<FollowList> mMyFollowList = new ArrayList<>();
    /**
     * Broadcasts collected by initLiveBroadcasts; initNextPage compares its size with the
     * pagination total to decide whether to load more.
     */
    private List<StarsListInfo> mChummyLists = new ArrayList<>();
    private GiftInfo giftData;

    /* TXCloudVideoView variables & declarations */
    private TXPlayVisibleLogView mPlayVisibleLogView;

    /* Live stream variables & declarations */
    /**
     * Stays null until a player is assigned, so sendMessage checks it before unmuting.
     */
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
    /**
     * Chooses the path in setUpMessage: true sends through the presenter as a bullet message,
     * false goes to the regular chat path.
     */
    private boolean isBulletMsg = false;
    /**
     * isPrivate and remainingMinutes are passed to CoinsFragment as arguments in onBalanceTapped.
     *
     * isVipRoom:
     * Compared with 1 in onPlayEvent to decide whether the loading overlay and countdown apply.
     *
     * isPrivate equal to 0 means a reconnect rejoins the group chat; any other value only shows a
     * reconnect toast.
     *
     * isVipRoom or isPrivate equal to 1 hides report, block and kick in the profile dialog.
     */
    private int isPrivate, isGroupCall, isVipRoom;
    private boolean mIsPlaying;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the starting point for swipe
     * distances in dispatchTouchEvent.
     */
    private float mLastX, mLastY;

    /* Uri data */
    private String playUrlRTMP;
    private String playUrlHLS;
    private String playUrlFLV;

    /* Activity & dialog variables & declarations */
    Intent goToUserInfo;
    private Dialog privateDialog, vipRoomDialog;
    /**
     * Used for every resource lookup and several activity starts with no null check, so it must be
     * assigned before onStop or any dialog click runs.
     */
    private Context mCtx;
    private int mActivityType;
    /**
     * Static and overwritten by each onCreate, so it holds the most recently created instance, and
     * exitPIP finishes that one.
     *
     * Static activity reference passed to ToastUtil for messages.
     */
    public static Activity mAct;
    private BaseActivity mBaseActivity;
    Date formattedCurrent, formattedDate;
    private CoinsFragment mCoinsFragment;
    private FragmentTransaction mTransaction;
    private FragmentManager mManager;
    private DateUtils mDateFormatter;
    GifDrawable gifFromAssets, giftDrawable, giftDrawable2;
    private GiftFragment mGiftFragment;
    private GiftUtils mGiftUtils;
    private DBGifts mDBGifts;
    /**
     * Each kick is recorded here with the room number, the kicked profile id and this viewer's
     * chums id.
     */
    private DBKicks mDBKicks;
    private DirCreator mDirCreator;
    /**
     * These two dialog views are not bound by BindView; the follow branch toggles them together
     * with the bound icons, and its choice between follow and unfollow depends on the text of
     * mDialogUserAttention.
     */
    ImageView imageViewFollow;
    private AlertDialog dialog;
    private SFProgrssDialog mLoadingDialog;
    /**
     * remainingTime:
     * Divided by 1000 before it goes to initVipRoomEarning. The cast to int happens before the
     * division, so 90500 becomes 90, and a value above Integer.MAX_VALUE wraps before it is
     * divided.
     */
    private long time = 0, remainingTime = 0,remainingMinutes = 0, remainingSeconds = 0;
    private int timeLimit, timeLeft;
    private CountDownTimer timer;
    private boolean isShowDialog = false;
    /**
     * When true, onDestroy skips quitting the IM group, so group membership survives the teardown.
     *
     * hasPIP:
     * When true, exitRoom stops playback without sending the "Exit" system message.
     *
     * enterPIP:
     * Reset to false in every onResume. When true, initBackPressed relaunches the app's launch
     * intent instead of MainActivity.
     *
     * enterPIP is set by the picture-in-picture button and changes how the back button leaves the
     * room.
     *
     * enterPIP:
     * When true, losing the network only finishes the task instead of showing a toast and
     * reopening MainActivity, and the end timer relaunches the app instead of opening a result
     * screen.
     *
     * enterPIP:
     * Set to true in onUserLeaveHint just before picture-in-picture is requested.
     *
     * hasPIP:
     * Set by onStop to whether the stop came while in picture-in-picture, as when its window is
     * closed; if the window later leaves picture-in-picture while this is true, the activity
     * finishes instead of restoring its controls.
     */
    private boolean hasPIP = false, enterPIP = false;
    /**
     * isSwiped picks the destination in onStop and hasEnded gates that routing; the dialog actions
     * that open another screen clear hasLeft.
     */
    private Boolean isSwiped, isGiftSender, isGuest;
    private int chummyId;
    private DBWhiteList mDBWhiteList;
    /**
     * Reassigned each time a profile or group-call dialog is built, so they always point at the
     * most recent dialog's views.
     */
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
    /**
     * Set by both horizontal swipes; while true, onPlayEvent stops toggling the loading overlay
     * for VIP rooms.
     *
     * Cleared whenever the activity enters picture-in-picture.
     *
     * Recorded when picture-in-picture ends: false if the live frame is on screen at that moment,
     * true otherwise.
     */
    private boolean isSwipedRight = false;
    /**
     * These Boolean flags are unboxed in sendSystemMessage and onStart, so they must be non-null
     * before those methods run.
     *
     * These are boxed Booleans, so each must be assigned before a check such as "if (isGuest)"
     * unboxes it, or that check throws a NullPointerException.
     *
     * Boxed flags; hasEnded makes the end-of-live handling in failedIMLogin run at most once per
     * activity.
     *
     * isGiftShown:
     * While true, dispatchTouchEvent skips the horizontal-swipe check; setUpProfileInfo resets it
     * to false.
     *
     * isProfile:
     * True when the profile last shown is not the broadcaster's.
     */
    private Boolean mIsBulletChecked = false, hasEnded = false, isGiftShown = false,
            hasLeft = false, isKicked = false, isProfile = false, hasFollowed = false;
    /**
     * Read right after checkAdminUser in the kick and block branches, so whatever value it holds
     * at the moment of the click decides the branch.
     */
    private boolean canKick = false;

    private int price;
    /**
     * Bound views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    TextView mDialogUserAttention;
    /**
     * Only assigned when setUpReportReasons builds the dialog; onTappedReason dereferences it, so
     * it is valid only after a report dialog has been created.
     */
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

    /**
     * Injected by ButterKnife and usable only after binding; onUserLeaveHint makes both gift views
     * visible before entering picture-in-picture.
     */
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

    /**
     * These fields are injected by ButterKnife from the layout ids, so they stay null until
     * binding has run.
     */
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
    /**
     * Taken from the matching kick record in sendSystemMessage.
     */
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
        new GiftQueueModel(giftDrawable, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx).start();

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
        if (mViewerCountListener != null) {
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mViewerCountListener);
        }
        if (mListener1 != null) {
            mTopFansReference.child("send_viewer_notification").child(String.valueOf(mBroadcastID)).removeEventListener(mListener1);
            mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mListener2);
        }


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

        // The Exit message goes out before the group is quit, while this user may still post in it.
        exitRoom();
        // While in picture-in-picture the group is kept; otherwise the quit result arrives through
        // this class's TIMCallBack methods.
        if (!hasPIP) {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, this);
        }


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

    @Override
    public void setUpMyProfile() {

        isSwiped = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_swiped), false);
        isPrivate = mData.getInt(mCtx.getResources().getString(R.string.params_is_private), 0);
        isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
        isVipRoom = mData.getInt(mCtx.getResources().getString(R.string.params_is_vip_room), 0);
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        LogUtils.d(TAG, mBroadcastID + " roomID");
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        mBroadcasterName = mData.getString(mCtx.getResources().getString(R.string.params_name));
        mBroadcasterAvatar = mData.getString(mCtx.getResources().getString(R.string.params_avatar), "");
        mBroadcasterBroadcastPhoto = mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), "");

        Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);

        mBroadcasterGems = mData.getInt(mCtx.getResources().getString(R.string.params_gems), 0);
        mBroadcasterLevel = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_level), 1);
        price = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        timeLimit = mData.getInt(mCtx.getResources().getString(R.string.params_time_limit), 0);
        timeLeft = mData.getInt(mCtx.getResources().getString(R.string.params_remaining_time), 0);

        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv), "");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls), "");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp), "");

        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mViewerName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        isGuest = (Boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);

        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
        mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d", mBroadcasterLevel));

        mViewerPresenter.initSettings(mToken);
        mViewerPresenter.initProfileID(mToken, mBroadcasterID, true);
        initBroadcast();
        mViewerPresenter.initAudience(mToken, mViewerCountReference, mBroadcastID, true, mBroadcasterChumsID, mBroadcastReference);

        mViewerPresenter.initVip(mToken);

        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar).error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mViewerPresenter.initWatchRoom();

        new CountDownTimer(17000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if ((millisUntilFinished / 1000) == 2) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();

        mViewerPresenter.initProfile(mToken);
        mViewerPresenter.setUpFollowList(mToken, 1, 1);

        GifDrawable gifDrawable = (GifDrawable) mGfImageViewTopUp.getDrawable();
        gifDrawable.setLoopCount(0);
        gifDrawable.start();


        // set PIP btn visibility with android os version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mImgButtonPiP.setVisibility(View.VISIBLE);
        } else {
            mImgButtonPiP.setVisibility(View.GONE);
        }

        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mUserID, mChumsID, mViewerAvatar, mViewerName, String.valueOf(mVipSubscription), "viewers", 0, 0, 0, null, 0, 0, tfAvatar, tfUserName, tfId);

    }

    @Override
    public void setUpBroadcastList() {
        LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");
        // show an interstitial ad every fifth time
        if (HomeFragment.interstitial >= 5) {
            HomeFragment.interstitial = 0;
            if (SplashActivity.mInterstitialAd != null) {
                SplashActivity.mInterstitialAd.show(mAct);
            }
        }
        if (mChummyLists.size() > 0) {
            mChummyLists.clear();
        }
        mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, 1);
    }


    private void startCountDown() {
        remainingTime = timeLimit * 60000 + 6000;

        initCountDownTimer();
    }

    private void initCountDownTimer() {
        mTxtViewLiveCountdown.setVisibility(View.VISIBLE);
        NumberFormat f = new DecimalFormat("00");
        timer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(remainingMinutes);

                mTxtViewLiveCountdown.setText(String.format(Locale.getDefault(), "%s:%s", f.format(remainingMinutes), f.format(remainingSeconds)));

                if (remainingMinutes == 0 && !isShowDialog) {
                    if (extendCount == 0) {
                        isShowDialog = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                                    AlertUtils.showConfirm(privateDialog, R.layout.dialog_exit_layout, mCtx, "You only have 1 minute left.\nDo you want to extend?", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String result) {
                                            if (result.isEmpty()) {
                                                isExtend = true;
                                                mViewerPresenter.initVipCallSetting(mToken);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish() {

                if (timer != null)
                    timer.cancel();

                mTxtViewLiveCountdown.setText(R.string.text_time_is_up);
                if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    if (!hasLeft) {
                        alertToast = new Toast(mCtx);
                        alertToast.setDuration(Toast.LENGTH_SHORT);
                        View toastView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
                        TextView msg = toastView.findViewById(R.id.textViewMessage);
                        msg.setText(mCtx.getResources().getString(R.string.alert_time_is_up));
                        alertToast.setView(toastView);
                        alertToast.setGravity(Gravity.CENTER, 0, 0);
                        alertToast.show();
                    }


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
                            }, 1000);
                        }
                    });

                }
            }
        }.start();

        if (!isExtend) {
            try {
                new Handler().postDelayed(() -> {
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " is now watching.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPrice(SettingInfo info) {
        price = Integer.parseInt(info.getValue().getCoin());
        int minutes = Integer.parseInt(info.getValue().getTimeLimit()) % 3600 / 60;
        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showPaidLive(privateDialog, mCtx, info.getValue().getCoin(), String.valueOf(minutes), false, new CustomListener() {
                @Override
                public void onClick(String result) {
                    isExtend = true;
                    mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, price, timeLimit, (int) remainingTime / 1000);
                }
            });
        }
    }

    @Override
    public void showNotEnoughBalance() {
        if (!isExtend) {
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "watch", true, new CustomListener() {
                @Override
                public void onClick(String result) {
                    if (result.isEmpty()) {
                        Intent intent = new Intent(mCtx, WalletActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                }
            });
        } else {
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "extend", false, new CustomListener() {
                @Override
                public void onClick(String result) {
                    if (result.isEmpty()) {
                        onBalanceTapped(new View(mCtx));
                    }
                }
            });
        }
    }

    @Override
    public void showTopUpSuccess() {
        isGiftShown = false;
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
        hideDialog();
        AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "topUp", false, new CustomListener() {
            @Override
            public void onClick(String result) {
                isExtend = true;
                mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, price, timeLimit, (int) remainingTime / 1000);
            }
        });
    }

    @Override
    public void setUpPrivate(Integer remainingSeconds) {
        if (timer != null)
            timer.cancel();

        isShowDialog = false;
        hideDialog();
        mFrmLayoutLoading.setVisibility(View.GONE);
        if (!mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", price, Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
        }
        if (!isExtend) {
            mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
            startCountDown();
        } else {
            extendCount++;
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has extended viewing", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            View toastView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            TextView msg = toastView.findViewById(R.id.textViewMessage);
            msg.setText(mCtx.getResources().getString(R.string.alert_preview_time_is_extended));
            alertToast.setView(toastView);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
            extendCount--;
            remainingTime += (long) (timeLimit * 60000);
            initCountDownTimer();
        }
    }

    @Override
    public void setUpBroadcastersTopFans(MyProfileInfo info) {
        mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d", info.getFollowers()));
        mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d", info.getFollowing()));
    }

    @Override
    public void setUpVip(String mVIPName) {
        this.mVIPName = mVIPName;
    }

    @Override
    public void sendSystemMessage(String systemMessage) {
        // The kick list is fetched again on every check and index; a record only matches when both
        // the room id and this user's id (compared as a string) are equal.
        if (mDBKicks.getAllKick().size() > 0) {
            for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) &&
                        mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {
                    if (mIsLiveChecker != null) mIsLiveChecker.cancel();
                    if (mNetworkChecker != null) mNetworkChecker.cancel();

                    vipID = mDBKicks.getAllKick().get(i).getVipid();
                    hideDialog();
                    // The "cannot enter" notice is shown only when this user is not already
                    // flagged as kicked.
                    if (!isKicked)
                        showMessage("You cannot enter room");
                    finish();
                    // Returns without reaching the Exit handling, so a kicked user never posts a
                    // "has left" message.
                    return;
                }
            }

        }

        // Only the literal "Exit" is acted on, and guests post nothing on exit.
        if (systemMessage.equals("Exit")) {
            if (!isGuest) {
                hasLeft = true;
                // Posts a system-type chat line "<name> has left" with every gift-related field
                // empty.
                setUpMessage(String.valueOf(mUserID), mViewerAvatar,
                        mViewerName + " has left", "",
                        "", "", "", "", "", ChatType.MSG_SYSTEM.getType(),
                        String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum",
                        String.valueOf(mVipSubscription));
            }
        }
    }

    /**
     * Only stores the target; the dialog appears later, when the presenter delivers the reasons to
     * setUpReportReasons.
     */
    public void initReportUserInfo(Integer warnId, String reportName) {
        mWarnID = warnId;
        this.reportName = reportName;
        mViewerPresenter.initReportReason(mToken);
    }

    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reasonsInfo) {
        View convertView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);
        TextView reportUserName = convertView.findViewById(R.id.textViewReportUser);
        reportUserName.setText(String.format("Report %s", reportName));
        // The activity is passed to the adapter so taps on a reason reach onTappedReason.
        final ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reasonsInfo, null, null, VIPRoomActivity.this, convertView, mCtx);
        RecyclerView mRecyclerView = convertView.findViewById(R.id.recyclerViewReportReasons);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        mRecyclerView.setAdapter(mReportAdapter);
        editTextOtherReason = convertView.findViewById(R.id.et_other_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        // Not cancelable, so only Cancel or OK close it, and both clear the selection.
        builder.setCancelable(false);
        builder.setView(convertView);
        dialog = builder.create();
        // A plain ColorDrawable replaces the window's default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        convertView.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed text, the adapter's selection and mReportReason, so a reopened
                // dialog shows nothing chosen.
                dialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        convertView.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                    return;
                }

                // Reason id 5 is the one that reveals the text box, so it requires typed text and
                // sends that text as the description; every other id sends the fixed description
                // "see ID".
                if (mReportReason == 5) {
                    if (editTextOtherReason.getText().toString().isEmpty()) {
                        showMessage("Please write a reason");
                        return;
                    }
                    mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                } else {
                    mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
                }

                // Reset after sending so a later report starts with no reason selected.
                mReportAdapter.updateReportReason();
                mReportReason = 0;
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onTappedReason(ReportReasonsInfo reportReasonsInfo, View v) {
        // Records the tapped id for the OK handler; id 5 shows the text box, any other id clears
        // and hides it.
        mReportReason = reportReasonsInfo.getId();
        if (reportReasonsInfo.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            // For id 5 this captures whatever text exists at tap time, usually empty; the OK
            // handler reads the field again when sending.
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = reportReasonsInfo.getDescription();
        }
    }

    @Override
    public void initBroadcasterExperience(int totalViewerCount, int broadcastGems, Integer totalFollowers,
                                          Integer totalFollowing, Integer level, String topFanAvatar, String topFanName, int topFanId) {
        // Listens on viewers/<broadcastId>; both branches show the same number, the child count,
        // for example totalViewerCount 12 with 15 children shows 15, and 12 with 12 shows 12. When
        // the node is absent the displayed count is left unchanged.
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).
                addValueEventListener(mViewerCountListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            if (totalViewerCount != dataSnapshot.getChildrenCount()) {
                                mTxtViewTotalViewers.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                            } else {
                                mTxtViewTotalViewers.setText(String.valueOf(totalViewerCount));
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
        // Kept for initRealTime, which forwards them with each real-time update.
        tfAvatar = topFanAvatar;
        tfUserName = topFanName;
        tfId = topFanId;
        mTxtViewFollowers.setText(String.valueOf(totalFollowers));
        mTxtViewFollowing.setText(String.valueOf(totalFollowing));
        mTxtViewUserLevel.setText(String.valueOf(level));
        // Stored as a number and also shown as text; initRealTime later parses the text back.
        mBroadcasterGems = broadcastGems;
        mTxtViewTotalGems.setText(String.valueOf(broadcastGems));
    }

    @Override
    public void initTopFans() {
        // The adapter starts empty; each listener below passes viewers to setUpTopFans one at a
        // time.
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<UserModel>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);


        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // A child without user_id is skipped with a log entry instead of being
                        // added.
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
                    // null is passed when the node does not exist at all.
                    setUpTopFans(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            // All three ids must be present; a missing id or any exception while
                            // reading shows a message, and the loop moves on to the next child.
                            Integer userId = snapshot.child("viewer_user_id").getValue(int.class);
                            Integer chumsId = snapshot.child("viewer_chums_id").getValue(int.class);
                            Integer vipSubscription = snapshot.child("viewer_vip_subscription").getValue(int.class);
                            if (userId != null && chumsId != null && vipSubscription != null) {
                                UserModel userModel = new UserModel(userId,
                                        snapshot.child("username").getValue(String.class),
                                        snapshot.child("avatar").getValue(String.class),
                                        vipSubscription, chumsId);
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
            public void onCancelled(DatabaseError databaseError) {

            }
        };


        // The presenter receives both listeners and the references and decides where each one is
        // attached.
        mViewerPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference,
                mListener1, mListener2);

    }

    @Override
    public void initRealTime(int broadcastID, GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
        // Ignores updates for other broadcasts and any update arriving once the activity is
        // finishing or destroyed, because the call below reads the views.
        if (broadcastID == mBroadcastID && !isFinishing() && !isDestroyed()) {
            // Gems, viewers and following are parsed back from the TextViews, so those must hold
            // plain integers or parseInt throws NumberFormatException.
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                    mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName,
                    "0",
                    "broadcast",
                    Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())),
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    null,
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    mBroadcasterLevel,
                    tfAvatar, tfUserName, tfId);
        }
    }

    @Override
    public void setUpMessage(String message, List<BannedWord> bannedWords) {
        // The first banned word that matches wins. An exact, case-insensitive match masks the
        // whole message except spaces and dots, for example "Bad" becomes "***". A substring match
        // replaces the whole message with the masked banned word, for example "so bad" with "bad"
        // banned becomes "***".
        String finalMessage = message;
        boolean isReplaced = false;
        if (bannedWords != null) {
            for (int i = 0; i < bannedWords.size(); i++) {
                if (message.equalsIgnoreCase(bannedWords.get(i).getWord())) {
                    finalMessage = message.replaceAll("[^ .]", "*");
                    isReplaced = true;
                    break;
                } else {
                    if (message.toLowerCase().contains(bannedWords.get(i).getWord().toLowerCase())) {
                        finalMessage = bannedWords.get(i).getWord().replaceAll("[^ .]", "*");
                        isReplaced = true;
                        break;
                    }
                }
            }
        }

        if (isReplaced) {
            message = finalMessage;
        }

        // Bullet messages become a Conversations object sent by the presenter with the token;
        // normal messages go through the regular chat setUpMessage as MSG_NORMAL.
        if (isBulletMsg) {
            Conversations bulletMessage = setUpMessageForBullet(String.valueOf(mUserID), mViewerAvatar, message,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ChatType.MSG_GIFT_MSG.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    mViewerName,
                    String.valueOf(mVipSubscription));

            mViewerPresenter.sendBulletMessage(mToken, mBroadcastID, bulletMessage);

        } else {
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, message,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ChatType.MSG_NORMAL.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    mViewerName,
                    String.valueOf(mVipSubscription));
        }
    }

    /**
     * Copies the arguments one-to-one onto a new Conversations; since all arguments are strings,
     * their order is what places each value in the right field.
     */
    private Conversations setUpMessageForBullet(final String id, final String profileImage, final String Message,
                                                final String gift_id, final String gift_name,
                                                final String giftImage, final String giftAnimation,
                                                final String giftSent, final String viewers, final String type, final String realID,
                                                final String currentLevel, final String userName, final String vipSubscription) {
        Conversations newMessage = new Conversations();
        newMessage.setId(id);
        newMessage.setAvatar(profileImage);
        newMessage.setConversation(Message);
        newMessage.setGiftId(gift_id);
        newMessage.setGiftName(gift_name);
        newMessage.setGiftUrl(giftImage);
        newMessage.setGifUrl(giftAnimation);
        newMessage.setIsSelf(giftSent);
        newMessage.setLive(viewers);
        newMessage.setType(type);
        newMessage.setUserId(realID);
        newMessage.setUserLevel(currentLevel);
        newMessage.setUserName(userName);
        newMessage.setVipSubscription(vipSubscription);

        return newMessage;
    }

    @Override
    public void setUpSettings(List<Setting> settings) {
        // Keeps the join level of the last "group-call" setting whose join level is non-null; with
        // no such setting, joinLevel stays as it was. Each setting's getValue() must be non-null.
        for (int i = 0; i < settings.size(); i++) {
            if (settings.get(i).getValue().getJoinLevel() != null) {
                if (settings.get(i).getSlug().equals("group-call")) {
                    joinLevel = settings.get(i).getValue().getJoinLevel();
                }
            }
        }
    }

    @Override
    public void setUpGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
        // Set even when the gift data below is incomplete and nothing is posted.
        isGiftSender = true;

        // The gift name, image URL and animation URL must all be present before a chat line is
        // posted and animation info is requested.
        if (giftSentInfo.getGiftName() != null && giftInfo.getGiftImageUrl() != null && giftInfo.getGiftAnimationUrl() != null) {
            giftData = giftInfo;

            setUpMessage(String.valueOf(mUserID), mViewerAvatar,
                    mViewerName + " has sent " + giftSentInfo.getGiftName(),
                    String.valueOf(giftSentInfo.getGiftId()),
                    giftSentInfo.getGiftName(), giftInfo.getGiftImageUrl(), giftInfo.getGiftAnimationUrl(), "false", "false",
                    ChatType.MSG_GIFT.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName,
                    String.valueOf(mVipSubscription));

            mViewerPresenter.initAnimationInfo(mToken, giftSentInfo.getGiftId());
        }
    }

    @Override
    public void startAnimation(GiftInfo giftInfo) {
        try {
            // Holding the queue's monitor is required for notify(), which otherwise throws
            // IllegalMonitorStateException; notify wakes one thread waiting on this queue.
            synchronized (mQueueGifts) {
                mQueueGifts.add(giftInfo);
                mQueueGifts.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpFirebase() {
        // All three references point at the database root; each use selects its own child path.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Guest login setup runs on every start, not just the first.
        if (isGuest) {
            MyApplication.setGuestLogin(mCtx);
        }

        // Logs every stored kick record for inspection; nothing here changes state.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            LogUtils.d("VIP", mDBKicks.getAllKick().get(i).getId() + " " +
                    mDBKicks.getAllKick().get(i).getRoomid() + " " +
                    mDBKicks.getAllKick().get(i).getUserid() + " " +
                    mDBKicks.getAllKick().get(i).getVipid());
        }
        LogUtils.d("VIP", "Number of kicks: " + mKickCount);
        // Assets are requested again on every start.
        mViewerPresenter.loadAssets(mToken);
    }

    /**
     * Reads the whole file into one array sized from its length, and files longer than
     * Integer.MAX_VALUE are rejected.
     */
    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();

        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        byte[] bytes = new byte[(int) length];
        int offset = 0;
        int numRead;

        InputStream is = new FileInputStream(file);
        try {
            // read may return fewer bytes than asked, so it loops until the array is full or read
            // returns -1; for example a 10-byte file may arrive as 6 then 4 bytes.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            // Closed in finally so the stream is released even when a read throws.
            is.close();
        }

        // Stopping short of the expected length, for example a file that shrank during reading, is
        // reported as an IOException.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "
                    + file.getName());
        }

        return bytes;
    }

    /**
     * Writes the bytes under the given name in the mDirCreator directory, replacing any existing
     * file of that name; nothing is written if the directory does not exist, and failures are only
     * printed.
     */
    public void saveGifImage(Context context, byte[] gifMovieByte, String gifImageName) {
        try {

            mDirCreator.createDirectory();

            if (mDirCreator.createDirectory().exists()) {
                File gifImageFile = new File(mDirCreator.createDirectory().getPath(), gifImageName);
                try (FileOutputStream fileOutputStream = new FileOutputStream(gifImageFile)) {
                    fileOutputStream.write(gifMovieByte);
                    fileOutputStream.flush();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initGifts(GiftInfo mGift) {
        try {
            // The local file name is the last segment of the animation URL path, for example
            // ".../anim/rose.gif" gives "rose.gif".
            String fileName = Uri.parse(mGift.getGiftAnimationUrl()).getLastPathSegment();
            mDirCreator.createDirectory();

            // When the animation's directory already exists, the stored updatedAt decides whether
            // to download again; otherwise the animation is always downloaded.
            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(mGift.getAnimationKey()))) {

                Cursor mDataFromDBGifts = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(mGift.getName()));
                mDataFromDBGifts.moveToFirst();

                String updated_at = "";
                // An empty result leaves updated_at empty, and the method then returns without
                // downloading.
                if (mDataFromDBGifts.moveToFirst()) {
                    updated_at = mDataFromDBGifts.getString(mDataFromDBGifts.getColumnIndex("updatedAt"));
                }
                mDataFromDBGifts.close();

                if (updated_at.isEmpty()) {
                    return;
                }

                // When isGiftUpdated returns false, the stored record is first updated with the
                // new URL and updatedAt, then the download starts.
                boolean isUpdated = isGiftUpdated(mGift.getGiftCategories().getUpdatedAt(), updated_at);

                if (!isUpdated) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(mGift.getName()), mGift.getGiftAnimationUrl(), mGift.getGiftCategories().getUpdatedAt());
                    startDownload(mGift, fileName);
                }

            } else {
                startDownload(mGift, fileName);
            }

        } catch (Exception e) {
            // Any failure, including a missing category or cursor column, is only printed, and no
            // download starts.
            e.printStackTrace();
        }
    }

    @Override
    public void initVipCallSetting(VipCallInfo vipCallInfo) {
        vipRoomPrice = vipCallInfo.getValue().getCoin();
        vipRoomTimeLimit = vipCallInfo.getValue().getTimeLimit();
        vipRoomJoinLevel = vipCallInfo.getValue().getJoinLevel();
        vipRoomStartLevel = vipCallInfo.getValue().getStartLevel();

        vipRoomHours = Integer.parseInt(vipRoomTimeLimit)/3600;
        vipRoomMinutes = (Integer.parseInt(vipRoomTimeLimit)%3600)/60;
        vipRoomSeconds = Integer.parseInt(vipRoomTimeLimit)%60;

        if (!((Activity) mCtx).isFinishing()) {
                // Only the minutes part reaches the dialog, so a limit of 3725 seconds is shown as
                // "2" and the whole hour is dropped.
                AlertUtils.showPaidLive(privateDialog,mCtx, vipCallInfo.getValue().getCoin(), String.valueOf(vipRoomMinutes), false, new CustomListener() {
                    @Override
                    public void onClick(String value) {
                        isExtend = true;

                        // Reports the extension to the presenter, with the remaining time
                        // converted to whole seconds.
                        mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID,
                                price, timeLimit, (int)remainingTime/1000);
                    }
                });
        }
    }

    /**
     * Downloads the gift animation with Glide into a File, with no view target. submit() starts
     * the request asynchronously, and the listener does the work when it completes.
     */
    private void startDownload(final GiftInfo giftInfo, final String filename) {

        try {
            Glide.with(mCtx)
                    .download( giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false leaves Glide's own failure handling in place;
                            // nothing is written to DBGifts or to disk.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // The special-character-stripped gift name is the database key. A
                                // name not yet stored is inserted with its URL and category update
                                // time. A name already stored has its row deleted and inserted
                                // again with these values.
                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName()))){
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                }else {
                                    mDBGifts.deleteGift(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                }

                                // Runs whether the row was inserted or replaced. Any failure in
                                // this block is printed, and true is still returned, so Glide
                                // treats the resource as handled.
                                saveGifImage(mCtx, getBytesFromFile(resource), filename);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return true;
                        }
                    }).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses both strings with mDateFormatter and keeps the results in the fields of the same
     * names; the parameter hides the field, which is why this. is needed. Returns false only when
     * updatedAt is strictly before the current date, so equal dates count as updated.
     */
    private boolean isGiftUpdated(String formattedCurrent, String updatedAt) {
        formattedDate = mDateFormatter.formatDateString(updatedAt);
        this.formattedCurrent = mDateFormatter.formatDateString(formattedCurrent);

        if (formattedDate.before(this.formattedCurrent)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Guests only get the register prompt. Others get a GiftFragment added over the room, with the
     * token, broadcast id, broadcaster id and viewer level as arguments.
     */
    public void onGiftTapped(View view) {

        if (isGuest){

            AlertUtils.showShouldRegister(mCtx);

            return;
        }

        isGiftShown = true;

        mGiftFragment = new GiftFragment();

        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        mBundle.putInt(mCtx.getString(R.string.params_viewer_level), mViewerLevel);
        mGiftFragment.setArguments(mBundle);

        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        // A back-stack entry is added, but onBackPressed here does not call super, so the back key
        // does not pop it.
        mTransaction.addToBackStack("");
        mTransaction.add(R.id.linearLayoutGiftContainer, mGiftFragment, "");
        mTransaction.commit();

        // Only the gift container stays visible. The coins panel, the message list and the main
        // box are hidden until onBackPressed shows the list and box again.
        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    private void initBackPressed() {
        // The "Exit" system message goes out first; quitting the group, the leave call and
        // navigation follow 1000 ms later through a Handler on the current thread's looper.
        sendSystemMessage("Exit");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Quit errors are ignored, so the leave call and navigation go ahead whether or
                // not the quit succeeds.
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

                // Uses the package's launch intent with the package cleared and NEW_TASK plus
                // RESET_TASK_IF_NEEDED set. If no launch intent is found, the activity is not
                // finished.
                if (enterPIP) {
                    Intent launchIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                    if (launchIntent != null) {
                        launchIntent.setPackage(null);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(launchIntent);
                        finish();
                    }
                } else {
                    // Returns to MainActivity with the HomeFragment type as an extra and a
                    // cancelled result, and overridePendingTransition(0, 0) removes the exit
                    // animation.
                    Intent backIntent = new Intent(mCtx, MainActivity.class);
                    backIntent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    backIntent.setAction(Intent.ACTION_MAIN);
                    backIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    setResult(RESULT_CANCELED, backIntent);
                    startActivity(backIntent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }, 1000);



    }

    @Override
    public void onBackPressed() {
        // The back key never leaves the room here and never pops fragments. It only asks the
        // presenter to rebuild its views and shows the message list and main box again.
        mViewerPresenter.initViews(true);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // All four permission requests in startCameraPreviewWithPermCheck share this request code,
        // so a denial of any of them ends here.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION)) {

            try {
                // Each request asks for one permission, so only index 0 is read. An empty result
                // array throws an index error, which the catch below prints, and no exit follows.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showMessage("please allow app permissions");

                    sendSystemMessage("Exit");

                    // Unlike initBackPressed, this path calls the presenter's leave before
                    // quitting the group, and it just finishes with no navigation.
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

    @Override
    public void exitRoom() {
        if (!hasPIP){
            sendSystemMessage("Exit");
        }
        stopPlay();
    }

    public void onBalanceTapped(View view) {
        // The new fragment is created and the shared bundle updated before the visibility check,
        // so these writes happen even when the method returns early.
        mCoinsFragment = new CoinsFragment();
        mBundle.putInt(mCtx.getString(R.string.params_is_private),isPrivate);
        // The long is cast to int for the fragment argument.
        mBundle.putInt(mCtx.getString(R.string.params_remaining_minutes),(int)remainingMinutes);
        mCoinsFragment.setArguments(mBundle);

        mManager = getSupportFragmentManager();

        Fragment fragment =
                mManager.findFragmentByTag(mCtx.getResources().getString(R.string.fragment_coins));
        // A coins fragment already visible under the same tag blocks a second copy from being
        // stacked.
        if (fragment != null && fragment.isVisible()) {
            return;
        }

        mTransaction = mManager.beginTransaction();
        mTransaction.addToBackStack("");
        mTransaction.add(R.id.linearLayoutCoinsContainer, mCoinsFragment, mCtx.getResources().getString(R.string.fragment_coins));
        mTransaction.commit();

        mLnrLayoutGiftContainer.setVisibility(View.GONE);
        mLnrLayoutCoinsContainer.setVisibility(View.VISIBLE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.checkBoxSendAsBullet)
    public void bulletCheckChanged(CompoundButton compoundButton) {
        // The stored flag is read elsewhere; this handler only swaps the hint between the
        // per-bullet coin cost and the plain chat text.
        mIsBulletChecked = ((CheckBox) compoundButton).isChecked();

        if (mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Every pause runs the network check, clears hasLeft and hides any dialog.
        checkNetwork();

        hasLeft = false;
        hideDialog();
        // When this static flag is set, the viewer is taken out of the room: the "Exit" message is
        // sent, and after 1000 ms the activity leaves the broadcast, quits the group and finishes
        // with a cancelled result.
        if (FirebaseCloudMessaging.isSystemBlocked) {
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

                    Intent backIntent = new Intent();
                    setResult(RESULT_CANCELED, backIntent);

                    finish();
                    overridePendingTransition(0, 0);
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the static flag shared with MainActivity.
        MainActivity.goToMessages = false;

        checkNetwork();

        // Runs on every resume, so each resume asks for the next missing permission.
        startCameraPreviewWithPermCheck();

        enterPIP = false;

        // Logs in to IM using the viewer's id as a string.
        mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
    }

    /**
     * Checks camera, storage, audio and phone state in that order and requests only the first one
     * missing. For example, with camera granted and audio missing, storage is requested now if it
     * is missing, and audio on a later call.
     */
    private void startCameraPreviewWithPermCheck() {
        if (ActivityCompat.checkSelfPermission(mCtx, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (ActivityCompat.checkSelfPermission(mCtx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (ActivityCompat.checkSelfPermission(mCtx, android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.RECORD_AUDIO},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (ActivityCompat.checkSelfPermission(mCtx, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        }
    }

    /**
     * The text depends on isBlock, which this dialog reads but never changes. The dialog is not
     * cancelable, so only OK or Cancel closes it.
     */
    private void showBlockDialog(final int userId) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);

        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        final TextView textViewMessageOne = (TextView) view.findViewById(R.id.tv_message_one);
        TextView textViewMessageTwo = (TextView) view.findViewById(R.id.tv_message_two);

        if (!isBlock) {
            textViewMessageOne.setText(R.string.alert_block_this_user);
            textViewMessageTwo.setText(R.string.alert_hide_message);
        } else {
            textViewMessageOne.setText(R.string.alert_unblock_this_user);
            textViewMessageTwo.setText(R.string.alert_show_message);
        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Blocking adds the id, relabels textViewBlock and calls the presenter. Unblocking
                // only changes local state, and only when the id is in userIdSet; otherwise OK
                // just closes the dialog.
                if (!isBlock){
                    userIdSet.add(String.valueOf(userId));

                    textViewBlock.setText(R.string.text_unblock);

                    mViewerPresenter.initBlock(mToken, userId);
                }else {
                    if (userIdSet.contains(String.valueOf(userId))) {
                        userIdSet.remove(String.valueOf(userId));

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
     * Moves the dialog to the bottom-start corner with no dim behind it. With this gravity, x and
     * y are pixel offsets from the start edge and the bottom edge.
     */
    private void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        wlp.x = 150;
        wlp.y = 50;
        window.setAttributes(wlp);
    }

    /**
     * button listener
     */
    @OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362722, 2131362442, 2131362071, 2131362490,
            2131362532, 2131362322, 2131362439, 2131362503, 2131362522, 2131362419})
    public void onViewClicked(View view) {
        // Each case is keyed on the tapped view's id; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.buttonSend:
                // Blank input only shows a prompt, so the presenter never receives an empty
                // message.
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString())) {
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                } else {
                    // The avatar is read again from preferences before sending so the message
                    // carries the current one; the text goes to initBannedWords before the box is
                    // cleared, because clearing first would send an empty string.
                    mViewerPresenter.onTapped(false);
                    mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                    mViewerPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                    mEdtTextMessageBox.setText("");
                    mEdtTextMessageBox.clearFocus();
                }
                break;
            // Tapping the video closes any gift panel and brings the chat list and main box back.
            case R.id.frameLayoutLive:
                isGiftShown = false;
                mRcyclrViewMessages.setVisibility(View.VISIBLE);
                mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                mViewerPresenter.initViews(false);
                mViewerPresenter.onTapped(false);
                break;
            case R.id.imageViewLoading:
                // Retries the IM login with the viewer's chums id.
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                break;
            case R.id.imageButtonBack:

                // The exit notice is sent first, and the teardown runs one second later on the
                // main thread, so the notice is already queued before the group is quit.
                sendSystemMessage("Exit");
                // close the broadcast
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                        // quit group
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onError(int code, String msg) {

                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, mRoomNum + " quitted");
                            }
                        });

                        // After picture-in-picture, the app's launcher intent is started in a new
                        // task with its package cleared, so the user returns to the existing app
                        // task; without picture-in-picture, MainActivity opens with the home type
                        // and no transition animation.
                        if (enterPIP) {
                            Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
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
                            // RESULT_CANCELED is set before finish so that a caller waiting for a
                            // result sees the room closed without a result.
                            setResult(RESULT_CANCELED, intent);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                }, 1000);
                break;
            case R.id.imageButtonChat:
                // Guests get a prompt to register instead of the chat input.
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                } else {
                    isBulletMsg = false;
                    mViewerPresenter.onTapped(true);
                }
                break;
            case R.id.imageButtonBulletMsg:
                // Marks the next input as a bullet message before the input opens; the chat button
                // clears the flag again.
                isBulletMsg = true;
                mViewerPresenter.onTapped(true);
                break;
            // Closes the gift overlay the same way a tap on the video does, then opens the wallet
            // for a result with the broadcast, the broadcaster and a "referral" type;
            // onActivityResult handles the purchase.
            case R.id.gifImageViewTopUp:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                } else {
                    isGiftShown = false;
                    mRcyclrViewMessages.setVisibility(View.VISIBLE);
                    mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                    mViewerPresenter.initViews(false);
                    mViewerPresenter.onTapped(false);

                    Bundle bundle = new Bundle();
                    bundle.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                    bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                    bundle.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
                    mBaseActivity.openActivityForResult(WalletActivity.class, bundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), this);
                }
                break;
            case R.id.imageViewShop:
                // Opens the shop in WebviewActivity with the viewer's chums id appended to the
                // page address.
                Bundle bundle = new Bundle();
                bundle.putString("title", "Chums Live Shop");
                bundle.putString("jump", "https://store.example?id=" + mChumsID);
                bundle.putInt("type", 1);
                mBaseActivity.openActivity(WebviewActivity.class, bundle);
                break;
            case R.id.circleImageViewUserAvatar:
                // get user profile details
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                } else {
                    isProfile = false;
                    showDialog();
                    mViewerPresenter.initProfileID(mToken, mBroadcasterID, false);
                }
                break;
            case R.id.imageViewFollow:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                } else {
                    // The counter goes up before the check, so taps one to three follow and the
                    // fourth is refused. For example, 3 taps all go through, the 4th shows the
                    // warning and starts a timer, and 15 seconds later the count is 0 again.
                    mFollowTapCount++;
                    if (mFollowTapCount <= 3) {
                        // follow
                        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                                mBroadcasterName, "0", "broadcast", 0, Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                Integer.parseInt(mTxtViewTotalViewers.getText().toString()), true,
                                Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,
                                tfAvatar, tfUserName, tfId);

                        // The cached follow list is emptied, and the icons swap at once without
                        // waiting for the server.
                        mMyFollowList.clear();
                        mImgViewFollow.setVisibility(View.GONE);
                        mImgViewUnFollow.setVisibility(View.VISIBLE);

                        // Announces the follow to the room as a system message from "ChumChum".
                        setUpMessage(String.valueOf(mUserID),
                                mViewerAvatar,
                                mViewerName + " followed Chummy",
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

                        // Follow uses mBroadcasterID with action 1; unfollow uses
                        // mBroadcasterUnFollowID with action 2.
                        mViewerPresenter.onTappedFollow(mToken, mBroadcasterID, String.valueOf(mBroadcasterChumsID), 1);
                    } else {
                        //prevents the user from spamming the follow/unfollow buton
                        showMessage("Too many follows. Try again later");
                        // A timer of 15000 ms that ticks every 500 ms; only onFinish does
                        // anything, resetting the tap counter.
                        CountDownTimer countDownTimer = new CountDownTimer(15000, 500) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                mFollowTapCount = 0;
                            }
                        };
                        countDownTimer.start();
                    }
                }
                break;
            case R.id.imageViewUnFollow:
                // Works like follow: the fourth unfollow within the window is refused until the
                // timer resets the count.
                mUnfollowTapCount++;
                if (mUnfollowTapCount <= 3) {
                    // The real-time record is updated only while the displayed follower count is
                    // above zero, so it is never pushed below zero; the unfollow request itself is
                    // still sent.
                    if (Integer.parseInt(mTxtViewFollowers.getText().toString()) > 0) {
                        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                                mBroadcasterName, "0", "broadcast", 0, Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                Integer.parseInt(mTxtViewTotalViewers.getText().toString()), false,
                                Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,
                                tfAvatar, tfUserName, tfId);
                    }

                    mMyFollowList.clear();
                    mImgViewFollow.setVisibility(View.VISIBLE);
                    mImgViewUnFollow.setVisibility(View.GONE);

                    mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID, String.valueOf(mBroadcasterChumsID), 2);
                } else {
                    //prevents the user from spamming the follow/unfollow buton
                    showMessage("Too many unfollows. Try again later");
                    CountDownTimer countDownTimer = new CountDownTimer(15000, 500) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            mUnfollowTapCount = 0;
                        }
                    };
                    countDownTimer.start();
                }
                break;
            case R.id.imageButtonPictureInPicture:

                // Sends the user to the home screen; the flag stays set so that the back button
                // later relaunches the app task instead of MainActivity.
                enterPIP = true;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.imageButtonPrivateMessage:
                // Opens a one-to-one IM chat with the broadcaster, addressed by the broadcaster's
                // chums id and labelled with the broadcaster's name.
                hasLeft = false;

                ChatInfo contact = new ChatInfo();
                contact.setType(TIMConversationType.C2C);
                contact.setId(String.valueOf(mBroadcasterChumsID));
                contact.setChatName(mBroadcasterName);

                Intent i = new Intent(mCtx, PrivateMessageActivity.class);
                i.putExtra("chatInfo", contact);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP) && resultCode == RESULT_OK && data != null) {
            sendReferralMessage(data);

            // The bonus gem string is cut to its whole-number part before parsing, so a value such
            // as "12.0" is pushed as 12; the follow flag is null because this update is not a
            // follow change.
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
                    mBroadcasterName, "0", "broadcast", Integer.parseInt(StringUtils.getWholeNumber(data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)))),
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,
                    tfAvatar, tfUserName, tfId);

            showMessage("Thank you " + mViewerName + ", for buying coins");
        }
    }

    @Override
    public void sendReferralMessage(Intent data) {
        setUpMessage(String.valueOf(mUserID),
                mViewerAvatar,
                mViewerName + ", Thank you for buying coins",
                data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)),
                "",
                "",
                "",
                "",
                "",
                ChatType.MSG_TOP_UP_TOAST.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                "ChumChum",
                String.valueOf(mVipSubscription));
    }

    @Override
    public void forceOffline() {

        // 1. Tencent IM
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });

        // 2. Facebook and Google
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 3. user pref
        SharePrefsUtils.clear(getApplicationContext(), "user");

        // 4. firebase
        FirebaseAuth.getInstance().signOut();

        // go to login
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Tells the room the viewer is leaving, clears the blocked flag and, while the activity is
     * still alive, posts a suspension notification; one second later it leaves the broadcast,
     * quits the group and signs out.
     */
    private void blockUser() {
        sendSystemMessage("Exit");
        FirebaseCloudMessaging.isSystemBlocked = false;

        // The notification is built only while the activity is neither finishing nor destroyed.
        if (!isFinishing() && !isDestroyed()) {
            // building the notification
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("CHUMS LIVE ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Chums Live's Terms and Conditions");

            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());

            // set the new notification
            notificationUtils.displayNotification(notificationVO, notificationIntent, 2);
            notificationUtils.playNotificationSound();
        }

        new Handler().postDelayed(() -> {

            // destroy broadcast data
            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, mRoomNum + " quitted");
                }
            });
            reLogin();
        }, 1000);
    }


    /**
     * Does the same sign-out as forceOffline, but also clears
     * FirebaseCloudMessaging.isSystemBlocked and uses mCtx for the preferences and the login
     * intent.
     */
    public void reLogin() {
        // logout from Tencent IM
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + msg);
            }
        });
        // Facebook and Google logout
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
     * Builds the outgoing payload and passes its JSON to the presenter with the group and room
     * ids; it does not add anything to mConversationList. Note how the fields map: gift fills
     * isSelf, json fills live, banner fills gifUrl and chums_id fills userId.
     */
    private void setUpMessage(String id, String avatar, String message, String giftID, String giftName, String giftImage, String banner, String gift, String json, String msg_type,
                              String chums_id, String userLevel, String username, String isVip) {
        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(id);
        conversations.setAvatar(avatar);
        conversations.setConversation(message);

        conversations.setGiftId(giftID);
        conversations.setGiftName(giftName);
        conversations.setGiftUrl(giftImage);
        conversations.setGifUrl(banner);

        conversations.setIsSelf(gift);
        conversations.setLive(json);
        conversations.setType(msg_type);
        conversations.setUserId(chums_id);
        conversations.setUserLevel(userLevel);
        conversations.setUserName(username);
        conversations.setVipSubscription(isVip);

        String data = gson.toJson(conversations);

        mViewerPresenter.onTapped(data, mGroupID, mRoomNum);
    }

    /**
     * Handles one message using the same field mapping as setUpMessage; it updates the online list
     * and top fans, then appends chat-visible types to the chat list.
     */
    private void sendMessage(String id, String avatar, String message, String giftID, String giftName, String giftImage, String banner, String gift, String json, String msg_type,
                             String chums_id, String userLevel, String username, String isVip) {


        LogUtils.d(TAG, msg_type);
        Conversations conversations = new Conversations();

        conversations.setId(id);
        conversations.setAvatar(avatar);
        conversations.setConversation(message);
        conversations.setGiftId(giftID);
        conversations.setGiftName(giftName);
        conversations.setGiftUrl(giftImage);
        conversations.setGifUrl(banner);
        conversations.setIsSelf(gift);
        conversations.setLive(json);
        conversations.setType(msg_type);
        conversations.setUserId(chums_id);
        conversations.setUserLevel(userLevel);
        conversations.setUserName(username);
        conversations.setVipSubscription(isVip);

        Gson gson = new Gson();
        LogUtils.d("CHAT", gson.toJson(conversations));

        // vip arrival messages are not shown
        if (msg_type.equals(ChatType.MSG_VIP_COMING.getType())) {

            return;
        }
        if (msg_type.equals(ChatType.MSG_SYSTEM.getType())) {
            // Welcome and "ChumChum:" notices add the sender to the top fans; id and isVip must be
            // numeric strings, because both are parsed as integers.
            if (message.startsWith("Welcome") || message.startsWith("ChumChum:")) {

                UserModel objViewerInfo = new UserModel(Integer.parseInt(id), username, avatar, Integer.parseInt(isVip));
                setUpTopFans(objViewerInfo);

                // unmute audio when own welcome message is displayed
                if (message.equals("Welcome " + mViewerName) || message.startsWith("ChumChum: Welcome " + mViewerName)) {

                    if (mLivePlayer != null) {

                        mLivePlayer.setMute(false);
                    }
                }
            }
            // Removes the first online user whose id matches; the loop breaks right after the
            // removal, so the shift in indexes never matters.
            if (message.endsWith("has left") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
            // Same removal for the "left the room" wording.
            if (message.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
        }
        // A kick notice removes the kicked user, whatever the text says.
        if (msg_type.equals(ChatType.MSG_KICK_SOMEONE.getType()) && mOnlineUserLists.size() > 0) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }
        // The adapter is refreshed for every message that gets this far, even when the list did
        // not change.
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

        // Call-control signalling types still update the online list above but never appear in the
        // chat.
        if (!msg_type.equals("audienceReqCall") &&
                !msg_type.equals("anchorInvite") &&
                !msg_type.equals("anchorResponse") &&
                !msg_type.equals("audienceResponse") &&
                !msg_type.equals("joinCallResult") &&
                !msg_type.equals("grpCallPosition") &&
                !msg_type.equals("kickCoAnchor") &&
                !msg_type.equals("leaveCall") &&
                !msg_type.equals("manageCallReq")) {

            // skip own welcome message
            if (message.equals("Welcome " + mViewerName) &&
                    gift.equals("true")) {
                return;
            }

            mConversationList.add(conversations);
            // Scrolls to the list size, which is one past the last index, and then passes the
            // whole list to the adapter.
            mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
            mMessageAdapter.onSendMessage(mConversationList);
        }
    }

    @Override
    public void onReceiveMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String id = jsonObject.getString("id");
            String avatar = jsonObject.getString("avatar");
            String conversation = jsonObject.getString("conversation");
            String giftId = jsonObject.getString("giftId");
            String giftName = jsonObject.getString("giftName");
            String giftUrl = jsonObject.getString("giftUrl");
            String gifUrl = jsonObject.getString("gifUrl");
            String isSelf = jsonObject.getString("isSelf");
            String live = jsonObject.getString("live");
            String msgType = jsonObject.getString("type");
            String userId = jsonObject.getString("userId");
            String userLevel = jsonObject.getString("userLevel");
            String userName = jsonObject.getString("userName");
            String vipSubscription = jsonObject.getString("vipSubscription");
            sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChatBox(boolean show) {
        if (show) {
            mLnrLayoutMainBox.setVisibility(View.GONE);
            mLnrLayoutMessageBox.setVisibility(View.VISIBLE);
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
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
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        mPlayerView.setLogMargin(12, 12, 110, 60);
        mPlayerView.showLog(false);
        mIsPlaying = false;
        startPlay();
        mViewerPresenter.initChatRoom();
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        setCacheStrategy(CACHE_STRATEGY_AUTO);

    }

    private void startPlay() {
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setMute(false);
        mLivePlayer.startPlay(playUrlRTMP, mPlayType);
        LogUtils.d("video render", "timetrack start play");
        mStartPlayTS = System.currentTimeMillis();

    }

    private void stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    @Override
    public void initIM() {

        if (isSwiped) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, null, this);
        mRcyclrViewMessages.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclrViewMessages.setAdapter(mMessageAdapter);
        sendMessage(String.valueOf(mUserID), mViewerAvatar, mCtx.getResources().getString(R.string.text_disclaimer), "", "", "", "", "", "", ChatType.MSG_ADMIN.getType(), "", String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
        sendMessage(String.valueOf(mUserID), mViewerAvatar, "Welcome " + mViewerName, "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        mViewerPresenter.joinGroupChat(mRoomNum);
        TUIKit.addIMEventListener(mIMEventListener);

    }

    public void closeCoins(View view) {
        mViewerPresenter.initViews(false);
        mLnrLayoutCoinsContainer.setVisibility(View.INVISIBLE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    @Override
    public void setUpListeners() {
        final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                SplashActivity.mInterstitialAd = null;
            }
        };
        if (SplashActivity.mInterstitialAd != null) {
            InterstitialAd.load(mCtx, SplashActivity.adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    SplashActivity.mInterstitialAd = interstitialAd;
                    SplashActivity.mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                }
            });
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                keyguardManager = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
                powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                if (intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
            }
        };
        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (int i = 0; i < msgs.size(); i++) {
                    try {
                        LogUtils.d(TAG, msgs.toString());
                        for (TIMMessage msg : msgs.subList(i, i + 1)) {
                            TIMElem elem = msg.getElement(0);
                            TIMConversationType type = msg.getConversation().getType();
                            switch (type) {
                                case C2C:
                                    break;
                                case Group:
                                    String strMsgJsn = ((TIMTextElem) elem).getText();
                                    if (strMsgJsn != null) {
                                        JSONObject jsonObject = new JSONObject(strMsgJsn);
                                        String id = jsonObject.getString("id");
                                        String avatar = jsonObject.getString("avatar");
                                        String conversation = jsonObject.getString("conversation");
                                        String giftId = jsonObject.getString("giftId");
                                        String giftName = jsonObject.getString("giftName");
                                        String giftUrl = jsonObject.getString("giftUrl");
                                        String gifUrl = jsonObject.getString("gifUrl");
                                        String isSelf = jsonObject.getString("isSelf");
                                        String live = jsonObject.getString("live");
                                        String msgType = jsonObject.getString("type");
                                        String userId = jsonObject.getString("userId");
                                        String userLevel = jsonObject.getString("userLevel");
                                        String userName = jsonObject.getString("userName");
                                        String vipSubscription = jsonObject.getString("vipSubscription");
                                        if (msg.getConversation().getPeer().equals(mRoomNum)) {
                                            directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                                        } else {
                                            mViewerPresenter.leaveOtherRoom(mRoomNum);
                                            LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
                                        }
                                    }
                                    break;
                                case System:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String msgType, String userId, String userLevel, String userName, String vipSubscription) {

                if (userIdSet.contains(id)) return;
                if (msgType.equals(ChatType.MSG_GIFT.getType())) {
                    isGiftSender = false;
                    mViewerPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, "ChumChum", vipSubscription);
                } else if (msgType.equals(ChatType.MSG_KICK_SOMEONE.getType())) {
                    if (StringUtils.getDigits(conversation).equals(String.valueOf(mUserID))) {
                        if (!StringUtils.isEmpty(isSelf)) {
                            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
                        }
                        isKicked = true;
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {

                            }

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
                    } else {
                        sendMessage(userId, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), userId, userLevel, userName, vipSubscription);
                    }
                } else if (msgType.equals(ChatType.MSG_VIP_COMING.getType())) {
                    initVipEntrance(userName, avatar, conversation, msgType, Integer.parseInt(userId), Integer.valueOf(vipSubscription));
                } else if (msgType.equals(ChatType.MSG_END_BROADCAST.getType()) && mBroadcasterID == Integer.parseInt(id)) {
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
                    if (hasLeft || enterPIP || ((Activity) mCtx).isFinishing() || ((Activity) mCtx).isDestroyed()) {
                        if (enterPIP) {
                            Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (intent != null) {
                                intent.setPackage(null);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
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
                } else if (msgType.equals(ChatType.MSG_NORMAL.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                } else if (msgType.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, msgType, userId, userLevel, userName, vipSubscription);
                } else if (msgType.equals(ChatType.MSG_LEFT_ROOM.getType())) {
                    showMessage("Chummy will be back in a while.Do not leave the room.");
                    Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                } else if (msgType.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                } else if (msgType.equals(ChatType.MSG_CTC.getType()) && id.equals(String.valueOf(mUserID))) {
                    setUpCallerInfo(avatar, conversation);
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
            public void onRefreshConversation(List<TIMConversation> conversations) {
                TIMConversation conversation;
                for (int i = 0; i < conversations.size(); i++) {
                    conversation = conversations.get(i);
                    if (conversation.getType() == TIMConversationType.System) {
                        TIMMessage timMessage = conversation.getLastMsg();
                        try {
                            if (timMessage.getElementCount() > 0) {
                                TIMElem elem = timMessage.getElement(0);
                                if (elem.getType() == TIMElemType.GroupSystem) {
                                    TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) elem;
                                    if (groupSystemElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE) {
                                        String groupName = conversation.getGroupName();
                                        if (TextUtils.isEmpty(groupName)) {
                                            groupName = groupSystemElem.getGroupId();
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
    }

    /**
     * Resets the three star-list fragments through their static onRestart, tells the user the
     * broadcast ended, then opens MainActivity with type 0. CLEAR_TOP together with NEW_TASK drops
     * any screens stacked above it.
     */
    private void goToHomePage() {
        PopStarsFragment.onRestart();
        RisingStarsFragment.onRestart();
        HotStarsFragment.onRestart();
        showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));

        Intent intent = new Intent(mCtx, MainActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sends plain text to the chat group in vipCallInviteInfo, with no single receiver, priority
     * 0, not limited to online users, and no offline push info. Success and failure are only
     * logged.
     */
    private void sendVIPRoomMessage(String str) {
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(str), null, vipCallInviteInfo.getGroupId(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            public void onProgress(int i) {
            }

            public void onSuccess(V2TIMMessage vTIMMessage) {
                LogUtils.d(VIPRoomActivity.TAG, "INVITE " + vTIMMessage.toString());
            }

            public void onError(int i, String str) {
                LogUtils.d(VIPRoomActivity.TAG, "INVITE " + i + " " + str);
            }
        });
    }

    /**
     * Creates the loading dialog only once; calls made while one is already held do nothing, so
     * hideDialog must run before another can appear.
     */
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading),
                    1);
        }
    }

    /**
     * Records the event, updates the VIP loading overlay, then handles the event ID. Unknown IDs
     * only reach the log line.
     */
    public void onPlayEvent(int iEventID, Bundle param) {
        onPlayEvent = iEventID;
        if (iEventID == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) hasVideoSize = true;

        // The overlay and countdown start only while the countdown text is hidden; once it shows,
        // a later event hides the overlay instead. Either way a horizontal swipe turns this off.
        if (isVipRoom == 1 && !mTxtViewLiveCountdown.isShown() && !isSwipedRight) {
            mFrmLayoutLoading.setVisibility(View.VISIBLE);
            startCountDown();
        } else if (isVipRoom == 1 && mTxtViewLiveCountdown.isShown() && !isSwipedRight) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }

        String msg = "receive event: " + iEventID + ", " + param.getString("EVT_MSG");
        LogUtils.d(TAG, msg);

        // Hides the standby image and logs how long playback took to reach this event, measured
        // from mStartPlayTS.
        if (iEventID == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            mImgViewLivePlaceholder.setVisibility(View.GONE);

            long playColst = System.currentTimeMillis() - mStartPlayTS;
            LogUtils.d("AutoMonitor", "PlayFirstRender,cost=" + playColst);
        } else if (iEventID == TXLiveConstants.PLAY_WARNING_RECONNECT) {
            // Acts only when the network is really gone. Outside picture-in-picture the user is
            // told and sent to MainActivity before the whole task is finished; in
            // picture-in-picture the task just finishes. With the network up, this event does
            // nothing.
            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage("Unstable Internet Connection");

                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                setResult(RESULT_CANCELED);
                finishAffinity();

            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP) {
                setResult(RESULT_CANCELED);
                finishAffinity();
            }
        } else if (iEventID == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || iEventID == TXLiveConstants.PLAY_EVT_PLAY_END) {
            reconTry++;
            // Same network-loss handling as above. With the network up, it shows the standby image
            // and starts the reconnect timer instead.
            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage(mCtx.getResources().getString(R.string.text_no_internet));

                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                setResult(RESULT_CANCELED);
                finishAffinity();

            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP) {
                setResult(RESULT_CANCELED);
                finishAffinity();
            } else {

                mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                mImgViewLivePlaceholder.setImageResource(R.mipmap.icon_standby);

                // Retry playback once, then give up and leave the broadcast when the timer ends
                if (mNetworkChecker != null) mNetworkChecker.cancel();
                mNetworkChecker = new CountDownTimer(50000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        stopPlay();
                        if ((millisUntilFinished / 1000) == 35 && reconTry == 1) {
                            startPlay();
                        }
                    }

                    // When time runs out the broadcast is treated as over: playback stops,
                    // hasEnded is set, and the presenter ends the live session and leaves the room
                    // before any navigation.
                    public void onFinish() {
                        stopPlay();
                        hasEnded = true;
                        mViewerPresenter.initEndLive(mToken, mBroadcastID);
                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        // Navigates only if the viewer has not left, is not in picture-in-picture,
                        // and the activity is neither finishing nor destroyed. This avoids
                        // starting screens from a dead activity.
                        if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing()
                                && !((Activity) mCtx).isDestroyed()) {
                            // A viewer who arrived by swiping sees LiveEndedActivity with the room
                            // number and token; otherwise the viewer goes to the home page.
                            if (isSwiped) {
                                Bundle bundle = new Bundle();
                                bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                            } else {
                                goToHomePage();
                            }
                            finish();
                        } else if (enterPIP) {
                            // In picture-in-picture the app's launcher intent is restarted with
                            // its package cleared. If no launch intent exists, the activity stays
                            // open.
                            Intent i = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (i != null) {
                                i.setPackage(null);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                };
                mNetworkChecker.start();
            }
        } else if (iEventID == TXLiveConstants.PLAY_EVT_PLAY_LOADING || iEventID == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {

        } else if (iEventID == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            // Hides the loading dialog and logs the width and height sent in EVT_PARAM1 and
            // EVT_PARAM2.
            hideDialog();
            LogUtils.d(TAG, "size " + param.getInt("EVT_PARAM1") + "x" + param.getInt("EVT_PARAM2"));

        } else if (iEventID == 2011) {
            // Returns before any other handling for this event.
            return;
        } else if (iEventID == TXLiveConstants.PLAY_EVT_GET_MESSAGE) {
            if (param != null) {
                // Decodes the attached bytes as UTF-8 and toasts them. A missing or empty array,
                // or a failed decode, toasts an empty message with the " event" suffix.
                byte[] dataBs = param.getByteArray("EVT_GET_MSG");
                String strMsg = "";
                if (dataBs != null && dataBs.length > 0) {
                    try {
                        strMsg = new String(dataBs, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), strMsg + " event", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Only logs the player's periodic statistics: CPU use, resolution, speed, frame rate and audio
     * and video bitrates.
     */
    public void onNetStatus(Bundle status) {
        String msg = "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps";
        LogUtils.d(TAG, msg);
    }

    /**
     * TIMCallBack success for this activity, which only logs that the room was quit.
     */
    public void onSuccess() {
        LogUtils.d(TAG, mRoomNum + " quitted");
    }

    /**
     * Removes every fragment with a non-zero container ID, then closes one layer per call: the
     * gift panel first, then the coins panel. Only when both are hidden and isBackPressed is true
     * does it fall through to initBackPressed.
     */
    public void setUpViews(boolean isBackPressed) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        for (Fragment f : fragmentList) {
            if (f.getId() != 0) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
        }

        if (mLnrLayoutGiftContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
        } else if (mLnrLayoutCoinsContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        } else {
            if (isBackPressed) {
                initBackPressed();
            }
        }
    }

    /**
     * Ignores taps on system, kick, top-up and gift messages whose text matches the fixed phrases
     * below, so only ordinary chat opens a profile.
     */
    public void onTappedConversation(Conversations conversations) {
        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("Welcome")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("ChumChum: ")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_KICK_SOMEONE.getType())  && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))) {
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

        // If the tapped sender is in the kick table for this room, it shows a toast and posts a
        // kick message to the chat instead of opening a profile. The kick list is fetched again
        // for every index and comparison.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)
                    && mDBKicks.getAllKick().get(i).getUserid().equals(conversations.getId())) {
                ToastUtil.toastShortMessage(mAct, mCtx, conversations.getConversation().replace("Welcome ", "") + " has been kicked");
                setUpMessage(conversations.getId(), mViewerAvatar, conversations.getId() + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "",
                        "", "", mViewerName, "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID),
                        String.valueOf(mViewerLevel), conversations.getUserName(), String.valueOf(mVipSubscription));
                return;
            }
        }

        // The loading dialog is skipped when viewers tap their own message, but the profile is
        // still requested.
        if (!conversations.getId().equals(String.valueOf(mUserID))) {
            showDialog();
        }

        // A sender ID that is not numeric makes parseInt throw; that is logged and no profile
        // request is made.
        try {
            mViewerPresenter.initProfileID(mToken, Integer.parseInt(conversations.getId()), false);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }

    }

    /**
     * Asks for the follow list only when nextPage is non-zero and differs from the current page.
     * For example, with current page 2, nextPage 3 loads page 3, while 2 or 0 loads nothing.
     */
    public void initAllFollowList(Pagination pagination, int nextPage) {
        if (nextPage != 0) {
            if (nextPage != pagination.getCurrentPage()) {
                mViewerPresenter.setUpFollowList(mToken, 1, nextPage);
            }
        }
    }

    /**
     * Brings the chat list and main box back and tells the presenter the views are no longer
     * hidden or tapped.
     */
    public void onDown() {
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
    }

    /**
     * Loads the next broadcast page only while fewer items are held than pagination reports in
     * total. For example, 20 of 20 loads nothing.
     */
    public void initNextPage(int nextPage) {
        if (mChummyLists.size() < pagination.getTotal()) {
            mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, nextPage);
        }
    }

    /**
     * Swiping up opens the next broadcast and swiping down the previous one, each with a matching
     * slide animation. A missing neighbor or a horizontal gesture only hides the dialog, which
     * always happens.
     */
    @Override
    public void setNavigationLive(Pagination pagination, StarsListInfo previousList, StarsListInfo nextList, int gesture, ViewerCreateSuccess viewerCreateSuccess) {
        if (gesture == Gestures.SWIPE_UP.getGesture() && nextList != null) {
            initComingSoon(nextList, pagination, R.anim.slide_in_up, R.anim.slide_out_down, viewerCreateSuccess);
        } else if (gesture == Gestures.SWIPE_DOWN.getGesture() && previousList != null) {
            initComingSoon(previousList, pagination, R.anim.slide_in_down, R.anim.slide_out_up, viewerCreateSuccess);
        } else if (gesture == Gestures.SWIPE_LEFT.getGesture()) {

        } else if (gesture == Gestures.SWIPE_RIGHT.getGesture()) {

        }
        hideDialog();
    }

    /**
     * Sends the "Exit" system message at once, but leaving the broadcast and quitting the chat
     * group wait 1000 ms. That delayed work is queued even if the activity finishes right after.
     */
    private void initComingSoon(StarsListInfo live, Pagination pagination, int in, int out, ViewerCreateSuccess viewerCreateSuccess) {

        sendSystemMessage("Exit");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                    @Override
                    public void onError(int error, String message) {

                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });
            }
        }, 1000);

        // Without an active connection the exit and leave still happen, but no new activity starts
        // and this one stays open.
        if (hasActiveConn) {
            Intent intent = new Intent(mCtx, ComingSoonActivity.class);

            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), live.getRoomNum());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), live.getId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), live.getUserId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
            intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), live.getPlayUrl().getFlv());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), live.getPlayUrl().getHls());
            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), live.getPlayUrl().getRtmp());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), live.getIsGroupCall());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), live.getIsPlayerKill());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), live.getUser().getChumsId());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), live.getUser().getBroadcastPhoto());
            intent.putExtra(mCtx.getResources().getString(R.string.params_name), live.getUser().getName());
            intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), live.getUser().getAvatar());
            intent.putExtra(mCtx.getResources().getString(R.string.params_gems), live.getUser().getGems());
            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), live.getUser().getBroadcasterLevel());
            intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), live.getIsPartyRoom());

            // Starts the next room's activity with its stream URLs, broadcaster details and the
            // viewer's chat identifier and signature, then applies the slide animation and closes
            // this room.
            startActivity(intent);
            overridePendingTransition(in, out);
            finish();
        }
    }

    /**
     * Does nothing while the standby image shows. Otherwise it fades the flipper to its next child
     * and attaches a new swipe listener to the player view.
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
        new OnSwipeTouchListener(this, mPlayerView, this);
    }

    /**
     * Same as onSwipeRight, but the flipper moves to its previous child; both mark isSwipedRight.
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
        new OnSwipeTouchListener(this, mPlayerView, this);
    }

    /**
     * Vertical swipes only bump the shared interstitial counter in HomeFragment; moving between
     * rooms goes through setNavigationLive.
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
     * Keeps the latest pagination and adds the broadcast if allowed. A non-group room is always
     * added. A group call is added only when the viewer level is at least joinLevel; for example,
     * joinLevel "5" admits level 7 but not level 3.
     */
    @Override
    public void initLiveBroadcasts(Pagination pagination, StarsListInfo starsList) {
        this.pagination = pagination;

        // With kicks stored, a room whose number checkDuplicate finds in the kick table (non-zero
        // result) is left out.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(String.valueOf(starsList.getRoomNum())) == 0) {
                if (starsList.getIsGroupCall() == 0) {
                    mChummyLists.add(starsList);
                } else if (starsList.getIsGroupCall() == 1 && mViewerLevel >= Integer.parseInt(joinLevel)) {
                    mChummyLists.add(starsList);
                }

            }
        } else if (mDBKicks.getAllKick().size() == 0) {
            if (starsList.getIsGroupCall() == 0) {
                mChummyLists.add(starsList);
            } else if (starsList.getIsGroupCall() == 1 && mViewerLevel >= Integer.parseInt(joinLevel)) {
                mChummyLists.add(starsList);
            }

        }
    }

    @Override
    public void loadFollowList(Pagination pagination, int nextPage, List<FollowList> data) {
        // Merges an incoming page into mMyFollowList, then sets the follow or unfollow UI for
        // either the broadcaster or the profile user.
        LogUtils.d(TAG, mMyFollowList.size() + " followlist");
        for (int i = 0; i < data.size(); i++) {
            // Merging stops once the local size equals the server total, so the rest of a page is
            // ignored after that point.
            if (mMyFollowList.size() != pagination.getTotal()) {
                // An existing record with the same id is removed before the new copy is appended,
                // so each id appears once and updated records move to the end.
                for (int j = 0; j < mMyFollowList.size(); j++) {
                    if (data.get(i).getId().equals(mMyFollowList.get(j).getId())) {
                        mMyFollowList.remove(j);
                        break;
                    }
                }
                mMyFollowList.add(data.get(i));
            }
        }
        if (!isProfile) {
            // Each non-matching record shows the follow state and the first match overrides it and
            // returns, so the final UI reflects whether any match exists; e.g. for [A, B] with B
            // matching, A shows "follow", then B hides it and returns.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser() != null
                        && mMyFollowList.get(i).getFollowUser().getChumsId() == mBroadcasterChumsID) {
                    mBroadcasterUnFollowID = mMyFollowList.get(i).getId();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);

                    // The dialog views are only updated when imageViewFollow is set;
                    // mDialogUserAttention is expected to be set whenever it is.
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
            // Profile mode uses chummyId and writes userId; it uses break instead of return so
            // hideDialog still runs, and imageViewFollow must be non-null here.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getFollowUser() != null
                        && mMyFollowList.get(i).getFollowUser().getChumsId() == chummyId) {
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
        // Asks the presenter for the follow list; the result comes back through loadFollowList.
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
    }

    @Override
    public void showMessage(String message) {
        // mCtx must be this activity; the toast is skipped once it is finishing or destroyed.
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
            // Y offset of 85 pixels lifts the toast above the bottom edge.
            statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
            statusMsg.show();
        }
    }

    @Override
    public void setUpTopFans(UserModel data) {
        LogUtils.d("KICKROOM", mRoomNum);
        // Removes any earlier entry for the same viewer so a returning viewer is not listed twice.
        if (mOnlineUserLists.size() > 0 && data != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == data.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }

        if (data != null) {
            LogUtils.d("KICK", data.getViewer_user_id() + " userID " + mUserID);
            mOnlineUserLists.add(data);
            // Appending then reversing puts the newest entry first but also flips the older ones:
            // [A, B] plus C gives [C, B, A], and then D gives [D, A, B, C].
            Collections.reverse(mOnlineUserLists);
        }

        // Kicked viewers skip the scroll and VIP check, but the adapter below is still refreshed.
        if (mOnlineUserLists.size() > 0 && !isKicked) {
            mHrzntListViewOnlineUsers.setHasScroll(true);

            // vipID is parsed with Integer.valueOf on every comparison; a match closes the dialog,
            // finishes the activity and shows a message.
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

        // Always pushes the current list to the adapter, even when the activity was just finished
        // above.
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
    }

    @Override
    public void initVipEntrance(String userName, String userAvatar, String conversation, String messageType, Integer chumsID, Integer vipSubscription) {
        // Only the user avatar, VIP level and chums id are queued; the name, text and type arguments
        // are not stored.
        Message model = new Message();
        model.setAvatar(userAvatar);
        model.setVipSubscription(vipSubscription);
        model.setChumsID(chumsID);
        mVipList.add(model);
        setUpMyProfileInfo();
    }

    @Override
    public void setUpMyProfileInfo() {
        // An empty queue ends the chain of banner animations.
        if (mVipList.size() == 0) return;

        // Kept final so the end listener removes this exact instance from the queue.
        final Message model = mVipList.get(0);

        // The activity context is only given to Glide while the activity is not finishing.
        if (!this.isFinishing()) {
            Glide.with(mCtx).load(model.getAvatar())
                    .error(R.mipmap.icon_avatar_default)
                    .placeholder(R.mipmap.icon_chumchum)
                    .into(mCrcleImageViewVipAvatar);
        }

        // The level strings are parsed for comparison; any level that is neither congressman nor
        // governor gets the mayor badge.
        if (model.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_congressman).into(mImgViewVipAvatar);
        } else if (model.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_governor).into(mImgViewVipAvatar);
        } else {
            Glide.with(getApplicationContext()).load(R.mipmap.icon_mayor).into(mImgViewVipAvatar);
        }

        // Banner grows from scale 0 to 2.5 on both axes over 5555 ms and is hidden again when the
        // animation ends.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0, 2.5f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0, 2.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, pvhX, pvhY);
        objectAnimator.setDuration(5555);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the finished banner and calling back into this method shows the next
                // queued VIP, so queued entrances play one after another.
                mRltveLayoutVIPComing.setVisibility(View.GONE);
                mVipList.remove(model);
                setUpMyProfileInfo();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    @Override
    public void sendVip(String avatar, Integer vipSubscription, Integer chumsID) {
        // mKickCount is the VIP level less any count DBKicks records for this room; e.g. level 3
        // with a stored count of 1 gives 2, and no stored kicks gives 3.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(mRoomNum) == 0) {
                mKickCount = vipSubscription;
            } else {
                mKickCount = vipSubscription - mDBKicks.checkDuplicate(mRoomNum);
            }
        } else mKickCount = vipSubscription;

        Message model = new Message();
        model.setAvatar(avatar);
        model.setVipSubscription(vipSubscription);
        model.setChumsID(chumsID);
        // Queued and shown the same way as in initVipEntrance.
        mVipList.add(model);
        setUpMyProfileInfo();
    }

    @Override
    public void initAutoLogin() {
        // Logs in with the chums id as the IM identifier and, only on success, applies to join the
        // group named by the room number.
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);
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

    @Override
    public void canKick(boolean canKick) {
        // Kept for other code to read; this view does not act on it here.
        this.canKick = canKick;
    }

    @Override
    public void failedIMLogin() {
        // Hides the dialog, sends an "Exit" system message and stops both timers before deciding
        // how to leave.
        hideDialog();
        sendSystemMessage("Exit");

        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        // A viewer who has not swiped leaves the broadcast and quits the IM group after one
        // second; a swiped viewer only has the loading views hidden after half a second.
        if (!isSwiped) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // Error codes 10010 and 10015 are handled the same way: mark the live
                            // as ended once, tell the presenter to end and leave, then navigate.
                            if (i == 10010 && !hasEnded) {
                                hasEnded = true;
                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                // Navigation only happens while the activity is alive and the user
                                // has neither left nor entered picture-in-picture; isSwiped is
                                // read again here, when the delayed callback runs.
                                if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                    if (isSwiped) {
                                        Bundle params = new Bundle();
                                        params.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                        params.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                        mBaseActivity.openActivity(LiveEndedActivity.class, params);
                                    } else {
                                        goToHomePage();
                                    }
                                    finish();
                                } else if (enterPIP) {
                                    // In picture-in-picture the app's launch intent is restarted
                                    // in a new task before this activity finishes; nothing happens
                                    // if the package has no launch intent.
                                    Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                                    if (intent != null) {
                                        intent.setPackage(null);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else if (i == 10015 && !hasEnded) {
                                hasEnded = true;
                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                    if (isSwiped) {
                                        Bundle params = new Bundle();
                                        params.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                        params.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                        mBaseActivity.openActivity(LiveEndedActivity.class, params);
                                    } else {
                                        goToHomePage();
                                    }
                                    finish();
                                } else if (enterPIP) {
                                    Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                                    if (intent != null) {
                                        intent.setPackage(null);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else {
                                // Any other quit error hides the loading views and logs in to IM
                                // again; on success a public room rejoins its group chat and a
                                // private one shows a reconnect toast unless the live has ended or
                                // the user has left.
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
                                        if (isPrivate == 0) {
                                            mViewerPresenter.joinGroupChat(mRoomNum);
                                        } else {
                                            if (!hasEnded && !hasLeft) {
                                                Toast.makeText(getApplicationContext(), mCtx.getResources().getString(R.string.alert_please_reconnect), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // A successful quit only clears the loading state; the activity stays
                            // open.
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
     * Builds and shows the profile dialog for a tapped user, or only a toast when the profile is
     * the viewer's own.
     */
    @Override
    public void setUpProfileInfo(MyProfileInfo profileInfo) {
        // Guests get a prompt to register instead of the dialog, and the loading dialog is closed.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
            return;
        }
        // Restores the message list and main box and tells the presenter the screen is no longer
        // in its tapped state before the dialog appears.
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
        // getChumsId() returns an object, so mChumsID is autoboxed and the two are compared by
        // value; a match shows a toast and builds no dialog.
        if (profileInfo.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
            hideDialog();
        } else {
            // Dismisses and drops any earlier profile dialog so at most one is on screen.
            if (userInfoDialog != null) {
                userInfoDialog.dismiss();
                userInfoDialog = null;
            }

            if (profileInfo.getChumsId() != mBroadcasterChumsID) {
                isProfile = true;
            } else {
                isProfile = false;
            }
            // Remembers the shown user's id for the dialog's actions.
            chummyId = profileInfo.getChumsId();

            mMyFollowList.clear();
            // Reloads the follow list from scratch because it was just cleared.
            mViewerPresenter.setUpFollowList(mToken, 1, 1);
            // Creating the dialog
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(VIPRoomActivity.this, R.style.DialogProfile);
            View view = LayoutInflater.from(VIPRoomActivity.this).inflate(R.layout.layout_profile, null);
            LinearLayout linearLayoutControl = view.findViewById(R.id.linearLayoutControl);
            LinearLayout linearLayoutFrame = view.findViewById(R.id.linearLayoutFrame);

            LinearLayout linearLayoutPrivilege = view.findViewById(R.id.linearLayoutPrivilege);
            TextView textViewReport = view.findViewById(R.id.textViewReport);

            CircleImageView imgViewAvatar = view.findViewById(R.id.imageViewAvatar);
            ImageView img_vip_avatar = view.findViewById(R.id.imageViewVIPAvatar);
            CircleImageView img_vip_avatar_small = view.findViewById(R.id.dialog_user_avatar_small);
            ImageView img_text_vip_avatar_small = view.findViewById(R.id.dialog_user_avatar_small1);
            TextView tv_username = view.findViewById(R.id.textViewUserName);
            ImageView ic_sex = view.findViewById(R.id.dialog_user_sex);
            TextView tv_broadcaster_level = view.findViewById(R.id.textViewBroadcasterLevel);
            TextView tv_giver_level = view.findViewById(R.id.textViewGiverLevel);
            TextView tv_chums_id = view.findViewById(R.id.textViewChumsID);
            TextView tv_my_status = view.findViewById(R.id.textViewSignature);

            TextView tv_following = view.findViewById(R.id.textViewFollowing);
            TextView tv_followers = view.findViewById(R.id.textViewFollowers);
            TextView tv_gems = view.findViewById(R.id.textViewGems);

            mDialogUserAttention = view.findViewById(R.id.dialog_user_attention);
            imageViewFollow = view.findViewById(R.id.imageViewFollow);

            TextView tv_location = view.findViewById(R.id.textViewLocation);
            ImageView ic_close = view.findViewById(R.id.imageViewClose);
            LinearLayout lnr_lytC2C = view.findViewById(R.id.linearLayoutC2C);
            LinearLayout lnr_lytReport = view.findViewById(R.id.linearLayoutReport);
            LinearLayout lnr_lytBlock = view.findViewById(R.id.linearLayoutBlock);
            LinearLayout lnr_lytKick = view.findViewById(R.id.linearLayoutKick);

            textViewBlock = view.findViewById(R.id.textViewBlock);
            textViewKick = view.findViewById(R.id.textViewKick);
            ImageView ic_message = view.findViewById(R.id.imageViewMessage);
            LinearLayout lnr_lytChat = view.findViewById(R.id.linearLayoutPrivateMessage);
            LinearLayout linearLayoutFollowing = view.findViewById(R.id.linearLayoutFollowing);
            LinearLayout lnr_lytFollow = view.findViewById(R.id.linearLayoutFollow);
            LinearLayout linearLayoutFollowers = view.findViewById(R.id.linearLayoutFollowers);
            // One listener bound to this profile serves every clickable control, so each click
            // acts on the user shown.
            ClickListener clickListener = new ClickListener(profileInfo);
            textViewBlock.setOnClickListener(clickListener);
            textViewKick.setOnClickListener(clickListener);

            ic_close.setOnClickListener(clickListener);
            lnr_lytFollow.setOnClickListener(clickListener);
            textViewReport.setOnClickListener(clickListener);
            lnr_lytChat.setOnClickListener(clickListener);
            lnr_lytC2C.setOnClickListener(clickListener);
            linearLayoutFollowers.setOnClickListener(clickListener);
            linearLayoutFollowing.setOnClickListener(clickListener);
            userInfoDialog = mBuilder.setView(view).create();
            // Loads the avatar cropped to a circle, with the app icon as placeholder while loading
            // or when no image is available.
            Glide
                    .with(getApplicationContext())
                    .load(profileInfo.getAvatar())
                    .placeholder(R.mipmap.icon_chumchum).transform(new GlideCircleTransform(mCtx)).into(imgViewAvatar);

            // Bolds the clan prefix without repeating it: prefix "ABC" and name "ABC Sam" become
            // "<b>ABC</b> Sam", while name "Sam" also gives "<b>ABC</b> Sam"; with no prefix the
            // plain name is set.
            if (profileInfo.getClanPrefix() != null) {
                if (profileInfo.getName().startsWith(profileInfo.getClanPrefix() + " ")) {
                    String nameWithoutPrefix = profileInfo.getName().substring((profileInfo.getClanPrefix() + " ").length());
                    try {
                        StringUtils.initHTML(tv_username, "<b>" + profileInfo.getClanPrefix() + "</b> " + nameWithoutPrefix);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    StringUtils.initHTML(tv_username, "<b>" + profileInfo.getClanPrefix() + "</b> " + profileInfo.getName());
                }
            } else {
                tv_username.setText(profileInfo.getName());
            }
            // Numbers are formatted with the device's default locale, so the digits follow the
            // user's language settings.
            tv_gems.setText(String.format(Locale.getDefault(), "%d", profileInfo.getGems()));
            tv_broadcaster_level.setText(String.format(Locale.getDefault(), "%d", profileInfo.getBroadcasterLevel()));
            tv_giver_level.setText(String.format(Locale.getDefault(), "%d", profileInfo.getViewerLevel()));
            tv_chums_id.setText(String.format(Locale.getDefault(), "%d", profileInfo.getChumsId()));
            String city = StringUtils.getCity(profileInfo.getLocation());
            tv_location.setText(city);
            tv_my_status.setText(profileInfo.getMyStatus());
            tv_following.setText(String.format(Locale.getDefault(), "%d", profileInfo.getFollowing()));
            tv_followers.setText(String.format(Locale.getDefault(), "%d", profileInfo.getFollowers()));

            // In a private or VIP room report, block and kick stay INVISIBLE and keep their space.
            // Otherwise, on the broadcaster's profile only report shows. On any other viewer's
            // profile block is GONE and kick shows only when mVipSubscription is above zero.
            if (isPrivate == 1 || isVipRoom == 1) {
                lnr_lytReport.setVisibility(View.INVISIBLE);
                lnr_lytBlock.setVisibility(View.INVISIBLE);
                lnr_lytKick.setVisibility(View.INVISIBLE);
            } else {
                if (mBroadcasterChumsID == profileInfo.getChumsId()) {
                    lnr_lytReport.setVisibility(View.VISIBLE);
                    lnr_lytBlock.setVisibility(View.INVISIBLE);
                    lnr_lytKick.setVisibility(View.INVISIBLE);
                } else {
                    if (mVipSubscription > 0) {
                        lnr_lytBlock.setVisibility(View.GONE);
                        lnr_lytKick.setVisibility(View.VISIBLE);
                    } else {
                        lnr_lytBlock.setVisibility(View.GONE);
                        lnr_lytKick.setVisibility(View.INVISIBLE);
                    }

                }
            }
            // Membership is tested on getId(), not on the chums id, and sets isBlock to match the
            // label.
            if (userIdSet.contains(String.valueOf(profileInfo.getId()))) {
                isBlock = true;
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
            } else {
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
                isBlock = false;
            }

            // Styles the dialog from the shown user's subscription, not the viewer's.
            initProfileFrame(profileInfo.getVipSubscription(), linearLayoutFrame, img_vip_avatar, ic_message, imageViewFollow, linearLayoutFollowing, linearLayoutFollowers, lnr_lytBlock, lnr_lytKick);
            // The dialog is shown only if the activity still exists, but the loading dialog is
            // hidden in either case.
            if (!isDestroyed()) {
                userInfoDialog.show();
            }
            hideDialog();

        }
    }

    /**
     * Shows a group-call dialog with the caller's avatar and message, replacing any earlier one.
     */
    public void setUpCallerInfo(String url, String message) {
        // Guests get the register prompt and no dialog.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
            return;
        }
        if (groupCallDialog != null) {
            groupCallDialog.dismiss();
            groupCallDialog = null;
        }

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VIPRoomActivity.this, R.style.Dialog);
        View view = LayoutInflater.from(VIPRoomActivity.this).inflate(R.layout.layout_groupcall, null);

        LinearLayout linearLayoutFrame = view.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = view.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = view.findViewById(R.id.textViewReport);
        CircleImageView imgViewAvatar = view.findViewById(R.id.imageViewAvatar);
        ImageView img_vip_avatar = view.findViewById(R.id.imageViewVIPAvatar);
        TextView txt_message = view.findViewById(R.id.textViewMessage);
        ImageView ic_close = view.findViewById(R.id.imageViewClose);
        LinearLayout lnr_lytReport = view.findViewById(R.id.linearLayoutReport);
        LinearLayout lnr_lytBlock = view.findViewById(R.id.linearLayoutBlock);
        LinearLayout lnr_lytKick = view.findViewById(R.id.linearLayoutKick);
        textViewBlock = view.findViewById(R.id.textViewBlock);
        textViewKick = view.findViewById(R.id.textViewKick);
        LinearLayout lnr_lytAccept = view.findViewById(R.id.linearLayoutAccept);
        LinearLayout lnr_lytReject = view.findViewById(R.id.linearLayoutReject);

        // Accepting asks the presenter for the wallet with the current token, and the reply
        // arrives in setMyWallet.
        lnr_lytAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewerPresenter.initUserWallet(mToken);
            }
        });
        lnr_lytReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        groupCallDialog = mBuilder.setView(view).create();
        Glide
                .with(getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.icon_chumchum).transform(new GlideCircleTransform(mCtx)).into(imgViewAvatar);
        txt_message.setText(message);
        // Shown only if the activity still exists; the loading dialog is hidden either way.
        if (!isDestroyed()) {
            groupCallDialog.show();
        }

        hideDialog();
    }

    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        if (isVipRoom == 0) {
            Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()));
        }
    }

    @Override
    public void showChummyLevel(SettingInfo settingInfo) {
        // Stores the chummy level string from the settings reply, replacing any earlier value.
        chummyLevel = settingInfo.getValue().getChummyLevel();
    }

    /**
     * Dismisses the loading dialog once event 2009 has been seen. The dialog's context is unwrapped
     * to its base context, and when that is an Activity the dismiss is skipped if it is finishing
     * or destroyed. Either way the reference is cleared, so a later call does nothing until a new
     * dialog is assigned.
     */
    @Override

    @SuppressWarnings("deprecation")
    public void hideDialog() {
        if (mLoadingDialog != null && hasVideoSize) {
            if (mLoadingDialog.isShowing()) {
                Context dialogContext = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (dialogContext instanceof Activity) {
                    if (!((Activity) dialogContext).isFinishing() && !((Activity) dialogContext).isDestroyed()) {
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
     * Swallows any exception from dismiss, and the finally block always clears mLoadingDialog,
     * even when dismiss throws.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog myDialog) {
        try {
            myDialog.dismiss();
        } catch (Exception e) {

        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Styles the profile dialog by subscription type. A positive value shows the VIP avatar badge
     * and matches the value's string form, for example 3 as "3", against the mayor, governor and
     * congressman level strings. A positive value that matches none of them only makes the badge
     * visible, leaving the layout's default styling. Zero or less hides the badge and applies the
     * plain frame, icons and violet and yellow backgrounds.
     */
    private void initProfileFrame(Integer subscriptionType, LinearLayout linearLayoutFrame, ImageView img_vip_avatar, ImageView ic_message, ImageView ic_follow, LinearLayout linearLayoutFollowing, LinearLayout linearLayoutFollowers, LinearLayout lnr_lytBlock, LinearLayout lnr_lytKick) {
        if (subscriptionType > 0) {
            img_vip_avatar.setVisibility(View.VISIBLE);
            if (String.valueOf(subscriptionType).equals(Level.MAYOR_LEVEL.getLevel())) {
                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(getApplicationContext()).load(Integer.valueOf(R.mipmap.icon_mayor)).into(img_vip_avatar);
                ic_message.setImageResource(R.mipmap.icon_message_mayor);
                ic_follow.setImageResource(R.mipmap.icon_follow_mayor);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            } else if (String.valueOf(subscriptionType).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_governor_shape);

                Glide.with(getApplicationContext()).load(Integer.valueOf(R.mipmap.icon_governor)).into(img_vip_avatar);
                ic_message.setImageResource(R.mipmap.icon_message_governor);
                ic_follow.setImageResource(R.mipmap.icon_follow_governor);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            } else if (String.valueOf(subscriptionType).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                linearLayoutFrame.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(getApplicationContext()).load(Integer.valueOf(R.mipmap.icon_congressman)).into(img_vip_avatar);
                ic_message.setImageResource(R.mipmap.icon_message_congressman);
                ic_follow.setImageResource(R.mipmap.icon_follow_congressman);
                linearLayoutFollowing.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                linearLayoutFollowers.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            }
        } else {
            img_vip_avatar.setVisibility(View.INVISIBLE);
            linearLayoutFrame.setBackgroundResource(R.drawable.filter_dialog_shape);
            ic_message.setImageResource(R.mipmap.icon_select_private_message);
            ic_follow.setImageResource(R.mipmap.icon_heart_follow);
            linearLayoutFollowing.setBackgroundResource(R.drawable.bg_violet_shape);
            linearLayoutFollowers.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }

    /**
     * Every path ends in super.dispatchTouchEvent, so touches are never consumed here. The only
     * side effect is clearing the online-user list's scroll flag when a gesture ends.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw coordinates are used so the measured distance does not depend on which view
                // receives the event.
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x = ev.getRawX();
                float y = ev.getRawY();
                float deltaX = Math.abs(x - mLastX);
                float deltaY = Math.abs(y - mLastY);
                // A mostly vertical move is passed on at once, with no further checks.
                if (deltaY > deltaX) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = ev.getRawX();
                float y = ev.getRawY();
                float deltaX = Math.abs(x - mLastX);
                float deltaY = Math.abs(y - mLastY);

                // A lift counts as a horizontal swipe when no gift is shown, the x distance
                // exceeds 100 px and exceeds the y distance. For example, down at (200, 500) and
                // up at (350, 520) gives deltaX 150 and deltaY 20, which counts. The list's scroll
                // flag is cleared in every case except a swipe during which the list did not
                // scroll.
                if (!isGiftShown && deltaX > 100 && deltaX > deltaY) {
                    if (!mHrzntListViewOnlineUsers.isHasScroll()) {
                        return super.dispatchTouchEvent(ev);
                    } else {
                        mHrzntListViewOnlineUsers.setHasScroll(false);
                    }
                } else {
                    mHrzntListViewOnlineUsers.setHasScroll(false);
                }

                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the profile of a tapped online user unless the viewer is a guest or the user was
     * kicked from this room.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }
        // Only taps on the online-user adapter are handled; other adapters are ignored.
        if (adapterView.getAdapter() instanceof OnlineUserAdapter) {
            try {
                UserModel userModel = (UserModel) adapterView.getAdapter().getItem(i);
                // Entries whose viewer id is zero or less do nothing.
                if (userModel.getViewer_user_id() > 0) {
                    // Scans every stored kick for one matching both this room number and the
                    // tapped user's id as a string; a match shows a toast and stops here.
                    for (int index = 0; index < mDBKicks.getAllKick().size(); index++) {
                        if (mDBKicks.getAllKick().get(index).getRoomid().equals(mRoomNum) && mDBKicks.getAllKick().get(index).getUserid().equals(String.valueOf(userModel.getViewer_user_id()))) {
                            ToastUtil.toastShortMessage(mAct, mCtx, userModel.getUsername() + " has been kicked");
                            return;
                        }
                    }
                    // The loading dialog appears only when tapping someone else, but the profile
                    // is requested in both cases.
                    if (userModel.getViewer_user_id() != mUserID) {

                        showDialog();
                    }
                    mViewerPresenter.initProfileID(mToken, userModel.getViewer_user_id(), false);
                }

            } catch (Exception e) {
                // On any failure the adapter is refreshed with mOnlineUserLists.
                e.printStackTrace();
                mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
            }

        }

    }


    @Override
    public void onAudienceMove(DataSnapshot audienceSnapshot, int viewerCount) {
        Integer broadcaster_id = audienceSnapshot.child("broadcast_id").getValue(int.class);
        Integer total_experience = audienceSnapshot.child("total_experience").getValue(int.class);
        Integer status = audienceSnapshot.child("status").getValue(int.class);
    }

    /**
     * Clears isExtend and starts the VIP room earning request with the broadcast, broadcaster,
     * price and time values held in the fields.
     */
    @Override
    public void initBroadcast() {
        isExtend = false;

        mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, price, timeLimit, timeLeft);

    }

    /**
     * When the user leaves the app and the device is on Android N or later with picture-in-picture
     * support, shows both gift views, sets enterPIP and enters picture-in-picture.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && canEnterPiPMode()) {
            isSwipedRight = false;
            mGfImageViewGift.setVisibility(View.VISIBLE);
            mGfImageViewGift2.setVisibility(View.VISIBLE);
            enterPIP = true;

            // This is to check Android version is Oreo or above

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8.0 and later the window's own aspect ratio is passed. Any exception,
                // such as a ratio the platform rejects, is printed and the activity stays in full
                // screen.
                try {
                    enterPictureInPictureMode(new PictureInPictureParams.Builder()
                            .setAspectRatio(getPipRatio())
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Before Android 8.0 the no-argument call is used, with the system's default
                // aspect ratio.
                enterPictureInPictureMode();
            }

        }
    }

    /**
     * Returns the decor view's width over its height; a 1080 by 1920 window gives 1080/1920.
     */
    public Rational getPipRatio() {
        int numerator = getWindow().getDecorView().getWidth();
        int denominator = getWindow().getDecorView().getHeight();
        Rational ratio = new Rational(numerator, denominator);
        return ratio;
    }

    /**
     * Returns whether the device reports the picture-in-picture system feature; the Android
     * version is checked separately in onUserLeaveHint.
     */
    public boolean canEnterPiPMode() {
        boolean deviceSupportsPiPMode = getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);

        if (deviceSupportsPiPMode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Entering picture-in-picture hides the flipper and closes the profile dialog so that only the
     * video remains; leaving it restores the flipper.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            mViewFlipper.setVisibility(View.GONE);
            if (userInfoDialog != null) {
                userInfoDialog.dismiss();
            }
        } else {
            if (mFrmLayoutLive.isShown()){
                isSwipedRight = false;
            } else {
                isSwipedRight = true;
            }
            // Once onStop has run while in picture-in-picture, as when its window is closed, leaving
            // it finishes the activity; the visibility call below still runs, but the finish is
            // already requested.
            if (hasPIP) {
                finish();
            }
            mViewFlipper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The public View parameter lets a layout wire this up as an onClick handler for closing the
     * dialog.
     */
    public void hideProfile(View v) {
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (broadcastReceiver != null) {
            getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Records in hasPIP whether the stop came in picture-in-picture, announces an exit when the
     * live frame is hidden, routes the user away if the broadcast has ended, then unregisters the
     * receiver.
     */
    @Override
    protected void onStop() {
        super.onStop();

        hasPIP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode();
        if (!mFrmLayoutLive.isShown()) {
            sendSystemMessage("Exit");
        }

        // Any exception from the routing or unregistering is printed rather than thrown out of
        // onStop; for example, unregisterReceiver throws if the receiver was never registered.
        try {
            if (hasEnded && !mFrmLayoutLive.isShown()) {
                Log.d("thread", "creating intent to bring activity to foreground");

                // A swiped viewer goes to LiveEndedActivity; otherwise the three star fragments
                // are restarted, a toast says the broadcast ended, and MainActivity opens on the
                // home type.
                if (isSwiped) {
                    Intent intent = new Intent(this, LiveEndedActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // With NEW_TASK plus the MAIN action and LAUNCHER category, the start can run
                    // from a stopped activity outside its current task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    PopStarsFragment.onRestart();
                    RisingStarsFragment.onRestart();
                    HotStarsFragment.onRestart();
                    showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            // Null means no receiver was ever created, so there is nothing to unregister.
            if (broadcastReceiver != null) {
                getApplicationContext().unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the following ViewerView callbacks with empty bodies make presenter calls to them
     * no-ops in this activity.
     */
    @Override
    public void initBroadcastEnded(){
    }

    @Override
    public void showNotEnoughLevel() {

    }

    @Override
    public void initJoinGroupCall(String message) {

    }

    @Override
    public void initLeaveGroupCall(String message) {

    }

    /**
     * Serialises the conversation with Gson and hands it to the presenter with the group id and
     * room number, which must already be set.
     */
    @Override
    public void sendBulletMessage(Conversations conversations) {
        String chatJson = new Gson().toJson(conversations);
        this.mViewerPresenter.onTapped(chatJson, this.mGroupID, this.mRoomNum);
    }

    @Override
    public void sendSticker(StickerInfo stickerInfo) {

    }


    /**
     * Handler with a View signature and an empty body, so a gift tap wired to it does nothing
     * here.
     */
    public void onSendGift(View v) {
    }


    @Override
    public void kickViewerResponse(KickViewerSuccess kickViewerSuccess) {

    }

    @Override
    public void showBlocked(String message) {

    }

    @Override
    public void showInvitation(String groupName) {

    }

    @Override
    public void onError(int i, String str) {

    }

    @Override
    public void setUpPkGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo, int broadcastId) {
    }

    @Override
    public void setUpWatchRoom() {
    }

    @Override
    public void initPkRealTime(int broadcastId, GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
    }

    @Override
    public void initPlayerKillStats(Integer pkId, Integer player1Id, Integer player1Gems, Integer player2Id, Integer player2Gems) {
    }

    @Override
    public void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems, Integer player2Level) {
    }

    @Override
    public void initPkEnded() {
    }

    @Override
    public void initPkExperience(Integer player2BroadcastId, Integer player2Id, Integer player2OnlineFans, Integer player2TotalGems, Integer player2Followers, Integer player2Following, Integer player2Level, String player2Name, String player2Avatar, String roomNum, String watchUrl, String pkBeginAt, String pkCurrentTime, String punishment, String pkId) {
    }

    @Override
    public void showQuestTimer(boolean show, boolean isCompleted, int reward) {
    }

    @Override
    public void initQuestData(MyQuestSuccess myQuestSuccess) {
    }

    @Override
    public void showQuestPopUp(int reward) {
    }

    @Override
    public void initStickerCategoryFB(StickerCategorySuccess stickerCategory) {
    }

    @Override
    public void initStickerFB(StickerInfoSuccess stickerInfo) {
    }

    @Override
    public void sendStickerFB(Object object) {
    }

    /**
     * Copies the name, id, chums id and VIP tier from the profile at construction and keeps the
     * profile itself for the follower and following screens.
     */
    private class ClickListener implements View.OnClickListener {
        private String name;
        private int id, chumsID;
        private int vipSubscription;
        private MyProfileInfo profileInfo;

        ClickListener(MyProfileInfo profileInfo) {
            this.profileInfo = profileInfo;
            this.name = profileInfo.getName();
            this.id = profileInfo.getId();
            this.chumsID = profileInfo.getChumsId();
            this.vipSubscription = profileInfo.getVipSubscription();
        }

        @Override
        public void onClick(View v) {
            // One listener serves every control in the dialog and tells them apart by view id.
            switch (v.getId()) {
                case R.id.imageViewClose:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    break;
                case R.id.linearLayoutFollow:
                    // The follow list is emptied on every follow or unfollow tap, whatever branch
                    // runs next.
                    mMyFollowList.clear();
                    // A label equal to text_follow means the user is not yet following, so the
                    // follow path runs; any other label takes the unfollow path.
                    if (mDialogUserAttention.getText().toString().equals(mCtx.getResources().getString(R.string.text_follow))) {
                        // Counts follow taps: taps 1 to 3 go through, and the fourth shows "Too
                        // many follows" and starts a timer that sets the count back to 0; every
                        // further blocked tap starts another timer.
                        mFollowTapCount = mFollowTapCount + 1;

                        if (mFollowTapCount <= 3) {
                            mImgViewFollow.setVisibility(View.GONE);
                            mImgViewUnFollow.setVisibility(View.VISIBLE);
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));

                            // Only a follow of the broadcaster pushes real-time info with
                            // following true and posts a "followed" system message; the gem,
                            // viewer and following counts are parsed from their text views, and
                            // parseInt throws if a text is not a plain integer.
                            if (this.id == mBroadcasterID) {
                                boolean following = true;
                                mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                        mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                        Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                        Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        following, Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                        mBroadcasterLevel,
                                        tfAvatar, tfUserName, tfId);
                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " followed Chummy", "", "", "", "", "",
                                        "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                                        "ChumChum", String.valueOf(mVipSubscription));
                            }
                            // Action code 1 means follow here and 2 means unfollow in the branch
                            // below, both sent with the broadcaster's chums id.
                            mViewerPresenter.onTappedFollow(mToken, this.id, String.valueOf(mBroadcasterChumsID), 1);
                        } else {
                            showMessage("Too many follows. Try again later");
                            // Reset the follow limit after 15 seconds
                            new CountDownTimer(15000L, 500L) {
                                @Override
                                public void onFinish() {
                                    mFollowTapCount = 0;
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                            }.start();
                        }

                    } else {
                        // Unfollow taps use mUnfollowTapCount as their counter, with the same
                        // limit of three and the same 15-second reset.
                        mUnfollowTapCount = mUnfollowTapCount + 1;

                        if (mUnfollowTapCount <= 3) {
                            mImgViewFollow.setVisibility(View.VISIBLE);
                            mImgViewUnFollow.setVisibility(View.GONE);
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));

                            // The followers count is read from its text view, and the real-time
                            // update is skipped when it shows zero.
                            int fol = Integer.parseInt(mTxtViewFollowers.getText().toString());
                            // The broadcaster is matched by chums id here, not by id; unfollowing
                            // the broadcaster sends mBroadcasterUnFollowID, and any other profile
                            // sends the activity's userId field.
                            if (this.chumsID == mBroadcasterChumsID) {
                                if (fol > 0) {
                                    boolean following = false;
                                    mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                            mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                            following, Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                            mBroadcasterLevel,
                                            tfAvatar, tfUserName, tfId);
                                }
                                mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID,
                                        String.valueOf(mBroadcasterChumsID), 2);
                            } else {
                                mViewerPresenter.onTappedFollow(mToken, userId, String.valueOf(mBroadcasterChumsID), 2);
                            }
                        } else {
                            showMessage("Too many unfollows. Try again later");
                            // Reset the unfollow limit after 15 seconds
                            new CountDownTimer(15000L, 500L) {
                                @Override
                                public void onFinish() {
                                    mUnfollowTapCount = 0;
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                            }.start();
                        }


                    }

                    break;
                case R.id.linearLayoutPrivateMessage:
                    // Opening a private chat clears hasLeft before the new screen starts.
                    hasLeft = false;

                    // Builds a one-to-one chat keyed by the target's chums id and titled with the
                    // target's name, then starts the chat screen with NEW_TASK.
                    ChatInfo chatInfo = new ChatInfo();

                    chatInfo.setType(TIMConversationType.C2C);//设置聊天类型
                    chatInfo.setId(String.valueOf(chumsID));
                    chatInfo.setChatName(this.name);

                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.linearLayoutFollowers:
                    hasLeft = false;

                    // The same mBundle is reused on each tap, with type 2 for the followers list,
                    // 1 for the following list below, and the live flag set to true.
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info),
                            profileInfoParams.getProfileInfo(profileInfo));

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
                // The dialog closes before the report screen opens with this profile's id and
                // name.
                case R.id.textViewReport:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    initReportUserInfo(id, name);

                    break;
                case R.id.textViewKick:

                    // checkAdminUser is called first and canKick is read straight after, so the
                    // decision uses whatever canKick holds at that moment.
                    mViewerPresenter.checkAdminUser(mToken, chumsID);

                    if (canKick) {

                        // A kick needs kicks left and a strictly higher VIP tier: a tier-3 viewer
                        // can kick a tier-2 user but not another tier-3 user.
                        if (mKickCount == 0) {
                            showMessage("No available kicks left");
                        } else {
                            if (mVipSubscription > vipSubscription) {
                                // Posts a kick-someone chat message naming the target's id,
                                // records the kick, closes the dialog and uses up one kick.
                                setUpMessage(String.valueOf(this.id), mViewerAvatar, this.id + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked),
                                        "", "", "", "", mViewerName, "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID),
                                        String.valueOf(mViewerLevel), this.name, String.valueOf(mVipSubscription));

                                mDBKicks.insertKick(mRoomNum, String.valueOf(this.id), String.valueOf(mChumsID));

                                if (userInfoDialog != null) {
                                    userInfoDialog.dismiss();
                                }

                                mKickCount--;

                                LogUtils.d("VIP", "Number of kicks: " + mKickCount);
                            } else {
                                showMessage("You cannot kick this vip");
                            }
                        }
                    } else {
                        showMessage("Unable to kick user out from your broadcast");
                    }
                    break;
                // Block closes the dialog before the admin check, then opens the block dialog for
                // this profile's id only when canKick is true.
                case R.id.textViewBlock:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }

                    mViewerPresenter.checkAdminUser(mToken, chumsID);

                    if (canKick) {
                        showBlockDialog(id);
                    } else {
                        showMessage("Unable to Block user");
                    }
                    break;
                default:break;
            }
        }
    }
}
