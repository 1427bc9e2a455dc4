/*
 * Shows a grid of live broadcasts inside MainActivity and acts as the view for StarsPresenter: the
 * presenter hands pages, ads, settings and wallet data back through the StarsView callbacks
 * implemented here. Items collect in the static mChummyLists, which StarsAdapter renders two per
 * row, and scrolling down, pull-to-refresh and network recovery each ask the presenter for pages.
 * Entry flows for a chosen broadcast (public, private paid, invite-only, group call, party room,
 * PK) log in to Tencent IM when needed, register the viewer over REST, join the room's IM group,
 * post a welcome message and then start a viewer activity. Super-admin actions write audit and
 * block records to Firebase and notify the broadcaster over IM. Several fields are static so that
 * static helpers such as update() and onRestart() can reach the latest instance's adapter, list
 * and presenter.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.SettingBySlugParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.SettingBySlugImpl;
import com.valtevio.android.domain.interactor.SettingBySlugInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.AdvertisementInfo;
import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.domain.model.WidgetItemInfo;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.GCViewer;
import com.valtevio.android.presentation.activity.LoginActivity;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.activity.ViewerActivity;
import com.valtevio.android.presentation.activity.WalletActivity;
import com.valtevio.android.presentation.adapter.HeaderAdapter;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.fragment.view.StarsView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.EndLiveList;
import com.valtevio.android.presentation.model.FCMBlockList;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.ObjectType;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.StarsPresenter;
import com.valtevio.android.presentation.presenter.StarsPresenterImpl;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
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
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PopStarsFragment extends Fragment implements StarsView {

    /**
     * Widget slugs passed to requestBanner; setBannerSetting compares each incoming widget's slug
     * with these to tell the top banner image apart from its click-popup content.
     */
    private static final String HOME_TOP_BANNER     = "home-top-banner";
    private static final String BANNER_CLICK_POPUP  = "banner-click-popup";

    /**
     * rewardedAd holds the most recently loaded rewarded ad and is set only by loadAd's callback;
     * null means nothing is ready, which makes showAd start a new load instead of showing.
     */
    private String adID;
    private RewardedAd rewardedAd;

    /**
     * Static so the static accessors below and the static update() and onRestart() can reach them;
     * setUpLayoutManager replaces mAdapter for each new view, so these refer to the latest
     * fragment instance.
     */
    public static  StarsAdapter mAdapter;
    public static  HeaderAdapter mHeaderAdapter;

    /**
     * Shared loading spinner. showDialog creates it only while it is null, and hideDialog,
     * dismissWithExceptionHandling and hasPiP set it back to null so the next showDialog builds a
     * fresh one.
     */
    private static SFProgrssDialog mLoadingDialog;
    /**
     * mWaitTimer is built in setUpListeners and cancelled in onPause and onDestroy; dataEmpty is
     * started by update() to reveal the no-data layout after five seconds unless showChummyLists
     * cancels it first.
     */
    public static CountDownTimer mWaitTimer, dataEmpty;

    private BaseActivity mBaseActivity;
    private Bundle data;

    private String TAG = "PopStarsFragment";
    private Context mCtx;
    private Activity mAct;
    private MainActivity mView;

    private CompositeDisposable disposables;

    private LinearLayoutManager mLnrLayoutManager;
    private GridLayoutManager mGrdLayoutManager;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    /**
     * Static so the static update() can reach the empty-state layout; it is looked up again in
     * each onCreateView.
     */
    private static LinearLayout mLnrLayoutNoData;

    public static StarsAdapter getPopStarAdapter() {
        return mAdapter;
    }

    public static HeaderAdapter getPopStarHeaderAdapter() {
        return mHeaderAdapter;
    }

    @BindView(R.id.recyclerViewStars)
    RecyclerView mRcylrViewPopStars;
    @BindView(R.id.nestedScrollViewBroadcasts)
    NestedScrollView mNstedScrollViewBroadcasts;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwpRefreshLayout;
    @BindView(R.id.nimfa_header)
    ImageView mImgViewHeader;

    /**
     * Root Firebase database reference assigned in setUpFirebase. The super-admin handlers write
     * the audit, block and broadcast nodes beneath it, so setUpFirebase must have run before
     * either of them is called.
     */
    private DatabaseReference mBroadcastReference;

    /**
     * Queue of ads filled by setUpAdvertisements; setAds takes the item at index 0 each time it
     * appends an ad tile to the list.
     */
    private ArrayList<AdvertisementInfo> mAdvertisementLists = new ArrayList<>();
    private static ArrayList<StarsListInfo> mTopChummy = new ArrayList<>();
    /**
     * The list the adapter renders. showChummyLists and setAds append to it, while refresh,
     * update() and onRestart() clear it; its size compared with totalSize decides whether the
     * bottom-of-list listener requests more.
     */
    public static ArrayList<StarsListInfo> mChummyLists = new ArrayList<>();
    private StarsListInfo mStarsLists;
    private AlertDialog dialog, rewardDialog;

    /**
     * Page number for the next showStars request, set through setUpNextPage. The scroll and timer
     * paths skip the request when it is 0 or less, which is how the last page is recognised there.
     */
    private int mNextPage;
    /**
     * Expected number of tiles: the pagination total plus advertisementCount, or the plain count
     * passed to showChummyLists when no pagination comes with it.
     */
    private static int totalSize;
    static String mToken;
    private String mName;
    private int mBroadcastID;

    private int mUserID;
    private int mChumsID;
    private boolean isGuest;

    /**
     * Static so the static update() can request data; each onCreateView replaces it with a new
     * StarsPresenterImpl bound to that instance.
     */
    static StarsPresenter mPresenter;

    /**
     * Viewer level read from preferences with a default of 1; welcome() compares it with the
     * party-room and group-call join levels before opening those rooms.
     */
    private int mViewerLevel;
    private int mVipSubscription;

    private DBWhiteList mDBWhiteList;
    /**
     * Guard that limits a downward scroll burst to one page request. It is set after a request or
     * while scrolling down, and cleared on an upward scroll and when a page arrives in
     * showChummyLists.
     */
    private boolean isLastChummy = false;
    /**
     * True once a load was started with a working connection. checkNetwork's observer loads only
     * while it is false, onResume refreshes the empty state while it is false, and the IM
     * auto-login calls are made only while it is true.
     */
    private boolean hasActiveConn;
    /**
     * Dialog reused for the private-room price prompt, balance warnings and level warnings. Some
     * paths dismiss it, rebuild it with R.style.Dialog when it is null or not showing, or set it
     * to null from listener callbacks.
     */
    private Dialog privateDialog;
    private Dialog vipRoomDialog;
    /**
     * Filled by showPrice from a time limit given in seconds; minutes holds total minutes, not the
     * remainder after hours, and is passed on as the time-limit extra.
     */
    private int minutes, hours, seconds;
    private Timer timer;
    /**
     * Private-room price in coins as text, "1000" until showSetting or showPrice replaces it.
     * setMyWallet returns at once when it is "0", and it is parsed as an integer for the balance
     * comparison.
     */
    private String privateLivePrice = "1000";
    private String privateLiveLevel = "0";
    private String groupCallPrice;
    /**
     * Broadcast chosen by the last enterPrivateRoom, enterGroupCall or enterPk call. setMyWallet
     * reads it after the wallet request returns, so it has to be set before the wallet is
     * requested.
     */
    private StarsListInfo chummyInfo;

    EditText editTextOtherReason;
    private String reportName;
    /**
     * Selected report reason id: 0 means nothing chosen and blocks submission, while 5 is the
     * free-text reason that also requires editTextOtherReason to be filled.
     */
    private int mReportReason = 0;
    private String mReportReasonDesc;
    /**
     * advertisementCount is the count handed to setUpAdvertisements and added to the pagination
     * total; currentCount keeps the count from the last pagination received.
     */
    private int advertisementCount;
    private int currentCount;

    private ViewGroup mContainer = null;

    /**
     * Static flags copied from the "show-widgets" setting in showBannerTop; setBannerSetting wires
     * the banner click only when bannerClickPopup is "1".
     */
    public static String startBroadcastPopup = "0";
    public static String bannerClickPopup = "0";

    /**
     * Last value returned by the super-admin block dialog; the end and block handlers strip its
     * leading "end " or "block " and use the remainder as the reason text.
     */
    String adminReason;

    /**
     * Reads the signed-in user's token, ids, guest flag, level and VIP status from shared
     * preferences, then builds the helpers and the presenter. The dialogs are created only when a
     * context exists. The presenter's onStart runs only when NetworkUtils.getStrictModePolicy()
     * returns true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pop_stars, container, false);
        ButterKnife.bind(this, view);

        mAct = getActivity();

        mCtx = getContext();
        // Any Timer left over from an earlier view of this fragment is cancelled before being
        // replaced, since onCreateView can run more than once per instance.
        if (timer != null) timer.cancel();
        timer = new Timer();

        if (mCtx != null) {
            mToken = (String) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "token", "");
            mName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
            mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
            mChumsID = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "chumsID", 0);
            isGuest = (boolean) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "isGuest", false);
            mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
            mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
            privateDialog = new Dialog(mCtx, R.style.DialogProfile);
            vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);
        }

        mLnrLayoutNoData = view.findViewById(R.id.linearLayoutNoData);

        disposables = new CompositeDisposable();
        mBaseActivity = new BaseActivity(mCtx);
        mDBWhiteList = new DBWhiteList(mCtx);
        data = new Bundle();

        mPresenter = new StarsPresenterImpl(this, mCtx);
        if (NetworkUtils.getStrictModePolicy())
            mPresenter.onStart();

        return view;
    }

    /**
     * Requests a fresh rewarded ad each time the fragment starts, so an ad used up in showAd gets
     * replaced.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadAd();
    }

    /**
     * Must run before the super-admin handlers, which write through mBroadcastReference.
     */
    @Override
    public void setUpFirebase() {
        mBroadcastReference = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Starts the spinner, installs a two-column vertical grid and a new StarsAdapter over an empty
     * list, then attaches pull-to-refresh. mOnRefreshListener is read here, so setUpListeners must
     * have run first for refresh to have a handler.
     */
    @Override
    public void setUpLayoutManager() {
        mSwpRefreshLayout.setRefreshing(true);
        mSwpRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);

        mGrdLayoutManager =  new GridLayoutManager(mCtx, 2, GridLayoutManager.VERTICAL, false);
        mRcylrViewPopStars.setLayoutManager(mGrdLayoutManager);

        /** Initialize the adapter **/
        mAdapter = new StarsAdapter(mCtx, mAct, new ArrayList<>(), this, isGuest, mUserID, mChumsID, privateDialog, mViewerLevel);
        mRcylrViewPopStars.setAdapter(mAdapter);

        mSwpRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        // Request the next page once while scrolling down
        mNstedScrollViewBroadcasts.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
                    // Worked example: scrolling from y 400 to y 520 with mNextPage 3 and the guard
                    // clear requests page 3 once and sets the guard; further downward ticks only
                    // stop the spinner until an upward scroll or the arriving page clears the
                    // guard.
                    if (scrollY > oldScrollY) {
                        if (!isLastChummy && mNextPage > 0) {
                            mSwpRefreshLayout.setRefreshing(true);
                            mPresenter.showStars(mToken, "2", mNextPage);
                            isLastChummy = true;
                        } else
                            mSwpRefreshLayout.setRefreshing(false);
                    } else
                        isLastChummy = false;
        });
    }


    /**
     * Loads the rewarded-ad unit named in resources asynchronously; success stores the ad, while
     * failure sets it to null so showAd knows to try again.
     */
    private void loadAd() {
        adID = this.getString(R.string.adID_prod_rewarded_video_ads);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mCtx, adID, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd loadedAd) {
                rewardedAd = loadedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
        });
    }

    /**
     * The header is hidden first in both cases. With true it asks the presenter for the top banner
     * widget, and the image becomes visible only later in setBannerSetting once the click-popup
     * widget has arrived.
     */
    public void showHeader(boolean isShow) {
        mImgViewHeader.setVisibility(View.GONE);
        if (isShow) {
            mPresenter.requestBanner(mToken, HOME_TOP_BANNER);
        } else {
            mImgViewHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the broadcaster card layout with no parent.
     */
    private View addHeadView() {
        return View.inflate(mCtx, R.layout.cardview_live_broadcasters, null);
    }

    /**
     * Builds the wait timer, the bottom-of-list scroll listener and the pull-to-refresh listener;
     * must run before setUpLayoutManager, which attaches mOnRefreshListener.
     */
    @Override
    public void setUpListeners() {
        // Five-second countdown that ticks every second and, when it finishes, requests the next
        // page if one exists. It is created here but not started.
        mWaitTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "seconds remaining: " + millisUntilFinished / 1000 );
            }

            public void onFinish() {
                if (mNextPage > 0)
                    mPresenter.showStars(mToken, "2", mNextPage);
            }
        };

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once scrolling settles and the grid cannot move further down, another page is
                // requested only while the list is smaller than totalSize and a next page exists;
                // otherwise the spinner is simply stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = mGrdLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int visibleItemCount = mGrdLayoutManager.findLastVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = mGrdLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = mGrdLayoutManager.getItemCount();

                    if (!recyclerView.canScrollVertically(1)) {
                        if (mChummyLists.size()!=totalSize && mNextPage > 0) {
                            mSwpRefreshLayout.setRefreshing(true);
                            mPresenter.showStars(mToken, "2", mNextPage);
                        } else
                            mSwpRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records scroll direction: any downward movement sets the guard and any other
                // movement clears it.
                if(dy > 0)
                    isLastChummy=true;
                else
                    isLastChummy=false;
            }
        };

        // Empties the shared list and resets the adapter's clickCount, hides the banner, then
        // reloads the widget settings, ads and page 1. The spinner is stopped at once; the results
        // arrive later through showChummyLists.
        mOnRefreshListener = () -> {
            mChummyLists.clear();
            mAdapter.notifyDataSetChanged();
            StarsAdapter.clickCount = 0;
            mImgViewHeader.setVisibility(View.GONE);
            showBannerTop();
            mPresenter.initAdvertisement(mToken);
            mPresenter.showStars(mToken, "2", 1);
            mSwpRefreshLayout.setRefreshing(false);
        };
    }

    /**
     * Static reload, also called after an IM login fallback. With an empty list it schedules the
     * no-data layout to appear after five seconds, which showChummyLists cancels when data
     * arrives. After the clear the size is 0, so the reload runs whenever totalSize is nonzero.
     */
    public static void update() {
        if (mLnrLayoutNoData != null && mChummyLists.size()==0) {
            dataEmpty = new CountDownTimer(5000, 1000) {
                public void onFinish() {
                    mLnrLayoutNoData.setVisibility(View.VISIBLE);
                }

                public void onTick(long millisUntilFinished) {}
            }.start();
        }
        mChummyLists.clear();
        if (mChummyLists.size()!=totalSize) {
            mPresenter.initAdvertisement(mToken);
            mPresenter.showStars(mToken, "2", 1);
        }
    }

    /**
     * With a connection it loads ads, page 1 and the banner settings at once. Without one it shows
     * a toast, hides the host's loading state and subscribes to NetworkUtils.isInternetOn on the
     * io scheduler with results on the main thread; the subscription goes into disposables so
     * onDestroy can clear it.
     */
    @Override
    public void checkNetwork() {
        if(!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn=false;
            mView.onLoadFinish(View.GONE);
            mView.hideDialog();
            Observer o = new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    LogUtils.d(TAG, "Dispose: " + disposable.toString());
                    // When items are already on screen, the connectivity watch is dropped as soon
                    // as it is subscribed.
                    if(mChummyLists.size()>0)
                        disposable.dispose();
                }

                @Override
                public void onNext(Boolean hasNetwork) {
                    LogUtils.d(TAG, "Has Network: " + hasNetwork);
                    // Loads only on the first true emission after going offline; hasActiveConn
                    // then stays true, so later true emissions don't reload again.
                    if (hasNetwork && !hasActiveConn) {
                        hasActiveConn = true;
                        mPresenter.initAdvertisement(mToken);
                        mPresenter.showStars(mToken, "2", 1);
                        showBannerTop();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d(TAG, "Error received: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    LogUtils.d(TAG,"All data emitted.");
                }
            };
            NetworkUtils.isInternetOn(getContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> disposables.add(disposable))
                    .subscribe(o);
        } else {
            mPresenter.initAdvertisement(mToken);
            mPresenter.showStars(mToken, "2", 1);
            showBannerTop();
            hasActiveConn = true;
        }
    }

    /**
     * Scans mChummyLists for an item whose id equals broadcastID and returns the index where the
     * loop finds it, or -1 when the loop finds none.
     */
    private int foundIndex(int broadcastID) {
        for (int i=0; i < mChummyLists.size()-1; i++) {
            if(mChummyLists.get(i).getId().equals(broadcastID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * When the broadcast belongs to the current user (matching chums id), MainActivity is told
     * about the stream and the next page is requested. Afterwards an ad is removed only if it sits
     * at index 0, because the loop acts only when i is 0.
     */
    @Override
    public void checkChummyLists(StarsListInfo starsLists) {
        if (starsLists.getUser().getChumsId().equals(mChumsID)) {
            mSwpRefreshLayout.setRefreshing(true);
            MainActivity.updateMyStream(starsLists.getId());
            mPresenter.showStars(mToken, "2", mNextPage);
        }
        for (int i = 0; i < mChummyLists.size(); i++)
            if(i == 0 && mChummyLists.get(i).getObjectType() == ObjectType.AD) {
                mChummyLists.remove(i);
                break;
            }
    }

    /**
     * Last step of a load: shows the empty state if nothing arrived, stops the spinner and clears
     * the host's loading indicator.
     */
    @Override
    public void onLoadSuccess() {
        if (mChummyLists.size() == 0)
            mLnrLayoutNoData.setVisibility(View.VISIBLE);

        mSwpRefreshLayout.setRefreshing(false);
        mView.onLoadFinish(View.GONE);
    }

    /**
     * Receives one broadcast per call. Worked example: a pagination total of 40 with 3 ads gives
     * totalSize 43, and the bottom-of-list listener keeps requesting pages until the list holds 43
     * tiles.
     */
    @Override
    public void showChummyLists(Pagination pagination, int count, StarsListInfo starsLists) {
        if(pagination != null) {
            currentCount = pagination.getCount();
            this.totalSize = pagination.getTotal() + advertisementCount;
        } else this.totalSize = count;

        mLnrLayoutNoData.setVisibility(View.GONE);
        mSwpRefreshLayout.setRefreshing(false);

        // Copies the incoming item field by field and tags it ObjectType.LIVE with an empty image
        // string, so the adapter treats it as a broadcast tile rather than an ad.
        mStarsLists = new StarsListInfo(starsLists.getId(), starsLists.getUserId(),
                starsLists.getRoomNum(), starsLists.getTitle(), starsLists.getDescription(),
                starsLists.getDuration(), starsLists.getIdentifier(), starsLists.getSignature(),
                starsLists.getPushUrl(), starsLists.getPlayUrl(), starsLists.getStartAt(),
                starsLists.getEndAt(), starsLists.getIsPrivate(), starsLists.getIsGroupCall(),
                starsLists.getIsVipRoom(), starsLists.getIsPlayerKill(), starsLists.getStatus(),
                starsLists.getCreatedAt(), starsLists.getUpdatedAt(), starsLists.getIsAdvertisement(),
                starsLists.getFormattedDuration(), starsLists.getUser(), starsLists.getBroadcastSummary(),
                ObjectType.LIVE, "", starsLists.getActiveBroadcastPlayerKillId(), starsLists.getIsPartyRoom());

        // The set holds a single element, so exactly one copy of the item is appended per call.
        Set<StarsListInfo> mHashSet = new HashSet<>(Collections.singleton(mStarsLists));
        mChummyLists.addAll(mHashSet);

        // Data has arrived, so the pending no-data countdown started by update() is stopped and
        // the empty layout stays hidden.
        if (dataEmpty!=null) {
            dataEmpty.cancel();
            mLnrLayoutNoData.setVisibility(View.GONE);
        }

        mAdapter.updateChummyLists(mChummyLists);

        LogUtils.d(TAG, mChummyLists.size() + " current");

        mView.onLoadFinish(View.GONE);

        // When the spinner is already stopped, the host's dialog is hidden after a delay of 5555
        // milliseconds.
        if(!mSwpRefreshLayout.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.hideDialog();
                }
            }, 5555);
        }

        // Clears the paging guard so the next downward scroll can request another page.
        isLastChummy = false;
    }

    /**
     * Only MainActivity can host this fragment; any other host throws ClassCastException. mView is
     * then used for the host's loading-state and dialog calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof MainActivity))
            throw new ClassCastException("Must implement RankingView");
        mView = (MainActivity) context;
    }

    /**
     * Appends one ad tile at the end of the list from the head of the ad queue, and only when both
     * the queue and the list are non-empty. The coin reward goes into the description slot, which
     * showAd parses: a reward of "50" becomes description "50", and giveReward receives 50.
     */
    @Override
    public void setAds() {
        if (mAdvertisementLists.size() > 0 && mChummyLists.size() > 0) {
            StarsListInfo popStarsLists = new StarsListInfo(mAdvertisementLists.get(0).getId(), 0,
                    "", "",  mAdvertisementLists.get(0).getCoinReward(), 0,
                    "", "", "", null, "", "", 0, 0,
                    0, 0, 0, "", "", "", "",
                    null, null, ObjectType.AD, mAdvertisementLists.get(0).getImageUrl(),
                    0, 0);
            mChummyLists.add(popStarsLists);
            mAdvertisementLists.remove(0);
        }
    }

    /**
     * Stops the wait timer so it cannot request a page while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWaitTimer != null ) mWaitTimer.cancel();
    }

    /**
     * Without a connected load, the empty-state view is refreshed when the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!hasActiveConn)
            initNoData();
    }

    /**
     * Shows the empty layout and stops the spinner when the list is empty; otherwise hides the
     * empty layout.
     */
    @Override
    public void initNoData() {
        if (mChummyLists.size()==0) {
            mSwpRefreshLayout.setRefreshing(false);
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        }
        else
            mLnrLayoutNoData.setVisibility(View.GONE);
    }

    /**
     * Short toast through ToastUtil, used for validation and error messages across the fragment.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Stores the item's user id in mBroadcastID and the user's name for the dialog title, then
     * asks the presenter for report reasons; setUpReportReasons builds the dialog when they
     * arrive.
     */
    @Override
    public void initReportUserInfo(StarsListInfo reportUserInfo) {
        mBroadcastID = reportUserInfo.getUserId();
        reportName = reportUserInfo.getUser().getName();
        mPresenter.initReportReason(mToken);
    }

    /**
     * Builds a report dialog that cannot be cancelled, listing the reasons. Taps come back through
     * onTappedReason, which sets mReportReason, and both Cancel and OK reset the selection to 0
     * and clear the adapter's highlight.
     */
    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasonsLists) {
        View mView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);
        TextView mTxtViewTitleReportUser = mView.findViewById(R.id.textViewReportUser);
        mTxtViewTitleReportUser.setText(String.format("Report %s", reportName));

        /** Initialize the adapter **/
        ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasonsLists,
                 this, null, null, mView, mCtx);

        RecyclerView mRcylrViewReportReasons = mView.findViewById(R.id.recyclerViewReportReasons);
        mRcylrViewReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcylrViewReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = mView.findViewById(R.id.et_other_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setCancelable(false);
        builder.setView(mView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        mView.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        mView.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: a reason must be chosen, and reason 5 also needs typed text.
                // Reason 5 sends the typed text, while every other reason sends the fixed
                // description "see ID".
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                    return;
                }
                if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                    return;
                }
                if (mReportReason == 5) {
                    mPresenter.initReport(mToken, mBroadcastID, String.valueOf(mReportReason),
                            editTextOtherReason.getText().toString());
                }
                else {
                    mPresenter.initReport(mToken, mBroadcastID, String.valueOf(mReportReason),
                            "see ID");
                }

                mReportAdapter.updateReportReason();
                mReportReason = 0;
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Called by ReportReasonsAdapter. Reason 5 reveals the free-text box; any other reason clears
     * and hides the box and takes the reason's own description.
     */
    @Override
    public void onTappedReason(ReportReasonsInfo reportReasonsInfo, View itemView) {
        mReportReason = reportReasonsInfo.getId();

        if (reportReasonsInfo.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            mReportReasonDesc = editTextOtherReason.getText().toString();
        }
        else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = reportReasonsInfo.getDescription();
        }
    }

    /**
     * A value of 0 or less stops the scroll and timer paths from requesting further pages.
     */
    @Override
    public void setUpNextPage(int nextPage) {
        this.mNextPage = nextPage;
    }

    /**
     * Copies the id, the whole-number coin reward and the image into a new AdvertisementInfo and
     * queues it; each call overwrites advertisementCount with the given count.
     */
    @Override
    public void setUpAdvertisements(int currentCount, AdvertisementInfo advertisementLists) {
        advertisementCount = currentCount;
        AdvertisementInfo adv = new AdvertisementInfo();
        adv.setId(advertisementLists.getId());
        adv.setCoinReward(StringUtils.getWholeNumber(advertisementLists.getCoinReward()));
        adv.setImageUrl(advertisementLists.getImageUrl());
        mAdvertisementLists.add(adv);
    }

    /**
     * Guests are asked to register. With an ad loaded, the reward callback reports the item's id
     * and the coin amount parsed from its description to the presenter, then shows a dialog with
     * the amount the ad granted. Without one, a new load starts and the user is told nothing is
     * available.
     */
    @Override
    public void showAd(StarsListInfo starsListInfo) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            return;
        }
        if (rewardedAd != null) {
            Activity activityContext = mAct;
            rewardedAd.show(activityContext, rewardItem -> {
                LogUtils.d(TAG , rewardItem.getType() + " " + rewardItem.getAmount());
                mPresenter.giveReward(mToken, starsListInfo.getId(), Integer.parseInt(starsListInfo.getDescription()));
                AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
                View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_unity_ads, null);
                builder.setView(view);
                builder.setCancelable(false);
                rewardDialog = builder.create();

                TextView tvContext = view.findViewById(R.id.tv_dialog_unity_ads_context);
                LinearLayout linearLayout = view.findViewById(R.id.layout_unity_ads);
                TextView tvOk = view.findViewById(R.id.tv_dialog_unity_ads_ok);

                tvContext.setText(String.format(Locale.getDefault(), "You have received %d coins", rewardItem.getAmount()));

                tvOk.setOnClickListener(v -> rewardDialog.dismiss());

                rewardDialog.show();
            });
        } else {
            loadAd();
            showMessage("There's no available free coins at the moment");
            LogUtils.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    /**
     * Cancels both timers, drops pending subscriptions and dismisses the shared loading dialog
     * through hasPiP so it doesn't outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWaitTimer != null ) mWaitTimer.cancel();
        if (timer != null) timer.cancel();
        if (disposables != null)
            disposables.clear();
        hasPiP();
    }

    /**
     * Creates the spinner only while none is held; repeated calls keep the existing one.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    /**
     * A held spinner is dismissed only when its base context is not a finishing or destroyed
     * activity, and the reference is always cleared afterwards. With no spinner held, the host
     * activity's own dialog is hidden instead.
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
        } else
            mView.hideDialog();
    }

    /**
     * Stores the target broadcast for setMyWallet, then asks the presenter for the "private-live"
     * setting.
     */
    @Override
    public void enterPrivateRoom(StarsListInfo starsLists) {
        hideDialog();
        chummyInfo = starsLists;
        mPresenter.initPrivateBroadcast(mToken, "private-live");
    }

    /**
     * Stores the target and requests settings; showSetting fills groupCallPrice and the static
     * join levels on MainActivity.
     */
    @Override
    public void enterGroupCall(StarsListInfo starsLists) {
        chummyInfo = starsLists;
        mPresenter.initSetting(mToken);
    }

    /**
     * Reuses privateDialog: if it is showing it is dismissed first, but only when its activity is
     * alive; otherwise a new one is built. A failed dismiss resets the adapter's clickCount. The
     * warning's listener opens the wallet when it returns an empty value and drops the dialog
     * reference either way.
     */
    private void showInsufficientBalancePrivate() {
        hideDialog();

        if (privateDialog != null && privateDialog.isShowing()) {
            Context context = ((ContextWrapper) privateDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    try {
                        privateDialog.dismiss();
                    } catch (Exception e) {
                        StarsAdapter.clickCount = 0;
                    }
                }
            } else {
                try {
                    privateDialog.dismiss();
                } catch (Exception e) {
                    StarsAdapter.clickCount = 0;
                }
            }
        } else {
            privateDialog = new Dialog(mCtx, R.style.Dialog);
        }

        AlertUtils.showInsufficientBalance(privateDialog, mCtx, privateLivePrice,
                "watch", true, new CustomListener() {
                    @Override
                    public void onClick(String value) {
                        privateDialog = null;
                        if (value.isEmpty()) {
                            Intent intent = new Intent(mCtx, WalletActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Shows a drop-down menu anchored to the tapped view with two actions. End live opens a
     * confirmation whose result goes to PopStarsEndLiveListener; block asks the presenter to block
     * the broadcaster with type "2". Each action closes the popup first.
     */
    @Override
    public void initSuperAdmin(View view, StarsListInfo starsListInfo) {
        PopupWindow popupwindow = new PopupWindow(mCtx);
        popupwindow.setBackgroundDrawable(new ColorDrawable(mCtx.getResources()
                .getColor(android.R.color.transparent)));
        View v = LayoutInflater.from(mCtx).inflate(R.layout.layout_super_admin_menu, null);

        LinearLayout linearLayoutEndLive = v.findViewById(R.id.linearLayoutEndLive);
        LinearLayout linearLayoutBlock   = v.findViewById(R.id.linearLayoutBlock);

        linearLayoutEndLive.setOnClickListener(v1 -> {
            popupwindow.dismiss();
            // Casts mCtx to Activity and skips the confirmation when that activity is finishing.
            if(!((Activity) mCtx).isFinishing()) {
                Dialog dialog = new Dialog(mCtx, R.style.Dialog);
                AlertUtils.showSuperAdminDialog(dialog, R.layout.dialog_super_admin, mCtx,"1. End Live Broadcast",
                        mCtx.getResources().getString(R.string.text_end_live), mCtx.getResources().getString(R.string.text_no),
                        true, false, new PopStarsEndLiveListener(this, starsListInfo));
            }
        });

        linearLayoutBlock.setOnClickListener(v1 -> {
            popupwindow.dismiss();
            mPresenter.initSuperAdminBlockUser(mToken, starsListInfo, "2");
        });

        popupwindow.setFocusable(true);
        popupwindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow.setContentView(v);
        popupwindow.showAsDropDown(view, -255, -230);
    }

    /**
     * Notifies the broadcaster over IM with status "5", records an audit entry, then rewrites the
     * broadcast node. Worked example: adminReason "end spam" sends "<mName>: spam", and with no
     * reason a fixed message pointing to the terms and conditions is sent.
     */
    @Override
    public void superAdminEnded(StarsListInfo starsLists) {
        if(adminReason != null)
            sendSuperAdminMessage(starsLists, "5", mName + ": " +
                    adminReason.replace("end ", ""));
        else
            sendSuperAdminMessage(starsLists, "5", mName + ": please review Example Stream's Terms and Conditions");

        // push() generates a new unique key, so each action adds its own audit record rather than
        // overwriting an earlier one.
        String adminAuditId = mBroadcastReference.child("super_admin_audit").push().getKey();

        EndLiveList endLiveList = new EndLiveList("0",
                String.valueOf(starsLists.getUserId()), String.valueOf(starsLists.getUser().getChumsId()),
                String.valueOf(mChumsID), adminReason != null ? adminReason.replace("end ", "") : null, starsLists.getUser().getName(),
                mName, 1);
        Map<String, Object> audit = endLiveList.endLiveMap();
        Map<String, Object> endedUpdate = new HashMap<String, Object>();
        endedUpdate.put("/super_admin_audit/" + adminAuditId, audit);
        mBroadcastReference.updateChildren(endedUpdate);

        // Reads the broadcast node once. Only when all eight fields are present is it rewritten
        // through LiveViewers with the values read, the fixed value 2 and
        // MainActivity.mMutedViewer; incomplete nodes and read cancellations are left alone.
        mBroadcastReference.child("broadcast").child(String.valueOf(starsLists.getId()))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Map<String, Object> broadcastElementsUpdate = new HashMap<>();
                            Integer broadcastID = dataSnapshot.child("broadcastid").getValue(Integer.class);
                            Integer viewerUserId = dataSnapshot.child("chumsid").getValue(Integer.class);
                            Integer status = dataSnapshot.child("status").getValue(Integer.class);
                            Integer viewerCount = dataSnapshot.child("viewer_count").getValue(Integer.class);
                            Integer gems = dataSnapshot.child("gems").getValue(Integer.class);
                            Integer followers = dataSnapshot.child("followers").getValue(Integer.class);
                            Integer following = dataSnapshot.child("following").getValue(Integer.class);
                            Integer broadcasterLevel = dataSnapshot.child("level").getValue(Integer.class);

                            if (broadcastID!=null && gems!=null && viewerCount!=null && viewerUserId!=null &&
                            status!=null && followers!=null && following!=null && broadcasterLevel!=null) {
                                LiveViewers liveViewers = new LiveViewers(broadcastID, gems, viewerCount,
                                        viewerUserId, 2, followers, following, broadcasterLevel,
                                        MainActivity.mMutedViewer);
                                broadcastElementsUpdate.put(String.valueOf(starsLists.getId()), liveViewers.broadcastMap());
                                mBroadcastReference.child("broadcast").updateChildren(broadcastElementsUpdate);
                            }
                        }
                    }

                    public void onCancelled(DatabaseError databaseError) {
                    }
        });
    }

    /**
     * Sends a one-to-one online message to the broadcaster's chums id. The payload is a VipInvite
     * serialised with Gson and carried as a custom element's bytes, with the status code and
     * sender text set and the room fields left empty. Results are only logged.
     */
    private void sendSuperAdminMessage(StarsListInfo starsListInfo, String statusCall, String senderName) {
        TIMConversation timConversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                String.valueOf(starsListInfo.getUser().getChumsId()));

        Gson gson = new Gson();
        VipInvite vipInvite = new VipInvite();

        vipInvite.setSenderName(senderName);
        vipInvite.setSenderID("");
        vipInvite.setTargetUser("");
        vipInvite.setStatusCall(statusCall);
        vipInvite.setRoomNum("");
        vipInvite.setChumsId(String.valueOf(starsListInfo.getUser().getChumsId()));
        vipInvite.setWatchUrl("");
        vipInvite.setBroadcastId(String.valueOf(starsListInfo.getId()));

        TIMMessage msg = new TIMMessage();
        final TIMCustomElem elem = new TIMCustomElem();

        String json = gson.toJson(vipInvite);

        elem.setData(json.getBytes());

        msg.addElement(elem);

        timConversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d("ACCEPT", i + " " + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d("ACCEPT", "SendMsg ok");
            }
        });
    }

    /**
     * Sends the status "6" message only when a reason exists, then pushes an fcm_block_list entry
     * and an audit record under fresh push keys, using 2 as the audit's last value instead of the
     * 1 used when ending a stream. The reason has "block " removed: "block abuse" becomes "abuse".
     */
    @Override
    public void superAdminBlocked(StarsListInfo starsLists) {

        if(adminReason != null)
            sendSuperAdminMessage(starsLists, "6", mName + ": " +
                    adminReason.replace("block ", ""));
        String blockKey =  mBroadcastReference.child("fcm_block_list").push().getKey();
        FCMBlockList blockList = new FCMBlockList("0", String.valueOf(starsLists.getUserId()),
                String.valueOf(starsLists.getUser().getChumsId()));
        Map<String, Object> blockedUser = blockList.blockMap();
        Map<String, Object> blockedChildUpdate = new HashMap<String, Object>();
        blockedChildUpdate.put("/fcm_block_list/" + blockKey, blockedUser);
        mBroadcastReference.updateChildren(blockedChildUpdate);

        String adminAuditId = mBroadcastReference.child("super_admin_audit").push().getKey();

        EndLiveList endLiveList = new EndLiveList("0",
                String.valueOf(starsLists.getUserId()), String.valueOf(starsLists.getUser().getChumsId()),
                String.valueOf(mChumsID), adminReason.replace("block ", ""), starsLists.getUser().getName(),
                mName, 2);
        Map<String, Object> audit = endLiveList.endLiveMap();
        Map<String, Object> endedUpdate = new HashMap<String, Object>();
        endedUpdate.put("/super_admin_audit/" + adminAuditId, audit);
        mBroadcastReference.updateChildren(endedUpdate);
    }

    /**
     * Shows the block confirmation and stores the returned value in adminReason before branching;
     * only values starting with "block" forward the request to the presenter with type "2".
     */
    @Override
    public void initSuperAdminBlock(BroadcastEndedInfo broadcastEndedInfo) {
        if(!((Activity) mCtx).isFinishing()) {
            Dialog dialog = new Dialog(mCtx, R.style.Dialog);
            AlertUtils.showSuperAdminDialog(dialog, R.layout.dialog_super_admin, mCtx,"2. Block User",
                    mCtx.getResources().getString(R.string.text_block), mCtx.getResources().getString(R.string.text_no),
                    true, false,  new CustomListener() {
                        @Override
                        public void onClick(String value) {
                            adminReason = value;
                            hideDialog();
                            if (value.equals("cancel"))
                                hideDialog();
                            else if (value.startsWith("block"))
                                mPresenter.onSuccess(mToken, broadcastEndedInfo, value, "2");
                        }
                    });
        }
    }

    /**
     * Tells the user the room is invite-only. Cancel clears MainActivity.isVipRoom; the other
     * choice sets it and opens a one-to-one chat with the broadcaster in PrivateMessageActivity as
     * a new task.
     */
    @Override
    public void initVIProom(StarsListInfo starsLists) {
        hideDialog();
        if(!((Activity) mCtx).isFinishing()) {
            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "This room is by invite only.",
                    "SEND PM", mCtx.getResources().getString(R.string.text_ok),
                    mCtx.getResources().getString(R.string.text_ok), 4, false,
                    false, false, new CustomListener() {
                        @Override
                        public void onClick(String value) {
                            if (value.equals("cancel")) {
                                MainActivity.isVipRoom = false;
                                hideDialog();
                            } else {
                                MainActivity.isVipRoom = true;
                                hideDialog();
                                ChatInfo info = new ChatInfo();
                                info.setType(TIMConversationType.C2C);
                                info.setId(String.valueOf(starsLists.getUser().getChumsId()));
                                info.setChatName(starsLists.getUser().getName());
                                Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                                intent.putExtra("chatInfo", info);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });
        }
    }

    /**
     * Dispatches on the setting slug. private-live updates the price and start level; group-call,
     * party-call and pk-challenge update join levels held statically on MainActivity; show-widgets
     * with a top-banner value of "1" requests the header banner. Other slugs are ignored.
     */
    @Override
    public void showSetting(Setting setting) {
        System.out.println(setting.getSlug() + " aaaaaaaaaaaaaaaaaaa ");

        switch (setting.getSlug()) {
            case "private-live":
                privateLivePrice = setting.getValue().getCoin();
                privateLiveLevel = setting.getValue().getStartLevel();
                break;
            case "group-call":
                groupCallPrice = setting.getValue().getCoin();
                MainActivity.groupCallJoinLevel = setting.getValue().getJoinLevel();
                break;
            case "party-call":
                MainActivity.partyRoomJoinLevel = setting.getValue().getJoinLevel();
                break;
            case "pk-challenge":
                MainActivity.pKJoinLevel = setting.getValue().getJoinLevel();
                break;
            case "show-widgets":
                if ("1".equals(setting.getValue().getTopBannerHome())) {
                    showHeader(true);
                }
                break;
        }
    }

    /**
     * Swallows dismiss failures, and the shared spinner reference is cleared in every case by the
     * finally block.
     */
    private void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Prepares privateDialog as showInsufficientBalancePrivate does, derives the time limit, then
     * shows the paid-room prompt. If IM has no logged-in user it logs in first and shows the
     * prompt on success; confirming requests the wallet, which setMyWallet handles.
     */
    @Override
    public void showPrice(SettingInfo settingInfo) {
        if (privateDialog != null && privateDialog.isShowing()) {
            Context context = ((ContextWrapper) privateDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    try {
                        privateDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    privateDialog.dismiss();
                } catch (Exception e) {
                }
            }
        } else {
            privateDialog = new Dialog(mCtx, R.style.Dialog);
        }

        // Worked example: a limit of "3725" seconds gives hours 1, minutes 62 and seconds 5,
        // formatted as "01:02:05" because minutes is reduced modulo 60 there, while the prompt
        // receives the total "62".
        hours = Integer.parseInt(settingInfo.getValue().getTimeLimit()) / 3600;
        minutes = Integer.parseInt(settingInfo.getValue().getTimeLimit()) / 60;
        seconds = Integer.parseInt(settingInfo.getValue().getTimeLimit()) % 60;
        privateLivePrice = settingInfo.getValue().getCoin();

        String durationTime = String.format(Locale.US,"%02d:%02d:%02d", hours, minutes % 60, seconds);

        // An existing IM login lets the prompt be shown directly without a new login.
        if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            hideDialog();
            AlertUtils.showPaidLive(privateDialog,
                    mCtx, settingInfo.getValue().getCoin(),
                    String.valueOf(minutes), true, new CustomListener() {
                        @Override
                        public void onClick(String value) {
                            if (value.equals("cancel")) {
                                privateDialog.dismiss();
                            } else {
                                mPresenter.initUserWallet(mToken);
                            }
                        }
                    });
        } else {
            // Without an active connection no login is attempted and no prompt is shown.
            if (hasActiveConn) {
                showDialog();
                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                        hideDialog();
                        showMessage("can't connect to chatroom IM");
                        // Fallback after a failed auto-login: a full login with a locally
                        // generated user signature, which reloads the list through update() when
                        // it succeeds.
                        TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)),
                                new IUIKitCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        hideDialog();
                                        update();
                                    }

                                    @Override
                                    public void onError(String module, int code, String desc) {
                                        hideDialog();
                                    }
                                });
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "Auto-Login success.");
                        hideDialog();
                        AlertUtils.showPaidLive(privateDialog, mCtx,
                                settingInfo.getValue().getCoin(),
                                String.valueOf(minutes), true, new CustomListener() {
                                    @Override
                                    public void onClick(String value) {
                                        if (value.equals("cancel")) {
                                            privateDialog.dismiss();
                                        } else {
                                            mPresenter.initUserWallet(mToken);
                                        }
                                    }});
                    }
                });
            }
        }
    }

    /**
     * Same as enterGroupCall: the target is stored and settings are requested so the PK join level
     * is current.
     */
    @Override
    public void enterPk(StarsListInfo starsLists) {
        chummyInfo = starsLists;
        mPresenter.initSetting(mToken);
    }

    /**
     * Entry path for rooms that are not private; private ones return at once and go through the
     * wallet flow instead. It runs only with an active connection, in this order: IM auto-login,
     * the viewer-create REST call, joining the room's IM group, then vip() and welcome(), which
     * starts the viewer.
     */
    @Override
    public void initAutoLoginIM(StarsListInfo starsLists) {
        if (hasActiveConn) {
            if (starsLists.getIsPrivate() == 1)
                return;
            TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                    hideDialog();
                    showMessage("can't connect to chatroom IM");
                    TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)),
                            new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    hideDialog();
                                    update();
                                }

                                @Override
                                public void onError(String module, int code, String desc) {
                                    hideDialog();
                                }
                            });
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "Auto-Login success.");
                    hideDialog();
                    ViewerCreateParams params = new ViewerCreateParams(mToken, starsLists.getId());
                    ViewerCreateImpl viewerRequestApi = new ViewerCreateImpl();
                    viewerRequestApi.requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                        @Override
                        public void onSuccess(ViewerCreateSuccess viewCreate) {
                            // Only a status equal to R.integer.HTTP_REQUEST_SUCCESSFUL goes on to
                            // join the group; any other status ends here without a message.
                            if (viewCreate.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                TIMGroupManager groupManager = TIMGroupManager.getInstance();
                                TIMCallBack callBack2 = new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        // Resets StarsAdapter.clickCount when joining the group
                                        // fails, as the other failure paths in this flow do.
                                        StarsAdapter.clickCount = 0;
                                    }

                                    @Override
                                    public void onSuccess() {
                                        vip(starsLists);
                                        welcome(starsLists, viewCreate);
                                    }
                                };
                                groupManager.applyJoinGroup(String.valueOf(starsLists.getRoomNum()), "some reason", callBack2);
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody responseBody) {
                            hideDialog();
                            try {
                                // The error body is parsed as JSON error.message. The
                                // blocked-by-broadcaster message records a kick in DBKicks for
                                // this room and user and resets clickCount; a parse failure also
                                // resets clickCount.
                                JSONObject jObjError = new JSONObject(responseBody.string());
                                String message = jObjError.getJSONObject("error")
                                        .getString("message");
                                if (message.equals("You are blocked by the broadcaster.")) {
                                    showMessage("You are blocked by " + starsLists.getUser().getName() + ".");
                                    DBKicks dbKicks = new DBKicks(mCtx);
                                    dbKicks.insertKick(starsLists.getRoomNum(), String.valueOf(mUserID), String.valueOf(mUserID));
                                    StarsAdapter.clickCount = 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                StarsAdapter.clickCount = 0;
                            }
                        }

                        @Override
                        public void onFailure() {
                            hideDialog();
                        }
                    }, mCtx, params);
                }
            });
        }
    }

    /**
     * Continues private-room entry once the wallet arrives, returning early for a price of "0" or
     * a target that is not private. Worked example: a whole-number balance of 1200 against a price
     * of "1000" enters, while 800 or a balance of "0" shows the insufficient-balance dialog.
     */
    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        if ("0".equals(privateLivePrice)) {
            return;
        }

        if (chummyInfo.getIsPrivate() != 1) {
            return;
        }

        if ("0".equals(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()))) {
            showInsufficientBalancePrivate();
            return;
        }

        if (Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin())) >= Integer.parseInt(privateLivePrice)) {
            ViewerCreateParams params = new ViewerCreateParams(mToken, chummyInfo.getId());
            ViewerCreateImpl viewerRequestApi = new ViewerCreateImpl();
            viewerRequestApi.requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                @Override
                public void onSuccess(ViewerCreateSuccess viewCreate) {
                    hideDialog();
                    if (viewCreate.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                        TIMGroupManager groupManager = TIMGroupManager.getInstance();
                        TIMCallBack callBack2 = new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                // After joining: announce a VIP arrival, post the welcome message,
                                // and only once it is sent start GCViewer with the private-room
                                // extras and request code 0, which onActivityResult handles.
                                vip(chummyInfo);
                                TIMConversation conversation = TIMManager.getInstance().getConversation(
                                        TIMConversationType.Group, String.valueOf(chummyInfo.getRoomNum()));

                                Gson gson = new Gson();

                                Conversations conversations = new Conversations();

                                conversations.setId(String.valueOf(mUserID));
                                conversations.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
                                conversations.setConversation("Welcome " + SharePrefsUtils.get(mCtx, "user", "name", ""));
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
                                conversations.setVipSubscription(String.valueOf(SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0)));

                                String json = gson.toJson(conversations);

                                TIMMessage msg = new TIMMessage();
                                final TIMTextElem elem = new TIMTextElem();

                                elem.setText(json);
                                // Stops when addElement returns a non-zero result, so nothing is
                                // sent and no viewer is opened.
                                if (msg.addElement(elem) != 0) {
                                    return;
                                }

                                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

                                    @Override
                                    public void onSuccess(TIMMessage message) {
                                        Intent intent = new Intent(mCtx, GCViewer.class);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), chummyInfo.getRoomNum());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), chummyInfo.getId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), (chummyInfo.getUserId()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), (chummyInfo.getUser().getChumsId()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), (chummyInfo.getUser().getBroadcastPhoto()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), (viewCreate.getData().getIdentifier()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), (viewCreate.getData().getSignature()));
                                        // Adds the clan tag only once: prefix "AB" with name "Sam"
                                        // gives "AB Sam", while a name already starting with "AB "
                                        // is passed unchanged.
                                        if (chummyInfo.getUser().getClanPrefix() != null) {
                                            if (!chummyInfo.getUser().getName().startsWith(chummyInfo.getUser().getClanPrefix() + " ")) {
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), (chummyInfo.getUser().getClanPrefix() + " " + chummyInfo.getUser().getName()));
                                            } else
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), (chummyInfo.getUser().getName()));
                                        } else
                                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), (chummyInfo.getUser().getName()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), (chummyInfo.getUser().getAvatar()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), (chummyInfo.getUser().getGems()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), (chummyInfo.getUser().getBroadcasterLevel()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), (chummyInfo.getIsPrivate()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(privateLivePrice));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_time_limit), minutes);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), (chummyInfo.getPlayUrl().getFlv()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), (chummyInfo.getPlayUrl().getHls()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), (chummyInfo.getPlayUrl().getRtmp()));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_deducted), (true));
                                        startActivityForResult(intent, 0);
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                    }
                                });
                            }
                        };

                        groupManager.applyJoinGroup(String.valueOf(chummyInfo.getRoomNum()), "some reason", callBack2);
                    }
                }

                @Override
                public void onFailed(ResponseBody responseBody) {
                    hideDialog();
                    try {
                        JSONObject jObjError = new JSONObject(responseBody.string());
                        String message = jObjError.getJSONObject("error")
                                .getString("message");
                        if (message.equals("You are blocked by the broadcaster.")) {
                            showMessage("You are blocked by " + chummyInfo.getUser().getName() + ".");
                            DBKicks dbKicks = new DBKicks(mCtx);
                            dbKicks.insertKick(chummyInfo.getRoomNum(), String.valueOf(mUserID), String.valueOf(mUserID));
                            StarsAdapter.clickCount = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        StarsAdapter.clickCount = 0;
                    }
                }

                @Override
                public void onFailure() {
                    hideDialog();
                }
            }, mCtx, params);
        } else {
            showInsufficientBalancePrivate();
        }
    }

    /**
     * Posts a system-type welcome message as JSON text into the room's IM group. Once it is sent,
     * the viewer screen is chosen from the item's flags and the host activity is finished after it
     * starts; send errors are ignored, so no screen opens in that case.
     */
    private void welcome(StarsListInfo starsLists, ViewerCreateSuccess viewerCreateSuccess) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group, String.valueOf(starsLists.getRoomNum()));

        Gson gson = new Gson();

        Conversations conversations = new Conversations();

        conversations.setId(String.valueOf(mUserID));
        conversations.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
        conversations.setConversation("Welcome " + SharePrefsUtils.get(mCtx, "user", "name", ""));
        conversations.setGiftId("");
        conversations.setGiftName("");
        conversations.setGiftUrl("");
        conversations.setGifUrl("");
        conversations.setIsSelf("true");
        conversations.setLive("");
        conversations.setType(ChatType.MSG_SYSTEM.getType());
        conversations.setUserId(String.valueOf(mChumsID));
        conversations.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
        conversations.setUserName("ChumChum");
        conversations.setVipSubscription(String.valueOf(mVipSubscription));

        String json = gson.toJson(conversations);

        TIMMessage msg = new TIMMessage();
        final TIMTextElem elem = new TIMTextElem();

        elem.setText(json);
        if (msg.addElement(elem) != 0) {
            return;
        }

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onSuccess(TIMMessage message) {
                // Plain broadcasts, with all three flags 0, open ViewerActivity. Party rooms and
                // group calls check the viewer's level first, and in the final branch only a PK
                // room opens GCViewer.
                if (starsLists.getIsGroupCall() == 0 && starsLists.getIsPlayerKill() == 0
                && starsLists.getIsPartyRoom() == 0) {
                    Intent intent = new Intent(mCtx, ViewerActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), starsLists.getRoomNum());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), starsLists.getId());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id),
                            (starsLists.getUserId()));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_identifier),
                            (viewerCreateSuccess.getData().getIdentifier()));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_signature),
                            (viewerCreateSuccess.getData().getSignature()));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv),
                            (starsLists.getPlayUrl().getFlv()));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls),
                            (starsLists.getPlayUrl().getHls()));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp),
                            (starsLists.getPlayUrl().getRtmp()));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call),
                            starsLists.getIsGroupCall());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id),
                            (starsLists.getUser().getChumsId()));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo),
                            (starsLists.getUser().getBroadcastPhoto()));
                    if (starsLists.getUser().getClanPrefix() != null) {
                        if (!starsLists.getUser().getName().startsWith(starsLists.getUser().getClanPrefix() + " ")) {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                    (starsLists.getUser().getClanPrefix() + " " + starsLists.getUser().getName()));
                        } else
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                    (starsLists.getUser().getName()));
                    } else
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                (starsLists.getUser().getName()));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_avatar),
                            starsLists.getUser().getAvatar());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_gems), starsLists.getUser().getGems());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level),
                            (starsLists.getUser().getBroadcasterLevel()));
                    mCtx.startActivity(intent);
                    mAct.finish();
                } else if (starsLists.getIsPartyRoom() == 1) {
                    // Worked example: a join level of "10" with viewer level 7 shows the level
                    // warning in privateDialog instead of entering, while a level of 10 or more
                    // enters. Both dialog choices only hide the loading dialog.
                    if(Integer.parseInt(MainActivity.partyRoomJoinLevel) > mViewerLevel) {
                        if(!((Activity) mCtx).isFinishing()) {
                            String mDescription = "You must be at Level " + MainActivity.partyRoomJoinLevel +
                                    "<br>to enter a Party Room.";
                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx,
                                    mDescription,
                                    mCtx.getResources().getString(R.string.text_yes),
                                    mCtx.getResources().getString(R.string.text_no),
                                    mCtx.getResources().getString(R.string.text_ok), true,
                                    false, false,
                                    new CustomListener() {
                                        @Override
                                        public void onClick(String value) {
                                            if (value.equals("cancel"))
                                                hideDialog();
                                            else
                                                hideDialog();
                                        }
                                    });
                        }
                    } else {
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number),
                                starsLists.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id),
                                starsLists.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id),
                                (starsLists.getUserId()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier),
                                (viewerCreateSuccess.getData().getIdentifier()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature),
                                (viewerCreateSuccess.getData().getSignature()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv),
                                (starsLists.getPlayUrl().getFlv()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls),
                                (starsLists.getPlayUrl().getHls()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp),
                                (starsLists.getPlayUrl().getRtmp()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call),
                                starsLists.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill),
                                starsLists.getIsPlayerKill());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id),
                                (starsLists.getUser().getChumsId()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo),
                                (starsLists.getUser().getBroadcastPhoto()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room),
                                starsLists.getIsPartyRoom());
                        if (starsLists.getUser().getClanPrefix() != null) {
                            if (!starsLists.getUser().getName().startsWith(starsLists.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                        (starsLists.getUser().getClanPrefix() + " " + starsLists.getUser().getName()));
                            } else
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                        (starsLists.getUser().getName()));
                        } else
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                    (starsLists.getUser().getName()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar),
                                starsLists.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems),
                                starsLists.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level),
                                (starsLists.getUser().getBroadcasterLevel()));
                        mCtx.startActivity(intent);
                        mAct.finish();
                    }
                } else if (starsLists.getIsGroupCall() == 1) {
                    // Same level gate for group calls, using MainActivity.groupCallJoinLevel from
                    // the group-call setting.
                    if(Integer.parseInt(MainActivity.groupCallJoinLevel) > mViewerLevel) {
                        if(!((Activity) mCtx).isFinishing()) {
                            String mDescription = "You must be at Level " + MainActivity.groupCallJoinLevel +
                                    "<br>to enter a group call.";
                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx,
                                    mDescription,
                                    mCtx.getResources().getString(R.string.text_yes),
                                    mCtx.getResources().getString(R.string.text_no),
                                    mCtx.getResources().getString(R.string.text_ok), true,
                                    false, false,
                                    new CustomListener() {
                                        @Override
                                        public void onClick(String value) {
                                            if (value.equals("cancel"))
                                                hideDialog();
                                            else
                                                hideDialog();
                                        }
                                    });
                        }
                    } else {
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number),
                                starsLists.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id),
                                starsLists.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id),
                                (starsLists.getUserId()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier),
                                (viewerCreateSuccess.getData().getIdentifier()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature),
                                (viewerCreateSuccess.getData().getSignature()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv),
                                (starsLists.getPlayUrl().getFlv()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls),
                                (starsLists.getPlayUrl().getHls()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp),
                                (starsLists.getPlayUrl().getRtmp()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call),
                                starsLists.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill),
                                starsLists.getIsPlayerKill());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id),
                                (starsLists.getUser().getChumsId()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo),
                                (starsLists.getUser().getBroadcastPhoto()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room),
                                starsLists.getIsPartyRoom());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room),
                                starsLists.getIsPartyRoom());
                        if (starsLists.getUser().getClanPrefix() != null) {
                            if (!starsLists.getUser().getName().startsWith(starsLists.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                        (starsLists.getUser().getClanPrefix() + " " + starsLists.getUser().getName()));
                            } else
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                        (starsLists.getUser().getName()));
                        } else
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                    (starsLists.getUser().getName()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar),
                                starsLists.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems),
                                starsLists.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level),
                                (starsLists.getUser().getBroadcasterLevel()));
                        mCtx.startActivity(intent);
                        mAct.finish();
                    }
                } else {
                    // Reached when neither the party-room nor the group-call flag is 1; only a PK
                    // flag of 1 opens a screen here, and any other combination does nothing.
                    if (starsLists.getIsPlayerKill() == 1) {
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number),
                                starsLists.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id),
                                starsLists.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id),
                                (starsLists.getUserId()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier),
                                (viewerCreateSuccess.getData().getIdentifier()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature),
                                (viewerCreateSuccess.getData().getSignature()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv),
                                (starsLists.getPlayUrl().getFlv()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls),
                                (starsLists.getPlayUrl().getHls()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp),
                                (starsLists.getPlayUrl().getRtmp()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call),
                                starsLists.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill),
                                starsLists.getIsPlayerKill());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id),
                                (starsLists.getUser().getChumsId()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo),
                                (starsLists.getUser().getBroadcastPhoto()));
                        if (starsLists.getUser().getClanPrefix() != null) {
                            if (!starsLists.getUser().getName().startsWith(starsLists.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                        (starsLists.getUser().getClanPrefix() + " " + starsLists.getUser().getName()));
                            } else
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                        (starsLists.getUser().getName()));
                        } else
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name),
                                    (starsLists.getUser().getName()));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar),
                                starsLists.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems),
                                starsLists.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level),
                                (starsLists.getUser().getBroadcasterLevel()));
                        mCtx.startActivity(intent);
                        mAct.finish();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Only VIP subscribers, with mVipSubscription above 0, announce their arrival with a
     * MSG_VIP_COMING message in the room group; both send results are ignored.
     */
    private void vip(StarsListInfo starsLists) {
        if(mVipSubscription>0) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.Group, String.valueOf(starsLists.getRoomNum()));

            Gson gson = new Gson();

            Conversations conversations = new Conversations();

            conversations.setId(String.valueOf(mUserID));
            conversations.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
            conversations.setConversation("");
            conversations.setGiftId("");
            conversations.setGiftName("");
            conversations.setGiftUrl("");
            conversations.setGifUrl("");
            conversations.setIsSelf("");
            conversations.setLive("");
            conversations.setType(ChatType.MSG_VIP_COMING.getType());
            conversations.setUserId(String.valueOf(mChumsID));
            conversations.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
            conversations.setUserName(mName);
            conversations.setVipSubscription(String.valueOf(mVipSubscription));

            String json = gson.toJson(conversations);

            TIMMessage msg = new TIMMessage();
            final TIMTextElem elem = new TIMTextElem();

            elem.setText(json);
            if (msg.addElement(elem) != 0)
                return;

            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                }
            });
        }
    }

    /**
     * The remaining time is not used here; the call only hides the loading dialog.
     */
    @Override
    public void setUpPrivate(Integer remainingTime) {
        hideDialog();
    }

    /**
     * RESULT_OK from any started activity shows the insufficient-balance dialog, while a cancelled
     * result for request code 0 is only logged; super is called afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                showNotEnoughBalance();
                break;
            case Activity.RESULT_CANCELED:
                switch(requestCode) {
                    case 0:
                        LogUtils.d("thread1", "creating intent to bring activity to foreground");
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses privateDialog as it stands. The listener opens the wallet on an empty value and sets
     * privateDialog to null, so the next showPrice or showInsufficientBalancePrivate builds a new
     * one.
     */
    @Override
    public void showNotEnoughBalance() {
        AlertUtils.showInsufficientBalance(privateDialog, mCtx, privateLivePrice,"watch",
                true, new CustomListener() {
                    @Override
                    public void onClick(String value) {
                        privateDialog = null;
                        if (value.isEmpty()) {
                            Intent intent = new Intent(mCtx, WalletActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Static reset of the shared list and the adapter's clickCount; exceptions, such as the
     * adapter still being null before any view was built, are printed rather than thrown.
     */
    public static void onRestart(){
        try {
            mChummyLists.clear();
            mAdapter.notifyDataSetChanged();
            StarsAdapter.clickCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs out of IM (results only logged), then out of Facebook and Google sign-in, clears the
     * "user" preferences and Firebase auth, opens LoginActivity, and calls finishAffinity, which
     * finishes this activity and those below it in the task with the same affinity.
     */
    @Override
    public void forceOffline() {
        showMessage("please login again");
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

        // Failures of either social sign-out are printed and don't stop the local sign-out steps
        // that follow.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        mAct.setResult(Activity.RESULT_CANCELED);
        mAct.finishAffinity();
    }

    /**
     * Static spinner cleanup called from onDestroy: it dismisses only when the dialog's activity
     * is alive, swallows dismiss errors and always leaves mLoadingDialog null.
     */
    public static void hasPiP() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        try {
                            mLoadingDialog.dismiss();
                        } catch (Exception e) {
                        } finally {
                            mLoadingDialog = null;
                        }
                    }
                } else {
                    try {
                        mLoadingDialog.dismiss();
                    } catch (Exception e) {
                    } finally {
                        mLoadingDialog = null;
                    }
                }
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Opens the given address with an ACTION_VIEW intent; used for the banner's reward link.
     */
    private void openBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Requests the "show-widgets" setting directly through SettingBySlugImpl. A successful
     * response with data sets the header from the first item's top-banner flag and stores both
     * popup flags; an unsuccessful response, a failed request or an error hides the header, and an
     * empty data list changes nothing.
     */
    private void showBannerTop() {
        SettingBySlugParams params = new SettingBySlugParams(mToken, "show-widgets");
        SettingBySlugImpl settingRequestApi = new SettingBySlugImpl();
        settingRequestApi.requestSettingBySlug(new SettingBySlugInt.settingBySlugListener() {
            @Override
            public void onSuccess(SettingBySlugSuccess event) {
                if(event.getSuccess()) {
                    if (event.getData() != null && event.getData().size() > 0) {
                        showHeader("1".equals(event.getData().get(0).getValue().getTopBannerHome()));
                        bannerClickPopup = event.getData().get(0).getValue().getBannerClickPopup();
                        startBroadcastPopup = event.getData().get(0).getValue().getStartBroadcastPopup();
                    }
                } else
                    showHeader(false);
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                showHeader(false);
            }

            @Override
            public void onFailure() {
                showHeader(false);
            }
        }, mCtx, params);
    }

    /**
     * Two-step chain. An active top-banner widget loads its image with Glide into the still hidden
     * header and requests the click-popup widget; an active click-popup widget, while
     * bannerClickPopup is "1", attaches the click handler and makes the header visible. Other
     * slugs or inactive widgets change nothing.
     */
    @Override
    public void setBannerSetting(WidgetItemInfo widgetItem) {
        if (widgetItem.getStatus() == 1 && HOME_TOP_BANNER.equals(widgetItem.getSlug())) {

            mPresenter.requestBanner(mToken, BANNER_CLICK_POPUP);
            mImgViewHeader.setVisibility(View.GONE);
            Glide.with(mCtx).load(widgetItem.getImageUrl()).into(mImgViewHeader);

        }else if (widgetItem.getStatus() == 1 && BANNER_CLICK_POPUP.equals(widgetItem.getSlug()) &&
                "1".equals(bannerClickPopup)) {
            // A click logs an analytics event and shows the widget's title and content; a "nimfa"
            // result logs a second event and opens the widget's link in a browser.
            mImgViewHeader.setOnClickListener(view -> {
                sendLog("user_clicked_nimfa_banner", "OnClickBanner", "OnClickBanner");

                AlertUtils.showNimfaMessage(new Dialog(mCtx), mCtx,
                        widgetItem.getTitle(),
                        widgetItem.getContent(),
                        new CustomListener() {
                            @Override
                            public void onClick(String value) {
                                if ("nimfa".equals(value)) {
                                    sendLog("user_clicked_claim_rewards", "OnClickClaimReward", "OnClickClaimReward");
                                    openBrowser(widgetItem.getLinkUrl());
                                }
                            }
                        });
            });

            mImgViewHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The StarsView callback that takes an item has an empty body here.
     */
    @Override
    public void showHeader(StarsListInfo starsLists) {
    }

    /**
     * Builds a bundle that maps eventKey to eventValue plus a "function" entry and logs it under
     * eventKey through MainActivity.mFirebaseAnalytics.
     */
    private void sendLog(String eventKey, String eventValue, String loginMessage) {
        Bundle logWatchedReward = new Bundle();
        logWatchedReward.putString(eventKey, eventValue);
        logWatchedReward.putString("function", loginMessage);
        MainActivity.mFirebaseAnalytics.logEvent(eventKey, logWatchedReward);
    }

    /**
     * Returns this fragment as its StarsView.
     */
    public StarsView getStarsView() {
        return this;
    }
}
