/*
 * Drives a live-broadcast screen by sitting between a BroadcasterView and three back ends: REST
 * interactors, Firebase Realtime Database nodes, and the TIM messaging SDK with TUIKit. Most
 * request methods wrap their arguments in a params object and pass the presenter itself as the
 * listener, so replies come back through overloaded onSuccess methods. Those methods forward data
 * only when the status equals the HTTP_REQUEST_SUCCESSFUL resource. Firebase listeners on the
 * broadcast, pk_challenges and viewers nodes push snapshot counters into the view. Failed requests
 * share one JSON error parser held in a field, and onStart must run first so IM events such as
 * forced logout reach the presenter.
 */
package com.valtevio.android.presentation.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BannedWordParams;
import com.valtevio.android.data.restful.request.BlockBroadcasterParams;
import com.valtevio.android.data.restful.request.BroadcastParams;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.request.GiftIDParams;
import com.valtevio.android.data.restful.request.GiftParams;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.request.MySubscriptionParams;
import com.valtevio.android.data.restful.request.PkBroadcastIDParams;
import com.valtevio.android.data.restful.request.PkBroadcastUpdateParams;
import com.valtevio.android.data.restful.request.PkCreateBroadcastParams;
import com.valtevio.android.data.restful.request.PkDurationParams;
import com.valtevio.android.data.restful.request.PkPunishmentDurationParams;
import com.valtevio.android.data.restful.request.ProfileIDParams;
import com.valtevio.android.data.restful.request.ReportParams;
import com.valtevio.android.data.restful.request.ReportReasonsParams;
import com.valtevio.android.data.restful.request.SettingBeautyEffectParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.request.SettingVipCallParams;
import com.valtevio.android.data.restful.request.UserFollowListParams;
import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.request.ViewerBlockedParams;
import com.valtevio.android.data.restful.request.ViewerListParams;
import com.valtevio.android.data.restful.response.BannedWordSuccess;
import com.valtevio.android.data.restful.response.BlockBroadcasterSuccess;
import com.valtevio.android.data.restful.response.BroadcastSuccess;
import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.data.restful.response.GiftIDSuccess;
import com.valtevio.android.data.restful.response.GiftSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.MySubscriptionSuccess;
import com.valtevio.android.data.restful.response.PkBroadcastIDSuccess;
import com.valtevio.android.data.restful.response.PkCreateBroadcastSuccess;
import com.valtevio.android.data.restful.response.PkDurationSuccess;
import com.valtevio.android.data.restful.response.PkPunishmentDurationSuccess;
import com.valtevio.android.data.restful.response.ProfileIDSuccess;
import com.valtevio.android.data.restful.response.ReportReasonsSuccess;
import com.valtevio.android.data.restful.response.ReportSuccess;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.SettingBeautyEffectSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.SettingVipCallSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.data.restful.response.ViewerBlockedSuccess;
import com.valtevio.android.data.restful.response.ViewerListSuccess;
import com.valtevio.android.domain.interactor.BannedWordImpl;
import com.valtevio.android.domain.interactor.BannedWordInt;
import com.valtevio.android.domain.interactor.BlockBroadcasterImpl;
import com.valtevio.android.domain.interactor.BlockBroadcasterInt;
import com.valtevio.android.domain.interactor.BroadcastImpl;
import com.valtevio.android.domain.interactor.BroadcastInt;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.interactor.ChumsWhitelistImpl;
import com.valtevio.android.domain.interactor.ChumsWhitelistInt;
import com.valtevio.android.domain.interactor.GiftIDImpl;
import com.valtevio.android.domain.interactor.GiftIDInt;
import com.valtevio.android.domain.interactor.GiftImpl;
import com.valtevio.android.domain.interactor.GiftInt;
import com.valtevio.android.domain.interactor.MyProfileImpl;
import com.valtevio.android.domain.interactor.MyProfileInt;
import com.valtevio.android.domain.interactor.MySubscriptionImpl;
import com.valtevio.android.domain.interactor.MySubscriptionInt;
import com.valtevio.android.domain.interactor.PkBroadcastIDImpl;
import com.valtevio.android.domain.interactor.PkBroadcastIDInt;
import com.valtevio.android.domain.interactor.PkCreateBroadcastImpl;
import com.valtevio.android.domain.interactor.PkCreateBroadcastInt;
import com.valtevio.android.domain.interactor.PkDurationImpl;
import com.valtevio.android.domain.interactor.PkDurationInt;
import com.valtevio.android.domain.interactor.PkPunishmentDurationImpl;
import com.valtevio.android.domain.interactor.PkPunishmentDurationInt;
import com.valtevio.android.domain.interactor.PkUpdateBroadcastImpl;
import com.valtevio.android.domain.interactor.PkUpdateBroadcastInt;
import com.valtevio.android.domain.interactor.ProfileIDImpl;
import com.valtevio.android.domain.interactor.ProfileIDInt;
import com.valtevio.android.domain.interactor.ReportImpl;
import com.valtevio.android.domain.interactor.ReportInt;
import com.valtevio.android.domain.interactor.ReportReasonsImpl;
import com.valtevio.android.domain.interactor.ReportReasonsInt;
import com.valtevio.android.domain.interactor.SettingBeautyEffectImpl;
import com.valtevio.android.domain.interactor.SettingBeautyEffectInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.interactor.SettingVipCallImpl;
import com.valtevio.android.domain.interactor.SettingVipCallInt;
import com.valtevio.android.domain.interactor.StickersImpl;
import com.valtevio.android.domain.interactor.StickersInt;
import com.valtevio.android.domain.interactor.UserFollowImpl;
import com.valtevio.android.domain.interactor.UserFollowInt;
import com.valtevio.android.domain.interactor.UserFollowListImpl;
import com.valtevio.android.domain.interactor.UserFollowListInt;
import com.valtevio.android.domain.interactor.UserUnfollowImpl;
import com.valtevio.android.domain.interactor.UserUnfollowInt;
import com.valtevio.android.domain.interactor.ViewerBlockedImpl;
import com.valtevio.android.domain.interactor.ViewerBlockedInt;
import com.valtevio.android.domain.interactor.ViewerListImpl;
import com.valtevio.android.domain.interactor.ViewerListInt;
import com.valtevio.android.domain.model.PkBroadcastInfo;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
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

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One object serves as the listener for every interactor it owns, and it also extends
 * IMEventListener for connection events. Because many listener interfaces declare onSuccess, Java
 * picks the overload by the response type, such as MyProfileSuccess or GiftSuccess. Adding a new
 * interactor therefore means adding another onSuccess overload with a distinct parameter type.
 * Failure callbacks with the same signature, onFailed(ResponseBody) and onFailure(), are shared by
 * all interfaces that declare them, so one implementation handles every such interactor.
 */
