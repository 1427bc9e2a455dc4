/*
 * Fills a grid RecyclerView with live broadcaster cards and full-width ad rows, and drives entry
 * into a broadcast from a tapped card or from a notification. Entry reads the broadcast's Firebase
 * nodes once and checks status, storage permission, the local kick table and the network. It then
 * requests a viewer through ViewerCreateImpl, joins the IM group named by the room number, and
 * sends a VIP notice and a welcome chat message. Only a successfully sent welcome message leads
 * on: it opens ViewerActivity or GCViewer, shows a level dialog, or hands IM login back to the
 * StarsView. The static clickCount blocks repeat taps until a stopping path resets it, and an
 * optional header shifts adapter positions by one.
 */
package com.valtevio.android.presentation.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.GCViewer;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.ViewerActivity;
import com.valtevio.android.presentation.activity.WalletActivity;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.fragment.view.StarsView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Log;
import com.valtevio.android.presentation.model.ObjectType;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.StringUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Binding, click handling and both entry lookups all share one list reference, so replacing it
 * through updateChummyLists changes what every later position or id lookup returns. Firebase, the
 * viewer request and the IM SDK invoke their callbacks after the tap has returned. Those callbacks
 * still read this adapter's context, activity, StarsView, token and ids, so those fields are in
 * use for the whole length of an entry attempt.
 */
