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
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.view.TextureView;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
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
import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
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
import com.valtevio.android.presentation.model.PkChallenge;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.presenter.ViewerPresenterImpl;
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
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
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
import com.tencent.liteav.demo.trtc.customcapture.TestRenderVideoFrame;
import com.tencent.liteav.demo.trtc.customcapture.TestSendCustomData;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager;
import com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the play, IM-callback and TRTC listener interfaces, so this one instance receives all
 * of those callbacks, and every interface method must be defined here.
 *
 * Viewer screen for a live room. It implements the list item click, ViewerView, live player, IM
 * callback and TRTC listener and view interfaces, so the SDKs and the presenter call back into
 * this one instance.
 *
 * Viewer screen for paid private and VIP rooms and group calls. It runs the viewing countdown,
 * handles paying to extend time, and leaves the room when time runs out, the broadcast ends or the
 * viewer is kicked.
 *
 * Viewer screen activity. It also acts as the listener for the item list, the live player, the IM
 * callback and the TRTC managers.
 *
 * Class handle response of viewer
 *
 * Activity for a viewer of a live broadcast. It routes taps for chat, gifts, follow, mic and two
 * rows of eight call-seat views, and it receives the player, IM and TRTC callbacks through the
 * interfaces below.
 *
 * This activity can relaunch itself: welcome() finishes the current instance and starts a new
 * GCViewer with updated room extras.
 *
 * Viewer screen for group calls and party rooms. One activity serves both, and isPartyRoom decides
 * whether the gc* or the pr* slot views are driven.
 *
 * Screen for watching one live room. It is the view for ViewerPresenter and also receives swipe,
 * player, IM and TRTC callbacks, so most methods below run on presenter or SDK events rather than
 * on user actions.
 *
 * Viewer screen for joining a broadcaster's group call or party room and for answering VIP room
 * invitations. It also receives IM, live player and TRTC callbacks.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    /**
     * Neither private nor final, so a reassignment anywhere changes the tag for every instance.
     */
    static String TAG = "GCViewerActivity";

    /**
     * Static, so it is shared by every instance of this class. Whatever Activity is stored here
     * stays reachable after that activity finishes, until the field is overwritten or cleared.
     *
     * Holds the most recently created instance, set in onCreate. It stays null until the first
     * onCreate runs, and a later instance overwrites it.
     *
     * Static, so it outlives any single instance, and ToastUtil receives it here.
     */
    public static Activity mAct;

    /**
     * Static and process-wide, starting true. It keeps its value across activity recreation, and
     * any class can change it.
     */
    public static boolean pipSession = true;

    //Variables
    /**
     * startPk casts this to Activity, so it must hold an Activity and not an application context.
     */
    private Context mCtx;
    private IntentFilter intentFilter;

    private AlertDialog dialog;
    /**
     * Boxed Boolean that starts as null. Reading it as a primitive boolean before assignment
     * throws NullPointerException. The same holds for hasActiveConn, isBlock, isGuest and
     * isGiftSender.
     */
    private Boolean isSwiped;

    private KeyguardManager keyguardManager;
    private Message mMessageData;
    private Bundle mData;
    private Bundle mBundle;

    private String chumsId;
    //Streaming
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
    //this is for unfollow of broadcaster
    private int mBroadcasterChumsID;
    //this is for bottom-swiping
    private int mBroadcastID;
    String mRoomNum;
    private StarsListInfo mChummyInfo;

    private int mBroadcasterLevel;
    private int mBroadcasterGems;
    /**
     * mFollowTapCount and mUnfollowTapCount count the taps for the follow
     * and unfollow throttles in onViewClicked, and a CountDownTimer resets them to 0.
     */
    private int mUnfollowTapCount;
    private int mFollowTapCount;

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

    /**
     * Avatar slots used when the room is not a party room.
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
    GifDrawable giftDrawable;
    GifDrawable giftDrawable2;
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

    // For PK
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

    /**
     * This is unboxed in initComingSoon, so it must be set before any swipe is handled or a
     * NullPointerException follows.
     */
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
    /**
     * Set to 1 in showInvitation when a matching Public group is found.
     */
    private int isVipRoom;

    /**
     * The three arrays start as null, and nothing in their types keeps their lengths equal. Index
     * access across them assumes matching sizes.
     */
    String[] arrayName;
    /**
     * Filled by setUpGroupCall, one entry per occupied slot, all three indexed the same way.
     */
    String[] arrayAvatar;
    /**
     * Ids of the call participants. Position i matches avatar slot i + 1 in the gc and pr avatars.
     */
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
     *
     * There is one header timer per headline. Timers 1 and 2 belong to the current broadcaster's
     * headlines, and timers 3 and 4 to the PK opponent's.
     */
    CountDownTimer mGiftHeaderTimer1;

    CountDownTimer mGiftHeaderTimer2;

    CountDownTimer mGiftHeaderTimer3;

    CountDownTimer mGiftHeaderTimer4;

    /**
     * One AnimatorSet and one listener per headline layout: 1 and 2 for the two GiftFrameLayouts,
     * 3 and 4 for the two GiftFrameLayout1s.
     */
    private AnimatorSet animatorSet1;

    private AnimatorSet animatorSet2;

    private AnimatorSet animatorSet3;

    private AnimatorSet animatorSet4;

    // 页面动画监听器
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
    TRTCVideoLayoutManager mTRTCVideoLayout;   //player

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

    /*
     * TRTC variables
     */
    private TRTCCloudManager mTRTCCloudManager;
    private CdnPlayManager mCdnPlayManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    // bgm manager module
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

    private ViewerPresenter mViewerPresenter;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewPunishment)
    TextView mTxtViewPunishment;
    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewPlayer2Name)
    TextView mTxtViewPlayer2Name;
    @BindView(R.id.textViewPlayer2TotalGems)
    TextView mTxtViewPlayer2TotalGems;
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

    // 8 Members in party room layouts
    /**
     * Avatar slots used in party rooms.
     */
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
    @BindView(R.id.watermark)
    ImageView mWaterMark;
    /**
     * Second marquee queue. onCreate hands this same instance to its own MarqueeTextQueue, so
     * assigning a new queue later would leave that consumer reading the old one.
     */
    public Queue<Conversations> mQueueTextMarquee1;
    private boolean onLeave;

    private int mUserID;
    private String mMainUserId;
    //viewer
    private String mViewerName;
    private String mVIPName;
    private String mViewerAvatar;
    private String senderID;
    private String senderName;
    private DatabaseReference mViewerCountReference;
    private MyProfileInfo profileInfoParams;
    /**
     * Root layout size in pixels. Both stay 0 until the runnable posted in onCreate has run after
     * the first layout pass.
     *
     * Window size in pixels, used by isOut to measure how far a view extends past the right and
     * bottom edges.
     */
    private int windowwidth, windowheight;

    private Dialog privateDialog;

    private Dialog vipRoomDialog;

    private Dialog networkDialog;

    int pkPunishmentDuration;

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
    private boolean mIsCustomCaptureAndRender;   //自定义视频采集和自定义渲染
    private boolean mReceivedVideo;
    private boolean mReceivedAudio;
    private int mVolumeType;   //0 VOLUME_TYPE_AUTO
    private boolean mIsAudioHandFreeMode;
    private int mLogLevel;
    private boolean isCdnPlay;
    private boolean isNeedSwitchCdn;
    int i1;
    int i2;
    int i3;
    int i4;
    int mStarNumStart;
    int mStarNumEnd;
    int mStarNumStart2;
    int mStarNumEnd2;
    private boolean isOutReported;
    private long time;
    private long remainingTime;
    private long remainingMinutes;
    private long remainingSeconds;
    private int privateLivePrice;
    private int timeLimit;
    private int timeLeft;
    private int count;
    /**
     * rtt and quality are read by setUpVipCallSetting, where both being 0 is handled as a separate
     * error case.
     */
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
    /**
     * Stays 0 until the first leave is scheduled, then becomes 1. Repeated swipes therefore queue
     * the leave sequence only once.
     */
    private int exitCount;
    private int identifier;
    private int userVolume;
    private int swipeCount;
    private int signatureBroadcastID;
    private int pkID;
    //Temporary Variables
    private int tfId;
    private int extendCount;
    private String chummyLevel;
    private String callType;
    private String groupCallPrice;
    private String signature;
    private String mFcmToken;
    //vip room
    private String vipRoomPrice;
    private String vipRoomTimeLimit;
    private String vipRoomJoinLevel;
    private String pKjoinLevel;
    private String vipRoomStartLevel;
    /**
     * These values are passed as the last three arguments of every updateRealTimeInfo call made on
     * follow and unfollow.
     */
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
    /**
     * When true, slot updates go to pr1..pr8 and their member name labels. When false, they go to
     * gc1..gc8.
     */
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
        mStarNumStart = 1;
        mStarNumEnd = 1;
        mStarNumStart2 = 1;
        mStarNumEnd2 = 0;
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
        GiftQueueModel giftQueueModel = new GiftQueueModel(giftDrawable, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLnrLayoutPlayer2.isShown()) {
            initPkEnded();
        }

        if (statusMsg != null) {
            statusMsg.cancel();
        }

        if (alertToast != null) {
            alertToast.cancel();
        }

        if (vipWaiting != null) {
            vipWaiting.cancel();
        }

        StarsAdapter.clickCount = 0;
        if (mTimerQuestProgress != null) mTimerQuestProgress.cancel();

        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).child(String.valueOf(mChumsID)).removeValue();

        // Decrement viewer count
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                LiveViewers viewers = mutableData.getValue(LiveViewers.class);
                if (viewers != null) {
                    if (viewers.viewer_count > 0) {
                        viewers.viewer_count = viewers.viewer_count - 1;
                    }
                }

                // Set value and report transaction success
                mutableData.setValue(viewers);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b,
                                   DataSnapshot dataSnapshot) {
                // Transaction completed
                LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
            }
        });

        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        destroyAudio();
        // The Exit message goes out before the group is quit, while this user may still post in it.
        exitRoom();
        if (!hasPIP) {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, this);
        }

        // call the onDestroyed of TRTC CloudManager to perform resource release
        if (mTRTCCloudManager != null) mTRTCCloudManager.destroy();
        if (mTRTCRemoteUserManager != null) mTRTCRemoteUserManager.destroy();
        if (mCdnPlayManager != null) mCdnPlayManager.destroy();
        if (mBgmManager != null) mBgmManager.destroy();
        // Release the shared TRTC instance for these app scenes
        if (mAppScene == 1
                || mAppScene == 2) {
            TRTCCloud.destroySharedInstance();
        }
        TUIKit.removeIMEventListener(mIMEventListener);
        hideDialog();
        finish();
    }

    private void switchRole() {
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        ConfigHelper.getInstance().getVideoConfig();
        int ret = mTRTCCloudManager.switchRole();
        // after switching the Audio to Audience role, we will stop local audio capturing
        // after switching the Audio to Anchor role, we will start local audio capturing
        // 20 is the anchor role
        if (ret == 20) {
            LogUtils.d("GROUPCALL", ret + "");
            Log.d("GROUPCALL", "anchor");
            if (isCdnPlay) {
                Log.d("GROUPCALL", "isCDN " + isCdnPlay);

                mCdnPlayViewGroup.setVisibility(View.GONE);
                mIvMoreTrtc.setImageResource(R.drawable.trtc_ic_member_dismiss);
            } else {
                Log.d("GROUPCALL", "isCDN " + isCdnPlay);
                mTRTCCloudManager.startLocalAudio();
                audioConfig.setEnableAudio(true);
            }
        } else {
            LogUtils.d("GROUPCALL", ret + "");
            mTRTCCloudManager.stopLocalAudio();
        }
        mWaterMark.setVisibility(View.GONE);
    }

    @Override
    public void setUpMyProfile() {
        isSwiped = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_swiped), false);
        isPrivate = mData.getInt(mCtx.getResources().getString(R.string.params_is_private), 0);
        isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
        isVipRoom = mData.getInt(mCtx.getResources().getString(R.string.params_is_vip_room), 0);
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        isPartyRoom = 1 == mData.getInt(mCtx.getResources().getString(R.string.params_is_party_room), 0);
        mData.getBoolean(mCtx.getResources().getString(R.string.params_is_deducted), false);
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);

        if (isVipRoom == 1 || isPrivate == 1) {
            // Block screenshots and screen recording
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        mBroadcasterName = mData.getString(mCtx.getResources().getString(R.string.params_name));
        mBroadcasterAvatar = mData.getString(mCtx.getResources().getString(R.string.params_avatar), "");
        mStrTopic = mData.getString("topic", "");
        mBroadcasterBroadcastPhoto = mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), "");
        Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
        mBroadcasterGems = mData.getInt(mCtx.getResources().getString(R.string.params_gems), 0);
        mBroadcasterLevel = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_level), 1);
        privateLivePrice = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        timeLimit = mData.getInt(mCtx.getResources().getString(R.string.params_time_limit), 0);
        timeLeft = mData.getInt(mCtx.getResources().getString(R.string.params_remaining_time), 0);
        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv), "");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls), "");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp), "");

        isPk = mData.getInt(mCtx.getResources().getString(R.string.params_is_player_kill), 0);
        if (isPk == 1 || isVipRoom == 1 || isPrivate == 1) {
            mLnrLayoutGroupCall.setVisibility(View.GONE);
            mLinearPartyMain.setVisibility(View.GONE);
            isPartyRoom = false;
        } else {
            if (isPartyRoom) {
                mLinearPartyMain.setVisibility(View.VISIBLE);
                mLnrLayoutGroupCall.setVisibility(View.GONE);
            } else {
                mLnrLayoutGroupCall.setVisibility(View.VISIBLE);
            }
        }

        //Viewer Details
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mViewerName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        isGuest = (boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);
        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
        mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d", mBroadcasterLevel));

        mViewerPresenter.initSettings(mToken);
        mViewerPresenter.initProfileID(mToken, mBroadcasterID, true);
        initBroadcast();

        if (isPrivate == 1 || isVipRoom == 1) {

        } else {
            // Set Up Player
            setUpWatchRoom();
        }
        mViewerPresenter.initAudience(mToken, mViewerCountReference, mBroadcastID, true, mBroadcasterChumsID, mBroadcastReference);
        mViewerPresenter.initVip(mToken);
        Glide.with(getApplicationContext()).load(mBroadcasterAvatar).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(mCrcleImageViewAvatar);
        mViewerPresenter.initChatRoom();
        mViewerPresenter.initProfile(mToken);
        mViewerPresenter.setUpFollowList(mToken, 1, 1);

        GifDrawable gifDrawable = (GifDrawable) mGfImageViewTopUp.getDrawable();
        gifDrawable.setLoopCount(0);
        gifDrawable.start(); // start right away! Waiting for nobody!
        // Check Oreo for PIP Feature
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mImgButtonPiP.setVisibility(View.VISIBLE);
        } else {
            mImgButtonPiP.setVisibility(View.GONE);
        }

        // Update Real Time info
        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mUserID, mChumsID, mViewerAvatar,
                mViewerName, String.valueOf(mVipSubscription), "viewers", 0, 0, 0, null,
                0, 0, tfAvatar, tfUserName, tfId);

        if (MainActivity.userBlocked.contains(String.valueOf(mBroadcasterID))) {
            exitRoomWithResult(true);
        }

        // Setup Party Room Host.
        if (isPartyRoom) {
            setupPartyHostUI();
        }
    }

    private void setupPartyHostUI() {
        // Set Up Party Room Host
        mLinearPartyMain.setVisibility(View.VISIBLE);
        mFrmLayoutLive.setBackgroundResource(R.mipmap.party_room_bg);
        Glide.with(getApplicationContext()).load(mBroadcasterAvatar).error(R.mipmap.icon_chumchum).transform(new GlideCircleTransform(mCtx)).into(mCircleHostAvatar);
        mTxtViewHostName.setText(mBroadcasterName);
        mTxtViewHostTopic.setText(mStrTopic);
        pr1.setVisibility(View.VISIBLE);
        pr1.setContentDescription("Join Call");
        pr2.setContentDescription("Join Call");
        pr3.setContentDescription("Join Call");
        pr4.setContentDescription("Join Call");
        pr5.setContentDescription("Join Call");
        pr6.setContentDescription("Join Call");
        pr7.setContentDescription("Join Call");
        pr8.setContentDescription("Join Call");
        mTxtViewPRMember1.setVisibility(View.INVISIBLE);
        mTxtViewPRMember2.setVisibility(View.INVISIBLE);
        mTxtViewPRMember3.setVisibility(View.INVISIBLE);
        mTxtViewPRMember4.setVisibility(View.INVISIBLE);
        mTxtViewPRMember5.setVisibility(View.INVISIBLE);
        mTxtViewPRMember6.setVisibility(View.INVISIBLE);
        mTxtViewPRMember7.setVisibility(View.INVISIBLE);
        mTxtViewPRMember8.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUpWatchRoom() {
        identifier = mData.getInt(mCtx.getResources().getString(R.string.params_identifier), 0);
        signature = mData.getString(mCtx.getResources().getString(R.string.params_signature), "");
        mViewerPresenter.initWatchRoom();
        // Countdown timer for loading dismiss
        new CountDownTimer(17000, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (seconds == 2) {
                    // Hide the loading overlay two seconds before the countdown ends
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }
            }

            public void onFinish() {
            }
        }.start();
    }

    // Set Up Broadcastlist to swipe.
    @Override
    public void setUpBroadcastList() {
        LogUtils.d("Interstitial Ad", HomeFragment.interstitial + " count");
        if (HomeFragment.interstitial >= 5) {
            // Reset interatial count
            HomeFragment.interstitial = 0;

            if (SplashActivity.mInterstitialAd != null) {
                // Change status bar color
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    // draw the system bar background
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // clear FLAG_TRANSLUCENT_STATUS flag
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // finally change the color
                    window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
                }

                SplashActivity.mInterstitialAd.show(mAct);
            }
        }

        if (mChummyLists.size() > 0) {
            mChummyLists.clear();
        }
        mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, 1);
    }

    private void startCountDown() {
        remainingTime = timeLimit * 60 * 1000;
        initCountDownTimer();
    }

    private void initCountDownTimer() {

        mTxtViewLiveCountdown.setVisibility(View.VISIBLE);

        NumberFormat formatter = new DecimalFormat("00");

        // Counts down from remainingTime in 1 s ticks. onTick writes each value back into
        // remainingTime, so an extension adds to what is actually left.
        timer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long l) {
                remainingTime = l;
                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime);
                // This is the seconds left over after whole minutes. For example, l = 125000 gives
                // minutes 2 and seconds 125 - 120 = 5, shown as "02:05".
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(remainingMinutes);
                mTxtViewLiveCountdown.setText(String.format(Locale.getDefault(), "%s:%s", formatter.format(remainingMinutes), formatter.format(remainingSeconds)));

                // Minutes reach 0 once under 60 s remain. isShowDialog keeps the prompt to one per
                // countdown, and paidLive clears it again after a paid extension.
                if (remainingMinutes == 0 && !isShowDialog && extendCount == 0) {
                    isShowDialog = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Showing a dialog on a finishing or destroyed activity fails, so the
                            // prompt is skipped then.
                            if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                                AlertUtils.showConfirm(privateDialog, R.layout.dialog_exit_layout, mCtx, "You only have 1 minute left.\nDo you want to extend?", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), false, false, new CustomListener() {
                                    @Override
                                    public void onClick(String positiveText) {
                                        // The extension request is sent only when the callback
                                        // passes an empty string.
                                        if (positiveText.isEmpty()) {

                                            isExtend = true;

                                            if (isVipRoom == 1) {
                                                // (int) remainingTime / 1000 sends the time left in
                                                // whole seconds. For example, 45999 ms becomes 45.
                                                mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, Integer.parseInt(vipRoomPrice), timeLimit, (int) remainingTime / 1000);
                                            } else if (isPrivate == 1) {
                                                mViewerPresenter.initPrivateBroadcast(mToken, "private-live");
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (timer != null) timer.cancel();
                mTxtViewLiveCountdown.setText(R.string.text_time_is_up);

                // The "time is up" toast is shown only if the viewer has not already chosen to
                // leave.
                if (!hasLeft) {
                    alertToast = new Toast(mCtx);
                    alertToast.setDuration(Toast.LENGTH_SHORT);
                    View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
                    TextView txtViewMessage = view.findViewById(R.id.textViewMessage);
                    txtViewMessage.setText(R.string.alert_time_is_up);
                    alertToast.setView(view);
                    alertToast.setGravity(Gravity.CENTER, 0, 0);
                    alertToast.show();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // exitRoom runs first. The leave call, the IM group quit and finish follow
                        // 1 s later on the same handler.
                        exitRoom();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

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
                                // The caller receives RESULT_CANCELED when time runs out.
                                setResult(Activity.RESULT_CANCELED, intent);
                                finish();
                                // Passing 0, 0 closes the screen with no transition animation.
                                overridePendingTransition(0, 0);

                            }
                        }, 1000);

                    }
                });
            }
        }.start();


        // The "is now watching" system message is sent only on the first start of a paid room, not
        // after an extension. It is posted 1 s later.
        if ((isVipRoom == 1 && !isExtend) || (isPrivate == 1 && !isExtend)) {
            try {
                Handler handler = new Handler();
                handler.postDelayed(() -> setUpMessage(String.valueOf(mUserID),
                        mViewerAvatar,
                        mViewerName + " is now watching.",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ChatType.MSG_SYSTEM.getType(),
                        String.valueOf(mChumsID),
                        String.valueOf(mViewerLevel),
                        mViewerName,
                        String.valueOf(mVipSubscription)), 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * time is in minutes. time * 60 * 1000 is int arithmetic, so it stays in range only up to
     * 35791 minutes.
     */
    private void initQuestProgress(int time, int rewardCoins) {
        mCnstQuestTimer.setVisibility(View.VISIBLE);
        // Only a positive time starts the quest timer. For 0 or a negative value the quest is
        // shown as claimed and the panel is hidden.
        if (time != 0 && time >= 0) {
            NumberFormat formatter = new DecimalFormat("00");
            mTimerQuestProgress = new CountDownTimer(time * 60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(l);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(minutes);
                    mTxtViewerQuestProgress.setText(String.format("%s:%s to claim", formatter.format(minutes), formatter.format(seconds)));
                    mPbViewerQuestProgress.setMax(time * 60 * 1000);
                    // Progress is elapsed milliseconds. For example, time = 5 and l = 240000 give
                    // 60000 of 300000.
                    mPbViewerQuestProgress.setProgress((time * 60 * 1000) - ((int) l));
                }

                @Override
                public void onFinish() {
                    // The quest is reported to the presenter only while the activity is still
                    // alive.
                    runOnUiThread(() -> {
                        if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                            mViewerPresenter.updatedQuest(mToken, mBroadcastID);
                            mTxtViewerQuestProgress.setText("CLAIMED");
                            showMessage("You Earned " + rewardCoins + " Coins.");
                        }
                    });
                }
            }.start();
        } else {
            mTxtViewerQuestProgress.setText("CLAIMED");
            mCnstQuestTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a successful payment. The first payment starts viewing, and later payments add
     * timeLimit minutes to the running countdown. Private rooms take the first branch and VIP
     * rooms the second.
     */
    private void paidLive() {
        if (isVipRoom != 1) {
            isShowDialog = false;
            hideDialog();
            mFrmLayoutLoading.setVisibility(View.GONE);

            if (!isExtend) {
                if (mTRTCRemoteUserManager != null) {
                    // Turns the broadcaster's audio back on for the paying viewer on first entry.
                    mTRTCRemoteUserManager.muteRemoteAudio(String.valueOf(mBroadcasterChumsID), false);
                }
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                startCountDown();
            } else {
                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has extended viewing", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

                // timeLimit counts as minutes here. For example, 30000 ms left plus timeLimit 5
                // gives 330000 ms.
                remainingTime = remainingTime + (timeLimit * 60000);
                // The old timer is cancelled before a new one starts, so only one countdown
                // updates the label.
                if (timer != null) timer.cancel();
                initCountDownTimer();
            }

        } else {

            // The VIP path cancels any running timer up front, before either starting or
            // extending.
            if (timer != null) timer.cancel();
            isShowDialog = false;
            hideDialog();
            mFrmLayoutLoading.setVisibility(View.GONE);

            // Skipped for viewers whose chums ID is already in the white list. The gems, viewers
            // and following labels are parsed as integers, so they must hold plain digits here.
            if (!mDBWhiteList.checkDuplicate(String.valueOf(mChumsID)))
                mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", Integer.parseInt(vipRoomPrice), Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null, Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel, tfAvatar, tfUserName, tfId);
            if (!isExtend) {
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                startCountDown();
            } else {
                extendCount++;
                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has extended viewing", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

                alertToast = new Toast(mCtx);
                alertToast.setDuration(Toast.LENGTH_SHORT);
                View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
                TextView txtViewMessage = view.findViewById(R.id.textViewMessage);
                txtViewMessage.setText(mCtx.getResources().getString(R.string.alert_preview_time_is_extended));
                alertToast.setView(view);
                alertToast.setGravity(Gravity.CENTER, 0, 0);
                alertToast.show();

                extendCount--;

                remainingTime = remainingTime + (timeLimit * 60000);
                // The timer cancelled above is replaced by one running from the extended
                // remainingTime.
                initCountDownTimer();

            }

        }
    }

    /**
     * Shows the paid-room offer from the settings price and time limit. Accepting it marks the
     * request as an extension.
     */
    @Override
    public void showPrice(SettingInfo settingInfo) {

        if (isPrivate == 1) {

            privateLivePrice = Integer.parseInt(settingInfo.getValue().getCoin());

            long sec = Integer.parseInt(settingInfo.getValue().getTimeLimit());
            // This is the minutes part within one hour. For example, 600 s gives 10, and 3900 s
            // gives 5 because whole hours are dropped.
            long min = sec % 3600 / 60;

            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showPaidLive(privateDialog, mCtx, settingInfo.getValue().getCoin(), String.valueOf(min), false, new CustomListener() {
                    @Override
                    public void onClick(String positiveText) {
                        isExtend = true;
                        mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, privateLivePrice, timeLimit, (int) remainingTime / 1000);
                    }
                });
            }
        } else if (isVipRoom == 1) {

            vipRoomPrice = settingInfo.getValue().getCoin();

            long sec = Integer.parseInt(settingInfo.getValue().getTimeLimit());
            long min = sec % 3600 / 60;

            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showPaidLive(privateDialog, mCtx, settingInfo.getValue().getCoin(), String.valueOf(min), false, new CustomListener() {
                    @Override
                    public void onClick(String positiveText) {
                        isExtend = true;
                        mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID, Integer.parseInt(vipRoomPrice), timeLimit, (int) remainingTime / 1000);
                    }
                });
            }
        }

    }

    /**
     * In paid rooms the low-balance alert appears only during an extension. In a group call the
     * broadcaster is first sent audience response "1", then the wallet is offered.
     */
    @Override
    public void showNotEnoughBalance() {

        if (isVipRoom == 1 || isPrivate == 1) {

            if (isExtend) {
                AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(privateLivePrice), "extend", false, new CustomListener() {
                    @Override
                    public void onClick(String positiveText) {
                        if (positiveText.isEmpty()) {
                            onBalanceTapped(new View(mCtx));
                        }
                    }
                });
            }

        } else {

            setUpMessage(String.valueOf(mBroadcasterID), mViewerAvatar, "1", "", "", "", "", "", "", "audienceResponse", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(groupCallPrice), "join", true, new CustomListener() {
                @Override
                public void onClick(String positiveText) {
                    if (positiveText.isEmpty()) {
                        Intent intent = new Intent(mCtx, WalletActivity.class);
                        startActivity(intent);
                    }
                }
            });

        }

    }

    /**
     * Tells the broadcaster, through audience response "2", that this viewer's level is too low.
     */
    @Override
    public void showNotEnoughLevel() {
        setUpMessage(String.valueOf(mBroadcasterID), mViewerAvatar, "2", "", "", "", "", "", "", "audienceResponse", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
    }

    /**
     * Acts only when statusCall is null. It quits the IM group, reports leaving, and then picks
     * where the viewer goes next.
     */
    @Override
    public void initBroadcastEnded() {

        if (statusCall == null) {

            hasEnded = true;

            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, mRoomNum + " quitted");
                }
            });

            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

            // The end screen is opened only if the viewer has not left, is not in
            // picture-in-picture, and the activity is alive.
            if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {

                // A viewer who arrived by swiping sees the live-ended screen with the room number
                // and token. Otherwise the viewer returns home.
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
            } else if (enterPIP) {

                // In picture-in-picture the app's launcher intent is started in a new task,
                // bringing the app forward before this screen closes.
                Intent i = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");

                if (i != null) {

                    // Clears the package restriction on the launcher intent before starting it.
                    i.setPackage(null);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(i);
                    finish();

                }

            }
        }

    }

    /**
     * After a top-up the insufficient-balance dialog is reused in "topUp" mode, and confirming it
     * requests a private live as an extension.
     */
    @Override
    public void showTopUpSuccess() {
        isGiftShown = false;
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
        hideDialog();
        AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(privateLivePrice), "topUp", false, new CustomListener() {
            @Override
            public void onClick(String positiveText) {
                isExtend = true;
                mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, privateLivePrice, timeLimit, (int) remainingTime / 1000);
            }
        });
    }

    /**
     * remainingSeconds arrives in seconds and is converted to milliseconds. The first call sets up
     * the watch room, and an extension goes through paidLive.
     */
    @Override
    public void setUpPrivate(Integer remainingSeconds) {
        remainingTime = remainingSeconds * 1000;
        if (!isExtend) {
            setUpWatchRoom();
        }

        if (isExtend)
            paidLive();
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
     * The kick check runs first. A kick record matching this room and this user ends the screen
     * and returns before any exit message is sent.
     */
    @Override
    public void sendSystemMessage(String text) {


        if (mDBKicks.getAllKick().size() > 0) {
            for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) && mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {

                    if (mIsLiveChecker != null) {
                        mIsLiveChecker.cancel();
                    }
                    vipID = mDBKicks.getAllKick().get(i).getVipid();
                    hideDialog();
                    finish();
                    // The "cannot enter" message and the clickCount reset happen only when
                    // isKicked is false.
                    if (!isKicked) {
                        showMessage("You cannot enter room");
                        StarsAdapter.clickCount = 0;
                    }
                    return;
                }

            }
        }

        // Only a non-guest "Exit" marks the viewer as left and announces it.
        if (text.equals("Exit") && !isGuest) {

            hasLeft = true;

            // While a PK is active, the leave message is sent only if this broadcaster is the
            // second PK side.
            if (MainActivity.pkActive) {
                if (String.valueOf(mBroadcasterID).equals(MainActivity.pk2BroadcastID)) {
                    setUpMessage(String.valueOf(mUserID),
                            mViewerAvatar,
                            mViewerName + " has left",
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
            } else {
                setUpMessage(String.valueOf(mUserID),
                        mViewerAvatar,
                        mViewerName + " has left",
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
        }
    }

    /**
     * mWarnID and reportName must be set before the reasons are fetched, because the report dialog
     * title and the submit call read them.
     */
    public void initReportUserInfo(Integer warnId, String name) {
        mWarnID = warnId;
        reportName = name;
        mViewerPresenter.initReportReason(mToken);
    }

    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasons) {
        final View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);

        ((TextView) view.findViewById(R.id.textViewReportUser)).setText(String.format("Report %s", reportName));

        final ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasons, null, null, this, view, mCtx);

        RecyclerView mReportReasons = view.findViewById(R.id.recyclerViewReportReasons);
        mReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        mReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = view.findViewById(R.id.et_other_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        // The dialog cannot be dismissed by back or an outside tap. The only ways out are Cancel
        // and OK, and both reset the selection.
        builder.setCancelable(false);
        builder.setView(view);

        dialog = builder.create();
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        view.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        view.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A reason of 0 means nothing is selected. It is also the value restored after
                // every cancel or submit.
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                } else {

                    // Reason 5 is the only one that needs free text. Submitting is refused while
                    // its field is empty.
                    if (mReportReason == 5 && (editTextOtherReason.getText().toString().isEmpty())) {
                        showMessage("Please write a reason");
                    } else {
                        if (mReportReason == 5) {
                            mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                        } else {
                            // Every reason other than 5 sends the fixed description "see ID"
                            // instead of typed text.
                            mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
                        }
                        // The adapter selection and mReportReason are cleared so the next report
                        // dialog starts with nothing selected.
                        mReportAdapter.updateReportReason();
                        mReportReason = 0;
                        dialog.dismiss();
                    }
                }
            }
        });

        dialog.show();


    }

    @Override
    public void onTappedReason(ReportReasonsInfo info, View view) {
        mReportReason = info.getId();

        // Choosing reason 5 shows the free-text field. Any other choice clears and hides it, so
        // stale text is never sent with another reason.
        if (info.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            // This reads the field at the moment of the tap. The OK handler reads the field again
            // when submitting.
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = info.getDescription();
        }
    }

    @Override
    public void initBroadcasterExperience(
            final int totalViewers,
            final int totalGems,
            Integer followerCount,
            Integer followingCount,
            Integer level,
            String topFanAvatar,
            String topFanName,
            int gifterId) {
        mBroadcastReference.child("viewers")
                .child(String.valueOf(mBroadcastID))
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // When the viewers node is missing, the total keeps whatever text it
                        // already had. When it exists, the live child count is what ends up
                        // displayed.
                        if (dataSnapshot.exists()) {
                            if (totalViewers != dataSnapshot.getChildrenCount()) {
                                mTxtViewTotalViewers.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                            } else {
                                mTxtViewTotalViewers.setText(String.valueOf(totalViewers));
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        tfAvatar = topFanAvatar;
        tfUserName = topFanName;
        tfId = gifterId;
        // String.valueOf on a null Integer writes "null". initRealTime later parses some of these
        // views as integers.
        mTxtViewFollowers.setText(String.valueOf(followerCount));
        mTxtViewFollowing.setText(String.valueOf(followingCount));

        mTxtViewUserLevel.setText(String.valueOf(level));

        // Only an empty string hides the top fan panel. A null avatar still goes to Glide.
        if ("".equals(topFanAvatar)) {
            mCnstLayoutTopFans.setVisibility(View.GONE);
        } else {
            // If loading throws, the exception is swallowed and the top fan name is left
            // unchanged.
            try {
                Glide.with(mCtx).load(topFanAvatar).into(mImgTopFan);
                mTxtTopFanName.setText(topFanName);
            } catch (Exception e) {

            }

        }

        mTxtViewTotalGems.setText(String.valueOf(totalGems));
    }

    @Override
    public void initTopFans() {
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);

        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                        // A missing user_id gives null. That entry is skipped and logged rather
                        // than added.
                        Integer id = snapshot.child("user_id").getValue(int.class);

                        if (id != null) {
                            UserModel user = new UserModel(id, snapshot.child("user_name").getValue(String.class), snapshot.child("avatar").getValue(String.class), 0);
                            setUpTopFans(user);
                        } else {
                            LogUtils.d(TAG, "Unstable Internet Connection");
                        }
                    }
                } else {
                    LogUtils.d(TAG, "Unstable Internet Connection");
                    // An empty or absent snapshot passes null to setUpTopFans.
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

                        // A failed value conversion only skips this child. The loop goes on with
                        // the remaining viewers.
                        try {

                            Integer id = snapshot.child("viewer_user_id").getValue(int.class);
                            Integer chumsId = snapshot.child("viewer_chums_id").getValue(int.class);
                            Integer vipSubscription = snapshot.child("viewer_vip_subscription").getValue(int.class);

                            // All three ids must be present. Otherwise the entry is dropped and a
                            // connection message is shown.
                            if (id != null && chumsId != null && vipSubscription != null) {
                                UserModel user = new UserModel(id, snapshot.child("username").getValue(String.class),
                                        snapshot.child("avatar").getValue(String.class), vipSubscription, chumsId);
                                setUpTopFans(user);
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

        // Both listeners and both references go to the presenter, which receives them for
        // attaching.
        mViewerPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference, mListener1, mListener2);
    }

    @Override
    public void initRealTime(int broadcastId, GiftSentInfo sentInfo, GiftInfo giftInfo) {
        // Updates for other broadcasts are ignored. So are updates that arrive once the activity
        // is finishing or destroyed, because the views read below may be gone.
        if (broadcastId == mBroadcastID && !isFinishing() && !isDestroyed()) {

            mViewerPresenter.updateRealTimeInfo(mBroadcastReference,
                    mBroadcastID,
                    mBroadcasterID,
                    mBroadcasterChumsID,
                    mBroadcasterAvatar,
                    mBroadcasterName,
                    "0",
                    "broadcast",
                    Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())),
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    null,
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                    tfAvatar,
                    tfUserName,
                    tfId);
        }
    }

    @Override
    public void setUpMessage(String message, List<BannedWord> words) {
        String maskedWord;

        // A message that contains a banned word is replaced by its masked form
        if (words != null) {
            // Words are checked in list order, and the break stops at the first match, so only one
            // banned word is ever masked per message.
            for (int i = 0; i < words.size(); i++) {
                if (message.equalsIgnoreCase(words.get(i).getWord())) {
                    // The message equals the banned word, ignoring case. Every character except
                    // spaces and dots becomes an asterisk, so the length stays the same: "bad
                    // word" becomes "*** ****".
                    maskedWord = message.replaceAll("[^ .]", "*");
                    message = maskedWord;
                    break;
                } else if (message.toLowerCase().contains(words.get(i).getWord().toLowerCase())) {
                    // Here the banned word is only contained in the message. The message becomes
                    // the masked banned word alone, with spaces and dots kept.
                    maskedWord = words.get(i).getWord().replaceAll("[^ .]", "*");
                    message = maskedWord;
                    break;
                }
            }
        }

        // Bullet messages go through the presenter typed as MSG_GIFT_MSG. All others go to the
        // local overload typed as MSG_NORMAL.
        if (isBulletMsg) {
            Conversations bulletMessage = setUpMessageForBullet(String.valueOf(mUserID),
                    mViewerAvatar,
                    message,
                    "","","","","","",
                    ChatType.MSG_GIFT_MSG.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    mViewerName,
                    String.valueOf(mVipSubscription ));
            mViewerPresenter.sendBulletMessage(mToken, mBroadcastID, bulletMessage);
        } else {
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "", "", "", "", "", "", ChatType.MSG_NORMAL.getType(),
                    String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
        }
    }

    @Override
    public void setUpSettings(List<Setting> settings) {

        for (int i = 0; i < settings.size(); i++) {
            if (settings.get(i).getValue().getJoinLevel() != null) {
                // chummyLevel is taken only from the "group-call" entry, and only when its join
                // level is non-null.
                if (settings.get(i).getSlug().equals("group-call")) {
                    chummyLevel = settings.get(i).getValue().getJoinLevel();
                }
            }
            // If several "vip-room" entries exist, the last one wins for every VIP room field.
            if (settings.get(i).getSlug().equals("vip-room")) {

                vipRoomPrice = settings.get(i).getValue().getCoin();
                vipRoomTimeLimit = settings.get(i).getValue().getTimeLimit();
                vipRoomJoinLevel = settings.get(i).getValue().getJoinLevel();
                vipRoomStartLevel = settings.get(i).getValue().getStartLevel();

                // vipRoomTimeLimit is a count of seconds split into hours, minutes and seconds.
                // For example, 3725 gives 1 hour, 2 minutes and 5 seconds. Integer.parseInt throws
                // if the setting is null or not a plain integer.
                vipRoomHours = Integer.parseInt(vipRoomTimeLimit) / 3600;
                vipRoomMinutes = (Integer.parseInt(vipRoomTimeLimit) % 3600) / 60;
                vipRoomSeconds = (Integer.parseInt(vipRoomTimeLimit) % 60);
            }
        }
    }

    @Override
    public void startAnimation(final GiftInfo giftInfo) {
        // Gifts arriving while MainActivity.pkActive is set are dropped, not queued.
        if (!MainActivity.pkActive) {
            try {
                // notify() must be called while holding the queue's monitor, or it throws
                // IllegalMonitorStateException. It wakes one thread waiting on the queue.
                synchronized (mQueueGifts) {
                    mQueueGifts.add(giftInfo);
                    mQueueGifts.notify();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUpFirebase() {
        // All four references point at the database root. Each caller descends to its own child
        // path.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
        mPkReference = mFirebaseDatabase.getReference();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isGuest is a Boolean, so it must be set before onStart. Unboxing null here throws
        // NullPointerException.
        if(isGuest){
            MyApplication.setGuestLogin(mCtx);
        }

        // getAllKick() is called again for every index and every field. The loop only logs the
        // stored kicks.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            LogUtils.d("VIP", mDBKicks.getAllKick().get(i).getId() + " "
                    + mDBKicks.getAllKick().get(i).getRoomid() + " "
                    + mDBKicks.getAllKick().get(i).getUserid() + " "
                    + mDBKicks.getAllKick().get(i).getVipid());
        }
        //initialize assets
        mViewerPresenter.loadAssets(mToken);
    }

    @Override
    public void setUpPkGiftAnimation(final GiftSentInfo giftInfo, GiftInfo giftData, int broadcastId) {
        // If any of these three values is null, the method returns before any field, headline or
        // message is touched.
        if(giftInfo.getGiftName() == null || giftData.getGiftImageUrl() == null || giftData.getGiftAnimationUrl() == null){
            return;
        } else {
            giftSentInfo = giftInfo;
            this.giftData = giftData;
        }

        // gifts to the current broadcaster use the first pair of headlines, gifts to the PK opponent the second
        if(broadcastId != 0 && broadcastId == mBroadcastID){
            signatureAvatar = mViewerAvatar;
            signatureMessage = mViewerName + " sent " + giftInfo.getGiftName();
            signatureRecipient = "to " + mBroadcasterName;
            signatureBroadcastID = broadcastId;
            giftImageUrl = giftData.getGiftImageUrl();

            // Cancelling the running timer of a headline that already shows this same message
            // keeps its onFinish from ending the flood in the middle of a combo. Only the first
            // matching headline is checked.
            if(mGiftHeaderTimer1 != null && mGftFrameLayoutStart.isShowing() && mGftFrameLayoutStart.getCurrentGift().equals(signatureMessage)) {
                mGiftHeaderTimer1.cancel();
                mGiftHeaderTimer1 = null;
            } else if(mGiftHeaderTimer2 != null && mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutEnd.getCurrentGift().equals(signatureMessage)) {
                mGiftHeaderTimer2.cancel();
                mGiftHeaderTimer2 = null;
            }

            // GiftFrameLayout.currentGift is static, so it is shared by both headlines. When it is
            // set, a repeat of the shown message increments that headline's combo counter.
            // Otherwise the first free headline starts again at 1.
            if(GiftFrameLayout.currentGift != null) {
                if (mGftFrameLayoutStart.isShowing() && mGftFrameLayoutStart.getCurrentGift().equals(signatureMessage)) {
                    mGftFrameLayoutStart.setStarNum(++mStarNumStart);
                } else if (mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutEnd.getCurrentGift().equals(signatureMessage)) {
                    mGftFrameLayoutEnd.setStarNum(++mStarNumEnd);
                }


            } else {
                if(!mGftFrameLayoutStart.isShowing()) {
                    mStarNumStart = 1;
                    mGftFrameLayoutStart.setStarNum(1);
                } else if(!mGftFrameLayoutEnd.isShowing()) {
                    mStarNumEnd = 1;
                    mGftFrameLayoutEnd.setStarNum(1);
                }
            }

            // mGiftSendModel1 is rebuilt on every gift from the incoming name and id plus this
            // viewer's mChumsID.
            mGiftSendModel1 = new GiftSentInfo(1);
            mGiftSendModel1.setGiftName(giftInfo.getGiftName());
            mGiftSendModel1.setGiftId(giftInfo.getGiftId());
            mGiftSendModel1.setChumsID(mChumsID);

            mGiftLists.add(mGiftSendModel1);

            // Slots are tried in this order: a free start headline; a start headline showing the
            // same message, which floods and restarts its timer; a free end headline; an end
            // headline showing the same message. When both headlines are busy with other messages,
            // the gift is only appended to mGiftLists.
            if(!mGftFrameLayoutStart.isShowing()){
                showFirstHeadline();
                // The timer runs for 2000 ms with an unused 1000 ms tick. onFinish resets the
                // combo counter to 1 and ends the flood only if the headline is still shown.
                mGiftHeaderTimer1 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutStart.isShown()) {
                            mStarNumStart = 1;
                            mGftFrameLayoutStart.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer1.start();

            } else if (mGftFrameLayoutStart.isShowing() && mGftFrameLayoutStart.getCurrentGift().equals(signatureMessage)) {
                mGftFrameLayoutStart.flood();
                mGftFrameLayoutStart.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                mGiftHeaderTimer1 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutStart.isShown()) {
                            mStarNumStart = 1;
                            mGftFrameLayoutStart.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer1.start();

            } else if (mGftFrameLayoutStart.isShowing() && !mGftFrameLayoutEnd.isShowing()) {
                showSecondHeadline();
                mGiftHeaderTimer2 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutEnd.isShown()) {
                            mStarNumEnd = 1;
                            mGftFrameLayoutEnd.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer2.start();

            } else if (mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutEnd.getCurrentGift().equals(signatureMessage)) {
                mGftFrameLayoutEnd.flood();
                mGftFrameLayoutEnd.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                mGiftHeaderTimer2 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutEnd.isShown()) {
                            mStarNumEnd = 1;
                            mGftFrameLayoutEnd.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer2.start();

            } else if (mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutStart.isShowing()) {
                mGiftLists.add(mGiftSendModel1);
                mGiftLists.add(mGiftSendModel2);

            }


        }  else if(broadcastId != 0 && broadcastId != mBroadcastID){
            signatureAvatar = mViewerAvatar;
            signatureMessage = mViewerName + " sent " + giftInfo.getGiftName();
            signatureRecipient = "to " + MainActivity.pk2Name;
            signatureBroadcastID = broadcastId;
            giftImageUrl = giftData.getGiftImageUrl();


            if(mGiftHeaderTimer3 != null && mGftFrameLayoutStart2.isShowing() && mGftFrameLayoutStart2.getCurrentGift().equals(signatureMessage)) {
                mGiftHeaderTimer3.cancel();
                mGiftHeaderTimer3 = null;
            } else if(mGiftHeaderTimer4 != null && mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutEnd2.getCurrentGift().equals(signatureMessage)) {
                mGiftHeaderTimer4.cancel();
                mGiftHeaderTimer4 = null;
            }

            if(GiftFrameLayout1.currentGift != null) {
                if (mGftFrameLayoutStart2.isShowing() && mGftFrameLayoutStart2.getCurrentGift().equals(signatureMessage)) {
                    mGftFrameLayoutStart2.setStarNum(++mStarNumStart2);
                } else if (mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutEnd2.getCurrentGift().equals(signatureMessage)) {
                    mGftFrameLayoutEnd2.setStarNum(++mStarNumEnd2);
                }
            } else {
                if(!mGftFrameLayoutStart2.isShowing()) {
                    mStarNumStart2 = 1;
                    mGftFrameLayoutStart2.setStarNum(1);
                } else if(!mGftFrameLayoutEnd2.isShowing()) {
                    mStarNumEnd2 = 1;
                    mGftFrameLayoutEnd2.setStarNum(1);
                }
            }

            // mGiftSendModel3 mirrors mGiftSendModel1 for gifts to the PK opponent.
            mGiftSendModel3 = new GiftSentInfo(1);
            mGiftSendModel3.setGiftName(giftInfo.getGiftName());
            mGiftSendModel3.setGiftId(giftInfo.getGiftId());
            mGiftSendModel3.setChumsID(mChumsID);

            mGiftLists.add(mGiftSendModel3);

            if(!mGftFrameLayoutStart2.isShowing()){
                showFirstHeadline2();
                mGiftHeaderTimer3 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutStart2.isShown()) {
                            mStarNumStart2 = 1;
                            mGftFrameLayoutStart2.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer3.start();

            } else if (mGftFrameLayoutStart2.isShowing() && mGftFrameLayoutStart2.getCurrentGift().equals(signatureMessage)) {
                mGftFrameLayoutStart2.flood();
                mGftFrameLayoutStart2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                mGiftHeaderTimer3 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutStart2.isShown()) {
                            mStarNumStart2 = 1;
                            mGftFrameLayoutStart2.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer3.start();

            } else if (mGftFrameLayoutStart2.isShowing() && !mGftFrameLayoutEnd2.isShowing()) {
                showSecondHeadline2();
                mGiftHeaderTimer4 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutEnd2.isShown()) {
                            mStarNumEnd2 = 1;
                            mGftFrameLayoutEnd2.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer4.start();

            } else if (mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutEnd2.getCurrentGift().equals(signatureMessage)) {
                mGftFrameLayoutEnd2.flood();
                mGftFrameLayoutEnd2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                mGiftHeaderTimer4 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutEnd2.isShown()) {
                            mStarNumEnd2 = 1;
                            mGftFrameLayoutEnd2.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer4.start();


            } else if (mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutStart2.isShowing()) {
                mGiftLists.add(mGiftSendModel3);
                mGiftLists.add(mGiftSendModel4);

            }

        }

        // The chat message uses whatever signature fields are current. Broadcast ID and recipient
        // tell receivers which PK side the gift was for.
        setUpMessage(String.valueOf(mUserID),
                mViewerAvatar,
                signatureMessage,
                String.valueOf(giftInfo.getGiftId()),
                giftInfo.getGiftName(),
                giftData.getGiftImageUrl(),
                giftData.getGiftAnimationUrl(),
                signatureRecipient,
                String.valueOf(signatureBroadcastID),
                ChatType.MSG_GIFT.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                mViewerName,
                String.valueOf(mVipSubscription));
        // Animation info is requested after the message is sent, for both PK sides alike.
        mViewerPresenter.initAnimationInfo(mToken, giftInfo.getGiftId());
    }

    @Override
    public void setUpGiftAnimation(GiftSentInfo giftInfo, GiftInfo giftData) {
        // This flag is set before the null check, so it stays true even when the method returns
        // early.
        this.isGiftSender = true;

        if(giftInfo.getGiftName() == null
                || giftData.getGiftImageUrl() == null
                || giftData.getGiftAnimationUrl() == null){
            return;
        } else {
            this.giftData = giftData;
        }
        // The literal "false" in the recipient and broadcast ID slots takes the place of the PK
        // recipient and broadcast ID that setUpPkGiftAnimation sends there.
        setUpMessage(String.valueOf(mUserID),
                mViewerAvatar,
                mViewerName + " has sent " + giftInfo.getGiftName(),
                String.valueOf(giftInfo.getGiftId()),
                giftInfo.getGiftName(),
                giftData.getGiftImageUrl(),
                giftData.getGiftAnimationUrl(),
                "false",
                "false",
                ChatType.MSG_GIFT.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                mViewerName,
                String.valueOf(mVipSubscription));
        mViewerPresenter.initAnimationInfo(mToken, giftInfo.getGiftId());
    }

    private void startBulletMessage(Conversations conversations) {

        try {
            // A null or empty conversation is dropped. A null getConversation() throws, and the
            // catch below swallows it.
            if (conversations != null && !conversations.getConversation().isEmpty()) {
                // There are two marquee lanes. A message goes to the second lane only when the
                // first is non-empty and strictly longer. With sizes 2 and 1 it goes to the second
                // lane; with 1 and 1 it goes to the first.
                if (!this.mQueueTextMarquee.isEmpty() && this.mQueueTextMarquee.size() > this.mQueueTextMarquee1.size()) {
                    synchronized (this.mQueueTextMarquee1) {
                        this.mQueueTextMarquee1.add(conversations);
                        this.mQueueTextMarquee1.notify();
                    }
                } else {
                    synchronized (this.mQueueTextMarquee) {
                        this.mQueueTextMarquee.add(conversations);
                        this.mQueueTextMarquee.notify();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();
        // 2147483647 is Integer.MAX_VALUE. Java arrays are int-indexed, so a longer file cannot
        // fit in one byte[].
        if (length > 2147483647L) {
            throw new IOException("File is too large!");
        } else {
            byte[] bytes = new byte[(int)length];
            int offset = 0;

            int numRead;
            InputStream is = new FileInputStream(file);
            try {
                // read returns -1 at end of stream, which ends the loop. Partial reads are
                // accumulated through offset.
                while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                    offset += numRead;
                }
            } finally {
                // The stream is closed in finally, so it is released even when a read throws.
                is.close();
            }

            // If the file shrank while being read, the shortfall is reported as an exception
            // rather than returning a padded array.
            if (offset < bytes.length) {
                throw new IOException("Could not completely read file " + file.getName());
            } else {
                return bytes;
            }
        }
    }

    public void saveGifImage(Context context, byte[] image, String fileName) {
        try {
            mDirCreator.createDirectory();
            if (mDirCreator.createDirectory().exists()) {
                // The path is taken from createDirectory() and not from a cached File, so each
                // call re-resolves the directory.
                File file = new File(mDirCreator.createDirectory().getPath(), fileName);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(image);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initGifts(GiftInfo giftData) {

        try {
            String convetedName;
            Uri mediaUrl = Uri.parse(giftData.getGiftAnimationUrl());
            // The saved file name is the URL's last path segment. For example, ".../anim/rose.gif"
            // gives "rose.gif".
            convetedName = mediaUrl.getLastPathSegment(); // get the lastpathsegment of giftAnimationUrl
            mDirCreator.createDirectory();
            //check folder/directory
            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(giftData.getAnimationKey()))) {
                final String[] date = {""};
                Cursor c = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(giftData.getName()));
                c.moveToFirst();
                // The return value of the second moveToFirst decides whether a row exists.
                if (c.moveToFirst()) {
                    date[0] = c.getString(c.getColumnIndex("updatedAt"));
                }
                c.close();

                // An empty date means no stored row was found. In that case nothing is downloaded,
                // even though the directory exists.
                if (date[0].isEmpty()) {
                    return;
                }

                // When isGiftUpdated returns false, the stored row gets the new URL and updatedAt,
                // and then the animation is downloaded again.
                if (!isGiftUpdated(giftData.getGiftCategories().getUpdatedAt(), date[0])) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftData.getName()), giftData.getGiftAnimationUrl(), giftData.getGiftCategories().getUpdatedAt());
                    startDownload(giftData, convetedName);
                }
            } else {
                //download
                startDownload(giftData, convetedName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initVipCallSetting(VipCallInfo vipPrices) {
        vipRoomPrice = vipPrices.getValue().getCoin();
        vipRoomTimeLimit = vipPrices.getValue().getTimeLimit();
        vipRoomJoinLevel = vipPrices.getValue().getJoinLevel();
        vipRoomStartLevel = vipPrices.getValue().getStartLevel();
        // timeLimit is a count of seconds split into h/m/s. For example, "3725" gives 1 h, 2 min,
        // 5 s. A non-numeric value throws NumberFormatException, which is not caught here.
        vipRoomHours = Integer.parseInt(vipRoomTimeLimit) / 3600;
        vipRoomMinutes = (Integer.parseInt(vipRoomTimeLimit) % 3600) / 60;
        vipRoomSeconds = Integer.parseInt(vipRoomTimeLimit) % 60;
    }

    @Override
    public void canKick(boolean canKick) {
        // chumsAction 1 leads to a kick and 2 to the block dialog. Any other value does nothing.
        if (canKick && chumsAction == 1) {
            // A kick needs at least one remaining kick, and the viewer's VIP subscription must be
            // strictly greater than the target's. An equal level is refused.
            if (mKickCount == 0) {
                showMessage("No available kicks left");
                return;
            }

            if (mVipSubscription > kickVipSubcription) {
                // kickId must hold a decimal integer, or parseInt throws.
                mViewerPresenter.sendKickViewer(mToken, mBroadcastID, Integer.parseInt(kickId));
            } else {
                showMessage("You cannot kick this vip");
            }

        } else if (canKick && chumsAction == 2) {
            showBlockDialog(Integer.parseInt(kickId));
        } else if (!canKick && chumsAction == 1) {
            showMessage("Unable to kick user out from your broadcast");
        } else if (!canKick && chumsAction == 2) {
            showMessage("Unable to block user.");
        }
    }

    /**
     * Downloads the gift animation file through Glide, records the gift in mDBGifts, then saves
     * the file bytes locally. Any exception is printed and swallowed.
     */
    private void startDownload(GiftInfo giftInfo, String mDate) {
        try {
            Glide.with(mCtx)
                    .download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to notify the target of the
                            // failure. Nothing is recorded or saved on failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // The name goes through removeSpecialCharacters before the check,
                                // insert and delete, so all three use the same key. If the name is
                                // new, a row is inserted. If it already exists, the row is updated.
                                // The file is saved in both cases.
                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName()))) {
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());

                                } else {
                                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                }
                                // save to local
                                saveGifImage(mCtx, getBytesFromFile(resource), mDate);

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
     * Returns true when the online date is the same as or later than the local one, so equal
     * timestamps count as updated. It also overwrites the formattedDate and formattedCurrent
     * fields.
     */
    private boolean isGiftUpdated(String mLocal, String mOnline) {
        formattedDate = mDateFormatter.formatDateString(mOnline);
        formattedCurrent = mDateFormatter.formatDateString(mLocal);
        return !formattedDate.before(formattedCurrent);
    }

    public void onGiftTapped(View v) {
        // isGuest is a boxed Boolean, so it must be set before this runs.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }
        isGiftShown = true;
        mGiftFragment = new GiftFragment();
        // mBundle is one shared Bundle, also passed to CoinsFragment, so keys put here show up in
        // that fragment's arguments too.
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        mBundle.putInt(mCtx.getString(R.string.params_viewer_level), mViewerLevel);
        mBundle.putString("playerKill1Name", mBroadcasterName);
        mBundle.putInt("broadcastPlayerKillID", pkID);
        mGiftFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        // The fragment goes on the back stack. The overridden onBackPressed does not call super,
        // though, so back does not pop it.
        mTransaction.addToBackStack("");
        mTransaction.add(R.id.linearLayoutGiftContainer, mGiftFragment, "");
        mTransaction.commit();

        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    private void initBackPressed() {
        // hasLeftClick is static and shared across instances. Only the call that brings it to 1
        // starts the leave, and later calls return early.
        MainActivity.hasLeftClick += 1;
        if (MainActivity.hasLeftClick > 1) {
            return;
        }
        onLeaveCurrentBroadcast();
    }

    private void destroyAudio() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            // The play listener is cleared before stopping so this activity gets no further play
            // events during teardown.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);// Stop playback
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);// Stop playback
            // Dropping the reference makes later calls skip the player.
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.stop(true);
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

    }

    private void onLeaveCurrentBroadcast() {
        // The Exit message goes out first. The server leave, the IM group quit and the finish run
        // 1000 ms later on this thread's Handler.
        sendSystemMessage("Exit");
        onLeave = true;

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
                    // In PIP the app's launcher intent is relaunched. If it is null, nothing is
                    // started and the activity is not finished.
                    Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                    if (intent != null) {
                        // Clearing the package leaves the intent to resolve by its component and
                        // flags alone.
                        intent.setPackage(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(mCtx, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    intent.putExtra("is_tutorial", false);
                    intent.putExtra("is_tutorial_from_viewer", true);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The result is set before finish so the caller receives it.
                    // overridePendingTransition(0, 0) turns off the exit animation.
                    setResult(RESULT_CANCELED, intent);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }

            }
        }, 1000);
    }

    /**
     * super is not called, so back never finishes this activity. It asks the presenter for its
     * views and shows the message list and main box again.
     */
    @Override
    public void onBackPressed() {
        mViewerPresenter.initViews(true);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    // Inside app check for permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All four permission requests share this request code, so denying any one of them leads
        // to the same exit.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION)) {
            // Only the first result is checked, and 0 is PERMISSION_GRANTED. An empty result array
            // does nothing.
            if (grantResults.length > 0 && grantResults[0] != 0) {
                showMessage("please allow app permissions");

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

                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, 1000);

            }
        }
    }

    @Override
    public void exitRoom() {
        // In PIP no Exit message is sent, but the room is still left.
        if (!hasPIP) {
            sendSystemMessage("Exit");

        }
        stopLocalPreview();
        ConfigHelper.getInstance().getAudioConfig().setRecording(false);
        // Exit from the room
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.exitRoom();
        }
        // Both references and listeners must be set by now, because they are used without a null
        // check.
        mTopFansReference.child("send_viewer_notification").child(String.valueOf(mBroadcastID)).removeEventListener(mListener1);
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).removeEventListener(mListener2);

        // Destroy SDK instance
        if (mAppScene == 2 || mAppScene == 1) {
            TRTCCloud.destroySharedInstance();
        }
    }

    private void initViews() {
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        // VIP and private rooms show the mic and switch role, but start muted. The content
        // description "Disabled" tracks the muted state.
        if (isVipRoom == 1 || isPrivate == 1) {
            mImgButtonMic.setVisibility(View.VISIBLE);
            switchRole();
            mImgButtonMic.setImageResource(R.mipmap.mic_mute);
            mTRTCCloudManager.muteLocalAudio(true);
            mImgButtonMic.setContentDescription("Disabled");
        }
    }

    public void onBalanceTapped(View v) {
        mCoinsFragment = new CoinsFragment();
        mBundle.putInt(mCtx.getString(R.string.params_is_private), isPrivate);
        // The long remainingMinutes is narrowed to an int.
        mBundle.putInt(mCtx.getString(R.string.params_remaining_minutes), (int) remainingMinutes);
        mCoinsFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        Fragment lastFrag = mManager.findFragmentByTag(mCtx.getResources().getString(R.string.fragment_coins));
        // If the coins fragment is already visible, a second copy is not added. The arguments
        // above have already been written to mBundle by then.
        if (lastFrag != null && lastFrag.isVisible()) {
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

    @OnCheckedChanged(R.id.checkBoxBullets)
    public void bulletCheckChanged(CompoundButton btn) {
        mIsBulletChecked = ((CheckBox) btn).isChecked();
        if (mIsBulletChecked) {
            // The hint shows the per-bullet cost while bullets are on.
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        checkNetwork();
        // The call is left only when this viewer is in the group call and an IM user is logged in.
        if (inGroupCall()) {
            if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                mViewerPresenter.initLeaveGroupCall(mToken, mBroadcastID, isPartyRoom);
                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has left the call", "",
                        "", "", "", "", "", "leaveCall", String.valueOf(mChumsID), "", mViewerName, "");
            }

        }

        // These flags are reset on every pause, whether or not the viewer was in a call.
        hasLeft = false;
        enterTopUp = true;
        hideDialog();

        // if is blocked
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
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    overridePendingTransition(0, 0);

                }
            }, 1000);
        }


    }

    // whether this viewer's chums ID is among the IDs in the group call
    private boolean inGroupCall() {
        // The ID is compared as a string. If arrayChumsID or one of its entries is null, the
        // exception is caught and this returns false.
        try {
            for (String temp : arrayChumsID) {
                if (temp.equals(String.valueOf(mChumsID))) {
                    // A match also clears isJoinRequested.
                    isJoinRequested = false;
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IM login and the permission check run again on every resume, and PIP is reset to off.
        MainActivity.goToMessages = false;
        checkNetwork();
        startCameraPreviewWithPermCheck();
        enterPIP = false;
        mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
    }

    /**
     * Only requests permissions, and only one per call, in this order: camera, storage, audio,
     * phone. Each later resume asks for the next missing one. Nothing here starts a preview.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.RECORD_AUDIO);
        int writePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cellPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.READ_PHONE_STATE);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (writePerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (audioPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (cellPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        }
    }

    private void leaveAfterBlock() {
        Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);

        TextView title = v.findViewById(R.id.tv_message_one);
        TextView text = v.findViewById(R.id.tv_message_two);
        text.setText(String.format("You have added %s to your blocklist", mBroadcasterName));
        title.setVisibility(View.GONE);

        v.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoomWithResult(false);
            }
        });


        dialog.setContentView(v);
        // The dialog is cancelable, so dismissing it without OK leaves the viewer in the room.
        dialog.setCancelable(true);
        dialog.show();


    }

    private void exitRoomWithResult(boolean isPostMessage) {
        Intent i = new Intent();
        i.putExtra("is_from_block", true);
        i.putExtra("broadcaster_name", mBroadcasterName);
        i.putExtra("post_message", isPostMessage);
        // RESULT_OK carries the block flag, the broadcaster name and post_message back to the
        // caller before finish.
        setResult(RESULT_OK, i);
        // exitRoom runs first, while the managers still exist. They are destroyed after it.
        exitRoom();

        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.destroy();
        }

        if (mTRTCRemoteUserManager != null) {
            mTRTCRemoteUserManager.destroy();
        }

        if (mCdnPlayManager != null) {
            mCdnPlayManager.destroy();
        }

        if (mBgmManager != null) {
            mBgmManager.destroy();
        }

        // Destroy SDK instance
        if (mAppScene == 1 || mAppScene == 2) {
            TRTCCloud.destroySharedInstance();
        }
        finish();
    }

    /**
     * Display dialog when user click to block
     *
     * @param id ID of viewer
     */
    private void showBlockDialog(final int id) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = view.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = view.findViewById(R.id.tv_message_two);
        // isBlock is unboxed here and in the OK handler, so it must be set before the dialog
        // opens.
        if (!isBlock) {
            // Set content message of dialog
            tvMessageOne.setText(R.string.alert_block_this_user);
            tvMessageTwo.setText(R.string.alert_hide_message);
        } else {
            // Set content message of dialog
            tvMessageOne.setText(R.string.alert_unblock_this_user);
            tvMessageTwo.setText(R.string.alert_show_message);
        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!isBlock) {
                    // The id is recorded and the label switched to unblock before the server
                    // answers. A failed request leaves this local state as it is.
                    userIdSet.add(String.valueOf(id));
                    textViewBlock.setText(R.string.text_unblock);

                    // Create param
                    ViewerBlockedParams viewerBlockedParams =
                            new ViewerBlockedParams(mToken, 0, mBroadcasterID, 0);

                    // Make Request to server
                    ViewerBlockedInt viewerBlockedInt = new ViewerBlockedImpl();
                    viewerBlockedInt.requestViewerBlock(new ViewerBlockedInt.blockViewerListener() {
                        @Override
                        public void onSuccess(ViewerBlockedSuccess viewerBlockedSuccess) {
                            // The screen is left only when the returned status equals the
                            // configured success code. Any other status keeps the viewer on this
                            // screen.
                            if (viewerBlockedSuccess.getStatus().intValue() ==
                                    mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                // Leave this screen when server return success
                                leaveAfterBlock();
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody body) {
                            JSONObject jObjError = null;
                            try {
                                // The error body is read once here. The first attempt expects a
                                // top-level "message" plus an "errors.new_password" array. If any
                                // part is missing, the catch falls back to "error.message".
                                jObjError = new JSONObject(body.string());
                                showMessage(jObjError.getString("message") + "\n" +
                                        jObjError.getJSONObject("errors").getJSONArray("new_password").toString());
                            } catch (Exception e) {
                                // jObjError stays null if the body was not valid JSON. In that
                                // case this lookup also throws, is swallowed, and no message is
                                // shown.
                                try {
                                    showMessage(jObjError.getJSONObject("error").getString("message"));
                                } catch (Exception ex) {
                                }

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    }, mCtx, viewerBlockedParams);
                } else {
                    // Unblocking changes only the local set and label, with no request. It acts
                    // only on ids added by an earlier block in this session.
                    if (userIdSet.contains(String.valueOf(id))) {
                        userIdSet.remove(String.valueOf(id));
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
        // Back and outside taps are disabled, so only OK or Cancel closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Set size of dialog
     *
     * @param dialog Dialog need resizing
     */
    private void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        // With bottom-start gravity, x is measured from the start edge and y from the bottom edge,
        // both in pixels.
        windowParams.x = 150;
        windowParams.y = 50;
        window.setAttributes(windowParams);
    }

    /**
     * The ids listed here must cover every R.id case in the switch below. A view whose id is
     * missing never reaches this method.
     */
    @OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362419, 2131362722, 2131362442, 2131362071,
            2131362490, 2131362532, 2131362322, 2131362439, 2131362503, 2131362301, 2131362302, 2131362303, 2131362304,
            2131362305, 2131362306, 2131362307, 2131362308, 2131362434, 2131362522, 2131362448, 2131362529, 2131362528,
            2131362870, 2131362871, 2131362872, 2131362873, 2131362874, 2131362875, 2131362876, 2131362877, 2131362453})
    public void onViewClicked(View view)
    {
        int id = view.getId();
        switch (id)
        {
            case R.id.buttonSend:
                // The mute check comes before the blank check, so a muted viewer gets the mute
                // notice even when the box is empty.
                if (MainActivity.isMuted) {
                    showMessage("You have been muted by " + mBroadcasterName + ". Please PM chummy to unmute you.");
                    return;
                }
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString())) {
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                    return;
                }
                // The message text must be read into initBannedWords before setText(""), or an
                // empty string would be sent.
                mViewerPresenter.onTapped(false);
                // Reloads the viewer avatar from preferences, defaulting to "", before the message
                // goes out.
                mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                mViewerPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                mEdtTextMessageBox.setText("");
                mEdtTextMessageBox.clearFocus();
                break;
            case R.id.circleImageViewUserAvatar:
                // Guests are sent to registration instead of opening the profile. The same guard
                // applies to top-up, chat and follow, but not to unfollow.
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                // Clears isProfile before the profile lookup for the broadcaster starts.
                isProfile = false;
                showDialog();
                mViewerPresenter.initProfileID(mToken, mBroadcasterID, false);
                break;
            case R.id.frameLayoutLive:
                // Tapping the live area closes the gift panel and shows the message list and input
                // bar again.
                isGiftShown = false;
                MainActivity.disAbleGifts = false;
                mRcyclrViewMessages.setVisibility(View.VISIBLE);
                mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                mViewerPresenter.initViews(false);
                mViewerPresenter.onTapped(false);
                break;
            case R.id.gifImageViewTopUp:
            {
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                // Restores the same views as a tap on the live area, then opens the wallet with
                // the referral top-up type. The result comes back under REQUEST_CODE_TOPUP.
                isGiftShown = false;
                mRcyclrViewMessages.setVisibility(View.VISIBLE);
                mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                mViewerPresenter.initViews(false);
                mViewerPresenter.onTapped(false);
                Bundle bundle = new Bundle();
                bundle.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                bundle.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
                mBaseActivity.openActivityForResult(WalletActivity.class, bundle,
                        mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), this);
                break;
            }
            case R.id.imageButtonChat:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                mViewerPresenter.onTapped(true);
                break;
            case R.id.imageButtonMic:
                // The content description holds the current mic state
                if (mImgButtonMic.getContentDescription().equals("Enabled")) {
                    // Any description other than "Enabled" counts as muted, so the else path
                    // unmutes and sets it to "Enabled".
                    mImgButtonMic.setImageResource(R.mipmap.mic_mute);
                    mTRTCCloudManager.muteLocalAudio(true);
                    mImgButtonMic.setContentDescription("Disabled");
                    break;
                }
                mImgButtonMic.setImageResource(R.mipmap.mic_active);
                mTRTCCloudManager.muteLocalAudio(false);
                mImgButtonMic.setContentDescription("Enabled");
                break;
            case R.id.imageButtonPictureInPicture:
            {
                // Both flags are set before the home screen starts, so they are already true when
                // this activity goes to the background.
                enterTopUp = true;
                enterPIP = true;
                // Send the app to the background by opening the home screen
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // FLAG_ACTIVITY_NEW_TASK lets the home intent start outside this activity's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case R.id.imageButtonPrivateMessage:
            {
                // hasLeft is cleared before the private chat opens.
                hasLeft = false;
                // The one-to-one chat is keyed by the broadcaster's chums ID as a string, not by
                // mBroadcasterID.
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(String.valueOf(mBroadcasterChumsID));
                info.setChatName(mBroadcasterName);
                Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case R.id.imageButtonShare:
                showShareDialog();
                break;
            case R.id.imageSticker:
                toggleBottomSheet();
                break;
            case R.id.imageViewFollow:
            {
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                // At most three follow taps until the timer below resets the counter
                if (++mFollowTapCount <= 3) {
                    // parseInt requires each of these text views to hold a plain integer. Any
                    // other text, including an empty string, throws NumberFormatException.
                    mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                            mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()), true,
                            Integer.parseInt(mTxtViewFollowing.getText().toString()),
                            Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
                    // Drops the cached follow list after the follow state changes.
                    mMyFollowList.clear();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " followed Chummy", "", "",
                            "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID),
                            String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
                    mViewerPresenter.onTappedFollow(mToken, mBroadcasterID, String.valueOf(mBroadcasterChumsID), 1);
                    break;
                }
                showMessage("Too many follows. Try again later");
                // After 15000 ms the counter goes back to 0, which allows three more taps. The 500
                // ms ticks do nothing.
                new CountDownTimer(15000L, 500L) {
                    @Override
                    public void onFinish() {
                        mFollowTapCount = 0;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {}
                }.start();
                break;
            }
            case R.id.imageViewLoading:
                // Retries the IM login with the viewer's chums ID.
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                break;
            case R.id.imageViewShop:
            {
                Bundle bundle = new Bundle();
                bundle.putString("title", "Example Shop");
                // The shop page receives the viewer's chums ID as the id query parameter.
                bundle.putString("jump", "https://shop.example?id=" + mChumsID);
                bundle.putInt("type", 1);
                mBaseActivity.openActivity(WebviewActivity.class, bundle);
                break;
            }
            case R.id.imageViewUnFollow:
            {
                // At most three unfollow taps until the timer below resets the counter
                if (++mUnfollowTapCount <= 3) {
                    // Skips the realtime update when the displayed follower count is 0 or less.
                    // The follow icons and the unfollow request below still run in that case.
                    if (Integer.parseInt(mTxtViewFollowers.getText().toString()) > 0) {
                        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                Integer.parseInt(mTxtViewTotalViewers.getText().toString()), false,
                                Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
                    }
                    mMyFollowList.clear();
                    mImgViewFollow.setVisibility(View.VISIBLE);
                    mImgViewUnFollow.setVisibility(View.GONE);
                    // Unfollow sends mBroadcasterUnFollowID with action 2, while follow sends
                    // mBroadcasterID with action 1.
                    mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID,
                            String.valueOf(mBroadcasterChumsID), 2);
                    break;
                }
                showMessage("Too many unfollows. Try again later");
                // Works the same way as the follow throttle, but on mUnfollowTapCount.
                new CountDownTimer(15000L, 500L) {
                    @Override
                    public void onFinish() {
                        mUnfollowTapCount = 0;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {}
                }.start();
                break;
            }
            case R.id.gc1:
                // Seat views gc1 to gc8 map to slots 0 to 7. A content description of exactly
                // "Join Call" means a join attempt. Any other text leaves slot 0. The description
                // must be non-null, or equals throws NullPointerException.
                if (gc1.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc1, 0);
                    break;
                }
                leaveToGroup(0);
                break;
            case R.id.gc2:
                if (gc2.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc2, 1);
                    break;
                }
                leaveToGroup(1);
                break;
            case R.id.gc3:
                if (gc3.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc3, 2);
                    break;
                }
                leaveToGroup(2);
                break;
            case R.id.gc4:
                if (gc4.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc4, 3);
                    break;
                }
                leaveToGroup(3);
                break;
            case R.id.gc5:
                if (gc5.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc5, 4);
                    break;
                }
                leaveToGroup(4);
                break;
            case R.id.gc6:
                if (gc6.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc6, 5);
                    break;
                }
                leaveToGroup(5);
                break;
            case R.id.gc7:
                if (gc7.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc7, 6);
                    break;
                }
                leaveToGroup(6);
                break;
            case R.id.gc8:
                if (gc8.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc8, 7);
                    break;
                }
                leaveToGroup(7);
                break;
            case R.id.imageButtonBack:
                // Only the first back tap leaves the broadcast
                MainActivity.hasLeftClick++;
                // MainActivity.hasLeftClick is static and shared across activities. While it stays
                // above 1, back taps return without leaving again.
                if (MainActivity.hasLeftClick > 1) {
                    return;
                }
                onLeaveCurrentBroadcast();
                break;
            case R.id.imageButtonBulletMsg:
                // The bullet flag is set before the chat input opens.
                isBulletMsg = true;
                mViewerPresenter.onTapped(true);
                break;
            case R.id.imageViewTopFans:
            {
                Bundle bundle = new Bundle();
                bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                // Results return under REQUEST_CODE_TOPFANS.
                mBaseActivity.openActivityForResult(TopFansActivity.class, bundle,
                        mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
                break;
            }
            case R.id.imageViewTopFansClose:
                mCnstLayoutTopFans.setVisibility(View.GONE);
                break;
            case R.id.pr_1:
                // pr_1 to pr_8 use the same slot indices 0 to 7 as gc1 to gc8. So pr_N and gcN
                // both act on slot N-1.
                if (pr1.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr1, 0);
                    break;
                }
                leaveToGroup(0);
                break;
            case R.id.pr_2:
                if (pr2.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr2, 1);
                    break;
                }
                leaveToGroup(1);
                break;
            case R.id.pr_3:
                if (pr3.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr3, 2);
                    break;
                }
                leaveToGroup(2);
                break;
            case R.id.pr_4:
                if (pr4.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr4, 3);
                    break;
                }
                leaveToGroup(3);
                break;
            case R.id.pr_5:
                if (pr5.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr5, 4);
                    break;
                }
                leaveToGroup(4);
                break;
            case R.id.pr_6:
                if (pr6.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr6, 5);
                    break;
                }
                leaveToGroup(5);
                break;
            case R.id.pr_7:
                if (pr7.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr7, 6);
                    break;
                }
                leaveToGroup(6);
                break;
            case R.id.pr_8:
                if (pr8.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr8, 7);
                    break;
                }
                leaveToGroup(7);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the winner animation on whichever side's resource is the winner icon; if neither is,
     * both animations keep their current visibility. The draw image is shown whenever isPunishment
     * is false and is never hidden here.
     */
    final void setUpResult(boolean isPunishment, int resId1, int resId2, int visibility) {
        isPunishmentRound = isPunishment;
        if (resId1 == R.mipmap.icon_pk_winner) {
            mGfImageViewPk1Win.setVisibility(View.VISIBLE);
            mGfImageViewPk2Win.setVisibility(View.GONE);
        } else if (resId2 == R.mipmap.icon_pk_winner) {
            mGfImageViewPk1Win.setVisibility(View.GONE);
            mGfImageViewPk2Win.setVisibility(View.VISIBLE);
        }
        mImgViewPkResult1.setImageResource(resId1);
        mImgViewPkResult2.setImageResource(resId2);
        mImgViewPkResult1.setVisibility(visibility);
        mImgViewPkResult2.setVisibility(visibility);
        if (!isPunishment) {
            mImgViewDraw.setVisibility(View.VISIBLE);
        }
    }

    private void showShareDialog() {
        Dialog shareMessage = new Dialog(mCtx, R.style.DialogShare);
        View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_publish_live, null);

        final ImageView cancelIcon = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        final TextView title = (TextView) view.findViewById(R.id.editTextTitle);
        final TextView desc = (TextView) view.findViewById(R.id.editTextDescription);
        Button button = (Button) view.findViewById(R.id.positiveButton);

        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMessage.dismiss();
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both title and description are required; an empty field gets an inline error and
                // the dialog stays open.
                if (title.getText().toString().isEmpty()) {
                    title.setError("title is required");
                } else if (desc.getText().toString().isEmpty()) {
                    desc.setError("description is required");
                } else {
                    shareMessage.dismiss();
                    // The progress dialog is closed in the short-link callback on both success and
                    // failure.
                    showDialog();
                    shareNow(title.getText().toString(), desc.getText().toString());
                }
            }
        });
        shareMessage.setContentView(view);
        // The dialog can't be cancelled, so it only closes through the cancel icon or a valid
        // submit.
        shareMessage.setCancelable(false);
        // mCtx must be an Activity for this cast. The dialog is only shown while that activity is
        // neither finishing nor destroyed.
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            shareMessage.show();
        }

    }

    private void shareNow(String title, String desc) {
        Uri mImageUri = Uri.parse(mBroadcasterBroadcastPhoto);

        String fallbackUrl = "https://app.example/?chumsId=" + mChumsID + "&broadcastId="
                + mBroadcastID + "&roomNum=" + mRoomNum + "&watchUrl=" + Uri.encode(playUrlFLV)
                + "&roomType=3";

        Uri uri = Uri.parse("https://app.example/?chumsId=" + mChumsID + "&broadcastId="
                + mBroadcastID + "&roomNum=" + mRoomNum + "&watchUrl=" + Uri.encode(playUrlFLV)
                + "&roomType=3");

        Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(uri)
                .setDomainUriPrefix("https://social.app.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(title)
                                .setDescription(desc)
                                .setImageUrl(mImageUri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.app")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(fallbackUrl))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.app.ios")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setMinimumVersion("4.7.3")
                                .build())
                .buildDynamicLink()
                .getUri();

        // The short link uses the fallback URL as its deep link, with the entered title,
        // description and broadcast photo as its social preview.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(fallbackUrl))
                .setDomainUriPrefix("https://social.app.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(title)
                                .setDescription(desc)
                                .setImageUrl(mImageUri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.app")
                                .setFallbackUrl(Uri.parse(fallbackUrl))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.app.ios")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setMinimumVersion("4.7.3")
                                .setFallbackUrl(Uri.parse(fallbackUrl))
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

                            // The chooser opens only when a short link came back; it is started
                            // from the static mAct, not this instance.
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
     * position is the index of the tapped member. The exit prompt appears only when the viewer's own
     * chums ID sits at that index. Every other entry shows arrayName[position] again, so one tap can
     * produce several messages.
     */
    private void leaveToGroup(int position) {
        if (arrayChumsID != null) {
            try {
                for (int ind = 0; ind < arrayChumsID.length; ind++) {
                    if (arrayChumsID[ind].equals(String.valueOf(mChumsID))) {
                        if (ind == position) {
                            if (!((Activity) mCtx).isFinishing()) {
                                AlertUtils.showGroupCall(privateDialog,
                                        mCtx,
                                        "<b>Would you like to exit from the group call?<b>",
                                        mCtx.getResources().getString(R.string.text_ok),
                                        mCtx.getResources().getString(R.string.text_cancel),
                                        false,
                                        false,
                                        new CustomListener() {
                                            @Override
                                            public void onClick(String fromWhere) {
                                                if (fromWhere.equals("cancel")) {
                                                    hideDialog();
                                                } else {
                                                    hideDialog();
                                                    // Leave the call on the server and tell the room
                                                    if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                                        mViewerPresenter.initLeaveGroupCall(mToken, mBroadcastID, isPartyRoom);
                                                        setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has left the call", "",
                                                                "", "", "", "", "", "leaveCall", String.valueOf(mChumsID), "", mViewerName, "");
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    } else {
                        showMessage(arrayName[position]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful top-up result is handled. enterTopUp is set even when no data came
        // back, but the message and stats update need data.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP)) {
            if (resultCode == RESULT_OK) {
                enterTopUp = true;
                if (data != null) {
                    // The thank-you chat message is sent before the realtime stats update.
                    sendReferralMessage(data);

                    this.mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID,
                            mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName,
                            "0", "broadcast",
                            Integer.parseInt(
                                    StringUtils.getWholeNumber(
                                            data.getStringExtra(
                                                    mCtx.getResources().getString(R.string.params_bonus_gem)
                                            )
                                    )
                            ),
                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                            null,
                            Integer.parseInt(mTxtViewFollowing.getText().toString()),
                            Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                            tfAvatar, tfUserName, tfId);

                    showMessage("Thank you " + mViewerName + ", for buying coins");
                }
            }
        }
    }

    @Override
    public void sendReferralMessage(Intent data) {
        setUpMessage(String.valueOf(mUserID), mViewerAvatar,
                mViewerName + ", Thank you for buying coins for " + mBroadcasterName,
                data.getStringExtra(
                        mCtx.getResources().getString(R.string.params_bonus_gem)
                ),
                "", "", "", "", "",
                ChatType.MSG_TOP_UP_TOAST.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                "StreamBuddy",
                String.valueOf(mVipSubscription)
        );
    }

    /**
     * The "Exit" system message goes first and the block flag is reset. The notification is posted
     * only while the activity is alive.
     */
    private void blockUser() {
        sendSystemMessage("Exit");
        FirebaseCloudMessaging.isSystemBlocked = false;
        if (!isFinishing() && !isDestroyed()) {
            NotificationVO vo = new NotificationVO();
            vo.setTitle("STREAMHUB ADVISORY");
            vo.setMessage("Your account was suspended due to breach of StreamHub's Terms and Conditions");
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.displayNotification(vo, intent, 2);
            notificationUtils.playNotificationSound();
        }
        // The handler is bound to the calling thread's looper. Leaving the broadcast, quitting the
        // IM group and signing out all happen one second later.
        new Handler().postDelayed(() -> {
            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    //错误码code含义请参见错误码表
                    LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "logout success.");
                }
            });

            reLogin();
        }, 1000);
    }

    /**
     * The IM logout runs asynchronously and is not awaited; the local sign-out continues at once.
     */
    public void reLogin() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                //错误码 code 列表请参见错误码表
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });

        // Social sign-outs are wrapped so that a failure in one doesn't stop the local session
        // from being cleared.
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
        // setFlags replaces the previous value, so only FLAG_ACTIVITY_CLEAR_TOP stays in effect.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        setResult(RESULT_CANCELED);
        // Closes this activity and the ones below it in the same task, leaving only the login
        // screen.
        finishAffinity();
    }

    @Override
    public void forceOffline() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                //错误码 code 列表请参见错误码表
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });

        // If any teardown call throws, the later destroy calls are skipped, but clearing
        // preferences and signing out still happen.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
            mTRTCCloudManager.destroy();
            mTRTCRemoteUserManager.destroy();
            if (mCdnPlayManager != null) {
                mCdnPlayManager.destroy();
            }
            mBgmManager.destroy();

            // The shared TRTCCloud instance is released only for scenes 1 and 2.
            if (mAppScene == 1 || mAppScene == 2) {
                TRTCCloud.destroySharedInstance();
            }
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

    private void startPlay(String filePath, String PkBeginAt, String PkCurrentTime) {
        // Countdown length in seconds. An empty begin time gives 3, a positive one gets 2 extra
        // (for example "10" gives 12), and zero or negative gives 0. A non-numeric value throws
        // NumberFormatException here.
        int RTime = 0;
        if (PkBeginAt.isEmpty()) {
            RTime = 3;
        } else if (Integer.parseInt(PkBeginAt) > 0) {
            RTime = Integer.parseInt(PkBeginAt) + 2;
        } else {
            RTime = 0;
        }
        // A final copy so the anonymous play listener can capture it.
        final int time = RTime;
        // The player and config are created on the first call and reused afterwards; the play
        // listener is replaced on every call.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(mCtx);
            mPlayConfig = new TXLivePlayConfig();
        }
        mLivePlayer.setPlayerView(mPlayerKillView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                String msg = "receive event: " + event + ", " + bundle.getString(TXLiveConstants.EVT_MSG);
                LogUtils.d(TAG, msg);

                // When the stream starts playing, the layout switches to the PK view. The start
                // banner is hidden when there is no begin time or the countdown is 0.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    MainActivity.pkStart = true;
                    initQuestProgress(qstRemainingTime, qstRewardCoins);
                    showDialog();
                    // Has no effect if a countdown is already running, so a replay after
                    // reconnecting keeps the original timer.
                    startPKCountdown(time, PkCurrentTime);
                    if (PkBeginAt.isEmpty()) {
                        mLnrLayoutBattleBegin.setVisibility(View.GONE);
                    } else if (time == 0) {
                        mLnrLayoutBattleBegin.setVisibility(View.GONE);
                    } else {
                        mLnrLayoutBattleBegin.setVisibility(View.VISIBLE);
                    }
                    mFrmLayoutMain.setBackgroundResource(R.drawable.pk_challenge_background);
                    mLnrLayoutPlayer2.setVisibility(View.VISIBLE);
                    if (!mTxtViewPunishment.getText().toString().isEmpty()) {
                        mLnrLayoutPkChallenge.setVisibility(View.VISIBLE);
                    }
                    mTxtViewPKTimer.setVisibility(View.VISIBLE);
                    mLnrLayoutPKGemCount.setVisibility(View.VISIBLE);
                    mLnrLayoutPowerBar.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParamsBtnStream = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Leaves 100dp at the top and 200dp at the bottom around the PK view.
                    layoutParamsBtnStream.setMargins(0, DensityUtils.dp2px(mCtx, 100), 0, DensityUtils.dp2px(mCtx, 200));
                    mLnrLayoutPkView.setLayoutParams(layoutParamsBtnStream);
                    hideDialog();

                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT ||
                        event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                    // End the PK a few seconds after the stream is lost
                    CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            initPkEnded();
                        }
                    };
                    countDownTimer.start();
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        // Hardware decoding stays off
        mLivePlayer.enableHardwareDecode(false);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // Message delivery is enabled on the config before setConfig passes it to the player.
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setMute(false);


        // The URL is played as a live FLV stream.
        mLivePlayer.startPlay(filePath, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        LogUtils.d("video render", "timetrack start play");
    }

    private void startPKCountdown(int PkNumberDuration, String PkCurrentTime) {
        // The countdown is created once; later calls while mPkStartTimer is set do nothing, even
        // with a new duration or start time.
        if (mPkStartTimer == null) {
            mPkStartTimer = new CountDownTimer(PkNumberDuration * 1000, 1000) {
                // Seconds already elapsed in the PK
                int initTimer = PkCurrentTime.isEmpty() ? 0 : Integer.parseInt(PkCurrentTime);

                @Override
                public void onTick(long millisUntilFinished) {
                    Date date = null;
                    try {
                        DateFormat dateFormat;
                        dateFormat = new SimpleDateFormat("mm:ss");
                        date = dateFormat.parse(dateFormat.format(initTimer * 1000));
                        mTxtViewPKTimer.setText(String.valueOf(date.toString().substring(24)));
                        initTimer++;
                        // The counter wraps to 0 once it passes the duration; with a duration of
                        // 10, the tick that shows 10 moves it to 11, which resets it to 0.
                        initTimer = (initTimer <= PkNumberDuration) ? initTimer : 0;
                        // The punishment label is only toggled when punishment text exists, and
                        // the toggling uses the seconds part of the timer text.
                        if (!mTxtViewPunishment.getText().toString().isEmpty()) {
                            // isPunishmentRound is a Boolean that stays null until setUpResult
                            // runs; comparing it with true before then throws, and the catch below
                            // skips the label update for that tick.
                            if (Integer.parseInt(mTxtViewPKTimer.getText().toString().substring(3)) == 3 && isPunishmentRound == true) {
                                mTxtViewPunishment.setVisibility(View.INVISIBLE);
                            } else if (Integer.parseInt(mTxtViewPKTimer.getText().toString().substring(3)) < 3 && isPunishmentRound == true) {
                                mTxtViewPunishment.setVisibility(View.VISIBLE);
                            } else if (isPunishmentRound == false && Integer.parseInt(mTxtViewPKTimer.getText().toString().substring(3)) <= 3) {
                                mTxtViewPunishment.setVisibility(View.INVISIBLE);
                            } else {
                                mTxtViewPunishment.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * Acts only while the button's content description is "Join Call". Clearing the description
     * here is what stops the join request further down.
     */
    private void canJoinCall(CircleImageView callBtn, int pos) {
        if(callBtn.getContentDescription().equals("Join Call")) {
            if(arrayChumsID != null) {
                try {
                    for (String s : arrayChumsID) {
                        // If this viewer's chums ID is already in the call list, the request is
                        // blocked.
                        if (s.equals(String.valueOf(mChumsID))) {
                            callBtn.setContentDescription("");
                            break;
                        } else {
                            // With exactly 8 entries, any entry that does not match also clears
                            // the description, so a list of 8 blocks joining even when this viewer
                            // is not in it.
                            if (arrayChumsID.length == 8)
                                callBtn.setContentDescription("");
                        }
                    }
                    // An out-of-range pos or a null name ends up in the catch below, like any
                    // other exception in this block.
                    if (!arrayName[pos].isEmpty())
                        showMessage(arrayName[pos]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // isJoinRequested is a Boolean and is unboxed here, so it must be set before this
            // runs. Once true, later taps send no more requests.
            if(callBtn.getContentDescription().equals("Join Call") && !isJoinRequested) {
                isJoinRequested = true;
                callType = "callee";
                // Party rooms request "party-call"; every other room requests "group-call".
                mViewerPresenter.initPrivateBroadcast(mToken, isPartyRoom ? "party-call" : "group-call");
            }
        }
    }

    /**
     * Serialises the message with Gson and hands it to the presenter with the group and room.
     * Nothing is added to the local list here.
     */
    private void setUpMessage(String id, String avatar, String conversation, String gift_id, String gift_name,
                              String gift_url, String gif_url, String is_self, String live_id,
                              String type, String user_id, String user_level, String user_name, String vipSubscription) {
        Gson gson = new Gson();

        Conversations message = new Conversations();
        message.setId(id);
        message.setAvatar(avatar);
        message.setConversation(conversation);
        message.setGiftId(gift_id);
        message.setGiftName(gift_name);
        message.setGiftUrl(gift_url);
        message.setGifUrl(gif_url);
        message.setIsSelf(is_self);
        message.setLive(live_id);
        message.setType(type);
        message.setUserId(user_id);
        message.setUserLevel(user_level);
        message.setUserName(user_name);
        message.setVipSubscription(vipSubscription);

        String jsonString = gson.toJson(message);

        mViewerPresenter.onTapped(jsonString, mGroupID, mRoomNum);
    }

    /**
     * Handles one chat message locally. The checks run in order, so the early returns also skip
     * the online-user update and the chat list.
     */
    private void sendMessage(String id, String avatar, String conversation, String gift_id, String gift_name,
                             String gift_url, String gif_url, String is_self, String live_id,
                             String type, String user_id, String user_level, String user_name, String vipSub) {
        LogUtils.d(GCViewer.TAG, type);

        Conversations message = new Conversations();
        message.setId(id);
        message.setAvatar(avatar);
        message.setConversation(conversation);
        message.setGiftId(gift_id);
        message.setGiftName(gift_name);
        message.setGiftUrl(gift_url);
        message.setGifUrl(gif_url);
        message.setIsSelf(is_self);
        message.setLive(live_id);
        message.setType(type);
        message.setUserId(user_id);
        message.setUserLevel(user_level);
        message.setUserName(user_name);
        message.setVipSubscription(vipSub);

        Gson gson = new Gson();

        LogUtils.d("CHAT", gson.toJson(message));

        // VIP-arrival messages are dropped before anything else happens.
        if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
            return;
        }

        // Gift messages start the bullet animation and then still go on to the chat list.
        if (type.equals(ChatType.MSG_GIFT_MSG.getType())) {
            startBulletMessage(message);
        }

        if (type.equals(ChatType.MSG_END_BROADCAST.getType() + "_PK")) {
            return;
        }

        // For system messages, id and vipSub must be numeric strings, because Integer.parseInt
        // throws NumberFormatException otherwise.
        if (type.equals(ChatType.MSG_SYSTEM.getType())) {
            if (conversation.startsWith("Welcome") || conversation.startsWith("ChumChum: Welcome:")) {
                setUpTopFans(new UserModel(Integer.parseInt(id), user_name, avatar, Integer.parseInt(vipSub)));

                // A welcome for this viewer unmutes the broadcaster's audio. initTRTC mutes it
                // after entering the room.
                if (conversation.equals("Welcome " + mViewerName) || conversation.startsWith("ChumChum: Welcome " + mViewerName)) {
                    if (mTRTCRemoteUserManager != null) {
                        mTRTCRemoteUserManager.muteRemoteAudio(String.valueOf(mBroadcasterChumsID), false);
                    }
                }
            }

            // Removes only the first entry with a matching viewer id. The break means the index
            // shift after removal never matters.
            if (conversation.endsWith("has left") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }

            if (conversation.endsWith("left the room") && mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
        }

        // Kicked or blocked users are removed the same way, one entry only.
        if (type.equals(ChatType.MSG_KICK_SOMEONE.getType()) || type.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
            if (mOnlineUserLists.size() > 0) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.parseInt(id)) {
                        mOnlineUserLists.remove(i);
                        break;
                    }
                }
            }
        }

        // The adapter is refreshed for every message that reaches this point, even when the list
        // did not change.
        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);

        // Call signalling and PK types are never shown in the chat list.
        if (!type.equals("audienceReqCall") && !type.equals("anchorInvite") &&
                !type.equals("anchorResponse") && !type.equals("audienceResponse") &&
                !type.equals("joinCallResult") && !type.equals("grpCallPosition") &&
                !type.equals("kickCoAnchor") && !type.equals("leaveCall") &&
                !type.equals("manageCallReq") && !type.equals(ChatType.MSG_PK_CHALLENGE.getType()) &&
                !type.equals(ChatType.MSG_PK_PUNISHMENT.getType())
        ) {
            // The server's echo of this viewer's own welcome is hidden. The local welcome from
            // initIM has an empty is_self, so that one is shown.
            if (conversation.equals("Welcome " + mViewerName) && is_self.equals("true")) {
                return;
            }

            mConversationList.add(message);
            mRcyclrViewMessages.smoothScrollToPosition(mConversationList.size());

            mMessageAdapter.onSendMessage(mConversationList);
        }
    }

    /**
     * All fourteen keys must be present. getString throws JSONException if any is missing, and
     * then the whole message is dropped.
     */
    @Override
    public void onReceiveMessage(String data) {
        try {
            JSONObject object = new JSONObject(data);
            sendMessage(object.getString("id"), object.getString("avatar"), object.getString("conversation"),
                    object.getString("giftId"), object.getString("giftName"), object.getString("giftUrl"),
                    object.getString("gifUrl"), object.getString("isSelf"), object.getString("live"),
                    object.getString("type"), object.getString("userId"), object.getString("userLevel"),
                    object.getString("userName"), object.getString("vipSubscription"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * true swaps the main box for the message box and shows the keyboard; false does the reverse.
     */
    @Override
    public void initChatBox(boolean openKeyboard) {
        if(openKeyboard) {
            mLnrLayoutMainBox.setVisibility(View.GONE);
            mLnrLayoutMessageBox.setVisibility(View.VISIBLE);
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            mEdtTextMessageBox.setFocusable(true);
            mEdtTextMessageBox.setFocusableInTouchMode(true);
            mEdtTextMessageBox.findFocus();
            mEdtTextMessageBox.requestFocus();

            Button btnSend = findViewById(R.id.buttonSend);
            if(isBulletMsg) {
                // Reads back as "" when the preference was never stored.
                String fbMsgRemain = (String) SharePrefsUtils.get(mCtx, "user", "free_bullet_remaining", "");
                btnSend.setCompoundDrawablesWithIntrinsicBounds(mCtx.getResources().getDrawable(R.drawable.ic_bullet_msg), null, null, null);
                // The "unlimited" check ignores case and skips the count arithmetic entirely.
                if(!"unlimited".equals(MainActivity.vipPerkBulletCount.toLowerCase())) {
                    // Remaining free messages are count minus used, e.g. 5 and 2 give "3". Both
                    // values must parse as integers.
                    String remainingRegFreeMsg = String.valueOf(Integer.parseInt(MainActivity.vipPerkBulletCount) - Integer.parseInt(MainActivity.vipPerkBulletUsedCount));
                    // The coin price is shown for non-subscribers, when either remaining count is
                    // "0", or when the used flag is 0 or 1.
                    if(mVipSubscription == 0 || MainActivity.vipPerksBulletMessageIsUsed == 1 || MainActivity.vipPerksBulletMessageIsUsed == 0 || "0".equals(fbMsgRemain) || "0".equals(remainingRegFreeMsg)) {
                        btnSend.setText(String.format("%s\nCOINS", MainActivity.bulletMessageCoinValue));
                    } else {
                        // The stored remaining count wins; the computed one is used only when the
                        // preference is empty.
                        btnSend.setText("".equals(fbMsgRemain) ? String.format("%s\nFree", remainingRegFreeMsg) : String.format("%s\nFree", fbMsgRemain));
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

    @Override
    public void initTRTC() {
        // A delay of 3000 ms applies to VIP rooms. Other rooms still run after the current message
        // instead of inline.
        new Handler().postDelayed(() -> {
            // Scene 2 is used for party rooms and 1 for all others.
            mAppScene       = isPartyRoom ? 2 : 1;
            mBroadcastID    = this.mBroadcastID;

            GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

            mIsCustomCaptureAndRender = false;
            // Party rooms are audio-only for the viewer, so video reception is off.
            mReceivedVideo = !isPartyRoom;
            mReceivedAudio = true;

            mVolumeType = 0; //0 VOLUME_TYPE_AUTO
            mIsAudioHandFreeMode = true;
            LogUtils.d(TAG, "onCreate, intent.getIntExtra  mVolumeType " + mVolumeType);

            VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
            videoConfig.setCurIsMix(false);
            videoConfig.setEnableCloudMixture(false);

            if (Client.HOST.equals("http://staging-api.example/")) {
                // With no identifier or an empty signature, the home list is refreshed and the
                // screen closes before any SDK setup. signature must not be null here.
                if(identifier == 0 || signature.isEmpty()) {
                    HomeFragment.refresh();
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                    finish();
                    return;
                }
                // staging SDKAppID
                mTRTCParams = new TRTCCloudDef.TRTCParams(0, String.valueOf(identifier), signature, mBroadcastID, "", "");
            } else {
                if(identifier == 0 || signature.isEmpty()) {
                    HomeFragment.refresh();
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                    finish();
                    return;
                }
                // production SDKAppID
                mTRTCParams = new TRTCCloudDef.TRTCParams(0, String.valueOf(identifier), signature, mBroadcastID, "", "");
            }

            // The viewer always joins as audience, using the room number as the stream id.
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
            mTRTCParams.streamId = mRoomNum;
            LogUtils.d(TAG, "enter initTRTCSDK ");
            mTRTCCloud = TRTCCloud.sharedInstance(this);
            mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, mTRTCParams, mAppScene);
            mTRTCCloudManager.setViewListener(this);
            mTRTCCloudManager.setTRTCListener(this);
            mTRTCCloudManager.initTRTCManager(mIsCustomCaptureAndRender, mReceivedAudio, mReceivedVideo);
            mTRTCCloudManager.setSystemVolumeType(mVolumeType);
            mTRTCCloudManager.enableAudioHandFree(mIsAudioHandFreeMode);
            mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, this, mIsCustomCaptureAndRender);
            mTRTCRemoteUserManager.setMixUserId(mTRTCParams.userId);

            mBgmManager = new TRTCBgmManager(mTRTCCloud, mTRTCParams);
            LogUtils.d(TAG, "exit initTRTCSDK ");

            // enterRoom relies on mTRTCCloudManager and mTRTCParams created above, so it must stay
            // after them.
            enterRoom();
            initViews();

            // The broadcaster stays muted until this viewer's welcome arrives in sendMessage.
            if (mTRTCRemoteUserManager != null) {
                mTRTCRemoteUserManager.muteRemoteAudio(String.valueOf(mBroadcasterChumsID), true);
            }

            // Private and VIP rooms go through paidLive only after the room has been entered.
            if (isPrivate == 1 || isVipRoom == 1) {
                paidLive();
            }

        }, isVipRoom == 1 ? 3000 : 0);
    }

    /**
     * As called from initTRTC the role is audience, so the anchor branches do not run on that
     * path.
     */
    private void enterRoom() {
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();

        mTRTCCloudManager.setSystemVolumeType(mVolumeType);

        // Party rooms never show the video layout and stop any local preview.
        if (!isPartyRoom) {
            if(mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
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

            mTRTCVideoLayout.setVisibility(View.VISIBLE);
        } else {
            if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                stopLocalPreview();
                mTRTCCloudManager.startLocalAudio();
                audioConfig.setEnableAudio(true);
            } else {
                stopLocalPreview();
                videoConfig.setEnableVideo(false);
                audioConfig.setEnableAudio(false);
                videoConfig.setPublishVideo(false);
            }

            mTRTCVideoLayout.setVisibility(View.GONE);
        }

        mTRTCCloudManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());

        // Video and audio config must be set before entering the room.
        mTRTCCloudManager.enterRoom();
    }

    private void startLocalPreview() {
        // Allocates a view slot keyed by this user's id with stream type 0. stopLocalPreview
        // recycles the same key.
        TXCloudVideoView localVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0);

        if (!mIsCustomCaptureAndRender) {
            mTRTCCloudManager.setLocalPreviewView(localVideoView);
            mTRTCCloudManager.startLocalPreview();
        } else {

            if (mCustomCapture != null) {
                mCustomCapture.start();
            }

            // The render listener is set even when mCustomRender is null; only the view setup
            // below is guarded.
            mTRTCCloudManager.setLocalVideoRenderListener(mCustomRender);

            if (mCustomRender != null) {
                TextureView captureView = new TextureView(this);
                localVideoView.addVideoView(captureView);
                mCustomRender.start(captureView);
            }
        }
    }

    private void stopLocalPreview() {
        // 停止预览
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

        // Exceptions from recycling the view are caught so the rest of teardown is not cut short.
        try {
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initIM() {
        // isSwiped is unboxed, so it must be set before initIM runs.
        if (isSwiped) mFrmLayoutLoading.setVisibility(View.GONE);

        int mScreenHeight = mCtx.getResources().getDisplayMetrics().heightPixels;

        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, null, this);
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mCtx);
        // Stacking from the end keeps the newest messages at the bottom.
        mLinearLayoutManager.setStackFromEnd(true);

        ViewGroup.LayoutParams params = mRcyclrViewMessages.getLayoutParams();
        // The list takes a fixed share of the screen, e.g. 1920 px / 3.6 gives 533 px.
        params.height = (int) (mScreenHeight / 3.6);
        mRcyclrViewMessages.setLayoutParams(params);
        mRcyclrViewMessages.setLayoutManager(mLinearLayoutManager);
        mRcyclrViewMessages.setAdapter(mMessageAdapter);

        // The disclaimer goes in as an admin message from "ChumChum" and is shown first.
        sendMessage(String.valueOf(mUserID), mViewerAvatar, mCtx.getResources().getString(R.string.text_disclaimer),
                "", "", "", "", "", "", ChatType.MSG_ADMIN.getType(), "", String.valueOf(mViewerLevel), "ChumChum",  String.valueOf(0));
        // This welcome passes through sendMessage. It adds the viewer to the top fans and, if
        // mTRTCRemoteUserManager already exists, unmutes the broadcaster.
        sendMessage(String.valueOf(mUserID), mViewerAvatar, "Welcome " + mViewerName, "", "", "","", "", "",
                ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

        // Joins the group chat only after the list and adapter exist, so incoming messages have
        // somewhere to go.
        mViewerPresenter.joinGroupChat(mRoomNum);

        TUIKit.addIMEventListener(mIMEventListener);

        initStickerHolder();
    }

    /**
     * onClick Coins container
     */
    public void closeCoins(View view) {
        // Hides the coins panel and restores the chat list and main box.
        mViewerPresenter.initViews(false);
        mLnrLayoutCoinsContainer.setVisibility(View.INVISIBLE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    /**
     * Only records hasActiveConn; the toast is shown only when there is no network.
     */
    @Override
    public void checkNetwork() {
        if(!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else
            hasActiveConn = true;
    }

    @Override
    public void setUpListeners() {

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        SplashActivity.mInterstitialAd = null;
                    }

                };

        if (SplashActivity.mInterstitialAd != null) {
            InterstitialAd.load(mCtx, SplashActivity.adUnitId, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd mInterstitialAd) {
                            SplashActivity.mInterstitialAd = mInterstitialAd;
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
                keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                if (intentFilter.matchAction(action) || intentFilter.matchAction(action) || intentFilter.matchAction(action)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        if (powerManager.isInteractive()) { // Screen is on
                            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                                LogUtils.d("Phone", "Screen locked");
                                finish();
                            } else {
                                LogUtils.d("Phone", "Screen unlocked");
                            }
                        } else { // Screen is off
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
                            TIMElem element = msg.getElement(0);
                            TIMConversationType type = msg.getConversation().getType();
                            if (type == TIMConversationType.C2C) {
                                TIMCustomElem elem = (TIMCustomElem) element;
                                String data = new String(elem.getData());
                                JSONObject j = new JSONObject(data);
                                senderName = j.getString("senderName");
                                senderID = j.getString("senderID");
                                targetUser = j.getString("targetUser");
                                roomId = j.getString("roomNum");
                                chumsId = j.getString("chumsId");
                                statusCall = j.getString("statusCall");
                                watchUrl = j.getString("watchUrl");
                                broadcastId = j.getString("broadcastId");

                                if (statusCall.equals("4")) {
                                    statusCall = "4";
                                    isVipRoom = 1;
                                    mViewerPresenter.initVipCallSetting(mToken);
                                    mViewerPresenter.initUserWallet(mToken);
                                } else if (statusCall.equals("3")) {
                                    exitRoom();

                                    if (mTRTCCloudManager != null) {
                                        mTRTCCloudManager.destroy();
                                    }
                                    if (mTRTCRemoteUserManager != null) {
                                        mTRTCRemoteUserManager.destroy();
                                    }
                                    if (mCdnPlayManager != null) {
                                        mCdnPlayManager.destroy();
                                    }
                                    if (mBgmManager != null) {
                                        mBgmManager.destroy();
                                    }

                                    if ((mAppScene == 1) || mAppScene == 2) {
                                        TRTCCloud.destroySharedInstance();
                                    }

                                    HomeFragment.refresh();

                                    showDialog();

                                    Dialog dialog = new Dialog(mCtx, R.style.DialogProfile);
                                    if (!((Activity) mCtx).isFinishing()) {

                                        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
                                        TextView message = view.findViewById(R.id.textViewMessage);
                                        message.setText("VIP Room will be starting in a bit. Please don't close or exit the app");

                                        dialog.setContentView(view);
                                        dialog.setCancelable(false);

                                        dialog.show();

                                        vipWaiting = new CountDownTimer(10000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                dialog.dismiss();
                                                finish();

                                            }
                                        }.start();
                                    }

                                    TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
                                        }

                                        @Override
                                        public void onSuccess(List<TIMGroupBaseInfo> result) {
                                            LogUtils.d(TAG, "getGroupList success: " + result.size());

                                            for (TIMGroupBaseInfo info : result) {
                                                if (info.getGroupId().contains("_")) {
                                                    continue;
                                                } else {
                                                    LogUtils.d(TAG, "getGroupList success: " + result.size());
                                                    TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                                        @Override
                                                        public void onError(int code, String desc) {
                                                            //错误码code和错误描述desc，可用于定位请求失败原因
                                                            LogUtils.d(TAG, "failed to quit = " + code + ", desc = " + desc);
                                                            setUpInviterVIPRoom(j.toString());
                                                        }

                                                        @Override
                                                        public void onSuccess() {
                                                            dialog.dismiss();
                                                            LogUtils.d(TAG, info.getGroupId() + " quitted");
                                                            setUpInviterVIPRoom(j.toString());
                                                        }
                                                    });
                                                    LogUtils.d(TAG, info.toString());
                                                }
                                            }
                                            if (result.size() == 0) {
                                                LogUtils.d(TAG, "getGroupList success but no data");
                                                setUpInviterVIPRoom(j.toString());
                                            }
                                        }
                                    });
                                }
                            } else if (type == TIMConversationType.Group) {

                                TIMTextElem textElem = (TIMTextElem) element;
                                String text = textElem.getText();
                                if (text != null) {
                                    JSONObject json = new JSONObject(text);
                                    String id = json.getString("id");
                                    String avatar = json.getString("avatar");
                                    String conversation = json.getString("conversation");
                                    String giftId = json.getString("giftId");
                                    String giftName = json.getString("giftName");
                                    String giftUrl = json.getString("giftUrl");
                                    String gifUrl = json.getString("gifUrl");
                                    String isSelf = json.getString("isSelf");
                                    String live = json.getString("live");
                                    String type2 = json.getString("type");
                                    String userId = json.getString("userId");
                                    String userLevel = json.getString("userLevel");
                                    String userName = json.getString("userName");
                                    String vipSubscription = json.getString("vipSubscription");

                                    if (type2.equals(ChatType.MSG_END_BROADCAST.getType())) {
                                        if (msg.getSender() != null) {
                                            if (msg.getSender().equals(String.valueOf(mBroadcasterChumsID))) {
                                                directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type2, userId, userLevel, userName, vipSubscription);
                                            } else {
                                                return;
                                            }
                                        }
                                    } else {
                                        if (MainActivity.pkActive) {
                                            directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type2, userId, userLevel, userName, vipSubscription);
                                        } else {
                                            if (type2.equals(ChatType.MSG_PK_CHALLENGE.getType())) {
                                                MainActivity.pkActive = true;
                                                MainActivity.pKkey = Integer.parseInt(vipSubscription);
                                                MainActivity.pk2Name = userName;
                                                MainActivity.pk2BroadcastID = live.replaceFirst("^0*", "");
                                                mViewerPresenter.initPk(mPkReference, id, userName, avatar, live, conversation, isSelf, giftId, giftName, vipSubscription);
                                            } else {
                                                if (msg.getConversation().getPeer().equals(mRoomNum)) {
                                                    directMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type2, userId, userLevel, userName, vipSubscription);
                                                } else {
                                                    mViewerPresenter.leaveOtherRoom(mRoomNum);
                                                    LogUtils.d("OTHER ROOM", msg.getConversation().getGroupName() + " " + msg.getConversation().getPeer());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            private void directMessage(String id, String avatar, String conversation, String giftId, String giftName, String giftUrl, String gifUrl, String isSelf, String live, String type, String userId, String userLevel, String userName, String vipSubscription) {
                if(userIdSet.contains(userId))return;

                if (type.equals(ChatType.MSG_PK_PUNISHMENT.getType())) {
                    pkPunishmentDuration = Integer.parseInt(isSelf);
                    initPkPunishment(mPkReference, id, userName, avatar, live, conversation, isSelf, giftId, giftName, vipSubscription);

                } else if (type.equals(ChatType.MSG_GIFT.getType())) {
                    isGiftSender = false;
                    mViewerPresenter.initAnimationInfo(mToken, Integer.parseInt(giftId));
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, "ChumChum", vipSubscription);
                } else if (type.equals(ChatType.MSG_KICK_SOMEONE.getType())) {

                    String kicked = StringUtils.getDigits(conversation);
                    String currentUserId = String.valueOf(mUserID);
                    if (kicked.equals(currentUserId)) {
                        if (mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
                            Toast.makeText(mCtx, "Broadcaster Attempting to Kick you on his/her Broadcast", Toast.LENGTH_LONG).show();
                        } else {
                            if (!StringUtils.isEmpty(isSelf)) {
                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
                            }

                            isKicked = true;
                            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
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

                        }
                    } else {
                        sendMessage(id, avatar, userName + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked), "", "", "", "", "", "", ChatType.MSG_KICK_SOMEONE.getType(), userId, userLevel, userName, vipSubscription);
                    }
                } else if (type.equals(ChatType.MSG_BLOCK_SOMEONE.getType())) {
                    String blocked = StringUtils.getDigits(conversation);
                    String currentUserId = String.valueOf(mUserID);
                    if (blocked.equals(currentUserId)) {
                        if (mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
                            Toast.makeText(mCtx, "Broadcaster Attempting to Block you on his/her Broadcast", Toast.LENGTH_LONG).show();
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
                } else if (type.equals(ChatType.MSG_VIP_COMING.getType())) {
                    initVipEntrance(userName, avatar, conversation, type, Integer.parseInt(userId),Integer.valueOf(vipSubscription));
                } else if (type.equals(ChatType.MSG_END_BROADCAST.getType()) && mBroadcasterID == Integer.parseInt(id)) {

                    hasEnded = true;

                    // QUIT GROUP WHEN BROADCASTER ENDED THE SESSION
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });

                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID,mRoomNum);

                    if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {

                        if (isSwiped) {
                            Bundle bundle = new Bundle();
                            bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                            bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                            bundle.putInt(mCtx.getResources().getString(R.string.params_type), isGroupCall);
                            mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                        } else {
                            goToHomePage();
                        }
                        if (statusCall == null) {
                            finish();
                        }
                    } else {
                        if (enterPIP) {
                            Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                            if (intent != null) {
                                intent.setPackage(null);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } else if (type.equals(ChatType.MSG_NORMAL.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                } else if(type.equals(ChatType.MSG_TOP_UP_TOAST.getType())) {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                } else if (type.equals(ChatType.MSG_LEFT_ROOM.getType())) {
                    showMessage("Chummy will be back in a while.Do not leave the room.");
                    Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                    mFrmLayoutLoading.setVisibility(View.VISIBLE);
                } else if (type.equals(ChatType.MSG_ENTER_ROOM.getType())) {
                    mFrmLayoutLoading.setVisibility(View.GONE);
                } else if (type.equals("anchorResponse") && userId.equals(String.valueOf(mChumsID))) {
                    if (conversation.equals("0")) {
                        isJoinRequested = false;
                        showAlert(mBroadcasterName + "\ncancelled your request");
                    } else if (conversation.equals("1")) {
                        if (inGroupCall()) {
                            if (!((Activity) mCtx).isFinishing())
                                AlertUtils.showGroupCall(privateDialog, mCtx, "<b>You are in this broadcast group call.<b>", mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), true, false, new CustomListener() {
                                    @Override
                                    public void onClick(String content) {
                                        if (content.equals("cancel")) {
                                            hideDialog();
                                        } else {
                                            hideDialog();
                                        }
                                    }
                                });
                        } else {
                            showDialog();
                            mViewerPresenter.initJoinGroupCall(mToken, mBroadcastID, isPartyRoom);
                        }
                    }
                } else if (type.equals("audienceResponse") && id.equals(String.valueOf(mUserID))) {
                    // no action needed
                } else if (type.equals("anchorInvite") && id.equals(String.valueOf(mUserID))) {
                    callType = "caller";
                    setUpCallerInfo(avatar, conversation);
                    mViewerPresenter.initPrivateBroadcast(mToken, !isPartyRoom ? "group-call" : "party-call");
                } else if ((type.equals("audienceReqCall") && id.equals(String.valueOf(mUserID))) || type.equals("joinCallResult")) {
                    // no action needed
                } else if (type.equals("grpCallPosition")) {
                    startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    setUpGroupCall(avatar, id, userId, userName);
                } else if (type.equals("kickCoAnchor")) {
                    startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    if (id.equals(String.valueOf(mUserID))) {
                        // im the caller
                        mViewerPresenter.initLeaveGroupCall(mToken, mBroadcastID, isPartyRoom);
                        showAlert("You have been kicked out\nfrom the group call");
                    } else {
                        showAlert(userName + ", has left the call");
                    }
                } else if (type.equals("leaveCall")) {
                    if (id.equals(String.valueOf(mUserID))) {
                        startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        showAlert("You have left the group call");
                    } else {
                        showAlert(userName + " has left the call");
                    }
                } else if (type.equals("manageCallReq")) {
                    isBusy = conversation.equals("1") ? true : false;
                }
                else if (ChatType.MSG_MUTE.getType().equals(type)) {

                    String callerIdStr = giftId;
                    String callerMsg = conversation;

                    if(mChumsID == Integer.parseInt(callerIdStr)) {
                        showAlert(callerMsg);
                    }
                }else {
                    sendMessage(id, avatar, conversation, giftId, giftName, giftUrl, gifUrl, isSelf, live, type, userId, userLevel, userName, vipSubscription);
                }
            }
        };
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
                for (int i = 0; i < conversations.size(); i++) {
                    TIMConversation conversation = conversations.get(i);
                    if (conversation.getType() == TIMConversationType.System) {
                        TIMMessage lastMsg = conversation.getLastMsg();
                        try {
                            if (lastMsg.getElementCount() > 0) {
                                TIMElem element = lastMsg.getElement(0);
                                if (element.getType() == TIMElemType.GroupSystem) {
                                    TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) element;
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

            @Override
            public void onRefresh() {

            }
        });

        // Gift animation end listeners: each one drops the newest queued gift
        mAnimatorListernerAdapter1 = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    LogUtils.d("COUNTS1", mGiftLists.size() + "");
                    if (mGiftLists.size() > 0) {
                        GiftSentInfo giftModel = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel1 gift_count=" + mGiftSendModel1.getGiftCount());
                        mGiftLists.remove(giftModel);
                    } else {
                        return;
                    }
                }
            }
        };

        mAnimatorListernerAdapter2 = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mGiftLists) {
                    LogUtils.d("COUNTS2", mGiftLists.size() + "");
                    if (mGiftLists.size() > 0) {
                        GiftSentInfo giftModel = mGiftLists.get(mGiftLists.size() - 1);
                        LogUtils.i("Dong_hua", "mGiftSendModel2 gift_count=" + mGiftSendModel2.getGiftCount());
                        mGiftLists.remove(giftModel);
                    } else {
                        return;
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
                        mGiftLists.remove(mGiftSendModel3);
                    } else {
                        return;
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
                        mGiftLists.remove(mGiftSendModel4);
                    } else {
                        return;
                    }
                }
            }
        };

        mCnstLayoutTopFans.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();

                if (isOut(view)) {
                    if (!isOutReported) {
                        isOutReported = true;
                        Toast.makeText(mCtx, "OUT", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isOutReported = false;
                }

                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        xCoOrdinate = view.getX() - motionEvent.getRawX();
                        yCoOrdinate = view.getY() - motionEvent.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        view.animate().x(motionEvent.getRawX() + xCoOrdinate).y(motionEvent.getRawY() + yCoOrdinate).setDuration(0).start();
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
    }

    // True when at least half of the view lies outside the window bounds
    private boolean isOut(View view) {
        // Half-size thresholds are truncated to int: a 201 px wide view gives halfWidth 100.
        int halfWidth = (int) (view.getWidth() * 0.5f);
        int halfHeight = (int) (view.getHeight() * 0.5f);
        // Left and top use >= while right and bottom use >. For example, with width 200 and
        // windowwidth 1080, left -100 counts as out, but right 1180 (100 past the edge) does not;
        // right 1181 does.
        return -view.getLeft() >= halfWidth || view.getRight() - windowwidth > halfWidth
                || -view.getTop() >= halfHeight || view.getBottom() - windowheight > halfHeight;
    }

    /**
     * The signature and gift fields are shared by all four headline methods and read at call time,
     * so assign them before calling. Each layout has its own AnimatorSet and listener slot.
     */
    public void showFirstHeadline() {
        mGftFrameLayoutStart.setModel(mCtx, signatureAvatar, signatureMessage,
                signatureRecipient, giftImageUrl);
        animatorSet1 = mGftFrameLayoutStart.startAnimation();
        // The listener is attached to the set that startAnimation returns. The adapter field
        // should be assigned before this call, because a later assignment does not reach this set.
        animatorSet1.addListener(mAnimatorListernerAdapter1);
    }

    public void showSecondHeadline() {
        mGftFrameLayoutEnd.setModel(mCtx, signatureAvatar, signatureMessage,
                signatureRecipient, giftImageUrl);
        animatorSet2 = mGftFrameLayoutEnd.startAnimation();
        animatorSet2.addListener(mAnimatorListernerAdapter2);
    }

    public void showFirstHeadline2() {
        mGftFrameLayoutStart2.setModel(mCtx, signatureAvatar, signatureMessage,
                signatureRecipient, giftImageUrl);
        animatorSet3 = mGftFrameLayoutStart2.startAnimation();
        animatorSet3.addListener(mAnimatorListernerAdapter3);
    }

    public void showSecondHeadline2() {
        mGftFrameLayoutEnd2.setModel(mCtx, signatureAvatar, signatureMessage,
                signatureRecipient, giftImageUrl);
        animatorSet4 = mGftFrameLayoutEnd2.startAnimation();
        animatorSet4.addListener(mAnimatorListernerAdapter4);
    }

    private void initPkPunishment(DatabaseReference allCount, String leftPkRoomOwnerId,
                                  String leftPkRoomStatus, String topOneName, String topOnePoint,
                                  String topTwoName, String topTwoPoint,
                                  String topThreeName, String topThreePoint,
                                  String duration){
        //Switch to punishment round
        mImgViewPunishmentRound.setVisibility(View.GONE);

        //Show icon winner and punishment
        if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
            mImgViewPkResult1.setVisibility(View.GONE);
            mImgViewPkResult2.setVisibility(View.VISIBLE);
            mImgViewPkResult2.setImageResource(R.mipmap.icon_pk_punishing);
        } else if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
            mImgViewPkResult1.setVisibility(View.VISIBLE);
            mImgViewPkResult2.setVisibility(View.GONE);
            mImgViewPkResult1.setImageResource(R.mipmap.icon_pk_punishing);
        }

        //Start timer
        if (Integer.parseInt(mTxtViewPKTimer.getText().toString()) == 0) {
            // topTwoPoint is read as whole seconds and ticks every 1000 ms. For example, "30"
            // gives 30000 ms and counts down 29s, 28s and so on. A non-numeric value throws before
            // any timer is created.
            new CountDownTimer(Integer.parseInt(topTwoPoint) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTxtViewPKTimer.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    mImgViewBattleEnd.setVisibility(View.VISIBLE);
                    // initPkEnded runs 2000 ms after the battle-end icon is shown, on a Handler
                    // bound to the looper of the thread running onFinish.
                    new Handler().postDelayed(GCViewer.this::initPkEnded, 2000);

                }
            }.start();
        }
    }

    /**
     * Branches on the last rtt/quality values. With no network, only checkNetwork runs. When rtt
     * and quality are both 0, an error dialog is shown that can only be closed. Signal 1 proceeds
     * straight to the VIP call setup. Signals 2 to 6 ask first, and CONTINUE ANYWAY proceeds. Any
     * other signal value does nothing.
     */
    private void setUpVipCallSetting(){
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            checkNetwork();
        } else {
            // Both being exactly 0 is handled apart from any signal level and never proceeds to
            // the VIP setup.
            if(rtt == 0 && quality == 0){
                // Any open VIP room dialog is closed first, so the network dialog is not stacked
                // on top of it.
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }

                // mCtx must be an Activity for this cast. Skipping the dialog while the activity
                // is finishing avoids showing a window on one that is going away.
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                        "<b>Something went wrong.</b>", mCtx.getResources().getString(R.string.text_yes),
                        mCtx.getResources().getString(R.string.text_no),
                        "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                            @Override
                            public void onClick(String args) {
                                // Both buttons only close the dialog here. There is no way to
                                // continue from this state.
                                if (args.equals("cancel")) {
                                    hideDialog();
                                } else {
                                    hideDialog();
                                }
                            }
                        }
                    );
                }
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 1){
                // statusCall and isVipRoom are set before the presenter requests are issued, the
                // same as in every CONTINUE ANYWAY branch below.
                statusCall = "4";
                isVipRoom = 1;
                mViewerPresenter.initVipCallSetting(mToken);
                mViewerPresenter.initUserWallet(mToken);
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 2) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                            "<b>Unstable internet connection.</b>", mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no),
                            "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                                @Override
                                public void onClick(String args) {
                                    // Only a button other than "cancel" goes on with the VIP
                                    // setup, using the same steps as the signal 1 branch.
                                    if (args.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                        statusCall = "4";
                                        isVipRoom = 1;
                                        mViewerPresenter.initVipCallSetting(mToken);
                                        mViewerPresenter.initUserWallet(mToken);
                                    }
                                }
                            }
                    );
                }
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 3) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                            "<b>Unstable internet connection.</b>", mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no),
                            "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                                @Override
                                public void onClick(String args) {
                                    if (args.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                        statusCall = "4";
                                        isVipRoom = 1;
                                        mViewerPresenter.initVipCallSetting(mToken);
                                        mViewerPresenter.initUserWallet(mToken);
                                    }
                                }
                            }
                    );
                }
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 4) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                            "<b>Unstable internet connection. Please switch your connection.</b>", mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no),
                            "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                                @Override
                                public void onClick(String args) {
                                    if (args.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                        statusCall = "4";
                                        isVipRoom = 1;
                                        mViewerPresenter.initVipCallSetting(mToken);
                                        mViewerPresenter.initUserWallet(mToken);
                                    }
                                }
                            }
                    );
                }
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 5 || NetworkUtils.getTRTCNetworkSignal(quality) == 6) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                            "<b>Slow or unstable network detected. Check your settings.</b>", mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no),
                            "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                                @Override
                                public void onClick(String args) {
                                    if (args.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                        statusCall = "4";
                                        isVipRoom = 1;
                                        mViewerPresenter.initVipCallSetting(mToken);
                                        mViewerPresenter.initUserWallet(mToken);
                                    }
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Chains four steps: user search, viewer create, an IM login if none is active, then joining
     * the room group. Each step starts only after the previous one succeeds. HTTP failures and
     * non-success statuses stop the chain without any message.
     */
    private void setUpInviterVIPRoom(final String message){
        SearchUserParams searchUserParams = new SearchUserParams(mToken, chumsId, 1);
        new SearchUserImpl().requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess response) {
                if (response.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    // roomId must be numeric here, since parseInt throws otherwise. The same
                    // string is also used as the IM group id.
                    ViewerCreateParams viewerCreateParams = new ViewerCreateParams(mToken, Integer.parseInt(roomId));
                    new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                        @Override
                        public void onSuccess(ViewerCreateSuccess response2) {
                            if (response2.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                // An IM login is needed before applyJoinGroup. If the login user
                                // is empty, autoLogin with mChumsID runs first, and the join
                                // happens from its success callback.
                                if(!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                    TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                            // Error code 10013 still runs the VIP notice and the
                                            // welcome, passing desc in place of message. Every
                                            // other error code is only logged.
                                            if(code == 10013) {
                                                vip(desc);
                                                welcome(response, desc, response2);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "applyJoinGroup");
                                            vip(message);
                                            welcome(response, message, response2);
                                        }
                                    });
                                } else {
                                    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                            // The same 10013 handling applies when auto-login
                                            // fails, so the welcome can run without a join
                                            // attempt.
                                            if(code == 10013) {
                                                vip(desc);
                                                welcome(response, desc, response2);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "Auto-Login success.");
                                            TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                                    if(code == 10013) {
                                                        vip(desc);
                                                        welcome(response, desc, response2);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    vip(message);
                                                    welcome(response, message, response2);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody message2) {
                            // Do nothing
                        }

                        @Override
                        public void onFailure() {
                            // Do nothing
                        }
                    }, mCtx, viewerCreateParams);
                }
            }

            @Override
            public void onFailed(ResponseBody message) {
                // Do nothing
            }

            @Override
            public void onFailure() {
                // Do nothing
            }
        }, mCtx, searchUserParams);
    }

    /**
     * Sends a VIP arrival message to the room group, and only when mVipSubscription is above 0.
     * The message argument is used only in the success log.
     */
    private void vip(String message){
        if(mVipSubscription > 0) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
            Gson gson = new Gson();
            Conversations conv = new Conversations();
            conv.setId(String.valueOf(mUserID));
            conv.setAvatar(mViewerAvatar);
            // Fields that do not apply to this message type are sent as empty strings rather than
            // left out.
            conv.setConversation("");
            conv.setGiftId("");
            conv.setGiftName("");
            conv.setGiftUrl("");
            conv.setGifUrl("");
            conv.setIsSelf("");
            conv.setLive("");
            conv.setType(ChatType.MSG_VIP_COMING.getType());
            conv.setUserId(String.valueOf(mChumsID));
            conv.setUserLevel(String.valueOf(mViewerLevel));
            conv.setUserName(mViewerName);
            conv.setVipSubscription(String.valueOf(mVipSubscription));
            // The Conversations object goes as JSON text inside a single text element of the group
            // message.
            String strSendData = gson.toJson(conv);
            // Create message and send
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(strSendData);
            // A non-zero result from addElement means the element was not added, so nothing is
            // sent.
            if (msg.addElement(elem) != 0) {
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>(){//发送消息回调
                @Override
                public void onError(int code, String desc) {
                    //发送失败时不处理
                }

                @Override
                public void onSuccess(TIMMessage TIMMessage) {
                    //发送消息成功
                    LogUtils.d("MESSAGE", "roomID " + roomId + " " + message);
                }
            });
        }
    }

    /**
     * Posts a system "Welcome" chat line to the group roomId. Once the IM server accepts it, this
     * activity is relaunched with the room number from response and the broadcaster and viewer
     * data. If the element cannot be added or sending fails, nothing else happens and the current
     * screen stays.
     */
    private void welcome(SearchUserSuccess resultBroadcaster, String response, ViewerCreateSuccess resultViewer) {


        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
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

        // The chat payload is the Conversations object serialized to JSON and carried as plain
        // text, so receivers have to parse the text element as JSON.
        String strEntity = gson.toJson(conversations);

        TIMMessage msg = new TIMMessage();
        //Add text elements
        TIMTextElem elem = new TIMTextElem();
        elem.setText(strEntity);
        //Add elements to the message
        if(msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//Send message callback
            @Override
            public void onError(int code, String desc) {//Send message failed
            }
            @Override
            public void onSuccess(TIMMessage msg) {//Successfully sent message
                LogUtils.d("MESSAGE", "roomID " + roomId + " " + response);

                try {
                    // response must be a JSON object with a "roomNum" field. The relaunch is
                    // skipped when anything here throws and is caught below: a parse failure, a
                    // non-numeric broadcastId or vipRoomPrice, or an empty broadcaster data list.
                    JSONObject json = new JSONObject(response);

                    Intent goToViewer = new Intent(mCtx, GCViewer.class);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_is_swiped), isSwiped);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_room_number), json.getString("roomNum"));
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), Integer.parseInt(broadcastId));
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), resultBroadcaster.getData().get(0).getId());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), watchUrl);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), watchUrl);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), 0);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), 1);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_identifier), resultViewer.getData().getIdentifier());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_signature), resultViewer.getData().getSignature());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), resultBroadcaster.getData().get(0).getChumsId());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), resultBroadcaster.getData().get(0).getBroadcastPhoto());
                    // The clan prefix is added with one space unless the name already starts with
                    // it. For example, prefix "ABC" and name "Bob" give "ABC Bob", while "ABC Bob"
                    // stays unchanged.
                    if(resultBroadcaster.getData().get(0).getClanPrefix() != null) {
                        if (!resultBroadcaster.getData().get(0).getName().startsWith(resultBroadcaster.getData().get(0).getClanPrefix() + " ")) {
                            goToViewer.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getClanPrefix() + " " + resultBroadcaster.getData().get(0).getName());
                        } else {
                            goToViewer.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getName());
                        }
                    } else {
                        goToViewer.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getName());
                    }
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_avatar), resultBroadcaster.getData().get(0).getAvatar());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_gems), resultBroadcaster.getData().get(0).getGems());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), resultBroadcaster.getData().get(0).getBroadcasterLevel());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(vipRoomPrice));
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_time_limit), vipRoomMinutes);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);

                    // finish() comes first so the current instance does not stay behind the new
                    // one. The new GCViewer is started from the finishing activity with the fresh
                    // extras.
                    finish();
                    startActivity(goToViewer);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Looks up the user's joined groups. Any "Public" group whose id has no underscore is taken as
     * a VIP call invitation.
     */
    @Override
    public void showInvitation(String groupName) {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                    // Group ids containing "_" are skipped before the type check.
                    if (info.getGroupId().contains("_")) {
                        continue;
                    }
                    // Each matching group repeats both presenter requests, and the last match is
                    // the one kept in vipCallInviteInfo.
                    if (info.getGroupType().equals("Public")) {
                        isVipRoom = 1;
                        mViewerPresenter.initVipCallSetting((mToken));
                        vipCallInviteInfo = info;
                        mViewerPresenter.initUserWallet((mToken));
                    }
                    LogUtils.d(TAG, info.toString());
                }
                // Checked after the loop. An empty list only logs and leaves isVipRoom and
                // vipCallInviteInfo unchanged.
                if (timGroupBaseInfos.size() == 0) {
                    LogUtils.d(TAG, "getGroupList success but no data");
                }

            }
        });
    }

    /**
     * Sends a VipInvite as JSON in a custom element to targetUser's one-to-one conversation. The
     * payload carries the sender name and id, the target and statusCall; room number, chums id,
     * watch url and broadcast id go out as empty strings.
     */
    private void sendVIPRoomMessage(String statusCall, String senderName, String senderId, String targetUser,
            String roomNum, String chumsId, String inviteWatchUrl, String inviteBroadcastId) {
        Gson gson = new Gson();
        VipInvite vipInvite = new VipInvite();
        vipInvite.setSenderName(senderName);
        vipInvite.setSenderID(senderId);
        vipInvite.setTargetUser(targetUser);
        vipInvite.setStatusCall(statusCall);
        vipInvite.setRoomNum("");
        vipInvite.setChumsId("");
        vipInvite.setWatchUrl("");
        vipInvite.setBroadcastId("");


        TIMMessage message = new TIMMessage();

        TIMCustomElem elem = new TIMCustomElem();
        // getBytes() uses the platform default charset, which is UTF-8 on Android, so receivers
        // must decode the custom data the same way.
        elem.setData(gson.toJson(vipInvite).getBytes());

        message.addElement(elem);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, targetUser);
        // sendOnlineMessage is used rather than sendMessage, so the invite is not kept for a
        // target who is offline. Send failures are dropped without a log.
        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d(TAG, "SendMsg ok");
            }
        });
    }

    private void setUpGroupCall(String avatars, String userIds, String chumsIds, String names) {

        try {

            // The three lists are comma-separated and matched by index: slot a shows avatar a,
            // name a and chums id a. split drops trailing empty entries, so "a,b," gives two
            // avatars. A name or chums id list shorter than the avatar list throws inside the loop
            // below; the throw is caught at the end, leaving the remaining slots as they were.
            arrayAvatar = avatars.split(",");
            arrayChumsID = chumsIds.split(",");
            arrayName = names.split(",");
            LogUtils.d("CALL",arrayAvatar.length + "");

            // in case of an empty avatar list
            if(avatars.isEmpty()) {
                initGroupCallAvatar((isPartyRoom)? pr1 :gc1, "Join Call", "", "", "", "", "", "", "");

                addGroupCall(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            }

            else {
                //0
                if(arrayAvatar.length == 1) {
                    initGroupCallAvatar((isPartyRoom)? pr2 :gc2, "", "Join Call", "", "", "", "", "", "");

                    addGroupCall(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                }

                // 1
                else if(arrayAvatar.length == 2) {
                    initGroupCallAvatar((isPartyRoom)? pr3 :gc3, "", "", "Join Call", "", "", "", "", "");

                    addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                }

                // 2
                else if(arrayAvatar.length == 3) {
                    initGroupCallAvatar((isPartyRoom)? pr4 :gc4, "", "", "", "Join Call", "", "", "", "");

                    addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                }

                // 3
                else if(arrayAvatar.length == 4) {
                    initGroupCallAvatar((isPartyRoom)? pr5 :gc5, "", "", "", "", "Join Call", "", "", "");

                    addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                }

                 //4
                else if(arrayAvatar.length == 5) {
                    initGroupCallAvatar((isPartyRoom)? pr6 :gc6, "", "", "", "", "", "Join Call", "", "");

                    addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                }

                // 5
                else if(arrayAvatar.length == 6) {
                    initGroupCallAvatar((isPartyRoom)? pr7 :gc7, "", "", "", "", "", "", "Join Call", "");

                    addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                }

                // 6
                else if(arrayAvatar.length == 7) {
                    initGroupCallAvatar((isPartyRoom)? pr8 :gc8, "", "", "", "", "", "", "", "Join Call");

                    addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                }

                // 7
                else if(arrayAvatar.length == 8) {
                    addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                }

                else{

                    addGroupCall(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                }
            }

            if(!avatars.isEmpty()) {
                // Party rooms draw into the pr views and other rooms into the gc views. The name
                // labels are the same eight TextViews in both cases.
                for (int a = 0; a < arrayAvatar.length; a++) {
                    if (a == 0) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr1 :gc1);
                        mTxtViewPRMember1.setText(arrayName[a]);
                    } else if (a == 1) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr2 :gc2);
                        mTxtViewPRMember2.setText(arrayName[a]);
                    } else if (a == 2) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr3 : gc3);
                        mTxtViewPRMember3.setText(arrayName[a]);
                    } else if (a == 3) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr4 :gc4);
                        mTxtViewPRMember4.setText(arrayName[a]);
                    } else if (a == 4) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr5 : gc5);
                        mTxtViewPRMember5.setText(arrayName[a]);
                    } else if (a == 5) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr6 :gc6);
                        mTxtViewPRMember6.setText(arrayName[a]);
                    } else if (a == 6) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr7 :gc7);
                        mTxtViewPRMember7.setText(arrayName[a]);
                    } else if (a == 7) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[7])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr8 : gc8);
                        mTxtViewPRMember8.setText(arrayName[a]);
                    }

                    if (arrayChumsID[a].equals(String.valueOf(mChumsID))) {
                        // clear the content description of the current user's slot
                        if(a == 0) {
                            if (isPartyRoom) {
                                gc1.setContentDescription("");
                            } else {
                                pr1.setContentDescription("");
                            }
                        }else if(a == 1) {
                            if (isPartyRoom) {
                                gc2.setContentDescription("");
                            } else {
                                pr2.setContentDescription("");
                            }
                        }else if(a == 2)  {
                            if (isPartyRoom) {
                                gc3.setContentDescription("");
                            } else {
                                pr3.setContentDescription("");
                            }
                        }else if(a == 3) {
                            if (isPartyRoom) {
                                gc4.setContentDescription("");
                            } else {
                                pr4.setContentDescription("");
                            }
                        }else if(a == 4) {
                            if (isPartyRoom) {
                                gc5.setContentDescription("");
                            } else {
                                pr5.setContentDescription("");
                            }
                        }else if(a == 5) {
                            if (isPartyRoom) {
                                gc6.setContentDescription("");
                            } else {
                                pr6.setContentDescription("");
                            }
                        }else if(a == 6) {
                            if (isPartyRoom) {
                                gc7.setContentDescription("");
                            } else {
                                pr7.setContentDescription("");
                            }
                        }else if(a == 7) {
                            if (isPartyRoom) {
                                gc8.setContentDescription("");
                            } else {
                                pr8.setContentDescription("");
                            }
                        }
                        // Same slot pattern as the first pass, applied again once the current
                        // user's chums id is found in the list.
                        if(arrayAvatar.length == 1) {
                            addGroupCall(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        }else if(arrayAvatar.length == 2) {
                            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        }else if(arrayAvatar.length == 3) {
                            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        }else if(arrayAvatar.length == 4) {
                            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        }else if(arrayAvatar.length == 5) {
                            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                        }else if(arrayAvatar.length == 6) {
                            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                        }else if(arrayAvatar.length == 7) {
                            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                        }else if(arrayAvatar.length == 8) {
                            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                        }
                    }
                }
            } else{
                if(isPartyRoom) {
                    mTxtViewPRMember1.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember2.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember3.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember4.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember5.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember6.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember7.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember8.setVisibility(View.INVISIBLE);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void startPk(String id, String watchUrl, String pkBeginAt, String pkCurrentTime){
        // A fresh player and config are created on every call. The previous player is not reused.
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(mCtx);
        mPlayerKillView.setLogMargin(12, 12, 110, 60);
        mPlayerKillView.showLog(false);

        TIMGroupManager timGroupManager = TIMGroupManager.getInstance();
        // Playback starts on success and on exactly three error codes. Code 6014 triggers an IM
        // re-login instead. Any other error code only logs, and playback is not started.
        timGroupManager.applyJoinGroup(id, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String s) {
                LogUtils.d(TAG, "error applyJoinGroup " + code + " " + s);
                // The error paths skip playback when the activity is finishing or destroyed. The
                // success path does not check this.
                if (code == 10015 && !(((Activity) mCtx).isFinishing() || ((Activity)mCtx).isDestroyed())) {
                    startPlay(watchUrl, pkBeginAt, pkCurrentTime);
                }
                else if (code == 10013 && !(((Activity) mCtx).isFinishing() || ((Activity)mCtx).isDestroyed())) {
                    startPlay(watchUrl, pkBeginAt, pkCurrentTime);
                }
                else if (code == 10010 && !(((Activity) mCtx).isFinishing() || ((Activity)mCtx).isDestroyed())) {
                    startPlay(watchUrl, pkBeginAt, pkCurrentTime);
                }
                else if (code == 6014 && !(((Activity) mCtx).isFinishing() || ((Activity)mCtx).isDestroyed())) {
                    LogUtils.d(TAG, "Should Login");
                    initReLoginIM(watchUrl, pkBeginAt, pkCurrentTime);
                }
            }
            @Override
            public void onSuccess() {
                startPlay(watchUrl, pkBeginAt, pkCurrentTime);
            }
        });

        // These are applied to the new player whatever the outcome of the group join request.
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);

        setCacheStrategy(1);

    }

    /**
     * Clears the given image, then stores each avatar string as the content description of slots 1
     * to 8 in order. Every avatar must be non-null, because the party-room branch calls isEmpty on
     * each one.
     */
    private void initGroupCallAvatar(CircleImageView gcName, String avt1, String avt2, String avt3, String avt4, String avt5, String avt6, String avt7, String avt8){
        gcName.setImageResource(0);
        if(!isPartyRoom){
            this.gc1.setContentDescription(avt1);
            this.gc2.setContentDescription(avt2);
            this.gc3.setContentDescription(avt3);
            this.gc4.setContentDescription(avt4);
            this.gc5.setContentDescription(avt5);
            this.gc6.setContentDescription(avt6);
            this.gc7.setContentDescription(avt7);
            this.gc8.setContentDescription(avt8);
        }else {
            this.pr1.setContentDescription(avt1);
            this.pr2.setContentDescription(avt2);
            this.pr3.setContentDescription(avt3);
            this.pr4.setContentDescription(avt4);
            this.pr5.setContentDescription(avt5);
            this.pr6.setContentDescription(avt6);
            this.pr7.setContentDescription(avt7);
            this.pr8.setContentDescription(avt8);

            // A member name label is shown only when its slot has no avatar, and hidden otherwise.
            // For example, avt3 = "" shows mTxtViewPRMember3.
            mTxtViewPRMember1.setVisibility(avt1.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember2.setVisibility(avt2.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember3.setVisibility(avt3.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember4.setVisibility(avt4.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember5.setVisibility(avt5.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember6.setVisibility(avt6.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember7.setVisibility(avt7.isEmpty() ? View.VISIBLE:View.INVISIBLE);
            mTxtViewPRMember8.setVisibility(avt8.isEmpty() ? View.VISIBLE:View.INVISIBLE);
        }
    }

    /**
     * Each argument is passed straight to setVisibility, so it must be View.VISIBLE,
     * View.INVISIBLE or View.GONE. The first argument drives slot 1.
     */
    private void addGroupCall(int gc1, int gc2, int gc3, int gc4, int gc5, int gc6,
                                    int gc7, int gc8){//start at 1

        if(!isPartyRoom){
            this.gc1.setVisibility(gc1);
            this.gc2.setVisibility(gc2);
            this.gc3.setVisibility(gc3);
            this.gc4.setVisibility(gc4);
            this.gc5.setVisibility(gc5);
            this.gc6.setVisibility(gc6);
            this.gc7.setVisibility(gc7);
            this.gc8.setVisibility(gc8);
        }else {
            this.pr1.setVisibility(gc1);
            this.pr2.setVisibility(gc2);
            this.pr3.setVisibility(gc3);
            this.pr4.setVisibility(gc4);
            this.pr5.setVisibility(gc5);
            this.pr6.setVisibility(gc6);
            this.pr7.setVisibility(gc7);
            this.pr8.setVisibility(gc8);
        }

    }

    @Override
    public void showDialog() {
        // The dialog is created once and then reused while the field is non-null.
        if (mLoadingDialog == null)
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
    }

    @Override
    public void onSuccess() {
        LogUtils.d(TAG, mRoomNum + " quitted");
    }

    @Override
    public void setUpViews(boolean isBackPressed) {
        //hide all dialogs
        for(Fragment fragment : getSupportFragmentManager().getFragments()){
            // Only fragments with a non-zero id are removed. Fragments added without a container
            // have id 0 and are kept.
            if (fragment.getId() != 0 ) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }

        // Closes one layer per call, the gift panel before the coins panel. Back handling runs
        // only when neither panel is open and isBackPressed is true.
        if(mLnrLayoutGiftContainer.getVisibility() == View.VISIBLE){
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
        }else if(mLnrLayoutCoinsContainer.getVisibility() == View.VISIBLE){
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        }else {
            if(isBackPressed)
                initBackPressed();
        }
    }

    @Override
    public void onTappedConversation(Conversations conversation) {

        // Taps on system, gift, top-up, kick and block lines are ignored. They are recognised by
        // type plus text, so changing the message wording or those string resources changes what
        // gets filtered.
        if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("Welcome")){
            return;
        } else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("ChumChum: ")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_KICK_SOMEONE.getType()) && conversation.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))){
            //user is tapping on someone who has been kicked
            return;
        }else if(conversation.getType().equals(ChatType.MSG_BLOCK_SOMEONE.getType()) && conversation.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_blocked))){
            //user is tapping on someone who has been blocked
            return;
        }else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("has left")){
            //this tapping on a user who has left
            return;
        }else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("has extended viewing")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("followed Chummy")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversation.getConversation().contains(", Thank you for buying coins")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_GIFT.getType()) && conversation.getConversation().contains("sent")){
            return;
        }else if(conversation.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversation.getConversation().contains("CoC Battle has ended.")){
            return;
        }


        // If the tapped user is on the kick list for this room, the tap shows a toast and posts a
        // kick message instead of opening a profile.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)){
                if(mDBKicks.getAllKick().get(i).getUserid().equals(conversation.getId())){
                    ToastUtil.toastShortMessage(mAct, mCtx, conversation.getConversation().replace("Welcome ", "") + " has been kicked");
                    setUpMessage(conversation.getId(),
                            mViewerAvatar,
                            "" + conversation.getId() + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked),
                            "", "", "", "",
                            mViewerName,
                            "",
                            ChatType.MSG_KICK_SOMEONE.getType(),
                            String.valueOf(mChumsID),
                            String.valueOf(mViewerLevel),
                            conversation.getUserName(),
                            String.valueOf(mVipSubscription));
                    return;
                }
            }
        }


        // Tapping your own line opens the profile without the loading dialog.
        if(!conversation.getId().equals(String.valueOf(mUserID)))
            showDialog();
        // A conversation id that is not numeric throws here. The exception is logged and no
        // profile is requested.
        try {
            mViewerPresenter.initProfileID(mToken, Integer.parseInt(conversation.getId()), false);
        }catch (Exception e){
            LogUtils.d(TAG, e.toString());
        }
    }

    @Override
    public void initAllFollowList(Pagination pagination, int nextPage) {
        // A refresh is requested only when nextPage is non-zero and differs from the current page.
        // It always asks for page 1.
        if(nextPage != 0 && nextPage != pagination.getCurrentPage()){
            mViewerPresenter.setUpFollowList(mToken, 1, nextPage);
        }
    }

    @Override
    public void onDown() {
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);
    }

    @Override
    public void initNextPage(int nextPage) {
        // Loads more only while fewer items are held than the server total. For example, 20 held
        // of 45 requests nextPage, while 45 of 45 requests nothing.
        if(mChummyLists.size() < this.pagination.getTotal()){
            mViewerPresenter.initBroadcastList(mToken, HomeFragment.type, nextPage);
        }
    }

    @Override
    public void setNavigationLive(Pagination pagination, StarsListInfo previousLive, StarsListInfo nextLive, int gestures, ViewerCreateSuccess viewerCreateSuccess) {
        // Swipe up moves to previousLive and swipe down to nextLive. A null neighbour means the swipe
        // does nothing, but the dialog is hidden in every case.
        if(gestures == Gestures.SWIPE_UP.getGesture() && previousLive != null){
            initComingSoon(previousLive, pagination, R.anim.slide_in_up, R.anim.slide_out_down, viewerCreateSuccess);
        }else if(gestures == Gestures.SWIPE_DOWN.getGesture() && nextLive != null){
            initComingSoon(nextLive, pagination, R.anim.slide_in_down, R.anim.slide_out_up, viewerCreateSuccess);
        }else if(gestures == Gestures.SWIPE_LEFT.getGesture()){
            // left swipes are not handled
        }else if(gestures == Gestures.SWIPE_RIGHT.getGesture()){
            // right swipes are not handled
        }
        hideDialog();
    }

    private void initComingSoon(StarsListInfo starsListInfo, Pagination pagination, int anim_Comingin, int anim_Comingout, ViewerCreateSuccess viewerCreateSuccess){
        // The Exit message is sent first, and the leave, the group quit and the finish run 1000 ms
        // later on this thread.
        if(exitCount == 0){
            exitCount = 1;
            sendSystemMessage("Exit");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                    // Teardown happens only when the group quit succeeds. On error nothing is
                    // exited or destroyed.
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                            exitRoom();
                            destroyAudio();

                            if (mTRTCCloudManager != null) {
                                mTRTCCloudManager.destroy();
                            }

                            if (mTRTCRemoteUserManager != null) {
                                mTRTCRemoteUserManager.destroy();
                            }

                            if (mCdnPlayManager != null) {
                                mCdnPlayManager.destroy();
                            }

                            if (mBgmManager != null) {
                                mBgmManager.destroy();
                            }

                            // The shared TRTCCloud instance is released only for app scene 1 or 2.
                            if (mAppScene == 1 || mAppScene == 2) {
                                TRTCCloud.destroySharedInstance();
                            }

                        }
                    });

                    // In picture-in-picture mode, the app's launch intent is restarted in a new
                    // task. setPackage(null) clears the package restriction on that intent.
                    if (enterPIP) {
                        Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                        if (null != intent) {
                            intent.setPackage(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Without picture-in-picture, the caller receives RESULT_CANCELED and the
                        // close runs with no animation.
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            }, 1000);

        }

        // This handoff runs immediately, without waiting for the delayed leave. The posted leave
        // still runs afterwards because it is not removed.
        if (hasActiveConn) {
            // The status bar colour API is used only on Lollipop and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
            }

            // The extras are keyed by string resources, so ComingSoonActivity must read them with
            // the same keys. A null viewerCreateSuccess, play URL or user here throws before the
            // activity starts.
            Intent i = new Intent(mCtx, ComingSoonActivity.class);
            i.putExtra(mCtx.getResources().getString(R.string.params_room_number), starsListInfo.getRoomNum());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), starsListInfo.getId());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), starsListInfo.getUserId());

            i.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
            i.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());

            i.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), starsListInfo.getPlayUrl().getFlv());
            i.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), starsListInfo.getPlayUrl().getHls());
            i.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), starsListInfo.getPlayUrl().getRtmp());

            i.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), starsListInfo.getIsGroupCall());
            i.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), starsListInfo.getIsPlayerKill());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), starsListInfo.getUser().getChumsId());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), starsListInfo.getUser().getBroadcastPhoto());
            i.putExtra(mCtx.getResources().getString(R.string.params_name), starsListInfo.getUser().getName());
            i.putExtra(mCtx.getResources().getString(R.string.params_avatar), starsListInfo.getUser().getAvatar());
            i.putExtra(mCtx.getResources().getString(R.string.params_gems), starsListInfo.getUser().getGems());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), starsListInfo.getUser().getBroadcasterLevel());
            i.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), starsListInfo.getIsPartyRoom());
            startActivity(i);
            overridePendingTransition(anim_Comingin, anim_Comingout);
            finish();
        }
    }

    /**
     * Ignored while the placeholder is shown. The live-frame check runs before the flip, so it
     * uses the state being left.
     */
    @Override
    public void onSwipeRight() {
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
        new OnSwipeTouchListener(this, mPlayerView, this);

    }

    @Override
    public void onSwipeLeft() {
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
        new OnSwipeTouchListener(this, mPlayerView, this);
    }

    /**
     * Both counters go up before any check, so a swipe refused by the group-call guard or by a
     * non-null statusCall still counts.
     */
    @Override
    public void onSwipeBottom() {

        HomeFragment.interstitial++;
        swipeCount++;
        if (statusCall == null) {
            if (arrayChumsID != null) {
                if (inGroupCall()) {
                    showAlert("Please leave group call first");
                    return;
                }
            }
            mViewerPresenter.setUpBroadcasterList(mToken, mBroadcastID,
                    pagination, mChummyLists, Gestures.SWIPE_DOWN.getGesture());

        }

    }

    @Override
    public void onSwipeTop() {
        HomeFragment.interstitial++;
        swipeCount++;
        if (statusCall == null) {
            if (arrayChumsID != null) {
                if (inGroupCall()) {
                    showAlert("Please leave group call first");
                    return;
                }
            }
            mViewerPresenter.setUpBroadcasterList(mToken, mBroadcastID, pagination,
                    mChummyLists, Gestures.SWIPE_UP.getGesture());
        }

    }

    /**
     * Decides whether one room joins the swipe list. Rooms are only ever added here, never
     * removed. If any kick is stored, rooms whose checkDuplicate result is non-zero are skipped.
     * The branch below repeats the level rules used when no kicks are stored.
     */
    @Override
    public void initLiveBroadcasts(Pagination pagination, StarsListInfo starsListInfo) {

        this.pagination = pagination;

        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(String.valueOf(starsListInfo.getRoomNum())) == 0) {
                // A room with both flags non-zero is kept only if the viewer meets a level. The
                // group-call rule is tried first, then the PK rule. Example: viewer level 3,
                // chummyLevel "5", pKjoinLevel "2", both flags 1: the group check fails (3 < 5)
                // and the PK check passes (3 >= 2), so the room is added. If both flags are
                // non-zero but neither equals 1, the room is dropped. chummyLevel and pKjoinLevel
                // must parse as integers.
                if (starsListInfo.getIsGroupCall() != 0 && starsListInfo.getIsPlayerKill() != 0) {
                    if (starsListInfo.getIsGroupCall() == 1
                            && mViewerLevel >= Integer.parseInt(chummyLevel)) {
                        mChummyLists.add(starsListInfo);
                    } else if (starsListInfo.getIsPlayerKill() == 1
                            && mViewerLevel >= Integer.parseInt(pKjoinLevel)) {
                        mChummyLists.add(starsListInfo);
                    }

                } else {
                    // A room with either flag at 0 is kept regardless of level.
                    mChummyLists.add(starsListInfo);
                }
            }
        } else if (mDBKicks.getAllKick().size() == 0) {
            if (starsListInfo.getIsGroupCall() != 0 && starsListInfo.getIsPlayerKill() != 0) {
                if (starsListInfo.getIsGroupCall() == 1
                        && mViewerLevel >= Integer.parseInt(chummyLevel)) {
                    mChummyLists.add(starsListInfo);
                } else if (starsListInfo.getIsPlayerKill() == 1
                        && mViewerLevel >= Integer.parseInt(pKjoinLevel)) {
                    mChummyLists.add(starsListInfo);
                }

            } else {
                mChummyLists.add(starsListInfo);
            }
        }

    }

    /**
     * Merges a page of follows into mMyFollowList. An entry with the same id is replaced, not
     * duplicated. Merging stops once the local size equals pagination.getTotal(), and the rest of
     * the page is then ignored.
     */
    @Override
    public void loadFollowList(Pagination pagination, int nextPage, List<FollowList> followLists) {
        LogUtils.d(TAG, mMyFollowList.size() + " followlist");

        for (int i = 0; i < followLists.size(); i++) {
            if (mMyFollowList.size() != pagination.getTotal()){
                for(int j = 0; j < mMyFollowList.size(); j++){
                    if (followLists.get(i).getId().equals(mMyFollowList.get(j).getId())){
                        mMyFollowList.remove(j);
                        break;
                    }
                }
                mMyFollowList.add(followLists.get(i));
            }
        }

        if (!isProfile) {

            // Stops at the first entry that matches the broadcaster, so mBroadcasterUnFollowID
            // holds that entry's id. An empty list leaves both icons as they were.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                /* Checks if broadcaster chums id is on the follow list */
                if (mMyFollowList.get(i).getFollowUser() != null
                        && mMyFollowList.get(i).getFollowUser().getChumsId() == mBroadcasterChumsID) {
                    mBroadcasterUnFollowID = mMyFollowList.get(i).getId();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                    if (imageViewFollow != null) {
                        imageViewFollow.setVisibility(View.GONE);
                        mDialogUserAttention.setText(mCtx.getResources()
                                .getString(R.string.text_following));
                    }
                    return;
                } else {
                    mImgViewFollow.setVisibility(View.VISIBLE);
                    mImgViewUnFollow.setVisibility(View.GONE);
                    if (imageViewFollow != null) {
                        imageViewFollow.setVisibility(View.VISIBLE);
                        mDialogUserAttention.setText(mCtx.getResources()
                                .getString(R.string.text_follow));
                    }
                }
            }
        } else {
            // Here imageViewFollow and mDialogUserAttention are used without a null check, so they
            // must already be set when isProfile is true. The matching follow entry id is kept in
            // userId.
            for (int i = 0; i < mMyFollowList.size(); i++) {

                if (mMyFollowList.get(i).getFollowUser() != null
                        && mMyFollowList.get(i).getFollowUser().getChumsId() == chummyId) {
                    userId = mMyFollowList.get(i).getId();
                    imageViewFollow.setVisibility(View.GONE);
                    mDialogUserAttention.setText(mCtx.getResources()
                            .getString(R.string.text_following));
                    break;
                } else {
                    imageViewFollow.setVisibility(View.VISIBLE);
                    mDialogUserAttention.setText(mCtx.getResources()
                            .getString(R.string.text_follow));
                    continue;
                }
            }

            hideDialog();
        }

    }

    @Override
    public void setUpFollowBroadcaster() {
        mViewerPresenter.setUpFollowList(mToken, 1, 1);
    }

    /**
     * mCtx is cast to Activity, so it must be one. Nothing is shown once the activity is finishing
     * or destroyed.
     */
    private void showAlert(String messageAlert) {
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            View layout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            //inflate view
            CardView blackLayout = layout.findViewById(R.id.cardView);
            TextView tv = layout.findViewById(R.id.textViewMessage);
            blackLayout.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
            tv.setText(messageAlert);
            tv.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));

            alertToast.setView(layout);//setting the view of custom toast layout
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
        }
    }

    @Override
    public void showMessage(String message) {
        // Routing depends on this exact text. Any other wording goes to the bottom toast.
        if (message.equals("You need to be Level 1 to join group call.")) {
            showAlert(message);
        } else {
            // Cancels the previous status toast so messages replace each other instead of
            // queueing.
            if (statusMsg != null) {
                statusMsg.cancel();
            }
            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
                statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
                statusMsg.show();
            }
        }

    }

    /**
     * Replaces any entry with the same viewer id with the new one. The reverse then puts the newly
     * added user first.
     */
    @Override
    public void setUpTopFans(UserModel userModel) {
        LogUtils.d("KICKROOM", mRoomNum);
        /* removes duplicate item in online users list */
        if (mOnlineUserLists.size() > 0 && userModel != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == userModel.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }
        if (userModel != null) {
            LogUtils.d("KICK", userModel.getViewer_user_id() + " userID " + mUserID);
            mOnlineUserLists.add(userModel);
            Collections.reverse(mOnlineUserLists);
        }

        // A listed viewer whose id equals vipID closes this screen. vipID must parse as an
        // integer.
        if (mOnlineUserLists.size() > 0 && !isKicked) {
            mHrzntListViewOnlineUsers.setHasScroll(true);
            if (vipID != null) {
                for (int i = 0; i < mOnlineUserLists.size(); i++) {
                    if (mOnlineUserLists.get(i).getViewer_user_id() == Integer.valueOf(vipID).intValue()) {
                        hideDialog();
                        finish();
                        showMessage("You cannot enter room");
                        StarsAdapter.clickCount = 0;
                    }
                }
            }
        }


        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
    }

    /**
     * Queues an entrance. Only the avatar, subscription and chums id are kept.
     */
    @Override
    public void initVipEntrance(String userName, String avatar, String conversation,
                                String messageType, Integer chumsID, Integer vipSubscription) {

        Message message = new Message();
        message.setAvatar(avatar);
        message.setVipSubscription(vipSubscription);
        message.setChumsID(chumsID);
        mVipList.add(message);
        setUpMyProfileInfo();

    }

    /**
     * Plays only the head of mVipList. The head is removed in vipAnimationStart's end callback,
     * which calls back here, so entrances play one after another.
     */
    @Override
    public void setUpMyProfileInfo() {

        if (mVipList.size() == 0) {
            return;
        }

        final Message message = mVipList.get(0);
        // Senator and higher first play a tier GIF once. The scale-in runs only after that GIF
        // reports completion. Lower tiers go straight to the scale-in.
        if (message.getVipSubscription() >= Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            GifDrawable gifDrawable = null;

            try {
                if (message.getVipSubscription() ==
                        Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources()
                            , R.drawable.new_senator_anim); //setup the gif animation

                } else if (message.getVipSubscription() ==
                        Integer.parseInt(Level.VP_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources()
                            , R.drawable.new_vp); //setup the gif animation
                } else if (message.getVipSubscription() ==
                        Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
                    gifDrawable = new GifDrawable(getResources()
                            , R.drawable.new_pres_anim); //setup the gif animation
                }
                if (gifDrawable == null) {
                    return;
                }
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(1);
                gifDrawable.start(); //setup the start function of the gif
                final GifDrawable finalGifDrawable = gifDrawable;
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int i) {
                        // With a loop count of 1, the callback for loop 0 marks the end of the
                        // only play.
                        if (i == 0) {
                            finalGifDrawable.stop();
                            mGfImageViewGift2.setVisibility(View.GONE);
                            mGfImageViewGift2.setImageDrawable(null);
                            vipAnimationStart(message);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vipAnimationStart(message);
        }
    }

    /**
     * Sizes start at dp_155 by dp_140. Governor and higher override them with a fixed 280 by 280,
     * which is raw pixels, not dp.
     */
    private void vipAnimationStart(final Message vip) {
        mCrcleImageViewVipAvatar.getLayoutParams().width = (int) getResources()
                .getDimension(R.dimen.dp_155);
        mCrcleImageViewVipAvatar.getLayoutParams().height = (int) getResources()
                .getDimension(R.dimen.dp_140);

        if (vip.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_congressman);
        } else if (vip.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_governor);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (vip.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_senator);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (vip.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_vpresident);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else if (vip.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_president);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        } else {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_mayor);
        }

        Glide.with(getApplicationContext())
                .load(vip.getAvatar()) //sets avatar by url
                .error(R.mipmap.icon_avatar_default)
                .placeholder(R.mipmap.icon_chumchum)
                .into(mCrcleImageViewVipAvatar);

        // Scales the whole VIP banner from 0 to 2.5 over 5555 ms. It is visible only between start
        // and end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mRltveLayoutVIPComing, scaleX, scaleY);
        objectAnimator.setDuration(5555);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mRltveLayoutVIPComing.setVisibility(View.GONE);
                mImgViewVipAvatar.setImageResource(0);
                // Removes by object reference, so another queued entry with equal values stays.
                // The next entrance then starts.
                mVipList.remove(vip);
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

    /**
     * mKickCount is the subscription minus checkDuplicate for this room. Example: subscription 3
     * and checkDuplicate 1 give 2. With no stored kicks, or a result of 0, it equals the
     * subscription. The entrance is then queued as in initVipEntrance.
     */
    @Override
    public void sendVip(String avatar, Integer vipSubscription,
                        Integer chumsId) {

        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(mRoomNum) == 0) {
                mKickCount = vipSubscription;
            } else {
                mKickCount = vipSubscription - mDBKicks.checkDuplicate(mRoomNum);

            }
        } else {
            mKickCount = vipSubscription;
        }
        Message message = new Message();
        message.setAvatar(avatar);
        message.setVipSubscription(vipSubscription);
        message.setChumsID(chumsId);
        mVipList.add(message);
        setUpMyProfileInfo();

    }

    /**
     * The group for mRoomNum is joined only after auto-login succeeds, with mChumsID as the IM
     * identity. Both failures are only logged, with no retry.
     */
    @Override
    public void initAutoLogin() {
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + message);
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
     * Stores a kick for this room. From then on, initLiveBroadcasts and sendVip see a stored kick
     * for mRoomNum through checkDuplicate.
     */
    @Override
    public void showBlocked(String message) {

        mDBKicks.insertKick(mRoomNum, String.valueOf(mUserID), String.valueOf(mUserID));
        Toast.makeText(getApplicationContext(),"You are blocked by " + mBroadcasterName + ".", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(mCtx, MainActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result is set before finish() so the caller can receive it.
        setResult(RESULT_CANCELED, intent);
        startActivity(intent);
        finish();
        // Called right after finish() to suppress the exit transition.
        overridePendingTransition(0, 0);
        hideDialog();
    }

    @Override
    public void initPkExperience(Integer player2BroadcastId, Integer player2Id,
                                 Integer player2OnlineFans, Integer player2TotalGems, Integer player2Followers, Integer player2Following,
                                 Integer player2Level, String player2Name, String player2Avatar, String roomNum,
                                 String watchUrl, String pkBeginAt, String pkCurrentTime, String punishment, String pkId) {

        SearchUserParams searchUserParams =
                new SearchUserParams(mToken, String.valueOf(player2Id), 1);

        new SearchUserImpl().requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess searchUserSuccess) {
                if (searchUserSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    MainActivity.pk2UserID = searchUserSuccess.getData().get(0).getId();
                }

            }
            @Override
            public void onFailed(ResponseBody responseBody) {

            }
            @Override
            public void onFailure() {

            }
        }, mCtx, searchUserParams);

        mTxtViewPlayer2Name.setText(player2Name);

        if (!isFinishing()) {
            Glide.with(this.getApplicationContext()).load(player2Avatar)
                    .error(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx)).into(mCrcleImageViewPlayer2Avatar);
        }

        initPk2Stats(player2OnlineFans, player2TotalGems, player2Level);

        mTxtViewPunishment.setText(punishment);

        mTxtViewPKTimer.setText(pkCurrentTime);

        if (MainActivity.pkActive) {
            startPk(roomNum, watchUrl, pkBeginAt, pkCurrentTime);

        }

    }

    private void initReLoginIM(String watchUrl, String pkBeginAt, String pkCurrentTime) {
        Log.d("RELOGIN", "RELOGIN");
        showDialog();

        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "logout fail " + i + " " + s);
                hideDialog();
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "success logout");
                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                        hideDialog();
                        if (code == 10013) {
                            hideDialog();
                        } else if (code == 6026) {

                            TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    LogUtils.d(TAG, "success login");
                                    startPlay(watchUrl, pkBeginAt, pkCurrentTime);
                                    hideDialog();
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {

                                    LogUtils.d(TAG, module + " sssss " + errCode + " " + errMsg);
                                    hideDialog();
                                }
                            });
                        }

                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "Auto-Login success.");
                        hideDialog();
                        startPlay(watchUrl, pkBeginAt, pkCurrentTime);

                    }
                });

            }
        });
    }

    @Override
    public void initPkEnded() {
        MainActivity.pkActive = false;
        MainActivity.pkStart = false;
        destroyAudio();
        mPlayConfig = null;
        mCnstLayoutTopFans.setVisibility(View.VISIBLE);
        pkID = 0;
        mViewerPresenter.updatedQuest(mToken, mBroadcastID);


        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> infoList) {

                LogUtils.d(TAG, "getGroupList success: " + infoList.size());
                for (TIMGroupBaseInfo info : infoList) {
                    LogUtils.d(TAG, "getGroupList success: " + infoList.size());
                    // Quit every group except the current room and ids containing "_"
                    if (!info.getGroupId().equals(mRoomNum)) {
                        if (info.getGroupId().contains("_")) {

                        } else {
                            TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    LogUtils.d(TAG, i + "errorcode" + s + " err msg");
                                }
                                @Override
                                public void onSuccess() {
                                    LogUtils.d(TAG, info.getGroupId() + " quitted");
                                }
                            });
                        }

                    }
                    LogUtils.d(TAG, info.toString());
                }

                if (infoList.size() == 0) {

                    LogUtils.d(TAG, "getGroupList success but no data");
                }
            }
        });


        if (mPKTimer != null) {
            mPKTimer.cancel();
            mPKTimer = null;
        }

        if (mPkStartTimer != null) {
            mPkStartTimer.cancel();
            mPkStartTimer = null;
        }

        mImgViewPunishmentRound.setVisibility(View.GONE);
        mImgViewPkResult1.setVisibility(View.GONE);
        mImgViewPkResult2.setVisibility(View.GONE);
        mImgViewDraw.setVisibility(View.GONE);
        mLnrLayoutBattleBegin.setVisibility(View.GONE);
        mImgViewBattleEnd.setVisibility(View.GONE);
        mLnrLayoutPlayer2.setVisibility(View.GONE);
        mLnrLayoutPkChallenge.setVisibility(View.GONE);
        mTxtViewPKTimer.setVisibility(View.INVISIBLE);
        mLnrLayoutPKGemCount.setVisibility(View.GONE);
        mLnrLayoutPowerBar.setVisibility(View.GONE);
        mTxtViewGameOver.setVisibility(View.GONE);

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

        mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_player_left_shape);

        mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_player_right_shape);

        mTxtViewPK1TotalGems.setText("0");

        mTxtViewPK2TotalGems.setText("0");

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(0, 0, 0, 0);
        mLnrLayoutPkView.setLayoutParams(param);


        MainActivity.disAbleGifts = false;
    }

    @Override
    public void initPkRealTime(int broadcastId, GiftSentInfo parsedMsg, GiftInfo giftInfo) {
        LogUtils.d("PKR", MainActivity.pk1ChumsID + " " + MainActivity.pk2ChumsID);

        LogUtils.d("PKR", broadcastId + " broadcasst id");


        if (isFinishing() || isDestroyed()) {

        } else {
            if (mBroadcastID == broadcastId) {
                mPkReference.child("pk_challenges").child(String.valueOf(MainActivity.pKkey)).runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        PkChallenge p = mutableData.getValue(PkChallenge.class);
                        if (p == null) {
                            return Transaction.success(mutableData);
                        }

                        p.id = pkID;
                        p.player1 = Integer.parseInt(MainActivity.pk1ChumsID);
                        p.player2 = Integer.parseInt(MainActivity.pk2ChumsID);

                        if (mBroadcasterChumsID == p.player1) {
                            p.player1Gems = Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) + Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice()));
                            p.player2Gems = Integer.parseInt(mTxtViewPK2TotalGems.getText().toString());
                        } else if (mBroadcasterChumsID == p.player2) {
                            p.player1Gems = Integer.parseInt(mTxtViewPK2TotalGems.getText().toString());
                            p.player2Gems = Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) + Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice()));
                        }
                        mutableData.setValue(p);

                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean b,
                                           DataSnapshot dataSnapshot) {
                        LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
                    }
                });
            } else {
                mPkReference.child("pk_challenges").child(String.valueOf(MainActivity.pKkey)).runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        PkChallenge p = mutableData.getValue(PkChallenge.class);
                        if (p == null) {
                            return Transaction.success(mutableData);
                        }
                        p.id = pkID;
                        p.player1 = Integer.parseInt(MainActivity.pk1ChumsID);
                        p.player2 = Integer.parseInt(MainActivity.pk2ChumsID);

                        if (mPlayer2ChumsID == p.player1) {
                            p.player1Gems = MainActivity.pk1TotalGems + Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice()));
                            p.player2Gems = MainActivity.pk2TotalGems;
                        } else if (mPlayer2ChumsID == p.player2) {
                            p.player1Gems = MainActivity.pk1TotalGems;
                            p.player2Gems = MainActivity.pk2TotalGems + Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice()));
                        }
                        mutableData.setValue(p);
                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean b,
                                           DataSnapshot dataSnapshot) {
                        LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
                    }
                });
            }
        }
    }

    @Override
    public void initPlayerKillStats(Integer pkId, Integer player1Id, Integer player1Gems,
                                    Integer player2Id, Integer player2Gems) {
        pkID = pkId;
        MainActivity.pk1ChumsID = String.valueOf(player1Id);
        MainActivity.pk2ChumsID = String.valueOf(player2Id);
        MainActivity.pk1TotalGems = player1Gems;
        MainActivity.pk2TotalGems = player2Gems;

        int totalGems = player1Gems + player2Gems;
        Log.d("power bars", String.valueOf(totalGems));
        double player1percentage = ((double) player1Gems / totalGems) * 100;
        double player2percentage = ((double) player2Gems / totalGems) * 100;

        if (mBroadcasterChumsID == player1Id) {
            mPlayer2ChumsID = player2Id;
            mTxtViewPK1TotalGems.setText(String.valueOf(player1Gems));
            mTxtViewPK2TotalGems.setText(String.valueOf(player2Gems));
            mSkBarPlayer1.setProgress((int) player1percentage);
            mSkBarPlayer2.setProgress((int) player2percentage);
        } else if (mBroadcasterChumsID == player2Id) {
            mPlayer2ChumsID = player1Id;
            mTxtViewPK1TotalGems.setText(String.valueOf(player2Gems));
            mTxtViewPK2TotalGems.setText(String.valueOf(player1Gems));
            mSkBarPlayer1.setProgress((int) player2percentage);
            mSkBarPlayer2.setProgress((int) player1percentage);
        }
    }

    @Override
    public void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems, Integer player2Level) {
        mTxtViewPlayer2TotalOnlineUsers.setText(String.valueOf(player2OnlineFans));

        mTxtViewPlayer2UserLevel.setText(String.valueOf(player2Level));

        mTxtViewPlayer2TotalGems.setText(String.valueOf(player2TotalGems));
    }

    /**
     * Recovery after the IM login fails. It stops the live checker first so that it cannot fire
     * during recovery. Then it either leaves the broadcast and quits the group chat, or, when the
     * viewer has swiped away, only clears the loading UI.
     */
    @Override
    public void failedIMLogin() {
        hideDialog();
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }

        // isSwiped must be set before this runs, because unboxing a null Boolean throws a
        // NullPointerException.
        if (!isSwiped) {
            Handler mHandler = new Handler();
            // The one-second delay comes before leaving the broadcast and quitting the group.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // Both of these error codes take the same path. The hasEnded check
                            // makes sure onEnterRoom(1) runs once, even if quitGroup reports more
                            // than one error.
                            if (i == 10010 && !hasEnded) {
                                mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                                hasEnded = true;
                                onEnterRoom(1);
                            }  else if (i == 10015 && !hasEnded) {
                                mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                                hasEnded = true;
                                onEnterRoom(1);;
                            } else {
                                LogUtils.d("VIDEO STATUS", TRTCRemoteUserManager.status + "");
                                // For any other error, a remote user status of 0 is treated as the
                                // broadcast having ended. Any other status means the stream is
                                // still up, so the viewer logs back in instead.
                                if (TRTCRemoteUserManager.status == 0) {
                                    hasEnded = true;
                                    onEnterRoom(1);
                                } else {
                                    hideDialog();
                                    mFrmLayoutLoading.setVisibility(View.GONE);
                                    // 登录
                                    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "Auto-Login success.");
                                            // Only public rooms (isPrivate == 0) rejoin the group
                                            // chat automatically. Private rooms just ask the user
                                            // to reconnect.
                                            if (isPrivate == 0) {
                                                mViewerPresenter.joinGroupChat(mRoomNum);
                                            } else {
                                                // There is no reconnect prompt once the broadcast
                                                // has ended or the viewer has left.
                                                if (!hasEnded && !hasLeft)
                                                Toast.makeText(getApplicationContext(), mCtx.getResources().getString(R.string.alert_please_reconnect), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        // Quitting worked, so only the loading UI is cleared here and nothing is
                        // rejoined.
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
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * Shows the profile dialog for a tapped user. Guests get the register prompt instead. The chat
     * and main box are made visible before the self-check, so they reappear even when the tapped
     * profile is the viewer's own.
     */
    @Override
    public void setUpProfileInfo(final MyProfileInfo info) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
        } else {

            isGiftShown = false;

            mRcyclrViewMessages.setVisibility(View.VISIBLE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mViewerPresenter.initViews(false);
            mViewerPresenter.onTapped(false);

            if (info.getChumsId().equals(mChumsID)) {
                ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
                hideDialog();
                return;
            }

            // Closes any open profile or share dialog first, so only one of them is on screen at a
            // time.
            if (userInfoDialog != null) {
                userInfoDialog.dismiss();
                userInfoDialog = null;
            }

            if (shareLiveDialog != null) {
                shareLiveDialog.dismiss();
                shareLiveDialog = null;
            }

            // isProfile is true for every user except the broadcaster.
            if (info.getChumsId() != mBroadcasterChumsID) {
                isProfile = true;
            } else {
                isProfile = false;
            }

            chummyId = info.getChumsId();
            // The cached follow list is emptied before the fresh request goes out.
            mMyFollowList.clear();

            mViewerPresenter.setUpFollowList(mToken, 1, 1);


            // profile
            AlertDialog.Builder profileDialogBuilder = new AlertDialog.Builder(this, R.style.DialogProfile);
            LayoutInflater profileDialogInflater = LayoutInflater.from(this);
            View profileDialogView = profileDialogInflater.inflate(R.layout.layout_profile, null);

            LinearLayout linearLayoutControl = profileDialogView.findViewById(R.id.linearLayoutControl);
            LinearLayout linearLayoutFrame = profileDialogView.findViewById(R.id.linearLayoutFrame);
            LinearLayout linearLayoutPrivilege = profileDialogView.findViewById(R.id.linearLayoutPrivilege);
            TextView textViewReport = profileDialogView.findViewById(R.id.textViewReport);

            CircleImageView imageViewAvatar = profileDialogView.findViewById(R.id.imageViewAvatar);
            ImageView imageViewVIPAvatar = profileDialogView.findViewById(R.id.imageViewVIPAvatar);
            CircleImageView civAvatarSmall = profileDialogView.findViewById(R.id.dialog_user_avatar_small);
            ImageView imageViewAvatarFrame = profileDialogView.findViewById(R.id.dialog_user_avatar_small1);
            TextView txtViewUsrName = profileDialogView.findViewById(R.id.textViewUserName);
            ImageView iconSex = profileDialogView.findViewById(R.id.dialog_user_sex);
            TextView txtViewBrdcsteLvl = profileDialogView.findViewById(R.id.textViewBroadcasterLevel);
            TextView txtViewGiverLvl = profileDialogView.findViewById(R.id.textViewGiverLevel);
            TextView txtViewId = profileDialogView.findViewById(R.id.textViewChumsID);
            TextView txtViewSignature = profileDialogView.findViewById(R.id.textViewSignature);
            TextView txtViewFollows = profileDialogView.findViewById(R.id.textViewFollowing);
            TextView txtViewFans = profileDialogView.findViewById(R.id.textViewFollowers);
            TextView txtViewGems = profileDialogView.findViewById(R.id.textViewGems);
            mDialogUserAttention = profileDialogView.findViewById(R.id.dialog_user_attention);
            imageViewFollow = profileDialogView.findViewById(R.id.imageViewFollow);
            TextView textViewLocation = profileDialogView.findViewById(R.id.textViewLocation);

            ImageView btnClose = profileDialogView.findViewById(R.id.imageViewClose);

            LinearLayout linearLayoutC2C = profileDialogView.findViewById(R.id.linearLayoutC2C);
            LinearLayout linearLayoutReport = profileDialogView.findViewById(R.id.linearLayoutReport);
            LinearLayout linearLayoutBlock = profileDialogView.findViewById(R.id.linearLayoutBlock);
            LinearLayout linearLayoutKick = profileDialogView.findViewById(R.id.linearLayoutKick);

            textViewBlock = profileDialogView.findViewById(R.id.textViewBlock);
            textViewKick = profileDialogView.findViewById(R.id.textViewKick);

            ImageView imageViewMessage = profileDialogView.findViewById(R.id.imageViewMessage);
            LinearLayout linearLayoutPrivateMessage = profileDialogView.findViewById(R.id.linearLayoutPrivateMessage);

            LinearLayout linearLayoutFollowing = profileDialogView.findViewById(R.id.linearLayoutFollowing);
            LinearLayout linearLayoutFollow = profileDialogView.findViewById(R.id.linearLayoutFollow);

            LinearLayout linearLayoutFans = profileDialogView.findViewById(R.id.linearLayoutFollowers);
            LinearLayout linearLayoutGroupCall = profileDialogView.findViewById(R.id.linearLayoutGroupCall);

            // One listener serves every control and is bound to this info, so each click acts on
            // the profile shown.
            ClickListener mClickListener = new ClickListener(info);

            textViewBlock.setOnClickListener(mClickListener);
            textViewKick.setOnClickListener(mClickListener);
            btnClose.setOnClickListener(mClickListener);
            linearLayoutFollow.setOnClickListener(mClickListener);
            textViewReport.setOnClickListener(mClickListener);
            linearLayoutPrivateMessage.setOnClickListener(mClickListener);
            linearLayoutC2C.setOnClickListener(mClickListener);
            linearLayoutFans.setOnClickListener(mClickListener);
            linearLayoutFollowing.setOnClickListener(mClickListener);
            linearLayoutGroupCall.setOnClickListener(mClickListener);

            profileDialogBuilder.setView(profileDialogView);
            userInfoDialog = profileDialogBuilder.create();

            // A VIP subscription above 3 enlarges the avatar. These layout params are raw pixels,
            // not dp.
            if (info.getVipSubscription() > 3) {
                imageViewAvatar.getLayoutParams().height=300;
                imageViewAvatar.getLayoutParams().width=300;
            }

            Glide.with(getApplicationContext())
                    .load(info.getAvatar())
                    .placeholder(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(imageViewAvatar);

            // Shows the clan prefix once, in bold. If the name already starts with "prefix ", that
            // first copy is removed before the bold prefix is added. For example, prefix "AB" with
            // name "AB Sam" becomes "<b>AB</b> Sam", and name "Sam" also becomes "<b>AB</b> Sam".
            if (info.getClanPrefix() != null) {
                if (!info.getName().startsWith(info.getClanPrefix() + " ")) {
                    StringUtils.initHTML(txtViewUsrName, "<b>" + info.getClanPrefix() + "</b> " + info.getName());
                } else {
                    String userName = info.getName().substring((info.getClanPrefix() + " ").length());
                    try {
                        StringUtils.initHTML(txtViewUsrName, "<b>" + info.getClanPrefix() + "</b> " + userName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                txtViewUsrName.setText(info.getName());
            }
            // Numbers are formatted with the device locale, so the digits can differ from ASCII.
            txtViewGems.setText(String.format(Locale.getDefault(), "%d", info.getGems()));
            txtViewBrdcsteLvl.setText(String.format(Locale.getDefault(), "%d", info.getBroadcasterLevel()));
            txtViewGiverLvl.setText(String.format(Locale.getDefault(), "%d", info.getViewerLevel()));
            txtViewId.setText(String.format(Locale.getDefault(), "%d", info.getChumsId()));
            textViewLocation.setText(StringUtils.getCity(info.getLocation()));
            txtViewSignature.setText(info.getMyStatus());
            txtViewFollows.setText(String.format(Locale.getDefault(), "%d", info.getFollowing()));
            txtViewFans.setText(String.format(Locale.getDefault(), "%d", info.getFollowers()));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The close button's layout params are replaced with wrap_content and a 28dp end
            // margin, converted to pixels.
            params.setMarginEnd(DensityUtils.dp2px(mCtx, 28));
            btnClose.setLayoutParams(params);

            // In private or VIP rooms, report, block and kick are hidden but still take up space.
            // Because isPrivate and isVipRoom are both 0 past this branch, the next test depends
            // only on the user not being the broadcaster, or on isPk.
            if (isPrivate == 1 || isVipRoom == 1) {
                linearLayoutReport.setVisibility(View.INVISIBLE);
                linearLayoutBlock.setVisibility(View.INVISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);
            } else if (mBroadcasterChumsID != info.getChumsId() || isPk != 0 || isVipRoom != 0 || isPrivate != 0) {
                // Kick is shown only to viewers with a VIP subscription. Block is always removed
                // in this branch.
                if (mVipSubscription > 0) {
                    linearLayoutBlock.setVisibility(View.GONE);
                    linearLayoutKick.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutBlock.setVisibility(View.GONE);
                    linearLayoutKick.setVisibility(View.INVISIBLE);
                }
            } else {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.VISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);
                linearLayoutGroupCall.setVisibility(View.VISIBLE);
            }

            // The block state is looked up by getId() as a string, not by the Chums ID.
            if (userIdSet.contains(String.valueOf(info.getId()))) {
                isBlock = true;
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
            } else {
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
                isBlock = false;
            }

            initProfileFrame(info.getVipSubscription(), linearLayoutFrame, imageViewVIPAvatar, imageViewMessage, imageViewFollow, linearLayoutFollowing, linearLayoutFans, linearLayoutBlock, linearLayoutKick);

            // Showing a dialog on a destroyed activity can throw, so show is skipped then.
            if (!isDestroyed())
                userInfoDialog.show();

            hideDialog();

        }

    }

    /**
     * Shows the incoming group-call invitation from the broadcaster. Accept asks the presenter to
     * join. Reject sends a joinCallResult message with "0".
     */
    public void setUpCallerInfo(final String requesterAvatar, String requesterName) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
        } else {

            // Any earlier invitation dialog is dismissed first, so only the latest request stays
            // on screen.
            if (groupCallDialog != null) {
                groupCallDialog.dismiss();
                groupCallDialog = null;
            }

            // profile
            AlertDialog.Builder profileDialogBuilder = new AlertDialog.Builder(this, R.style.Dialog);
            LayoutInflater profileDialogInflater = LayoutInflater.from(this);
            View profileDialogView = profileDialogInflater.inflate(R.layout.layout_groupcall, null);

            LinearLayout linearLayoutFrame = profileDialogView.findViewById(R.id.linearLayoutFrame);
            LinearLayout linearLayoutPrivilege = profileDialogView.findViewById(R.id.linearLayoutPrivilege);
            TextView textViewReport = profileDialogView.findViewById(R.id.textViewReport);

            CircleImageView imageViewAvatar = profileDialogView.findViewById(R.id.imageViewAvatar);
            ImageView imageViewVIPAvatar = profileDialogView.findViewById(R.id.imageViewVIPAvatar);
            TextView txtViewMessage = profileDialogView.findViewById(R.id.textViewMessage);

            ImageView btnClose = profileDialogView.findViewById(R.id.imageViewClose);

            LinearLayout linearLayoutReport = profileDialogView.findViewById(R.id.linearLayoutReport);
            LinearLayout linearLayoutBlock = profileDialogView.findViewById(R.id.linearLayoutBlock);
            LinearLayout linearLayoutKick = profileDialogView.findViewById(R.id.linearLayoutKick);

            textViewBlock = profileDialogView.findViewById(R.id.textViewBlock);
            textViewKick = profileDialogView.findViewById(R.id.textViewKick);

            LinearLayout linearLayoutAccept = profileDialogView.findViewById(R.id.linearLayoutAccept);
            LinearLayout linearLayoutReject = profileDialogView.findViewById(R.id.linearLayoutReject);

            Button buttonAccept = profileDialogView.findViewById(R.id.buttonAccept);
            Button buttonReject = profileDialogView.findViewById(R.id.buttonReject);

            buttonAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupCallDialog.dismiss();
                    mViewerPresenter.initJoinGroupCall(mToken, mBroadcastID, isPartyRoom);
                }
            });

            buttonReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupCallDialog.dismiss();
                    // "0" in this position marks the call as rejected. initJoinGroupCall sends "1"
                    // for accepted.
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, "0", "", "", "", "", "", "", "joinCallResult", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                }
            });

            profileDialogBuilder.setView(profileDialogView);
            groupCallDialog = profileDialogBuilder.create();

            Glide.with(getApplicationContext())
                    .load(requesterAvatar)
                    .placeholder(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(imageViewAvatar);

            txtViewMessage.setText(requesterName);

            if (!isDestroyed()) {
                groupCallDialog.show();
                // Making the dialog non-cancelable after show still applies, so back and outside
                // taps cannot close it. The user must press accept or reject.
                groupCallDialog.setCancelable(false);
            }
            hideDialog();
        }

    }

    /**
     * Runs once the join is confirmed. The real-time record is updated before the role switch, and
     * the accept message is sent last.
     */
    @Override
    public void initJoinGroupCall(String message) {
        isJoinRequested = false;
        hideDialog();
        // The price comes from the party-room price in party rooms and from groupCallPrice
        // otherwise. It must be a decimal integer string.
        String price = isPartyRoom ? MainActivity.partyRoomPrice : groupCallPrice;
        // The counters are read back from the on-screen TextViews. Each one must hold a plain
        // integer, or parseInt throws NumberFormatException.
        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", Integer.parseInt(price), Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null, Integer.parseInt(mTxtViewFollowing.getText().toString()), Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
        showAlert(message);
        // Quest progress is restored from the stored remaining time and reward coins.
        initQuestProgress(qstRemainingTime, qstRewardCoins);
        switchRole();
        setUpMessage(String.valueOf(mUserID), mViewerAvatar, "1", "", "", "", "", "", "", "joinCallResult", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
    }

    /**
     * The role is switched in both branches. The exact server text for "already in the call"
     * triggers a leave request. Any other message refreshes the quest instead.
     */
    @Override
    public void initLeaveGroupCall(String message) {
        if (message.equals("You already in this broadcast group call.")) {
            mViewerPresenter.initLeaveGroupCall(mToken, mBroadcastID, isPartyRoom);
            switchRole();
        } else {
            mViewerPresenter.initQuest(mToken, 1);
            switchRole();
        }
    }

    @Override
    public void showChummyLevel(SettingInfo settingInfo) {
        // Stores the join level and coin price that setMyWallet later checks for group calls.
        chummyLevel = settingInfo.getValue().getJoinLevel();
        groupCallPrice = settingInfo.getValue().getCoin();
        // callType must already be set. A callee fetches the wallet only when the join level is
        // not "0".
        if (callType.equals("callee") && !(chummyLevel.equals("0"))) {
            mViewerPresenter.initUserWallet(mToken);
        }
    }

    @Override
    public void setMyWallet(WalletInfo myWallet) {

        // 0 handles a group call or party room join. Any other value is treated as a VIP room
        // invitation.
        if (isVipRoom == 0) {
            String price;
            String level;
            String messageConcat;
            // Party rooms take their price and level from MainActivity statics. Group calls use
            // the values stored by showChummyLevel.
            if (isPartyRoom) {
                price = MainActivity.partyRoomPrice;
                level = MainActivity.partyRoomJoinLevel;
                messageConcat = " Party Room.";
            } else {
                price = groupCallPrice;
                level = chummyLevel;
                messageConcat = " Group Call.";
            }
            // Price and level strings must parse as integers, or parseInt throws
            // NumberFormatException. The balance must reach the price and the viewer level must
            // reach the join level.
            if (Integer.parseInt(StringUtils.getWholeNumber(myWallet.getBalanceCoin())) >= Integer.parseInt(price) && mViewerLevel >= Integer.parseInt(level)) {
                // isBusy is a Boolean and is unboxed here, so it must be set before a wallet
                // arrives. A busy broadcaster drops the request.
                if (this.isBusy) {
                    isJoinRequested = false;
                    showAlert(mBroadcasterName + " is managing other call request");
                } else {
                    if (this.inGroupCall()) {
                        if (!(((Activity) mCtx).isFinishing())) {
                            String message = "<b>You are in this broadcast" + messageConcat + "<b>";
                            AlertUtils.showGroupCall(privateDialog, mCtx, message, mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), true, false, new CustomListener() {
                                public void onClick(String action) {
                                    if (action.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                    }
                                }
                            });
                        }
                    } else {
                        if (!(((Activity) mCtx).isFinishing())) {
                            String message = "<b>You will be charged " + price + " coins to join the" + messageConcat + "</b>";
                            // messageConcat is assigned in two branches, so this copy is what the
                            // anonymous listener can capture.
                            String finalMessageConcat = messageConcat;
                            AlertUtils.showGroupCall(privateDialog, mCtx, message, mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_cancel), false, false, new CustomListener() {
                                public void onClick(String action) {
                                    if (action.equals("cancel")) {
                                        hideDialog();
                                        // Only cancel clears isJoinRequested. Accepting leaves it
                                        // set while the request is out.
                                        isJoinRequested = false;
                                    } else {
                                        hideDialog();
                                        showMessage("Invitation sent");
                                        if (callType.equals("callee")) {
                                            if (userInfoDialog != null) {
                                                userInfoDialog.dismiss();
                                            }
                                            // The request message goes out only when the IM user
                                            // is logged in. The "Invitation sent" toast appears
                                            // either way.
                                            if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " is requesting to be\npart of the" + finalMessageConcat, "", "", "", "", "", "", "audienceReqCall", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                // The level check comes before the coin check, so a viewer who fails both sees
                // only the level message.
                if (mViewerLevel < Integer.parseInt(level)) { // viewer level is below GC level
                    if (!(((Activity) mCtx).isFinishing())) {
                        String message = "<b>You must be Level " + level + " to use the" + messageConcat + ".</b>";
                        AlertUtils.showGroupCall(privateDialog, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {
                            @Override
                            public void onClick(String action) {
                                if (action.equals("cancel")) {
                                    hideDialog();
                                } else { // ok button
                                    hideDialog();
                                    isJoinRequested = false;
                                }
                            }
                        });
                    }
                } else { // viewer does not have enough coins to join the group call
                    // This branch is reached when either check failed, so the coin shortfall is
                    // tested again here.
                    if (Integer.parseInt(StringUtils.getWholeNumber(myWallet.getBalanceCoin())) < Integer.parseInt(price)) {
                        // Only a caller tells the broadcaster about the shortfall. A callee only
                        // sees the local alert.
                        if (callType.equals("caller")) {
                            setUpMessage(String.valueOf(mBroadcasterID), mViewerAvatar, mViewerName + " must have " + price + " coins to join" + messageConcat, "", "", "", "", "", "", "audienceResponse", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                        }
                        if (!(((Activity) mCtx).isFinishing())) { // not enough coins for group call
                            AlertUtils.showGroupCall(privateDialog, mCtx, "<b>You do not have enough coins to join group call.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {
                                @Override
                                public void onClick(String action) {
                                    if (action.equals("cancel")) {
                                        hideDialog();
                                    } else { // ok button
                                        hideDialog();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } else {
            // A one-element array lets the anonymous timer and dialog listener update and read the
            // count, since a plain local would have to be final. It stays 0 until the first tick
            // and drops back to 0 once less than a second remains, so 0 means the invitation has
            // expired.
            final int[] time = {0};
            inviteVIProom = new CountDownTimer(10000, 100) {
                @Override
                public void onTick(long l) {
                    // Whole seconds left, truncated. For example, 9950 ms gives 9 and 950 ms gives
                    // 0, so the last second already counts as expired.
                    time[0] = (int) (l / 1000);
                }

                @Override
                public void onFinish() {

                }
            }.start();
            // viewer is invited to a VIP room; the invitation expires when the timer runs out
            if (!(((Activity) mCtx).isFinishing())) {
                AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, senderName + " is inviting you in a VIP Room.<br><br>You will be charged " + vipRoomPrice + " coins<br>every " + vipRoomMinutes + " minutes.", mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 2, false, false, false, new CustomListener() {
                    @Override
                    public void onClick(String action) {
                        if (action.equals("cancel")) {
                            hideDialog();
                            // A decline ("0") goes to the sender only while the invitation is
                            // still live.
                            if (time[0] > 0) {
                                sendVIPRoomMessage("0", mViewerName, String.valueOf(mChumsID), senderID, "", "", "", "");
                            }
                        } else { // ok button
                            hideDialog();
                            // The balance and vipRoomPrice must parse as integers. Coins are
                            // checked before level.
                            if (Integer.parseInt(StringUtils.getWholeNumber(myWallet.getBalanceCoin())) >= Integer.parseInt(vipRoomPrice)) {
                                if (mViewerLevel >= Integer.parseInt(vipRoomJoinLevel)) {
                                    if (time[0] > 0) {
                                        // statusCall is set before the accept ("1") message is
                                        // sent.
                                        statusCall = "3";
                                        sendVIPRoomMessage("1", "", String.valueOf(mChumsID), senderID, "", "", "", "");
                                    } else {
                                        // Accepting after the countdown reaches 0 sends nothing to
                                        // the sender.
                                        showMessage("invitation has already expired");
                                    }
                                } else {
                                    if (!(((Activity) mCtx).isFinishing())) {
                                        String message = "You must be at Level " + vipRoomJoinLevel + "<br>to accept this invitation.";
                                        AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, message, mCtx.getResources().getString(R.string.text_accept), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                            @Override
                                            public void onClick(String action) {
                                                if (action.equals("cancel")) {
                                                    hideDialog();
                                                } else {
                                                    hideDialog();
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A balance shortfall sends "2" to the sender only while the
                                // invitation is live. A level shortfall sends nothing.
                                if (time[0] > 0) {
                                    sendVIPRoomMessage("2", "", String.valueOf(mChumsID), senderID, "", "", "", "");
                                }
                                if (!(((Activity) mCtx).isFinishing())) {
                                    AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "You do not have enough balance to join VIP Room", mCtx.getResources().getString(R.string.text_top_up), mCtx.getResources().getString(R.string.text_cancel), mCtx.getResources().getString(R.string.text_ok), 4, false, false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String action) {
                                            if (action.equals("cancel")) {
                                                hideDialog();
                                            } else { // ok button

                                                hideDialog();
                                                // Top-up opens WalletActivity. The invitation is not
                                                // answered again from here.
                                                Intent intent = new Intent(mCtx, WalletActivity.class);
                                                startActivity(intent); // top up coins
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
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // This cast assumes the dialog context is a ContextWrapper. Unwrapping it reaches
                // the Activity that owns the dialog, so dismissing is skipped once that Activity
                // is finishing or destroyed.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();

                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }

                } else
                    dismissWithExceptionHandling(mLoadingDialog);

            }
            // The reference is dropped even when no dismiss happened, so a later call does
            // nothing.
            mLoadingDialog = null;
        }
    }

    /**
     * Any exception from dismiss is swallowed. The parameter shadows the field, so the finally
     * block uses this to clear the field itself.
     */
    public void dismissWithExceptionHandling(final SFProgrssDialog mLoadingDialog) {
        try {
            mLoadingDialog.dismiss();

        } catch (final Exception exception) {
        } finally {
            this.mLoadingDialog = null;
        }
    }

    /**
     * The level is compared as a string against the Level values. A null level throws on unboxing.
     * Level 0 or below restores the plain frame and hides the badge.
     */
    private void initProfileFrame(Integer level, LinearLayout container, ImageView profileBadge, ImageView actionBtn, ImageView actionFollow, LinearLayout text_bg_violet, LinearLayout text_bg_yellow, LinearLayout text_bg_red, LinearLayout text_bg_orange) {

        // A positive level that matches no Level value leaves the badge visible and keeps whatever
        // backgrounds were set before.
        if (level > 0) {
            profileBadge.setVisibility(View.VISIBLE);

            if (String.valueOf(level).equals(Level.MAYOR_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_mayor).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_mayor);
                actionFollow.setImageResource(R.mipmap.icon_follow_mayor);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);

            } else if (String.valueOf(level).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_governor).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_governor);
                actionFollow.setImageResource(R.mipmap.icon_follow_governor);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_governor_follow_shape);

            } else if (String.valueOf(level).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_congressman).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_congressman);
                actionFollow.setImageResource(R.mipmap.icon_follow_congressman);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);

            } else if (String.valueOf(level).equals(Level.SENATOR_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_seantor_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_senator).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_senator);
                actionFollow.setImageResource(R.mipmap.icon_follow_senator);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_senator_follow_shape);

            } else if (String.valueOf(level).equals(Level.VP_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_vpresident).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_vp);
                actionFollow.setImageResource(R.mipmap.icon_follow_vp);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_vp_follow_shape);

            } else if (String.valueOf(level).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                container.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(getApplicationContext()).load(R.mipmap.icon_main_president).into(profileBadge);
                actionBtn.setImageResource(R.mipmap.icon_message_president);
                actionFollow.setImageResource(R.mipmap.icon_follow_president);
                text_bg_violet.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                text_bg_yellow.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }

        } else {
            profileBadge.setVisibility(View.INVISIBLE);
            container.setBackgroundResource(R.drawable.filter_dialog_shape);
            actionBtn.setImageResource(R.mipmap.icon_select_private_message);
            actionFollow.setImageResource(R.mipmap.icon_heart_follow);
            text_bg_violet.setBackgroundResource(R.drawable.bg_violet_shape);
            text_bg_yellow.setBackgroundResource(R.drawable.bg_yellow_shape);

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
    public void onMuteLocalVideo(boolean isShow) {
        // The broadcaster's tile gets the inverse of isShow as its video status.
        mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, !isShow, mBroadcasterAvatar);
    }

    @Override
    public void onMuteLocalAudio(boolean isEnable) {
        mIvEnableAudio.setImageResource(!isEnable ? R.drawable.mic_enable : R.drawable.mic_disable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The raw screen position of the press is kept so that later move and up events
                // can measure travel from it.
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getRawX();
                float y = ev.getRawY();
                float distanceX = Math.abs(x - mLastX);
                float distanceY = Math.abs(y - mLastY);
                // Mostly vertical moves are handed straight to the normal dispatch.
                if (distanceY > distanceX) {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = ev.getRawX();
                float y = ev.getRawY();
                float distanceX = Math.abs(x - mLastX);
                float distanceY = Math.abs(y - mLastY);
                // A release counts as a horizontal swipe only when it moved more than 100 px
                // sideways, moved more sideways than vertically, no gift is shown and the user
                // list has not scrolled. For example, down at x=50 and up at x=200 with little
                // vertical travel qualifies. Any other release clears the list's scroll flag. Both
                // paths still pass the event on.
                if (isGiftShown || (distanceX <= 100 || distanceX <= distanceY) || mHrzntListViewOnlineUsers.isHasScroll()) {
                    mHrzntListViewOnlineUsers.setHasScroll(false);
                } else {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Guests only get the register prompt. Registered users can open a profile only for entries
     * with a positive viewer id.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (!isGuest) {
            if (adapterView.getAdapter() instanceof OnlineUserAdapter) {
                UserModel userModel;
                try {
                    userModel = (UserModel) adapterView.getAdapter().getItem(pos);

                    if (userModel.getViewer_user_id() > 0) {
                        // A user recorded as kicked from this room gets a toast and no profile.
                        // The match needs both the room number and the user id as text.
                        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)
                                    && mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(userModel.getViewer_user_id()))) {
                                ToastUtil.toastShortMessage(mAct, mCtx, userModel.getUsername() + " has been kicked");
                                return;
                            }
                        }
                        // Tapping yourself skips the dialog, but the profile is still requested.
                        if (userModel.getViewer_user_id() != mUserID) {
                            showDialog();
                        }
                        mViewerPresenter.initProfileID(mToken, userModel.getViewer_user_id(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
                }
            }
        } else {
            AlertUtils.showShouldRegister(mCtx);
        }
    }

    @Override
    public void onAudienceMove(DataSnapshot snapshot, int viewerCount) {
        Integer broadcast_id = snapshot.child("broadcast_id").getValue(int.class);
        Integer total_experience = snapshot.child("total_experience").getValue(int.class);
        Integer status = snapshot.child("status").getValue(int.class);
    }

    @Override
    public TXCloudVideoView getRemoteUserViewById(String userId, int type) {
        TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, type);
        return videoView == null ? mTRTCVideoLayout.allocCloudVideoView(userId, type) : videoView;
    }

    @Override
    public void onRemoteViewStatusUpdate(String tinyID, boolean isVideoAvailable) {
        mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, isVideoAvailable, mBroadcasterAvatar);
    }

    @Override
    public void onEnterRoom(long result) {
        // A negative result is an SDK error code, so the user is told and the room is exited. Zero
        // or above means entry succeeded.
        if (result >= 0) {
            // The mixture parameters are refreshed once the room is joined, and only if the
            // remote-user manager exists.
            if (mTRTCRemoteUserManager != null) {
                mTRTCRemoteUserManager.updateCloudMixtureParams();
            }
            // Watches for the host's video; if it never arrives, the live is treated as ended
            mIsLiveChecker = new CountDownTimer(50000, 1000) {
                public void onTick(long millisUntilFinished) {

                    LogUtils.d("VIDEO STATUS", "" + TRTCRemoteUserManager.status);
                    if (TRTCRemoteUserManager.status == 1) {
                        mImgViewLivePlaceholder.setVisibility(View.GONE);
                    } else {
                        // toSeconds truncates, so any remaining time from 20000 to 20999 ms counts
                        // as 20. The loading overlay is hidden once, at 20 s left, and the
                        // placeholder is shown at 15 s left. The timer runs on after both, until
                        // onFinish decides.
                        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 20) {
                            mFrmLayoutLoading.setVisibility(View.GONE);
                        } else if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 15) {
                            mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                        }
                    }
                }

                public void onFinish() {

                    if (mIsLiveChecker != null) {
                        mIsLiveChecker.cancel();
                    }
                    // A status still at 0 after the full 50 s is read as the broadcast having
                    // ended. The IM group is left first, and its outcome is ignored.
                    if (TRTCRemoteUserManager.status == 0) {
                        hasEnded = true;
                        TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                            @Override
                            public void onError(int code, String msg) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        // Screens are opened only while this activity is still live and the user
                        // has neither left nor gone into picture-in-picture.
                        if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                            // A swiped-in viewer reports the end and the leave for this broadcast,
                            // then opens LiveEndedActivity with a null room number. Any other
                            // viewer is sent to the home page.
                            if (isSwiped) {
                                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                                Bundle bundle = new Bundle();
                                bundle.putString(mCtx.getResources().getString(R.string.params_room_number), null);
                                bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                bundle.putInt(mCtx.getResources().getString(R.string.params_type), isGroupCall);
                                mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                            } else {
                                goToHomePage();
                            }
                            // While statusCall is set, this activity is not finished here.
                            // goToHomePage checks the same condition.
                            if (statusCall == null) {
                                finish();
                            }
                        } else {
                            // In picture-in-picture, the app's own launch intent brings its task
                            // forward, and then this viewer closes. Nothing happens if the package
                            // has no launch intent.
                            if (enterPIP) {
                                Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                                if (intent != null) {
                                    intent.setPackage(null);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    } else {
                        // When the host's video did arrive, only non-private rooms drop the
                        // loading overlay at this point.
                        if (isPrivate == 0) {
                            mFrmLayoutLoading.setVisibility(View.GONE);
                        }
                    }
                }

            }.start();

        } else {
            Toast.makeText(this, "something went wrong, please reconnect", Toast.LENGTH_SHORT).show();
            exitRoom();
        }
    }

    /**
     * Does nothing while statusCall is set. Otherwise the three star lists are restarted, and
     * MainActivity opens with type 0, clearing the activities above it.
     */
    private void goToHomePage() {
        if (statusCall == null) {
            PopStarsFragment.onRestart();
            RisingStarsFragment.onRestart();
            HotStarsFragment.onRestart();
            showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
            Intent intent = new Intent(mCtx, MainActivity.class);
            intent.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    // -----------------------------------------
    // INIT
    // -----------------------------------------
    @Override
    public void initBroadcast() {
        if (isPrivate == 1) {
            isExtend = false;
            startPrivateLive = true;
            mViewerPresenter.initPrivateLive(mToken,
                    String.valueOf(mBroadcastID),
                    mBroadcasterID,
                    privateLivePrice,
                    timeLimit,
                    timeLeft);
        } else if (isVipRoom == 1) {
            isExtend = false;
            mViewerPresenter.initVipRoomEarning(mToken,
                    mBroadcastID,
                    mBroadcasterID,
                    Integer.parseInt(MainActivity.vipRoomPrice),
                    timeLimit,
                    timeLeft);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        LogUtils.d("onError", "onError: " + errMsg + "[" + errCode + "]");
        Toast.makeText(this, "something went wrong, please reconnect", Toast.LENGTH_SHORT).show();
        exitRoom();
        finish();
    }

    @Override
    public void onUserExit(String userId, int reason) {
        mTRTCRemoteUserManager.removeRemoteUser(userId);
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        // When a listed id loses audio, all eight slots are passed 4. The result is the same
        // whichever index matched.
        if (arrayChumsID != null) {
            try {
                for (int i = 0; i < arrayChumsID.length; i++) {
                    if (arrayChumsID[i].equals(userId) && !available) {
                        if (i == 0) {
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
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("GROUP CALL onUserAudioAvailable", userId + " " + available);
    }

    /**
     * Each entry is handled in turn. userVolume is set before any border call, because
     * getTalkingAnimationSize reads the field rather than a parameter.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (int i = 0; i < userVolumes.size(); i++) {
            userVolume = userVolumes.get(i).volume;
            LogUtils.d("GROUP CALL onUserVoiceVolume", userVolumes.get(i).userId + " " + userVolumes.get(i).volume);

            mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);

            // The try sits inside the loop, so a failing entry, such as a non-numeric user id
            // given to parseInt, skips only that entry.
            try {
                // Private and VIP rooms show speaking state in the online-user adapter instead of
                // on the avatar slots.
                if (isPrivate == 1 || isVipRoom == 1) {
                    mOnlineUserAdapter.updateTalking(Integer.parseInt(userVolumes.get(i).userId), userVolume);
                } else {
                    if (arrayChumsID != null) {
                        // In a party room, the host's avatar border follows the host's own volume.
                        if (isPartyRoom) {
                            if (String.valueOf(mBroadcasterChumsID).equals(userVolumes.get(i).userId)) {
                                mCircleHostAvatar.setBorderWidth(getTalkingAnimationSize());
                            }
                        }
                        // Index i in arrayChumsID maps to avatar slot i + 1. Each length check
                        // keeps a shorter array from being indexed past its end.
                        if (arrayChumsID.length >= 1) {
                            if (arrayChumsID[0].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(true,false,false,false,false,false,false,false);
                            } else if (arrayChumsID[0].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc1.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 2) {
                            if (arrayChumsID[1].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,true,false,false,false,false,false,false);
                            } else if (arrayChumsID[1].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc2.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 3) {
                            if (arrayChumsID[2].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,true,false,false,false,false,false);
                            } else if (arrayChumsID[2].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc3.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 4) {
                            if (arrayChumsID[3].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,true,false,false,false,false);
                            } else if (arrayChumsID[3].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc4.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 5) {
                            if (arrayChumsID[4].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,false,true,false,false,false);
                            } else if (arrayChumsID[4].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc5.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 6) {
                            if (arrayChumsID[5].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,false,false,true,false,false);
                            } else if (arrayChumsID[5].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc6.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 7) {
                            if (arrayChumsID[6].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,false,false,false,true,false);
                            } else if (arrayChumsID[6].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc7.setBorderWidth(0);
                            }
                        }
                        if (arrayChumsID.length >= 8) {
                            if (arrayChumsID[7].equals(userVolumes.get(i).userId)) {
                                startAvatarAnimation(false,false,false,false,false,false,false,true);
                            } else if (arrayChumsID[7].equals(userVolumes.get(i).userId) && userVolumes.get(i).volume == 0) {
                                gc8.setBorderWidth(0);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first true flag is applied, so one call widens one border. Party rooms use the pr
     * avatars, and other rooms use the gc avatars.
     */
    private void startAvatarAnimation(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth, boolean seventh, boolean eight) {
        if (!isPartyRoom) {
            if (first) {
                gc1.setBorderWidth(getTalkingAnimationSize());
            } else if (second) {
                gc2.setBorderWidth(getTalkingAnimationSize());
            } else if (third) {
                gc3.setBorderWidth(getTalkingAnimationSize());
            } else if (fourth) {
                gc4.setBorderWidth(getTalkingAnimationSize());
            } else if (fifth) {
                gc5.setBorderWidth(getTalkingAnimationSize());
            } else if (sixth) {
                gc6.setBorderWidth(getTalkingAnimationSize());
            } else if (seventh) {
                gc7.setBorderWidth(getTalkingAnimationSize());
            } else if (eight) {
                gc8.setBorderWidth(getTalkingAnimationSize());
            }
        } else {
            if (first) {
                pr1.setBorderWidth(getTalkingAnimationSize());
            } else if (second) {
                pr2.setBorderWidth(getTalkingAnimationSize());
            } else if (third) {
                pr3.setBorderWidth(getTalkingAnimationSize());
            } else if (fourth) {
                pr4.setBorderWidth(getTalkingAnimationSize());
            } else if (fifth) {
                pr5.setBorderWidth(getTalkingAnimationSize());
            } else if (sixth) {
                pr6.setBorderWidth(getTalkingAnimationSize());
            } else if (seventh) {
                pr7.setBorderWidth(getTalkingAnimationSize());
            } else if (eight) {
                pr8.setBorderWidth(getTalkingAnimationSize());
            }
        }
    }

    // Border width grows with the current speaker's volume
    private int getTalkingAnimationSize() {
        if (userVolume <= 14) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_a);
        } else if (userVolume <= 28) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_b);
        } else if (userVolume <= 42) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_c);
        } else if (userVolume <= 56) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_d);
        } else if (userVolume <= 70) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_e);
        } else if (userVolume <= 84) {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_f);
        } else if (userVolume > 100) {
            return 0;
        } else {
            return (int) mCtx.getResources().getDimension(R.dimen.highlight_size_g);
        }
    }

    /**
     * Clears the borders of all eight gc avatars. The pr avatars and the host avatar keep their
     * borders.
     */
    private void animateAvatar(int one, int two, int three, int four, int five, int six, int seven, int eight) {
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
     * The eight arguments map to talking indicators 1 to 8 in order. Every call clears all eight
     * avatar borders first.
     */
    private void startTalkingAnimation(int visibility1,int visibility2,int visibility3,int visibility4,int visibility5,int visibility6,int visibility7,int visibility8) {
        // Party rooms use the pr_ slots. Other calls use the gc slots. Only the set in use is
        // touched.
        if(!isPartyRoom) {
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
        } else{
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

    private void reconnect() {
        // Only one reconnect countdown is started until a quality report of 1 to 3 or a speed test
        // result clears this flag.
        if (isCheckedReconnection)
            return;
        isCheckedReconnection = true;
        // The countdown runs for 50 s with a tick every second. When it finishes it leaves the
        // group call, or otherwise returns to the main screen, unless a good quality report
        // cancels it first.
        mReconnectTimer = new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, so millisUntilFinished becomes an int and is
                // then divided. At most 50000, it fits. The alert shows on every other tick, e.g.
                // at 48, 46, 44 seconds left.
                int seconds = (int) millisUntilFinished / 1000;
                if (seconds % 2 == 0)
                    showAlert(mCtx.getResources().getString(R.string.alert_reconnect_gc_viewer));
            }

            @Override
            public void onFinish() {
                if(inGroupCall()) {
                    // The leave request and the chat notice are sent only while a user is logged
                    // in to the IM manager. Otherwise the countdown ends with no action.
                    if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                        mViewerPresenter.initLeaveGroupCall(mToken,mBroadcastID, isPartyRoom);
                        setUpMessage(String.valueOf(mUserID),mViewerAvatar,mViewerName+ " has left the call",
                                "","","","","","",
                                "leaveCall",String.valueOf(mChumsID),"",mViewerName,"");
                    }
                } else {
                    Intent intent = new Intent(mCtx,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }.start();
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        LogUtils.d("TESTING LOCAL", mChumsID+" "+trtcQuality.userId+ " " +trtcQuality.quality+"");
        // Quality 0, 5 and 6 start the reconnect countdown. Quality 1 to 3 cancel it and allow a
        // new one. Quality 4 only shows a message and leaves any running countdown untouched.
        if (trtcQuality.quality == 0) {
            reconnect();
        } else if (trtcQuality.quality == 1) {
            if (mReconnectTimer != null) {
                mReconnectTimer.cancel();
            }
            isCheckedReconnection = false;
        } else if (trtcQuality.quality == 2) {
            if (mReconnectTimer != null) {
                mReconnectTimer.cancel();
            }
            isCheckedReconnection = false;
        } else if (trtcQuality.quality == 3) {
            if (mReconnectTimer != null) {
                mReconnectTimer.cancel();
            }
            isCheckedReconnection = false;
            showMessage("Unstable Internet Connection");
        } else if (trtcQuality.quality == 4) {
            showMessage("Unstable Internet Connection");
        } else if (trtcQuality.quality == 5) {
            reconnect();
        }else if (trtcQuality.quality == 6) {
            count++;
            reconnect();
        }
        // The local user's quality is drawn first, then each remote user's from the list.
        mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);

        for (TRTCCloudDef.TRTCQuality quality : arrayList) {
            mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
        }
    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i2) {
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;
        // A fresh speed test result allows the next bad quality report to start a countdown again.
        isCheckedReconnection = false;
    }

    private void onVideoChange(String userId, int streamType, boolean available) {
        if (available) {
            mImgViewLivePlaceholder.setVisibility(View.GONE);
                    LogUtils.d("VIDEO STATUS A", ""+TRTCRemoteUserManager.status+"");
            if (mIsLiveChecker != null)
                mIsLiveChecker.cancel();

            mFrmLayoutLoading.setVisibility(View.GONE);
                    // The broadcaster's audio is unmuted as soon as their video is available.
                    if(mTRTCRemoteUserManager != null)
                        mTRTCRemoteUserManager.muteRemoteAudio(String.valueOf(mBroadcasterChumsID),false);
            TXCloudVideoView lastCloudView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            // An existing render view for this user and stream is reused. A new one is bound only
            // if the layout could allocate it.
            if (lastCloudView == null) {
                TXCloudVideoView renderView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
                if (renderView != null) {
                    mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, renderView);
                }
            } else mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, lastCloudView);
            if (!userId.equals(mMainUserId)) {
                mMainUserId = userId;
            }
            // The top-fans bar appears 1 s later, and only while the second player layout is
            // hidden.
            if (!mLnrLayoutPlayer2.isShown())
                new Handler().postDelayed(() -> mCnstLayoutTopFans.setVisibility(View.VISIBLE) , 1000);

        } else {
                    mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                    mImgViewLivePlaceholder.setImageResource(R.mipmap.icon_standby);
                    Log.d(TAG, ""+TRTCRemoteUserManager.status+"");
                    Log.d(TAG, userId +" "+streamType +" "+available);
                    // Only a public room that has not ended, with remote status 0, waits 5 s and
                    // then shows the standby message over the broadcast photo. This treats the
                    // drop as a pause.
                    if(!hasEnded && isPrivate == 0 && TRTCRemoteUserManager.status == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMessage("Chummy will be back in a while.Do not leave the room.");
                                Glide.with(getApplicationContext()).load(mBroadcasterBroadcastPhoto).into(mImgViewLoading);
                                mFrmLayoutLoading.setVisibility(View.VISIBLE);
                            }
                        }, 5000);
                    } else {
                // Status 1 means the stream is over. Navigation happens only while the activity is
                // still alive. The cast requires mCtx to be this Activity.
                if(TRTCRemoteUserManager.status == 1 && !((Activity)mCtx).isFinishing() && !((Activity)mCtx).isDestroyed()) {
                    if(isSwiped) {
                        Bundle bundle = new Bundle();
                        bundle.putString(mCtx.getResources().getString(R.string.params_room_number), null);
                        bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                        bundle.putInt(mCtx.getResources().getString(R.string.params_type), isGroupCall);
                        mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                    } else {
                        goToHomePage();
                    }
                    // With a non-null statusCall the activity stays open after navigating away.
                    if(statusCall == null) {
                        finish();
                    }
                }
            }
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(userId, streamType);
            // Only the sub stream's view is recycled. The big stream view is kept so it can show
            // the standby status.
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }

        }
        // The name and avatar overlay follows the big stream only.
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, available, mBroadcasterAvatar);
        }
        // Mix parameters are refreshed on every change, whether video became available or not.
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
            // Picture-in-picture needs API 24 and the device feature. Devices without it just
            // leave the activity normally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    canEnterPiPMode()) {
                isSwipedRight = false;
                mGfImageViewGift.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                enterPIP = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // enterPictureInPictureMode throws when the aspect ratio is outside the range
                    // the platform accepts, so the call is wrapped rather than crashing the
                    // activity.
                    try {
                        enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(getPipRatio()).build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    enterPictureInPictureMode();
                }
            }
    }

    /**
     * Uses the full decor view size, e.g. a 1080x1920 window gives 1080/1920, which Rational keeps
     * as 9:16.
     */
    public Rational getPipRatio() {
        int width;
        int height;

        int decorViewWidth = getWindow().getDecorView().getWidth();
        int decorViewHeight = getWindow().getDecorView().getHeight();

        width = decorViewWidth;
        height = decorViewHeight;

        return new Rational(width, height);
    }

    public boolean canEnterPiPMode() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            // Hide the full-screen UI while in picture-in-picture mode.
            mViewFlipper.setVisibility(View.GONE);
            if (userInfoDialog != null) userInfoDialog.dismiss();
        } else {
            // Restore the full-screen UI.
            if (mFrmLayoutLive.isShown())
                isSwipedRight = false;
            else
                isSwipedRight = true;
            // hasPIP is set when onStop ran while in picture-in-picture, as when its window is
            // closed; leaving picture-in-picture then closes the activity instead of restoring
            // the full-screen UI.
            if (hasPIP)
                finish();
            mViewFlipper.setVisibility(View.VISIBLE);
        }
    }

    public void hideProfile(View v) {
        if (userInfoDialog != null)
            userInfoDialog.dismiss();
        if(shareLiveDialog != null)
            shareLiveDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks whether the activity stopped while in picture-in-picture, which
        // onPictureInPictureModeChanged uses to finish when picture-in-picture is left.
        hasPIP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode();
        pipSession = mFrmLayoutLive.isShown();
        // The Exit system message is sent only when the activity stops while the live frame is not
        // showing.
        if(!mFrmLayoutLive.isShown())
            sendSystemMessage("Exit");
        try {
                // After the broadcast has ended, the next screen is relaunched as a new task. That
                // is LiveEndedActivity for swiped sessions, otherwise the home screen with the
                // star lists restarted.
                if (hasEnded && !mFrmLayoutLive.isShown()) {
                    Log.d("thread", "creating intent to bring activity to foreground");
                    if(isSwiped) {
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
            // unregisterReceiver throws if the receiver is not registered. That includes a second
            // onStop after an earlier unregister. The surrounding catch absorbs it.
            if (broadcastReceiver != null)
                getApplicationContext().unregisterReceiver(broadcastReceiver);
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

    private void hideSystemUI() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showSystemUI() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setCacheStrategy(int nCacheStrategy) {
        // Setting the same strategy again is a no-op. Values other than 1 to 3 are stored but
        // leave the player config unchanged.
        if (mCacheStrategy == nCacheStrategy) {
            return;
        }

        mCacheStrategy = nCacheStrategy;
        switch (mCacheStrategy) {
            case 1:
                //极速
                mPlayConfig.setAutoAdjustCacheTime(true);
                // Strategy 1 auto-adjusts with the cache pinned to 1 s. Strategy 2 fixes it at 5
                // s. Strategy 3 lets it move between 1 and 5 s.
                mPlayConfig.setMaxAutoAdjustCacheTime(1);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case 2:
                //流畅
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
                mPlayConfig.setMinAutoAdjustCacheTime(5);
                mLivePlayer.setConfig(mPlayConfig);
                break;

            case 3:
                //自动 这里设置的调节范围是[1，5]既最小缓存1s，最大缓存5s
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(5);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                mLivePlayer.setConfig(mPlayConfig);
                break;
        }
    }

    @Override
    public void initQuestData(MyQuestSuccess success) {
            for(MyQuestInfo info: success.getData()) {
                    if ("group_call".equals(info.getTypeOfBroadcast())) {
                        // Only the first group_call quest that has progress counts, and only when
                        // this session is a group call.
                        if(info.getProgress() != null && isGroupCall == 1) {
                            // The remaining amount is target minus current progress, e.g. target
                            // 30 and progress 12 gives 18.
                            qstRemainingTime = info.getProgress().getTarget() - info.getProgress().getCurrentProgress();
                            qstRewardCoins = info.getReward();
                            break;
                        }
                    }
            }
    }

    @Override
    public void showQuestTimer(boolean isUpcoming, boolean isCompleted, int rewardCoins) {
        // onLeave makes this branch one-shot. Audio is torn down after either exit path.
        if(onLeave) {
            onLeave = false;
            Intent intent;
            if(enterPIP) {
                intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                if (intent != null) {
                    // Clearing the package lets the launcher intent resume the existing task
                    // instead of targeting a new instance.
                    intent.setPackage(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    finish();
                }
            } else {
                intent = new Intent(mCtx,MainActivity.class);
                intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Quest reward extras are attached only when the quest is complete and pays a
                // non-zero amount.
                if(isCompleted && rewardCoins != 0) {
                    intent.putExtra("quest_coc_done", isCompleted);
                    intent.putExtra("quest_coc_reward", rewardCoins);
                }
                setResult(RESULT_CANCELED,intent);
                startActivity(intent);
                finish();
            }
            destroyAudio();
        }

        // The quest countdown and its bar are removed once the quest is no longer upcoming.
        if(!isUpcoming && mTimerQuestProgress != null) {
            mTimerQuestProgress.cancel();
            mCnstQuestTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQuestPopUp(int coins) {
        // Group call wins when both flags are 1. If neither flag is 1, the popup shows an empty
        // message.
        String message = "";
        if (isGroupCall == 1) {
            message = String.format("Congrats on your Group Call!\n" +
                    "Saya di ba?\n" +
                    "You have received %s coins\n" +
                    "View them in your wallet", coins);
        } else if (isPk == 1) {
            message = String.format("Congrats on your CoC watch!\n" +
                    "Saya di ba?\n" +
                    "You have received %s coins\n" +
                    "View them in your wallet", coins);
        }

        AlertUtils.showQuestPopup(new Dialog(mCtx, R.style.Dialog), mCtx, message);
    }

    @Override
    public void sendBulletMessage(Conversations conversations) {
        // The conversation goes out as Gson JSON together with the group id and room number.
        String content = new Gson().toJson(conversations);
        mViewerPresenter.onTapped(content, mGroupID, mRoomNum);
    }

    /**
     * Every field is passed as a String in this fixed order. Swapping two String arguments
     * compiles without error but writes the wrong fields.
     */
    private Conversations setUpMessageForBullet(String id, String mavatar, String mcontent, String mgiftid, String mgiftname, String mgifturl,
                                                String mgifurl, String isself, String live, String type, String mid, String muserlevel, String mname, String vipsubscription) {
        Conversations conversation = new Conversations();
        conversation.setId(id);
        conversation.setAvatar(mavatar);
        conversation.setConversation(mcontent);
        conversation.setGiftId(mgiftid);
        conversation.setGiftName(mgiftname);
        conversation.setGiftUrl(mgifturl);
        conversation.setGifUrl(mgifurl);
        conversation.setIsSelf(isself);
        conversation.setLive(live);
        conversation.setType(type);
        conversation.setUserId(mid);
        conversation.setUserLevel(muserlevel);
        conversation.setUserName(mname);
        conversation.setVipSubscription(vipsubscription);
        return conversation;
    }

    @Override
    public void kickViewerResponse(KickViewerSuccess success) {
        setUpMessage(String.valueOf(kickId), mViewerAvatar, kickId + " " + mCtx.getResources().getString(R.string.alert_has_been_kicked),
                "", "", "", "", mViewerName, "", ChatType.MSG_KICK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), kickId, String.valueOf(mVipSubscription));

        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
        // One kick is used per successful response. Nothing here stops the count from going below
        // zero.
        mKickCount--;
        LogUtils.d("VIP", "Number of kicks: " + mKickCount);

        showMessage(success.getMessage());
    }

    @Override
    public void sendSticker(StickerInfo stickerInfo) {
        // The animation URL is kept until sendStickerFB builds the chat message. A second send
        // before that reply overwrites it.
        mStickerToSend = stickerInfo.getStickerAnimationUrl();
        mViewerPresenter.sendSticker(String.valueOf(mBroadcastID), stickerInfo.getId(), mToken);
    }

    @Override
    public void initStickerCategoryFB(StickerCategorySuccess success) {
        // The category list is replaced only when its size differs from the adapter's or the
        // adapter is empty. It reaches the adapter only when toggleBottomSheet expands the sheet.
        if (success.getData().size() != mStickerCategoryAdapter.getItemCount() || mStickerCategoryAdapter.getItemCount() == 0){
            mCategoryInfo = success.getData();
        }
        mRecyclerViewSticker.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStickerFB(StickerInfoSuccess success) {
        // Cached sticker data is reused when the adapter already holds a non-empty set of the same
        // size. Otherwise the new data is cached and the adapter is set again.
        if (mStickerCategoryAdapter.getCategoryDataSize() != 0 &&
                mStickerCategoryAdapter.getCategoryDataSize() == success.getData().size()){
            mStickerAdapter.updateItem(mStickerCategoryAdapter.getStickerData());
        } else {
            mStickerCategoryAdapter.setStickerInfo(success.getData());
            mStickerAdapter.updateItem(success.getData());
            mRecyclerViewSticker.setAdapter(mStickerAdapter);
        }
    }

    public void toggleBottomSheet(){
        // mCategoryInfo must be set before this runs. An empty list keeps the sheet collapsed.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || mCategoryInfo.size() == 0){
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mStickerCategoryAdapter.setCategoryInfo(mCategoryInfo);
        }
    }

    @Override
    public void sendStickerFB(Object object) {
        setUpMessage(String.valueOf(mUserID), mViewerAvatar, "", mStickerToSend, "", "", "", "", "", ChatType.MSG_STICKER.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));

        // After a sticker is sent the sheet is toggled, which collapses it when it is open.
        toggleBottomSheet();
    }

    /**
     * Holds the name, id, chums id and VIP level read once from the profile at construction. Later
     * changes to the profile do not reach this listener.
     */
    private class ClickListener implements View.OnClickListener {

        private MyProfileInfo profileInfo;
        private String name;
        private int id;
        private int chumsID;
        private int vipSubscription;

        ClickListener(MyProfileInfo profileInfo) {
            this.profileInfo = profileInfo;

            name = profileInfo.getName();
            id = profileInfo.getId();
            chumsID = profileInfo.getChumsId();
            vipSubscription = profileInfo.getVipSubscription();
        }

        @Override
        public void onClick(View view) {
            // The kick target is cleared on every click, so a non-kick click never carries over a
            // previous target.
            kickId = "";
            kickName = "";
            kickVipSubcription = 0;

            switch (view.getId()) {
                case R.id.textViewKick:
                    kickVipSubcription = vipSubscription;
                    kickId = String.valueOf(this.id);
                    kickName = name;
                    // chumsAction is kept in a field rather than passed: 1 means kick, 2 means
                    // block. It has to be set before checkAdminUser starts.
                    chumsAction = 1;
                    mViewerPresenter.checkAdminUser(mToken, chumsID);

                    break;
                case R.id.textViewBlock:
                    // Block closes the dialog at once. Kick leaves it open, and kickViewerResponse
                    // dismisses it.
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    kickVipSubcription = vipSubscription;
                    kickId = String.valueOf(this.id);
                    kickName = name;
                    chumsAction = 2;
                    mViewerPresenter.checkAdminUser(mToken, chumsID);
                    break;
                case R.id.linearLayoutPrivateMessage:
                    hasLeft = false;

                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.C2C);
                    info.setId(String.valueOf(chumsID));
                    info.setChatName(name);

                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", info);
                    // NEW_TASK is required because the activity is started through the stored
                    // mCtx.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.linearLayoutGroupCall:
                    if (arrayChumsID != null){
                        // A group call holds at most 8 chums ids, so a full array blocks joining.
                        // When arrayChumsID is null both checks are skipped and the join goes
                        // ahead.
                        if (arrayChumsID.length == 8){
                            showAlert("There are no available\nslots at the moment");
                            return;
                        } else if (inGroupCall()){
                            showAlert("You are in the group call");
                            return;
                        }
                    }

                    // callType must be set before initPrivateBroadcast, which marks this side as
                    // the callee of the group call.
                    callType = "callee";
                    mViewerPresenter.initPrivateBroadcast(mToken, "group-call");
                    break;
                case R.id.linearLayoutFollow:
                    // The cached follow list is emptied on every follow or unfollow tap, whatever
                    // the outcome.
                    mMyFollowList.clear();
                    // The branch depends on the dialog label matching the localized follow string.
                    // Each branch switches the label to the other string, so the label decides
                    // whether the next tap follows or unfollows.
                    if (mDialogUserAttention.getText().toString().equals(mCtx.getResources().getString(R.string.text_follow))) {
                        mFollowTapCount = mFollowTapCount + 1;
                        // It is incremented before the check, so three follow taps go through and
                        // the fourth is refused. Every refused tap starts its own 15 second timer,
                        // and each timer sets the counter back to 0 when it finishes.
                        if (mFollowTapCount <= 3) {
                            mImgViewFollow.setVisibility(View.GONE);
                            mImgViewUnFollow.setVisibility(View.VISIBLE);
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                            // The chat notice and the real-time update are sent only when the
                            // dialog shows the broadcaster, matched by user id. Integer.parseInt
                            // on the counter TextViews throws NumberFormatException if any of them
                            // holds text that is not a plain integer.
                            if (id == mBroadcasterID) {
                                setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " " + "followed Chummy", "",
                                        "", "", "", "", "", ChatType.MSG_SYSTEM.getType(),
                                        String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

                                mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                        mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                        Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                        Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                        true, Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                        Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
                            }

                            mViewerPresenter.onTappedFollow(mToken, id, String.valueOf(mBroadcasterChumsID), 1);
                        } else {
                            showMessage("Too many follows. Try again later");
                            // Reset the follow counter after the cool-down
                            new CountDownTimer(15000, 500) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    mFollowTapCount = 0;
                                }
                            }.start();
                        }
                    } else {
                        mUnfollowTapCount = mUnfollowTapCount + 1;
                        // Same limit for unfollow taps, kept in mUnfollowTapCount: three are
                        // allowed, then refused taps each start a 15 second timer that resets it
                        // to 0.
                        if (mUnfollowTapCount <= 3) {
                            mImgViewFollow.setVisibility(View.VISIBLE);
                            mImgViewUnFollow.setVisibility(View.GONE);
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                            int fol = Integer.parseInt(mTxtViewFollowers.getText().toString());
                            // Unlike the follow path, this matches the broadcaster by chums id.
                            // Unfollowing the broadcaster uses mBroadcasterUnFollowID, while
                            // anyone else is unfollowed through the userId field.
                            if (chumsID == mBroadcasterChumsID) {
                                mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID,
                                        String.valueOf(mBroadcasterChumsID), 2);
                                // The real-time update is skipped when the follower count shown is
                                // 0, so the update is never sent from a zero count.
                                if (fol > 0) {
                                    mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                            mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                                            false, Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                            Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
                                }
                            } else {
                                mViewerPresenter.onTappedFollow(mToken, userId,
                                        String.valueOf(mBroadcasterChumsID), 2);
                            }
                        } else {
                            showMessage("Too many unfollows. Try again later");
                            // Reset the unfollow counter after the cool-down
                            new CountDownTimer(15000, 500) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    mUnfollowTapCount = 0;
                                }
                            }.start();
                        }
                    }
                    break;
                case R.id.linearLayoutFollowers:
                    hasLeft = false;
                    enterTopUp = true;
                    // mBundle is shared across taps, so these keys overwrite any earlier values.
                    // Type 2 opens the followers list and type 1 opens the following list.
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);

                    break;
                case R.id.linearLayoutFollowing:
                    hasLeft = false;
                    enterTopUp = true;
                    mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), true);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
                    mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
                    goToUserInfo = new Intent(mCtx, UserMainActivity.class);
                    goToUserInfo.putExtras(mBundle);
                    mCtx.startActivity(goToUserInfo);

                    break;
                case R.id.textViewReport:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }

                    initReportUserInfo(id, name);
                    break;
                case R.id.imageViewClose:
                    if (userInfoDialog != null) {
                        userInfoDialog.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public void onSnapshotLocalView(Bitmap bitmap) {

    }

    @Override
    public void onSnapshotRemoteView(Bitmap bitmap) {

    }

    @Override
    public void onStartLinkMic() {

    }

    @Override
    public void onUserEnter(String s) {

    }

    @Override
    public void onExitRoom(int i) {

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onConnectOtherRoom(String s, int i, String s1) {

    }

    @Override
    public void onDisConnectOtherRoom(int i, String s) {

    }

    @Override
    public void onFirstVideoFrame(String s, int i, int i1, int i2) {

    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {

    }

    @Override
    public void onUserSubStreamAvailable(String s, boolean b) {

    }

    @Override
    public void onAudioEffectFinished(int i, int i1) {

    }

    public void onSendGift(View view) {

    }

    @Override
    public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {

    }

    @Override
    public void onRecvSEIMsg(String s, byte[] bytes) {

    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {

    }

    private void initStickerHolder() {

    }
}
