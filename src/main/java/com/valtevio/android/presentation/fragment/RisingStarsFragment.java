/*
 * Shows live broadcasts in a two-column grid and handles what happens when the user opens one. The
 * StarsPresenter delivers pages through callbacks such as showChummyLists and setUpNextPage. These
 * fill a static shared list that the adapter displays, and scroll, swipe and timer listeners
 * extend it by requesting further pages. Opening a public room runs through the IM SDK in a fixed
 * order: auto-login, a viewer-create request, joining the room's group, sending VIP and welcome
 * messages, and only then starting a viewer screen. Private rooms first load a price setting and
 * compare it with the wallet balance. Super-admin actions end or block a broadcast, message the
 * broadcaster and write audit entries to Firebase Realtime Database.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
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
import com.google.android.gms.ads.rewarded.RewardedAd;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Fragment and StarsView callback target in one class. Most state is per instance, but the list,
 * adapter, presenter, token, total, empty view and loading dialog are static. Static helpers and
 * other screens can therefore reach them without a reference to the fragment, and whichever
 * instance ran onCreateView and setUpLayoutManager last owns them.
 */
public class RisingStarsFragment extends Fragment implements StarsView {

    /**
     * Shared static timers. mWaitTimer is built in setUpListeners and, when it finishes, asks for
     * the next page. dataEmpty is built by update() and reveals the empty-state view after five
     * seconds unless showChummyLists cancels it first.
     */
    public static CountDownTimer mWaitTimer, dataEmpty;

    private String TAG = RisingStarsFragment.class.getSimpleName();
    /**
     * Static so that update() can request a reload from outside an instance. Each onCreateView
     * replaces it with a new StarsPresenterImpl bound to that fragment, so callbacks go to the
     * newest instance.
     */
    static StarsPresenter mPresenter;
    private Context mCtx;
    @BindView(R.id.recyclerViewStars)
    RecyclerView mRcylrViewRisingStars;
    @BindView(R.id.nestedScrollViewBroadcasts)
    NestedScrollView mNstedScrollViewBroadcasts;
    private static LinearLayout mLnrLayoutNoData;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwpRefreshLayout;
    /**
     * The single list of loaded broadcasts. It is appended to by showChummyLists, emptied by swipe
     * refresh, update() and onRestart(), and handed to the adapter after every change. Its size is
     * compared with totalSize to decide whether more pages exist.
     */
    private static ArrayList<StarsListInfo> mChummyLists = new ArrayList<>();
    /**
     * Static so that onRestart() can notify it. It stays null until setUpLayoutManager runs; the
     * refresh listener and showChummyLists dereference it and need that method to have run first.
     */
    private static StarsAdapter mAdapter;
    private MainActivity mView;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private GridLayoutManager mGrdLayoutManager;
    /**
     * At most one loading dialog exists at a time. showDialog only creates one while this is null,
     * and hideDialog, dismissWithExceptionHandling and hasPiP all reset it to null after
     * dismissing.
     */
    private static SFProgrssDialog mLoadingDialog;

    //Variables
    private Activity mAct;
    /**
     * Auth token read from the "user" preferences in onCreateView. It is passed to every presenter
     * request and is static so update() can reuse it.
     */
    static String mToken;
    /**
     * Total number of broadcasts the server reports, taken from pagination when present and
     * otherwise from the total argument. A load is skipped when the list size already equals it.
     */
    private static int totalSize;
    private DatabaseReference mBroadcastReference;
    /**
     * Next page to request, set by setUpNextPage. All three paging triggers (scroll listener,
     * nested scroll listener and wait timer) only fire while it is above zero, so zero or a
     * negative value stops paging.
     */
    private int mNextPage;
    private BaseActivity mBaseActivity;
    /**
     * Set by checkNetwork. IM auto-login in showPrice and initAutoLoginIM only runs while this is
     * true, so with no network the room flows stop silently after the early checks.
     */
    private boolean hasActiveConn;
    private int mUserID, mChumsID;
    private int mViewerLevel;
    private int mVipSubscription;
    private boolean isGuest;
    private StarsListInfo mStarsLists;
    /**
     * Id of the report reason chosen in the report dialog. Zero means nothing is chosen yet, and
     * the OK button rejects that case. Cancel and a successful submit both reset it to zero.
     */
    private int mReportReason = 0;
    private String mName;
    private String mReportReasonDesc;
    private AlertDialog dialog;
    EditText editTextOtherReason;
    /**
     * Broadcast the user is trying to enter, stored by enterPrivateRoom, enterGroupCall and
     * enterPk. setMyWallet reads it later through RisingStarsFragment.this because an inner
     * callback parameter has the same name.
     */
    private StarsListInfo chummyInfo;
    private Dialog vipRoomDialog;
    private Dialog privateDialog;
    private String privateLivePrice;
    /**
     * Start level from the "private-live" setting, kept as the string the setting returns, with
     * "0" until showSetting fills it.
     */
    private String privateLiveLevel = "0";
    private DBWhiteList mDBWhiteList;
    private Bundle data;
    private int mBroadcastID;
    private String reportName, adminReason;
    private Timer timer;
    /**
     * Time limit split by showPrice. minutes is the full limit divided by 60, not the remainder,
     * and it is what the paid-live dialog and the private viewer intent receive.
     */
    private int hours, minutes, seconds;
    private String groupCallPrice;
    /**
     * Guard against repeated next-page requests from the nested scroll view. A downward scroll
     * that triggers a load sets it true, and showChummyLists resets it to false once a broadcast
     * arrives. The RecyclerView's onScrolled callback also sets it from the direction of each
     * scroll.
     */
    private boolean isLastChummy = false;
    private ArrayList<AdvertisementInfo> mAdvertisementLists = new ArrayList<>();
    private RewardedAd rewardedAd;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though it does nothing.
     */
    public RisingStarsFragment() {

    }

