/*
 * Runs the screen shown after a live stream ends. It loads live broadcasters of the home tab's
 * category into a recommended list and picks one random eligible broadcaster as the "next" room.
 * It opens rooms only after network, level, invite and kick checks. It also listens for IM custom
 * messages: on a VIP invite it leaves every joined group whose ID has no underscore, looks up the
 * inviter, registers as a viewer, joins the room group, posts a welcome message and opens the VIP
 * room. Callbacks share state through fields (candidate lists, chosen next room, invite fields,
 * loading dialog), and onDestroy removes the IM listener and cancels the invite timer.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.request.SettingVipCallParams;
import com.valtevio.android.data.restful.request.UserFollowIDParams;
import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.SettingVipCallSuccess;
import com.valtevio.android.data.restful.response.UserFollowIDSuccess;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.BroadcasterListImpl;
import com.valtevio.android.domain.interactor.BroadcasterListInt;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.interactor.SettingBySlugImpl;
import com.valtevio.android.domain.interactor.SettingBySlugInt;
import com.valtevio.android.domain.interactor.SettingVipCallImpl;
import com.valtevio.android.domain.interactor.SettingVipCallInt;
import com.valtevio.android.domain.interactor.UserFollowIDImpl;
import com.valtevio.android.domain.interactor.UserFollowIDInt;
import com.valtevio.android.domain.interactor.UserFollowImpl;
import com.valtevio.android.domain.interactor.UserFollowInt;
import com.valtevio.android.domain.interactor.UserUnfollowImpl;
import com.valtevio.android.domain.interactor.UserUnfollowInt;
import com.valtevio.android.domain.interactor.UserWalletImpl;
import com.valtevio.android.domain.interactor.UserWalletInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.LiveEndedView;
import com.valtevio.android.presentation.adapter.RecommendedChummiesAdapter;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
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
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Acts as the callback target for the page-1 broadcaster request and the follow-ID request, the
 * adapter's follow, unfollow and room-entry taps, and touch events on the scroll view. Because
 * both interactor interfaces declare onSuccess, onFailed and onFailure, the shared onFailed and
 * onFailure overrides below serve both requests.
 */
