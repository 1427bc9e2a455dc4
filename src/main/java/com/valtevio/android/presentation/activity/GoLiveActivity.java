/*
 * Runs the screen where a broadcaster previews the camera, types a topic and picks a broadcast
 * mode before going live. A mode button sets the mIs* flags, checks the network, the title and the
 * level limits fetched through the presenter, then starts a 15-second countdown and requests the
 * profile; initProfile sends the start request with those flags. startBroadcasting takes the
 * created broadcast and makes its IM group, goToMyLive writes the broadcast node to Firebase and
 * attaches goLiveListener once, and the listener opens BroadcasterActivity or GCBroadcaster from
 * the flags and finishes. setUpFirebase and setUpListeners must have run before goToMyLive, which
 * uses the reference and listener they assign.
 */
package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.data.restful.response.WidgetItemSuccess;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.model.BeautyEffectInfo;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.domain.model.WidgetItemInfo;
import com.valtevio.android.presentation.activity.view.GoLiveView;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.GoLivePresenter;
import com.valtevio.android.presentation.presenter.GoLivePresenterImpl;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.presentation.utilities.TutorialUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.ImageUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.audiosettingkit.AudioEffectDialog;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

public class GoLiveActivity extends AppCompatActivity implements GoLiveView, FacebookCallback<Sharer.Result>, TRTCCloudManagerListener {

    /**
     * Used as the log tag, as the suffix of the analytics event name in the two-argument sendLog,
     * and as the prefix of the text written to the Firebase log node.
     */
    private static String TAG = "GoLiveActivity";
    /**
     * mCtx and mAct both hold this activity, set at the start of onCreate; code throughout casts
     * mCtx to Activity to check isFinishing before it shows a dialog.
     */
    private Context mCtx;
    private Activity mAct;

    /**
     * Set in setUpFirebase. Both references below point at the database root, so callers add the
     * child path themselves, for example "/broadcast/<id>" in goToMyLive.
     */
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mViewerCountReference;
    /**
     * Takes the /broadcast writes and the single-value read in goToMyLive; onDestroy removes
     * goLiveListener from it, so setUpFirebase must have run by then.
     */
    private DatabaseReference mBroadcastReference;

    /**
     * Formats the current time that goLiveListener passes to createAudience when a broadcast
     * starts.
     */
    private DateUtils mDateFormatter;

    /**
     * Built in setUpListeners and attached as a single-value listener in goToMyLive on the node of
     * the new broadcast; it decides which broadcaster screen opens.
     */
    private ValueEventListener goLiveListener;
    private InputMethodManager mInputMethodManager;

    /**
     * Takes the settings, profile, start-live and user-search requests this screen makes; its
     * answers come back through the GoLiveView methods this class implements.
     */
    private GoLivePresenter mPresenter;
    private CompositeDisposable disposables;

    /**
     * True after the last checkNetwork found a connection and sent the settings requests, false
     * when it found none.
     */
    private boolean hasActiveConn;

    //DB Party whitelist
    private DBParty mDBParty;

    //TRTC
    public int rtt = 0;
    /**
     * rtt and quality hold the latest TRTC speed-test result from onSpeedTest; both staying 0
     * means no result arrived, which the timer in createProgrssDialog treats as a failed test.
     */
    public int quality = 0;
    /**
     * Read from settings/special_broadcast/is_activated in setUpListeners. When true, the listed
     * ids fill the whitelist and a whitelisted broadcaster takes the first branch of
     * goLiveListener; the value also goes to onTappedStartLive.
     */
    Boolean isActivated = false;
    /**
     * Search result kept by inviteUserVIP after the level check passes; goLiveListener sends the
     * room invite to its first element when a VIP room goes live, so it must be set before a VIP
     * broadcast starts.
     */
    List<SearchInfo> invitee;
    /**
     * Registered with TUIKit at the end of setUpListeners and removed in onDestroy, so replies to
     * VIP invites reach this screen only while it exists.
     */
    private IMEventListener mIMEventListener;

    //Pusher Library
    TXLivePushConfig mLivePushConfig;
    /**
     * Owns the camera preview and the audio effect manager handed to the audio panel; created in
     * onCreate before initAudio, which needs it.
     */
    TXLivePusher mLivePusher;

    //Live
    @BindView(R.id.video_view)
    TXCloudVideoView mCaptureView;

    /**
     * The title counts as set only when it differs from the R.string.text_input_title text and is
     * not empty; goToVipLive and showShareChoice ask for at least two characters.
     */
    @BindView(R.id.editTextTopic)
    EditText mEdtTextTopic;

    @BindView(R.id.scrollView)
    ScrollView mScrlView;

    @BindView(R.id.viewBackDrop)
    View mViewBackDrop;

    @BindView(R.id.textViewPublicBroadcast)
    TextView mTxtViewPublicBroadcast;

    @BindView(R.id.textViewPrivateBroadcast)
    TextView mTxtViewPrivateBroadcast;

    @BindView(R.id.textViewVIProom)
    TextView mTxtViewVIProom;

    @BindView(R.id.textViewGroupCall)
    TextView mTxtViewGroupCall;

    @BindView(R.id.textViewPk)
    TextView mTxtViewPk;

    @BindView(R.id.textViewPartyRoomBroadcast)
    TextView mTxtPartyRoom;

    /**
     * These layouts switch between the main panel and the filter view: filter and sticker taps
     * hide scrollView, linearLayout, navigation and backdrop and show linearLayoutBack, and the
     * back taps reverse that.
     */
    @BindView(R.id.linearLayout)
    LinearLayout mLnrLayout;

    @BindView(R.id.linearLayoutBroadcast)
    LinearLayout mLnrLayoutBroadcast;

    @BindView(R.id.linearLayoutBroadcastType)
    LinearLayout mLnrLayoutBroadcastType;

    @BindView(R.id.linearLayoutGoLive)
    LinearLayout mLnrLayoutGoLive;

    @BindView(R.id.linearLayoutBack)
    LinearLayout mLnrLayoutBack;

    @BindView(R.id.linearLayoutNavigation)
    LinearLayout mLnrLayoutNavigation;

    @BindView(R.id.imageViewFacebook)
    ImageView mImgViewFacebook;

    @BindView(R.id.imageViewInstagram)
    ImageView mImgViewInstagram;

    @BindView(R.id.imageViewTwitter)
    ImageView mImgViewTwitter;

    @BindView(R.id.imageViewFilter)
    ImageView mImgViewFilter;

    @BindView(R.id.imageViewStickers)
    ImageView mImgViewStickers;

    /**
     * Made visible by goLiveListener just before it launches the next screen.
     */
    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;

    /**
     * Static so the static onStopSpeedTest can stop and release them; createProgrssDialog assigns
     * all three.
     */
    private static AnimationDrawable animationDrawable;
    private static ImageView loadingImageView;
    public static Dialog m_progrssDialog;
    /**
     * The loading dialog. showDialog creates it only when this is null and hideDialog sets it back
     * to null whenever it is held, so these two methods keep at most one alive.
     */
    private SFProgrssDialog mLoadingDialog;

    /**
     * Created once in onCreate and reused by each alert that targets them; privateDialog also
     * carries the level notices of the private, PK, group-call and beauty paths.
     */
    private Dialog privateDialog;
    private Dialog vipRoomDialog;
    private Dialog networkDialog;

    /**
     * Profile fields loaded from the "user" preferences in setUpMyProfile and refreshed from the
     * server in initProfile; mChumsID keys the IM logins, conversations, groups and the whitelist
     * check.
     */
    private int mUserID;
    private int mFollowing;
    private int mFollowers;
    private int mGems;
    private int mBroadcasterLevel;
    private int mViewerLevel;
    private int mVipSubscription;
    private String mBroadcastPhoto;
    private String mToken;
    private String mName;
    private String mAvatar;
    private String mSocial;
    private String prefix;
    private int mChumsID;

    /**
     * Set to true by any of the three share icon taps; while true, proceedLive opens the share
     * choice instead of requesting the profile.
     */
    boolean isShare = false;

    /**
     * The broadcast created on the server, set in startBroadcasting; goLiveListener and the
     * two-argument sendLog read it, so they rely on startBroadcasting having run.
     */
    private BroadcastInfo broadcastInfo;
    /**
     * Whole seconds left on the start countdown, updated on each tick and set to 0 when it
     * finishes or is cut short.
     */
    private int startStreamCnt = 0;
    /**
     * Keeps showInviteVIP from opening the invite dialog more than once while several group delete
     * or quit results arrive; reset to false for each new group list.
     */
    private boolean mInviteDialogShown;

    /**
     * Tracks which camera the preview uses; flipped in switchCamera and passed on to
     * initCameraConfig and as the isMainCamera extra.
     */
    private boolean mIsCameraFront = true;
    /**
     * Copied from the argument of checkTRTCBroadcast only after the level check passes; sent as
     * the is_party_room extra when a group or party call goes live.
     */
    private boolean isPartyRoom = false;

    /**
     * Mode flags, each 0 or 1. The public path sets all five to 0, and the private, VIP, PK, group
     * and party paths each set only their own flag to 1. goLiveListener tests them in the order
     * PK, group or party, VIP, private.
     */
    private int mIsPrivate;
    private int mIsGroupCall;
    private int mIsVipRoom;
    private int mIsPk;
    private int mIsPartyCall;

    /**
     * Static slot for the loaded interstitial ad; set when loading succeeds and set to null when a
     * load fails.
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * Read from settings/special_broadcast/watch_url in setUpListeners.
     */
    private String watchUrl;

    /**
     * Facebook share results come back through onActivityResult, which forwards them to this
     * manager; it then calls onSuccess, onCancel or onError below.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    /**
     * Stays null until a private-live setting or showPrice sets it; the private branch of
     * goLiveListener needs it non-null, so without it a private broadcast falls through to the
     * public branch.
     */
    String privateLivePrice;
    /**
     * Settings kept as strings and read later with Integer.parseInt. The "0" defaults let any
     * level pass before the settings arrive; for example groupCallLevel "0" with broadcaster level
     * 1 passes because 1 >= 0.
     */
    String groupCallPrice = "0";
    String privateLiveLevel = "0";
    String groupCallLevel = "0";
    String vipRoomPrice = "0";
    String vipRoomTimeLimit = "0";
    String vipRoomJoinLevel = "0";
    String vipRoomStartLevel = "0";
    String beautyEffectStartLevel = "0";
    String pkChallengeJoinLevel = "0";
    String pkChallengeStartLevel = "0";
    String partyRoomStartLevel = "0";
    String partyRoomJoinLevel = "0";
    String partyRoomPrice = "0";

    /**
     * Widget data from setSetting; the broadcast buttons show the popup only when this is set, the
     * start-broadcast-popup flag is "1" and its status is 1.
     */
    private WidgetItemInfo mWidgetInfo = null;

    /**
     * Two-slot template that setSetting fills in place; for example title "Hi" and content "Go"
     * give "Hi\n\nGo". After the first call it holds filled text, so later calls format that text
     * instead of the template.
     */
    private String popUpMessage = "%s\n\n%s";