    /**
     * Inflates the layout, binds views, loads the signed-in user's values from shared preferences
     * and only then creates and starts the presenter. That order matters because presenter
     * callbacks read mToken, mChumsID and the dialogs. Without a context the preference values
     * keep their field defaults and the two dialogs stay null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pop_stars, container, false);
        ButterKnife.bind(this, view);
        mAct = getActivity();
        mCtx = getContext();

        // Cancels a Timer left from an earlier view of the same fragment before creating a new
        // one; onDestroy cancels it again.
        if (timer != null) timer.cancel();
        timer = new Timer();


        if (mCtx != null) {
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
            mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);

            // chumsID is read from the file named by R.string.filename_user, while the other
            // values use the literal "user" file name.
            mChumsID = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "chumsID", 0);
            isGuest = (boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);
            // Viewer level defaults to 1 when the preference is missing. It is later compared
            // against the join levels for group calls and party rooms in welcome().
            mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
            mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
            privateDialog = new Dialog(mCtx, R.style.DialogProfile);
            vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);
        }

        mLnrLayoutNoData = (LinearLayout) view.findViewById(R.id.linearLayoutNoData);
        mBaseActivity = new BaseActivity(mCtx);
        mDBWhiteList = new DBWhiteList(mCtx);

        data = new Bundle();

        // The presenter receives this fragment as its view. onStart is its entry point, and the
        // setUp* callbacks below depend on fields that are already assigned at this point.
        mPresenter = new StarsPresenterImpl(this, mCtx);
        mPresenter.onStart();

        return view;
    }

    /**
     * Stores the database root. superAdminEnded and superAdminBlocked write through it, so this
     * must have run before any super-admin action completes.
     */
    @Override
    public void setUpFirebase() {
        mBroadcastReference = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Builds the wait timer and the scroll and refresh listeners but attaches none of them.
     * setUpLayoutManager installs mOnRefreshListener, so it must run after this method or the
     * swipe layout gets a null listener.
     */
    @Override
    public void setUpListeners() {
        // Counts down 11 seconds in 1-second ticks, logging the seconds left on each tick; the
        // countdown starts only when start() is called on it.
        mWaitTimer = new CountDownTimer(11000, 1000) {
            @Override
            public void onTick(long l) {
                LogUtils.d(TAG, "seconds remaining: " + l / 1000);
            }

            @Override
            public void onFinish() {
                if (mNextPage > 0)
                    mPresenter.showStars(mToken, "1", mNextPage);
            }
        };

        // Loads more broadcasts when a fling or drag comes to rest at the bottom of the grid.
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisiblePos, totalItemCount, visibleItemCount;
                // Zero is RecyclerView's idle scroll state, so the check runs once per finished
                // scroll rather than on every frame.
                if (newState == 0) {
                    firstVisiblePos = mGrdLayoutManager.findFirstCompletelyVisibleItemPosition();
                    visibleItemCount = mGrdLayoutManager.findLastVisibleItemPosition();
                    totalItemCount = mGrdLayoutManager.findLastCompletelyVisibleItemPosition();
                    int firstItem = mGrdLayoutManager.getItemCount();

                    // canScrollVertically(1) is false at the bottom edge. A new page is requested
                    // only while the loaded count differs from totalSize and a next page exists.
                    // For example, 20 of 45 loaded with mNextPage 3 loads page 3; 45 of 45 just
                    // stops the spinner.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (mChummyLists.size() != totalSize && mNextPage > 0) {
                            mSwpRefreshLayout.setRefreshing(true);
                            mPresenter.showStars(mToken, "1", mNextPage);
                        } else {
                            mSwpRefreshLayout.setRefreshing(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Any downward movement marks the end as reached, and upward or zero movement
                // clears it. The nested scroll listener reads this flag to decide whether to
                // request a page.
                if (dy > 0) {
                    isLastChummy = true;
                } else {
                    isLastChummy = false;
                }
            }
        };

        // Pull-to-refresh empties the shared list, tells the adapter, resets the adapter's static
        // click counter and requests page 1. The spinner is turned off right away instead of
        // waiting for data.
        mOnRefreshListener = () -> {
            mChummyLists.clear();
            mAdapter.notifyDataSetChanged();
            StarsAdapter.clickCount = 0;

            mPresenter.showStars(mToken, "1", 1);
            mSwpRefreshLayout.setRefreshing(false);
        };
    }

    /**
     * Shows the spinner before data arrives, sets a two-column vertical grid and attaches an
     * adapter that starts with its own empty list. Data only reaches it through updateChummyLists
     * in showChummyLists.
     */
    @Override
    public void setUpLayoutManager() {
        mSwpRefreshLayout.setRefreshing(true);
        mSwpRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        mGrdLayoutManager = new GridLayoutManager(mCtx, 2, GridLayoutManager.VERTICAL, false);
        mRcylrViewRisingStars.setLayoutManager(mGrdLayoutManager);
        // The adapter gets the user's guest flag, ids, viewer level, the private dialog and this
        // fragment as StarsView, so taps in the grid call back into methods such as
        // initAutoLoginIM and enterPrivateRoom here.
        mAdapter = new StarsAdapter(mCtx, mAct, new ArrayList<>(), this, isGuest, mUserID, mChumsID, privateDialog, mViewerLevel);
        mRcylrViewRisingStars.setAdapter(mAdapter);
        mSwpRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        // The grid sits inside a NestedScrollView, so paging is also driven from its scroll
        // position. Moving down with isLastChummy false and a next page available requests that
        // page and sets the flag so further scrolling does not repeat the request. Moving up
        // clears the flag.
        mNstedScrollViewBroadcasts.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) {
                if (!isLastChummy && mNextPage > 0) {
                    mSwpRefreshLayout.setRefreshing(true);
                    mPresenter.showStars(mToken, "1", mNextPage);
                    isLastChummy = true;
                } else {
                    mSwpRefreshLayout.setRefreshing(false);
                }
            } else {
                isLastChummy = false;
            }
        });
    }

    /**
     * Static reload entry used after the IM fallback login and from outside the fragment. If the
     * empty view exists, it first starts a five-second timer that shows the empty view.
     * showChummyLists cancels that timer as soon as any broadcast arrives. The list is then
     * cleared and page 1 is requested.
     */
    public static void update() {
        if (mLnrLayoutNoData != null) {
            dataEmpty = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    mLnrLayoutNoData.setVisibility(View.VISIBLE);
                }
            }.start();
        }

        mChummyLists.clear();

        // Compares against the just-cleared list, so the request is made whenever totalSize is not
        // zero. For example, a totalSize of 12 gives 0 != 12 and reloads, while 0 skips the
        // request.
        if (mChummyLists.size() != totalSize) {
            mPresenter.showStars(mToken, "1", 1);
        }
    }

    /**
     * Gatekeeper for the first load. With no network it shows a toast, stops the spinner and
     * records hasActiveConn as false. Otherwise it requests page 1 and records true, which later
     * lets the IM auto-login flows run.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            mSwpRefreshLayout.setRefreshing(false);
            hasActiveConn = false;

        } else {
            mPresenter.showStars(mToken, "1", 1);

            hasActiveConn = true;
        }
    }

    @Override
    public void setAds() {

    }

    /**
     * Linear search of the shared list by broadcast id, using equals on the boxed id. It returns
     * the first matching index among the entries the loop visits, or -1.
     */
    private int foundIndex(int id) {
        for (int i = 0; i < mChummyLists.size() - 1; i++) {
            if (mChummyLists.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showHeader(StarsListInfo starsListInfo) {

    }

    /**
     * Reacts to a broadcast only when it belongs to the signed-in user, comparing chums ids with
     * equals. MainActivity is told about the stream id and the current next page is requested
     * again.
     */
    @Override
    public void checkChummyLists(StarsListInfo chummyInfo) {
        if (chummyInfo.getUser().getChumsId().equals(mChumsID)) {
            MainActivity.updateMyStream(chummyInfo.getId());

            mPresenter.showStars(mToken, "1", mNextPage);
        }
    }

    /**
     * Creating only while the field is null means repeated calls during chained requests reuse one
     * dialog instead of stacking several.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    /**
     * Dismisses the fragment's own loading dialog when there is one. Otherwise it delegates to the
     * host MainActivity's hideDialog, which onAttach guarantees is set.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The dialog's context is unwrapped to reach the Activity behind it. Dismissing is
                // skipped while that Activity is finishing or destroyed, and the field is cleared
                // in every case.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();

                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        } else {
            mView.hideDialog();
        }
    }

    @Override
    public void showAd(StarsListInfo chummyInfo) {

    }

    /**
     * First step of the private-room path. The broadcast is kept in chummyInfo for the wallet
     * step, and the presenter is asked for the "private-live" setting.
     */
    @Override
    public void enterPrivateRoom(StarsListInfo chummyInfo) {
        hideDialog();

        this.chummyInfo = chummyInfo;

        mPresenter.initPrivateBroadcast(mToken, "private-live");
    }

    /**
     * Keeps the group-call broadcast and asks for settings; showSetting then stores the join
     * levels that welcome() checks.
     */
    @Override
    public void enterGroupCall(StarsListInfo groupCallInfo) {
        this.chummyInfo = groupCallInfo;
        mPresenter.initSetting(mToken);
    }

    /**
     * Shows a small popup anchored below the tapped view with two super-admin actions, ending the
     * broadcast or blocking its owner. Each action dismisses the popup first.
     */
    @Override
    public void initSuperAdmin(View v, StarsListInfo chummyListInfo) {
        PopupWindow window = new PopupWindow(mCtx);
        window.setBackgroundDrawable(new ColorDrawable(mCtx.getResources().getColor(android.R.color.transparent)));

        View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_super_admin_menu, null);
        LinearLayout linearLayoutEndLive = view.findViewById(R.id.linearLayoutEndLive);
        LinearLayout linearLayoutBlock = view.findViewById(R.id.linearLayoutBlock);

        // Ending goes through a reason dialog. The reply is stored in adminReason before branching
        // so superAdminEnded can reuse it. "cancel" only hides the loader, and replies starting
        // with "end" pass the full text to the presenter.
        linearLayoutEndLive.setOnClickListener(v1 -> {
            window.dismiss();

            // Casting mCtx to Activity assumes the fragment's context is its Activity. The dialog
            // is skipped while that Activity is finishing.
            if (!((Activity) mCtx).isFinishing()) {
                final Dialog dialog = new Dialog(mCtx, R.style.Dialog);
                AlertUtils.showSuperAdminDialog(dialog, R.layout.dialog_super_admin, mCtx, "1. End Live Broadcast", mCtx.getResources().getString(R.string.text_end_live), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {
                    @Override
                    public void onClick(String value) {
                        adminReason = value;
                        hideDialog();
                        if (value.equals("cancel")) {
                            hideDialog();
                        } else if (value.startsWith("end")) {
                            mPresenter.initSuperAdminEndLive(mToken, chummyListInfo, value, "2");
                        }
                    }
                });
            }
        });

        linearLayoutBlock.setOnClickListener(v1 -> {
            window.dismiss();
            mPresenter.initSuperAdminBlockUser(mToken, chummyListInfo, "2");
        });

        window.setFocusable(true);
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(view);
        // The x and y offsets move the popup left and up from the anchor's bottom-left corner.
        window.showAsDropDown(v, -255, -230);
    }

    /**
     * Runs after the end-live request succeeds. It messages the broadcaster with the stored
     * reason, with its "end " prefix removed, or a default text. It then writes an audit record
     * and rewrites the broadcast's node in the database. For example, a reason of "end spam" sends
     * "<admin name>: spam".
     */
    @Override
    public void superAdminEnded(StarsListInfo chummyList) {
        if (adminReason != null)
            sendSuperAdminMessage(chummyList, "5", mName + ": " + adminReason.replace("end ", ""));
        else
            sendSuperAdminMessage(chummyList, "5", mName + ": please review Chums Live's Terms and Conditions");
        // push().getKey() only generates a unique key locally. The entry is then written with a
        // multi-path updateChildren under "/super_admin_audit/<key>".
        String startadminauditKey = mBroadcastReference.child("super_admin_audit").push().getKey();
        Map<String, Object> endliveMap = new EndLiveList("0", String.valueOf(chummyList.getUserId()), String.valueOf(chummyList.getUser().getChumsId()), String.valueOf(mChumsID), chummyList.getUser().getName(), adminReason, mName, 1).endLiveMap();

        Map<String, Object> superadminendlive = new HashMap<>();
        superadminendlive.put("/super_admin_audit/" + startadminauditKey, endliveMap);

        mBroadcastReference.updateChildren(superadminendlive);

        // Reads the broadcast node once rather than subscribing, so later changes do not trigger
        // this code again.
        mBroadcastReference.child("broadcast").child(String.valueOf(chummyList.getId())).addListenerForSingleValueEvent(new ValueEventListener() {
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

                    // The node is rewritten only when every field is present; a single missing
                    // child leaves it unchanged. The stored status only takes part in this check,
                    // because the rebuilt map gets the fixed value 2 in that argument position,
                    // with the muted viewer taken from MainActivity.
                    if (broadcastid != null && gems != null && viewerCount != null && chumsid != null && status != null
                            && followers != null && following != null && level != null) {
                        Map<String, Object> live = new LiveViewers(broadcastid, gems, viewerCount, chumsid, 2, followers, following, level, MainActivity.mMutedViewer).broadcastMap();

                        Map<String, Object> broadcast = new HashMap<>();
                        broadcast.put(String.valueOf(chummyList.getId()), live);

                        mBroadcastReference.child("broadcast").updateChildren(broadcast);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Sends a one-to-one IM message to the broadcaster's chums id. The payload is a VipInvite
     * serialised by Gson into a custom element. Only the sender text, status code, chums id and
     * broadcast id carry values; the other fields are empty strings. The outcome is only logged.
     */
    private void sendSuperAdminMessage(StarsListInfo chummyList, String statusCall, String senderName) {
        TIMConversation aSendConv;
        aSendConv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(chummyList.getUser().getChumsId()));

        Gson gson = new Gson();

        VipInvite vipInbox = new VipInvite();
        vipInbox.setSenderName(senderName);
        vipInbox.setSenderID("");
        vipInbox.setTargetUser("");
        vipInbox.setStatusCall(statusCall);
        vipInbox.setRoomNum("");
        vipInbox.setChumsId(String.valueOf(chummyList.getUser().getChumsId()));
        vipInbox.setWatchUrl("");
        vipInbox.setBroadcastId(String.valueOf(chummyList.getId()));

        TIMMessage Mymsg = new TIMMessage();

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(gson.toJson(vipInbox).getBytes());

        Mymsg.addElement(elem);

        aSendConv.sendOnlineMessage(Mymsg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                LogUtils.d("ACCEPT", code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                LogUtils.d("ACCEPT", "SendMsg ok");
            }
        });
    }

    /**
     * Runs after a block succeeds. The broadcaster is messaged only when a reason was captured.
     * The block-list entry and the audit entry are written as two separate updateChildren calls,
     * so one can succeed without the other.
     */
    @Override
    public void superAdminBlocked(StarsListInfo chummyList) {
        if (adminReason != null)
            sendSuperAdminMessage(chummyList, "6", mName + ": " + adminReason.replace("block ", ""));

        String startadminauditKey = mBroadcastReference.child("fcm_block_list").push().getKey();
        Map<String, Object> endliveMap = new FCMBlockList("0", String.valueOf(chummyList.getUserId()), String.valueOf(chummyList.getUser().getChumsId())).blockMap();

        Map<String, Object> superadminendlive = new HashMap<>();
        superadminendlive.put("/fcm_block_list/" + startadminauditKey, endliveMap);

        mBroadcastReference.updateChildren(superadminendlive);

        String startSuperadmin = mBroadcastReference.child("super_admin_audit").push().getKey();
        // Strips the "block " prefix from the reason and keeps null when no reason was captured.
        String blockReason = adminReason != null ? adminReason.replace("block ", "") : null;
        Map<String, Object> updateVal = new EndLiveList("0", String.valueOf(chummyList.getUserId()), String.valueOf(chummyList.getUser().getChumsId()), String.valueOf(mChumsID), blockReason, chummyList.getUser().getName(), mName, 2).endLiveMap();

        Map<String, Object> blockUpdate = new HashMap<>();
        blockUpdate.put("/super_admin_audit/" + startSuperadmin, updateVal);

        mBroadcastReference.updateChildren(blockUpdate);
    }

    /**
     * Shows the block-reason dialog for a broadcast that has already ended. A reply starting with
     * "block" is stored in adminReason and passed with the broadcast info to the presenter's
     * onSuccess; "cancel" only hides the loader.
     */
    @Override
    public void initSuperAdminBlock(BroadcastEndedInfo broadcastEndedInfo) {
        if (!((Activity) mCtx).isFinishing()) {
            final Dialog dialog = new Dialog(mCtx, R.style.Dialog);
            AlertUtils.showSuperAdminDialog(dialog, R.layout.dialog_super_admin, mCtx, "2. Block User", mCtx.getResources().getString(R.string.text_block), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {
                @Override
                public void onClick(String value) {
                    adminReason = value;
                    hideDialog();
                    if (value.equals("cancel")) {
                        hideDialog();
                    } else if (value.startsWith("block")) {
                        mPresenter.onSuccess(mToken, broadcastEndedInfo, value, "2");
                    }
                }
            });
        }
    }

    /**
     * Invite-only rooms cannot be entered directly. The dialog sets MainActivity.isVipRoom from
     * the choice, and on anything but "cancel" opens a private chat with the broadcaster as a C2C
     * conversation.
     */
    @Override
    public void initVIProom(StarsListInfo broadcasterchumsInfo) {
        hideDialog();

        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "This room is by invite only.", "SEND PM", mCtx.getResources().getString(R.string.text_ok), mCtx.getResources().getString(R.string.text_ok), 4, false, false, false, new CustomListener() {
                @Override
                public void onClick(String value) {
                    if (value.equals("cancel")) {
                        MainActivity.isVipRoom = false;
                        hideDialog();
                    } else {
                        MainActivity.isVipRoom = true;
                        hideDialog();

                        ChatInfo contact = new ChatInfo();
                        contact.setType(TIMConversationType.C2C);
                        contact.setId(String.valueOf(broadcasterchumsInfo.getUser().getChumsId()));
                        contact.setChatName(broadcasterchumsInfo.getUser().getName());

                        Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                        intent.putExtra("chatInfo", contact);
                        // FLAG_ACTIVITY_NEW_TASK lets the start work even when mCtx is not an
                        // Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Stores values from settings responses by slug. The private-live price and start level stay
     * in this fragment, while the group-call, party-room and PK join levels go to static fields on
     * MainActivity for other screens to read. Unknown slugs are ignored.
     */
    @Override
    public void showSetting(Setting setting) {
        switch (setting.getSlug()) {
            case "private-live":
                privateLivePrice = setting.getValue().getCoin();
                privateLiveLevel = setting.getValue().getStartLevel();
                break;
            case "group-call":
                groupCallPrice = setting.getValue().getCoin();
                MainActivity.groupCallJoinLevel = setting.getValue().getJoinLevel();
                break;
            case "party-room":
                MainActivity.partyRoomJoinLevel = setting.getValue().getJoinLevel();
                break;
            case "pk-challenge":
                MainActivity.pKJoinLevel = setting.getValue().getJoinLevel();
                break;
        }
    }

    /**
     * Shows the paid-live offer for a private room. Any open private dialog is dismissed first, or
     * a new one is created, so the offer always uses a fresh or reset dialog. The time limit is
     * split into parts; a limit of "3900" gives hours 1, minutes 65 and seconds 5, and the dialog
     * shows "65".
     */
    @Override
    public void showPrice(SettingInfo settingInfo) {
        if (privateDialog != null && privateDialog.isShowing()) {
            Context context = ((ContextWrapper) privateDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    try {
                        privateDialog.dismiss();
                    } catch (Exception ignored) {

                    }
                }
            } else {
                try {
                    privateDialog.dismiss();
                } catch (Exception ignored) {

                }
            }
        } else {
            privateDialog = new Dialog(mCtx, R.style.Dialog);
        }

        hours = Integer.parseInt(settingInfo.getValue().getTimeLimit()) / 3600;
        minutes = Integer.parseInt(settingInfo.getValue().getTimeLimit()) / 60;
        seconds = Integer.parseInt(settingInfo.getValue().getTimeLimit()) % 60;
        privateLivePrice = settingInfo.getValue().getCoin();

        String timeValue = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes % 60, seconds);

        // A non-empty IM login user means the IM session is active, so the offer is shown at once.
        // Otherwise auto-login is attempted first, but only with an active connection. If that
        // login fails, the code falls back to a full TUIKit login and reloads the list, and the
        // offer is not shown.
        if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            hideDialog();

            // Confirming the offer requests the user's wallet from the presenter; cancelling just
            // closes the dialog.
            AlertUtils.showPaidLive(privateDialog, mCtx, settingInfo.getValue().getCoin(), String.valueOf(minutes), true, new CustomListener() {
                @Override
                public void onClick(String value) {
                    if (value.equals("cancel"))
                        privateDialog.dismiss();
                    else
                        mPresenter.initUserWallet(mToken);
                }
            });
        } else {
            if (hasActiveConn) {
                showDialog();

                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);

                        hideDialog();
                        showMessage("can't connect to chatroom IM");
                        TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                hideDialog();

                                RisingStarsFragment.update();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "Auto-Login success.");
                        hideDialog();

                        AlertUtils.showPaidLive(privateDialog, mCtx, settingInfo.getValue().getCoin(), String.valueOf(minutes), true, new CustomListener() {
                            @Override
                            public void onClick(String value) {
                                if (value.equals("cancel"))
                                    privateDialog.dismiss();
                                else
                                    mPresenter.initUserWallet(mToken);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Entry point for a public room. Private broadcasts return at once, and nothing happens
     * without an active connection. The path runs auto-login, then a viewer-create request, then
     * joining the IM group named by the room number, and finally the VIP and welcome messages.
     * Each step starts only inside the previous step's success callback.
     */
    @Override
    public void initAutoLoginIM(StarsListInfo broadcasterchumsInfo) {
        if (hasActiveConn) {
            if (broadcasterchumsInfo.getIsPrivate() == 1) {
                return;
            }

            TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);

                    hideDialog();
                    showMessage("can't connect to chatroom IM");
                    // Fallback when auto-login fails. It logs in through TUIKit with a generated
                    // signature and, on success, reloads the list through the static update()
                    // instead of retrying the room entry.
                    TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            hideDialog();

                            RisingStarsFragment.update();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            hideDialog();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "Auto-Login success.");
                    hideDialog();

                    ViewerCreateParams requestLiveCreateParams = new ViewerCreateParams(mToken, broadcasterchumsInfo.getId());

                    new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                        @Override
                        public void onSuccess(ViewerCreateSuccess chumsInfo) {
                            // The response status is compared with the integer resource for a
                            // successful request. Any other status ends the flow without joining
                            // the group.
                            if (chumsInfo.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(broadcasterchumsInfo.getRoomNum()), "some reason", new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        hideDialog();
                                        showMessage("can't connect to chatroom IM");
                                        // A failed group join resets the adapter's shared click
                                        // counter, the same reset used after refreshes and blocks.
                                        StarsAdapter.clickCount = 0;
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // The VIP message is sent before the welcome message. Only
                                        // the welcome message's success callback opens a viewer
                                        // screen.
                                        vip(broadcasterchumsInfo);
                                        welcome(broadcasterchumsInfo, chumsInfo);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody response) {
                            hideDialog();

                            // Error bodies are expected as {"error":{"message":...}}. Only the
                            // exact blocked message is handled: it shows a toast, records a kick
                            // for this room and user in DBKicks and resets the click counter. A
                            // body of any other shape is caught and its stack trace printed.
                            try {
                                JSONObject jsonObj = new JSONObject(response.string());
                                JSONObject jsonObjError = jsonObj.getJSONObject("error");
                                String errorMessage = jsonObjError.getString("message");

                                if (errorMessage.equals("You are blocked by the broadcaster.".trim())) {
                                    showMessage("You are blocked by " + broadcasterchumsInfo.getUser().getName() + ".");
                                    new DBKicks(mCtx).insertKick(broadcasterchumsInfo.getRoomNum(), String.valueOf(mUserID), String.valueOf(mUserID));
                                    StarsAdapter.clickCount = 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {
                            hideDialog();
                        }
                    }, mCtx, requestLiveCreateParams);
                }
            });
        }
    }

    /**
     * Called when loading finishes. The empty view appears only when nothing was loaded, the
     * spinner stops, and the host hides its own loading indicator through onLoadFinish.
     */
    @Override
    public void onLoadSuccess() {
        if (mChummyLists.size() == 0)
            mLnrLayoutNoData.setVisibility(View.VISIBLE);

        mSwpRefreshLayout.setRefreshing(false);
        mView.onLoadFinish(View.GONE);
    }

    /**
     * Receives one broadcast at a time. totalSize is refreshed from the pagination object when it
     * is present.
     */
    @Override
    public void showChummyLists(Pagination pagination, int total, StarsListInfo chumsLists) {
        if (pagination != null)
            totalSize = pagination.getTotal();
        else
            totalSize = total;

        // Drop an older copy of the same broadcast before adding the fresh one
        for (int i = 0; i < mChummyLists.size(); i++) {
            if (mChummyLists.get(i).getId().equals(chumsLists.getId())) {
                mChummyLists.remove(i);
                break;
            }
        }

        // Each arriving broadcast hides the empty view and stops the spinner before the list is
        // updated.
        mLnrLayoutNoData.setVisibility(View.GONE);
        mSwpRefreshLayout.setRefreshing(false);

        // A fresh StarsListInfo is built from the received fields, with ObjectType.LIVE and an
        // empty string in place of the source's own values for those two arguments, so every list
        // entry is tagged as a live item.
        StarsListInfo starsList = new StarsListInfo(chumsLists.getId(),
                chumsLists.getUserId(),
                chumsLists.getRoomNum(),
                chumsLists.getTitle(),
                chumsLists.getDescription(),
                chumsLists.getDuration(),
                chumsLists.getIdentifier(),
                chumsLists.getSignature(),
                chumsLists.getPushUrl(),
                chumsLists.getPlayUrl(),
                chumsLists.getStartAt(),
                chumsLists.getEndAt(),
                chumsLists.getIsPrivate(),
                chumsLists.getIsGroupCall(),
                chumsLists.getIsVipRoom(),
                chumsLists.getIsPlayerKill(),
                chumsLists.getStatus(),
                chumsLists.getCreatedAt(),
                chumsLists.getUpdatedAt(),
                chumsLists.getIsAdvertisement(),
                chumsLists.getFormattedDuration(),
                chumsLists.getUser(),
                chumsLists.getBroadcastSummary(),
                ObjectType.LIVE,
                "",
                chumsLists.getActiveBroadcastPlayerKillId(),
                chumsLists.getIsPartyRoom());

        mStarsLists = starsList;
        // The new copy goes to the end. A broadcast that was already listed is therefore moved to
        // the end instead of staying in place; for example, id 7 at index 2 in a list of 5 ends at
        // index 4.
        mChummyLists.add(starsList);

        // Cancelling the pending five-second timer from update() stops the empty view from
        // appearing after data has arrived.
        if (dataEmpty != null) {
            dataEmpty.cancel();
            mLnrLayoutNoData.setVisibility(View.GONE);
        }

        // The adapter's header is dropped before the shared list is handed over, so the grid
        // starts with broadcasts.
        mAdapter.removeHeaderView();
        mAdapter.updateChummyLists(mChummyLists);

        LogUtils.d(TAG, mChummyLists.size() + " current");
        // Resetting the flag lets the next downward scroll in the nested scroll view request
        // another page.
        isLastChummy = false;
    }

    /**
     * The parameter has the same name as the static field, so the finally block clears the field
     * through this. Both success and a swallowed dismiss exception leave no stale reference.
     */
    private void dismissWithExceptionHandling(SFProgrssDialog mLoadingDialog) {
        try {
            mLoadingDialog.dismiss();
        } catch (Exception e) {

        } finally {
            this.mLoadingDialog = null;
        }
    }

    /**
     * Announces a VIP arrival to the room's IM group as a JSON text message, only when the stored
     * subscription value is above zero. Most payload fields are empty strings; the type, ids,
     * avatar, level, name and subscription carry data. A non-zero result from addElement aborts
     * the send, and send results are ignored.
     */
    private void vip(StarsListInfo liveStreamInfo) {
        // Send the VIP arrival message only for subscribed viewers
        if (mVipSubscription > 0) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(liveStreamInfo.getRoomNum()));
            Gson gson = new Gson();
            Conversations chums = new Conversations();

            chums.setId(String.valueOf(mUserID));
            chums.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
            chums.setConversation("");
            chums.setGiftId("");
            chums.setGiftName("");
            chums.setGiftUrl("");
            chums.setGifUrl("");
            chums.setIsSelf("");
            chums.setLive("");
            chums.setType(ChatType.MSG_VIP_COMING.getType());
            chums.setUserId(String.valueOf(mChumsID));
            chums.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
            chums.setUserName(mName);
            chums.setVipSubscription(String.valueOf(mVipSubscription));

            String data = gson.toJson(chums);

            TIMMessage msg = new TIMMessage();
            TIMTextElem e = new TIMTextElem();
            e.setText(data);

            if (msg.addElement(e) != 0) {
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {//发送消息成功

                }
            });
        }
    }

    /**
     * Posts a system "Welcome <name>" text to the room's group under a fixed sender name. Only
     * when that send succeeds does it pick the screen to open, so a failed send leaves the user on
     * this list.
     */
    private void welcome(StarsListInfo liveStreamInfo, ViewerCreateSuccess viewerInfo) {

        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(liveStreamInfo.getRoomNum()));
        Gson gson = new Gson();
        Conversations chums = new Conversations();

        chums.setId(String.valueOf(mUserID));
        chums.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
        chums.setConversation("Welcome " + SharePrefsUtils.get(mCtx, "user", "name", ""));
        chums.setGiftId("");
        chums.setGiftName("");
        chums.setGiftUrl("");
        chums.setGifUrl("");
        chums.setIsSelf("true");
        chums.setLive("");
        chums.setType(ChatType.MSG_SYSTEM.getType());
        chums.setUserId(String.valueOf(mChumsID));
        chums.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
        chums.setUserName("ChumChum");
        chums.setVipSubscription(String.valueOf(mVipSubscription));

        String data = gson.toJson(chums);

        TIMMessage msg = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(data);

        if (msg.addElement(e) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                // The room type is chosen by flags in a fixed order. All flags zero opens
                // ViewerActivity; group call is tested before PK, then party room. A broadcast
                // with both group call and PK set to 1 therefore takes the group-call path with
                // its level check.
                if (liveStreamInfo.getIsGroupCall() == 0 && liveStreamInfo.getIsPlayerKill() == 0 && liveStreamInfo.getIsPartyRoom() == 0) {
                    Intent viewerIntent = new Intent(mCtx, ViewerActivity.class);
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_room_number), liveStreamInfo.getRoomNum());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), liveStreamInfo.getId());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), liveStreamInfo.getUserId());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerInfo.getData().getIdentifier());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerInfo.getData().getSignature());

                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), liveStreamInfo.getPlayUrl().getFlv());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), liveStreamInfo.getPlayUrl().getHls());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), liveStreamInfo.getPlayUrl().getRtmp());

                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), liveStreamInfo.getIsGroupCall());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), liveStreamInfo.getIsPlayerKill());

                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), liveStreamInfo.getUser().getChumsId());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), liveStreamInfo.getUser().getBroadcastPhoto());

                    // The clan prefix is added to the display name only if the name does not
                    // already start with it and a space. For example, prefix "ABC" with name "Sam"
                    // gives "ABC Sam", while "ABC Sam" is passed unchanged.
                    if (liveStreamInfo.getUser().getClanPrefix() != null) {
                        if (!liveStreamInfo.getUser().getName().startsWith(liveStreamInfo.getUser().getClanPrefix() + " ")) {
                            viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getClanPrefix() + " " + liveStreamInfo.getUser().getName());
                        } else {
                            viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getName());
                        }
                    } else {
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getName());
                    }

                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_avatar), liveStreamInfo.getUser().getAvatar());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_gems), liveStreamInfo.getUser().getGems());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), liveStreamInfo.getUser().getBroadcasterLevel());

                    mCtx.startActivity(viewerIntent);

                    // The hosting Activity is finished after the viewer starts, so returning from
                    // the viewer does not come back to this list.
                    mAct.finish();
                } else if (liveStreamInfo.getIsGroupCall() == 1) {
                    // The join level is a string parsed here. With groupCallJoinLevel "10" and
                    // viewer level 7, 10 > 7 shows the level dialog instead of opening the room. A
                    // non-numeric value makes parseInt throw.
                    if (Integer.parseInt(MainActivity.groupCallJoinLevel) > mViewerLevel) {
                        if (!((Activity) mCtx).isFinishing()) {
                            String message = "You must be at Level " + MainActivity.groupCallJoinLevel + "<br>to enter a group call.";

                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                                @Override
                                public void onClick(String value) {
                                    // Both choices in the level dialog only hide the loader; the
                                    // room is not opened in either case.
                                    if (value.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                    }
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), liveStreamInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), liveStreamInfo.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), liveStreamInfo.getUserId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerInfo.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerInfo.getData().getSignature());

                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), liveStreamInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), liveStreamInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), liveStreamInfo.getPlayUrl().getRtmp());

                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), liveStreamInfo.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), liveStreamInfo.getIsPlayerKill());

                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), liveStreamInfo.getUser().getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), liveStreamInfo.getUser().getBroadcastPhoto());

                        if (liveStreamInfo.getUser().getClanPrefix() != null) {
                            if (!liveStreamInfo.getUser().getName().startsWith(liveStreamInfo.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getClanPrefix() + " " + liveStreamInfo.getUser().getName());
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getName());
                            }
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getName());
                        }

                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), liveStreamInfo.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), liveStreamInfo.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), liveStreamInfo.getUser().getBroadcasterLevel());

                        mCtx.startActivity(intent);

                        mAct.finish();
                    }

                } else if (liveStreamInfo.getIsPlayerKill() == 1) {
                    Intent intent = new Intent(mCtx, GCViewer.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), liveStreamInfo.getRoomNum());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), liveStreamInfo.getId());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), liveStreamInfo.getUserId());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerInfo.getData().getIdentifier());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerInfo.getData().getSignature());

                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), liveStreamInfo.getPlayUrl().getFlv());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), liveStreamInfo.getPlayUrl().getHls());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), liveStreamInfo.getPlayUrl().getRtmp());

                    intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), liveStreamInfo.getIsGroupCall());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), liveStreamInfo.getIsPlayerKill());

                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), liveStreamInfo.getUser().getChumsId());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), liveStreamInfo.getUser().getBroadcastPhoto());

                    if (liveStreamInfo.getUser().getClanPrefix() != null) {
                        if (!liveStreamInfo.getUser().getName().startsWith(liveStreamInfo.getUser().getClanPrefix() + " ")) {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getClanPrefix() + " " + liveStreamInfo.getUser().getName());
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getName());
                        }
                    } else {
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getName());
                    }

                    intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), liveStreamInfo.getUser().getAvatar());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_gems), liveStreamInfo.getUser().getGems());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), liveStreamInfo.getUser().getBroadcasterLevel());

                    mCtx.startActivity(intent);

                    mAct.finish();
                } else if (liveStreamInfo.getIsPartyRoom() == 1) {
                    // Same level gate as group calls, but against MainActivity.partyRoomJoinLevel.
                    // The intent also carries the party-room flag so GCViewer can tell the room
                    // types apart.
                    if (Integer.parseInt(MainActivity.partyRoomJoinLevel) > mViewerLevel) {
                        if (!((Activity) mCtx).isFinishing()) {
                            String message = "You must be at Level " + MainActivity.partyRoomJoinLevel + "<br>to enter a Party Room.";

                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                                @Override
                                public void onClick(String value) {
                                    if (value.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                    }
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), liveStreamInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), liveStreamInfo.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), liveStreamInfo.getUserId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerInfo.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerInfo.getData().getSignature());

                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), liveStreamInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), liveStreamInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), liveStreamInfo.getPlayUrl().getRtmp());

                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), liveStreamInfo.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), liveStreamInfo.getIsPlayerKill());

                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), liveStreamInfo.getUser().getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), liveStreamInfo.getUser().getBroadcastPhoto());

                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), liveStreamInfo.getIsPartyRoom());

                        if (liveStreamInfo.getUser().getClanPrefix() != null) {
                            if (!liveStreamInfo.getUser().getName().startsWith(liveStreamInfo.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getClanPrefix() + " " + liveStreamInfo.getUser().getName());
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getName());
                            }
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), liveStreamInfo.getUser().getName());
                        }

                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), liveStreamInfo.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), liveStreamInfo.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), liveStreamInfo.getUser().getBroadcasterLevel());

                        mCtx.startActivity(intent);

                        mAct.finish();
                    }

                }
            }
        });
    }

    /**
     * Decides whether the user can pay for the private room in chummyInfo. The balance, reduced to
     * a whole number by StringUtils, is parsed and compared with the parsed privateLivePrice, so a
     * balance of 100 against a price of "100" passes. privateLivePrice must already hold a numeric
     * string from showSetting or showPrice, or parseInt throws.
     */
    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        if (Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin())) >= Integer.parseInt(privateLivePrice)) {

            ViewerCreateParams privateLivePaid = new ViewerCreateParams(mToken, chummyInfo.getId());

            new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                @Override
                public void onSuccess(ViewerCreateSuccess chummyInfo) {
                    hideDialog();

                    if (chummyInfo.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(RisingStarsFragment.this.chummyInfo.getRoomNum()), "some reason", new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onSuccess() {
                                // Repeats the public-room sequence inline: VIP message, then the
                                // welcome message. Unlike welcome(), this copy takes the user
                                // level from mViewerLevel and the subscription from preferences.
                                vip(RisingStarsFragment.this.chummyInfo);

                                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(RisingStarsFragment.this.chummyInfo.getRoomNum()));
                                Gson gson = new Gson();
                                Conversations chums = new Conversations();

                                chums.setId(String.valueOf(mUserID));
                                chums.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
                                chums.setConversation("Welcome " + SharePrefsUtils.get(mCtx, "user", "name", ""));
                                chums.setGiftId("");
                                chums.setGiftName("");
                                chums.setGiftUrl("");
                                chums.setGifUrl("");
                                chums.setIsSelf("true");
                                chums.setLive("");
                                chums.setType(ChatType.MSG_SYSTEM.getType());
                                chums.setUserId(String.valueOf(mChumsID));
                                chums.setUserLevel(String.valueOf(mViewerLevel));
                                chums.setUserName("ChumChum");
                                chums.setVipSubscription(String.valueOf(SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0)));

                                String data = gson.toJson(chums);

                                TIMMessage msg = new TIMMessage();
                                TIMTextElem e = new TIMTextElem();
                                e.setText(data);

                                if (msg.addElement(e) != 0) {
                                    return;
                                }
                                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                                    @Override
                                    public void onError(int code, String desc) {//发送消息失败
                                    }

                                    @Override
                                    public void onSuccess(TIMMessage timMessage) {//发送消息成功
                                        // The private room always opens GCViewer for a result. The
                                        // intent carries the price, the time limit in whole
                                        // minutes, a remaining time of 8 and a deducted flag, and
                                        // onActivityResult handles the outcome.
                                        Intent intent = new Intent(mCtx, GCViewer.class);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), RisingStarsFragment.this.chummyInfo.getRoomNum());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), RisingStarsFragment.this.chummyInfo.getId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), RisingStarsFragment.this.chummyInfo.getUserId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), RisingStarsFragment.this.chummyInfo.getUser().getChumsId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), RisingStarsFragment.this.chummyInfo.getUser().getBroadcastPhoto());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), chummyInfo.getData().getIdentifier());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), chummyInfo.getData().getSignature());

                                        if (RisingStarsFragment.this.chummyInfo.getUser().getClanPrefix() != null) {
                                            if (!RisingStarsFragment.this.chummyInfo.getUser().getName().startsWith(RisingStarsFragment.this.chummyInfo.getUser().getClanPrefix() + " ")) {
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), RisingStarsFragment.this.chummyInfo.getUser().getClanPrefix() + " " + RisingStarsFragment.this.chummyInfo.getUser().getName());
                                            } else {
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), RisingStarsFragment.this.chummyInfo.getUser().getName());
                                            }
                                        } else {
                                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), RisingStarsFragment.this.chummyInfo.getUser().getName());
                                        }

                                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), RisingStarsFragment.this.chummyInfo.getUser().getAvatar());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), RisingStarsFragment.this.chummyInfo.getUser().getGems());

                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), RisingStarsFragment.this.chummyInfo.getUser().getBroadcasterLevel());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), RisingStarsFragment.this.chummyInfo.getIsPrivate());

                                        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(privateLivePrice));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_time_limit), minutes);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);

                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), RisingStarsFragment.this.chummyInfo.getPlayUrl().getFlv());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), RisingStarsFragment.this.chummyInfo.getPlayUrl().getHls());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), RisingStarsFragment.this.chummyInfo.getPlayUrl().getRtmp());

                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_deducted), true);

                                        startActivityForResult(intent, 0);
                                    }
                                });

                            }
                        });
                    }
                }

                @Override
                public void onFailed(ResponseBody response) {
                    hideDialog();

                    try {
                        JSONObject jObjError = new JSONObject(response.string());
                        JSONObject jsonObjErr = jObjError.getJSONObject("error");
                        String errorMessage = jsonObjErr.getString("message");

                        // Here no parameter shadows chummyInfo, so the field holding the broadcast
                        // is used for the name and room number. A parse failure also resets the
                        // click counter, unlike the public path.
                        if (errorMessage.equals("You are blocked by the broadcaster.".trim())) {
                            showMessage("You are blocked by " + chummyInfo.getUser().getName() + ".");

                            new DBKicks(mCtx).insertKick(chummyInfo.getRoomNum(), String.valueOf(mUserID), String.valueOf(mUserID));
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
            }, mCtx, privateLivePaid);
        } else {
            // Insufficient balance path. The private dialog is dismissed and reused, or a new one
            // is created, before the insufficient-balance prompt is shown.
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

            // The callback drops the dialog reference. An empty reply value opens the wallet
            // screen; any other value does nothing further.
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, privateLivePrice, "watch", true, new CustomListener() {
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
    }

    @Override
    public void setUpPrivate(Integer remainingTime) {
        hideDialog();
    }

    /**
     * The request code is not checked. A RESULT_OK from any child started for a result shows the
     * insufficient-balance prompt, and RESULT_CANCELED or any other code does nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                showNotEnoughBalance();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the top-up prompt again with the last private price, using the same reply handling as
     * the insufficient-balance branch of setMyWallet.
     */
    @Override
    public void showNotEnoughBalance() {
        AlertUtils.showInsufficientBalance(privateDialog, mCtx, privateLivePrice, "watch", true, new CustomListener() {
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
     * The host must be MainActivity because hideDialog and onLoadSuccess call it through mView.
     * Any other host fails at attach time with a ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mView = (MainActivity) context;
        } else {
            throw new ClassCastException("Must implement RankingView");
        }
    }

    /**
     * Stops the wait timer so it cannot request a page while the fragment is not visible; it is
     * not restarted in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mWaitTimer != null)
            mWaitTimer.cancel();
    }

    /**
     * Both branches call initNoData, so the empty-state view is re-evaluated on every resume
     * whatever the connection state.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (hasActiveConn) {
            initNoData();
        } else {
            initNoData();
        }
    }

    /**
     * Shows the empty view and stops the spinner when the shared list is empty, and hides the
     * empty view otherwise.
     */
    @Override
    public void initNoData() {
        if (mChummyLists.size() == 0) {
            mSwpRefreshLayout.setRefreshing(false);
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        } else {
            mLnrLayoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.toastShortMessage(mAct, mCtx, msg);
    }

    /**
     * Keeps the broadcaster's user id in mBroadcastID and the broadcaster's name for the dialog
     * title, then asks the presenter for report reasons, which arrive in setUpReportReasons.
     */
    @Override
    public void initReportUserInfo(StarsListInfo chummyLists) {
        mBroadcastID = chummyLists.getUserId();
        reportName = chummyLists.getUser().getName();

        mPresenter.initReportReason(mToken);
    }

    /**
     * Builds a non-cancelable report dialog around a reason list whose adapter calls
     * onTappedReason here. The free-text field is kept in a field because onTappedReason shows and
     * hides it.
     */
    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasons) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);

        TextView textViewReportUser = view.findViewById(R.id.textViewReportUser);
        textViewReportUser.setText(String.format("Report %s", reportName));

        ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasons, this, null, null, view, mCtx);

        RecyclerView recyclerViewReportReasons = view.findViewById(R.id.recyclerViewReportReasons);
        recyclerViewReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerViewReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = view.findViewById(R.id.et_other_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setCancelable(false);
        builder.setView(view);

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // Cancel clears the typed text, resets the adapter's selection and sets the chosen reason
        // back to zero, so the next dialog starts empty.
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
                // Submission rules: a reason must be chosen, and reason 5 also needs non-empty
                // text. Reason 5 sends the typed text; every other reason sends the fixed text
                // "see ID". The selection is reset only after a submit, and the dialog stays open
                // on a validation error.
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                } else if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                } else {
                    if (mReportReason == 5)
                        mPresenter.initReport(mToken, mBroadcastID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                    else
                        mPresenter.initReport(mToken, mBroadcastID, String.valueOf(mReportReason), "see ID");
                    mReportAdapter.updateReportReason();
                    mReportReason = 0;
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Records the tapped reason id. Id 5 reveals the free-text field; any other id clears and
     * hides it. The OK button reads the field directly rather than mReportReasonDesc.
     */
    @Override
    public void onTappedReason(ReportReasonsInfo reportReason, View view) {
        mReportReason = reportReason.getId();

        if (reportReason.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = reportReason.getDescription();
        }
    }

    /**
     * Stored for the paging triggers, which request mNextPage only while it is above zero.
     */
    @Override
    public void setUpNextPage(int nextPage) {
        mNextPage = nextPage;
    }

    /**
     * Cancels both timers and dismisses any loading dialog through hasPiP so nothing outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mWaitTimer != null)
            mWaitTimer.cancel();
        if (timer != null)
            timer.cancel();
        hasPiP();
    }

    /**
     * Static reset used from outside an instance. It empties the shared list and the adapter and
     * resets the click counter. If the adapter has not been created yet, the resulting exception
     * is caught and printed.
     */
    public static void onRestart() {
        try {
            mChummyLists.clear();
            mAdapter.notifyDataSetChanged();
            StarsAdapter.clickCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forced sign-out. It logs out of IM (the result is only logged) and of the social login
     * providers, clears the "user" preferences and Firebase auth, opens LoginActivity and closes
     * every activity in this task's affinity. The social logout sits in try/catch so a failure
     * there does not stop the rest.
     */
    @Override
    public void forceOffline() {
        showMessage("please login again");

        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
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
     * Keeps the PK broadcast and requests settings so the PK join level is current in
     * MainActivity.
     */
    @Override
    public void enterPk(StarsListInfo chummyLists) {
        this.chummyInfo = chummyLists;
        mPresenter.initSetting(mToken);
    }

    /**
     * Static so callers can dismiss the loading dialog without an instance. It applies the same
     * finishing or destroyed Activity check as hideDialog and leaves the field null whether or not
     * dismissal ran.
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

    @Override
    public void setUpAdvertisements(int advertisementCount, AdvertisementInfo adsInfo) {

    }

    @Override
    public void setBannerSetting(WidgetItemInfo widgetItemInfo) {

    }
}
