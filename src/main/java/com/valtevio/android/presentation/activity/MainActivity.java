/*
 * Acts as the app's home screen. It hosts four tab fragments and an end-side drawer that shows the
 * cached profile, levels and daily-quest progress, and it takes results from MainPresenterImpl and
 * DailyQuestPresenterImpl through the MainView and DailyQuestView callbacks. onCreate sets the
 * static mCtx, mAct and mMainPresenter first, and the static helpers (initVIPRoom,
 * startBroadcasting, goToMyLive, updateMyStream, waitVIPRoom) all depend on those being set.
 * Incoming IM messages carrying a statusCall drive the VIP Room flow: "4" requests the wallet, and
 * "3" leaves every group whose id has no underscore and then joins the invited room. Public static
 * fields hold server settings, PK state and VIP perk counts, which the settings callbacks fill and
 * onResume partly resets. Two Firebase listeners sign the user out on a block-list match, and the
 * IM and location listeners are attached in onResume and detached in onPause.
 */
package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcastParams;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.request.SettingBySlugParams;
import com.valtevio.android.data.restful.request.ViewerBlockedListParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.BroadcastSuccess;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;
import com.valtevio.android.data.restful.response.ViewerBlockedListSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.BroadcastImpl;
import com.valtevio.android.domain.interactor.BroadcastInt;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.interactor.SettingBySlugImpl;
import com.valtevio.android.domain.interactor.SettingBySlugInt;
import com.valtevio.android.domain.interactor.ViewerBlockedListImpl;
import com.valtevio.android.domain.interactor.ViewerBlockedListInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.MySubscriptionInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.DailyQuestView;
import com.valtevio.android.presentation.activity.view.MainView;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.fragment.FollowFragment;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.MyMembersFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.fragment.SearchFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.DailyQuestDay;
import com.valtevio.android.presentation.model.FCMBlockList;
import com.valtevio.android.presentation.model.GiftQueueModel;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.DailyQuestPresenterImpl;
import com.valtevio.android.presentation.presenter.MainPresenter;
import com.valtevio.android.presentation.presenter.MainPresenterImpl;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LevelGuide;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.presentation.utilities.TutorialUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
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
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The listener interfaces let one object receive presenter results, drawer events, view clicks and
 * TRTC callbacks. Of the TRTC callbacks, only onSpeedTest stores anything; the rest have empty
 * bodies.
 */
