package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.GiftQueueModel;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.MarqueeTextQueue;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.presenter.ViewerPresenterImpl;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.OnSwipeTouchListener;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import java.util.ArrayList;
import java.util.Queue;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Screen for watching a live broadcast. It plays the stream, shows gift animations and two text
 * marquees, offers a sticker bottom sheet, and keeps the Firebase viewer list and viewer count of
 * the broadcast in step with this viewer.
 */
public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    static String TAG                = "ViewerActivity";
    /**
     * Static handle to the most recent instance, set in onCreate. Other code can reach it through
     * the class.
     */
    public static Activity mAct;


    int windowwidth;
    int windowheight;

    private Context mCtx;

    private TXLivePlayConfig mPlayConfig;
    private TXLivePlayer mLivePlayer = null;

    @BindView(R.id.root)
    ViewGroup mRrootLayout;

    @BindView(R.id.watermark)
    ImageView mWaterMark;

    CountDownTimer  vipWaiting;

    private Dialog privateDialog, vipRoomDialog, networkDialog;
    private Bundle mData, mBundle;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;


    private int mCacheStrategy;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    @BindView(R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;
    @BindView(R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;


    private Toast statusMsg, alertToast;
    private CountDownTimer timer;

    public Queue<GiftInfo> mQueueGifts;
    private StarsListInfo mChummyInfo;
    private StickerAdapter mStickerAdapter;
    private StickerCategoryAdapter mStickerCategoryAdapter;
    private BottomSheetBehavior mBottomSheetBehavior;
    private InputMethodManager mInputMethodManager;
    private ViewerPresenter mViewerPresenter;
    private GiftUtils mGiftUtils;

    public TRTCCloud mTRTCCloud;
    public TRTCCloudManager mTRTCCloudManager;


    private DateUtils mDateFormatter;
    private IntentFilter intentFilter;
    private DBGifts mDBGifts;
    private DirCreator mDirCreator;
    private DBKicks mDBKicks;
    private MyProfileInfo profileInfoParams;
    private BaseActivity mBaseActivity;
    private boolean isDoneInBroadcastTutorial;

    @BindView(R.id.bottomSheetSticker)
    LinearLayout bottomSheetStickerLayout;
    @BindView(R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;


    GifDrawable gifImageView;


    private DBWhiteList mDBWhiteList;
    private int isPrivate;
    private IMEventListener mIMEventListener;
    private DatabaseReference      mBroadcastReference;
    private String mToken;
    private DBParty mDBParty;

    private int mBroadcastID, mChumsID;

    CountDownTimer mNetworkChecker,mIsLiveChecker;

    public static boolean isChecked;

    private boolean hasPIP;
    private CountDownTimer mTimerQuestProgress;

    public static boolean isTutorial;

    public Queue<Conversations> mQueueTextMarquee;
    public Queue<Conversations> mQueueTextMarquee1;

    String mRoomNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        ButterKnife.bind(this);
        // Both fields point at this activity. mAct is exposed statically and mCtx is handed to the
        // helpers below.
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
        // Static flag reset each time a viewer screen is created.
        MainActivity.hasLeftClick = 0;
        // Screen on, screen off and unlock broadcasts are gathered into one filter.
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        mData = getIntent().getExtras();
        mChummyInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_chummy_info));
        isTutorial          = mData.getBoolean("is_tutorial");
        // Both flags default to false and the private flag to 0 when the extra is absent.
        isChecked           = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_deducted),false);
        isPrivate           = mData.getInt(mCtx.getResources().getString(R.string.params_is_private),0);


        mWaterMark.setVisibility(View.GONE);

        // A private room is not opened here. The user is sent to MainActivity with the home
        // fragment type, this activity gets a cancelled result and finishes.
        if(isPrivate==1){
            Intent   mMyIntent1 = new Intent(mCtx,MainActivity.class);
            mMyIntent1.putExtra(mCtx.getResources().getString(R.string.params_type),HomeFragment.type);
            mMyIntent1.setAction(Intent.ACTION_MAIN);
            mMyIntent1.addCategory(Intent.CATEGORY_LAUNCHER);
            mMyIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            setResult(Activity.RESULT_CANCELED, mMyIntent1);
            startActivity(mMyIntent1);
            finish();
            // Zero animations make the hand-off to MainActivity happen without a visible
            // transition.
            overridePendingTransition(0, 0);
        }

        privateDialog = new Dialog(mCtx, R.style.Dialog);
        vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);
        networkDialog = new Dialog(mCtx, R.style.DialogProfile);
        mGiftUtils              = new GiftUtils(mAct, mCtx);
        mViewerPresenter        = new ViewerPresenterImpl(this, mCtx, mAct);


        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Width and height read 0 before the first layout pass. Posting to the view defers the
        // read until the root has been measured.
        mRrootLayout.post(new Runnable() {
            @Override
            public void run() {
                windowwidth = mRrootLayout.getWidth();
                windowheight = mRrootLayout.getHeight();
            }
        });

        isDoneInBroadcastTutorial = (Boolean) SharePrefsUtils.get(mCtx, "user", "tutorial_viewer", false);

        // sharedInstance returns the process-wide TRTCCloud, so the same engine is shared with any
        // other screen that uses it.
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, null, 0);
        mTRTCCloudManager.setTRTCListener(this);


        showDialog();
        mViewerPresenter.onStart();

        new OnSwipeTouchListener(mCtx,mFrmLayoutLive, this);
        mFrmLayoutLoading.setVisibility(View.VISIBLE);


        // Black status bar only when HomeFragment.interstitial is positive. setStatusBarColor
        // needs API 21, works only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and is hidden while
        // FLAG_TRANSLUCENT_STATUS is on.
        if(HomeFragment.interstitial >0 ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
            }
        }

        // The static click counter is cleared on entry and again in onDestroy, so a count never
        // carries from one room to the next.
        StarsAdapter.clickCount = 0;

        new GiftQueueModel(gifImageView, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx).start();
        new MarqueeTextQueue(mLnrMarqueeContainer, mCtx, mQueueTextMarquee).start();
        new MarqueeTextQueue(mLnrMarqueeContainer1, mCtx, mQueueTextMarquee1).start();


        // Clearing the notification prefs is best effort. A failure is logged and onCreate
        // continues.
        try {
            SharePrefsUtils.clear(mCtx,"notification");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetStickerLayout);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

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


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (statusMsg != null) {statusMsg.cancel();}
        if (alertToast != null) {alertToast.cancel();}
        if (vipWaiting != null) {vipWaiting.cancel();}
        StarsAdapter.clickCount = 0;
        // Removes this viewer's entry under viewers/<broadcastID>/<chumsID>.
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).child(String.valueOf(mChumsID)).removeValue();
        // A transaction is used because other viewers change the same counter concurrently. A
        // plain read-then-write could lose their updates.
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).runTransaction(new Transaction.Handler() {
            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData mutableData) {

                // Firebase may call this more than once, and first with null when nothing is
                // cached. A null value is written back unchanged and the server retries with the
                // real data.
                LiveViewers live = mutableData.getValue(LiveViewers.class);

                if (live != null) {
                    // The count is only decremented while positive, so it never goes below zero.
                    // For example, 1 becomes 0 and 0 stays 0.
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
        // While hasPIP is set, the IM group is left joined and only the room and player are torn
        // down.
        if (!hasPIP) {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, this);
        }
        exitRoom();

        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        // The player, view and config are nulled after being stopped, so the null checks above
        // skip them on any later pass.
        mPlayConfig = null;
        LogUtils.d(TAG, "vrender onDestroy");

        TUIKit.removeIMEventListener(mIMEventListener);
        hideDialog();
        finish();
    }

    /**
     * Applies a playback cache preset. mPlayConfig and mLivePlayer must be non-null for values 1
     * to 3.
     */
    public  void setCacheStrategy(int strategy) {
        // Repeating the current strategy does nothing. mCacheStrategy starts at 0, so a first call
        // with 0 is also a no-op.
        if (mCacheStrategy == strategy) {
            return;
        }
        // The value is stored before the switch. An unrecognised value is therefore remembered
        // although no config is applied, and a later call with that value returns early.
        mCacheStrategy = strategy;
        switch (strategy){
            // Auto-adjusting cache between 1 s and 5 s.
            case 3:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            // Auto-adjust off with min and max both at 5 s, giving a fixed 5 s cache.
            case 2:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(5.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            // Auto-adjust on, but min and max are both 1 s, so the cache stays at 1 s.
            case 1:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(1.0f);
                mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:break;
        }
    }
}