public class LiveEndedActivity extends AppCompatActivity implements LiveEndedView, View.OnTouchListener,
        BroadcasterListInt.broadcasterListListener, UserFollowIDInt.userFollowIDListener {

    /**
     * Log tag passed to LogUtils.d in the IM, group and login callbacks.
     */
    private String TAG = LiveEndedActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate. The code casts it back to Activity for isFinishing checks,
     * so it must stay an Activity.
     */
    private Context mCtx;
    private BroadcasterListInt mBroadcasterListInteractor;
    private UserFollowIDInt mUserFollowIDInteractor;

    /**
     * Created empty in setUpLayoutManager and refilled from chummyLists each time onSuccess adds a
     * public broadcaster.
     */
    private RecommendedChummiesAdapter mAdapter;
    /**
     * Every broadcaster with status 1 from page 1, and from page 2 when more pages exist, private
     * ones included. When pagination is present, the next room is drawn from this list.
     */
    List<StarsListInfo> nextChummy = new ArrayList<>();
    /**
     * Only non-private broadcasters with status 1 from page 1; this is what the recycler shows. It
     * decides whether the screen says there are no recommendations.
     */
    List<StarsListInfo> chummyLists = new ArrayList<>();
    /**
     * Chosen broadcaster for the back/next button; stays null until a broadcaster list response
     * yields an eligible entry, and the button does nothing while it is null.
     */
    private StarsListInfo starsListInfoNext = null;
    private StarsListInfo starsListInfoPrevious = null;
    /**
     * Page number parsed from the follow-ID pagination links; 0 means no further page was found.
     */
    private int nextPage = 0;
    /**
     * Built in onCreate with GestureListener and fed every touch of the scroll view through
     * onTouch.
     */
    private GestureDetector gestureDetector;
    /**
     * Single loading dialog; showDialog creates it only when null and hideDialog nulls it, so at
     * most one is open at a time.
     */
    private SFProgrssDialog mLoadingDialog;
    /**
     * Split of a private-live time limit, filled by showPrice.
     */
    private int hours, minutes, seconds;

    @BindView(R.id.scrollView)
    NestedScrollView mScrllView;
    @BindView(R.id.textViewRecommendedChummies)
    TextView mTxtViewRecommendedChummies;
    @BindView(R.id.recyclerViewRecommendedChummies)
    RecyclerView mRcyclerViewRecommendedChummies;
    @BindView(R.id.textViewBack)
    TextView mTxtViewBack;

    private boolean isFollowed;
    private String type;
    private int mUserID, mChumsID;
    private int liveType;
    private String mViewerName, mViewerAvatar;
    private String mToken;
    private int mViewerLevel;
    /**
     * Fields copied from the most recent C2C invite JSON. setUpInviterVIPRoom and welcome read
     * them later from async callbacks, so a newer invite overwrites what an older one's callbacks
     * will use.
     */
    private String senderID, targetUser, senderName, roomId, chumsId, statusCall, watchUrl, broadcastId;
    /**
     * Ten-second timer started with the VIP waiting dialog; onVipInviteFailed and onDestroy cancel
     * it.
     */
    private CountDownTimer vipWaiting;
    /**
     * Read from preferences in onCreate; vip() only posts its announcement when this is above 0.
     */
    private int mVipSubscription;
    private String page;
    private UserFollowInt mUserFollowInteractor;
    private UserUnfollowInt mUserUnFollowInteractor;
    private DBFollowingList dbFollowingList;
    /**
     * Both built in onCreate with the DialogProfile style and reused for the level, invite-only
     * and paid-live prompts instead of creating a dialog per prompt.
     */
    private Dialog privateDialog, vipRoomDialog;

    private SettingBySlugInt mSettingBySlugInteractor;
    private UserWalletInt mUserWalletInteractor;
    private String privateLivePrice;
    private StarsListInfo privateBroadcastInfo;
    /**
     * These start at "0" so that parsing them in welcome cannot fail before the VIP call setting
     * response arrives.
     */
    private String vipRoomPrice = "0";
    private String vipRoomTimeLimit = "0";
    private String vipRoomStartLevel = "0";
    private String vipRoomJoinLevel = "0";
    private DBKicks mDBKicks;
    private int vipRoomHours, vipRoomMinutes, vipRoomSeconds;
    /**
     * Registered with TUIKit in setUpListeners and removed in onDestroy, so invites stop reaching
     * this activity once it is gone.
     */
    private IMEventListener mIMEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before mScrllView is used, or the
        // bound views are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_ended);
        ButterKnife.bind(this);

        mCtx = this;
        dbFollowingList = new DBFollowingList(mCtx);
        mDBKicks = new DBKicks(mCtx);
        privateDialog = new Dialog(mCtx, R.style.DialogProfile);
        vipRoomDialog = new Dialog(mCtx, R.style.DialogProfile);

        mUserFollowInteractor = new UserFollowImpl();
        mUserUnFollowInteractor = new UserUnfollowImpl();
        mUserFollowIDInteractor = new UserFollowIDImpl();
        mSettingBySlugInteractor = new SettingBySlugImpl();
        mUserWalletInteractor = new UserWalletImpl();

        // Reads the viewer's identity and standing from two preference files: "user" for avatar,
        // name, level and VIP subscription, and the filename_user resource for token, user ID and
        // chums ID. The defaults apply when a key is missing: empty strings, 0 IDs, level 1 and
        // subscription 0.
        mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mViewerName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mToken = (String) SharePrefsUtils.get(mCtx, getResources().getString(R.string.filename_user), "token", "");
        mUserID = (int) SharePrefsUtils.get(mCtx, getResources().getString(R.string.filename_user), "userID", 0);
        mChumsID = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "chumsID", 0);
        mViewerLevel = (int) SharePrefsUtils.get(this, "user", "viewerlevel", 1);
        mVipSubscription = (int) SharePrefsUtils.get(this, "user", "vipsubscription", 0);

        // Every touch on the scroll view is handed to this detector. onDown returns true, so down
        // events are reported as consumed.
        gestureDetector = new GestureDetector(mCtx, new GestureListener());
        mScrllView.setOnTouchListener(this);

        // Maps the home tab index to the category code sent in broadcaster requests: tab 0 becomes
        // "2", tab 1 becomes "1", tab 2 becomes "3". Any other tab index leaves type null.
        if (HomeFragment.type == 0) {
            type = "2";
        } else if (HomeFragment.type == 1) {
            type = "1";
        } else if (HomeFragment.type == 2) {
            type = "3";
        }

        // The adapter must exist before initRecommendedChummies starts the request, because
        // onSuccess writes into mAdapter as soon as results arrive.
        setUpListeners();
        setUpLayoutManager();
        initRecommendedChummies();

        // Tells the home fragment to reload through its static refresh method.
        HomeFragment.refresh();
    }

    /**
     * Starts the VIP call setting request and registers the IM message listener that handles VIP
     * invites. Both keep running after this method returns and report back through the anonymous
     * listeners below.
     */
    private void setUpListeners() {
        SettingVipCallParams params = new SettingVipCallParams(mToken);
        SettingVipCallInt settingVipCall = new SettingVipCallImpl();
        settingVipCall.requestVipCallSetting(new SettingVipCallInt.vipCallSettingListener() {
            @Override
            public void onSuccess(SettingVipCallSuccess settingVipCallListener) {

                // A response whose status differs from the configured success code is ignored, so
                // the VIP fields keep their "0" defaults.
                if (settingVipCallListener.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                    // Each non-null entry overwrites the VIP fields, so the last non-null entry in
                    // the list wins.
                    for (int i = 0; i < settingVipCallListener.getData().size(); i++) {
                        if (settingVipCallListener.getData().get(i) != null) {
                            vipRoomPrice = settingVipCallListener.getData().get(i).getValue().getCoin();
                            vipRoomTimeLimit = settingVipCallListener.getData().get(i).getValue().getTimeLimit();
                            vipRoomJoinLevel = settingVipCallListener.getData().get(i).getValue().getJoinLevel();
                            vipRoomStartLevel = settingVipCallListener.getData().get(i).getValue().getStartLevel();
                            // Splits the limit in seconds. For "900": hours 900/3600=0, minutes
                            // 900/60=15, seconds 900%60=0. For "3700", minutes is 3700/60=61,
                            // because the minutes here are not reduced modulo an hour. parseInt
                            // throws if the value is not numeric.
                            vipRoomHours = Integer.parseInt(vipRoomTimeLimit) / 3600;
                            vipRoomMinutes = Integer.parseInt(vipRoomTimeLimit) / 60;
                            vipRoomSeconds = Integer.parseInt(vipRoomTimeLimit) % 60;
                        }
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody errorBody) {

            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);

        // Handles incoming IM messages. Only elements of C2C conversations are parsed, as custom
        // elements carrying a JSON invite.
        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage message : msgs) {
                    // The try spans the whole message, so a bad element (a non-custom element
                    // failing the cast, or JSON missing one of the keys) abandons the remaining
                    // elements of that message. Processing then moves on to the next message.
                    try {
                        LogUtils.d(TAG, msgs.toString());
                        for (int i = 0; i < message.getElementCount(); i++) {
                            TIMElem elem = message.getElement(i);

                            TIMConversationType type = message.getConversation().getType();
                            if (type == TIMConversationType.C2C) {
                                TIMCustomElem e = (TIMCustomElem) elem;
                                // The custom element's bytes are decoded with the platform default
                                // charset and must form a JSON object containing all eight keys
                                // read below, because getString throws on a missing key.
                                final JSONObject obj = new JSONObject(new String(e.getData()));

                                senderName = obj.getString("senderName");
                                senderID = obj.getString("senderID");
                                targetUser = obj.getString("targetUser");
                                roomId = obj.getString("roomNum");
                                chumsId = obj.getString("chumsId");
                                statusCall = obj.getString("statusCall");
                                watchUrl = obj.getString("watchUrl");
                                broadcastId = obj.getString("broadcastId");

                                // Only status "3" triggers the VIP invite flow. Status "4" and any
                                // other value change nothing beyond the fields stored above.
                                if (statusCall.equals("4")) {
                                    statusCall = "4";

                                } else if (statusCall.equals("3")) { // V.I.P ROOM

                                    HomeFragment.refresh();

                                    // Shows the loading dialog first. Later failures go through
                                    // onVipInviteFailed, which hides it.
                                    showDialog();

                                    // The waiting dialog is only built while the activity is not
                                    // finishing, because showing a dialog on a finishing activity
                                    // can fail.
                                    if (!((Activity) mCtx).isFinishing()) {
                                        Dialog dialog = new Dialog(mCtx, R.style.DialogProfile);
                                        View inflatedView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
                                        TextView mTextView = inflatedView.findViewById(R.id.textViewMessage);
                                        mTextView.setText("VIP Room will be starting in a bit. Please don't close or exit the app");
                                        dialog.setContentView(inflatedView);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        // Gives the invite ten seconds. If the waiting dialog is
                                        // still showing when the timer ends, it is dismissed and
                                        // the activity finishes. A successful join finishes the
                                        // activity earlier from welcome.
                                        vipWaiting = new CountDownTimer(10000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }
                                        }.start();
                                    }

                                    // Before joining the room, the user leaves every joined group
                                    // whose ID contains no underscore. Groups with an underscore
                                    // in the ID are kept.
                                    TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
                                        }

                                        @Override
                                        public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                                            LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());

                                            // Counts the groups to quit before any quit starts.
                                            // That way the countdown below knows how many
                                            // callbacks to wait for.
                                            int quitCount = 0;
                                            for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                                                if (!info.getGroupId().contains("_")) {
                                                    quitCount++;
                                                }
                                            }
                                            // A one-element array, because an anonymous callback
                                            // can only capture effectively final locals but still
                                            // needs to decrement a shared count.
                                            final int[] remaining = {quitCount};
                                            for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                                                if (!info.getGroupId().contains("_")) {
                                                    TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                                        @Override
                                                        public void onError(int code, String desc) {
                                                            LogUtils.d(TAG, "failed to quit = " + code + ", desc = " + desc);
                                                            // Success and failure both count down, so the join
                                                            // proceeds once every quit has answered. For 3
                                                            // groups, the third callback takes the count from 1
                                                            // to 0 and starts setUpInviterVIPRoom exactly once.
                                                            if (--remaining[0] == 0) {
                                                                setUpInviterVIPRoom(obj.toString());
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess() {
                                                            LogUtils.d(TAG, info.getGroupId() + " quitted");
                                                            if (--remaining[0] == 0) {
                                                                setUpInviterVIPRoom(obj.toString());
                                                            }
                                                        }
                                                    });
                                                    LogUtils.d(TAG, info.toString());
                                                }
                                            }
                                            // With nothing to quit no callback would ever fire, so
                                            // the join is started directly here.
                                            if (quitCount == 0) {
                                                LogUtils.d(TAG, "getGroupList success but no data");
                                                setUpInviterVIPRoom(obj.toString());
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        };
        TUIKit.addIMEventListener(mIMEventListener);
    }

    /**
     * Chains the invite steps: search the inviter by chumsId, register as a viewer of roomId, log
     * in to IM if needed, then join the group. msg is the raw invite JSON, passed on to welcome
     * for logging.
     */
    private void setUpInviterVIPRoom(String msg) {


        SearchUserParams params = new SearchUserParams(mToken, chumsId, 1);
        SearchUserInt searchUserInt = new SearchUserImpl();
        searchUserInt.requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess searchUserSuccess) {
                // A non-success status here, or in the viewer-create step, ends the chain
                // silently. The waiting timer then finishes the activity after ten seconds.
                if (searchUserSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    // roomId comes from the invite's "roomNum" and must be numeric for this parse.
                    ViewerCreateParams params = new ViewerCreateParams(mToken, Integer.parseInt(roomId));
                    ViewerCreateInt viewerCreateInt = new ViewerCreateImpl();
                    viewerCreateInt.requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                        @Override
                        public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {

                            if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                                // An empty login user means the IM session is gone, so auto-login
                                // with the viewer's own chums ID runs before the group join.
                                // Otherwise the join is tried directly.
                                if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {

                                    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                        @Override
                                        public void onError(int i, String s) {
                                            LogUtils.d(TAG, "Auto-Login failed. " + i + " " + s);
                                            // Only error code 10013 continues into vip() and
                                            // welcome(), with the error text in place of the
                                            // invite JSON. Any other login error is just logged,
                                            // and the waiting timer later finishes the activity.
                                            if (i == 10013) {
                                                vip();
                                                welcome(searchUserSuccess, s);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "Auto-Login success.");

                                            TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                                    // Error 10013 from the join is treated like a
                                                    // success. Other join errors are only logged.
                                                    if (code == 10013) {
                                                        vip();
                                                        welcome(searchUserSuccess, desc);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    vip();
                                                    welcome(searchUserSuccess, msg);
                                                }
                                            });
                                        }
                                    });

                                } else {
                                    // Same join and the same handling of 10013, used when the IM
                                    // session is already logged in.
                                    TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                            if (code == 10013) {
                                                vip();
                                                welcome(searchUserSuccess, desc);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "applyJoinGroup");
                                            vip();
                                            welcome(searchUserSuccess, msg);
                                        }
                                    });
                                }

                            }
                        }

                        @Override
                        public void onFailed(ResponseBody errorBody) {
                            // Any failed viewer-create or search request ends the invite at once
                            // instead of waiting for the timer.
                            onVipInviteFailed();
                        }

                        @Override
                        public void onFailure() {
                            onVipInviteFailed();
                        }
                    }, mCtx, params);

                }
            }

            @Override
            public void onFailed(ResponseBody errorBody) {
                onVipInviteFailed();
            }

            @Override
            public void onFailure() {
                onVipInviteFailed();
            }
        }, mCtx, params);
    }

    /**
     * Clears the loading dialog and tells the user the VIP join failed. Calling onFinish by hand
     * after cancel dismisses the waiting dialog and finishes the activity at once, instead of
     * after the rest of the ten seconds.
     */
    private void onVipInviteFailed() {
        hideDialog();
        Toast.makeText(mCtx, "Unable to join VIP Room", Toast.LENGTH_SHORT).show();
        if (vipWaiting != null) {
            vipWaiting.cancel();
            vipWaiting.onFinish();
        }
    }

    /**
     * Requests page 1 of broadcasters for the category chosen in onCreate. This activity is the
     * listener, so the result arrives in onSuccess(BroadcasterListSuccess).
     */
    private void initRecommendedChummies() {
        mUserFollowIDInteractor = new UserFollowIDImpl();
        mBroadcasterListInteractor = new BroadcasterListImpl();
        BroadcasterListParams params = new BroadcasterListParams(mToken, type, 1);
        mBroadcasterListInteractor.requestBroadcasterList(this, mCtx, params);
    }


    private void setUpLayoutManager() {
        // Starts with an empty list and a vertical LinearLayoutManager. The adapter gets this
        // activity so it can call onTappedFollow, onTappedUnFollow and initComingSoon.
        mAdapter = new RecommendedChummiesAdapter(new ArrayList<>(), mCtx, this);
        mRcyclerViewRecommendedChummies.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclerViewRecommendedChummies.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first. Leaving the ended room's kick record would
        // otherwise block re-entering it from this screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String room = extras.getString(mCtx.getResources().getString(R.string.params_room_number), "");
            extras.getString(mCtx.getResources().getString(R.string.params_token), "");
            // Stores the live type from the intent, with 0 when the extra is absent.
            liveType = extras.getInt(mCtx.getResources().getString(R.string.params_type), 0);
            DBKicks mDBKicks = new DBKicks(mCtx);
            // The kick row for the room just ended is removed. With no room extra, the empty
            // default string is passed instead.
            mDBKicks.deleteKick(room);

        }

    }

    @OnClick(R.id.textViewBack)
    public void onViewClicked(View view) {
        // Clears the local following table on either path, so follow states are rebuilt from
        // scratch the next time they are loaded.
        dbFollowingList.deleteRows();
        // The button reads "Back" when there is nothing to move to: there are no public
        // recommendations, or the next room refused entry or the request failed. Otherwise it
        // opens the chosen next broadcaster with no animation.
        if (mTxtViewBack.getText().toString().equals("Back")) {
            onBackPressed();
        } else {
            if (starsListInfoNext != null) {
                showDialog();
                initComingSoon(starsListInfoNext, 0, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of popping the back stack, starts MainActivity on the same home tab, keeps it
        // out of recents and finishes this screen.
        dbFollowingList.deleteRows();
        Intent intent = new Intent(mCtx, MainActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hands every touch to the gesture detector, and its handled flag decides whether the
        // event is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Handles page 1 of the broadcaster list and chooses starsListInfoNext. Status-1 entries go to
     * nextChummy, and the public ones also go to chummyLists and the adapter.
     */
    @Override
    public void onSuccess(BroadcasterListSuccess broadcasterListSuccess) {
        if (broadcasterListSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            for (int i = 0; i < broadcasterListSuccess.getData().size(); i++) {
                // Entries whose status is not 1 are skipped, so they never appear in the list or
                // as the next room.
                if (broadcasterListSuccess.getData().get(i).getStatus() == 1) {
                    // The follow flag comes from the local following table and is stored in each
                    // StarsListInfo so the list can show the follow state.
                    isFollowed = dbFollowingList.checkDuplicate(broadcasterListSuccess.getData().get(i).getId());
                    StarsListInfo starsListInfo = new StarsListInfo();
                    nextChummy.add(new StarsListInfo().getChummyInfo(broadcasterListSuccess.getData().get(i), isFollowed));
                    if (broadcasterListSuccess.getData().get(i).getIsPrivate() != 1) {
                        chummyLists.add(starsListInfo.getChummyInfo(broadcasterListSuccess.getData().get(i), isFollowed));
                    }

                    // Pushes the list to the adapter after every public entry, so the adapter ends
                    // up with the full page-1 list.
                    if (chummyLists.size() > 0) {
                        mAdapter.showRecommendedChummies(chummyLists);
                    }
                }
            }

            // When pagination reports more than one page, only page 2 is added as extra
            // candidates, and the next room is drawn from nextChummy. Without pagination it is
            // drawn from chummyLists.
            if (broadcasterListSuccess.getPagination() != null) {
                if (broadcasterListSuccess.getPagination().getTotalPages() > 1) {
                    BroadcasterListParams params = new BroadcasterListParams(mToken, type, 2);
                    mBroadcasterListInteractor.requestBroadcasterList(new BroadcasterListInt.broadcasterListListener() {
                        @Override
                        public void onSuccess(BroadcasterListSuccess broadcasterListSuccess) {
                            if (broadcasterListSuccess.getStatus() == mCtx.getResources()
                                    .getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                                for (int j = 0; j < broadcasterListSuccess.getData().size(); j++) {
                                    if (broadcasterListSuccess.getData().get(j).getStatus() == 1) {
                                        nextChummy.add(new StarsListInfo().getChummyInfo(broadcasterListSuccess.getData().get(j),
                                                dbFollowingList.checkDuplicate(broadcasterListSuccess.getData().get(j).getId())));
                                    }
                                }

                                // Shuffling and then keeping the last match picks a random
                                // eligible room. For instance, with five shuffled entries where
                                // the second and fourth are public, non-group, non-VIP, non-PK,
                                // the fourth becomes starsListInfoNext.
                                Collections.shuffle(nextChummy);

                                // Eligible means status 1 and all four flags (private, group call,
                                // VIP room, player kill) equal to 0. If nothing qualifies,
                                // starsListInfoNext stays as it was.
                                for (int i = 0; i < nextChummy.size(); i++) {
                                    if (nextChummy.get(i).getStatus() == 1) {
                                        if (nextChummy.get(i).getIsPrivate() == 0) {
                                            if (nextChummy.get(i).getIsGroupCall() == 0) {
                                                if (nextChummy.get(i).getIsVipRoom() == 0) {
                                                    if (nextChummy.get(i).getIsPlayerKill() == 0) {
                                                        starsListInfoNext = nextChummy.get(i);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody errorBody) {

                        }

                        @Override
                        public void onFailure() {

                        }
                    }, mCtx, params);
                } else {
                    // Single-page case: nextChummy holds only page-1 entries here, with the same
                    // random pick.
                    Collections.shuffle(nextChummy);
                    for (int i = 0; i < nextChummy.size(); i++) {
                        if (nextChummy.get(i).getStatus() == 1) {
                            if (nextChummy.get(i).getIsPrivate() == 0) {
                                if (nextChummy.get(i).getIsGroupCall() == 0) {
                                    if (nextChummy.get(i).getIsVipRoom() == 0) {
                                        if (nextChummy.get(i).getIsPlayerKill() == 0) {
                                            starsListInfoNext = nextChummy.get(i);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // No pagination object: only the public page-1 list is used, so private rooms are
                // never chosen in this branch.
                if (chummyLists.size() > 0) {
                    Collections.shuffle(chummyLists);
                    for (int i = 0; i < chummyLists.size(); i++) {
                        if (chummyLists.get(i).getStatus() == 1) {
                            if (chummyLists.get(i).getIsPrivate() == 0) {
                                if (chummyLists.get(i).getIsGroupCall() == 0) {
                                    if (chummyLists.get(i).getIsVipRoom() == 0) {
                                        if (chummyLists.get(i).getIsPlayerKill() == 0) {
                                            starsListInfoNext = chummyLists.get(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // chummyLists holds only public entries, so a page with only private rooms still shows
            // "No Recommended Chummies" and turns the button into Back.
            if (chummyLists.size() == 0) {
                mTxtViewBack.setText(mCtx.getResources().getString(R.string.text_back));
                mTxtViewRecommendedChummies.setText("No Recommended\nChummies");
            } else {
                mRcyclerViewRecommendedChummies.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Receives follow-ID results requested by initFollowList. It stores the next page number and
     * adds follows that are not yet in the local following table.
     */
    @Override
    public void onSuccess(UserFollowIDSuccess userFollowIDListener) {
        if (userFollowIDListener.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            if (userFollowIDListener.getPagination() != null) {


                // Reads the next page number from the string form of the links object. For a
                // string ending in "page=3}", the text after the last '=' is "3}", and removing
                // '}' leaves 3. Empty links ("[]") or links with no "next" reset it to 0.
                page = userFollowIDListener.getPagination().getLinks().toString();
                if (!page.equals("[]") && page.contains("next")) {
                    nextPage = Integer.parseInt((page.substring(page.lastIndexOf("=") + 1)).replace("}", ""));
                } else {
                    nextPage = 0;
                }
                for (int i = 0; i < userFollowIDListener.getData().size(); i++) {
                    // Entries without a follow user are skipped because the insert needs that
                    // user's chums ID.
                    if (userFollowIDListener.getData().get(i).getFollowUser() != null) {
                        // The duplicate check keeps one row per followed user ID when pages
                        // overlap or this callback runs again.
                        if (!dbFollowingList.checkDuplicate(userFollowIDListener.getData().get(i).getFollowUserId())) {
                            dbFollowingList.insertFollowingList(userFollowIDListener.getData().get(i).getId(),
                                    userFollowIDListener.getData().get(i).getFollowUserId(),
                                    userFollowIDListener.getData().get(i).getFollowUser().getChumsId());
                        }
                    }
                }
            }

        }
    }

    /**
     * Shared failure callbacks for the broadcaster and follow-ID requests. Both ignore the
     * failure, leaving the list as it is.
     */
    @Override
    public void onFailed(ResponseBody responseBody) {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Requests one page of the viewer's follows with 1 as the fixed second argument. Results
     * arrive in onSuccess(UserFollowIDSuccess).
     */
    private void initFollowList(String token, int page, int limit) {
        UserFollowIDParams mParams = new UserFollowIDParams(token, 1, page, limit);
        mUserFollowIDInteractor.requestUserFollowID(this, mCtx, mParams);
    }


    /**
     * Called by the adapter when a follow button is tapped. Only a successful response whose data
     * reports completed progress shows a popup, with the reward coins filled into the message.
     */
    @Override
    public void onTappedFollow(Integer userID, String chumsId, String message) {

        UserFollowParams params = new UserFollowParams(mToken, String.valueOf(userID), chumsId);
        mUserFollowInteractor.requestFollow(new UserFollowInt.followListener() {
            @Override
            public void onSuccess(UserFollowSuccess userFollowListener) {
                if (userFollowListener.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    if (userFollowListener.getData() != null) {
                        if (userFollowListener.getData().isProgressCompleted()) {
                            Dialog alertDialog = new Dialog(mCtx, R.style.Dialog);
                            AlertUtils.showQuestPopup(alertDialog, mCtx, String.format("You Received\n%s coins\n View them in your wallet", userFollowListener.getData().getReward()));

                        }
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody errorBody) {

            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);

    }

    /**
     * Sends the unfollow request. The result is not used and the local following table is left
     * unchanged.
     */
    @Override
    public void onTappedUnFollow(Integer userID, String chumsId, String message) {

        UserUnfollowParams params = new UserUnfollowParams(mToken, userID, chumsId);
        mUserUnFollowInteractor.requestUnfollow(new UserUnfollowInt.unfollowListener() {
            @Override
            public void onSuccess(UserUnfollowSuccess userUnfollowListener) {

            }

            @Override
            public void onFailed(ResponseBody errorBody) {

            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);
    }

    /**
     * Maps a swipe gesture to a neighbouring room. Up opens next with slide-up animations, down
     * opens previous with slide-down ones. A null neighbour or any other gesture value does
     * nothing.
     */
    public void setNavigationLive(StarsListInfo previous, StarsListInfo next, int view) {
        if (view == Gestures.SWIPE_UP.getGesture() && next != null) {
            initComingSoon(next, R.anim.slide_in_up, R.anim.slide_out_down);
        } else if (view == Gestures.SWIPE_DOWN.getGesture() && previous != null) {
            initComingSoon(previous, R.anim.slide_in_down, R.anim.slide_out_up);
        }
    }

    /**
     * Decides how to enter a room. Group call is checked first, then VIP room, then player kill,
     * and anything else goes straight to goToLive. Without a network connection nothing happens at
     * all.
     */
    @Override
    public void initComingSoon(StarsListInfo chummyInfo, int animationStart, int animationEnd) {

        if (NetworkUtils.isNetworkAvailable(mCtx)) {

            if (chummyInfo.getIsGroupCall() == 1) {

                // MainActivity.groupCallJoinLevel is a string that must parse as an integer. Entry
                // is refused only when it is strictly greater than the viewer's level: level 5
                // against a viewer at 5 is let in.
                if (Integer.parseInt(MainActivity.groupCallJoinLevel) > mViewerLevel) {
                    hideDialog();
                    // Dialogs are skipped on a finishing activity because showing them there can
                    // fail.
                    if (!((Activity) mCtx).isFinishing()) {
                        String message = "You must be at Level " + MainActivity.groupCallJoinLevel + "<br>to enter a group call.";
                        AlertUtils.showDialog(privateDialog, R.layout.dialog_layout,
                                mCtx, message,
                                mCtx.getResources().getString(R.string.text_yes),
                                mCtx.getResources().getString(R.string.text_no),
                                mCtx.getResources().getString(R.string.text_ok), true, false, false, new
                                        CustomListener() {
                                            @Override
                                            public void onClick(String type) {

                                            }
                                        });

                    }


                } else {
                    goToLive(chummyInfo);
                }


            } else if (chummyInfo.getIsVipRoom() == 1) {

                hideDialog();
                if (!((Activity) mCtx).isFinishing()) {
                    // VIP rooms cannot be entered from here. The dialog offers to message the
                    // broadcaster, and MainActivity.isVipRoom records whether that path was
                    // chosen.
                    AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx,
                            "This room is by invite only.",
                            "SEND PM",
                            mCtx.getResources().getString(R.string.text_ok),
                            mCtx.getResources().getString(R.string.text_ok),
                            4,
                            false,
                            false,
                            false, new CustomListener() {
                                @Override
                                public void onClick(String type) {
                                    // Only the "cancel" result clears the flag. Every other result
                                    // opens a C2C chat with the broadcaster's chums ID and name.
                                    if (type.equals("cancel")) {
                                        MainActivity.isVipRoom = false;
                                    } else {
                                        MainActivity.isVipRoom = true;
                                        ChatInfo info = new ChatInfo();
                                        info.setType(TIMConversationType.C2C);
                                        info.setId(String.valueOf(chummyInfo.getUser().getChumsId()));
                                        info.setChatName(chummyInfo.getUser().getName());
                                        Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                                        intent.putExtra("chatInfo", info);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    }
                                }
                            });
                }

            } else if (chummyInfo.getIsPlayerKill() == 1) {

                // Same strict level comparison as group calls, using the player-kill join level.
                if (Integer.parseInt(MainActivity.pKJoinLevel) > mViewerLevel) {

                    hideDialog();
                    if (!((Activity) mCtx).isFinishing()) {
                        String message = "You must be at Level " + MainActivity.pKJoinLevel + "<br>to enter pk.";
                        AlertUtils.showDialog(privateDialog, R.layout.dialog_layout,
                                mCtx, message,
                                mCtx.getResources().getString(R.string.text_yes),
                                mCtx.getResources().getString(R.string.text_no),
                                mCtx.getResources().getString(R.string.text_ok), true, false, false, new
                                        CustomListener() {
                                            @Override
                                            public void onClick(String type) {

                                            }
                                        });
                    }
                } else {

                    goToLive(chummyInfo);
                }
            } else {
                goToLive(chummyInfo);
            }
        }
    }

    /**
     * Request parameters for the latest goToLive call. Each call replaces them.
     */
    ViewerCreateParams params;

    /**
     * Registers the viewer for the broadcast and, on success, opens ComingSoonActivity with the
     * room's stream URLs, flags, broadcaster details and the identifier and signature returned by
     * the server, then finishes this screen.
     */
    private void goToLive(StarsListInfo chummyInfo) {
        params = new ViewerCreateParams(mToken, chummyInfo.getId());
        ViewerCreateImpl viewerCreate = new ViewerCreateImpl();
        viewerCreate.requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
            @Override
            public void onSuccess(ViewerCreateSuccess viewerCreateListener) {

                if (viewerCreateListener.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    hideDialog();
                    // The stored kick table decides entry. With no stored kicks the room opens
                    // directly in the else branch below.
                    if (mDBKicks.getAllKick().size() > 0) {
                        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                            // A zero result opens the room. Any other value shows "You cannot
                            // enter room" and resets StarsAdapter.clickCount. Both branches end in
                            // break, so the loop body runs only once per call.
                            int kick = mDBKicks.checkDuplicate(String.valueOf(chummyInfo.getRoomNum()));
                            if (kick == 0) {
                                Intent intent = new Intent(mCtx, ComingSoonActivity.class);
                                intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), chummyInfo.getRoomNum());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), chummyInfo.getId());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), chummyInfo.getUserId());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateListener.getData().getIdentifier());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateListener.getData().getSignature());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), chummyInfo.getPlayUrl().getFlv());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), chummyInfo.getPlayUrl().getHls());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), chummyInfo.getPlayUrl().getRtmp());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), chummyInfo.getIsGroupCall());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), chummyInfo.getIsPlayerKill());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), chummyInfo.getUser().getChumsId());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), chummyInfo.getUser().getBroadcastPhoto());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), chummyInfo.getUser().getName());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), chummyInfo.getUser().getAvatar());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_gems), chummyInfo.getUser().getGems());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), chummyInfo.getUser().getBroadcasterLevel());
                                intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), chummyInfo.getIsPartyRoom());
                                startActivity(intent);
                                // Passing 0 for both animations disables the activity transition,
                                // so the new screen replaces this one without sliding.
                                overridePendingTransition(0, 0);
                                LiveEndedActivity.this.finish();
                                break;
                            } else {
                                Toast.makeText(mCtx, "You cannot enter room", Toast.LENGTH_SHORT).show();
                                StarsAdapter.clickCount = 0;
                                break;
                            }
                        }
                    } else {
                        Intent intent = new Intent(mCtx, ComingSoonActivity.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), chummyInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), chummyInfo.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), chummyInfo.getUserId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateListener.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateListener.getData().getSignature());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), chummyInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), chummyInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), chummyInfo.getPlayUrl().getRtmp());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), chummyInfo.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), chummyInfo.getIsPlayerKill());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), chummyInfo.getUser().getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), chummyInfo.getUser().getBroadcastPhoto());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), chummyInfo.getUser().getName());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), chummyInfo.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), chummyInfo.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), chummyInfo.getUser().getBroadcasterLevel());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), chummyInfo.getIsPartyRoom());
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        LiveEndedActivity.this.finish();
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody errorBody) {
                // The error body is read as JSON with an error.message field. Only the "blocked by
                // the broadcaster" message switches the button to Back, and a body that does not
                // parse is printed and ignored.
                try {
                    hideDialog();
                    String message = new JSONObject(errorBody.string()).getJSONObject("error")
                            .getString("message");
                    if (message.equals("You are blocked by the broadcaster.")) {
                        mTxtViewBack.setText(mCtx.getResources().getString(R.string.text_back));

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure() {
                hideDialog();
                mTxtViewBack.setText(mCtx.getResources().getString(R.string.text_back));

            }
        }, mCtx, params);


    }

    /**
     * Prepares the paid private-live prompt. A showing privateDialog is dismissed first, but only
     * while its owning activity is alive; otherwise a fresh dialog replaces it. It then shows the
     * price and minutes when an IM user is logged in.
     */
    private void showPrice(SettingInfo privateInfo) {
        if (privateDialog != null && privateDialog.isShowing()) {
            // The dialog's context is a ContextWrapper around the activity, so getBaseContext
            // recovers the activity to check its state.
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

        // Splits the limit in seconds into clock parts. For "5400": 5400/3600=1 hour,
        // (5400%3600)/60=30 minutes, 5400%60=0 seconds.
        hours = (Integer.parseInt(privateInfo.getValue().getTimeLimit())) / 3600;
        minutes = ((Integer.parseInt(privateInfo.getValue().getTimeLimit())) % 3600) / 60;
        seconds = Integer.parseInt(privateInfo.getValue().getTimeLimit()) % 60;

        privateLivePrice = privateInfo.getValue().getCoin();

        String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);

        // The prompt is shown only to a logged-in IM user. Confirming it starts the wallet
        // request.
        if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            AlertUtils.showPaidLive(privateDialog, mCtx, privateInfo.getValue().getCoin(), String.valueOf(minutes), true, new CustomListener() {
                @Override
                public void onClick(String type) {
                    initUserWallet(mToken);
                }
            });
        }

    }

    /**
     * Fetches the viewer's wallet and passes its data to setMyWallet when the status matches the
     * success code. Failures are ignored.
     */
    private void initUserWallet(String token) {
        UserWalletParams params = new UserWalletParams(token);
        mUserWalletInteractor.requestUserWallet(new UserWalletInt.userWalletListener() {
            @Override
            public void onSuccess(UserWalletSuccess userWalletSuccess) {
                if (userWalletSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    setMyWallet(userWalletSuccess.getData());
                }
            }

            @Override
            public void onFailed(ResponseBody errorBody) {

            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);
    }

    private void setMyWallet(WalletInfo wallet) {


    }

    /**
     * Posts a VIP arrival message to the group of privateBroadcastInfo's room, as JSON of a
     * Conversations object in a text element.
     */
    private void vip() {

        // privateBroadcastInfo is never set in this screen, so skip the announcement without it
        if (mVipSubscription > 0 && privateBroadcastInfo != null) {
            TIMConversation conversationGroup = TIMManager.getInstance().getConversation(
                    TIMConversationType.Group, String.valueOf(privateBroadcastInfo.getRoomNum()));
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
            // The type field marks this as a VIP-arrival chat message. The gift and text fields
            // are sent empty.
            conversation.setType(ChatType.MSG_VIP_COMING.getType());
            conversation.setUserId(String.valueOf(mChumsID));
            conversation.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
            conversation.setUserName((String) SharePrefsUtils.get(mCtx, "user", "name", ""));
            conversation.setVipSubscription(String.valueOf(mVipSubscription));

            String jsonObjectString = gson.toJson(conversation);
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(jsonObjectString);
            // A non-zero result from addElement means the element was not added, so nothing is
            // sent.
            if (msg.addElement(elem) != 0) {
                return;
            }

            conversationGroup.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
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
     * Sends a system welcome message to the invite's room group. Only after the send succeeds does
     * it open VIPRoomActivity and finish this screen. A send error does nothing, and the waiting
     * timer then finishes the activity.
     */
    private void welcome(SearchUserSuccess data, String msg) {
        TIMConversation conversationGroup = TIMManager.getInstance().getConversation(
                TIMConversationType.Group, roomId);
        Gson gson = new Gson();
        Conversations conversation = new Conversations();
        conversation.setId(String.valueOf(mUserID));
        conversation.setAvatar(mViewerAvatar);
        // isSelf "true" and the system type mark this as a system welcome for the joining viewer,
        // with the display name set to a fixed sender label.
        conversation.setConversation("Welcome " + mViewerName);
        conversation.setGiftId("");
        conversation.setGiftName("");
        conversation.setGiftUrl("");
        conversation.setGifUrl("");
        conversation.setIsSelf("true");
        conversation.setLive("");
        conversation.setType(ChatType.MSG_SYSTEM.getType());
        conversation.setUserId(String.valueOf(mChumsID));
        conversation.setUserLevel(String.valueOf(mViewerLevel));
        conversation.setUserName("ChumChum");
        conversation.setVipSubscription(String.valueOf(mVipSubscription));

        String jsonObjectString = gson.toJson(conversation);
        TIMMessage msg1 = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(jsonObjectString);
        if (msg1.addElement(elem) != 0) {
            return;
        }

        conversationGroup.sendMessage(msg1, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d("MESSAGE", "roomID " + roomId + " " + msg);

                Intent intent = new Intent(mCtx, VIPRoomActivity.class);
                intent.putExtra(mCtx.getResources().getString(R.string.params_is_swiped), false);
                intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), roomId);
                // broadcastId comes from the invite JSON and must be numeric. Broadcaster details
                // come from the first search result, so the search must have returned at least one
                // user.
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), Integer.parseInt(broadcastId));
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), data.getData().get(0).getId());
                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), watchUrl);
                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), watchUrl);
                intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), 0);
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), data.getData().get(0).getChumsId());
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), data.getData().get(0).getBroadcastPhoto());
                // Prepends the clan prefix unless the name already carries it. Prefix "AB" with
                // name "Kai" gives "AB Kai", while "AB Kai" is passed unchanged.
                if (data.getData().get(0).getClanPrefix() != null) {
                    if (!data.getData().get(0).getName().startsWith(data.getData().get(0).getClanPrefix() + " ")) {
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), data.getData().get(0).getClanPrefix() + " " + data.getData().get(0).getName());
                    } else {
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), data.getData().get(0).getName());
                    }
                } else {

                    intent.putExtra(mCtx.getResources().getString(R.string.params_name), data.getData().get(0).getName());
                }
                intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), data.getData().get(0).getAvatar());
                intent.putExtra(mCtx.getResources().getString(R.string.params_gems), data.getData().get(0).getGems());
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), data.getData().get(0).getBroadcasterLevel());
                // vipRoomPrice must be numeric, which holds for the "0" default. The time limit
                // passed is vipRoomMinutes, the total limit in minutes computed in setUpListeners.
                intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(vipRoomPrice));
                intent.putExtra(mCtx.getResources().getString(R.string.params_time_limit), vipRoomMinutes);
                intent.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);
                LiveEndedActivity.this.startActivityForResult(intent, 0);
                LiveEndedActivity.this.finish();
            }
        });
    }

    /**
     * Does nothing when a loading dialog already exists, so repeated calls do not stack dialogs.
     */
    public void showDialog() {
        if (mLoadingDialog == null)
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
    }

    /**
     * Dismisses only while the owning activity is neither finishing nor destroyed. Either way the
     * reference is cleared, so the next showDialog builds a new one.
     */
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
        }
    }

    /**
     * Swallows any exception from dismiss and always clears mLoadingDialog, so a failed dismiss
     * cannot leave a stale dialog that blocks showDialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from calling finish and dismiss on an activity that
        // is already destroyed.
        if (vipWaiting != null) {
            vipWaiting.cancel();
        }

        // Unregisters the listener added in setUpListeners, so later messages no longer run invite
        // code against this dead activity.
        TUIKit.removeIMEventListener(mIMEventListener);
    }


    /**
     * Classifies flings on the scroll view as swipes using distance and speed thresholds.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the down event lets the detector go on to report the fling that
            // follows it.
            return true;
        }

        /**
         * Treats the gesture as horizontal when the X distance is larger, otherwise as vertical,
         * and reports true only when that axis's distance and velocity both exceed 100. For diffX
         * 150, diffY 40 and velocityX 300 the result is true; for diffY 80 it is false. A null
         * start event is caught by the try and also gives false.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            float diffY, diffX;
            try {
                diffY = e2.getY() - e1.getY();
                diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }
}