    /**
     * Binds the views, loads the profile from preferences, prepares the dialogs, pusher, audio
     * panel, TRTC manager and presenter, then handles the tutorial extra, the ad and the widget
     * request. Views must be bound before anything below touches them, and the profile must be
     * loaded before mToken and mChumsID are used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_live);
        ButterKnife.bind(this);

        mAct = this;
        mCtx = this;
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //My profile object
        setUpMyProfile();

        mDateFormatter = new DateUtils(mCtx);

        mDBParty = new DBParty(mCtx);
        // Empties the whitelist table so that it holds only the ids setUpListeners reads from
        // Firebase for this screen.
        mDBParty.deleteRows();

        //callbackManager
        callbackManager = CallbackManager.Factory.create();

        //Dialog
        privateDialog = new Dialog(mCtx, R.style.Dialog);
        networkDialog = new Dialog(mCtx, R.style.DialogProfile);
        vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);

        //ShareDialog
        shareDialog = new ShareDialog(mAct);
        // Routes share results to onSuccess, onCancel and onError of this class.
        shareDialog.registerCallback(callbackManager, this);

        //Pusher Library
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        // The GOP value is set before the config reaches the pusher; setUpCamera later replaces
        // this config object with a new one.
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePusher.setConfig(mLivePushConfig);

        // initAudio needs the pusher created just above, since it takes the pusher's audio effect
        // manager.
        initAudio();
        initBeauty();

        //Init TRTC
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, null, 0);
        // Makes this class receive the manager's callbacks; onSpeedTest is the one acted on here.
        mTRTCCloudManager.setTRTCListener(this);

        //Init presenter
        disposables = new CompositeDisposable();
        mPresenter = new GoLivePresenterImpl(this, mCtx);
        // When the topic field gains focus, the soft keyboard is forced open.
        mEdtTextTopic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtTextTopic.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });

        //Check if first time user
        Bundle extras = getIntent().getExtras();

        // The is_tutorial extra shows the tutorial step; with no extras nothing is shown.
        if (extras != null) {
            if (extras.getBoolean("is_tutorial")) {
                new TutorialUtils(mCtx).show12thTutorial();
            }
        }

        //Interstital Ads
        initializeInterstitialAdForEndLive();

        // The widget is requested only when the popup flag in PopStarsFragment is "1"; until
        // setSetting runs, mWidgetInfo stays null and the broadcast buttons skip the popup.
        if ("1".equals(PopStarsFragment.startBroadcastPopup)) {
            mPresenter.initWidget(mToken, "start-broadcast-popup");
        }
    }

    /**
     * Audio effect panel bound to mLivePusher; initAudioPanel shows or hides it.
     */
    private AudioEffectDialog mAudioEffectDialog;

    /**
     * Hands the panel the pusher's audio effect manager, sets its background color and dismisses
     * it when the panel reports that it was hidden.
     */
    private void initAudio() {
        mAudioEffectDialog = new AudioEffectDialog(mCtx);
        mAudioEffectDialog.setAudioEffectManager(mLivePusher.getAudioEffectManager());
        mAudioEffectDialog.setBackgroundColor(0xFF13233F);
        mAudioEffectDialog.setOnAudioEffectPanelHideListener(() -> {
            mAudioEffectDialog.dismiss();
        });
    }

    /**
     * Loads an interstitial ad asynchronously with the ad unit id from resources; success stores
     * it in the static mInterstitialAd and failure sets that field to null.
     */
    public void initializeInterstitialAdForEndLive() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.adID_prod_interstitial_ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    private void initBeauty() {
        hasBeautyEffects();
    }

    /**
     * Both references point at the database root; this must run before setUpListeners and
     * goToMyLive, which read mFirebaseDatabase and mBroadcastReference.
     */
    @Override
    public void setUpFirebase() {
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }

    /**
     * Offline, it shows a toast and records no connection; online, it records the connection and
     * requests the general settings and the VIP call setting.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
            mPresenter.initSetting(mToken);
            mPresenter.initVipCallSetting(mToken);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    /**
     * Runs on each return to the foreground, so the permission and camera check and the IM login
     * repeat every time, including after a permission dialog closes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        startCameraPreviewWithPermCheck();
        mPresenter.initIMLogin(String.valueOf(mChumsID), mName, mAvatar);
    }

    //Pusher Library
    private void startCameraPreviewWithPermCheck() {
        // Checks camera, storage, audio and phone-state permissions in that order and requests the
        // first missing one, all with the same request code. A missing camera or storage
        // permission returns before the preview starts; a missing audio or phone-state permission
        // still reaches initCameraConfig. Since onResume calls this again after each permission
        // dialog, one permission is asked per round.
        int cameraPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.CAMERA);

        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
            return;
        } else {
            int storagePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePerm != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
                return;
            } else {
                int audioPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.RECORD_AUDIO);
                if (audioPerm != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat
                            .requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
                } else {
                    int phoneStatePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.READ_PHONE_STATE);
                    if (phoneStatePerm != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat
                                .requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                                        mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
                    }
                }
            }
        }
        // Reached once camera and storage are granted, whatever the audio and phone-state results
        // are.
        mPresenter.initCameraConfig(mIsCameraFront);
    }

    /**
     * Hides the keyboard and the loading dialog whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
        hideDialog();
    }

    /**
     * Cancels the start countdown, clears the presenter disposables, closes the speed-test dialog
     * and detaches the Firebase and IM listeners of this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (startStreamCount != null) startStreamCount.cancel();
        disposables.clear();
        onStopSpeedTest();
        mBroadcastReference.removeEventListener(goLiveListener);
        hideKeyboard();
        hideDialog();
        TUIKit.removeIMEventListener(mIMEventListener);
    }

    /**
     * super.onBackPressed already finishes the activity; endLive also stops the camera preview and
     * hides the keyboard.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        savedBeautyEffects();
        endLive(new View(mCtx));
    }

    /**
     * Each request in startCameraPreviewWithPermCheck asks for one permission, so only the first
     * result is read, and a denial leaves the screen through endLive. An empty result array, as
     * returned when the request is interrupted, throws inside the try and is only printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION)) {
            try {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mCtx, "please allow app permissions", Toast.LENGTH_SHORT).show();
                    endLive(new View(mCtx));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips the pusher camera and mIsCameraFront together so the flag matches the live camera for
     * later initCameraConfig calls and the isMainCamera extra.
     */
    public void switchCamera(View view) {
        mLivePusher.switchCamera();
        mIsCameraFront = !mIsCameraFront;
    }

