/*
 * Drives the live-room viewer screen. It turns view requests into REST interactor calls, Firebase
 * Realtime Database reads, writes and transactions, and Tencent IM group and message calls, then
 * hands each result back to ViewerView. Every request passes this instance as its listener, so
 * replies arrive at onSuccess overloads told apart by their success type, with failures going to
 * the shared onFailed, onFail and onFailure handlers. onStart must run first, because it registers
 * the instance for IM events and has the view set itself up. State carried between calls includes
 * the IM conversation, paging numbers parsed from list replies, the swipe neighbours, and
 * per-request context such as the last banned-word message.
 */
package com.valtevio.android.presentation.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BannedWordParams;
import com.valtevio.android.data.restful.request.BlockBroadcasterParams;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.request.BulletMessageEarningsParams;
import com.valtevio.android.data.restful.request.GiftIDParams;
import com.valtevio.android.data.restful.request.GiftParams;
import com.valtevio.android.data.restful.request.GroupCallJoinParams;
import com.valtevio.android.data.restful.request.GroupCallLeaveParams;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.request.MyQuestParams;
import com.valtevio.android.data.restful.request.MyQuestUpdateParams;
import com.valtevio.android.data.restful.request.MySubscriptionParams;
import com.valtevio.android.data.restful.request.PrivateBroadcastParams;
import com.valtevio.android.data.restful.request.ProfileIDParams;
import com.valtevio.android.data.restful.request.ReportParams;
import com.valtevio.android.data.restful.request.ReportReasonsParams;
import com.valtevio.android.data.restful.request.SettingBySlugParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.request.SettingVipCallParams;
import com.valtevio.android.data.restful.request.TopUpReferralParams;
import com.valtevio.android.data.restful.request.UserFollowListParams;
import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.request.ViewerUpdateParams;
import com.valtevio.android.data.restful.request.VipRoomEarningParams;
import com.valtevio.android.data.restful.response.BannedWordSuccess;
import com.valtevio.android.data.restful.response.BlockBroadcasterSuccess;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.data.restful.response.BulletMessageEarningSuccess;
import com.valtevio.android.data.restful.response.GiftIDSuccess;
import com.valtevio.android.data.restful.response.GiftSuccess;
import com.valtevio.android.data.restful.response.GroupCallJoinSuccess;
import com.valtevio.android.data.restful.response.GroupCallLeaveSuccess;
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.MyQuestUpdateSuccess;
import com.valtevio.android.data.restful.response.MySubscriptionSuccess;
import com.valtevio.android.data.restful.response.PrivateBroadcastSuccess;
import com.valtevio.android.data.restful.response.ProfileIDSuccess;
import com.valtevio.android.data.restful.response.ReportReasonsSuccess;
import com.valtevio.android.data.restful.response.ReportSuccess;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.SettingVipCallSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.data.restful.response.TopUpReferralSuccess;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.data.restful.response.ViewerUpdateSuccess;
import com.valtevio.android.data.restful.response.VipRoomEarningSuccess;
import com.valtevio.android.domain.interactor.BannedWordImpl;
import com.valtevio.android.domain.interactor.BannedWordInt;
import com.valtevio.android.domain.interactor.BlockBroadcasterImpl;
import com.valtevio.android.domain.interactor.BlockBroadcasterInt;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.interactor.BroadcasterListImpl;
import com.valtevio.android.domain.interactor.BroadcasterListInt;
import com.valtevio.android.domain.interactor.BulletMessageEarningsImpl;
import com.valtevio.android.domain.interactor.BulletMessageEarningsInt;
import com.valtevio.android.domain.interactor.ChumsWhitelistImpl;
import com.valtevio.android.domain.interactor.ChumsWhitelistInt;
import com.valtevio.android.domain.interactor.GiftIDImpl;
import com.valtevio.android.domain.interactor.GiftIDInt;
import com.valtevio.android.domain.interactor.GiftImpl;
import com.valtevio.android.domain.interactor.GiftInt;
import com.valtevio.android.domain.interactor.GroupCallJoinImpl;
import com.valtevio.android.domain.interactor.GroupCallJoinInt;
import com.valtevio.android.domain.interactor.GroupCallLeaveImpl;
import com.valtevio.android.domain.interactor.GroupCallLeaveInt;
import com.valtevio.android.domain.interactor.KickViewerImpl;
import com.valtevio.android.domain.interactor.KickViewerInt;
import com.valtevio.android.domain.interactor.MyProfileImpl;
import com.valtevio.android.domain.interactor.MyProfileInt;
import com.valtevio.android.domain.interactor.MyQuestImpl;
import com.valtevio.android.domain.interactor.MyQuestInt;
import com.valtevio.android.domain.interactor.MyQuestUpdateImpl;
import com.valtevio.android.domain.interactor.MyQuestUpdateInt;
import com.valtevio.android.domain.interactor.MySubscriptionImpl;
import com.valtevio.android.domain.interactor.MySubscriptionInt;
import com.valtevio.android.domain.interactor.PrivateBroadcastImpl;
import com.valtevio.android.domain.interactor.PrivateBroadcastInt;
import com.valtevio.android.domain.interactor.ProfileIDImpl;
import com.valtevio.android.domain.interactor.ProfileIDInt;
import com.valtevio.android.domain.interactor.ReportImpl;
import com.valtevio.android.domain.interactor.ReportInt;
import com.valtevio.android.domain.interactor.ReportReasonsImpl;
import com.valtevio.android.domain.interactor.ReportReasonsInt;
import com.valtevio.android.domain.interactor.SettingBySlugImpl;
import com.valtevio.android.domain.interactor.SettingBySlugInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.interactor.SettingVipCallImpl;
import com.valtevio.android.domain.interactor.SettingVipCallInt;
import com.valtevio.android.domain.interactor.StickersImpl;
import com.valtevio.android.domain.interactor.StickersInt;
import com.valtevio.android.domain.interactor.TopUpReferralImpl;
import com.valtevio.android.domain.interactor.TopUpReferralInt;
import com.valtevio.android.domain.interactor.UserFollowImpl;
import com.valtevio.android.domain.interactor.UserFollowInt;
import com.valtevio.android.domain.interactor.UserFollowListImpl;
import com.valtevio.android.domain.interactor.UserFollowListInt;
import com.valtevio.android.domain.interactor.UserUnfollowImpl;
import com.valtevio.android.domain.interactor.UserUnfollowInt;
import com.valtevio.android.domain.interactor.UserWalletImpl;
import com.valtevio.android.domain.interactor.UserWalletInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.interactor.ViewerUpdateImpl;
import com.valtevio.android.domain.interactor.ViewerUpdateInt;
import com.valtevio.android.domain.interactor.VipRoomImpl;
import com.valtevio.android.domain.interactor.VipRoomInt;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Gestures;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implementing every listener interface on one class means a single instance is the callback
 * target for all requests below. Where several interfaces declare the same signature, such as
 * onFailed, onFail or onFailure, one method serves all of them. Extending IMEventListener lets the
 * same object receive IM session events once onStart registers it.
 */