public class BroadcasterPresenterImpl extends IMEventListener implements BroadcasterPresenter, IUIKitCallBack, MyProfileInt.myProfileListener,
        ProfileIDInt.profileIDListener, GiftIDInt.giftIDlistener, BlockBroadcasterInt.blockBroadcasterListener,
        ReportReasonsInt.reportReasonsListener, ReportInt.reportIntListener, MySubscriptionInt.mySubscriptionListener,
        UserFollowInt.followListener, UserUnfollowInt.unfollowListener, UserFollowListInt.userFollowListListener,
        BroadcastUpdateInt.broadcastUpdateListeners, SettingInt.settingListener, ViewerListInt.viewerListListener,
        BannedWordInt.bannedWordListener, GiftInt.giftListener, SettingVipCallInt.vipCallSettingListener,
        BroadcastInt.broadcastListener, SettingBeautyEffectInt.beautyEffectSettingListener, PkDurationInt.pkDurationListener,
        PkPunishmentDurationInt.pkPunishmentDurationListener, PkCreateBroadcastInt.pkCreateBroadcastListener,
        PkBroadcastIDInt.pKbroadcastIDlistener, ChumsWhitelistInt.chumsWhitelistListener,
        StickersInt.stickerListener, StickersInt.stickerCategoryListener, StickersInt.stickerSendListener {


    /**
     * Receives every UI update. The presenter never checks it for null, so it must stay valid for
     * as long as any request or Firebase listener started here can still call back.
     */
    private BroadcasterView mBroadcasterView;
    /**
     * Used to read resources, such as the success status integer and strings, to build dialogs and
     * toasts, and is handed to every interactor request. It is kept for the presenter's whole
     * lifetime.
     */
    private Context mCtx;
    private MyProfileInt mMyProfileInteractor;
    private ProfileIDInt mProfileIDInteractor;
    /**
     * Used only from initPKUpdateBroadcast, and there with an anonymous listener rather than the
     * presenter, so its replies never reach the shared onSuccess and onFailed methods.
     */
    private PkUpdateBroadcastInt mPKBroadcastUpdateInteractor;
    private MySubscriptionInt mMySubscriptionInteractor;
    private GiftIDInt mGiftIDInteractor;
    private BlockBroadcasterInt mBlckBroadcasterInteractor;
    private ReportReasonsInt mRprtReasonsInteractor;
    private ReportInt mRprtInteractor;
    private UserFollowInt mUserFollowInteractor;
    private UserUnfollowInt mUserUnFollowInteractor;
    private UserFollowListInt mUserFollowListInteractor;
    private BroadcastUpdateInt mBroadcastUpdateInteractor;
    private SettingInt mSettingInteractor;
    private ViewerListInt mViewerListInt;
    private BannedWordInt mBannedWordInteractor;
    private GiftInt mGiftInteractor;
    private SettingVipCallInt mSettingVipCallInteractor;
    private BroadcastInt mBroadcastInteractor;
    private SettingBeautyEffectInt mSettingBeautyEffectInteractor;
    private PkDurationInt mPkDurationInteractor;
    private PkPunishmentDurationInt mPkPunishmentDurationInteractor;
    private PkCreateBroadcastInt mPkCreateBroadcastInteractor;
    private PkBroadcastIDInt mPkBroadcastIDInteractor;
    private ChumsWhitelistInt mChumsWhitelistInteractor;
    /**
     * Serves three sticker flows, info, categories and send. All three report back to this
     * presenter through the separate sticker listener interfaces it implements.
     */
    private StickersInt mStickerInteractor;
    /**
     * Log tag used with LogUtils throughout. It is static but not final, so it is shared by all
     * instances.
     */
    private static String TAG = "BroadcasterPresenterImpl";
    /**
     * Holds the most recently parsed error body. onFailed, the viewer-block failure handler and
     * the PK update failure handler all write to it. Each fallback branch reads it again after the
     * first parse attempt throws, so the field carries the parsed object from one try block into
     * the next catch block.
     */
    private JSONObject mJSONObjectError;
    /**
     * Holds the text last passed to initBannedWords so onSuccess(BannedWordSuccess) can hand it
     * back to the view with the server's verdict. If two checks overlap, the reply for the first
     * one sees the second one's text.
     */
    private String bannedWord;


    /**
     * Creates one interactor of each kind up front and keeps it for the presenter's life. The
     * viewer-block interactor is the exception: initViewerBlocked creates a new one on each call.
     */
    public BroadcasterPresenterImpl(BroadcasterView broadcasterView, Context ctx) {
        this.mBroadcasterView = broadcasterView;
        this.mCtx = ctx;
        this.mMyProfileInteractor = new MyProfileImpl();
        this.mProfileIDInteractor = new ProfileIDImpl();
        this.mPKBroadcastUpdateInteractor = new PkUpdateBroadcastImpl();
        this.mMySubscriptionInteractor = new MySubscriptionImpl();
        this.mGiftIDInteractor = new GiftIDImpl();
        this.mBlckBroadcasterInteractor = new BlockBroadcasterImpl();
        this.mRprtReasonsInteractor = new ReportReasonsImpl();
        this.mRprtInteractor = new ReportImpl();
        this.mUserFollowInteractor = new UserFollowImpl();
        this.mUserUnFollowInteractor = new UserUnfollowImpl();
        this.mUserFollowListInteractor = new UserFollowListImpl();
        this.mBroadcastUpdateInteractor = new BroadcastUpdateImpl();
        this.mSettingInteractor = new SettingImpl();
        this.mViewerListInt = new ViewerListImpl();
        this.mBannedWordInteractor = new BannedWordImpl();
        this.mGiftInteractor = new GiftImpl();
        this.mSettingVipCallInteractor = new SettingVipCallImpl();
        this.mBroadcastInteractor = new BroadcastImpl();
        this.mSettingBeautyEffectInteractor = new SettingBeautyEffectImpl();
        this.mPkDurationInteractor = new PkDurationImpl();
        this.mPkPunishmentDurationInteractor = new PkPunishmentDurationImpl();
        this.mPkCreateBroadcastInteractor = new PkCreateBroadcastImpl();
        this.mPkBroadcastIDInteractor = new PkBroadcastIDImpl();
        this.mChumsWhitelistInteractor = new ChumsWhitelistImpl();
        this.mStickerInteractor = new StickersImpl();
    }

    @Override
    public void onStart() {
        // Registers the presenter with TUIKit so that onForceOffline and onDisconnected are
        // delivered here. Registering before the view sets up listeners and Firebase means a
        // forced logout during setup is not missed.
        TUIKit.addIMEventListener(this);
        // Shows the loader with argument 2 before the setup calls below. initAudience passes the
        // same argument when it finds no broadcast node.
        mBroadcasterView.showDialogLoader(2);
        mBroadcasterView.setUpListeners();
        mBroadcasterView.checkNetwork();
        mBroadcasterView.setUpFirebase();
        mBroadcasterView.setUpMyProfile();
    }

    @Override
    public void initLiveRoom() {
        mBroadcasterView.initTRTC();
    }

    @Override
    public void initAudience(final DatabaseReference viewerCountRef,
                             final int broadcastId, final boolean isCreated,
                             final int chumsId, final DatabaseReference databaseBroadcasts) {

        // Reads broadcast/<broadcastId> once and, separately, attaches a persistent listener
        // below. The persistent listener also fires with the initial value, so the first snapshot
        // reaches the view through both paths.
        databaseBroadcasts.child("broadcast").child(String.valueOf(broadcastId)).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A present node means the broadcast record already exists, so its
                        // counters go to the view. A missing node shows the loader and asks the
                        // view to start the broadcast with the same database reference, id and
                        // chums id.
                        if (dataSnapshot.exists()) {
                            Integer broadcastid = dataSnapshot.child("broadcastid").getValue(Integer.class);
                            Integer chumsid = dataSnapshot.child("chumsid").getValue(Integer.class);
                            Integer status = dataSnapshot.child("status").getValue(Integer.class);
                            Integer viewerCount = dataSnapshot.child("viewer_count").getValue(Integer.class);
                            Integer gems = dataSnapshot.child("gems").getValue(Integer.class);
                            Integer followers = dataSnapshot.child("followers").getValue(Integer.class);
                            Integer following = dataSnapshot.child("following").getValue(Integer.class);
                            Integer level = dataSnapshot.child("level").getValue(Integer.class);
                            // viewer_count and gems must both be present before the view is
                            // touched. followers, following and level are passed on as boxed
                            // Integers and can still be null.
                            if (viewerCount != null && gems != null) {
                                mBroadcasterView.initBroadcasterExperience(viewerCount, gems, followers, following, level);
                                mBroadcasterView.onAudienceMove(dataSnapshot, viewerCount);
                            }
                        } else {
                            mBroadcasterView.showDialogLoader(2);
                            mBroadcasterView.startBroadcast(databaseBroadcasts, broadcastId, chumsId);
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        // This listener stays attached after the method returns and keeps delivering every change
        // under broadcast/<broadcastId>. Nothing in this class removes it, so the caller's
        // lifecycle decides how long it runs.
        databaseBroadcasts.child("broadcast").child(String.valueOf(broadcastId)).
                addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // This method is called once with the initial value and again
                        // whenever data at this location is updated.
                        if (dataSnapshot.exists()) {
                            Integer broadcastid = dataSnapshot.child("broadcastid").getValue(Integer.class);
                            Integer chumsid = dataSnapshot.child("chumsid").getValue(Integer.class);
                            Integer status = dataSnapshot.child("status").getValue(Integer.class);
                            Integer viewerCount = dataSnapshot.child("viewer_count").getValue(Integer.class);
                            Integer gems = dataSnapshot.child("gems").getValue(Integer.class);
                            Integer followers = dataSnapshot.child("followers").getValue(Integer.class);
                            Integer following = dataSnapshot.child("following").getValue(Integer.class);
                            Integer level = dataSnapshot.child("level").getValue(Integer.class);
                            if (status != null) {
                                // A status of 2 schedules initBroadcastEnded after 5000 ms on a
                                // Handler bound to the thread that delivered the callback. Every
                                // update that still carries status 2 schedules another delayed
                                // call.
                                if (status == 2) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            mBroadcasterView.initBroadcastEnded();
                                        }
                                    }, 5000);
                                }
                            }
                            // Same rule as the one-shot read: counters go to the view only when
                            // viewer_count and gems are both non-null, so the experience panel and
                            // audience display update on each change.
                            if (viewerCount != null && gems != null) {
                                mBroadcasterView.initBroadcasterExperience(viewerCount, gems, followers, following, level);
                                mBroadcasterView.onAudienceMove(dataSnapshot, viewerCount);
                            }
                        } else {
                            mBroadcasterView.showDialogLoader(2);
                            mBroadcasterView.startBroadcast(databaseBroadcasts, broadcastId, chumsId);
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        // Runs right after both listeners are attached, without waiting for either one to deliver
        // data.
        mBroadcasterView.initTopFans();
    }

    @Override
    public void initChatRoom() {
        mBroadcasterView.initIM();
    }

    @Override
    public void onTapped(boolean isOPenChatBox) {
        // Only forwards the open or closed flag. All chat-box state lives in the view.
        mBroadcasterView.initChatBox(isOPenChatBox);
    }

    @Override
    public void onTapped(final String msg, String groupId) {

        // Looks up the group conversation by id and wraps the text in a single text element.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg);


        // A non-zero return from addElement means the element was rejected. The method then
        // returns without sending and without echoing the message to the view.
        if (message.addElement(elem) != 0) {
            return;
        }
        // On both error and success the original text is passed to onReceiveMessage, so the sender
        // always sees their own line. The error path also calls failedIMLogin before the echo.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                mBroadcasterView.failedIMLogin();
                mBroadcasterView.onReceiveMessage(msg);
            }

            @Override
            public void onSuccess(TIMMessage msg1) {
                mBroadcasterView.onReceiveMessage(msg);
                LogUtils.d(TAG, "SendMsg ok");
            }
        });
    }

    @Override
    public void initTopFans(DatabaseReference topFansRef, int broadcastId,
                            DatabaseReference reference, ValueEventListener postListener, ValueEventListener postListener2) {

        // Attaches the caller's two listeners to send_viewer_notification/<broadcastId> and
        // viewers/<broadcastId>. The caller owns these listeners and must remove them from the
        // same references to stop updates.
        topFansRef.child("send_viewer_notification").
                child(String.valueOf(broadcastId)).addValueEventListener(postListener);
        reference.child("viewers").
                child(String.valueOf(broadcastId)).addValueEventListener(postListener2);

    }

    @Override
    public void initProfile(String mAuth, int chumsId) {
        // Only the auth token goes into the request. The reply arrives in
        // onSuccess(MyProfileSuccess), which calls updateProfile.
        MyProfileParams params = new MyProfileParams(mAuth);
        mMyProfileInteractor.requestMyProfile(this, mCtx, params);

    }

    @Override
    public void initProfileID(String mAuth, int userId) {
        // The reply arrives in onSuccess(ProfileIDSuccess) and fills the profile info for userId.
        ProfileIDParams params = new ProfileIDParams(mAuth, userId);
        mProfileIDInteractor.requestProfileID(this, mCtx, params);
    }

    @Override
    public void initAnimationInfo(String mAuth, int giftId) {
        // The gift's data returns through onSuccess(GiftIDSuccess), which starts the gift
        // animation in the view.
        GiftIDParams params = new GiftIDParams(mAuth, giftId);
        mGiftIDInteractor.requestGiftID(this, mCtx, params);
    }

    @Override
    public void initBlock(String mAuth, int broadcasterUserId) {
        BlockBroadcasterParams params = new BlockBroadcasterParams(mAuth, broadcasterUserId);
        // A successful block reply only shows the server's message. Errors go through the shared
        // onFailed parser.
        mBlckBroadcasterInteractor.requestBlockBroadcaster(this, mCtx, params);
    }

    @Override
    public void initReport(final String mAuth, final int broadcastId, final String reportId, String notes) {
        ReportParams params = new ReportParams(mAuth, broadcastId, reportId, notes);
        // The report reply is shown as a message by onSuccess(ReportSuccess).
        mRprtInteractor.requestReport(this, mCtx, params);
    }

    @Override
    public void initVip(String mAuth) {
        MySubscriptionParams params = new MySubscriptionParams(mAuth);
        // The subscription list arrives in onSuccess(MySubscriptionSuccess), which maps it to VIP
        // package names.
        mMySubscriptionInteractor.requestMySubscription(this, mCtx, params);
    }

    @Override
    public void initReportReason(String mAuth) {
        ReportReasonsParams params = new ReportReasonsParams(mAuth);
        // The reasons list is handed to the view by onSuccess(ReportReasonsSuccess) for building
        // the report choices.
        mRprtReasonsInteractor.requestReportReasons(this, mCtx, params);
    }

    @Override
    public void deleteGroup(String groupId) {


        // The end dialog is shown only after the group is deleted. On an error nothing is shown or
        // logged, so the dialog never appears.
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                mBroadcasterView.showEndDialog();
            }
        });


    }

    @Override
    public void onTappedFollow(String mAuth, int userId, int chumsId, int value) {
        // value 1 requests a follow, anything else an unfollow
        if (value == 1) {
            // The follow request sends userId as a String, while the unfollow request below takes
            // it as an int. The replies arrive in the UserFollowSuccess and UserUnfollowSuccess
            // handlers, which set the follow button state.
            UserFollowParams params = new UserFollowParams(mAuth, String.valueOf(userId), String.valueOf(chumsId));
            mUserFollowInteractor.requestFollow(this, mCtx, params);
        } else {
            UserUnfollowParams params = new UserUnfollowParams(mAuth, userId, String.valueOf(chumsId));
            mUserUnFollowInteractor.requestUnfollow(this, mCtx, params);
        }
    }


    @Override
    public void initIMLogin(String userId) {
        // Logs in to TUIKit with a signature from GenerateTestUserSig.genTestUserSig for the same
        // user id. Only failure is reported to the view, through failedIMLogin; success is ignored
        // here.
        TUIKit.login(userId, GenerateTestUserSig.genTestUserSig(userId), new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.d(TAG, module + " " + errCode + " " + errMsg);
                mBroadcasterView.failedIMLogin();
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    @Override
    public void onForceOffline() {
        super.onForceOffline();
        // Shows the logged-in-on-another-device message before forceOffline, so the text is queued
        // while the view is still available.
        mBroadcasterView.showMessage(mCtx.getResources().getString(R.string.text_account_logged_in_another_device));
        mBroadcasterView.forceOffline();
    }

    @Override
    public void onDisconnected(int code, String desc) {
        // Only the base class behavior runs. The view is not told about a disconnect.
        super.onDisconnected(code, desc);

    }

    @Override
    public void setUpFollowList(String mAuth, int type, int page) {
        UserFollowListParams params = new UserFollowListParams(mAuth, type, page);
        // type and page go to the server unchanged. The page of results is passed to
        // loadFollowList.
        mUserFollowListInteractor.requestFollowList(this, mCtx, params);
    }

    @Override
    public void initEndLive(String mAuth, int broadcastId, String statusId) {
        BroadcastUpdateParams params = new BroadcastUpdateParams(mAuth, broadcastId, statusId);
        // Sends the new status for the broadcast. On success the returned summary goes to
        // setUpBroadcastSummary, and failures such as an already-ended broadcast are filtered in
        // onFailed.
        mBroadcastUpdateInteractor.requestBroadcastUpdate(this, mCtx, params);
    }

    @Override
    public void leaveOtherRoom(String mRoomNum) {

        // Fetches every group the user has joined and leaves the stale ones. Failure is logged
        // both locally and through the view's sendLog, and the user is asked to reconnect.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                mBroadcasterView.sendLog("leaveOtherRoom", code + " " + desc);
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
                mBroadcasterView.showMessage(mCtx.getResources().getString(R.string.alert_please_reconnect));
            }

            @Override
            public void onSuccess(final List<TIMGroupBaseInfo> result) {
                LogUtils.d(TAG, "getGroupList success: " + result.size());
                for (final TIMGroupBaseInfo info : result) {
                    LogUtils.d(TAG, "getGroupList success: " + result.size());
                    // Group ids containing an underscore are kept as they are. Any other group
                    // whose id differs from mRoomNum is quit. For example, with groups "a_1",
                    // "123" and "456" and mRoomNum "456", only "123" is quit.
                    if (info.getGroupId().contains("_")) {

                    } else {
                        //Not equals to the New Room; Leave From the Group
                        if (!info.getGroupId().equals(mRoomNum)) {
                            // Quit errors are ignored. A quit that succeeds is only logged.
                            TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {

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
                // This check runs after the loop, so for an empty list it only adds a log line;
                // the loop had nothing to do anyway.
                if (result.size() == 0) {
                    LogUtils.d(TAG, "getGroupList success but no data");
                    return;
                }
            }
        });
    }

    @Override
    public void initSetting(String mAuth) {
        SettingParams params = new SettingParams(mAuth);
        // Each settings entry is passed to setSettings one at a time by onSuccess(SettingSuccess).
        mSettingInteractor.requestSetting(this, mCtx, params);
    }

    @Override
    public void initViewerList(String mAuth, int broadcastId) {
        ViewerListParams params = new ViewerListParams(mAuth, broadcastId);
        mViewerListInt.requestViewerList(this, mCtx, params);
    }

    @Override
    public void updateRealTimeInfo(DatabaseReference databaseBroadcasts, final int broadcastId, final int gems,
                                   final int chumsId, final int followers, final int following,
                                   final Boolean isFollow, final int broadcasterLevel, final int totalViewers,
                                   String topFanAvatar, String topFanName, final int topFanId) {

        // Runs a Firebase transaction on broadcast/<broadcastId>. Firebase may call doTransaction
        // more than once, first with its local copy, and retries whenever the server value
        // differs. That is why the body rebuilds every field from the arguments instead of relying
        // on values read earlier.
        databaseBroadcasts.child("broadcast").child(String.valueOf(broadcastId)).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                LiveViewers p = mutableData.getValue(LiveViewers.class);
                // A null value means no data is known yet for this node. The data is returned
                // unchanged, which commits nothing, or lets Firebase retry once the server value
                // arrives.
                if (p == null) {
                    return Transaction.success(mutableData);
                }

                // These fields are overwritten outright on every attempt. Only following is
                // derived from the stored value.
                p.broadcastid = broadcastId;
                p.gems = gems;
                p.viewer_count = totalViewers;
                p.chumsid = chumsId;
                p.status = 1; // then broadcaster has started
                p.followers = followers;
                // Copies the mute list from a static field on MainActivity, so any change made
                // there goes into the next transaction.
                p.muted = MainActivity.mMutedViewer;
                // isFollow true adds one to the stored following count. false subtracts one when
                // the count is above zero, otherwise it stores the passed value. null also stores
                // the passed value. Example: stored 3 with false gives 2, and stored 0 with false
                // and following 5 gives 5.
                if (isFollow != null) {
                    if (isFollow) {
                        p.following = p.following + 1;
                    } else {
                        if (isFollow != null) {
                            if (p.following > 0) {
                                p.following = p.following - 1;
                            } else {
                                p.following = following;
                            }
                        }
                    }
                } else {
                    p.following = following;
                }
                p.level = broadcasterLevel;
                // Writes the whole LiveViewers object back, so any field it does not map is
                // dropped from the node.
                mutableData.setValue(p);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                // Only logs the outcome. A failed or uncommitted transaction is not retried or
                // reported to the view.
                LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);


            }
        });

    }

    @Override
    public void initBannedWords(String mAuth, String bannedWords) {
        // Stores the text before the request so the reply handler can pair the server's verdict
        // with the text that was checked.
        bannedWord = bannedWords;
        BannedWordParams params = new BannedWordParams(mAuth, bannedWords);
        mBannedWordInteractor.requestBannedWord(this, mCtx, params);
    }

    @Override
    public void loadAssets(String mAuth) {
        GiftParams params = new GiftParams(mAuth);
        // The gift list comes back in onSuccess(GiftSuccess), where only entries with status "1"
        // reach the view.
        mGiftInteractor.requestGift(this, mCtx, params);
    }

    @Override
    public void initVipCallSetting(String mAuth) {
        SettingVipCallParams params = new SettingVipCallParams(mAuth);
        // Each VIP call setting entry is forwarded to showVipRoomSetting.
        mSettingVipCallInteractor.requestVipCallSetting(this, mCtx, params);
    }

    @Override
    public void startLive(String mAuth, String title, String description, int isPrivate, int isGroupCall,
                          int isVipRoom, int chumsId, int isPk) {

        // Passes a fixed 0 as the last BroadcastParams argument. The created broadcast comes back
        // through onSuccess(BroadcastSuccess), which calls startBroadcasting.
        BroadcastParams params = new BroadcastParams(mAuth, title, description, isPrivate, isGroupCall, isVipRoom, chumsId, isPk, 0);
        mBroadcastInteractor.requestBroadcast(this, mCtx, params);
    }

    @Override
    public void initViewerBlocked(String mAuth, int broadcastid, final int userId, int duration, final String mUserName) {
        ViewerBlockedParams params = new ViewerBlockedParams(mAuth, broadcastid, userId, duration);
        // Uses a new interactor with an anonymous listener, so this reply never reaches the
        // presenter's shared onSuccess and onFailed overloads and can keep userId and mUserName in
        // scope.
        new ViewerBlockedImpl().requestViewerBlock(new ViewerBlockedInt.blockViewerListener() {
            @Override
            public void onSuccess(ViewerBlockedSuccess result) {
                // The view gets the blocked user's id, name and server message only when the
                // status matches the success value.
                if (result.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    mBroadcasterView.initViewerBlocked(userId, mUserName, result.getMessage());
                }
            }

            @Override
            public void onFailed(ResponseBody failed) {
                // Parses the error body in two steps, like onFailed. First it tries message plus
                // errors.new_password. If that throws, it tries error.message. If both throw,
                // nothing is shown.
                try {
                    //getting the whole json object from the response
                    mJSONObjectError = null;
                    // Clearing the field first means a body that cannot be read or parsed leaves
                    // it null, so the fallback throws, is caught, and shows nothing instead of an
                    // older error.
                    mJSONObjectError = new JSONObject(failed.string());
                    mBroadcasterView.showMessage(mJSONObjectError.getString("message") + "\n"
                            + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());

                } catch (Exception e) {
                    try {
                        mBroadcasterView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                    } catch (Exception e2) {
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
            }
        }, mCtx, params);

    }

    @Override
    public void initBeautySetting(String mAuth) {
        SettingBeautyEffectParams params = new SettingBeautyEffectParams(mAuth);
        // Non-null beauty-effect entries are passed to the view one by one by
        // onSuccess(SettingBeautyEffectSuccess).
        mSettingBeautyEffectInteractor.requestBeautyEffectSetting(this, mCtx, params);
    }

    @Override
    public void initPk(DatabaseReference pkRef, final String player2BroadcastId, String player2Name,
                       String player2Avatar, String punishment, final String duration,
                       String player2RoomNum, final String player2WatchUrl, final String initiatorBroadcastId) {

        // A one-time read of the opponent's broadcast node that sets up the PK view, followed by a
        // persistent listener on the same node and one on the challenge record.
        pkRef.child("broadcast").child(String.valueOf(player2BroadcastId)).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Integer broadcastid = dataSnapshot.child("broadcastid").getValue(Integer.class);
                            Integer chumsid = dataSnapshot.child("chumsid").getValue(Integer.class);
                            Integer status = dataSnapshot.child("status").getValue(Integer.class);
                            Integer viewerCount = dataSnapshot.child("viewer_count").getValue(Integer.class);
                            Integer gems = dataSnapshot.child("gems").getValue(Integer.class);
                            Integer followers = dataSnapshot.child("followers").getValue(Integer.class);
                            Integer following = dataSnapshot.child("following").getValue(Integer.class);
                            Integer level = dataSnapshot.child("level").getValue(Integer.class);
                            // The PK view is built only when status is 1 and viewer_count and gems
                            // are both present. The opponent's name, avatar, punishment and
                            // duration from the caller go along with the snapshot's counters.
                            if (status != null) {
                                if (status == 1) {
                                    if (viewerCount != null && gems != null) {
                                        mBroadcasterView.initPkExperience(chumsid, viewerCount, gems, followers, following, level,
                                                player2Name, player2Avatar, punishment, duration);
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }

                });


        // Keeps following the opponent's broadcast node for as long as it stays attached,
        // delivering both the end of the PK and live stat updates.
        pkRef.child("broadcast").child(String.valueOf(player2BroadcastId)).
                addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // This method is called once with the initial value and again
                        // whenever data at this location is updated.
                        if (dataSnapshot.exists()) {
                            Integer broadcastid = dataSnapshot.child("broadcastid").getValue(Integer.class);
                            Integer chumsid = dataSnapshot.child("chumsid").getValue(Integer.class);
                            Integer status = dataSnapshot.child("status").getValue(Integer.class);
                            Integer viewerCount = dataSnapshot.child("viewer_count").getValue(Integer.class);
                            Integer gems = dataSnapshot.child("gems").getValue(Integer.class);
                            Integer followers = dataSnapshot.child("followers").getValue(Integer.class);
                            Integer following = dataSnapshot.child("following").getValue(Integer.class);
                            Integer level = dataSnapshot.child("level").getValue(Integer.class);
                            if (status != null) {

                                // Status 2 reports the end, and status 1 refreshes the opponent's
                                // viewers, gems and level. Any other status, or a missing one,
                                // does nothing.
                                if (status == 2) {
                                    // The PK broadcast has ended..
                                    mBroadcasterView.initPkEnded();

                                }

                                if (status == 1) {
                                    if (viewerCount != null && gems != null) {
                                        mBroadcasterView.initPk2Stats(viewerCount, gems, level);
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        //Listen for the update
        pkRef.child("pk_challenges").child(initiatorBroadcastId).addValueEventListener(new ValueEventListener() {
            // This third listener watches pk_challenges/<initiatorBroadcastId>, the shared record
            // holding both players' gem totals.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                if (dataSnapshot.exists()) {
                    // id, player1 and player2 may be null here. Only the two gem totals are
                    // checked before the view is updated.
                    Integer id = dataSnapshot.child("id").getValue(Integer.class);
                    Integer player1 = dataSnapshot.child("player1").getValue(Integer.class);
                    Integer player1Gems = dataSnapshot.child("player1Gems").getValue(Integer.class);
                    Integer player2 = dataSnapshot.child("player2").getValue(Integer.class);
                    Integer player2Gems = dataSnapshot.child("player2Gems").getValue(Integer.class);
                    // Both gem totals must be present, so the stats are not drawn from a partly
                    // written challenge record.
                    if (player1Gems != null && player2Gems != null) {
                        mBroadcasterView.initPlayerKillStats(id, player1, player1Gems, player2, player2Gems);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }

    @Override
    public void initPkDuration(String mAuth, int page) {
        PkDurationParams params = new PkDurationParams(mAuth, page);
        // Only the first entry of the returned list is used, in onSuccess(PkDurationSuccess).
        mPkDurationInteractor.requestPkDuration(this, mCtx, params);
    }

    @Override
    public void initPkPunishmentDuration(String mAuth, int page) {
        PkPunishmentDurationParams params = new PkPunishmentDurationParams(mAuth, page);
        // Like the duration request, onSuccess(PkPunishmentDurationSuccess) uses only the first
        // entry.
        mPkPunishmentDurationInteractor.requestPkPunishmentDuration(this, mCtx, params);
    }

    @Override
    public void initCreateBroadcastPk(final String mAuth, final String broadcastId,
                                      int challengeId, int punishmentId, int durationId, int punishmentDurationId) {

        // broadcastId arrives as a String and is converted with Integer.parseInt, so a non-numeric
        // value throws NumberFormatException before any request is made.
        PkCreateBroadcastParams params = new PkCreateBroadcastParams(mAuth, Integer.parseInt(broadcastId), challengeId,
                punishmentId, durationId, punishmentDurationId);
        mPkCreateBroadcastInteractor.requestCreateBroadcastPk(this, mCtx, params);
    }

    @Override
    public void tallyPkChallengeSheet(final String mAuth, int pkId) {
        PkBroadcastIDParams params = new PkBroadcastIDParams(mAuth, pkId);
        // The reply is handled by onSuccess(PkBroadcastIDSuccess), which passes the data to
        // endPkChallenge.
        mPkBroadcastIDInteractor.requestPkBroadcastID(this, mCtx, params);
    }

    @Override
    public void chummyPowerUp(DatabaseReference reference, int broadcastId, PkBroadcastInfo boardCastBO) {

        // A single read of broadcast/<broadcastId>. It passes the stored broadcast id and gems,
        // together with the caller's PkBroadcastInfo, to initPowerUp when viewer_count and gems
        // are both present.
        reference.child("broadcast").child(String.valueOf(broadcastId)).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Integer broadcastid = dataSnapshot.child("broadcastid").getValue(Integer.class);
                            Integer chumsid = dataSnapshot.child("chumsid").getValue(Integer.class);
                            Integer status = dataSnapshot.child("status").getValue(Integer.class);
                            Integer viewerCount = dataSnapshot.child("viewer_count").getValue(Integer.class);
                            Integer gems = dataSnapshot.child("gems").getValue(Integer.class);
                            Integer followers = dataSnapshot.child("followers").getValue(Integer.class);
                            Integer following = dataSnapshot.child("following").getValue(Integer.class);
                            Integer level = dataSnapshot.child("level").getValue(Integer.class);


                            if (viewerCount != null && gems != null) {
                                mBroadcasterView.initPowerUp(broadcastid, gems, boardCastBO);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });


    }

    @Override
    public void onSuccess(Object data) {
        // TUIKit success callback for calls that pass the presenter as the IUIKitCallBack. data
        // must be non-null because toString is called on it, and its text is used to set up the
        // chat room.
        mBroadcasterView.setUpChatRoom(data.toString());
    }

    @Override
    public void onSuccess(MyProfileSuccess result) {
        // The status check used by nearly every overload below: data reaches the view only when
        // the server status equals the HTTP_REQUEST_SUCCESSFUL integer resource. Any other status
        // is dropped silently.
        if (result.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mBroadcasterView.updateProfile(result.getData());
        }
    }

    @Override
    public void onSuccess(ProfileIDSuccess result) {
        if (result.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mBroadcasterView.setUpProfileInfo(result.getData());
        }
    }

    @Override
    public void onSuccess(GiftIDSuccess result) {
        if (result.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mBroadcasterView.startAnimation(result.getData());
        }
    }

    @Override
    public void onSuccess(BlockBroadcasterSuccess result) {
        if (result.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mBroadcasterView.showMessage(result.getMessage());
        }
    }

    @Override
    public void onSuccess(ReportSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mBroadcasterView.showMessage(success.getMessage());
        }
    }

    @Override
    public void onSuccess(MySubscriptionSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // setUpVip is called once per subscription, in list order, with that entry's package
            // name. An empty list sends the fixed text "No Vip" once instead.
            if (success.getData().size() > 0) {
                for (int i = 0; i < success.getData().size(); i++) {
                    mBroadcasterView.setUpVip(success.getData().get(i).getSubscriptionOption().getVipPackage().getName());
                }
            } else {
                mBroadcasterView.setUpVip("No Vip");
            }
        }

    }

    @Override
    public void onSuccess(ReportReasonsSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mBroadcasterView.setUpReportReasons(success.getData());
        }
    }

    @Override
    public void onSuccess(UserFollowSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Marks the viewer as followed before showing the server message.
            mBroadcasterView.setUpFollowViewer(true);
            mBroadcasterView.showMessage(success.getMessage());

            if (success.getData() != null) {
                // When the reply says a quest was completed, a quest popup is shown in a new
                // dialog, with the reward put into the text through %s.
                if (success.getData().isProgressCompleted()) {
                    final Dialog dialog = new Dialog(mCtx, R.style.Dialog);
                    AlertUtils.showQuestPopup(dialog, mCtx, String.format("You Received\n%s coins\n View them in your wallet", success.getData().getReward()));
                }
            }
        }
    }

    @Override
    public void onSuccess(UserUnfollowSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Unfollow only resets the button state and shows the message. There is no reward
            // check here.
            mBroadcasterView.setUpFollowViewer(false);
            mBroadcasterView.showMessage(success.getMessage());

        }
    }

    @Override
    public void onSuccess(UserFollowListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mBroadcasterView.loadFollowList(success.getData());
        }

    }

    @Override
    public void onSuccess(BroadcastUpdateSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mBroadcasterView.setUpBroadcastSummary(success.getData());
        }

    }

    @Override
    public void onSuccess(SettingSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Each setting entry is passed to the view separately, so an empty list leaves the
            // view's settings unchanged.
            for (int i = 0; i < success.getData().size(); i++) {
                mBroadcasterView.setSettings(success.getData().get(i));
            }
        }

    }

    @Override
    public void onSuccess(ViewerListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

        }

    }

    @Override
    public void onSuccess(BannedWordSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // An empty list is turned into null, so the view can tell a clean message from one
            // that contains banned words by null alone. The stored text is passed back either way.
            if (success.getData().isEmpty()) {
                mBroadcasterView.setUpMessage(bannedWord, null);
            } else {
                mBroadcasterView.setUpMessage(bannedWord, success.getData());
            }
        }

    }

    @Override
    public void onSuccess(GiftSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int i = 0; i < success.getData().size(); i++) {
                // The entry's status is compared as the string "1", so a gift with any other
                // status string never reaches initGifts.
                if (success.getData().get(i).getStatus().equals("1")) {
                    mBroadcasterView.initGifts(success.getData().get(i));
                }
            }

        }

    }

    @Override
    public void onSuccess(SettingVipCallSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int i = 0; i < success.getData().size(); i++) {
                // Every VIP call setting entry is shown, in list order.
                mBroadcasterView.showVipRoomSetting(success.getData().get(i));
            }
        }

    }

    @Override
    public void onSuccess(BroadcastSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Passes the created broadcast to the view to begin streaming.
            mBroadcasterView.startBroadcasting(success.getData());
        }

    }

    @Override
    public void onSuccess(SettingBeautyEffectSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int i = 0; i < success.getData().size(); i++) {
                // Null entries in the list are skipped rather than passed to the view.
                if (success.getData().get(i) != null) {
                    mBroadcasterView.initBeautyEffectSetting(success.getData().get(i));
                }

            }
        }
    }

    @Override
    public void onSuccess(PkDurationSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Expects at least one entry: get(0) on an empty list throws
            // IndexOutOfBoundsException.
            mBroadcasterView.setUpPkDuration(success.getData().get(0));
        }

    }

    @Override
    public void onSuccess(PkPunishmentDurationSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Same rule as the PK duration reply: only the first entry is used, and the list must
            // not be empty.
            mBroadcasterView.setUpPkPunishmentDuration(success.getData().get(0));
        }
    }

    @Override
    public void onSuccess(PkCreateBroadcastSuccess success) {
        // The created PK data goes to createPkInfo.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            //Send Pk create success
            mBroadcasterView.createPkInfo(success.getData());
        }
    }

    @Override
    public void onSuccess(PkBroadcastIDSuccess success) {
        // The returned data goes to endPkChallenge.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            //End Pk Broadcast
            mBroadcasterView.endPkChallenge(success.getData());
        }
    }

    @Override
    public void onFailed(ResponseBody failed) {

        // Shared error handler for interactors that use the presenter as listener. It tries four
        // JSON layouts in turn and uses each next one only when the previous one throws.
        try {
            //getting the whole json object from the response
            mJSONObjectError = null;
            // The field is reset first. If the body cannot be read or parsed it stays null, each
            // fallback then throws and is caught, and the user sees nothing.
            mJSONObjectError = new JSONObject(failed.string());
            // First layout: top-level message plus the errors.new_password array, shown together
            // on two lines.
            mBroadcasterView.showMessage(mJSONObjectError.getString("message") + "\n"
                    + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());

        } catch (Exception e) {
            try {
                // Second layout: error.message, shown unless it is exactly "Broadcast already
                // END." or "Broadcast already BLOCK.". Those two are dropped silently.
                if (!mJSONObjectError.getJSONObject("error").getString("message").equals("Broadcast already END.") &&
                        !mJSONObjectError.getJSONObject("error").getString("message").equals("Broadcast already BLOCK.")) {
                    mBroadcasterView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                // Third layout: message plus the errors.password array.
                try {
                    mBroadcasterView.showMessage(mJSONObjectError.getString("message") + "\n"
                            + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());

                } catch (Exception e3) {
                    e3.printStackTrace();
                    try {
                        // Last layout: a top-level message of exactly "Unauthenticated." forces
                        // the view offline without showing any message.
                        if (mJSONObjectError.getString("message").equals("Unauthenticated.")) {
                            mBroadcasterView.forceOffline();
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBody failed) {

    }


    @Override
    public void onError(String module, int errCode, String errMsg) {

    }

    @Override
    public void onSuccess() {
        // The no-argument success and failure callbacks set the view's kick permission to true or
        // false.
        mBroadcasterView.canKick(true);
    }

    @Override
    public void onFail() {
        mBroadcasterView.canKick(false);
    }

    @Override
    public void onSuccess(StickerInfoSuccess success) {
        // The sticker replies are passed to the view unchanged, with no status check, unlike the
        // REST replies above.
        mBroadcasterView.initStickerFB(success);
    }

    @Override
    public void onSuccess(SendStickerSuccess success) {
        mBroadcasterView.initSendStickerFB(success);
    }

    @Override
    public void onSuccess(StickerCategorySuccess success) {
        mBroadcasterView.initStickerCategoryFB(success);
    }

    @Override
    public void onFailure() {
        // A generic message for requests that fail without a response body.
        mBroadcasterView.showMessage("Something went Wrong.");
    }

    @Override
    public void initPKUpdateBroadcast(final String mAuth, final PkBroadcastInfo board, DatabaseReference reference) {



        // Reads the challenge record under pk_challenges/<initiator broadcast id> once, takes its
        // id, and sends it as the PK update request.
        reference.child("pk_challenges").child(String.valueOf(board.getInitiatorBroadcastId())).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {

                            // The challenge id is read as a boxed Integer and passed to the params
                            // as it is, even when the record has no id child.
                            Integer challengeID = dataSnapshot.child("id").getValue(Integer.class);

                            PkBroadcastUpdateParams params = new PkBroadcastUpdateParams(mAuth, challengeID);
                            // Uses an anonymous listener, so this reply stays out of the
                            // presenter's shared handlers. Success goes to initUpdatePKEnd, and
                            // failures are only written to the log.
                            mPKBroadcastUpdateInteractor.requestPkBroadcastUpdate(new PkUpdateBroadcastInt.pkUpdateListener() {
                                @Override
                                public void onSuccess(BroadcastUpdatePkSuccess success) {
                                    if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                        mBroadcasterView.initUpdatePKEnd(success);
                                    }
                                }

                                @Override
                                public void onFailed(ResponseBody responseBody) {
                                    // Error parsing here only logs, first message plus
                                    // errors.new_password and then error.message. The field is not
                                    // reset first.
                                    try {
                                        // getting the whole json object from the response
                                        mJSONObjectError = new JSONObject(responseBody.string());
                                        Log.d("PKUpdateBroadcast", mJSONObjectError.getString("message") + "\n"
                                                + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());

                                    } catch (Exception e) {
                                        try {
                                            Log.d("PKUpdateBroadcast", mJSONObjectError.getJSONObject("error").getString("message"));
                                        } catch (Exception e2) {
                                        }
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            }, mCtx, params);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

    }

    @Override
    public void checkAdminUser(String mAuth, int broadcastID) {
        // Passes the broadcast id and auth to the whitelist interactor with the presenter as
        // listener.
        mChumsWhitelistInteractor.requestValteVioWhitelistCheck(this, mCtx, broadcastID, mAuth);
    }

    @Override
    public void muteViewer(DatabaseReference databaseBroadcasts, int mBroadcastId, List<String> muted, final boolean isMuted, final String name) {


        // Replaces the whole muted list at broadcast/<id>/muted with the caller's list, so the
        // caller must pass the full list, not one change. The toast shows only after the write
        // succeeds and uses isMuted to pick its wording.
        databaseBroadcasts.child("broadcast").child(String.valueOf(mBroadcastId)).child("muted").setValue(muted).addOnSuccessListener(aVoid -> {
            //Update Muted Queue
            Toast.makeText(mCtx, (isMuted ? "You have muted " : "You have Un-muted ") + name, Toast.LENGTH_LONG).show();

        });

    }

    @Override
    public void initStickers(Context context, int categoryId, String mauth) {
        // Requests the stickers of one category using the presenter's stored context. The reply
        // arrives in onSuccess(StickerInfoSuccess).
        mStickerInteractor.initStickers(mCtx, categoryId, mauth, this);
    }

    @Override
    public void initCategories(String mAuth) {
        // Requests categories with a fixed category argument of 0. The reply arrives in
        // onSuccess(StickerCategorySuccess).
        mStickerInteractor.initStickerCategory(mCtx, 0, mAuth, this);
    }

    @Override
    public void sendSticker(String broadcastId, int stickerId, String mAuth) {
        // Sends a sticker to the broadcast. The reply goes to initSendStickerFB through
        // onSuccess(SendStickerSuccess).
        mStickerInteractor.sendSticker(mCtx, broadcastId, stickerId, mAuth, this);
    }

}