    /**
     * Drops focus from the topic field and hides the keyboard; errors are only printed.
     */
    public void clearViews(View view) {
        try {
            mEdtTextTopic.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mEdtTextTopic.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one server setting by its slug; slugs not listed are ignored, and the VIP room values
     * come separately through initVipCallSetting. All values stay strings until the level checks
     * parse them.
     */
    @Override
    public void initSetting(Setting setting) {
        switch (setting.getSlug()) {
            case "beauty-effects":
                beautyEffectStartLevel = setting.getValue().getStartLevel();
                break;
            case "private-live":
                privateLivePrice = setting.getValue().getCoin();
                privateLiveLevel = setting.getValue().getStartLevel();
                break;
            case "group-call":
                groupCallPrice = setting.getValue().getCoin();
                groupCallLevel = setting.getValue().getStartLevel();
                break;
            case "party-call":
                partyRoomStartLevel = setting.getValue().getStartLevel();
                partyRoomJoinLevel = setting.getValue().getJoinLevel();
                partyRoomPrice = setting.getValue().getCoin();
                break;
            case "pk-challenge":
                pkChallengeStartLevel = setting.getValue().getStartLevel();
                pkChallengeJoinLevel = setting.getValue().getJoinLevel();
                break;
        }
    }

    /**
     * Shows a VIP room notice unless the activity is finishing; both button actions only hide the
     * loading dialog.
     */
    @Override
    public void showVIPRoomMessage(String message) {
        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, message, mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                @Override
                public void onClick(final String action) {
                    if (action.equals("cancel")) {
                        hideDialog();

                    } else {
                        hideDialog();

                    }
                }
            });
        }
    }

    /**
     * Uses only the first search result. When its viewer level reaches vipRoomJoinLevel, the
     * result is kept in invitee and a C2C custom message with statusCall "4" and empty room fields
     * is sent; the room details follow in the statusCall "3" message from goLiveListener. For
     * example join level "5" with viewer level 3 shows the level-5 notice instead.
     */
    @Override
    public void inviteUserVIP(List<SearchInfo> result) {
        if (result.get(0).getViewerLevel() >= Integer.parseInt(vipRoomJoinLevel)) {
            //init TIM SDK
            invitee = result;
            // The conversation is keyed by the invitee's chums id.
            TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(result.get(0).getChumsId()));

            Gson gson = new Gson();
            VipInvite vipInvite = new VipInvite();
            vipInvite.setSenderName(mName);
            vipInvite.setSenderID(String.valueOf(mChumsID));
            vipInvite.setTargetUser("");
            vipInvite.setRoomNum("");
            vipInvite.setChumsId("");
            vipInvite.setStatusCall("4");
            vipInvite.setWatchUrl("");
            vipInvite.setBroadcastId("");

            TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            // The body is the VipInvite serialized by Gson and sent as raw bytes; the IM listener
            // in setUpListeners reads replies of the same shape by key.
            elem.setData(gson.toJson(vipInvite).getBytes());
            msg.addElement(elem);

            // Send errors are ignored; the confirmation dialog appears only after a successful
            // send.
            c2cConversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils.d(TAG, "SendMsg ok");
                    if (!((Activity) mCtx).isFinishing()) {
                        AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "Your VIP Room request to this chummy has been successfully sent!", mCtx.getResources().getString(R.string.text_top_up), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                            @Override
                            public void onClick(final String action) {
                                if (action.equals("cancel")) {
                                    hideDialog();

                                } else {
                                    hideDialog();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            showVIPRoomMessage("User must be level " + vipRoomJoinLevel + " to use the VIP Room");
        }
    }

    /**
     * Stores the VIP room price, time limit and join and start levels as strings; the join level
     * gates inviteUserVIP and the start level gates the invite dialog in showInviteVIP.
     */
    @Override
    public void initVipCallSetting(VipCallInfo setting) {
        vipRoomPrice = setting.getValue().getCoin();
        vipRoomTimeLimit = setting.getValue().getTimeLimit();
        vipRoomJoinLevel = setting.getValue().getJoinLevel();
        vipRoomStartLevel = setting.getValue().getStartLevel();
    }

    /**
     * Must run after setUpFirebase. It makes a one-time read of settings/special_broadcast to fill
     * the whitelist, builds goLiveListener without attaching it, and registers the IM listener for
     * VIP invite replies.
     */
    @Override
    public void setUpListeners() {
        mFirebaseDatabase.getReference().child("settings").child("special_broadcast").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // isActivated is assigned before the loop so the loop below uses the freshly
                    // read value.
                    isActivated = dataSnapshot.child("is_activated").getValue(boolean.class);
                    watchUrl = dataSnapshot.child("watch_url").getValue(String.class);

                    // Each value under chums_id is inserted into the whitelist table only while
                    // the feature is active and only if not already present; for example values
                    // 101 and 202 with is_activated true give two rows, and a second read adds
                    // none.
                    for (DataSnapshot postSnapshot : dataSnapshot.child("chums_id").getChildren()) {
                        String key = postSnapshot.getKey();
                        Integer value = postSnapshot.getValue(int.class);
                        if (isActivated) {
                            boolean exist = mDBParty.checkDuplicate(String.valueOf(value));
                            if (!exist) mDBParty.insertUserID(String.valueOf(value)); // CHUMS ID
                        }
                        LogUtils.d("VAL", postSnapshot + " " + key + " " + value);
                    }

                    LogUtils.d("VAL", isActivated + " ");
                    LogUtils.d("VAL", watchUrl + " ");
                    LogUtils.d("VAL", mDBParty.getWhiteList() + " ");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        // Runs once per goToMyLive on the node of the new broadcast. When the node exists it picks
        // the next screen: a whitelisted id while the feature is active opens BroadcasterActivity,
        // then PK, group or party, VIP, and private with a loaded price are tried, and anything
        // else opens BroadcasterActivity as a public broadcast. When the node is missing or the
        // read is cancelled, the loading dialog is shown.
        goLiveListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    LogUtils.d("VAL", mDBParty.getWhiteList().toString());
                    // The whitelist check comes before the mode flags, so a whitelisted
                    // broadcaster opens BroadcasterActivity whichever mode was picked.
                    if (isActivated && mDBParty.checkDuplicate(String.valueOf(mChumsID))) {
                        FirebaseCloudMessaging.isSystemBlocked = false;

                        mImgViewLoading.setVisibility(View.VISIBLE);
                        // Each branch stores the broadcast id and resets acquired_gems to 0 in the
                        // user preferences, and stops this screen's camera preview, before
                        // launching the next screen.
                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                        mLivePusher.stopCameraPreview(true);
                        // createAudience gets the root reference, the broadcast id and the current
                        // time formatted by mDateFormatter.
                        mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                        Intent intent = new Intent(mCtx, BroadcasterActivity.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                        intent.putExtra("isMainCamera", mIsCameraFront);
                        // NEW_TASK with CLEAR_TOP, and finish right after removes this screen from
                        // the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // PK opens GCBroadcaster. When getLoginUser is empty, autoLogin runs first
                        // and the screen opens only in its onSuccess; a login error opens nothing.
                        if (mIsPk == 1) {
                            String user = TIMManager.getInstance().getLoginUser();
                            if (StringUtils.isEmpty(user)) {
                                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        FirebaseCloudMessaging.isSystemBlocked = false;

                                        mImgViewLoading.setVisibility(View.VISIBLE);
                                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                                        mLivePusher.stopCameraPreview(true);
                                        mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                                        Intent intent = new Intent(mCtx, GCBroadcaster.class);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                                        // The price extra comes from groupCallPrice, so with no
                                        // group-call setting loaded it is the default 0.
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(groupCallPrice));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                                        intent.putExtra("isMainCamera", mIsCameraFront);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfo.getIsPlayerKill());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                FirebaseCloudMessaging.isSystemBlocked = false;

                                mImgViewLoading.setVisibility(View.VISIBLE);
                                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                                mLivePusher.stopCameraPreview(true);
                                mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                                Intent intent = new Intent(mCtx, GCBroadcaster.class);
                                intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), broadcastInfo.getIdentifier());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_signature), broadcastInfo.getSignature());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                                intent.putExtra("isMainCamera", mIsCameraFront);
                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfo.getIsPlayerKill());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        } else if (mIsGroupCall == 1 || mIsPartyCall == 1) {
                            String user = TIMManager.getInstance().getLoginUser();
                            if (StringUtils.isEmpty(user)) {
                                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        FirebaseCloudMessaging.isSystemBlocked = false;

                                        mImgViewLoading.setVisibility(View.VISIBLE);
                                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                                        mLivePusher.stopCameraPreview(true);
                                        mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                                        Intent intent = new Intent(mCtx, GCBroadcaster.class);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(groupCallPrice));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                                        intent.putExtra("isMainCamera", mIsCameraFront);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfo.getIsPlayerKill());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                FirebaseCloudMessaging.isSystemBlocked = false;

                                mImgViewLoading.setVisibility(View.VISIBLE);
                                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                                mLivePusher.stopCameraPreview(true);
                                mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                                Intent intent = new Intent(mCtx, GCBroadcaster.class);
                                intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), broadcastInfo.getIdentifier());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_signature), broadcastInfo.getSignature());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                                // Only this logged-in path passes is_party_room and the topic
                                // text.
                                intent.putExtra("is_party_room", isPartyRoom);
                                intent.putExtra("topic", mEdtTextTopic.getText().toString());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                                intent.putExtra("isMainCamera", mIsCameraFront);
                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfo.getIsPlayerKill());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        } else if (mIsVipRoom == 1) {
                            TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(invitee.get(0).getChumsId()));

                            Gson gson = new Gson();
                            VipInvite vipInvite = new VipInvite();
                            vipInvite.setSenderName(mName);
                            vipInvite.setSenderID("");
                            vipInvite.setTargetUser("");
                            vipInvite.setStatusCall("3");
                            vipInvite.setRoomNum(broadcastInfo.getRoomNum());
                            vipInvite.setChumsId(String.valueOf(mChumsID));
                            vipInvite.setWatchUrl(broadcastInfo.getPlayUrl().getFlv());
                            vipInvite.setBroadcastId(String.valueOf(broadcastInfo.getId()));

                            TIMMessage msg = new TIMMessage();
                            TIMCustomElem elem = new TIMCustomElem();
                            elem.setData(gson.toJson(vipInvite).getBytes());
                            msg.addElement(elem);

                            c2cConversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    LogUtils.d(TAG, "SendMsg ok");
                                    // Same autoLogin rule as the branches above, checked after the
                                    // invite has been sent.
                                    String user = TIMManager.getInstance().getLoginUser();
                                    if (StringUtils.isEmpty(user)) {
                                        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                            @Override
                                            public void onError(int code, String desc) {

                                            }

                                            @Override
                                            public void onSuccess() {
                                                FirebaseCloudMessaging.isSystemBlocked = false;

                                                mImgViewLoading.setVisibility(View.VISIBLE);
                                                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                                                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                                                mLivePusher.stopCameraPreview(true);
                                                mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                                                Intent intent = new Intent(mCtx, BroadcasterActivity.class);
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), mIsVipRoom);
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(groupCallPrice));
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                                                intent.putExtra("isMainCamera", mIsCameraFront);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    } else {
                                        FirebaseCloudMessaging.isSystemBlocked = false;

                                        mImgViewLoading.setVisibility(View.VISIBLE);
                                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                                        mLivePusher.stopCameraPreview(true);
                                        mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                                        Intent intent = new Intent(mCtx, BroadcasterActivity.class);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), mIsVipRoom == 1);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(vipRoomPrice));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                                        intent.putExtra("isMainCamera", mIsCameraFront);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                        } else if (privateLivePrice != null && mIsPrivate == 1) {
                            FirebaseCloudMessaging.isSystemBlocked = false;

                            mImgViewLoading.setVisibility(View.VISIBLE);
                            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                            mLivePusher.stopCameraPreview(true);
                            mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                            Intent intent = new Intent(mCtx, GCBroadcaster.class);
                            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), broadcastInfo.getIdentifier());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_signature), broadcastInfo.getSignature());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(privateLivePrice));
                            intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                            intent.putExtra("isMainCamera", mIsCameraFront);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            FirebaseCloudMessaging.isSystemBlocked = false;

                            mImgViewLoading.setVisibility(View.VISIBLE);
                            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
                            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);
                            mLivePusher.stopCameraPreview(true);
                            mPresenter.createAudience(mViewerCountReference, broadcastInfo.getId(), mDateFormatter.formatDateToDateTime(new Date()));
                            Intent intent = new Intent(mCtx, BroadcasterActivity.class);
                            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                            intent.putExtra("isMainCamera", mIsCameraFront);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }
                    // Runs as soon as a branch is chosen, before any autoLogin or send callback
                    // has finished.
                    hideDialog();
                } else {
                    // The node was not there when read; the listener is single-value, so a later
                    // write does not trigger it again.
                    showDialog();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                showDialog();
            }
        };


        // Handles replies to VIP invites. Each element of a C2C message is cast to a custom
        // element and its JSON parsed; statusCall "1" offers to start the live, "0" and "2" show
        // notices, and other values are ignored. A non-custom element or a missing key throws, and
        // the catch skips the rest of that message only.
        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    LogUtils.d(TAG, msgs.toString());
                    try {
                        for (int i = 0; i < msg.getElementCount(); i++) {
                            TIMElem elem = msg.getElement(i);
                            TIMConversationType type = msg.getConversation().getType();
                            // Group messages are skipped; only C2C conversations are read.
                            if (type == TIMConversationType.C2C) {
                                TIMCustomElem customElem = (TIMCustomElem) elem;
                                String data = new String(customElem.getData());

                                JSONObject jObject = new JSONObject(data);
                                String senderName = jObject.getString("senderName");
                                String senderID = jObject.getString("senderID");
                                String targetUser = jObject.getString("targetUser");
                                String roomNum = jObject.getString("roomNum");
                                String chumsId = jObject.getString("chumsId");
                                String statusCall = jObject.getString("statusCall");
                                // This local watchUrl hides the field of the same name and is not
                                // stored.
                                String watchUrl = jObject.getString("watchUrl");
                                String broadcastId = jObject.getString("broadcastId");

                                // After the invitee accepts, the confirm button calls startLive,
                                // which reruns the countdown and the profile request with
                                // mIsVipRoom still set.
                                if (statusCall.equals("1")) {
                                    if (!((Activity) mCtx).isFinishing()) {
                                        AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "The user has accepted your invitation.", mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                            @Override
                                            public void onClick(final String action) {
                                                if (action.equals("cancel")) {
                                                    hideDialog();

                                                } else {
                                                    hideDialog();
                                                    startLive(new View(mCtx));
                                                }
                                            }
                                        });
                                    }
                                } else if (statusCall.equals("0")) {
                                    if (!((Activity) mCtx).isFinishing()) {
                                        AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "The user has declined your invitation.", mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                            @Override
                                            public void onClick(final String action) {
                                                if (action.equals("cancel")) {
                                                    hideDialog();

                                                } else {
                                                    hideDialog();

                                                }
                                            }
                                        });
                                    }
                                } else if (statusCall.equals("2")) {
                                    if (!((Activity) mCtx).isFinishing()) {
                                        AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "The user you are trying to invite does not have enough coins for the VIP Room.", mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                            @Override
                                            public void onClick(final String action) {
                                                if (action.equals("cancel")) {
                                                    hideDialog();

                                                } else {
                                                    hideDialog();

                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Registered after goLiveListener is built; onDestroy removes it.
        TUIKit.addIMEventListener(mIMEventListener);
    }

    /**
     * Another source of the private-live price, overwriting whatever initSetting stored.
     */
    @Override
    public void showPrice(SettingInfo setting) {
        privateLivePrice = setting.getValue().getCoin();
    }

    /**
     * Fills privateLiveLevel from the chummy level field, overwriting the start level initSetting
     * stored.
     */
    @Override
    public void showChummyLevel(SettingInfo setting) {
        privateLiveLevel = setting.getValue().getChummyLevel();
    }

    /**
     * Joins a fixed event room: writes this user's viewer map under /broadcast/12345, applies to
     * join a fixed IM group, and on success sends the VIP arrival notice and a welcome system
     * message before opening VirtualParty. A failed join or send opens nothing.
     */
    private void attendXmasParty() {
        LiveViewers liveViewers = new LiveViewers(12345, mGems, 0, mChumsID, 1, mFollowers, mFollowing, mBroadcasterLevel, MainActivity.mMutedViewer);
        UserModel user = new UserModel(0, "PLACEHOLDER", "PLACEHOLDER", 0, 0);
        Map<String, Object> broadcastValues = liveViewers.broadcastMap();
        user.toMap();
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/broadcast/" + 12345, broadcastValues);
        mBroadcastReference.updateChildren(childUpdates);

        //Welcome Msg
        TIMGroupManager.getInstance().applyJoinGroup("@TGS#3WY7ZE2GA", "Attend Chums Live Christmas Party 2020", new TIMCallBack() {
            @Override
            public void onError(int code, String s) {
                LogUtils.d(TAG, code + " " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "success");
                // vip sends its own message only for subscribers; the welcome message below is
                // sent either way.
                vip();

                String groupId = "@TGS#3WY7ZE2GA";
                TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);

                Gson gson = new Gson();
                Conversations conversations = new Conversations();
                conversations.setId(String.valueOf(mUserID));
                conversations.setAvatar(mAvatar);
                conversations.setConversation("Welcome " + mName);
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
                String myJson = gson.toJson(conversations);

                TIMMessage msg = new TIMMessage();
                //添加文本内容
                TIMTextElem elem = new TIMTextElem();
                elem.setText(myJson);
                // A non-zero result means the element was not added; the method stops without
                // sending or opening VirtualParty.
                if (msg.addElement(elem) != 0) {
                    return;
                }
                c2cConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        // The extras name the fixed group as the room and 12345 as the broadcast
                        // id, matching the node written above.
                        Intent intent = new Intent(mCtx, VirtualParty.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), "@TGS#3WY7ZE2GA");
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), 12345);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mUserID);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), mChumsID);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), mBroadcastPhoto);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), mEdtTextTopic.getText().toString());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), mAvatar);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), mGems);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), mBroadcasterLevel);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * Entry point for layout clicks and for code paths that pass a new empty View: runs
     * proceedLive, then hides the keyboard.
     */
    public void startLive(View view) {
        proceedLive();
        hideKeyboard();
    }


    /**
     * Start countdown from proceedLive; cancelled before each new countdown and in onDestroy.
     */
    private CountDownTimer startStreamCount;

    /**
     * Starts a 15-second countdown that keeps the loading dialog up and the type buttons disabled,
     * then opens the share choice, rejects a missing title, or requests the profile. initProfile,
     * which takes the profile, is where the start request is sent, so the countdown keeps the
     * buttons off while that runs.
     */
    private void proceedLive() {
        if (startStreamCount != null) startStreamCount.cancel();
        // 15000 ms with a tick every 1000 ms, so startStreamCnt runs down from about 15 to 1. Each
        // tick calls showDialog, which does nothing while the dialog exists.
        startStreamCount = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisecondUntilFinished) {
                showDialog();
                // The Go Live layout is dimmed to half alpha and three type buttons are disabled;
                // onFinish re-enables those and the party room button.
                mLnrLayoutGoLive.setAlpha(0.5f);
                mTxtViewPublicBroadcast.setEnabled(false);
                mTxtViewPrivateBroadcast.setEnabled(false);
                mTxtViewGroupCall.setEnabled(false);
                startStreamCnt = (int) (millisecondUntilFinished / 1000);
                LogUtils.d(TAG, "starting in ..." + startStreamCnt);
            }

            @Override
            public void onFinish() {
                hideDialog();
                startStreamCnt = 0;
                mLnrLayoutGoLive.setAlpha(1.0f);
                mTxtViewPublicBroadcast.setEnabled(true);
                mTxtViewPrivateBroadcast.setEnabled(true);
                mTxtViewGroupCall.setEnabled(true);
                mTxtPartyRoom.setEnabled(true);
            }
        }.start();

        // With isShare set, the share choice opens and the profile is not requested.
        if (isShare) {
            hideDialog();
            showShareChoice(mSocial);
        } else {
            // An empty or placeholder title cancels the timer and calls onFinish by hand, so the
            // buttons come back at once instead of after 15 seconds.
            if (mEdtTextTopic.getText().toString().equals(mCtx.getResources().getString(R.string.text_input_title)) || mEdtTextTopic.getText().length() < 1) {
                startStreamCount.cancel();
                startStreamCount.onFinish();
                showMessage(mCtx.getResources().getString(R.string.text_please_input_a_title_first), true);
            } else {
                // A title of only spaces, for example "   ", passes the length test above and
                // stops here; the countdown keeps running and re-enables the buttons when it ends.
                if (StringUtils.isBlank(mEdtTextTopic.getText().toString())) {
                    hideDialog();
                    return;
                }

                mPresenter.initMyProfile(mToken);
            }
        }
    }


    /**
     * Stops the preview, clears the topic focus and keyboard, and finishes; used by the layout,
     * the back key and a denied permission.
     */
    public void endLive(View view) {
        mLivePusher.stopCameraPreview(true);
        clearViews(new View(mCtx));
        finish();
    }

    /**
     * Checks the title, remembers the chosen network in mSocial for later proceedLive calls, opens
     * the share choice and swaps the three icons so only the chosen network shows its share icon.
     */
    private void initShare(String social, int facebookIcon, int instagramIcon, int twitterIcon) {
        if (mEdtTextTopic.getText().toString().equals(mCtx.getResources().getString(R.string.text_input_title)) || mEdtTextTopic.getText().length() < 1) {
            showMessage(mCtx.getResources().getString(R.string.text_please_input_a_title_first), true);
        } else {
            if (StringUtils.isBlank(mEdtTextTopic.getText().toString())) {
                return;
            }

            mSocial = social;
            showShareChoice(social);

            mImgViewFacebook.setImageResource(facebookIcon);
            mImgViewInstagram.setImageResource(instagramIcon);
            mImgViewTwitter.setImageResource(twitterIcon);
        }
    }

    /**
     * Fills the share-choice view with the topic, name, avatar and network label; a title under
     * two characters shows the title prompt instead. Any value other than the Facebook or Twitter
     * text is labelled Instagram.
     */
    private void showShareChoice(String social) {
        Dialog dialogCs = new Dialog(mCtx, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_choice, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
        TextView tv_share_title = (TextView) view.findViewById(R.id.tv_share_title);
        if (mEdtTextTopic.getText().toString().equals(mCtx.getResources().getString(R.string.text_input_title)) || mEdtTextTopic.getText().length() < 2) {
            showMessage(mCtx.getResources().getString(R.string.text_please_input_a_title_first), true);
        } else {
            tv_share_title.setText(mEdtTextTopic.getText().toString());
            tv_name.setText(mName);
            // Glide loads the avatar cropped to a circle and falls back to the default avatar on
            // error.
            Glide.with(mCtx).load(mAvatar).transform(new GlideCircleTransform(mCtx)).error(R.mipmap.icon_avatar_default).into(iv_head);
            if (social.equals(getString(R.string.text_facebook))) {
                tv_title.setText(getString(R.string.text_facebook));
            } else if (social.equals(getString(R.string.text_twitter))) {
                tv_title.setText(getString(R.string.text_twitter));
            } else {
                tv_title.setText(getString(R.string.text_instagram));
            }
        }
    }

    //Pub Live
    private void goToPublicLive() {
        // Public broadcast: offline, shows the network dialog; online, clears all five mode flags,
        // highlights the public button and starts the live when the title is set, otherwise resets
        // the buttons and asks for a title.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            hideKeyboard();
            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>No internet connection. Please connect in a stable network.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "OK", true, false, true, new CustomListener() {
                    @Override
                    public void onClick(final String action) {
                        if (action.equals("cancel")) {
                            hideDialog();

                        } else {
                            hideDialog();

                        }
                    }
                });
            }
        } else {
            showDialog();

            // All flags at 0 is what sends goLiveListener to its public branch.
            mIsPrivate = 0;
            mIsGroupCall = 0;
            mIsVipRoom = 0;
            mIsPk = 0;
            mIsPartyCall = 0;

            mLnrLayoutBroadcast.setVisibility(View.VISIBLE);
            mLnrLayoutBroadcastType.setVisibility(View.GONE);

            mTxtViewPublicBroadcast.setBackgroundResource(R.drawable.btn_primary_shape);
            mTxtViewPrivateBroadcast.setBackgroundResource(R.drawable.btn_broadcast_selector);
            mTxtViewGroupCall.setBackgroundResource(R.drawable.btn_broadcast_selector);
            mTxtViewPk.setBackgroundResource(R.drawable.btn_broadcast_selector);

            if (!mEdtTextTopic.getText().toString().equals(mCtx.getResources().getString(R.string.text_input_title)) && mEdtTextTopic.getText().length() >= 1) {
                startLive(new View(mCtx));
            } else {
                hideDialog();
                showMessage(mCtx.getResources().getString(R.string.text_please_input_a_title_first), true);
                resetBroadcastType();
            }
        }
    }

    //Private Live
    private void goToPrivateLive() {
        // Runs only when a private level value exists and the network is up. With a level but no
        // network the else branch shows the network dialog; with a null level and a network,
        // nothing happens.
        if (privateLiveLevel != null && NetworkUtils.isNetworkAvailable(mCtx)) {
            hideKeyboard();
            showDialog();

            mIsPrivate = 1;
            mIsGroupCall = 0;
            mIsVipRoom = 0;
            mIsPk = 0;
            mIsPartyCall = 0;

            mLnrLayoutBroadcast.setVisibility(View.VISIBLE);
            mLnrLayoutBroadcastType.setVisibility(View.GONE);

            mTxtViewPublicBroadcast.setBackgroundResource(R.drawable.btn_broadcast_selector);
            mTxtViewPrivateBroadcast.setBackgroundResource(R.drawable.btn_primary_shape);
            mTxtViewGroupCall.setBackgroundResource(R.drawable.btn_broadcast_selector);
            mTxtViewPk.setBackgroundResource(R.drawable.btn_broadcast_selector);

            if (mEdtTextTopic.getText().toString().equals(mCtx.getResources().getString(R.string.text_input_title)) || mEdtTextTopic.getText().length() < 1) {
                hideDialog();
                showMessage(mCtx.getResources().getString(R.string.text_please_input_a_title_first), true);
                resetBroadcastType();
            } else {
                try {
                    // An empty price, or a level below the private start level, leads to the level
                    // message. A null price throws, and a non-numeric level throws too. The catch
                    // below closes the loading dialog.
                    if (mBroadcasterLevel >= Integer.parseInt(privateLiveLevel) && !privateLivePrice.isEmpty()) {
                        if (!((Activity) mCtx).isFinishing()) {
                            // The confirm states the price viewers pay; yes runs startLive, no
                            // only hides the loading dialog.
                            AlertUtils.showConfirm(privateDialog, R.layout.dialog_exit_layout, mCtx, "Private broadcast requires viewers\nto pay " + privateLivePrice + " coins to enter.", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), false, false, new CustomListener() {
                                @Override
                                public void onClick(final String action) {
                                    if (action.equals("cancel")) {
                                        hideDialog();

                                    } else {
                                        startLive(new View(mCtx));

                                    }
                                }
                            });
                        }
                    } else {
                        if (!((Activity) mCtx).isFinishing()) {
                            // For example privateLiveLevel "10" shows the level-10 notice;
                            // confirming it also gives the private button the white border style.
                            String message = "You must be a <big><b>Level " + privateLiveLevel + "</big></b> Chummy<br>to use this feature.";
                            AlertUtils.showConfirm(privateDialog, R.layout.dialog_exit_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, true, new CustomListener() {
                                @Override
                                public void onClick(final String action) {
                                    if (action.equals("cancel")) {
                                        hideDialog();

                                    } else {
                                        hideDialog();
                                        mTxtViewPrivateBroadcast.setBackgroundResource(R.drawable.btn_border_white_shape);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideDialog();
                }
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(mCtx)) {
                hideKeyboard();
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>No internet connection. Please connect in a stable network.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "OK", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(final String action) {
                            if (action.equals("cancel")) {
                                hideDialog();

                            } else {
                                hideDialog();

                            }
                        }
                    });
                }
            }
        }
    }

    //VIP Live
    private void goToVipLive() {
        // VIP room: requests the vip-room level, sets only mIsVipRoom, highlights the VIP button
        // and, with a title of at least two characters, opens the invite flow in showInviteVIP.
        // The broadcast itself starts once the invitee accepts.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
        } else {
            mPresenter.initPrivateLevel(mToken, "vip-room");
            showDialog();

            mIsPrivate = 0;
            mIsGroupCall = 0;
            mIsVipRoom = 1;
            mIsPk = 0;
            mIsPartyCall = 0;

            mLnrLayoutBroadcast.setVisibility(View.VISIBLE);
            mLnrLayoutBroadcastType.setVisibility(View.GONE);

            // resetBroadcastType does not touch the VIP button, so it is highlighted on its own
            // after the reset.
            resetBroadcastType();
            mTxtViewVIProom.setBackgroundResource(R.drawable.btn_primary_shape);

            if (!mEdtTextTopic.getText().toString().equals(mCtx.getResources().getString(R.string.text_input_title)) && mEdtTextTopic.getText().length() >= 2) {
                hideKeyboard();
                showInviteVIP();
            } else {
                hideDialog();
                showMessage(mCtx.getResources().getString(R.string.text_please_input_a_title_first), true);
            }
        }
    }

    //CoC
    private void goToCoC() {
        // PK: same network and title checks as the public path, followed by a level check against
        // pkChallengeStartLevel before startLive.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            hideKeyboard();
            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>No internet connection. Please connect in a stable network.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "OK", true, false, true, new CustomListener() {
                    @Override
                    public void onClick(final String action) {
                        if (action.equals("cancel")) {
                            hideDialog();

                        } else {
                            hideDialog();

                        }
                    }
                });
            }
        } else {
            showDialog();

            mIsPrivate = 0;
            mIsGroupCall = 0;
            mIsVipRoom = 0;
            mIsPk = 1;
            mIsPartyCall = 0;

            mLnrLayoutBroadcast.setVisibility(View.VISIBLE);
            mLnrLayoutBroadcastType.setVisibility(View.GONE);

            mTxtViewPublicBroadcast.setBackgroundResource(R.drawable.btn_broadcast_selector);
            mTxtViewPrivateBroadcast.setBackgroundResource(R.drawable.btn_broadcast_selector);
            mTxtViewGroupCall.setBackgroundResource(R.drawable.btn_broadcast_selector);
            mTxtViewPk.setBackgroundResource(R.drawable.btn_primary_shape);

            if (!mEdtTextTopic.getText().toString().equals(mCtx.getResources().getString(R.string.text_input_title)) && mEdtTextTopic.getText().length() >= 1) {
                // For example pkChallengeStartLevel "20" with level 15 shows the level-20 notice
                // instead of starting.
                if (mBroadcasterLevel >= Integer.parseInt(pkChallengeStartLevel)) {
                    startLive(new View(mCtx));
                } else {
                    if (!((Activity) mCtx).isFinishing()) {
                        String message = "You must be a <big><b>Level " + pkChallengeStartLevel + "</big></b> Chummy<br>to use this feature.";
                        AlertUtils.showConfirm(privateDialog, R.layout.dialog_exit_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, true, new CustomListener() {
                            @Override
                            public void onClick(final String action) {
                                if (action.equals("cancel")) {
                                    hideDialog();

                                } else {
                                    hideDialog();
                                    mTxtViewGroupCall.setBackgroundResource(R.drawable.btn_border_white_shape);
                                }
                            }
                        });
                    }
                }
            } else {
                hideDialog();
                showMessage(mCtx.getResources().getString(R.string.text_please_input_a_title_first), true);
                resetBroadcastType();
            }
        }
    }

    /**
     * Dispatches the bound clicks. Share icons turn sharing on and open the share flow; filter and
     * sticker taps switch to the back layout; back taps restore the main panel; each broadcast
     * type clears the topic focus, shows the widget popup when it applies and then calls its mode
     * method; background taps go to onTappedLayout.
     */
    @OnClick({R.id.textViewPublicBroadcast,
            R.id.textViewPrivateBroadcast,
            R.id.textViewGroupCall,
            R.id.scrollView,
            R.id.linearLayout,
            R.id.imageViewFacebook,
            R.id.imageViewInstagram,
            R.id.imageViewTwitter,
            R.id.imageViewStickers,
            R.id.linearLayoutBack,
            R.id.imageViewFilter,
            R.id.relativeLayoutGoLive,
            R.id.textViewBack,
            R.id.textViewVIProom,
            R.id.textViewPk,
            R.id.textViewPartyRoomBroadcast
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewFacebook:
                // isShare is set before initShare checks the title, so a rejected title still
                // leaves sharing on for the next proceedLive.
                isShare = true;
                initShare(mCtx.getResources().getString(R.string.text_facebook), R.mipmap.icon_share_facebook, R.mipmap.icon_instagram, R.mipmap.icon_login_twitter);
                break;
            case R.id.imageViewInstagram:
                isShare = true;
                initShare(mCtx.getResources().getString(R.string.text_instagram), R.mipmap.icon_login_facebook, R.mipmap.icon_share_instagram, R.mipmap.icon_login_twitter);
                break;
            case R.id.imageViewTwitter:
                isShare = true;
                initShare(mCtx.getResources().getString(R.string.text_twitter), R.mipmap.icon_login_facebook, R.mipmap.icon_instagram, R.mipmap.icon_share_twitter);
                break;
            case R.id.imageViewFilter:
                mPresenter.onTappedLayout();
                mScrlView.setVisibility(View.GONE);
                mLnrLayout.setVisibility(View.GONE);
                mLnrLayoutBack.setVisibility(View.VISIBLE);
                mLnrLayoutNavigation.setVisibility(View.GONE);
                mViewBackDrop.setVisibility(View.GONE);
                mPresenter.onTappedLayout();
                break;
            case R.id.imageViewStickers:
                mPresenter.onTappedLayout();
                mScrlView.setVisibility(View.GONE);
                mLnrLayout.setVisibility(View.GONE);
                mLnrLayoutBack.setVisibility(View.VISIBLE);
                mLnrLayoutNavigation.setVisibility(View.GONE);
                mViewBackDrop.setVisibility(View.GONE);
                mPresenter.onTappedLayout();
                break;
            case R.id.linearLayoutBack:
            case R.id.textViewBack:
                mScrlView.setVisibility(View.VISIBLE);
                mLnrLayout.setVisibility(View.VISIBLE);
                mLnrLayoutBack.setVisibility(View.GONE);
                mLnrLayoutNavigation.setVisibility(View.VISIBLE);
                mViewBackDrop.setVisibility(View.VISIBLE);
                break;
            case R.id.textViewPublicBroadcast:
                clearViews(new View(mCtx));
                // The popup shows only with widget data, the popup flag "1" and widget status 1.
                // Its "nimfa" answer opens the widget link and logs that choice; any other answer
                // logs a stay event and continues to the public path.
                if (mWidgetInfo != null) {
                    if ("1".equals(PopStarsFragment.startBroadcastPopup) && mWidgetInfo.getStatus() == 1) {
                        Dialog dialog = new Dialog(mCtx);
                        AlertUtils.showLiveNimfaMessage(dialog, mCtx, popUpMessage, (response) -> {
                            if ("nimfa".equals(response)) {
                                openBrowser(mWidgetInfo.getLinkUrl());
                                sendLog("chummy_go_to_nimfa", "onClickGoToNimfa", "onClickGoToNimfa");
                            } else {
                                sendLog("chummy_stay_on_chums", "onClickStayOnChums", "onClickStayOnChums");
                                goToPublicLive();
                            }
                        });
                    } else {
                        goToPublicLive();
                    }
                } else {
                    goToPublicLive();
                }
                break;
            case R.id.textViewPrivateBroadcast:
                clearViews(new View(mCtx));
                if (mWidgetInfo != null) {
                    // Same popup rule as the public button; the other answer continues to the
                    // private path without a log event.
                    if ("1".equals(PopStarsFragment.startBroadcastPopup) && mWidgetInfo.getStatus() == 1) {
                        Dialog dialog = new Dialog(mCtx);
                        AlertUtils.showLiveNimfaMessage(dialog, mCtx, popUpMessage, (response) -> {
                            if ("nimfa".equals(response)) {
                                openBrowser(mWidgetInfo.getLinkUrl());
                                sendLog("chummy_go_to_nimfa", "onClickGoToNimfa", "onClickGoToNimfa");
                            } else {
                                goToPrivateLive();
                            }
                        });
                    } else {
                        goToPrivateLive();
                    }
                } else {
                    goToPrivateLive();
                }
                break;
            case R.id.textViewVIProom:
                clearViews(new View(mCtx));
                if (mWidgetInfo != null) {
                    if ("1".equals(PopStarsFragment.startBroadcastPopup) && mWidgetInfo.getStatus() == 1) {
                        Dialog dialog = new Dialog(mCtx);
                        AlertUtils.showLiveNimfaMessage(dialog, mCtx, popUpMessage, (response) -> {
                            if ("nimfa".equals(response)) {
                                openBrowser(mWidgetInfo.getLinkUrl());
                                sendLog("chummy_go_to_nimfa", "onClickGoToNimfa", "onClickGoToNimfa");
                            } else {
                                goToVipLive();
                            }
                        });
                    } else {
                        goToVipLive();
                    }
                } else {
                    goToVipLive();
                }
                break;
            case R.id.textViewPk:
                clearViews(new View(mCtx));
                if (mWidgetInfo != null) {
                    if ("1".equals(PopStarsFragment.startBroadcastPopup) && mWidgetInfo.getStatus() == 1) {
                        Dialog dialog = new Dialog(mCtx);
                        AlertUtils.showLiveNimfaMessage(dialog, mCtx, popUpMessage, (response) -> {
                            if ("nimfa".equals(response)) {
                                openBrowser(mWidgetInfo.getLinkUrl());
                                sendLog("chummy_go_to_nimfa", "onClickGoToNimfa", "onClickGoToNimfa");
                            } else {
                                goToCoC();
                            }
                        });
                    } else {
                        goToCoC();
                    }
                } else {
                    goToCoC();
                }
                break;
            // Party room and group call share checkTRTCBroadcast, told apart by its argument.
            case R.id.textViewPartyRoomBroadcast:
                clearViews(new View(mCtx));
                if (mWidgetInfo != null) {
                    if ("1".equals(PopStarsFragment.startBroadcastPopup) && mWidgetInfo.getStatus() == 1) {
                        Dialog dialog = new Dialog(mCtx);
                        AlertUtils.showLiveNimfaMessage(dialog, mCtx, popUpMessage, (response) -> {
                            if ("nimfa".equals(response)) {
                                openBrowser(mWidgetInfo.getLinkUrl());
                                sendLog("chummy_go_to_nimfa", "onClickGoToNimfa", "onClickGoToNimfa");
                            } else {
                                checkTRTCBroadcast(true);
                            }
                        });
                    } else {
                        checkTRTCBroadcast(true);
                    }
                } else {
                    checkTRTCBroadcast(true);
                }
                break;
            case R.id.textViewGroupCall:
                clearViews(new View(mCtx));
                if (mWidgetInfo != null) {
                    if ("1".equals(PopStarsFragment.startBroadcastPopup) && mWidgetInfo.getStatus() == 1) {
                        Dialog dialog = new Dialog(mCtx);
                        AlertUtils.showLiveNimfaMessage(dialog, mCtx, popUpMessage, (response) -> {
                            if ("nimfa".equals(response)) {
                                openBrowser(mWidgetInfo.getLinkUrl());
                                sendLog("chummy_go_to_nimfa", "onClickGoToNimfa", "onClickGoToNimfa");
                            } else {
                                checkTRTCBroadcast(false);
                            }
                        });
                    } else {
                        checkTRTCBroadcast(false);
                    }
                } else {
                    checkTRTCBroadcast(false);
                }
                break;
            // Taps on the background layouts are passed to the presenter.
            case R.id.linearLayout:
            case R.id.relativeLayoutGoLive:
            case R.id.scrollView:
                mPresenter.onTappedLayout();
                break;
        }
    }

    /**
     * Group call (false) or party room (true): requests the group-call level, sets the matching
     * flag, highlights its button and checks the title and groupCallLevel before startLive. Both
     * kinds use the same level; for example groupCallLevel "10" with level 7 shows the level-10
     * notice.
     */
    private void checkTRTCBroadcast(boolean isParty) {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            hideKeyboard();
            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>No internet connection. Please connect in a stable network.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "OK", true, false, true, new CustomListener() {
                    @Override
                    public void onClick(final String action) {
                        if (action.equals("cancel")) {
                            hideDialog();

                        } else {
                            hideDialog();

                        }
                    }
                });
            }
        } else {
            mPresenter.initPrivateLevel(mToken, "group-call");
            showDialog();

            mIsPrivate = 0;
            // isParty true gives mIsPartyCall 1 and mIsGroupCall 0; false gives the reverse.
            mIsGroupCall = isParty ? 0 : 1;
            mIsPartyCall = isParty ? 1 : 0;
            mIsVipRoom = 0;
            mIsPk = 0;

            mLnrLayoutBroadcast.setVisibility(View.VISIBLE);
            mLnrLayoutBroadcastType.setVisibility(View.GONE);

            mTxtViewPublicBroadcast.setBackgroundResource(R.drawable.btn_broadcast_selector);
            mTxtViewPrivateBroadcast.setBackgroundResource(R.drawable.btn_broadcast_selector);
            if (!isParty) {
                mTxtViewGroupCall.setBackgroundResource(R.drawable.btn_primary_shape);
            } else {
                mTxtPartyRoom.setBackgroundResource(R.drawable.btn_primary_shape);
            }

            mTxtViewPk.setBackgroundResource(R.drawable.btn_broadcast_selector);

            if (!mEdtTextTopic.getText().toString().equals(mCtx.getResources().getString(R.string.text_input_title)) && mEdtTextTopic.getText().length() >= 1) {
                if (mBroadcasterLevel >= Integer.parseInt(groupCallLevel)) {
                    // isPartyRoom is set only on this passing path, right before startLive.
                    isPartyRoom = isParty;
                    startLive(new View(mCtx));
                } else {
                    if (!((Activity) mCtx).isFinishing()) {
                        String message = "You must be a <big><b>Level " + groupCallLevel + "</big></b> Chummy<br>to use this feature.";
                        AlertUtils.showConfirm(privateDialog, R.layout.dialog_exit_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, true, new CustomListener() {
                            @Override
                            public void onClick(final String action) {
                                if (action.equals("cancel")) {
                                    hideDialog();

                                } else {
                                    hideDialog();
                                    mTxtViewGroupCall.setBackgroundResource(R.drawable.btn_border_white_shape);
                                }
                            }
                        });
                    }
                }
            } else {
                hideDialog();
                showMessage(mCtx.getResources().getString(R.string.text_please_input_a_title_first), true);
                resetBroadcastType();
            }
        }
    }

    /**
     * Extracts a zip, from the assets when isAsset is true or else from the app files directory,
     * into targetDir, creating directory entries and copying file entries in order. On success it
     * opens the system picker for a video with request code 2; any failure hides the loading
     * dialog and is logged.
     */
    public void unzipBlendPicAssets(Context context, String zipFilePathName, String targetDir, boolean isAsset) {
        try {
            ZipEntry zipEntry;
            FileOutputStream outputStream = null;
            ZipInputStream zipInputStream;
            if (isAsset) {
                zipInputStream = new ZipInputStream(context.getAssets().open(zipFilePathName));
            } else {
                zipInputStream = new ZipInputStream(new FileInputStream(context.getFilesDir().getAbsolutePath() + File.separator + zipFilePathName));
            }
            try {
                // Entry names are joined to targetDir as they are; a file whose parent directory
                // was not created yet makes FileOutputStream throw, and the outer catch ends the
                // whole extraction.
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    LogUtils.d("WRITE", "Unzipping " + zipEntry.getName());
                    if (zipEntry.isDirectory()) {
                        createDirectory(targetDir + File.separator, zipEntry.getName());
                    } else {
                        outputStream = new FileOutputStream(targetDir + File.separator + zipEntry.getName());
                        try {
                            copyFile(zipInputStream, outputStream);
                        } finally {
                            outputStream.close();
                        }
                    }
                }
            } finally {
                zipInputStream.close();
            }
            try {
                zipInputStream.close();
            } catch (IOException e) {
                LogUtils.d("WRITE", "Failed to copy asset file: " + zipEntry.getName() + " " + e);
            }
            if (null != outputStream) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.d("WRITE", "Failed to copy asset file: " + zipEntry.getName() + " " + e);
                }
            }
            LogUtils.d("WRITE", "Unzipping complete. path :  " + targetDir);

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
            // Request code 2 sends the picked video to writeFileToStorage(1, ...) in
            // onActivityResult.
            startActivityForResult(intent, 2);
            hideDialog();
        } catch (Exception e) {
            hideDialog();
            LogUtils.d("WRITE", "unzip " + e);
            LogUtils.d("WRITE", "Unzipping failed");
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; for example 2500 bytes are written as
     * 1024, 1024 and 452. Neither stream is closed here.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * mkdirs also creates missing parents; its result is not checked, so a failure shows up only
     * when a file is written inside.
     */
    private static void createDirectory(String path, String dir) {
        File d = new File(path + dir);
        if (!d.isDirectory()) {
            d.mkdirs();
        }
    }

    /**
     * Type 1 copies the file at path over the fixed blendpic background video; any other type
     * copies the whitelist asset to storage once. Copy errors are printed and logged.
     */
    public void writeFileToStorage(int type, String path) {
        LogUtils.d("WRITE", ">> writeFileToStorage");

        if (type == 1) {
            final File originalFile = new File(path);
            // The target path is fixed, so each picked video replaces the previous one.
            File targetFile = new File(getFilePath("blendpic/background/mv/beijing/beijing.mp4"));
            try {
                FileUtils.copyFile(originalFile, targetFile);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.d("WRITE", "Error while writing the file");
            }
        } else {
            AssetManager assetManager = mCtx.getAssets();

            // The existence check makes this a one-time copy; a newer asset does not replace a
            // file already on storage.
            File f = new File(getFilePath("chumsid_whitelist.txt"));
            if (f.exists()) {
                LogUtils.d("WRITE", "File exists, do nothing");
            } else {
                try (
                        InputStream fis = assetManager.open("chumsid_whitelist.txt");
                        OutputStream output = new FileOutputStream(getFilePath("chumsid_whitelist.txt"))) {
                    LogUtils.d("WRITE", "File does not exist, write it");
                    // The buffer is sized from available(), and the loop writes whatever each read
                    // returns until -1.
                    byte[] buffer = new byte[fis.available()];

                    int read = 0;
                    while ((read = fis.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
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
     * Builds a path under the external storage root; for example "a.txt" gives
     * <root>/Android/data/<package name>/Files/a.txt. Nothing is created on disk.
     */
    public String getFilePath(String filename) {
        String dir = Environment.getExternalStorageDirectory() + "/Android/data/" + mCtx.getPackageName() + "/Files/";
        String filePath = dir + filename;

        LogUtils.d("WRITE", "File path: " + filePath);

        return filePath;
    }

    /**
     * This logs in to the IM kit with a signature generated from the CHUMS id, then clears this
     * user's leftover groups before showing the invite dialog. If the list holds no group to
     * clear, the dialog is shown directly.
     */
    private void showInviteVIP() {
        TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A failed group list closes the loading dialog and shows a not-found notice.
                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
                        hideDialog();
                        showVIPRoomMessage("The user you are trying to invite cannot be found.");
                    }

                    @Override
                    public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                        LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                        // Reset for each group list, so the dialog can appear once per call of
                        // showInviteVIP.
                        mInviteDialogShown = false;
                        if (hasRemovableGroup(timGroupBaseInfos)) {
                            for (final TIMGroupBaseInfo info : timGroupBaseInfos) {
                                // Ids containing an underscore are left alone, the same test
                                // hasRemovableGroup uses.
                                if (info.getGroupId().contains("_")) continue;

                                // Public groups this user owns are deleted, and the invite dialog
                                // waits for a delete to succeed; other groups are quit and the
                                // dialog shows without waiting.
                                if (info.getGroupType().equals("Public") && mChumsID == Integer.parseInt(info.getGroupOwner())) {
                                    TIMGroupManager.getInstance().deleteGroup(info.getGroupId(), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, info.getGroupName() + " disbanded");

                                            // Several deletes may succeed; only the first to
                                            // arrive opens a dialog.
                                            if (mInviteDialogShown) return;
                                            mInviteDialogShown = true;
                                            // Start level gate; for example vipRoomStartLevel "5"
                                            // with level 3 shows the level-5 notice instead of the
                                            // invite field.
                                            if (mBroadcasterLevel >= Integer.parseInt(vipRoomStartLevel)) {
                                                if (!((Activity) mCtx).isFinishing()) {
                                                    View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_invite_vip, null);
                                                    RelativeLayout relativeLayout = view.findViewById(R.id.layoutDialog);
                                                    TextView message = view.findViewById(R.id.textViewMessage);
                                                    final EditText nameField = view.findViewById(R.id.editTextTopic);
                                                    Button negativeButton = view.findViewById(R.id.negativeButton);
                                                    Button positiveButton = view.findViewById(R.id.positiveButton);
                                                    nameField.requestFocus();
                                                    // The entry field gets focus and the keyboard is
                                                    // forced open for typing the invitee's chums id.
                                                    mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                                                    view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            vipRoomDialog.dismiss();
                                                            hideDialog();
                                                            hideKeyboard();
                                                        }
                                                    });

                                                    // Empty input shows a prompt; otherwise the text
                                                    // goes to initSearchUser with 1 as the last
                                                    // argument.
                                                    view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            vipRoomDialog.dismiss();
                                                            hideKeyboard();
                                                            if (nameField.getText().length() == 0) {
                                                                showMessage(mCtx.getResources().getString(R.string.text_please_input_a_chumsid_first), true);
                                                            } else {
                                                                hideKeyboard();
                                                                mPresenter.initSearchUser(mToken, nameField.getText().toString(), 1);
                                                            }
                                                        }
                                                    });

                                                    vipRoomDialog.setContentView(view);
                                                    // Not cancelable, so only its two buttons close it.
                                                    vipRoomDialog.setCancelable(false);
                                                    vipRoomDialog.show();
                                                }
                                            } else {
                                                if (!((Activity) mCtx).isFinishing()) {
                                                    String message = "You must be a <big><b>Level " + vipRoomStartLevel + "</big></b> Chummy<br>to use this feature.";
                                                    AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, message, mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                                        @Override
                                                        public void onClick(final String action) {
                                                            hideDialog();
                                                            hideKeyboard();
                                                            mTxtViewVIProom.setBackgroundResource(R.drawable.btn_border_white_shape);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, info.getGroupId() + " quitted");
                                        }
                                    });

                                    // Groups named after this user's chums id, which is how
                                    // startBroadcasting names its groups, are also deleted after
                                    // being quit.
                                    if (info.getGroupName().equals(String.valueOf(mChumsID))) {
                                        TIMGroupManager.getInstance().deleteGroup(info.getGroupId(), new TIMCallBack() {
                                            @Override
                                            public void onError(int code, String desc) {

                                            }

                                            @Override
                                            public void onSuccess() {
                                                LogUtils.d(TAG, info.getGroupName() + " disbanded");
                                            }
                                        });
                                    }

                                    // This path shows the dialog at once for the first such group;
                                    // later groups and later delete callbacks see the flag and
                                    // skip it.
                                    if (mInviteDialogShown) {
                                        LogUtils.d(TAG, "invite dialog already shown");
                                    } else if (mBroadcasterLevel >= Integer.parseInt(vipRoomStartLevel)) {
                                        mInviteDialogShown = true;
                                        if (!((Activity) mCtx).isFinishing()) {
                                            View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_invite_vip, null);
                                            RelativeLayout relativeLayout = view.findViewById(R.id.layoutDialog);
                                            TextView message = view.findViewById(R.id.textViewMessage);
                                            final EditText nameField = view.findViewById(R.id.editTextTopic);
                                            Button negativeButton = view.findViewById(R.id.negativeButton);
                                            Button positiveButton = view.findViewById(R.id.positiveButton);
                                            nameField.requestFocus();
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
                                                    vipRoomDialog.dismiss();
                                                    hideKeyboard();
                                                    if (nameField.getText().length() == 0) {
                                                        showMessage(mCtx.getResources().getString(R.string.text_please_input_a_chumsid_first), true);
                                                    } else {
                                                        hideKeyboard();
                                                        mPresenter.initSearchUser(mToken, nameField.getText().toString(), 1);
                                                    }
                                                }
                                            });

                                            vipRoomDialog.setContentView(view);
                                            vipRoomDialog.setCancelable(false);
                                            vipRoomDialog.show();
                                        }
                                    } else {
                                        // The flag is set on the level-too-low path as well, so
                                        // the notice appears only once per list.
                                        mInviteDialogShown = true;
                                        if (!((Activity) mCtx).isFinishing()) {
                                            String message = "You must be a <big><b>Level " + vipRoomStartLevel + "</big></b> Chummy<br>to use this feature.";
                                            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, message, mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                                @Override
                                                public void onClick(final String action) {
                                                    hideDialog();
                                                    hideKeyboard();
                                                    mTxtViewVIProom.setBackgroundResource(R.drawable.btn_border_white_shape);
                                                }
                                            });
                                        }
                                    }
                                }
                                LogUtils.d(TAG, info.toString());
                            }
                        } else {
                            if (mBroadcasterLevel >= Integer.parseInt(vipRoomStartLevel)) {
                                if (!((Activity) mCtx).isFinishing()) {
                                    View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_invite_vip, null);
                                    RelativeLayout relativeLayout = view.findViewById(R.id.layoutDialog);
                                    TextView message = view.findViewById(R.id.textViewMessage);
                                    final EditText nameField = view.findViewById(R.id.editTextTopic);
                                    Button negativeButton = view.findViewById(R.id.negativeButton);
                                    Button positiveButton = view.findViewById(R.id.positiveButton);
                                    nameField.requestFocus();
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
                                            vipRoomDialog.dismiss();
                                            hideKeyboard();
                                            if (nameField.getText().length() == 0) {
                                                showMessage(mCtx.getResources().getString(R.string.text_please_input_a_chumsid_first), true);
                                            } else {
                                                hideKeyboard();
                                                mPresenter.initSearchUser(mToken, nameField.getText().toString(), 1);
                                            }
                                        }
                                    });

                                    vipRoomDialog.setContentView(view);
                                    vipRoomDialog.setCancelable(false);
                                    vipRoomDialog.show();
                                }
                            } else {
                                if (!((Activity) mCtx).isFinishing()) {
                                    String message = "You must be a <big><b>Level " + vipRoomStartLevel + "</big></b> Chummy<br>to use this feature.";
                                    AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, message, mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                        @Override
                                        public void onClick(final String action) {
                                            hideDialog();
                                            hideKeyboard();
                                            mTxtViewVIProom.setBackgroundResource(R.drawable.btn_border_white_shape);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // A login error is only logged.
                LogUtils.d(TAG, "login err code = " + module + " " + errCode + ", desc = " + errMsg);
            }
        });
    }

    /**
     * True when at least one group id has no underscore; for example ids "a_1" and "b" give true
     * at "b", and an empty list gives false.
     */
    private static boolean hasRemovableGroup(List<TIMGroupBaseInfo> infos) {
        for (TIMGroupBaseInfo info : infos) {
            if (!info.getGroupId().contains("_")) return true;
        }
        return false;
    }

    /**
     * Acts only when a view has focus, and clears the window focus after hiding the keyboard.
     */
    @Override
    public void hideKeyboard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                getWindow().getDecorView().clearFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a fresh config with the requested camera side, applies the beauty filter with fixed
     * arguments and starts the preview in the bound video view.
     */
    @Override
    public void setUpCamera(boolean isFrontCamera) {
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setFrontCamera(isFrontCamera);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setBeautyFilter(0, 5, 3, 2);
        mLivePusher.startCameraPreview(mCaptureView);
    }

    /**
     * Keeps the new broadcast, sets the main drawer mode and creates an IM ChatRoom group whose id
     * is the room number and whose name is this user's chums id. On success goToMyLive publishes
     * the broadcast; on failure the broadcast is updated on the server with status "2" and the
     * outcome is logged. The type buttons reset as soon as the request is sent.
     */
    @Override
    public void startBroadcasting(BroadcastInfo broadcast) {
        broadcastInfo = broadcast;
        MainActivity.initDrawerMode(1);

        ArrayList<GroupMemberInfo> members = new ArrayList<GroupMemberInfo>();
        GroupMemberInfo memberInfo = new GroupMemberInfo();
        memberInfo.setAccount(String.valueOf(mChumsID));
        members.add(0, memberInfo);

        GroupInfo info = new GroupInfo();
        info.setId(broadcast.getRoomNum());
        info.setChatName("Test1");
        info.setGroupName(String.valueOf(mChumsID));
        info.setMemberDetails(members);
        info.setGroupType("ChatRoom");
        info.setOwner(String.valueOf(mChumsID));
        info.setJoinType(2);

        // CreateGroupParam is built from the type and name of this GroupInfo, and its id is set on
        // the next line.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(info.getGroupType(), info.getGroupName());
        param.setGroupId(info.getId());
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, code + " " + desc);
                hideDialog();
                BroadcastUpdateParams requestBody = new BroadcastUpdateParams(mToken, broadcast.getId(), "2");
                new BroadcastUpdateImpl().requestBroadcastUpdate(new BroadcastUpdateInt.broadcastUpdateListeners() {
                    @Override
                    public void onSuccess(final BroadcastUpdateSuccess response) {
                        // Success is logged only when the response status equals the
                        // HTTP_REQUEST_SUCCESSFUL integer resource.
                        if (response.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                            sendLog("createGroup_onError_Success", code + " " + desc + " broadcast " + broadcast.getId() + " ended");
                        }
                    }

                    @Override
                    public void onFailed(ResponseBody response) {
                        // When the update is not confirmed, the loading dialog is shown again and
                        // the failure is logged.
                        showDialog();
                        sendLog("createGroup_onError_Failed", code + " " + desc + " " + response.toString());
                    }

                    @Override
                    public void onFailure() {
                        showDialog();
                        sendLog("createGroup_onError_Failure", code + " " + desc + " broadcast not ended");
                    }
                }, mCtx, requestBody);
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.d(TAG, s);
                hideDialog();

                goToMyLive(broadcast);
            }
        });

        resetBroadcastType();
    }

    /**
     * Stops the RTMP pusher and the preview view, writes this user's viewer map to
     * /broadcast/<id>, then attaches goLiveListener as a single-value read on that same node. The
     * write is issued before the read, which lets the listener find the node.
     */
    private void goToMyLive(BroadcastInfo broadcast) {
        stopRTMPPush();
        if (mCaptureView != null) {
            mCaptureView.onDestroy();
        }

        mBroadcastReference.child("broadcast").push().getKey();
        LiveViewers liveViewers = new LiveViewers(broadcast.getId(), mGems, 0, mChumsID, 1, mFollowers, mFollowing, mBroadcasterLevel, MainActivity.mMutedViewer);
        UserModel user = new UserModel(0, "PLACEHOLDER", "PLACEHOLDER", 0, 0);
        Map<String, Object> broadcastValues = liveViewers.broadcastMap();
        user.toMap();
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/broadcast/" + broadcast.getId(), broadcastValues);
        mBroadcastReference.updateChildren(childUpdates);
        mBroadcastReference.child("broadcast").child(String.valueOf(broadcast.getId())).addListenerForSingleValueEvent(goLiveListener);
    }

    /**
     * Only for subscribers (mVipSubscription above 0): sends a VIP arrival message as JSON text to
     * the fixed group; send results are ignored.
     */
    private void vip() {
        if (mVipSubscription > 0) {
            String groupId = "@TGS#3WY7ZE2GA";
            TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);

            Gson gson = new Gson();
            Conversations conversations = new Conversations();
            conversations.setId(String.valueOf(mUserID));
            conversations.setAvatar(mAvatar);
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
            conversations.setUserName(mName);
            conversations.setVipSubscription(String.valueOf(mVipSubscription));
            String myJson = gson.toJson(conversations);

            TIMMessage msg = new TIMMessage();
            //添加文本内容
            TIMTextElem elem = new TIMTextElem();
            elem.setText(myJson);
            if (msg.addElement(elem) != 0) {
                return;
            }
            c2cConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(TIMMessage msg) {

                }
            });
        }
    }

    /**
     * Logs out of IM, Facebook and Google sign-in, clears the user preferences and Firebase auth,
     * opens LoginActivity, and closes this activity and those below it in the task with
     * finishAffinity.
     */
    @Override
    public void forceOffline() {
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
            // Errors from the Facebook or Google sign-out are printed and the logout continues.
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
     * Retries the IM login for this chums id; the outcome is only logged.
     */
    @Override
    public void failedIMLogin() {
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
    }

    /**
     * Centered toasts sit 150 pixels above the center through the -150 y offset; uncentered ones
     * go through ToastUtil.
     */
    @Override
    public void showMessage(String message, boolean isCentered) {
        if (isCentered) {
            Toast toast = Toast.makeText(mCtx, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -150);
            toast.show();
        } else {
            ToastUtil.toastShortMessage(mAct, mCtx, message);
        }
    }

    /**
     * Creates the dialog only when none is held, so repeated calls, such as each countdown tick,
     * keep a single dialog.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 2);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // Get the Context object that was used to create the dialog
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();

                // If the Context used here was an activity AND it hasn't been finished or destroyed
                // then dismiss it
                if (context instanceof Activity) {
                    // Cast the Context to an Activity and check if the activity was either finished or destroyed or not
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithExceptionHandling(mLoadingDialog);
                } else // If the Context isn't an Activity the simply dismiss the dialog.
                    dismissWithExceptionHandling(mLoadingDialog);
            }
            // Cleared even when the dialog was not dismissed because its activity was finishing,
            // so the next showDialog builds a new one.
            mLoadingDialog = null;
        }
    }

    /**
     * Stops the loading animation, releases the image view and dismisses the progress dialog; each
     * step checks for null first, so calling it again after cleanup does nothing.
     */
    public static void onStopSpeedTest() {
        if (null != animationDrawable) {
            animationDrawable.stop();
        }
        if (loadingImageView != null) {
            loadingImageView.setBackground(null);
            loadingImageView.clearAnimation();
            loadingImageView = null;
        }
        if (m_progrssDialog != null) {
            if (m_progrssDialog.isShowing()) {
                // Get the Context object that was used to create the dialog
                Context context = ((ContextWrapper) m_progrssDialog.getContext()).getBaseContext();

                // If the Context used here was an activity AND it hasn't been finished or destroyed
                // then dismiss it
                if (context instanceof Activity) {
                    // Cast the Context to an Activity and check if the activity was either finished or destroyed or not
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        try {
                            m_progrssDialog.dismiss();
                        } catch (final Exception e) {
                            // Nothing to see here, move along
                        } finally {
                            m_progrssDialog = null;
                        }
                    }
                } else {
                    // If the Context isn't an Activity the simply dismiss the dialog.
                    try {
                        m_progrssDialog.dismiss();
                    } catch (final Exception e) {
                        // Nothing to see here, move along
                    } finally {
                        m_progrssDialog = null;
                    }
                }
            }
            // Cleared whatever the dismiss outcome was.
            m_progrssDialog = null;
        }
    }

    /**
     * Any exception from dismiss is swallowed, and mLoadingDialog is cleared in every case,
     * whichever dialog was passed.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception e) {
            // Nothing to see here, move along
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Forwards every result to the Facebook callback manager first, so share results reach
     * onSuccess and onError. Request code 1 only logs the resolved path of an image or video;
     * request code 2, from unzipBlendPicAssets, copies a picked video through
     * writeFileToStorage(1, path). Errors are printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String path = uri.toString();
                            if (path.contains("image")) {
                                LogUtils.d("MEDIA", uri.toString());
                                LogUtils.d("MEDIA", new ImageUtils(mAct).getPath(mAct, uri));
                            } else if (path.contains("video")) {
                                LogUtils.d("MEDIA", uri.toString());
                                LogUtils.d("MEDIA", new ImageUtils(mAct).getPath(mAct, uri));
                            }
                        }
                    }
                } else if (requestCode == 2) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String path = uri.toString();
                            // The URI string must contain "video"; other picks are ignored.
                            if (path.contains("video")) {
                                LogUtils.d("MEDIA", uri.toString());
                                String imagePath = new ImageUtils(mAct).getPath(mAct, uri);
                                writeFileToStorage(1, imagePath);
                                LogUtils.d("MEDIA", imagePath);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * After a Facebook share succeeds, two toasts show and startLive runs.
     */
    @Override
    public void onSuccess(Sharer.Result result) {
        showMessage(mCtx.getResources().getString(R.string.alert_success_facebook), true);
        showMessage("Share success", true);
        startLive(new View(mCtx));
    }

    /**
     * A cancelled share leaves the screen unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        showMessage(mCtx.getResources().getString(R.string.alert_share_error_facebook), true);
    }

    /**
     * Shows the speed-test progress dialog with its frame animation and, unless the activity is
     * finishing or destroyed, starts a 5-second timer. When the timer ends, or onSpeedTest ends it
     * early, the buttons reset; with no local result (rtt and quality both 0) the MainActivity
     * values decide: both 0 shows an error that closes the screen, a mapped signal of 4 shows the
     * unstable-connection warning, and 5 or 6 the slow-network warning.
     */
    public void createProgrssDialog() {
        // Any previous dialog and animation are stopped first.
        onStopSpeedTest();

        m_progrssDialog = new Dialog(mCtx, R.style.SF_pressDialogCustom);
        m_progrssDialog.setContentView(R.layout.sf_view_custom_progress_dialog);
        m_progrssDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        loadingImageView = m_progrssDialog.findViewById(R.id.sf_iv_progress_dialog_loading);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            m_progrssDialog.setCancelable(false);
            // 5000 ms with 500 ms ticks gives about ten calls that re-show the dialog while it is
            // still held.
            progressDialogCount = new CountDownTimer(5000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (m_progrssDialog != null) {
                        m_progrssDialog.show();
                    }
                }

                @Override
                public void onFinish() {
                    onStopSpeedTest();
                    resetBroadcastType();
                    // A real result from onSpeedTest makes rtt or quality non-zero, and then no
                    // warning shows; for example rtt 80 and quality 2 skip this block.
                    if (rtt == 0 && quality == 0) {
                        //show warning
                        if (MainActivity.rtt == 0 && MainActivity.quality == 0) {
                            if (!((Activity) mCtx).isFinishing()) {
                                AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Something went wrong.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "OK", true, false, false, new CustomListener() {
                                    @Override
                                    public void onClick(final String action) {
                                        hideDialog();
                                        onStopSpeedTest();
                                        finish();
                                    }
                                });
                            }
                        } else if (NetworkUtils.getTRTCNetworkSignal(MainActivity.quality) == 4) {
                            hideDialog();
                            if (!((Activity) mCtx).isFinishing()) {
                                AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Unstable internet connection. Please switch your connection.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, true, true, new CustomListener() {
                                    @Override
                                    public void onClick(final String action) {
                                        if (action.equals("cancel")) {
                                            hideDialog();

                                        } else {
                                            hideDialog();

                                        }
                                    }
                                });
                            }
                        } else if (NetworkUtils.getTRTCNetworkSignal(MainActivity.quality) == 5 || NetworkUtils.getTRTCNetworkSignal(MainActivity.quality) == 6) {
                            hideDialog();
                            if (!((Activity) mCtx).isFinishing()) {
                                AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Slow or unstable network detected. Check your settings.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, true, true, new CustomListener() {
                                    @Override
                                    public void onClick(final String action) {
                                        if (action.equals("cancel")) {
                                            hideDialog();

                                        } else {
                                            hideDialog();

                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            };
            progressDialogCount.start();
        }
    }

    private CountDownTimer progressDialogCount;

    /**
     * Logs the result, keeps rtt and quality here and in the static fields of SplashActivity,
     * closes the progress dialog, then cancels the timer and runs its onFinish at once so the
     * checks use the fresh values.
     */
    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult result, int completedCount, int totalCount) {
        LogUtils.d("SPEEDTEST", "ip " + result.ip);
        LogUtils.d("SPEEDTEST", "downLostRate " + result.downLostRate);
        LogUtils.d("SPEEDTEST", "quality " + result.quality);
        LogUtils.d("SPEEDTEST", "rtt " + result.rtt);
        LogUtils.d("SPEEDTEST", "upLostRate " + result.upLostRate);
        rtt = result.rtt;
        quality = result.quality;
        SplashActivity.rtt = result.rtt;
        SplashActivity.quality = result.quality;

        onStopSpeedTest();
        if (progressDialogCount != null) {
            progressDialogCount.cancel();
            progressDialogCount.onFinish();
        }
    }

    /**
     * Created in onCreate; the manager forwards TRTC callbacks to this class.
     */
    public TRTCCloud mTRTCCloud;
    public TRTCCloudManager mTRTCCloudManager;

    /**
     * Of the TRTC listener callbacks, only onSpeedTest acts; this one and those below do nothing.
     */
    @Override
    public void onError(int i, String s, Bundle bundle) {

    }

    @Override
    public void onEnterRoom(long l) {

    }

    @Override
    public void onExitRoom(int i) {

    }

    @Override
    public void onUserEnter(String s) {

    }

    @Override
    public void onUserExit(String s, int i) {

    }

    @Override
    public void onUserVideoAvailable(String s, boolean b) {

    }

    @Override
    public void onUserSubStreamAvailable(String s, boolean b) {

    }

    @Override
    public void onUserAudioAvailable(String s, boolean b) {

    }

    @Override
    public void onFirstVideoFrame(String s, int i, int i1, int i2) {

    }

    @Override
    public void onConnectOtherRoom(String s, int i, String s1) {

    }

    @Override
    public void onDisConnectOtherRoom(int i, String s) {

    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

    }

    @Override
    public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {

    }

    @Override
    public void onRecvSEIMsg(String s, byte[] bytes) {

    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {

    }

    /**
     * Logs an analytics event named Client_Engagement_ plus TAG with title mapped to message, and
     * writes an entry with device name, Android version and a fixed version label under
     * /logs/<chums id>-<broadcast id>, for example /logs/42-7. updateChildren replaces that one
     * path, so each call overwrites the previous entry for the same broadcast; broadcastInfo must
     * be set.
     */
    @Override
    public void sendLog(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(title, message);
        MainActivity.mFirebaseAnalytics.logEvent("Client_Engagement_" + TAG, bundle);
        Map<String, Object> log = new com.valtevio.android.presentation.model.Log(String.valueOf(mChumsID), DeviceUtils.getDeviceName() + " " + Client.getAndroidVersion(), "903.7.3 (1153)", TAG + ": " + title + "," + message).logMap();
        Map<String, Object> logValue = new HashMap<>();
        logValue.put("/logs/" + mChumsID + "-" + broadcastInfo.getId(), log);
        mFirebaseDatabase.getReference().updateChildren(logValue);
    }

    /**
     * Analytics only: the event is named by title and carries the message under that title and the
     * function under "function".
     */
    private void sendLog(String title, String message, String function) {
        Bundle bundle = new Bundle();
        bundle.putString(title, message);
        bundle.putString("function", function);
        MainActivity.mFirebaseAnalytics.logEvent(title, bundle);
    }

    /**
     * Reconciles the stored name with the clan prefix, saves the profile fields to preferences,
     * reloads them, refreshes the fields from the response, then sends the start request with all
     * five mode flags and the whitelist state.
     */
    @Override
    public void initProfile(MyProfileInfo response) {

        if (response.getClan() != null) {
            SharePrefsUtils.put(mCtx, "user", "clanPrefix", response.getClan().getPrefix());
            // With a clan, the stored name gets the prefix once: prefix "AB" and mName "Sam" store
            // "AB Sam", while mName "AB Sam" is stored unchanged. The prefix is tested against
            // mName but put on the response name.
            if (!mName.startsWith(response.getClan().getPrefix() + " ")) {
                SharePrefsUtils.put(mCtx, "user", "name", response.getClan().getPrefix() + " " + response.getName());
            } else {
                SharePrefsUtils.put(mCtx, "user", "name", mName);
            }
        } else {
            SharePrefsUtils.put(mCtx, "user", "clanPrefix", "");
            if (!mName.isEmpty()) {
                // Without a clan, the old prefix from preferences is stripped: prefix "AB" and
                // mName "AB Sam" store "Sam". This runs before prefix is overwritten further down.
                if (prefix != null && !prefix.isEmpty()) {
                    if (mName.startsWith(prefix + " ")) {
                        String name = mName.substring((prefix + " ").length());
                        SharePrefsUtils.put(mCtx, "user", "name", name);
                    } else {
                        SharePrefsUtils.put(mCtx, "user", "name", mName);
                    }
                } else {
                    SharePrefsUtils.put(mCtx, "user", "name", mName);
                }
            } else {
                SharePrefsUtils.put(mCtx, "user", "name", mName);
            }
        }

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "userID", response.getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "chumsID", response.getChumsId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "avatar", response.getAvatar());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcastphoto", response.getBroadcastPhoto());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "status", response.getMyStatus());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gender", response.getGender());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "location", response.getLocation());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "following", response.getFollowing());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "followers", response.getFollowers());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", response.getGems());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcasterlevel", response.getBroadcasterLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "viewerlevel", response.getViewerLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "vipsubscription", response.getVipSubscription());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "rockstar_experience", response.getRockstarExperience());


        // Reloads the fields from preferences, then the lines below overwrite most of them from
        // the response; mName takes the raw response name, not the prefixed one stored above.
        setUpMyProfile();
        mName = response.getName();
        mUserID = response.getId();
        mChumsID = response.getChumsId();
        mAvatar = response.getAvatar();
        mFollowing = response.getFollowing();
        mFollowers = response.getFollowers();
        mGems = response.getGems();
        mBroadcasterLevel = response.getBroadcasterLevel();
        mViewerLevel = response.getViewerLevel();
        mVipSubscription = response.getVipSubscription();
        mBroadcastPhoto = response.getBroadcastPhoto();
        prefix = response.getClanPrefix();

        // The topic text is passed as both title and description; the whitelist state is read
        // again from DBParty.
        mPresenter.onTappedStartLive(mToken, mEdtTextTopic.getText().toString(), mEdtTextTopic.getText().toString(), mIsPrivate, mIsGroupCall, mIsVipRoom, mChumsID, mDBParty.checkDuplicate(String.valueOf(mChumsID)), isActivated, mIsPk, mIsPartyCall);
        resetBroadcastType();
    }

    /**
     * Shows the filter panel when the broadcaster level reaches the beauty start level, otherwise
     * a level notice; for example start level "3" with level 2 shows the level-3 notice.
     */
    @Override
    public void initBeautyEffectSetting(BeautyEffectInfo setting) {
        hideDialog();
        beautyEffectStartLevel = setting.getValue().getStartLevel();
        if (mBroadcasterLevel >= Integer.parseInt(beautyEffectStartLevel)) {
            mScrlView.setVisibility(View.GONE);
            mLnrLayout.setVisibility(View.GONE);
            mLnrLayoutBack.setVisibility(View.VISIBLE);
            mLnrLayoutNavigation.setVisibility(View.GONE);
            mViewBackDrop.setVisibility(View.GONE);
            mPresenter.onTappedLayout();
        } else {
            if (!((Activity) mCtx).isFinishing()) {
                String message = "<big><b>You must be Level " + beautyEffectStartLevel + "<br>to use this feature</b></big>";
                AlertUtils.showDialog(privateDialog, R.layout.dialog_alert_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                    @Override
                    public void onClick(final String action) {

                    }
                });
            }
        }
    }

    /**
     * Missing preference values default to empty strings, 0, or 1 for the two levels.
     */
    private void setUpMyProfile() {
        mName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mFollowing = (int) SharePrefsUtils.get(mCtx, "user", "following", 0);
        mFollowers = (int) SharePrefsUtils.get(mCtx, "user", "followers", 0);
        mGems = (int) SharePrefsUtils.get(mCtx, "user", "gems", 0);
        mBroadcasterLevel = (int) SharePrefsUtils.get(mCtx, "user", "broadcasterlevel", 1);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mBroadcastPhoto = (String) SharePrefsUtils.get(mCtx, "user", "broadcastphoto", "");
        prefix = (String) SharePrefsUtils.get(mCtx, "user", "clanPrefix", "");
    }

    private void resetBroadcastType() {
        //After starting stream, immediately reset broadcast type/background
        mTxtViewPublicBroadcast.setBackgroundResource(R.drawable.btn_broadcast_selector);
        mTxtViewPrivateBroadcast.setBackgroundResource(R.drawable.btn_broadcast_selector);
        mTxtViewGroupCall.setBackgroundResource(R.drawable.btn_broadcast_selector);
        mTxtViewPk.setBackgroundResource(R.drawable.btn_broadcast_selector);
        mTxtPartyRoom.setBackgroundResource(R.drawable.btn_broadcast_selector);
    }

    // Pusher library
    private void stopRTMPPush() {
        // Stops background music, preview and pushing and detaches the push listener; an exception
        // is only logged, so goToMyLive continues.
        try {
            mLivePusher.stopBGM();
            mLivePusher.stopCameraPreview(true);
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mLivePushConfig.setPauseImg(null);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
    }

    /**
     * Hides the audio effect panel when it is showing and shows it otherwise.
     */
    public void initAudioPanel(View view) {
        if (mAudioEffectDialog.isShowing()) {
            mAudioEffectDialog.dismiss();
            mAudioEffectDialog.hide();
        } else {
            mAudioEffectDialog.show();
        }
    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {

    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW for it.
     */
    private void openBrowser(String linkUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(linkUrl));
        startActivity(intent);
    }

    /**
     * Fills popUpMessage with the widget title and content and keeps the widget data that turns
     * the popup on in onViewClicked.
     */
    @Override
    public void setSetting(WidgetItemSuccess response) {
        popUpMessage = String.format(popUpMessage, response.getData().getTitle(), response.getData().getContent());
        mWidgetInfo = response.getData();
    }

    //Beauty Effects
    private void savedBeautyEffects() {
    }

    private void hasBeautyEffects() {
    }

    private boolean isBeautyEffectsActive() {
        return false;
    }

    @Override
    public void initializeAds() {

    }
}
