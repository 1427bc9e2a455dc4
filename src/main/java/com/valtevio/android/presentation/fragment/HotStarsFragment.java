/*
 * Fragment that shows live broadcasts in a two-column grid with pull-to-refresh and paging, and
 * serves as the StarsView for a StarsPresenterImpl it creates in onCreateView, which reports
 * results through the overridden view methods. Rows arrive one at a time in showChummyLists and
 * sit in a static list that the static update, onRestart and hasPiP helpers also use. Entering a
 * room goes through IM login, a viewer-create request and a group join before chat messages are
 * sent and a viewer activity opens; private rooms first need a settings lookup, a price dialog and
 * a wallet check. Super-admin actions send IM notices and write Firebase entries.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
 * onAttach requires the host to be MainActivity. Several fields are static so the static update,
 * onRestart and hasPiP can reach them without an instance, and a later instance overwrites them in
 * onCreateView and setUpLayoutManager.
 */
public class HotStarsFragment extends Fragment implements StarsView {
    /**
     * Rows on screen, at most one per broadcast id. Refresh, update and onRestart clear it;
     * showChummyLists appends to it and hands it to the adapter.
     */
    private static ArrayList<StarsListInfo> mChummyLists = new ArrayList<>();
    private GridLayoutManager mGrdLayoutManager;
    private String TAG = "HotStarsFragment";
    private Activity mAct;
    private Context mCtx;
    @BindView(R.id.recyclerViewStars)
    RecyclerView mRcylrViewHotStars;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwpRefreshLayout;

    /**
     * Static adapter created in setUpLayoutManager and null before that, which is why onRestart
     * wraps its use in a try block.
     */
    private static StarsAdapter mAdapter;
    /**
     * Static so the static update can show it when its delay runs out.
     */
    private static LinearLayout mLnrLayoutNoData;
    private DatabaseReference mBroadcastReference;
    /**
     * Only one loading dialog is tracked. showDialog builds one only while this is null, and
     * hideDialog, dismissWithExceptionHandling and hasPiP set it back to null.
     */
    private static SFProgrssDialog mLoadingDialog;
    /**
     * When its 11-second countdown ends, mWaitTimer requests mNextPage, and onPause and onDestroy
     * cancel it. dataEmpty is armed by update and cancelled by showChummyLists once a row arrives.
     */
    public static CountDownTimer mWaitTimer, dataEmpty;
    private String groupCallPrice, mName, reportName, adminReason, mReportReasonDesc;
    /**
     * Only mReportReason has an initializer, and 0 there means no report reason is picked.
     * mNextPage is set by setUpNextPage, and the scroll listener and wait timer fetch it only when
     * it is above 0. showPrice fills hours, minutes and seconds.
     */
    private int mNextPage, mViewerLevel, mUserID, mChumsID, mBroadcastID, mVipSubscription, hours, minutes, seconds, mReportReason = 0;
    private StarsListInfo mStarsLists, chummyInfo;
    /**
     * Static so that update can start a reload; onCreateView sets both again together with mToken.
     */
    static StarsPresenter mPresenter;
    static String mToken;
    /**
     * Only checkNetwork sets hasActiveConn, and it gates the IM auto-login in initAutoLoginIM and
     * showPrice. isLastChummy records whether the latest scroll moved down.
     */
    private boolean isGuest, isLastChummy = false, hasActiveConn;
    private DBWhiteList mDBWhiteList;
    private AlertDialog dialog;
    EditText editTextOtherReason;
    private Bundle data;
    private BaseActivity mBaseActivity;
    private MainActivity mView;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private ViewGroup mContainer = null;
    private Dialog privateDialog, vipRoomDialog;
    /**
     * privateLivePrice holds a numeric string that setMyWallet parses. showSetting or showPrice
     * must have set it first, or Integer.parseInt receives null and throws.
     */
    private String privateLivePrice, privateLiveLevel = "0";
    private RewardedAd rewardedAd;
    private Timer timer;
    /**
     * Total row count from the most recent showChummyLists, taken from the pagination total or
     * else the count argument. update compares the list size against it.
     */
    private static int totalSize = 0;
    private ArrayList<AdvertisementInfo> mAdvertisementLists = new ArrayList<>();