public class MainActivity extends AppCompatActivity implements MainView,
        NavigationView.OnNavigationItemSelectedListener,
        DrawerLayout.DrawerListener, View.OnClickListener, TRTCCloudManagerListener,
        DailyQuestView {

    /**
     * Assigned in onCreate. It is public and static so it can be reached without a reference to
     * this activity, and it stays null until the first onCreate has run.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Put back to true on every onResume, together with the PK fields below, so each return to
     * this screen starts from an idle viewing state.
     */
    public static boolean pipSession = true;
    /**
     * The PK fields from here to pk2UserID describe the current PK session. onResume resets the
     * names, ids, pKkey, pk2UserID and the flags to "0", "", 0 or false each time this screen
     * returns; it does not touch the gem totals or pkPunishment.
     */
    public static String pk1ChumsID = "0";
    public static String pk2ChumsID = "0";
    public static String pk2Name = "";
    public static String pk2BroadcastID = "0";
    public static boolean pkActive = false;
    public static int pk1TotalGems = 0;
    public static int pk2TotalGems = 0;
    /**
     * Filled from the coin value of the "private-live" setting in checkAppUpdate. Unlike the
     * neighbouring settings, which start at "0", it stays null until that setting arrives.
     */
    public static String privateLivePrice;
    public static boolean pkStart = false;
    private static final long TUTORIAL_DAY_OFFSET = 3700;
    /**
     * While true and isVipRoom is false, onResume switches straight to the messages tab.
     */
    public static boolean goToMessages = false;
    /**
     * Cleared whenever the messages tab is chosen in changeViews. While it is true, onResume does
     * not jump to messages even if goToMessages is set.
     */
    public static boolean isVipRoom = false;
    public static int hasLeftClick = 0;
    /**
     * These string settings keep "0" until checkAppUpdate or initVipCallSetting fills them from
     * the server. Several are later passed to Integer.parseInt, such as vipRoomPrice and
     * vipRoomJoinLevel, so they must hold numeric text.
     */
    public static String groupCallPrice = "0";
    public static String privateLiveLevel = "0";
    public static String groupCallJoinLevel = "0";
    public static String vipRoomPrice = "0";
    public static String vipRoomTimeLimit = "0";
    public static String vipRoomJoinLevel = "0";
    public static String vipRoomStartLevel = "0";
    public static String vipRoomNum = "0";
    public static String pKJoinLevel = "0";
    public static String groupChatChummyLevel = "0";
    public static String groupChatUserLevel = "0";
    public static String bulletMessageCoinValue = "0";
    public static String partyRoomPrice = "0";
    public static String partyRoomStartLevel = "0";
    public static String partyRoomJoinLevel = "0";
    public static boolean pkPunishment = false;
    public static boolean disAbleGifts;
    public static boolean isMuted = false;
    /**
     * The allowed perk counts come from the "vip-perks-*" setting whose slug equals currentPerks
     * (see checkAppUpdate). The used counts and the used-up flags below come from the subscription
     * list in mySubscription.
     */
    public static String vipPerkKickCount = "0";
    public static String vipPerkBulletCount = "0";
    public static String vipPerksChangeName = "0";
    public static String vipPerkKickUsedCount = "0";
    public static String vipPerkBulletUsedCount = "0";
    public static String vipPerksUsedChangeName = "0";
    public static int vipPerksKickIsUsed = 0;
    public static int vipPerksBulletMessageIsUsed = 0;
    public static int vipPerksChangeNameIsUsed = 0;
    public static ArrayList<GiftQueueModel> mGiftQueue;
    /**
     * Filled page by page in initBlockedList. Being a set, it keeps one copy of an id that arrives
     * twice.
     */
    public static HashSet<String> userBlocked = new HashSet<>();
    public static List<String> mMutedViewer = new ArrayList<>();
    /**
     * Holds a loaded ad or null. It is null when loading failed, and again once the ad has been
     * shown, because fullScreenContentCallback clears it. Callers must therefore check for null
     * before showing it.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Loaded the same way but without a full-screen callback, so nothing in this class clears it
     * after it has been shown.
     */
    public static InterstitialAd mInterstitialAdLiveHistory;
    /**
     * Built in onCreate with email scope. initUserInvalidation uses it to sign the user out of
     * Google.
     */
    public static GoogleSignInClient mGoogleSignInClient;
    /**
     * Last round-trip time and quality reported to onSpeedTest. Both stay 0 until the first speed
     * test result arrives.
     */
    public static int rtt = 0;
    public static int quality = 0;
    public static int pKkey = 0;
    public static int pk2UserID = 0;
    /**
     * The shared TRTC instance obtained in onCreate. onResume starts a speed test on it, and the
     * manager routes the results back to onSpeedTest on this activity.
     */
    public TRTCCloud mTRTCCloud;
    public TRTCCloudManager mTRTCCloudManager;
    public static final String TAG = "MainActivity";
    /**
     * Static so the static initDrawerMode can lock or unlock it from other classes. It is null
     * until onCreate finds the drawer layout.
     */
    private static DrawerLayout drawer;
    /**
     * Read from prefs in onCreate, with "0" when nothing is stored. The block-list listener
     * compares entry tokens against it, and initBlock writes it.
     */
    private static String mFcmToken;
    /**
     * Static because static helpers such as updateMyStream call the presenter. A new presenter
     * replaces it on every onCreate.
     */
    private static MainPresenter mMainPresenter;
    private static String mToken;
    /**
     * mCtx and mAct are set at the start of onCreate and serve as the context for every static
     * helper and dialog in this class. Before that first onCreate, those helpers have no context
     * to work with.
     */
    private static Context mCtx;
    private static Activity mAct;
    /**
     * Set to true by initVIPRoom. Every later initIMLogin call passes the value on.
     */
    private static Boolean isVIP = false;
    // True while a VIP room whose group creation failed is being retried, so it is retried once.
    private static boolean isVipRoomRetry = false;
    /**
     * Loaded from prefs in setUpMyProfile. It is static so startBroadcasting and goToMyLive can
     * name this user as the group owner and member, and it is 0 until that load.
     */
    private static int mChumsID;
    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;
    @BindView(R.id.imageViewSplash)
    ImageView mImgViewSplash;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.goToEditProfile)
    ImageView mImgViewEditProfile;
    @BindView(R.id.goToSettings)
    ImageView mImgViewSettings;
    @BindView(R.id.imageViewHome)
    ImageView mImgViewHome;
    @BindView(R.id.imageViewSearch)
    ImageView mImgViewSearch;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    @BindView(R.id.imageViewMessage)
    ImageView mImgViewMessage;
    @BindView(R.id.goToWallet)
    LinearLayout mLnrLayoutWallet;
    @BindView(R.id.goToVIP)
    LinearLayout mLnrLayoutVIP;
    @BindView(R.id.goToLiveHistory)
    LinearLayout mLnrLayoutLiveHistory;
    @BindView(R.id.goToClan)
    LinearLayout mLnrLayoutClan;
    @BindView(R.id.goToRank)
    LinearLayout mLnrLayoutRank;
    @BindView(R.id.goToAnnouncement)
    LinearLayout mLnrLayoutAnnouncement;
    @BindView(R.id.goToInfo)
    LinearLayout mLnrLayoutInfo;
    @BindView(R.id.goToBlockList)
    LinearLayout mLnrLayoutBlockList;
    @BindView(R.id.goToAboutUs)
    LinearLayout mLnrLayoutAboutUs;
    @BindView(R.id.logout)
    LinearLayout mLnrLayoutLogout;
    @BindView(R.id.support)
    LinearLayout mLnrLayoutSupport;
    @BindView(R.id.daily_quest_portal)
    ImageView mIvDailyQuestPortal;
    @BindView(R.id.daily_quest)
    LinearLayout mLnrDailyQuest;
    @BindView(R.id.guides)
    ImageView mIvGuide;
    @BindView(R.id.message_counter)
    TextView mTxtViewMessageCounter;

    /**
     * Subscription level read from prefs. Any value above 0 counts as subscribed: vip then sends
     * an arrival notice, and onCreate and onResume refresh the subscription.
     */
    private int mVIPSubscription;
    private String mAvatar;
    private String mName;
    private int mUserID;
    private int mViewerLevel;
    private int mGems;
    private View mHeader;
    private CircleImageView mImViewAvatar;
    /**
     * Set on a clan tap and cleared 5 seconds later, so a second tap inside that window skips the
     * intro dialog and opens the clan screen directly.
     */
    private boolean hasTap = false;
    /**
     * mTotalMaxCoin is the check-in bar's maximum, built by summing the day rewards. nTotalClaimed
     * is the claimed total shown as its progress.
     */
    private int mTotalMaxCoin = 0;
    private int nTotalClaimed = 0;
    /**
     * At most one loader exists at a time. showDialogLoader creates one only while this is null,
     * and hideDialog or dismissWithExceptionHandling set it back to null.
     */
    private SFProgrssDialog mLoadingDialog;
    /**
     * onCreate fixes the index order: 0 home, 1 search, 2 follow, 3 conversation. changeViews and
     * onResume rely on these positions.
     */
    private Fragment[] mTabFragment = new Fragment[4];
    private FragmentManager mFragmentManager;
    private Dialog dialog;
    /**
     * Set once a requested permission is found denied with no rationale to show. It then triggers
     * the "please allow app permissions" message.
     */
    private boolean mNeverAsk = false;
    private PermissionCheckers mReadPermissions;
    private DBWhiteList mDBWhiteList;
    private DBParty mDBParty;
    private DBGifts mDBGifts;
    private DirCreator mDirCreator;
    private FragmentTransaction mTransaction;
    private String senderName;
    private String senderID;
    private String targetUser;
    private String roomId;
    private String chumsId;
    private String statusCall;
    private String watchUrl;
    private String broadcastId;
    /**
     * Set by checkNetwork. initiateDailyQuest asks for quest data only while it is true.
     */
    private boolean hasActiveConn;
    @Nullable
    private ConsentForm consentForm;
    @Nullable
    private Dialog consentDialog;
    private SeekBar seekBarBroadcaster;
    private SeekBar seekBarGiver;
    private SeekBar seekCheckIn;
    private DateUtils mDateFormatter;
    Date formattedCurrent;
    Date formattedDate;
    List<StarsListInfo> vipRoomInfo;
    private BaseActivity mBaseActivity;
    private boolean isGuest;
    private ConsentInformation consentInformations;
    private FrameLayout frameLayoutCrown;
    private ImageView imageViewCrown;
    private Boolean hasConsent = false;
    private Boolean isActivated = false;
    private Boolean isNimfa = false;
    private boolean hasClan = false;
    /**
     * Country, state and locality joined with "-" by the location callback. It is "Unknown" when
     * there is no permission or no address.
     */
    private String mLocation = "Unknown";
    private IMEventListener mIMEventListener;
    private InputMethodManager mInputMethodManager;
    private String mCountryName = "Unknown";
    private String mState = "Unknown";
    private String mLocality = "Unknown";
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private TutorialUtils mTutorialUtils;
    private boolean isTutorial = false;
    /**
     * Set in onActivityResult when request code 411 returns RESULT_OK. While it is true, onResume
     * does not show the tenth tutorial step.
     */
    private boolean fromGoLive = false;
    DailyQuestPresenterImpl mDailyQuestInt;
    private String prefix;
    private AlertDialog dialogs;
    boolean isDoneTutorial = false;
    boolean isWalletTutorialDone = false;
    boolean isShownTutorial = false;
    /**
     * Split out of vipRoomTimeLimit by initVipCallSetting. Only minutes is used afterwards: it
     * appears in the invitation text and is passed to VIPRoomActivity.
     */
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * A single dialog instance, reused by every VIP invitation prompt in setMyWallet.
     */
    private Dialog vipRoomDialog;
    /**
     * The invitation group kept by showVIPRoomMessage before the wallet is requested.
     */
    private TIMGroupBaseInfo vipCallInviteInfo;
    String mTutorialReward = "0";
    /**
     * "vip-perks-" plus the package slug of the current subscription. checkAppUpdate applies perk
     * counts only from the setting whose slug equals this value.
     */
    private String currentPerks = "";
    /**
     * Filled from the profile in initProfile. The fraud listener compares block-list entries
     * against these values.
     */
    private String mPhoneNumber = "";
    private String mEmail = "";
    /**
     * The references are kept so removeFraudBlockListeners can detach exactly the listeners that
     * were attached.
     */
    private DatabaseReference mBlockListRef;
    private ValueEventListener mBlockListListener;
    private DatabaseReference mFraudBlockRef;
    private ValueEventListener mFraudBlockListener;

    /**
     * Detaches both Firebase listeners. fraudBlockListener calls it before attaching new ones, so
     * repeated calls from onResume and setUpMyProfile never leave two copies listening, and
     * onDestroy calls it last.
     */
    private void removeFraudBlockListeners() {
        if (mBlockListRef != null && mBlockListListener != null)
            mBlockListRef.removeEventListener(mBlockListListener);
        if (mFraudBlockRef != null && mFraudBlockListener != null)
            mFraudBlockRef.removeEventListener(mFraudBlockListener);
    }

    /**
     * Does nothing while no drawer has been found yet, so it is safe to call before the first
     * onCreate.
     */
    public static void initDrawerMode(int mode) {
        if (drawer != null)
            drawer.setDrawerLockMode(mode);
    }

    /**
     * Shows a non-cancelable wait dialog for about 10 seconds and then closes it. onTick is empty,
     * so only onFinish matters. It needs mCtx from onCreate and shows nothing when that activity
     * is finishing.
     */
    public static void waitVIPRoom() {
        if (!((Activity) mCtx).isFinishing()) {
            Dialog msgDialog = new Dialog(mCtx, R.style.DialogProfile);
            LayoutInflater inflater;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                inflater = LayoutInflater.from(mCtx);
            } else {
                inflater = LayoutInflater.from(mCtx);
            }
            View view = inflater.inflate(R.layout.dialog_loading, null);
            TextView title = (TextView) view.findViewById(R.id.textViewMessage);
            title.setText("VIP Room will be starting in a bit. Please don't close or exit the app");
            msgDialog.setContentView(view);
            msgDialog.setCancelable(false);
            msgDialog.show();
            new CountDownTimer(10000, 1000) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    // The dialog may already have been closed elsewhere, so it is dismissed only
                    // while it is still showing.
                    if (msgDialog.isShowing()) {
                        msgDialog.dismiss();
                    }
                }
            }.start();
        }
    }

    /**
     * Builds the screen in a fixed order. It binds views, publishes this activity through the
     * static context fields, creates helpers and presenters, reads the token, and starts the
     * requests that need the token. After that it sets up the drawer, tabs, whitelist assets,
     * intent extras, consent parameters, click listeners, location, the overlay prompt, and the IM
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any @BindView field is used, such as mNavigationView further down.
        ButterKnife.bind(this);
        // Set before the helpers below, which all receive mCtx, and before any static helper of
        // this class can run.
        mAct = this;
        mCtx = this;
        isDoneTutorial = (boolean) SharePrefsUtils.get(this, "user", "tutorials", false);
        initializeInterstitialAd();
        initializeIntertitialAdLiveHistory();
        View v = findViewById(android.R.id.content);
        mDateFormatter = new DateUtils(mCtx);
        mDBWhiteList = new DBWhiteList(mCtx);
        mDBParty = new DBParty(mCtx);
        mDBGifts = new DBGifts(mCtx);
        mDirCreator = new DirCreator(mCtx);
        mBaseActivity = new BaseActivity(mCtx);
        // Both presenters are created here but started only after the TRTC setup, at the two
        // onStart calls below.
        mMainPresenter = new MainPresenterImpl(this, this);
        mDailyQuestInt = new DailyQuestPresenterImpl(this, this);
        vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);
        consentDialog = new Dialog(mCtx, R.style.dialogGuest);
        mReadPermissions = new PermissionCheckers(mCtx, mAct);
        // The token must be read before initBlockedList and getTutorialReward run, because both
        // put it into their requests.
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        initBlockedList(1);
        getTutorialReward();
        isGuest = (Boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        // The manager is given this activity as its listener, so the speed tests started in
        // onResume report to onSpeedTest.
        mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, null, 0);
        mTRTCCloudManager.setTRTCListener(this);
        // Resets StarsAdapter's static click counter each time this screen is created.
        StarsAdapter.clickCount = 0;
        mMainPresenter.onStart();
        mDailyQuestInt.onStart();
        MobileAds.initialize(mCtx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                LogUtils.d(TAG, initializationStatus.toString());
            }
        });
        if (isGuest)
            MyApplication.setGuestLogin(mCtx);
        // The flag is cleared here, so the welcome snackbar appears once after a login and not on
        // later re-creations of this screen.
        if (SplashActivity.isLoggedIn) {
            SplashActivity.isLoggedIn = false;
            Snackbar.make(v, "Welcome back, " + SharePrefsUtils.get(mCtx, "user", "name", "Chummy"), Snackbar.LENGTH_LONG).show();
        }
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // The client is kept in a static field for the sign-out in initUserInvalidation.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mHeader = mNavigationView.getHeaderView(0);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // A transparent scrim leaves the content behind the open drawer undimmed.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Hides the toolbar's drawer icon after syncing. The drawer is opened from initDrawer
        // instead.
        toggle.setDrawerIndicatorEnabled(false);
        mNavigationView.setNavigationItemSelectedListener(this);
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setVerticalFadingEdgeEnabled(false);
        mNavigationView.bringToFront();
        // Turns off the overscroll glow on each child of the navigation view.
        for (int i = 0; i < mNavigationView.getChildCount(); i++) {
            mNavigationView.getChildAt(i).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mFragmentManager = getSupportFragmentManager();
        // The four tabs are fragments declared in the layout, so they are looked up by id rather
        // than created here.
        mTabFragment[0] = mFragmentManager.findFragmentById(R.id.fragment_home);
        mTabFragment[1] = mFragmentManager.findFragmentById(R.id.fragment_search);
        mTabFragment[2] = mFragmentManager.findFragmentById(R.id.fragment_follow);
        mTabFragment[3] = mFragmentManager.findFragmentById(R.id.fragment_conversation);
        // The tab handlers take a View only because layouts call them. A throwaway View is enough
        // to select the home tab at start.
        goToHome(new View(mCtx));
        getSetting();
        mTutorialUtils = new TutorialUtils(mCtx, drawer, mBaseActivity);
        try {
            // Each comma-separated value on each line of the asset becomes a whitelist row. Values
            // already stored are skipped, so a later onCreate adds no duplicates.
            Scanner scanner = new Scanner(new InputStreamReader(getAssets().open("chumsid_whitelist.txt")));
            List<String> goodHosts = new ArrayList<>();
            while (scanner.hasNextLine()) {
                // process the line
                String line = scanner.nextLine();
                String[] params = line.split(",");
                for (String param : params) {
                    if (!mDBWhiteList.checkDuplicate(param))
                        mDBWhiteList.insertUserID(param);
                }
            }
            scanner.close();

            Scanner scanner2 = new Scanner(new InputStreamReader(getAssets().open("chumsid_whitelist_party.txt")));
            while (scanner2.hasNextLine()) {
                // process the line
                String line = scanner2.nextLine();
                String[] params = line.split(",");
                for (String param : params) {
                    mDBParty.checkDuplicate(param);
                }
            }
            scanner2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mDBParty.deleteRows();
        // Shows a type 2 loader. Callbacks such as initBlockedList, goToLiveFromNotification and
        // onActivityResult hide it later.
        showDialogLoader(2);
        if (getIntent().getExtras() != null) {
            // The tab type comes from the launching intent, with 3 when the extra is missing. The
            // home fragment sets up that list and moves its pager to the same page.
            HomeFragment.type = getIntent().getExtras().getInt(mCtx.getResources().getString(R.string.params_type), 3);
            HomeFragment.setUpStars(HomeFragment.type);
            HomeFragment.initPageChanged(HomeFragment.type);
            // Reward text example: a quest_coc_reward extra of 50 gives "You have received 50
            // coins".
            if (getIntent().getExtras().getBoolean("quest_coc_done", false)) {
                String message = String.format("Congrats on your CoC watch!\nSaya di ba?\n" + "You have received %s coins\nView them in your wallet", getIntent().getExtras().getInt("quest_coc_reward", 0));
                Context context = mCtx;
                AlertUtils.showQuestPopup(new Dialog(context, R.style.Dialog), mCtx, message);
            }

            // The dl_wallet and dl_vip extras open the wallet or VIP screen on top of this one
            // right after start.
            if (getIntent().getExtras().getBoolean("dl_wallet", false)) {
                startActivity(new Intent(mCtx, WalletActivity.class));
            }

            if (getIntent().getExtras().getBoolean("dl_vip", false)) {
                startActivity(new Intent(mCtx, VIPActivity.class));
            }

        }

        // The consent request uses the EEA debug geography and is kept in params.
        // consentInformations is what loadForm later reads.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();

        params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();
        consentInformations = UserMessagingPlatform.getConsentInformation(this);
        // Added alongside the toggle so that onDrawerClosed in this class also runs when the
        // drawer closes.
        drawer.addDrawerListener(this);
        mImgViewSettings.setOnClickListener(this);
        mLnrLayoutWallet.setOnClickListener(this);
        mImgViewEditProfile.setOnClickListener(this);
        mLnrLayoutVIP.setOnClickListener(this);
        mLnrLayoutLiveHistory.setOnClickListener(this);
        mLnrLayoutClan.setOnClickListener(this);
        mLnrLayoutRank.setOnClickListener(this);
        mLnrLayoutAnnouncement.setOnClickListener(this);
        mLnrLayoutInfo.setOnClickListener(this);
        mLnrLayoutBlockList.setOnClickListener(this);
        mLnrLayoutAboutUs.setOnClickListener(this);
        mLnrLayoutLogout.setOnClickListener(this);
        mLnrLayoutSupport.setOnClickListener(this);
        mIvDailyQuestPortal.setOnClickListener(this);
        mLnrDailyQuest.setOnClickListener(this);
        mIvGuide.setOnClickListener(this);
        // Prepares the location client only when location permission is present. Updates are
        // requested in onResume.
        getLocation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without overlay permission, a dialog offers to open the system overlay settings. Its
            // Allow button starts that screen for result code 1112, and the other button only
            // closes the dialog.
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                try {
                    String url = mCtx.getResources().getString(R.string.api_tnc1);
                    URL tnc = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                dialog = new Dialog(mCtx, R.style.DialogTheme);
                LayoutInflater inflater;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    inflater = LayoutInflater.from(this);
                } else {
                    inflater = LayoutInflater.from(this);
                }
                View view = inflater.inflate(R.layout.dialog_system_permissions, null);
                dialog.setContentView(view);

                Button btnAllow = view.findViewById(R.id.buttonAllow);
                Button btnNotif = view.findViewById(R.id.buttonNotif);

                btnAllow.setOnClickListener(clicked -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 1112);
                });

                btnNotif.setOnClickListener(clicked -> {
                    dialog.dismiss();
                });

                // Showing a dialog on a finishing or destroyed activity fails with a window error,
                // so the dialog is shown only while this activity is alive.
                if (!isDestroyed() && !((Activity) mCtx).isFinishing()) {
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
        // The refresh listener recomputes the unread badge from every conversation. For a system
        // conversation whose last element is a group invitation, it runs the IM login again.
        TIMUserConfig userConfig = new TIMUserConfig()
                .setRefreshListener(
                        new TIMRefreshListener() {
                            @Override
                            public void onRefresh() {
                            }

                            @Override
                            public void onRefreshConversation(List<TIMConversation> conversations) {
                                // Example: conversations with 2, 0 and 3 unread messages give a
                                // badge of "5". A total of 0 hides the badge.
                                long unreadCount = 0;
                                for (int i = 0; i < conversations.size(); i++) {
                                    TIMConversation conversation = conversations.get(i);
                                    unreadCount = unreadCount + conversation.getUnreadMessageNum();

                                    if (conversation.getType() == TIMConversationType.System) {
                                        TIMMessage lastMsg = conversation.getLastMsg();
                                        try {
                                            // Only the first element of the last message is
                                            // inspected. A conversation with no last message
                                            // throws; the catch below handles it, and the loop
                                            // goes on to the next conversation.
                                            if (lastMsg.getElementCount() > 0) {
                                                TIMElem elem = lastMsg.getElement(0);
                                                if (elem.getType() == TIMElemType.GroupSystem) {
                                                    TIMGroupSystemElem e = (TIMGroupSystemElem) elem;
                                                    if (e.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE) {
                                                        String groupName = conversation.getGroupName();
                                                        if (TextUtils.isEmpty(groupName)) {
                                                            groupName = e.getGroupId();
                                                        }
                                                        mMainPresenter.initIMLogin(String.valueOf(mChumsID), mName, mAvatar, isVIP, vipRoomNum);
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                                if (unreadCount > 0) {
                                    mTxtViewMessageCounter.setVisibility(View.VISIBLE);
                                    mTxtViewMessageCounter.setText("" + unreadCount);
                                } else {
                                    mTxtViewMessageCounter.setVisibility(View.GONE);
                                }

                            }
                        });
        // Attached to TUIKit in onResume and removed in onPause, so incoming invitations are
        // handled only while this screen is in the foreground.
        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (int i = 0; i < msgs.size(); i++) {
                    LogUtils.d(TAG, msgs.toString());

                    try {
                        // subList(i, i + 1) holds just message i, so each message runs in its own
                        // try and a bad one does not stop the rest of the batch.
                        for (TIMMessage msg : msgs.subList(i, i + 1)) {
                            TIMElem elem = msg.getElement(0);
                            TIMConversation conversation = msg.getConversation();
                            TIMConversationType type = conversation.getType();
                            // The badge follows the unread count of this message's conversation
                            // only, not the total across conversations.
                            if (conversation.getUnreadMessageNum() > 0) {
                                mTxtViewMessageCounter.setVisibility(View.VISIBLE);
                                mTxtViewMessageCounter.setText("" + conversation.getUnreadMessageNum());
                            } else {
                                mTxtViewMessageCounter.setVisibility(View.GONE);
                            }
                            //proceed if the incoming message is C2C
                            if (type == TIMConversationType.C2C) {
                                // A C2C message is expected to carry a custom element with JSON
                                // data. Another element type, or any missing key, throws, and the
                                // catch below skips that message.
                                final TIMCustomElem customMsg = (TIMCustomElem) elem;
                                String strMsg = new String(customMsg.getData());
                                JSONObject messObj = new JSONObject(strMsg);
                                // The eight values are stored in fields because
                                // setUpInviterVIPRoom, welcome and setMyWallet read them later,
                                // from callbacks that run after this method returns.
                                senderName = messObj.getString("senderName");
                                senderID = messObj.getString("senderID");
                                targetUser = messObj.getString("targetUser");
                                roomId = messObj.getString("roomNum");
                                chumsId = messObj.getString("chumsId");
                                statusCall = messObj.getString("statusCall");
                                watchUrl = messObj.getString("watchUrl");
                                broadcastId = messObj.getString("broadcastId");
                                // "4" requests the user's wallet (setMyWallet shows the invitation
                                // once a wallet is delivered). "3" runs the join path below. Any
                                // other status does nothing.
                                if (statusCall.equals("4")) {
                                    mMainPresenter.initUserWallet(mToken);
                                } else if (statusCall.equals("3")) {
                                    HomeFragment.refresh();
                                    showDialogLoader(1);
                                    if (!((Activity) mCtx).isFinishing()) {
                                        // Stored in the field rather than a local, so
                                        // onVipInviteFailed and welcome can close it when the join
                                        // ends.
                                        msgDialog = new Dialog(mCtx, R.style.DialogProfile);
                                        LayoutInflater inflater;
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            inflater = LayoutInflater.from(mCtx);
                                        } else {
                                            inflater = LayoutInflater.from(mCtx);
                                        }
                                        View view = inflater.inflate(R.layout.dialog_loading, null);
                                        TextView title = (TextView) view.findViewById(R.id.textViewMessage);
                                        title.setText("VIP Room will be starting in a bit. Please don't close or exit the app");
                                        msgDialog.setContentView(view);
                                        msgDialog.setCancelable(false);
                                        msgDialog.show();
                                        new CountDownTimer(10000, 1000) {

                                            public void onTick(long millisUntilFinished) {

                                            }

                                            public void onFinish() {
                                                msgDialog.dismiss();
                                            }
                                        }.start();
                                    }

                                    // Every group whose id has no "_" is quit before the invited
                                    // room is joined. Groups whose ids contain "_" are kept.
                                    TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                                        @Override
                                        public void onError(int code, String msg) {
                                            LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + msg);
                                        }

                                        @Override
                                        public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                                            LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                                            // The count lives in an array so the quit callbacks
                                            // can decrement it. Whichever callback brings it to 0,
                                            // success or error, starts setUpInviterVIPRoom, so the
                                            // join runs once. Example: three groups, two without
                                            // "_": the count starts at 2, the first callback
                                            // leaves 1, and the second reaches 0 and joins.
                                            int[] pending = {0};
                                            for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                                                if (!info.getGroupId().contains("_")) pending[0]++;
                                            }
                                            // Copied before any quit starts, because pending
                                            // changes as callbacks arrive. When there is nothing
                                            // to quit, no callback would ever fire, so the join
                                            // starts directly.
                                            final int toQuit = pending[0];
                                            for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                                                if (info.getGroupId().contains("_")) continue;

                                                LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                                                TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                                    @Override
                                                    public void onError(int code, String desc) {
                                                        LogUtils.d(TAG, "failed to quit = " + code + ", desc = " + desc);
                                                        if (--pending[0] == 0)
                                                            setUpInviterVIPRoom(messObj.toString());
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        LogUtils.d(TAG, info.getGroupId() + " quitted");
                                                        if (--pending[0] == 0)
                                                            setUpInviterVIPRoom(messObj.toString());
                                                    }
                                                });
                                                LogUtils.d(TAG, info.toString());
                                            }
                                            if (toQuit == 0) {
                                                LogUtils.d(TAG, "getGroupList success but no data");
                                                setUpInviterVIPRoom(messObj.toString());
                                            }
                                        }
                                    });
                                }
                            }

                            //proceed if the incoming message is group
                            else if (type == TIMConversationType.Group) {

                            }
                            //proceed if the incoming message is system
                            else if (type == TIMConversationType.System) {

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };

        acceptFriendRequest();

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "free_bullet_remaining", "");
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "free_kick_remaining", "");
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "free_change_name_remaining", "");
        SharePrefsUtils.put(mCtx, "user", "subscriptionName", "");
        if (mVIPSubscription > 0) {
            mMainPresenter.initMySubscription(mToken);
        }
        try {
            String broadcastID = (String) SharePrefsUtils.get(mCtx, "notification", "broadcast_id", "");
            String chumsID = (String) SharePrefsUtils.get(mCtx, "notification", "chums_id", "");
            long time = (long) SharePrefsUtils.get(mCtx, "notification", "time", 0L);
            if (!"".equals(broadcastID) || !"".equals(chumsID))
                goToLiveFromNotification(broadcastID, chumsID, time);
        } catch (Exception e) {
            try {
                SharePrefsUtils.clear(mCtx, "notification");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Shows the loader and moves the home pager to page 2. After 7 seconds it opens the room
     * through the pop-stars adapter, preferring the broadcast id over the chums id. It then
     * returns the list to type 0, clears the "notification" prefs and hides the loader.
     */
    private void goToLiveFromNotification(String bID, String cID, long ti) {
        showDialogLoader(2);
        try {
            HomeFragment.initPageChanged(2);
            new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Calling the loader on every tick does not stack dialogs, because
                    // showDialogLoader creates one only when none exists.
                    showDialogLoader(2);
                }

                @Override
                public void onFinish() {
                    if (!"".equals(bID) && bID != null) {
                        PopStarsFragment.getPopStarAdapter().enterLiveRoomFromNotification(bID);
                    } else {
                        if (!"".equals(cID) && cID != null) {
                            PopStarsFragment.getPopStarAdapter().enterLiveRoomFromNotification(cID);
                        }
                    }
                    HomeFragment.setUpStars(0);
                    SharePrefsUtils.clear(mCtx, "notification");
                    hideDialog();
                }
            }.start();
        } catch (Exception e) {
            // Clearing the stored notification on an error stops onCreate from trying the same
            // entry again on the next launch.
            SharePrefsUtils.clear(mCtx, "notification");
            e.printStackTrace();
        }
    }

    /**
     * Handles a notification tap while this activity already exists. Either id being present is
     * enough to open the live room.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showDialogLoader(2);
        if (intent.getExtras() != null) {
            String bID = intent.getExtras().getString("broadcast_id");
            String cID = intent.getExtras().getString("chums_id");
            long time = intent.getExtras().getLong("time");
            if (bID != null || cID != null)
                goToLiveFromNotification(bID, cID, time);
        }
        TRTCCloud.destroySharedInstance();
    }

    /**
     * For each subscription, the perk slug, used counts and used-up flags are overwritten, so with
     * several entries the last one wins. currentPerks is set before initVipPerks so that
     * checkAppUpdate can match the reply against it.
     */
    @Override
    public void mySubscription(List<MySubscriptionInfo> data) {
        for (MySubscriptionInfo myinfo : data) {
            currentPerks = "vip-perks-" + myinfo.getSubscriptionOption().getVipPackage().getSlug();
            mMainPresenter.initVipPerks(mToken, currentPerks);
            vipPerkBulletUsedCount = myinfo.getBulletMessageCount();
            vipPerksUsedChangeName = myinfo.getChangeNameCount();
            vipPerkKickUsedCount = myinfo.getKickCount();
            vipPerksKickIsUsed = myinfo.getIsKickUsedUp().getValue();
            vipPerksBulletMessageIsUsed = myinfo.getIsBulletMessageUsedUp().getValue();
            vipPerksChangeNameIsUsed = myinfo.getIsChangeNameUsedUp().getValue();

            SharePrefsUtils.put(mCtx, "user", "subscriptionName", myinfo.getSubscriptionOption().getVipPackage().getName());
        }
    }

    /**
     * Loads one interstitial. On success it attaches the full-screen callback so the reference is
     * dropped once the ad is shown; on failure the field is set to null.
     */
    private void initializeInterstitialAd() {
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback());
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    private void initializeIntertitialAdLiveHistory() {
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAdLiveHistory = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAdLiveHistory = null;
                    }
                });
    }

    /**
     * Only onAdShowedFullScreenContent changes state. The dismissed and failed callbacks only log.
     */
    private FullScreenContentCallback fullScreenContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        };
    }

    /**
     * Stores the coin value of the first "tutorial-reward" entry in the "settings" prefs. Both
     * failure callbacks are empty, so an earlier stored value stays in place.
     */
    private void getTutorialReward() {
        SettingBySlugParams params = new SettingBySlugParams(mToken, "tutorial-reward");
        new SettingBySlugImpl().requestSettingBySlug(new SettingBySlugInt.settingBySlugListener() {
            @Override
            public void onSuccess(SettingBySlugSuccess settingBySlug) {
                SharePrefsUtils.put(mCtx, "settings", "tutorial-reward", settingBySlug.getData().get(0).getValue().getCoin());
            }

            @Override
            public void onFailed(ResponseBody failed) {

            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);
    }

    /**
     * Looks up the sender by the invitation's chumsId. If an IM user is logged in, it applies to
     * join roomId; otherwise it auto-logs in first. A successful join, or error code 10013,
     * continues to vip and then welcome. data is used only in log lines, and on the 10013 path the
     * error text takes its place.
     */
    private void setUpInviterVIPRoom(String data) {
        SearchUserParams params = new SearchUserParams(mToken, chumsId, 1);
        new SearchUserImpl().requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess searchUser) {
                if (searchUser.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                        // The join request carries a fixed reason text. The same callback shape is
                        // repeated in the auto-login branch below.
                        TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                if (code == 10013) {
                                    vip(desc);
                                    welcome(searchUser, desc);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, "applyJoinGroup");
                                vip(data);
                                welcome(searchUser, data);
                            }
                        });
                    } else {
                        // Logs in as this user, then makes the same join attempt as the branch
                        // above. A login error other than 10013 ends the flow after logging.
                        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                if (code == 10013) {
                                    vip(desc);
                                    welcome(searchUser, desc);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, "Auto-Login success.");
                                TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                        if (code == 10013) {
                                            vip(desc);
                                            welcome(searchUser, desc);
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        vip(data);
                                        welcome(searchUser, data);
                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody failed) {
                // Both failure paths of the user search close the loaders and tell the user the
                // VIP Room could not be joined.
                onVipInviteFailed();
            }

            @Override
            public void onFailure() {
                onVipInviteFailed();
            }
        }, mCtx, params);
    }

    private void onVipInviteFailed() {
        hideDialog();
        if (msgDialog != null) msgDialog.dismiss();
        Toast.makeText(mCtx, "Unable to join VIP Room", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only subscribers send the arrival notice: a Conversations JSON of type MSG_VIP_COMING inside
     * a text element, sent to the room group. A non-zero result from addElement means the element
     * was not added, and nothing is sent.
     */
    private void vip(String data) {
        if (mVIPSubscription > 0) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.Group,
                    roomId);
            Gson gson = new Gson();
            Conversations obj = new Conversations();
            obj.setId(String.valueOf(mUserID));
            obj.setAvatar(mAvatar);
            obj.setConversation("");
            obj.setGiftId("");
            obj.setGiftName("");
            obj.setGiftUrl("");
            obj.setGifUrl("");
            obj.setIsSelf("");
            obj.setLive("");
            obj.setType(ChatType.MSG_VIP_COMING.getType());
            obj.setUserId(String.valueOf(mChumsID));
            obj.setUserLevel(String.valueOf(mViewerLevel));
            obj.setUserName(mName);
            obj.setVipSubscription(String.valueOf(mVIPSubscription));
            String json = gson.toJson(obj);
            TIMMessage Nmsg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(json);
            if (Nmsg.addElement(elem) != 0) {
                return;
            }
            // The send result is only logged. welcome is called right after vip without waiting,
            // so the two messages may arrive in either order.
            conversation.sendMessage(Nmsg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    LogUtils.d("MESSAGE", "roomID " + roomId + " " + data);
                }
            });
        }
    }

    /**
     * Sends a system "Welcome <name>" message to the room. Only when that send succeeds does it
     * close the loaders and open VIPRoomActivity with the sender's details from the first search
     * result; a failed send only closes the loaders.
     */
    private void welcome(SearchUserSuccess searchUser, String data) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                roomId);
        Gson gson = new Gson();
        Conversations obj = new Conversations();
        obj.setId(String.valueOf(mUserID));
        obj.setAvatar(mAvatar);
        obj.setConversation("Welcome " + mName);
        obj.setGiftId("");
        obj.setGiftName("");
        obj.setGiftUrl("");
        obj.setGifUrl("");
        obj.setIsSelf("true");
        obj.setLive("");
        obj.setType(ChatType.MSG_SYSTEM.getType());
        obj.setUserId(String.valueOf(mChumsID));
        obj.setUserLevel(String.valueOf(mViewerLevel));
        obj.setUserName("ChumChum");
        obj.setVipSubscription(String.valueOf(mVIPSubscription));
        String json = gson.toJson(obj);
        TIMMessage Nmsg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json);
        if (Nmsg.addElement(elem) != 0) {
            return;
        }
        // The room screen is opened from inside the send callback, so it starts only after the
        // welcome message has been accepted.
        conversation.sendMessage(Nmsg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                hideDialog();
                if (msgDialog != null)
                    msgDialog.dismiss();
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                LogUtils.d("MESSAGE", "roomID " + roomId + " " + data);
                hideDialog();
                if (msgDialog != null)
                    msgDialog.dismiss();

                // Started for result with request code 0. Its return goes through
                // onActivityResult, which shows the loader, refreshes home and hides the loader
                // after 3 seconds.
                Intent intent = new Intent(mCtx, VIPRoomActivity.class);
                intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), roomId);
                // broadcastId from the invitation and vipRoomPrice from the settings are parsed
                // here. A non-numeric value throws inside this callback and the room does not
                // open.
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), Integer.parseInt(broadcastId));
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), searchUser.getData().get(0).getId());
                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), watchUrl);
                intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), 0);
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), searchUser.getData().get(0).getChumsId());
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), searchUser.getData().get(0).getBroadcastPhoto());

                // The clan prefix is added once: prefix "ABC" with name "Joe" becomes "ABC Joe",
                // while a name already "ABC Joe" stays as it is.
                if (searchUser.getData().get(0).getClanPrefix() != null) {
                    if (!searchUser.getData().get(0).getName().startsWith(searchUser.getData().get(0).getClanPrefix() + " ")) {
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUser.getData().get(0).getClanPrefix() + " " + searchUser.getData().get(0).getName());
                    } else {
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUser.getData().get(0).getName());
                    }
                } else {
                    intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUser.getData().get(0).getName());
                }

                intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), searchUser.getData().get(0).getAvatar());
                intent.putExtra(mCtx.getResources().getString(R.string.params_gems), searchUser.getData().get(0).getGems());
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), searchUser.getData().get(0).getBroadcasterLevel());
                intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(vipRoomPrice));
                // minutes is the VIP time limit in whole minutes from initVipCallSetting. The
                // remaining-time extra on the next line is a fixed 8.
                intent.putExtra(mCtx.getResources().getString(R.string.params_time_limit), minutes);
                intent.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * The wait dialog for the VIP join. It is null until the first join starts, which is why every
     * dismiss checks it first.
     */
    private Dialog msgDialog;

    /**
     * Two requests start independently: a one-time read of the broadcast's viewer-count node and a
     * viewer-create call. The ended-broadcast check therefore never stops the path that opens the
     * room.
     */
    private void welcomeFromNotification(StarsListInfo mStarsListInfo, int type, String roomNum) {
        // An array so the listener below can write the status it reads.
        int[] status = {-1};
        FirebaseDatabase.getInstance()
                .getReference()
                .child("broadcast_viewer_count")
                .child(String.valueOf(mStarsListInfo.getId()))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Only a node that has total_view, broadcast_id and total_experience is
                        // examined further.
                        if (dataSnapshot.exists()) {
                            if (dataSnapshot.child("total_view").getValue(int.class) != null) {
                                Integer broadcastId = dataSnapshot.child("broadcast_id").getValue(int.class);
                                Integer total_experience = dataSnapshot.child("total_experience").getValue(int.class);
                                status[0] = dataSnapshot.child("status").getValue(int.class);

                                if (broadcastId != null && total_experience != null) {
                                    if (status[0] != -1) {
                                        // Status 2 shows the ended message and restarts the list
                                        // matching HomeFragment.type: 0 pop, 1 rising, 2 hot.
                                        if (status[0] == 2) {
                                            showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));

                                            if (HomeFragment.type == 0) {
                                                PopStarsFragment.onRestart();
                                            } else if (HomeFragment.type == 1) {
                                                RisingStarsFragment.onRestart();
                                            } else if (HomeFragment.type == 2) {
                                                HotStarsFragment.onRestart();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        hideDialog();
                    }
                });

        ViewerCreateParams params = new ViewerCreateParams(
                mToken,
                mStarsListInfo.getId());
        new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
            @Override
            public void onSuccess(ViewerCreateSuccess viewer) {
                // A type of -1 registers the viewer and stops there, without sending a message or
                // opening a room.
                if (type == -1) return;
                TIMConversation conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.Group,
                        roomNum);
                Gson gson = new Gson();
                Conversations obj = new Conversations();
                obj.setId(String.valueOf(mUserID));
                obj.setAvatar(mAvatar);
                obj.setConversation("Welcome " + mName);
                obj.setGiftId("");
                obj.setGiftName("");
                obj.setGiftUrl("");
                obj.setGifUrl("");
                obj.setIsSelf("true");
                obj.setLive("");
                obj.setType(ChatType.MSG_SYSTEM.getType());
                obj.setUserId(String.valueOf(mChumsID));
                obj.setUserLevel(String.valueOf(mViewerLevel));
                obj.setUserName("ChumChum");
                obj.setVipSubscription(String.valueOf(mVIPSubscription));
                String json = gson.toJson(obj);
                TIMMessage Nmsg = new TIMMessage();
                TIMTextElem elem = new TIMTextElem();
                elem.setText(json);
                if (Nmsg.addElement(elem) != 0) {
                    return;
                }
                conversation.sendMessage(Nmsg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        hideDialog();
                        if (msgDialog != null)
                            msgDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        hideDialog();
                        if (msgDialog != null)
                            msgDialog.dismiss();
                        Intent intent;

                        // A plain broadcast opens ViewerActivity, and a group call or PK opens
                        // GCViewer. Private and VIP rooms return without opening anything.
                        if (mStarsListInfo.getIsGroupCall() == 0 &&
                                mStarsListInfo.getIsPlayerKill() == 0 &&
                                mStarsListInfo.getIsPrivate() == 0 &&
                                mStarsListInfo.getIsVipRoom() == 0) {
                            intent = new Intent(mCtx, ViewerActivity.class);
                        } else {
                            if (mStarsListInfo.getIsPrivate() == 1 ||
                                    mStarsListInfo.getIsVipRoom() == 1) return;
                            intent = new Intent(mCtx, GCViewer.class);
                        }

                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), mStarsListInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), mStarsListInfo.getUser().getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mStarsListInfo.getUserId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewer.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewer.getData().getSignature());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), mStarsListInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), mStarsListInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), mStarsListInfo.getPlayUrl().getRtmp());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), mStarsListInfo.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), mStarsListInfo.getIsPlayerKill());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), mStarsListInfo.getUser().getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), mStarsListInfo.getUser().getBroadcastPhoto());

                        if (mStarsListInfo.getUser().getClanPrefix() != null) {
                            if (!mStarsListInfo.getUser().getName().startsWith(mStarsListInfo.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), mStarsListInfo.getUser().getClanPrefix() + " " + mStarsListInfo.getUser().getName());
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), mStarsListInfo.getUser().getName());
                            }
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), mStarsListInfo.getUser().getName());
                        }

                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), mStarsListInfo.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), mStarsListInfo.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), mStarsListInfo.getUser().getBroadcasterLevel());
                        // Started through mCtx, the activity saved in onCreate.
                        mCtx.startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailed(ResponseBody failed) {

            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);
    }

    /**
     * Closes the consent dialog each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        reLogin();
        LogUtils.d("CONSENT", "" + hasConsent);
        if (consentDialog != null) consentDialog.dismiss();
    }

    /**
     * Reads the profile cached in the "user" prefs, which initProfile writes, and fills the drawer
     * header from it. It then starts the block listeners, requests gifts, settings and the VIP
     * call setting, and may start the tutorial.
     */
    @Override
    public void setUpMyProfile() {
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        String location = (String) SharePrefsUtils.get(mCtx, "user", "location", mLocation);
        int following = (int) SharePrefsUtils.get(mCtx, "user", "following", 0);
        int followers = (int) SharePrefsUtils.get(mCtx, "user", "followers", 0);
        mGems = (int) SharePrefsUtils.get(mCtx, "user", "gems", 0);
        int broadcasterLevel = (int) SharePrefsUtils.get(mCtx, "user", "broadcasterlevel", 1);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        int rockstar_experience = (int) SharePrefsUtils.get(mCtx, "user", "rockstar_experience", 0);
        mVIPSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        prefix = (String) SharePrefsUtils.get(mCtx, "user", "clanPrefix", "");

        //Start fraud block listener
        fraudBlockListener();

        // Views are looked up on each call rather than bound, so a later call refreshes the same
        // header widgets with new values.
        frameLayoutCrown = findViewById(R.id.frameLayoutCrown);
        imageViewCrown = findViewById(R.id.imageViewCrown);
        mImViewAvatar = findViewById(R.id.imageViewUserAvatar);
        TextView name = findViewById(R.id.textViewName);
        TextView chumsID = findViewById(R.id.textViewChumsID);
        TextView mLocation = findViewById(R.id.textViewLocation);
        TextView txtFollowing = findViewById(R.id.textViewFollowing);
        TextView txtFollowers = findViewById(R.id.textViewFollowers);
        TextView broadcasterLevel1 = findViewById(R.id.textViewBroadcasterLevel);
        TextView minBroadcasterLevelRange = findViewById(R.id.textViewMinBroadcasterLevelRange);
        TextView maxBroadcasterLevelRange = findViewById(R.id.textViewMaxBroadcasterLevelRange);
        seekBarBroadcaster = findViewById(R.id.seekBarBroadcasterLevel);
        TextView gems = findViewById(R.id.textViewGems);
        TextView giverLevel = findViewById(R.id.textViewGiverLevel);
        TextView minGiverLevelRange = findViewById(R.id.textViewMinGiverLevelRange);
        TextView maxGiverLevelRange = findViewById(R.id.textViewMaxGiverLevelRange);
        seekBarGiver = findViewById(R.id.seekBarGiverLevel);
        seekCheckIn = findViewById(R.id.seekBarGiverCheckIn);
        TextView txtCheckIn = findViewById(R.id.textCheckIn);
        int brdLrvel;
        name.setText(mName);

        chumsID.setText(String.valueOf(mChumsID));
        mLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A stored location is reduced to its city by StringUtils.getCity. A null location shows
        // "Unknown".
        if (location != null) {
            location = StringUtils.getCity(location);
            mLocation.setText(location);
        } else {
            mLocation.setText("Unknown");
        }

        StringUtils.initHTML(
                txtFollowing,
                "<font color=\"#F83E59\">" + "Following:" + "</font>" +
                        "<font " + "color=\"#F8FBFB\">" + following + "</font>");
        StringUtils.initHTML(
                txtFollowers,
                "<font color=\"#F83E59\">" + "Followers:" + "</font>" +
                        "<font " + "color=\"#F8FBFB\">" + followers + "</font>");

        // Returning true consumes every touch, so these bars only display progress and cannot be
        // dragged.
        seekBarBroadcaster.setOnTouchListener((v, event) -> true);
        seekBarGiver.setOnTouchListener((v, event) -> true);
        seekCheckIn.setOnTouchListener((v, event) -> true);

        // A computed level of 0 falls back to the stored level, and a max range of 0 shows the gem
        // count itself as the upper end. The giver rows below use rockstar_experience and
        // mViewerLevel in the same way.
        brdLrvel = LevelGuide.getLevel(mGems, mCtx);
        broadcasterLevel1.setText(
                String.format(Locale.getDefault(), "Level %d", (brdLrvel == 0 ? broadcasterLevel : brdLrvel)));
        minBroadcasterLevelRange.setText(
                String.format(Locale.getDefault(), "%d", mGems));

        int maxRan = LevelGuide.getMaxRange(LevelGuide.getLevel(mGems, mCtx), mCtx);
        maxBroadcasterLevelRange.setText(
                String.format(Locale.getDefault(), "%d", maxRan == 0 ? mGems : maxRan));
        gems.setText(String.valueOf(mGems));

        brdLrvel = LevelGuide.getLevel(rockstar_experience, mCtx);
        giverLevel.setText(
                String.format(Locale.getDefault(), "Level %d", (brdLrvel == 0 ? mViewerLevel : brdLrvel)));
        minGiverLevelRange.setText(
                String.format(Locale.getDefault(), "%d", rockstar_experience));

        maxRan = LevelGuide.getMaxRange(LevelGuide.getLevel(rockstar_experience, mCtx), mCtx);
        maxGiverLevelRange.setText(
                String.format(Locale.getDefault(), "%d", maxRan == 0 ? rockstar_experience : maxRan));
        // When the stored level has no max range, the bar is set to a fixed 45. Otherwise
        // LevelGuide.getProgress places it from the current value and level.
        seekBarBroadcaster.setProgress(LevelGuide.getMaxRange(broadcasterLevel, mCtx) == 0 ? 45 : LevelGuide.getProgress(mGems, broadcasterLevel, mCtx));
        seekBarGiver.setProgress(LevelGuide.getMaxRange(mViewerLevel, mCtx) == 0 ? 45 : LevelGuide.getProgress(rockstar_experience, mViewerLevel, mCtx));
        txtCheckIn.setText("Check-In");
        // The avatar is loaded through the application context, and only while this activity is
        // not finishing.
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .load(mAvatar)
                    .placeholder(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx)).into(mImViewAvatar);
        }

        // Gifts are requested only when storage can be read and the network policy check passes.
        if (mReadPermissions.readStorageState() && NetworkUtils.getStrictModePolicy()) {
            mMainPresenter.initGifts(mToken);
        }
        // Settings start at page 1. settingsNexPage asks for later pages.
        mMainPresenter.initSetting(mToken, 1);
        mMainPresenter.initVipCallSetting(mToken);
        isWalletTutorialDone =
                (boolean)
                        SharePrefsUtils.get(
                                mCtx, "user", "tutorials_from_wallet", false);

        // The tutorial runs at most once per instance (isShownTutorial), only for a new account
        // that has done neither tutorial, and only above API 23 with overlays allowed.
        // isNewAccount comes from initProfile, so the tutorial starts here only if the profile
        // arrived before this call.
        if (!isWalletTutorialDone && isNewAccount == 1 && !isDoneTutorial) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !isShownTutorial) {
                if (Settings.canDrawOverlays(mCtx)) {
                    mTutorialUtils.showTutorials();
                    isShownTutorial = true;
                }
            }
        }
    }

    /**
     * 1 marks a new account, set by initProfile. It is 0 before that and when the server sends no
     * value.
     */
    private int isNewAccount = 0;

    /**
     * Shows the crown for the subscription tier, corrects the stored name's clan prefix, and
     * writes the profile fields to the "user" prefs for the next setUpMyProfile. It reads mName
     * and prefix, so setUpMyProfile must have loaded them first.
     */
    @Override
    public void initProfile(MyProfileInfo profile) {
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) mImViewAvatar.getLayoutParams());
        // A missing new-user value counts as 0.
        isNewAccount = profile.getIsNewUser() == null ? 0 : profile.getIsNewUser();
        if (profile.getVipSubscription() > 0) {
            mImViewAvatar.setLayoutParams(params);
            // Tiers are matched as text: the subscription number is compared with each Level value
            // in turn. An unmatched tier hides the crown.
            if (String.valueOf(profile.getVipSubscription()).equals(Level.MAYOR_LEVEL.getLevel())) {
                initCrown(View.VISIBLE, R.mipmap.icon_mayor, 1);
            } else if (String.valueOf(profile.getVipSubscription()).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                initCrown(View.VISIBLE, R.mipmap.icon_governor, 2);
            } else if (String.valueOf(profile.getVipSubscription()).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                initCrown(View.VISIBLE, R.mipmap.icon_congressman, 3);
            } else if (String.valueOf(profile.getVipSubscription()).equals(Level.SENATOR_LEVEL.getLevel())) {
                // The last argument is passed only for initCrown's size rule: 5 and above also
                // enlarges the avatar.
                initCrown(View.VISIBLE, R.mipmap.icon_main_senator, 5);
            } else if (String.valueOf(profile.getVipSubscription()).equals(Level.VP_LEVEL.getLevel())) {
                initCrown(View.VISIBLE, R.mipmap.icon_main_vpresident, 6);
            } else if (String.valueOf(profile.getVipSubscription()).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                initCrown(View.VISIBLE, R.mipmap.icon_main_president, 7);
            } else {
                initCrown(View.INVISIBLE, R.mipmap.icon_congressman, 0);
            }
        } else {
            initCrown(View.INVISIBLE, R.mipmap.icon_congressman, 0);
        }

        if (profile.getClan() != null) {
            hasClan = true;
            SharePrefsUtils.put(mCtx, "user", "clanPrefix", profile.getClan().getPrefix());
            // With a clan, the server name gets the prefix unless the stored name already starts
            // with it.
            if (!mName.startsWith(profile.getClan().getPrefix() + " ")) {
                SharePrefsUtils.put(
                        mCtx, "user", "name", profile.getClan().getPrefix() + " " + profile.getName());
            } else {
                SharePrefsUtils.put(mCtx, "user", "name", mName);
            }
        } else {
            hasClan = false;
            SharePrefsUtils.put(mCtx, "user", "clanPrefix", "");
            if (!mName.isEmpty()) {
                // Without a clan, an old prefix is removed: prefix "ABC" with stored name "ABC
                // Joe" saves "Joe".
                if (prefix != null && !prefix.isEmpty() && mName.startsWith(prefix + " ")) {
                    SharePrefsUtils.put(mCtx, "user", "name", mName.substring((prefix + " ").length()));
                } else {
                    SharePrefsUtils.put(mCtx, "user", "name", mName);
                }
            } else {
                SharePrefsUtils.put(mCtx, "user", "name", mName);
            }
        }
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "userID", profile.getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "chumsID", profile.getChumsId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "avatar", profile.getAvatar());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcastphoto", profile.getBroadcastPhoto());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "status", profile.getMyStatus());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "status", profile.getMyStatus());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gender", profile.getGender());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "location", profile.getLocation());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "following", profile.getFollowing());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "followers", profile.getFollowers());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", profile.getGems());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcasterlevel", profile.getBroadcasterLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "viewerlevel", profile.getViewerLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "vipsubscription", profile.getVipSubscription());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "rockstar_experience", profile.getRockstarExperience());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "last_login_ip", profile.getLastLoginIp());

        // String.valueOf turns a missing phone into the text "null". The fraud check skips block
        // entries whose phone is "null", so the two never match on that value.
        mPhoneNumber = String.valueOf(profile.getPhoneNo());
        mEmail = profile.getEmail();
    }

    /**
     * Converts dp to pixels with rounding: 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * level matters only for size: 5 or more sets the avatar to 200 by 200 pixels, and lower
     * levels leave the size unchanged.
     */
    private void initCrown(int visibility, int icon, int level) {
        frameLayoutCrown.setVisibility(visibility);
        if (level >= 5) {
            mImViewAvatar.getLayoutParams().height = 200;
            mImViewAvatar.getLayoutParams().width = 200;
        }
        Glide.with(getApplicationContext()).load(icon).into(imageViewCrown);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * The profile is requested only when a network is available. hasActiveConn records the result
     * for initiateDailyQuest.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
            mMainPresenter.initMyProfile(mToken);
        }
    }

    /**
     * For request code 0, each permission is handled in turn. One that needs a rationale is
     * requested again through setUpPermissions. One denied with no rationale sets mNeverAsk and
     * stops the loop. A granted one also calls setUpPermissions. Any other request code goes to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                        setUpPermissions();
                        continue;
                    }
                    if (PermissionChecker.checkCallingOrSelfPermission(mCtx, permission) != PackageManager.PERMISSION_GRANTED) {
                        mNeverAsk = true;
                        break;
                    }
                    setUpPermissions();
                }
                if (mNeverAsk)
                    showMessage("please allow app permissions");
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Handles one gift. If its animation folder exists, the stored update time decides whether to
     * download again; if the folder is missing, the gift is downloaded at once. Any exception
     * skips this gift.
     */
    @Override
    public void initGifts(GiftInfo gifts) {
        try {
            Uri path = Uri.parse(gifts.getGiftAnimationUrl());
            // The saved file name is the last path segment of the animation URL.
            String imageName = path.getLastPathSegment();
            mDirCreator.createDirectory();
            // The folder is named from the gift's animation key, and the row is looked up by the
            // gift name with special characters removed. startDownload uses the same name key, so
            // lookup and insert stay in step.
            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(gifts.getAnimationKey()))) {
                String dateString = "";
                Cursor cursor = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(gifts.getName()));
                cursor.moveToFirst();
                if (cursor.moveToFirst())
                    dateString = cursor.getString(cursor.getColumnIndex("updatedAt"));
                cursor.close();
                // An existing folder with no stored row leaves nothing to compare, so the gift is
                // left alone.
                if (dateString.isEmpty()) return;
                // isGiftUpdated is false when the saved time is before the server's. The row is
                // then updated and the file fetched again.
                if (!isGiftUpdated(gifts.getGiftCategories().getUpdatedAt(), dateString)) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(gifts.getName()),
                            gifts.getGiftAnimationUrl(), gifts.getGiftCategories().getUpdatedAt());
                    startDownload(gifts, imageName);
                }
            } else {
                startDownload(gifts, imageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide downloads the file into its cache. Only once it is ready is the row inserted or
     * updated and the bytes copied into the gift folder under imageName. Returning true tells
     * Glide the result was handled; a failed load records nothing.
     */
    private void startDownload(GiftInfo gifts, String imageName) {
        try {
            Glide.with(getApplicationContext())
                    .download(gifts.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<File> target,
                                                    boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource,
                                                       Object model,
                                                       Target<File> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            try {

                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(gifts.getName())))
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(gifts.getName()),
                                            gifts.getGiftAnimationUrl(), gifts.getGiftCategories().getUpdatedAt());
                                else {
                                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(gifts.getName()),
                                            gifts.getGiftAnimationUrl(), gifts.getGiftCategories().getUpdatedAt());
                                }
                                saveGifImage(mCtx, getBytesFromFile(resource), imageName);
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
     * Returns true when the saved time is not before the server's time, meaning the stored copy is
     * current.
     */
    private boolean isGiftUpdated(String serverUpdatedAt, String savedUpdatedAt) {
        boolean isUpdated = false;

        // Both texts are parsed by the DateUtils helper before comparing. The parsed values are
        // kept in fields, but only the returned flag is used afterwards.
        formattedDate = mDateFormatter.formatDateString(savedUpdatedAt);
        formattedCurrent = mDateFormatter.formatDateString(serverUpdatedAt);
        if (formattedDate.before(formattedCurrent)) {
        } else {
            isUpdated = true;
        }

        return isUpdated;
    }

    /**
     * Re-runs the storage permission check through the helper, which may request it.
     */
    @Override
    public void setUpPermissions() {
        mReadPermissions.readStorageState();
    }

    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();
        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            // File is too large
            throw new IOException("File is too large!");
        }

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        InputStream is = new FileInputStream(file);
        try {
            // Reading continues until the array is full or read returns -1. A 10-byte file read as
            // 6 and then 4 bytes ends with offset 10; an early end of file leaves the offset short
            // and throws below.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            is.close();
        }
        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        return bytes;
    }

    /**
     * Writes the bytes into the gift folder. If the folder does not exist after creation, nothing
     * is written. Errors are only printed, and try-with-resources closes the stream even when the
     * write fails.
     */
    public void saveGifImage(Context ctx, byte[] bytes, String filename) {
        try {
            File f;
            mDirCreator.createDirectory();
            // createDirectory returns the folder, and the file is written only when it exists.
            if (!mDirCreator.createDirectory().exists()) {

            } else {
                f = new File(mDirCreator.createDirectory().getPath(), filename);
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    fos.write(bytes);
                    fos.flush();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to this screen. It rechecks the tutorial flags, re-attaches the block
     * listeners, resets PK state, starts speed tests, refreshes lists, clears clan state, resumes
     * location updates, handles PiP and IM login, and re-attaches the IM listener that onPause
     * removed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isWalletTutorialDone =
                (boolean)
                        SharePrefsUtils.get(
                                mCtx, "user", "tutorials_from_wallet", false);
        isDoneTutorial = (boolean) SharePrefsUtils.get(mCtx, "user", "tutorials", false);
        // Shows the tenth step when the wallet tutorial is done but the main one is not, unless
        // fromGoLive is set.
        if (isWalletTutorialDone && !isDoneTutorial && !fromGoLive) {
            mTutorialUtils.show10thTutorial(drawer);
        }

        // Re-attaching replaces the previous listeners, because fraudBlockListener removes them
        // first.
        fraudBlockListener();
        pk2Name = "";
        pk2BroadcastID = "0";
        pKkey = 0;
        pk2UserID = 0;
        pipSession = true;
        pkActive = false;
        pk1ChumsID = "0";
        pk2ChumsID = "0";
        pkStart = false;
        disAbleGifts = false;
        // The speed test is tied to this user's chums id and a signature generated for it. Results
        // arrive at onSpeedTest.
        mTRTCCloud.startSpeedTest(0, String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));
        // The presenter is restarted only while the search and follow tabs are both hidden.
        if (!mTabFragment[1].isVisible() && !mTabFragment[2].isVisible())
            mMainPresenter.onStart();

        initOBS();
        HomeFragment.refresh();
        try {
            // Starts a second speed test, on the TRTC instance held by SplashActivity.
            SplashActivity.mTRTCCloud.startSpeedTest(
                    0, String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));
            if (goToMessages && !isVipRoom) {
                goToMessage(new View(mCtx));
            }

            //Initialize clan details
            ClanActivity.mClanUserRoleInfo = null;
            // The clan lists shared statically with ClanActivity are emptied and their adapters
            // notified, so the clan screen starts fresh next time.
            if (ClanActivity.adminList.size() > 0) {
                ClanActivity.adminList.clear();
                MyMembersFragment.clanDetailsAdminAdapter.notifyDataSetChanged();
            }

            if (ClanActivity.featuredChummyList.size() > 0) {
                ClanActivity.featuredChummyList.clear();
                MyMembersFragment.clanDetailsFeaturedAdapter.notifyDataSetChanged();
            }

            ClanActivity.mClanUserRoleInfo = null;
            ClanActivity.mClanUserRoleInfo = null;
            if (fusedLocationClient != null) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    mLocation = "Unknown";
                    return;
                }

                // Updates go to the locationCallback from getLocation. onPause removes them.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }

            // Resets the home interstitial counter on each return.
            HomeFragment.interstitial = 0;
            LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");

            // When both viewer screens report pipSession as true, the PiP refresh of the three
            // lists waits 20 seconds. Otherwise it runs at once.
            if (!(ViewerActivity.pipSession && GCViewer.pipSession)) {
                PopStarsFragment.hasPiP();
                HotStarsFragment.hasPiP();
                RisingStarsFragment.hasPiP();
            } else {
                new CountDownTimer(20000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        PopStarsFragment.hasPiP();
                        HotStarsFragment.hasPiP();
                        RisingStarsFragment.hasPiP();
                    }
                }.start();
            }

            // A viewer screen that still exists is asked to leave picture-in-picture.
            if (ViewerActivity.mAct != null) {
                ViewerActivity.exitPIP();
            }

            if (GCViewer.mAct != null) {
                GCViewer.exitPIP();
            }

            // Keeps the soft keyboard hidden on this screen.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            //Initialize TIM Login
            mMainPresenter.initIMLogin(String.valueOf(mChumsID), mName, mAvatar, isVIP, vipRoomNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pairs with the removal in onPause, so the listener is registered once per resume.
        TUIKit.addIMEventListener(mIMEventListener);
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "Auto-Login success.");
            }
        });
        // Subscribers refresh their subscription, and with it the perk counts, on every return.
        if (mVIPSubscription > 0) {
            mMainPresenter.initMySubscription(mToken);
        }
    }

    /**
     * Static. Asks the server to create a broadcast that includes the chumsID passed in. On
     * success it stores the room number in vipRoomNum and hands over to startBroadcasting; on a
     * failed response it shows the raw JSON body. chumsID must be numeric text.
     */
    public static void initVIPRoom(String chumsID, int gems, int broadcaster_level, int followers, int following) {
        isVIP = true;
        BroadcastParams broadcastParams = new BroadcastParams(
                mToken,
                "placeholder",
                "placeholder",
                0, 0, 1,
                Integer.parseInt(chumsID), 0, 0);
        new BroadcastImpl().requestBroadcast(new BroadcastInt.broadcastListener() {
            @Override
            public void onSuccess(BroadcastSuccess mBroadcastSucess) {
                // Only a response whose status equals the success code continues. Any other status
                // ends the flow silently.
                if (mBroadcastSucess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    vipRoomNum = mBroadcastSucess.getData().getRoomNum();
                    startBroadcasting(mBroadcastSucess.getData(), Integer.valueOf(chumsID), gems, broadcaster_level, followers, following);
                }
            }

            @Override
            public void onFailed(ResponseBody failed) {
                JSONObject messObj;
                try {
                    messObj = new JSONObject(failed.string());
                    ToastUtil.toastShortMessage(mAct, mCtx, messObj.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        }, mCtx, broadcastParams);
    }

    /**
     * Creates an IM group of type ChatRoom, named after and owned by this user, with the
     * broadcast's room number as its id. On success it waits 3 seconds and opens the broadcaster
     * screen through goToMyLive. On failure it ends the broadcast on the server with status "2"
     * and may retry once, after 1 second.
     */
    public static void startBroadcasting(BroadcastInfo mBroadcastInfo, Integer chumsID, int oldGems, int oldLevel, int followers, int following) {
        Toast.makeText(mCtx, "VIP Room is about to start", Toast.LENGTH_LONG).show();
        ArrayList<GroupMemberInfo> memberList = new ArrayList<>();
        GroupMemberInfo info = new GroupMemberInfo();
        info.setAccount(String.valueOf(mChumsID));
        memberList.add(0, info);
        info = new GroupMemberInfo();
        info.setAccount(String.valueOf(chumsID));
        memberList.add(1, info);

        GroupInfo group = new GroupInfo();
        group.setId(mBroadcastInfo.getRoomNum());
        group.setChatName("Test1");
        group.setGroupName(String.valueOf(mChumsID));
        group.setMemberDetails(memberList);
        group.setGroupType("ChatRoom");
        group.setOwner(String.valueOf(mChumsID));
        group.setJoinType(2);

        // CreateGroupParam receives only the type and name, and the id is set on the next line.
        // The member list and join type stay in the GroupInfo object.
        TIMGroupManager.CreateGroupParam groupParam = new TIMGroupManager.CreateGroupParam(group.getGroupType(), group.getGroupName());
        groupParam.setGroupId(group.getId());
        TIMGroupManager.getInstance().createGroup(groupParam, new TIMValueCallBack<String>() {

            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, code + " " + desc);
                // A second failure in a row only ends the broadcast.
                isVipRoomRetry = !isVipRoomRetry;
                BroadcastUpdateParams broadcastUpdateParams = new BroadcastUpdateParams(
                        mToken,
                        mBroadcastInfo.getId(),
                        "2");
                new BroadcastUpdateImpl().requestBroadcastUpdate(new BroadcastUpdateInt.broadcastUpdateListeners() {
                    @Override
                    public void onSuccess(BroadcastUpdateSuccess mBroadcastUpdateSuccess) {
                        if (mBroadcastUpdateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL) && isVipRoomRetry) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initVIPRoom(String.valueOf(chumsID), oldGems, oldLevel, followers, following);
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
                isVipRoomRetry = false;
                // The shared TRTC instance is released once the group exists and before the
                // broadcaster screen opens.
                TRTCCloud.destroySharedInstance();
                LogUtils.d(TAG, s);
                // The broadcaster screen opens 3 seconds after the group is created.
                new Handler().postDelayed(() -> {
                    goToMyLive(mBroadcastInfo, chumsID, oldGems, oldLevel, followers, following);
                }, 3000);

            }
        });
    }

    /**
     * Stores broadcast_id and resets acquired_gems to 0 in the user prefs, then opens
     * GCBroadcaster with the stream URLs, the VIP price, the other user's chums id and the VIP
     * flag. vipRoomPrice must be numeric text.
     */
    private static void goToMyLive(BroadcastInfo mBroadcastInfo, Integer chumsID, int oldGems, int oldLevel, int followers, int following) {
        DatabaseReference mLiveReference = FirebaseDatabase.getInstance().getReference()
                .child("broadcast");
        DatabaseReference mRef = mLiveReference.push();
        String key = mRef.getKey();
        LiveViewers mLiveViewer = new LiveViewers(
                mBroadcastInfo.getId(),
                oldGems,
                0,
                mChumsID,
                1,
                followers,
                following,
                oldLevel,
                mMutedViewer);
        UserModel userModel = new UserModel(0, "PLACEHOLDER", "PLACEHOLDER", 0, 0);
        Map<String, Object> postValues = mLiveViewer.broadcastMap();
        Map<String, Object> postUserValues = userModel.toMap();
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/broadcast/" + mBroadcastInfo.getId(), postValues);

        // These prefs are written before the broadcaster screen starts, so that screen can read
        // them.
        SharePrefsUtils.put(mCtx, mCtx.getResources().getString(R.string.filename_user), "broadcast_id", mBroadcastInfo.getId());
        SharePrefsUtils.put(mCtx, mCtx.getResources().getString(R.string.filename_user), "acquired_gems", 0);

        Intent intent = new Intent(mCtx, GCBroadcaster.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), mBroadcastInfo.getRoomNum());
        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastInfo.getId());
        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), mBroadcastInfo.getIdentifier());
        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), mBroadcastInfo.getSignature());
        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), mBroadcastInfo.getIsPrivate());
        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(vipRoomPrice));
        intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), mBroadcastInfo.getPushUrl());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), mBroadcastInfo.getPlayUrl().getFlv());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), mBroadcastInfo.getPlayUrl().getHls());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), mBroadcastInfo.getPlayUrl().getRtmp());
        intent.putExtra("isMainCamera", true);
        intent.putExtra("invitee_chums_id", chumsID);
        intent.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), true);
        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), mBroadcastInfo.getIsPlayerKill());

        // With CLEAR_TOP, if a GCBroadcaster is already running in the task, the screens above it
        // are closed before this intent reaches it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mAct.startActivity(intent);
    }

    /**
     * Reads settings/special_broadcast once. When is_activated is true, each chums_id child value
     * is added to the party table unless it is already there.
     */
    private void initOBS() {
        FirebaseDatabase.getInstance()
                .getReference()
                .child("settings")
                .child("special_broadcast")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            isActivated = dataSnapshot.child("is_activated").getValue(boolean.class);
                            String url = dataSnapshot.child("watch_url").getValue(String.class);
                            for (DataSnapshot ds : dataSnapshot.child("chums_id").getChildren()) {
                                String key = ds.getKey();
                                Integer value = ds.getValue(int.class);

                                if (isActivated) {
                                    if (!mDBParty.checkDuplicate(String.valueOf(value))) {
                                        mDBParty.insertUserID(
                                                String.valueOf(value));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        //Do nothing here..
                    }
                });
    }

    /**
     * Static. Tells the server the broadcast ended (status "2"), then reads broadcast/<id> once
     * and rewrites it with status 2, keeping its other values. If any of the eight fields is
     * missing, the node is left unchanged.
     */
    public static void updateMyStream(Integer broadcast_id) {
        mMainPresenter.initEndLive(mToken, broadcast_id, "2");
        FirebaseDatabase.getInstance()
                .getReference()
                .child("broadcast")
                .child(String.valueOf(broadcast_id))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Integer broadcastid = dataSnapshot.child("broadcastid").getValue(int.class);
                            Integer chumsid = dataSnapshot.child("chumsid").getValue(int.class);
                            Integer status = dataSnapshot.child("status").getValue(int.class);
                            Integer viewerCount = dataSnapshot.child("viewer_count").getValue(int.class);
                            Integer gems = dataSnapshot.child("gems").getValue(int.class);
                            Integer followers = dataSnapshot.child("followers").getValue(int.class);
                            Integer following = dataSnapshot.child("following").getValue(int.class);
                            Integer level = dataSnapshot.child("level").getValue(int.class);

                            if (broadcastid != null &&
                                    gems != null && viewerCount != null &&
                                    chumsid != null && status != null &&
                                    followers != null && following != null && level != null) {
                                // The rebuilt entry copies the read values and changes only the
                                // status, to 2.
                                LiveViewers liveViewers = new LiveViewers(broadcastid, gems,
                                        viewerCount, chumsid,
                                        2,
                                        followers,
                                        following,
                                        level, mMutedViewer);
                                Map<String, Object> liveValues = liveViewers.broadcastMap();
                                Map<String, Object> liveUpdates = new HashMap<>();
                                // Keyed by the broadcast id, so updateChildren on "broadcast"
                                // replaces only this broadcast's node.
                                liveUpdates.put(String.valueOf(broadcastid), liveValues);
                                FirebaseDatabase.getInstance().getReference().child("broadcast").updateChildren(liveUpdates);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        //Do nothing here
                    }
                });
    }

    @Override
    public void refresh() {
        HomeFragment.refresh();
    }

    /**
     * Undoes the IM listener and the location updates added in onResume, so neither runs while the
     * screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TUIKit.removeIMEventListener(mIMEventListener);
        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Closes the overlay dialog and removes both block listeners before the shared TRTC instance
     * is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog.dismiss();
        removeFraudBlockListeners();
        TRTCCloud.destroySharedInstance();
    }

    /**
     * Unlocks the drawer and then switches to home. changeViews locks the drawer closed again
     * during the switch.
     */
    public void goToHome(View view) {
        initDrawerMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        changeViews(R.mipmap.selected_home, R.mipmap.unselected_search,
                R.mipmap.unselected_follow,
                R.mipmap.unselected_mail, mTabFragment[0]);
    }

    public void goToSearch(View view) {
        changeViews(R.mipmap.unselected_home, R.mipmap.selected_search,
                R.mipmap.unselected_follow,
                R.mipmap.unselected_mail, mTabFragment[1]);
    }

    public void goToFollow(View view) {
        changeViews(R.mipmap.unselected_home, R.mipmap.unselected_search,
                R.mipmap.selected_follow,
                R.mipmap.unselected_mail, mTabFragment[2]);
    }

    public void goToMessage(View view) {
        changeViews(R.mipmap.unselected_home,
                R.mipmap.unselected_search,
                R.mipmap.unselected_follow,
                R.mipmap.selected_mail,
                mTabFragment[3]);
    }

    /**
     * Guests can open only the home tab; any other tab shows a registration prompt. Otherwise all
     * four tabs are hidden and the target is shown in one transaction, committed with state loss
     * allowed so that a switch after onSaveInstanceState does not throw.
     */
    public void changeViews(int home, int search, int follow, int message, Fragment mFragment) {
        if (isGuest) {
            // The check compares against the home fragment instance, so only that exact fragment
            // passes for guests.
            if (!mFragment.equals(mTabFragment[0])) {
                AlertUtils.showShouldRegister(mCtx);
                return;
            }
        }
        // Locks the drawer closed on every tab switch. initDrawer unlocks it when the user opens
        // it.
        initDrawerMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mTransaction = mFragmentManager.beginTransaction();
                /*
                 * Hides All Fragment
                 */
        mTransaction.hide(mTabFragment[0])
                .hide(mTabFragment[1])
                .hide(mTabFragment[2])
                .hide(mTabFragment[3]);

        // The follow tab, when hidden, refreshes the search data and is then shown.
        if (mFragment.equals(mTabFragment[2]) && mFragment.isHidden()) {
            SearchFragment.refresh();
            FollowFragment followFragment =
                    (FollowFragment)
                            mFragmentManager.findFragmentById(R.id.fragment_follow);
            mTransaction.show(mFragment).commitAllowingStateLoss();
        } else if (mFragment.equals(mTabFragment[3]) && mFragment.isHidden()) {
            // The messages tab opens MessageActivity instead of showing a fragment. The
            // transaction built above is not committed on this path, so the current tab stays
            // visible.
            isVipRoom = false;
            SearchFragment.refresh();
            mBaseActivity.openActivity(MessageActivity.class);
        } else if (mFragment.equals(mTabFragment[1]) && mFragment.isHidden()) {
            ((SearchFragment)
                    mFragmentManager.findFragmentById(R.id.fragment_search)).update();
            // The search tab runs its fragment's update before being shown.
            mTransaction.show(mFragment).commitAllowingStateLoss();
        } else {
            // A tab that is already visible, or the home tab, only refreshes search and is shown
            // again.
            SearchFragment.refresh();
            mTransaction.show(mFragment).commitAllowingStateLoss();
        }

        // The icons stay as they were for the messages tab, since that choice opens another
        // screen.
        if (!mFragment.equals(mTabFragment[3])) {
            mImgViewHome.setImageResource(home);
            mImgViewSearch.setImageResource(search);
            mImgViewFollow.setImageResource(follow);
            mImgViewMessage.setImageResource(message);
        }
    }

    private void openActivity(Class<?> activity) {
        mBaseActivity.openActivity(activity);
    }

    private void reLogin() {
    }

    /**
     * Back closes the end drawer if it is open. Otherwise it finishes every activity in this task
     * affinity with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.END))
            drawer.closeDrawer(GravityCompat.END);
        else {
            setResult(RESULT_CANCELED);
            finishAffinity();
        }
    }

    /**
     * Each menu id opens one screen, most without a transition animation. Logout shows the splash
     * image first. Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_wallet) {
            openActivity(WalletActivity.class);
            overridePendingTransition(0, 0);
        } else if (id == R.id.nav_vip) {
            openActivity(VIPActivity.class);
            overridePendingTransition(0, 0);
        } else if (id == R.id.nav_live_history) {
            openActivity(LiveHistoryActivity.class);
            overridePendingTransition(0, 0);
        } else if (id == R.id.nav_clan) {
            openActivity(ClanActivity.class);
            overridePendingTransition(0, 0);
        } else if (id == R.id.nav_ranking) {
            openActivity(RankingActivity.class);
            overridePendingTransition(0, 0);
        } else if (id == R.id.nav_events_promos) {
            openActivity(EventsActivity.class);
            overridePendingTransition(0, 0);
        } else if (id == R.id.nav_edit_profile)
            openActivity(EditProfileActivity.class);
        else if (id == R.id.nav_about)
            openActivity(SettingsActivity.class);
        else if (id == R.id.nav_logout) {
            // The splash image covers the screen while the sign-out steps run.
            mImgViewSplash.setVisibility(View.VISIBLE);
            logout();
        }

        return true;
    }

    /**
     * Guests get the registration prompt. For others a tap toggles the end drawer; opening it
     * unlocks the drawer and refreshes the IM login first.
     */
    public void initDrawer(View view) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }

        if (drawer.isDrawerOpen(GravityCompat.END))
            drawer.closeDrawer(GravityCompat.END);
        else {
            initDrawerMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            // The IM login is refreshed each time the drawer opens.
            mMainPresenter.initIMLogin(String.valueOf(mChumsID), mName, mAvatar, isVIP, vipRoomNum);
            drawer.openDrawer(GravityCompat.END);
        }
    }

    public void goToLive(View view) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }

        openActivity(GoLiveActivity.class);
    }

    @Override
    public void goToHome() {
        goToHome(new View(mCtx));
    }

    /**
     * Logs in to IM only when no user is logged in yet.
     */
    @Override
    public void initTIMManager() {
        LogUtils.d(TAG, "" + TIMManager.getInstance().getLoginUser());
        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            mMainPresenter.initIMLogin(String.valueOf(mChumsID), mName, mAvatar, isVIP, vipRoomNum);
        }
    }

    /**
     * Signs out of IM, Facebook, Google and Firebase, clears the "user" prefs, takes any viewer
     * out of PiP, starts LoginActivity and finishes the task. The IM logout is asynchronous and
     * its result is only logged, so the remaining steps do not wait for it.
     */
    @Override
    public void initUserInvalidation(String message) {
        if (!StringUtils.isEmpty(message)) {
            showMessage(message);
        }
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
        try {
            // Both social sign-outs share one try, so a failure in the first also skips the Google
            // sign-out.
            LoginManager.getInstance().logOut();
            mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the messaging class's system-block flag before the user data is cleared.
        FirebaseCloudMessaging.isSystemBlocked = false;
        // Clearing the "user" prefs removes the token, ids and cached profile that setUpMyProfile
        // reads.
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();

        if (ViewerActivity.mAct != null) {
            ViewerActivity.exitPIP();
        }

        if (GCViewer.mAct != null) {
            GCViewer.exitPIP();
        }

        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Routes one server setting by its slug into the static fields. Slugs not listed here are
     * ignored.
     */
    @Override
    public void checkAppUpdate(Setting setting) {
        switch (setting.getSlug()) {
            case "version":
                String apkVersionCode = setting.getValue().getApkVersionCode();
                LogUtils.d(TAG, setting.getValue().getApkVersionCode());
                // An update prompt appears only when the server's apkVersionCode is greater than
                // the number written here. A non-numeric code throws.
                if (1153 < Integer.parseInt(apkVersionCode)) {
                    AlertUtils.showShouldUpdate(mCtx);
                }
                break;

            case "private-live":
                // Price and start level for private live are kept as text.
                privateLivePrice = setting.getValue().getCoin();
                privateLiveLevel = setting.getValue().getStartLevel();
                break;

            case "group-call":
                groupCallPrice = setting.getValue().getCoin();
                groupCallJoinLevel = setting.getValue().getJoinLevel();
                break;

            case "pk-challenge":
                pKJoinLevel = setting.getValue().getJoinLevel();
                break;

            case "group-chat":
                groupChatChummyLevel = setting.getValue().getChummyLevel();
                groupChatUserLevel = setting.getValue().getLevel();
                break;

            case "bullet-message":
                bulletMessageCoinValue = setting.getValue().getCoin();
                break;

            case "party-call":
                partyRoomStartLevel = setting.getValue().getStartLevel();
                partyRoomJoinLevel = setting.getValue().getJoinLevel();
                partyRoomPrice = setting.getValue().getCoin();
                break;

            case "vip-perks-mayor":
            case "vip-perks-governor":
            case "vip-perks-congressman":
            case "vip-perks-senator":
            case "vip-perks-vice-president":
            case "vip-perks-president":
                // Only the setting for the current tier is applied. With currentPerks
                // "vip-perks-senator", a "vip-perks-mayor" setting leaves the counts unchanged.
                if (currentPerks.equals(setting.getSlug())) {
                    vipPerkKickCount = setting.getValue().getKick();
                    vipPerkBulletCount = setting.getValue().getFreeBulletMessage();
                    vipPerksChangeName = setting.getValue().getFreeChangeName();
                }

                break;
        }
    }

    /**
     * Static. Writes an entry built from this device's token, the message and the chums id under a
     * new push key in fcm_block_list, the same node fraudBlockListener watches.
     */
    public static void initBlock(String message) {
        DatabaseReference fcmBlock = FirebaseDatabase.getInstance().getReference()
                .child("fcm_block_list");
        DatabaseReference mRef = fcmBlock.push();
        String key = mRef.getKey();
        FCMBlockList blockList = new FCMBlockList(
                mFcmToken, message, String.valueOf(mChumsID));
        Map<String, Object> postValues = blockList.blockMap();

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/fcm_block_list/" + key, postValues);
        FirebaseDatabase.getInstance().getReference().updateChildren(childUpdates);
    }

    /**
     * Loads one page of blocked viewers into userBlocked and follows the pagination links to the
     * next page by calling itself. Each successful page hides the loader.
     */
    private void initBlockedList(int page) {
        int[] total = {0};
        ViewerBlockedListParams viewerBlockedListParams = new ViewerBlockedListParams(
                mToken,
                page);

        new ViewerBlockedListImpl().requestBlockedViewerList(new ViewerBlockedListInt.blockViewerListListener() {
            @Override
            public void onSuccess(ViewerBlockedListSuccess mViewerBlockedSuccess) {
                // Only a response with the success status is read. Other statuses leave the set
                // and the loader unchanged.
                if (mViewerBlockedSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    System.out.println("SUCCESS ");
                    if (mViewerBlockedSuccess.getData().size() > 0) {
                        for (int i = 0; i < mViewerBlockedSuccess.getData().size(); i++) {
                            // Ids are added only while the set is smaller than the reported total,
                            // so a reload of an unchanged list adds nothing.
                            if (userBlocked.size() != mViewerBlockedSuccess.getPagination().getTotal())
                                userBlocked.add(mViewerBlockedSuccess.getData().get(i).getUserId().toString());

                        }
                    }

                    if (mViewerBlockedSuccess.getPagination() != null) {
                        total[0] = mViewerBlockedSuccess.getPagination().getTotal();
                        String link = mViewerBlockedSuccess.getPagination().getLinks().toString();
                        // The next page number is the text after the last "=" with "}" removed. A
                        // links text ending "page=3}" gives 3, and the same request repeats for
                        // that page.
                        if (!(link.equals("[]")) && link.contains("next")) {
                            String nextPageText = link.substring(link.lastIndexOf("=") + 1);
                            nextPageText = nextPageText.replace("}", "");
                            int nextPage = Integer.parseInt(nextPageText);
                            initBlockedList(nextPage);
                        }
                    }
                    // Hidden after each page, even when another page request has just started.
                    hideDialog();
                }
            }

            // The error body is read for a new_password error first, then for error.message, then
            // for a password error. Each fallback runs only when the one before it throws.
            @Override
            public void onFailed(ResponseBody failed) {
                JSONObject messObj = null;
                try {
                    messObj = new JSONObject(failed.string());
                    showMessage(
                            messObj.getString("message") + "\n" +
                                    messObj.getJSONObject("errors")
                                            .getJSONArray("new_password").toString());
                } catch (Exception e) {
                    try {
                        showMessage(
                                messObj.getJSONObject("error").getString("message"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        try {
                            showMessage(
                                    messObj.getString("message") + "\n" +
                                            messObj.getJSONObject("errors")
                                                    .getJSONArray("password").toString());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                }

                hideDialog();
            }

            @Override
            public void onFailure() {
                hideDialog();
            }

        }, mCtx, viewerBlockedListParams);
    }

    /**
     * Sets the loading image's visibility to the View constant passed in.
     */
    public void onLoadFinish(int message) {
        mImgViewLoading.setVisibility(message);
    }

    /**
     * Creates a loader only when none exists, so repeated calls keep the first one and its type.
     */
    @Override
    public void showDialogLoader(int type) {
        if (mLoadingDialog == null)
            mLoadingDialog = SFProgrssDialog.show(
                    mCtx, mCtx.getResources().getString(R.string.text_loading), type);
    }

    /**
     * The dialog's context is a wrapper, so its base context is checked. Dismissing a window of a
     * finishing or destroyed activity can throw, so that case skips the dismiss. The reference is
     * cleared either way, letting the next showDialogLoader create a new one.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The base context is the activity that created the dialog, which may differ from
                // the current mCtx after re-creation.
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

    @Override
    public void initiateDailyQuest() {
        if (hasActiveConn) {
            // Asks for quest data only when the last checkNetwork found a connection.
            mDailyQuestInt.getDailyQuestData();
        }
    }

    /**
     * Day rewards are summed into the bar's maximum and the claimed total becomes its progress. On
     * a first call, days of 10, 20 and 30 with 20 claimed give 20 of 60.
     */
    @Override
    public void onSuccessDailyQuestData(InitiateDailyQuestSuccess initiateDailyQuestSuccess) {
        for (DailyQuestDay mDailyQuest : initiateDailyQuestSuccess.getData().getDays()) {
            mTotalMaxCoin += mDailyQuest.getReward();
        }
        nTotalClaimed = initiateDailyQuestSuccess.getData().getTotalClaimedReward();
        // The maximum is set before the progress because a SeekBar clamps progress to the current
        // maximum.
        seekCheckIn.setMax(mTotalMaxCoin);
        seekCheckIn.setProgress(nTotalClaimed);
    }

    @Override
    public void onSuccessMyQuest(MyQuestSuccess myQuestSuccess) {
        hideDialog();
    }


    /**
     * Posts "<name> has left" as a system message to the group. Only after the send succeeds is
     * the server told through initLeaveBroadcast, so a failed send leaves the server record
     * unchanged.
     */
    @Override
    public void sendSystemMessage(String systemMessage, String groupId, String groupName) {
        Gson gson = new Gson();
        Conversations obj = new Conversations();
        obj.setId(String.valueOf(mUserID));
        obj.setAvatar(mAvatar);
        obj.setConversation(mName + " has left");
        obj.setGiftId("");
        obj.setGiftName("");
        obj.setGiftUrl("");
        obj.setGifUrl("");
        obj.setIsSelf("");
        obj.setLive("");
        obj.setType(ChatType.MSG_SYSTEM.getType());
        obj.setUserId(String.valueOf(mChumsID));
        obj.setUserLevel(String.valueOf(mViewerLevel));
        obj.setUserName("ChumChum");
        obj.setVipSubscription(String.valueOf(mVIPSubscription));
        String json = gson.toJson(obj);
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                String.valueOf(groupId));
        TIMMessage Nmsg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json);
        if (Nmsg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(Nmsg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                mMainPresenter.initLeaveBroadcast(mToken, groupName, groupId);
                LogUtils.d(TAG, "SendMsg ok");
            }
        });
    }

    /**
     * An invitation group owned by this user is dismissed. One owned by someone else is stored and
     * the wallet is requested. An empty owner does nothing.
     */
    @Override
    public void showVIPRoomMessage(TIMGroupBaseInfo info) {
        if (!info.getGroupOwner().isEmpty()) {
            // The owner id is parsed as a number, so a non-numeric owner throws.
            if (mChumsID == Integer.parseInt(info.getGroupOwner())) {
                //destroy group
                V2TIMManager.getInstance().dismissGroup(info.getGroupId(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, code + " " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, info.getGroupName() + " disbanded");
                    }
                });
            } else {
                vipCallInviteInfo = info;
                // The invitation is kept before the wallet request, for use once the wallet
                // arrives.
                mMainPresenter.initUserWallet(mToken);
            }
        }
    }

    /**
     * Copies the VIP call settings and splits the time limit, which is in seconds: "600" gives
     * hours 0, minutes 10, seconds 0. A non-numeric limit throws.
     */
    @Override
    public void initVipCallSetting(VipCallInfo vipCallInfo) {
        vipRoomPrice = vipCallInfo.getValue().getCoin();
        vipRoomTimeLimit = vipCallInfo.getValue().getTimeLimit();
        vipRoomJoinLevel = vipCallInfo.getValue().getJoinLevel();
        vipRoomStartLevel = vipCallInfo.getValue().getStartLevel();
        hours = Integer.parseInt(vipRoomTimeLimit) / 3600;
        minutes = Integer.parseInt(vipRoomTimeLimit) / 60;
        seconds = (Integer.parseInt(vipRoomTimeLimit) % 60);
    }

    /**
     * Shows the VIP invitation and answers the sender with a status code: "0" for cancel, "1" for
     * accept with enough coins and level, "2" for too few coins. A level that is too low shows a
     * notice and sends no reply.
     */
    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        final int[] timer = {0};
        // The 10-second timer stores the whole seconds left: 9950 ms gives 9 and 950 ms gives 0,
        // so no reply goes out in the last second. Replies are sent only while the value is above
        // 0.
        new CountDownTimer(10000, 100) {

            public void onTick(long millisUntilFinished) {
                timer[0] = (int) (millisUntilFinished / 1000);
            }

            public void onFinish() {

            }
        }.start();

        if (!((Activity) mCtx).isFinishing()) {
            // With price "100" and minutes 10, the text reads "You will be charged 100 coins every
            // 10 minutes."
            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx,
                    senderName + " is inviting you in a VIP Room." +
                            "<br><br>You will be charged " + vipRoomPrice + " coins" +
                            "<br>every " + minutes + " minutes.",
                    mCtx.getResources().getString(R.string.text_accept),
                    mCtx.getResources().getString(R.string.text_cancel),
                    mCtx.getResources().getString(R.string.text_ok),
                    2, false, false, false, new CustomListener() {
                        @Override
                        public void onClick(String data) {
                            // Cancel sends its own name along with the "0" reply; the other
                            // replies leave the name empty.
                            if (data.equals("cancel")) {
                                hideDialog();
                                if (timer[0] > 0)
                                    sendVIPRoomMessage("0",
                                            mName,
                                            String.valueOf(mChumsID),
                                            senderID, "", "", "", "");
                            } else {
                                hideDialog();
                                // Enough Balance
                                if (Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin())) >=
                                        Integer.parseInt(vipRoomPrice)) {
                                    // The level check comes after the balance check, so a user
                                    // short of coins gets the balance message whatever their
                                    // level.
                                    if (mViewerLevel >= Integer.parseInt(vipRoomJoinLevel)) {
                                        //accept invitation
                                        if (timer[0] > 0)
                                            sendVIPRoomMessage("1", "", String.valueOf(mChumsID),
                                                    senderID, "", "", "", "");
                                        else
                                            showMessage("invitation has already expired");
                                    } else {
                                        if (!((Activity) mCtx).isFinishing()) {
                                            String message = "You must be at Level " + vipRoomJoinLevel + "<br>" +
                                                    "to accept this invitation.";
                                            // The same dialog instance is reused for the level
                                            // notice, and both of its buttons only hide the
                                            // loader.
                                            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx,
                                                    message,
                                                    mCtx.getResources().getString(R.string.text_accept),
                                                    mCtx.getResources().getString(R.string.text_cancel),
                                                    mCtx.getResources().getString(R.string.text_ok),
                                                    4, true, false, false, new CustomListener() {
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
                                    }
                                } else {
                                    // Too few coins sends "2" while the invitation is still live,
                                    // then offers a top-up.
                                    if (timer[0] > 0)
                                        sendVIPRoomMessage("2", "",
                                                String.valueOf(mChumsID), senderID, "", "", "", "");
                                    if (!((Activity) mCtx).isFinishing()) {
                                        AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx,
                                                "You do not have enough balance to join VIP Room",
                                                mCtx.getResources().getString(R.string.text_top_up),
                                                mCtx.getResources().getString(R.string.text_cancel),
                                                mCtx.getResources().getString(R.string.text_ok),
                                                4, false, false, false, new CustomListener() {
                                                    @Override
                                                    public void onClick(String data) {
                                                        if (data.equals("cancel")) {
                                                            hideDialog();
                                                        } else {
                                                            hideDialog();
                                                            // The top-up button opens the wallet screen.
                                                            Intent intent = new Intent(mCtx, WalletActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void setUpVipRoom(List<StarsListInfo> data) {
        vipRoomInfo = data;
    }

    /**
     * Requests the next settings page the presenter reports. A value of 0 or less ends the paging.
     */
    @Override
    public void settingsNexPage(int nextPage) {
        if (nextPage > 0)
            mMainPresenter.initSetting(mToken, nextPage);
    }

    /**
     * Sends a VipInvite as the bytes of a custom element in a C2C message to targetUser; the
     * receiving onNewMessages reads those bytes as JSON. The room, chums id, watch URL and
     * broadcast id are always written as empty strings, whatever the arguments.
     */
    private void sendVIPRoomMessage(String statusCall, String senderName, String senderID, String targetUser,
                                    String roomNum, String chumsId, String watchUrl, String broadcastId) {
        Gson gson = new Gson();
        VipInvite obj = new VipInvite();
        obj.setSenderName(senderName);
        obj.setSenderID(senderID);
        obj.setTargetUser(targetUser);
        obj.setStatusCall(statusCall);
        // Gson leaves null fields out by default, so setting empty strings keeps these fields in
        // the JSON.
        obj.setRoomNum("");
        obj.setChumsId("");
        obj.setWatchUrl("");
        obj.setBroadcastId("");
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON text is turned into bytes with the platform default charset, the same one the
        // receiver uses to build a String from them.
        elem.setData(gson.toJson(obj).getBytes());
        message.addElement(elem);
        TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, targetUser)
                .sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        LogUtils.d(TAG, "SendMsg ok");
                    }
                });
    }

    /**
     * Dismiss errors are swallowed, and the finally clause clears mLoadingDialog even when dismiss
     * throws.
     */
    public void dismissWithExceptionHandling(@NonNull SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception ignored) {
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Builds the location client, a default request and the callback only when location permission
     * is present. Updates start in onResume and stop in onPause.
     */
    private void getLocation() {
        if (mReadPermissions.readLocationState()) {
            fusedLocationClient = new FusedLocationProviderClient(this);
            locationRequest = new LocationRequest();
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Each result is turned into an address by reverse geocoding with the device
                    // locale, asking for one match.
                    Geocoder geocoder = new Geocoder(mCtx, Locale.getDefault());
                    try {
                        List<Address> addressList =
                                geocoder.getFromLocation(
                                        locationResult.getLastLocation().getLatitude(),
                                        locationResult.getLastLocation().getLongitude(),
                                        1);
                        // An empty result throws on get(0), and the catch turns that into
                        // "Unknown".
                        Address location = addressList.get(0);
                        mCountryName = location.getCountryName();
                        mState = location.getAdminArea();
                        mLocality = location.getLocality();
                        // The net effect of these checks: a null part becomes "Unknown", and any
                        // other value, even an empty one, is kept. With a null locality the result
                        // reads "<country>-<state>-Unknown".
                        if (StringUtils.isNotEmpty(mCountryName)) {
                            mCountryName = location.getCountryName();
                        } else if (mCountryName != null) {
                            mCountryName = location.getCountryName();
                        } else {
                            mCountryName = "Unknown";
                        }
                        if (StringUtils.isNotEmpty(mState)) {
                            mState = location.getAdminArea();
                        } else if (mState != null) {
                            mState = location.getAdminArea();
                        } else {
                            mState = "Unknown";
                        }
                        if (StringUtils.isNotEmpty(mLocality)) {
                            mLocality = location.getLocality();
                        } else if (mLocality != null) {
                            mLocality = location.getLocality();
                        } else {
                            mLocality = "Unknown";
                        }
                        // The joined text is what setUpMyProfile falls back to when no location is
                        // stored.
                        mLocation = mCountryName + "-" + mState + "-" + mLocality;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLocation = "Unknown";
                    }
                }
            };
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    /**
     * Resets both level bars to 0 and locks the drawer closed, so swiping cannot open it.
     * initDrawer unlocks it first.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        if (seekBarBroadcaster != null)
            seekBarBroadcaster.setProgress(0);
        if (seekBarGiver != null)
            seekBarGiver.setProgress(0);
        initDrawerMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Handles taps from the drawer and header views that onCreate registered.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.guides:
                openActivity(GuideActivity.class);
                overridePendingTransition(0, 0);
                break;

            case R.id.daily_quest_portal:
                openActivity(DailyQuestActivity.class);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = sdf.format(calendar.getTime());
                SharePrefsUtils.put(mCtx, "daily_quest", "last_click", currentDate);
                // After recording today's date as yyyy-MM-dd under daily_quest/last_click, the
                // portal icon is hidden.
                mIvDailyQuestPortal.setVisibility(View.GONE);
                break;

            case R.id.daily_quest:
                // The drawer entry closes the drawer before opening the quest screen.
                drawer.closeDrawer(GravityCompat.END);
                openActivity(DailyQuestActivity.class);
                break;

            case R.id.goToClan: {
                // A user without a clan sees the intro dialog on the first tap. A tap within 5
                // seconds, or any tap by a clan member, goes straight to ClanActivity.
                if (!hasTap && !hasClan) {
                    hasTap = true;
                    drawer.closeDrawer(GravityCompat.END);
                    if (!((Activity) mCtx).isFinishing()) {
                        AlertUtils.showDialog(new Dialog(mCtx, R.style.DialogProfile), R.layout.dialog_layout, mCtx,
                                "<big><b>Welcome to Chums Live Clan, the best place to level-up your Chums Live Experience!</b>" +
                                        "<br><br>&lowast; \t\t\t\t\tGet Exclusive Rewards<br>" +
                                        "&lowast; \t\t\t\t\tBuild up your network<br>" +
                                        "&lowast; \t\t\t\t\t\t\tGain More friends</big>",
                                mCtx.getResources().getString(R.string.text_yes),
                                mCtx.getResources().getString(R.string.text_no),
                                mCtx.getResources().getString(R.string.text_ok),
                                true, false, true, new CustomListener() {
                                    @Override
                                    public void onClick(String s) {
                                        if (s.equals("cancel")) {
                                            hideDialog();
                                        } else {
                                            hideDialog();
                                            openActivity(ClanActivity.class);
                                            overridePendingTransition(0, 0);
                                        }
                                    }
                                });
                    }
                } else {
                    hideDialog();
                    openActivity(ClanActivity.class);
                    overridePendingTransition(0, 0);
                }
                // hasTap is cleared 5 seconds after each clan tap, whichever branch ran.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasTap = false;
                    }
                }, 5000);
                break;
            }
            case R.id.logout:
                drawer.closeDrawer(GravityCompat.END);
                mImgViewSplash.setVisibility(View.VISIBLE);
                logout();
                break;
            case R.id.goToWallet:
                openActivity(WalletActivity.class);
                overridePendingTransition(0, 0);
                break;
            case R.id.goToVIP:
                openActivity(VIPActivity.class);
                overridePendingTransition(0, 0);
                break;
            case R.id.goToLiveHistory:
                openActivity(LiveHistoryActivity.class);
                overridePendingTransition(0, 0);
                break;
            case R.id.goToRank:
                openActivity(RankingActivity.class);
                overridePendingTransition(0, 0);
                break;
            case R.id.goToAnnouncement:
                openActivity(EventsActivity.class);
                overridePendingTransition(0, 0);
                break;
            case R.id.goToEditProfile:
                openActivity(EditProfileActivity.class);
                drawer.closeDrawer(GravityCompat.END);
                break;
            case R.id.goToInfo:
                openActivity(EditProfileActivity.class);
                break;
            case R.id.goToBlockList:
                openActivity(BlockListActivity.class);
                break;
            case R.id.goToAboutUs:
                openActivity(SettingsActivity.class);
                break;
            case R.id.goToSettings:
                openActivity(SettingsActivity.class);
                drawer.closeDrawer(GravityCompat.END);
                break;
            case R.id.support:
                // Opens the support page in a browser through a VIEW intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/")));
                break;
        }
    }

    /**
     * Restarts the three star lists before signing out.
     */
    private void logout() {
        PopStarsFragment.onRestart();
        RisingStarsFragment.onRestart();
        HotStarsFragment.onRestart();
        initUserInvalidation("You've successfully logged out");
    }

    /**
     * Skipped when the activity is finishing or destroyed. Request 411 with RESULT_OK sets
     * fromGoLive and shows the 13th tutorial step, and request 10101 with result 500005 may show
     * the 10th. An OK result from a block flow may show a notice and reloads the block list. In
     * every case the loader shows while home refreshes and is hidden after 3 seconds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isFinishing() && !isDestroyed()) {
            if (requestCode == 411) {
                if (resultCode == RESULT_OK) {
                    // Recorded so onResume does not show the tenth step afterwards.
                    fromGoLive = true;
                    mTutorialUtils.show13thTutorial();
                }
            }

            if (requestCode == 10101) {
                if (resultCode == 500005) {
                    if (data != null) {
                        isTutorial = data.getExtras().getBoolean("is_tutorial");
                        Log.d("TUTORIALS", isTutorial + "");
                        if (isTutorial) {
                            mTutorialUtils.show10thTutorial(drawer);
                        }
                    }
                }
            }

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getExtras().getBoolean("is_from_block", false)) {
                        if (data.getExtras().getBoolean("post_message", false)) {
                            //show message
                            AlertUtils.showBlockedChummyMessage(mCtx,
                                    data.getExtras().getString("broadcaster_name", ""));
                        }
                        // Starts again from page 1 so userBlocked picks up the new block.
                        initBlockedList(1);
                    }
                }
            }

            showDialogLoader(2);
            HomeFragment.refresh();
            // Only onFinish matters, hiding the loader 3 seconds after the refresh starts.
            new CountDownTimer(3000, 1000) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    hideDialog();
                }
            }.start();
        }
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("RESULTMM", "" + requestCode + resultCode);
    }

    /*
        For consent form implementation
     */
    private ConsentRequestParameters params;

    /**
     * Loads the consent form and shows it when consent is not OBTAINED. If loading fails, the
     * consent dialog is closed.
     */
    public void loadForm() {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        MainActivity.this.consentForm = consentForm;
                        LogUtils.d("CONSENT", "onConsentFormLoadSuccess " + consentInformations.getConsentStatus());
                        // A form that loads while consent is already obtained is stored but not
                        // shown.
                        if (consentInformations.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) {
                            consentForm.show(mAct, new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError err) {
                                            consentInformations.getConsentStatus();
                                        }
                                    }
                            );
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // Handle the error.
                        if (consentDialog != null)
                            consentDialog.dismiss();
                        LogUtils.d("CONSENT", "onConsentFormLoadFailure " + formError.toString());
                    }
                }
        );

    }

    /**
     * Only fetches the pending friend list of type 1 and prints each item. Nothing is accepted
     * here, and errors are ignored.
     */
    private void acceptFriendRequest() {
        TIMFriendPendencyRequest request = new TIMFriendPendencyRequest();
        request.setTimPendencyGetType(1);
        TIMFriendshipManager.getInstance().getPendencyList(request, new TIMValueCallBack<TIMFriendPendencyResponse>() {
            @Override
            public void onError(int code, String desc) {//Error pulling friend list.

            }

            @Override
            public void onSuccess(TIMFriendPendencyResponse result) {//Successful friend list pulling.
                for (TIMFriendPendencyItem item : result.getItems()) {
                    System.out.println(item.toString());
                }
            }
        });
    }

    /**
     * Replaces any earlier listeners with two new ones. The first watches the whole fcm_block_list
     * and checks each entry against this user's token, ids, IP, email and phone. The second
     * watches fraud_block/<chums id>, where any data at all signs the user out. Both stay attached
     * until the next call or onDestroy.
     */
    private void fraudBlockListener() {
        try {
            removeFraudBlockListeners();
            // The block-list reference is stored so removeFraudBlockListeners can detach it later.
            mBlockListRef = FirebaseDatabase.getInstance()
                    .getReference()
                    .child("fcm_block_list");
            mBlockListListener = mBlockListRef.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // Fires with the full list when attached and again on every change.
                            // The first matching entry signs the user out and stops the scan.
                            if (dataSnapshot.exists()) {

                                try {
                                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                        String key = ds.getKey();
                                        // String.valueOf turns a missing numeric child into the
                                        // text "null", which never equals a numeric id, so such
                                        // entries pass without matching.
                                        String chums_id = String.valueOf(ds.child("chums_id").getValue(Object.class));
                                        String fcm_token = ds.child("fcm_token").getValue(String.class);
                                        String user_id = String.valueOf(ds.child("user_id").getValue(Object.class));
                                        String ip_address = ds.child("ip_address").getValue(String.class);
                                        String email = ds.child("email").getValue(String.class);
                                        String phone_no = String.valueOf(ds.child("phone_number").getValue(Object.class));

                                        // Tokens that are empty or "0" are skipped. "0" is also
                                        // the value this device holds when no token is stored.
                                        if (fcm_token != null && !fcm_token.isEmpty() && !fcm_token.equals("0")) {
                                            if (fcm_token.equals(mFcmToken)) {
                                                // The splash image covers the screen before the
                                                // sign-out starts.
                                                mImgViewSplash.setVisibility(View.VISIBLE);
                                                initUserInvalidation(getString(R.string.alert_something_went_wrong));
                                                break;
                                            }
                                        }

                                        if (chums_id != null && !chums_id.equals("0")) {
                                            if (chums_id.equals(String.valueOf(mChumsID))) {
                                                mImgViewSplash.setVisibility(View.VISIBLE);
                                                initUserInvalidation(getString(R.string.alert_something_went_wrong));
                                                break;
                                            }
                                        }

                                        if (user_id != null && !user_id.equals("0")) {
                                            if (user_id.equals(String.valueOf(mUserID))) {
                                                mImgViewSplash.setVisibility(View.VISIBLE);
                                                initUserInvalidation(getString(R.string.alert_something_went_wrong));
                                                break;
                                            }
                                        }

                                        if (ip_address != null) {
                                            // The entry's IP is compared with the last_login_ip
                                            // that initProfile stored.
                                            String current_ip = (String) SharePrefsUtils
                                                    .get(mCtx, "user", "last_login_ip", "");
                                            if (ip_address.equals(current_ip)) {
                                                mImgViewSplash.setVisibility(View.VISIBLE);
                                                initUserInvalidation(getString(R.string.alert_something_went_wrong));
                                                break;
                                            }
                                        }

                                        if (email != null && !"null".equals(email)) {
                                            if (email.equals(mEmail)) {
                                                mImgViewSplash.setVisibility(View.VISIBLE);
                                                initUserInvalidation(getString(R.string.alert_something_went_wrong));
                                                break;
                                            }
                                        }

                                        if (phone_no != null && !phone_no.isEmpty()) {
                                            if (!"null".equals(phone_no)) {
                                                if (phone_no.equals(mPhoneNumber)) {
                                                    mImgViewSplash.setVisibility(View.VISIBLE);
                                                    initUserInvalidation(getString(R.string.alert_something_went_wrong));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.d("MainActivity", e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError errorCallback) {
                            //Do nothing here
                        }
                    });

            mFraudBlockRef = FirebaseDatabase.getInstance()
                    .getReference()
                    .child("fraud_block/" + mChumsID);
            mFraudBlockListener = mFraudBlockRef.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                // Any data under this user's node signs the user out, whatever its
                                // content.
                                initUserInvalidation(getString(R.string.alert_something_went_wrong));
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError errorCallback) {
                            //do nothing here
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one setting by slug. When its flag value is "1", a WebviewActivity opens with the
     * setting's URL and this activity finishes. Failures leave the main screen as it is.
     */
    private void getSetting() {
        SettingBySlugParams slugParam = new SettingBySlugParams(
                mToken, "show-nimfa");
        new SettingBySlugImpl().requestSettingBySlug(new SettingBySlugInt.settingBySlugListener() {
            @Override
            public void onSuccess(SettingBySlugSuccess settingBySlug) {
                if (settingBySlug.getSuccess()) {
                    if (settingBySlug.getData().size() > 0) {
                        if (settingBySlug.getData().get(0) != null) {
                            // Only the first entry is read, and only the exact text "1" turns the
                            // switch on.
                            if ("1".equals(settingBySlug.getData().get(0).getValue().getShowNimfa())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "Nimfa Live");
                                bundle.putString("jump", settingBySlug.getData().get(0).getValue().getUrl());
                                mBaseActivity.openActivity(WebviewActivity.class, bundle);
                                // Finishing here leaves the web view as the visible screen.
                                finish();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody failed) {

            }

            @Override
            public void onFailure() {

            }
        }, mCtx, slugParam);
    }

    /**
     * Of the TRTC listener callbacks, only onSpeedTest does any work. This one and the others have
     * empty bodies.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {

    }

    @Override
    public void onEnterRoom(long result) {

    }

    @Override
    public void onExitRoom(int reason) {

    }

    @Override
    public void onUserEnter(String userId) {

    }

    @Override
    public void onUserExit(String userId, int reason) {

    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {

    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {

    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {

    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {

    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {

    }

    /**
     * Keeps the latest speed test's round-trip time and quality in the public static fields rtt
     * and quality.
     */
    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {

    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {

    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {

    }

    /**
     * Required by the view interface; it has an empty body here.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {

    }
}
