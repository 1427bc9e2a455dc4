package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.valtevio.android.data.restful.request.RankBroadcasterFansListParams;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;
import com.valtevio.android.data.restful.response.RankBroadcasterFansListSuccess;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListImpl;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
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
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.AvailableViewersAdapter;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PkChallengeFragment;
import com.valtevio.android.presentation.fragment.PkInviteFragment;
import com.valtevio.android.presentation.fragment.PkSettingsFragment;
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
import com.valtevio.android.presentation.model.PkChallenge;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.presenter.BroadcasterPresenterImpl;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.presentation.utilities.LevelGuide;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.DeviceUtils;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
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
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.audiosettingkit.AudioEffectDialog;
import com.tencent.liteav.demo.trtc.customcapture.TestRenderVideoFrame;
import com.tencent.liteav.demo.trtc.customcapture.TestSendCustomData;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.PkConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.VideoConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.bgm.BgmSettingFragmentDialog;
import com.tencent.liteav.demo.trtc.widget.cdnplay.CdnPlayerSettingFragmentDialog;
import com.tencent.liteav.demo.trtc.widget.feature.FeatureSettingFragmentDialog;
import com.tencent.liteav.demo.trtc.widget.remoteuser.RemoteUserManagerFragmentDialog;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The activity is also the callback target for list item clicks and implements BroadcasterView and
 * both TRTC IView interfaces. The presenter and the TRTC managers can therefore hold it as their
 * view.
 *
 * Activity behind the activity_gc_broadcaster layout. It acts as the presenter's BroadcasterView
 * and receives the TRTC manager and remote user callbacks, so those listeners call straight into
 * this instance.
 *
 * Broadcaster screen. Most state is filled in setUpMyProfile from the launch bundle in mData and
 * from saved user preferences, so mData, mCtx and mPresenter must be set before that call.
 *
 * Broadcaster screen that shows the host's live stats, top fans and online viewers, and handles
 * reporting a user. Listeners are given to the presenter to attach, and the data comes from the
 * Firebase Realtime Database.
 *
 * Live broadcaster screen. It handles clicks for the stream controls, chat, sharing, PK and the
 * eight guest slots gc1–gc8, and it implements the TRTC manager views and listeners.
 *
 * Activity for a live PK battle and group call; it is also the view and listener for the presenter
 * and the TRTC and remote-user managers.
 *
 * Broadcaster screen for a live room: runs the local camera preview through TRTC, shows chat, top
 * fans and VIP entrance animations, and lets a horizontal swipe flip between the pages of
 * mViewFlipper.
 *
 * Broadcaster screen that shows viewer profile dialogs, incoming group call requests and follow
 * state. It also handles the TRTC callbacks.
 *
 * Broadcaster screen. It handles profile refreshes, chat taps, the end-of-broadcast summary and
 * the TRTC callbacks.
 *
 * Broadcaster screen that also runs the PK (CoC) challenge: it sends the invite, plays the
 * opponent's stream, shows the gem and power bars, and resets everything when the challenge ends.
 *
 * Broadcaster activity: media picking, sticker and PK handling, plus the kick and block flow.
 */