public class StarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Besides tagging debug logs, sendLog uses this value as the suffix of the analytics event
     * name and as the prefix of every stored log message. Renaming it changes both of those.
     */
    private static final String TAG = "StarsAdapter";
    /**
     * May hold ad entries (object type ObjectType.AD) mixed with broadcasts. Indexes into it are
     * list indexes, which differ from adapter positions by one while a header view is set.
     */
    private List<StarsListInfo> mChummyLists;
    private Context mCtx;
    private Activity mAct;
    /**
     * Set once in the constructor from the screen width and applied to every broadcaster card on
     * each bind, so cards do not follow later width changes.
     */
    private int mImgWidth;
    private int mImgHeight;
    private StarsView mStarsView;
    /**
     * Points at whichever VideoViewHolder was bound most recently, which changes as the list
     * scrolls. It stays null until the first card is bound, and getCurrentVideoViewHolder returns
     * it as is.
     */
    private VideoViewHolder holderForTuts;
    private boolean isShowPic;
    /**
     * TYPE_HEADER is reported only for position 0 while a header is set. TYPE_UNITY_ADS is
     * reported for AD entries and TYPE_ITEM for everything else, including entries whose type
     * lookup throws.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_UNITY_ADS = 2;
    private View mHeadView;
    /**
     * Set and cleared together with mHeadView by setHeaderView and removeHeaderView.
     */
    private StarsListInfo mChummyInfo;
    /**
     * Every Firebase callback overwrites this from its snapshot's "status" child, and it becomes
     * null when that child is missing. Each comparison against it comes only after a null check.
     * Both reads of one entry attempt write to it, so its value is whatever the latest callback
     * stored.
     */
    private Integer status = 1;
    /**
     * Only the report popup reads this: a guest gets the register prompt instead of the popup.
     */
    private boolean isGuest;
    /**
     * userID is the id placed in chat payloads and stored twice in each kick row. chumsID is the
     * IM login id, the whitelist key and the prefix of the stored log keys.
     */
    private int userID;
    private int chumsID;
    private BaseActivity mBaseActivity;
    /**
     * Kick table consulted by room number before a viewer is requested. The onFailed handlers
     * write new rows through fresh DBKicks instances rather than through this field.
     */
    private DBKicks mDBKicks;
    /**
     * One dialog instance reused by every level-gate prompt in welcome, for group calls, party
     * rooms and PK alike.
     */
    private Dialog privateDialog;
    /**
     * Fixed at construction. Every join-level string is parsed and compared against it with
     * "greater than", so a join level equal to this value lets the viewer in.
     */
    private int mViewerLevel;
    private PermissionCheckers readPermissions;
    private DBWhiteList mDBWhiteList;
    private DBParty mDBParty;
    /**
     * token, name and avatar are read from preferences once in the constructor. The token goes
     * into every ViewerCreateParams, and name becomes the sender name of the VIP notice.
     */
    private String token, name, avatar;
    /**
     * Read once at construction. vip sends its notice only when this is above 0, and both chat
     * payloads carry it as a string.
     */
    private int vipSubscription;
    /**
     * Static, so every StarsAdapter instance shares this one tap gate. VideoViewHolder.onClick
     * increments it and enters only on the first tap. Most paths that end an attempt early set it
     * back to 0, while a path that opens a viewer activity leaves it unchanged.
     */
    public static int clickCount;

    /**
     * Computes the card size, creates the permission, kick, whitelist and party helpers, and
     * snapshots the user's preferences. The supplied Context is also cast to Activity elsewhere in
     * this class (dialogs, wallet), so it has to be an Activity for those paths.
     */
    public StarsAdapter(Context ctx, Activity act, List<StarsListInfo> chummyLists, StarsView starsView, boolean guest, int userID, int chumsID, Dialog privateDialog, int mViewerLevel) {
        mCtx = ctx;
        mAct = act;
        mChummyLists = chummyLists;
        // Integer division of the screen width in pixels. For example, 1080 gives 540 wide and 550
        // tall, and 1081 also gives 540 because the remainder is dropped.
        mImgWidth = DensityUtils.screenWidth(ctx) / 2;
        mImgHeight = mImgWidth + 10;
        this.isGuest = guest;
        this.mStarsView = starsView;
        this.userID = userID;
        this.chumsID = chumsID;
        this.mBaseActivity = new BaseActivity(mCtx);
        this.mDBKicks = new DBKicks(mCtx);
        this.privateDialog = privateDialog;
        this.mViewerLevel = mViewerLevel;
        readPermissions = new PermissionCheckers(mCtx, mAct);
        mDBWhiteList = new DBWhiteList(mCtx);
        mDBParty = new DBParty(mCtx);
        // Missing keys fall back to "" or 0. The casts assume each preference was stored as a
        // String, or as an int for vipsubscription; a different stored type would throw
        // ClassCastException here.
        token = (String) SharePrefsUtils.get(mCtx,
                "user", "token", "");
        name = (String) SharePrefsUtils.get(mCtx,
                "user", "name", "");
        vipSubscription = (int) SharePrefsUtils.get(mCtx,
                "user", "vipsubscription", 0);
        avatar = (String) SharePrefsUtils.get(mCtx,
                "user", "avatar", "");
    }

    /**
     * Matches the given id against each entry's broadcast id or its user's chums id, both turned
     * into strings, so a notification may carry either. The first match in list order wins. The
     * method returns null when nothing matches or when any exception is thrown, for example a null
     * argument or an entry without a user.
     */
    public StarsListInfo getBroadcasterInfo(String strBroadcastID) {
        try {
            StarsListInfo mVideoInfo = null;
            // Linear scan over the current list. A list replaced by updateChummyLists is searched
            // from then on.
            for (StarsListInfo mVideo : mChummyLists) {
                if (strBroadcastID.equals(String.valueOf(mVideo.getId()))
                        || strBroadcastID.equals(String.valueOf(mVideo.getUser().getChumsId()))) {
                    mVideoInfo = mVideo;
                    break;
                }
            }
            return mVideoInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Entry point used when a notification names a broadcaster. It always passes false as
     * isTutorial into welcome and never increments clickCount, though several of its stop paths
     * reset it. Only status 1 broadcasts that are not private are entered from here.
     */
    public void enterLiveRoomFromNotification(final String broadcasterID) {
        // The progress dialog is shown before any check. Each stop path below then calls
        // hideDialog on its own, or leaves that to a later callback.
        mStarsView.showDialog();
        MainActivity.initDrawerMode(1);
        final StarsView mListener = mStarsView;
        final StarsListInfo finalBroadcasterInfo = getBroadcasterInfo(broadcasterID);
        // The broadcaster is not in the currently loaded list, so nothing can be entered.
        if (finalBroadcasterInfo == null){
            mListener.hideDialog();
            clickCount = 0;
            return;
        }
        // userBlocked is compared against the broadcaster's userId in string form. A match shows
        // the blocked message, clears the tap gate and stops before any database read.
        if (MainActivity.userBlocked.contains(finalBroadcasterInfo.getUserId().toString())) {
            AlertUtils.showBlockedChummyMessage(mCtx, finalBroadcasterInfo.getUser().getName());
            clickCount = 0;
            return;
        }
        // From a notification, private broadcasts are simply dropped after hiding the dialog; no
        // private-room flow is started on this path.
        if (finalBroadcasterInfo.getIsPrivate() == 1) {
            mListener.hideDialog();
            return;
        }
        if (finalBroadcasterInfo != null) {
            // Both single-value reads are started at once, and their callbacks can arrive in
            // either order. This first one can only report that the broadcast has ended; the
            // decision to enter comes from the second read.
            FirebaseDatabase.getInstance().getReference()
                    .child("broadcast_viewer_count")
                    .child(String.valueOf(finalBroadcasterInfo.getId()))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                // getValue returns null for a missing child, so total_view,
                                // broadcast_id, total_experience and status must all be present
                                // before status is tested.
                                Integer total_view = dataSnapshot.child("total_view").getValue(int.class);
                                if (total_view != null) {
                                    Integer broadcastID = dataSnapshot.child("broadcast_id").getValue(int.class);
                                    Integer total_experience = dataSnapshot.child("total_experience").getValue(int.class);
                                    status = dataSnapshot.child("status").getValue(int.class);
                                    if (broadcastID != null
                                            && total_experience != null
                                            && status != null) {
                                        // Status 2 shows the ended message and restarts the list
                                        // fragment for the current HomeFragment.type (0, 1 or 2)
                                        // before refreshing home. Any other type value only
                                        // refreshes.
                                        if (status == 2) {
                                            mListener.showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                                            if (HomeFragment.type == 0) {
                                                PopStarsFragment.onRestart();
                                            } else if (HomeFragment.type == 1) {
                                                RisingStarsFragment.onRestart();
                                            } else if (HomeFragment.type == 2) {
                                                HotStarsFragment.onRestart();
                                            }
                                            HomeFragment.refresh();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
            // This read decides whether the viewer enters. It requires viewer_count, broadcastid,
            // gems and status to all be non-null.
            FirebaseDatabase.getInstance().getReference()
                    .child("broadcast")
                    .child(String.valueOf(finalBroadcasterInfo.getId()))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // A missing broadcast node ends this callback here.
                            if (!dataSnapshot.exists()) return;
                            Integer viewer_count = dataSnapshot.child("viewer_count").getValue(int.class);
                            if (viewer_count != null) {
                                Integer broadcastID = dataSnapshot.child("broadcastid").getValue(int.class);
                                Integer giftCount = dataSnapshot.child("gems").getValue(int.class);
                                status = dataSnapshot.child("status").getValue(int.class);
                                if (broadcastID != null
                                        && giftCount != null
                                        && status != null) {
                                    // Status 0 and 2 go to the ended branch at the bottom. Any
                                    // other value passes this test, but only status 1 reaches a
                                    // viewer request further in; for example status 3 passes here
                                    // and then matches no inner branch.
                                    if (status != 2 && status != 0) {
                                        // When readStorageState reports false, the flow stops with
                                        // the permission message further down.
                                        if (readPermissions.readStorageState()) {
                                            int duplicate = 0;
                                            // Only a live status of 1 goes on to the kick table
                                            // and network checks.
                                            if (status == 1) {
                                                // A non-empty kick table forces the room-number
                                                // lookup below. An empty table skips straight to the
                                                // else branch, which has the same request but no
                                                // kick check.
                                                if (mDBKicks.getAllKick().size() > 0) {
                                                    // Stop as soon as this room is found among the stored kicks
                                                    for (int x = 0; x < mDBKicks.getAllKick().size(); x++) {
                                                        // duplicate stays 0 only when the room is not
                                                        // reported as kicked, and only 0 lets the request go
                                                        // ahead.
                                                        duplicate = mDBKicks.checkDuplicate(String.valueOf(finalBroadcasterInfo.getRoomNum()));
                                                        if (duplicate != 0) {
                                                            break;
                                                        }
                                                    }
                                                    // With no network connection, the no-internet
                                                    // message is shown and the tap gate is cleared.
                                                    if (NetworkUtils.isNetworkAvailable(mCtx)) {
                                                        if (duplicate == 0) {
                                                            // Only rooms with isVipRoom 0 are requested on this
                                                            // notification path, so a VIP room gets no request
                                                            // here.
                                                            if (finalBroadcasterInfo.getIsVipRoom() == 0) {
                                                                // The viewer request carries the token read at
                                                                // construction and the broadcast id, not the room
                                                                // number.
                                                                ViewerCreateParams params = new ViewerCreateParams(
                                                                        token, finalBroadcasterInfo.getId());
                                                                ViewerCreateInt.viewerCreateListener viewerCreateListener = new ViewerCreateInt.viewerCreateListener() {
                                                                    @Override
                                                                    public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                                                                        // The response status is compared with the
                                                                        // HTTP_REQUEST_SUCCESSFUL resource integer. Any
                                                                        // other status ends the attempt with no callback
                                                                        // action.
                                                                        if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                                                            // The IM group id is the room number in string form.
                                                                            // The same id is used when the chat messages are
                                                                            // sent in vip and welcome, so the join and the
                                                                            // messages target one group.
                                                                            TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo.getRoomNum()), "some reason", new TIMCallBack() {
                                                                                @Override
                                                                                public void onError(int code, String desc) {
                                                                                    mListener.hideDialog();
                                                                                    if (code == 6014) {
                                                                                        // The dialog is shown again because it was just
                                                                                        // hidden and auto-login is another asynchronous
                                                                                        // step.
                                                                                        mListener.showDialog();
                                                                                        // Auto-login uses chumsID as the IM user id. Its
                                                                                        // success continues into vip and welcome with the
                                                                                        // viewer response captured from the outer callback.
                                                                                        TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                                            @Override
                                                                                            public void onError(int code, String desc) {
                                                                                                mListener.hideDialog();
                                                                                                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                                                                                // After a failed auto-login, code 10013 still
                                                                                                // continues into vip and welcome, and code 6026
                                                                                                // retries with a TUIKit login. Every other code
                                                                                                // stops with only the log entry and the dialog
                                                                                                // already hidden.
                                                                                                if (code == 10013) {
                                                                                                    vip(finalBroadcasterInfo);
                                                                                                    welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                                } else if (code == 6026) {
                                                                                                    // The TUIKit login gets its signature from
                                                                                                    // GenerateTestUserSig for chumsID. On success the
                                                                                                    // same vip-then-welcome pair runs; on failure it
                                                                                                    // only logs.
                                                                                                    TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)), new IUIKitCallBack() {
                                                                                                        @Override
                                                                                                        public void onSuccess(Object data) {
                                                                                                            vip(finalBroadcasterInfo);
                                                                                                            welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onError(String module, int errCode, String errMsg) {
                                                                                                            LogUtils.d(TAG, module + " " + errCode + " " + errMsg);
                                                                                                        }
                                                                                                    });
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void onSuccess() {
                                                                                                LogUtils.d(TAG, "Auto-Login success.");
                                                                                                vip(finalBroadcasterInfo);
                                                                                                welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                            }
                                                                                        });
                                                                                    } else if (code == 10013) {
                                                                                        // Re-shows the dialog hidden at the top of onError,
                                                                                        // because welcome will run another asynchronous send
                                                                                        // before anything opens.
                                                                                        mListener.showDialog();
                                                                                        vip(finalBroadcasterInfo);
                                                                                        welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                    } else if (code == 10010) {
                                                                                        // Code 10010 stops with the message and clears the
                                                                                        // tap gate. It still falls through to the log line.
                                                                                        mListener.showMessage(finalBroadcasterInfo.getUser().getName() + " will be right back.");
                                                                                        clickCount = 0;
                                                                                    }
                                                                                    LogUtils.d(TAG, "onError " + code + " " + desc);
                                                                                }

                                                                                @Override
                                                                                public void onSuccess() {
                                                                                    // vip queues the VIP notice before welcome queues
                                                                                    // its message. Only welcome's send callback leads to
                                                                                    // navigation, so a failed VIP notice alone does not
                                                                                    // stop entry.
                                                                                    vip(finalBroadcasterInfo);
                                                                                    welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                }
                                                                            });
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailed(ResponseBody responseBody) {
                                                                        mListener.hideDialog();
                                                                        try {
                                                                            JSONObject jsonObject = new JSONObject(responseBody.string());
                                                                            JSONObject object = jsonObject.getJSONObject("error");
                                                                            String message = object.getString("message");
                                                                            if (message.equals("You are blocked by the broadcaster.")) {
                                                                                mListener.showMessage("You are blocked by " + finalBroadcasterInfo.getUser().getName() + ".");
                                                                                // This local DBKicks shadows the field. The row
                                                                                // stores the room number and userID twice, and the
                                                                                // kick check consults the table by room number on
                                                                                // later attempts.
                                                                                DBKicks mDBKicks = new DBKicks(mCtx);
                                                                                mDBKicks.insertKick(finalBroadcasterInfo.getRoomNum(),
                                                                                        String.valueOf(userID), String.valueOf(userID));
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure() {
                                                                        mListener.hideDialog();
                                                                    }
                                                                };
                                                                // A new ViewerCreateImpl is created for each
                                                                // request, and the listener above receives exactly
                                                                // one of onSuccess, onFailed or onFailure from it.
                                                                new ViewerCreateImpl().requestViewerCreate(viewerCreateListener, mCtx, params);
                                                            }
                                                        } else {
                                                            // The kick lookup matched this room, so no request
                                                            // is made and the tap gate is cleared.
                                                            mListener.hideDialog();
                                                            mListener.showMessage("You cannot enter room");
                                                            clickCount = 0;
                                                        }
                                                    } else {
                                                        mListener.hideDialog();
                                                        mListener.showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                                                        clickCount = 0;
                                                    }
                                                } else {
                                                    // Same request-and-join sequence as the kick branch,
                                                    // used when the kick table is empty. Here a blocked
                                                    // response also clears the tap gate.
                                                    if (NetworkUtils.isNetworkAvailable(mCtx)) {
                                                        if (finalBroadcasterInfo.getIsVipRoom() == 0) {
                                                            ViewerCreateParams params = new ViewerCreateParams(
                                                                    token, finalBroadcasterInfo.getId());
                                                            // Copy of the listener above; the join error codes
                                                            // and the vip-then-welcome order are handled
                                                            // identically.
                                                            ViewerCreateInt.viewerCreateListener viewerCreateListener = new ViewerCreateInt.viewerCreateListener() {
                                                                @Override
                                                                public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                                                                    if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                                                        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo.getRoomNum()), "some reason", new TIMCallBack() {
                                                                            @Override
                                                                            public void onError(int code, String desc) {
                                                                                mListener.hideDialog();
                                                                                if (code == 6014) {
                                                                                    mListener.showDialog();
                                                                                    TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                                        @Override
                                                                                        public void onError(int code, String desc) {
                                                                                            mListener.hideDialog();
                                                                                            LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                                                                            if (code == 10013) {
                                                                                                vip(finalBroadcasterInfo);
                                                                                                welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                            } else if (code == 6026) {
                                                                                                TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)), new IUIKitCallBack() {
                                                                                                    @Override
                                                                                                    public void onSuccess(Object data) {
                                                                                                        vip(finalBroadcasterInfo);
                                                                                                        welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onError(String module, int errCode, String errMsg) {
                                                                                                        LogUtils.d(TAG, module + " " + errCode + " " + errMsg);
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onSuccess() {
                                                                                            LogUtils.d(TAG, "Auto-Login success.");
                                                                                            vip(finalBroadcasterInfo);
                                                                                            welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                        }
                                                                                    });
                                                                                } else if (code == 10013) {
                                                                                    mListener.showDialog();
                                                                                    vip(finalBroadcasterInfo);
                                                                                    welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                                } else if (code == 10010) {
                                                                                    mListener.showMessage(finalBroadcasterInfo.getUser().getName() + " will be right back.");
                                                                                    clickCount = 0;
                                                                                }
                                                                                LogUtils.d(TAG, "onError " + code + " " + desc);
                                                                            }

                                                                            @Override
                                                                            public void onSuccess() {
                                                                                vip(finalBroadcasterInfo);
                                                                                welcome(finalBroadcasterInfo, mListener, viewerCreateSuccess, false);
                                                                            }
                                                                        });
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailed(ResponseBody responseBody) {
                                                                    mListener.hideDialog();
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(responseBody.string());
                                                                        JSONObject object = jsonObject.getJSONObject("error");
                                                                        String message = object.getString("message");
                                                                        if (message.equals("You are blocked by the broadcaster.")) {
                                                                            mListener.showMessage("You are blocked by " + finalBroadcasterInfo.getUser().getName() + ".");
                                                                            DBKicks mDBKicks = new DBKicks(mCtx);
                                                                            mDBKicks.insertKick(finalBroadcasterInfo.getRoomNum(),
                                                                                    String.valueOf(userID), String.valueOf(userID));
                                                                            clickCount = 0;
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure() {
                                                                    mListener.hideDialog();
                                                                }
                                                            };
                                                            new ViewerCreateImpl().requestViewerCreate(viewerCreateListener, mCtx, params);
                                                        }
                                                    } else {
                                                        mListener.hideDialog();
                                                        mListener.showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                                                    }
                                                }
                                            }
                                        } else {
                                            // Storage permission was refused, so the attempt stops
                                            // with a prompt and nothing is requested.
                                            mListener.hideDialog();
                                            mListener.showMessage("please allow app permissions");
                                        }
                                    } else {
                                        // Status 0 or 2: the broadcast counts as ended, the
                                        // current tab's list fragment restarts, and home
                                        // refreshes.
                                        mListener.showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                                        if (HomeFragment.type == 0) {
                                            PopStarsFragment.onRestart();
                                        } else if (HomeFragment.type == 1) {
                                            RisingStarsFragment.onRestart();
                                        } else if (HomeFragment.type == 2) {
                                            HotStarsFragment.onRestart();
                                        }
                                        HomeFragment.refresh();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A cancelled read only hides the dialog.
                            mListener.hideDialog();
                        }
                    });
        } else {
            mListener.hideDialog();
        }
    }

    /**
     * Both holder kinds inflate the same card layout and differ only in their bindings and click
     * handling. Any viewType other than TYPE_ITEM or TYPE_UNITY_ADS falls through to the final
     * return.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_live_broadcasters, parent, false);
            return new StarsAdapter.VideoViewHolder(v, mStarsView);
        } else if (viewType == TYPE_UNITY_ADS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_live_broadcasters, parent, false);
            return new StarsAdapter.UnityAdsHolder(v, mStarsView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled between broadcasts, so every visual property set for one case has
        // to be set again in the other case.
        if ((holder instanceof VideoViewHolder)) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Records the last bound card for getCurrentVideoViewHolder.
            holderForTuts = videoViewHolder;
            // Gives the container a fixed size on every bind, mImgWidth by mImgHeight, for example
            // 540 by 550 on a 1080-pixel screen.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mImgWidth, mImgHeight);
            videoViewHolder.mLnrLayoutContainer.setLayoutParams(layoutParams);
            // getItemPosition removes the header offset, so adapter position 1 maps to list index
            // 0 while a header is set.
            StarsListInfo mVideo = mChummyLists.get(getItemPosition(position));
            // Private broadcasts get orange padding, the online-type overlay, and a photo load
            // that skips both Glide caches, so the image is fetched again on every bind.
            if (mVideo.getIsPrivate() == 1) {
                videoViewHolder.materialCardView.setContentPadding(15, 25, 15, 25);
                videoViewHolder.materialCardView.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorVividOrange));
                videoViewHolder.mLnrLayoutOnlineType.setVisibility(View.VISIBLE);
                Glide.with(mCtx)
                        .load(mVideo.getUser().getBroadcastPhoto())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.icon_chumlive)
                        .centerCrop()
                        .into(videoViewHolder.mImgViewBroadcastPhoto);
            } else {
                // Puts back the non-private look, because a recycled holder may still carry the
                // private padding, colour and overlay.
                videoViewHolder.materialCardView.setContentPadding(0, 0, 0, 0);
                videoViewHolder.materialCardView.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorWhite));
                videoViewHolder.mLnrLayoutOnlineType.setVisibility(View.INVISIBLE);
                Glide.with(mCtx)
                        .load(mVideo.getUser().getBroadcastPhoto())
                        .placeholder(R.mipmap.icon_chumlive)
                        .centerCrop()
                        .into(videoViewHolder.mImgViewBroadcastPhoto);
            }
            // Each indicator icon is updated only when its flag is non-null. A null flag leaves
            // the icon's visibility as the previous bind left it.
            if (mVideo.getIsPartyRoom() != null) {
                if (mVideo.getIsPartyRoom() == 1) {
                    videoViewHolder.mImgViewPartyCall.setVisibility(View.VISIBLE);
                    videoViewHolder.mImgViewPartyCall.setImageResource(R.mipmap.white_icon_party_call_indicator);
                } else {
                    videoViewHolder.mImgViewPartyCall.setVisibility(View.INVISIBLE);
                }
            }
            if (mVideo.getIsGroupCall() != null) {
                if (mVideo.getIsGroupCall() == 1) {
                    videoViewHolder.mImgViewGroupCall.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.mImgViewGroupCall.setVisibility(View.INVISIBLE);
                }
            }
            if (mVideo.getIsPlayerKill() != null) {
                if (mVideo.getIsPlayerKill() == 1) {
                    videoViewHolder.mImgViewPlayerKill.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.mImgViewPlayerKill.setVisibility(View.INVISIBLE);
                }
            }
            // Both blank images are hidden on every bind.
            videoViewHolder.mImgViewBlank.setVisibility(View.GONE);
            videoViewHolder.mImgViewBlank2.setVisibility(View.GONE);
            // A clan prefix is shown in bold either way. For prefix "AB", the name "Sam" becomes
            // "<b>AB</b> Sam", and the name "AB Sam" also becomes "<b>AB</b> Sam" after its own
            // prefix is stripped.
            if (mVideo.getUser().getClanPrefix() != null) {
                if (!mVideo.getUser().getName().startsWith(mVideo.getUser().getClanPrefix() + " ")) {
                    StringUtils.initHTML(videoViewHolder.mTxtViewUserName,
                            "<b>" + mVideo.getUser().getClanPrefix() + "</b> " + mVideo.getUser().getName());
                } else {
                    // Cuts off the prefix length plus one character for the space. For "AB Sam"
                    // that is substring(3), which gives "Sam".
                    String stringName = mVideo.getUser().getName().substring(mVideo.getUser().getClanPrefix().length() + 1);
                    try {
                        StringUtils.initHTML(videoViewHolder.mTxtViewUserName,
                                "<b>" + mVideo.getUser().getClanPrefix() + "</b> " + stringName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no clan prefix, the plain name is set as text without HTML.
                videoViewHolder.mTxtViewUserName.setText(mVideo.getUser().getName());
            }
            videoViewHolder.mTxtViewBroadcastTitle.setText(mVideo.getTitle());
        } else if ((holder instanceof UnityAdsHolder)) {
            UnityAdsHolder unityAdsHolder = (UnityAdsHolder) holder;
            // Ad rows span the full width, and their container height is a fixed 260 pixels rather
            // than the card height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 260);
            unityAdsHolder.mLnrLayoutContainer.setLayoutParams(layoutParams);
            unityAdsHolder.materialCardView.setContentPadding(0, 0, 0, 0);
            unityAdsHolder.mLnrLayoutOnlineType.setVisibility(View.INVISIBLE);
            // Ad entries take their picture from getImage instead of the user's broadcast photo.
            // When the load fails, Glide shows the freecoins image.
            StarsListInfo mVideo = mChummyLists.get(getItemPosition(position));
            Glide.with(mCtx)
                    .load(mVideo.getImage())
                    .error(R.mipmap.freecoins)
                    .fitCenter()
                    .into(unityAdsHolder.mImgViewAd);
            // The report icon is hidden and the info strip made transparent for ad rows.
            unityAdsHolder.mImgViewReport.setVisibility(View.INVISIBLE);
            unityAdsHolder.mLnrLayoutInfo.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Adds one slot for the header when a header view is set.
     */
    @Override
    public int getItemCount() {
        if (mHeadView != null) {
            return mChummyLists.size() + 1;
        } else {
            return mChummyLists.size();
        }
    }

    /**
     * Positions inside the header range report TYPE_HEADER. For the others, an exception from the
     * lookup (such as a null object type) is printed and the row is treated as a normal item.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeadViewSize()) {
            return TYPE_HEADER;
        } else {
            try {
                // getObjectType().equals throws on a null object type, which the catch turns into
                // TYPE_ITEM.
                if (mChummyLists.get(getItemPosition(position)).getObjectType().equals(ObjectType.AD)) {
                    return TYPE_UNITY_ADS;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return TYPE_ITEM;
        }
    }

    /**
     * Swaps the reference rather than copying it, then rebinds everything. Later clicks and
     * lookups index into the new list.
     */
    public void updateChummyLists(List<StarsListInfo> chummyLists) {
        mChummyLists = chummyLists;
        notifyDataSetChanged();
    }

    /**
     * Sends a VIP arrival notice to the room's IM group before welcome runs. Private rooms only
     * reset the tap gate, and users whose vipSubscription is 0 or less send nothing.
     */
    private void vip(StarsListInfo finalBroadcasterInfo) {
        if (finalBroadcasterInfo.getIsPrivate() == 1) {
            clickCount = 0;
            return;
        }
        if (vipSubscription > 0) {
            // The conversation is the Group conversation whose id is the room number, the same
            // group joined with applyJoinGroup.
            TIMConversation conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.Group, String.valueOf(finalBroadcasterInfo.getRoomNum()));
            Gson gson = new Gson();
            Conversations conversations = new Conversations();
            conversations.setId(String.valueOf(userID));
            // Avatar and viewer level are read from preferences on each call, unlike name and
            // vipSubscription, which were captured at construction.
            conversations.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
            // Unused fields are set to "" so they appear in the JSON, because Gson leaves out null
            // fields by default.
            conversations.setConversation("");
            conversations.setGiftId("");
            conversations.setGiftName("");
            conversations.setGiftUrl("");
            conversations.setGifUrl("");
            conversations.setIsSelf("");
            conversations.setLive("");
            // The chat type MSG_VIP_COMING is what marks this payload as a VIP notice rather than
            // a system or chat message.
            conversations.setType(ChatType.MSG_VIP_COMING.getType());
            conversations.setUserId(String.valueOf(chumsID));
            // When no stored viewer level exists, the payload carries "1".
            conversations.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
            conversations.setUserName(name);
            conversations.setVipSubscription(String.valueOf(vipSubscription));
            String json = gson.toJson(conversations);
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(json);
            // A non-zero addElement result abandons the notice silently, without touching the tap
            // gate.
            if (msg.addElement(elem) != 0) {
                return;
            }
            // A failed send shows the connection message and clears the tap gate, while success
            // does nothing. welcome runs regardless, because it is called right after this method
            // returns.
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.d(TAG, "sendMessage " + code + " " + desc);
                    mStarsView.showMessage("Unstable Internet Connection");
                    clickCount = 0;
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                }
            });
        }
    }

    /**
     * Final step before navigation. It applies the join-level gates for group calls and party
     * rooms, sends a system welcome message to the room's group, and chooses the destination only
     * inside that send's success callback. isTutorial only reaches ViewerActivity as the
     * "is_tutorial" extra.
     */
    private void welcome(StarsListInfo finalBroadcasterInfo, StarsView mListener,
                         ViewerCreateSuccess viewerCreateSuccess, boolean isTutorial) {
        if (finalBroadcasterInfo.getIsPrivate() == 1) {
            clickCount = 0;
            return;
        }

        // Level gate before any message is sent. For example, a groupCallJoinLevel of "5" with
        // mViewerLevel 3 shows the dialog and returns, while a viewer level of 5 or more passes.
        if (finalBroadcasterInfo.getIsGroupCall() == 1) {
            String groupCallJoinLevel = MainActivity.groupCallJoinLevel;
            String message = "You must be at Level " + groupCallJoinLevel + "<br>to enter a group call.";
            // Integer.parseInt throws NumberFormatException if the join-level string is not a
            // plain integer.
            if (Integer.parseInt(groupCallJoinLevel) > mViewerLevel) {
                // mCtx is cast to Activity here, and the dialog is skipped when that activity is
                // finishing. The method returns either way.
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                                @Override
                                public void onClick(String buttonName) {
                                    if (buttonName.equals("cancel"))
                                        mListener.hideDialog();
                                    else mListener.hideDialog();
                                    mListener.enterGroupCall(finalBroadcasterInfo);
                                }
                            });
                }
                return;
            }
        } else if (finalBroadcasterInfo.getIsPartyRoom() == 1) {
            String groupCallJoinLevel = MainActivity.partyRoomJoinLevel;
            String message = "You must be at Level " + groupCallJoinLevel + "<br>to enter a Party Room.";
            if (Integer.parseInt(groupCallJoinLevel) > mViewerLevel) {
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                                @Override
                                public void onClick(String buttonName) {
                                    if (buttonName.equals("cancel"))
                                        mListener.hideDialog();
                                    else mListener.hideDialog();
                                    mListener.enterGroupCall(finalBroadcasterInfo);
                                }
                            });
                }
                return;
            }
        }
        // The welcome message goes to the same Group conversation, keyed by room number, as the
        // VIP notice.
        TIMConversation conversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.Group, String.valueOf(finalBroadcasterInfo.getRoomNum()));
        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(String.valueOf(userID));
        conversations.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
        // The welcome text uses the name currently in preferences, which may differ from the name
        // captured at construction.
        conversations.setConversation("Welcome " + SharePrefsUtils.get(mCtx, "user", "name", ""));
        conversations.setGiftId("");
        conversations.setGiftName("");
        conversations.setGiftUrl("");
        conversations.setGifUrl("");
        // isSelf is "true" and the type is MSG_SYSTEM, while userName is a fixed sender label and
        // userId carries chumsID.
        conversations.setIsSelf("true");
        conversations.setLive("");
        conversations.setType(ChatType.MSG_SYSTEM.getType());
        conversations.setUserId(String.valueOf(chumsID));
        conversations.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
        conversations.setUserName("ChumChum");
        conversations.setVipSubscription(String.valueOf(vipSubscription));
        String json = gson.toJson(conversations);
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json);
        // If the element cannot be added, the method returns with no navigation and no reset of
        // the tap gate.
        if (msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                mListener.hideDialog();
                LogUtils.d(TAG, "sendMessage " + i + " " + s);
                mListener.showMessage("Unstable Internet Connection");
                clickCount = 0;
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Collapses the nullable PK flag to 0 or 1: null gives 0, 0 gives 0, and any other
                // value such as 2 gives 1.
                int isPlayerKillFlag = 0;
                if (finalBroadcasterInfo.getIsPlayerKill() != null) {
                    isPlayerKillFlag = finalBroadcasterInfo.getIsPlayerKill() == 0 ? isPlayerKillFlag : 1;
                }
                // A plain broadcast needs a non-empty IM login user and group call, party room and
                // PK all off. getIsGroupCall and getIsPartyRoom are unboxed here.
                if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())
                        && finalBroadcasterInfo.getIsGroupCall() == 0
                        && finalBroadcasterInfo.getIsPartyRoom() == 0
                        && isPlayerKillFlag == 0) {
                    // Every extra key comes from a string resource, so the receiving activity must
                    // read the same resources.
                    Intent viewerIntent = new Intent(mCtx, ViewerActivity.class);
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_room_number), finalBroadcasterInfo.getRoomNum());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), finalBroadcasterInfo.getId());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), finalBroadcasterInfo.getUserId());
                    // The identifier and signature come from the viewer response received earlier
                    // in the chain, not from the list entry.
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), finalBroadcasterInfo.getPlayUrl().getFlv());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), finalBroadcasterInfo.getPlayUrl().getHls());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), finalBroadcasterInfo.getPlayUrl().getRtmp());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), finalBroadcasterInfo.getIsGroupCall());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), finalBroadcasterInfo.getIsPlayerKill());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), finalBroadcasterInfo.getUser().getChumsId());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), finalBroadcasterInfo.getUser().getBroadcastPhoto());
                    // The only place isTutorial reaches a launched activity.
                    viewerIntent.putExtra("is_tutorial", isTutorial);
                    // The display name gets the clan prefix and a space unless it already starts
                    // with them. For example, prefix "AB" and name "Sam" give "AB Sam", and "AB
                    // Sam" stays unchanged.
                    if (finalBroadcasterInfo.getUser().getClanPrefix() != null) {
                        if (!finalBroadcasterInfo.getUser().getName().startsWith(
                                finalBroadcasterInfo.getUser().getClanPrefix() + " ")) {
                            viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getClanPrefix() + " " + finalBroadcasterInfo.getUser().getName());
                        } else {
                            viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                        }
                    } else {
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                    }
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_avatar), finalBroadcasterInfo.getUser().getAvatar());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_gems), finalBroadcasterInfo.getUser().getGems());
                    viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), finalBroadcasterInfo.getUser().getBroadcasterLevel());
                    // Launched from mAct with request code 0, so results come back to that
                    // activity.
                    mAct.startActivityForResult(viewerIntent, 0);
                } else if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && finalBroadcasterInfo.getIsGroupCall() == 1 || !StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && finalBroadcasterInfo.getIsPartyRoom() == 1) {
                    String message;
                    String finalViewerLevel;
                    // Picks the join level matching the room kind. The final else never runs here,
                    // because the condition above already requires one of the two flags.
                    if (finalBroadcasterInfo.getIsGroupCall() == 1) {
                        finalViewerLevel = MainActivity.groupCallJoinLevel;
                        message = "You must be at Level " + finalViewerLevel + "<br>to enter a group call.";
                    } else if (finalBroadcasterInfo.getIsPartyRoom() == 1) {
                        finalViewerLevel = MainActivity.partyRoomJoinLevel;
                        message = "You must be at Level " + finalViewerLevel + "<br>to enter a Party Room.";
                    } else {
                        message = "";
                        finalViewerLevel = "0";
                    }
                    // The level check is made a second time here, with the same comparison and
                    // dialog as at the top of the method.
                    if (Integer.parseInt(finalViewerLevel) > mViewerLevel) {
                        if (!((Activity) mCtx).isFinishing()) {
                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes),
                                    mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String buttonName) {
                                            if (buttonName.equals("cancel"))
                                                mListener.hideDialog();
                                            else mListener.hideDialog();
                                            mListener.enterGroupCall(finalBroadcasterInfo);
                                        }
                                    });
                        }
                    } else {
                        // Group calls and party rooms both open GCViewer, with the party flag and
                        // the title passed as "topic".
                        Intent viewerIntent = new Intent(mCtx, GCViewer.class);
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_room_number), finalBroadcasterInfo.getRoomNum());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), finalBroadcasterInfo.getId());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), finalBroadcasterInfo.getUserId());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), finalBroadcasterInfo.getPlayUrl().getFlv());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), finalBroadcasterInfo.getPlayUrl().getHls());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), finalBroadcasterInfo.getPlayUrl().getRtmp());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), finalBroadcasterInfo.getIsGroupCall());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), finalBroadcasterInfo.getIsPartyRoom());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), finalBroadcasterInfo.getUser().getChumsId());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), finalBroadcasterInfo.getUser().getBroadcastPhoto());
                        viewerIntent.putExtra("topic", finalBroadcasterInfo.getTitle());
                        if (finalBroadcasterInfo.getUser().getClanPrefix() != null) {
                            if (!finalBroadcasterInfo.getUser().getName().startsWith(
                                    finalBroadcasterInfo.getUser().getClanPrefix() + " ")) {
                                viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getClanPrefix() + " " + finalBroadcasterInfo.getUser().getName());
                            } else {
                                viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                            }
                        } else {
                            viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                        }
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_avatar), finalBroadcasterInfo.getUser().getAvatar());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_gems), finalBroadcasterInfo.getUser().getGems());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), finalBroadcasterInfo.getUser().getBroadcasterLevel());
                        mAct.startActivityForResult(viewerIntent, 0);
                    }
                } else if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())
                        && isPlayerKillFlag != 0) {
                    // is pk
                    if (Integer.parseInt(MainActivity.pKJoinLevel) > mViewerLevel) {
                        // PK rooms are gated by pKJoinLevel. The dialog here hands off to enterPk
                        // rather than enterGroupCall.
                        if (!((Activity) mCtx).isFinishing()) {
                            String message = "You must be at Level " + MainActivity.pKJoinLevel + "<br>to enter pk.";
                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes),
                                    mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String buttonName) {
                                            if (buttonName.equals("cancel"))
                                                mListener.hideDialog();
                                            else mListener.hideDialog();
                                            mListener.enterPk(finalBroadcasterInfo);
                                        }
                                    });
                        }
                    } else {
                        // PK rooms also open GCViewer, but carry the player-kill flag instead of
                        // the party-room flag and no topic.
                        Intent viewerIntent = new Intent(mCtx, GCViewer.class);
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_room_number), finalBroadcasterInfo.getRoomNum());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), finalBroadcasterInfo.getId());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), finalBroadcasterInfo.getUserId());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), finalBroadcasterInfo.getPlayUrl().getFlv());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), finalBroadcasterInfo.getPlayUrl().getHls());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), finalBroadcasterInfo.getPlayUrl().getRtmp());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), finalBroadcasterInfo.getIsGroupCall());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), finalBroadcasterInfo.getIsPlayerKill());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), finalBroadcasterInfo.getUser().getChumsId());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), finalBroadcasterInfo.getUser().getBroadcastPhoto());
                        if (finalBroadcasterInfo.getUser().getClanPrefix() != null) {
                            if (!finalBroadcasterInfo.getUser().getName().startsWith(
                                    finalBroadcasterInfo.getUser().getClanPrefix() + " ")) {
                                viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getClanPrefix() + " " + finalBroadcasterInfo.getUser().getName());
                            } else {
                                viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                            }
                        } else {
                            viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                        }
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_avatar), finalBroadcasterInfo.getUser().getAvatar());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_gems), finalBroadcasterInfo.getUser().getGems());
                        viewerIntent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), finalBroadcasterInfo.getUser().getBroadcasterLevel());
                        mAct.startActivityForResult(viewerIntent, 0);
                    }
                } else {
                    // Reached when the IM login user is empty. The StarsView is asked to log in
                    // again for this broadcaster instead of opening a room.
                    mListener.initAutoLoginIM(finalBroadcasterInfo);
                }
            }
        });
    }

    /**
     * Maps an adapter position to a list index. With a header set, position 3 gives index 2;
     * without one, the position is returned unchanged.
     */
    private int getItemPosition(int position) {
        return mHeadView != null ? position - 1 : position;
    }

    /**
     * The header view and its info are stored without notifying the RecyclerView. Because
     * getItemCount and every position shift by one, the caller must refresh the list afterwards.
     */
    public void setHeaderView(View headView, StarsListInfo mVideo) {
        this.mHeadView = headView;
        this.mChummyInfo = mVideo;
    }

    /**
     * Clears both header fields, again without notifying; the count drops by one once the list is
     * refreshed.
     */
    public void removeHeaderView() {
        this.mHeadView = null;
        this.mChummyInfo = null;
    }

    /**
     * Returns 1 while a header view is set and 0 otherwise; getItemViewType compares positions
     * against it.
     */
    private int getHeadViewSize() {
        return mHeadView == null ? 0 : 1;
    }

    /**
     * Only applies when the RecyclerView uses a GridLayoutManager. Other layout managers keep
     * their own span rules.
     */
    public void onAttachedToRecyclerView(RecyclerView paramRecyclerView) {
        super.onAttachedToRecyclerView(paramRecyclerView);
        RecyclerView.LayoutManager manager = paramRecyclerView.getLayoutManager();
        if ((manager instanceof GridLayoutManager)) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    // Only broadcaster cards take one span; headers and ads take the whole row.
                    // With a span count of 2, two cards share a row and each ad fills one.
                    return StarsAdapter.this.getItemViewType(position) == TYPE_ITEM ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Looks up by list index. It returns null for an empty list, and also for an out-of-range or
     * negative index such as RecyclerView.NO_POSITION, because the exception is caught.
     */
    public StarsListInfo getBroadcasterInfo(int position) {
        try {
            StarsListInfo mVideoInfo = null;
            if (mChummyLists.size() > 0) {
                mVideoInfo = mChummyLists.get(position);
            }
            return mVideoInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the most recently bound card holder, or null before any bind.
     */
    public VideoViewHolder getCurrentVideoViewHolder() {
        return holderForTuts;
    }

    /**
     * Ad row holder. Its only click target is the container, which passes the entry to showAd.
     */
    public class UnityAdsHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.linearLayoutContainer)
        LinearLayout mLnrLayoutContainer;

        @BindView(R.id.linearLayoutOnlineType)
        LinearLayout mLnrLayoutOnlineType;

        @BindView(R.id.linearLayoutInfo)
        LinearLayout mLnrLayoutInfo;

        /**
         * The ad picture reuses the card layout's broadcast-photo ImageView.
         */
        @BindView(R.id.imageViewBroadcastPhoto)
        ImageView mImgViewAd;

        @BindView(R.id.imageViewReport)
        ImageView mImgViewReport;

        @BindView(R.id.cardView)
        CardView materialCardView;
        private StarsView mListener;

        public UnityAdsHolder(View view, StarsView presenter) {
            super(view);
            // ButterKnife has to bind before any view field is used, including the listener
            // registration below.
            ButterKnife.bind(this, view);
            mListener = presenter;
            mLnrLayoutContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is used directly as the list index here; a null result (for
            // example NO_POSITION) skips showAd.
            StarsListInfo mVideoInfo = getBroadcasterInfo(getAdapterPosition());
            if (mVideoInfo != null)
                mListener.showAd(mVideoInfo);
        }

    }

    /**
     * Broadcaster card holder. Tapping the photo or container enters the broadcast through
     * enterLiveRoom, and the report icon opens either the admin tools or the report popup.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.linearLayoutContainer)
        LinearLayout mLnrLayoutContainer;

        @BindView(R.id.linearLayoutOnlineType)
        LinearLayout mLnrLayoutOnlineType;

        @BindView(R.id.linearLayoutInfo)
        LinearLayout mLnrLayoutInfo;

        @BindView(R.id.imageViewBlank)
        ImageView mImgViewBlank;

        @BindView(R.id.imageViewBroadcastPhoto)
        ImageView mImgViewBroadcastPhoto;

        @BindView(R.id.imagePartyRoom)
        ImageView mImgViewPartyCall;

        @BindView(R.id.imageViewPlayerKill)
        ImageView mImgViewPlayerKill;

        @BindView(R.id.imageViewGroupCall)
        ImageView mImgViewGroupCall;

        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;

        @BindView(R.id.imageViewReport)
        ImageView mImgViewReport;

        @BindView(R.id.textViewBroadcastTitle)
        TextView mTxtViewBroadcastTitle;

        @BindView(R.id.imageViewBlank2)
        ImageView mImgViewBlank2;

        @BindView(R.id.cardView)
        CardView materialCardView;
        private StarsView mListener;

        public VideoViewHolder(View view, StarsView presenter) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = presenter;
            // The container and the photo share one enter action. The report icon is handled
            // separately in onClick.
            mLnrLayoutContainer.setOnClickListener(this);
            mImgViewBroadcastPhoto.setOnClickListener(this);
            mImgViewReport.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayoutContainer:
                case R.id.imageViewBroadcastPhoto:
                    // The first tap moves clickCount from 0 to 1 and enters. A second tap before
                    // any reset makes it 2 and is ignored, and the same goes for any later tap
                    // until a path sets it back to 0.
                    clickCount++;
                    if (clickCount > 1) {
                        break;
                    }
                    enterLiveRoom(false);
                    break;
                case R.id.imageViewReport:
                    // The whitelist is checked against the viewer's own chumsID. A whitelisted
                    // viewer gets the admin action for the tapped entry, and anyone else, or a
                    // failed lookup, gets the report popup.
                    if (mDBWhiteList.checkDuplicate(String.valueOf(chumsID))) {
                        StarsListInfo mVideoInfo = getBroadcasterInfo(getAdapterPosition());
                        if (mVideoInfo != null) {
                            mListener.initSuperAdmin(v, mVideoInfo);
                        } else {
                            showReportView(v);
                        }
                    } else {
                        showReportView(v);
                    }
                    break;
            }
        }

        /**
         * Guests only get the register prompt. Registered users get a popup under the report icon,
         * and its report-user item closes the popup before calling initReportUserInfo.
         */
        private void showReportView(View v) {
            if (isGuest) {
                AlertUtils.showShouldRegister(mCtx);
            } else {
                final CustomPopWindow popWindow;
                View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_remark, null);
                // The popup is shifted left by the anchor's own width and up by 6 dp, and
                // dismisses when the user touches outside it.
                popWindow = new CustomPopWindow.PopupWindowBuilder(mCtx).setView(view)
                        .enableOutsideTouchableDissmiss(true)
                        .create()
                        .showAsDropDown(v, -v.getWidth(), DensityUtils.dip2px(mCtx, -6.0F));

                TextView txtViewReportUser = view.findViewById(R.id.textViewReportUser);
                txtViewReportUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popWindow != null) {
                            popWindow.dissmiss();
                        }
                        // The entry is looked up at tap time, so the position reflects the
                        // holder's current binding.
                        StarsListInfo mVideoInfo = getBroadcasterInfo(getAdapterPosition());
                        if (mVideoInfo != null) {
                            mListener.initReportUserInfo(mVideoInfo);
                        }
                    }
                });
            }
        }

        /**
         * Does nothing unless isTutorial is true, which is why the many failure paths can call it
         * unconditionally. In tutorial mode it opens WalletActivity with the REQUEST_CODE_TOPUP
         * request code and mCtx cast to Activity.
         */
        private void goToWallet(boolean isTutorial) {
            if (isTutorial) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_tutorial", true);
                mBaseActivity.openActivityForResult(WalletActivity.class, bundle,
                        mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), (Activity) mCtx);
            }

        }

        /**
         * Records one error in two places: an analytics event with eventKey mapped to message, and
         * a database log entry.
         */
        private void sendLog(String eventKey, String message, String from) {
            Bundle bundle = new Bundle();
            bundle.putString(eventKey, message);
            // The event name is "Client_Engagement_" followed by TAG.
            MainActivity.mFirebaseAnalytics.logEvent("Client_Engagement_" + TAG,
                    bundle);
            // The log entry holds chumsID, the device name with the Android version, a build
            // label, and "TAG: eventKey,message".
            Log log = new Log(String.valueOf(chumsID),
                    DeviceUtils.getDeviceName() + " " + Client.getAndroidVersion(), "903.7.3 (1153)", TAG + ": " + eventKey + "," + message);
            Map<String, Object> postValues = log.logMap();
            Map<String, Object> childUpdates = new HashMap<>();
            // The key is built from chumsID and from, and updateChildren writes that path. A later
            // log with the same pair replaces the earlier one rather than adding a new entry.
            childUpdates.put("/logs/" + chumsID + "-database error - " + from, postValues);
            FirebaseDatabase.getInstance().getReference().updateChildren(childUpdates);
        }

        /**
         * Main tap path. For isTutorial true it picks the first broadcast with no special flags,
         * and for false the tapped position. It then runs the same reads and gates as the
         * notification path, plus private-room and VIP-room handoffs to the StarsView. In tutorial
         * mode many failures end in goToWallet.
         */
        public void enterLiveRoom(boolean isTutorial) {
            mListener.showDialog();
            MainActivity.initDrawerMode(1);
            // The network is checked before anything else. The no-internet branch at the bottom
            // also clears the gate and may open the wallet.
            if (NetworkUtils.isNetworkAvailable(mCtx)) {
                // An empty list stops at once. A null list passes this check, because only a
                // non-null empty list matches.
                if (mChummyLists != null && mChummyLists.isEmpty()) {
                    mListener.hideDialog();
                    clickCount = 0;
                    return;
                }
                StarsListInfo finalBroadcasterInfo = getBroadcasterInfo(0);
                // Tutorial mode ignores the tapped card and starts from list index 0. A private
                // first entry ends the attempt without resetting the tap gate.
                if (isTutorial) {
                    if (finalBroadcasterInfo.getIsPrivate() == 1) {
                        mListener.hideDialog();
                        return;
                    }
                    else {
                        // If the first entry has any of the five special flags set, the loop below
                        // looks for the first entry with all five at 0.
                        if (finalBroadcasterInfo.getIsVipRoom() != 0 || finalBroadcasterInfo.getIsPrivate() != 0
                                || finalBroadcasterInfo.getIsPlayerKill() != 0 || finalBroadcasterInfo.getIsGroupCall() != 0
                                || finalBroadcasterInfo.getIsPartyRoom() != 0) {
                            for (StarsListInfo mVideo : mChummyLists) {
                                if (mVideo.getIsVipRoom() == 0 && mVideo.getIsPrivate() == 0
                                        && mVideo.getIsPlayerKill() == 0 && mVideo.getIsGroupCall() == 0
                                        && mVideo.getIsPartyRoom() == 0) {
                                    finalBroadcasterInfo = mVideo;
                                    break;
                                }
                            }
                            // When no plain entry exists, finalBroadcasterInfo is still the
                            // flagged first entry, so its flag sum is 1 or more and the wallet
                            // opens instead. For example, first entry VIP and a plain entry at
                            // index 3 gives a sum of 0, and entry goes ahead with index 3.
                            if (finalBroadcasterInfo.getIsPlayerKill()
                                    + finalBroadcasterInfo.getIsVipRoom()
                                    + finalBroadcasterInfo.getIsPrivate()
                                    + finalBroadcasterInfo.getIsGroupCall()
                                    + finalBroadcasterInfo.getIsPartyRoom() >= 1) {
                                goToWallet(isTutorial);
                                return;
                            }
                        }
                        else {
                            finalBroadcasterInfo = getBroadcasterInfo(0);
                        }
                    }
                }
                else {
                    // Without tutorial mode, the tapped holder's adapter position is used as the
                    // list index.
                    finalBroadcasterInfo = getBroadcasterInfo(getAdapterPosition());
                }
                if (finalBroadcasterInfo != null) {
                    // The blocked-user check matches the notification path: a message, a reset,
                    // and no database reads.
                    if (MainActivity.userBlocked.contains(finalBroadcasterInfo.getUserId().toString())) {
                        AlertUtils.showBlockedChummyMessage(mCtx, finalBroadcasterInfo.getUser().getName());
                        clickCount = 0;
                        return;
                    }
                    // Started together with the broadcast read below, and may finish before or
                    // after it. Here status 2 only shows the ended message and restarts the tab's
                    // fragment, without HomeFragment.refresh.
                    FirebaseDatabase.getInstance().getReference()
                            .child("broadcast_viewer_count")
                            .child(String.valueOf(finalBroadcasterInfo.getId()))
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        Integer total_view = dataSnapshot.child("total_view").getValue(int.class);
                                        if (total_view != null) {
                                            Integer broadcastID = dataSnapshot.child("broadcast_id").getValue(int.class);
                                            Integer total_experience = dataSnapshot.child("total_experience").getValue(int.class);
                                            status = dataSnapshot.child("status").getValue(int.class);
                                            if (broadcastID != null
                                                    && total_experience != null
                                                    && status != null) {
                                                if (status == 2) {
                                                    mListener.showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                                                    clickCount = 0;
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

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    clickCount = 0;
                                    sendLog("onCancelled-broadcast_viewer_count", databaseError.getDetails(),
                                            "enterLiveRoom");
                                    mListener.hideDialog();
                                }
                            });
                    // finalBroadcasterInfo is reassigned above, so it is not effectively final and
                    // cannot be captured by the anonymous listeners. This copy is what they
                    // capture.
                    final StarsListInfo finalBroadcasterInfo1 = finalBroadcasterInfo;
                    FirebaseDatabase.getInstance().getReference()
                            .child("broadcast")
                            .child(String.valueOf(finalBroadcasterInfo.getId()))
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // A missing broadcast node does not stop entry. The final
                                    // else-if branches request a viewer directly, or hand VIP
                                    // rooms to initVIProom.
                                    if (dataSnapshot.exists()) {
                                        Integer viewer_count = dataSnapshot.child("viewer_count").getValue(int.class);
                                        if (viewer_count != null) {
                                            Integer mBroadcastID = dataSnapshot.child("broadcastid").getValue(int.class);
                                            Integer gems = dataSnapshot.child("gems").getValue(int.class);
                                            status = dataSnapshot.child("status").getValue(int.class);
                                            if (mBroadcastID != null
                                                    && gems != null
                                                    && status != null) {
                                                // Status 0 and 2 go to the ended branch. Other
                                                // values enter the try block, where only the private
                                                // and status-1 branches act.
                                                if (status != 2 && status != 0) {
                                                    // Anything thrown while deciding or starting the
                                                    // request is logged through sendLog, hides the
                                                    // dialog and clears the gate.
                                                    try {
                                                        if (readPermissions.readStorageState()) {
                                                            int duplicate = 0;
                                                            // Private rooms are recognised from the list entry's
                                                            // own status of 1, not the snapshot's, and are
                                                            // handed to enterPrivateRoom. In tutorial mode they
                                                            // are skipped without any message.
                                                            if (finalBroadcasterInfo1.getIsPrivate() == 1 && finalBroadcasterInfo1.getStatus() == 1) {
                                                                if (!isTutorial) {
                                                                    mListener.enterPrivateRoom(finalBroadcasterInfo1);
                                                                }
                                                            } else if (status == 1 && finalBroadcasterInfo1.getIsPrivate() == 0) {
                                                                if (mDBKicks.getAllKick().size() > 0) {
                                                                    // Stop as soon as this room is found among the stored kicks
                                                                    for (int x = 0; x < mDBKicks.getAllKick().size(); x++) {
                                                                        duplicate = mDBKicks.checkDuplicate(String.valueOf(finalBroadcasterInfo1.getRoomNum()));
                                                                        if (duplicate != 0) {
                                                                            break;
                                                                        }
                                                                    }
                                                                    // The network is checked again here because time may
                                                                    // have passed since the first check, waiting for the
                                                                    // database read.
                                                                    if (NetworkUtils.isNetworkAvailable(mCtx)) {
                                                                        if (duplicate == 0) {
                                                                            // Non-VIP rooms get a viewer request; rooms with
                                                                            // isVipRoom 1 are handed to initVIProom. Any other
                                                                            // value gets neither.
                                                                            if (finalBroadcasterInfo1.getIsVipRoom() == 0) {
                                                                                ViewerCreateParams params = new ViewerCreateParams(
                                                                                        token, finalBroadcasterInfo1.getId());
                                                                                ViewerCreateInt.viewerCreateListener viewerCreateListener = new ViewerCreateInt.viewerCreateListener() {
                                                                                    @Override
                                                                                    public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                                                                                        // Success continues only when the response status
                                                                                        // equals the HTTP_REQUEST_SUCCESSFUL resource.
                                                                                        // isTutorial is passed through to welcome on every
                                                                                        // continuing branch.
                                                                                        if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                                                                            TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo1.getRoomNum()), "some reason", new TIMCallBack() {
                                                                                                @Override
                                                                                                public void onError(int code, String desc) {
                                                                                                    mListener.hideDialog();
                                                                                                    // Same code handling as the notification path: 6014
                                                                                                    // leads to auto-login, and 10013 continues as after
                                                                                                    // a join.
                                                                                                    if (code == 6014) {
                                                                                                        mListener.showDialog();
                                                                                                        TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                                                            @Override
                                                                                                            public void onError(int code, String desc) {
                                                                                                                mListener.hideDialog();
                                                                                                                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                                                                                                if (code == 10013) {
                                                                                                                    vip(finalBroadcasterInfo1);
                                                                                                                    welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                                                } else if (code == 6026) {
                                                                                                                    TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)), new IUIKitCallBack() {
                                                                                                                        @Override
                                                                                                                        public void onSuccess(Object data) {
                                                                                                                            vip(finalBroadcasterInfo1);
                                                                                                                            welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                                                        }

                                                                                                                        @Override
                                                                                                                        public void onError(String module, int errCode, String errMsg) {
                                                                                                                            LogUtils.d(TAG, module + " " + errCode + " " + errMsg);
                                                                                                                        }
                                                                                                                    });
                                                                                                                }
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onSuccess() {
                                                                                                                LogUtils.d(TAG, "Auto-Login success.");
                                                                                                                vip(finalBroadcasterInfo1);
                                                                                                                welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                                            }
                                                                                                        });
                                                                                                    } else if (code == 10013) {
                                                                                                        mListener.showDialog();
                                                                                                        vip(finalBroadcasterInfo1);
                                                                                                        welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                                    } else if (code == 10010) {
                                                                                                        // Code 10010 stops the attempt and, in tutorial
                                                                                                        // mode, opens the wallet. It returns before the log
                                                                                                        // line.
                                                                                                        mListener.showMessage(finalBroadcasterInfo1.getUser().getName() + " will be right back.");
                                                                                                        clickCount = 0;
                                                                                                        goToWallet(isTutorial);
                                                                                                        return;
                                                                                                    }
                                                                                                    LogUtils.d(TAG, "onError " + code + " " + desc);
                                                                                                }

                                                                                                @Override
                                                                                                public void onSuccess() {
                                                                                                    vip(finalBroadcasterInfo1);
                                                                                                    welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                                }
                                                                                            });
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailed(ResponseBody responseBody) {
                                                                                        mListener.hideDialog();
                                                                                        clickCount = 0;
                                                                                        try {
                                                                                            JSONObject jsonObject = new JSONObject(responseBody.string());
                                                                                            JSONObject object = jsonObject.getJSONObject("error");
                                                                                            String message = object.getString("message");
                                                                                            if (message.equals("You are blocked by the broadcaster.")) {
                                                                                                mListener.showMessage("You are blocked by " + finalBroadcasterInfo1.getUser().getName() + ".");
                                                                                                DBKicks mDBKicks = new DBKicks(mCtx);
                                                                                                mDBKicks.insertKick(finalBroadcasterInfo1.getRoomNum(),
                                                                                                        String.valueOf(userID), String.valueOf(userID));
                                                                                            } else {
                                                                                                mListener.showMessage(message);
                                                                                            }
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailure() {
                                                                                        // A failure with no response body hides the dialog
                                                                                        // and clears the gate.
                                                                                        mListener.hideDialog();
                                                                                        clickCount = 0;
                                                                                    }
                                                                                };
                                                                                new ViewerCreateImpl().requestViewerCreate(viewerCreateListener, mCtx, params);
                                                                            } else if (finalBroadcasterInfo1.getIsVipRoom() == 1) {
                                                                                mListener.initVIProom(finalBroadcasterInfo1);
                                                                            }
                                                                        } else {
                                                                            // The room is in the kick table, so the attempt
                                                                            // stops and, in tutorial mode, the wallet opens.
                                                                            mListener.hideDialog();
                                                                            mListener.showMessage("You cannot enter room");
                                                                            clickCount = 0;
                                                                            goToWallet(isTutorial);
                                                                        }
                                                                    } else {
                                                                        mListener.hideDialog();
                                                                        mListener.showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                                                                        clickCount = 0;
                                                                    }
                                                                } else {
                                                                    // Empty kick table: no kick lookup and no second
                                                                    // network check. The request and join handling match
                                                                    // the kick branch, with sendLog added on TUIKit and
                                                                    // parse failures.
                                                                    if (finalBroadcasterInfo1.getIsVipRoom() == 0) {
                                                                        ViewerCreateParams params = new ViewerCreateParams(
                                                                                token, finalBroadcasterInfo1.getId());
                                                                        ViewerCreateInt.viewerCreateListener viewerCreateListener = new ViewerCreateInt.viewerCreateListener() {
                                                                            @Override
                                                                            public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                                                                                if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                                                                    TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo1.getRoomNum()), "some reason", new TIMCallBack() {
                                                                                        @Override
                                                                                        public void onError(int code, String desc) {
                                                                                            mListener.hideDialog();
                                                                                            if (code == 6014) {
                                                                                                mListener.showDialog();
                                                                                                TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                                                    @Override
                                                                                                    public void onError(int code, String desc) {
                                                                                                        mListener.hideDialog();
                                                                                                        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                                                                                        if (code == 10013) {
                                                                                                            vip(finalBroadcasterInfo1);
                                                                                                            welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                                        } else if (code == 6026) {
                                                                                                            TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)), new IUIKitCallBack() {
                                                                                                                @Override
                                                                                                                public void onSuccess(Object data) {
                                                                                                                    vip(finalBroadcasterInfo1);
                                                                                                                    welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                                                }

                                                                                                                @Override
                                                                                                                public void onError(String module, int errCode, String errMsg) {
                                                                                                                    LogUtils.d(TAG, module + " " + errCode + " " + errMsg);
                                                                                                                    // A failed TUIKit login is logged with its module,
                                                                                                                    // code and message, and the gate is cleared so the
                                                                                                                    // user can tap again.
                                                                                                                    sendLog("onError-autoLogin-1", module + " errCode: " + errCode + " errMsg: " + errMsg, "enterLiveRoom");
                                                                                                                    clickCount = 0;
                                                                                                                }
                                                                                                            });
                                                                                                        }
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onSuccess() {
                                                                                                        LogUtils.d(TAG, "Auto-Login success.");
                                                                                                        vip(finalBroadcasterInfo1);
                                                                                                        welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                                    }
                                                                                                });

                                                                                            } else if (code == 10013) {
                                                                                                mListener.showDialog();
                                                                                                vip(finalBroadcasterInfo1);
                                                                                                welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                            } else if (code == 10010) {
                                                                                                mListener.showMessage(finalBroadcasterInfo1.getUser().getName() + " will be right back.");
                                                                                                clickCount = 0;
                                                                                                goToWallet(isTutorial);
                                                                                                return;
                                                                                            }
                                                                                            LogUtils.d(TAG, "onError " + code + " " + desc);
                                                                                        }

                                                                                        @Override
                                                                                        public void onSuccess() {
                                                                                            vip(finalBroadcasterInfo1);
                                                                                            welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                        }
                                                                                    });
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailed(ResponseBody responseBody) {
                                                                                mListener.hideDialog();
                                                                                try {
                                                                                    JSONObject jsonObject = new JSONObject(responseBody.string());
                                                                                    JSONObject object = jsonObject.getJSONObject("error");
                                                                                    String message = object.getString("message");
                                                                                    if (message.equals("You are blocked by the broadcaster.")) {
                                                                                        mListener.showMessage("You are blocked by " + finalBroadcasterInfo1.getUser().getName() + ".");
                                                                                        DBKicks mDBKicks = new DBKicks(mCtx);
                                                                                        mDBKicks.insertKick(finalBroadcasterInfo1.getRoomNum(),
                                                                                                String.valueOf(userID), String.valueOf(userID));
                                                                                        clickCount = 0;
                                                                                        goToWallet(isTutorial);
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    clickCount = 0;
                                                                                    sendLog("onFailed-createViewer-1", e.getMessage(),
                                                                                            "onFailed(ResponseBody createViewer)");
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailure() {
                                                                                sendLog("onFailure-createViewer", "onFailure", "onFailure()");
                                                                                mListener.hideDialog();
                                                                            }
                                                                        };
                                                                        new ViewerCreateImpl().requestViewerCreate(viewerCreateListener, mCtx, params);
                                                                    } else if (finalBroadcasterInfo1.getIsVipRoom() == 1) {
                                                                        mListener.initVIProom(finalBroadcasterInfo1);
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // Storage permission refused: the attempt stops with
                                                            // a prompt and no request is made.
                                                            mListener.hideDialog();
                                                            mListener.showMessage("please allow app permissions");
                                                        }
                                                    } catch (Exception e) {
                                                        sendLog("broadcast-data-firebase-error", e.getMessage(),
                                                                "catch");
                                                        mListener.hideDialog();
                                                        e.printStackTrace();
                                                        clickCount = 0;
                                                    }
                                                } else {
                                                    // Status 0 or 2: the broadcast has ended, so the
                                                    // tab's list fragment restarts and home refreshes,
                                                    // as in the notification path.
                                                    mListener.showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                                                    if (HomeFragment.type == 0) {
                                                        PopStarsFragment.onRestart();
                                                    } else if (HomeFragment.type == 1) {
                                                        RisingStarsFragment.onRestart();
                                                    } else if (HomeFragment.type == 2) {
                                                        HotStarsFragment.onRestart();
                                                    }
                                                    HomeFragment.refresh();
                                                }
                                            }
                                        } else {
                                            // The node exists but has no viewer_count, so the
                                            // attempt stops, is logged through sendLog, and the
                                            // gate is cleared.
                                            mListener.hideDialog();
                                            sendLog("viewer null error", "Viewer == null", "enterLiveRoom");
                                            clickCount = 0;
                                        }
                                    } else if (finalBroadcasterInfo1.getIsVipRoom() == 0) {
                                        // No broadcast entry in the database: request a viewer directly
                                        ViewerCreateParams params = new ViewerCreateParams(
                                                token, finalBroadcasterInfo1.getId());
                                        // Same join and auto-login handling as above. The
                                        // difference is that onError logs the raw code and
                                        // description before acting on them.
                                        ViewerCreateInt.viewerCreateListener viewerCreateListener = new ViewerCreateInt.viewerCreateListener() {
                                            @Override
                                            public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                                                if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                                    TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo1.getRoomNum()), "some reason", new TIMCallBack() {
                                                        @Override
                                                        public void onError(int code, String desc) {
                                                            LogUtils.d(TAG, "error message " + desc + " error code " + code);
                                                            mListener.hideDialog();
                                                            if (code == 6014) {
                                                                mListener.showDialog();
                                                                TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                    @Override
                                                                    public void onError(int code, String desc) {
                                                                        mListener.hideDialog();
                                                                        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                                                        if (code == 10013) {
                                                                            vip(finalBroadcasterInfo1);
                                                                            welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                        } else if (code == 6026) {
                                                                            TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)), new IUIKitCallBack() {
                                                                                @Override
                                                                                public void onSuccess(Object data) {
                                                                                    vip(finalBroadcasterInfo1);
                                                                                    welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                                }

                                                                                @Override
                                                                                public void onError(String module, int errCode, String errMsg) {
                                                                                    LogUtils.d(TAG, module + " s " + errCode + " " + errMsg);
                                                                                    sendLog("onError-autoLogin-2", module + " errCode: " + errCode + " errMsg: " + errMsg, "enterLiveRoom");
                                                                                    clickCount = 0;
                                                                                }
                                                                            });
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onSuccess() {
                                                                        LogUtils.d(TAG, "Auto-Login success.");
                                                                        vip(finalBroadcasterInfo1);
                                                                        welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                                    }
                                                                });
                                                            } else if (code == 10013) {
                                                                mListener.showDialog();
                                                                vip(finalBroadcasterInfo1);
                                                                welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                            } else if (code == 10010) {
                                                                mListener.showMessage(finalBroadcasterInfo1.getUser().getName() + " will be right back.");
                                                                clickCount = 0;
                                                                goToWallet(isTutorial);
                                                                return;
                                                            }
                                                            LogUtils.d(TAG, "onError " + code + " " + desc);
                                                        }

                                                        @Override
                                                        public void onSuccess() {
                                                            LogUtils.d(TAG, "Success apply join group");
                                                            vip(finalBroadcasterInfo1);
                                                            welcome(finalBroadcasterInfo1, mListener, viewerCreateSuccess, isTutorial);
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailed(ResponseBody responseBody) {
                                                mListener.hideDialog();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(responseBody.string());
                                                    JSONObject object = jsonObject.getJSONObject("error");
                                                    String message = object.getString("message");
                                                    if (message.equals("You are blocked by the broadcaster.")) {
                                                        mListener.showMessage("You are blocked by " + finalBroadcasterInfo1.getUser().getName() + ".");
                                                        DBKicks mDBKicks = new DBKicks(mCtx);
                                                        mDBKicks.insertKick(finalBroadcasterInfo1.getRoomNum(),
                                                                String.valueOf(userID), String.valueOf(userID));
                                                        goToWallet(isTutorial);
                                                        clickCount = 0;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    sendLog("onFailed-createViewer-2", e.getMessage(),
                                                            "onFailed(ResponseBody createViewer)");
                                                }
                                            }

                                            @Override
                                            public void onFailure() {
                                                // A failure with no response body only hides the
                                                // dialog.
                                                mListener.hideDialog();
                                            }
                                        };
                                        new ViewerCreateImpl().requestViewerCreate(viewerCreateListener, mCtx, params);
                                    } else if (finalBroadcasterInfo1.getIsVipRoom() == 1) {
                                        // A VIP room with no broadcast node still goes to
                                        // initVIProom.
                                        mListener.initVIProom(finalBroadcasterInfo1);
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    mListener.hideDialog();
                                    clickCount = 0;
                                }
                            });
                }
            } else {
                // No network at the first check: the message is shown, the gate cleared, and in
                // tutorial mode the wallet opens.
                mListener.hideDialog();
                mListener.showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                clickCount = 0;
                goToWallet(isTutorial);
            }
        }
    }
}
