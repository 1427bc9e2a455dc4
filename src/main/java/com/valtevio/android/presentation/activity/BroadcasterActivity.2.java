package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.valtevio.android.Services.BroadcastService;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListImpl;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.GiftQueueModel;
import com.valtevio.android.presentation.model.MarqueeTextQueue;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.presenter.BroadcasterPresenterImpl;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tencent.liteav.audiosettingkit.AudioEffectDialog;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Screen for the broadcasting user. It acts as the view for BroadcasterPresenter and listens to
 * the live pusher, the background-music panel, the TRTC manager, the player and the fan-ranking
 * interactor. That is why it implements so many interfaces.
 */
public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener, ITXLivePlayListener {

    private AudioEffectDialog mAudioEffectDialog;
    private BaseActivity mBaseActivity;
    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;
    private Activity mAct;
    private Context mCtx;
    private DBGifts mDBGifts;
    private DirCreator mDirCreator;
    private DBKicks mDBKicks;
    private DBParty mDBParty;
    private DBWhiteList mDBWhiteList;
    private GiftUtils mGiftUtils;
    private BroadcasterPresenter mPresenter;
    private TXLivePusher mLivePusher;
    private DateUtils mDateFormatter;
    private InputMethodManager mInputMethodManager;
    private StickerAdapter mStickerAdapter;
    private StickerCategoryAdapter mStickerCategoryAdapter;

    private Bundle mBundle, mData;

    GifImageView mGfImageViewGift;
    @BindView(com.valtevio.android.R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(com.valtevio.android.R.id.recyclerSticker)
    RecyclerView mRecyclerViewSticker;
    @BindView(com.valtevio.android.R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(com.valtevio.android.R.id.marquee_container)
    LinearLayout mLnrMarqueeContainer;
    @BindView(com.valtevio.android.R.id.marquee1_container)
    LinearLayout mLnrMarqueeContainer1;
    private String mToken;
    private int mBroadcastID;
    @BindView(com.valtevio.android.R.id.root)
    ViewGroup mRrootLayout;
    int windowheight;
    int windowwidth;
    Intent broadcastService;
    private MyProfileInfo profileInfoParams;
    private Dialog privateDialog, vipRoomDialog;
    private Dialog networkDialog;
    private Boolean isVipRoom;
    private List<UserModel> mOnlineUserVIPLists;
    GifDrawable gifImageView;
    public Queue<GiftInfo> mQueueGifts;
    public Queue<Conversations> mQueueTextMarquee;
    public Queue<Conversations> mQueueTextMarquee1;
    private IntentFilter intentFilter;
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valtevio.android.R.layout.activity_broadcaster);
        // Binding must come after setContentView and before any @BindView field is read.
        // mEdtTextMessageBox is read a few lines below and mRrootLayout right after that, so
        // moving this line down would make both reads throw NullPointerException.
        ButterKnife.bind(BroadcasterActivity.this);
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
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        mData = getIntent().getExtras();
        mBaseActivity = new BaseActivity(mCtx);
        mGiftUtils = new GiftUtils(mAct, mCtx);
        mPresenter = new BroadcasterPresenterImpl(this, mCtx);
        mInputMethodManager = (InputMethodManager) mEdtTextMessageBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The root view has no size until it is laid out, so reading it directly here would give
        // 0. The posted runnable runs after layout. Until then windowwidth and windowheight stay
        // 0.
        mRrootLayout.post(new Runnable() {
            @Override
            public void run() {
                windowwidth = mRrootLayout.getWidth();
                windowheight = mRrootLayout.getHeight();
            }
        });

        privateDialog = new Dialog(BroadcasterActivity.this, com.valtevio.android.R.style.Dialog);
        networkDialog = new Dialog(BroadcasterActivity.this, com.valtevio.android.R.style.DialogProfile);
        vipRoomDialog = new Dialog(BroadcasterActivity.this, com.valtevio.android.R.style.DialogProfile);

        mPresenter.onStart();

        // Until a real ad loads, this static field holds an object whose methods do nothing and
        // return null. show() is therefore a no-op rather than a null dereference. The field is
        // static, so every instance of this activity shares it.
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
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
            }
        };
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdl) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAdl;
                // The callback is attached here so that dismissing the loaded ad sets the field
                // back to null. Code that shows the ad has to check for null after the first
                // dismissal.
                mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            // On failure the field keeps the no-op object assigned above.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });

        mGfImageViewGift = (GifImageView) findViewById(com.valtevio.android.R.id.gifImageViewGift);
        new GiftQueueModel(gifImageView, mGiftUtils, mGfImageViewGift, mQueueGifts, mCtx).start();

        broadcastService = new Intent(mCtx, BroadcastService.class);

        // The extras have to be on the Intent before startService, because the service gets the
        // Intent exactly as it is passed.
        broadcastService.putExtra("BROADCAST_ID", mBroadcastID);
        broadcastService.putExtra("TOKEN", mToken);
        startService(broadcastService);

        startTimer();

        if (isVipRoom) {
            // VIP grace period of 60000 ms. onTick does nothing, so the 1000 ms interval has no
            // effect. When the timer finishes, an empty VIP viewer list ends the VIP session and
            // asks for a re-invite.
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
        initAudioSettings();
        new MarqueeTextQueue(mLnrMarqueeContainer, this, mQueueTextMarquee).start();
        new MarqueeTextQueue(mLnrMarqueeContainer1, this, mQueueTextMarquee1).start();

        // Both sticker adapters start from empty lists. The category adapter is given the sticker
        // adapter.
        mStickerAdapter = new StickerAdapter(new ArrayList<>(), this, this, mPresenter, mToken, null, null);
        mStickerCategoryAdapter = new StickerCategoryAdapter(mCtx, new ArrayList<>(), mStickerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Stops the horizontal category list from taking part in the parent's nested scrolling.
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewCategory, false);
        mRecyclerViewCategory.setAdapter(mStickerCategoryAdapter);
        mRecyclerViewCategory.setLayoutManager(layoutManager);

        // Stickers are laid out in 3 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRecyclerViewSticker.setLayoutManager(gridLayoutManager);

        mPresenter.initCategories(mToken);


    }

    public void initAudioPanel(View view) {
        // The panel toggles: it is dismissed if it is showing and shown otherwise.
        if (mAudioEffectDialog.isShowing()) {
            mAudioEffectDialog.dismiss();
            mAudioEffectDialog.hide();
        } else {
            mAudioEffectDialog.show();
        }
    }

    /**
     * Requires mLivePusher to be set before this runs; otherwise getAudioEffectManager() throws
     * NullPointerException.
     */
    public void initAudioSettings() {
        mAudioEffectDialog = new AudioEffectDialog(this);
        mAudioEffectDialog.setAudioEffectManager(mLivePusher.getAudioEffectManager());
        // ARGB value with alpha 0xFF, so the background is fully opaque.
        mAudioEffectDialog.setBackgroundColor(0xFF13233F);
        // Hiding the panel from inside also dismisses the dialog, so isShowing() stays in step for
        // initAudioPanel.
        mAudioEffectDialog.setOnAudioEffectPanelHideListener(() -> {
            mAudioEffectDialog.dismiss();
        });
    }

    /**
     * Sends one chat to one of two marquee lanes. Null chats and empty text are dropped.
     */
    private void startBulletMessage(Conversations chat) {
        try {
            if (chat != null && !chat.getConversation().isEmpty()) {
                // The second lane is used only when the first lane is non-empty and longer than
                // the second. For example, sizes 3 and 1 send the chat to the second lane. Sizes 0
                // and 0, or 2 and 2, send it to the first lane.
                if (!mQueueTextMarquee.isEmpty() && mQueueTextMarquee.size() > mQueueTextMarquee1.size()) {
                    // notify() has to be called while holding the queue's monitor, or it throws
                    // IllegalMonitorStateException. It wakes one thread waiting on that same queue
                    // object.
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
            // Any exception here is printed and the chat is lost; nothing retries it.
            e.printStackTrace();
        }
    }

}