public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {



    /**
     * Request code passed with the camera and audio permission request, then matched in the
     * permission result callback. It must differ from any other request code this activity uses
     * and fit in the lower 16 bits.
     */
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;

    private TRTCCloudManager mTRTCCloudManager;

    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private RemoteUserManagerFragmentDialog mRemoteUserManagerFragmentDialog;

    /**
     * mBroadcastID, broadcastId, mBroadcasterID and mBroadcasterChumsID are separate fields.
     * Assigning one does not change the others.
     */
    private int mBroadcastID;

    private int chummyId;

    /**
     * Boxed Boolean fields start as null, not false, so reading one in a condition before it is
     * assigned throws NullPointerException when unboxed. The same holds for hasActiveConn,
     * isPrivate and isBlock.
     *
     * These flags are boxed Booleans compared with == true and !, so they must be set before use.
     * Unboxing a null here throws NullPointerException.
     */
    private Boolean isPk;
    private TRTCBgmManager mBgmManager;
    private CdnPlayManager mCdnPlayManager;
    private BgmSettingFragmentDialog mBgmSettingFragmentDialog;
    private CdnPlayerSettingFragmentDialog mCdnPlayerSettingFragmentDialog;
    private FeatureSettingFragmentDialog mFeatureSettingFragmentDialog;
    private AudioEffectDialog mAudioEffectDialog;

    @BindView(R.id.trtcVideoViewLayout)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    private Group mRoleAudienceGroup;

    private Group mCdnPlayViewGroup;
    private TXCloudVideoView mCdnPlayView;
    TXCloudVideoView mPlayerView;

    private TestSendCustomData mCustomCapture;
    private TestRenderVideoFrame mCustomRender;

    //region live push
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;
    TextView mDialogUserAttention;
    private TXLivePlayConfig mPlayConfig;
    private int mAppScene;
    @BindView(R.id.imageButtonMic)
    CircleImageView mImgButtonMic;
    private Boolean hasActiveConn;
    @BindView(R.id.frameLayoutContainer)
    FrameLayout mFrmLayoutContainer;
    @BindView(R.id.linear_party_room_main)
    LinearLayout mLinearPartyMain;
    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.linearLayoutBattleBegin)
    LinearLayout mLnrLayoutBattleBegin;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;
    @BindView(R.id.circle_image_host)
    CircleImageView mCircleHostAvatar;

    @BindView(R.id.linearLayoutPowerBar)
    LinearLayout mLnrLayoutPowerBar;
    @BindView(R.id.linearLayoutPKGemCount)
    LinearLayout mLnrLayoutPKGemCount;
    @BindView(R.id.seekBarPlayer1)
    SeekBar mSkBarPlayer1;
    @BindView(R.id.seekBarPlayer2)
    SeekBar mSkBarPlayer2;
    @BindView(R.id.circleImageViewPlayer2Avatar)
    CircleImageView mCrcleImageViewPlayer2Avatar;
    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    @BindView(R.id.imageViewDraw)
    ImageView mImgViewDraw;
    @BindView(R.id.imageViewPk1Result)
    ImageView mImgViewPkResult1;
    @BindView(R.id.imageViewPk2Result)
    ImageView mImgViewPkResult2;
    @BindView(R.id.imageViewBattleEnd)
    ImageView mImgViewBattleEnd;
    @BindView(R.id.imageViewBattleStart)
    ImageView mImgViewBattleStart;
    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutBeautify)
    LinearLayout mLnrLayoutBeautify;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    private IMEventListener mIMEventListener;

    //endregion

    private float mLastX = 0;
    private float mLastY = 0;
    float mDownX;
    float mDownY;
    /**
     * Static, so one value is shared by every instance of this activity and survives the activity
     * being recreated in the same process. It starts at -1.
     *
     * Static, so it is shared by every instance of this activity; -1 means nothing is selected,
     * and startPlay resets it to -1.
     *
     * -1 means no list item is selected.
     */
    public static int mSelectedPos = -1;

    /**
     * ButterKnife cannot bind private fields, so these bound views must stay package-visible.
     */
    @BindView(R.id.textTimer)
    TextView mTxtTimer;
    @BindView(R.id.horizontalListViewSettings)
    HorizontalScrollView mHrzntListViewSettings;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    private BroadcasterPresenter mPresenter;
    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;


    private OnlineUserAdapter mOnlineUserAdapter;


    private Boolean isPrivate;
    private Boolean isBlock;

    private String mToken;
    private int mFollowers;
    private int mFollowing;
    private String mAvatar;
    private Button mSwitchCdnBtn;
    private TextView mTvRoomId;
    private Activity mAct;
    private ImageView mIvMoreTrtc;
    private ImageView mIvEnableAudio;
    private ImageView mIvSwitchCamera;
    private ImageView mIvSwitchRole;
    /**
     * A Firebase ValueEventListener stays attached until removeEventListener is called on the same
     * reference it was added to. Each listener therefore has to be paired with the reference it
     * was added on.
     */
    private ValueEventListener mListener1;
    private ValueEventListener mListener2;

    private int mBroadcasterFollowers;
    private int mBroadcasterFollowing;
    private int mBroadcasterGems;

    String mBroadcasterName;
    String mBroadcasterAvatar;
    private int mBroadcasterChumsID;

    private GiftSentInfo mTempGiftSendModel1;
    private GiftSentInfo mTempGiftSendModel2;
    GifDrawable gifFromAssets;
    private Message mMessageData;
    private DatabaseReference mPkReference;

    private DatabaseReference mBroadcastReference;

    private DatabaseReference mTopFansReference;
    private FirebaseDatabase mFirebaseDatabase;

    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    private DBWhiteList mDBWhiteList;
    private GiftUtils mGiftUtils;
    private DateUtils mDateFormatter;
    private DirCreator mDirCreator;
    private Handler mMainHandler;

    /**
     * Two separate Bundle fields. Neither is filled here, so both are null until set.
     */
    private Bundle mBundle;
    private Bundle mData;

    /**
     * Static and shared across instances like mSelectedPos. It holds 0 until something assigns it.
     *
     * Static, so the value set by setUpPkDuration is shared by every instance and kept after this
     * activity is gone.
     */
    public static int pkDuration;

    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;

    private MessageAdapter mMessageAdapter;

    private StickerCategoryAdapter mStickerCategoryAdapter;

    private StickerAdapter mStickerAdapter;

    GifDrawable giftDrawable;
    GifDrawable giftDrawable2;
    private InputMethodManager mInputMethodManager;
    @BindView(R.id.imageButtonFilter)
    ImageButton mImgButtonFilter;

    /**
     * Every beauty setting defaults to 0 until assigned. The first block holds strength values,
     * and the second block holds a separate field per setting with a similar name.
     *
     * setUpMyProfile fills these from the bundle. Missing strength and beauty values default to 0,
     * while the four index fields default to -1, so a missing selection is not read as index 0.
     */
    private int beautyIndex;
    private int beautyWhiteStrength;
    private int beautySmoothStrength;
    private int beautyRuddyStrength;
    private int beautyBigEyesStrength;
    private int beautyFaceShapeStrength;
    private int beautyMouthShapeStrength;
    private int beautyPSStrength;
    private int beautyShortFaceStrength;
    private int beautyNoseWingStrength;
    private int beautyThinFaceStrength;
    private int beautyVFaceStrength;
    private int beautyChinStrength;
    private int beautyNosePositionStrength;
    private int beautyMouseWidthStrength;
    private int beautySmileLinesRemoveStrength;
    private int beautyForeheadStrength;
    private int beautyEyeDistanceStrength;
    private int beautyEyeAngleStrength;
    private int beautyThinNoseStrength;
    private int beautyToothWhitenStrength;
    private int beautyEyeLightenStrength;
    private int beautyNaturalStrength;
    private int beautyWrinkleRemoveStrength;
    private int beautyPounchRemoveStrength;
    private int beautyWhite;
    private int beautyThinNose;
    private int beautyPS;
    private int beautyEyeLighten;
    private int beautyForehead;
    private int beautyToothWhiten;
    private int beautySmileLinesRemove;
    private int beautySmooth;
    private int beautyRuddy;
    private int beautyFaceShape;
    private int beautyMouthShape;
    private int beautyWrinkleRemove;
    private int beautyPounchRemove;
    private int beautyBigEyes;
    private int beautyThinFace;
    private int beautyShortFace;
    private int beautyVFace;
    private int beautyChin;
    private int beautyNosePosition;
    private int beautyMouseWidth;
    private int beautyEyeAngle;
    private int beautyEyeDistance;
    private int beautyNoseWing;
    private int beautyNatural;
    private int filterProgress;
    private int filterIndex;
    private int keyIndex;
    @BindView(R.id.checkBoxBullet)
    CheckBox mChkBoxBullet;
    private AlertDialog addToGcDialog;

    private MyProfileInfo inviteeInfo;
    private AlertDialog groupCallDialog;
    static String TAG = "GCBroadcastActivity";
    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;
    @BindView(R.id.imageButtonSelectSticker)
    ImageButton mImgButtonSelectSticker;
    @BindView(R.id.imageButtonSelectFilter)
    ImageButton mImgButtonSelectFilter;
    ImageView imageViewFollow;
    ImageView buttonFollow;
    ImageView buttonMute;
    @BindView(R.id.imageViewGift)
    ImageView mImgViewGift;
    Date formattedDate;
    Date formattedCurrent;
    private Toast alertToast;
    private String liveDuration;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.loading_src)
    GifImageView mStickerLoading;
    /**
     * Eight pr_talking slots and, below, eight gifImageViewTalking slots, each bound to its own
     * numbered id.
     */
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

    /**
     * Eight avatar slots bound to the ids gc1 through gc8.
     */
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

    private AvailableViewersAdapter mAvailableUsersAdapter;

    private FragmentManager mManager;
    /**
     * A FragmentTransaction can be committed only once. Each new change needs a fresh transaction
     * from beginTransaction on mManager, not a reuse of this field.
     */
    private FragmentTransaction mTransaction;
    private String mGroupID;
    String mRoomNum;
    private String giftImageUrl;

    private int mBroadcasterID; // user_id of broadcaster

    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;
    /**
     * The Start2 and End2 slots are typed GiftFrameLayout1, while Start and End are typed
     * GiftFrameLayout. The layout has to declare the matching class for each id, or binding fails.
     */
    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;
    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;
    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    /**
     * Four animator sets and four gift header timers, each held in its own numbered field.
     */
    private AnimatorSet animatorSet1;
    private AnimatorSet animatorSet2;
    private AnimatorSet animatorSet3;
    private AnimatorSet animatorSet4;

    /**
     * A CountDownTimer keeps calling onTick and onFinish until cancel() is called or it runs out,
     * whatever state the activity is in. The same applies to every timer field below.
     */
    CountDownTimer mGiftHeaderTimer1;
    CountDownTimer mGiftHeaderTimer2;
    CountDownTimer mGiftHeaderTimer3;
    CountDownTimer mGiftHeaderTimer4;

    /**
     * Each of these is an independent timer. Starting a new one into a field that still holds a
     * running timer does not stop the old one unless cancel() is called first.
     */
    CountDownTimer battleStart;
    CountDownTimer inviteVIProom;
    CountDownTimer mInviteeTimer;
    CountDownTimer mInviterTimer;
    CountDownTimer mIsLiveChecker;
    CountDownTimer mNetworkChecker;
    CountDownTimer mPKTimer;
    @BindView(R.id.imageViewPunishmentRound)
    ImageView mImgViewPunishmentRound;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    private Intent broadcastService;
    private KeyguardManager keyguardManager;
    int mBroadcasterLevel;
    private int identifier;

    private EditText caption;
    /**
     * Public and static, so the ad object is reachable from other classes and outlives any single
     * instance of this activity.
     *
     * Static, so one ad is shared by every instance of this activity in the process. It holds the
     * no-op ad until a real one loads and becomes null once a loaded ad is dismissed, so any
     * reader must check for null before calling show().
     */
    public static InterstitialAd mInterstitialAd1;
    private String mBroadcasterPhoto;
    private AnimatorListenerAdapter mAnimatorListernerAdapter2;
    private AnimatorListenerAdapter mAnimatorListernerAdapter1;

    private AnimatorListenerAdapter mAnimatorListernerAdapter3;

    @BindView(R.id.linearLayoutPKView)
    LinearLayout mLnrLayoutPkView;
    @BindView(R.id.linearLayoutPKChallenge)
    LinearLayout mLnrLayoutPkChallenge;

    private PkInviteFragment mPkInviteFragment;
    private PkChallengeFragment mPkChallengeFragment;
    private PkSettingsFragment mPkSettingsFragment;

    /**
     * chumsId is a String and mChumsID an int, and they are separate fields. Setting one leaves
     * the other untouched.
     */
    private String chumsId;
    int mChumsID;

    private AnimatorListenerAdapter mAnimatorListernerAdapter4;

    private BottomSheetBehavior mBottomSheetBehavior;
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(R.id.gifImageViewPk1Win)
    GifImageView mGfImageViewPk1Win;
    @BindView(R.id.gifImageViewPk2Win)
    GifImageView mGfImageViewPk2Win;
    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;
    @BindView(R.id.imageButtonPK)
    ImageButton mImgButtonPk;
    private String mReportReasonDesc;
    EditText editTextOtherReason;
    @BindView(R.id.imageButtonCameraLight)
    ImageButton mImgButtonCameraLight;
    @BindView(R.id.imageButtonCameraReverse)
    ImageButton mImgButtonCameraReverse;
    private AnimationListener animationListener;
    Context mCtx;

    Intent goToUserInfo;

    private String kickId;

    private String kickName;
    String broadcastId;

    private BaseActivity mBaseActivity;

    private SFProgrssDialog mLoadingDialog;

    int mUserID;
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
    private MyProfileInfo myProfileInfo;
    private MyProfileInfo profileInfoParams;

    String watchUrl;
    private String playUrlRTMP;
    private String playUrlFLV;
    private String playUrlHLS;
    String roomId;

    int mStarNumStart = 1;
    int mStarNumEnd = 1;
    int mStarNumStart2 = 1;
    int mStarNumEnd2 = 1;

    private String senderName, senderID;
    private boolean isInvited = false;
    private List<Conversations> mConversationList = new ArrayList<>();

    SearchInfo pkInviter = null;
    StarsListInfo pkInvitee = null;

    /**
     * These queues are public and non-final, and the marquee and gift queue objects keep
     * references to the instances created here.
     */
    public Queue<Conversations> mQueueTextMarquee = new LinkedList<>();
    public Queue<Conversations> mQueueTextMarquee1 = new LinkedList<>();
    /**
     * Shared with whatever thread waits on it. Every access should synchronize on the queue
     * itself, as startAnimation does.
     */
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

    private int timerDuration = 0;
    private boolean isPartyRoom = false;

    private PowerManager powerManager;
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

    private String mVideoFilePath;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posted work can touch views.
     */
    private Handler handler = new Handler();
    private String mUserSig;
    private String mVIPName;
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

    @BindView(R.id.textViewGameOver)
    TextView mTxtViewGameOver;

    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;

    @BindView(R.id.host_name)
    TextView mTxtViewHostName;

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

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;


    private Boolean hasEnded = false; // set once the broadcast is ending

    private List<StickerCategoryInfo> mCategoryInfo = new ArrayList<>();
    boolean mIsSwiping = false;
    int giftStarCount2;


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
        GiftQueueModel giftQueueModel = new GiftQueueModel(giftDrawable, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx);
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

    /**
     * Shows or hides the audio effect dialog, so initAudioSettings must run first or the dialog is
     * null.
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
     * Needs mTRTCCloud and mCtx set beforehand. The colour is ARGB with alpha 0xFF, so the panel
     * background is fully opaque.
     */
    public void initAudioSettings() {
        mAudioEffectDialog = new AudioEffectDialog(mCtx);
        mAudioEffectDialog.setAudioEffectManager(mTRTCCloud.getAudioEffectManager());
        mAudioEffectDialog.setBackgroundColor(0xFF13233F);
        mAudioEffectDialog.setOnAudioEffectPanelHideListener(() -> {
            mAudioEffectDialog.dismiss();
        });
    }

    // Shows the elapsed broadcast time as hh:mm:ss, updated every second.
    private void startTimer() {
        // The runnable posts itself again after each run, so the count keeps going until its
        // callbacks are removed from the handler. handler must be created before this is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Example: timerDuration 3725 gives 1 h, 2 min, 5 s, shown as 01:02:05. Hours are
                // not wrapped at 24 and widen past two digits after 99.
                int hours = timerDuration / 3600;
                int minutes = (timerDuration % 3600) / 60;
                int seconds = timerDuration % 60;

                mTxtTimer.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));

                // The counter goes up after it is shown, so the first tick displays the starting
                // value. It counts runs of the runnable, not clock time.
                timerDuration++;
                handler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void setUpMyProfile(){
        mImgViewFollow.setVisibility(View.GONE);
        isPartyRoom = mData.getBoolean("is_party_room",false);
        mStrTopic = mData.getString("topic", "");
        inviteeChumsId = mData.getInt("invitee_chums_id", 0);
        isFront = mData.getBoolean("isMainCamera", true);
        // This key has no default, so mRoomNum is null when the bundle lacks it.
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id),0);
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id),0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id),0);
        price = mData.getInt(mCtx.getResources().getString(R.string.params_price),0);
        identifier = mData.getInt(mCtx.getResources().getString(R.string.params_identifier),0);
        signature = mData.getString(mCtx.getResources().getString(R.string.params_signature),"");
        isPrivate = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_private),false);
        isVipRoom = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_vip_room),false);
        filterIndex = mData.getInt("filterIndex", -1);
        beautyIndex = mData.getInt("beautyIndex", -1);
        filterProgress = mData.getInt("filterProgress", 0);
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

        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv),"");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls),"");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp),"");

        isPk = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_player_kill),false);

        if(isPk){
            mImgButtonPk.setVisibility(View.VISIBLE);
        }

        // A private or VIP room hides the audio button.
        if(isPrivate || isVipRoom){
            mViewAudio.setVisibility(View.GONE);
        }


        // Each cast must match the type of the stored value, and the default decides the type used
        // when nothing is stored. A mismatch throws ClassCastException.
        mBroadcasterName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mBroadcasterPhoto = (String) SharePrefsUtils.get(mCtx, "user", "broadcastphoto", "");
        mBroadcasterLevel = (Integer) SharePrefsUtils.get(mCtx, "user", "broadcasterlevel", 1);
        mUserID = (Integer) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (Integer) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mBroadcasterFollowing = (Integer) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "following", 0);
        mBroadcasterFollowers = (Integer) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "followers", 0);
        mVipSubscription = (Integer) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mBroadcasterGems = (Integer) SharePrefsUtils.get(mCtx, "user", "gems", 0);
        // The default here is the string "0", not an empty string.
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        // Must come after mChumsID is read. The ID is passed as a decimal string, for example
        // 12345 becomes "12345", and a missing ID gives "0".
        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);

        mPresenter.initVip(mToken);

        Glide.with(mCtx)
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mPresenter.initProfile(mToken, mChumsID);

        // Runs after every field above is loaded, including the user signature and the beauty
        // values, so anything it reads from them is already set.
        initTRTC();
        
        // In a VIP room, end the session if no viewer has joined within a minute.
        if (isVipRoom) {
            new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // mOnlineUserVIPLists must be non-null when the timer fires, 60 seconds after
                    // it starts. If any viewer is in the list, the session keeps running.
                    if (mOnlineUserVIPLists.isEmpty()) {
                        showAlert("Viewer was unable to connect, and was not charged. Please re-invite.");
                        initVIPend();
                    }
                }
            }.start();
        }

        // Party rooms hide the camera reverse, filter and light buttons, and other rooms show them
        // explicitly, so both layouts are set whatever the initial XML state was.
        if (isPartyRoom) {
            setupPartyHostUI();
            mImgButtonCameraReverse.setVisibility(View.GONE);
            mImgButtonFilter.setVisibility(View.GONE);
            mImgButtonCameraLight.setVisibility(View.GONE);
        } else {
            mImgButtonCameraReverse.setVisibility(View.VISIBLE);
            mImgButtonFilter.setVisibility(View.VISIBLE);
            mImgButtonCameraLight.setVisibility(View.VISIBLE);
        }
    }

    private void setupPartyHostUI() {
        mLinearPartyMain.setVisibility(View.VISIBLE);
        mFrmLayoutContainer.setBackgroundResource(R.mipmap.party_room_bg);

        // The avatar request is tied to the application context rather than to this activity. If
        // loading fails, a different fallback icon from the profile avatar is used.
        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCircleHostAvatar);

        mTxtViewHostName.setText(mBroadcasterName);
        mTxtViewHostTopic.setText(mStrTopic);

        pr1.setContentDescription("Add User");
        pr2.setContentDescription("Add User");
        pr3.setContentDescription("Add User");
        pr4.setContentDescription("Add User");
        pr5.setContentDescription("Add User");
        pr6.setContentDescription("Add User");
        pr7.setContentDescription("Add User");
        pr8.setContentDescription("Add User");

        // INVISIBLE keeps the space each name takes in the layout, unlike GONE, so the member
        // slots do not shift.
        mTxtViewPRMember1.setVisibility(View.INVISIBLE);
        mTxtViewPRMember2.setVisibility(View.INVISIBLE);
        mTxtViewPRMember3.setVisibility(View.INVISIBLE);
        mTxtViewPRMember4.setVisibility(View.INVISIBLE);
        mTxtViewPRMember5.setVisibility(View.INVISIBLE);
        mTxtViewPRMember6.setVisibility(View.INVISIBLE);
        mTxtViewPRMember7.setVisibility(View.INVISIBLE);
        mTxtViewPRMember8.setVisibility(View.INVISIBLE);
    }

    /**
     * isFront is read from the bundle in setUpMyProfile, so this must run after that call or
     * unboxing the null Boolean throws. Only the non-front case calls switchCamera; the front case
     * just sets the icon.
     */
    private void initSwitchCamera(){
        if (isFront) {
            mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_reverse));
            isFront = true;
        } else {
            mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_switch));
            isFront = false;
            mTRTCCloudManager.switchCamera();
        }
    }

    @Override
    public void setUpVip(String mVIPName) {
        this.mVIPName = mVIPName;
    }

    /**
     * The report reason request uses mToken, which is empty until setUpMyProfile has loaded it.
     */
    public void initReportUserInfo(Integer warnId, String reportName){
        mWarnID = warnId;
        this.reportName = reportName;
        mPresenter.initReportReason(mToken);
    }


    @Override
    public void setUpReportReasons(final List<ReportReasonsInfo> reportReasonsList) {
        // Builds a new report dialog on every call, so the adapter, the "other reason" field and
        // the button handlers all belong to this one dialog.
        View dialogLayout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);
        ((TextView) dialogLayout.findViewById(R.id.textViewReportUser)).setText(String.format("Report %s", reportName));
        final ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasonsList, null, GCBroadcaster.this, null, dialogLayout, mCtx);
        RecyclerView mReportReasonRecyclerView = dialogLayout.findViewById(R.id.recyclerViewReportReasons);
        mReportReasonRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        mReportReasonRecyclerView.setAdapter(mReportAdapter);
        editTextOtherReason = dialogLayout.findViewById(R.id.et_other_reason);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mCtx);
        // Not cancelable, so only Cancel or OK closes it, and both reset the chosen reason.
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogLayout);
        reportDialog = alertDialog.create();
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialogLayout.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                // Zero means no reason is chosen, so the next time the dialog opens it starts with
                // nothing selected.
                mReportReason = 0;
            }
        });

        dialogLayout.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button checks mReportReason, which onTappedReason sets. It does not check
                // mReportReasonDesc.
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                    return;
                }
                // Reason 5 is the free-text reason, so it needs typed text. Every other reason id
                // is sent with the fixed description "see ID".
                if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                    return;
                }
                if (mReportReason == 5) {
                    mPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                } else {
                    mPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
                }
                // The selection is cleared before the dialog closes, the same way Cancel clears
                // it.
                mReportAdapter.updateReportReason();
                mReportReason = 0;
                reportDialog.dismiss();
            }
        });
        reportDialog.show();
    }


    @Override
    public void onTappedReason(ReportReasonsInfo reportReasonsInfo, View view) {
        mReportReason = reportReasonsInfo.getId();
        // Only reason 5 shows the text field. Choosing any other reason empties and hides it, so
        // text left over from reason 5 is never sent with another reason.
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
    public void initBroadcasterExperience(final int totalViewers, int totalGems, Integer followers, Integer following, Integer level) {

        // Watches viewers/<broadcastID> for as long as the listener stays attached. The node's
        // child count is taken as the live viewer count, and a missing node shows "0".
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Check if online viewer count is different
                    if (totalViewers != snapshot.getChildrenCount()) {
                        mTxtViewTotalViewers.setText(String.valueOf(snapshot.getChildrenCount()));
                    } else {
                        mTxtViewTotalViewers.setText(String.valueOf(totalViewers));
                    }
                } else {
                    // Broadcaster's online viewers is zero
                    mTxtViewTotalViewers.setText("0");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
            }
        });

        mTxtViewFollowers.setText(String.valueOf(followers));
        mTxtViewFollowing.setText(String.valueOf(following));
        mTxtViewUserLevel.setText(String.valueOf(level));

        mBroadcasterGems = totalGems;
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));

        // Saves the gem total in the user prefs file under "gems" so other screens can read it.
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", totalGems);
    }


    @Override
    public void initTopFans() {
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<UserModel>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(HorizontalListView.OVER_SCROLL_NEVER);
        //to perform an action once the user clicks within the listview
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);
        // Reads top-fan entries. Entries without user_id are skipped, and those kept get a VIP
        // flag of 0.
        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        Integer user_id = child.child("user_id").getValue(int.class);
                        if (user_id != null) {
                            UserModel userModel = new UserModel(user_id,
                                    child.child("user_name").getValue(String.class),
                                    child.child("avatar").getValue(String.class), 0);
                            setUpTopFans(userModel);

                        } else
                            LogUtils.d(TAG, "Unstable Internet Connection");
                    }
                } else {
                    LogUtils.d(TAG, "Unstable Internet Connection");
                    // An empty or missing node is passed on as null so the list can react to
                    // having no fans.
                    setUpTopFans(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Reads viewer entries. An entry is kept only when its user, chums and VIP ids are all
        // present. An entry with any of them missing, or one that throws while being read, shows a
        // toast and is skipped, and the loop goes on to the next child.
        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        try {
                            Integer user_id = child.child("viewer_user_id").getValue(int.class);
                            Integer chums_id = child.child("viewer_chums_id").getValue(int.class);
                            Integer is_vip = child.child("viewer_vip_subscription").getValue(int.class);
                            if (user_id != null && chums_id != null && is_vip != null) {
                                UserModel userModel = new UserModel(user_id, child.child("username").getValue(String.class),
                                        child.child("avatar").getValue(String.class), is_vip, chums_id);
                                setUpTopFans(userModel);
                            } else {
                                showMessage("Unstable Internet Connection");
                            }
                        } catch (Exception npe) {
                            npe.printStackTrace();
                            showMessage("Unstable Internet Connection");
                        }

                    }

                } else
                    setUpTopFans(null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // The presenter decides which paths under the root the two listeners are attached to.
        mPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference, mListener1, mListener2);
    }


    private void initNewTopFan() {
        // request api for new topfan
        RankBroadcasterFansListParams rankBroadcasterFansListParams = new RankBroadcasterFansListParams(mToken, 4, mUserID, 1);
        // Only the first ranked entry is used as the new top fan. An empty list or an entry
        // without a user leaves the cached fan and the database unchanged.
        mRankBroadcasterFansListInteractor.requestBroadcasterFansRankList(new RankBroadcasterFansListInt.rankBroadcasterFansListener() {
            @Override
            public void onSuccess(RankBroadcasterFansListSuccess rankBroadcasterFansListSuccess) {
                if (rankBroadcasterFansListSuccess.getData().size() != 0) {
                    RankBroadcasterFansInfo data = rankBroadcasterFansListSuccess.getData().get(0);
                    if (data.getUser() == null)
                        return;
                    tfId = data.getUserId();
                    tfAvatar = data.getUser().getAvatar();
                    tfUserName = data.getUser().getName();
                    Map<String, Object> newTopFanUpdate = new LiveViewers(mBroadcastID, mBroadcasterGems, 0, mChumsID, 1,
                            mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterLevel,
                            data.getUser().getAvatar(), data.getUser().getName(), data.getUserId(), MainActivity.mMutedViewer).topFanMap();
                    Map<String, Object> childUpdates = new HashMap<>();
                    // updateChildren sets the value at each key path. Here it replaces everything
                    // under broadcast/<broadcastID> with the map, so every field the node needs
                    // must be in topFanMap.
                    childUpdates.put("/broadcast/" + mBroadcastID, newTopFanUpdate);
                    mBroadcastReference.updateChildren(childUpdates);
                }
            }

            // API errors and network failures are ignored, so the current top fan stays.
            @Override
            public void onFailed(ResponseBody mResponseBody) {
            }

            @Override
            public void onFailure() {
            }
        }, mCtx, rankBroadcasterFansListParams);
    }


    @Override
    public void setUpFirebase() {
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // All four references point at the database root. Paths are added as children where each
        // one is used.
        mViewerCountReference = FirebaseDatabase.getInstance().getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
        mPkReference = mFirebaseDatabase.getReference();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so assets load again whenever the screen comes back into view.
        mPresenter.loadAssets(mToken);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //this talks to the network function to check net
        checkNetwork();
        // When the FCM flag isSystemBlocked is set, the live is ended as soon as the screen is
        // paused.
        if (FirebaseCloudMessaging.isSystemBlocked) {
            mPresenter.initEndLive(mToken, mBroadcastID, "2");
        }
        LogUtils.d("VIDEO STATUS N", TRTCRemoteUserManager.status + "");
    }

    @Override
    public void checkNetwork() {
        // Records whether a connection is available. When none is, it shows a toast and leaves
        // hasActiveConn false.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
            return;
        }
        hasActiveConn = true;

    }


    @Override
    public void setUpListeners() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                keyguardManager = (KeyguardManager) context.getSystemService(Activity.KEYGUARD_SERVICE);
                powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                if (intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (powerManager.isInteractive()) {
                            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                                //it is locked
                                LogUtils.d("Phone", "Screen locked");
                                finish();
                            } else {
                                //it is not locked
                                LogUtils.d("Phone", "Screen unlocked");
                            }
                        } else {
                            //screen off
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

                    LogUtils.d(TAG, msgs.toString());

                    try {
                        for (TIMMessage msg : msgs.subList(i, i + 1)) {
                            TIMElem elem = msg.getElement(0);
                            TIMConversationType type = msg.getConversation().getType();
                            if (type == TIMConversationType.C2C) {
                                // the custom element carries a JSON payload
                                TIMCustomElem e = (TIMCustomElem) elem;
                                String json = new String(e.getData());
                                JSONObject jsonObject = new JSONObject(json);

                                statusCall = jsonObject.getString("statusCall");
                                if ("7".equals(statusCall) && isInvited)
                                    return;

                                if ("7".equals(statusCall) && MainActivity.pkActive)
                                    return;


                                senderName = jsonObject.getString("senderName");
                                senderID = jsonObject.getString("senderID");
                                targetUser = jsonObject.getString("targetUser");
                                roomId = jsonObject.getString("roomNum");
                                chumsId = jsonObject.getString("chumsId");
                                watchUrl = jsonObject.getString("watchUrl");
                                broadcastId = jsonObject.getString("broadcastId");

                                switch (statusCall) {
                                    case "1":
                                        if (Integer.parseInt(timer.getText().toString()) > 0) {
                                            statusCall_C2C = "1";
                                            exitRoom();
                                            msgDialog.dismiss();
                                            inviteVIProom.cancel();
                                            showDialogLoader(2);
                                            showEndDialog();
                                        }
                                        break;
                                    case "0": //decline
                                        if (Integer.parseInt(timer.getText().toString()) > 0) {
                                            msgDialog.dismiss();
                                            inviteVIProom.cancel();
                                        }
                                        showVIPRoomMessage(R.layout.dialog_vip_room_alert, "The user has declined your invitation.");
                                        break;
                                    case "2": //insufficient coins
                                        if (Integer.parseInt(timer.getText().toString()) > 0) {
                                            msgDialog.dismiss();
                                            inviteVIProom.cancel();
                                        }
                                        showVIPRoomMessage(R.layout.dialog_vip_room_alert, "The user you are trying to invite does not have enough coins for the VIP Room.");
                                        break;
                                    case "5": //end
                                        showMessage("Your live broadcast has been ended by Admin " + senderName);
                                        if (!isFinishing() && !isDestroyed()) {
                                            NotificationVO notificationVO = new NotificationVO();
                                            notificationVO.setTitle("Live Broadcast Ended");
                                            notificationVO.setMessage(senderName);
                                            Intent iPull = new Intent(getApplicationContext(), MainActivity.class);
                                            NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
                                            mNotificationUtils.displayNotification(notificationVO, iPull, 2);
                                            mNotificationUtils.playNotificationSound();
                                        }
                                        break;
                                    case "6": //block
                                        showMessage("Your live broadcast has been blocked by Admin " + senderName);
                                        if (!isFinishing() && !isDestroyed()) {
                                            NotificationVO notificationVO = new NotificationVO();
                                            notificationVO.setTitle("Live Broadcast Blocked");
                                            notificationVO.setMessage(senderName);
                                            Intent iPull = new Intent(getApplicationContext(), MainActivity.class);
                                            NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
                                            mNotificationUtils.displayNotification(notificationVO, iPull, 2);
                                            mNotificationUtils.playNotificationSound();
                                        }
                                        break;
                                    case "7": //pk invitation
                                        if (mLnrLayoutPlayer2.isShown()){
                                            mSelectedPos = -1;
                                            mLnrLayoutMessageBox.setVisibility(View.GONE);
                                            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                                            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
                                            mLnrLayoutGiftContainer.setVisibility(View.GONE);
                                            mRcyclrViewMessages.setVisibility(View.VISIBLE);
                                            if (mManager != null) {
                                                int count = mManager.getBackStackEntryCount();
                                                for (int i1 = 0; i1 < count; ++i1) {
                                                    mManager.popBackStack();
                                                }
                                            }
                                            return;
                                        }
                                        statusCall = "7";
                                        if (!((Activity) mCtx).isFinishing()) {
                                            if (vipRoomDialog != null && vipRoomDialog.isShowing() && isInvited) {
                                                Toast.makeText(mCtx, "Someone trying to invite you", Toast.LENGTH_SHORT).show();
                                                break;
                                            }
                                            isInvited = true;
                                            AlertUtils.showPkInvite(vipRoomDialog, mCtx, senderName + " is inviting you to a PK Challenge.", true, new CustomListener() {
                                                @Override
                                                public void onClick(String type) {
                                                    if (type.equals("cancel")) {
                                                        vipRoomDialog.dismiss();
                                                        initPkReject(senderID, false);
                                                    } else {
                                                        initPkChallenge(senderID, broadcastId, watchUrl, roomId, targetUser, chumsId);
                                                    }
                                                }

                                            });
                                            mInviteeTimer = new CountDownTimer(10000, 1000) {

                                                @Override
                                                public void onTick(long l) {

                                                }

                                                @Override
                                                public void onFinish() {
                                                    vipRoomDialog.dismiss();
                                                    initPkReject(senderID, true);
                                                }
                                            }.start();
                                        }
                                        break;
                                    case "8": //reject
                                        statusCall = "8";
                                        if (msgDialog != null)
                                            msgDialog.dismiss();
                                        if (mInviteeTimer != null) {
                                            mInviteeTimer.cancel();
                                            mInviteeTimer = null;
                                        }
                                        if (mInviterTimer != null) {
                                            mInviterTimer.cancel();
                                            mInviterTimer = null;
                                        }
                                        if (!((Activity) mCtx).isFinishing()) {
                                            if (watchUrl.equals("expired")) {
                                                AlertUtils.showPkInvite(vipRoomDialog, mCtx, "The invitation has expired or the user has another pending invite. Please try inviting again", false, new CustomListener() {
                                                    @Override
                                                    public void onClick(String type) {
                                                        vipRoomDialog.dismiss();
                                                    }

                                                });
                                            } else {
                                                AlertUtils.showPkInvite(vipRoomDialog, mCtx, senderName + " rejected your PK invitation.", false, new CustomListener() {
                                                    @Override
                                                    public void onClick(String type) {
                                                        vipRoomDialog.dismiss();
                                                    }

                                                });
                                            }
                                        }

                                        break;
                                    case "9": //accept
                                        if (msgDialog != null)
                                            msgDialog.dismiss();
                                        if (mInviteeTimer != null) {
                                            mInviteeTimer.cancel();
                                            mInviteeTimer = null;
                                        }
                                        if (mInviterTimer != null) {
                                            mInviterTimer.cancel();
                                            mInviterTimer = null;
                                        }
                                        if (msgDialog != null)
                                            msgDialog.dismiss();
                                        if (pkInvitee != null) {
                                            setUpPk(broadcastId);
                                            mPresenter.initPk(mPkReference, broadcastId, pkInvitee.getUser().getName(), pkInvitee.getUser().getAvatar(), targetUser, chumsId, roomId, watchUrl, String.valueOf(mBroadcastID));
                                        }
                                        break;
                                    case "10": //start pk countdown timer
                                        statusCall = "10";
                                        startPKCountdown(Integer.parseInt(chumsId));
                                        break;
                                    case "11": //start pk punishment timer
                                        statusCall = "11";
                                        pkPunishmentDuration = Integer.parseInt(chumsId);
                                        break;
                                }
                            } else if (type == TIMConversationType.Group) {
                                String message = ((TIMTextElem) elem).getText();
                                if (message == null) {
                                    continue;
                                }

                                final JSONObject obj = new JSONObject(message);
                                final String id = obj.getString("id");
                                final String avatar = obj.getString("avatar");
                                final String conversation = obj.getString("conversation");
                                final String giftId = obj.getString("giftId");
                                final String giftName = obj.getString("giftName");
                                final String giftUrl = obj.getString("giftUrl");
                                final String gifUrl = obj.getString("gifUrl");
                                final String isSelf = obj.getString("isSelf");
                                final String live = obj.getString("live");
                                final String type1 = obj.getString("type");
                                final String userId = obj.getString("userId");
                                final String userLevel = obj.getString("userLevel");
                                final String userName = obj.getString("userName");
                                final String vipSubscription = obj.getString("vipSubscription");

                                if (pkInvitee != null || pkInviter != null) {
                                    directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                                    continue;
                                }


                                if (type1.equals(ChatType.MSG_END_BROADCAST.getType())) {
                                    if (msg.getSender() != null) {
                                        if (!msg.getSender().equals(String.valueOf(mBroadcasterChumsID))) { //Possible Hackers
                                            sendLog("manipulative EndLive", senderID + " trying to end live broadcast ID : " + mBroadcastID + " chumsID : " + mBroadcasterChumsID);
                                        } else {
                                            directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                                        }
                                    }
                                    continue;
                                }


                                if (msg.getConversation().getPeer().equals(mRoomNum)) {
                                    directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                                } else {
                                    mPresenter.leaveOtherRoom(mRoomNum);
                                    LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


            }

            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type1, String userId, String userLevel, String userName, String vipSubscription) {

                if (userIdSet.contains(userId)) return;

                if (type1.equals(ChatType.MSG_PK_CHALLENGE.getType())) {
                    MainActivity.pkActive = true;
                } else if (type1.equals(ChatType.MSG_PK_PUNISHMENT.getType())) {
                    MainActivity.pkPunishment = true;
                } else {
                    if (type1.equals(ChatType.MSG_GIFT.getType())) {
                        if (MainActivity.pkActive && !MainActivity.pkPunishment) {
                            signatureAvatar = avatar;
                            signatureMessage = conversation.split("to")[0];
                            signatureRecipient = isSelf;
                            signatureBroadcastID = Integer.parseInt(live);
                            giftImageUrl = giftUrl;

                            if (signatureBroadcastID == mBroadcastID) {
                                if (!mGftFrameLayoutStart.isShowing()) {
                                    if (mGiftHeaderTimer1 != null) {
                                        mGiftHeaderTimer1.cancel();
                                        mGiftHeaderTimer1 = null;
                                    }
                                    if ((GiftFrameLayout.currentGift != null) && (GiftFrameLayout.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutStart.setStarNum(mStarNumStart++);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        mStarNumStart = 1;
                                        mGftFrameLayoutStart.setStarNum(mStarNumStart);
                                    }

                                    mGiftSendModel1 = new GiftSentInfo(1);
                                    mGiftSendModel1.setGiftName(giftName);
                                    mGiftSendModel1.setGiftId(Integer.valueOf(giftId));
                                    mGiftSendModel1.setChumsID(Integer.parseInt(userId));
                                    mGiftLists.add(mGiftSendModel1);
                                    showFirstHeadline();

                                    mGiftHeaderTimer1 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutStart.isShown()) {
                                                mStarNumStart = 1;
                                                mGftFrameLayoutStart.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (mGftFrameLayoutStart.isShowing() && !mGftFrameLayoutEnd.isShowing() && GiftFrameLayout.currentGift.equals(conversation)) {
                                    if (mGiftHeaderTimer1 != null) {
                                        mGiftHeaderTimer1.cancel();
                                        mGiftHeaderTimer1 = null;
                                    }
                                    if ((GiftFrameLayout.currentGift != null) && (GiftFrameLayout.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutStart.setStarNum(mStarNumStart++);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        mStarNumStart = 1;
                                        mGftFrameLayoutStart.setStarNum(mStarNumStart);
                                    }

                                    mGftFrameLayoutStart.flood();
                                    mGftFrameLayoutStart.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                                    mGiftHeaderTimer1 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutStart.isShown()) {
                                                mStarNumStart = 1;
                                                mGftFrameLayoutStart.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (!mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutStart.isShowing() && !GiftFrameLayout.currentGift.equals(conversation)) {
                                    if (mGiftHeaderTimer2 != null) {
                                        mGiftHeaderTimer2.cancel();
                                        mGiftHeaderTimer2 = null;
                                    }
                                    if ((GiftFrameLayout.currentGift != null) && (GiftFrameLayout.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutEnd.setStarNum(mStarNumEnd++);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        mStarNumEnd = 1;
                                        mGftFrameLayoutEnd.setStarNum(mStarNumEnd);
                                    }
                                    mGiftSendModel2 = new GiftSentInfo(1);
                                    mGiftSendModel2.setGiftName(giftName);
                                    mGiftSendModel2.setGiftId(Integer.valueOf(giftId));
                                    mGiftSendModel2.setChumsID(Integer.parseInt(userId));
                                    mGiftLists.add(mGiftSendModel2);
                                    showSecondHeadline();

                                    mGiftHeaderTimer2 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutEnd.isShown()) {
                                                mStarNumEnd = 1;
                                                mGftFrameLayoutEnd.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutStart.isShowing() && GiftFrameLayout.currentGift.equals(conversation)) {
                                    if (GiftFrameLayout.currentGift.equals(signatureMessage)) {
                                        mGftFrameLayoutEnd.setStarNum(++mStarNumEnd);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        mStarNumEnd = 1;
                                        mGftFrameLayoutEnd.setStarNum(mStarNumEnd);
                                    }
                                    mGftFrameLayoutEnd.flood();
                                    mGftFrameLayoutEnd.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                                    mGiftHeaderTimer2 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutEnd.isShown()) {
                                                mStarNumEnd = 1;
                                                mGftFrameLayoutEnd.floodEnded();
                                            }
                                        }
                                    }.start();
                                }
                            } else {
                                if (!mGftFrameLayoutStart2.isShowing()) {
                                    if (mGiftHeaderTimer3 != null) {
                                        mGiftHeaderTimer3.cancel();
                                        mGiftHeaderTimer3 = null;
                                    }
                                    if ((GiftFrameLayout1.currentGift != null) && (GiftFrameLayout1.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutStart2.setStarNum(mStarNumStart2++);
                                    } else if ((GiftFrameLayout.currentGift == null) || ("".equals(GiftFrameLayout.currentGift))) {
                                        mStarNumStart2 = 1;
                                        mGftFrameLayoutStart2.setStarNum(mStarNumStart2);
                                    }

                                    mGiftSendModel3 = new GiftSentInfo(1);
                                    mGiftSendModel3.setGiftName(giftName);
                                    mGiftSendModel3.setGiftId(Integer.valueOf(giftId));
                                    mGiftSendModel3.setChumsID(Integer.parseInt(userId));
                                    mGiftLists.add(mGiftSendModel3);

                                    showFirstHeadline2();

                                    mGiftHeaderTimer3 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutStart2.isShown()) {
                                                mStarNumStart2 = 1;
                                                mGftFrameLayoutStart2.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (mGftFrameLayoutStart2.isShowing() && !mGftFrameLayoutEnd2.isShowing() && GiftFrameLayout1.currentGift.equals(conversation)) {
                                    if (mGiftHeaderTimer3 != null) {
                                        mGiftHeaderTimer3.cancel();
                                        mGiftHeaderTimer3 = null;
                                    }
                                    if ((GiftFrameLayout1.currentGift != null) && (GiftFrameLayout1.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutStart2.setStarNum(mStarNumStart2++);
                                    } else {
                                        mStarNumStart2 = 1;
                                        mGftFrameLayoutStart2.setStarNum(mStarNumStart2);
                                    }
                                    mGftFrameLayoutStart2.flood();
                                    mGftFrameLayoutStart2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                                    mGiftHeaderTimer3 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutStart2.isShown()) {
                                                mStarNumStart2 = 1;
                                                mGftFrameLayoutStart2.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (!mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutStart2.isShowing() && !GiftFrameLayout1.currentGift.equals(conversation)) {
                                    if (mGiftHeaderTimer4 != null) {
                                        mGiftHeaderTimer4.cancel();
                                        mGiftHeaderTimer4 = null;
                                    }
                                    if ((GiftFrameLayout1.currentGift != null) && (GiftFrameLayout1.currentGift.equals(signatureMessage))) {
                                        mGftFrameLayoutEnd2.setStarNum(mStarNumEnd2++);
                                    } else {
                                        mStarNumEnd2 = 1;
                                        mGftFrameLayoutEnd2.setStarNum(mStarNumEnd2);
                                    }

                                    mGiftSendModel4 = new GiftSentInfo(1);
                                    mGiftSendModel4.setGiftName(giftName);
                                    mGiftSendModel4.setGiftId(Integer.valueOf(giftId));
                                    mGiftSendModel4.setChumsID(Integer.parseInt(userId));
                                    mGiftLists.add(mGiftSendModel4);
                                    showSecondHeadline2();

                                    mGiftHeaderTimer4 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutEnd2.isShown()) {
                                                mStarNumEnd2 = 1;
                                                mGftFrameLayoutEnd2.floodEnded();
                                            }
                                        }
                                    }.start();
                                } else if (mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutStart2.isShowing() && GiftFrameLayout1.currentGift.equals(conversation)) {
                                    if (GiftFrameLayout1.currentGift.equals(signatureMessage)) {
                                        mGftFrameLayoutEnd2.setStarNum(mStarNumEnd2++);
                                    } else {
                                        mStarNumEnd2 = 1;
                                        mGftFrameLayoutEnd2.setStarNum(mStarNumEnd2);
                                    }
                                    mGftFrameLayoutEnd2.flood();
                                    mGftFrameLayoutEnd2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                                    mGiftHeaderTimer4 = new CountDownTimer(2 * 1000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            if (mGftFrameLayoutEnd2.isShown()) {
                                                mStarNumEnd2 = 1;
                                                mGftFrameLayoutEnd2.floodEnded();
                                            }
                                        }
                                    }.start();
                                }
                            }
                        }

                        if (MainActivity.pkPunishment) {
                            LogUtils.d("TRACKING", "SENDING GIFT IN PUNISHMENT");
                            return;
                        }

                        mPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                        sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, "ChumChum", vipSubscription);
                    } else if (type1.equals(ChatType.MSG_KICK_SOMEONE.getType())) {

                        if (!StringUtils.isEmpty(isSelf)) {
                            if (!userId.equals(String.valueOf(mChumsID))) {
                                showMessage(isSelf + " has kicked user" + StringUtils.getDigits(conversation));
                            }

                            sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                        } else {
                            showMessage(userName + " has kicked user" + StringUtils.getDigits(conversation));
                            sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), giftId, giftName, giftUrl, gifUrl, mBroadcasterName, live, type1, userId, userLevel, userName, vipSubscription);
                        }
                    } else if (type1.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked), giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                    } else if (type1.equals(ChatType.MSG_VIP_COMING.getType())) {
                        initVipEntrance(userName, avatar, conversation, type1, Integer.parseInt(userId), Integer.valueOf(vipSubscription));
                    } else if (type1.equals(ChatType.MSG_NORMAL.getType())) {
                        sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                    } else if (type1.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                        sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                    } else if (type1.equals(ChatType.MSG_LEFT_ROOM.getType()) || type1.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                        // room enter and leave notices are not shown
                    } else if (type1.equals("anchorResponse") && id.equals(String.valueOf(mUserID))) {
                        // own anchor response is not shown
                    } else if (type1.equals("audienceResponse") && id.equals(String.valueOf(mUserID))) {

                        if (conversation.equals("0")) {
                            showAlert(userName + "\ncancelled your request");
                        } else if (conversation.equals("1")) {
                            if (!((Activity) mCtx).isFinishing()) {

                                final String groupCallBalanceStatus = "<b>" + userName + " must have " + groupCallPrice + " coins to join group call.</b>";

                                AlertUtils.showGroupCall(privateDialog, mCtx, groupCallBalanceStatus, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {

                                    @Override
                                    public void onClick(String type) {

                                        if (type.equals("cancel")) {
                                            hideDialog();
                                        } else {
                                            hideDialog();
                                        }
                                    }
                                });
                            }

                        } else {
                            if (!((Activity) mCtx).isFinishing()) {
                                final String groupCallBalanceStatus = "<b>" + userName + " must be Level " + chummyLevel + " to join group call.</b>";
                                AlertUtils.showGroupCall(privateDialog, mCtx, groupCallBalanceStatus, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {

                                    @Override
                                    public void onClick(String type) {
                                        if (type.equals("cancel")) {
                                            hideDialog();
                                        } else {
                                            hideDialog();
                                        }
                                    }
                                });
                            }

                        }

                    } else if (type1.equals("anchorInvite") && id.equals(String.valueOf(mUserID))) {
                        // own anchor invite is not shown
                    } else if (type1.equals("audienceReqCall") && !id.equals(String.valueOf(mUserID))) {
                        mPresenter.initSetting(mToken);
                        if (groupCallDialog != null) {
                            groupCallDialog.dismiss();
                            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "1", "", "", "", "", "", "", "manageCallReq", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mBroadcasterName, "");
                        }

                        for (String value : userIDs) {
                            if (value.equals(id)) {
                                return;
                            }
                        }

                        setUpCalleeInfo(id, avatar, conversation, userId);

                    } else if (type1.equals("joinCallResult")) {
                        if (conversation.equals("1")) {
                            showAlert(userName + " joined the group call");
                            for (String value : userIDs) {
                                if (value.equals(id)) {
                                    return;
                                }
                            }

                            names.add(userName);
                            userIDs.add(id);
                            chumsIDs.add(userId);
                            avatars.add(avatar);

                            LogUtils.d("GROUP CALL POSITION", new JSONArray(Collections.singletonList(chumsIDs)).toString().replace("[[", "").replace("]]", ""));

                            setUpMessage(getStringList(userIDs), getStringList(avatars), "", "", "", "", "", "", "", "grpCallPosition", getStringList(chumsIDs), "", getStringList(names), "");

                            setUpGroupCall(avatar, id, userId);

                        } else if (conversation.equals("0")) {
                            showAlert(userName + "\ncancelled your request");
                        }
                    } else if (type1.equals("grpCallPosition")) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        setUpGroupCall(avatar, id, userId);

                    } else if (type1.equals("kickCoAnchor")) {
                        showAlert(userName + ", has left the call");
                    } else if (type1.equals("leaveCall")) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        for (int x = 0; x < userIDs.size(); x++) {
                            if (userIDs.get(x).equals(id)) {
                                showAlert(userName + " left the group call");
                                userIDs.remove(userIDs.get(x));
                                chumsIDs.remove(chumsIDs.get(x));
                                names.remove(names.get(x));
                                avatars.remove(avatars.get(x));

                                setUpMessage(getStringList(userIDs), getStringList(avatars), "", "", "", "", "", "", "", "grpCallPosition", getStringList(chumsIDs), "", getStringList(names), "");
                                setUpGroupCall(new JSONArray(avatars).toString(), new JSONArray(userIDs).toString(), new JSONArray(chumsIDs).toString());
                            }
                        }
                    } else if (type1.equals("manageCallReq")) {
                        // call request management is handled elsewhere
                    } else {
                        sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type1, userId, userLevel, userName, vipSubscription);
                    }


                }
            }

        };

        mAnimatorListernerAdapter1 = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    if (mGiftLists.size() > 0) {
                        mGiftSendModel1 = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel1 gift_count=" + mGiftSendModel1.getGiftCount());
                        mGiftLists.remove(mGiftLists.size() - 1);
                    }
                }
            }

        };

        mAnimatorListernerAdapter2 = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    if (mGiftLists.size() > 0) {
                        mGiftSendModel2 = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel2 gift_count=" + mGiftSendModel2.getGiftCount());
                        mGiftLists.remove(mGiftLists.size() - 1);
                    }
                }
            }

        };

        mAnimatorListernerAdapter3 = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    LogUtils.d("COUNTS2", mGiftLists.size() + "");
                    if (mGiftLists.size() > 0) {
                        mGiftSendModel3 = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel2 gift_count=" + mGiftSendModel3.getGiftCount());
                        mGiftLists.remove(mGiftLists.size() - 1);
                    }
                }
            }

        };

        mAnimatorListernerAdapter4 = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    LogUtils.d("COUNTS2", mGiftLists.size() + "");
                    if (mGiftLists.size() > 0) {
                        mGiftSendModel4 = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel2 gift_count=" + mGiftSendModel4.getGiftCount());
                        mGiftLists.remove(mGiftLists.size() - 1);
                    }
                }
            }

        };
    }

    private void setUpPk(final String sender) {
        // The challenger defaults to this broadcaster's own broadcast until an accepted challenge
        // replaces it.
        pkChallengerID = mBroadcastID;

        // -1 means no stored value. In that case the current pkPunishmentDurationID is kept.
        if ((int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1) != -1) {
            pkPunishmentDurationID = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1);
        }

        mPresenter.initCreateBroadcastPk(mToken, sender, pkChallengeID, pkPunishmentID, pkDurationID, pkPunishmentDurationID);
    }

    private void initPkReject(String sender, boolean expired) {
        String message = "";

        if (expired) {
            message = "expired";
            showMessage("Invitation has expired.");
        }

        // The invite flag is cleared before sending, so it is false even if the send fails.
        isInvited = false;
        TIMConversation peerConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sender);
        Gson gson = new Gson();
        VipInvite invite = new VipInvite();
        invite.setSenderName(mBroadcasterName);
        invite.setSenderID("");
        invite.setTargetUser("");
        invite.setRoomNum("");
        invite.setChumsId("");
        // Status "8" is the rejection. watchUrl carries the reason: "expired" on timeout and empty
        // otherwise. Every id field is left blank.
        invite.setStatusCall("8");
        invite.setWatchUrl(message);
        invite.setBroadcastId("");

        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(gson.toJson(invite).getBytes());
        msg.addElement(elem);

        peerConversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // statusCall is reset only when the peer actually receives the rejection.
                statusCall = "";
            }
        });

        // Both timers are cancelled whatever the send outcome and then nulled, so later null
        // checks treat them as gone.
        if (mInviterTimer != null) {
            mInviterTimer.cancel();
            mInviterTimer = null;
        }

        if (mInviteeTimer != null) {
            mInviteeTimer.cancel();
            mInviteeTimer = null;
        }
    }

    private void initPkChallenge(final String sender,
                                 final String broadcastId,
                                 final String watchUrl,
                                 final String roomId,
                                 final String gc,
                                 final String challengeId) {
        SearchUserParams params = new SearchUserParams(mToken, sender, 1);

        // The pending invitation is being answered, so its dialog and both countdowns are stopped
        // before the network lookup starts.
        if (msgDialog != null) {
            msgDialog.dismiss();
        }

        if (mInviterTimer != null) {
            mInviterTimer.cancel();
            mInviterTimer = null;
        }

        if (mInviteeTimer != null) {
            mInviteeTimer.cancel();
            mInviteeTimer = null;
        }

        isInvited = false;

        new SearchUserImpl().requestSearchUser(
                new SearchUserInt.searchUserListener() {
                    @Override
                    public void onSuccess(final SearchUserSuccess searchUser) {
                        if (searchUser.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                            // Only the first search result is used as the inviter. An empty data
                            // list would throw here.
                            pkInviter = searchUser.getData().get(0);

                            TIMConversation peerConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sender);
                            Gson gson = new Gson();
                            VipInvite invite = new VipInvite();
                            invite.setSenderName(mBroadcasterName);
                            invite.setSenderID(String.valueOf(mChumsID));
                            invite.setTargetUser(gc);
                            invite.setRoomNum(mRoomNum);
                            invite.setChumsId(challengeId);
                            // Status "9" carries the acceptance. The challenge id travels in the
                            // chumsId field.
                            invite.setStatusCall("9");
                            invite.setWatchUrl(playUrlFLV);
                            invite.setBroadcastId(String.valueOf(mBroadcastID));

                            TIMMessage msg = new TIMMessage();
                            TIMCustomElem elem = new TIMCustomElem();
                            elem.setData(gson.toJson(invite).getBytes());
                            msg.addElement(elem);

                            // If the search fails, returns a non-success status, or this send
                            // errors, nothing further happens and no PK is started.
                            peerConversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    // pkChallengerID switches to the challenger's broadcast only
                                    // after the peer has received the acceptance. broadcastId must
                                    // be a decimal integer, or parseInt throws
                                    // NumberFormatException.
                                    pkChallengerID = Integer.parseInt(broadcastId);
                                    mPresenter.initPk(mPkReference,
                                            broadcastId,
                                            searchUser.getData().get(0).getName(),
                                            searchUser.getData().get(0).getAvatar(),
                                            gc,
                                            chumsId,
                                            roomId,
                                            watchUrl,
                                            broadcastId);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(ResponseBody responseBody) {

                    }

                    @Override
                    public void onFailure() {

                    }
                }, mCtx, params);
    }

    // Flattens the list into a comma-separated string without brackets, quotes or backslashes
    private String getStringList(List<String> stringList) {
        // Wrapping the list in a singleton makes the JSON nested, e.g. ["ann","bo"] becomes
        // [["ann","bo"]], and stripping the outer brackets and the quotes leaves ann,bo. An empty
        // list gives [[]], which comes out as an empty string.
        JSONArray names = new JSONArray(Collections.singletonList(stringList));
        // Backslashes are removed so that escapes JSON adds inside element strings do not reach
        // the result.
        return names.toString().replace("[[", "").replace("]]", "").replace("\"", "").replace("\\","");
    }

    private void setUpGroupCall(final String senderID, final String targetUser, final String challengeID) {
        // userIDs.size() from 1 to 8 shows that many leading slots. Zero or more than eight hides
        // all slots and also stops the talking animation.
        if (userIDs.size() == 1) {
            addGroupCall(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 2) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 3) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 4) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 5) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 6) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 7) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 8) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        } else {
            addGroupCall(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        }

        // Slots are filled from avatars, not userIDs, so the two lists decide separately what is
        // visible and what gets an image. Avatars past index 7 are ignored.
        if (!isPartyRoom) {
            for (int i = 0; i < avatars.size(); i++) {
                LogUtils.d("GROUP CALL POSITION", avatars.get(0) + "\n" + avatars.get(i));

                if (i == 0) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc1);
                    // Filled slots are marked "New User". initGroupCallAvatar marks empty ones
                    // "Add User".
                    gc1.setContentDescription("New User");
                } else if (i == 1) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc2);
                    gc2.setContentDescription("New User");
                } else if (i == 2) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc3);
                    gc3.setContentDescription("New User");
                } else if (i == 3) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc4);
                    gc4.setContentDescription("New User");
                } else if (i == 4) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc5);
                    gc5.setContentDescription("New User");
                } else if (i == 5) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc6);
                    gc6.setContentDescription("New User");
                } else if (i == 6) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc7);
                    gc7.setContentDescription("New User");
                } else if (i == 7) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc8);
                    gc8.setContentDescription("New User");
                }
            }
        } else {
            for (int i = 0; i < avatars.size(); i++) {
                LogUtils.d("GROUP CALL POSITION", avatars.get(0) + "\n" + avatars.get(i));

                if (i == 0) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr1);
                    pr1.setContentDescription("New User");
                    // In party rooms each filled slot also shows a name, so names must have an
                    // entry for every avatar index up to 7.
                    mTxtViewPRMember1.setText(names.get(i));
                } else if (i == 1) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr2);
                    pr2.setContentDescription("New User");
                    mTxtViewPRMember2.setText(names.get(i));
                } else if (i == 2) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr3);
                    pr3.setContentDescription("New User");
                    mTxtViewPRMember3.setText(names.get(i));
                } else if (i == 3) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr4);
                    pr4.setContentDescription("New User");
                    mTxtViewPRMember4.setText(names.get(i));
                } else if (i == 4) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr5);
                    pr5.setContentDescription("New User");
                    mTxtViewPRMember5.setText(names.get(i));
                } else if (i == 5) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr6);
                    pr6.setContentDescription("New User");
                    mTxtViewPRMember6.setText(names.get(i));
                } else if (i == 6) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr7);
                    pr7.setContentDescription("New User");
                    mTxtViewPRMember7.setText(names.get(i));
                } else if (i == 7) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr8);
                    pr8.setContentDescription("New User");
                    mTxtViewPRMember8.setText(names.get(i));
                }
            }
        }
    }

    /**
     * Puts a slot back to its empty state: the add-user icon, falling back to the default avatar.
     */
    private void initGroupCallAvatar(CircleImageView gc) {
        Glide.with(getApplicationContext()).load(R.mipmap.icon_add_user_to_group_call).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc);
        gc.setContentDescription("Add User");
    }

    /**
     * Arguments map in order to slots 1 to 8. Group calls use the gc views. Party rooms use the pr
     * views and also toggle each slot's name label.
     */
    private void addGroupCall(int gc1Int, int gc2Int, int gc3Int, int gc4Int, int gc5Int, int gc6Int, int gc7Int, int gc8Int) {
        if (!isPartyRoom) {
            gc1.setVisibility(gc1Int);
            gc2.setVisibility(gc2Int);
            gc3.setVisibility(gc3Int);
            gc4.setVisibility(gc4Int);
            gc5.setVisibility(gc5Int);
            gc6.setVisibility(gc6Int);
            gc7.setVisibility(gc7Int);
            gc8.setVisibility(gc8Int);
        } else {
            pr1.setVisibility(gc1Int);
            mTxtViewPRMember1.setVisibility(gc1Int);

            pr2.setVisibility(gc2Int);
            mTxtViewPRMember2.setVisibility(gc2Int);

            pr3.setVisibility(gc3Int);
            mTxtViewPRMember3.setVisibility(gc3Int);

            pr4.setVisibility(gc4Int);
            mTxtViewPRMember4.setVisibility(gc4Int);

            pr5.setVisibility(gc5Int);
            mTxtViewPRMember5.setVisibility(gc5Int);

            pr6.setVisibility(gc6Int);
            mTxtViewPRMember6.setVisibility(gc6Int);

            pr7.setVisibility(gc7Int);
            mTxtViewPRMember7.setVisibility(gc7Int);

            pr8.setVisibility(gc8Int);
            mTxtViewPRMember8.setVisibility(gc8Int);
        }
    }

    /**
     * Reads the broadcast node once and rewrites it with status 2, whatever status was stored.
     */
    private void initEndBroadcast() {
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // getValue returns null when a child is missing. Any missing field skips the
                    // update entirely.
                    Integer broadcastID = dataSnapshot.child("broadcastid").getValue(int.class);
                    Integer chumsID = dataSnapshot.child("chumsid").getValue(int.class);
                    Integer status = dataSnapshot.child("status").getValue(int.class);
                    Integer viewerCount = dataSnapshot.child("viewer_count").getValue(int.class);
                    Integer gems = dataSnapshot.child("gems").getValue(int.class);
                    Integer followers = dataSnapshot.child("followers").getValue(int.class);
                    Integer following = dataSnapshot.child("following").getValue(int.class);
                    Integer level = dataSnapshot.child("level").getValue(int.class);

                    if (broadcastID != null && gems != null && viewerCount != null && chumsID != null && status != null && followers != null && following != null && level != null) {
                        LiveViewers viewers = new LiveViewers(
                                broadcastID,
                                gems,
                                viewerCount,
                                chumsID,
                                2,
                                followers,
                                following,
                                level,
                                MainActivity.mMutedViewer

                        );

                        Map<String, Object> postValues = viewers.broadcastMap();
                        Map<String, Object> childUpdates = new HashMap<>();
                        // The key is the broadcast id itself, so updateChildren replaces that
                        // whole node with broadcastMap(). Children that broadcastMap() does not
                        // include are removed.
                        childUpdates.put(String.valueOf(mBroadcastID), postValues);
                        mBroadcastReference.child("broadcast").updateChildren(childUpdates);
                    }
                }
            }

            // A cancelled read leaves the node unchanged.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    public void startAnimation(GiftInfo item) {
        // Gifts that arrive while a PK is active are dropped, not queued.
        if (!MainActivity.pkActive) {
            try {
                // notify() must be called while holding the queue's monitor, or it throws
                // IllegalMonitorStateException. It wakes one thread waiting on the queue, if any.
                synchronized (mQueueGifts) {
                    mQueueGifts.add(item);
                    mQueueGifts.notify();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    // Sends the app to the home screen instead of closing the activity
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the activity is not finished and the broadcast
        // keeps running in the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showEndDialog() {
        hasEnded = true;
        gameOver();
        showDialogLoader(2);
        exitRoom();

        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) endLive();
    }

    private void blockUser(){
        FirebaseCloudMessaging.isSystemBlocked = false;

        if (!isFinishing() && !isDestroyed()) {
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("PALSTREAM ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Palstream's Terms and Conditions");

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.displayNotification(notificationVO, i, 2);
            notificationUtils.playNotificationSound();
        }

        initEndBroadcast();
        new Handler().postDelayed(() -> {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d(TAG, "quitGroup faild. code: " + i + " errmsg: " + s);
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "quitGroup succ");
                }
            });

            reLogin();
        }, 1000);
    }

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

    @Override
    public void failedIMLogin() {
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
        if (setting.getSlug().equals("group-call")) {
            chummyLevel = setting.getValue().getJoinLevel();
            groupCallPrice = setting.getValue().getCoin();
        }
    }

    @Override
    public void requestInvite(UserModel item) {
        if (userIDs.size() == 8) {
            showAlert("There are no available\nslots at the moment");
            return;
        }

        for (int i = 0; i < userIDs.size(); i++) {
            if (userIDs.get(i).equals(String.valueOf(item.getViewer_user_id()))) {
                showAlert(item.getUsername() + " is in the group call");
                return;
            }
        }

        if (addToGcDialog != null) addToGcDialog.dismiss();

        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            // not logged in
        } else {
            setUpMessage(String.valueOf(item.getViewer_user_id()), mBroadcasterAvatar, mBroadcasterName + " would like to \nadd you to the group call",
                    "", "", "", "", "", "", "anchorInvite", String.valueOf(chummyId), String.valueOf(mViewerLevel), item.getUsername(),
                    String.valueOf(mVipSubscription));

            setUpMessage(getStringList(userIDs), getStringList(avatars), "", "",
                    "", "", "", "", "", "grpCallPosition", getStringList(chumsIDs)
                    , "", getStringList(names), "");
        }

        hideDialog();
    }

    /**
     * Countdown for determining whether the broadcast has ended
     **/
    @Override
    public void initBroadcastEnded() {
        if (!hasEnded) {
            mIsLiveChecker = new CountDownTimer(15000, 1000) {

                @Override
                public void onTick(long l) {
                    try {
                        if (TimeUnit.MILLISECONDS.toSeconds(l) == 14) {
                            if (NetworkUtils.getTRTCNetworkSignal(quality) > 3) {
                                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
                            }
                        } else if (TimeUnit.MILLISECONDS.toSeconds(l) == 5) {
                            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed())
                                showAlert(mCtx.getResources().getString(R.string.alert_please_reconnect));
                        }
                    } catch (Exception ignore) {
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

    /**
     * STICKERS AND ANIMATION
     **/
    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();

        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        InputStream is = new FileInputStream(file);
        try {
            while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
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

    public void saveGifImage(Context context, byte[] bytes, String filename) {
        FileOutputStream outputStream;

        try {
            mDirCreator.createDirectory();

            if (mDirCreator.createDirectory().exists()) {
                File file = new File(mDirCreator.createDirectory().getPath(), filename);
                outputStream = new FileOutputStream(file);
                try {
                    outputStream.write(bytes);
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initGifts(GiftInfo model) {
        try {
            String filename = Uri.parse(model.getGiftAnimationUrl()).getLastPathSegment();

            mDirCreator.createDirectory();

            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(model.getAnimationKey()))) {
                String updatedAt = "";
                Cursor cursor = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(model.getName()));

                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    updatedAt = cursor.getString(cursor.getColumnIndex("updatedAt"));
                }
                cursor.close();

                if (updatedAt.isEmpty()) return;

                if (!isGiftUpdated(model.getGiftCategories().getUpdatedAt(), updatedAt)) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(model.getName()), model.getGiftAnimationUrl(),
                            model.getGiftCategories().getUpdatedAt());
                    startDownload(model, filename);
                }
            } else {
                startDownload(model, filename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startBroadcast(DatabaseReference mDatabaseRef, int broadcastId, int chumsId) {
        if (myProfileInfo != null) {
            LiveViewers liveViewers = new LiveViewers(broadcastId, myProfileInfo.getGems(),
                    0, chumsId, 1, myProfileInfo.getFollowers(), myProfileInfo.getFollowing(),
                    myProfileInfo.getBroadcasterLevel(), MainActivity.mMutedViewer);
            Map postValues = liveViewers.broadcastMap();
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("/broadcast/" + broadcastId, postValues);
            mDatabaseRef.updateChildren(childUpdates);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 2000);
        }
        else {
            LiveViewers liveViewers = new LiveViewers(broadcastId, mBroadcasterGems,
                    0, chumsId, 1, mBroadcasterFollowers, mBroadcasterFollowing,
                    mBroadcasterLevel, MainActivity.mMutedViewer);
            Map postValues = liveViewers.broadcastMap();
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("/broadcast/" + broadcastId, postValues);
            mDatabaseRef.updateChildren(childUpdates);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 2000);
        }
    }

    @Override
    public void showVipRoomSetting(VipCallInfo vipCallSetting) {
        if (!networkDialog.isShowing()) {
            TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (mBroadcasterLevel >= Integer.parseInt(vipCallSetting.getValue().getStartLevel())) {
                        if (inviteeInfo.getViewerLevel() >= Integer.parseInt(vipCallSetting.getValue().getJoinLevel())) {
                            if (!((Activity) mCtx).isFinishing()) {
                                View vw = LayoutInflater.from(mCtx).inflate(R.layout.dialog_invite_vip, null);
                                RelativeLayout dialogView = vw.findViewById(R.id.layoutDialog);
                                TextView textViewMessage = vw.findViewById(R.id.textViewMessage);
                                caption = vw.findViewById(R.id.editTextTopic);
                                Button negativeButton = vw.findViewById(R.id.negativeButton);
                                Button positiveButton = vw.findViewById(R.id.positiveButton);

                                caption.requestFocus();
                                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                                vw.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        vipRoomDialog.dismiss();
                                        hideDialog();
                                        hideKeyboard();
                                    }
                                });

                                vw.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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

                                            if (!networkDialog.isShowing()) {
                                                TIMConversation conversation = TIMManager.getInstance().getConversation(
                                                        TIMConversationType.C2C,// Conversation type
                                                        String.valueOf(inviteeInfo.getChumsId()));

                                                Gson gson = new Gson();
                                                VipInvite vipInvite = new VipInvite();
                                                vipInvite.setSenderName(mBroadcasterName);
                                                vipInvite.setSenderID(String.valueOf(mChumsID));
                                                vipInvite.setTargetUser("");
                                                vipInvite.setRoomNum("");
                                                vipInvite.setChumsId("");
                                                vipInvite.setStatusCall("4");
                                                vipInvite.setWatchUrl("");
                                                vipInvite.setBroadcastId("");

                                                TIMMessage msg = new TIMMessage();
                                                TIMCustomElem elem = new TIMCustomElem();

                                                elem.setData(gson.toJson(vipInvite).getBytes());
                                                msg.addElement(elem);

                                                // Send the custom message
                                                conversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                                                    @Override
                                                    public void onError(int code, String desc) {
                                                        hideDialog();
                                                        hideKeyboard();
                                                    }

                                                    @Override
                                                    public void onSuccess(TIMMessage msg) {
                                                        LogUtils.d(TAG, "SendMsg ok");
                                                        hideKeyboard();

                                                        if (!((Activity) mCtx).isFinishing()) {
                                                            msgDialog = new Dialog(mCtx, R.style.DialogProfile);
                                                            View vw = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
                                                            TextView textViewMessage = vw.findViewById(R.id.textViewMessage);
                                                            timer = vw.findViewById(R.id.textViewTimer);

                                                            textViewMessage.setText(String.format("Waiting for %s to accept your invitation", inviteeInfo.getName()));
                                                            msgDialog.setContentView(vw);
                                                            msgDialog.setCancelable(false);
                                                            msgDialog.show();

                                                            inviteVIProom = new CountDownTimer(10000, 100) {
                                                                public void onTick(long millisUntilFinished) {
                                                                    timer.setText(String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000L));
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
                                });

                                vipRoomDialog.setContentView(vw);
                                vipRoomDialog.setCancelable(false);
                                vipRoomDialog.show();
                            }
                        } else showVIPRoomMessage(R.layout.dialog_vip_room, "User must be level " + vipCallSetting.getValue().getJoinLevel() + "<br>to use the VIP Room");
                    } else showVIPRoomMessage(R.layout.dialog_exit_layout, "You must be a <big><b>Level " + vipCallSetting.getValue().getStartLevel() + "</big></b> Chummy<br>to use this feature.");
                }

                @Override
                public void onError(String module, int code, String desc) {
                    LogUtils.d(TAG, "login err code = " + module + " " + code + ", desc = " + desc);
                }
            });
        }
    }

    private void startDownload(GiftInfo giftInfo, String filename){
        try {
            Glide.with(mCtx)
                    .download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // Rows are keyed by the gift name with special characters removed,
                                // so two names differing only in those characters share one row. A
                                // name already present has its row updated rather than
                                // re-inserted, and the file is saved either way.
                                if(!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName())))
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                else
                                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());

                                saveGifImage(mCtx, getBytesFromFile(file), filename);

                            } catch (Exception e) {
                                // A failure while recording or saving is only printed; the
                                // download still counts as handled below.
                                e.printStackTrace();
                            }

                            // Returning true tells Glide this listener consumed the result.
                            // onLoadFailed returns false, so failures go on to Glide's default
                            // handling.
                            return true;
                        }
                    }).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private boolean isGiftUpdated(String currentDate, String giftDate) {
        formattedDate = mDateFormatter.formatDateString(giftDate);
        formattedCurrent = mDateFormatter.formatDateString(currentDate);

        // True when the gift date is the same as or later than the current date; an equal date
        // counts as updated. Both parsed dates are kept in fields, so the last comparison stays
        // readable afterwards.
        return !formattedDate.before(formattedCurrent);
    }

    @Override
    public void setUpMessage(String message, List<BannedWord> bannedWords) {
        boolean isBannedWordFound = false;

        if(bannedWords != null){
            // The first banned word in list order that matches decides the output; later entries
            // are not checked. A null list sends the message unchanged.
            for(int i = 0; i < bannedWords.size(); i++){
                // get the exact word
                if(message.equalsIgnoreCase(bannedWords.get(i).getWord())){

                    // The whole message matched, so every character except spaces and dots is
                    // masked, e.g. "bad word." becomes "*** ****.".
                    setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, message.replaceAll("[^ .]", "*"), "", "", "", "", "", "",
                            ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));

                    isBannedWordFound = true;
                    break;

                } // banned word contained in the message
                else if (message.toLowerCase().contains(bannedWords.get(i).getWord().toLowerCase())){

                    // Only the masked banned word is sent, not the surrounding message, e.g. "so
                    // bad" against "bad" sends "***".
                    setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, bannedWords.get(i).getWord().replaceAll("[^ .]", "*"), "", "", "", "", "", "",
                            ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));

                    isBannedWordFound = true;
                    break;
                }
            }
        }

        if(!isBannedWordFound){
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, message, "", "", "", "", "", "",
                    ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));
        }

    }

    public void exitRoom(){
        // Preview and audio recording stop even when there is no cloud manager to leave the room
        // with.
        stopLocalPreview();

        ConfigHelper.getInstance().getAudioConfig().setRecording(false);
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.exitRoom();
        }
    }

    @OnCheckedChanged(R.id.checkBoxBullet)
    public void bulletCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Stays null until the checkbox first changes, so reading it earlier would fail on
        // unboxing.
        mIsBulletChecked = ((CheckBox)buttonView).isChecked();

        if(mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MainActivity.goToMessages = false;
        checkNetwork();

        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.startLocalPreview();
        }

        // Both checkers are cancelled on every resume; they are not restarted here.
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }

        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }

        Handler hideDialogHandler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        };

        // Any dialog still showing is hidden four seconds after resume.
        hideDialogHandler.postDelayed(r, 4000);
        // IM login runs again on every resume, not only on first start.
        mPresenter.initIMLogin(String.valueOf(mChumsID));
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The receiver is never cleared, so a later onStop unregisters it again; Android
            // throws IllegalArgumentException for an unregistered receiver, which the catch
            // absorbs.
            if (broadcastReceiver != null) {
                getApplicationContext().unregisterReceiver(broadcastReceiver);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (broadcastReceiver != null) {
            getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public void hideProfile(View View){
        if(userInfoDialog != null){
            userInfoDialog.dismiss();
        }
        if(shareLiveDialog != null){
            shareLiveDialog.dismiss();
        }
    }
    private void mute(String id, String name){
        // Mute state lives in the shared MainActivity list, keyed by viewer id. Unmuting happens
        // at once; muting waits for the user to confirm.
        if(MainActivity.mMutedViewer.contains(id)){
            // unmute
            buttonMute.setImageResource(R.mipmap.mute);
            MainActivity.mMutedViewer.remove(id);
            mPresenter.muteViewer(mBroadcastReference, mBroadcastID, MainActivity.mMutedViewer, false, name);

            // Sent as a mute-type message from "ChumChum", carrying the target id and "false" so
            // the viewer side can tell unmute from mute.
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "You have been unmuted by " + mBroadcasterName, id, "false",
                    "", "", "", "", ChatType.MSG_MUTE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
        }else{
            // mute
            AlertUtils.showMuteConfirm(new Dialog(mCtx, R.style.Dialog), mCtx, name, new CustomListener() {
                @Override
                public void onClick(String value) {
                    if("confirm".equals(value)){
                        buttonMute.setImageResource(R.mipmap.unmute);
                        MainActivity.mMutedViewer.add(id);
                        mPresenter.muteViewer(mBroadcastReference, mBroadcastID, MainActivity.mMutedViewer, true, name);

                        setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "You have been muted by " + mBroadcasterName, id, "true",
                                "", "", "", "", ChatType.MSG_MUTE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
                    }
                }
            });
        }
    }

    public void showFirstHeadline(){
        // All four headline slots read the same signature and gift fields, so those must be set
        // before calling any of them.
        mGftFrameLayoutStart.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
        animatorSet1 = mGftFrameLayoutStart.startAnimation();
        // Each slot has its own animator and listener, so two headlines can run at once without
        // sharing callbacks.
        animatorSet1.addListener(mAnimatorListernerAdapter1);
    }

    public void showSecondHeadline(){
        mGftFrameLayoutEnd.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
        animatorSet2 = mGftFrameLayoutEnd.startAnimation();
        animatorSet2.addListener(mAnimatorListernerAdapter2);
    }

    public void showFirstHeadline2(){
        mGftFrameLayoutStart2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
        animatorSet3 = mGftFrameLayoutStart2.startAnimation();
        animatorSet3.addListener(mAnimatorListernerAdapter3);
    }

    public void showSecondHeadline2(){
        mGftFrameLayoutEnd2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
        animatorSet4 = mGftFrameLayoutEnd2.startAnimation();
        animatorSet4.addListener(mAnimatorListernerAdapter4);
    }

    private void setUpVipCallSetting() {
        if(NetworkUtils.isNetworkAvailable(mCtx)) {
            // Every network-available branch requests the VIP call setting. The alert appears only
            // when rtt and quality are both 0 or the signal level is not 1. While the activity is
            // finishing, those two branches skip the request.
            if(rtt == 0 && quality == 0) {
                if(msgDialog != null) {
                    msgDialog.dismiss();
                }
                // The cast requires mCtx to be an Activity.
                if(!((Activity) mCtx).isFinishing()) {
                    this.showAlert("Unstable internet connection.");
                    mPresenter.initVipCallSetting(mToken);
                }
            } else if(NetworkUtils.getTRTCNetworkSignal(quality) == 1) {
                mPresenter.initVipCallSetting(mToken);

            } else {
                if(msgDialog != null) {
                    msgDialog.dismiss();
                }
                if(!((Activity) mCtx).isFinishing()) {
                    this.showAlert("Unstable internet connection.");
                    mPresenter.initVipCallSetting(mToken);
                }
            }
        } else {
            checkNetwork();
        }
    }

    private void goToMyLive(BroadcastInfo broadcastInfoResponse){
        String key = mBroadcastReference.child("broadcast").push().getKey();
        LiveViewers post = new LiveViewers(broadcastInfoResponse.getId(), mBroadcasterGems, 0, mChumsID, 1,mFollowers, mFollowing, mBroadcasterLevel, MainActivity.mMutedViewer);
        UserModel userViewers = new UserModel(0, "PLACEHOLDER", "PLACEHOLDER", 0, 0);

        Map<String, Object> viewersValue = post.broadcastMap();
        Map<String, Object> viewers = userViewers.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/broadcast/" + broadcastInfoResponse.getId(), viewersValue);

        // The new broadcast id is stored and the acquired gems count is reset to 0 before the room
        // restarts.
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfoResponse.getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);

        Intent goToGC = new Intent(mCtx, GCBroadcaster.class);
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfoResponse.getRoomNum());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfoResponse.getId());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_identifier), broadcastInfoResponse.getIdentifier());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_signature), broadcastInfoResponse.getSignature());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfoResponse.getIsPrivate());
        // Throws NumberFormatException if vipRoomPrice is not a plain integer.
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(MainActivity.vipRoomPrice));
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfoResponse.getPushUrl());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfoResponse.getPlayUrl().getFlv());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfoResponse.getPlayUrl().getHls());
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfoResponse.getPlayUrl().getRtmp());
        goToGC.putExtra("isMainCamera", true);
        goToGC.putExtra("invitee_chums_id", inviteeChumsId);
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), true);
        goToGC.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfoResponse.getIsPlayerKill());
        // This activity relaunches itself as a VIP room with the new stream data, and the current
        // instance finishes.
        goToGC.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goToGC);
        finish();
    }

    public void showVIPRoomMessage(int what, String message){
        if(!((Activity) mCtx).isFinishing()) {
            AlertUtils.showVIPDialog(vipRoomDialog, what, mCtx, message, mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                @Override
                public void onClick(String value) {
                    // Cancel and every other button both just hide the dialog.
                    if (value.equals("cancel")) {
                        hideDialog();

                    } else {
                        hideDialog();
                    }
                }
            });
        }
    }

    private void showBlockDialog(int id, String name) {
        Dialog blockDialog = new Dialog(mCtx, R.style.Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = (TextView) dialogView.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = (TextView) dialogView.findViewById(R.id.tv_message_two);
        tvMessageOne.setText(R.string.alert_block_this_user);
        tvMessageTwo.setText(R.string.alert_hide_message2);

        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockDialog.dismiss();

                // The block request is sent only after the dialog is dismissed with OK; cancel
                // sends nothing.
                mPresenter.initViewerBlocked(mToken, mBroadcastID, id, 123, name);
            }
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockDialog.dismiss();
            }
        });

        blockDialog.setContentView(dialogView);
        // Not cancelable, so only the two buttons close it.
        blockDialog.setCancelable(false);
        blockDialog.show();
    }

    private void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The screen behind stays undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        // Offsets are in pixels, measured from the bottom and start edges set by the gravity
        // above.
        wlp.x = 150;   //x position
        wlp.y = 50;   //y position

        window.setAttributes(wlp);
    }

    /**
     * These are raw resource IDs, and each must match a case below for its click to be handled.
     */
    @OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362071, 2131362421, 2131362420, 2131362429,
            2131362301, 2131362302, 2131362303, 2131362304, 2131362305, 2131362306, 2131362307, 2131362308, 2131362434,
            2131362446, 2131362447, 2131362448, 2131362438, 2131362530, 2131363344, 2131362870, 2131362871, 2131362872,
            2131362873, 2131362874, 2131362875, 2131362876, 2131362877, 2131362453})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both gem views open TopFansActivity with the same bundle and request code, keyed by
            // mUserID.
            case R.id.imageViewTotalGems:
                Bundle bundle = new Bundle();
                bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mUserID);
                mBaseActivity.openActivityForResult(TopFansActivity.class, bundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
                break;
            case R.id.textViewTotalGems:
                Bundle bundle1 = new Bundle();
                bundle1.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mUserID);
                mBaseActivity.openActivityForResult(TopFansActivity.class, bundle1, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
                break;
            case R.id.buttonSend:
                // Blank input only shows a prompt. Nothing is sent and the box keeps its text.
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString())) {
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                } else {
                    mPresenter.onTapped(false);
                    // The avatar is reread from preferences on each send, with "" when none is
                    // stored.
                    mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                    // The message text is read here, before the box is cleared on the next line.
                    // Reversing the two would send an empty string.
                    mPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                    mEdtTextMessageBox.setText("");
                    mEdtTextMessageBox.clearFocus();
                }
                break;
            case R.id.circleImageViewUserAvatar:
                // The profile dialog opens only after myProfileInfo has been loaded. Before that
                // the click does nothing.
                if (myProfileInfo != null){
                    showDialogLoader(1);
                    setUpProfileInfo(myProfileInfo);
                }
                break;
            case R.id.frameLayoutLive:
                mPresenter.onTapped(false);
                break;
            case R.id.imageButtonChat:
                mPresenter.onTapped(true);
                break;
            case R.id.imageButtonShare:
                showShareDialog();
                break;
            case R.id.imageButtonBack:
                showEndDialog();
                break;
            case R.id.imageButtonPK:
                // The visibility of the second player layout stands in for "a PK is in progress".
                // A new PK is only requested while it is hidden.
                if (!mLnrLayoutPlayer2.isShown()) {
                    mPresenter.initPkDuration(mToken, 1);
                    mPresenter.initPkPunishmentDuration(mToken, 1);
                    onPkTapped();
                } else {
                    showMessage("CoC Challenge is still in progress..");
                }
                break;
            case R.id.imageSticker:
                toggleBottomSheet();
                break;
            case R.id.imageButtonCameraLight:
                // hasFlash, isFront and hasFilter are Boolean objects and are unboxed here, so
                // they must be non-null before the first click.
                if (!hasFlash) {
                    mImgButtonCameraLight.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_light_on));
                    hasFlash = true;
                } else {
                    mImgButtonCameraLight.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_light_off));
                    hasFlash = false;
                }
                // The icon flips with hasFlash, but openFlashlight is called the same way in both
                // branches. hasFlash is the only record of the state.
                mTRTCCloudManager.openFlashlight();
                break;
            case R.id.imageButtonCameraReverse:
                if (isFront) {
                    mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_switch));
                    isFront = false;
                } else {
                    mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_reverse));
                    isFront = true;
                }
                // switchCamera is called without an argument. isFront only tracks which icon to
                // show.
                mTRTCCloudManager.switchCamera();
                break;
            case R.id.imageButtonMic:
                // The mic state lives in the content description, which must be set before the
                // first click. Any value other than "Enabled" is treated as muted, so a click
                // unmutes.
                if (mImgButtonMic.getContentDescription().equals("Enabled")) {
                    mImgButtonMic.setImageResource(R.mipmap.mic_mute);
                    mTRTCCloudManager.muteLocalAudio(true);
                    mImgButtonMic.setContentDescription("Disabled");
                } else {
                    mImgButtonMic.setImageResource(R.mipmap.mic_active);
                    mTRTCCloudManager.muteLocalAudio(false);
                    mImgButtonMic.setContentDescription("Enabled");
                }
                break;
            case R.id.imageButtonFilter:
                // This toggles between two fixed beauty presets, and hasFilter records which one
                // is active.
                if (hasFilter) {
                    mImgButtonFilter.setBackground(mCtx.getDrawable(R.mipmap.icon_filter_off));
                    mTRTCCloud.setBeautyStyle(1, 0, 0, 0);
                    hasFilter = false;
                } else {
                    mImgButtonFilter.setBackground(mCtx.getDrawable(R.mipmap.icon_filter_on));
                    mTRTCCloud.setBeautyStyle(0, 5, 5, 5);
                    hasFilter = true;
                }
                break;
            case R.id.gc1:
                if (canInviteUser(gc1)) {
                    // Slot gcN reads userIDs index N-1. The size check keeps a slot with no user
                    // behind it from indexing past the end of the list.
                    if (userIDs.size() >= 1) {
                        removeUserToGroup(0);
                    }
                }
                break;
            case R.id.gc2:
                if (canInviteUser(gc2)) {
                    if (userIDs.size() >= 2) {
                        removeUserToGroup(1);
                    }
                }
                break;
            case R.id.gc3:
                if (canInviteUser(gc3)) {
                    if (userIDs.size() >= 3) {
                        removeUserToGroup(2);
                    }
                }
                break;
            case R.id.gc4:
                if (canInviteUser(gc4)) {
                    if (userIDs.size() >= 4) {
                        removeUserToGroup(3);
                    }
                }
                break;
            case R.id.gc5:
                if (canInviteUser(gc5)) {
                    if (userIDs.size() >= 5) {
                        removeUserToGroup(4);
                    }
                }
                break;
            case R.id.gc6:
                if (canInviteUser(gc6)) {
                    if (userIDs.size() >= 6) {
                        removeUserToGroup(5);
                    }
                }
                break;
            case R.id.gc7:
                if (canInviteUser(gc7)) {
                    if (userIDs.size() >= 7) {
                        removeUserToGroup(6);
                    }
                }
                break;
            case R.id.gc8:
                if (canInviteUser(gc8)) {
                    if (userIDs.size() >= 8) {
                        removeUserToGroup(7);
                    }
                }
                break;

            // Each pr_N does the same as gcN and checks the same avatar view.
            case R.id.pr_1:
                if (canInviteUser(gc1)) {
                    if (userIDs.size() >= 1) {
                        removeUserToGroup(0);
                    }
                }
                break;

            case R.id.pr_2:
                if (canInviteUser(gc2)) {
                    if (userIDs.size() >= 2) {
                        removeUserToGroup(1);
                    }
                }
                break;

            case R.id.pr_3:
                if (canInviteUser(gc3)) {
                    if (userIDs.size() >= 3) {
                        removeUserToGroup(2);
                    }
                }
                break;

            case R.id.pr_4:
                if (canInviteUser(gc4)) {
                    if (userIDs.size() >= 4) {
                        removeUserToGroup(3);
                    }
                }
                break;

            case R.id.pr_5:
                if (canInviteUser(gc5)) {
                    if (userIDs.size() >= 5) {
                        removeUserToGroup(4);
                    }
                }
                break;

            case R.id.pr_6:
                if (canInviteUser(gc6)) {
                    if (userIDs.size() >= 6) {
                        removeUserToGroup(5);
                    }
                }
                break;

            case R.id.pr_7:
                if (canInviteUser(gc7)) {
                    if (userIDs.size() >= 7) {
                        removeUserToGroup(6);
                    }
                }
                break;

            case R.id.pr_8:
                if (canInviteUser(gc8)) {
                    if (userIDs.size() >= 8) {
                        removeUserToGroup(7);
                    }
                }
                break;
        }
    }

    private void startPk(String groupId, String watchUrl, String duration) {
        // A new config and a new player are created on every call, before the group join is
        // requested.
        mPlayerView = findViewById(R.id.video_view);
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, "error applyJoinGroup " + code + " " + msg);
                // Only these three error codes still start playback, and only while the activity
                // is neither finishing nor destroyed. Any other code only logs. This assumes mCtx
                // is an Activity.
                if (code == 10015) {
                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        startPlay(watchUrl, duration);
                    }
                } else if (code == 10013) {
                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        startPlay(watchUrl, duration);
                    }
                } else if (code == 10010) {
                    if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                        startPlay(watchUrl, duration);
                    }
                }
            }

            @Override
            public void onSuccess() {
                // The success path starts playback without the finishing or destroyed check.
                startPlay(watchUrl, duration);
            }
        });

        // These settings are applied as soon as applyJoinGroup returns, whatever the outcome of
        // the join.
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        setCacheStrategy(1);
    }

    // Applies the player cache strategy: 1 fast, 2 smooth (fixed cache), 3 auto-adjusted
    public void setCacheStrategy(int nCacheStrategy) {
        // A value equal to the last one applied returns without touching mPlayConfig or
        // mLivePlayer. mCacheStrategy starts at 0, so the first call with 1, 2 or 3 always
        // applies.
        if (mCacheStrategy == nCacheStrategy) {
            return;
        }
        mCacheStrategy = nCacheStrategy;
        // Values other than 1, 2 or 3 are stored but change no config. Case 1 pins the cache at
        // 1.0 s, case 3 lets it float between 1.0 and 5.0 s, and case 2 turns auto adjust off at
        // 5.0 s.
        switch (mCacheStrategy) {
            case 1:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(1.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case 3:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case 2:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(5.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
        }
    }

    /**
     * Needs mLivePlayer, mPlayConfig and statusCall to be non-null: statusCall.equals throws on
     * null. In the "7" path, duration must parse as an int.
     */
    private void startPlay(final String watchUrl, final String duration) {
        // Cancel the network checker before playback starts so it cannot fire during the battle.
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }
        mLivePlayer.setPlayerView(mPlayerView);
        showDialogLoader(2);
        mFrmLayoutContainer.setBackgroundResource(R.drawable.pk_challenge_background);
        mLnrLayoutBattleBegin.setVisibility(View.VISIBLE); // get ready

        // In the "7" path, the countdown and the PK chat message both wait for the online message
        // below to be sent.
        if (statusCall.equals("7")) {
            final TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, senderID);
            Gson gson = new Gson();
            VipInvite notifyInviteCount = new VipInvite();
            // Fields are set to "" rather than left null, because Gson leaves null fields out of
            // the JSON. The peer then gets every key.
            notifyInviteCount.setSenderName(""); //empty
            notifyInviteCount.setSenderID(""); // empty
            notifyInviteCount.setTargetUser(""); // empty
            notifyInviteCount.setRoomNum(""); // empty
            // The duration travels in the chumsId field of this notice.
            notifyInviteCount.setChumsId(duration);
            notifyInviteCount.setStatusCall("10");
            notifyInviteCount.setWatchUrl(""); // empty
            notifyInviteCount.setBroadcastId(""); // empty
            String jsonCount = gson.toJson(notifyInviteCount);
            TIMMessage msgCount = new TIMMessage();
            TIMCustomElem elemCount = new TIMCustomElem();
            elemCount.setData(jsonCount.getBytes());

            msgCount.addElement(elemCount);
            // onError does nothing, so if the send fails, neither the PK message nor the countdown
            // happens.
            c2cConversation.sendOnlineMessage(msgCount, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    if (pkInviter != null) {

                        // Fields are reused positionally: conversation holds the watch URL, giftId
                        // the duration, giftName the punishment text, isSelf the countdown text,
                        // live the room id, and vipSubscription the challenger id.
                        setUpMessage(broadcastId, pkInviter.getAvatar(), watchUrl, duration, mTxtViewPunishment.getText().toString(), "", "",
                                mTxtViewCountdown.getText().toString(), roomId, ChatType.MSG_PK_CHALLENGE.getType(), String.valueOf(pkInviter.getChumsId()), "",
                                pkInviter.getName(), String.valueOf(pkChallengerID));
                    }

                    // Integer.parseInt throws inside the callback if duration is not numeric.
                    startPKCountdown(Integer.parseInt(duration));

                }
            });
        } else if (statusCall.equals("9") || statusCall.equals("10")) {
            if (pkInvitee != null) {
                // Duration comes from the timer text with the unit removed, e.g. "300s" becomes
                // "300". replace strips every "s", not only a trailing one.
                setUpMessage(String.valueOf(pkInvitee.getId()), pkInvitee.getUser().getAvatar(), watchUrl, mTxtViewPKTimer.getText().toString().replace("s", ""), targetUser, "", "",
                        mTxtViewCountdown.getText().toString(), roomId, ChatType.MSG_PK_CHALLENGE.getType(), String.valueOf(pkInvitee.getUser().getChumsId()), "",
                        pkInvitee.getUser().getName(), String.valueOf(pkChallengerID));
            }

        }
        mLnrLayoutPlayer2.setVisibility(View.VISIBLE);

        // The challenge box appears only when a punishment has been entered.
        if (!mTxtViewPunishment.getText().toString().isEmpty())
            mLnrLayoutPkChallenge.setVisibility(View.VISIBLE);
        mTxtViewPKTimer.setVisibility(View.VISIBLE);
        mLnrLayoutPKGemCount.setVisibility(View.VISIBLE);
        mLnrLayoutPowerBar.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        fl.setMargins(0, DensityUtils.dp2px(mCtx, 100), 0, DensityUtils.dp2px(mCtx, 200));
        mLnrLayoutPkView.setLayoutParams(fl);


        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                String playEventLog = "receive event: " + event + ", " + param.getString("EVT_MSG");
                LogUtils.d(TAG, playEventLog);

                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // video render
                    hideDialog();
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                    new CountDownTimer(3 * 1000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            initPkEnded();
                        }
                    }.start();
                }
            }

            @Override
            public void onNetStatus(Bundle status) {

            }
        });

        mLivePlayer.enableHardwareDecode(false);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // Change mPlayConfig before setConfig so the player starts with message support turned on.
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);

        mLivePlayer.setMute(false);
        mLivePlayer.startPlay(watchUrl, 1);

        LogUtils.d("video render", "timetrack start play");

        // isShown is true only if the view and all its ancestors are visible and attached. Setting
        // it VISIBLE above is not enough on its own.
        if (mLnrLayoutPlayer2.isShown()) {
            mSelectedPos = -1;
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);

            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0); //強制隱藏鍵盤
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.VISIBLE);
            if (mManager != null) {
                // The count is read once because popBackStack is asynchronous. Each call queues
                // one pop, so the whole back stack is cleared.
                int backStackCount = mManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    mManager.popBackStack();
                }
            }

        }

    }

    /**
     * Only the first call makes the 3-second get-ready timer. battleStart is never cleared here,
     * so later calls do nothing.
     */
    private void startPKCountdown(final int duration) {
        if (battleStart == null) {
            // get-ready countdown before the PK timer starts
            battleStart = new CountDownTimer(3 * 1000, 1000) {
                // Broadcaster pre-battle countdown. When it finishes, the start image shows for two
                // seconds. The main timer then runs for duration seconds.
                @Override
                public void onTick(long millisUntilFinished) {
                    mTxtViewCountdown.setText("" + (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    mLnrLayoutBattleBegin.setVisibility(View.GONE);
                    mImgViewBattleStart.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> {
                        mImgViewBattleStart.setVisibility(View.GONE);
                        // start() returns the timer itself, so mPKTimer holds the running instance.
                        mPKTimer = new CountDownTimer((long) (duration * 1000), 1000) {
                            // Broadcaster main battle countdown. When it finishes, it sends the
                            // punishment duration to the invitee. It then stages the result, game-
                            // over and punishment or end screens with chained delays of 0.5 s, 3 s,
                            // and then 5 s or 2 s.
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mTxtViewPKTimer.setText("" + (millisUntilFinished / 1000) + "s");
                            }

                            @Override
                            public void onFinish() {
                                mTxtViewPKTimer.setText("0s");
                                // A stored value of -1 means no saved setting, so the current
                                // pkPunishmentDuration is kept.
                                int intValue = (Integer) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration-time", Integer.valueOf(-1));
                                pkPunishmentDuration=((intValue == -1) ? pkPunishmentDuration : intValue);
                                // Only an invitee gets the message. The duration travels in the
                                // chumsId field with statusCall "11", and every other field is
                                // blank.
                                if (pkInvitee != null) {
                                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(pkInvitee.getUser().getChumsId()));
                                    Gson gson = new Gson();
                                    VipInvite invite = new VipInvite();
                                    invite.setSenderName("");
                                    invite.setSenderID("");
                                    invite.setTargetUser("");
                                    invite.setRoomNum("");
                                    invite.setChumsId(String.valueOf(pkPunishmentDuration));
                                    invite.setStatusCall("11");
                                    invite.setWatchUrl("");
                                    invite.setBroadcastId("");
                                    TIMMessage message = new TIMMessage();
                                    TIMCustomElem elem = new TIMCustomElem();
                                    // getBytes() encodes with the platform default charset.
                                    elem.setData(gson.toJson(invite).getBytes());
                                    message.addElement(elem);
                                    // The message is sent online only, so nothing is stored for a
                                    // receiver who is offline.
                                    conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
                                        // Send callback for the punishment-duration message. Both
                                        // success and failure are ignored.
                                        @Override
                                        public void onSuccess(TIMMessage message) {
                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                        }
                                    });
                                }
                                // Totals are read back from the gem text views, so both must hold
                                // plain integers. A tie passes no result icons.
                                new Handler().postDelayed(() -> {
                                    if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
                                        setUpResult(true, R.mipmap.icon_pk_winner, R.mipmap.icon_pk_loser, 0);
                                    } else if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
                                        setUpResult(true, R.mipmap.icon_pk_loser, R.mipmap.icon_pk_winner, 0);
                                    } else if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) == Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
                                        setUpResult(false, 0, 0, 8);
                                    }
                                    // 4 is INVISIBLE, so the timer keeps its layout space. 0 is
                                    // VISIBLE and 8 is GONE.
                                    mTxtViewPKTimer.setVisibility(View.INVISIBLE);
                                    mTxtViewGameOver.setVisibility(View.VISIBLE);
                                    mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
                                    mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_black_tr_shape);
                                    new Handler().postDelayed(() -> {
                                        mTxtViewGameOver.setVisibility(View.GONE);
                                        mImgViewDraw.setVisibility(View.GONE);
                                        // isPunishmentRound chooses between a punishment round and
                                        // ending the battle straight away.
                                        if (isPunishmentRound) {
                                            mGfImageViewPk1Win.setVisibility(View.GONE);
                                            mGfImageViewPk2Win.setVisibility(View.GONE);
                                            mTxtViewPKTimer.setVisibility(View.VISIBLE);
                                            mImgViewPkResult1.setVisibility(View.GONE);
                                            mImgViewPkResult2.setVisibility(View.GONE);
                                            mImgViewPunishmentRound.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(() -> {
                                                mImgViewPunishmentRound.setVisibility(View.GONE);
                                                // The side with the lower total gets the punishing
                                                // icon. If side 1 leads, result 2 shows it, and the
                                                // reverse. On a tie, neither result image is shown.
                                                if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
                                                    mImgViewPkResult1.setVisibility(View.GONE);
                                                    mImgViewPkResult2.setVisibility(View.VISIBLE);
                                                    mImgViewPkResult2.setImageResource(R.mipmap.icon_pk_punishing);
                                                } else if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
                                                    mImgViewPkResult1.setVisibility(View.VISIBLE);
                                                    mImgViewPkResult2.setVisibility(View.GONE);
                                                    mImgViewPkResult1.setImageResource(R.mipmap.icon_pk_punishing);
                                                }
                                                ((Integer) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration-time", Integer.valueOf(-1))).intValue();

                                                // The timer text is sent with "s" stripped, so "0s"
                                                // becomes "0". The opponent's stream URL,
                                                // punishment text and duration go in the same
                                                // message.
                                                if (pkInvitee != null) {
                                                    setUpMessage(String.valueOf(pkInvitee.getId()), pkInvitee.getUser().getAvatar(), pkInvitee.getPlayUrl().getFlv(), mTxtViewPKTimer.getText().toString().replace("s", ""), mTxtViewPunishment.getText().toString(), "", "", String.valueOf(pkPunishmentDuration), pkInvitee.getRoomNum(), ChatType.MSG_PK_PUNISHMENT.getType(), String.valueOf(pkInvitee.getUser().getChumsId()), "", pkInvitee.getUser().getName(), String.valueOf(pkChallengerID));
                                                } else if (pkInviter != null) {
                                                    setUpMessage(broadcastId, pkInviter.getAvatar(), watchUrl, mTxtViewPKTimer.getText().toString().replace("s", ""), mTxtViewPunishment.getText().toString(), "", "", String.valueOf(pkPunishmentDuration), roomId, ChatType.MSG_PK_PUNISHMENT.getType(), String.valueOf(pkInviter.getChumsId()), "", pkInviter.getName(), String.valueOf(pkChallengerID));
                                                }
                                                // The duration is in seconds. For example, 30 gives
                                                // a 30000 ms timer with one-second ticks.
                                                new CountDownTimer((long) (pkPunishmentDuration * 1000), 1000) {
                                                    // Broadcaster punishment-round countdown. When
                                                    // it finishes, it shows the battle-end image.
                                                    // Two seconds later it posts a system chat line
                                                    // and resets the PK state.
                                                    @Override
                                                    public void onTick(long millisUntilFinished) {
                                                        // Shows whole seconds left, truncated: 4999
                                                        // ms shows "4s".
                                                        mTxtViewPKTimer.setText((millisUntilFinished / 1000) + "s");
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        mImgViewBattleEnd.setVisibility(View.VISIBLE);
                                                        mImgViewPkResult1.setVisibility(View.GONE);
                                                        mImgViewPkResult2.setVisibility(View.GONE);
                                                        new Handler().postDelayed(() -> {
                                                            // The invitee is checked before the
                                                            // inviter. If both are null, no chat
                                                            // line is posted, but initPkEnded still
                                                            // runs.
                                                            if (pkInvitee != null) {
                                                                setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, mBroadcasterName + " and " + pkInvitee.getUser().getName() + " CoC Battle has ended.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), "ChumChum", String.valueOf(mVipSubscription));
                                                            } else if (pkInviter != null) {
                                                                setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, pkInviter.getName() + " and " + mBroadcasterName + " CoC Battle has ended.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), "ChumChum", String.valueOf(mVipSubscription));
                                                            }
                                                            initPkEnded();
                                                        }, 2000L);
                                                    }
                                                }.start();
                                            }, 5000);
                                        } else {
                                            // With no punishment round, the end image shows and the
                                            // PK state resets two seconds later.
                                            mImgViewBattleEnd.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(() -> {
                                                if (pkInvitee != null) {
                                                    setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, mBroadcasterName + " and " + pkInvitee.getUser().getName() + " CoC Battle has ended.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), "ChumChum", String.valueOf(mVipSubscription));
                                                } else if (pkInviter != null) {
                                                    setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, pkInviter.getName() + " and " + mBroadcasterName + " CoC Battle has ended.", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mBroadcasterLevel), "ChumChum", String.valueOf(mVipSubscription));
                                                }
                                                initPkEnded();
                                            }, 2000L);
                                        }
                                    }, 3000);
                                }, 500);
                            }
                        }.start();
                    }, 2000L);
                }
            }.start();
        }
    }

    /**
     * b is stored as isPunishmentRound. pk1 and pk2 are drawable ids, and the side showing the
     * winner icon gets the win GIF. If neither is the winner icon, the GIFs keep their current
     * visibility.
     */
    final void setUpResult(final boolean b, final int pk1, final int pk2, final int vis) {
        isPunishmentRound = b;
        if (pk1 == R.mipmap.icon_pk_winner) {
            mGfImageViewPk1Win.setVisibility(View.VISIBLE);
            mGfImageViewPk2Win.setVisibility(View.GONE);
        } else if (pk2 == R.mipmap.icon_pk_winner) {
            mGfImageViewPk1Win.setVisibility(View.GONE);
            mGfImageViewPk2Win.setVisibility(View.VISIBLE);
        }
        mImgViewPkResult1.setImageResource(pk1);
        mImgViewPkResult2.setImageResource(pk2);
        mImgViewPkResult1.setVisibility(vis);
        mImgViewPkResult2.setVisibility(vis);

        // When b is false the draw image is shown. Nothing here hides it again.
        if (!b) {
            mImgViewDraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mCtx must be an Activity, because it is cast below.
     */
    private void showShareDialog() {

        final Dialog d = new Dialog(mCtx, R.style.DialogShare);
        View vv = LayoutInflater.from(mCtx).inflate(R.layout.layout_publish_live, null);
        ImageView image1 = vv.findViewById(R.id.iv_cancel_dialog);

        final TextView title = vv.findViewById(R.id.editTextTitle);
        final TextView desc = vv.findViewById(R.id.editTextDescription);

        Button positive = vv.findViewById(R.id.positiveButton);

        vv.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        vv.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Title is checked first, then description. Only when both are non-empty does the
                // dialog close and sharing begin.
                if (title.getText().toString().isEmpty()) {
                    title.setError("title is required");
                } else if (desc.getText().toString().isEmpty()) {
                    desc.setError("description is required");
                } else {
                    d.dismiss();
                    showDialogLoader(1);
                    shareNow(title.getText().toString(), desc.getText().toString());
                }

            }
        });

        d.setContentView(vv);
        // Not cancelable, so only the cancel icon or a valid submit closes the dialog.
        d.setCancelable(false);
        // Showing a dialog from a finishing or destroyed activity fails with a bad window token,
        // so the dialog is skipped then.
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            d.show();
        }
    }

    /**
     * Relies on showShareDialog having shown the loader. Both branches of the completion listener
     * hide it.
     */
    private void shareNow(final String t, final String b) {
        Uri the_uri = Uri.parse(mBroadcasterPhoto);
        String link = "https://share.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID
                + "&roomNum=" + mRoomNum + "&watchUrl=" + Uri.encode(playUrlFLV) + "&roomType=3";
        String linkiOS = "https://share.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID
                + "&roomNum=" + mRoomNum + "&watchUrl=" + Uri.encode(playUrlFLV) + "&roomType=3";
        DynamicLink dynamicLinkUri = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(linkiOS))
                .setDomainUriPrefix("https://social-links.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(t)
                                .setDescription(b)
                                .setImageUrl(the_uri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.live")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(link))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.live.ios")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setFallbackUrl(Uri.parse(link))
                                .setMinimumVersion("4.7.3")
                                .build())
                .buildDynamicLink();
        Uri mInvitationUrl = dynamicLinkUri.getUri();
        // Short-link creation is asynchronous. The listener is tied to this activity, so it is
        // removed when the activity stops.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix("https://social-links.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(t)
                                .setDescription(b)
                                .setImageUrl(the_uri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.live")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(link))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.live.ios")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setMinimumVersion("4.7.3")
                                .setFallbackUrl(Uri.parse(link))
                                .build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            hideDialog();
                            // On success the result is non-null. The short link itself is still
                            // null-checked before sharing.
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            LogUtils.d("URI", shortLink + "\n" + flowchartLink);
                            if (shortLink != null) {
                                ShareCompat.IntentBuilder.from(mAct)
                                        .setType("text/plain")
                                        .setChooserTitle("Share To:")
                                        .setText("" + shortLink.toString())
                                        .startChooser();
                            }
                        } else {
                            // Error
                            hideDialog();
                        }
                    }
                });
    }

    /**
     * Asks whether to remove the user at the given position from the group call.
     */
    private void removeUserToGroup(final int position) {
        // userIDs, chumsIDs, names and avatars are parallel lists
        // and must keep the same length and order.
        if (!((Activity) mCtx).isFinishing()) {
            String messageToBuyer = "<b>Would you like to remove " + names.get(position) + " from the group call?</b>";
            AlertUtils.showGroupCall(privateDialog, mCtx, messageToBuyer,
                    mCtx.getResources().getString(R.string.text_ok),
                    mCtx.getResources().getString(R.string.text_cancel), false,
                    false, new CustomListener() {
                        @Override
                        public void onClick(String action) {
                            if (action.equals("cancel")) {
                                hideDialog();
                            } else {
                                // Nothing is sent or removed unless a user is logged in.
                                if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                    if (userIDs.size() > 0) {
                                        // The kick message is sent before the entries are removed,
                                        // because it reads the removed user's data at index position.
                                        setUpMessage(userIDs.get(position), avatars.get(position), "", "", "", "", "", "", "",
                                                "kickCoAnchor", chumsIDs.get(position), "", names.get(position), "");
                                        showAlert(names.get(position) + ", has left the call");
                                        hideDialog();
                                        // remove(int) removes by position. Passing an Integer
                                        // would remove by value instead.
                                        userIDs.remove(position);
                                        chumsIDs.remove(position);
                                        names.remove(position);
                                        avatars.remove(position);
                                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                                        // Send the new positions and rebuild the group call only
                                        // after all four lists have shrunk together, so every
                                        // index still matches.
                                        setUpMessage(getStringList(userIDs), getStringList(avatars), "", "", "", "", "", "", "",
                                                "grpCallPosition", getStringList(chumsIDs), "", getStringList(names), "");
                                        setUpGroupCall(new JSONArray(avatars).toString(),
                                                new JSONArray(userIDs).toString(),
                                                new JSONArray(chumsIDs).toString());
                                    }
                                }
                            }

                        }
                    });
        }
    }

    /**
     * set up message for live chat
     **/
    final void setUpMessage(final String id, final String avatar, final String conversation,
                            final String giftId, final String giftName, final String giftUrl, final String gifUrl,
                            final String isSelf, final String live, final String type, final String userId, final String userLevel,
                            final String userName, final String vipSubscription) {

        // Callers pass 14 strings by position and often reuse fields for other data, so the
        // argument order must match the setters below.
        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(id);
        conversations.setAvatar(avatar);
        conversations.setConversation(conversation);
        conversations.setGiftId(giftId);
        conversations.setGiftName(giftName);
        conversations.setGiftUrl(giftUrl);
        conversations.setGifUrl(gifUrl);
        conversations.setIsSelf(isSelf);
        conversations.setLive(live);
        conversations.setType(type);
        conversations.setUserId(userId);
        conversations.setUserLevel(userLevel);
        conversations.setUserName(userName);
        conversations.setVipSubscription(vipSubscription);

        String json = gson.toJson(conversations);

        // The serialized message is handed to the presenter for the group in mGroupID.
        mPresenter.onTapped(json, mGroupID);
    }

    private void sendMessage(String id, String avatar, String conversation, String giftID, String giftName, String giftUrl,
                             String gifUrl, String isSelf, String isLive, String type, String userID, String userLevel, String userName,
                             String vipSubscription) {
        Conversations conversations = new Conversations();
        conversations.setId(id);
        conversations.setAvatar(avatar);
        conversations.setConversation(conversation);
        conversations.setGiftId(giftID);
        conversations.setGiftName(giftName);
        conversations.setGiftUrl(giftUrl);
        conversations.setGifUrl(gifUrl);
        conversations.setIsSelf(isSelf);
        conversations.setLive(isLive);
        conversations.setType(type);
        conversations.setUserId(userID);
        conversations.setUserLevel(userLevel);
        conversations.setUserName(userName);
        conversations.setVipSubscription(vipSubscription);

        // second onLeftroom message
        if (type.equals(ChatType.MSG_LEFT_ROOM.getType()) && reconCount == 1) {
            return;
        }

        if (type.equals(ChatType.MSG_GIFT_MSG.getType())) {
            startBulletMessage(conversations);
        }

        // first system message onLeftroom
        if (type.equals(ChatType.MSG_LEFT_ROOM.getType()) && reconCount == 0) {
            reconCount = 1;
            conversations.setConversation("Your live broadcast has been interrupted.");
            conversations.setType(ChatType.MSG_SYSTEM.getType());
        }

        if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
            return;
        }

        if (type.equals(ChatType.MSG_END_BROADCAST.getType()) || type.equals(ChatType.MSG_END_BROADCAST.getType() + "_PK")) {
            endLive();

        } else {
            if (isPrivate) {
                if (type.equals(ChatType.MSG_SYSTEM.getType())) {
                    if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                        mPresenter.initViewerList(mToken, mBroadcastID);

                        if(mOnlineUserLists.size()>0){
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                }
                            }
                        }

                        new UserModel(Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription));
                    }

                    if (conversation.endsWith("has left")) {
                        if (mOnlineUserLists.size() > 0) {
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                    mOnlineUserLists.remove(i);
                                    break;
                                }
                            }
                        }
                    }

                    if (conversation.endsWith("left the room")) {
                        if (mOnlineUserLists.size() > 0) {
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                    mOnlineUserLists.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (isVipRoom) {
                if (type.equals(ChatType.MSG_SYSTEM.getType())) {
                    if (conversation.endsWith("has left") || conversation.endsWith("left the room")) {
                        if (mOnlineUserVIPLists.size() == 0) {
                            showAlert("Viewer was unable to connect, and was not charged. Please re-invite.");
                        }
                        initVIPend();
                    } else if (conversation.contains("is now watching")) {
                        showMessage(userName + " successfully paid for this session");
                    }
                }
            }

            if (!isPrivate) {
                // check if joined or left live streaming
                if (type.equals(ChatType.MSG_SYSTEM.getType())) {
                    if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum:")) {
                        if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                            if (!isPk) {
                                setUpMessage(getStringList(userIDs), getStringList(avatars),
                                        "", "","", "", "", "", "",
                                        "grpCallPosition", getStringList(chumsIDs), "",
                                        getStringList(names), "");
                            }
                        }

                        if (pkInvitee != null && mLnrLayoutPlayer2.isShown()) {
                            setUpMessage(String.valueOf(pkInvitee.getId()), pkInvitee.getUser().getAvatar(),
                                    pkInvitee.getPlayUrl().getFlv(), mTxtViewPKTimer.getText().toString().replace("s",""),
                                    mTxtViewPunishment.getText().toString(),
                                    "", "", mTxtViewCountdown.getText().toString(), pkInvitee.getRoomNum(), ChatType.MSG_PK_CHALLENGE.getType(),
                                    String.valueOf(pkInvitee.getUser().getChumsId()), "", pkInvitee.getUser().getName(), String.valueOf(pkChallengerID));
                        } else if (pkInviter != null && mLnrLayoutPlayer2.isShown()) {
                            setUpMessage(broadcastId, pkInviter.getAvatar(), watchUrl,
                                    mTxtViewPKTimer.getText().toString().replace("s",""),
                                    mTxtViewPunishment.getText().toString(),
                                    "", "", mTxtViewCountdown.getText().toString(), roomId, ChatType.MSG_PK_CHALLENGE.getType(),
                                    String.valueOf(pkInviter.getChumsId()), "", pkInviter.getName(), String.valueOf(pkChallengerID));
                        }


                        mPresenter.initViewerList(mToken, mBroadcastID);

                        UserModel mModel = new UserModel(Integer.parseInt(id), userName, avatar, Integer.parseInt(vipSubscription));

                        if (isVipRoom) {
                            mOnlineUserVIPLists.add(mModel);
                        }
                    }


                    if (conversation.endsWith("has left")) {
                        if (mOnlineUserLists.size() > 0) {
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                    mOnlineUserLists.remove(i);
                                    break;
                                }
                            }
                        }
                    }

                    if (conversation.endsWith("left the room")) {
                        if (mOnlineUserLists.size() > 0) {
                            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                                if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                                    mOnlineUserLists.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (type.equals(ChatType.MSG_KICK_SOMEONE.getType()) ||
                    type.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                if (mOnlineUserLists.size() > 0) {
                    for (int i = 0; i < mOnlineUserLists.size(); i++) {
                        if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                            mOnlineUserLists.remove(i);
                            break;
                        }
                    }
                }
            }

            if (type.equals("audienceReqCall") ||
                    type.equals("anchorInvite") ||
                    type.equals("anchorResponse") ||
                    type.equals("audienceResponse") ||
                    type.equals("joinCallResult") ||
                    type.equals("grpCallPosition") ||
                    type.equals("kickCoAnchor") ||
                    type.equals("leaveCall") ||
                    type.equals("manageCallReq") ||
                    type.equals(ChatType.MSG_PK_CHALLENGE.getType()) ||
                    type.equals(ChatType.MSG_PK_PUNISHMENT.getType())) {
            } else {
                // Append the latest message to the chat list
                mConversationList.add(conversations);

                // Scroll to the newest message and refresh the adapters.
                mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());
                mMessageAdapter.onSendMessage(mConversationList);
                mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
            }
        }
    }

    private void initVIPend() {
        if (!((Activity) mCtx).isFinishing()) {
            Dialog dialog = new Dialog(mCtx, R.style.DialogProfile);
            View views = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
            TextView txtMessage = views.findViewById(R.id.textViewMessage);
            txtMessage.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));
            txtMessage.setText("VIP Room broadcast is about to end.");
            dialog.setContentView(views);
            dialog.setCancelable(false);
            dialog.show();
        }

        final CountDownTimer countDownTimer = new CountDownTimer(5000, 500) {
            public void onTick(long millisUntilFinished) {
            }


            public void onFinish() {
                PopStarsFragment.onRestart();
                RisingStarsFragment.onRestart();
                HotStarsFragment.onRestart();
                Intent intent = new Intent(mCtx, MainActivity.class);
                int layoutID = 0;
                intent.putExtra(mCtx.getResources().getString(R.string.params_type), layoutID);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        };
        countDownTimer.start();
    }

    private void startBulletMessage(Conversations textMarquee) {
        try {
            if (null != textMarquee && !textMarquee.getConversation().isEmpty()) {
                if (mQueueTextMarquee.isEmpty() || mQueueTextMarquee.size() <= mQueueTextMarquee1.size()) {
                    synchronized (mQueueTextMarquee) {
                        mQueueTextMarquee.add(textMarquee);
                        mQueueTextMarquee.notify();
                    }
                } else {
                    synchronized (mQueueTextMarquee1) {
                        mQueueTextMarquee1.add(textMarquee);
                        mQueueTextMarquee1.notify();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpChatRoom(String id) {
        mGroupID = id;
        LogUtils.d(TAG, mGroupID + " roomID");
        TUIKit.addIMEventListener(mIMEventListener);

        if(isVipRoom){
            MainActivity.isVipRoom = false;
            MainActivity.vipRoomNum = "0";

            hideDialog();
            TIMConversation con = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(inviteeChumsId));
            Gson gson = new Gson();
            VipInvite vipData = new VipInvite();
            vipData.setSenderName("");
            vipData.setSenderID("");
            vipData.setTargetUser("");
            vipData.setStatusCall("3");
            vipData.setRoomNum(mRoomNum);
            vipData.setChumsId(String.valueOf(mChumsID));
            vipData.setWatchUrl(playUrlFLV);
            vipData.setBroadcastId(String.valueOf(mBroadcastID));
            String strVipData = gson.toJson(vipData);
            TIMMessage msg = new TIMMessage();
            TIMCustomElem elemCustom = new TIMCustomElem();
            elemCustom.setData(strVipData.getBytes());
            msg.addElement(elemCustom);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    con.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            LogUtils.d(TAG, "send online message failed. code: " + i + " errmsg: " + s);
                        }

                        @Override
                        public void onSuccess(TIMMessage result) {
                            LogUtils.d(TAG, "send message succ");
                        }
                    });
                }
            }, 5000);
        }
    }

    @Override
    public void onReceiveMessage(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            sendMessage(jsonObject.getString("id"), jsonObject.getString("avatar"), jsonObject.getString("conversation"),
                    jsonObject.getString("giftId"), jsonObject.getString("giftName"), jsonObject.getString("giftUrl"),
                    jsonObject.getString("gifUrl"), jsonObject.getString("isSelf"), jsonObject.getString("live"),
                    jsonObject.getString("type"), jsonObject.getString("userId"), jsonObject.getString("userLevel"),
                    jsonObject.getString("userName"), jsonObject.getString("vipSubscription"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChatBox(boolean isShow) {
        if (isShow) {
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
        if (!isPartyRoom) {
            mAppScene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
        } else {
            mAppScene = TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL;
        }

        int roomId = mBroadcastID;

        GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mIsCustomCaptureAndRender = false;
        mReceivedVideo = !isPartyRoom;
        mReceivedAudio = true;
        mVolumeType = 0;
        mIsAudioHandFreeMode = true;
        LogUtils.d(TAG, "onCreate, intent.getIntExtra  mVolumeType " + mVolumeType);

        if (!isPartyRoom) {
            VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
            videoConfig.setCurIsMix(false);
            videoConfig.setEnableCloudMixture(false);
        } else {
            mTRTCVideoLayout.setVisibility(View.GONE);
        }

        // TRTC SDKAppIDs of the production and staging servers
        final int sdkAppId = 0; // placeholder
        final int sdkAppIdStaging = 0; // placeholder

        String broadcaster_chumsID = identifier + "";
        if (!Client.HOST.equals("http://test-server.example/")) {
            mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, broadcaster_chumsID, signature, roomId, "", "");
        } else {
            mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppIdStaging, broadcaster_chumsID, signature, roomId, "", "");
        }

        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCParams.streamId = mRoomNum;
        LogUtils.d(TAG, "enter initTRTCSDK ");

        mTRTCCloud = TRTCCloud.sharedInstance(GCBroadcaster.this);
        mTRTCCloudManager = new TRTCCloudManager(GCBroadcaster.this, mTRTCCloud, mTRTCParams, mAppScene);
        mTRTCCloudManager.setViewListener(this);
        mTRTCCloudManager.setTRTCListener(this);

        mTRTCCloud.startSpeedTest(sdkAppId, broadcaster_chumsID, signature);

        mTRTCCloudManager.initTRTCManager(mIsCustomCaptureAndRender, mReceivedAudio, mReceivedVideo);
        mTRTCCloudManager.setSystemVolumeType(mVolumeType);
        mTRTCCloudManager.enableAudioHandFree(mIsAudioHandFreeMode);

        mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, GCBroadcaster.this, mIsCustomCaptureAndRender);
        mTRTCRemoteUserManager.setMixUserId(mTRTCParams.userId);
        mBgmManager = new TRTCBgmManager(mTRTCCloud, mTRTCParams);
        LogUtils.d(TAG, "exit initTRTCSDK ");

        enterRoom();

        // Initialize the Firebase viewer count
        mPresenter.initAudience(mViewerCountReference, mBroadcastID, true, mChumsID, mBroadcastReference);
        mPresenter.initChatRoom();
        hideDialog();

        initSwitchCamera();
    }

    private void enterRoom() {
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();

        mTRTCCloudManager.setSystemVolumeType(mVolumeType);
        if (!isPartyRoom) {
            if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                startLocalPreview();
                videoConfig.setEnableVideo(true);
                videoConfig.setPublishVideo(true);
                mTRTCCloudManager.startLocalAudio();
                audioConfig.setEnableAudio(true);
            } else {
                videoConfig.setEnableVideo(false);
                audioConfig.setEnableAudio(false);
                videoConfig.setPublishVideo(false);
            }
        } else {
            // Party rooms publish audio only
            if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                mTRTCCloudManager.startLocalAudio();
                audioConfig.setEnableAudio(true);
            } else {
                videoConfig.setEnableVideo(false);
                audioConfig.setEnableAudio(false);
                videoConfig.setPublishVideo(false);
            }
        }
        mTRTCCloudManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());

        mTRTCCloudManager.enterRoom();
    }



    /**
     * Normal mode lets TRTC capture and render into the allocated view. Custom mode starts the
     * custom capture and renders the local frames into a TextureView added to that same view.
     */
    private void startLocalPreview() {
        TXCloudVideoView videoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0);
        //采集相机的数据，以及把数据渲染到loaclview
        if (!mIsCustomCaptureAndRender) {
            mTRTCCloudManager.setLocalPreviewView(videoView);
            mTRTCCloudManager.startLocalPreview();
        } else {
            if (mCustomCapture != null) {
                mCustomCapture.start();
            }
            mTRTCCloudManager.setLocalVideoRenderListener(mCustomRender);
            if (mCustomRender != null) {
                TextureView textureView = new TextureView(GCBroadcaster.this);
                videoView.addVideoView(textureView);
                mCustomRender.start(textureView);
            }
        }
    }

    private void stopLocalPreview() {
        if (!mIsCustomCaptureAndRender) {
            if (mTRTCCloudManager != null) {
                mTRTCCloudManager.stopLocalPreview();
            }
        } else {
            if (mCustomCapture != null) {
                mCustomCapture.stop();
            }
            if (mCustomRender != null) {
                mCustomRender.stop();
            }
        }
        // Any failure while releasing the local video view is printed and ignored, so teardown
        // still finishes.
        try {
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus();
        }
    }

    /**
     * Sets up the chat list and posts the disclaimer as an admin message before the chat room is
     * joined.
     */
    @Override
    public void initIM() {
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        // Stacking from the end keeps the newest messages anchored at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        mRcyclrViewMessages.setLayoutManager(linearLayoutManager);
        mRcyclrViewMessages.setAdapter(mMessageAdapter);

        sendMessage(String.valueOf(mUserID), mViewerAvatar, mCtx.getResources().getString(R.string.text_disclaimer), "", "", "", "", "", "", ChatType.MSG_ADMIN.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
        // Queues this user's own VIP entrance only when the subscription level is positive.
        if (mVipSubscription > 0) {
            sendVip(mBroadcasterAvatar, mVipSubscription, mChumsID);

        }
        setUpChatRoom(mRoomNum);
        initStickerHolder();
    }

    /**
     * Runtime permissions cannot be requested below Android M, so there a missing permission only
     * produces a toast.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast.makeText(this, "No CAMERA or AudioRecord permission, please check", Toast.LENGTH_LONG).show();
                return;
            }
            // Request code 1 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    1);
        } else {
            LogUtils.d(TAG, "start----->  startCameraPreview");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result, which is the camera, is checked. An empty array, as from a
            // cancelled request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(this, "No CAMERA or AudioRecord permission", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 100) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

        }
    }

    /**
     * Cancels the pending toasts and timers, leaves and deletes the IM group, and reports the live
     * session as ended if that has not happened yet. Only the most recently shown toast of each
     * kind is cancelled, because each show replaces the stored reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MainActivity.mMutedViewer != null) {
            MainActivity.mMutedViewer.clear();
        }
        if (statusMsg != null) {
            statusMsg.cancel();
        }
        if (alertToast != null) {
            alertToast.cancel();
        }
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        mPresenter.deleteGroup(mGroupID);

        TUIKit.removeIMEventListener(mIMEventListener);
        TIMGroupManager.getInstance().quitGroup(mGroupID, new TIMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });


        // The live session is closed with reason "2" only if it has not already been marked as
        // ended.
        if (!hasEnded) {
            mPresenter.initEndLive(mToken, mBroadcastID, "2");
        }

        if (null != broadcastService) {
            stopService(broadcastService);
        }

        // The shared TRTC instance is destroyed only for app scenes 1 and 2.
        if (mAppScene == 1 || mAppScene == 2) {
            TRTCCloud.destroySharedInstance();
        }
    }

    @Override
    public void onAudioVolumeEvaluationChange(boolean isShow) {
        if (isShow) {
            mTRTCVideoLayout.showAllAudioVolumeProgressBar();
        } else {
            mTRTCVideoLayout.hideAllAudioVolumeProgressBar();
        }
    }

    @Override
    public void onStartLinkMic() {
        startLinkMicLoading();
    }


    @Override
    public void onMuteLocalVideo(boolean muted) {
        // The layout expects an enabled flag, so the muted state is inverted here.
        mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, !muted, mBroadcasterAvatar);
    }

    @Override
    public void onMuteLocalAudio(boolean muted) {
        mIvEnableAudio.setImageResource(muted ? R.drawable.mic_disable : R.drawable.mic_enable);
    }

    /**
     * Turns a mostly horizontal swipe into a page flip. The event is always passed on to super, so
     * child views still receive every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                float newX = event.getRawX();
                float newY = event.getRawY();
                float offsetX = Math.abs(newX - mLastX);
                float offsetY = Math.abs(newY - mLastY);

                // A flip needs more than 100 raw pixels of horizontal travel, more than the
                // vertical travel, and no active list scroll, swipe or open gift panel. For
                // example, a move of dx = 150 and dy = 40 flips. A move of dx = 150 and dy = 160
                // does not.
                if (offsetX > 100 && offsetX > offsetY
                        && !mHrzntListViewOnlineUsers.isHasScroll() && !mIsSwiping && !mLnrLayoutGiftContainer.isShown()) {
                    // A rightward swipe shows the next page and a leftward swipe shows the
                    // previous one.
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
                    mHrzntListViewOnlineUsers.setHasScroll(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float newX1 = event.getRawX();
                float newY1 = event.getRawY();
                float offsetX1 = Math.abs(newX1 - mLastX);
                float offsetY1 = Math.abs(newY1 - mLastY);
                if (offsetY1 > offsetX1) {
                    return super.dispatchTouchEvent(event);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Opens the profile of a tapped online user. Entries with an id of 0 or less are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            if (parent.getAdapter() instanceof OnlineUserAdapter) {
                UserModel model = (UserModel) parent.getAdapter().getItem(position);

                if (model.getViewer_user_id() > 0) {
                showDialogLoader(1);
                mPresenter.initProfileID(mToken, model.getViewer_user_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure, the adapter is refreshed from the current list so the row shows
            // current data again.
            mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
        }

    }

    @Override
    public void onAudienceMove(DataSnapshot dataSnapshot, int viewerCount) {
        Integer viewerID = dataSnapshot.child("broadcast_id").getValue(int.class);
        Integer points = dataSnapshot.child("total_experience").getValue(int.class);
        Integer level = dataSnapshot.child("status").getValue(int.class);
    }

    /**
     * Shows a centered black toast. Nothing is shown once the activity is finishing or destroyed,
     * and mCtx must be an Activity for the cast to work.
     */
    private void showAlert(String msg) {
          if (((Activity) mCtx).isFinishing() || ((Activity) mCtx).isDestroyed()) {
            return;
        }

        alertToast = new Toast(mCtx);
        alertToast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View toastView = inflater.inflate(R.layout.dialog_toast, null, false);
        CardView cardView = toastView.findViewById(R.id.cardView);
        TextView txtViewMessage = toastView.findViewById(R.id.textViewMessage);
        cardView.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
        txtViewMessage.setText(msg);
        txtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));
        alertToast.setView(toastView);
        alertToast.setGravity(Gravity.CENTER, 0, 0);
        alertToast.show();
    }

    /**
     * The toast is kept in statusMsg so that onDestroy can cancel it.
     */
    @Override
    public void showMessage(String message) {
         if (((Activity) mCtx).isFinishing() || ((Activity) mCtx).isDestroyed()) {
            return;
        }
        statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
        // The toast sits 85 px above the bottom edge.
        statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
        statusMsg.show();
    }


    /**
     * Puts topFans first in the online list without duplicating it. A null topFans empties the
     * list.
     */
    @Override
    public void setUpTopFans(UserModel topFans) {

        if (mOnlineUserLists.size() > 0 && topFans != null) {
            for (int s = 0; s < mOnlineUserLists.size(); s++) {
                // An existing entry for the same viewer id is dropped first, so that viewer
                // appears only once after the add.
                if (mOnlineUserLists.get(s).getViewer_user_id() == topFans.getViewer_user_id()) {
                    mOnlineUserLists.remove(s);
                    break;
                }
            }
        }

        if (topFans != null) {
            // While this flag is set, the next horizontal swipe will not flip pages. It is cleared
            // on the next ACTION_UP that does not flip.
            mHrzntListViewOnlineUsers.setHasScroll(true);
            mOnlineUserLists.add(topFans);
            // Reversing the whole list moves the newly added fan to the front, but it also
            // reverses everyone else. For example, [A, B] plus C becomes [C, B, A].
            Collections.reverse(mOnlineUserLists);
        } else {
            mOnlineUserLists.clear();
        }
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
        mAvailableUsersAdapter.updateAvailableViewers(mOnlineUserLists);
    }




    @Override
    public void initVipEntrance(String userName, String senderAvatar, String conversation, String messageType, Integer chumsId, Integer vipSubscription) {
        Message model = new Message();
        model.setAvatar(senderAvatar);
        model.setVipSubscription(vipSubscription);
        mVipList.add(model);
        setUpMyProfileInfo();

    }


    /**
     * Plays the entrance at the head of mVipList. Entries play one at a time in arrival order, and
     * each one removes itself when its animation ends, which starts the next. An empty queue ends
     * the chain.
     */
    @Override
    public void setUpMyProfileInfo() {
        if (mVipList.size() == 0) {
            return;
        }
        Message model = mVipList.get(0);
        // Levels at or above the senator level first play a full-screen GIF. The avatar entrance
        // starts only once that GIF has finished.
        if (model.getVipSubscription() >= Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            GifDrawable gifDrawable = null;
            try {
                if (model.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.new_senator_anim);
                } else if (model.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.new_vp);
                } else if (model.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.new_pres_anim);
                }
                // Only the senator, vice-president and president levels have an opening GIF. Any
                // other level at or above the senator level returns here and shows nothing.
                if (gifDrawable == null) {
                    return;
                }
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setImageDrawable(gifDrawable);
                // With a loop count of 1 the GIF plays once. The listener then reports loop index
                // 0, so that single check covers the end of the only pass.
                gifDrawable.setLoopCount(1);
                gifDrawable.start();
                GifDrawable finalGifDrawable = gifDrawable;
                gifDrawable.addAnimationListener(loopNumber -> {
                    if (loopNumber == 0) {
                        finalGifDrawable.stop();
                        mGfImageViewGift2.setVisibility(View.GONE);
                        // Clearing the drawable lets the finished GIF be released before the
                        // avatar entrance starts.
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
     * Scales the VIP banner from 0 to 2.5 times its size over 5555 ms. When it ends, the entry is
     * removed from mVipList and the next queued entry is played.
     */
    private void vipAnimationStart(Message model) {
        // Default avatar size, kept for congressman and mayor. The higher levels below override it
        // with a fixed 280 px square.
        mCrcleImageViewVipAvatar.getLayoutParams().width = (int) getResources().getDimension(R.dimen.dp_155);
        mCrcleImageViewVipAvatar.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_140);
        if (model.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_congressman);
        } else if (model.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_governor);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (model.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_senator);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (model.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_vpresident);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (model.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_president);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_mayor);
        }
        Glide.with(getApplicationContext())
                .load(model.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .placeholder(R.mipmap.icon_chumchum)
                .into(mCrcleImageViewVipAvatar);
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
        ObjectAnimator entranceAnimator = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, propertyValuesHolderX, propertyValuesHolderY);

        entranceAnimator.setDuration(5555);
        entranceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.GONE);

                mImgViewVipAvatar.setImageResource(0);
                // This must run before setUpMyProfileInfo, or the same head entry would be played
                // again.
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
        entranceAnimator.start();

    }


    /**
     * When the kick table has rows, both branches leave mKickCount equal to the stored value for
     * this room. vipLevel is used only when the table is empty.
     */
    @Override
    public void sendVip(String url,Integer vipLevel,Integer chumsId) {
        if(mDBKicks.getAllKick().size() > 0) {
            if(mDBKicks.checkDuplicate(mRoomNum) == vipLevel){
                mKickCount = vipLevel;
            }else{
                mKickCount = mDBKicks.checkDuplicate(mRoomNum);
            }
        }else{
            mKickCount = vipLevel;
        }

        Message msg = new Message();
        msg.setAvatar(url);
        msg.setVipSubscription(vipLevel);
        msg.setChumsID(chumsId);
        // Each call appends a new entry, so repeated calls for the same chumsId add duplicates.
        mVipList.add(msg);

        setUpMyProfileInfo();
    }

    /**
     * PK mode updates imageViewFollow and mDialogUserAttention, which are only assigned when the
     * profile dialog is built with isPk true. Other modes update buttonFollow. An empty list shows
     * the follow state.
     */
    @Override
    public void loadFollowList(List<FollowList> followLists) {
        if(followLists.size() > 0) {
            for(int i=0;i < followLists.size();i++) {
                // Entries without a follow user are skipped and change nothing.
                if(followLists.get(i).getFollowUser() != null) {
                    // Each entry with a follow user overwrites the label, so the last such entry
                    // decides what is shown. userId keeps the id of the last matching entry.
                    if(followLists.get(i).getFollowUser().getChumsId().equals(chummyId)) {
                        userId = followLists.get(i).getId();
                        if(isPk == true) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        } else {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));
                        }
                    }else{
                        if(isPk == true) {
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                        } else {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
                        }
                    }
                }
            }
        }else{
            if(isPk == true) {
                imageViewFollow.setVisibility(View.VISIBLE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
            } else {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
            }
        }
    }

    /**
     * Mirrors loadFollowList's label logic for a single true/false result, then requests the
     * follow list again.
     */
    @Override
    public void setUpFollowViewer(boolean isFollow) {
        if(isFollow == true) {
            if(isPk == true) {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            } else {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));
            }
        }else{
            if(isPk == true) {
                imageViewFollow.setVisibility(View.VISIBLE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
            } else {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
            }
        }
        mPresenter.setUpFollowList(mToken,1,1);
    }

    @Override
    public void setUpProfileInfo(final MyProfileInfo response) {
        // Any open profile or share dialog is dismissed first, so at most one of them is visible.
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
            userInfoDialog = null;
        }
        if (shareLiveDialog != null) {
            shareLiveDialog.dismiss();
            shareLiveDialog = null;
        }

        // getChumsId() is compared by equals against the boxed mChumsID. The method returns before
        // chummyId or any view is changed.
        if (response.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
            // Hide progress dialog
            hideDialog();
            return;
        }

        // chummyId must be set before the follow list request and the mute lookup below, because
        // both use it.
        chummyId = response.getChumsId();
        mPresenter.setUpFollowList(mToken,1,1);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, R.style.Dialog);

          View dialogView;
        if (isPk){
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_profile, null);
        }else{
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_profile_vip, null);
        }

        LinearLayout linearLayoutControl = (LinearLayout) dialogView.findViewById(R.id.linearLayoutControl);
        LinearLayout linearLayoutFrame = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = (LinearLayout) dialogView.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = (TextView) dialogView.findViewById(R.id.textViewReport);
        ImageView imageViewAvatar = (ImageView) dialogView.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIPAvatar = (ImageView) dialogView.findViewById(R.id.imageViewVIPAvatar);
        CircleImageView imageViewUserAvatarSmall = (CircleImageView) dialogView.findViewById(R.id.dialog_user_avatar_small);
        ImageView imageViewUserAvatarSmall1 = (ImageView) dialogView.findViewById(R.id.dialog_user_avatar_small1);
        TextView textViewUserName = (TextView) dialogView.findViewById(R.id.textViewUserName);
        ImageView imageViewUserSex = (ImageView) dialogView.findViewById(R.id.dialog_user_sex);
        TextView textViewBroadcasterLevel = (TextView) dialogView.findViewById(R.id.textViewBroadcasterLevel);
        TextView textViewGiverLevel = (TextView) dialogView.findViewById(R.id.textViewGiverLevel);
        TextView textViewUserId = (TextView) dialogView.findViewById(R.id.textViewChumsID);
        TextView textViewUserSignature = (TextView) dialogView.findViewById(R.id.textViewSignature);
        TextView textViewFollowing = (TextView) dialogView.findViewById(R.id.textViewFollowing);
        TextView textViewFollowers = (TextView) dialogView.findViewById(R.id.textViewFollowers);
        TextView textViewGems = (TextView) dialogView.findViewById(R.id.textViewGems);

        // These follow views only exist in the PK layout and are reused later by loadFollowList
        // and setUpFollowViewer.
        if (isPk){
            mDialogUserAttention = (TextView) dialogView.findViewById(R.id.dialog_user_attention);
            imageViewFollow = (ImageView) dialogView.findViewById(R.id.imageViewFollow);
        }

        TextView textViewUserLocation = (TextView) dialogView.findViewById(R.id.textViewLocation);
        ImageView close = (ImageView) dialogView.findViewById(R.id.imageViewClose);

        // Report / Block / Kick
        LinearLayout linearLayoutReport = (LinearLayout) dialogView.findViewById(R.id.linearLayoutReport);
        LinearLayout linearLayoutBlock = (LinearLayout) dialogView.findViewById(R.id.linearLayoutBlock);
        LinearLayout linearLayoutKick = (LinearLayout) dialogView.findViewById(R.id.linearLayoutKick);
        textViewBlock = (TextView) dialogView.findViewById(R.id.textViewBlock);
        textViewKick = (TextView) dialogView.findViewById(R.id.textViewKick);
        if(mDBWhiteList.checkDuplicate(textViewUserId.getText().toString())){
            textViewBlock.setEnabled(false);
            textViewKick.setEnabled(false);
        }

        // Private Message
        ImageView imageViewBuyGifts = (ImageView) dialogView.findViewById(R.id.imageViewMessage);
        LinearLayout linearLayoutPrivateMessage = (LinearLayout) dialogView.findViewById(R.id.linearLayoutPrivateMessage);

        // Following
        LinearLayout linearLayoutFollowing = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFollowing);
        LinearLayout linearLayoutFollow = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFollow);
        LinearLayout linearLayoutFollowers = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFollowers);

        // bottom button group
        LinearLayout linearLayoutGroupCall = (LinearLayout) dialogView.findViewById(R.id.linearLayoutGroupCall);
        // Both layouts have the group call and invite buttons. The other VIP-layout buttons stay
        // null in PK mode. Their listeners are attached only when isPk is false.
        Button buttonGroupCall = (Button) dialogView.findViewById(R.id.buttonGroupCall);
        ImageView buttonPrivateMesssage = null;
        buttonMute = null;
        Button mButtonInvite = (Button) dialogView.findViewById(R.id.buttonInvite);

        if (!isPk){
            buttonPrivateMesssage = (ImageView) dialogView.findViewById(R.id.buttonPrivateMessage);
            buttonFollow = (ImageView) dialogView.findViewById(R.id.buttonFollow);
            buttonMute = (ImageView) dialogView.findViewById(R.id.buttonMute);
            // The mute icon reflects whether chummyId, as a string, is in
            // MainActivity.mMutedViewer.
            if (MainActivity.mMutedViewer.contains(String.valueOf(chummyId))) {
                buttonMute.setBackgroundResource(R.mipmap.unmute);
            }
        }

        // Event
        ClickListener onClickListener = new ClickListener(response);
        textViewBlock.setOnClickListener(onClickListener);
        textViewKick.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
        textViewReport.setOnClickListener(onClickListener);
        linearLayoutFollowers.setOnClickListener(onClickListener);
        linearLayoutFollowing.setOnClickListener(onClickListener);

        if(isPk == false) {
            buttonGroupCall.setOnClickListener(onClickListener);
            buttonFollow.setOnClickListener(onClickListener);
            buttonPrivateMesssage.setOnClickListener(onClickListener);
            mButtonInvite.setOnClickListener(onClickListener);
            buttonMute.setOnClickListener(onClickListener);
        } else {
            linearLayoutFollow.setOnClickListener(onClickListener);
            linearLayoutPrivateMessage.setOnClickListener(onClickListener);
        }

        // Hide group call button for VIP room
        if(isVipRoom == true) {
            buttonGroupCall.setVisibility(View.GONE);
            mButtonInvite.setVisibility(View.GONE);
        }

        // Create the dialog
        userInfoDialog = builder.setView(dialogView).create();

        // 显示当前VIP
        int subscriptionVip = response.getVipSubscription();
        // Above VIP level 3 the avatar is enlarged to 300 by 300. Layout params are in pixels, so
        // the visible size depends on screen density.
        if (subscriptionVip > 3){
            imageViewAvatar.getLayoutParams().height = 300;
            imageViewAvatar.getLayoutParams().width = 300;
        }
        Glide.with(getApplicationContext())
                .load(response.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(imageViewAvatar);

        // The clan prefix is shown in bold once. For example, prefix "AB" with name "AB Sam"
        // becomes "<b>AB</b> Sam". A name without the leading prefix keeps its full text after the
        // bold prefix.
        if (response.getClanPrefix()!=null){
            if(response.getName().startsWith(response.getClanPrefix()+" ")){
                String nameWithoutPrefix = response.getName().substring((response.getClanPrefix()+" ").length());
                try {
                    StringUtils.initHTML(textViewUserName,"<b>"+response.getClanPrefix()+"</b> "+nameWithoutPrefix);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                StringUtils.initHTML(textViewUserName,"<b>"+response.getClanPrefix()+"</b> "+ response.getName());
            }
        }else{
            textViewUserName.setText(response.getName());
        }
        // Numbers are formatted with the device locale, so digits follow the user's locale.
        textViewGems.setText(String.format(Locale.getDefault(), "%d",response.getGems()));
        textViewBroadcasterLevel.setText(String.format(Locale.getDefault(), "%d",response.getBroadcasterLevel()));
        textViewGiverLevel.setText(String.format(Locale.getDefault(), "%d",response.getViewerLevel()));
        textViewUserId.setText(String.format(Locale.getDefault(), "%d",response.getChumsId()));
        textViewUserLocation.setText(StringUtils.getCity(response.getLocation()));
        textViewUserSignature.setText(response.getMyStatus());
        textViewFollowing.setText(String.format(Locale.getDefault(), "%d",response.getFollowing()));
        textViewFollowers.setText(String.format(Locale.getDefault(), "%d",response.getFollowers()));

        // Own profile: hide report / block / kick
        if(mChumsID == response.getChumsId()) {
            linearLayoutReport.setVisibility(View.INVISIBLE);
            linearLayoutBlock.setVisibility(View.INVISIBLE);
            linearLayoutKick.setVisibility(View.INVISIBLE);
            linearLayoutFollow.setEnabled(false);
            linearLayoutPrivateMessage.setEnabled(false);
            linearLayoutControl.setAlpha(0.5f);
            linearLayoutFollowing.setEnabled(true);
            linearLayoutFollowers.setEnabled(true);
        } else {
            if(isPk == true) {
                linearLayoutGroupCall.setVisibility(View.GONE);
            } else {
                linearLayoutGroupCall.setVisibility(View.VISIBLE);
            }
            // In private rooms the report, block and kick rows are left at their layout
            // visibility.
            if(isPrivate == false) {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.VISIBLE);
                linearLayoutKick.setVisibility(View.VISIBLE);
            }
            linearLayoutFollow.setEnabled(true);
            linearLayoutPrivateMessage.setEnabled(true);
            linearLayoutControl.setAlpha(1f);
            linearLayoutFollowing.setEnabled(true);
            linearLayoutFollowers.setEnabled(true);
        }

        // Block management
        if (userIdSet.contains(String.valueOf(response.getId()))){
            isBlock = true;
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
        }else{
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
            isBlock = false;
        }

        // Decorate
        initProfileFrame2(response.getVipSubscription(),linearLayoutFrame,imageViewVIPAvatar,linearLayoutFollowing,linearLayoutFollowers,linearLayoutBlock,linearLayoutKick);
        // If dismissed, it will throw error
        if(!isDestroyed()) {
            userInfoDialog.show();
        }
        // Hide progress dialog
        hideDialog();
    }
    /**
     * Shows an incoming group call request that cannot be cancelled by back or an outside tap.
     * Accept or reject is the only way to close it.
     */
    public void setUpCalleeInfo(final String ChannelID,final String streamUrl,final String anchorChumsId,final String anchorUserId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        builder.setCancelable(false);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_groupcall, null);
        LinearLayout linearLayoutFrame = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = (LinearLayout) dialogView.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = (TextView) dialogView.findViewById(R.id.textViewReport);
        CircleImageView imageViewAvatar = (CircleImageView) dialogView.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIPAvatar = (ImageView) dialogView.findViewById(R.id.imageViewVIPAvatar);
        TextView textViewMessage = (TextView) dialogView.findViewById(R.id.textViewMessage);
        ImageView close = (ImageView) dialogView.findViewById(R.id.imageViewClose);

        // Report / Block / Kick
        LinearLayout linearLayoutReport = (LinearLayout) dialogView.findViewById(R.id.linearLayoutReport);
        LinearLayout linearLayoutBlock = (LinearLayout) dialogView.findViewById(R.id.linearLayoutBlock);
        LinearLayout linearLayoutKick = (LinearLayout) dialogView.findViewById(R.id.linearLayoutKick);
        textViewBlock = (TextView) dialogView.findViewById(R.id.textViewBlock);
        textViewKick = (TextView) dialogView.findViewById(R.id.textViewKick);

        // bottom button group
        LinearLayout linearLayoutAccept = (LinearLayout) dialogView.findViewById(R.id.linearLayoutAccept);
        LinearLayout linearLayoutReject = (LinearLayout) dialogView.findViewById(R.id.linearLayoutReject);
        Button buttonAccept = (Button) dialogView.findViewById(R.id.buttonAccept);
        Button buttonReject = (Button) dialogView.findViewById(R.id.buttonReject);

        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupCallDialog.dismiss();
                groupCallDialog = null;

                // Accept answers the channel with "1", while reject sends "0". Both then send the
                // same manageCallReq message.
                setUpMessage(String.valueOf(ChannelID), mBroadcasterAvatar, "1", "", "", "", "", "", "", "anchorResponse",  String.valueOf(anchorUserId), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));

                setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "0", "", "", "", "", "", "", "manageCallReq", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mBroadcasterName, "");
            }
        });
        buttonReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupCallDialog.dismiss();
                groupCallDialog = null;

                setUpMessage(String.valueOf(ChannelID), mBroadcasterAvatar, "0", "", "", "", "", "", "", "anchorResponse",  String.valueOf(anchorUserId), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));

                setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "0", "", "", "", "", "", "", "manageCallReq", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mBroadcasterName, "");
            }
        });

        groupCallDialog = builder.setView(dialogView).create();
        // The image at streamUrl is shown as the caller's avatar, with a placeholder until it
        // loads.
        Glide.with(getApplicationContext()).load(streamUrl).placeholder(R.mipmap.icon_chumchum).transform(new GlideCircleTransform(mCtx)).into(imageViewAvatar);
        textViewMessage.setText(anchorChumsId);

        if(!isDestroyed()) {
            groupCallDialog.show();
            // Cancelable is also set on the dialog after show, in addition to the builder.
            groupCallDialog.setCancelable(false);
        }
        // Hide progress dialog
        hideDialog();
    }

    /**
     * Reads a zip either from assets or from the app's files directory and extracts it under
     * overrideZipPath. On success it opens a video picker. Any exception ends the extraction,
     * hides the progress dialog and opens no picker.
     */
    public void unzipBlendPicAssets(final Context context, final String fileName, String overrideZipPath, boolean fromAssets) {
        InputStream inputStream = null;
        ZipEntry zipEntry;
        ZipInputStream in;
        OutputStream out = null;
        try {
            if (fromAssets)
                inputStream = context.getAssets().open(fileName);
            else
                inputStream = new FileInputStream(context.getFilesDir().getAbsolutePath()+ File.separator + fileName);
            in = new ZipInputStream(inputStream);
            // The canonical target root, with a trailing separator, is the prefix every extracted
            // path must start with. For example, root "/data/out" becomes "/data/out/".
            String targetRoot = new File(overrideZipPath).getCanonicalPath() + File.separator;
            while ((zipEntry = in.getNextEntry()) != null) {
                LogUtils.d("WRITE","Unzipping "+zipEntry.getName());
                // Skip entries that would be written outside the target directory
                String entryPath = new File(overrideZipPath + File.separator + zipEntry.getName()).getCanonicalPath();
                // The separator is appended to the entry path too, so the root directory itself
                // still matches. A sibling such as "/data/out2/x" does not match "/data/out/".
                // Entries that resolve outside the root, for example "../x", are skipped without
                // being written.
                if (!(entryPath + File.separator).startsWith(targetRoot)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    // The base path is passed with a trailing separator because createDirectory
                    // joins the two strings without adding one.
                    createDirectory(overrideZipPath + File.separator, zipEntry.getName());
                } else {
                    // A new output stream is opened for each file entry and reuses the same
                    // variable.
                    out = new FileOutputStream(overrideZipPath + File.separator + zipEntry.getName());
                    copyFile(in, out);
                }

            }
            try {
                in.close();
            } catch (IOException e) {
                LogUtils.d("WRITE","Failed to copy asset file: " + zipEntry.getName() + " " + e);
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    LogUtils.d("WRITE","Failed to copy asset file: " + zipEntry.getName() + " " + e);
                }
            }
            LogUtils.d("WRITE","Unzipping complete. path :  " + overrideZipPath);
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
            // The result of this picker comes back to onActivityResult with request code 2.
            startActivityForResult(intent, 2);
            // Hide progress dialog
            hideDialog();
        } catch (Exception e) {
            // The progress dialog is hidden on failure as well as on success, so it never stays
            // open after this method.
            hideDialog();
            LogUtils.d("WRITE","unzip " + e);
            LogUtils.d("WRITE","Unzipping failed");
        }
    }

    /**
     * Joins path and location as plain strings, so path must already end with a separator. mkdirs
     * also creates any missing parent directories and is skipped when the directory exists.
     */
    private static void createDirectory(String path, String location) {

        File file = new File(path + location);
        if (!file.isDirectory()) {

            file.mkdirs();
        }
    }

    /**
     * Copies until end of stream in 1024-byte chunks. Neither stream is closed here; the caller
     * owns both.
     */
    private static void copyFile(InputStream inputStream, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            // Only the bytes actually read are written, because the last chunk is usually shorter
            // than the buffer.
            out.write(buffer, 0, read);
        }
    }

    /**
     * Type 1 copies the given file over the fixed background video path. Any other type installs
     * the bundled whitelist asset.
     */
    public void writeFileToStorage(int type, String path) {
        LogUtils.d("WRITE", ">> writeFileToStorage");
        if (type == 1) {

            File source = new File(path);
            String path_2 = getFilePath("blendpic/background/mv/beijing/beijing.mp4");
            File dest = new File(path_2);
            try {
                // An existing destination is overwritten. Copy errors are only logged and not
                // rethrown.
                FileUtils.copyFile(source, dest);
            } catch (IOException e) {
                e.printStackTrace();

                LogUtils.d("WRITE","Error while writing the file");
            }
        } else {
            AssetManager assetManager = mCtx.getAssets();

            File file = new File(getFilePath("chumsid_whitelist.txt"));
            // The asset is written only when the file is absent, so an existing copy is never
            // refreshed from the bundle.
            if (file.exists()) {
                LogUtils.d("WRITE","File exists, do nothing");
            } else {

                // Copy the bundled whitelist asset to external storage
                try (InputStream inputStream = assetManager.open("chumsid_whitelist.txt");
                     OutputStream outputStream = new FileOutputStream(getFilePath("chumsid_whitelist.txt"))) {

                    LogUtils.d("WRITE","File does not exist, write it");

                    byte buffer[] = new byte[inputStream.available()];
                    int length = 0;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                    LogUtils.d("WRITE","File is not found");
                } catch (IOException e) {
                    e.printStackTrace();

                    LogUtils.d("WRITE","Error while writing the file");
                }
            }
        }
        LogUtils.d("WRITE","<< writeFileToStorage");
    }

    /**
     * Builds an absolute path under external storage, e.g. "chumsid_whitelist.txt" ends as
     * ".../Android/data/<package>/Files/chumsid_whitelist.txt". The "Files" folder name is
     * case-sensitive.
     */
    public String getFilePath(String fileName) {

        String finalPath = Environment.getExternalStorageDirectory() + "/Android/data/" + mCtx.getPackageName() + "/Files/" + fileName;

        LogUtils.d("WRITE","File path: " + finalPath);

        return finalPath;
    }

    @Override
    public void updateProfile(MyProfileInfo myProfileInfo) {
        // The viewer count is parsed from the on-screen total, so that text must hold a plain
        // integer when this runs.
        mPresenter.updateRealTimeInfo(mViewerCountReference,mBroadcastID,myProfileInfo.getGems(), myProfileInfo.getChumsId(),myProfileInfo.getFollowers(),myProfileInfo.getFollowing(),null, myProfileInfo.getBroadcasterLevel(),Integer.parseInt(mTxtViewTotalViewers.getText().toString()), tfAvatar, tfUserName,tfId);
        this.myProfileInfo = myProfileInfo;
        mViewerLevel = myProfileInfo.getViewerLevel();
        // myProfileInfo and mViewerLevel are already stored above, so a failure in these view
        // updates leaves the cached profile current.
        try {
            // %d with the default locale may render non-ASCII digits, which is one reason to parse
            // counts from these views with care.
            mTxtViewTotalGems.setText(String.format(Locale.getDefault(),"%d",myProfileInfo.getGems()));
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", myProfileInfo.getGems());
            mTxtViewUserLevel.setText(String.format(Locale.getDefault(),"%d",myProfileInfo.getBroadcasterLevel()));
            mTxtViewFollowers.setText(String.format(Locale.getDefault(),"%d",myProfileInfo.getFollowers()));
            mTxtViewFollowing.setText(String.format(Locale.getDefault(),"%d",myProfileInfo.getFollowing()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTappedConversation(Conversations conversations) {

        // Tapping system, gift, top-up, kick and block notices opens no profile. Most are matched
        // by English substrings, while kick and block use string resources, so changing either
        // text changes which taps are ignored.
        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("Welcome")){
            return;
        }

        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("ChumChum: ")){
            return;
        }

        if(conversations.getType().equals(ChatType.MSG_KICK_SOMEONE.getType()) && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))){
            return;
        }

        if(conversations.getType().equals(ChatType.MSG_BLOCK_SOMEONE.getType()) && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_blocked))){
            return;
        }
        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has left")){
            return;
        }
        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has extended viewing")){
            return;
        }
        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("followed Chummy")){
            return;
        }
        if(conversations.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversations.getConversation().contains(", for buying coins")){
            return;
        }
        if (conversations.getType().equals(ChatType.MSG_GIFT.getType()) && conversations.getConversation().contains("sent")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("CoC Battle has ended."))
            return;

        // These notice filters run before the kick check. Only a tap on a user kicked from this
        // same room gets the toast, and no profile lookup follows.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)) {
                if (mDBKicks.getAllKick().get(i).getUserid().equals(conversations.getId())) {
                    // The name is the conversation text with the "Welcome " prefix removed.
                    ToastUtil.toastShortMessage(mAct, mCtx, conversations.getConversation().replace("Welcome ", "") + " has been kicked");
                    return;
                }
            }
        }

        // The loader is shown only for other users. Tapping one's own entry still requests the
        // profile.
        if(!conversations.getId().equals(String.valueOf(mUserID))) {
            showDialogLoader(1);
        }

        // Conversation ids that are not numeric throw here, are logged, and nothing is requested.
        try {
            mPresenter.initProfileID(mToken, Integer.parseInt(conversations.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*------- BEGIN OF FUNCTION TO ACCOUNT RANGE -------*/
    private void initProfileFrame(Integer level, LinearLayout ll_dialogMyProfile, ImageView iv_dialogMyProfileLevel, ImageView img_message, ImageView img_follow, LinearLayout ll_message, LinearLayout ll_follow, LinearLayout ll_kick, LinearLayout ll_block) {

        if (level > 0) {
            iv_dialogMyProfileLevel.setVisibility(View.VISIBLE);
            // Tiers are compared as strings against Level values. A positive level that matches no
            // branch leaves the views with whatever styling they already had.
            if(String.valueOf(level).equals(Level.MAYOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(mCtx).load(R.mipmap.icon_mayor).into(iv_dialogMyProfileLevel);
                img_message.setImageResource(R.mipmap.icon_message_mayor);
                img_follow.setImageResource(R.mipmap.icon_follow_mayor);
                ll_message.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            }else if(String.valueOf(level).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(mCtx).load(R.mipmap.icon_governor).into(iv_dialogMyProfileLevel);
                img_message.setImageResource(R.mipmap.icon_message_governor);
                img_follow.setImageResource(R.mipmap.icon_follow_governor);
                ll_message.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            }else if(String.valueOf(level).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(mCtx).load(R.mipmap.icon_congressman).into(iv_dialogMyProfileLevel);
                img_message.setImageResource(R.mipmap.icon_message_congressman);
                img_follow.setImageResource(R.mipmap.icon_follow_congressman);
                ll_message.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between levelled and unlevelled users.
            iv_dialogMyProfileLevel.setVisibility(View.INVISIBLE);
            ll_dialogMyProfile.setBackgroundResource(R.drawable.filter_dialog_shape);
            img_message.setImageResource(R.mipmap.icon_select_private_message);
            img_follow.setImageResource(R.mipmap.icon_heart_follow);
            ll_message.setBackgroundResource(R.drawable.bg_violet_shape);
            ll_follow.setBackgroundResource(R.drawable.bg_yellow_shape);
        }

    }

    /**
     * Same scheme as initProfileFrame, but it covers six tiers and leaves the message and follow
     * icons unchanged.
     */
    private void initProfileFrame2(Integer level, LinearLayout ll_dialogMyProfile, ImageView iv_dialogMyProfileLevel, LinearLayout ll_message, LinearLayout ll_follow, LinearLayout ll_kick, LinearLayout ll_block) {

        if (level > 0) {
            iv_dialogMyProfileLevel.setVisibility(View.VISIBLE);
            if (String.valueOf(level).equals(Level.MAYOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(mCtx).load(R.mipmap.icon_mayor).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            } else if (String.valueOf(level).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(mCtx).load(R.mipmap.icon_governor).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            } else if (String.valueOf(level).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(mCtx).load(R.mipmap.icon_congressman).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            } else if (String.valueOf(level).equals(Level.SENATOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_seantor_shape);
                Glide.with(GCBroadcaster.this.getApplicationContext()).load(R.mipmap.icon_main_senator).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
            } else if (String.valueOf(level).equals(Level.VP_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(GCBroadcaster.this.getApplicationContext()).load(R.mipmap.icon_main_vpresident).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
            } else if (String.valueOf(level).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(GCBroadcaster.this.getApplicationContext()).load(R.mipmap.icon_main_president).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }
        } else {
            iv_dialogMyProfileLevel.setVisibility(View.INVISIBLE);
            ll_dialogMyProfile.setBackgroundResource(R.drawable.filter_dialog_shape);
            ll_message.setBackgroundResource(R.drawable.bg_violet_shape);
            ll_follow.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }
    /*------- END OF FUNCTION TO ACCOUNT RANGE -------*/

    @Override
    public void setUpBroadcastSummary(BroadcastEndedInfo broadcastEndedInfo) {
        // This is a one-time asynchronous read. The summary fields below are set without waiting
        // for its result.
        mViewerCountReference.child("broadcast_viewer_count").child(String.valueOf(mBroadcastID)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Integer iTotalView = dataSnapshot.child("total_view").getValue(int.class);
                    if (iTotalView != null) {
                        Integer iBroadcastId = dataSnapshot.child("broadcast_id").getValue(int.class);
                        Integer iTotalExperience = dataSnapshot.child("total_experience").getValue(int.class);
                        Integer iStatus = dataSnapshot.child("status").getValue(int.class);
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // This runs before the summary fields are filled, so it cannot rely on totalViewers,
        // totalGems or liveDuration from this call.
        initEndBroadcast();
        // A server total of 0 falls back to the local online list, e.g. 0 reported with 7 users
        // online gives 7.
        totalViewers = (broadcastEndedInfo.getTotalViewer() == 0 ? mOnlineUserLists.size() : broadcastEndedInfo.getTotalViewer());
        totalGems = broadcastEndedInfo.getTotalGem();
        liveDuration = broadcastEndedInfo.getFormattedDuration();
        // During a PK the end message type gets a "_PK" suffix, so receivers can tell the two
        // endings apart.
        if (!MainActivity.pkActive) {
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, mBroadcasterName + " has ended", "", "", "", "", "", "", ChatType.MSG_END_BROADCAST.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        } else {
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, mBroadcasterName + " has ended", "", "", "", "", "", "", ChatType.MSG_END_BROADCAST.getType() + "_PK", String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        }
    }

    @Override
    public void endLive() {
        // A visible second player means a PK is still on screen, so it is ended before either exit
        // path runs.
        if (mLnrLayoutPlayer2.isShown()) {
            initPkEnded();
        }
        // A C2C call ("1") skips the summary timer entirely. It reopens the VIP room with the
        // cached broadcaster stats and closes this screen.
        if (statusCall_C2C.equals("1")) {
            showMessage("Broadcast has ended");
            MainActivity.initVIPRoom(senderID, mBroadcasterGems, mBroadcasterLevel, mFollowers, mFollowing);
            finish();
        } else {
            // When the system flag is set, no timer starts and this screen stays open.
            if (!FirebaseCloudMessaging.isSystemBlocked) {
                // Fifteen-second window ticking every 1000 ms; onFinish is the fallback that opens
                // the summary once the full 15 s pass.
                mIsLiveChecker = new CountDownTimer(15000, 1000) {

                    // Goes to the summary early: at 10 s left when the time limit was hit, otherwise right away without gems
                    public void onTick(long millisUntilFinished) {

                        try {
                            // liveDuration is compared to the localized time-limit text. A null
                            // duration throws here and is only logged, so the flow falls through
                            // to onFinish.
                            if (liveDuration.equals(mCtx.getResources().getString(R.string.text_time_limit))
                                    && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 10) {
                                goToLiveSummary();
                            } else if (totalGems == 0 && (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) <= 15)) {
                                goToLiveSummary();
                            }
                        } catch (Exception e) {
                            LogUtils.d(TAG, e.getMessage());
                        }
                    }

                    public void onFinish() {
                        goToLiveSummary();
                    }
                }.start();
            }
        }
    }


    /**
     * Cleanup runs before the finishing and call-status checks, so the room, both timers and both
     * database listeners are released even when no summary screen is opened. Both references and
     * both listeners must be set by this point.
     */
    private void goToLiveSummary() {
        hideDialog();
        exitRoom();
        if (mIsLiveChecker != null) mIsLiveChecker.cancel();
        if (mNetworkChecker != null) mNetworkChecker.cancel();
        mTopFansReference.child("send_viewer_notification").child(String.valueOf(mBroadcastID)).removeEventListener(mListener1);
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mListener2);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A non-empty statusCall_C2C means the live ends without opening the summary and without
        // calling finish() here. The field must not be null, or isEmpty() throws.
        if (!statusCall_C2C.isEmpty()) {
            return;
        }
        // EndLiveActivity reads these extras under the same string-resource keys, so a renamed key
        // must change on both sides.
        Intent intent = new Intent(mCtx, EndLiveActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
        intent.putExtra(mCtx.getResources().getString(R.string.params_name), mBroadcasterName);
        intent.putExtra(mCtx.getResources().getString(R.string.params_group_id), mGroupID);
        intent.putExtra(mCtx.getResources().getString(R.string.params_duration), liveDuration);
        intent.putExtra(mCtx.getResources().getString(R.string.params_total_viewers), totalViewers);
        intent.putExtra(mCtx.getResources().getString(R.string.params_total_gems), totalGems);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDialogLoader(int dialogStyle) {
        // Only one loader exists at a time. While one is held, later calls do nothing, even with a
        // different dialogStyle.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), dialogStyle);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // This assumes the dialog's context is a ContextWrapper. It is unwrapped to reach
                // the Activity that owns the dialog window.
                Context ctx = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext(); //Get Activity context
                if (ctx instanceof Activity) {
                    // Dismissing a dialog whose Activity is finishing or destroyed can throw,
                    // because its window may already be detached, so the dismiss is skipped then.
                    if (!(((Activity) ctx).isFinishing()) && !(((Activity) ctx).isDestroyed())) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // The reference is cleared even when the dismiss was skipped or the dialog was not
            // showing, so the next showDialogLoader builds a fresh dialog.
            mLoadingDialog = null;
        }
    }

    /**
     * Any exception from dismiss() is swallowed. mLoadingDialog is cleared in every case,
     * whichever dialog was passed in.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog mDialog) {
        try {
            mDialog.dismiss();
        } catch (final Exception ignored) {
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public TXCloudVideoView getRemoteUserViewById(final String userId, int streamType) {
        // An existing view for this user and stream type is reused. A new one is allocated only
        // when none is found.
        TXCloudVideoView cloudVideoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
        if (cloudVideoView == null) {
            cloudVideoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
        }
        return cloudVideoView;
    }

    @Override
    public void onRemoteViewStatusUpdate(String userId, boolean hasVideo) {
        LogUtils.d("GROUP CALL onRemoteViewStatusUpdate", userId + " " + hasVideo);
        mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, hasVideo, mBroadcasterAvatar);
    }

    @Override
    public void onEnterRoom(long elapsed) {
        // A negative elapsed value marks a failed room entry. Mixing parameters are refreshed only
        // after a successful entry.
        if (elapsed >= 0) {
            mTRTCRemoteUserManager.updateCloudMixtureParams();
        } else {
            Toast.makeText(this, "something went wrong, please reconnect", Toast.LENGTH_SHORT).show();
            // when connection error, stop the voice call
            exitRoom();
        }
    }

    @Override
    public void onExitRoom(int reason) {
        // Every room exit ends the live through the presenter, including exits triggered by the
        // entry-failure and error paths.
        mPresenter.initEndLive(mToken, mBroadcastID, "2"); // finish the live
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        LogUtils.d("onError", "onError: " + errorMsg + "[" + errorCode + "]");
        Toast.makeText(this, "something went wrong, please reconnect", Toast.LENGTH_SHORT).show();
        // The room is left before the Activity finishes.
        exitRoom();
        finish();
    }

    /**
     * @implNote 成员离开的回调
     */
    @Override
    public void onUserExit(String userId, int reason) {
        // The user is dropped from the manager and both stream views are recycled before the mix
        // is recomputed, so the new mix no longer includes them.
        mTRTCRemoteUserManager.removeRemoteUser(userId);
        // 0: main stream, 2: sub stream
        mTRTCVideoLayout.recyclerCloudViewView(userId, 0);
        mTRTCVideoLayout.recyclerCloudViewView(userId, 2);
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }

    /**
     * @implNote 远端用户是否存在可播放的主路画面（一般RTC的应用场景每个进房间的用户都有一个主路画面）
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        onVideoChange(userId, 0, available);
    }

    /**
     * @implNote 辅路画面通常是主播屏幕分享出来的画面
     */
    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        onVideoChange(userId, 2, available);
    }

    /**
     * @implNote 远端用户是否存在可播放的声音
     */
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        if (available) {
            stopGroupCall(userId, true);
        } else {
            stopGroupCall(userId, false);
        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> trtcVolumeInfoList, int totalVolume) {
        // userVolume holds the current entry's volume. It is set before startAvatarAnimation,
        // because getTalkingAnimationSize reads the field rather than taking a parameter.
        for (int i = 0; i < trtcVolumeInfoList.size(); i++) {
            userVolume = trtcVolumeInfoList.get(i).volume;
            LogUtils.d("GROUP CALL onUserVoiceVolume", trtcVolumeInfoList.get(i).userId + " " + trtcVolumeInfoList.get(i).volume);
            mTRTCVideoLayout.updateAudioVolume(trtcVolumeInfoList.get(i).userId, trtcVolumeInfoList.get(i).volume);
            // Each entry has its own try. A non-numeric userId for parseInt, or an unset
            // isPrivate, isVipRoom or chumsIDs, only drops that entry, and the loop moves on to
            // the next one.
            try {
                if (isPrivate || isVipRoom) {
                    mOnlineUserAdapter.updateTalking(Integer.parseInt(trtcVolumeInfoList.get(i).userId), userVolume);
                }
                // In a party room the host's border width is the raw volume value, for example a
                // volume of 40 gives a 40-pixel border.
                if (isPartyRoom && String.valueOf(mBroadcasterChumsID).equals(trtcVolumeInfoList.get(i).userId)) {
                    mCircleHostAvatar.setBorderWidth(trtcVolumeInfoList.get(i).volume);
                }
                // chumsIDs.get(n) maps to avatar slot n + 1 (gc or pr). The size checks guard each
                // index, and IDs past the eighth are never matched.
                if (chumsIDs.size() >= 1) {
                    if (chumsIDs.get(0).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(true, false, false, false, false, false, false, false);
                    } else if (chumsIDs.get(0).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc1.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 2) {
                    if (chumsIDs.get(1).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, true, false, false, false, false, false, false);
                    } else if (chumsIDs.get(1).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc2.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 3) {
                    if (chumsIDs.get(2).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, true, false, false, false, false, false);
                    } else if (chumsIDs.get(2).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc3.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 4) {
                    if (chumsIDs.get(3).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, true, false, false, false, false);
                    } else if (chumsIDs.get(3).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc4.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 5) {
                    if (chumsIDs.get(4).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, false, true, false, false, false);
                    } else if (chumsIDs.get(4).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc5.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 6) {
                    if (chumsIDs.get(5).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, false, false, true, false, false);
                    } else if (chumsIDs.get(5).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc6.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 7) {
                    if (chumsIDs.get(6).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, false, false, false, true, false);
                    } else if (chumsIDs.get(6).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc7.setBorderWidth(0);
                    }
                }
                if (chumsIDs.size() >= 8) {
                    if (chumsIDs.get(7).equals(trtcVolumeInfoList.get(i).userId)) {
                        startAvatarAnimation(false, false, false, false, false, false, false, true);
                    } else if (chumsIDs.get(7).equals(trtcVolumeInfoList.get(i).userId) && trtcVolumeInfoList.get(i).volume == 0) {
                        gc8.setBorderWidth(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first true flag is applied, and only one avatar's border is set per call. Party
     * rooms use the pr row; all other rooms use the gc row.
     */
    private void startAvatarAnimation(boolean firstUser, boolean secondUser, boolean thirdUser, boolean fourthUser,
                                      boolean fifthUser, boolean sixthUser, boolean seventhUser, boolean eightUser) {
        if (!isPartyRoom) {
            if (firstUser) {
                gc1.setBorderWidth(getTalkingAnimationSize());
            } else if (secondUser) {
                gc2.setBorderWidth(getTalkingAnimationSize());
            } else if (thirdUser) {
                gc3.setBorderWidth(getTalkingAnimationSize());
            } else if (fourthUser) {
                gc4.setBorderWidth(getTalkingAnimationSize());
            } else if (fifthUser) {
                gc5.setBorderWidth(getTalkingAnimationSize());
            } else if (sixthUser) {
                gc6.setBorderWidth(getTalkingAnimationSize());
            } else if (seventhUser) {
                gc7.setBorderWidth(getTalkingAnimationSize());
            } else if (eightUser) {
                gc8.setBorderWidth(getTalkingAnimationSize());
            }
        } else {
            if (firstUser) {
                pr1.setBorderWidth(getTalkingAnimationSize());
            } else if (secondUser) {
                pr2.setBorderWidth(getTalkingAnimationSize());
            } else if (thirdUser) {
                pr3.setBorderWidth(getTalkingAnimationSize());
            } else if (fourthUser) {
                pr4.setBorderWidth(getTalkingAnimationSize());
            } else if (fifthUser) {
                pr5.setBorderWidth(getTalkingAnimationSize());
            } else if (sixthUser) {
                pr6.setBorderWidth(getTalkingAnimationSize());
            } else if (seventhUser) {
                pr7.setBorderWidth(getTalkingAnimationSize());
            } else if (eightUser) {
                pr8.setBorderWidth(getTalkingAnimationSize());
            }
        }
    }

    /**
     * Volume falls into bands of 14 steps. For example, 30 is in the 29 to 42 band and gives
     * highlight_size_c, and 90 gives highlight_size_g. Values above 100 give 0, and anything at or
     * below 14, negatives included, gives highlight_size_a. The pixel dimension is truncated to an
     * int.
     */
    private int getTalkingAnimationSize() {
        float dimension;
        if (userVolume <= 14) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_a);
        } else if (userVolume <= 28) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_b);
        } else if (userVolume <= 42) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_c);
        } else if (userVolume <= 56) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_d);
        } else if (userVolume <= 70) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_e);
        } else if (userVolume <= 84) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_f);
        } else if (userVolume <= 100) {
            dimension = mCtx.getResources().getDimension(R.dimen.highlight_size_g);
        } else return 0;

        return (int) dimension;
    }

    private void animateAvatar(int holder1, int holder2, int holder3, int holder4, int holder5, int holder6, int holder7, int holder8) {
        // All gc borders are reset to zero here whatever the room type. The pr row is left
        // untouched.
        gc1.setBorderWidth(0);
        gc2.setBorderWidth(0);
        gc3.setBorderWidth(0);
        gc4.setBorderWidth(0);
        gc5.setBorderWidth(0);
        gc6.setBorderWidth(0);
        gc7.setBorderWidth(0);
        gc8.setBorderWidth(0);
    }

    /**
     * Each argument goes straight to View.setVisibility, so it must be View.VISIBLE,
     * View.INVISIBLE or View.GONE. Borders in the active row are cleared first, so only the GIF
     * indicator remains.
     */
    private void startTalkingAnimation(int visibility1, int visibility2, int visibility3, int visibility4, int visibility5, int visibility6, int visibility7, int visibility8) {
        if (!isPartyRoom) {
            gc1.setBorderWidth(0);
            gc2.setBorderWidth(0);
            gc3.setBorderWidth(0);
            gc4.setBorderWidth(0);
            gc5.setBorderWidth(0);
            gc6.setBorderWidth(0);
            gc7.setBorderWidth(0);
            gc8.setBorderWidth(0);
            mGfImageViewTalking1.setVisibility(visibility1);
            mGfImageViewTalking2.setVisibility(visibility2);
            mGfImageViewTalking3.setVisibility(visibility3);
            mGfImageViewTalking4.setVisibility(visibility4);
            mGfImageViewTalking5.setVisibility(visibility5);
            mGfImageViewTalking6.setVisibility(visibility6);
            mGfImageViewTalking7.setVisibility(visibility7);
            mGfImageViewTalking8.setVisibility(visibility8);
        } else {
            pr1.setBorderWidth(0);
            pr2.setBorderWidth(0);
            pr3.setBorderWidth(0);
            pr4.setBorderWidth(0);
            pr5.setBorderWidth(0);
            pr6.setBorderWidth(0);
            pr7.setBorderWidth(0);
            pr8.setBorderWidth(0);
            mGfImageViewPRTalking1.setVisibility(visibility1);
            mGfImageViewPRTalking2.setVisibility(visibility2);
            mGfImageViewPRTalking3.setVisibility(visibility3);
            mGfImageViewPRTalking4.setVisibility(visibility4);
            mGfImageViewPRTalking5.setVisibility(visibility5);
            mGfImageViewPRTalking6.setVisibility(visibility6);
            mGfImageViewPRTalking7.setVisibility(visibility7);
            mGfImageViewPRTalking8.setVisibility(visibility8);
        }
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        // The PK config comes from a shared ConfigHelper instance, so the connected flag set here
        // is seen by every holder of that config.
        PkConfig pkConfig = ConfigHelper.getInstance().getPkConfig();
        // The loading state is stopped for both success and failure.
        stopLinkMicLoading();
        // An errCode of 0 is treated as success, and any other value as failure.
        if (errCode == 0) {
            pkConfig.setConnected(true);
            Toast.makeText(this, "跨房连麦成功", Toast.LENGTH_LONG).show();
        } else {
            pkConfig.setConnected(false);
            Toast.makeText(this, "跨房连麦失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {
        PkConfig pkConfig = ConfigHelper.getInstance().getPkConfig();
        // The config is reset on every disconnect, whatever errCode reports.
        pkConfig.reset();
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        LogUtils.d("TESTING LOCAL", mChumsID + " " + trtcQuality.userId + " " + trtcQuality.quality);

        // None(0),    //未定义
        // Excellent(1),   //最好
        // Good(2),                         //好
        // Poor(3),                         //一般
        // Bad(4),                           //差
        // Vbad(5),                         //很差
        // Down(6)  //不可用

        if (trtcQuality.quality == 0) {
            stopGroupCall(trtcQuality.userId, false);
            // mCtx is assumed to be this Activity. Alerts are skipped once it is finishing or
            // destroyed.
            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                showAlert(mCtx.getResources().getString(R.string.alert_please_reconnect));
            }
        } else if (trtcQuality.quality == 1) {
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
            if (connectionCheck) showAlert("Live Reconnected!");
            connectionCheck = false;
        } else if (trtcQuality.quality == 2) {
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
            if (connectionCheck) showAlert("Live Reconnected!");
            connectionCheck = false;
        } else if (trtcQuality.quality == 3) {
            // Quality levels 3 and 4 both start a speed test and clear a pending reconnect check.
            // Only the weak-signal alert depends on the earlier speed-test result.
            mTRTCCloud.startSpeedTest(0 /* TRTC SDK app id placeholder */, String.valueOf(identifier), signature);
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
            if (connectionCheck) showAlert("Live Reconnected!");
            connectionCheck = false;
            // quality here is the field last stored by onSpeedTest, not this report's value. The
            // speed test started just above reports back later through that callback.
            if (NetworkUtils.getTRTCNetworkSignal(quality) > 3) {
                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
            }
        } else if (trtcQuality.quality == 4) {
            mTRTCCloud.startSpeedTest(0 /* TRTC SDK app id placeholder */, String.valueOf(identifier), signature);
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
            if (connectionCheck) showAlert("Live Reconnected!");
            connectionCheck = false;
            if (NetworkUtils.getTRTCNetworkSignal(quality) > 3) {
                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
            }
        } else if (trtcQuality.quality == 5) {
            stopGroupCall(trtcQuality.userId, false);
            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                showAlert(mCtx.getResources().getString(R.string.alert_interrupted));
            }
        } else if (trtcQuality.quality == 6) {
            reconnect(trtcQuality.userId);
        }
        // The local report comes in trtcQuality and the remote reports in arrayList. The layout
        // gets the raw level for every user, whatever branch ran above.
        mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);

        for (TRTCCloudDef.TRTCQuality remoteQuality : arrayList) {
            LogUtils.d("TESTING REMOTE", mChumsID + " " + remoteQuality.userId + " " + remoteQuality.quality);
            mTRTCVideoLayout.updateNetworkQuality(remoteQuality.userId, remoteQuality.quality);
        }
    }

    private void reconnect(String userID) {
        mTRTCCloud.startSpeedTest(0 /* TRTC SDK app id placeholder */, String.valueOf(identifier), signature);
        // Only one checker runs at a time, so repeated quality-6 reports do not stack timers. The
        // flag is cleared by a later report of quality 1 to 4, which also cancels the checker, or
        // by onSpeedTest.
        if (!connectionCheck) {
            connectionCheck = true;
            // A 100 s window of one-second ticks. If no better report cancels it, onFinish ends
            // the call.
            mNetworkChecker = new CountDownTimer(100000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the alert on about every other tick. The cast applies before the
                    // division: 98990 ms gives 98, which is even, so the alert shows; 97990 ms
                    // gives 97, so it is skipped.
                    if (((int) millisUntilFinished / 1000) % 2 == 0) {
                        showAlert(mCtx.getResources().getString(R.string.alert_interrupted));
                    }
                }

                @Override
                public void onFinish() {
                    showAlert(mCtx.getResources().getString(R.string.alert_disconnected));
                    // The extra 3 s lets the disconnected alert be seen before the call is stopped
                    // and the summary opens.
                    new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            stopGroupCall(userID, false);
                            sendLog("onNetworkQuality", "6 auto end");
                            showEndDialog();
                            goToLiveSummary();
                        }
                    }.start();
                }
            }.start();
        }
    }

    /**
     * userIDs, chumsIDs, names and avatars are parallel lists: one index is one participant.
     * Removing at the same index from all four keeps them aligned. When b is true, nothing is
     * removed and the id is only logged. Any exception ends the method silently.
     */
    private void stopGroupCall(String trim, boolean b) {
        try {
            for (int i = 0; i < chumsIDs.size(); i++) {
                if (chumsIDs.get(i).equals(trim) && !b) {
                    if (i == 0) {
                        // Positions 0 to 7 all pass 4 for every slot. An index of 8 or more skips
                        // the animation call, but that participant is still removed.
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else if (i == 1) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else if (i == 2) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else if (i == 3) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else if (i == 4) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else if (i == 5) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else if (i == 6) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else if (i == 7) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    }
                    showAlert(names.get(i) + " left the group call");
                    userIDs.remove(userIDs.get(i));
                    chumsIDs.remove(chumsIDs.get(i));
                    names.remove(names.get(i));
                    avatars.remove(avatars.get(i));
                    // The shrunken lists are republished as the new group-call state, both as a
                    // chat message and as JSON arrays.
                    setUpMessage(getStringList(userIDs), getStringList(avatars), "", "", "", "", "", "", "", "grpCallPosition", getStringList(chumsIDs), "", getStringList(names), "");
                    setUpGroupCall(new JSONArray(avatars).toString(), new JSONArray(userIDs).toString(), new JSONArray(chumsIDs).toString());
                }
            }
            LogUtils.d("GROUP CALL onUserAudioAvailable", trim + " " + b);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {
        // Stores the latest speed-test result for later quality reports and ends any pending
        // reconnect check. Signal levels 4, 5 and 6 close msgDialog and cancel the VIP-room invite
        // timer before alerting. Other levels change nothing else.
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;
        connectionCheck = false;
        if (NetworkUtils.getTRTCNetworkSignal(quality) == 4) {

            if (msgDialog != null) {
                msgDialog.dismiss();
            }

            if (inviteVIProom != null) {
                inviteVIProom.cancel();
            }

            if (!((Activity) mCtx).isFinishing()) {
                showAlert("Unstable internet connection. Please switch your connection.");
            }

        } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 5 || NetworkUtils.getTRTCNetworkSignal(quality) == 6) {

            if (msgDialog != null) {
                msgDialog.dismiss();
            }

            if (inviteVIProom != null) {
                inviteVIProom.cancel();
            }

            if (!((Activity) mCtx).isFinishing()) {
                showAlert("Slow or unstable network detected. Check your settings.");
            }
        }
    }

    private void startLinkMicLoading() {
        ((FrameLayout) findViewById(R.id.trtc_fl_link_loading)).setVisibility(View.VISIBLE);
        ImageView imageView = ((ImageView) findViewById(R.id.trtc_iv_link_loading));
        imageView.setImageResource(R.drawable.trtc_linkmic_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    private void stopLinkMicLoading() {
        ((FrameLayout) findViewById(R.id.trtc_fl_link_loading)).setVisibility(View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.trtc_iv_link_loading)).getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Reuses the view already bound to this id and type, or allocates one. When video becomes
     * unavailable, only type 2 views are recycled. mMainUserId ends up as the last id reported
     * available.
     */
    private void onVideoChange(String id, int type,boolean available) {
        if (available) {
            TXCloudVideoView txVideoView = mTRTCVideoLayout.findCloudViewView(id, type);
            if (txVideoView == null) {
                txVideoView = mTRTCVideoLayout.allocCloudVideoView(id, type);
            }
            if (txVideoView != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(id, type, txVideoView);
            }
            if (!id.equals(mMainUserId)) {
                mMainUserId = id;
            }
        } else {
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(id, type);
            if(type == 2){
                mTRTCVideoLayout.recyclerCloudViewView(id,2);
            }
        }
        // Type 0 also refreshes the broadcaster's name and avatar overlay. Mixture parameters are
        // recomputed after every change.
        if (type == 0) {
            mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, available, mBroadcasterAvatar);
        }
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }

    @Override
    public void sendLog(String title, String message) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(title, message);
            MainActivity.mFirebaseAnalytics.logEvent("Client_Engagement_" + TAG, bundle);

            Map<String, Object> log = new Log(String.valueOf(mChumsID), DeviceUtils.getDeviceName() + " " + Client.getAndroidVersion(), "903.7.3 (1153)", TAG + ": " + title + "," + message).logMap();
            Map<String, Object> childUpdates = new HashMap<>();
            // One fixed path per chums id and broadcast id, so each call replaces the previous log
            // entry there. Failures are printed and never reach the caller.
            childUpdates.put("/logs/" + mChumsID + "-" + mBroadcastID, log);
            mFirebaseDatabase.getReference().updateChildren(childUpdates);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewerBlocked(int blockedChumsId, String blockedUserName, String message) {
        setUpMessage(String.valueOf(blockedChumsId), mBroadcasterAvatar, blockedChumsId + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked), "", "", "", "", "", "", ChatType.MSG_BLOCK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), blockedUserName, String.valueOf(mVipSubscription));
    }

    @Override
    public void initBeautyEffectSetting(BeautyEffectInfo beautyEffectInfo) {
        hideDialog();
        beautyEffectStartLevel = beautyEffectInfo.getValue().getStartLevel();
        // parseInt throws if the start level is not numeric. At or above the level nothing happens
        // beyond hiding the dialog.
        if (mBroadcasterLevel < Integer.parseInt(beautyEffectStartLevel)) {
            if (!((Activity) mCtx).isFinishing()) {
                String text = "<b>You must be Level " + beautyEffectStartLevel + "<br>to use this feature</b>";
                AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, text, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                    // The dialog is informational; every button just closes it.
                    @Override
                    public void onClick(String type) {
                    }
                });
            }
        }
    }

    @Override
    public void gameOver() {
        // mSelectedPos is static, so -1 is seen by every instance of this class.
        mSelectedPos = -1;
        mLnrLayoutMessageBox.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
        mLnrLayoutGiftContainer.setVisibility(View.GONE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mFrmLayoutContainer.setBackgroundColor(mCtx.getResources().getColor(android.R.color.black));
        if (mManager != null) {
            // The count is read once and one pop is queued per entry, which clears the whole back
            // stack.
            int backStackCount = mManager.getBackStackEntryCount();
            for (int i = 0; i < backStackCount; i++) {
                mManager.popBackStack();
            }
        }
    }

    @Override
    public void initNext(PkChallengesInfo pkChallengesInfo) {
        pkChallengeID = pkChallengesInfo.getId();
        mPkInviteFragment = new PkInviteFragment();
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        // Values are written into the shared mBundle, which becomes this fragment's arguments.
        // Keys set here overwrite any earlier ones.
        mBundle.putInt("pk_challenge_id", pkChallengesInfo.getId());
        mPkInviteFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mTransaction.setCustomAnimations(R.anim.in_rightleft, R.anim.out_rightleft, R.anim.in_leftright, R.anim.out_leftright);
        // The tag and the back-stack name are both "Pk Invite". goToPopStack finds the fragment by
        // that tag and pops back to that name.
        mTransaction.replace(R.id.linearLayoutGiftContainer, mPkInviteFragment, "Pk Invite");
        mTransaction.addToBackStack("Pk Invite");
        mTransaction.commit();
        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    @Override
    public void goToPopStack(String title, int popFlags, String punishment, int duration, PkDurationInfo pkDurationInfo, PkPunishmentDurationInfo pkPunishmentDurationInfo) {
        // While player 2 is shown, this closes every panel and the stack, like gameOver but
        // without resetting the background. The settings passed in are then ignored.
        if (mLnrLayoutPlayer2.isShown()) {
            mSelectedPos = -1;
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.VISIBLE);
            if (mManager != null) {
                int backStackCount = mManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    mManager.popBackStack();
                }
            }
        } else {
            // Saved under "pk-settings" so the choice survives restarts. The fields carry it for
            // this session, and pkDuration is static and shared.
            if (pkDurationInfo != null) {
                SharePrefsUtils.put(mCtx, "pk-settings", "pk-duration", pkDurationInfo.getId());
                SharePrefsUtils.put(mCtx, "pk-settings", "pk-duration-time", pkDurationInfo.getDuration());

                pkDurationID = pkDurationInfo.getId();
                pkDuration = pkDurationInfo.getDuration();
            }
            if (pkPunishmentDurationInfo != null) {
                SharePrefsUtils.put(mCtx, "pk-settings", "pk-punishment-duration", pkPunishmentDurationInfo.getId());
                SharePrefsUtils.put(mCtx, "pk-settings", "pk-punishment-duration-time", pkPunishmentDurationInfo.getDuration());

                pkPunishmentDurationID = pkPunishmentDurationInfo.getId();
                pkPunishmentDuration = pkPunishmentDurationInfo.getDuration();
            }
            // popFlags: 0 keeps the named entry, and POP_BACK_STACK_INCLUSIVE removes it too.
            mManager.popBackStack(title, popFlags);
            if (title.equals("Pk Invite")) {
                PkInviteFragment pkInviteFragment = (PkInviteFragment) mManager.findFragmentByTag(title);
                // An empty punishment means there is no new data to push into the fragment.
                if (pkInviteFragment != null && !punishment.isEmpty()) {
                    pkInviteFragment.displayNewData(punishment, duration);
                }
            } else if (title.equals("Pk Settings")) {
                PkSettingsFragment pkSettingsFragment = (PkSettingsFragment) mManager.findFragmentByTag(title);
                if (pkSettingsFragment != null && !punishment.isEmpty()) {
                    pkSettingsFragment.displayNewData(punishment);
                }
            }
        }
    }

    @Override
    public void goToPkSettings(String punishment, int pkChallengeId, PkPunishmentsInfo punishmentsInfo) {
        // This local shadows the static pkDuration field and is used only to pick pkPunishmentID
        // below.
        int pkDuration = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration",
                -1);
        // If a punishment duration was saved, the chosen punishment's id is used. If nothing was
        // saved, the -1 sentinel itself becomes pkPunishmentID.
        if (pkDuration != -1) {
            pkPunishmentID = punishmentsInfo.getId();
        } else {
           pkPunishmentID = pkDuration;
        }

        mPkSettingsFragment = new PkSettingsFragment();
        // mBundle is reused across calls, so these puts overwrite the keys from any earlier call.
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        mBundle.putString("Punishment", punishment);
        mBundle.putInt("pk_challenge_id", pkChallengeId);
        mPkSettingsFragment.setArguments(mBundle);

        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mTransaction.setCustomAnimations(R.anim.in_rightleft, R.anim.out_rightleft,
                R.anim.in_leftright, R.anim.out_leftright);
        // The transaction is put on the back stack so initPkInviteeInfo can remove the fragment by
        // popping the stack.
        mTransaction.replace(R.id.linearLayoutGiftContainer, mPkSettingsFragment, "Pk Settings");
        mTransaction.addToBackStack("Pk Settings");
        mTransaction.commit();

        //settingsDisplay
        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        // The message list and main box are hidden while the settings fragment fills the gift
        // container. initPkInviteeInfo shows them again.
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);

     }

    @Override
    public void initPkExperience(Integer player2Id, Integer player2OnlineFans, Integer player2TotalGems, Integer player2Followers, Integer player2Following, Integer player2Level, String player2Name, String player2Avatar, String punishment, String duration) {
        // Stored statically from the chumsId field, not from the player2Id parameter.
        MainActivity.pk2ChumsID = chumsId;
        mTxtViewPlayer2Name.setText(player2Name);

        // Skipped while the activity is finishing. The application context keeps the image load
        // from being tied to this activity.
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .load(player2Avatar)
                    .error(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(mCrcleImageViewPlayer2Avatar);
        }

        initPk2Stats(player2OnlineFans, player2TotalGems, player2Level);
        mTxtViewPunishment.setText(punishment);
        mTxtViewPKTimer.setText(duration);

        // The stream starts only for status "7", "9" or "10". The invite built in
        // initPkInviteeInfo carries "7". The inviter's "9" may already have been replaced by the
        // invitee's "10" (start countdown) when this read comes back, so "10" counts as "9".
        if (statusCall.equals("7") || statusCall.equals("9") || statusCall.equals("10")){
            startPk(roomId,watchUrl,duration);
        }
    }

    @Override
    public void initPkEnded() {
        // pkActive is cleared below, so a second call returns here and does nothing.
        if (!MainActivity.pkActive) return;
            mPresenter.tallyPkChallengeSheet(mToken, pkID);
            pkInvitee = null;
            pkInviter = null;
            MainActivity.pkPunishment = false;

            battleStart = null;
            MainActivity.pkActive = false;

            // The listener is cleared before stopping, so no playback callbacks arrive after the
            // player is released.
            if (mLivePlayer != null) {
                mLivePlayer.stopRecord();
                mLivePlayer.setPlayListener(null);
                mLivePlayer.stopPlay(true);
                mLivePlayer = null;
            }

            if (mPlayerView != null) {
                mPlayerView.stop(true);
                mPlayerView.onDestroy();
                mPlayerView = null;
            }
            mPlayConfig = null;

        // This runs asynchronously. The UI reset below runs at once, without waiting for the group
        // list.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>(){

            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> result) {
                LogUtils.d(TAG, "getGroupList success: " + result.size());
                for (final TIMGroupBaseInfo info : result){
                    LogUtils.d(TAG, "getGroupList success: " + result.size());
                    // Groups whose id contains "_" and the current room are kept. Every other
                    // joined group is left, and quit errors are ignored.
                    if (info.getGroupId().contains("_"))continue;
                    if (info.getGroupId().equals(mRoomNum)){
                        continue;
                    } else {
                        TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, info.getGroupId() +" quitted");
                            }
                        });
                    }

                    LogUtils.d(TAG, info.toString());
                }
                // Checked after the loop, so this log only appears when there were no groups to
                // iterate.
                if (result.size() == 0){
                    LogUtils.d(TAG, "getGroupList success but no data");
                }
            }
        });
            if (mPKTimer != null) {
                mPKTimer.cancel();
                mPKTimer = null;
            }
            mImgViewPunishmentRound.setVisibility(View.GONE);
            mImgViewPkResult1.setVisibility(View.GONE);
            mImgViewPkResult2.setVisibility(View.GONE);
            mImgViewDraw.setVisibility(View.GONE);
            mLnrLayoutBattleBegin.setVisibility(View.GONE);
            mImgViewBattleEnd.setVisibility(View.GONE);
            mLnrLayoutPlayer2.setVisibility(View.GONE);
            mLnrLayoutPkChallenge.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the timer keeps its space in the layout.
            mTxtViewPKTimer.setVisibility(View.INVISIBLE);
            mLnrLayoutPKGemCount.setVisibility(View.GONE);
            mLnrLayoutPowerBar.setVisibility(View.GONE);
            mTxtViewGameOver.setVisibility(View.GONE);

            // Restores the default left and right borders on the gem counters.
            mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_player_left_shape);
            mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_player_right_shape);

        // Puts the PK view back to full size with zero margins.
        FrameLayout.LayoutParams paramsPkView = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        paramsPkView.setMargins(
                0,
                0,
                0,
                0);
            mLnrLayoutPkView.setLayoutParams(paramsPkView);

    }

    @Override
    public void initPkInviteeInfo(final StarsListInfo invitee, final String punishment, final boolean hasPunishment, final int duration, PkPunishmentsInfo punishmentsInfo) {
        // When the opponent panel is already shown, this call only closes the keyboard, gift panel
        // and fragments. No invite is sent.
        if (mLnrLayoutPlayer2.isShown()) {
            //Make selected item device default gray color
            mSelectedPos = -1;

            // Hide Emoji/KeyBoard
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
            // Hide gift frame, show messages
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.VISIBLE);

            // Hide Fragment
            if (mManager != null) {
                // The count is read once. Each popBackStack call queues one pop, so every entry
                // present now is removed.
                int backStackCount = mManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    mManager.popBackStack();
                }
            }
        } else {
            SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1);
            pkPunishmentID = punishmentsInfo.getId();

            pkInvitee = invitee;

            // The invite goes as a one-to-one message addressed by the invitee's chums id.
            final TIMConversation conversationChatroom = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,
                    String.valueOf(pkInvitee.getUser().getChumsId()));
            Gson g = new Gson();
            VipInvite invite = new VipInvite();
            invite.setSenderName(mBroadcasterName);
            invite.setSenderID(String.valueOf(mChumsID));
            // The punishment text travels in the targetUser field, empty when the punishment is off.
            if (hasPunishment)
                invite.setTargetUser(punishment);
            else
                invite.setTargetUser("");
            invite.setRoomNum(mRoomNum);
            invite.setChumsId(String.valueOf(duration));
            // Status "7" is the value initPkExperience checks before starting the stream.
            invite.setStatusCall("7");
            invite.setWatchUrl(playUrlFLV);
            invite.setBroadcastId(String.valueOf(mBroadcastID));

            final TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(g.toJson(invite).getBytes());
            msg.addElement(elem);
            conversationChatroom.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // Only a successful send calls gameOver(). A send error is ignored.
                    gameOver();

                }
            });

            msgDialog = new Dialog(mCtx, R.style.DialogProfile);
            View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
            TextView message = view.findViewById(R.id.textViewMessage);
            message.setText("Waiting for Chummy to accept CoC invite...");
            msgDialog.setContentView(view);
            // The dialog cannot be cancelled by the user. In this method only the timer's onFinish
            // dismisses it.
            msgDialog.setCancelable(false);
            msgDialog.show();

            // 15 s in total. The 1 s ticks do nothing, so only onFinish matters.
            mInviterTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (msgDialog != null){
                        msgDialog.dismiss();
                    }

                    AlertUtils.showPkInvite(vipRoomDialog, mCtx, "The invitation has expired or the " +
                            "user has another pending invite. Please try inviting again", false, new CustomListener() {
                        @Override
                        public void onClick(String data) {
                            // The listener dismisses the field vipRoomDialog, the same dialog
                            // passed to showPkInvite.
                            vipRoomDialog.dismiss();
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * The gem counters are ordered by whose screen this is: the local user's total always goes to
     * the left (PK1) counter. Example: player1Id=5 with 120 gems, player2Id=9 with 300 gems, and
     * mChumsID=9 gives left 300 and right 120. If mChumsID matches neither id, both counters keep
     * their old text.
     */
    @Override
    public void initPlayerKillStats(Integer pkId, Integer player1Id, Integer player1Gems, Integer player2Id, Integer player2Gems) {
        pkID = pkId;

        if (mChumsID == player1Id){
            mTxtViewPK1TotalGems.setText(String.valueOf(player1Gems));
            mTxtViewPK2TotalGems.setText(String.valueOf(player2Gems));
        } else if (mChumsID == player2Id){
            mTxtViewPK1TotalGems.setText(String.valueOf(player2Gems));
            mTxtViewPK2TotalGems.setText(String.valueOf(player1Gems));
        }

        int playerWithHighestLvl;
        // The counters must hold plain integers, since they are parsed back with parseInt. On
        // equal levels the else branch is taken, which gives the same value.
        if (LevelGuide.getLevel(Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()), mCtx) >
                LevelGuide.getLevel(Integer.parseInt(mTxtViewPK2TotalGems.getText().toString()), mCtx)) {
            playerWithHighestLvl = LevelGuide.getLevel(Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()), mCtx);
        } else {
            playerWithHighestLvl = LevelGuide.getLevel(Integer.parseInt(mTxtViewPK2TotalGems.getText().toString()), mCtx);
        }

        // Both bars are scaled against the same highest level, so their lengths can be compared
        // with each other.
        mSkBarPlayer1.setProgress(LevelGuide.getPoweress(Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()), playerWithHighestLvl, mCtx));
        mSkBarPlayer2.setProgress(LevelGuide.getPoweress(Integer.parseInt(mTxtViewPK2TotalGems.getText().toString()), playerWithHighestLvl, mCtx));
    }


    @Override
    public void setUpPkDuration(PkDurationInfo pkDurationInfo) {
        // Writes the static pkDuration shared by all instances.
        pkDuration = pkDurationInfo.getDuration();
        pkDurationID = pkDurationInfo.getId();
    }

    @Override
    public void setUpPkPunishmentDuration(PkPunishmentDurationInfo pkPunishmentDurationInfo) {
        pkPunishmentDuration = pkPunishmentDurationInfo.getDuration();
        pkPunishmentDurationID = pkPunishmentDurationInfo.getId();
    }

    @Override
    public void createPkInfo(PkCreateBroadcastInfo pkCreateBroadcastInfo) {
        Map<String, Object> postValues;

        // Needs pkInvitee, which is set only by the invite branch of initPkInviteeInfo and cleared
        // again by initPkEnded.
        PkChallenge pk = new PkChallenge(pkCreateBroadcastInfo.getId(),
                mChumsID,
                pkInvitee.getUser().getChumsId(),
                0,
                0
        );
        postValues = pk.createPkChallengeStats();
        Map<String, Object> childUpdates = new HashMap<>();
        // updateChildren writes only at /pk_challenges/<mBroadcastID>. Other challenges under that
        // node are left as they are.
        childUpdates.put("/pk_challenges/" + mBroadcastID, postValues);
        mPkReference.updateChildren(childUpdates);
    }

    @Override
    public void endPkChallenge(PkBroadcastInfo pkBroadcastInfo) {
        // The power-up is handed to the presenter before the broadcast update is sent.
        mPresenter.chummyPowerUp(mBroadcastReference, mBroadcastID, pkBroadcastInfo);
        mPresenter.initPKUpdateBroadcast(mToken, pkBroadcastInfo, mPkReference);

            // Hides all four gift animation frames once the challenge ends.
            mGftFrameLayoutStart.setVisibility(View.GONE);
            mGftFrameLayoutEnd.setVisibility(View.GONE);
            mGftFrameLayoutStart2.setVisibility(View.GONE);
            mGftFrameLayoutEnd2.setVisibility(View.GONE);

    }

    @Override
    public void initPowerUp(Integer broadcastId, Integer gems, PkBroadcastInfo pkBroadcastInfo) {
        // Integer.equals compares values. Using == on boxed Integers is only reliable inside the
        // small cached range.
        if (broadcastId.equals(pkBroadcastInfo.getInitiatorBroadcastId())){
            // UPDATE REALTIME UI/DATA INFO
            int totalEarnings = Integer.parseInt(mTxtViewTotalGems.getText().toString()) +
                    (pkBroadcastInfo.getInitiatorTotalEarning());
            // The follower, following, level and viewer counts are parsed from their TextViews, so
            // each must hold a plain integer.
            mPresenter.updateRealTimeInfo(mBroadcastReference,
                    pkBroadcastInfo.getInitiatorBroadcastId(),
                    totalEarnings, mChumsID,
                    Integer.parseInt(mTxtViewFollowers.getText().toString()),
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    null, Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    tfAvatar, tfUserName, tfId);
            mTxtViewTotalGems.setText(String.valueOf(totalEarnings));
        } else if (broadcastId.equals(pkBroadcastInfo.getChallengerBroadcastId())) {
            // UPDATE REALTIME UI/DATA INFO
            int totalEarnings = Integer.parseInt(mTxtViewTotalGems.getText().toString()) +
                    (pkBroadcastInfo.getChallengerTotalEarning());
            mPresenter.updateRealTimeInfo(mBroadcastReference,
                    pkBroadcastInfo.getChallengerBroadcastId(),
                    totalEarnings, mChumsID,
                    Integer.parseInt(mTxtViewFollowers.getText().toString()),
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    null, Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    tfAvatar, tfUserName, tfId);
            mTxtViewTotalGems.setText(String.valueOf(totalEarnings));
        }
    }

    @Override
    public void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems, Integer player2Level) {
        // Each value is shown exactly as passed in.
        mTxtViewPlayer2TotalOnlineUsers.setText(String.valueOf(player2OnlineFans));
        mTxtViewPlayer2UserLevel.setText(String.valueOf(player2Level));
        mTxtViewPlayer2TotalGems.setText(String.valueOf(player2TotalGems));
    }

    /**
     * Handles every button in a viewer's profile dialog; the fields hold the user the dialog was
     * opened for, and each case reads them at tap time.
     */
    private class ClickListener implements View.OnClickListener {

        private int id;
        private MyProfileInfo profileInfo;
        private String name;
        private int chumsID;
        private int vipSubscription;
        private int viewerLevel;

        /**
         * The profile fields are copied once here. Later changes to the profile object do not
         * reach this listener.
         */
        ClickListener(MyProfileInfo profileInfo) {
            this.profileInfo = profileInfo;
            this.name = profileInfo.getName();
            this.id = profileInfo.getId();
            this.chumsID = profileInfo.getChumsId();
            this.vipSubscription = profileInfo.getVipSubscription();
            this.viewerLevel = profileInfo.getViewerLevel();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //Report
                case R.id.textViewReport:
                    if (userInfoDialog != null)
                        userInfoDialog.dismiss();
                    initReportUserInfo(id, name);
                    break;

                //Kick
                case R.id.textViewKick:
                    if (userInfoDialog != null)
                        userInfoDialog.dismiss();

                    kickId = "";
                    kickName = "";

                    // kickId keeps the numeric id while the admin check below is given chumsID, so
                    // the two identifiers must stay in step for the same user.
                    kickId = String.valueOf(id);
                    kickName = name;
                    // 1 marks this pending admin check as a kick; the block branch sets 2.
                    chumsAction = 1;

                    mPresenter.checkAdminUser(mToken, chumsID);

                    break;

                //Block
                case R.id.textViewBlock:
                    if (userInfoDialog != null)
                        userInfoDialog.dismiss();

                    kickId = "";
                    kickName = "";

                    kickId = String.valueOf(id);
                    kickName = name;
                    chumsAction = 2;

                    mPresenter.checkAdminUser(mToken, chumsID);
                    break;

                case R.id.buttonGroupCall:
                case R.id.linearLayoutGroupCall:
                    // The group call holds at most 8 users; at that count no invite is attempted.
                    if (userIDs.size() == 8) {
                        showAlert("There are no available\nslots at the moment");
                    } else {
                        // An invitee already in the call triggers an alert and an early return,
                        // before the settings request and before the dialog is dismissed.
                        for (int i = 0; i < chumsIDs.size(); i++) {
                            if (chumsIDs.get(i).equals(String.valueOf(chumsID))) {
                                showAlert(name + " is in the group call");
                                return;
                            }
                        }
                        mPresenter.initSetting(mToken);
                        if (userInfoDialog != null)
                            userInfoDialog.dismiss();

                        // chummyLevel must be a numeric string or parseInt throws. A level of "0"
                        // takes neither the invite branch nor the alert branch, so nothing is
                        // shown.
                        if (viewerLevel >= Integer.parseInt(chummyLevel) && !chummyLevel.equals("0")) {
                            showMessage("Invitation sent");
                            // The invitation message is sent only when an IM user is logged in,
                            // but the toast above is shown either way.
                            if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                setUpMessage(String.valueOf(id), mBroadcasterAvatar, mBroadcasterName + " would like to " +"\n" + "add you to the group call",
                                        "", "", "", "","", "", "anchorInvite", String.valueOf(chumsID), String.valueOf(mViewerLevel),name, String.valueOf(mVipSubscription));
                            }
                        } else {
                            // mCtx is cast to Activity, so it must be one; the alert is skipped
                            // once the activity is finishing.
                            if (!chummyLevel.equals("0") && !((Activity) mCtx).isFinishing()) {
                                String message = "<b>" + name + " must be Level " + chummyLevel + " to join the group call.</b>";
                                AlertUtils.showGroupCall(privateDialog, mCtx, message,
                                        mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no),
                                        true, false, new CustomListener() {
                                            @Override
                                            public void onClick(String value) {
                                                // Both outcomes close the dialog.
                                                if (value.equals("cancel")) {
                                                    hideDialog();
                                                } else {
                                                    hideDialog();
                                                }
                                            }
                                        });
                            }
                        }
                    }

                    break;

                case R.id.buttonInvite:
                    //SPEED TEST
                    if (!networkDialog.isShowing()) {
                        mTRTCCloud.startSpeedTest(0 /* TRTC SDKAppID placeholder */, String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(mChumsID)));
                        showDialogLoader(1);

                        // The invitee is stored before the call settings are set up, so later
                        // steps act on this user.
                        inviteeInfo = profileInfo;
                        setUpVipCallSetting();
                    } else {
                        //SAFETY PRECAUTION: Dismiss dialog if it is showing
                        if (networkDialog != null && networkDialog.isShowing())
                            networkDialog.dismiss();
                    }
                    break;

                case R.id.buttonMute:
                    mute(String.valueOf(chumsID), name);
                    break;

                case R.id.buttonFollow:
                case R.id.linearLayoutFollow:
                    // This count comes from the following label, and the new value pushed below is
                    // it plus or minus one. For example, a label of "12" sends 13 on follow and 11
                    // on unfollow.
                    int followers = Integer.parseInt(mTxtViewFollowing.getText().toString());
                    // The follow button keeps its state in its content description, the layout row in its label
                    String followState = view.getId() == R.id.buttonFollow
                            ? buttonFollow.getContentDescription().toString()
                            : mDialogUserAttention.getText().toString();
                    if (followState.equals(mCtx.getResources().getString(R.string.text_follow))) {
                        // The counter is raised before the check, so three follows go through and
                        // the fourth is refused. It is reset only by the timer a refusal starts,
                        // not by successful follows.
                        ++mFollowing;
                        if (mFollowing <= 3) {
                            mPresenter.onTappedFollow(mToken, id, mBroadcasterChumsID, 1);
                            mPresenter.updateRealTimeInfo(mViewerCountReference, mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID,
                                    Integer.parseInt(mTxtViewFollowers.getText().toString()), followers + 1, true,
                                    Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                    tfAvatar, tfUserName, tfId);
                        } else {
                            showMessage("Too many follows. Try again later");
                            // The counter goes back to 0 15 seconds after the refused tap; the 500
                            // ms ticks do nothing. Each further refused tap starts another timer.
                            new CountDownTimer(15000, 500) {
                                public void onFinish() {
                                    mFollowing = 0;
                                }
                                public void onTick(long millisUntilFinished) { }
                            }.start();
                        }
                    } else {
                        // mFollowers counts unfollow taps under the same three-tap limit as
                        // follows.
                        ++mFollowers;
                        if (mFollowers <= 3) {
                            // The lowered count is pushed only when it is above zero, so it never
                            // goes below 0; the unfollow request is sent either way.
                            if (followers > 0)
                                mPresenter.updateRealTimeInfo(mViewerCountReference, mBroadcastID, Integer.parseInt(mTxtViewTotalGems.getText().toString()), mChumsID,
                                        Integer.parseInt(mTxtViewFollowers.getText().toString()), followers - 1, false,
                                        Integer.parseInt(mTxtViewUserLevel.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        tfAvatar, tfUserName, tfId);
                            mPresenter.onTappedFollow(mToken, userId, mBroadcasterChumsID, 2);
                        } else {
                            showMessage("Too many unfollows. Try again later");
                            new CountDownTimer(15000, 500) {
                                public void onFinish() {
                                    mFollowers = 0;
                                }
                                public void onTick(long millisUntilFinished) { }
                            }.start();
                        }
                    }
                    break;

                case R.id.buttonPrivateMessage:
                case R.id.linearLayoutPrivateMessage:
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(String.valueOf(chumsID));
                    chatInfo.setChatName(name);

                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    // NEW_TASK lets the chat start from mCtx even when it is not an Activity
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;

                // mBundle is shared across taps, so these keys overwrite any earlier values; type
                // 2 opens the followers list.
                case R.id.linearLayoutFollowers:
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    //1 - Following
                    //2 - Followers
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);

                    //Pass the MyProfileInfo model then convert to Parcelable
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));

                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;

                // Type 1 opens the following list; everything else matches the followers case.
                case R.id.linearLayoutFollowing:
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    //1 - Following
                    //2 - Followers
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);

                    //Pass the MyProfileInfo model then convert to Parcelable
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));

                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);
                    break;

                case R.id.imageViewClose:
                    if (userInfoDialog != null)
                        userInfoDialog.dismiss();
                    break;
            }
        }
    }

    private void showBeautySetup(String mMsg) {
        // The dialog cannot be cancelled by the user. It only closes through the delayed dismiss
        // below.
        Dialog dialog = new Dialog(mCtx, R.style.BeautySettings);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_beauty_loading_layout, null);
        TextView textViewMessage = dialogView.findViewById(R.id.textViewMessage);
        textViewMessage.setText(mMsg);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();

        // This Handler posts to the looper of the calling thread, so the dialog is dismissed about
        // 1000 ms later on that thread.
        Handler handler = new Handler();
        handler.postDelayed((Runnable) dialog::dismiss, 1000);
    }

    private boolean canInviteUser(CircleImageView civProfile) {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored. With RESULT_OK, data is expected to be non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri mediaUriLibrary = data.getData();
                    if (mediaUriLibrary != null) {
                        // The media type is read from the URI text, and "image" is checked first.
                        // A URI containing both words is treated as an image.
                        if (mediaUriLibrary.toString().contains("image")) {
                            LogUtils.d("MEDIA", mediaUriLibrary.toString());
                            ImageUtils imageUtils = new ImageUtils(mAct);

                            LogUtils.d("MEDIA", imageUtils.getPath(mAct, mediaUriLibrary));
                        } else if (mediaUriLibrary.toString().contains("video")) {
                            LogUtils.d("MEDIA", mediaUriLibrary.toString());
                            ImageUtils imageUtils = new ImageUtils(mAct);
                            LogUtils.d("MEDIA", imageUtils.getPath(mAct, mediaUriLibrary));
                        }
                    }
                    break;
                // Request 2 accepts only video URIs, and it is the only path that writes the file
                // to storage.
                case 2:
                    Uri mediaUriVideo = data.getData();
                    if (mediaUriVideo != null) {
                        if (mediaUriVideo.toString().contains("video")) {
                            LogUtils.d("MEDIA", mediaUriVideo.toString());
                            ImageUtils imageUtils = new ImageUtils(mAct);
                            String path = imageUtils.getPath(mAct, mediaUriVideo);
                            writeFileToStorage(1, path);
                            LogUtils.d("MEDIA", path);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onPkTapped() {
        mPkChallengeFragment = new PkChallengeFragment();
        // mBundle must already exist. The same bundle is reused, so keys from earlier calls stay
        // in it.
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        mPkChallengeFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        // Being on the back stack, a back press removes the challenge fragment.
        mTransaction.addToBackStack("Pk Challenges");
        mTransaction.add(R.id.linearLayoutGiftContainer, mPkChallengeFragment, "Pk Challenges");
        mTransaction.commit();
        // The fragment is added into the gift container, so that container is shown while the chat
        // and main box are hidden.
        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    @Override
    public void startBroadcasting(BroadcastInfo mData) {

    }

    @Override
    public void initUpdatePKEnd(BroadcastUpdatePkSuccess broadcastUpdatePkSuccess) {
        // Each gift frame is null-checked because the callback may arrive when the views are not
        // bound.
        if (mGftFrameLayoutStart != null) {
            mGftFrameLayoutStart.setVisibility(View.GONE);
        }
        if (mGftFrameLayoutEnd != null) {
            mGftFrameLayoutEnd.setVisibility(View.GONE);
        }
        if (mGftFrameLayoutStart2 != null) {
            mGftFrameLayoutStart2.setVisibility(View.GONE);
        }
        if (mGftFrameLayoutEnd2 != null) {
            mGftFrameLayoutEnd2.setVisibility(View.GONE);
        }
    }

    private void initViews() {

    }

    @Override
    public void canKick(boolean mCan) {
        // chumsAction picks the flow: 1 posts a kick message to chat, 2 opens the block dialog.
        // Any other value does nothing, whatever mCan is.
        if (mCan && chumsAction == 1) {
            // The kicked user's id, name and the host's viewer level go into the MSG_KICK_SOMEONE
            // chat message.
            setUpMessage(String.valueOf(kickId),
                    mBroadcasterAvatar,
                    kickId + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ChatType.MSG_KICK_SOMEONE.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    kickName,
                    String.valueOf(mVipSubscription));
        } else if (mCan && chumsAction == 2) {
            // kickId must hold a decimal integer here, otherwise Integer.parseInt throws
            // NumberFormatException.
            showBlockDialog(Integer.parseInt(kickId), kickName);
        } else if (!mCan && chumsAction == 1) {
            showMessage("Unable to kick user out from your broadcast.");
        } else if (!mCan && chumsAction == 2) {
            showMessage("Unable to Block user.");
        }
    }

    private void initStickerHolder() {

    }

    @Override
    public void onSnapshotLocalView(Bitmap mBmp) {

    }

    @Override
    public void onSnapshotRemoteView(Bitmap mBmp) {

    }


    @Override
    public void sendSticker(StickerInfo mStickerToSend) {
        // The animation URL is kept before the request so initSendStickerFB can post it to chat
        // once the server confirms the send.
        this.mStickerToSend = mStickerToSend.getStickerAnimationUrl();
        mPresenter.sendSticker(String.valueOf(mBroadcastID), mStickerToSend.getId(), mToken);
    }

    @Override
    public void initStickerCategoryFB(StickerCategorySuccess mCategorySuccess) {
        // The category list is replaced only when the server count differs from the adapter's or
        // the adapter is empty. The sticker and category lists are shown either way.
        if (mCategorySuccess.getData().size() != mStickerCategoryAdapter.getItemCount()
                || mStickerCategoryAdapter.getItemCount() == 0)
            mCategoryInfo = mCategorySuccess.getData();
        mRecyclerViewSticker.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStickerFB(StickerInfoSuccess mStickerSuccess) {
        // A size mismatch means the cached sticker data is stale, so the new list is stored and
        // the adapter is reattached. Otherwise the cached stickers from the category adapter are
        // reused.
        if (mStickerCategoryAdapter.getCategoryDataSize() != mStickerSuccess.getData().size()) {
            mStickerCategoryAdapter.setStickerInfo(mStickerSuccess.getData());
            mStickerAdapter.updateItem(mStickerSuccess.getData());
            mRecyclerViewSticker.setAdapter(mStickerAdapter);
        } else {
            mStickerAdapter.updateItem(mStickerCategoryAdapter.getStickerData());
        }
    }

    @Override
    public void initSendStickerFB(SendStickerSuccess mSendSticker) {
        // Posts the confirmed sticker under the broadcaster's own name and level, using the URL
        // saved by sendSticker, then closes the sheet.
        setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "", String.valueOf(mStickerToSend),
                "", "", "", "", "", ChatType.MSG_STICKER.getType(), String.valueOf(mChumsID),
                String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));
        toggleBottomSheet();
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {

    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {

    }

    @Override
    public void onFirstVideoFrame(String userId, int width, int height, int streamType) {

    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {

    }

    @Override
    public void onUserEnter(String userId) {

    }

    public void toggleBottomSheet() {
    }
}