    public HotStarsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_stars, container, false);
        // Fills the @BindView fields from the inflated view, so it has to run before the
        // RecyclerView or refresh layout is used.
        ButterKnife.bind(this, view);
        mAct = getActivity();
        mCtx = getContext();
        // A Timer left from an earlier view of this instance is cancelled before it is replaced,
        // which stops that timer's thread.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        // getContext returns null while the fragment is detached. In that case the user fields
        // keep their earlier values and the two dialogs are not created.
        if (mCtx != null) {
            // Every value comes from the "user" preferences file except the chums id, whose file
            // name is read from the filename_user string resource.
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
            mUserID = (Integer) SharePrefsUtils.get(mCtx, "user", "userID", 0);
            mChumsID = (Integer) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "chumsID", 0);
            isGuest = (Boolean) SharePrefsUtils.get(mCtx, "user", "isGuest", false);
            // A missing viewer level defaults to 1; the other integers default to 0.
            mViewerLevel = (Integer) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
            mVipSubscription = (Integer) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
            privateDialog = new Dialog(mCtx, R.style.DialogProfile);
            vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);
        }
        mLnrLayoutNoData = (LinearLayout) view.findViewById(R.id.linearLayoutNoData);
        mBaseActivity = new BaseActivity(mCtx);
        mDBWhiteList = new DBWhiteList(mCtx);
        data = new Bundle();
        // The presenter receives this fragment as its StarsView, so the view methods below are
        // what it can call back. onStart hands control to it once the views and saved user fields
        // are ready.
        mPresenter = new StarsPresenterImpl(this, mCtx);
        mPresenter.onStart();
        return view;
    }

    @Override
    public void setUpFirebase() {
        mBroadcastReference = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public void setUpListeners() {
        // Runs for 11 seconds in 1-second ticks and logs the whole seconds left. When it finishes
        // it requests the next page only if one is known.
        mWaitTimer = new CountDownTimer(11000, 1000) {
            @Override
            public void onFinish() {
                if (mNextPage > 0) {
                    mPresenter.showStars(mToken, "3", mNextPage);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(HotStarsFragment.this.TAG, "seconds remaining: " + millisUntilFinished / 1000);
            }
        };

        // Pages by scroll direction, not by position. onScrolled records whether the content moved
        // down, and the idle callback acts on that flag. The visible-position values are computed
        // but play no part in the decision.
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = mGrdLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPosition = mGrdLayoutManager.findLastVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = mGrdLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = mGrdLayoutManager.getItemCount();
                    // load the next page once scrolling down has stopped
                    if (isLastChummy) {
                        if (mNextPage > 0) {
                            isLastChummy = false;
                            mSwpRefreshLayout.setRefreshing(true);
                            mPresenter.showStars(mToken, "3", mNextPage);
                        } else {
                            mSwpRefreshLayout.setRefreshing(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the user scrolled toward the end of the list. Scrolling up,
                // or a zero dy, clears the flag.
                isLastChummy = dy > 0;
            }
        };

        // Pull-to-refresh empties the shared list and the adapter first so old rows are not mixed
        // with the reload, resets the adapter's click counter and requests page 1. The spinner is
        // stopped right away rather than when data arrives. The listener uses mAdapter, so
        // setUpLayoutManager must already have run.
        mOnRefreshListener = () -> {
            mChummyLists.clear();
            mAdapter.notifyDataSetChanged();
            StarsAdapter.clickCount = 0;
            mPresenter.showStars(mToken, "3", 1);
            mSwpRefreshLayout.setRefreshing(false);
        };
    }

    /**
     * Static reload, called from the IM login fallbacks in this class. When the no-data view
     * exists, it arms a 5-second timer that shows the view unless showChummyLists cancels the
     * timer by delivering a row first.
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
        // Right after the clear the size is 0, so page 1 is requested whenever totalSize is
        // non-zero. With totalSize 0 the list stays empty and only the no-data timer runs.
        if (mChummyLists.size() != totalSize) {
            mPresenter.showStars(mToken, "3", 1);
        }
    }

    @Override
    public void setUpLayoutManager() {
        // The spinner is turned on before the first load; showChummyLists, onLoadSuccess or
        // checkNetwork turn it off.
        mSwpRefreshLayout.setRefreshing(true);
        mSwpRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        mGrdLayoutManager = new GridLayoutManager(mCtx, 2, GridLayoutManager.VERTICAL, false);
        mRcylrViewHotStars.setLayoutManager(mGrdLayoutManager);
        // The adapter starts with an empty list and receives rows through updateChummyLists. It is
        // given this fragment as its callback target along with the user fields and private dialog
        // from onCreateView, so those must be loaded before this call.
        mAdapter = new StarsAdapter(mCtx, mAct, new ArrayList<>(), this, isGuest, mUserID, mChumsID, privateDialog, mViewerLevel);
        mRcylrViewHotStars.setAdapter(mAdapter);
        // Both listeners are built in setUpListeners, which has to run before this method or null
        // gets registered.
        mSwpRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mRcylrViewHotStars.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void checkNetwork() {
        // Without a network connection: show a toast, stop the spinner and clear hasActiveConn so
        // later IM auto-logins are skipped. With a connection: request page 1 and set
        // hasActiveConn.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            mSwpRefreshLayout.setRefreshing(false);
            hasActiveConn = false;
        } else {
            mPresenter.showStars(mToken, "3", 1);
            hasActiveConn = true;
        }
    }

    @Override
    public void showHeader(StarsListInfo info) {

    }

    @Override
    public void showAd(StarsListInfo info) {

    }

    /**
     * Scans mChummyLists from index 0 and returns the first index whose id equals broadcastID, or
     * -1 if the scan finds no match. Integer.equals is used because getId is compared with a boxed
     * int.
     */
    private int foundIndex(int broadcastID) {
        int newIndex = -1;
        for (int i = 0; i < mChummyLists.size() - 1; i++) {
            if (mChummyLists.get(i).getId().equals(broadcastID)) {
                newIndex = i;
                break;
            }
        }
        return newIndex;
    }

    @Override
    public void checkChummyLists(StarsListInfo info) {
        StarsListInfo chummyInfo = info;
        // Acts only when the broadcast belongs to the signed-in user, checked by matching chums
        // ids. MainActivity receives the broadcast id and the current next page is requested
        // again; other broadcasts are ignored.
        if (chummyInfo.getUser().getChumsId().equals(mChumsID)) {
            MainActivity.updateMyStream(chummyInfo.getId());
            mPresenter.showStars(mToken, "3", mNextPage);
        }
    }

    @Override
    public void setAds() {

    }

    @Override
    public void setUpAdvertisements(int advertisementCount, AdvertisementInfo info) {

    }

    @Override
    public void showDialog() {
        // A dialog is created only when none is tracked, so repeated calls leave exactly one on
        // screen.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The dialog's context is a wrapper, and its base context shows whether the dialog
                // belongs to an Activity. Dismissal is skipped if that Activity is finishing or
                // destroyed, because its window may already be gone.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // Cleared even when dismissal was skipped, so the next showDialog builds a new dialog
            // instead of reusing a dead one.
            mLoadingDialog = null;
        } else {
            // If this fragment tracks no dialog, the request goes to the host MainActivity's own
            // hideDialog.
            mView.hideDialog();
        }
    }

    @Override
    public void enterPrivateRoom(StarsListInfo info) {
        hideDialog();
        // chummyInfo keeps the chosen broadcast for setMyWallet, which later joins its room. The
        // private-live setting then comes back through showSetting.
        chummyInfo = info;
        mPresenter.initPrivateBroadcast(mToken, "private-live");
    }

    @Override
    public void enterGroupCall(StarsListInfo info) {
        // Keeps the broadcast for later steps and requests the settings; showSetting records the
        // group-call and PK join levels from the result.
        chummyInfo = info;
        mPresenter.initSetting(mToken);
    }

    @Override
    public void enterPk(StarsListInfo info) {
        chummyInfo = info;
        mPresenter.initSetting(mToken);
    }

    @Override
    public void initSuperAdmin(View v, StarsListInfo superAdminInfo) {
        // Builds a popup menu with a transparent background from layout_super_admin_menu and two
        // actions: end the broadcast or block its owner. Both actions close the popup first.
        PopupWindow popup = new PopupWindow(mCtx);
        popup.setBackgroundDrawable(new ColorDrawable(mCtx.getResources().getColor(android.R.color.transparent)));
        LayoutInflater layoutInflater = LayoutInflater.from(mCtx);
        View popupView = layoutInflater.inflate(R.layout.layout_super_admin_menu, null);
        LinearLayout linearLayoutEndLive = (LinearLayout) popupView.findViewById(R.id.linearLayoutEndLive);
        LinearLayout linearBlock = (LinearLayout) popupView.findViewById(R.id.linearLayoutBlock);
        linearLayoutEndLive.setOnClickListener(v1 -> {
            popup.dismiss();
            // Casts mCtx to Activity, so the fragment's context has to be an Activity. No dialog
            // is shown while that Activity is finishing.
            if (!((Activity) mCtx).isFinishing()) {
                String message = "1. End Live Broadcast";
                String reason = mCtx.getResources().getString(R.string.text_end_live);
                String cancel = mCtx.getResources().getString(R.string.text_no);
                Dialog dialog = new Dialog(mCtx, R.style.Dialog);
                // Every callback string is stored in adminReason. "cancel" only hides the loading
                // dialog. Text starting with "end" is sent with the broadcast to
                // initSuperAdminEndLive, and superAdminEnded later reads the stored reason. Any
                // other value does nothing further.
                AlertUtils.showSuperAdminDialog(dialog, R.layout.dialog_super_admin, mCtx, message, reason, cancel, true, false, new CustomListener() {
                    @Override
                    public void onClick(String callback) {
                        adminReason = callback;
                        hideDialog();
                        if (callback.equals("cancel")) {
                            hideDialog();
                        } else {
                            if (callback.startsWith("end")) {
                                mPresenter.initSuperAdminEndLive(mToken, superAdminInfo, callback, "2");
                            }
                        }
                    }
                });
            }
        });

        // Blocking goes straight to the presenter with no reason dialog, so adminReason holds
        // whatever an earlier super-admin dialog stored, or null if none has run.
        linearBlock.setOnClickListener(v12 -> {
            popup.dismiss();
            mPresenter.initSuperAdminBlockUser(mToken, superAdminInfo, "2");
        });
        popup.setFocusable(true);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(popupView);
        // Shown below the anchor view, offset left and up by the given pixel amounts.
        popup.showAsDropDown(v, -255, -230);
    }

    @Override
    public void superAdminEnded(StarsListInfo info) {
        // adminReason holds the dialog string, for example "end spam". Removing "end " gives
        // "mName: spam", which is sent with status "5". With no stored reason, a fixed terms
        // notice is sent instead.
        if (adminReason != null) {
            sendSuperAdminMessage(info, "5", mName + ": " + adminReason.replace("end ", ""));
        } else {
            sendSuperAdminMessage(info, "5", mName + ": please review Example App's Terms and Conditions");
        }

        // push() here only generates a unique key; the audit entry is written through
        // updateChildren at the combined path, so it lands under that key.
        String key = mBroadcastReference.child("super_admin_audit").push().getKey();
        // Audit record of kind 1, holding the broadcaster's user and chums ids, the acting admin's
        // chums id and name, the broadcaster's name and the reason.
        EndLiveList live = new EndLiveList("0", String.valueOf(info.getUserId()),
                String.valueOf(info.getUser().getChumsId()), String.valueOf(mChumsID),
                info.getUser().getName(), adminReason, mName, 1);
        Map<String, Object> broadcastValues = live.endLiveMap();
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/super_admin_audit/" + key, broadcastValues);
        mBroadcastReference.updateChildren(childUpdates);

        DatabaseReference broadcastRef = mBroadcastReference.child("broadcast").child(String.valueOf(info.getId()));
        // Reads the broadcast node once. Only when all eight fields are present is the node
        // rewritten, with status set to 2 and the muted viewer value from MainActivity; the
        // remaining values are written back as they were read. A missing field or a cancelled read
        // leaves the node as it was.
        broadcastRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    Integer broadcastid = snapshot.child("broadcastid").getValue(int.class);
                    Integer chumsid = snapshot.child("chumsid").getValue(int.class);
                    Integer status = snapshot.child("status").getValue(int.class);
                    Integer viewers = snapshot.child("viewer_count").getValue(int.class);
                    Integer gems = snapshot.child("gems").getValue(int.class);
                    Integer followers = snapshot.child("followers").getValue(int.class);
                    Integer following = snapshot.child("following").getValue(int.class);
                    Integer userlevel = snapshot.child("level").getValue(int.class);

                    if (broadcastid != null && gems != null && viewers != null && chumsid != null && status != null && followers != null && following != null && userlevel != null) {
                        LiveViewers liveUpdate = new LiveViewers(broadcastid, gems, viewers, chumsid, 2, followers, following, userlevel, MainActivity.mMutedViewer);
                        Map<String, Object> broadcastUpdates = liveUpdate.broadcastMap();
                        Map<String, Object> childBroadcastUpdates = new HashMap<>();
                        childBroadcastUpdates.put(String.valueOf(info.getId()), broadcastUpdates);
                        mBroadcastReference.child("broadcast").updateChildren(childBroadcastUpdates);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    /**
     * Sends a one-to-one custom message to the broadcaster's chums id. The payload is a VipInvite
     * whose sender name carries the reason text and whose status code gives the action: "5" from
     * superAdminEnded, "6" from superAdminBlocked. Only the chums and broadcast ids are filled
     * besides those.
     */
    private void sendSuperAdminMessage(StarsListInfo info, String statusCall, String adminReason) {
        TIMConversation duplicateConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(info.getUser().getChumsId()));
        Gson duplicateGson = new Gson();
        VipInvite invite = new VipInvite();
        invite.setSenderName(adminReason);
        invite.setSenderID("");
        invite.setTargetUser("");
        invite.setStatusCall(statusCall);
        invite.setRoomNum("");
        invite.setChumsId(String.valueOf(info.getUser().getChumsId()));
        invite.setWatchUrl("");
        invite.setBroadcastId(String.valueOf(info.getId()));
        TIMMessage sendMsg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The Gson JSON is converted to bytes with the platform default charset; both the error
        // and success callbacks only log.
        elem.setData(duplicateGson.toJson(invite).getBytes());
        sendMsg.addElement(elem);
        duplicateConversation.sendOnlineMessage(sendMsg, new TIMValueCallBack<TIMMessage>() {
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

    @Override
    public void superAdminBlocked(StarsListInfo info) {
        // The IM notice goes out only when a reason is stored; the Firebase writes below happen
        // either way.
        if (adminReason != null) {
            sendSuperAdminMessage(info, "6", mName + ": " + adminReason.replace("block ", ""));
        }

        // Adds a block-list entry under a new push key, then an audit entry of kind 2 (end-live
        // audits use kind 1). Each is written with its own updateChildren call.
        String key = mBroadcastReference.child("fcm_block_list").push().getKey();
        FCMBlockList block = new FCMBlockList("0", String.valueOf(info.getUserId()), String.valueOf(info.getUser().getChumsId()));
        Map<String, Object> broadcastValues = block.blockMap();
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/fcm_block_list/" + key, broadcastValues);
        mBroadcastReference.updateChildren(childUpdates);

        String admin = mBroadcastReference.child("super_admin_audit").push().getKey();
        EndLiveList live = new EndLiveList("0", String.valueOf(info.getUserId()),
                String.valueOf(info.getUser().getChumsId()), String.valueOf(mChumsID),
                adminReason != null ? adminReason.replace("block ", "") : null, info.getUser().getName(), mName, 2);
        Map<String, Object> adminValues = live.endLiveMap();
        Map<String, Object> adminUpdates = new HashMap<>();
        adminUpdates.put("/super_admin_audit/" + admin, adminValues);
        mBroadcastReference.updateChildren(adminUpdates);
    }

    @Override
    public void initSuperAdminBlock(BroadcastEndedInfo broadcastEndedInfo) {
        // Same Activity cast and finishing check as the end-live dialog. Here the stored callback
        // must start with "block" before the presenter's onSuccess receives the ended-broadcast
        // info and the reason.
        if (!((Activity) mCtx).isFinishing()) {
            String message = "2. Block User";
            String reason = mCtx.getResources().getString(R.string.text_block);
            String cancel = mCtx.getResources().getString(R.string.text_no);
            Dialog dialog = new Dialog(mCtx, R.style.Dialog);
            AlertUtils.showSuperAdminDialog(dialog, R.layout.dialog_super_admin, mCtx, message, reason, cancel, true, false, new CustomListener() {
                @Override
                public void onClick(String callback) {
                    adminReason = callback;
                    hideDialog();
                    if (callback.equals("cancel")) {
                        hideDialog();
                    } else {
                        if (callback.startsWith("block")) {
                            mPresenter.onSuccess(mToken, broadcastEndedInfo, callback, "2");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initAutoLoginIM(StarsListInfo info) {
        StarsListInfo broadcasterInfo = info;
        // Does nothing without a connection as last seen by checkNetwork, and private broadcasts
        // are not joined here.
        if (hasActiveConn) {
            if (broadcasterInfo.getIsPrivate() == 1) {
                return;
            } else {
                // Signs into IM as the user's chums id. On failure the user sees a message and a
                // TUIKit login is tried with a signature from GenerateTestUserSig; if that
                // succeeds, update reloads the list.
                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                        hideDialog();

                        showMessage("can't connect to chatroom IM");
                        TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                hideDialog();
                                update();
                            }

                            @Override
                            public void onError(String module, int errMsg, String errmsg) {
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "Auto-Login success.");
                        hideDialog();
                        // After IM login, the server is asked to register this viewer for the
                        // broadcast. The room is joined only when the returned status equals the
                        // HTTP_REQUEST_SUCCESSFUL integer resource; any other status ends the flow
                        // without feedback.
                        ViewerCreateParams params = new ViewerCreateParams(mToken, broadcasterInfo.getId());
                        new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                            @Override
                            public void onSuccess(ViewerCreateSuccess v) {
                                if (v.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                    // The IM group id is the broadcast's room number as a string.
                                    // A failed join shows a message and resets
                                    // StarsAdapter.clickCount to 0.
                                    TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(broadcasterInfo.getRoomNum()), "some reason", new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            hideDialog();
                                            showMessage("can't connect to chatroom IM");
                                            StarsAdapter.clickCount = 0;
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // vip posts only for subscribers. welcome sends the
                                            // greeting and, once it is delivered, opens the room.
                                            vip(broadcasterInfo);
                                            welcome(broadcasterInfo, v);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure() {
                                hideDialog();
                            }

                            @Override
                            public void onFailed(ResponseBody body) {
                                hideDialog();
                                try {
                                    // The error body is parsed as JSON and error.message is read.
                                    // Only the exact blocked-by-broadcaster text is handled: the
                                    // user is told, a kick for this room with the user's id in
                                    // both id arguments is stored in DBKicks, and the click
                                    // counter is reset. Parse errors are printed and swallowed.
                                    JSONObject jsonObject = new JSONObject(body.string());
                                    String message = jsonObject.getJSONObject("error").getString("message");
                                    if (message.equals("You are blocked by the broadcaster.")) {
                                        showMessage("You are blocked by " + broadcasterInfo.getUser().getName() + ".");
                                        new DBKicks(mCtx).insertKick(broadcasterInfo.getRoomNum(), String.valueOf(mUserID), String.valueOf(mUserID));
                                        StarsAdapter.clickCount = 0;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, mCtx, params);

                    }
                });
            }
        }
    }

    /**
     * Posts a join notice of type MSG_VIP_COMING to the room's group chat, only when
     * mVipSubscription is above 0. The Conversations object goes out as JSON inside a text
     * element. Send failures are ignored.
     */
    private void vip(StarsListInfo broadcastInfo) {
        //VIP chat
        if (mVipSubscription > 0) {
            StarsListInfo chummyInfo = broadcastInfo;
            TIMConversation conversations = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(chummyInfo.getRoomNum()));
            Gson gson = new Gson();
            Conversations conversation = new Conversations();
            conversation.setId(String.valueOf(mUserID));
            conversation.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
            conversation.setConversation("");
            conversation.setGiftId("");
            conversation.setGiftName("");
            conversation.setGiftUrl("");
            conversation.setGifUrl("");
            conversation.setIsSelf("");
            conversation.setLive("");
            conversation.setType(ChatType.MSG_VIP_COMING.getType());
            conversation.setUserId(String.valueOf(mChumsID));
            conversation.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
            conversation.setUserName(mName);
            conversation.setVipSubscription(String.valueOf(mVipSubscription));
            String conversationJson = gson.toJson(conversation);
            TIMMessage message = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(conversationJson);
            // A non-zero result from addElement means the element was not added, so nothing is
            // sent.
            if (message.addElement(elem) != 0) {
                return;
            }
            conversations.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                }
            });
        }
    }

    private void welcome(StarsListInfo broadcastInfo, ViewerCreateSuccess v) {
        // Private rooms get no greeting and do not open from here; setMyWallet has its own welcome
        // path for them.
        if (broadcastInfo.getIsPrivate() == 1) {
            return;
        } else {
            //Welcome chat
            StarsListInfo chummyInfo = broadcastInfo;
            TIMConversation conversations = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(chummyInfo.getRoomNum()));
            Gson gson = new Gson();
            Conversations conversation = new Conversations();
            conversation.setId(String.valueOf(mUserID));
            conversation.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
            // A system-type message from "HostBot" carrying "Welcome " plus the saved user name,
            // marked as self. The room opens only after this send succeeds, so a failed send
            // leaves the user on the list.
            conversation.setConversation("Welcome " + SharePrefsUtils.get(mCtx, "user", "name", ""));
            conversation.setGiftId("");
            conversation.setGiftName("");
            conversation.setGiftUrl("");
            conversation.setGifUrl("");
            conversation.setIsSelf("true");
            conversation.setLive("");
            conversation.setType(ChatType.MSG_SYSTEM.getType());
            conversation.setUserId(String.valueOf(mChumsID));
            conversation.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
            conversation.setUserName("HostBot");
            conversation.setVipSubscription(String.valueOf(mVipSubscription));
            String conversationJson = gson.toJson(conversation);
            TIMMessage message = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(conversationJson);
            if (message.addElement(elem) != 0) {
                return;
            }
            conversations.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // Routes by broadcast flags, checked in order: no group call, PK or party flag
                    // opens ViewerActivity; then group call, then PK, then party room open
                    // GCViewer. A broadcast with both the group call and party flags takes the
                    // group-call branch.
                    if (broadcastInfo.getIsGroupCall() == 0 && broadcastInfo.getIsPlayerKill() == 0 && broadcastInfo.getIsPartyRoom() == 0) {
                        Intent intent = new Intent(mCtx, ViewerActivity.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), broadcastInfo.getUserId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), v.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), v.getData().getSignature());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), broadcastInfo.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), broadcastInfo.getUser().getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), broadcastInfo.getUser().getBroadcastPhoto());
                        // The clan prefix is added only when the name does not already start with
                        // it followed by a space. Prefix "[AB]" with name "Sam" gives "[AB] Sam";
                        // name "[AB] Sam" is passed unchanged.
                        if (broadcastInfo.getUser().getClanPrefix() != null) {
                            if (!broadcastInfo.getUser().getName().startsWith(broadcastInfo.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getClanPrefix() + " " + broadcastInfo.getUser().getName());
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getName());
                            }
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getName());
                        }
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), broadcastInfo.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), broadcastInfo.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), broadcastInfo.getUser().getBroadcasterLevel());
                        // The room opens as a new activity and the host activity finishes, so
                        // going back does not return to this list.
                        mCtx.startActivity(intent);
                        mAct.finish();
                    } else if (broadcastInfo.getIsGroupCall() == 1) {
                        // The join level is a string on MainActivity, which showSetting sets for
                        // the group-call slug; parseInt throws if it is null or not numeric. With
                        // join level "10" and viewer level 8, the notice is shown instead of
                        // entering.
                        if (Integer.parseInt(MainActivity.groupCallJoinLevel) > mViewerLevel) {
                            if (!((Activity) mCtx).isFinishing()) {
                                String reason = "";
                                String message = "You must be at Level " + MainActivity.groupCallJoinLevel + "<br>to enter a group call.";
                                String no = mCtx.getResources().getString(R.string.text_no);
                                reason = mCtx.getResources().getString(R.string.text_ok);
                                // Reuses privateDialog as the notice. Both callback values only
                                // hide the loading dialog.
                                AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message,
                                        mCtx.getResources().getString(R.string.text_yes), no, reason,
                                        true, false, false, new CustomListener() {
                                            @Override
                                            public void onClick(String callback) {
                                                if (callback.equals("cancel")) {
                                                    hideDialog();
                                                } else {
                                                    hideDialog();
                                                }
                                            }
                                        });
                            }
                        } else {
                            Intent intent = new Intent(mCtx, GCViewer.class);
                            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), broadcastInfo.getUserId());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), v.getData().getIdentifier());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_signature), v.getData().getSignature());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), broadcastInfo.getIsGroupCall());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfo.getIsPlayerKill());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), broadcastInfo.getUser().getChumsId());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), broadcastInfo.getUser().getBroadcastPhoto());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), broadcastInfo.getIsPartyRoom());
                            if (broadcastInfo.getUser().getClanPrefix() != null) {
                                if (!broadcastInfo.getUser().getName().startsWith(broadcastInfo.getUser().getClanPrefix() + " ")) {
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getClanPrefix() + " " + broadcastInfo.getUser().getName());
                                } else {
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getName());
                                }
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getName());
                            }
                            intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), broadcastInfo.getUser().getAvatar());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_gems), broadcastInfo.getUser().getGems());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), broadcastInfo.getUser().getBroadcasterLevel());
                            mCtx.startActivity(intent);
                            mAct.finish();
                        }
                    } else if (broadcastInfo.getIsPlayerKill() == 1) {
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), broadcastInfo.getUserId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), v.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), v.getData().getSignature());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), broadcastInfo.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfo.getIsPlayerKill());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), broadcastInfo.getUser().getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), broadcastInfo.getUser().getBroadcastPhoto());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), broadcastInfo.getIsPartyRoom());
                        if (broadcastInfo.getUser().getClanPrefix() != null) {
                            if (!broadcastInfo.getUser().getName().startsWith(broadcastInfo.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getClanPrefix() + " " + broadcastInfo.getUser().getName());
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getName());
                            }
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getName());
                        }
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), broadcastInfo.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), broadcastInfo.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), broadcastInfo.getUser().getBroadcasterLevel());
                        mCtx.startActivity(intent);
                        mAct.finish();
                    } else if (broadcastInfo.getIsPartyRoom() == 1) {
                        // Same level gate as group calls, using partyRoomJoinLevel; showSetting
                        // sets no value for it.
                        if (Integer.parseInt(MainActivity.partyRoomJoinLevel) > mViewerLevel) {
                            if (!((Activity) mCtx).isFinishing()) {
                                String reason = "";
                                String message = "You must be at Level " + MainActivity.partyRoomJoinLevel + "<br>to enter a Party Room.";
                                String no = mCtx.getResources().getString(R.string.text_no);
                                reason = mCtx.getResources().getString(R.string.text_ok);
                                AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message,
                                        mCtx.getResources().getString(R.string.text_yes), no, reason,
                                        true, false, false, new CustomListener() {
                                            @Override
                                            public void onClick(String callback) {
                                                if (callback.equals("cancel")) {
                                                    hideDialog();
                                                } else {
                                                    hideDialog();
                                                }
                                            }
                                        });
                            }
                        } else {
                            Intent intent = new Intent(mCtx, GCViewer.class);
                            intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), broadcastInfo.getUserId());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), v.getData().getIdentifier());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_signature), v.getData().getSignature());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), broadcastInfo.getIsGroupCall());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), broadcastInfo.getIsPlayerKill());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), broadcastInfo.getUser().getChumsId());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), broadcastInfo.getUser().getBroadcastPhoto());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), broadcastInfo.getIsPartyRoom());
                            if (broadcastInfo.getUser().getClanPrefix() != null) {
                                if (!broadcastInfo.getUser().getName().startsWith(broadcastInfo.getUser().getClanPrefix() + " ")) {
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getClanPrefix() + " " + broadcastInfo.getUser().getName());
                                } else {
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getName());
                                }
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), broadcastInfo.getUser().getName());
                            }
                            intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), broadcastInfo.getUser().getAvatar());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_gems), broadcastInfo.getUser().getGems());
                            intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), broadcastInfo.getUser().getBroadcasterLevel());
                            mCtx.startActivity(intent);
                            mAct.finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initVIProom(StarsListInfo broadcasterInfo) {
        // Shows the invite-only notice. Cancel clears MainActivity.isVipRoom. The other choice
        // sets it and opens a one-to-one chat with the broadcaster's chums id, using
        // FLAG_ACTIVITY_NEW_TASK.
        StarsListInfo broadcasterInfoChummy = broadcasterInfo;
        hideDialog();
        if (!((Activity) mCtx).isFinishing()) {
            String reason = "";
            String message = "This room is by invite only.";
            String messageOne = "SEND PM";
            reason = mCtx.getResources().getString(R.string.text_ok);
            String reasonTwo = mCtx.getResources().getString(R.string.text_ok);
            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, message, messageOne, reason,
                    reasonTwo, 4, false, false, false, new CustomListener() {
                        @Override
                        public void onClick(String callback) {
                            if (callback.equals("cancel")) {
                                MainActivity.isVipRoom = false;
                                hideDialog();

                            } else {
                                MainActivity.isVipRoom = true;
                                hideDialog();
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(TIMConversationType.C2C);
                                chatInfo.setId(String.valueOf(broadcasterInfoChummy.getUser().getChumsId()));
                                chatInfo.setChatName(broadcasterInfoChummy.getUser().getName());
                                Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                                intent.putExtra("chatInfo", chatInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });
        }
    }

    @Override
    public void showSetting(Setting setting) {
        // Stores the values for the three known slugs; any other slug is ignored. Group-call and
        // PK join levels go into static fields on MainActivity, where welcome reads them.
        switch (setting.getSlug()) {
            case "private-live":
                privateLivePrice = setting.getValue().getCoin();
                privateLiveLevel = setting.getValue().getStartLevel();
                break;

            case "group-call":
                groupCallPrice = setting.getValue().getCoin();
                MainActivity.groupCallJoinLevel = setting.getValue().getJoinLevel();
                break;

            case "pk-challenge":
                MainActivity.pKJoinLevel = setting.getValue().getJoinLevel();
                break;
        }
    }

    @Override
    public void setBannerSetting(WidgetItemInfo info) {

    }

    @Override
    public void showPrice(SettingInfo settings) {
        // A privateDialog that is already showing is dismissed and then reused, with the same
        // Activity-state guard as hideDialog and exceptions ignored. A dialog that is not showing
        // is replaced by a new one.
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

        SettingInfo setting = settings;
        // The time limit is in seconds. For 3725: hours 1, minutes 62, seconds 5, formatted as
        // 01:02:05 using minutes % 60. The whole-minute count, 62, is what the paid-live dialog
        // and setMyWallet receive.
        hours = Integer.parseInt(setting.getValue().getTimeLimit()) / 3600;
        minutes = Integer.parseInt(setting.getValue().getTimeLimit()) / 60;
        seconds = Integer.parseInt(setting.getValue().getTimeLimit()) % 60;
        privateLivePrice = setting.getValue().getCoin();
        String timeLeftText = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes % 60, seconds);
        // The paid-live dialog is shown right away when IM already has a logged-in user.
        // Confirming asks for the wallet, and setMyWallet handles the result.
        boolean userLogin = !StringUtils.isEmpty(TIMManager.getInstance().getLoginUser());
        if (userLogin) {
            hideDialog();
            AlertUtils.showPaidLive(privateDialog, mCtx, setting.getValue().getCoin(),
                    String.valueOf(minutes), true, new CustomListener() {
                        @Override
                        public void onClick(String callback) {
                            if (callback.equals("cancel")) {
                                privateDialog.dismiss();
                            } else {
                                mPresenter.initUserWallet(mToken);
                            }
                        }
                    });
        } else {
            // Without IM login, auto-login is tried first, and only when a connection was last
            // seen; with no connection nothing is shown.
            if (hasActiveConn) {
                showDialog();
                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                        hideDialog();

                        showMessage("can't connect to chatroom IM");
                        // Same fallback as in initAutoLoginIM: after a TUIKit login the list
                        // reloads, and the price dialog is not shown.
                        TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                hideDialog();
                                update();
                            }

                            @Override
                            public void onError(String module, int errMsg, String errmsg) {
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "Auto-Login success.");
                        hideDialog();
                        AlertUtils.showPaidLive(privateDialog, mCtx, setting.getValue().getCoin(),
                                String.valueOf(minutes), true, new CustomListener() {
                                    @Override
                                    public void onClick(String callback) {
                                        if (callback.equals("cancel")) {
                                            privateDialog.dismiss();
                                        } else {
                                            mPresenter.initUserWallet(mToken);
                                        }
                                    }
                                });
                    }
                });
            }
        }
    }


    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        // Balance and price are compared as whole numbers. Balance "120.50" gives 120 if
        // getWholeNumber drops the fraction, so a price of 100 lets the user enter, while a
        // balance of 80 leads to the insufficient-balance dialog.
        int balanceCoin = Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()));
        int privatePrice = Integer.parseInt(privateLivePrice);
        if (balanceCoin >= privatePrice) {
            // Uses the broadcast stored by enterPrivateRoom. Its viewer-create, join, VIP and
            // welcome steps match initAutoLoginIM, but the room opens with startActivityForResult
            // and the host activity stays open.
            ViewerCreateParams params = new ViewerCreateParams(mToken, chummyInfo.getId());
            new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                @Override
                public void onSuccess(ViewerCreateSuccess v) {
                    hideDialog();
                    if (v.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                        // A failed group join does nothing here, and the loading dialog was
                        // already hidden above.
                        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(chummyInfo.getRoomNum()), "some reason", new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onSuccess() {
                                vip(chummyInfo);

                                //Welcome chat
                                TIMConversation conversations = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(chummyInfo.getRoomNum()));
                                Gson gson = new Gson();
                                Conversations conversation = new Conversations();
                                conversation.setId(String.valueOf(mUserID));
                                conversation.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
                                // This welcome sends the in-memory viewer level and reads the VIP
                                // value from preferences, unlike welcome, which does the reverse.
                                conversation.setConversation("Welcome " + SharePrefsUtils.get(mCtx, "user", "name", ""));
                                conversation.setGiftId("");
                                conversation.setGiftName("");
                                conversation.setGiftUrl("");
                                conversation.setGifUrl("");
                                conversation.setIsSelf("true");
                                conversation.setLive("");
                                conversation.setType(ChatType.MSG_SYSTEM.getType());
                                conversation.setUserId(String.valueOf(mChumsID));
                                conversation.setUserLevel(String.valueOf(mViewerLevel));
                                conversation.setUserName("HostBot");
                                conversation.setVipSubscription(String.valueOf(SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0)));
                                String conversationJson = gson.toJson(conversation);
                                TIMMessage message = new TIMMessage();
                                TIMTextElem elem = new TIMTextElem();
                                elem.setText(conversationJson);
                                if (message.addElement(elem) != 0) {
                                    return;
                                }
                                conversations.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                                    @Override
                                    public void onError(int code, String desc) {

                                    }

                                    @Override
                                    public void onSuccess(TIMMessage timMessage) {
                                        Intent intent = new Intent(mCtx, GCViewer.class);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), chummyInfo.getRoomNum());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), chummyInfo.getId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), chummyInfo.getUserId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), chummyInfo.getUser().getChumsId());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), chummyInfo.getUser().getBroadcastPhoto());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), v.getData().getIdentifier());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), v.getData().getSignature());
                                        if (chummyInfo.getUser().getClanPrefix() != null) {
                                            if (!chummyInfo.getUser().getName().startsWith(chummyInfo.getUser().getClanPrefix() + " ")) {
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), chummyInfo.getUser().getClanPrefix() + " " + chummyInfo.getUser().getName());
                                            } else {
                                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), chummyInfo.getUser().getName());
                                            }
                                        } else {
                                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), chummyInfo.getUser().getName());
                                        }
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), chummyInfo.getUser().getAvatar());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), chummyInfo.getUser().getGems());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), chummyInfo.getUser().getBroadcasterLevel());
                                        // Extras added for paid private viewing: the private flag,
                                        // the parsed price, the minutes from showPrice, a fixed
                                        // remaining time of 8, and is_deducted set to true.
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), chummyInfo.getIsPrivate());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(privateLivePrice));
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_time_limit), minutes);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), chummyInfo.getPlayUrl().getFlv());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), chummyInfo.getPlayUrl().getHls());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), chummyInfo.getPlayUrl().getRtmp());
                                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_deducted), true);
                                        // Request code 0. onActivityResult checks only the result
                                        // code, so RESULT_OK from this viewer shows the
                                        // insufficient-balance dialog.
                                        startActivityForResult(intent, 0);
                                    }
                                });
                            }
                        });

                    }
                }

                @Override
                public void onFailure() {
                    hideDialog();
                }

                @Override
                public void onFailed(ResponseBody body) {
                    hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        String message = jsonObject.getJSONObject("error").getString("message");
                        if (message.equals("You are blocked by the broadcaster.")) {
                            showMessage("You are blocked by " + chummyInfo.getUser().getName() + ".");
                            new DBKicks(mCtx).insertKick(chummyInfo.getRoomNum(), String.valueOf(mUserID), String.valueOf(mUserID));
                            StarsAdapter.clickCount = 0;
                        }
                    } catch (Exception e) {
                        // Unlike initAutoLoginIM, a parse error here also resets the click
                        // counter.
                        e.printStackTrace();
                        StarsAdapter.clickCount = 0;
                    }
                }
            }, mCtx, params);
        } else {
            hideDialog();
            // The open price dialog is dismissed with the same Activity-state guard, and a failed
            // dismissal resets the click counter. If it is not showing, a new dialog is made for
            // the balance notice.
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
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, privateLivePrice, "watch", true, new CustomListener() {
                @Override
                public void onClick(String callback) {
                    // The dialog reference is dropped after any choice, so showPrice later creates
                    // a new one. An empty callback string opens WalletActivity.
                    privateDialog = null;
                    if (callback.isEmpty()) {
                        Intent intent = new Intent(mCtx, WalletActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void setUpPrivate(Integer remainingTime) {
        // Only hides the loading dialog; remainingTime is not used.
        hideDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers anything, the insufficient-balance notice. Cancelled or other
        // results fall through to the superclass.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:

                break;
            case Activity.RESULT_OK:
                showNotEnoughBalance();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showNotEnoughBalance() {
        // Reuses privateDialog, which may be null if an earlier balance dialog callback has
        // already run. An empty callback string opens the wallet.
        AlertUtils.showInsufficientBalance(privateDialog, mCtx, privateLivePrice, "watch", true, new CustomListener() {
            @Override
            public void onClick(String callback) {
                privateDialog = null;
                if (callback.isEmpty()) {
                    Intent intent = new Intent(mCtx, WalletActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void dismissWithExceptionHandling(SFProgrssDialog progressDialog) {
        // Dismissal exceptions are swallowed, and the finally block clears mLoadingDialog even
        // when dismiss throws.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            // Nothing to do, Dialog doesn't exist
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void onLoadSuccess() {
        // Shows the no-data view when nothing has arrived, stops the spinner and tells
        // MainActivity the load has finished by passing View.GONE.
        if (mChummyLists.size() == 0) {
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        }
        mSwpRefreshLayout.setRefreshing(false);
        mView.onLoadFinish(View.GONE);
    }

    @Override
    public void showChummyLists(Pagination pagination, int count, StarsListInfo info) {
        // Called once per row. totalSize takes the server total when pagination is present,
        // otherwise the count argument.
        if (pagination != null) {
            HotStarsFragment.totalSize = pagination.getTotal();
        } else {
            HotStarsFragment.totalSize = count;
        }

        StarsListInfo chummyInfo = info;
        // Removes any existing row with the same id before appending, so a row sent again moves to
        // the end instead of appearing twice. Ids [7, 9, 12] plus a new 9 become [7, 12, 9].
        for (int i = 0; i < mChummyLists.size(); i++) {
            if (mChummyLists.get(i).getId().equals(chummyInfo.getId())) {
                mChummyLists.remove(i);
                break;
            }
        }

        mLnrLayoutNoData.setVisibility(View.GONE);
        mSwpRefreshLayout.setRefreshing(false);
        // Stores a copy of the incoming info with its type forced to ObjectType.LIVE and an empty
        // string in the argument that follows the type.
        mStarsLists = new StarsListInfo(
                chummyInfo.getId(),
                chummyInfo.getUserId(),
                chummyInfo.getRoomNum(),
                chummyInfo.getTitle(),
                chummyInfo.getDescription(),
                chummyInfo.getDuration(),
                chummyInfo.getIdentifier(),
                chummyInfo.getSignature(),
                chummyInfo.getPushUrl(),
                chummyInfo.getPlayUrl(),
                chummyInfo.getStartAt(),
                chummyInfo.getEndAt(),
                chummyInfo.getIsPrivate(),
                chummyInfo.getIsGroupCall(),
                chummyInfo.getIsVipRoom(),
                chummyInfo.getIsPlayerKill(),
                chummyInfo.getStatus(),
                chummyInfo.getCreatedAt(),
                chummyInfo.getUpdatedAt(),
                chummyInfo.getIsAdvertisement(),
                chummyInfo.getFormattedDuration(),
                chummyInfo.getUser(),
                chummyInfo.getBroadcastSummary(),
                ObjectType.LIVE,
                "",
                chummyInfo.getActiveBroadcastPlayerKillId(),
                chummyInfo.getIsPartyRoom());
        mChummyLists.add(mStarsLists);
        // A row has arrived, so the pending no-data timer from update is stopped and the view
        // stays hidden.
        if (dataEmpty != null) {
            dataEmpty.cancel();
            mLnrLayoutNoData.setVisibility(View.GONE);
        }
        // The adapter receives the whole shared list on every row, not just the new one.
        mAdapter.updateChummyLists(mChummyLists);

        LogUtils.d(this.TAG, mChummyLists.size() + " current");
        // Cleared so a downward scroll made before this row cannot trigger another page at the
        // next idle event.
        isLastChummy = false;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // mView is required for hideDialog's fallback and for onLoadSuccess. Any other host throws
        // ClassCastException at attach time.
        if (context instanceof MainActivity) {
            mView = (MainActivity) context;
        } else {
            throw new ClassCastException("Must implement RankingView");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the page-wait countdown when the fragment leaves the foreground.
        if (mWaitTimer != null) {
            mWaitTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initNoData runs on every resume, whatever hasActiveConn holds.
        if (hasActiveConn) {
            initNoData();
        } else {
            initNoData();
        }
    }

    @Override
    public void initNoData() {
        // An empty list shows the no-data view and stops the spinner. A non-empty list hides the
        // view and leaves the spinner as it is.
        if (mChummyLists.size() == 0) {
            mSwpRefreshLayout.setRefreshing(false);
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        } else {
            mLnrLayoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void initReportUserInfo(StarsListInfo reportUserInfo) {
        // mBroadcastID receives the reported user's id, not the broadcast id, and is later sent to
        // initReport. The presenter's reasons come back through setUpReportReasons.
        mBroadcastID = reportUserInfo.getUserId();
        reportName = reportUserInfo.getUser().getName();
        mPresenter.initReportReason(mToken);
    }

    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasonsInfo) {
        // Builds a non-cancelable report dialog. The reasons adapter sends taps to onTappedReason,
        // which sets mReportReason and shows or hides the other-reason text field.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);
        TextView textViewReportUser = (TextView) view.findViewById(R.id.textViewReportUser);
        textViewReportUser.setText(String.format("Report %s", reportName));
        ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasonsInfo, this, null, null, view, mCtx);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewReportReasons);
        recyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerView.setAdapter(mReportAdapter);
        editTextOtherReason = (EditText) view.findViewById(R.id.et_other_reason);
        AlertDialog.Builder mDialog = new AlertDialog.Builder(mCtx);
        mDialog.setCancelable(false);
        mDialog.setView(view);
        dialog = mDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        View buttonCancel = view.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog and resets the typed text, the adapter's selection and
                // mReportReason, so the next report starts from scratch.
                dialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });
        View buttonOK = view.findViewById(R.id.buttonOK);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reason id 0 means nothing was picked. Id 5 needs typed text, which is sent as
                // the description; any other id sends "see ID". After sending, the selection is
                // reset and the dialog closed.
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                } else if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                } else {
                    if (mReportReason == 5) {
                        mPresenter.initReport(mToken, mBroadcastID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                    } else {
                        mPresenter.initReport(mToken, mBroadcastID, String.valueOf(mReportReason), "see ID");
                    }
                    mReportAdapter.updateReportReason();
                    mReportReason = 0;
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onTappedReason(ReportReasonsInfo reason, View view) {
        // Id 5 reveals the free-text field. Other ids clear and hide it so stale text is not
        // carried over.
        mReportReason = reason.getId();
        if (reason.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = reason.getDescription();
        }
    }

    @Override
    public void setUpNextPage(int page) {
        // Page number for the next fetch; the scroll listener and wait timer skip fetching while
        // it is 0 or below.
        mNextPage = page;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both timers and dismisses any tracked loading dialog through hasPiP, so neither
        // outlives the fragment.
        if (mWaitTimer != null) {
            mWaitTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        hasPiP();
    }

    public static void onRestart() {
        // Static reset of the list and click counter. The try block covers calls made before
        // setUpLayoutManager, when mAdapter is still null and notifyDataSetChanged would throw.
        try {
            mChummyLists.clear();
            mAdapter.notifyDataSetChanged();
            StarsAdapter.clickCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forceOffline() {
        showMessage("please login again");
        // IM logout is asynchronous and its outcome is only logged. The other sign-outs and the
        // preference wipe continue without waiting for it.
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

        // Facebook and Google sign-outs are inside a try block so that a failure in either, such
        // as an unset static Google client, does not stop the rest of the logout.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the whole "user" preferences file, which drops the token and ids read in
        // onCreateView.
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        mAct.setResult(Activity.RESULT_CANCELED);
        // finishAffinity closes this activity and the ones below it in the task, so the login
        // screen is what remains.
        mAct.finishAffinity();
    }

    public static void hasPiP() {
        // Static version of hideDialog's dismissal, without the MainActivity fallback, used by
        // onDestroy. Exceptions from dismiss are swallowed, and the reference is cleared on every
        // path, including when the dialog was not showing.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        try {
                            mLoadingDialog.dismiss();
                        } catch (Exception e) {
                            // Nothing to do, Dialog doesn't exist
                        } finally {
                            mLoadingDialog = null;
                        }
                    }
                } else {
                    try {
                        mLoadingDialog.dismiss();
                    } catch (Exception e) {
                        // Nothing to do, Dialog doesn't exist
                    } finally {
                        mLoadingDialog = null;
                    }
                }
            }
            mLoadingDialog = null;

        }
    }

}