public class ViewerPresenterImpl extends IMEventListener implements ViewerPresenter, IUIKitCallBack, ViewerCreateInt.viewerCreateListener, MyProfileInt.myProfileListener,
        ProfileIDInt.profileIDListener, GiftIDInt.giftIDlistener, BlockBroadcasterInt.blockBroadcasterListener, ReportReasonsInt.reportReasonsListener,
        ReportInt.reportIntListener, MySubscriptionInt.mySubscriptionListener, UserFollowListInt.userFollowListListener, UserFollowInt.followListener, UserUnfollowInt.unfollowListener,
        BroadcastUpdateInt.broadcastUpdateListeners, SettingBySlugInt.settingBySlugListener, PrivateBroadcastInt.privateBroadcastListener, TopUpReferralInt.topUpReferralListener,
        BroadcasterListInt.broadcasterListListener, UserWalletInt.userWalletListener, GroupCallJoinInt.groupCallListener, GroupCallLeaveInt.groupCallListener, BannedWordInt.bannedWordListener,
        SettingInt.settingListener, GiftInt.giftListener, SettingVipCallInt.vipCallSettingListener, VipRoomInt.vipRoomListener, ChumsWhitelistInt.chumsWhitelistListener, MyQuestInt.myQuestListener,
        BulletMessageEarningsInt.bulletMessageEarningsListener, KickViewerInt.kickViewerListener, StickersInt.stickerSendListener, StickersInt.stickerCategoryListener, StickersInt.stickerListener {
    private static String TAG = "ViewerPresenterImpl";
    private ViewerView mViewerView;
    private Activity mAct;
    private Context mCtx;
    /**
     * Holds the last parsed error body and is shared by onFailed and the navigation failure
     * listeners. onFailed sets it to null before parsing, so a body that cannot be read is never
     * judged by an earlier error.
     */
    private JSONObject mJSONObjectError;
    private ViewerCreateInt mViewerCreateInteractor;
    private ViewerUpdateInt mViewerUpdateInteractor;
    private MyProfileInt mMyProfileInteractor;
    private ProfileIDInt mProfileIDInteractor;
    private MySubscriptionInt mMySubscriptionInteractor;
    private GiftIDInt mGiftIDInteractor;
    private BlockBroadcasterInt mBlckBroadcasterInteractor;
    private ReportReasonsInt mRportReasonsInteractor;
    private ReportInt mRprtInteractor;
    private UserFollowListInt mUserFollowListInteractor;
    private UserFollowInt mUserFollowInteractor;
    private UserUnfollowInt mUserUnFollowInteractor;
    private BroadcastUpdateInt mBroadcastUpdateInteractor;
    private SettingBySlugInt mSettingBySlugInteractor;
    private PrivateBroadcastInt mPrivateBroadcastInteractor;
    private TopUpReferralInt mTopUpReferralInteractor;
    private BroadcasterListInt mBroadcasterListInteractor;
    private UserWalletInt mUserWalletInteractor;
    private GroupCallJoinInt mGroupCallJoinInteractor;
    private GroupCallLeaveInt mGroupCallLeaveInteractor;
    private BannedWordInt mBannedWordInteractor;
    private SettingInt mSettingInteractor;
    private GiftInt mGiftInteractor;
    /**
     * previousPage and nextPage keep page numbers parsed from pagination links and persist between
     * replies. starType is the list type sent with the broadcaster list request. mViewerLevel is
     * compared against MainActivity.groupCallJoinLevel when swipe navigation decides whether a
     * group-call room can be entered.
     */
    private int previousPage = 0, nextPage = 0, starType, mViewerLevel = 1;
    /**
     * page holds the pagination links text while it is parsed. bannedWord keeps the message given
     * to initBannedWords so the reply handler can return that same text to the view.
     */
    private String page, bannedWord;
    /**
     * Written by initProfileID and read when the profile reply arrives. It decides whether the
     * reply goes to the profile card or to the broadcaster's top-fans panel, so it must be set
     * before the request is sent.
     */
    private boolean isBroadcaster = false;
    /**
     * Neighbouring broadcasts picked by setUpBroadcasterList. Both are passed to
     * setNavigationLive, but only the side matching the current gesture is recomputed. The other
     * side keeps whatever an earlier call left there, or null before the first one.
     */
    private StarsListInfo starsListInfoNext = null, starsListInfoPrevious = null;
    private SettingVipCallInt mSettingVipCallInteractor;
    private VipRoomInt mVipRoomInteractor;
    private ChumsWhitelistInt mChumsWhitelistInteractor;
    private MyQuestInt mMyQuestInteractor;
    private BulletMessageEarningsInt mBulletMessageInt;
    private KickViewerImpl mKickViewerInt;
    private StickersImpl mStickerInt;

    /**
     * Creates one interactor per endpoint up front, so every request method below reuses the same
     * instance. The whitelist, quest update and viewer-create calls are the exceptions and build
     * their own.
     */
    public ViewerPresenterImpl(ViewerView viewerView, Context ctx, Activity act) {
        mViewerView = viewerView;
        mAct = act;
        mCtx = ctx;
        mViewerCreateInteractor = new ViewerCreateImpl();
        mViewerUpdateInteractor = new ViewerUpdateImpl();
        mMyProfileInteractor = new MyProfileImpl();
        mProfileIDInteractor = new ProfileIDImpl();
        mMySubscriptionInteractor = new MySubscriptionImpl();
        mGiftIDInteractor = new GiftIDImpl();
        mBlckBroadcasterInteractor = new BlockBroadcasterImpl();
        mRportReasonsInteractor = new ReportReasonsImpl();
        mRprtInteractor = new ReportImpl();
        mUserFollowListInteractor = new UserFollowListImpl();
        mUserFollowInteractor = new UserFollowImpl();
        mUserUnFollowInteractor = new UserUnfollowImpl();
        mBroadcastUpdateInteractor = new BroadcastUpdateImpl();
        mSettingBySlugInteractor = new SettingBySlugImpl();
        mPrivateBroadcastInteractor = new PrivateBroadcastImpl();
        mTopUpReferralInteractor = new TopUpReferralImpl();
        mBroadcasterListInteractor = new BroadcasterListImpl();
        mUserWalletInteractor = new UserWalletImpl();
        mGroupCallJoinInteractor = new GroupCallJoinImpl();
        mGroupCallLeaveInteractor = new GroupCallLeaveImpl();
        mBannedWordInteractor = new BannedWordImpl();
        mSettingInteractor = new SettingImpl();
        mGiftInteractor = new GiftImpl();
        mSettingVipCallInteractor = new SettingVipCallImpl();
        mVipRoomInteractor = new VipRoomImpl();
        mChumsWhitelistInteractor = new ChumsWhitelistImpl();
        mMyQuestInteractor = new MyQuestImpl();
        mBulletMessageInt = new BulletMessageEarningsImpl();
        mKickViewerInt = new KickViewerImpl();
        mStickerInt = new StickersImpl();
        // The viewer level is read once, from the user preferences file under viewerlevel, and
        // defaults to 1 when nothing is stored. It is not refreshed while this presenter lives.
        mViewerLevel = (Integer) SharePrefsUtils.get(ctx, "user", "viewerlevel", 1);
    }

    /**
     * Registers for IM events before the view starts setting up, so a forced logout during setup
     * already reaches onForceOffline. The view steps then run in a fixed order: listeners, network
     * check, Firebase, own profile, and finally the broadcast list.
     */
    @Override
    public void onStart() {
        TUIKit.addIMEventListener(this);
        mViewerView.setUpListeners();
        mViewerView.checkNetwork();
        mViewerView.setUpFirebase();
        mViewerView.setUpMyProfile();
        mViewerView.setUpBroadcastList();
    }

    /**
     * Logs in to TUIKit with a user signature generated on the device from the user ID. This
     * instance is the callback, so success lands in onSuccess(Object) and failure in
     * onError(String, int, String).
     */
    @Override
    public void initIMLogin(String userID) {
        TUIKit.login(userID, GenerateTestUserSig.genTestUserSig(userID), this);
    }

    /**
     * Raised when the same account signs in on another device. The localized notice is shown
     * first, then the view is told to handle the logout.
     */
    @Override
    public void onForceOffline() {
        super.onForceOffline();
        mViewerView.showMessage(mCtx.getResources().getString(R.string.text_account_logged_in_another_device));
        mViewerView.forceOffline();
    }

    @Override
    public void onDisconnected(int code, String desc) {
        super.onDisconnected(code, desc);
    }

    @Override
    public void initWatchRoom() {
        mViewerView.initTRTC();
    }

    /**
     * Connects a viewer to the room node broadcast/<roomID> in the second database reference. A
     * one-shot read fills the broadcaster panel and, when isEnabled, counts this viewer in through
     * a transaction. A persistent listener then keeps the panel, the ended state and the mute flag
     * current. The top-fans setup is requested at the end, without waiting for either read.
     */
    @Override
    public void initAudience(String broadcastsID, DatabaseReference mDatabase, int roomID, boolean isEnabled, int viewerID, DatabaseReference mDatabase2) {
        DatabaseReference databaseReference = mDatabase2.child("broadcast");
        final DatabaseReference query = databaseReference.child(String.valueOf(roomID));
        // This single read runs once, for the first panel fill and the join count. Later changes
        // to the node do not fire it again.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Integer chumsId, broadcastid, status, viewer_count, gems, followers, following, level;
                    String tfusername, tfavatar;
                    Integer tfId;
                    // Values are read into boxed types because a missing child yields null rather
                    // than a number. Each one is checked before it is relied on below.
                    broadcastid = dataSnapshot.child("broadcastid").getValue(int.class);
                    chumsId = dataSnapshot.child("chumsid").getValue(int.class);
                    status = dataSnapshot.child("status").getValue(int.class);
                    viewer_count = dataSnapshot.child("viewer_count").getValue(int.class);
                    gems = dataSnapshot.child("gems").getValue(int.class);
                    followers = dataSnapshot.child("followers").getValue(int.class);
                    following = dataSnapshot.child("following").getValue(int.class);
                    level = dataSnapshot.child("level").getValue(int.class);
                    tfavatar = dataSnapshot.child("tfavatar").getValue(String.class);
                    tfusername = dataSnapshot.child("tfusername").getValue(String.class);
                    tfId = dataSnapshot.child("tfid").getValue(int.class);
                    // The full panel is shown only when the counts and all three top-fan fields
                    // are present. Otherwise the top-fan fields are replaced by empty strings and
                    // ID 0, while the counts pass through as read.
                    if (viewer_count != null && gems != null && tfId != null && tfusername != null && tfavatar != null) {
                        mViewerView.initBroadcasterExperience(viewer_count, gems, followers, following, level, tfavatar, tfusername, tfId);
                    } else {
                        mViewerView.initBroadcasterExperience(viewer_count, gems, followers, following, level, "", "", 0);
                    }

                    // The viewer count is raised only when isEnabled and all eight numeric fields
                    // exist, so a half-written node is never incremented.
                    if (isEnabled) {
                        if (broadcastid != null && gems != null && viewer_count != null && chumsId != null && status != null && followers != null && following != null && level != null) {
                            DatabaseReference databaseReference1 = mDatabase2.child("broadcast");
                            // The transaction targets broadcast/<broadcastid>, using the ID stored
                            // inside the node rather than the roomID path used for the read.
                            databaseReference1.child(String.valueOf(broadcastid)).runTransaction(new Transaction.Handler() {
                                @Override
                                public Transaction.Result doTransaction(MutableData mutableData) {
                                    LiveViewers liveViewers = mutableData.getValue(LiveViewers.class);
                                    // Firebase may first run the handler against its local cache,
                                    // where the node can be absent. Returning the data unchanged
                                    // lets the transaction run again once the server value
                                    // arrives.
                                    if (liveViewers == null) {
                                        return Transaction.success(mutableData);
                                    }
                                    try {
                                        LogUtils.d("TR", liveViewers.broadcastid + " broadcastid");
                                        LogUtils.d("TR", liveViewers.chumsid + " chumsid");
                                        LogUtils.d("TR", liveViewers.followers + " followers");
                                        LogUtils.d("TR", liveViewers.following + " following");
                                        LogUtils.d("TR", liveViewers.status + " status");
                                        LogUtils.d("TR", liveViewers.gems + " gems");
                                        LogUtils.d("TR", liveViewers.level + " level");
                                        LogUtils.d("TR", liveViewers.viewer_count + " viewer_count");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Because the increment happens inside a transaction, a
                                    // concurrent join that conflicts is retried instead of lost.
                                    // For example, two viewers who both read 5 end with 7, not 6.
                                    liveViewers.viewer_count++;
                                    mutableData.setValue(liveViewers);
                                    return Transaction.success(mutableData);
                                }

                                @Override
                                public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                                    LogUtils.d(TAG, "postTransaction:onComplete:" + error);
                                    // Only a committed result that holds data reaches the view.
                                    // The view gets the original one-shot snapshot together with
                                    // the count as written, not the count that was read.
                                    if (committed && currentData != null) {
                                        LiveViewers committedViewers = currentData.getValue(LiveViewers.class);
                                        if (committedViewers != null) {
                                            mViewerView.onAudienceMove(dataSnapshot, committedViewers.viewer_count);
                                        }
                                    }
                                }
                            });


                        }
                    }


                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        DatabaseReference getVipCoin = databaseReference.child(String.valueOf(roomID));
        // This persistent listener fires on every change to the room node for as long as it stays
        // attached. Nothing in this class removes it.
        getVipCoin.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Integer chumsId, broadcastid, status, viewer_count, gems, followers, following, level;
                    String tfusername, tfavatar;
                    Integer tfId;
                    broadcastid = dataSnapshot.child("broadcastid").getValue(int.class);
                    chumsId = dataSnapshot.child("chumsid").getValue(int.class);
                    status = dataSnapshot.child("status").getValue(int.class);
                    viewer_count = dataSnapshot.child("viewer_count").getValue(int.class);
                    gems = dataSnapshot.child("gems").getValue(int.class);
                    followers = dataSnapshot.child("followers").getValue(int.class);
                    following = dataSnapshot.child("following").getValue(int.class);
                    level = dataSnapshot.child("level").getValue(int.class);
                    tfavatar = dataSnapshot.child("tfavatar").getValue(String.class);
                    tfusername = dataSnapshot.child("tfusername").getValue(String.class);
                    tfId = dataSnapshot.child("tfid").getValue(int.class);

                    // Status 2 switches the view to the broadcast-ended state. Any other status,
                    // or a missing one, leaves the screen as it is.
                    if (status != null) {
                        if (status == 2) {
                            mViewerView.initBroadcastEnded();
                        }
                    }

                    // Unlike the one-shot read, a missing viewer count or gem total is replaced by
                    // 0 here before it reaches the view.
                    if (viewer_count != null && gems != null && tfavatar != null && tfusername != null && tfId != null) {
                        mViewerView.initBroadcasterExperience((viewer_count), (gems), followers, following, level, tfavatar, tfusername, tfId);
                    } else {
                        mViewerView.initBroadcasterExperience((viewer_count == null ? 0 : viewer_count), (gems == null ? 0 : gems), followers, following, level, "", "", 0);
                    }

                    try {
                        // The viewer counts as muted when its chumsID from preferences appears
                        // among the string values under muted. The static flag is reset to false
                        // on every update, so deleting the ID unmutes the viewer. For example,
                        // muted holding "42" with chumsID 42 sets the flag, and an empty muted
                        // list clears it.
                        int viewerUserID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
                        MainActivity.isMuted = false;
                        for (DataSnapshot data : dataSnapshot.child("muted").getChildren()) {
                            if ((String.valueOf(viewerUserID)).equals(data.getValue(String.class))) {
                                MainActivity.isMuted = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Runs right after both listeners are attached, not after their first data arrives.
        mViewerView.initTopFans();
    }

    @Override
    public void initChatRoom() {
        mViewerView.initIM();
    }

    @Override
    public void onTapped(boolean isKeyboardShowing) {
        mViewerView.initChatBox(isKeyboardShowing);
    }

    /**
     * Group conversation for the current room. It is set by joinGroupChat, or on the first send if
     * that was not called, and reused by every later message.
     */
    TIMConversation conversation;

    @Override
    public void joinGroupChat(String roomID) {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(roomID));
    }

    /**
     * Wraps the text in a single text element. The groupId argument is not used: the group comes
     * from the stored conversation or from roomNum.
     */
    @Override
    public void onTapped(String message, String groupId, String roomNum) {
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem timTextElem = new TIMTextElem();
        timTextElem.setText(message);
        // A non-zero result from addElement means the element was not added, so the method returns
        // without sending.
        if (timMessage.addElement(timTextElem) != 0) {
            return;
        } else {
            if (conversation != null) {
                sendMessageNow(timMessage, message);
            } else {
                // Without an earlier joinGroupChat, the conversation is resolved from roomNum and
                // kept for later sends.
                conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(roomNum));
                sendMessageNow(timMessage, message);
            }
        }
    }

    /**
     * Echoes the text to the view on both outcomes, so the sender always sees the message locally.
     * A send error also asks the view to log in to IM again.
     */
    private void sendMessageNow(TIMMessage timMessage, String message) {
        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                mViewerView.initAutoLogin();
                mViewerView.onReceiveMessage(message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                mViewerView.onReceiveMessage(message);
                LogUtils.d(TAG, "SendMsg ok");
            }
        });
    }

    @Override
    public void initViews(boolean isBackPressed) {
        mViewerView.setUpViews(isBackPressed);
    }

    /**
     * Attaches the caller's two listeners: one on send_viewer_notification/<roomID> in the first
     * database and one on viewers/<roomID> in the second. Only the caller holds these listener
     * objects, so only the caller can detach them.
     */
    @Override
    public void initTopFans(DatabaseReference mDatabase, int roomID, DatabaseReference mDatabase1, ValueEventListener vipErningValueEvent, ValueEventListener viewerValueEvent) {
        mDatabase.child("send_viewer_notification").child(String.valueOf(roomID)).addValueEventListener(vipErningValueEvent);
        mDatabase1.child("viewers").child(String.valueOf(roomID)).addValueEventListener(viewerValueEvent);
    }

    @Override
    public void initProfile(String token) {
        MyProfileParams myProfileParams = new MyProfileParams(token);
        mMyProfileInteractor.requestMyProfile(this, mCtx, myProfileParams);
    }

    /**
     * The flag is stored before the request is sent and read when the reply arrives. A second call
     * made before the first reply therefore changes how the first reply is routed.
     */
    @Override
    public void initProfileID(String token, int userId, Boolean isBroadcaster) {
        this.isBroadcaster = isBroadcaster;
        ProfileIDParams profileIDParams = new ProfileIDParams(token, userId);
        mProfileIDInteractor.requestProfileID(this, mCtx, profileIDParams);
    }

    /**
     * Reports the viewer leaving broadcastId, then quits the room's IM group if the status is
     * successful. The quest update is sent for any reply, before the status check. Errors from the
     * update request and from the group quit are ignored.
     */
    @Override
    public void initLeaveBroadcast(final String token, final int broadcastId, final String roomNum) {
        try {
            ViewerUpdateParams viewerUpdateParams = new ViewerUpdateParams(token, broadcastId, "1", "1");
            mViewerUpdateInteractor.requestViewerUpdate(new ViewerUpdateInt.viewerUpdateListener() {
                @Override
                public void onSuccess(ViewerUpdateSuccess success) {
                    updatedQuest(token, broadcastId);
                    if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                        TIMGroupManager.getInstance().quitGroup(roomNum, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });

                    }
                }

                @Override
                public void onFailed(ResponseBody errorBody) {

                }

                @Override
                public void onFailure() {

                }
            }, mCtx, viewerUpdateParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the details of one gift. The reply is passed on in onSuccess(GiftIDSuccess), which
     * starts the gift's animation in the view.
     */
    @Override
    public void initAnimationInfo(String token, Integer giftId) {
        GiftIDParams giftIDParams = new GiftIDParams(token, giftId);
        mGiftIDInteractor.requestGiftID(this, mCtx, giftIDParams);
    }

    /**
     * Blocks the broadcaster for this user. A successful reply only shows the server's message;
     * the known "already blocked" error is silenced in onFailed.
     */
    @Override
    public void initBlock(String token, int broadcasterID) {
        BlockBroadcasterParams blockBroadcasterParams = new BlockBroadcasterParams(token, broadcasterID);
        mBlckBroadcasterInteractor.requestBlockBroadcaster(this, mCtx, blockBroadcasterParams);
    }

    /**
     * Files a report against the broadcast with the chosen reason and free-text comment. The
     * server's confirmation message is shown on success.
     */
    @Override
    public void initReport(String token, int broadcastID, String reason, String comment) {
        ReportParams reportParams = new ReportParams(token, broadcastID, reason, comment);
        mRprtInteractor.requestReport(this, mCtx, reportParams);
    }

    /**
     * Loads the user's subscriptions. onSuccess(MySubscriptionSuccess) turns each one into a VIP
     * package name for the view.
     */
    @Override
    public void initVip(String token) {
        MySubscriptionParams mySubscriptionParams = new MySubscriptionParams(token);
        mMySubscriptionInteractor.requestMySubscription(this, mCtx, mySubscriptionParams);
    }

    /**
     * Loads the reasons the report dialog offers. They are handed to the view unchanged.
     */
    @Override
    public void initReportReason(String token) {
        ReportReasonsParams reportReasonsParams = new ReportReasonsParams(token);
        mRportReasonsInteractor.requestReportReasons(this, mCtx, reportReasonsParams);
    }

    /**
     * type and pageNumber go straight into the request. The next page number is derived from the
     * reply's pagination links in onSuccess(UserFollowListSuccess).
     */
    @Override
    public void setUpFollowList(String token, int type, int pageNumber) {
        UserFollowListParams userFollowListParams = new UserFollowListParams(token, type, pageNumber);
        mUserFollowListInteractor.requestFollowList(this, mCtx, userFollowListParams);
    }

    /**
     * An action of 1 follows the user and any other value unfollows. The follow request takes the
     * user ID as a string, the unfollow request as an int. Both replies refresh the follow button
     * and show the server message.
     */
    @Override
    public void onTappedFollow(String token, int userId, String chumsId, int action) {
        if (action == 1) {
            UserFollowParams userFollowParams = new UserFollowParams(token, String.valueOf(userId), chumsId);
            mUserFollowInteractor.requestFollow(this, mCtx, userFollowParams);
        } else {
            UserUnfollowParams userUnfollowParams = new UserUnfollowParams(token, userId, chumsId);
            mUserUnFollowInteractor.requestUnfollow(this, mCtx, userUnfollowParams);
        }
    }

    /**
     * Sends a broadcast update with status "2" for roomID. The reply is checked but nothing
     * follows from it.
     */
    @Override
    public void initEndLive(String token, int roomID) {
        BroadcastUpdateParams broadcastUpdateParams = new BroadcastUpdateParams(token, roomID, "2");
        mBroadcastUpdateInteractor.requestBroadcastUpdate(this, mCtx, broadcastUpdateParams);
    }

    /**
     * Requests the settings for one slug. onSuccess(SettingBySlugSuccess) decides for each entry
     * whether it carries a price or a level.
     */
    @Override
    public void initPrivateBroadcast(String token, String slug) {
        SettingBySlugParams settingBySlugParams = new SettingBySlugParams(token, slug);
        mSettingBySlugInteractor.requestSettingBySlug(this, mCtx, settingBySlugParams);
    }

    /**
     * Pays for private viewing of the broadcast. The remaining time in the reply is passed to
     * setUpPrivate.
     */
    @Override
    public void initPrivateLive(String token, String broadcastId, Integer broadcasterUserId, int price, int timeLimit, int timeLeft) {
        PrivateBroadcastParams privateBroadcastParams = new PrivateBroadcastParams(token, broadcastId, broadcasterUserId, price, timeLimit, timeLeft);
        mPrivateBroadcastInteractor.requestPrivateBroadcast(this, mCtx, privateBroadcastParams);
    }

    /**
     * Follows the same reply path as initPrivateLive: the remaining time in the reply goes to
     * setUpPrivate.
     */
    @Override
    public void initVipRoomEarning(String token, int broadcastId, int broadcasterUserId, int amount, int timeLimit, int timeLeft) {
        VipRoomEarningParams vipRoomEarningParams = new VipRoomEarningParams(token, broadcastId, broadcasterUserId, amount, timeLimit, timeLeft);
        mVipRoomInteractor.requestVipRoomEarning(this, mCtx, vipRoomEarningParams);
    }

    /**
     * Loads the VIP call settings. Each non-null entry in the reply is passed to the view
     * separately.
     */
    @Override
    public void initVipCallSetting(String token) {
        SettingVipCallParams settingVipCallParams = new SettingVipCallParams(token);
        mSettingVipCallInteractor.requestVipCallSetting(this, mCtx, settingVipCallParams);
    }

    /**
     * Follows the opposing broadcast during a pk challenge through three reads on pkReference. A
     * one-shot read of broadcast/<player2BroadcastId> opens the panel. A persistent listener on
     * the same node refreshes the opponent's counts, and one on pk_challenges/<pkId> refreshes
     * both players' gem scores. The string arguments are passed unchanged to initPkExperience.
     */
    @Override
    public void initPk(DatabaseReference pkReference, String player2BroadcastId, String player2Name, String player2Avatar, String roomNum, String watchUrl, String pkBeginAt, String pkCurrentTime, String punishment, String pkId) {
        DatabaseReference databaseReference = pkReference.child("broadcast");
        final DatabaseReference query = databaseReference.child(String.valueOf(player2BroadcastId));
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Integer chumsId, broadcastid, status, viewer_count, gems, followers, following, level;
                    broadcastid = dataSnapshot.child("broadcastid").getValue(int.class);
                    chumsId = dataSnapshot.child("chumsid").getValue(int.class);
                    status = dataSnapshot.child("status").getValue(int.class);
                    viewer_count = dataSnapshot.child("viewer_count").getValue(int.class);
                    gems = dataSnapshot.child("gems").getValue(int.class);
                    followers = dataSnapshot.child("followers").getValue(int.class);
                    following = dataSnapshot.child("following").getValue(int.class);
                    level = dataSnapshot.child("level").getValue(int.class);

                    // The panel opens only while the opponent's status is 1 and both the viewer
                    // count and gems exist. Other boxed values may still be null when they are
                    // passed on.
                    if (status != null && status == 1) {
                        if (viewer_count != null && gems != null) {
                            mViewerView.initPkExperience(broadcastid, chumsId, viewer_count, gems, followers, following, level, player2Name, player2Avatar, roomNum, watchUrl, pkBeginAt, pkCurrentTime, punishment, pkId);
                        }
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Once status leaves 1, updates stop reaching the view, but the listener itself stays
        // attached.
        pkReference.child("broadcast").child(String.valueOf(player2BroadcastId)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Integer chumsId, broadcastid, status, viewer_count, gems, followers, following, level;
                    broadcastid = dataSnapshot.child("broadcastid").getValue(int.class);
                    chumsId = dataSnapshot.child("chumsid").getValue(int.class);
                    status = dataSnapshot.child("status").getValue(int.class);
                    viewer_count = dataSnapshot.child("viewer_count").getValue(int.class);
                    gems = dataSnapshot.child("gems").getValue(int.class);
                    followers = dataSnapshot.child("followers").getValue(int.class);
                    following = dataSnapshot.child("following").getValue(int.class);
                    level = dataSnapshot.child("level").getValue(int.class);
                    if (status != null && status == 1) {
                        if (viewer_count != null) {
                            mViewerView.initPk2Stats(viewer_count, gems, level);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Sends both players' scores on every change to the challenge node. Children that are
        // missing arrive at the view as nulls.
        pkReference.child("pk_challenges").child(pkId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Integer id, player1, player1Gems, player2, player2Gems;
                if (dataSnapshot.exists()) {
                    id = dataSnapshot.child("id").getValue(int.class);
                    player1 = dataSnapshot.child("player1").getValue(int.class);
                    player1Gems = dataSnapshot.child("player1Gems").getValue(int.class);
                    player2 = dataSnapshot.child("player2").getValue(int.class);
                    player2Gems = dataSnapshot.child("player2Gems").getValue(int.class);
                    mViewerView.initPlayerKillStats(id, player1, player1Gems, player2, player2Gems);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Asks the whitelist interactor about chumsUserID, with this instance as the listener for the
     * answer.
     */
    @Override
    public void checkAdminUser(String token, int chumsUserID) {
        mChumsWhitelistInteractor.requestValteVioWhitelistCheck(this, mCtx, chumsUserID, token);
    }

    /**
     * Both price and the coin text are converted to int here. The coin text is first reduced by
     * StringUtils.getWholeNumber. Integer.parseInt throws NumberFormatException to the caller if
     * either value is not a whole number. The reply reaches onSuccess(TopUpReferralSuccess).
     */
    @Override
    public void initTopUpReferral(String token, int viewerID, int broadcastID, String chumsCoins, String price) {
        TopUpReferralParams topUpReferralParams = new TopUpReferralParams(token, viewerID, broadcastID, Integer.parseInt(price), Integer.parseInt(StringUtils.getWholeNumber(chumsCoins)));
        mTopUpReferralInteractor.requestTopUpReferral(this, mCtx, topUpReferralParams);
    }

    /**
     * Quits every joined IM group except roomNumber, so the viewer stays only in the current
     * room's group. For example, with groups 100, 200 and a_1 while in 200, only 100 is quit. Quit
     * failures are ignored.
     */
    @Override
    public void leaveOtherRoom(String roomNumber) {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> result) {
                LogUtils.d(TAG, "getGroupList success: " + result.size());
                for (final TIMGroupBaseInfo info : result) {
                    LogUtils.d(TAG, "getGroupList success: " + result.size());
                    // Group IDs containing "_" are skipped
                    if (!info.getGroupId().contains("_")) {
                        // The current room is compared by exact string match, so it must be passed
                        // in the same form as the group ID.
                        if (!info.getGroupId().equals(roomNumber)) {
                            TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess() {
                                    LogUtils.d(TAG, info.getGroupId() + " quitted");
                                }
                            });
                        }
                        LogUtils.d(TAG, info.toString());
                    }
                }
                if (result.size() == 0) {
                    LogUtils.d(TAG, "getGroupList success but no data");
                }
            }
        });

    }

    /**
     * Maps whereFrom to the list type sent to the server: 0 gives 2, 1 gives 1 and 2 gives 3. Any
     * other value keeps the starType set by the previous call, which is 0 before the first call.
     */
    @Override
    public void initBroadcastList(String token, int whereFrom, int pageNumber) {
        if (whereFrom == 0) {
            starType = 2;
        } else if (whereFrom == 1) {
            starType = 1;
        } else if (whereFrom == 2) {
            starType = 3;
        }
        BroadcasterListParams broadcasterListParams = new BroadcasterListParams(token, String.valueOf(starType), pageNumber);
        mBroadcasterListInteractor.requestBroadcasterList(this, mCtx, broadcasterListParams);
    }

    @Override
    public void initUserWallet(String token) {
        UserWalletParams userWalletParams = new UserWalletParams(token);
        mUserWalletInteractor.requestUserWallet(this, mCtx, userWalletParams);
    }

    /**
     * The room ID is sent as a string together with the party-room flag. A successful reply shows
     * a fixed "joined" message in the view.
     */
    @Override
    public void initJoinGroupCall(String token, int broadcastID, boolean isPartyRoom) {
        GroupCallJoinParams groupCallJoinParams = new GroupCallJoinParams(token, String.valueOf(broadcastID), isPartyRoom);
        mGroupCallJoinInteractor.requestGroupCallJoin(this, mCtx, groupCallJoinParams);
    }

    /**
     * Leaving a group call also counts toward quest progress for the broadcast.
     */
    @Override
    public void initLeaveGroupCall(String token, int broadcastID, boolean isPartyRoom) {
        GroupCallLeaveParams groupCallLeaveParams = new GroupCallLeaveParams(token, String.valueOf(broadcastID), isPartyRoom);
        mGroupCallLeaveInteractor.requestGroupCallLeave(this, mCtx, groupCallLeaveParams);
        // The quest update is sent immediately after the leave request, without waiting for its
        // reply.
        updatedQuest(token, broadcastID);
    }

    /**
     * When nodeName is "viewers", this viewer is added to the room's viewer list. Any other
     * nodeName updates the room's shared broadcast node through a transaction.
     */
    @Override
    public void updateRealTimeInfo(DatabaseReference mDatabase, final int roomID, int userID, int chumsID, String avatar, String tfusername, String userLevel, String nodeName, int addGems, final int chumsidGems, int totalViewers, Boolean isFollow, int followers, final int userLevelNumber, String tfavatar, String tfusername2, int tfId) {
        if (nodeName.equals("viewers")) {
            String key = mDatabase.child("viewers").push().getKey();
            UserModel userModel = new UserModel(userID, tfusername, avatar, Integer.parseInt(userLevel), chumsID);
            Map<String, Object> childUpdates = new HashMap<>();
            Map<String, Object> userValues = userModel.toMap();
            // updateChildren with the path roomID/chumsID writes only this viewer's entry and
            // leaves other viewers in the room untouched. A repeat call with the same chumsID
            // overwrites that entry, so each viewer appears once. userLevel must be an integer
            // string, or Integer.parseInt throws.
            childUpdates.put(roomID + "/" + chumsID, userValues);
            mDatabase.child("viewers").updateChildren(childUpdates);
        } else {
            int[] chumsidGem = new int[1];
            mDatabase.child("broadcast").child(String.valueOf(roomID)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        Integer chumsId, broadcastid, status, viewer_count, gems, followers, following, level;
                        String tfusername, tfavatar;
                        Integer tfId;
                        broadcastid = dataSnapshot.child("broadcastid").getValue(int.class);
                        chumsId = dataSnapshot.child("chumsid").getValue(int.class);
                        status = dataSnapshot.child("status").getValue(int.class);
                        viewer_count = dataSnapshot.child("viewer_count").getValue(int.class);
                        gems = dataSnapshot.child("gems").getValue(int.class);
                        followers = dataSnapshot.child("followers").getValue(int.class);
                        following = dataSnapshot.child("following").getValue(int.class);
                        level = dataSnapshot.child("level").getValue(int.class);
                        tfavatar = dataSnapshot.child("tfavatar").getValue(String.class);
                        tfusername = dataSnapshot.child("tfusername").getValue(String.class);
                        tfId = dataSnapshot.child("tfid").getValue(int.class);
                        if (viewer_count != null && gems != null) {
                            chumsidGem[0] = gems;
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
            // Runs as a transaction on broadcast/<roomID>, so gem additions from several viewers
            // are applied to the latest server value instead of overwriting one another.
            mDatabase.child("broadcast").child(String.valueOf(roomID)).runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    LiveViewers liveViewers = mutableData.getValue(LiveViewers.class);
                    LogUtils.d("ViewerPresenter", mutableData.child("tfavatar") + " tfid");
                    if (liveViewers == null) {
                        return Transaction.success(mutableData);
                    }
                    LogUtils.d("ViewerPresenter", liveViewers.tfavatar + " tfavatar");
                    LogUtils.d("ViewerPresenter", liveViewers.tfusername + " tfusername");
                    liveViewers.broadcastid = roomID;
                    // Continue from whichever gem total is higher: the live node or the caller's
                    if (liveViewers.gems > chumsidGems) {
                        // Examples with addGems 10: node 100 and caller 80 give 110; node 50 and
                        // caller 80 give 90; node 80 and caller 80 give 90.
                        liveViewers.gems += addGems;
                    } else if (chumsidGems > liveViewers.gems) {
                        liveViewers.gems = chumsidGems + addGems;
                    } else {
                        liveViewers.gems = liveViewers.gems + addGems;
                    }
                    // These fields are overwritten with the caller's values, not merged.
                    // viewer_count becomes totalViewers, chumsid becomes chumsID and status
                    // becomes 1.
                    liveViewers.viewer_count = totalViewers;
                    liveViewers.chumsid = chumsID;
                    liveViewers.status = 1;
                    // isFollow true adds one follower, false removes one but never goes below 0,
                    // and null leaves the count as it is. For example, 0 followers with isFollow
                    // false stays 0.
                    if (isFollow != null && isFollow) {
                        liveViewers.followers = liveViewers.followers + 1;
                    } else {
                        if (isFollow != null && liveViewers.followers > 0) {
                            liveViewers.followers = liveViewers.followers - 1;
                        }
                    }

                    // following takes the followers argument, and level takes userLevelNumber.
                    // Both replace whatever the node held.
                    liveViewers.following = followers;
                    liveViewers.level = userLevelNumber;
                    mutableData.setValue(liveViewers);

                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                    LogUtils.d(TAG, "postTransaction:onComplete:" + error);
                }
            });
        }
    }

    /**
     * The message is stored before the request so that onSuccess(BannedWordSuccess) can pass the
     * same text back to the view with the result.
     */
    @Override
    public void initBannedWords(String token, String message) {
        bannedWord = message;
        BannedWordParams bannedWordParams = new BannedWordParams(token, message);
        mBannedWordInteractor.requestBannedWord(this, mCtx, bannedWordParams);
    }

    @Override
    public void initSettings(String token) {
        SettingParams settingParams = new SettingParams(token);
        mSettingInteractor.requestSetting(this, mCtx, settingParams);
    }

    /**
     * Holds the viewer-create request built by the most recent navigation attempt, including
     * attempts made recursively.
     */
    ViewerCreateParams params;

    @Override
    public void loadAssets(String token) {
        GiftParams giftParams = new GiftParams(token);
        mGiftInteractor.requestGift(this, mCtx, giftParams);
    }

    /**
     * Picks the broadcast to move to after a swipe and asks the server to enter it. SWIPE_DOWN
     * targets the item before broadcastNumber in starsList and SWIPE_UP the item after, with both
     * list ends wrapping around. On success the view gets both neighbours and the create reply
     * through setNavigationLive. There are three paths: pagination present on API level N or
     * later, pagination present below N, and no pagination.
     */
    @Override
    public void setUpBroadcasterList(String token, int broadcastNumber, Pagination pagination, List<StarsListInfo> starsList, int gestureIntValue) {
        if (pagination != null) {

            if (starsList.size() > 0) {
                int minusPosition, nextPosition;
                // This path finds neighbours by index. Unlike the other two, it skips group-call
                // rooms the viewer's level is too low to join.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {

                        StarsListInfo starsListInfo = null;
                        // If no item matches, starsListInfo stays null and indexOf returns -1.
                        // Previous then wraps from -2 to the last item and next becomes index 0,
                        // so navigation still lands at one end of the list.
                        for (StarsListInfo starsListInfo1 : starsList) {
                            if (broadcastNumber == starsListInfo1.getId()) {
                                starsListInfo = starsListInfo1;
                                break;
                            }
                        }
                        int position = starsList.indexOf(starsListInfo);
                        minusPosition = position - 1;
                        // Wrap-around with 3 items: at index 0, previous is index 2 and next is
                        // index 1. At index 2, next would be 3, which is past the end, so it
                        // becomes 0.
                        if (minusPosition < 0) {
                            minusPosition = starsList.size() - 1;
                        }
                        position = position + 1;
                        nextPosition = position <= starsList.size() - 1 ? position : 0;
                        // Only the neighbour on the swipe side is recomputed here. The other side
                        // keeps its value from an earlier call.
                        if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                            starsListInfoPrevious = starsList.get(minusPosition);
                        }
                        if (gestureIntValue == Gestures.SWIPE_UP.getGesture()) {
                            starsListInfoNext = starsList.get(nextPosition);
                        }
                        // A group-call neighbour below the viewer's join level is skipped by
                        // recursing from it in the same direction. hasJoinableRoom stops this when
                        // every room is a group call, since no room would then pass the check; the
                        // progress dialog is hidden instead. MainActivity.groupCallJoinLevel is
                        // parsed on each pass and must hold an integer string.
                        if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture() && starsListInfoPrevious.getIsGroupCall() == 1 && mViewerLevel < Integer.parseInt(MainActivity.groupCallJoinLevel)) {
                            if (hasJoinableRoom(starsList)) {
                                setUpBroadcasterList(token, starsListInfoPrevious.getId(), pagination, starsList, gestureIntValue);
                            } else {
                                mViewerView.hideDialog();
                            }
                            return;
                        } else if (gestureIntValue == Gestures.SWIPE_UP.getGesture() && starsListInfoNext.getIsGroupCall() == 1 && mViewerLevel < Integer.parseInt(MainActivity.groupCallJoinLevel)) {
                            if (hasJoinableRoom(starsList)) {
                                setUpBroadcasterList(token, starsListInfoNext.getId(), pagination, starsList, gestureIntValue);
                            } else {
                                mViewerView.hideDialog();
                            }
                            return;
                        }
                        // Any gesture other than SWIPE_DOWN enters the next broadcast.
                        if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                            params = new ViewerCreateParams(token, starsListInfoPrevious.getId());
                        } else {
                            params = new ViewerCreateParams(token, starsListInfoNext.getId());
                        }
                        // A fresh interactor and an inline listener are used so that this reply
                        // does not arrive at the class-level onSuccess(ViewerCreateSuccess).
                        new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                            @Override
                            public void onSuccess(ViewerCreateSuccess success) {
                                if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                    mViewerView.setNavigationLive(pagination, starsListInfoPrevious, starsListInfoNext, gestureIntValue, success);
                                }
                            }

                            // Only the exact "blocked by the broadcaster" text leads to a retry
                            // from the blocked room. With a single item there is nowhere else to
                            // go, so the view shows the block notice. Any other error only hides
                            // the dialog, and reading errorBody.string() consumes the body.
                            @Override
                            public void onFailed(ResponseBody errorBody) {
                                mViewerView.hideDialog();
                                try {
                                    mJSONObjectError = new JSONObject(errorBody.string());
                                    if (mJSONObjectError.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")) {
                                        if (starsList.size() > 1) {
                                            if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                                                setUpBroadcasterList(token, starsListInfoPrevious.getId(), pagination, starsList, gestureIntValue);
                                            } else {
                                                setUpBroadcasterList(token, starsListInfoNext.getId(), pagination, starsList, gestureIntValue);
                                            }
                                        } else {
                                            mViewerView.showBlocked("You cannot enter room");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure() {
                                mViewerView.hideDialog();
                            }
                        }, mCtx, params);
                    } catch (Exception e) {
                        // Any exception while choosing or requesting the next room closes the
                        // screen. The cast requires mCtx to be an Activity.
                        e.printStackTrace();
                        ((Activity) mCtx).finish();
                    }
                } else {
                    // Below API level N, the matching item is found with a loop. The list ends are
                    // handled by catching the IndexOutOfBoundsException thrown by get(-1) or
                    // get(size).
                    for (int position = 0; position < starsList.size(); position++) {
                        if (starsList.get(position).getId() == broadcastNumber) {
                            minusPosition = position - 1;
                            try {
                                starsListInfoPrevious = starsList.get(minusPosition);
                                if (starsListInfoPrevious.getIsGroupCall() == 1 && mViewerLevel < Integer.parseInt(MainActivity.groupCallJoinLevel)) {
                                    if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                                        setUpBroadcasterList(token, starsListInfoPrevious.getId(), pagination, starsList, gestureIntValue);
                                    } else {
                                        setUpBroadcasterList(token, starsListInfoNext.getId(), pagination, starsList, gestureIntValue);
                                    }
                                }
                            } catch (Exception e) {
                                // At the first item, previous wraps to the last. If that last item
                                // is a group call, the screen closes, whatever the viewer's level.
                                e.printStackTrace();
                                mViewerView.hideDialog();
                                starsListInfoPrevious = starsList.get(starsList.size() - 1);
                                if (starsListInfoPrevious.getIsGroupCall() == 1) {
                                    ((Activity) mCtx).finish();
                                }

                            }
                            // The next neighbour is taken from the item after the match, and the
                            // list end is handled in the catch below.
                            nextPosition = position + 1;
                            try {
                                starsListInfoNext = starsList.get(nextPosition);
                                if (starsListInfoNext.getIsGroupCall() == 1 && mViewerLevel < Integer.parseInt(MainActivity.groupCallJoinLevel)) {
                                    if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                                        setUpBroadcasterList(token, starsListInfoPrevious.getId(), pagination, starsList, gestureIntValue);
                                    } else {
                                        setUpBroadcasterList(token, starsListInfoNext.getId(), pagination, starsList, gestureIntValue);
                                    }
                                }
                            } catch (Exception e) {
                                // At the last item, next wraps to the first, and the same
                                // group-call rule closes the screen.
                                e.printStackTrace();
                                mViewerView.hideDialog();
                                starsListInfoNext = starsList.get(0);
                                if (starsListInfoNext.getIsGroupCall() == 1) {
                                    ((Activity) mCtx).finish();
                                }
                            }

                            // The gesture picks which neighbour to enter, as in the API level N
                            // path.
                            if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                                params = new ViewerCreateParams(token, starsListInfoPrevious.getId());
                            } else {
                                params = new ViewerCreateParams(token, starsListInfoNext.getId());
                            }
                            new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                                @Override
                                public void onSuccess(ViewerCreateSuccess success) {
                                    if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                        mViewerView.setNavigationLive(pagination, starsListInfoPrevious, starsListInfoNext, gestureIntValue, success);
                                    }
                                }

                                @Override
                                public void onFailed(ResponseBody errorBody) {
                                    mViewerView.hideDialog();
                                    try {
                                        mJSONObjectError = new JSONObject(errorBody.string());
                                        if (mJSONObjectError.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")) {
                                            if (starsList.size() > 1) {
                                                if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                                                    setUpBroadcasterList(token, starsListInfoPrevious.getId(), pagination, starsList, gestureIntValue);
                                                } else {
                                                    setUpBroadcasterList(token, starsListInfoNext.getId(), pagination, starsList, gestureIntValue);
                                                }
                                            } else {
                                                mViewerView.showBlocked("You cannot enter room");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    mViewerView.hideDialog();
                                }
                            }, mCtx, params);
                        }
                    }
                }
            }
        } else {
            // Without pagination, neighbours are found the same way, using the exception-based
            // wrap-around, but group-call rooms are not skipped.
            if (starsList.size() > 0) {
                for (int position = 0; position < starsList.size(); position++) {
                    if (starsList.get(position).getId() == broadcastNumber) {
                        try {
                            starsListInfoPrevious = starsList.get(position - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mViewerView.hideDialog();
                            starsListInfoPrevious = starsList.get(starsList.size() - 1);
                        }
                        try {
                            starsListInfoNext = starsList.get(position + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mViewerView.hideDialog();
                            starsListInfoNext = starsList.get(0);
                        }
                        // SWIPE_DOWN enters the previous item; every other gesture enters the next
                        // one.
                        if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                            params = new ViewerCreateParams(token, starsListInfoPrevious.getId());
                        } else {
                            params = new ViewerCreateParams(token, starsListInfoNext.getId());
                        }
                        new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                            @Override
                            public void onSuccess(ViewerCreateSuccess success) {
                                if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                    mViewerView.setNavigationLive(pagination, starsListInfoPrevious, starsListInfoNext, gestureIntValue, success);
                                }
                            }

                            @Override
                            public void onFailed(ResponseBody errorBody) {
                                mViewerView.hideDialog();
                                try {
                                    mJSONObjectError = new JSONObject(errorBody.string());
                                    if (mJSONObjectError.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")) {
                                        if (starsList.size() > 1) {
                                            if (gestureIntValue == Gestures.SWIPE_DOWN.getGesture()) {
                                                setUpBroadcasterList(token, starsListInfoPrevious.getId(), pagination, starsList, gestureIntValue);
                                            } else {
                                                setUpBroadcasterList(token, starsListInfoNext.getId(), pagination, starsList, gestureIntValue);
                                            }
                                        } else {
                                            mViewerView.showBlocked("You cannot enter room");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure() {
                                mViewerView.hideDialog();
                            }
                        }, mCtx, params);
                    }
                }
            }
        }

    }

    /**
     * Returns true when at least one room is not a group call. Such a room passes the level check
     * for any viewer, so the skip recursion in setUpBroadcasterList can stop there. An empty list
     * returns false.
     */
    private boolean hasJoinableRoom(List<StarsListInfo> starsList) {
        for (StarsListInfo info : starsList) {
            if (info.getIsGroupCall() != 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reached when the TUIKit login started by initIMLogin succeeds. It announces entry with a
     * system message, then lists the joined groups.
     */
    @Override
    public void onSuccess(Object viewerCreateSuccessObject) {
        mViewerView.sendSystemMessage("Enter");
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> result) {
                LogUtils.d(TAG, "getGroupList success: " + result.size());
                for (final TIMGroupBaseInfo info : result) {
                    // Groups whose ID contains an underscore are ignored. Every remaining group of
                    // type Public triggers showInvitation once, so two such groups show it twice.
                    if (!info.getGroupId().contains("_")) {
                        if (info.getGroupType().equals("Public")) {
                            mViewerView.showInvitation("");
                        }
                        LogUtils.d(TAG, info.toString());
                    }
                }
                if (result.size() == 0) {
                    LogUtils.d(TAG, "getGroupList success but no data");
                }
            }
        });
    }

    @Override
    public void onSuccess(ViewerCreateSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

        }
    }

    /**
     * Only a profile with a VIP subscription above 0 is sent to the view. Other profiles produce
     * no view call.
     */
    @Override
    public void onSuccess(MyProfileSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getData().getVipSubscription() > 0) {
                mViewerView.sendVip(success.getData().getAvatar(), success.getData().getVipSubscription(), success.getData().getChumsId());
            }
        }
    }

    /**
     * The reply is routed by isBroadcaster, as last set by initProfileID.
     */
    @Override
    public void onSuccess(ProfileIDSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (!isBroadcaster) {
                mViewerView.setUpProfileInfo(success.getData());
            } else {
                mViewerView.setUpBroadcastersTopFans(success.getData());
            }
        }
    }

    /**
     * Starts the animation for the gift details requested by initAnimationInfo.
     */
    @Override
    public void onSuccess(GiftIDSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.startAnimation(success.getData());
        }
    }

    /**
     * Shows the server's confirmation text for the block.
     */
    @Override
    public void onSuccess(BlockBroadcasterSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.showMessage(success.getMessage());
        }
    }

    /**
     * Shows the server's confirmation text for the report.
     */
    @Override
    public void onSuccess(ReportSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.showMessage(success.getMessage());
        }
    }

    /**
     * setUpVip is called once per subscription, in list order. An empty list sends the text "No
     * Vip" instead.
     */
    @Override
    public void onSuccess(MySubscriptionSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getData().size() > 0) {
                for (int x = 0; x < success.getData().size(); x++) {
                    mViewerView.setUpVip(success.getData().get(x).getSubscriptionOption().getVipPackage().getName());
                }
            } else {
                mViewerView.setUpVip("No Vip");
            }
        }
    }

    /**
     * The reasons go to the view unchanged, for the report dialog.
     */
    @Override
    public void onSuccess(ReportReasonsSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.setUpReportReasons(success.getData());
        }
    }

    /**
     * A reply without pagination reaches neither view method.
     */
    @Override
    public void onSuccess(UserFollowListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getPagination() != null) {
                // The links are handled as their toString text. The page number is whatever
                // follows the last '=', with a closing brace removed; for example, text ending in
                // page=3} gives 3. Text that lacks next, or is exactly [], sets nextPage to 0.
                page = success.getPagination().getLinks().toString();
                if (!page.equals("[]") && page.contains("next")) {
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                } else {
                    nextPage = 0;
                }
                mViewerView.initAllFollowList(success.getPagination(), nextPage);
                mViewerView.loadFollowList(success.getPagination(), nextPage, success.getData());
            }
        }
    }

    /**
     * Refreshes the follow button and shows the server message before checking the quest data.
     */
    @Override
    public void onSuccess(UserFollowSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.setUpFollowBroadcaster();
            mViewerView.showMessage(success.getMessage());
            // When the follow also completes a quest, a reward popup is built here from a new
            // dialog, with the reward inserted into the coin message.
            if (success.getData() != null) {
                if (success.getData().isProgressCompleted()) {
                    Dialog questDialog = new Dialog(mCtx, R.style.Dialog);
                    AlertUtils.showQuestPopup(questDialog, mCtx, String.format("You Received\n%s coins\n View them in your wallet", success.getData().getReward()));
                }
            }

        }
    }

    /**
     * Unfollowing refreshes the same follow button and shows the server message. Unlike following,
     * it never shows a quest popup.
     */
    @Override
    public void onSuccess(UserUnfollowSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.setUpFollowBroadcaster();
            mViewerView.showMessage(success.getMessage());
        }
    }

    @Override
    public void onSuccess(BroadcastUpdateSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
        }
    }

    /**
     * The remaining private viewing time from the reply goes to setUpPrivate.
     */
    @Override
    public void onSuccess(PrivateBroadcastSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.setUpPrivate(success.getData().getRemaingTime());
        }
    }

    /**
     * Entries are checked in order. A coin value under the slug private-live shows a price.
     * Otherwise a chummy level or a join level is shown through showChummyLevel, and entries with
     * none of these are ignored.
     */
    @Override
    public void onSuccess(SettingBySlugSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int x = 0; x < success.getData().size(); x++) {
                if (success.getData().get(x).getValue().getCoin() != null && success.getData().get(x).getSlug().equals("private-live")) {
                    mViewerView.showPrice(success.getData().get(x));
                } else {
                    if (success.getData().get(x).getValue().getChummyLevel() != null) {
                        mViewerView.showChummyLevel(success.getData().get(x));
                    } else if (success.getData().get(x).getValue().getJoinLevel() != null) {
                        mViewerView.showChummyLevel(success.getData().get(x));
                    }
                }
            }
        }
    }

    /**
     * Parses paging numbers from the links, then passes each visible broadcast to the view. The
     * view's progress dialog is hidden at the end.
     */
    @Override
    public void onSuccess(BroadcasterListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getPagination() != null) {
                // The links text is split by which of next and previous it contains. Only next
                // sets nextPage, only previous sets previousPage, and both uses StringUtils to cut
                // out each part. Because nextPage is a field, a reply with only a previous link
                // keeps the value from an earlier reply.
                page = success.getPagination().getLinks().toString();
                if (!page.equals("[]") && page.contains("next") && !page.contains("previous")) {
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                    LogUtils.d("PAGES menu", previousPage + " " + nextPage);
                } else if (!page.equals("[]") && !page.contains("next") && page.contains("previous")) {
                    previousPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                    LogUtils.d("PAGES menu", previousPage + " " + nextPage);
                } else if (!page.equals("[]") && page.contains("next") && page.contains("previous")) {
                    previousPage = Integer.parseInt(StringUtils.getPreviousPage(page).substring(StringUtils.getPreviousPage(page).lastIndexOf("=") + 1));
                    nextPage = Integer.parseInt(StringUtils.getNextPage(page).substring(StringUtils.getNextPage(page).lastIndexOf("=") + 1).replace("}", ""));
                    LogUtils.d("PAGES menu", previousPage + " " + nextPage);
                }
                if (success.getData().size() > 0) {
                    // With pagination, the loop runs up to the pagination count, so that count
                    // must not exceed the data size. Only broadcasts with status 1, not private
                    // and not a VIP room, reach the view.
                    for (int x = 0; x < success.getPagination().getCount(); x++) {
                        if (success.getData().get(x).getStatus() == 1 && success.getData().get(x).getIsPrivate() == 0 && success.getData().get(x).getIsVipRoom() == 0) {
                            mViewerView.initLiveBroadcasts(success.getPagination(), success.getData().get(x));
                        }
                    }
                }
                // A positive nextPage asks the view to load the following page.
                if (nextPage > 0) {
                    mViewerView.initNextPage(nextPage);
                }
            } else {
                // Without pagination, the whole data list is filtered with the same three
                // conditions.
                if (success.getData().size() > 0) {
                    for (int x = 0; x < success.getData().size(); x++) {
                        if (success.getData().get(x).getStatus() == 1 && success.getData().get(x).getIsPrivate() == 0 && success.getData().get(x).getIsVipRoom() == 0) {
                            mViewerView.initLiveBroadcasts(success.getPagination(), success.getData().get(x));
                        }
                    }
                }
            }
            // The dialog is hidden here only for a successful status; failures hide it in onFailed
            // or onFailure.
            mViewerView.hideDialog();
        }
    }

    /**
     * The wallet data goes to the view unchanged.
     */
    @Override
    public void onSuccess(UserWalletSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.setMyWallet(success.getData());
        }
    }

    /**
     * The view gets a fixed message rather than the server's text.
     */
    @Override
    public void onSuccess(GroupCallJoinSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.initJoinGroupCall("Successfully joined call");
        }
    }

    /**
     * The server's message is passed to initLeaveGroupCall. onFailed reuses the same view method
     * when the user is already in the call.
     */
    @Override
    public void onSuccess(GroupCallLeaveSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.initLeaveGroupCall(success.getMessage());
        }
    }

    /**
     * An empty list is passed on as null. In both cases the stored message goes back with the
     * result.
     */
    @Override
    public void onSuccess(BannedWordSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getData().isEmpty()) {
                mViewerView.setUpMessage(bannedWord, null);
            } else {
                mViewerView.setUpMessage(bannedWord, success.getData());
            }
        }
    }

    /**
     * The settings list goes to the view unchanged.
     */
    @Override
    public void onSuccess(SettingSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.setUpSettings(success.getData());
        }
    }

    /**
     * Only gifts whose status string is "1" are offered to the view.
     */
    @Override
    public void onSuccess(GiftSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int x = 0; x < success.getData().size(); x++) {
                if (success.getData().get(x).getStatus().equals("1")) {
                    mViewerView.initGifts(success.getData().get(x));
                }
            }
        }
    }

    /**
     * Each non-null VIP call setting is passed to the view separately, and null entries are
     * skipped.
     */
    @Override
    public void onSuccess(SettingVipCallSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int x = 0; x < success.getData().size(); x++) {
                if (success.getData().get(x) != null) {
                    mViewerView.initVipCallSetting(success.getData().get(x));
                }
            }
        }
    }

    /**
     * Uses setUpPrivate just like the private broadcast reply, passing the remaining time.
     */
    @Override
    public void onSuccess(VipRoomEarningSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.setUpPrivate(success.getData().getRemaingTime());
        }
    }

    /**
     * Shared handler for replies that came back with an error body. It tries response shapes in
     * order, each running only when the previous one throws: a message with an errors.new_password
     * list; error.message matched against known texts; a message with an errors.password list; and
     * finally a bare message. The dialog is hidden in every case.
     */
    @Override
    public void onFailed(ResponseBody errorBody) {
        try {
            // Reset before parsing. If the body cannot be parsed, the field stays null and every
            // fallback throws and is caught, instead of acting on an earlier error.
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(errorBody.string());
            mViewerView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Each known text maps to a specific view action. The "already blocked" and
                // "already ended" texts are matched only so that nothing is shown for them.
                if (mJSONObjectError.getJSONObject("error").getString("message").equals("Insufficient balance")) {
                    mViewerView.showNotEnoughBalance();
                } else if (mJSONObjectError.getJSONObject("error").getString("message").equals("Broadcast already BLOCK.")) {
                } else if (mJSONObjectError.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")) {
                    mViewerView.showBlocked(mJSONObjectError.getJSONObject("error").getString("message"));
                } else if (mJSONObjectError.getJSONObject("error").getString("message").equals("You already in this broadcast group call.")) {
                    mViewerView.initLeaveGroupCall("You already in this broadcast group call.");
                } else if (mJSONObjectError.getJSONObject("error").getString("message").equals("You need to be Level 1 to join group call.")) {
                    mViewerView.showNotEnoughLevel();
                    mViewerView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                } else if (mJSONObjectError.getJSONObject("error").getString("message").equals("Broadcast already END.")) {
                } else {
                    mViewerView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    // Third shape: a top-level message together with an errors.password list,
                    // shown as one text.
                    mViewerView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        // The exact text "Unauthenticated." triggers the same forceOffline call
                        // that onForceOffline makes. Any other text is shown as it is.
                        if (mJSONObjectError.getString("message").equals("Unauthenticated.")) {
                            mViewerView.forceOffline();
                        } else {
                            mViewerView.showMessage(mJSONObjectError.getString("message"));
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
        mViewerView.hideDialog();
    }

    /**
     * The positive result of the no-argument listener pair lets the view offer kicking, and onFail
     * below withholds it.
     */
    @Override
    public void onSuccess() {
        mViewerView.canKick(true);
    }

    @Override
    public void onFail() {
        mViewerView.canKick(false);
    }

    /**
     * The whole quest reply is passed to the view.
     */
    @Override
    public void onSuccess(MyQuestSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.initQuestData(success);
        }
    }

    /**
     * When the reply carries data, the remaining free bullet count is saved to the user
     * preferences. The message is then sent through the view either way, but only for a successful
     * status.
     */
    @Override
    public void onSuccess(BulletMessageEarningSuccess success, Conversations conversations) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getData() != null) {
                SharePrefsUtils.put(mCtx, "user", "free_bullet_remaining", success.getData().getFreeBulletRemaining());
            }
            mViewerView.sendBulletMessage(conversations);
        }
    }

    /**
     * The kick reply is passed to the view whole.
     */
    @Override
    public void onSuccess(KickViewerSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.kickViewerResponse(success);
        }
    }

    /**
     * The sent sticker's data is passed to the view for display.
     */
    @Override
    public void onSuccess(SendStickerSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.sendStickerFB(success.getData());
        }
    }

    /**
     * Handles listeners that report failure through onFail. It shows error.message from the body,
     * and both branches end in that same call. Parse errors are only logged.
     */
    @Override
    public void onFail(ResponseBody errorBody) {
        try {
            JSONObject response = new JSONObject(errorBody.string());
            if (response.getJSONObject("error").getString("message").equals("Reward for today is already claimed.")) {
                mViewerView.showMessage(response.getJSONObject("error").getString("message"));
            } else if (response.has("error")) {
                if (response.getJSONObject("error").has("message")) {
                    mViewerView.showMessage(response.getJSONObject("error").getString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network-level failure shared by many listeners. It only hides the progress dialog.
     */
    @Override
    public void onFailure() {
        mViewerView.hideDialog();
    }

    /**
     * TUIKit login failures arrive here and nothing is done with them.
     */
    @Override
    public void onError(String module, int errCode, String errMsg) {
    }

    /**
     * Loads one batch of quests. The interactor takes the listener as its last argument, unlike
     * most requests in this class.
     */
    @Override
    public void initQuest(String token, int batch) {
        MyQuestParams myQuestParams = new MyQuestParams(token, batch);
        mMyQuestInteractor.requestMyQuest(mCtx, myQuestParams, this);
    }

    /**
     * Reports quest progress for broadcastId through a one-off interactor. When the reply carries
     * data, the quest timer is updated.
     */
    @Override
    public void updatedQuest(String token, int broadcastId) {
        MyQuestUpdateParams myQuestUpdateParams = new MyQuestUpdateParams(token, broadcastId);
        MyQuestUpdateImpl myQuestUpdateInt = new MyQuestUpdateImpl();
        myQuestUpdateInt.requestQuestUpdate(mCtx, myQuestUpdateParams, new MyQuestUpdateInt.myQuestUpdateListener() {
            @Override
            public void onSuccess(MyQuestUpdateSuccess myQuestUpdateSuccess) {
                if (myQuestUpdateSuccess.getData() != null) {
                    mViewerView.showQuestTimer(false, myQuestUpdateSuccess.getData().isProgressCompleted(), myQuestUpdateSuccess.getData().getReward());
                }
                // The reward popup appears only when progress is completed and the reward is not
                // 0.
                if (myQuestUpdateSuccess.getData() != null && myQuestUpdateSuccess.getData().getReward() != 0) {
                    if (myQuestUpdateSuccess.getData().isProgressCompleted()) {
                        mViewerView.showQuestPopUp(myQuestUpdateSuccess.getData().getReward());
                    }
                }
            }

            @Override
            public void onFail(ResponseBody body) {
                LogUtils.d(TAG, body.toString());
            }

            @Override
            public void onFailure() {
                LogUtils.d(TAG, "UPDATE QUEST FAILURE");
            }
        });
    }

    /**
     * Records bullet message earnings for the room. The conversation travels with the request and
     * comes back in onSuccess(BulletMessageEarningSuccess), which sends it.
     */
    @Override
    public void sendBulletMessage(String token, int roomID, Conversations conversations) {
        BulletMessageEarningsParams bulletMessageEarningsParams = new BulletMessageEarningsParams(token, roomID);
        mBulletMessageInt.requestSaveBulletMessageEarnings(mCtx, bulletMessageEarningsParams, conversations, this);
    }

    /**
     * Asks the server to remove userId from the broadcast. The reply reaches
     * onSuccess(KickViewerSuccess).
     */
    @Override
    public void sendKickViewer(String token, int broadcastId, int userId) {
        mKickViewerInt.requestKickViewer(mCtx, token, broadcastId, userId, this);
    }

    /**
     * Registers the sticker with the server before it is shown. The reply's data is then passed to
     * sendStickerFB.
     */
    @Override
    public void sendSticker(String broadcastId, int stickerId, String token) {
        mStickerInt.sendSticker(mCtx, broadcastId, stickerId, token, this);
    }

    /**
     * Loads the stickers of one category. The reply is passed to initStickerFB.
     */
    @Override
    public void initStickers(Context ctx, int categoryId, String token) {
        mStickerInt.initStickers(mCtx, categoryId, token, this);
    }

    /**
     * Category requests always pass 0 as the category ID.
     */
    @Override
    public void initCategories(String token) {
        mStickerInt.initStickerCategory(mCtx, 0, token, this);
    }

    /**
     * A successful sticker list reply goes to the view whole.
     */
    @Override
    public void onSuccess(StickerInfoSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.initStickerFB(success);
        }
    }

    /**
     * A successful category reply goes to the view whole.
     */
    @Override
    public void onSuccess(StickerCategorySuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mViewerView.initStickerCategoryFB(success);
        }
    }

    /**
     * The top-up referral reply is accepted without any view update, whatever its status.
     */
    @Override
    public void onSuccess(TopUpReferralSuccess success) {
    }
}
